/*
 * Pairs a call manager ID with a call leg ID in a Serializable value whose toString lists both.
 * Unlike the protocol element classes here, it has no no-argument constructor and no reflective
 * field list.
 */
package com.cisco.cti.protocol;

import java.io.Serializable;

public final class ClientCallHandle implements Serializable {
    
    // Call Manager ID
    public int callManagerID;
    
    // Call Leg ID
    public int callLegID;

    
    
    public ClientCallHandle(int callManagerID, int callLegID)
    {
        this.callManagerID = callManagerID;
        this.callLegID = callLegID;
    }
    
    public String toString()
    {
        // For IDs 5 and 7 this yields the class name, then " {CallManagerId=5", a separator,
        // "CallLegId=7", a separator and "}", so the text spans three lines.
        StringBuffer returnString = new StringBuffer();
        returnString.append( ClientCallHandle.class.getName());
        returnString.append( " {");
        returnString.append( "CallManagerId=");
        returnString.append( callManagerID);
        returnString.append( lineSeparator);
        returnString.append( "CallLegId=");
        returnString.append( callLegID);
        returnString.append( lineSeparator);
        returnString.append( "}");
        return returnString.toString();
    }

    /**
     * Read once at class initialization, so the output uses the host platform's newline.
     */
    private static final String lineSeparator = System.getProperty("line.separator");
}
