/*
 * Forwards every call made on a dynamic proxy to a remote endpoint, tagged with the interface,
 * component and instance key given at construction. Its per-instance state is just these four
 * values, set once in the constructor.
 */
package com.lordevik.sis.tahiti.ep.rmi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RemoteComponentInvocationHandler
    implements InvocationHandler
{
    protected String interfaceName = null;
    protected String componentName = null;
    protected String instanceKey = null;
    protected TahitiRMIEndPoint endPoint = null;

    public static int invocationCount = 0;

    public RemoteComponentInvocationHandler( String interfaceName, String componentName, String instanceKey,
        TahitiRMIEndPoint endPoint )
    {
        this.interfaceName = interfaceName;
        this.componentName = componentName;
        this.instanceKey = instanceKey;
        this.endPoint = endPoint;
    }

    /**
     * Only the method name and declared parameter types travel with the arguments, so the remote
     * side tells overloads apart by parameter types; whatever the endpoint returns becomes the
     * proxy call's result, and its exceptions propagate out of invoke.
     */
    public Object invoke( Object proxy, Method method, Object args[] )
        throws Throwable
    {
      return endPoint.invokeTahitiComponentMethod( interfaceName, componentName, instanceKey, method.getName(),
                method.getParameterTypes(), args );
    }
}
