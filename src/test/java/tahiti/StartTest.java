/*
 * Starts the shared test server and checks what the framework offers. It expects the user factory,
 * the remote launch service and the RMI host component to be available. It expects the scheduler
 * service and a component with an empty name to be refused with exceptions.
 */
package tahiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordevik.sis.tahiti.ComponentException;
import com.lordevik.sis.tahiti.Framework;
import com.lordevik.sis.tahiti.ServiceException;
import com.lordevik.sis.tahiti.launch.RemoteLaunchService;
import com.lordevik.sis.tahiti.scheduler.SchedulerService;
import com.lordevik.sis.tahiti.user.UGC_Factory;

import org.junit.Test;

import tahiti.security.ProfileImpl;

public class StartTest {

    @Test
    public void startMakesTheConfiguredPartsAndLeavesOutTheFailingOne() throws Exception {
        Framework framework = TestServer.start();
        UGC_Factory factory = (UGC_Factory) framework.lookupComponent(UGC_Factory.class.getName());
        assertEquals("Paris", factory.createAddress(null, null, null, "Paris", null, null, null).getCity());
        // A profile with an empty role map.
        ProfileImpl profile = new ProfileImpl("someone", 1, new java.util.HashMap<>());
        assertTrue(framework.createService(profile, RemoteLaunchService.class.getName(), null, null) instanceof RemoteLaunchService);
        assertNotNull(framework.lookupComponent("com.lordevik.sis.tahiti.ep.rmi.EPRMIHostComponent"));
        try {
            // Creating this service must throw ServiceException; returning normally fails the
            // test.
            framework.createService(profile, SchedulerService.class.getName(), null, null);
            fail("the scheduler service can't configure");
        } catch (ServiceException expected) {
        }
        try {
            // Looking up an empty name with an empty hint must throw ComponentException.
            framework.lookupComponent("", "");
            fail("no component has a hidden name");
        } catch (ComponentException expected) {
        }
    }
}
