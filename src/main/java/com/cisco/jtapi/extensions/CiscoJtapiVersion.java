package com.cisco.jtapi.extensions;

import com.cisco.cti.util.Version;

/**
 * CiscoJtapiVersion specifies the version of Cisco JTAPI implementation.
 * 
 */

public class CiscoJtapiVersion 
{
    /**
     * Each CiscoJtapiVersion holds its own Version object, and every getter below delegates to it,
     * so these values are only as current as that object.
     */
    Version version = new Version();

    /**
     * Gets the major version of the release.
     */
    public final int getMajorVersion() 
    {
        return version.getMajorVersion();
    }
  
    /**
     * Gets the minor version of the release
     */
    public final int getMinorVersion() 
    {
        return version.getMinorVersion();
    }

    /**
     * Gets the revision number of the release
     */
    public final int getRevisionNumber() 
    {
        return version.getRevisionNumber();
    }

    /**
     * Gets the build number of the release
     */
    public final int getBuildNumber() 
    {
        return version.getBuildNumber();
    }

    /**
     * Gets the extended build number of the release
     */
    public final int getExtendedBuildNumber() 
    {
        return version.getExtendedBuildNumber();
    }

    /**
     * Gets the description of the release.
     */
    public final String getBuildDescription() 
    {
        return version.getBuildDescription();
    }

    /**
     * Gets the full version of the release, prefixed with a label.
     */
    public final String toString() 
    {
        // The fixed label is prepended to the full version text from Version, so any code parsing
        // toString output must skip it; getVersion returns the version without the label.
        return "Cisco Jtapi version " + version.toString();
    }

    /**
     * Gets this Cisco JTAPI Version.
     */
    public final String getVersion() 
    {
        return version.getVersion();
    }
}
