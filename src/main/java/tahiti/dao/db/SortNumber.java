/*
 * Orders two rows by a decimal column stored as text, comparing the sign, then the length of the
 * integer part, then the character order.
 */
package tahiti.dao.db;

// Sort a decimal number column.
public class SortNumber implements SpecializedSortInterface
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
		
		// The dot position gives the integer-part length; a value with no dot uses its full
		// length, so "12" and "12.5" both give 2.
		int dotIndexLeft = left.values[left.index].indexOf('.');
		int dotIndexRight = right.values[right.index].indexOf('.');
				
		if ( dotIndexLeft < 0 )
			dotIndexLeft = left.values[left.index].length();
				
		if ( dotIndexRight < 0 )
			dotIndexRight = right.values[right.index].length();
				
		// Equal integer-part lengths fall back to text order, e.g. "3.9" before "4.1".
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
