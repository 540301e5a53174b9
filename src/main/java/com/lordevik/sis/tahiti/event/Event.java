package com.lordevik.sis.tahiti.event;

/** An event of a type, about a subject, with its data. */
public interface Event
{
	String getType();
	String getSubject();
	EventData getData();
}
