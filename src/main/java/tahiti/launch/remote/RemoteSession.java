package tahiti.launch.remote;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A rexec client: connects to the host's rexec port (the system property
 * tahiti.rexec.port, 512 by default), sends the command and reads its answer:
 * a first byte, 0 for success, then the command's output.
 */
public class RemoteSession
{
    public static final String PORT_PROPERTY = "tahiti.rexec.port";

    private final Socket socket;
    private final String user, password, command;

    public RemoteSession( String host, String user, String password, String command )
        throws IOException
    {
        this.socket = new Socket( host, Integer.getInteger( PORT_PROPERTY, 512 ) );
        this.user = user;
        this.password = password;
        this.command = command;
    }

    /** The server's answer: the status byte, then the output. */
    public InputStream getInputStream()
        throws IOException
    {
        return socket.getInputStream();
    }

    /** Send the request: no stderr port, user, password and command, each ended by NUL. */
    public void execute()
        throws IOException
    {
        OutputStream out = socket.getOutputStream();
        out.write( ( "0\0" + user + "\0" + password + "\0" + command + "\0" ).getBytes( StandardCharsets.UTF_8 ) );
        out.flush();
    }
}
