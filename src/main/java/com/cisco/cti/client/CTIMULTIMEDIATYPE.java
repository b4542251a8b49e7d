/*
 * Media type codes: 0 is invalid, 1 to 3 are audio and two video kinds.
 */
package com.cisco.cti.client;

public abstract interface CTIMULTIMEDIATYPE
{
  public static final int INVALID = 0;
  public static final int AUDIO = 1;
  public static final int MAIN_VIDEO = 2;
  public static final int PRESENTATION_VIDEO = 3;
}
