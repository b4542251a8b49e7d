/*
 * Sets up one named trace module and routes error, debug and detailed messages to its traces. The
 * constructor registers the module with TraceManagerFactory, adds the DBG and DTL sub-facilities,
 * and gets an unconditional error trace at level 3 and two conditional traces at level 7.
 * setTraceSettings turns a numeric level into enabled conditional traces and attaches console and
 * log-file writers to the shared traceWriterManager. The trace methods forward to those Trace
 * objects. The enabled queries return flags that the private setters keep in step with each
 * trace's enable state.
 */
package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.util.ThrowableHandler;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.ConsoleTraceWriter;
import com.cisco.services.tracing.LogFileTraceWriter;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceManager;
import com.cisco.services.tracing.TraceManagerFactory;
import com.cisco.services.tracing.TraceModule;
import com.cisco.services.tracing.TraceWriterManager;
import com.cisco.services.tracing.implementation.TraceWriterManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

public class TraceModuleImpl implements TraceModule
{
    private final String moduleName;
    private final TraceManager traceManager;
    private final TraceWriterManager traceWriterManager;
    /**
     * Stays null until setTraceSettings first builds a file writer. The null check there stops
     * later calls from attaching a second file writer.
     */
    private LogFileTraceWriter                   logFileTraceWriter = null;

    /**
     * These flags are changed only by the private setters, which setTraceSettings calls with true
     * only, so once set they stay true.
     */
    private boolean capfDebugEnabled = false;
    private boolean capfDetailedEnabled = false;
    public final Trace error;
    // Now the conditional traces
    public final ConditionalTrace capfDebug;
    public final ConditionalTrace capfDetailed;

    public TraceModuleImpl(String name)
    {
        moduleName         = name;
        traceWriterManager = new TraceWriterManagerImpl();
        // The writer manager must exist before this call because it is registered together with
        // the module. Every trace below comes from the returned manager.
        traceManager  = TraceManagerFactory.registerModule(this, traceWriterManager);
        // Define the appropriate sub-facilties as necessary.
        traceManager.addSubFacilities(new String[] 
                {
                 "DBG","DTL"
                });
        error = traceManager.getUnconditionalTrace(3);
        error.setDefaultMnemonic("ERR");
       
        // The facility names here must match the sub-facilities added above. Only setTraceSettings
        // enables these traces.
        capfDebug     = traceManager.getConditionalTrace( "DBG",7);
        capfDebug.setDefaultMnemonic("DBG");
        capfDetailed  = traceManager.getConditionalTrace("DTL",7);
        capfDetailed.setDefaultMnemonic("DTL");
    }
    
    public final void setTraceSettings(
    		int traceLevel,
    		String traceFileDirectory,
    		String traceFileName,
    		String traceFileExtension,
    		String traceProlog,
    		int    traceFileMaxSize,
    		int    traceFileMaxCount)
    {
    	// Levels 2 and 5 fall through from the detailed case into the debug case, so they enable
    	// both traces. Levels 1 and 4 enable debug only. Levels 0 and 3, and any other value,
    	// enable neither. For example, 5 gives debug and detailed, while 4 gives debug alone.
    	switch(traceLevel)
    	{
    	case 2:
    	case 5:
    		setCapfDetailedEnabled(true);
    		
    	case 1:
    	case 4:
                setCapfDebugEnabled(true);
                break;
    	case 0:
    	case 3:
    	default:
    		break;
    	}

        // Any level of 2 or below also adds a console writer. Level 2 gets console and file
        // output, while level 5 gets file output only.
        if (traceLevel<=2)
           traceWriterManager.addTraceWriter(new ConsoleTraceWriter());

        // On IOException the field stays null, so a later call tries to create the file writer
        // again. The constructor takes the max count before the max size, the reverse of this
        // method's parameter order.
        if (logFileTraceWriter == null)
        {
            try {
                logFileTraceWriter = new LogFileTraceWriter(
                		traceFileDirectory, 
                		traceProlog, 
                		traceFileName, traceFileExtension, 
                		traceFileMaxCount, traceFileMaxSize, 
                		true);
                traceWriterManager.addTraceWriter(logFileTraceWriter);
            }
            catch(IOException ioe)
            {
                // The failure goes to standard error because the file writer it describes was
                // never attached.
                System.err.println("TraceModule: couldn't create LogFileOutputStream: " + ioe);
            }
        }

    }


    public final TraceWriterManager getTraceWriterManager()
    {
        return traceWriterManager;
    }
    
    public final void errorTrace(String message) 
    { error.println(message); }
    public final void errorTrace(String message, String methodName) 
    { error.println(message, methodName); }


    /**
     * Reads the cached flag rather than asking the conditional trace.
     */
    public final boolean capfDebugTraceEnabled() 
    { return capfDebugEnabled; }
    
    public final void capfDebugTrace(String message) 
    { capfDebug.println(message); }
    
    public final void capfDebugTrace(String message, String methodName) 
    { capfDebug.println(message, methodName); }





    public final boolean capfDetailedTraceEnabled() 
    { return capfDetailedEnabled; }
    
    public final void capfDetailedTrace(String message) 
    { capfDetailed.println(message); }
    
    public final void capfDetailedTrace(String message, String methodName) 
    { capfDetailed.println(message, methodName); }

    
    private final void setCapfDebugEnabled(boolean value)
    {
        if (value)
           capfDebug.enable();
        else
           capfDebug.disable();
        capfDebugEnabled = value;
    }
    
    private final void setCapfDetailedEnabled(boolean value)
    {
        if (value)
           capfDetailed.enable();
        else
           capfDetailed.disable();
        capfDetailedEnabled = value;
    }
    
    public final TraceManager getTraceManager()
    { return traceManager; }


    public final String getTraceModuleName()
    {
        return moduleName;
    }
    
    /**
     * With a non-null args, MessageFormat fills the text from getMessage(pattern). With null args
     * that text is returned unformatted.
     */
    public final String getMessage(String pattern, String[] args)
    {
        return args!=null ? 
        		MessageFormat.format(getMessage(pattern),args) :
        			getMessage(pattern);
    }

    public final String getMessage(String pattern)
    {
        return "";
    }

    /**
     * First passes the throwable to ThrowableHandler.check with this module's toString and the
     * error trace. It then renders the stack trace into memory and emits it as a single error
     * trace after a header line.
     */
    public final void logException(Throwable e)
    {
        ThrowableHandler.check(toString(),e ,error);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(os);
        e.printStackTrace(pw);
        // Closing the PrintWriter flushes its buffered text into os, otherwise toByteArray could
        // return fewer bytes.
        pw.close();
        errorTrace(this + " caught "  + e + "\n" +
                new String(os.toByteArray()));
    }
}
