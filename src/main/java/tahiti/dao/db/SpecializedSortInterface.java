package tahiti.dao.db;

// Orders two values of a column.
public interface SpecializedSortInterface
{
	public boolean isLess(SortData left, SortData right);
}
