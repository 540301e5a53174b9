package tahiti.dao.db;

import java.util.ArrayList;
import java.util.List;

import org.apache.avalon.framework.logger.Logger;

//
// rows of string values, numbered from 1
//
public class StringMultiList
{
	// switches the checks of Args off when set; it stays false
	public static boolean bypass = false;

	public int rowCount = 0;
	public int columnCount;
	protected Logger logger;
	private List<String[]> rows;

	public StringMultiList(int rows, int columns, Logger logger)
	{
		this.rows = new ArrayList<String[]>(rows);
		this.columnCount = columns;
		this.logger = logger;
	}

	public void addRow(String[] row)
	{
		rows.add(row);
		rowCount++;
	}

	// gets row number index, the first being 1
	public String[] getRow(int index)
	{
		return rows.get(index - 1);
	}
}
