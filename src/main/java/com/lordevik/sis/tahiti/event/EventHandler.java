/*
 * Callback that receives the events delivered to it through handleEvent.
 */
package com.lordevik.sis.tahiti.event;

public interface EventHandler
{
	void handleEvent(Event event);
}
