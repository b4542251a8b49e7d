/*
 * Holds a consult line's DN and partition; the fields have package access and are not final, so
 * other classes in this package can change them.
 */
package com.cisco.cti.client;

public final class CCNConsultLine
{

    public CCNConsultLine (String in_consultLineDN, String in_consultLinePartition)
    {
        consultLineDN = in_consultLineDN;
        consultLinePartition = in_consultLinePartition;
    }

    final public String  getConsultLineDN()
    {
        return consultLineDN;
    }

    final public String  getConsultLinePartition()
    {
        return consultLinePartition;
    }
    String consultLineDN;
    String consultLinePartition;
}
