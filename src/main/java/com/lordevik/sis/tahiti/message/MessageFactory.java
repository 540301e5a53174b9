/*
 * Builds JMS messages and text messages from a message ID, source and target destinations, expiry
 * time, correlation ID and priority. The text variant also takes a body string. Destinations are
 * created from a string ID.
 */
package com.lordevik.sis.tahiti.message;

import javax.jms.Message;
import javax.jms.TextMessage;

public interface MessageFactory {
	Message createMessage(String messageID, TahitiMsgDestination source, TahitiMsgDestination destination, long expiryTime, String correlationID, int priority);
	TextMessage createTextMessage(String messageID, TahitiMsgDestination source, TahitiMsgDestination destination, long expiryTime, String correlationID, int priority, String textBody);
	TahitiMsgDestination createDestination(String destinationID);
}
