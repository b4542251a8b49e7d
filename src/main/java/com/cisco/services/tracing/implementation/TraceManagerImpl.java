/*
 * Creates and caches the trace objects handed out by one named manager, keeping conditional and
 * unconditional traces apart, and records a list of sub-facility names. Traces call back into this
 * class: isWriterEnabled for their enabled check, appendTimestamp and getName while formatting a
 * line, and writeLine to pass the finished line and its type to the current TraceWriterManager.
 * The static block works out the time zone label once per class load, and every timestamp reuses
 * it.
 */
package com.cisco.services.tracing.implementation;

import com.cisco.cti.util.VectorLight;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceManager;
import com.cisco.services.tracing.TraceWriterManager;
import com.cisco.services.tracing.UnconditionalTrace;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class TraceManagerImpl implements TraceManager {
    /**
     * Read on each isWriterEnabled and writeLine call, so swapping it with setTraceWriterManager
     * redirects all existing traces at once. It must be non-null before any trace checks isEnabled
     * or writes.
     */
    private TraceWriterManager writerManager;
    /**
     * Cached calendar that appendTimestamp reuses while the clock still reads the same millisecond
     * as the calendar's time.
     */
    private GregorianCalendar calendar = new GregorianCalendar();
    private boolean timestampEnabled;
    private final String name;
    /**
     * Keyed by traceKey. Unconditional traces use a list wrapping that key, so they never share a
     * key with a conditional trace of the same subfacility and type.
     */
    private final Hashtable traces = new Hashtable();
    /**
     * Only records names. Trace lookup never consults it, so a trace can be created for a
     * sub-facility that was never added here.
     */
    private final VectorLight subFacilities = new VectorLight();

    private static final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
    /**
     * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11.
     */
    private static final String[] shortMonths = dateFormatSymbols.getShortMonths();
    /**
     * Assigned once in the static block and never updated afterwards, even if the default time
     * zone changes later.
     */
    private static String timeZoneName;

    /**
     * Construct a TraceManager-implementation object.
     * 
     * @param name
     *            the name of the TraceManager
     * @param subFacilities
     *            optional list of pre-defined sub-facilities
     * @param manager
     *            the TraceWriterManager to write to
     */
    public TraceManagerImpl(String name, String[] subFacilities, TraceWriterManager manager) {
        this.name = name;
        if (subFacilities != null)
            for (int i = 0; i < subFacilities.length; ++i) {
                this.subFacilities.addElement(subFacilities[i]);
            }
        this.writerManager = manager;
        timestampEnabled = true; // default: time stamp enabled
    }

    /**
     * Construct a TraceManager-implementation object.
     * 
     * @param name
     *            the name of the TraceManager
     * @param manager
     *            the TraceWriterManager to write to
     */
    public TraceManagerImpl(String name, TraceWriterManager manager) {
        this(name, null, manager);
    }

    /**
     * @see TraceManager#getConditionalTrace(int)
     */
    public final ConditionalTrace getConditionalTrace(int type) {
        return getConditionalTrace(null, type);
    }

    /**
     * @see TraceManager#getConditionalTrace(java.lang.String, int)
     */
    public final ConditionalTrace getConditionalTrace(String subFacility, int type) {
        ConditionalTrace trace = null;

        // Example: ("CALL", 3) gives the String "CALL_3", while (null, 3) gives the Integer 3, so
        // a null sub-facility never matches a String key.
        Object key = traceKey(subFacility, type);
        trace = (ConditionalTrace) traces.get(key);
        // Created only on the first request. Later calls return the same instance, so enable() and
        // disable() state carries over between lookups.
        if (trace == null) {
            if (subFacility != null)
                trace = new ConditionalTraceImpl(this, subFacility, type);
            else
                trace = new ConditionalTraceImpl(this, type);
            traces.put(key, trace);
        }
        return trace;
    }

    public final UnconditionalTrace getUnconditionalTrace(int type) {
        return getUnconditionalTrace(null, type);
    }

    public final UnconditionalTrace getUnconditionalTrace(String subFacility, int type) {
        UnconditionalTrace trace = null;

        // List.equals compares elements, so two wrapper lists built from equal keys are equal, and
        // repeated calls find the cached unconditional trace.
        Object key = Collections.singletonList(traceKey(subFacility, type));
        trace = (UnconditionalTrace) traces.get(key);
        if (trace == null) {
            if (subFacility != null)
                trace = new UnconditionalTraceImpl(this, subFacility, type);
            else
                trace = new UnconditionalTraceImpl(this, type);
            traces.put(key, trace);
        }
        return trace;
    }

    private static Object traceKey(String subFacility, int type) {
        return (subFacility != null ? new StringBuffer().append(subFacility).append("_").append(type).toString()
                : new Integer(type));
    }

    /**
     * @see com.cisco.services.tracing.TraceManager #getTraceWriterManager()
     */
    public final TraceWriterManager getTraceWriterManager() {
        return writerManager;
    }

    /**
     * @see com.cisco.services.tracing.TraceManager #setTraceWriterManager()
     */
    public final void setTraceWriterManager(TraceWriterManager manager) {
        writerManager = manager;
    }

    /**
     * Not supported; does nothing.
     */
    public final void removeTrace(Trace trace) {
    }

    /**
     * @return snapshot of current set of Traces
     * @see com.cisco.services.tracing.TraceManager#getTraces()
     */
    public final Enumeration getTraces() {
        // Yields both conditional and unconditional traces, in Hashtable order.
        return traces.elements();
    }

    /**
     * @see com.cisco.services.tracing.TraceManager#enableAll()
     */
    public final void enableAll() {
        // Reaches only traces that already exist. A conditional trace created after disableAll
        // still starts enabled, because the constructor used in getConditionalTrace defaults to
        // true.
        Enumeration keys = traces.elements();
        while (keys.hasMoreElements()) {
            Object o = keys.nextElement();
            // Unconditional traces have no flag of their own and are skipped. They follow only the
            // writer manager's state.
            if (o instanceof ConditionalTrace) {
                ((ConditionalTrace) o).enable();
            }
        }
    }

    /**
     * @see com.cisco.services.tracing.TraceManager#disableAll()
     */
    public final void disableAll() {
        Enumeration keys = traces.elements();
        while (keys.hasMoreElements()) {
            Object o = keys.nextElement();
            if (o instanceof ConditionalTrace) {
                ((ConditionalTrace) o).disable();
            }
        }
    }

    /**
     * @see com.cisco.services.tracing.TraceManager#getName()
     */
    public final String getName() {
        return name;
    }

    /**
     * @see com.cisco.services.tracing.TraceManager#enableTimeStamp()
     */
    public final void enableTimeStamp() {
        timestampEnabled = true;
    }

    /**
     * @see com.cisco.services.tracing.TraceManager#disableTimeStamp()
     */
    public final void disableTimeStamp() {
        timestampEnabled = false;
    }

    public final String[] getSubFacilities() {
        // Uses the same lock as addSubFacility, so the array size and the copy see the same
        // contents.
        synchronized (subFacilities) {
            String[] list = new String[subFacilities.size()];
            subFacilities.copyInto(list);
            return list;
        }
    }

    /**
     * Behaves like add: names already present stay, and duplicates are ignored.
     */
    public final void setSubFacilities(String[] names) {
        addSubFacilities(names);
    }

    public final void addSubFacilities(String[] names) {
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                addSubFacility(names[i]);
            }
        }
    }

    public final void setSubFacility(String name) {
        addSubFacility(name);
    }

    public final void addSubFacility(String name) {
        if (name != null) {
            synchronized (subFacilities) {
                // The check and the add run under one lock, which keeps each name at most once
                // even with concurrent callers.
                if (!subFacilities.contains(name)) {
                    subFacilities.addElement(name);
                }
            }
        }
    }

    /**
     * @return true if the TraceWriterManager has at least one enabled writer
     */
    final boolean isWriterEnabled() {
        return writerManager.getEnabled();
    }

    /**
     * Append MM DD HH:mm:ss.sss TZN to a StringBuffer. Nothing is appended
     * if time stamps are disabled.
     */
    final void appendTimestamp(StringBuffer buffer) {
        if (timestampEnabled) {
            int int_temp;
            GregorianCalendar calendar_l;

            // When the milliseconds differ, a fresh calendar is built for the current time and
            // cached for the next call.
            if (System.currentTimeMillis() == calendar.getTime().getTime()) {
                // not time to recalculate the calendar
                calendar_l = calendar;
            } else {
                // a millisecond has elapsed: time to calculate a new calendar -
                // the most timely one available
                calendar_l = new GregorianCalendar();
                calendar = calendar_l;
            }

            // 1. Month name
            buffer.append(shortMonths[calendar_l.get(Calendar.MONTH)]);
            buffer.append(' ');

            // 1. Day of the Month
            int_temp = calendar_l.get(Calendar.DAY_OF_MONTH);
            // Day, hour, minute and second are each padded to two digits. For example, 7 becomes
            // "07".
            if (int_temp < 10) {
                buffer.append('0');
            }
            buffer.append(int_temp);
            buffer.append(' ');

            // 2. hour of the day
            int_temp = calendar_l.get(Calendar.HOUR_OF_DAY);
            if (int_temp < 10) {
                buffer.append('0');
            }
            buffer.append(int_temp);
            buffer.append(':');

            // 3. minutes
            int_temp = calendar_l.get(Calendar.MINUTE);
            if (int_temp < 10) {
                buffer.append('0');
            }
            buffer.append(int_temp);
            buffer.append(':');

            // 4. seconds
            int_temp = calendar_l.get(Calendar.SECOND);
            if (int_temp < 10) {
                buffer.append('0');
            }
            buffer.append(int_temp);
            buffer.append('.');

            // 5. milliseconds
            int_temp = (int) (calendar_l.getTime().getTime() % 1000L);
            if (int_temp < 10) {
                buffer.append("00");
            } else if (int_temp < 100) {
                buffer.append('0');
            }
            buffer.append(int_temp);
            buffer.append(' ');

            // 6. Time zone
            buffer.append(timeZoneName);
        }
    }

    /**
     * The trace's type is passed on as the level, and the writer manager gives it to each of its
     * writers.
     */
    final void writeLine(String line, int type) {
        writerManager.println(line, type);
    }

    static {
        // Initialize static fields related to the interaction with Java's
        // time/date API
        // calculate what the time zone name should be once & for all
        String[][] timeZoneStrings = dateFormatSymbols.getZoneStrings();
        // look up on name
        String timeZoneName_l;
        // Milliseconds in one hour. The next constant is milliseconds in one minute. Together they
        // split the zone offset into hours and minutes.
        final int MILLISEI = 3600 * 1000;
        final int MILLISINMINUTE = 60 * 1000;
        String GMTPlus = "GMT+";
        String GMTMinus = "GMT-";

        final String GMT = "GMT";

        // Column 0 of each getZoneStrings row is the zone ID, column 2 the short standard name and
        // column 4 the short daylight-saving name. The loop finds the row whose ID matches the
        // default zone, ignoring case.
        int zoneIndex = -1;
        Calendar cal = new GregorianCalendar();
        StringBuffer tzNameBuffer = new StringBuffer();
        String ID = cal.getTimeZone().getID();
        for (int i = 0; i < timeZoneStrings.length; i++) {
            if (ID.equalsIgnoreCase(timeZoneStrings[i][0])) {
                zoneIndex = i;
                break;
            }
        }
        if (zoneIndex == -1) {
            // not found, compute generic
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            if (offset < 0) {
                tzNameBuffer.append(GMTMinus);
                offset = -offset;
            } else {
                tzNameBuffer.append(GMTPlus);
            }
            int intpart = offset / MILLISEI;
            // Case 0 falls through into case 1, so a zero hour part appends "00". With a zero
            // minute part as well, the label becomes "GMT+0000".
            switch (intpart) {
            case 0:
                tzNameBuffer.append('0');
            case 1:
                tzNameBuffer.append('0');
                break;
            default:
                // Hours of 2 or more are appended unpadded. For example, an offset of +5:30 gives
                // intpart 5, and the label begins "GMT+5".
                tzNameBuffer.append(intpart);
            }
            // Whole minutes left over after the hours. For +5:30 this is 30, which the default
            // branch appends, giving "GMT+530".
            int fracpart = (offset % MILLISEI) / MILLISINMINUTE; // drops everything
                                                                 // that isn't a
                                                                 // whole minute
            switch (fracpart) {
            case 0:
                tzNameBuffer.append('0');
            case 1:
                tzNameBuffer.append('0');
                break;
            default:
                tzNameBuffer.append(fracpart);
            }
            timeZoneName_l = tzNameBuffer.toString();
        } else {
            // found
            if (cal.get(Calendar.DST_OFFSET) != 0) {
                tzNameBuffer.append(timeZoneStrings[zoneIndex][4]);
            } else {
                tzNameBuffer.append(timeZoneStrings[zoneIndex][2]);
            }
            timeZoneName_l = tzNameBuffer.toString();
        }
        timeZoneName = timeZoneName_l;
    }
}
