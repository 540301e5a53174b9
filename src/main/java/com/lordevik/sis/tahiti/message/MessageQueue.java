/*
 * Holds JMS messages that callers put in and later fetch or remove by message ID string.
 */
package com.lordevik.sis.tahiti.message;

import javax.jms.JMSException;
import javax.jms.Message;

public interface MessageQueue {
	/**
	 * Event type name associated with queued messages.
	 */
	public static final String QUEUED_MESSAGE_EVENT_TYPE = "QueuedMessageEvent";
	void putMessage(Message message) throws JMSException;
	void removeMessage(String messageID) throws JMSException;
	Message getMessage(String messageID);
}
