/*
 * Makes named event consumers, and events built from a type, a subject and their data.
 */
package com.lordevik.sis.tahiti.event;

public interface EventFactory
{
	EventConsumer createEventConsumer(String name);
	Event createEvent(String type, String subject, EventData data);
}
