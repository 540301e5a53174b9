package com.lordevik.sis.tahiti.event;

public interface EventMgmt
{
	/** Have the handler receive the events of the type. */
	void registerHandler(EventConsumer consumer, String type, EventHandler handler);
	/** Hand the event to each handler registered for its type. */
	void sendEvent(Event event);
}
