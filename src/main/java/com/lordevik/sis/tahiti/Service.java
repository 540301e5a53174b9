package com.lordevik.sis.tahiti;

/** A service: made for one profile from a configured prototype. */
public interface Service
{
	Key getKey();
}
