/*
 * Base for records that are also operators. The string id serves as the string key, the operator
 * id and the value of getID.
 */
package tahiti.user;

import com.lordevik.sis.tahiti.dao.DataRecord;
import com.lordevik.sis.tahiti.security.Operator;

/**
 * A data record with a numeric key, a string id and a description.
 */
public abstract class BaseDataRecord implements DataRecord, Operator {

    /**
     * The fields are protected and not final, so subclasses can change the key, id and description
     * after construction.
     */
    protected long key;
    protected String id;
    protected String description;

    public BaseDataRecord(long key, String id, String description) {
        this.key = key;
        this.id = id;
        this.description = description;
    }

    public long getKey() {
        return key;
    }

    public String getStringKey() {
        return id;
    }

    public String getID() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
