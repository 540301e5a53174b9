package tahiti.dao.db;

// Sort an integer column.
public class SortInteger implements SpecializedSortInterface
{
	public boolean isLess(SortData left, SortData right)
	{	
		int lengthLeft = left.values[left.index].length();
		int lengthRight = right.values[right.index].length();
		
		if ( lengthLeft < lengthRight )
			return true;			
		else if ( lengthLeft != lengthRight )
			return false;
		else if ( left.values[left.index].compareTo(right.values[right.index]) < 0 )
			return true;			
		else
			return false;			
	}	
}
