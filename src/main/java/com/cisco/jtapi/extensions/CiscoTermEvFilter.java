package com.cisco.jtapi.extensions;

/**
 * This interface is for the definition of the Terminal
 * events filter. Basically, it represents mechanism
 * for enabling/disabling terminal events delivery.
 */
public interface CiscoTermEvFilter 
{
    /**
     *  Enables/disables TermDataEv: data received from phones.
     *
     * @param enabled enables/disables event delivery
     */
    void setDeviceDataEnabled(boolean enabled);

    /**
     * Returns the status of TermDataEv event delivery.
     *
     * @return true if event delivery is enabled
     */
    boolean getDeviceDataEnabled();

    /**
     * Enables/disables TermButtonPressedEv: button pressed event from the terminal
     *
     * @param enable enables/disables event delivery
     */
    void setButtonPressedEnabled(boolean enable);

    /**
     *  Returns the status of TermButtonPressedEv event delivery.
     *
     * @return true if event delivery is enabled
     */
    boolean getButtonPressedEnabled();

    /**
     *  Enables/disables TermRTPStartedEv, TermRTPStoppedEv: RTP streaming
     *  events
     *
     * @param enable enables/disables event delivery
     */
    void setRTPEventsEnabled(boolean enable);

    /**
     * Returns the status of TermRTPS* event delivery.
     *
     * @return true if event delivery is enabled
     */
    boolean getRTPEventsEnabled();

    /**
     * Enables/disables TermSnapshot* events: snapshot started and completed
     *
     * @param enable enables/disables event delivery
     */
    void setSnapshotEnabled(boolean enable);

    /**
     * Returns the status of TermSnapshot* event delivery.
     *
     * @return true if event delivery is enabled
     */
    boolean getSnapshotEnabled();

    /**
     * Enables/disables TermRTPDigitPressedEv and TermRTPDigitReleasedEv
     *
     * @param enable enables/disables event delivery
     */
    void setRTPKeyEventsEnabled(boolean enable);

    /**
     * Returns the status of TermRTPDigitPressedEv and TermRTPDigitReleasedEv event delivery.
     *
     * @return true if event delivery is enabled
     */
    boolean getRTPKeyEventsEnabled();

    /**
     * Each get method below reports whether the matching device-state event is delivered. Each one
     * pairs with the set method of the same name.
     */
    boolean getDeviceStateActiveEvFilter();

    boolean getDeviceStateHeldEvFilter();

    boolean getDeviceStateAlertingEvFilter();

    boolean getDeviceStateIdleEvFilter();

    /**
     * Passing true lets CiscoTermDeviceStateActiveEv through to listeners, and passing false stops
     * it.
     */
    void setDeviceStateActiveEvFilter(boolean b);

    void setDeviceStateHeldEvFilter(boolean b);

    void setDeviceStateAlertingEvFilter(boolean b);

    void setDeviceStateIdleEvFilter(boolean b);

    boolean getDeviceStateWhisperEvFilter();

    /**
     * Governs CiscoTermDNDStatusChangedEv, which is a separate setting from the DND option filter.
     */
    boolean getDNDChangedEvFilter();

    void setDNDChangedEvFilter(boolean b);

    void setDeviceStateWhisperEvFilter(boolean b);

    /**
     * Governs CiscoTermDNDOptionChangedEv.
     */
    boolean getDNDOptionChangedEvFilter();

    void setDNDOptionChangedEvFilter(boolean b);

    boolean getMultiMediaStreamsInfoEvFilter();

    void setMultiMediaStreamsInfoEvFilter(boolean b);

    /**
     * Governs CiscoTermHuntLogStatusChangedEv.
     */
    boolean getHuntLogStatusChangedEvFilter();

    void setHuntLogStatusChangedEvFilter(boolean b);
}
