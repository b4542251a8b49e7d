/*
 * Reads and writes the library's settings file through java.util.Properties and gives each setting
 * a getter, which returns a default when the key is absent, and a setter, which stores the value's
 * string form. Setters change only memory until save writes the file; load discards unsaved
 * changes. Security entries, one per user and instance, are stored as flat keys
 * "SecurityInstance.<i>.<key>". Load parses them into a Vector of Hashtables, the methods edit
 * them there, and write flattens them back, so between load and save the Vector decides what the
 * entries are. The certificate methods fill the client key store: updateCertificate installs the
 * client certificate through the CAPF client, then, when a TFTP server is given,
 * updateServerCertificate fetches the trust list and replaces the trusted entries of that same
 * store.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CtiClientProperties;
import com.cisco.jtapi.extensions.CiscoJtapiProperties;
import com.cisco.services.CAPFClient.CAPFCertInstallStatus;
import com.cisco.services.CAPFClient.CAPFClient;
import com.cisco.services.CAPFClient.CAPFClientFactory;
import com.cisco.services.CAPFClient.CAPFEventHandler;
import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CTLParser.CTLRecord;
import com.cisco.services.CTLParser.SignedFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

/**
 * The settings of the library and of the preferences window, kept in the settings file
 * "jtapi.ini", a plain java.util.Properties file. The file is the one found on the system class
 * path, else the one in the working directory; every setting missing from it has a default.
 */
public class JTAPIProperties implements CiscoJtapiProperties, CtiClientProperties {

    /** Name of the settings file. */
    private static final String FILE_NAME = "jtapi.ini";

    /**
     * getTraceNames returns a copy of these; WARNING is the only trace level on by default (see
     * getTraceValue).
     */
    private static final String[] TRACE_NAMES = { "WARNING", "INFORMATIONAL", "DEBUG" };
    /**
     * These names use the same settings keys as the trace levels, because getDebuggingValue
     * delegates to getTraceValue, so each one defaults to false.
     */
    private static final String[] DEBUGGING_NAMES = { "JTAPI_DEBUGGING", "JTAPIIMPL_DEBUGGING",
        "CTI_DEBUGGING", "CTIIMPL_DEBUGGING", "PROTOCOL_DEBUGGING", "MISC_DEBUGGING" };

    /** Keys of one security entry, as the window and ProviderImpl read them. */
    private static final String[] SECURITY_KEYS = { "user", "instanceID", "AuthCode", "TFTP",
        "TFTPPort", "CAPF", "CAPFPort", "CertPath", "securityOption", "FIPSCompliant" };
    /**
     * Key k of entry i is stored as "SecurityInstance.<i>.<k>", e.g. "SecurityInstance.0.TFTP".
     * Indexes must run from 0 without a gap, since load stops at the first index that has no
     * ".user" key.
     */
    private static final String SECURITY_PREFIX = "SecurityInstance.";

    /**
     * Holds every setting as a string, including the flattened security keys as read by load; load
     * clears and refills it.
     */
    private final Properties settings = new Properties();
    /**
     * Kept apart from the settings file; getMnemonicMap returns this same object.
     */
    private final Properties mnemonics = new JTAPIMnemonicMap();
    /** One Hashtable per user and instance, the entry set last at the end. */
    private final Vector securityEntries = new Vector();

    public JTAPIProperties() {
        // Loading in the constructor makes every getter reflect the file from the start; a missing
        // or unreadable file leaves only defaults.
        load();
    }

    /**
     * The settings file on the system class path, or in the working directory when the class
     * path holds none (or holds it inside a jar).
     */
    private static File settingsFile() {
        // The system class path is searched. Only a "file:" URL maps to a File; a copy inside a
        // jar has a "jar:" URL and falls through to the working directory.
        URL url = ClassLoader.getSystemResource(FILE_NAME);
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                // toURI decodes escapes such as %20 in the path; any failure here also falls
                // through to the working directory.
                return new File(url.toURI());
            } catch (Exception e) {
            }
        }
        // This file need not exist: load then yields defaults, and save creates it here.
        return new File(System.getProperty("user.dir"), FILE_NAME);
    }

    /**
     * The directory of the settings file, with its trailing separator and, as the window expects
     * ("/" + path on Linux and SunOS), without a leading "/".
     */
    public static String getDefaultPath() {
        // getAbsoluteFile keeps getParent from returning null for a relative path. For example,
        // "/opt/app/jtapi.ini" gives "/opt/app/", which is returned as "opt/app/";
        // "C:\app\jtapi.ini" gives "C:\app\" unchanged.
        String path = settingsFile().getAbsoluteFile().getParent() + File.separator;
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** Reads the settings file again; settings it lacks get their defaults. */
    public final void load() {
        // Clearing first means keys removed from the file do not survive a reload.
        settings.clear();
        File file = settingsFile();
        // Without a file the settings stay empty, so every getter returns its default.
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                settings.load(in);
            } catch (IOException e) {
                // A read error is only printed; keys read before the failure stay loaded and the
                // caller is not told.
                System.out.println("JTAPIProperties.load: caught " + e);
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                }
            }
        }
        // The entries are rebuilt from the settings, so a reload also drops unsaved security
        // entries.
        securityEntries.removeAllElements();
        // The loop stops at the first missing ".user" key, so any entry after a gap in the
        // numbering is ignored.
        for (int i = 0; settings.getProperty(SECURITY_PREFIX + i + ".user") != null; i++) {
            Hashtable entry = new Hashtable();
            for (int k = 0; k < SECURITY_KEYS.length; k++) {
                // A missing key reads as "", so every entry holds all ten keys.
                String value = settings.getProperty(SECURITY_PREFIX + i + "." + SECURITY_KEYS[k], "");
                // The first eight keys (user through CertPath) stay strings. securityOption and
                // FIPSCompliant become Booleans: "true" in any case gives TRUE, and anything else,
                // "" included, gives FALSE.
                entry.put(SECURITY_KEYS[k], k < 8 ? (Object) value : (Object) Boolean.valueOf(value));
            }
            securityEntries.addElement(entry);
        }
    }

    /** Writes the settings file found by getDefaultPath. */
    public final void save() {
        // This is the same file that load reads, so save followed by load round-trips.
        write(settingsFile());
    }

    /** Writes the settings file into the given directory (getDefaultPath's form). */
    public final void save(String path) {
        // A path without a leading separator, such as the "opt/app/" form getDefaultPath returns
        // on Unix, is resolved against the working directory.
        write(new File(path, FILE_NAME));
    }

    private void write(File file) {
        // remove returns the old value, so the loop goes on while "SecurityInstance.<i>.user"
        // existed. Removing user here and the other keys from k = 1 drops each old entry's ten
        // keys, so entries deleted from the Vector do not linger in the file.
        for (int i = 0; settings.remove(SECURITY_PREFIX + i + ".user") != null; i++) {
            for (int k = 1; k < SECURITY_KEYS.length; k++) {
                settings.remove(SECURITY_PREFIX + i + "." + SECURITY_KEYS[k]);
            }
        }
        // Entries are renumbered from 0 in Vector order, so the entry set last gets the highest
        // index and is last again after load.
        for (int i = 0; i < securityEntries.size(); i++) {
            Hashtable entry = (Hashtable) securityEntries.elementAt(i);
            for (int k = 0; k < SECURITY_KEYS.length; k++) {
                // String.valueOf writes the Booleans as "true"/"false", which load parses back.
                // Every stored entry has all ten keys, so no "null" text is written.
                settings.setProperty(SECURITY_PREFIX + i + "." + SECURITY_KEYS[k], String.valueOf(entry.get(SECURITY_KEYS[k])));
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Properties.store writes every key with escaping, after a comment line and a
            // timestamp line; the key order is not kept.
            settings.store(out, "JTAPI settings");
        } catch (IOException e) {
            // A write error is only printed; the in-memory settings, security keys included, stay
            // as they are.
            System.out.println("JTAPIProperties.save: caught " + e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The default applies only when the key is absent; a key present with an empty value returns
     * "".
     */
    private String getString(String key, String def) {
        return settings.getProperty(key, def);
    }

    /**
     * The value is trimmed, and only "true", in any case, gives true; "yes" or "1" gives false,
     * not the default.
     */
    private boolean getBoolean(String key, boolean def) {
        String value = settings.getProperty(key);
        return value == null ? def : Boolean.valueOf(value.trim()).booleanValue();
    }

    /**
     * The default as text keeps a single parse path; a value that is not a number, such as "30s"
     * or "", returns def. Surrounding spaces are allowed by trim.
     */
    private int getInt(String key, int def) {
        try {
            return Integer.parseInt(settings.getProperty(key, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void set(String key, Object value) {
        // Properties, a Hashtable, rejects null, so null is stored as ""; string getters then
        // return "" rather than their default.
        settings.setProperty(key, value == null ? "" : value.toString());
    }

    // Services (the CTI managers)

    /** The stored non-empty entries, in order. */
    public final String[] getServices() {
        Vector names = new Vector();
        // For example, "cm1, ,cm2," gives {"cm1", "cm2"}. A missing key splits to [""], which is
        // filtered out, giving an empty array.
        String[] parts = getString("Services", "").split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0) names.addElement(parts[i].trim());
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /** Empty and null entries are not stored. */
    public final void setServices(String[] names) {
        // Names are joined by commas without spaces; {" cm1", null, "", "cm2"} stores "cm1,cm2",
        // and a null array stores "".
        StringBuffer value = new StringBuffer();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i] != null && names[i].trim().length() > 0) {
                if (value.length() > 0) value.append(',');
                value.append(names[i].trim());
            }
        }
        set("Services", value);
    }

    // Trace levels and debugging; both share one name space (getTraceValue("CTI_DEBUGGING")).

    public final String[] getTraceNames() {
        // Cloning keeps callers from altering the shared static array.
        return (String[]) TRACE_NAMES.clone();
    }

    public final boolean getTraceValue(String name) {
        // Only "WARNING" defaults to true; every other name, the debugging names included,
        // defaults to false.
        return getBoolean(name, "WARNING".equals(name));
    }

    /**
     * The name itself is the key, so any name can be stored, not just those from getTraceNames.
     */
    public final void setTraceValue(String name, boolean value) {
        set(name, Boolean.valueOf(value));
    }

    public final String[] getDebuggingNames() {
        // A copy, as in getTraceNames.
        return (String[]) DEBUGGING_NAMES.clone();
    }

    public final boolean getDebuggingValue(String name) {
        // This shares the trace levels' keys, so getTraceValue("CTI_DEBUGGING") reads the same
        // value.
        return getTraceValue(name);
    }

    public final void setDebuggingValue(String name, boolean value) {
        setTraceValue(name, value);
    }

    // Trace destinations

    public final String getTracePath() { return getString("TracePath", "."); }
    public final void setTracePath(String path) { set("TracePath", path); }
    public final String getTraceDirectory() { return getString("TraceDirectory", "JTAPILog"); }
    public final void setTraceDirectory(String fileName) { set("TraceDirectory", fileName); }
    public final String getFileNameBase() { return getString("FileNameBase", "JtapiLog"); }
    public final void setFileNameBase(String baseName) { set("FileNameBase", baseName); }
    public final String getFileNameExtension() { return getString("FileNameExtension", "log"); }
    public final void setFileNameExtension(String extension) { set("FileNameExtension", extension); }
    /**
     * This is one of the few switches that default to true.
     */
    public final boolean getUseSameDir() { return getBoolean("UseSameDir", true); }
    public final void setUseSameDir(boolean useSameDir) { set("UseSameDir", Boolean.valueOf(useSameDir)); }
    /** In bytes. */
    public final int getTraceFileSize() { return getInt("TraceFileSize", 1048576); }
    public final void setTraceFileSize(int size) { set("TraceFileSize", Integer.valueOf(size)); }
    public final int getNumTraceFiles() { return getInt("NumTraceFiles", 10); }
    public final void setNumTraceFiles(int numFiles) { set("NumTraceFiles", Integer.valueOf(numFiles)); }
    public final boolean getUseFileTrace() { return getBoolean("UseFileTrace", false); }
    public final void setUseFileTrace(boolean enabled) { set("UseFileTrace", Boolean.valueOf(enabled)); }
    /**
     * There is no setter; this can only come from the file, as can the alarm mnemonics below.
     */
    public final boolean getUseLogFileTraceWriteThread() { return getBoolean("UseLogFileTraceWriteThread", false); }
    public final boolean getUseJavaConsoleTrace() { return getBoolean("UseJavaConsoleTrace", false); }
    public final void setUseJavaConsoleTrace(boolean enabled) { set("UseJavaConsoleTrace", Boolean.valueOf(enabled)); }
    public final boolean getUseSyslog() { return getBoolean("UseSyslog", false); }
    public final void setUseSyslog(boolean enabled) { set("UseSyslog", Boolean.valueOf(enabled)); }
    public final String getSyslogCollector() { return getString("SyslogCollector", ""); }
    public final void setSyslogCollector(String name) { set("SyslogCollector", name); }
    public final int getSyslogCollectorUDPPort() { return getInt("SyslogCollectorUDPPort", 514); }
    /**
     * The String overload below stores the text unchecked; getInt then falls back to 514 whenever
     * that text is not a number.
     */
    public final void setSyslogCollectorUDPPort(int port) { set("SyslogCollectorUDPPort", Integer.valueOf(port)); }
    /** The window passes the field's text as it is. */
    public final void setSyslogCollectorUDPPort(String port) { set("SyslogCollectorUDPPort", port); }

    // Alarms

    public final boolean getUseAlarmService() { return getBoolean("UseAlarmService", false); }
    public final void setUseAlarmService(boolean enabled) { set("UseAlarmService", Boolean.valueOf(enabled)); }
    public final String getAlarmServiceHostname() { return getString("AlarmServiceHostname", ""); }
    public final void setAlarmServiceHostname(String host) { set("AlarmServiceHostname", host); }
    public final int getAlarmServicePort() { return getInt("AlarmServicePort", 1444); }
    public final void setAlarmServicePort(int port) { set("AlarmServicePort", Integer.valueOf(port)); }
    /**
     * Facility and the four names below have no setters; they differ from their defaults only
     * through the file.
     */
    public final String getFacility() { return getString("Facility", "JTAPI"); }
    public final String getLinkUpAlarmMnemonic() { return getString("LinkUpAlarmMnemonic", "LinkUp"); }
    public final String getLinkDownAlarmMnemonic() { return getString("LinkDownAlarmMnemonic", "LinkDown"); }
    public final String getQueueSizeAlarmMnemonic() { return getString("QueueSizeAlarmMnemonic", "QueueSize"); }
    public final String getAlarmParamName() { return getString("AlarmParamName", "Param"); }
    /** Messages for trace mnemonics (JTAPIMnemonicMap). */
    public final Properties getMnemonicMap() { return mnemonics; }

    // Advanced

    public final boolean getPeriodicWakeupEnabled() { return getBoolean("PeriodicWakeupEnabled", false); }
    public final void setPeriodicWakeupEnabled(boolean enabled) { set("PeriodicWakeupEnabled", Boolean.valueOf(enabled)); }
    public final int getPeriodicWakeupInterval() { return getInt("PeriodicWakeupInterval", 21); }
    public final void setPeriodicWakeupInterval(int interval) { set("PeriodicWakeupInterval", Integer.valueOf(interval)); }
    public final boolean getQueueStatsEnabled() { return getBoolean("QueueStatsEnabled", false); }
    public final void setQueueStatsEnabled(boolean enabled) { set("QueueStatsEnabled", Boolean.valueOf(enabled)); }
    public final int getQueueSizeThreshold() { return getInt("QueueSizeThreshold", 25); }
    public final void setQueueSizeThreshold(int threshold) { set("QueueSizeThreshold", Integer.valueOf(threshold)); }
    public final int getCtiRequestTimeout() { return getInt("CtiRequestTimeout", 30); }
    public final void setCtiRequestTimeout(int timeout) { set("CtiRequestTimeout", Integer.valueOf(timeout)); }
    public final int getCallRedirectResponseTimeout() { return getInt("CallRedirectResponseTimeout", 30); }
    public final void setCallRedirectResponseTimeout(int timeout) { set("CallRedirectResponseTimeout", Integer.valueOf(timeout)); }
    public final int getProviderOpenRequestTimeout() { return getInt("ProviderOpenRequestTimeout", 200); }
    public final void setProviderOpenRequestTimeout(int timeout) { set("ProviderOpenRequestTimeout", Integer.valueOf(timeout)); }
    public final int getProviderRetryInterval() { return getInt("ProviderRetryInterval", 30); }
    public final void setProviderRetryInterval(int timeout) { set("ProviderRetryInterval", Integer.valueOf(timeout)); }
    public final int getDesiredServerHeartbeatInterval() { return getInt("DesiredServerHeartbeatInterval", 30); }
    public final void setDesiredServerHeartbeatInterval(int interval) { set("DesiredServerHeartbeatInterval", Integer.valueOf(interval)); }
    /** In milliseconds. */
    public final int getRouteSelectTimeout() { return getInt("RouteSelectTimeout", 5000); }
    public final void setRouteSelectTimeout(int timeout) { set("RouteSelectTimeout", Integer.valueOf(timeout)); }
    /**
     * By default a single attempt is made.
     */
    public final int getProviderOpenRetryAttempts() { return getInt("ProviderOpenRetryAttempts", 1); }
    public final void setProviderOpenRetryAttempts(int maxattempts) { set("ProviderOpenRetryAttempts", Integer.valueOf(maxattempts)); }
    /** In milliseconds. */
    public final int getJavaSocketConnectTimeout() { return getInt("JavaSocketConnectTimeout", 15000); }
    public final void setJavaSocketConnectTimeout(int milliseconds) { set("JavaSocketConnectTimeout", Integer.valueOf(milliseconds)); }
    /** In seconds. */
    public final int getJtapiPostConditionTimeout() { return getInt("JtapiPostConditionTimeout", 15); }
    public final void setJtapiPostConditionTimeout(int timeout) { set("JtapiPostConditionTimeout", Integer.valueOf(timeout)); }
    /**
     * 0 is the default when the file has no value.
     */
    public final int getCMAssignedApplicationID() { return getInt("CMAssignedApplicationID", 0); }
    public final void setCMAssignedApplicationID(int appID) { set("CMAssignedApplicationID", Integer.valueOf(appID)); }
    public final int getApplicationPriority() { return getInt("ApplicationPriority", 2); }
    public final void setApplicationPriority(int priority) { set("ApplicationPriority", Integer.valueOf(priority)); }
    /** Comma-separated cause numbers. */
    public final String getUseProgressAsDisconnectedCauses() { return getString("UseProgressAsDisconnectedCauses", ""); }
    public final void setUseProgressAsDisconnectedCauses(String state) { set("UseProgressAsDisconnectedCauses", state); }
    /** The port the peer listens on for the window's "jtpref"; 0 or less turns it off. */
    public final int getJTAPINotificationPort() { return getInt("JTAPINotificationPort", 2790); }
    public final void setJTAPINotificationPort(int port) { set("JTAPINotificationPort", Integer.valueOf(port)); }
    public final String getLanguageTFTPServerIP() { return getString("LanguageTFTPServerIP", ""); }
    public final void setLanguageTFTPServerIP(String hostNameOrIp) { set("LanguageTFTPServerIP", hostNameOrIp); }

    // Switches

    public final boolean getDropAnyPartyEnabled() { return getBoolean("DropAnyPartyEnabled", false); }
    public final void setDropAnyPartyEnabled(boolean enabled) { set("DropAnyPartyEnabled", Boolean.valueOf(enabled)); }
    /**
     * This and UniqueJTAPIPropertiesPerPeer have no setters and are read only from the file.
     */
    public final boolean getDisableDeviceAutoRecovery() { return getBoolean("DisableDeviceAutoRecovery", false); }
    public final boolean getDiscConnBeforeCreatingInCPIC() { return getBoolean("DiscConnBeforeCreatingInCPIC", false); }
    public final void setDiscConnBeforeCreatingInCPIC(boolean doit) { set("DiscConnBeforeCreatingInCPIC", Boolean.valueOf(doit)); }
    public final boolean getProcessOfferingAfterNewcallevent() { return getBoolean("ProcessOfferingAfterNewcallevent", false); }
    public final void setProcessOfferingAfterNewcallevent(boolean doit) { set("ProcessOfferingAfterNewcallevent", Boolean.valueOf(doit)); }
    public final boolean getCallSecurityStatusChangedEv() { return getBoolean("CallSecurityStatusChangedEv", false); }
    public final void setCallSecurityStatusChangedEv(boolean doit) { set("CallSecurityStatusChangedEv", Boolean.valueOf(doit)); }
    public final boolean getUpdateJtapiCalledWithOriginalCalled() { return getBoolean("UpdateJtapiCalledWithOriginalCalled", false); }
    public final void setUpdateJtapiCalledWithOriginalCalled(boolean doit) { set("UpdateJtapiCalledWithOriginalCalled", Boolean.valueOf(doit)); }
    public final boolean getIgnoreFwdDestination() { return getBoolean("IgnoreFwdDestination", false); }
    public final void setIgnoreFwdDestination(boolean ignore) { set("IgnoreFwdDestination", Boolean.valueOf(ignore)); }
    public final boolean getHuntListEnabled() { return getBoolean("HuntListEnabled", false); }
    public final void setHuntListEnabled(boolean enable) { set("HuntListEnabled", Boolean.valueOf(enable)); }
    public final boolean getUniqueJTAPIPropertiesPerPeer() { return getBoolean("UniqueJTAPIPropertiesPerPeer", false); }

    // Security

    public final boolean getSecurityTraceEnable() { return getBoolean("SecurityTraceEnable", false); }
    public final void setSecurityTraceEnable(boolean enable) { set("SecurityTraceEnable", Boolean.valueOf(enable)); }
    /** 0 error, 1 debug, 2 detailed (the window's order). */
    public final int getSecurityTracelevel() { return getInt("SecurityTracelevel", 0); }
    /**
     * Stored as given; the range 0 to 2 is not checked here.
     */
    public final void setSecurityTracelevel(int level) { set("SecurityTracelevel", Integer.valueOf(level)); }

    /** Name of the client key store file the certificate client writes: CertPath + name + "-" + user + "-" + instanceID. */
    public final String getClientCertStore() { return "JtapiClientKeyStore"; }

    /** Turns on the certificate client's tracing when security tracing is on (console too when console tracing is). */
    public final void enableCapfTrace() {
        // When security tracing is off, the CAPF client's trace settings are left as they are.
        if (getSecurityTraceEnable()) {
            // The level passed is the stored level, raised by 3 when console tracing is off; level
            // 1 without the console gives 4. "CAPF" is passed for two name arguments, and the
            // path, extension, size and count come from the file trace settings.
            CAPFClientMgr.OUT.setTraceSettings(getSecurityTracelevel() + (getUseJavaConsoleTrace() ? 0 : 3),
                getTracePath(), "CAPF", getFileNameExtension(), "CAPF", getTraceFileSize(), getNumTraceFiles());
        }
    }

    /**
     * The search runs from the end, so the most recently set matching entry wins. A null or empty
     * instanceID matches the user's last entry of any instance. Stored values are never null, so a
     * null user simply finds nothing.
     */
    private int findSecurityEntry(String user, String instanceID) {
        for (int i = securityEntries.size() - 1; i >= 0; i--) {
            Hashtable entry = (Hashtable) securityEntries.elementAt(i);
            if (entry.get("user").equals(user)
                && (instanceID == null || instanceID.length() == 0 || entry.get("instanceID").equals(instanceID))) {
                return i;
            }
        }
        return -1;
    }

    private Hashtable withStatus(Hashtable entry) {
        // Working on a clone keeps "certificateStatus" out of the stored entry, and so out of the
        // file. Callers may change the result freely.
        Hashtable result = (Hashtable) entry.clone();
        // The status is whether the key store file exists at the moment of this call.
        result.put("certificateStatus", Boolean.valueOf(new File(certificateFile(entry)).exists()));
        return result;
    }

    private String certificateFile(Hashtable entry) {
        // The parts are joined with no separator, so CertPath must end with one: "/certs/" with
        // user "u1" and instance "a" gives "/certs/JtapiClientKeyStore-u1-a".
        return entry.get("CertPath") + getClientCertStore() + "-" + entry.get("user") + "-" + entry.get("instanceID");
    }

    /** The entry set last, or an empty table. */
    public final Hashtable getSecurityPropertyForInstance() {
        // A fresh empty table is returned when there are no entries, so the caller may fill it.
        return securityEntries.isEmpty() ? new Hashtable() : withStatus((Hashtable) securityEntries.lastElement());
    }

    /** The entry of the user and instance (an empty instance matches any of the user's), or an empty table. */
    public final Hashtable getSecurityPropertyForInstance(String user, String instanceID) {
        // An empty instanceID returns the user's last entry, whatever its instance.
        int i = findSecurityEntry(user, instanceID);
        return i < 0 ? new Hashtable() : withStatus((Hashtable) securityEntries.elementAt(i));
    }

    public final void setSecurityPropertyForInstance(String user, String instanceID, String authCode, String tftp,
            String tftpPort, String capf, String capfPort, String certPath, boolean securityOption) {
        // With no passphrase given, null is passed, which updateServerCertificate treats as the
        // default key store password; FIPS is off.
        setSecurityPropertyForInstance(user, instanceID, authCode, tftp, tftpPort, capf, capfPort, certPath, securityOption, null, false);
    }

    public final void setSecurityPropertyForInstance(String user, String instanceID, String authCode, String tftp,
            String tftpPort, String capf, String capfPort, String certPath, boolean securityOption, String certPassphrase) {
        // FIPS is off.
        setSecurityPropertyForInstance(user, instanceID, authCode, tftp, tftpPort, capf, capfPort, certPath, securityOption, certPassphrase, false);
    }

    /**
     * Stores the entry of the user and instance, replacing an earlier one, as the entry set last.
     * The passphrase is not stored.
     */
    public final void setSecurityPropertyForInstance(String user, String instanceID, String authCode, String tftp,
            String tftpPort, String capf, String capfPort, String certPath, boolean securityOption,
            String certPassphrase, boolean fipsCompliant) {
        // The order must match SECURITY_KEYS. The two flags are boxed as Booleans, as load makes
        // them.
        Object[] values = { user, instanceID, authCode, tftp, tftpPort, capf, capfPort, certPath,
            Boolean.valueOf(securityOption), Boolean.valueOf(fipsCompliant) };
        Hashtable entry = new Hashtable();
        for (int k = 0; k < SECURITY_KEYS.length; k++) {
            // Null becomes "", so the toString and equals calls below cannot fail and write never
            // stores "null".
            entry.put(SECURITY_KEYS[k], values[k] == null ? "" : values[k]);
        }
        // With an empty instanceID the search returns the user's last entry of any instance, hence
        // the equality check that follows.
        int i = findSecurityEntry(entry.get("user").toString(), entry.get("instanceID").toString());
        // Only an entry with the same instanceID is replaced. Stored (u1, "a") followed by a set
        // of (u1, "") finds the "a" entry, keeps it, and appends a new one.
        if (i >= 0 && ((Hashtable) securityEntries.elementAt(i)).get("instanceID").equals(entry.get("instanceID"))) {
            securityEntries.removeElementAt(i);
        }
        // The new entry goes last, so it is what the no-argument getSecurityPropertyForInstance
        // returns.
        securityEntries.addElement(entry);
    }

    public final void deleteSecurityPropertyForInstance(String user, String instanceID, String capf, String certPath) {
        // The entry is matched by user and instance only; an empty instance removes the user's
        // last entry. The key store file is not touched, and the change reaches the file only on
        // save.
        int i = findSecurityEntry(user, instanceID);
        if (i >= 0) {
            securityEntries.removeElementAt(i);
        }
    }

    /** Whether the client key store of the user and instance exists. */
    public final boolean IsCertificateUpdated(String user, String instanceID) {
        int i = findSecurityEntry(user, instanceID);
        // This is false both when no entry matches and when the file is missing.
        return i >= 0 && new File(certificateFile((Hashtable) securityEntries.elementAt(i))).exists();
    }

    /** Deletes the client key store of the user and instance. */
    public final void deleteCertificates(String user, String instanceID, String certificateType, String aliasOrSubject) {
        int i = findSecurityEntry(user, instanceID);
        if (i >= 0) {
            // The whole key store file of the matched entry is deleted. Nothing happens without a
            // matching entry, and a failed delete is not reported.
            new File(certificateFile((Hashtable) securityEntries.elementAt(i))).delete();
        }
    }

    // Certificates: the client's from the CAPF server through the certificate client (CAPFClient),
    // the servers' from the certificate trust list on the TFTP server (CTLParser); both go into
    // the client key store that the TLS connection to the CTI service reads
    // (CertPath + getClientCertStore() + "-" + user + "-" + instanceID).

    /** Name of the certificate trust list on the TFTP server. */
    private static final String CTL_FILE = "CTLFile.tlv";

    /** The key store password when no passphrase is given, as the certificate client's. */
    private static final String DEFAULT_PASSPHRASE = "KEYSTORE_PASSPHRASE_PLACEHOLDER";

    public final void updateCertificate(String user, String instanceID, String authCode, String tftp, String tftpPort,
            String capf, String capfPort, String certPath) throws Exception {
        // A null passphrase goes on to updateServerCertificate, which then uses
        // DEFAULT_PASSPHRASE.
        updateCertificate(user, instanceID, authCode, tftp, tftpPort, capf, capfPort, certPath, null);
    }

    public final void updateCertificate(String user, String instanceID, String authCode, String tftp, String tftpPort,
            String capf, String capfPort, String certPath, String certPassphrase) throws Exception {
        // FIPS is off.
        updateCertificate(user, instanceID, authCode, tftp, tftpPort, capf, capfPort, certPath, certPassphrase, false);
    }

    /**
     * Installs the client certificate of the user and instance from the CAPF server (port 3804
     * when empty), authenticated by the instance's authentication code, into the client key
     * store, waiting until the CAPF session ends; then, with a TFTP server given, adds the
     * servers' certificates (updateServerCertificate). Throws when the install fails, with the
     * CAPF reason.
     */
    public final void updateCertificate(String user, String instanceID, String authCode, String tftp, String tftpPort,
            String capf, String capfPort, String certPath, String certPassphrase, boolean fipsCompliant) throws Exception {
        CAPFClient client = CAPFClientFactory.getCAPFClientInstance(new CAPFEventHandler(certPassphrase), fipsCompliant);
        client.setCertStorePassphrase(certPassphrase);
        // A null certPath is passed as "", so the store lands on the path updateServerCertificate
        // derives the same way.
        client.installCertificate(capf, capfPort, user, instanceID, authCode, certPath == null ? "" : certPath);
        // The status is polled, not waited on, so this method blocks for as long as the session
        // runs.
        CAPFCertInstallStatus status = client.getCertInstallStatus();
        // reason 0: the session is still running; the client ends it when the server goes silent
        while (!status.isSuccess() && status.getReason() == 0) {
            // The status is polled every 100 ms; an interrupt ends the wait by throwing
            // InterruptedException out of this method.
            Thread.sleep(100);
            status = client.getCertInstallStatus();
        }
        // Reaching here without success means a non-zero reason, which goes into the exception
        // text.
        if (!status.isSuccess()) {
            throw new Exception("JTAPIProperties.updateCertificate: the CAPF server " + capf + " did not install the certificate of "
                + user + "/" + instanceID + ", reason " + status.getReason());
        }
        // The server certificates are fetched only when a TFTP host is given; otherwise the key
        // store keeps only what the install put there.
        if (tftp != null && tftp.length() > 0) {
            updateServerCertificate(user, instanceID, tftp, tftpPort, capf, capfPort, certPath, certPassphrase, fipsCompliant);
        }
    }

    public final void updateServerCertificate(String user, String instanceID, String tftp, String tftpPort, String certPath)
            throws Exception {
        // capf and capfPort are null here; this method's body reads neither.
        updateServerCertificate(user, instanceID, tftp, tftpPort, null, null, certPath, null, false);
    }

    public final void updateServerCertificate(String user, String instanceID, String tftp, String tftpPort, String capf,
            String capfPort, String certPath, String certPassphrase) throws Exception {
        // FIPS is off.
        updateServerCertificate(user, instanceID, tftp, tftpPort, capf, capfPort, certPath, certPassphrase, false);
    }

    /**
     * Fetches the certificate trust list from the TFTP server (port 69 when empty) and puts its
     * certificates, as trusted certificates named function-CN (e.g. "CCM-ONLY-cm1"), into the
     * client key store of the user and instance in place of those put there before. The key
     * store must exist: the client certificate is installed first (updateCertificate).
     */
    public final void updateServerCertificate(String user, String instanceID, String tftp, String tftpPort, String capf,
            String capfPort, String certPath, String certPassphrase, boolean fipsCompliant) throws Exception {
        // This is the same name as certificateFile builds, but taken from the parameters rather
        // than a stored entry; a null certPath is treated as "".
        File storeFile = new File((certPath == null ? "" : certPath) + getClientCertStore() + "-" + user + "-" + instanceID);
        // Checking before any network traffic makes a missing store fail fast.
        if (!storeFile.exists()) {
            throw new Exception("JTAPIProperties.updateServerCertificate: no client certificate installed for " + user + "/"
                + instanceID + " (" + storeFile + ")");
        }
        // The whole trust list is buffered in memory before parsing.
        ByteArrayOutputStream ctl = new ByteArrayOutputStream();
        TFTPClient tftpClient = new TFTPClient();
        // open binds the local UDP socket that receiveFile needs; the finally below releases it
        // even when the transfer throws.
        tftpClient.open();
        try {
            // Binary mode keeps the bytes unchanged. An empty port uses TFTP.DEFAULT_PORT (69),
            // and a port that is not a number throws NumberFormatException after open.
            tftpClient.receiveFile(CTL_FILE, TFTP.BINARY_MODE, ctl, tftp,
                tftpPort == null || tftpPort.length() == 0 ? TFTP.DEFAULT_PORT : Integer.parseInt(tftpPort.trim()));
        } finally {
            tftpClient.close();
        }
        SignedFile signedFile = new SignedFile(CAPFClientMgr.OUT);
        // The download is read whole, then its bytes are parsed again as one signed record; a
        // false result means the file is not a signed file.
        signedFile.readAll(new ByteArrayInputStream(ctl.toByteArray()));
        if (!signedFile.ReadRecord(new ByteArrayInputStream(signedFile.getAll()))) {
            throw new Exception("JTAPIProperties.updateServerCertificate: " + CTL_FILE + " from " + tftp + " is not a signed file");
        }
        // getLoad supplies the bytes that are read as a sequence of trust list records.
        ByteArrayInputStream records = new ByteArrayInputStream(signedFile.getLoad());
        Vector certificates = new Vector();
        Vector names = new Vector();
        // A new record is made on each pass, so each stored certificate and name comes from its
        // own record object.
        CTLRecord record = new CTLRecord(CAPFClientMgr.OUT);
        // Records are read until ReadRecord returns false.
        while (record.ReadRecord(records)) {
            // Records without a certificate are skipped. certificates and names are added
            // together, so the same index refers to the same record.
            if (record.getCert() != null) {
                certificates.addElement(record.getCert());
                names.addElement(record.getExtractedFileName());
            }
            record = new CTLRecord(CAPFClientMgr.OUT);
        }

        // An empty passphrase is treated like null and falls back to the default password.
        char[] passphrase = (certPassphrase == null || certPassphrase.length() == 0 ? DEFAULT_PASSPHRASE : certPassphrase).toCharArray();
        // The store is read and written as JKS.
        KeyStore store = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(storeFile);
        try {
            // A wrong passphrase makes load throw, leaving the store file unchanged.
            store.load(in, passphrase);
        } finally {
            in.close();
        }
        // Only trusted-certificate entries are removed and the key entry of the client certificate
        // stays, so a rerun replaces the server certificates rather than adding to them.
        Enumeration aliases = store.aliases();
        while (aliases.hasMoreElements()) {
            String alias = (String) aliases.nextElement();
            if (store.isCertificateEntry(alias)) {
                store.deleteEntry(alias);
            }
        }
        // If two records have the same name, setCertificateEntry replaces the earlier one, so the
        // later record wins.
        for (int i = 0; i < certificates.size(); i++) {
            store.setCertificateEntry((String) names.elementAt(i), (X509Certificate) certificates.elementAt(i));
        }
        // The whole store is rewritten with the same passphrase it was loaded with.
        OutputStream out = new FileOutputStream(storeFile);
        try {
            store.store(out, passphrase);
        } finally {
            out.close();
        }
        // The trace text is built only when CAPF debug tracing is on.
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace("JTAPIProperties.updateServerCertificate: " + names + " from " + tftp + " into " + storeFile);
        }
    }
}
