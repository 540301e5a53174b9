/*
 * Orders two rows by an integer column stored as text, without parsing it: the sign decides first,
 * then the digit count, then the character order.
 */
package tahiti.dao.db;

// Sort an integer column.
public class SortInteger implements SpecializedSortInterface
{
	public boolean isLess(SortData left, SortData right)
	{	
		boolean negativeLeft = left.values[left.index].startsWith("-");
		
		if ( negativeLeft != right.values[right.index].startsWith("-") )
			return negativeLeft;
		
		if ( negativeLeft )
		{	// of two negative values the one of larger magnitude is less
			SortData swap = left;
			left = right;
			right = swap;
		}
		
		int lengthLeft = left.values[left.index].length();
		int lengthRight = right.values[right.index].length();
		
		// A shorter string is the smaller number, e.g. "7" before "42"; equal lengths compare
		// character by character, so "19" precedes "23".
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
