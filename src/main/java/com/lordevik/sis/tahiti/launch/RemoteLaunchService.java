package com.lordevik.sis.tahiti.launch;

import com.lordevik.sis.tahiti.ServiceException;

/** Runs commands on remote hosts, given or from the configured tasks. */
public interface RemoteLaunchService
{
    void execute( String host, String user, String password, String command )
        throws ServiceException;
    void launch( RemoteTask task )
        throws ServiceException;
    void launchTask( String taskName )
        throws ServiceException;
    String[] getTaskNames()
        throws ServiceException;
    RemoteTask[] getConfiguredRemoteTasks()
        throws ServiceException;
}
