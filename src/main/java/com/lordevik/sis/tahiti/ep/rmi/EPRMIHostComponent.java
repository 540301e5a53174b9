package com.lordevik.sis.tahiti.ep.rmi;

public interface EPRMIHostComponent
{

	/**
	 * Set server to answer requests.
	 */
	void activateEndpoint( String sEndPointName );

	String getHostName();

	/**
	 *@description Get the Port Number used by the virtual machine .
	 *
	 *@returns the Port Number in use
	 */
	int getPortNumber();

	/**
	 *@description Get the name the server should use in order to allow client to obtain a reference to it by means of name look up naming method.
	 *
	 *@returns The name binded to the server
	 */
	String getBindName();

}
