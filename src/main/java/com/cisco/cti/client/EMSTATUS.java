/*
 * Distinct int codes for login states, with zero marking an unknown state.
 */
package com.cisco.cti.client;

/**
 * EM Login status
**/
public interface EMSTATUS
{
    public static final int UNKNOWN = 0;

    public static final int LOGIN = 1;

    public static final int LOGOUT = 2;

    public static final int LOGOUT_WITH_PROFILE = 3;
}
