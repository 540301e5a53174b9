/*
 * Makes a RemoteTask; the user comes before the host here, unlike the order of RemoteTask's
 * getters.
 */
package com.lordevik.sis.tahiti.launch;

public interface RemoteTaskFactory
{
    RemoteTask createRemoteTask( String user, String host, String password, String command );
}
