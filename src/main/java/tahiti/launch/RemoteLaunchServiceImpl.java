/*
 * Runs commands on remote hosts for callers whose profile holds one role. configure passes the
 * configuration to the base class and then fills the task map from the children of one section,
 * each becoming a SimpleRemoteTask keyed by its name attribute. launchTask looks up a task by
 * name, launch unpacks it, and execute checks the role, opens a RemoteSession, logs the first
 * output byte and copies the rest to standard output. Every literal text comes from static tables
 * built at class load by toChars and decode.
 */
package tahiti.launch;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.Key;
import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.launch.RemoteLaunchService;
import com.lordevik.sis.tahiti.launch.RemoteTask;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;

import tahiti.Constants;
import tahiti.HybridServiceBase;
import tahiti.launch.remote.RemoteSession;

public class RemoteLaunchServiceImpl
    extends HybridServiceBase
    implements RemoteLaunchService, Constants
{
    // ==========================================================================
    // Member Variables
    // ==========================================================================

    /**
     * Map of RemoteTasks, indexed by String task names.
     */
    protected HashMap tasks = new HashMap();

    /**
     * Within this class it is assigned only by the copy constructor.
     */
    protected Framework framework;


    // ==========================================================================
    // Constructors
    // ==========================================================================

    public RemoteLaunchServiceImpl()
    {
    }

    /**
     * The other instance's task map and framework reference are shared, not copied, so a task
     * loaded through one instance is visible through the other.
     */
    public RemoteLaunchServiceImpl( RemoteLaunchServiceImpl other )
    {
        super( other );
        this.tasks = other.tasks;
        this.framework = other.framework;
    }

    /**
     * Goes through the copy constructor, so the clone shares this instance's task map.
     */
    protected Object clone()
    {
        return new RemoteLaunchServiceImpl( this );
    }


    // ==========================================================================
    // Framework Methods
    // ==========================================================================

    public Key[] getComponentDependencies()
    {
        // No dependencies are reported, and callers receive null rather than an empty array.
        return null;
    }


    // ==========================================================================
    // Lifecycle Methods
    // ==========================================================================

    /**
     * Load all the statically defined tasks. If a task has already been
     * registered with same name, the previous task will be overwritten.
     *
     * @param configuration a <code>Configuration</code> value containing task
     * definitions, or null.
     * @exception ConfigurationException if an error occurs
     */
    private void loadTasks( Configuration configuration )
        throws ConfigurationException
    {
        Configuration launchSection = null;
        // A missing configuration or a missing section leaves the map unchanged and raises no
        // error.
        if( configuration == null ) return;
        launchSection = configuration.getChild( messages[11] );
        if( launchSection == null ) return;

        // Each child element is one task; its name, user, password, command and host come from the
        // attributes named by messages 10, 7, 6, 9 and 8.
        Configuration[] children = launchSection.getChildren();
        String name = null;
        String user = null;
        String password = null;
        String command = null;
        String host = null;
        if( children != null )
            for( int i = 0; i < children.length; i++ )
            {
                name = children[i].getAttribute( messages[10] );
                user = children[i].getAttribute( messages[7] );
                password
                    = children[i].getAttribute( messages[6] );
                command = children[i].getAttribute( messages[9] );
                host = children[i].getAttribute( messages[8] );
                // SimpleRemoteTask takes the host first and then the user.
                RemoteTask task = new SimpleRemoteTask( host, user,
                                                        password, command );
                // A repeated name replaces the earlier entry, so the last child with that name
                // wins.
                tasks.put( name, task );
            }
    }


    public void configure( Configuration configuration )
        throws ConfigurationException
    {
        super.configure( configuration );
        // The map is never cleared, so a later configure call only adds or overwrites tasks.
        loadTasks( configuration );
    }


    // ==========================================================================
    // RemoteLaunchService Methods
    // ==========================================================================

    private boolean isAuthorized()
    {
        // Authorization depends only on whether the current profile holds the role named by
        // messages[4]. execute, getTaskNames and getConfiguredRemoteTasks check it directly, and
        // launch and launchTask reach it through execute.
        return getProfile().hasRole( messages[4] );
    }

    public void execute( String host, String user, String password,
                         String command )
        throws ServiceException
    {
        // The check runs before any session is created, so an unauthorized call opens no remote
        // connection.
        if( !this.isAuthorized() ) {
            throw new ServiceException( getLogger(), unauthorizedMessage );
        }

        try {
            RemoteSession session = new RemoteSession( host, user, password,
                                                       command );
            InputStream stdout = session.getInputStream();
            session.execute();

            // Log the first byte, then echo the rest to standard out
            byte[] first = new byte[1];
            // This reads at most one byte. If the stream is already at its end, first[0] keeps its
            // initial 0, and that value is what gets logged.
            stdout.read( first, 0, 1 );
            getLogger().debug( messages[2] + first[0] );

            // Output is copied in chunks of up to 1024 bytes until read returns -1. Each chunk
            // becomes text in the platform default charset.
            byte[] buffer = new byte[1024];
            while( true )
            {
                int read = stdout.read( buffer, 0, buffer.length );
                if( read == -1 ) break;
                System.out.print( new String( buffer, 0, read ) );
            }
            getLogger().debug( messages[1] );
        } catch (Exception e) {
            // Any exception from the session or the copy loop is wrapped in a ServiceException
            // that keeps the original as its cause.
            throw new ServiceException( getLogger(), messages[0], e );
        }
    }

    public void launch( RemoteTask task ) throws ServiceException
    {
        if( task == null ) {
            // A null task is rejected here, before execute, so no role check happens in that case.
            throw new ServiceException( getLogger(), messages[3] );
        }
        this.execute( task.getHost(), task.getUser(), task.getPassword(),
                      task.getCommand() );
    }

    public void launchTask( String taskName ) throws ServiceException
    {
        // The name lookup itself needs no role, since only the later execute checks it. An unknown
        // name fails with messages[5] followed by the requested name.
        RemoteTask task = (RemoteTask)tasks.get( taskName );
        if ( task == null ) {
            throw new ServiceException( getLogger(), messages[5] + taskName );
        }
        this.launch( task );
    }

    /**
     * Get a list of the names of all the registered tasks.
     *
     * @return an array of String task names.
     * @exception ServiceException if an error occurs
     */
    public String[] getTaskNames() throws ServiceException
    {
        if( !isAuthorized() ) {
            throw new ServiceException( getLogger(), unauthorizedMessage );
        }
        String[] keys = null;
        if( tasks == null ) return keys;

        int index = 0;
        // The array is sized from the map before iterating; for example, three tasks give a
        // three-element array filled in HashMap iteration order, which is unspecified.
        keys = new String[tasks.size()];
        Iterator iter = tasks.keySet().iterator();
        while( iter.hasNext() )
        {
            keys[index] = (String)iter.next();
            index++;
        }
        return keys;
    }

    /**
     * Get a list of remotetasks that are already configured.
     *
     * @return an array of RemoteTask objects.
     * @exception ServiceException if an error occurs
     */
    public RemoteTask[] getConfiguredRemoteTasks() throws ServiceException
    {
        if( !isAuthorized() ) {
            throw new ServiceException( getLogger(), unauthorizedMessage );
        }
        // This local array shadows the field, which is why the map is reached through this.tasks
        // below.
        RemoteTask[] tasks = null;
        if( this.tasks == null ) return tasks;

        int index = 0;
        tasks = new RemoteTask[ this.tasks.size() ];
        // Values come out in HashMap iteration order.
        Iterator iter = this.tasks.values().iterator();
        while( iter.hasNext() )
        {
            tasks[index] = (RemoteTask)iter.next();
            index++;
        }
        return tasks;
    }

    /****************************************************************************
    *  Initialization code for class members
    ****************************************************************************/

    private static String[] messages = new String[] {
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) ),
        decode( toChars( "" ) )
    };

    /**
     * Used as the failure text whenever the role check fails. Static initializers run in textual
     * order at class load, so this string and the table above are ready before any instance
     * exists.
     */
    private static String unauthorizedMessage = decode( toChars( "" ) );


    /**
     * The array comes back unchanged unless it holds exactly one character, in which case that
     * character is XORed with 0xd before decode sees it. An empty array returns at once, since its
     * length is not 1.
     */
    private static char[] toChars( String s )
    {
        char[] c = s.toCharArray();
        int length;
        do {
            length = c.length;
            if( length != 1 ) {
                return c;
            }
        } while( length == 0 );
        c[0] ^= 0xd;
        return c;
    }

    /**
     * Undoes a per-position XOR in place, with masks that repeat every five characters; positions
     * 0, 5 and 10 share one mask. Interning makes equal decoded texts the same String object.
     */
    private static String decode( char[] c )
    {
        int i = 0;
        while( i < c.length ) {
            int mask;
            switch( i % 5 ) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 23;
                    break;
                default:
                    mask = 13;
                    break;
            }
            c[i] = (char)( c[i] ^ mask );
            i++;
        }
        return new String( c ).intern();
    }


}
