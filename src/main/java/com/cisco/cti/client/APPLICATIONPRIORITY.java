package com.cisco.cti.client;

/**
 * Interface fields are implicitly public, static and final; values run from 1 (lowest) to 3
 * (highest).
 */
public interface APPLICATIONPRIORITY
{
    //  Defines the static application priorities
    static final int LOWEST     = 1;
    static final int NORMAL     = 2;
    static final int HIGHEST    = 3;
}
