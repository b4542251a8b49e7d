/*
 * Accepts only subdirectories named as the prefix, then the separator, then at least one more
 * character; resolveDirectory lists these to find the highest numbered sibling.
 */
package com.cisco.services.tracing;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class is used to search for matching subdirectories
 * in the baseDirectory
 */
class LogFileTraceWriter$MySearch implements FilenameFilter
{
    String prefix;

    public LogFileTraceWriter$MySearch( LogFileTraceWriter writer, String prefix )
    {
        this.prefix = prefix;
    }

    public final boolean accept(File dir, String name)
    {
        if( ((new File(dir, name)).isDirectory()) &&
                (name.startsWith(this.prefix)) &&
                (name.length() > this.prefix.length() + 1) )
        {
            // With prefix "traces", "traces_3" passes, while "traces_" fails the length check and
            // "tracesX3" fails here.
            return name.charAt(this.prefix.length()) == LogFileTraceWriter.DIR_BASE_NAME_NUM_SEPERATOR;
        }
        else
        {
            return false;
        }
    }
}
