/*
 * Int codes for login authentication, numbered 0 to 3: username, single sign-on, and its cookie
 * and OAuth forms.
 */
package com.cisco.cti.client;

public class CTIAUTHENTICATIONTYPE {
    public static final int AUTHTYPE_USERNAME = 0;
    public static final int AUTHTYPE_SINGLE_SIGN_ON = 1;
    public static final int AUTHTYPE_SINGLE_SIGN_ON_COOKIE = 2;
    public static final int AUTHTYPE_SINGLE_SIGN_ON_OAUTH = 3;
}
