/*
 * At initialize it sets java.rmi.server.hostname to the host parameter, creates a registry on the
 * port or, when that fails, uses the one already there, then exports a new endpoint and rebinds it
 * under bindName. The getters read their parameter from args on each call.
 */
package tahiti.rmi.server;

import com.lordevik.sis.tahiti.ep.rmi.EPRMIHostComponent;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.apache.avalon.framework.activity.Initializable;

import tahiti.HybridComponentBase;

/**
 * Hosts the RMI endpoint: at initialize it makes (or finds) the RMI registry
 * on the port and binds the endpoint under the bind name. Parameters: host,
 * port, bindName.
 */
public class EPRMIHostComponentImpl extends HybridComponentBase implements EPRMIHostComponent, Initializable {

    private Registry registry;
    private TahitiRMIEndPointImpl endPoint;

    public void initialize() throws Exception {
        // Set before exporting so the stubs carry this host name rather than one the JVM picks.
        System.setProperty("java.rmi.server.hostname", getHostName());
        try {
            registry = LocateRegistry.createRegistry(getPortNumber());
        } catch (RemoteException e) {
            // createRegistry fails with RemoteException when the port is taken; getRegistry only
            // builds a reference and does not contact the registry.
            registry = LocateRegistry.getRegistry(getPortNumber());
        }
        activateEndpoint(getBindName());
    }

    public void activateEndpoint(String sEndPointName) {
        try {
            endPoint = new TahitiRMIEndPointImpl();
            // Port 0 exports on an anonymous port; rebind replaces any earlier binding of the
            // name.
            registry.rebind(sEndPointName, UnicastRemoteObject.exportObject(endPoint, 0));
            getLogger().info("Endpoint bound as rmi://" + getHostName() + ":" + getPortNumber() + "/" + sEndPointName);
        } catch (RemoteException e) {
            throw new IllegalStateException("Endpoint " + sEndPointName + " not bound", e);
        }
    }

    public String getHostName() {
        return (String) args.getArgument("host").getValue();
    }

    public int getPortNumber() {
        // A port that is not a number throws NumberFormatException out of initialize.
        return Integer.parseInt((String) args.getArgument("port").getValue());
    }

    public String getBindName() {
        return (String) args.getArgument("bindName").getValue();
    }
}
