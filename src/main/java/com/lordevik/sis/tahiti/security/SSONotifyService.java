package com.lordevik.sis.tahiti.security;

/**
 * SSONotifyService provides external single sign on componenet with
 * active login profile identifier that web presentation can compare
 * profile that web presentation has. 
 */
public interface SSONotifyService
{
    String ssoNotify();
}
