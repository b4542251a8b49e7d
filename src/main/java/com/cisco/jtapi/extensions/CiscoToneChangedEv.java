package com.cisco.jtapi.extensions;

/**
 * This event indicates that a tone has been generated during a <I>Call</I>. A single
 * tone value is returned for each event.
 *
 * @see Call
 */
public interface CiscoToneChangedEv extends CiscoCallEv {
    /**
     * Event id. getWhichCodeRequired is meaningful only together with the FAC and CMC constants
     * below.
     */
    public static final int ID = 1073754119;
    /**
     * Indicates this tone was played because FAC required. 
     *
     * @see #getWhichCodeRequired
     */
    static public final int FAC_REQUIRED = 0;
    
    /**
     * Indicates this tone was played because CMC required. 
     *
     * @see #getWhichCodeRequired
     */
    static public final int CMC_REQUIRED = 1;
    
    /**
     * Indicates this tone was played because FAC/CMC required. 
     *
     *@see #getWhichCodeRequired
     */
    static public final int FAC_CMC_REQUIRED = 2;
    
    /**
     * @return a tone constant, such as those defined in <I>CiscoTone</I>.
     * @see CiscoTone 
     */
    int getTone();

    /**
     * @return returns information about what type of Code was required 
     * in order to play this tone.
     * 
     * @see #FAC_REQUIRED
     * @see #CMC_REQUIRED
     * @see #FAC_CMC_REQUIRED
     * 
     */
    int getWhichCodeRequired();
}
