/*
 * Integer codes naming media registration kinds; 0 to 8 are listed kinds and -1 marks an unknown
 * one.
 */
package com.cisco.cti.client;

public abstract interface CTIMEDIAREGISTRATION
{
  public static final int CTI_MEDIA_REGISTRATION_NONE = 0;
  public static final int CTI_MEDIA_REGISTRATION_STATIC = 1;
  public static final int CTI_MEDIA_REGISTRATION_DYNAMIC = 2;
  public static final int CTI_MEDIA_REGISTRATION_EXCLUSIVE = 3;
  public static final int CTI_MEDIA_REGISTRATION_INTERNAL_CM_MEDIA = 4;
  public static final int CTI_MEDIA_REGISTRATION_NO_REGISTRATION = 5;
  public static final int CTI_MEDIA_REGISTRATION_STATIC_FOR_GET_PORT_SUPPORT = 6;
  public static final int CTI_MEDIA_REGISTRATION_DYNAMIC_FOR_GET_PORT_SUPPORT = 7;
  public static final int CTI_MEDIA_REGISTRATION_EXTEND = 8;
  /**
   * Kept negative so it can never collide with a listed kind, all of which are 0 or higher.
   */
  public static final int CTI_MEDIA_REGISTRATION_UNKNOWN = -1;
}
