package com.lordevik.sis.tahiti.ep.rmi;

import java.lang.reflect.Method;

public class RemoteServiceInvocationHandler
    extends RemoteComponentInvocationHandler
{
    private String serviceName = null;
    private String interfaceName2 = null;

    public RemoteServiceInvocationHandler( String serviceName, String interfaceName, String componentName,
        String instanceKey, TahitiRMIEndPoint endPoint )
    {
        super( interfaceName, componentName, instanceKey, endPoint );
        this.serviceName = serviceName;
        this.interfaceName2 = interfaceName;
    }

    @Override
    public Object invoke( Object proxy, Method method, Object args[] )
        throws Throwable
    {
        Object result = endPoint.invokeTahitiServiceMethod( serviceName, interfaceName2, componentName, instanceKey, method.getName(),
             method.getParameterTypes(), args );

        return result;
    }
}
