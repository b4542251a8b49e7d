/*
 * Sets up tracing for one module: it registers itself with the trace manager factory and gets one
 * unconditional error trace plus conditional traces for warnings and the CTI, JTAPI, JTAPIIMPL and
 * MISC sub-facilities. configure() turns those traces on or off from properties and attaches
 * console, rotating log-file, syslog and alarm-service outputs. The trace methods pass mnemonics
 * to the matching trace. getMessage turns a mnemonic into text from the properties' mnemonic map,
 * filling in arguments with MessageFormat.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiVersion;
import com.cisco.services.alarm.AlarmManager;
import com.cisco.services.alarm.AlarmWriter;
import com.cisco.services.alarm.DefaultAlarmWriter;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.ConsoleTraceWriter;
import com.cisco.services.tracing.LogFileTraceWriter;
import com.cisco.services.tracing.SyslogTraceWriter;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceManager;
import com.cisco.services.tracing.TraceManagerFactory;
import com.cisco.services.tracing.TraceModule;
import com.cisco.services.tracing.TraceWriterManager;
import com.cisco.services.tracing.UnconditionalTrace;
import com.cisco.services.tracing.implementation.TraceWriterManagerImpl;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Properties;

public final class TraceModuleImpl  implements TraceModule {
    
    /**
     * Handed out by getTraceManager; it is the source of every trace field below.
     */
    private final TraceManager traceManager;
    private final TraceWriterManager traceWriterManager;
    /**
     * Mnemonic-to-text map read by getMessage; it is taken from the constructor's properties once.
     */
    private final Properties mnemonics;

    private final String moduleName;
    final Trace errorTrace;
    final ConditionalTrace warningTrace;
    final ConditionalTrace ctiTrace;
    final ConditionalTrace jtapiTrace;
    final ConditionalTrace jtapiImplTrace;
    final ConditionalTrace miscTrace;
    /**
     * The file, syslog and alarm outputs below start null and are filled by configure(); a
     * non-null value stops a later configure() from creating a second one.
     */
    private LogFileTraceWriter logFileTraceWriter = null;
    private SyslogTraceWriter syslogTraceWriter = null;
    private AlarmWriter alarmWriter = null;
    private AlarmManager alarmManager;
    JTAPIProperties   properties;


    TraceModuleImpl(String moduleName, JTAPIProperties properties) {

        this.moduleName = moduleName;
        // The writer manager must exist before registration because it is passed to
        // registerModule; writers are added to it later by configure().
        this.traceWriterManager = new TraceWriterManagerImpl();
        this.traceManager = TraceManagerFactory.registerModule( this,
                                                                traceWriterManager);
        this.properties = properties;
        mnemonics =  this.properties.getMnemonicMap();
        String[] subFacilities = {
            "CTI",
            "JTAPI",
            "JTAPIIMPL",
            "MISC"
        };
        // These names must match the sub-facility strings used in getConditionalTrace just below.
        traceManager.setSubFacilities(subFacilities);
        // trace levels: 3 = error, 4 = warning, 7 = debug
        errorTrace = traceManager.getUnconditionalTrace(3);
        // Every trace handle gets the same default mnemonic.
        errorTrace.setDefaultMnemonic( "UNK");
        warningTrace = traceManager.getConditionalTrace(4);
        warningTrace.setDefaultMnemonic( "UNK");
        ctiTrace = traceManager.getConditionalTrace( "CTI", 7);
        ctiTrace.setDefaultMnemonic( "UNK");
        jtapiTrace = traceManager.getConditionalTrace( "JTAPI", 7);
        jtapiTrace.setDefaultMnemonic( "UNK");
        jtapiImplTrace = traceManager.getConditionalTrace( "JTAPIIMPL", 7);
        jtapiImplTrace.setDefaultMnemonic( "UNK");
        miscTrace = traceManager.getConditionalTrace( "MISC", 7);
        miscTrace.setDefaultMnemonic( "UNK");
    }


    /**
     * May be called more than once. Trace levels come from the argument, while every output
     * setting is read from the properties given to the constructor. The console writer has no null
     * guard and is added on each call that has console tracing on. The file, syslog and alarm
     * outputs are created only while still null, so a failed attempt is tried again on the next
     * call.
     */
    final void configure(JTAPIProperties jtapiProperties) {
        // Each flag is applied outright, so a false value switches off a trace that an earlier
        // call had enabled.
        setWarningTraceEnabled(jtapiProperties.getTraceValue("WARNING"));
        setCtiTraceEnabled(jtapiProperties.getTraceValue("CTI_DEBUGGING"));
        setJtapiTraceEnabled(jtapiProperties.getTraceValue("JTAPI_DEBUGGING"));
        setJtapiImplTraceEnabled(jtapiProperties.getTraceValue("JTAPIIMPL_DEBUGGING"));
        setMiscTraceEnabled(jtapiProperties.getTraceValue("MISC_DEBUGGING"));

        if ( this.properties.getUseJavaConsoleTrace()) {
            traceWriterManager.addTraceWriter(new ConsoleTraceWriter());
        }

        if ( this.properties.getUseFileTrace() && logFileTraceWriter == null ) {
            try {

                // Builds the rotating log writer from path, directory, file name base and
                // extension, file count, file size and the same-directory flag.
                logFileTraceWriter = new LogFileTraceWriter(
                    this.properties.getTracePath(),
                    this.properties.getTraceDirectory(),
                    this.properties.getFileNameBase(),
                    this.properties.getFileNameExtension(),
                    this.properties.getNumTraceFiles(),
                    this.properties.getTraceFileSize(),
                    this.properties.getUseSameDir() );

                traceWriterManager.addTraceWriter(logFileTraceWriter);

                if (logFileTraceWriter != null) {

                    try {

                        // The version text becomes the log header. Any exception while setting it
                        // or the write-thread option is ignored, and the file writer stays
                        // registered.
                        CiscoJtapiVersion cv = new CiscoJtapiVersion();
                        String header=cv.toString();
                        boolean bUseThreadForLogWritting=this.properties.getUseLogFileTraceWriteThread();
                        logFileTraceWriter.setLogFileTraceWriteThread(bUseThreadForLogWritting);
                        logFileTraceWriter.setHeader(header);

                    } catch (Exception e) {
                        Throwable exception = e.getCause();
                    }
                }
            } catch(IOException ex) {
                // On IOException the writer stays null, so file tracing is off until a later
                // configure() succeeds.
                System.err.println("TraceModule: couldn't create LogFileOutputStream: " + ex);
            }
        }


        if ( this.properties.getUseSyslog()) {

           //Now check if the syslog collector name exists
           String syslogCollector=this.properties.getSyslogCollector();

           // A null or empty collector name skips syslog and only writes two lines to the
           // JTAPIIMPL trace.
           if((syslogCollector==null)||((syslogCollector!=null)&&(syslogCollector.equals("")))) {

                 this.jtapiImplTrace("Invalid Syslog Collector name. Syslog will not be initialized");
                 this.jtapiImplTrace("Please configure a valid Syslog Collector in the configuration file.");
           }
           else {
            if(syslogTraceWriter==null){
               try {
                  syslogTraceWriter = new SyslogTraceWriter(this.properties.getSyslogCollectorUDPPort(),
                                                             syslogCollector);
                  traceWriterManager.addTraceWriter(syslogTraceWriter);
               } catch (IllegalArgumentException e) {
                  // If the collector settings are rejected, the writer stays null and syslog is
                  // retried on the next configure().
                  this.jtapiImplTrace(e.getMessage() + ". Syslog will not be initialized");
               }
            }
          }
        }

        if (this.properties.getUseAlarmService()) {
            // Both alarm traces use the ALARM facility and are requested before the hostname is
            // checked.
            UnconditionalTrace alarmTrace = traceManager.getUnconditionalTrace( "ALARM", 3 );
            ConditionalTrace ctiAlarmTrace = traceManager.getConditionalTrace( "ALARM", 7 );
            String hostname = this.properties.getAlarmServiceHostname();

            // A null or empty hostname leaves the alarm manager null.
            if( (hostname==null) || ((hostname!=null) && (hostname.equals("")))) {
                this.jtapiImplTrace("Alarm Service hostname not specified");
            }
            else {
                if (alarmWriter == null) {
                    try {
                        alarmWriter = new DefaultAlarmWriter(this.properties.getAlarmServicePort(), hostname, 10);
                        alarmManager = new AlarmManager(this.properties.getFacility(),
                                                        alarmWriter,
                                                        ctiAlarmTrace,
                                                        alarmTrace);
                    } catch (UnknownHostException e) {
                        this.jtapiImplTrace("Alarm Service UnknownHost "+hostname+" no alarms will be sent "+ e);
                    }
               }
           }
        }
    }

    public final void resetNumSizeTraceSettings(JTAPIProperties traceProperties) {
        // without file tracing there are no files to size (the reload of the trace levels goes on)
        if (logFileTraceWriter == null) return;
        // Only the file count and size change; path, directory and name stay as first configured.
        logFileTraceWriter.setMaxFiles(traceProperties.getNumTraceFiles());
        logFileTraceWriter.setMaxFileSize(traceProperties.getTraceFileSize());
    }

    public final TraceWriterManager getTraceWriterManager() {
        return traceWriterManager;
    }

    /**
     * Null until configure() has created an alarm service, and it stays null if the alarm service
     * is off or could not be created.
     */
    public final AlarmManager getAlarmManager() {
        return alarmManager;
    }

    /**
     * Error output is unconditional, so it has no enabled check, unlike the other trace kinds.
     */
    public final void errorTrace(String mnemonic) {
        errorTrace.println( mnemonic);
    }

    public final void errorTrace(String mnemonic, String message) {
        errorTrace.println( mnemonic, message);
    }

    final boolean isWarningTraceEnabled() {
        return warningTrace.isEnabled();
    }

    final void warningTrace(String mnemonic) {
        warningTrace.println( mnemonic);
    }

    final void warningTrace(String mnemonic, String message) {
        warningTrace.println( mnemonic, message);
    }

    final boolean isCtiTraceEnabled() {
        return ctiTrace.isEnabled();
    }

    final void ctiTrace(String mnemonic) {
        ctiTrace.println( mnemonic);
    }

    final void ctiTrace(String mnemonic, String message) {
        ctiTrace.println( mnemonic, message);
    }

    final boolean isJtapiTraceEnabled() {
        return jtapiTrace.isEnabled();
    }

    final void jtapiTrace(String mnemonic) {
        jtapiTrace.println( mnemonic);
    }

    final void jtapiTrace(String mnemonic, String message) {
        jtapiTrace.println( mnemonic, message);
    }

    final boolean isJtapiImplTraceEnabled() {
        return jtapiImplTrace.isEnabled();
    }

    final void jtapiImplTrace(String mnemonic) {
        jtapiImplTrace.println( mnemonic);
    }

    final boolean isMiscTraceEnabled() {
        return miscTrace.isEnabled();
    }

    final void miscTrace(String mnemonic) {
        miscTrace.println( mnemonic);
    }

    final void miscTrace(String mnemonic, String message) {
        miscTrace.println( mnemonic, message);
    }


    /**
     * Each setter below maps its flag onto enable() or disable() of one conditional trace.
     */
    private final void setWarningTraceEnabled(boolean b) {
        if (b)
            warningTrace.enable();
        else
            warningTrace.disable();
    }

    private final void setCtiTraceEnabled(boolean b) {
        if (b)
            ctiTrace.enable();
        else
            ctiTrace.disable();
    }

    private final void setJtapiTraceEnabled(boolean b) {
        if (b)
            jtapiTrace.enable();
        else
            jtapiTrace.disable();
    }

    private final void setJtapiImplTraceEnabled(boolean b) {
        if (b)
            jtapiImplTrace.enable();
        else
            jtapiImplTrace.disable();
    }

    private final void setMiscTraceEnabled(boolean b) {
        if (b)
            miscTrace.enable();
        else
            miscTrace.disable();
    }

    //
    // TraceModule interface implementation
    public final TraceManager getTraceManager() {
         return traceManager;
    }

    /**
    * Returns the name of the Module.
    */
    public final  String getTraceModuleName() {
          return moduleName;
    }


     /**
    * Retrieves the message text associated with the mnemonic string.
    *
    * @param mnemonic The mnemonic string to retrieve the message for
    *
    * @return the message text associated with the mnemonic string.
    */
    public final String getMessage(String mnemonic, String[] args) {
         // With arguments, the mapped text is used as a MessageFormat pattern. A pattern "{0}
         // failed" with args ["open"] gives "open failed". A missing mnemonic's fallback text is
         // formatted the same way.
         String retVal;
         if (args != null) {
            retVal = MessageFormat.format(getMessage(mnemonic), args);
        } else {
           retVal = getMessage(mnemonic);
        }
         return retVal;
    }

    /**
    * Retrieves the message text associated with the mnemonic string.
    *
    * @param mnemonic The mnemonic string to retrieve the message for
    *
    * @return the message text associated with the mnemonic string.
    */
    public final String getMessage(String mnemonic) {
        // A missing or empty entry gives "<mnemonic> not defined", e.g. "XYZ not defined", so
        // callers always get a non-null message.
        String retVal=mnemonics.getProperty(mnemonic);
        if((retVal==null)||((retVal!=null)&&(retVal.equals("")))){
           retVal=mnemonic +" not defined";
        }
        return retVal;
    }
}
