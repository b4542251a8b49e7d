package com.cisco.jtapi.extensions;

import javax.telephony.Address;

/**
 * Helper class for a remote connection's party info.
 */

public interface CiscoPartyInfo {
/**
 * The codes skip 5, so values are not contiguous. getNumberType can be compared against these
 * constants but should not be treated as an index.
 */
public final int UNKNOWN_NUMBER = 0;
public final int INTERNATIONAL_NUMBER = 1;
public final int NATIONAL_NUMBER = 2;
public final int NET_SPECIFIC_NUMBER = 3;
public final int SUBSCRIBER_NUMBER = 4;
public final int ABBREVIATED_NUMBER = 6;
public final int RESERVED_FOR_EXTENSION = 7;

    /**
     * Returns the URL information for this party.
     */
    public CiscoUrlInfo getUrlInfo();

    /*
     * Return the party's address.
     */
    public Address getAddress();

    /*
     * returns the party's Display Name
     */
    public String getDisplayName();
 
    /*
     * returns the party's Unicode Display Name
     */
    public String getUnicodeDisplayName();

    /* 
     * returns the Address presentation indicator
     */
    public boolean getAddressPI();

    /*
     * returns the display name presentation indicator
     */
    public boolean getDisplayNamePI();

    /*
    * returns party's locale
    */
    public int getlocale();
  
    /*
    * returns party's voicemailbox
    */
    public String getVoiceMailbox();

    /**
     * The result is one of the *_NUMBER constants above, or RESERVED_FOR_EXTENSION.
     */
    public int getNumberType();
}
