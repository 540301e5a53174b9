/*
 * Builds SimpleRemoteTask objects for the remote task factory interface, with no state of its own.
 */
package tahiti.launch;

import com.lordevik.sis.tahiti.launch.RemoteTask;
import com.lordevik.sis.tahiti.launch.RemoteTaskFactory;

import tahiti.HybridComponentBase;

public class RemoteTaskFactoryImpl
    extends HybridComponentBase
    implements RemoteTaskFactory
{
    /**
     * The arguments arrive as user then host but are passed on as host then user, matching the
     * SimpleRemoteTask constructor.
     */
    public RemoteTask createRemoteTask( String user, String host,
                                        String password, String command )
    {
        return new SimpleRemoteTask( host, user, password, command );
    }
}
