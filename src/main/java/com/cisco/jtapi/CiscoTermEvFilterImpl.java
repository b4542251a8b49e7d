/*
 * Holds fourteen boolean switches that decide which terminal events and data are turned on. All
 * start false except rtpEventsEnabled, which starts true. copyFrom overwrites every switch from
 * another filter, cloneFilter builds a fresh filter and fills it through copyFrom, and equals
 * compares the same fourteen switches one by one. Each getter and setter reads or writes one field
 * directly, with no checks and no side effects, so a filter is plain mutable state that callers
 * must copy if they want to keep a snapshot.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermEvFilter;

public class CiscoTermEvFilterImpl
        implements CiscoTermEvFilter {

    private boolean deviceStateActiveEvFilter = false;

    private boolean deviceStateHeldEvFilter = false;

    private boolean deviceStateAlertingEvFilter = false;

    private boolean deviceStateIdleEvFilter = false;

    /**
     * The only switch that is on by default, so a new filter already equals any filter with RTP
     * events on and everything else off.
     */
    private boolean rtpEventsEnabled = true;

    private boolean snapshotEnabled = false;

    private boolean rtpKeyEventsEnabled = false;

    private boolean deviceDataEnabled = false;

    private boolean buttonPressedEnabled = false;

    private boolean deviceStateWhisperEvFilter = false;

    private boolean dndChangedEvFilter = false;

    private boolean dndOptionChangedEvFilter = false;

    private boolean multiMediaStreamsInfoEvFilter = false;

    private boolean huntLogStatusChangedEvFilter = false;

    /**
     * Leaves every field at its declared default; callers then adjust switches through the
     * setters.
     */
    public CiscoTermEvFilterImpl() {
    }

    /**
     * Overwrites all fourteen fields, so nothing from the previous state survives, and a null
     * argument throws NullPointerException at the first getter call.
     */
    final void copyFrom(CiscoTermEvFilter ciscotermevfilter) {
        deviceDataEnabled = ciscotermevfilter.getDeviceDataEnabled();
        buttonPressedEnabled = ciscotermevfilter.getButtonPressedEnabled();
        rtpEventsEnabled = ciscotermevfilter.getRTPEventsEnabled();
        snapshotEnabled = ciscotermevfilter.getSnapshotEnabled();
        rtpKeyEventsEnabled = ciscotermevfilter.getRTPKeyEventsEnabled();
        deviceStateActiveEvFilter = ciscotermevfilter.getDeviceStateActiveEvFilter();
        deviceStateHeldEvFilter = ciscotermevfilter.getDeviceStateHeldEvFilter();
        deviceStateAlertingEvFilter = ciscotermevfilter.getDeviceStateAlertingEvFilter();
        deviceStateIdleEvFilter = ciscotermevfilter.getDeviceStateIdleEvFilter();
        deviceStateWhisperEvFilter = ciscotermevfilter.getDeviceStateWhisperEvFilter();
        dndChangedEvFilter = ciscotermevfilter.getDNDChangedEvFilter();
        dndOptionChangedEvFilter = ciscotermevfilter.getDNDOptionChangedEvFilter();
        multiMediaStreamsInfoEvFilter = ciscotermevfilter.getMultiMediaStreamsInfoEvFilter();
        huntLogStatusChangedEvFilter = ciscotermevfilter.getHuntLogStatusChangedEvFilter();
    }

    /**
     * The copy is independent: since every field is a boolean, later setter calls on either filter
     * do not affect the other. For example, a filter with snapshot on gives a clone with snapshot
     * on, and turning it off on the clone leaves the source unchanged.
     */
    public final CiscoTermEvFilterImpl cloneFilter() {
        CiscoTermEvFilterImpl cloneFilter = new CiscoTermEvFilterImpl();
        cloneFilter.copyFrom(this);
        return cloneFilter;
    }

    /**
     * Takes a CiscoTermEvFilter rather than Object, so it overloads Object.equals; calls through
     * an Object reference, as in hash-based collections, fall back to identity.
     */
    public final boolean equals(CiscoTermEvFilter ciscotermevfilter) {
        // Null never matches, and the chain returns false at the first switch that differs; two
        // new filters pass every check and give true.
        if (ciscotermevfilter == null) {
            return false;
        } else if (deviceDataEnabled != ciscotermevfilter.getDeviceDataEnabled()) {
            return false;
        } else if (buttonPressedEnabled != ciscotermevfilter.getButtonPressedEnabled()) {
            return false;
        } else if (rtpEventsEnabled != ciscotermevfilter.getRTPEventsEnabled()) {
            return false;
        } else if (rtpKeyEventsEnabled != ciscotermevfilter.getRTPKeyEventsEnabled()) {
            return false;
        } else if (snapshotEnabled != ciscotermevfilter.getSnapshotEnabled()) {
            // If one filter has snapshot on and the other does not, the chain stops here with
            // false even when all later switches agree.
            return false;
        } else if (deviceStateActiveEvFilter != ciscotermevfilter.getDeviceStateActiveEvFilter()) {
            return false;
        } else if (deviceStateHeldEvFilter != ciscotermevfilter.getDeviceStateHeldEvFilter()) {
            return false;
        } else if (deviceStateAlertingEvFilter != ciscotermevfilter.getDeviceStateAlertingEvFilter()) {
            return false;
        } else if (deviceStateIdleEvFilter != ciscotermevfilter.getDeviceStateIdleEvFilter()) {
            return false;
        } else if (deviceStateWhisperEvFilter != ciscotermevfilter.getDeviceStateWhisperEvFilter()) {
            return false;
        } else if (dndChangedEvFilter != ciscotermevfilter.getDNDChangedEvFilter()) {
            return false;
        } else if (dndOptionChangedEvFilter != ciscotermevfilter.getDNDOptionChangedEvFilter()) {
            return false;
        } else if (multiMediaStreamsInfoEvFilter != ciscotermevfilter.getMultiMediaStreamsInfoEvFilter()) {
            return false;
        } else if (huntLogStatusChangedEvFilter != ciscotermevfilter.getHuntLogStatusChangedEvFilter()) {
            return false;
        } else {
            // Reached only when all fourteen switches match.
            return true;
        }
    }

    public final boolean getDeviceDataEnabled() {
        return deviceDataEnabled;
    }

    public final boolean getButtonPressedEnabled() {
        return buttonPressedEnabled;
    }

    public final boolean getRTPEventsEnabled() {
        return rtpEventsEnabled;
    }

    public final boolean getSnapshotEnabled() {
        return snapshotEnabled;
    }

    public final boolean getRTPKeyEventsEnabled() {
        return rtpKeyEventsEnabled;
    }

    public final boolean getDeviceStateActiveEvFilter() {
        return deviceStateActiveEvFilter;
    }

    public final boolean getDeviceStateHeldEvFilter() {
        return deviceStateHeldEvFilter;
    }

    public final boolean getDeviceStateAlertingEvFilter() {
        return deviceStateAlertingEvFilter;
    }

    public final boolean getDeviceStateIdleEvFilter() {
        return deviceStateIdleEvFilter;
    }

    /**
     * Like every setter here, stores the flag directly with no validation and no notification of
     * anyone using the filter.
     */
    public final void setDeviceDataEnabled(boolean flag) {
        deviceDataEnabled = flag;
    }

    public final void setButtonPressedEnabled(boolean flag) {
        buttonPressedEnabled = flag;
    }

    public final void setRTPEventsEnabled(boolean flag) {
        rtpEventsEnabled = flag;
    }

    public final void setSnapshotEnabled(boolean flag) {
        snapshotEnabled = flag;
    }

    public final void setRTPKeyEventsEnabled(boolean flag) {
        rtpKeyEventsEnabled = flag;
    }

    public final void setDeviceStateActiveEvFilter(boolean flag) {
        deviceStateActiveEvFilter = flag;
    }

    public final void setDeviceStateHeldEvFilter(boolean flag) {
        deviceStateHeldEvFilter = flag;
    }

    public final void setDeviceStateAlertingEvFilter(boolean flag) {
        deviceStateAlertingEvFilter = flag;
    }

    public final void setDeviceStateIdleEvFilter(boolean flag) {
        deviceStateIdleEvFilter = flag;
    }

    /**
     * The whisper, do-not-disturb, multimedia and hunt-log switches sit below the first group but
     * follow the same plain get and set pattern and take part in copyFrom and equals.
     */
    public final boolean getDeviceStateWhisperEvFilter() {
        return deviceStateWhisperEvFilter;
    }

    public final void setDeviceStateWhisperEvFilter(boolean flag) {
        deviceStateWhisperEvFilter = flag;
    }

    public final boolean getDNDChangedEvFilter() {
        return dndChangedEvFilter;
    }

    public final void setDNDChangedEvFilter(boolean flag) {
        dndChangedEvFilter = flag;
    }

    public final boolean getDNDOptionChangedEvFilter() {
        return dndOptionChangedEvFilter;
    }

    public final void setDNDOptionChangedEvFilter(boolean flag) {
        dndOptionChangedEvFilter = flag;
    }

    public final boolean getMultiMediaStreamsInfoEvFilter() {
        return multiMediaStreamsInfoEvFilter;
    }

    public final void setMultiMediaStreamsInfoEvFilter(boolean flag) {
        multiMediaStreamsInfoEvFilter = flag;
    }

    public final boolean getHuntLogStatusChangedEvFilter() {
        return huntLogStatusChangedEvFilter;
    }

    public final void setHuntLogStatusChangedEvFilter(boolean flag) {
        huntLogStatusChangedEvFilter = flag;
    }
}
