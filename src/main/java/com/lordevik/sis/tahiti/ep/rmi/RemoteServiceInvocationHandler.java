/*
 * Proxy handler for a created service: it reuses the parent's interface, component, key and
 * endpoint fields and adds the service name.
 */
package com.lordevik.sis.tahiti.ep.rmi;

import java.lang.reflect.Method;

public class RemoteServiceInvocationHandler
    extends RemoteComponentInvocationHandler
{
    private String serviceName = null;

    public RemoteServiceInvocationHandler( String serviceName, String interfaceName, String componentName,
        String instanceKey, TahitiRMIEndPoint endPoint )
    {
        super( interfaceName, componentName, instanceKey, endPoint );
        this.serviceName = serviceName;
    }

    /**
     * Overrides the parent's routing so that calls go to invokeTahitiServiceMethod with the
     * service name first, followed by the same values the parent would send.
     */
    @Override
    public Object invoke( Object proxy, Method method, Object args[] )
        throws Throwable
    {
        return endPoint.invokeTahitiServiceMethod( serviceName, interfaceName, componentName, instanceKey, method.getName(),
             method.getParameterTypes(), args );
    }
}
