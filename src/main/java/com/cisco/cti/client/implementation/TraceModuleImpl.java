/*
 * Sets up tracing and alarm output for one named module, driven by client properties. The
 * constructor registers the module with TraceManagerFactory and declares four sub-facilities. It
 * then obtains one unconditional error trace and six conditional traces, gives each the default
 * mnemonic "UNK", and enables or disables each conditional trace from its property. Alarms are
 * created only when an AlarmManager is supplied; without one, the send methods do nothing. The
 * other methods forward to the matching trace, switch it on or off, or look up message text in the
 * mnemonic map taken from the properties.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CtiClientProperties;
import com.cisco.services.alarm.Alarm;
import com.cisco.services.alarm.AlarmManager;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceManager;
import com.cisco.services.tracing.TraceManagerFactory;
import com.cisco.services.tracing.TraceModule;
import com.cisco.services.tracing.TraceWriterManager;
import com.cisco.services.tracing.implementation.TraceWriterManagerImpl;

import java.text.MessageFormat;
import java.util.Properties;

public class TraceModuleImpl implements TraceModule
{
	private final TraceManager traceManager;
	private final TraceWriterManager writerManager;
	private final AlarmManager alarmManager;

	/**
	 * Taken from properties once at construction; getMessage reads from it.
	 */
	private final Properties mnemonicMap;
	private final CtiClientProperties properties;

	private final String moduleName;

	/**
	 * Obtained as an unconditional trace and given no setter here, unlike the six conditional
	 * traces below.
	 */
	protected final Trace error;
	protected final ConditionalTrace warning;
	protected final ConditionalTrace info;
	protected final ConditionalTrace ctiDebug;
	protected final ConditionalTrace ctiImplDebug;
	protected final ConditionalTrace protocolDebug;
	protected final ConditionalTrace miscDebug;

	/**
	 * These three stay null when no AlarmManager is passed; the send methods check for that.
	 */
	private Alarm errorAlarm;
	private Alarm warningAlarm;
	private Alarm infoAlarm;

	public TraceModuleImpl(String moduleName, TraceWriterManager writerManager, AlarmManager alarmManager, CtiClientProperties properties)
	{
		this.moduleName = moduleName;
		mnemonicMap = properties.getMnemonicMap();
		this.properties = properties;

		// A null writer manager is replaced by a new TraceWriterManagerImpl, so the final field
		// and getTraceWriterManager never hold null.
		if (writerManager == null)
		{
			this.writerManager = new TraceWriterManagerImpl();
		} else
		{
			this.writerManager = writerManager;
		}

		this.alarmManager = alarmManager;

		// Registration uses this.writerManager, not the parameter, so the default manager is
		// registered when none is given. It must come first, because every trace below is obtained
		// from the returned traceManager.
		traceManager = TraceManagerFactory.registerModule(this, this.writerManager);

		// The names declared here are the ones passed to getConditionalTrace below for the four
		// debug traces.
		traceManager.setSubFacilities(new String[]
				{
						"CTI", 
						"CTIIMPL", 
						"PROTOCOL",
						"MISC"
				});

		// get the traces and set them up

		this.error = traceManager.getUnconditionalTrace(3);
		this.error.setDefaultMnemonic("UNK");

		// The call shape repeats below: obtain the trace, give it the default mnemonic, then
		// enable or disable it from the named property ("WARNING" here).
		this.warning = traceManager.getConditionalTrace(4);
		this.warning.setDefaultMnemonic("UNK");
		setWarningTrace(properties.getTraceValue("WARNING"));

		this.info = traceManager.getConditionalTrace(6);
		this.info.setDefaultMnemonic("UNK");
		setInfoTrace(properties.getTraceValue("INFORMATIONAL"));

		this.ctiDebug = traceManager.getConditionalTrace("CTI", 7);
		this.ctiDebug.setDefaultMnemonic("UNK");
		setCtiDebugTrace(properties.getTraceValue("CTI_DEBUGGING"));

		this.ctiImplDebug = traceManager.getConditionalTrace("CTIIMPL", 7);
		this.ctiImplDebug.setDefaultMnemonic("UNK");
		setCtiImplDebugTrace(properties.getTraceValue("CTIIMPL_DEBUGGING"));

		this.protocolDebug = traceManager.getConditionalTrace("PROTOCOL", 7);
		this.protocolDebug.setDefaultMnemonic("UNK");
		setProtocolDebugTrace(properties.getTraceValue("PROTOCOL_DEBUGGING"));

		this.miscDebug = traceManager.getConditionalTrace("MISC", 7);
		this.miscDebug.setDefaultMnemonic("UNK");
		setMiscDebugTrace(properties.getTraceValue("MISC_DEBUGGING"));

		// Share CTIIMPL subfacility for all CTIIMPL alarms
		if (alarmManager != null)
		{
			// All three alarms share the CTIIMPL sub-facility and differ only in the level passed.
			this.errorAlarm = alarmManager.createAlarm("CTIIMPL", 3);
			this.infoAlarm = alarmManager.createAlarm("CTIIMPL", 6);
			this.warningAlarm = alarmManager.createAlarm("CTIIMPL", 4);
		}

		// to capture the jre we're running on
		TraceModuleImpl.this.ctiImplDebugTrace("TraceModule: Java vendor: " + System.getProperty("java.vendor") + " version: " + System.getProperty("java.version"));
	}

	public final CtiClientProperties getCtiClientProperties()
	{
		return properties;
	}

	public final TraceWriterManager getTraceWriterManager()
	{
		return writerManager;
	}

	/**
	 * Reapplies the warning flag and the four debug flags from newProperties. The properties field
	 * is not replaced, so getCtiClientProperties still returns the object given to the
	 * constructor.
	 */
	public final void setTraceSettings(CtiClientProperties newProperties)
	{
		setWarningTrace(newProperties.getTraceValue("WARNING"));
		setCtiDebugTrace(newProperties.getTraceValue("CTI_DEBUGGING"));
		setCtiImplDebugTrace(newProperties.getTraceValue("CTIIMPL_DEBUGGING"));
		setProtocolDebugTrace(newProperties.getTraceValue("PROTOCOL_DEBUGGING"));
		setMiscDebugTrace(newProperties.getTraceValue("MISC_DEBUGGING"));
	}

	/**
	 * Does nothing when the module was built without an AlarmManager.
	 */
	public final void sendInfoAlarm(String resource, String mnemonic, String description)
	{
		if (infoAlarm != null)
		{
			infoAlarm.send(resource, mnemonic, description);
		}
	}

	public final void sendWarningAlarm(String resource, String mnemonic, String description)
	{
		if (warningAlarm != null)
		{
			warningAlarm.send(resource, mnemonic, description);
		}
	}

	public final void sendErrorAlarm(String resource, String mnemonic, String description)
	{
		if (errorAlarm != null)
		{
			errorAlarm.send(resource, mnemonic, description);
		}
	}

	public TraceManager getTraceManager()
	{
		return traceManager;
	}

	public String getTraceModuleName()
	{
		return moduleName;
	}

	/**
	 * Writes to the unconditional trace; no enable or disable method exists for it in this class.
	 */
	public final void errorTrace(String mnemonic)
	{
		error.println(mnemonic);
	}

	public final void errorTrace(String mnemonic, String description)
	{
		error.println(mnemonic, description);
	}

	/**
	 * The *Enabled methods report the conditional trace's current state, so a caller can test it
	 * before building a description string.
	 */
	public final boolean warningTraceEnabled()
	{
		return warning.isEnabled();
	}

	public final void warningTrace(String mnemonic)
	{
		warning.println(mnemonic);
	}

	public final void warningTrace(String mnemonic, String description)
	{
		warning.println(mnemonic, description);
	}

	public final boolean infoTraceEnabled()
	{
		return info.isEnabled();
	}

	public final void infoTrace(String mnemonic)
	{
		info.println(mnemonic);
	}

	public final void infoTrace(String mnemonic, String description)
	{
		info.println(mnemonic, description);
	}

	public final boolean ctiDebugTraceEnabled()
	{
		return ctiDebug.isEnabled();
	}

	public final void ctiDebugTrace(String mnemonic)
	{
		ctiDebug.println(mnemonic);
	}

	public final void ctiDebugTrace(String mnemonic, String description)
	{
		ctiDebug.println(mnemonic, description);
	}

	public final boolean ctiImplDebugTraceEnabled()
	{
		return ctiImplDebug.isEnabled();
	}

	public final void ctiImplDebugTrace(String mnemonic)
	{
		ctiImplDebug.println(mnemonic);
	}

	public final void ctiImplDebugTrace(String mnemonic, String description)
	{
		ctiImplDebug.println(mnemonic, description);
	}

	public final boolean protocolDebugTraceEnabled()
	{
		return protocolDebug.isEnabled();
	}

	public final void protocolDebugTrace(String mnemonic)
	{
		protocolDebug.println(mnemonic);
	}

	public final void protocolDebugTrace(String mnemonic, String description)
	{
		protocolDebug.println(mnemonic, description);
	}

	public final boolean miscDebugTraceEnabled()
	{
		return miscDebug.isEnabled();
	}

	public final void miscDebugTrace(String mnemonic)
	{
		miscDebug.println(mnemonic);
	}

	public final void miscDebugTrace(String mnemonic, String description)
	{
		miscDebug.println(mnemonic, description);
	}

	/**
	 * Each setter maps true to enable() and false to disable() on its one trace; the constructor
	 * calls each setter once with the trace's property value.
	 */
	public final void setInfoTrace(boolean enable)
	{
		if(enable){
			info.enable();
		}else{
			info.disable();
		}
	}


	public final void setWarningTrace(boolean enable)
	{
		if(enable){
			warning.enable();
		}else{
			warning.disable();
		}
	}

	public final void setCtiDebugTrace(boolean enable)
	{
		if(enable){
			ctiDebug.enable();
		}else{
			ctiDebug.disable();
		}
	}


	public final void setCtiImplDebugTrace(boolean enable)
	{
		if(enable){
			ctiImplDebug.enable();
		}else{
			ctiImplDebug.disable();
		}
	}

	public final void setProtocolDebugTrace(boolean enable)
	{
		if(enable){
			protocolDebug.enable();
		}else{
			protocolDebug.disable();
		}
	}

	public final void setMiscDebugTrace(boolean enable)
	{
		if(enable){
			miscDebug.enable();
		}else{
			miscDebug.disable();
		}
	}

	/**
	 * This method is used to get messages for a translated format
	 * @param key The mnemonic to look up in the mnemonic map.
	 @param customs Arguments for the format, or null to return the message unformatted.
	 @return the message, or the key followed by " not defined" if there is none.
	 */
	public final String getMessage(String key, String[] customs)
	{
		// With customs null the text is returned as is, so placeholders such as {0} stay in it.
		// Example: a map entry "K" = "Call {0} failed" with customs {"7"} gives "Call 7 failed". A
		// missing key "Q" gives "Q not defined", which is then passed through the formatter.
		if (customs != null)
		{
			return MessageFormat.format(getMessage(key), customs);
		} else
		{
			return getMessage(key);
		}
	}

	/**
	 * This method is used to get messages for a format
	 * @param key The mnemonic to look up in the mnemonic map.
	 @return the message, or the key followed by " not defined" if there is none.
	 */

	public final String getMessage(String key)
	{
		String s = mnemonicMap.getProperty(key);
		// An empty value is treated the same as a missing key.
		if (s == null || s.equals(""))
			return key + " not defined";
		return s;
	}
}
