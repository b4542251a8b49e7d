/*
 * Getter and setter pairs, each reading or writing one boolean flag per address event kind; an
 * instance is passed to CiscoAddress.setFilter and read back with getFilter, and each setter takes
 * true or false to turn its flag on or off.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrEvFilter {
    boolean getCiscoAddrParkStatusEvFilter();
    void setCiscoAddrParkStatusEvFilter(boolean enabled);

    boolean getCiscoAddrIntercomInfoChangedEvFilter();
    void setCiscoAddrIntercomInfoChangedEvFilter(boolean enabled);

    boolean getCiscoAddrIntercomInfoRestorationFailedEvFilter();
    void setCiscoAddrIntercomInfoRestorationFailedEvFilter(boolean enabled);

    boolean getCiscoAddrRecordingConfigChangedEvFilter();
    void setCiscoAddrRecordingConfigChangedEvFilter(boolean enabled);

    boolean getCiscoAddrPickupGroupChangedEvFilter();
    void setCiscoAddrPickupGroupChangedEvFilter(boolean enabled);

    boolean getCiscoAddrMonitoringTerminatedEvFilter();
    void setCiscoAddrMonitoringTerminatedEvFilter(boolean enabled);

    /**
     * In this last pair the setter is declared before the getter; order has no effect in an
     * interface.
     */
    void setCiscoAddrVoiceMailPilotChangedEvFilter(boolean enabled);
    boolean getCiscoAddrVoiceMailPilotChangedEvFilter();
}
