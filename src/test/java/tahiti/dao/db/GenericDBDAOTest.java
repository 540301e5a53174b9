/*
 * Runs the generic JDBC DAO, and the scheduler DAO built on it, against an in-memory H2 database.
 * The specification helper builds the connection settings through the DAO factory's argument
 * registry, so every test points at the same named database. The first test creates the JOBS table
 * over plain JDBC, then writes with updateRecords, reads with executeQuery and removes with
 * deleteRecords. The second overrides executeQuery to capture the SQL and its bound values without
 * touching the database. The third checks that the factory builds a working DAO from a class name.
 */
package tahiti.dao.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordevik.sis.tahiti.dao.SQL_ConnectionSpecification;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.junit.Test;

import tahiti.dao.ArgumentRegistry;
import tahiti.dao.DAO_FactoryImpl;

public class GenericDBDAOTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes,
     * so the table created over the setup connection is still there when the DAO opens its own
     * connections.
     */
    private static final String URL = "jdbc:h2:mem:generic;DB_CLOSE_DELAY=-1";

    /**
     * Each call builds a new specification named "test" from the driver, url, user and password
     * string arguments, but every copy points at the same database.
     */
    private static SQL_ConnectionSpecification specification() {
        ArgumentRegistry args = new ArgumentRegistry();
        args.addStringArgument("driver", "org.h2.Driver");
        args.addStringArgument("url", URL);
        args.addStringArgument("user", "sa");
        args.addStringArgument("password", "");
        return new DAO_FactoryImpl().createSQL_ConnectionSpecification(args, "test");
    }

    @Test
    public void recordsAreInsertedUpdatedReadAndDeleted() throws Exception {
        // Try-with-resources closes the setup connection before the DAO is used; the close delay
        // in the URL keeps the table.
        try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
            connection.createStatement().execute("CREATE TABLE JOBS (ID VARCHAR(20), NAME VARCHAR(20), STATUS VARCHAR(20))");
        }
        GenericDBDAO dao = new GenericDBDAO(specification(), new ConsoleLogger(ConsoleLogger.LEVEL_DISABLED));
        String[] columns = {"ID", "NAME", "STATUS"};
        StringMultiList rows = new StringMultiList(1, 3, null);
        rows.addRow(new String[] {"1", "report", "new"});
        // The table starts empty, yet the read below finds ID 1 with NAME report, so this call is
        // expected to insert the missing row. By those values, the first array holds the 1-based
        // positions of the columns to write and the second the key column.
        assertTrue(dao.updateRecords(rows, new int[] {2, 3}, new int[] {1}, "JOBS", columns));
        rows = new StringMultiList(1, 3, null);
        // Only column 3 is listed for writing, so the null NAME is not stored and the read below
        // still finds report.
        rows.addRow(new String[] {"1", null, "done"});
        assertTrue(dao.updateRecords(rows, new int[] {3}, new int[] {1}, "JOBS", columns));

        StringMultiList read = dao.executeQuery("SELECT ID, NAME, STATUS FROM JOBS");
        assertEquals(1, read.rowCount);
        // getRow(1) returns the first row, so rows in this list are numbered from 1.
        assertArrayEquals(new String[] {"1", "report", "done"}, read.getRow(1));

        StringMultiList deleted = new StringMultiList(1, 3, null);
        // The value "1" is bound to the ? in the WHERE text, and the removed row is copied into
        // the passed list, as the next check shows.
        assertTrue(dao.deleteRecords(deleted, "ID = ?", "JOBS", columns, "1"));
        assertArrayEquals(new String[] {"1", "report", "done"}, deleted.getRow(1));
        assertEquals(0, dao.executeQuery("SELECT ID FROM JOBS").rowCount);
        // A query on a missing table gives null rather than throwing.
        assertNull(dao.executeQuery("SELECT NOTHING FROM NOWHERE"));
    }

    @Test
    public void schedulerDaoGivesValuesAsQueryParameters() throws Exception {
        List<String> queries = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // The override records every query and parameter that the scheduler DAO methods pass to
        // executeQuery, and returns null so nothing reaches the database.
        SchedulerDAOExtImpl dao = new SchedulerDAOExtImpl(specification(), new ConsoleLogger(ConsoleLogger.LEVEL_DISABLED)) {
            @Override
            public StringMultiList executeQuery(String sql, String... parameters) {
                queries.add(sql);
                values.addAll(Arrays.asList(parameters));
                return null;
            }
        };
        dao.selectUserID("job'1");
        dao.selectAllJobIDs("test 1", "o'neil");
        // The expected values hold no entry for this null argument, so a null first argument adds
        // no parameter.
        dao.selectAllScheduledJobIDs(null, "o'neil");
        dao.scheduleJobOnStartup("o'hara");
        assertEquals(Arrays.asList("job'1", "test 1", "o'neil", "o'neil", "o'hara"), values);
        // No query text may contain a quote or the word test, so values such as o'neil and "test
        // 1" reach the database only as bound parameters.
        for (String query : queries) {
            assertFalse(query, query.contains("'") || query.contains("test"));
        }
    }

    @Test
    public void daoFactoryInstantiatesWithTheSpecification() throws Exception {
        // The DAO is built from its class name with the "test" specification; SELECT 1 gives one
        // row only if that specification reached the connection.
        Object dao = new DAO_FactoryImpl().instantiateDAO(SchedulerDAOExtImpl.class.getName(), "test", specification());
        assertEquals(1, ((GenericDBDAO) dao).executeQuery("SELECT 1").rowCount);
    }
}
