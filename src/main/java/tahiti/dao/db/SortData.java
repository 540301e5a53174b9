package tahiti.dao.db;

// For sorting according to the value of a column.
public class SortData 
{
	public int index = 0;
	public String[] values = null;
	
	public SortData(String[] values, int index)
	{
		this.values = values;
		this.index = index;
	}	
}
