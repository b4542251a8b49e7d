package com.cisco.cti.client;

/**
 * Stream has failed 
 */


public class StreamFailedException
{
}
