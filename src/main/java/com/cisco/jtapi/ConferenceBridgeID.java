package com.cisco.jtapi;

/**
@description
This class has been defined to help obtain an unique identifier for
a conference bridge, since the directory number alone can not be used
to identify a conference chain uniquely.
Thread Safety : This object is not thread safe 
**/
public class ConferenceBridgeID {

    /**
     * secondaryId takes part in neither hashCode nor equals.
     */
    String primaryId = null;
    String secondaryId = null;
    String tertiaryId = null;
    /**
@description
ConferenceBridgeID Constructor - Default
**/
    ConferenceBridgeID() {

        primaryId = null;
        tertiaryId = null;

    }
/**
@description
 * Get the primaryId.
 * @return primaryId
 */
    private final String getPrimaryId() {
        return primaryId;
    }
/**
@description
 * Get the tertiaryId.
 * @return tertiaryId
 */
    private final String getTertiaryId() {
        return tertiaryId;
    }

/**
@description
The equals method compares the 2 cisco conference bridge
id's by comparing the primary id and the tertiary id.
A null tertiary id matches an empty one.
The secondary id is not compared.
**/
    public final boolean equals(Object x) {

        boolean ret = false;
        // The argument must be a non-null ConferenceBridgeID, because it is cast directly.
        ConferenceBridgeID Y = (ConferenceBridgeID) x;

        String yTer = Y.getTertiaryId();
        String yPrimary = Y.getPrimaryId();

        if (primaryId.equals(yPrimary)) {
            // A null tertiary id matches another null or an empty string. Two non-null ids must be
            // equal strings.
            if ((yTer == null) || (tertiaryId == null)) {
                if ((yTer == null) && (tertiaryId == null)) {
                    ret = true;
                } else {
                    if (tertiaryId == null) {
                        if (yTer.equals("")) {
                            ret = true;
                        }
                    } else if (yTer == null) {
                        if (tertiaryId.equals("")) {
                            ret = true;
                        }
                    }
                }
            } else {
                ret = tertiaryId.equals(yTer);
            }
        }

        return ret;
    }

/**
@description
 * For all the the <tt>Object</tt> classes that override
 * <tt>equals()</tt>, <tt>hashCode()</tt> must be overridden to maintain
 * the general contract for the <tt>hashCode()</tt> method, which
 * states that equal objects must have equal hash codes.
 *
 * @return hashcode value
 */
    public final int hashCode() {

        // A null tertiary id hashes as an empty one, as in equals. The secondary id is not used.
        // Example: primary "A" with tertiary null hashes the string "A::".
        String tempId = primaryId + "::" + (tertiaryId == null ? "" : tertiaryId);

        return tempId.hashCode();
    }
}
