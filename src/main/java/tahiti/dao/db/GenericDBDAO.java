/*
 * Runs JDBC queries, upserts and deletes, opening a new connection from the connection
 * specification for each call and closing it before the call returns. Results and input rows are
 * StringMultiLists holding strings, and every statement binds its parameters with setString.
 * Failures are logged and reported as a null result or false rather than thrown.
 */
package tahiti.dao.db;

import com.lordevik.sis.tahiti.dao.SQL_ConnectionSpecification;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.apache.avalon.framework.logger.Logger;

/**
 * A DAO on JDBC. Rows are StringMultiLists; column indexes count from 1 and
 * name both a row's value and its entry in the column names.
 */
public class GenericDBDAO
{
	protected Logger logger;
	/**
	 * The one-argument constructor leaves this null, so a subclass built that way must set it
	 * before any database call.
	 */
	protected SQL_ConnectionSpecification connectionSpec;

	public GenericDBDAO(Logger logger)
	{
		this.logger = logger;
	}

	public GenericDBDAO(SQL_ConnectionSpecification connectionSpec, Logger logger)
	{
		this(logger);
		this.connectionSpec = connectionSpec;
	}

	protected Connection getConnection() throws Exception
	{
		// Loading the driver class lets a driver register itself with DriverManager; with no
		// driver set, the URL alone picks the driver.
		if (connectionSpec.getDriver() != null)
			Class.forName(connectionSpec.getDriver());
		return DriverManager.getConnection(connectionSpec.getUrl(), connectionSpec.getUser(), connectionSpec.getPassword());
	}

	/**
	 * Runs a query, its parameters given in order.
	 * @return its rows, null on error
	 */
	public StringMultiList executeQuery(String sql, String... parameters)
	{
		// The resources close in reverse order, even when the query throws.
		try (Connection connection = getConnection(); PreparedStatement statement = prepare(connection, sql, parameters);
			ResultSet resultSet = statement.executeQuery())
		{
			return toList(resultSet);
		}
		catch (Exception e)
		{
			logger.error("Query failed: " + sql, e);
			// null marks an error, while a query that finds no rows returns an empty list.
			return null;
		}
	}

	private StringMultiList toList(ResultSet resultSet) throws SQLException
	{
		int columns = resultSet.getMetaData().getColumnCount();
		// The first argument is only the initial capacity; the list grows with each row added.
		StringMultiList list = new StringMultiList(1, columns, logger);
		while (resultSet.next())
		{
			String[] row = new String[columns];
			for (int i = 0; i < columns; i++)
				row[i] = resultSet.getString(i + 1);
			list.addRow(row);
		}
		return list;
	}

	/**
	 * Writes the columns columnIndexes of each row into the table: updates the
	 * record whose key columns hold the row's keys, or inserts the row.
	 * @return true upon success
	 */
	public boolean updateRecords(StringMultiList rows, int[] columnIndexes, int[] keyColumns, String table, String[] columnNames)
	{
		String where = join(keyColumns, columnNames, " = ?", " AND ");
		// With columnNames {id, name, age}, keyColumns {1} and columnIndexes {2, 3} the statement
		// is UPDATE t SET name = ?, age = ? WHERE id = ?.
		String update = "UPDATE " + table + " SET " + join(columnIndexes, columnNames, " = ?", ", ") + " WHERE " + where;
		// The insert columns are the key columns followed by the updated columns not already among
		// them, so a column in both lists appears once: keys {1} with columns {1, 2} give {1, 2}.
		List<Integer> inserted = new ArrayList<Integer>();
		for (int index : keyColumns)
			inserted.add(index);
		for (int index : columnIndexes)
			if (!inserted.contains(index))
				inserted.add(index);
		int[] insertColumns = inserted.stream().mapToInt(Integer::intValue).toArray();
		// For insert columns {1, 2} this gives INSERT INTO t (id, name) VALUES (?, ?).
		String insert = "INSERT INTO " + table + " (" + join(insertColumns, columnNames, "", ", ") + ") VALUES ("
			+ String.join(", ", Collections.nCopies(insertColumns.length, "?")) + ")";
		try (Connection connection = getConnection())
		{
			for (int r = 1; r <= rows.rowCount; r++)
			{
				String[] row = rows.getRow(r);
				// The update binds the SET values first and the key values second, matching the
				// order of the placeholders; zero rows updated means no record has those keys, so
				// the row is inserted instead.
				if (run(connection, update, row, columnIndexes, keyColumns) == 0)
					run(connection, insert, row, insertColumns, new int[0]);
			}
			// Reached only when every row's statements ran without an exception.
			return true;
		}
		catch (Exception e)
		{
			logger.error("Update of " + table + " failed", e);
			return false;
		}
	}

	/**
	 * Deletes the records of the table that meet the condition where, its
	 * parameters given in order, after reading their columns into rows.
	 * @return true upon success
	 */
	public boolean deleteRecords(StringMultiList rows, String where, String table, String[] columnNames, String... parameters)
	{
		// The SELECT and the DELETE share this condition and its parameters, so the records read
		// are the ones then deleted.
		String condition = " FROM " + table + " WHERE " + where;
		try (Connection connection = getConnection())
		{
			// Read values are appended to the caller's rows in columnNames order and stay there
			// even if the DELETE fails and false is returned.
			try (PreparedStatement statement = prepare(connection, "SELECT " + String.join(", ", columnNames) + condition, parameters);
				ResultSet resultSet = statement.executeQuery())
			{
				StringMultiList existing = toList(resultSet);
				for (int r = 1; r <= existing.rowCount; r++)
					rows.addRow(existing.getRow(r));
			}
			// Runs on the same connection, after the read's statement and result set have closed.
			try (PreparedStatement statement = prepare(connection, "DELETE" + condition, parameters))
			{
				statement.executeUpdate();
			}
			return true;
		}
		catch (Exception e)
		{
			logger.error("Delete from " + table + " failed", e);
			return false;
		}
	}

	/**
	 * Indexes are 1-based into columnNames, and a separator goes before every item but the first:
	 * {1, 2} with suffix " = ?" and separator ", " give id = ?, name = ?.
	 */
	private static String join(int[] indexes, String[] columnNames, String suffix, String separator)
	{
		StringBuilder sb = new StringBuilder();
		for (int index : indexes)
			sb.append(sb.length() == 0 ? "" : separator).append(columnNames[index - 1]).append(suffix);
		return sb.toString();
	}

	/**
	 * Binds the parameters as strings at positions counted from 1; their count must match the
	 * placeholders in sql.
	 */
	private static PreparedStatement prepare(Connection connection, String sql, String[] parameters) throws SQLException
	{
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < parameters.length; i++)
			statement.setString(i + 1, parameters[i]);
		return statement;
	}

	/**
	 * Takes the row's values at the first indexes, then at the then indexes, all 1-based, and
	 * returns the update count; e.g. row {7, Ann} with first {2} and then {1} binds Ann, then 7.
	 */
	private static int run(Connection connection, String sql, String[] row, int[] first, int[] then) throws SQLException
	{
		String[] parameters = IntStream.concat(IntStream.of(first), IntStream.of(then)).mapToObj(index -> row[index - 1]).toArray(String[]::new);
		try (PreparedStatement statement = prepare(connection, sql, parameters))
		{
			return statement.executeUpdate();
		}
	}
}
