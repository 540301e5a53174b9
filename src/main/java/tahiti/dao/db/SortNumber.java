package tahiti.dao.db;

// Sort a decimal number column.
public class SortNumber implements SpecializedSortInterface
{
	public boolean isLess(SortData left, SortData right)
	{
		int dotIndexLeft = left.values[left.index].indexOf('.');
		int dotIndexRight = right.values[right.index].indexOf('.');
				
		if ( dotIndexLeft < 0 )
			dotIndexLeft = left.values[left.index].length();
				
		if ( dotIndexRight < 0 )
			dotIndexRight = right.values[right.index].length();
				
		if ( dotIndexLeft < dotIndexRight )
			return true;
		else if ( dotIndexLeft > dotIndexRight )
			return false;
		else if ( left.values[left.index].compareTo(right.values[right.index]) < 0 )
			return true;			
		else
			return false;										
	}
}
