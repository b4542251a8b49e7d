package com.cisco.jtapi.extensions;

/**
 * This interface represents an URL used to specify call-qualification
 * destinations in <code>CiscoFeatureCapability</code>
 * {@link com.cisco.jtapi.extensions.CiscoFeatureCapability#setDestination
 *  setDestination} method.
 * The exact format of the URL is as follows :
 * <TABLE BORDER="1">
 *    <CAPTION>EXAMPLE</CAPTION>
 *    <TR ALIGN="LEFT" BGCOLOR="#99CCFF" VALIGN="TOP">
 *       <TD><EM>Valid URL Examples</EM></TD>
 *    </TR>
 *    <TR ALIGN="LEFT" VALIGN="TOP">
 *       <TD>5000</TD>
 *    </TR>
 *    <TR VALIGN="TOP">
 *       <TD>tel:5000</TD>
 *    </TR>
 *    <TR VALIGN="TOP">
 *       <TD>sip:5000@203.0.113.10:5060</TD>
 *    </TR>
 *    <TR VALIGN="TOP">
 *       <TD>sip:5000@203.0.113.10;transport=TCP</TD>
 *    </TR>
 * </TABLE>
 * <p>
 * Application can construct <code>CiscoUrlInfo</code> using <code>CiscoUrlInfoFactory</code>.
 * The interface provides methods to get user, host, port, url type and
 * transport type.
 *
 * @see com.cisco.jtapi.extensions.CiscoUrlInfoFactory
 */

public interface CiscoUrlInfo {

    /**
     * This URL is not a SIP or TEL URL.
     */
    public static final int URL_TYPE_UNKNOWN = 0;

    /**
     * This URL is a SIP URL.
     */
    public static final int URL_TYPE_SIP = 1;

    /**
     * This URL is a TEL URL.
     */
    public static final int URL_TYPE_TEL = 2;

    /**
     * Transport type is not known.
     */
    public static final int TRANSPORT_TYPE_UNKNOWN = 0;

    /**
     * Transport type is TCP.
     */
    public static final int TRANSPORT_TYPE_TCP = 1;

    /**
     * Transport type is UDP.
     */
    public static final int TRANSPORT_TYPE_UDP = 2;

    /**
     * Transport type is TLS.
     */
    public static final int TRANSPORT_TYPE_TLS = 3;


    /**
     * Returns URL type (sip or tel).
     *
     * @return      URL type
     */
    int getUrlType();


    /**
     * Gets terminal user.
     *
     * @return      user name
     */
    String getUser();


    /**
     * Gets host name.
     *
     * @return      host name
     */
    String getHost();


    /**
     * Gets port number.
     *
     * @return      port number
     */
    int getPort();


    /**
     * Gets transport type.
     *
     * @return      transport type (TCP, UDP or TLS)
     */
    int getTransportType();

}
