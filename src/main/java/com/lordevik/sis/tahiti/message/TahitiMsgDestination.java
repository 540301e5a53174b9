/*
 * A JMS Destination that also reports a string identifier.
 */
package com.lordevik.sis.tahiti.message;

import javax.jms.Destination;

public interface TahitiMsgDestination extends Destination {

	String getID();

}
