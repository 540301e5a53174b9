package com.lordevik.sis.tahiti.launch;

import java.io.Serializable;

/** A command to run on a remote host as a user. */
public interface RemoteTask
extends Serializable
{
    String getHost();
    String getUser();
    String getPassword();
    String getCommand();
}
