/*
 * Checked exception, with an optional message, that can be created only inside this package.
 */
package com.cisco.jtapi;

public
final class LineOpenFailedException extends Exception
{
    /*package*/
    LineOpenFailedException()
    {
    }

    /*package*/
    LineOpenFailedException(String s)
    {
        super(s);
    }
}
