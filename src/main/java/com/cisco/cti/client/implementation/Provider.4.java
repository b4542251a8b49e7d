package com.cisco.cti.client.implementation;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.protocol.DNInfo;
import com.cisco.cti.protocol.DeviceInfo;
import com.cisco.cti.protocol.GetMonitorDNCloseRequest;
import com.cisco.cti.protocol.GetMonitorDNCloseResponse;
import com.cisco.cti.protocol.GetMonitorDNFetchRequest;
import com.cisco.cti.protocol.GetMonitorDNFetchResponse;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoRequest;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoResponse;
import com.cisco.cti.util.PartitionDN;
import com.cisco.cti.util.VectorLight;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

public class Provider implements MessageHandler, ICCNProvider, CallOwner,
		IAsymEncLogger {
	private Socket DNDOption;
	private DeviceMap EnumerateParkDns;
	private String CloseParkDns;
	private byte[] CtiControllable;
	private boolean deviceID;
	private boolean calledParty;
	private int canAppControlDevice;
	private boolean deviceEMLoginStatusChangeNotify;
	private boolean callingPartyNamePi;
	private boolean canSupportIPv6;
	private Hashtable GetLine;
	CTITraceModule traceModule;
	private Hashtable canSupportConnectedTransferConference;
	private int deviceControlFlagBitMask = 0;
	private boolean allowCallRecording;
	private boolean deviceConfigInfo_V2;
	private ProviderCapabilitiesInfo allowCallMonitoring;
	private int canControlAnyDevice = 0;
	VectorLight canObserveTerminalsWithRollOverMode = new VectorLight();
	private String ConfiguredIpAddrMode;
	private VectorLight contains;
	private EventThread DeviceAdded;
	private final int ProviderInService;
	private final int OpenParkDns;
	private ICCNLineEvents FeatureActivationUnRegistered;
	private ICCNProviderEvents EnumerateLines;

	/**
	 * Compares the latest capability info with the cached flags, caches any new values and returns
	 * a bitmask of what changed. For example, if only monitorParkDN and allowCallRecording differ,
	 * it returns 64 | 128 = 0xC0.
	 */
	private int ConfiguredIpAddrMode() {
		this.deviceControlFlagBitMask = 0;
		this.canControlAnyDevice = 0;

		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.controlAnyDevice != this.allowCallRecording) ? 16
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.modifyCallingParty != this.deviceConfigInfo_V2) ? 32
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.monitorParkDN != this.calledParty) ? 64
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.allowCallRecording != this.deviceID) ? 128
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.allowCallMonitoring != this.deviceEMLoginStatusChangeNotify) ? 256
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.canSupportIPv6 != this.callingPartyNamePi) ? 512
				: 0;
		this.deviceControlFlagBitMask |= (this.allowCallMonitoring.canAutoPickup != this.canSupportIPv6) ? 1024
				: 0;
		// XOR leaves set only the capability bits that flipped. For example, old mask 0x1 and new
		// mask 0x3 give 0x2, meaning only the roll-over bit changed.
		this.canControlAnyDevice = (this.allowCallMonitoring.providerCapabilityMask ^ this.canAppControlDevice);

		// The cached fields are refreshed only when something changed, so the application gets no
		// capability event for an unchanged update.
		if ((this.deviceControlFlagBitMask != 0) || (this.canControlAnyDevice != 0)) {
			this.allowCallRecording = this.allowCallMonitoring.controlAnyDevice;
			this.deviceConfigInfo_V2 = this.allowCallMonitoring.modifyCallingParty;
			this.calledParty = this.allowCallMonitoring.monitorParkDN;
			this.deviceID = this.allowCallMonitoring.allowCallRecording;
			this.deviceEMLoginStatusChangeNotify = this.allowCallMonitoring.allowCallMonitoring;
			this.callingPartyNamePi = this.allowCallMonitoring.canSupportIPv6;
			this.canSupportIPv6 = this.allowCallMonitoring.canAutoPickup;
			this.canAppControlDevice = this.allowCallMonitoring.providerCapabilityMask;
			fireProviderCapabilityChangedToApp(new ProviderCapability(
					this.deviceControlFlagBitMask, this.allowCallRecording,
					this.calledParty, this.deviceConfigInfo_V2, this.deviceID,
					this.deviceEMLoginStatusChangeNotify,
					this.callingPartyNamePi, this.canControlAnyDevice,
					this.canAppControlDevice, this.canSupportIPv6));
		}

		if (this.traceModule.protocolDebugTraceEnabled()) {
			this.traceModule.protocolDebugTrace(this
					+ " SuperproviderPriviledge: can control any device = "
					+ this.allowCallRecording);
			this.traceModule
					.protocolDebugTrace(this + " MonitorParkDN:  can Park = "
							+ this.calledParty);
			this.traceModule.protocolDebugTrace(this
					+ " CallingPartyModification: can Modify CgPn = "
					+ this.deviceConfigInfo_V2);
			this.traceModule.protocolDebugTrace(this + " CanRecord = "
					+ this.deviceID);
			this.traceModule.protocolDebugTrace(this + " CanMonitor= "
					+ this.deviceEMLoginStatusChangeNotify);
			this.traceModule.protocolDebugTrace(this + " CanSupportIPv6= "
					+ this.callingPartyNamePi);
			this.traceModule
					.protocolDebugTrace(this
							+ " CanSupportConnectedTransferConference= "
							+ canSupportConnectedTransferConference());
			this.traceModule
					.protocolDebugTrace(this
							+ " CanObserveTerminalsWithRollOverMode= "
							+ canObserveTerminalsWithRollOverMode());
			this.traceModule.protocolDebugTrace(this + " CanAutoPickup= "
					+ this.canSupportIPv6);
		}

		if (((this.deviceControlFlagBitMask & 0x10) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ "  : Can control any device privilege Changed");
		}

		if (((this.deviceControlFlagBitMask & 0x20) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ " Calling Party Modification priviledge Changed");
		}

		// This runs after the cache update above, so calledParty already holds the new
		// park-monitoring value.
		if ((this.deviceControlFlagBitMask & 0x40) != 0) {
			if (this.traceModule.protocolDebugTraceEnabled()) {
				this.traceModule.protocolDebugTrace(this
						+ " Monitor Park DN priviledge Changed");
			}
			// Losing the privilege closes every park line. Gaining it rebuilds the list from the
			// server instead.
			if (!this.calledParty) {
				CloseParkDns();
			} else {
				try {
					CtiControllable();
				} catch (Exception e) {
					if (this.traceModule.protocolDebugTraceEnabled()) {
						this.traceModule
								.protocolDebugTrace(this
										+ " Received ProviderUserChangeNotifyEvent :  caught Exception while creating parkDN"
										+ e);
					}
				}
			}
		}
		if (((this.deviceControlFlagBitMask & 0x80) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule
					.protocolDebugTrace(this + " Recording priviledge Changed");
		}
		if (((this.deviceControlFlagBitMask & 0x100) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule
					.protocolDebugTrace(this + " Monitoring priviledge Changed");
		}
		if (((this.deviceControlFlagBitMask & 0x200) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ " IPv6 Support priviledge Changed");
		}
		return this.deviceControlFlagBitMask;
	}

	public boolean canControlAnyDevice() {
		return this.allowCallRecording;
	}

	public boolean canMonitorParkDNs() {
		return this.calledParty;
	}

	public boolean canModifyCallingParty() {
		return this.deviceConfigInfo_V2;
	}

	public boolean canRecord() {
		return this.deviceID;
	}

	public boolean canMonitor() {
		return this.deviceEMLoginStatusChangeNotify;
	}

	public boolean canSupportIPv6() {
		return this.callingPartyNamePi;
	}

	public final int getProviderCapabilityBitmask() {
		return this.canAppControlDevice;
	}

	/**
	 * Bit 0x1 of the capability mask.
	 */
	public boolean canSupportConnectedTransferConference() {
		return (this.canAppControlDevice & 0x1) != 0;
	}

	/**
	 * Bit 0x2 of the capability mask.
	 */
	public boolean canObserveTerminalsWithRollOverMode() {
		return (this.canAppControlDevice & 0x2) != 0;
	}

	public boolean canAutoPickup() {
		return this.canSupportIPv6;
	}

	/**
	 * A null observer is ignored. Otherwise the observer is kept, and each park line is opened
	 * with it.
	 */
	public void OpenParkDns(ICCNLineEvents observer) {
		if (observer != null) {
			Enumeration enumeration = null;
			this.FeatureActivationUnRegistered = observer;
			try {
				enumeration = EnumerateParkDns();
			} catch (Exception e) {
				if (this.traceModule.miscDebugTraceEnabled()) {
					this.traceModule
							.miscDebugTrace(this
									+ "Exception to enumerateParkDns in OpenParkDns"
									+ e);
				}
			}
			int numberOfParkDNsOpened = 0;
			ICCNLine line;
			if (enumeration != null) {
				while (enumeration.hasMoreElements()) {
					// Counts every enumerated entry, whether or not its Open succeeds.
					numberOfParkDNsOpened++;
					line = (ICCNLine) enumeration.nextElement();
					if (line != null) {
						// One failing line does not stop the rest from being opened.
						try {
							line.Open(observer);
						} catch (Exception e) {
							if (this.traceModule.miscDebugTraceEnabled()) {
								this.traceModule
										.miscDebugTrace(this
												+ " Exception when opening ParkDN "
												+ line.getName()
												+ ":"
												+ line.getPartition()
												+ " "
												+ e);
							}
						}
						if (this.traceModule.miscDebugTraceEnabled()) {
							this.traceModule.miscDebugTrace(this
									+ "Opened Park DN " + line.getName() + ":"
									+ line.getPartition());
						}
					}
				}
			}
			if (this.traceModule.miscDebugTraceEnabled()) {
				this.traceModule.miscDebugTrace(this
						+ " Park Dn Opened = " +numberOfParkDNsOpened);
			}
		} else if (this.traceModule.miscDebugTraceEnabled()) {
			this.traceModule
					.miscDebugTrace(this
							+ " Ignoring OpenParkDns because of null observer");
		}
	}

	public void CloseParkDns() {
		// Clears the stored observer before closing, even when enumeration fails.
		this.FeatureActivationUnRegistered = null;
		Enumeration enumeration = null;
		try {
			enumeration = EnumerateParkDns();
		} catch (Exception e) {
			if (this.traceModule.miscDebugTraceEnabled()) {
				this.traceModule
						.miscDebugTrace(this
								+ "Exception to enumerateParkDns in CloseParkDns "
								+ e);
			}
		}
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				ICCNLine line = (ICCNLine) enumeration.nextElement();
				if (line != null) {
					// A failing Close is traced, and closing continues with the next line.
					try {
						line.Close();
					} catch (Exception e) {
						if (this.traceModule.miscDebugTraceEnabled()) {
							this.traceModule
									.miscDebugTrace(this
											+ " Exception when closing ParkDN "
											+ e + line.getName() + ":"
											+ line.getPartition());
						}
					}
					if (this.traceModule.miscDebugTraceEnabled()) {
						this.traceModule.miscDebugTrace(this
								+ " Park Dn Closed = " + line.getName() + ":"
								+ line.getPartition());
					}
				}
			}
		}
	}

	/**
	 * Returns the park Line keys of GetLine. A null map means out of service.
	 */
	public Enumeration EnumerateParkDns() throws CCNException {
		if (this.GetLine == null) {
			throw new OutOfServiceException();
		}
		return this.GetLine.keys();
	}

	private void CtiControllable() throws CCNException {
		Hashtable newParkDNs = new Hashtable();
		// Cleared before any request, so if a request throws, the provider is left with no park
		// lines.
		this.GetLine.clear();
		ProviderGetMonitorDNInfoResponse ___providerGetMonitorDNInfoResponse = (ProviderGetMonitorDNInfoResponse) receiveResponse(
				sendRequest(new ProviderGetMonitorDNInfoRequest(
						getProviderId(), 0)),
				ProviderGetMonitorDNInfoResponse.class);
		try {
			GetMonitorDNFetchResponse getMonitorDNFetchResponse;
			// fetch the park DNs in batches until the server reports no more
			for (boolean more = true; more; more = getMonitorDNFetchResponse.more) {
				getMonitorDNFetchResponse = (GetMonitorDNFetchResponse) receiveResponse(
						sendRequest(new GetMonitorDNFetchRequest(
								getProviderId(),
								___providerGetMonitorDNInfoResponse.monitorDNenumerationHandle,
								100)),
						GetMonitorDNFetchResponse.class);
				if (getMonitorDNFetchResponse.dninfo != null) {
					if (this.traceModule.miscDebugTraceEnabled()) {
						this.traceModule.miscDebugTrace(this
								+ " creating Park DNs ="
								+ getMonitorDNFetchResponse.dninfo.length);
						for (int i = 0; i < getMonitorDNFetchResponse.dninfo.length; i++) {
							this.traceModule
									.miscDebugTrace(this
											+ "ParkDn ="
											+ getMonitorDNFetchResponse.dninfo[i].name);
						}
					}
					for (int i = 0; i < getMonitorDNFetchResponse.dninfo.length; i++) {
						DNInfo dnInfo = getMonitorDNFetchResponse.dninfo[i];
						newParkDNs.put(
								new PartitionDN(dnInfo.name, dnInfo.partition),
								dnInfo);
					}
				} else if (this.traceModule.miscDebugTraceEnabled()) {
					this.traceModule
							.miscDebugTrace(this
									+ " No Park DNs Created");
				}
			}
		} finally {
			receiveResponse(sendRequest(new GetMonitorDNCloseRequest(
					getProviderId(),
					___providerGetMonitorDNInfoResponse.monitorDNenumerationHandle)),
					GetMonitorDNCloseResponse.class);
		}
		// Lines are created only after the enumeration has been closed successfully.
		Enumeration parkDNs = newParkDNs.keys();
		// All park lines share this one device.
		Device ctiParkDevice = new Device(this, "CtiParkDevice", 0, false,
				false);
		while (parkDNs.hasMoreElements()) {
			PartitionDN parkDN = (PartitionDN) parkDNs.nextElement();
			String DN = parkDN.getDN();
			String partition = parkDN.getPartition();
			Line ctiParkDn = new Line(this, ctiParkDevice, DN, partition, false,
					true);
			// Keyed by Line so that EnumerateParkDns returns the lines themselves.
			this.GetLine.put(ctiParkDn, parkDN);
		}
	}

	/**
	 * Devices in the map that are missing from the contains list and were not created dynamically
	 * are stripped of control and lines.
	 */
	public final void refreshDeviceMap() {
		VectorLight deletedList = new VectorLight();
		// Read before any change so the trace reports the earlier count.
		int deviceCount = this.EnumerateParkDns.getDeviceCount();
		int contactCount = this.contains.size();
		// Works on a copy, so the device map is not changed while it is being walked.
		VectorLight copy = new VectorLight(this.EnumerateParkDns.getDevices());
		while (copy.size() > 0) {
			Device candidate = (Device) copy.firstElement();
			if ((!this.contains.contains(candidate.getName()))
					&& (!candidate.isCreatedDynamically())) {
				deletedList.addElement(candidate);
			}
			copy.removeElement(candidate);
		}
		int deletedCount = deletedList.size();
		Enumeration victims = deletedList.elements();
		while (victims.hasMoreElements()) {
			Device candidate = (Device) victims.nextElement();
			// Checked before the flag is cleared on the next line, because clearing it first would
			// hide the controlled state.
			if ((candidate.getDeviceControlFlag() & 1) == 1) {
				candidate.setControlled(false);
			}
			candidate.setDeviceControlFlag(0);
			candidate.updateLines(null, false);
			DeviceAdded(candidate.getName(), true,
					candidate.getDeviceControlFlag(), 0);
		}
		if (this.traceModule.ctiDebugTraceEnabled()) {
			this.traceModule.ctiDebugTrace(this + " updating device map:"
					+ " previous=" + deviceCount + " current=" + contactCount
					+ " removed=" + deletedCount);
		}
	}

	/**
	 * Returns the existing device with its lines updated, or creates and registers a new one.
	 */
	private Device DNDOption(DeviceInfo info, LineInfo[] lines,
			boolean remote_capable, int state, int resulting_event,
			boolean modify) throws Exception {
		String name = info.name;
		Device device = this.EnumerateParkDns.getDeviceByName(name);
		if (device == null) {
			try {
				// Only these device types are created as editable.
				boolean device_is_editable = info.type == 72
						|| info.type == 73 || info.type == 503;
				device = new Device(this, info.name, info.type,
						device_is_editable, this.ProviderInService,
						info.locale, info.isRestricted, info.protocol,
						info.altScript, info.dndOption, info.roleOverMode,
						info.ipAddressingMode, info.supportsFeature,
						info.isVisitingDevice, state, lines, modify);
			} catch (Exception e) {
				if (this.traceModule.ctiDebugTraceEnabled()) {
					this.traceModule
							.ctiDebugTrace(this
									+ " couldn't create device \""
									+ info.name
									+ "\", will omit it from Provider: "
									+ e.getMessage());
				}
			}
			this.EnumerateParkDns.addDevice(device);
			this.EnumerateLines.DeviceAdded(device, resulting_event);
		} else {
			// For a known device, only the lines are updated, and no DeviceAdded event is sent.
			device.updateLines(lines, modify);
		}
		return device;
	}
}
