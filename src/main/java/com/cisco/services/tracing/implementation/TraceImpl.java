package com.cisco.services.tracing.implementation;

import com.cisco.services.tracing.Trace;

public abstract class TraceImpl implements Trace {
    private final TraceManagerImpl manager;
    private final int type;
    private final String subFacility;
    /**
     * Mnemonic used by println(String); setDefaultMnemonic(null) makes those lines omit the
     * mnemonic segment.
     */
    private String defaultMnemonic = "UNK";
    private final int length = 128; // initial StringBuffer capacity

    /**
     * Package-private constructor for extensions of this class
     * @param manager the parent TraceManager for this Trace
     * @param subFacility the string name of this trace (e.g. to determine the Unit this Trace belongs to)
     * @param type the verbosity level of this Trace
     */
    TraceImpl(TraceManagerImpl manager, String subFacility, int type) {
        this.manager = manager;
        this.subFacility = subFacility;
        this.type = type;
    }

    /**
     * Package-private constructor for extensions of this class
     * @param manager the parent TraceManager for this Trace
     * @param type the verbosity level of this Trace
     */
    TraceImpl(TraceManagerImpl manager, int type) {
        this(manager, null, type);
    }

    /**
     * Format a message, preceded by the manager's timestamp.
     * Format is %name-[subFacility]-type-[mnemonic]:message.
     * If either subFacility or mnemonic is null, then they are omitted, along with the preceding dash
     * @param mnemonic name of the Trace
     * @param text message text to be traced
     * @return the formatted line
     */
    final String formatMessage(String mnemonic, String text) {
        // Sized for the fixed prefix plus the text. For example, a 40-character text gives 168, so
        // appending usually needs no regrowth.
        int capacity = 128;
        if (text != null)
            capacity += text.length();

        StringBuffer buffer = new StringBuffer(capacity);

        // The timestamp comes first and may append nothing when disabled; the following space is
        // written either way.
        manager.appendTimestamp(buffer);
        buffer.append(' ');
        buffer.append('%');
        buffer.append(manager.getName());
        buffer.append('-');
        if (subFacility != null) {
            buffer.append(subFacility);
            buffer.append('-');
        }
        // The numeric level is appended here, not getName(). For example, manager "CTI",
        // subfacility "NET", type 3 and mnemonic "UNK" give "%CTI-NET-3-UNK:text".
        buffer.append(type);
        if (mnemonic != null) {
            buffer.append('-');
            buffer.append(mnemonic);
        }
        buffer.append(':');
        // A null text is appended as the literal "null".
        buffer.append(text);
        return buffer.toString();
    }

    /**
     * @see Trace#println(String)
     */
    public final void println(String text) {
        println(defaultMnemonic, text);
    }

    /**
     * @see Trace#println(String, String)
     */
    public final void println(String mnemonic, String text) {
        // The level check runs before formatting, so a disabled trace skips the timestamp and
        // string building.
        if (isEnabled()) {
            manager.writeLine(formatMessage(mnemonic, text), type);
        }
    }

    /**
     * @see Trace#println(Object)
     */
    public final void println(Object object) {
        // String.valueOf() is called before the enabled check; a null object is traced as
        // the literal "null".
        println(String.valueOf(object));
    }

    /**
     * @see Trace#println(String, Object)
     */
    public final void println(String mnemonic, Object object) {
        println(mnemonic, object.toString());
    }

    /**
     * @see Trace#getName()
     */
    public final String getName() {
        String name;
        // The level numbers 0 to 7 map to the syslog severity names. Any other value reports as
        // INFORMATIONAL while formatted lines still show the raw number.
        switch (type) {
        case 0:
            name = "EMERGENCIES";
            break;

        case 1:
            name = "ALERTS";
            break;

        case 2:
            name = "CRITICAL";
            break;

        case 3:
            name = "ERROR";
            break;

        case 4:
            name = "WARNING";
            break;

        case 5:
            name = "NOTIFICATION";
            break;

        case 6:
            name = "INFORMATIONAL";
            break;

        case 7:
            name = "DEBUGGING";
            break;
            
        default:
            name = "INFORMATIONAL";
        }
        return name;
    }

    /**
     * @param defaultMnemonic The defaultMnemonic to set.
     */
    public final void setDefaultMnemonic(String defaultMnemonic) {
        this.defaultMnemonic = defaultMnemonic;
    }

    /**
     * Is the trace manager enabled?
     * @return true if parent trace manager is enabled, false otherwise
     */
    final boolean isManagerEnabled() {
        return manager.isWriterEnabled();
    }

    /**
     * Get type of this trace
     * @return the verbosity level of this trace
     */
    public int getType() {
        return type;
    }

    public String getSubFacility() {
        return subFacility;
    }
}
