package com.cisco.cti.client;

/**
 * Holds values for different reasons of unregistration from FeatureActivationManager.
 */
public class FeatureActivationUnregReason
{
    /* No error */
    public static final int REGISTER_FEAT_ACT_NO_ERROR               = 0;

    /* The table used to hold registered feature activation managers is full. */
    public static final int REGISTER_FEAT_ACT_TABLE_FULL             = 1;

    /* The selected feature activation manager is unknown to CallManager. */
    public static final int REGISTER_FEAT_ACT_UNKNOWN_MANAGER        = 2;

    /* The feature activation manager is already registered. */
    public static final int REGISTER_FEAT_ACT_ALREADY_REGISTERED     = 3;

    /* Feature Activation App Id is unrecognized server side. */
    public static final int REGISTER_FEAT_ACT_UNRECOGNIZED_MANAGER   = 4;
}
