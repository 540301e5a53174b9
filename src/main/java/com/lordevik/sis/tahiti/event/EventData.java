package com.lordevik.sis.tahiti.event;

/** Marks the data an event carries. */
public interface EventData
{
}
