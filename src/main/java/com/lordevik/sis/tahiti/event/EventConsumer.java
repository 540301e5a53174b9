package com.lordevik.sis.tahiti.event;

/** The named party that registers event handlers. */
public interface EventConsumer
{
	String getName();
}
