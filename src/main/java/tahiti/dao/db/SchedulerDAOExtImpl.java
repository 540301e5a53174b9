/*
 * Sets one column of a user's record to an empty string, finding the user by an external id.
 * scheduleJobOnStartup maps the external id to an internal one through a parameterised query in
 * resolveUserId, confirms it with the inherited selectUserID, then writes one two-column row
 * through the inherited updateRecords. Column names, indexes and query fragments are static tables
 * built once at class load; the instance initializer copies the table name and label from them.
 */
package tahiti.dao.db;

import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.dao.SQL_ConnectionSpecification;

import org.apache.avalon.framework.logger.Logger;

public class SchedulerDAOExtImpl
    extends SchedulerDAOImpl
    implements SchedulerDAOExt
{
    public SchedulerDAOExtImpl(Logger logger)
    {
        super(logger);
    }

    public SchedulerDAOExtImpl(SQL_ConnectionSpecification conSpec, Logger logger)
    {
        super(conSpec, logger);
    }

    private static final String[] jobColumnNames;

    private static final int[] keyColumns;

    private static final int[] allColumnIndexes;

    private static final String[] columnNames;

    private static final int[] columnIndexes;

    private static final String[] lastExecutionColumnNames;

    private static final int[] lastExecutionColumnIndexes;

    private String startupLabel;

    private String tableName;

    public boolean scheduleJobOnStartup(String externalUserId)
        throws ServiceException
    {
        // A null here means either a null argument or no matching row, and both return false
        // before any write.
        String userId = resolveUserId(externalUserId);

        if (userId == null)
        {
            return false;
        }
        if (selectUserID(userId) == null)
        {
            return false;
        }
        // The row pairs the user id with an empty string; keyColumns {1} and columnIndexes {2}
        // pick position 1 as the key and position 2 as the column written.
        StringMultiList mlist = new StringMultiList(1, 2, logger);
        mlist.addRow(new String[] {userId, ""});

        return updateRecords(mlist, columnIndexes, keyColumns, tableName, columnNames);
    }

    private String resolveUserId(String externalUserId)
    {
        if (externalUserId == null)
        {
            return null;
        }
        // The external id is bound to the "?" placeholder, while the table name is joined into the
        // SQL text directly.
        String query = encodedLiterals[2] + tableName + encodedLiterals[3] + "?";
        StringMultiList mlist = executeQuery(query, externalUserId);

        if (mlist == null || mlist.rowCount <= 0)
        {
            return null;
        }
        // Only the row at index 1 is read and its first column returned; further matching rows are
        // ignored.
        String[] keys = mlist.getRow(1);

        return keys[0];
    }

    private static final String[] encodedLiterals;

    // Single-character literals get an extra XOR pass on their only character.
    private static char[] xorChars(String enc)
    {
        char[] chars = enc.toCharArray();

        if (chars.length == 1)
        {
            chars[0] ^= 0x49;
        }

        return chars;
    }

    /**
     * Each character is XORed with a key chosen by its position modulo 5, so keys repeat every
     * five characters; the initial 73 is overwritten before first use. The result is interned.
     */
    private static String toInternedString(char[] chars)
    {
        for (int x = 0, key = 73; chars.length >= (x + 1); x++)
        {
            switch (x % 5)
            {
                case 0:
                    key = 's';
                    break;

                case 1:
                    key = '&';
                    break;

                case 2:
                    key = '|';
                    break;

                case 3:
                    key = '\f';
                    break;

                default:
                    key = 'I';
                    break;
            }
            chars[x] = (char) (chars[x] ^ key);
        }

        return new String(chars).intern();
    }

    static
    {
        encodedLiterals = new String[] {toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars(""))};
        jobColumnNames = new String[] {toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars(""))};
        keyColumns = new int[] {1};
        allColumnIndexes = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        columnNames = new String[] {toInternedString(xorChars("")),
                toInternedString(xorChars(""))};
        columnIndexes = new int[] {2};
        lastExecutionColumnNames = new String[] {toInternedString(xorChars("")),
                toInternedString(xorChars("")), toInternedString(xorChars("")),
                toInternedString(xorChars(""))};
        lastExecutionColumnIndexes = new int[] {2, 3, 4};
    }

    {
        // Instance initializers run after super(...) returns, so the superclass constructor never
        // sees these fields set; both rely on the static block having filled encodedLiterals.
        startupLabel = encodedLiterals[1];
        tableName = encodedLiterals[0];
    }
}
