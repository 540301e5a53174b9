/*
 * Tests the remote-launch pieces against a small rexec daemon that runs as a separate Java process
 * from a single source file. The daemon is started with PORT and the user jdoe. startRexecd sets
 * the RemoteSession.PORT_PROPERTY system property to PORT and waits until the port accepts
 * connections. The class then checks that the factory copies its arguments into a task, that a
 * session runs a command and reports refusal, and that the launch service refuses a plain profile.
 */
package tahiti.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.launch.RemoteLaunchService;
import com.lordevik.sis.tahiti.launch.RemoteTask;
import com.lordevik.sis.tahiti.launch.RemoteTaskFactory;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tahiti.TestServer;
import tahiti.launch.remote.RemoteSession;
import tahiti.security.ProfileImpl;

public class RemoteLaunchTest {

    private static final int PORT = 5512;
    private static Process rexecd;

    @BeforeClass
    public static void startRexecd() throws Exception {
        // The java path comes from java.home, so the child runs on the same JVM installation; the
        // .java file is run directly in source-file mode.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        rexecd = new ProcessBuilder(java, "stubs/rexecd/Rexecd.java", String.valueOf(PORT), "jdoe", "secret").inheritIO().start();
        System.setProperty(RemoteSession.PORT_PROPERTY, String.valueOf(PORT));
        // Probes the port up to 101 times, 200 ms apart (about 20 seconds), and rethrows the last
        // failure. A successful probe is closed at once.
        for (int tries = 0; ; tries++) {
            try (Socket probe = new Socket("localhost", PORT)) {
                break;
            } catch (Exception e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @AfterClass
    public static void stopRexecd() {
        rexecd.destroy();
    }

    /**
     * The input stream is taken before execute and read to its end afterwards; the returned bytes
     * are everything the daemon sent.
     */
    private static byte[] run(String password, String command) throws Exception {
        RemoteSession session = new RemoteSession("localhost", "jdoe", password, command);
        InputStream in = session.getInputStream();
        session.execute();
        return in.readAllBytes();
    }

    @Test
    public void factoryMakesTasksOfItsArguments() throws Exception {
        RemoteTaskFactory factory = (RemoteTaskFactory) TestServer.start().lookupComponent(RemoteTaskFactory.class.getName());
        RemoteTask task = factory.createRemoteTask("jdoe", "host", "secret", "ls");
        assertArrayEquals(new String[] {"jdoe", "host", "secret", "ls"},
            new String[] {task.getUser(), task.getHost(), task.getPassword(), task.getCommand()});
    }

    @Test
    public void sessionRunsTheCommandOverRexec() throws Exception {
        byte[] answer = run("secret", "echo hello; echo world");
        // By the rexec convention, the first byte is 0 on success, and the rest is the command's
        // output.
        assertEquals(0, answer[0]);
        assertEquals("hello\nworld\n", new String(answer, 1, answer.length - 1));
        // With a wrong password, the first byte is non-zero and the rest is the refusal message.
        answer = run("wrong", "echo hello");
        assertNotEquals(0, answer[0]);
        assertEquals("Permission denied.\n", new String(answer, 1, answer.length - 1));
    }

    @Test
    public void serviceRefusesItsCallers() throws Exception {
        Framework framework = TestServer.start();
        // The profile for jdoe carries an empty map; each of the three calls must throw
        // ServiceException.
        RemoteLaunchService service = (RemoteLaunchService) framework.createService(
            new ProfileImpl("jdoe", 1, new HashMap<>()), RemoteLaunchService.class.getName(), null, null);
        try {
            service.getTaskNames();
            fail();
        } catch (ServiceException expected) {
        }
        try {
            service.execute("localhost", "jdoe", "secret", "echo hello");
            fail();
        } catch (ServiceException expected) {
        }
        try {
            service.launchTask("any");
            fail();
        } catch (ServiceException expected) {
        }
    }
}
