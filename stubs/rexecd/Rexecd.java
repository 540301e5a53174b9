// Stand-in for a remote host's rexec server: checks the user and password
// given on its command line and runs each command with /bin/sh.
// Run: java stubs/rexecd/Rexecd.java PORT USER PASSWORD
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class Rexecd {

    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
            System.out.println("rexec stand-in listening on port " + server.getLocalPort());
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket, args[1], args[2])).start();
            }
        }
    }

    // the request: stderr port, user, password and command, each ended by NUL
    private static void serve(Socket socket, String user, String password) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String[] request = new String[4];
            for (int i = 0; i < request.length; i++) {
                ByteArrayOutputStream field = new ByteArrayOutputStream();
                for (int b = in.read(); b > 0; b = in.read()) {
                    field.write(b);
                }
                request[i] = field.toString();
            }
            if (!request[1].equals(user) || !request[2].equals(password)) {
                out.write(1);
                out.write("Permission denied.\n".getBytes());
                return;
            }
            Process process = new ProcessBuilder("/bin/sh", "-c", request[3]).redirectErrorStream(true).start();
            out.write(0);
            process.getInputStream().transferTo(out);
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
