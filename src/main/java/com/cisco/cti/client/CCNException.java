/*
 * Checked exception carrying an int result code; the one-argument constructor leaves the message
 * null.
 */
package com.cisco.cti.client;

public class CCNException extends Exception
{
    private final int hResult;

    public CCNException(int in_hResult)
    {
        hResult = in_hResult;
    }

    public CCNException(int in_hResult, String str)
    {
        super(str);
        hResult = in_hResult;
    }
    final public int getHResult()
    {
        return hResult;
    }
}
