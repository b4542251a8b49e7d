/*
 * Describes a recorder: its address, terminal name, recording type, media forking device type,
 * name and cluster id, and a protocol reference string.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRecorderInfo {

  public CiscoAddress getAddress();

  public String getTerminalName();

  public int getRecordingType();

  public int getMediaForkingDeviceType();

  public String getMediaForkingDeviceName();

  public String getProtocolReferenceGUID();

  public String getMediaForkingClusterID();
}
