/*
 * Defines int tags for a call's feature type, with NoFeatureCall as 0.
 */
package com.cisco.cti.client;

public interface CTIFEATURECALLTYPE {

    static final int NoFeatureCall = 0;
    static final int AdHocConferenceCall = 1;
    static final int BargeCall = 2;
    static final int BargedCall = 4;
    static final int facCmc = 121;
}
