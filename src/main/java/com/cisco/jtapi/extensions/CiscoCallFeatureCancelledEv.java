package com.cisco.jtapi.extensions;

public interface CiscoCallFeatureCancelledEv extends CiscoCallEv {

	/**
	 * Event identifier; it has to stay distinct from the other event ID constants in this package.
	 */
	public static final int ID = 1073754130;

	/**
	 * Returns the consult call made by the ConsultCall feature that was
	 * cancelled, if one is present.
	 * 
	 * @return CiscoCall object
	 * 
	 */
	public CiscoCall getConsultCall();

}
