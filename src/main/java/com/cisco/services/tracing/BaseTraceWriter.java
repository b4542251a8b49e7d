package com.cisco.services.tracing;

import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;

/**
 * BaseTraceWriter - a simple base implementation for basic TraceWriters.
 */
public abstract class BaseTraceWriter
    implements TraceWriter
{
    private final String traceName;
    private final String description;
    private int messageIndex = 0;
    /**
     * Bit i set means severity i is enabled. Only bits 0–7 are ever set.
     */
    private int levelMask = 0;
    private boolean open = true;

    /**
     * Construct a BaseTraceWriter.
     */
    protected BaseTraceWriter(String name, String desc)
    {
        // The mask stays 0 here, so nothing is printed until setTraceLevels is called.
        traceName = name;
        description = desc;
    }

    /**
     * Construct a BaseTraceWriter.
     */
    protected BaseTraceWriter(int severEnabled, String name, String desc)
    {
        traceName = name;
        description = desc;

        // compute the mask
        if (severEnabled > 7) severEnabled = 7;
        else if (severEnabled < 0) severEnabled = 0;

        // Enables every severity up to the limit. For example, 3 sets bits 0–3, giving mask 15.
        for (int i = 0; i <= severEnabled; i++)
        {
            levelMask |= (1 << i);
        }
    }

    /**
     * Construct a BaseTraceWriter.
     */
    protected BaseTraceWriter(int severitiesEnabled[], String name, String desc)
    {
        traceName = name;
        description = desc;
        setTraceLevels(severitiesEnabled);
    }

    /**
    * println - prints a message at the specified trace level. Levels allow
    * filtering of messages: only messages of enabled severities are printed.
    *
    * @param message the message to be printed
    * @param severity the severity of this message
    */
    public final void println(String message, int severity)
    {
        // Java uses only the low 5 bits of a shift count. So severity 32 tests the same bit as 0.
        // Negative values and values 8–31 are always filtered out. The index only advances for
        // messages that pass the filter.
        if (open && ((levelMask & (1 << severity)) > 0))
            doPrintln(message, messageIndex++);
    }

    /** Provided by derived classes */
    protected abstract void doPrintln(String message, int messageIndex);

    /**
     * closes the TraceWriter
     */
    public final void close()
    {
        if (open)
        {
            try
            {
                doClose();
            }
            finally
            {
                // Cleared even if doClose throws, so doClose runs at most once and later
                // println/flush calls do nothing.
                open = false;
            }
        }
    }

    /** Override if desired */
    protected void doClose()
    {
    }

    /**
     * flushes buffered data in the TraceWriter
     */
    public final void flush()
    {
        if (open)
            doFlush();
    }

    /** Override if desired */
    protected void doFlush()
    {
    }

/**
     * Returns String representation of Trace
     */
    public final String toString()
    {
        return getName() + ": " + getDescription();
    }

    /**
     * getName - returns the name of the Trace
     *
     * @returns the "name" of the trace
     */
    public final String getName()
    {
        return traceName;
    }

    /**
     * getDescription - returns the description string of the Trace
     *
     * @returns the description string of the trace
     */
    public final String getDescription()
    {
        return description;
    }

    /** Always true for this implementation */
    public boolean getEnabled()
    {
        return true;
    }

    /**
     * setTraceLevels - enables additional filtering levels of this TraceWriter.
     * @param levels the levels to enable
     */
    public final void setTraceLevels(int levels[])
    {
        if (levels != null)
        {
            for (int i = 0; i < levels.length; i++)
            {
                // Values outside 0–7 are ignored. This method only adds levels and never clears
                // them.
                if ((levels[i] >= 0) && (levels[i] <= 7))
                {
                    levelMask |= (1 << levels[i]);
                }
            }
        }
    }

    /**
     * getTraceLevels - gets the enabled filtering levels of this TraceWriter.
     * @return array of enabled levels
     */
    public final int[] getTraceLevels()
    {
        int[] levels = null;
        VectorLight tempLevels = new VectorLight();

        Integer tempInt;

        // Returns the levels in ascending order. For example, mask 5 gives {0, 2}.
        for (int i = 0; i <= 7; i++)
        {
            if ((levelMask & (1 << i)) > 0)
            {
                tempInt = new Integer(i);
                tempLevels.addElement(tempInt);
            }
        }

        // create an array of ints
        levels = new int[tempLevels.size()];
        Iterator it = tempLevels.elements();
        int count = 0;

        while (it.isValid())
        {
            levels[count] = ((Integer) it.nextElement()).intValue();
            count++;
        }

        return levels;
    }

}
