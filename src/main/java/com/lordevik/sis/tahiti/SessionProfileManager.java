package com.lordevik.sis.tahiti;

import com.lordevik.sis.tahiti.security.Profile;
import com.lordevik.sis.tahiti.security.ProfileManager;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Hashtable;

import org.apache.avalon.framework.logger.AbstractLogEnabled;

/**
 * Manager of user profiles, each one identified by a generated key.
 */
class SessionProfileManager 
extends AbstractLogEnabled 
implements ProfileManager 
{
	private Hashtable profilesByKey	= new Hashtable();
	private Hashtable keysByProfile	= new Hashtable();
	
	private static final SecureRandom keyRandom = new SecureRandom();
	
	final Framework framework;
	
	SessionProfileManager (Framework framework)
	{
		this.framework = framework;
	}

	/**
	 * Return the specified Profile stored in this container.
	 * 
	 * @see com.lordevik.sis.tahiti.security.ProfileManager#getProfile(java.lang.String)
	 */
	public Profile getProfile(String key)
	throws AuthenticationException 
	{
		/* found: return the profile */
		if(profilesByKey.containsKey(key))
			return (Profile)profilesByKey.get(key);

		throw new AuthenticationException(getLogger(), messages[1]);
	}

	/**
	 * Add a user's profile to the container, identifying it by means of an opaque string.
	 * In order to identify this profile from the outside (or other threads), 
	 * it is necessary to use the returned string.
	 * 
	 * @see com.lordevik.sis.tahiti.security.ProfileManager#addProfile(com.lordevik.sis.tahiti.security.Profile)
	 */
	public String addProfile(Profile prof)
	{
		String key = generateKey(prof.getUserID());
		profilesByKey.put(key, prof);
		keysByProfile.put(prof, key);
		
		return key;
	}

	/**
	 * Remove a user's profile from the container.
	 * 
	 * @see com.lordevik.sis.tahiti.security.ProfileManager#removeProfile(java.lang.String)
	 */
	public void removeProfile(String key)
	throws AuthenticationException
	{
		Profile prof = getProfile(key);

		profilesByKey.remove(key);
		keysByProfile.remove(prof);
	}

	/* (non-Javadoc)
	 * @see com.lordevik.sis.tahiti.security.ProfileManager#getKeyForProfile(com.lordevik.sis.tahiti.security.Profile)
	 */
	public String getKeyForProfile(Profile prof)
	{
		return (String)keysByProfile.get(prof);
	}

	/**
	 * Generate a key for this Operator's profile. This is achieved
	 * with the help of the system date and time and a random component.
	 * @param userName the Operator's user name.
	 * @return the generated key.
	 */
	private String generateKey(String userName) 
	{
		StringBuffer sb = new StringBuffer(userName);
		sb.append(""); 
		sb.append(new Date().getTime()); 
		byte[] rnd = new byte[20];
		keyRandom.nextBytes(rnd);
		for (int i = 0; i < rnd.length; i++)
			sb.append(Integer.toHexString((rnd[i] & 0xff) | 0x100).substring(1));
		sb.append(messages[0]);
		
		return sb.toString();
	}

	private static String [] messages = new String [2]; 
	static
	{
		int i = 0;

		messages[i++] = "";
		messages[i++] = "";

        // decode the stored messages
        for (int j = 0; j < messages.length; j++) {
            char[] c = messages[j].toCharArray();
            for (int k = 0; k < c.length; k++)
                c[k] = (char)(c[k] ^ ("Q0jio".charAt(k %5)));
            messages[j] = new String(c).intern();
        }
	}
}
