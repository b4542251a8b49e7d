/*
 * Holds the identity of a call party: URL info, address, display names, locale, two presentation
 * flags, voice mailbox, number type and an optional bridge participant ID. Two constructors take
 * the values directly, the shorter one leaving the bridge ID null, and a third copies another
 * party info. equals and hashCode work over the same nine values and leave the bridge ID out, so
 * setting it never changes equality.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoPartyInfo;
import com.cisco.jtapi.extensions.CiscoUrlInfo;

import javax.telephony.Address;

public class CiscoPartyInfoImpl implements CiscoPartyInfo {
	Address address;
	CiscoUrlInfo urlInfo;
	String displayName;
	String unicodeDisplayName;
	int locale;
	boolean addressPI;
	boolean displayNamePI;
	String voiceMailbox;
	int numberType;
	String bridgeParticipantID;

	public CiscoPartyInfoImpl(CiscoUrlInfo urlInfo, Address address, String displayName, String unicodeDisplayName, int locale, boolean addressPI, boolean displayNamePI, String voiceMailbox, int numberType) {
		this.urlInfo = urlInfo;
		this.address = address;
		this.displayName = displayName;
		this.unicodeDisplayName = unicodeDisplayName;
		this.locale = locale;
		this.addressPI = addressPI;
		this.displayNamePI = displayNamePI;
		this.voiceMailbox = voiceMailbox;
		this.numberType = numberType;
		this.bridgeParticipantID = null;
	}

	/**
	 * Same as the nine-argument constructor, but also stores the bridge participant ID.
	 */
	public CiscoPartyInfoImpl(CiscoUrlInfo urlInfo, Address address, String displayName, String unicodeDisplayName, int locale, boolean addressPI, boolean displayNamePI, String voiceMailbox, int numberType, String bridgeParticipantID) { 
		this.urlInfo = urlInfo;
		this.address = address;
		this.displayName = displayName;
		this.unicodeDisplayName = unicodeDisplayName;
		this.locale = locale;
		this.addressPI = addressPI;
		this.displayNamePI = displayNamePI;
		this.voiceMailbox = voiceMailbox;
		this.numberType = numberType;
		this.bridgeParticipantID = bridgeParticipantID;
	}

	/**
	 * With a null argument every field keeps its default: null references, zero locale and number
	 * type, and false flags. A non-null argument must be a CiscoPartyInfoImpl, because the bridge
	 * ID is read through a cast.
	 */
	public CiscoPartyInfoImpl(CiscoPartyInfo partyInfo) {
		if (partyInfo != null) {
			this.urlInfo = partyInfo.getUrlInfo();
			this.address = partyInfo.getAddress();
			this.displayName = partyInfo.getDisplayName();
			this.unicodeDisplayName = partyInfo.getUnicodeDisplayName();
			this.locale = partyInfo.getlocale();
			this.addressPI = partyInfo.getAddressPI();
			this.displayNamePI = partyInfo.getDisplayNamePI();
			this.voiceMailbox = partyInfo.getVoiceMailbox();
			this.numberType = partyInfo.getNumberType();
			this.bridgeParticipantID = ((CiscoPartyInfoImpl) partyInfo).getBridgeParticipantID();
		}
	}

	public final CiscoUrlInfo getUrlInfo() {
		return this.urlInfo;
	}

	public final Address getAddress() {
		return this.address;
	}

	public final int getlocale() {
		return this.locale;
	}

	public final String getDisplayName() {
		return this.displayName;
	}

	public final String getUnicodeDisplayName() {
		return this.unicodeDisplayName;
	}

	public final boolean getAddressPI() {
		return this.addressPI;
	}

	public final boolean getDisplayNamePI() {
		return this.displayNamePI;
	}

	public final String getVoiceMailbox() {
		return this.voiceMailbox;
	}

	public final int getNumberType() {
		return this.numberType;
	}

	public final String getBridgeParticipantID() {
		return this.bridgeParticipantID;
	}

	/**
	 * This is the only setter; since equals and hashCode ignore the bridge ID, changing it keeps
	 * this object's hash stable in hashed collections.
	 */
	public final void setBridgeParticipantID(String bridgeParticipantID) {
		this.bridgeParticipantID = bridgeParticipantID;
	}

	/**
	 * Any CiscoPartyInfo can compare equal, not only this class. This object's urlInfo, address
	 * and three strings have equals called on them, so they must not be null here; the other
	 * side's values may be.
	 */
	public final boolean equals(Object obj) {
		boolean equal = false;
		if ((obj instanceof CiscoPartyInfo)) {
			CiscoPartyInfo otherInfo = (CiscoPartyInfo) obj;
			equal = (this.urlInfo.equals(otherInfo.getUrlInfo())) && (this.addressPI == otherInfo.getAddressPI()) && (this.displayNamePI == otherInfo.getDisplayNamePI()) && (this.address.equals(otherInfo.getAddress())) && (this.displayName.equals(otherInfo.getDisplayName())) && (this.locale == otherInfo.getlocale()) && (this.numberType == otherInfo.getNumberType()) && (this.unicodeDisplayName.equals(otherInfo.getUnicodeDisplayName())) && (this.voiceMailbox.equals(otherInfo.getVoiceMailbox()));
		}

		return equal;
	}

	/**
	 * Joins the URL host, port, transport, URL type and user, the flags, the address name and the
	 * remaining values into one string and hashes it. Host and port have no separator, so host h
	 * with port 5060 starts the string as h5060|. Null strings append as null, and flags append as
	 * true or false.
	 */
	public final int hashCode() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(this.urlInfo.getHost());
		buffer.append(this.urlInfo.getPort());

		buffer.append("|");
		buffer.append(this.urlInfo.getTransportType());

		buffer.append("|");
		buffer.append(this.urlInfo.getUrlType());

		buffer.append("|");
		buffer.append(this.urlInfo.getUser());

		buffer.append("|");
		buffer.append(this.addressPI);

		buffer.append("|");
		buffer.append(this.displayNamePI);

		buffer.append("|");
		buffer.append(this.address.getName());

		buffer.append("|");
		buffer.append(this.displayName);

		buffer.append("|");
		buffer.append(this.locale);

		buffer.append("|");
		buffer.append(this.numberType);

		buffer.append("|");
		buffer.append(this.unicodeDisplayName);

		buffer.append("|");
		buffer.append(this.voiceMailbox);

		return buffer.toString().hashCode();
	}
}
