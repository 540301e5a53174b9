package tahiti.launch;

import com.lordevik.sis.tahiti.launch.RemoteTask;

/**
 * Represents a simple remote launch task definition
 *
 */
public class SimpleRemoteTask implements RemoteTask
{
   String host,user,password,command;
   public static boolean skipChecks = false;
   public SimpleRemoteTask(String host, String user, String password, String command) {
      this.host = host;
      this.user = user;
      this.password = password;
      this.command = command;
   }

   /**
    * get the remote host.
    *
    * @return a String containing the host
    */
   public String getHost()
   {
      return host;
   }

   /**
    * get the user for a remote host.
    *
    * @return a String containing the user
    */
   public String getUser()
   {
      return user;
   }

   /**
    * get the password for a remote host.
    *
    * @return a String containing the password
    */
   public String getPassword()
   {
      return password;
   }

   /**
    * get the command to run on a remote host.
    *
    * @return a String containing the command
    */
   public String getCommand()
   {
      return command;
   }


}
