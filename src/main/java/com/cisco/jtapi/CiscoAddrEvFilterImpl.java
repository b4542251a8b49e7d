/*
 * Holds seven on/off flags, one per kind of address event, which callers read and set through
 * paired getters and setters. copyFrom and cloneFilter copy all seven flags from another filter.
 * equals compares all seven, while isCTIFilterChanged compares only four of them. A caller can
 * therefore tell a difference limited to the recording-config, pickup-group or voice-mail-pilot
 * flags from one that touches the other four.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrEvFilter;

public class CiscoAddrEvFilterImpl implements CiscoAddrEvFilter {
	/**
	 * A new filter starts with five flags set and with the park-status and voice-mail-pilot flags
	 * cleared. cloneFilter builds a fresh instance and then overwrites every one of these defaults
	 * through copyFrom.
	 */
	private boolean parkStatus = false;
	private boolean intercomInfoChanged = true;
	private boolean intercomInfoRestorationFailed = true;
	private boolean recordingConfigChanged = true;
	private boolean pickupGroupChanged = true;
	private boolean monitoringTerminated = true;
	private boolean voiceMailPilotChanged =false;

	/**
	 * Reads each flag through the interface getters, so the source can be any CiscoAddrEvFilter
	 * implementation. A null source throws NullPointerException on the first getter, before any
	 * field changes.
	 */
	final void copyFrom(CiscoAddrEvFilter addrEvFilter) {
		parkStatus = addrEvFilter.getCiscoAddrParkStatusEvFilter();
		intercomInfoChanged = addrEvFilter.getCiscoAddrIntercomInfoChangedEvFilter();
		intercomInfoRestorationFailed = addrEvFilter.getCiscoAddrIntercomInfoRestorationFailedEvFilter();
		recordingConfigChanged = addrEvFilter.getCiscoAddrRecordingConfigChangedEvFilter();
		pickupGroupChanged = addrEvFilter.getCiscoAddrPickupGroupChangedEvFilter();
		monitoringTerminated = addrEvFilter.getCiscoAddrMonitoringTerminatedEvFilter();
		voiceMailPilotChanged = addrEvFilter.getCiscoAddrVoiceMailPilotChangedEvFilter();
	}

	public final CiscoAddrEvFilterImpl cloneFilter() {
		CiscoAddrEvFilterImpl addrEvFilter = new CiscoAddrEvFilterImpl();
		addrEvFilter.copyFrom(this);
		return addrEvFilter;
	}

	/**
	 * Overloads Object.equals rather than overriding it, so it runs only when the argument's
	 * static type is CiscoAddrEvFilter. For example, compare a fresh filter with one that differs
	 * only in recordingConfigChanged: isCTIFilterChanged returns false, and then the recording
	 * check returns false.
	 */
	public final boolean equals(CiscoAddrEvFilter addrEvFilter) {
		if(addrEvFilter == null)
			return false;

		if(isCTIFilterChanged(addrEvFilter))
			return false;

		if(recordingConfigChanged != addrEvFilter.getCiscoAddrRecordingConfigChangedEvFilter())
			return false;

		if(pickupGroupChanged != addrEvFilter.getCiscoAddrPickupGroupChangedEvFilter())
			return false;

		if(voiceMailPilotChanged != addrEvFilter.getCiscoAddrVoiceMailPilotChangedEvFilter())
			return false;
		return true;
	}

	/**
	 * Returns true at the first differing flag among these four and ignores the other three.
	 * Unlike equals, it does not guard against null, so a null argument throws
	 * NullPointerException.
	 */
	public final boolean isCTIFilterChanged(CiscoAddrEvFilter addrEvFilter) {
		if(parkStatus != addrEvFilter.getCiscoAddrParkStatusEvFilter())
			return true;

		if(intercomInfoChanged != addrEvFilter.getCiscoAddrIntercomInfoChangedEvFilter())
			return true;

		if(intercomInfoRestorationFailed != addrEvFilter.getCiscoAddrIntercomInfoRestorationFailedEvFilter())
			return true;

		if(monitoringTerminated != addrEvFilter.getCiscoAddrMonitoringTerminatedEvFilter())
			return true;
		
		return false;
	}

	public final boolean getCiscoAddrParkStatusEvFilter() {
		return parkStatus;
	}
	public final void setCiscoAddrParkStatusEvFilter(boolean flag) {
		parkStatus = flag;
	}

	public final boolean getCiscoAddrIntercomInfoChangedEvFilter() {
		return intercomInfoChanged;
	}
	public final void setCiscoAddrIntercomInfoChangedEvFilter(boolean flag) {
		intercomInfoChanged = flag;
	}

	public final boolean getCiscoAddrIntercomInfoRestorationFailedEvFilter() {
		return intercomInfoRestorationFailed;
	}
	public final void setCiscoAddrIntercomInfoRestorationFailedEvFilter(boolean flag) {
		intercomInfoRestorationFailed = flag;
	}

	public final boolean getCiscoAddrRecordingConfigChangedEvFilter() {
		return recordingConfigChanged;
	}
	public final void setCiscoAddrRecordingConfigChangedEvFilter(boolean flag) {
		recordingConfigChanged = flag;
	}

	public final boolean getCiscoAddrPickupGroupChangedEvFilter() {
		return pickupGroupChanged;
	}
	public final void setCiscoAddrPickupGroupChangedEvFilter(boolean flag) {
		pickupGroupChanged = flag;
	}
	
	public final boolean getCiscoAddrMonitoringTerminatedEvFilter()
	{
		return monitoringTerminated;
	}
	public final void setCiscoAddrMonitoringTerminatedEvFilter(boolean flag)
	{
		monitoringTerminated = flag;
	}
	
	public final void setCiscoAddrVoiceMailPilotChangedEvFilter(boolean flag)
	{
		voiceMailPilotChanged = flag;
	}
	public final boolean getCiscoAddrVoiceMailPilotChangedEvFilter()
	{
		return voiceMailPilotChanged;
	}
	

}
