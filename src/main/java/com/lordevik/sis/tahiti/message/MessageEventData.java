/*
 * Event data that also exposes the identifier of the message it concerns.
 */
package com.lordevik.sis.tahiti.message;

import com.lordevik.sis.tahiti.event.EventData;

public interface MessageEventData extends EventData {
	String getMessageID();
}
