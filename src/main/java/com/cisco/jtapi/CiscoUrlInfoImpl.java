/*
 * Value holder for a URL's host, user, port, transport type and URL type, all set once by the
 * constructor. equals and hashCode both use all five fields, so equal objects always produce equal
 * hashes and instances can serve as hash keys.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoUrlInfo;

/**
 * Implementation of <tt>CiscoUrlInfo</tt>.
 */
public class CiscoUrlInfoImpl implements CiscoUrlInfo {

    String host;
    String user;
    int port;
    int transportType;
    int urlType;

    public CiscoUrlInfoImpl(
        String host,
        String user,
        int port,
        int transportType,
        int urlType) {

        this.host = host;
        this.user = user;
        this.port = port;
        this.transportType = transportType;
        this.urlType = urlType;
    }

    public final String getHost() {
        return host;
    }

    public final int getPort() {
        return port;
    }

    public final int getTransportType() {
        return transportType;
    }

    public final int getUrlType() {
        return urlType;
    }

    public final String getUser() {
        return user;
    }

    /**
     * Accepts any CiscoUrlInfo implementation, comparing its getter results field by field; any
     * other type, including null, gives false.
     */
    public final boolean equals(Object o) {
        if (o instanceof CiscoUrlInfo) {
            CiscoUrlInfo ui = (CiscoUrlInfo) o;
            if (host.equals(ui.getHost())
                && port == ui.getPort()
                && transportType == ui.getTransportType()
                && urlType == ui.getUrlType()
                && user.equals(ui.getUser()))
                return true;
        }
        return false;
    }

    /**
     * Folds each field into the result by multiplying by 37 and adding it, with a null host or
     * user counted as 0. Example: null host and user and three zero ints give 17 times 37 to the
     * fifth, 1178847269.
     */
    public final int hashCode() {
        int result = 17;

        result = 37 * result + ((host == null) ? 0 : host.hashCode());
        result = 37 * result + ((user == null) ? 0 : user.hashCode());
        result = 37 * result + port;
        result = 37 * result + transportType;
        result = 37 * result + urlType;

        return result;
    }
}
