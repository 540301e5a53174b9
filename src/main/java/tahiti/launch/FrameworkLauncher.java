/*
 * Starts the framework from the command line. The constructor has a Factory create the framework
 * singleton, stores it in a static field and asks it to look up one component, passing two entries
 * from the decoded message table. main then keeps the process alive after construction.
 */
package tahiti.launch;

import com.lordevik.sis.tahiti.Factory;
import com.lordevik.sis.tahiti.Framework;

public class FrameworkLauncher
{
    static Framework framework;
    private static String[] messages = new String[] {
        decode( "".toCharArray() ),
        decode( "".toCharArray() )
    };

    public FrameworkLauncher()
    {

       Factory fac = new Factory();
       try
       {
          // The singleton must exist before getSingleton is called, so these two steps must stay
          // in this order.
          fac.createFrameworkSingleton();
          this.framework = Framework.getSingleton();
          framework.lookupComponent(messages[1],
                                    messages[0]);

       }
       catch (Exception ex)
       {
           // A failure in creation or lookup is only printed, so main goes on running.
           ex.printStackTrace();
       }
    }

    public static void main( String[] args )
    {
        new FrameworkLauncher();
        while( true );
    }


    /**
     * Undoes a per-position XOR in place, so the caller's array changes. Position i uses the mask
     * picked by i % 5; for example, position 7 takes the case-2 mask. The result is interned.
     */
    private static String decode( char[] c )
    {
        int i = 0;
        while( i < c.length ) {
            int mask;
            switch( i % 5 ) {
                case 0:
                    mask = 50;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 65;
                    break;
                default:
                    mask = 22;
                    break;
            }
            c[i] = (char)( c[i] ^ mask );
            i++;
        }
        return new String( c ).intern();
    }


}
