/*
 * Holds a job's id, name, operation key and arguments as given. The id may be null, because
 * SchedulerFactoryImpl.createJob builds jobs that way.
 */
package tahiti.scheduler;

import com.lordevik.sis.tahiti.scheduler.Job;

import java.util.Map;

public class JobImpl implements Job {

    private final String id, name, operationKey;
    private final Map arguments;

    public JobImpl(String id, String name, String operationKey, Map arguments) {
        this.id = id;
        this.name = name;
        this.operationKey = operationKey;
        // The caller's map is kept, not copied, so later changes to it show through getArguments.
        this.arguments = arguments;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public Map getArguments() {
        return arguments;
    }
}
