/*
 * Builds and runs a tabbed Swing window that edits the settings held in one JTAPIProperties
 * object: trace and debug levels, log destinations, a list of up to ten call manager addresses,
 * advanced timeouts, security and certificate settings, and the display language. The constructor
 * loads the stored properties and the localized strings, builds every widget, and then copies each
 * stored value into its widget. The check-box handlers only enable or grey out the fields that
 * depend on them. OK runs saveSettings, which copies the widgets back into properties, writes the
 * file, sends a short message to a local notification port and ends the JVM; Cancel and closing
 * the window end it without saving. A language change rebuilds the trace and debug boxes from
 * snapshots of their state and relabels every widget through applyLocaleTexts.
 */
package com.cisco.services.jtprefs;

import com.cisco.jtapi.JTAPIProperties;
import com.cisco.jtapi.extensions.CiscoJtapiVersion;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Main class for the JTAPI configuration/preferences program.
 */

public class jtprefsFrame extends JFrame {

    /**
     * The one settings store that every load and save method reads and writes. The constructor
     * fills it from disk with load(), and saveSettings, saveProperties and the certificate buttons
     * write it back. Values set on it stay in memory even when a save stops partway, so the next
     * successful save writes them too.
     */
    JTAPIProperties properties = new JTAPIProperties();
    /**
     * Directory used for the write-access probe and for saving, read once from JTAPIProperties.
     * The save methods pass it unchanged on Windows and with a leading "/" added on Linux and
     * SunOS.
     */
    private String defaultPath;

    /**
     * Position in traceBoxes of the box whose label equals the localized KEY_DEBUG text. That
     * box's item listener enables or disables every debug box. It keeps its default of 0 when no
     * trace label matches.
     */
    private int debugIndex;

    /**
     * Row index 0 to 9 of the call manager field last pressed, or -1 before any press.
     * removeCallManager does nothing while it is -1 and does not reset it, so a second Remove acts
     * on the entry that slid into the same row.
     */
    private int selectedCmIndex = -1;
    /**
     * Count of non-empty addresses in callManagers. addCallManager writes the next address into
     * this slot and refuses new ones once the count reaches 10; removeCallManager lowers it only
     * when the removed slot held text.
     */
    private int cmCount = 0;
    /**
     * Position of the current language in availableLanguages; populateLanguages and changeLanguage
     * keep it in step with languageCombo's selection.
     */
    private int languageIndex =0;
    /**
     * Localized texts for the trace boxes, matched to traceNames by position. It has three
     * entries, so the loops that index it by trace name need at most three trace names.
     */
    private String traceLabels[];
    /**
     * Localized texts for the debug boxes, matched to debugNames by position in changeLanguage;
     * its six entries bound the number of debugging names that can be relabelled.
     */
    private String debugLabels[];
    /**
     * Source of every localized string in the window; loadLocale replaces it, and changeLanguage
     * calls loadLocale after storing a new language.
     */
    JTAPILocaleProperties localeProperties;
    
    /**
     * Shared layout template for the debug boxes: only gridy changes per box. Reusing one object
     * is possible because GridBagLayout copies the constraints when a component is added.
     */
    private GridBagConstraints debugConstraints;
    private JCheckBox debugBoxes[];
    /**
     * Same template for the trace boxes; it differs only in the smaller left inset.
     */
    private GridBagConstraints traceConstraints;
    private JCheckBox traceBoxes[];
    /**
     * Ten address slots, with "" marking a free slot. They are filled, shifted and cleared in step
     * with the ten rows cmField to cmField9, and saveSettings passes the whole array to
     * properties.
     */
    private String callManagers[];
    /**
     * Trace setting names from properties, used as keys for reading and writing each trace value
     * and as the count of trace boxes.
     */
    private String traceNames[];
    /**
     * Debugging setting names from properties; null until the constructor finds the debug trace
     * box, after which they key each debug box.
     */
    private String debugNames[];
    /**
     * Language names offered by localeProperties, read once in the constructor before
     * populateLanguages fills languageCombo from them.
     */
    private String availableLanguages[];

    /**
     * Scratch reference to whichever TitledBorder is being retitled or recolored; no method relies
     * on its value from an earlier call.
     */
    private TitledBorder titledBorder;
    
    /**
     * Trace check-box states by position. The constructor fills them from properties, and
     * changeLanguage snapshots the live boxes into them so the rebuilt boxes keep their selection.
     */
    boolean traceValues[];
    /**
     * Debug check-box states by position, filled and reused the same way as traceValues.
     */
    boolean debugValues[];

    /**
     * True when the next focus gain on maxLogFilesField should show the edit warning; warnOnEdit
     * clears it after showing and sets it again on focus loss.
     */
    private boolean showEditWarning = true;
    /**
     * Relative file names, so java.io.File resolves them against the working directory.
     * migrateTftpAddress copies the install file to the upgrade file and then deletes the install
     * file.
     */
    private String installTftpAddressFile = "InstallTFTPIPAddress";
    private String upgradeTftpAddressFile = "UpgradeTFTPIPAddress";
    /**
     * Set in the constructor when an install-time address file was found; initComponents reads it
     * to open on the Language tab.
     */
    private boolean migrated = false;

    private JButton cancelButton;
    private JButton okButton;
    private JButton removeButton;
    private JButton addButton;
    /**
     * cmField and cmField1 to cmField9 form the ten read-only rows of the call manager list.
     * Everywhere in this class, row text shorter than 7 characters counts as an empty row.
     */
    private JTextField cmField;
    private JTextField cmField9;
    private JTextField cmField1;
    private JTextField cmField2;
    private JTextField cmField3;
    private JTextField cmField4;
    private JTextField cmField5;
    private JTextField cmField6;
    private JTextField cmField7;
    private JTextField cmField8;
    private JCheckBox periodicWakeupCheck;
    private JCheckBox queueStatsCheck;
    private JCheckBox alarmEnableCheck;
    private JCheckBox syslogCheck;
    private JCheckBox rotatingLogCheck;
    private JCheckBox sameDirCheck;
    private JCheckBox javaConsoleCheck;
    private JComboBox languageCombo;
    private JLabel alarmSettingsLabel;
    private JLabel syslogSettingsLabel;
    private JLabel logFileSettingsLabel;
    private JLabel traceLevelsLabel;
    private JLabel debugLevelsLabel;
    private JLabel newCmLabel;
    private JLabel selectLanguageLabel;
    private JPanel mainPanel;
    private JPanel tracingPanel;
    private JPanel logDestinationPanel;
    private JPanel callManagersPanel;
    private JPanel advancedPanel;
    private JPanel languagePanel;
    private JPanel traceBoxPanel;
    private JPanel debugBoxPanel;
    private JPanel callManagerListPanel;
    /**
     * Fields named ...Label here and below are read-only captions: initComponents makes each one
     * non-editable with an empty border, and applyLocaleTexts sets its text.
     */
    private JTextField ctiRequestTimeoutLabel;
    private JTextField collectorLabel;
    private JTextField syslogPortLabel;
    private JTextField dirNameBaseLabel;
    private JTextField fileNameExtLabel;
    private JTextField fileNameBaseLabel;
    private JTextField hostNameLabel;
    private JTextField hostPortLabel;
    private JTextField postConditionTimeoutLabel;
    private JTextField maxLogSizeLabel;
    private JTextField maxLogFilesLabel;
    private JTextField providerOpenTimeoutLabel;
    private JTextField providerRetryLabel;
    private JTextField periodicWakeupIntervalLabel;
    private JTextField pathLabel;
    private JTextField queueSizeLabel;
    private JTextField routeSelectTimeoutLabel;
    private JTextField heartbeatIntervalLabel;
    private JTextField useProgressLabel;
    private JTabbedPane tabbedPane;
    private JTextField newCmField;
    private JTextField alarmPortField;
    private JTextField collectorField;
    private JTextField syslogPortField;
    private JTextField tracePathField;
    private JTextField traceDirectoryField;
    private JTextField fileNameBaseField;
    private JTextField fileNameExtField;
    private JTextField maxLogFilesField;
    private JTextField maxLogSizeField;
    private JTextField postConditionTimeoutField;
    private JTextField periodicWakeupField;
    private JTextField useProgressField;
    private JTextField queueSizeField;
    private JTextField ctiRequestTimeoutField;
    private JTextField providerOpenTimeoutField;
    private JTextField providerRetryField;
    private JTextField heartbeatField;
    private JTextField routeSelectTimeoutField;
    private JTextField alarmHostnameField;
    private JPanel securityPanel;
    private JCheckBox secureConnectionCheck;
    private JCheckBox fipsCheck;
    /**
     * Certificate state read from the stored security table; applyLocaleTexts uses it to choose
     * between the updated and not-updated status texts.
     */
    private boolean certUpdated;
    private JTextField certStatusLabel;
    private JTextField certStatusField;
    JTextField userNameField;
    JTextField instanceIdField;
    private JTextField authCodeField;
    private JTextField tftpAddressField;
    private JTextField capfAddressField;
    private JTextField certPathField;
    private JTextField certPassphraseField;
    private JButton deleteCertButton;
    private JButton updateCertButton;
    private JTextField userNameLabel;
    private JTextField instanceIdLabel;
    private JTextField authCodeLabel;
    private JTextField tftpAddressLabel;
    private JTextField capfAddressLabel;
    private JTextField certPathLabel;
    private JTextField certPassphraseLabel;
    private JTextField traceLevelSelectLabel;
    private JComboBox traceLevelCombo;
    private JCheckBox securityTracingCheck;
    private JTextField capfPortField;
    private JTextField capfPortLabel;
    private JTextField tftpPortField;
    private JTextField tftpPortLabel;
    /**
     * Language TFTP address shown on the Language tab. The constructor fills it from properties
     * and saveSettings writes it back; uploadLocale reads the address from properties, not from
     * this field.
     */
    JTextField languageTftpField;
    private JTextField languageTftpLabel;
    private JButton updateLocaleButton;

    /** Creates new form jtprefsFrame */
    public jtprefsFrame() {
	// Order matters here: properties and the locale must be loaded before initComponents, which
	// reads the title strings, the language list and the migrated flag; the widgets must then
	// exist before the steps below copy stored values into them.
	defaultPath = JTAPIProperties.getDefaultPath();
        // All ten slots start as "", so the length checks in the add, remove and save paths never
        // meet null.
        callManagers = new String[10];

        for(int m = 0; m < 10; m++) {
            callManagers[m] = "";
        }

	properties.load();
	// Runs before initComponents so the migrated flag can choose the opening tab. Any migrated
	// address goes into properties and reaches languageTftpField in the last line of the
	// constructor.
	migrated = migrateTftpAddress();

        // must load the localization proterties first
        loadLocale();
        // Must be read before initComponents, because populateLanguages fills languageCombo from
        // this array.
        availableLanguages = localeProperties.getAvailableLanguages();

        initComponents();

	// Write-access probe: creating and closing an empty file in defaultPath shows whether the
	// settings directory can be written before the user spends time editing.
	File testDir = new File(defaultPath + "__CiscoJTPrefs_temp");
	FileOutputStream testOut = null;
	try {
	    testOut = new FileOutputStream(testDir);
	    testOut.close();
	} catch (IOException ioe) {
	    // Only an IOException whose message contains "Access is denied" stops the program, after a
	    // localized dialog; any other IOException is ignored and the frame opens normally.
	    if (ioe.getMessage().contains("Access is denied")) {
		System.out.println("ERROR : ACCESS IS DENIED");

	    JOptionPane.showMessageDialog(null, localeProperties.getString("KEY_ACCESS_DENIED_UAC_MESSAGE"), localeProperties.getString("KEY_ACCESS_DENIED_UAC_CAPTION"),  JOptionPane.ERROR_MESSAGE);
	    System.exit(0);
	    }
	} finally {
	    // The probe file is removed whether or not the write worked, so the directory is left as
	    // it was found.
	    if (testDir.exists()) {
		testDir.delete();
	    }
	}

	// Trace and debug boxes each sit in their own one-column grid stacked by gridy; HORIZONTAL
	// fill with the same large ipadx gives every box the same width.
	debugConstraints = new GridBagConstraints();
	traceConstraints = new GridBagConstraints();
        debugConstraints.gridx = 0;
        debugConstraints.gridwidth = 2;
	debugConstraints.ipadx = 269;
	debugConstraints.ipady = 0;
        debugConstraints.fill = GridBagConstraints.HORIZONTAL;
        debugConstraints.insets = new Insets(10,50,0,50);
        debugConstraints.anchor = GridBagConstraints.EAST;

        traceConstraints.gridx = 0;
        traceConstraints.gridwidth = 2;
	traceConstraints.ipadx = 269;
	traceConstraints.ipady = 0;
        traceConstraints.fill = GridBagConstraints.HORIZONTAL;
        traceConstraints.insets = new Insets(10,30,0,50);
        traceConstraints.anchor = GridBagConstraints.EAST;

        // One check box per trace name, labelled from traceLabels by position and preset from the
        // stored value; traceValues records the same state for later language switches.
        traceNames = properties.getTraceNames();
	traceValues = new boolean[traceNames.length];

	traceBoxes = new JCheckBox[traceNames.length];
	for (int i = 0; i < traceNames.length; i++) {
	    traceConstraints.gridy = i;
	    traceBoxes[i] = new JCheckBox(traceLabels[i]);
            traceBoxes[i].setSelected(properties.getTraceValue(traceNames[i]));
	    traceValues[i] = properties.getTraceValue(traceNames[i]);
	    traceBoxes[i].setBackground(new Color(255, 255, 255));
            traceBoxPanel.add(traceBoxes[i], traceConstraints);
	    // The debug group is built only under the trace box whose label equals the localized
	    // KEY_DEBUG text, which with loadLocale's fixed order is index 2. Its boxes start enabled
	    // only when that trace box is selected, and they show the raw debugging names until
	    // changeLanguage relabels them from debugLabels.
	    if (traceLabels[i].equals(localeProperties.getString("KEY_DEBUG"))) {
		debugIndex = i;
		// Create all the boxes. Since it's true/false, they're
		// easy.
		debugNames = properties.getDebuggingNames();
		debugValues = new boolean[debugNames.length];
		debugBoxes = new JCheckBox[debugNames.length];
		for (int j = 0; j < debugNames.length; j++) {
		    debugConstraints.gridy = j;
		    debugBoxes[j] = new JCheckBox(debugNames[j]);
		    debugBoxes[j].setBackground(new Color(255, 255, 255));
		    debugBoxes[j].setEnabled(traceBoxes[debugIndex].isSelected());
		    debugBoxes[j].setSelected(properties.getDebuggingValue(debugNames[j]));
		    debugValues[j] = properties.getDebuggingValue(debugNames[j]);
                    debugBoxPanel.add(debugBoxes[j], debugConstraints);
		}
	    }
	}

        // Relabels every widget, then sets the enabled state of the log, syslog and alarm groups.
        // updateLogFields also attaches the listener that ties the debug boxes to the debug trace
        // box, so it must follow the box-building loop above.
        applyLocaleTexts();
	updateLogFields();
	updateSyslogFields();
	updateAlarmFields();

        // Copies stored services into callManagers by position. Entries equal to "null" in any
        // case become free slots and are not counted in cmCount. The loop assumes at most ten
        // services, the size of callManagers.
        String services[] = properties.getServices();
        if(services.length > 0) {
            for(int m = 0; m < services.length; m++) {
                if(services[m].equalsIgnoreCase("null")) {
                    callManagers[m] = "";
                } else {
                    callManagers[m] = services[m];
                    cmCount++;
                }

                // Put the entry into the first field that is still empty
                if(cmField.getText().length() < 7) {
                    cmField.setText(callManagers[m]);
                } else if(cmField1.getText().length() < 7) {
                    cmField1.setText(callManagers[m]);
                } else if(cmField2.getText().length() < 7) {
                    cmField2.setText(callManagers[m]);
		} else if(cmField3.getText().length() < 7) {
		    cmField3.setText(callManagers[m]);
		} else if(cmField4.getText().length() < 7) { 
		    cmField4.setText(callManagers[m]);
		} else if(cmField5.getText().length() < 7) { 
		    cmField5.setText(callManagers[m]);
		} else if(cmField6.getText().length() < 7) { 
		    cmField6.setText(callManagers[m]);
		} else if(cmField7.getText().length() < 7) { 
		    cmField7.setText(callManagers[m]);
		} else if(cmField8.getText().length() < 7) { 
		    cmField8.setText(callManagers[m]);
		} else if(cmField9.getText().length() < 7) { 
		    cmField9.setText(callManagers[m]);
                } else {System.out.println("No Space to Put CM IP");}
		
		cmField.setEnabled(cmField.getText().length() < 7 ? false : true);
		cmField1.setEnabled(cmField1.getText().length() < 7 ? false : true);
		cmField2.setEnabled(cmField2.getText().length() < 7 ? false : true);
		cmField3.setEnabled(cmField3.getText().length() < 7 ? false : true);
		cmField4.setEnabled(cmField4.getText().length() < 7 ? false : true);
		cmField5.setEnabled(cmField5.getText().length() < 7 ? false : true);
		cmField6.setEnabled(cmField6.getText().length() < 7 ? false : true);
		cmField7.setEnabled(cmField7.getText().length() < 7 ? false : true);
		cmField8.setEnabled(cmField8.getText().length() < 7 ? false : true);
		cmField9.setEnabled(cmField9.getText().length() < 7 ? false : true);
            }
        }

	// Fills the Advanced tab and the alarm group from properties; the periodic-wakeup and
	// queue-stats boxes were already preset while initComponents created them.
	loadTraceValues();
	loadAlarmSettings();

	// Syslog values are copied before refreshSyslogFields runs, so the enabled state of the group
	// matches the stored flag.
	syslogCheck.setSelected(properties.getUseSyslog());
	collectorField.setText(properties.getSyslogCollector());
	syslogPortField.setText("" + properties.getSyslogCollectorUDPPort());
    titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
    titledBorder.setTitle(localeProperties.getString("KEY_SYSLOG_SETTING"));
    titledBorder = (TitledBorder) logFileSettingsLabel.getBorder();
    titledBorder.setTitle(localeProperties.getString("KEY_LOG_FILE_SETTING"));
	refreshSyslogFields();

	javaConsoleCheck.setSelected(properties.getUseJavaConsoleTrace());
	rotatingLogCheck.setSelected(properties.getUseFileTrace());

	// The stored file count is clamped to 2..1000 for display, the same range saveSettings
	// enforces when writing: 1 shows as 2, and 5000 shows as 1000.
	int files = properties.getNumTraceFiles();

	if (files < 2) {
	    files = 2;
	} else if (files > 1000) {
	    files = 1000;
	}

	maxLogFilesField.setText(String.valueOf(files));

	// The stored size is in bytes and is shown in whole megabytes, clamped to 1..100: 10485760
	// bytes shows as 10, while 512000 bytes divides down to 0 and shows as 1.
	int limit = (int) (properties.getTraceFileSize() / (1024 * 1024));

	if (limit < 1) {
	    limit = 1;
	} else if (limit > 100) {
	    limit = 100;
	}
	maxLogSizeField.setText(String.valueOf(limit));
	// Log-file fields are filled before updateRotatingFields, so their enabled state matches the
	// stored rotating-log flag.
	sameDirCheck.setSelected(properties.getUseSameDir());
	tracePathField.setText(properties.getTracePath());
	traceDirectoryField.setText(properties.getTraceDirectory());
	fileNameBaseField.setText(properties.getFileNameBase());
	fileNameExtField.setText(properties.getFileNameExtension());
	postConditionTimeoutField.setText(Integer.toString(properties.getJtapiPostConditionTimeout()));
	useProgressField.setText(properties.getUseProgressAsDisconnectedCauses());
    titledBorder = (TitledBorder) logFileSettingsLabel.getBorder();
    titledBorder.setTitle(localeProperties.getString("KEY_LOG_FILE_SETTING"));
	updateRotatingFields();
	// Loads the security tab last; its certificate status, taken from whether the certificate file
	// exists, replaces the text applyLocaleTexts chose from certUpdated.
	loadSecurity();
	// Read from properties after migrateTftpAddress may have replaced the address, so a freshly
	// migrated address appears in the field.
	languageTftpField.setText(properties.getLanguageTFTPServerIP());  
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	// Creates every widget first, then lays out each tab and finally the button row. Tabs are
	// added in the order Tracing, Log Destination, call managers, Advanced, Security, Language,
	// and applyLocaleTexts retitles them by index 0 to 5, so this order must stay. Style 1 in this
	// font is Font.BOLD; the bold 12-point font is shared by captions, check boxes and group
	// borders.
	Font border_font = new java.awt.Font("Dialog", 1, 12);
	mainPanel = new javax.swing.JPanel();
	tabbedPane = new javax.swing.JTabbedPane();
	tracingPanel = new javax.swing.JPanel();
	traceLevelsLabel = new javax.swing.JLabel();
	debugLevelsLabel = new javax.swing.JLabel();
	traceBoxPanel = new javax.swing.JPanel();
	debugBoxPanel = new javax.swing.JPanel();
	logDestinationPanel = new javax.swing.JPanel();
	alarmEnableCheck = new javax.swing.JCheckBox();
	syslogCheck = new javax.swing.JCheckBox();
	rotatingLogCheck = new javax.swing.JCheckBox();
	javaConsoleCheck = new javax.swing.JCheckBox();
	syslogPortField = new javax.swing.JTextField();
	collectorField = new javax.swing.JTextField();
	alarmHostnameField = new javax.swing.JTextField();
	alarmPortField = new javax.swing.JTextField();
	alarmSettingsLabel = new javax.swing.JLabel();
	syslogSettingsLabel = new javax.swing.JLabel();
	logFileSettingsLabel = new javax.swing.JLabel();
	tracePathField = new javax.swing.JTextField();
	traceDirectoryField = new javax.swing.JTextField();
	fileNameBaseField = new javax.swing.JTextField();
	fileNameExtField = new javax.swing.JTextField();
	maxLogFilesField = new javax.swing.JTextField();
	maxLogSizeField = new javax.swing.JTextField();
	sameDirCheck = new javax.swing.JCheckBox();
	pathLabel = new javax.swing.JTextField();
	hostNameLabel = new javax.swing.JTextField();
	hostPortLabel = new javax.swing.JTextField();
	collectorLabel = new javax.swing.JTextField();
	syslogPortLabel = new javax.swing.JTextField();
	maxLogFilesLabel = new javax.swing.JTextField();
	fileNameExtLabel = new javax.swing.JTextField();
	fileNameBaseLabel = new javax.swing.JTextField();
	dirNameBaseLabel = new javax.swing.JTextField();
	maxLogSizeLabel = new javax.swing.JTextField();
	callManagersPanel = new javax.swing.JPanel();
	newCmLabel = new javax.swing.JLabel();
	newCmField = new javax.swing.JTextField();
	callManagerListPanel = new javax.swing.JPanel();
	cmField = new javax.swing.JTextField();
	cmField1 = new javax.swing.JTextField();
	cmField9 = new javax.swing.JTextField();
	cmField8 = new javax.swing.JTextField();
	cmField7 = new javax.swing.JTextField();
	cmField6 = new javax.swing.JTextField();
	cmField5 = new javax.swing.JTextField();
	cmField4 = new javax.swing.JTextField();
	cmField3 = new javax.swing.JTextField();
	cmField2 = new javax.swing.JTextField();
	advancedPanel = new javax.swing.JPanel();
	queueStatsCheck = new javax.swing.JCheckBox();
  // Preset from properties before its item listener is attached further down, so this does not run
  // onQueueStatsToggle; loadTraceValues later sets the enabled state of the queue size caption and
  // field.
  queueStatsCheck.setSelected(properties.getQueueStatsEnabled());
	
	periodicWakeupCheck = new javax.swing.JCheckBox();
  // Preset before its item listener exists, like queueStatsCheck; loadTraceValues later syncs the
  // interval caption and field with it.
  periodicWakeupCheck.setSelected(properties.getPeriodicWakeupEnabled());
	
	periodicWakeupField = new javax.swing.JTextField();
	queueSizeField = new javax.swing.JTextField();
	ctiRequestTimeoutField = new javax.swing.JTextField();
	providerOpenTimeoutField = new javax.swing.JTextField();
	routeSelectTimeoutField = new javax.swing.JTextField();
	providerRetryField = new javax.swing.JTextField();
	heartbeatField = new javax.swing.JTextField();
	providerRetryLabel = new javax.swing.JTextField();
	heartbeatIntervalLabel = new javax.swing.JTextField();
	routeSelectTimeoutLabel = new javax.swing.JTextField();
	providerOpenTimeoutLabel = new javax.swing.JTextField();
	ctiRequestTimeoutLabel = new javax.swing.JTextField();
	queueSizeLabel = new javax.swing.JTextField();
	periodicWakeupIntervalLabel = new javax.swing.JTextField();
	postConditionTimeoutLabel = new javax.swing.JTextField();
	useProgressLabel = new javax.swing.JTextField();
	postConditionTimeoutField = new javax.swing.JTextField();
	useProgressField = new javax.swing.JTextField();

	// Security tab
	securityPanel = new javax.swing.JPanel();
	secureConnectionCheck = new javax.swing.JCheckBox();
	fipsCheck = new javax.swing.JCheckBox();
	certUpdated = false;
	certStatusLabel = new javax.swing.JTextField();
	certStatusField = new javax.swing.JTextField();
	userNameField = new javax.swing.JTextField();
	instanceIdField = new javax.swing.JTextField();
	authCodeField = new javax.swing.JTextField();
	tftpAddressField = new javax.swing.JTextField();
	capfAddressField = new javax.swing.JTextField();
	certPathField = new javax.swing.JTextField();
	certPassphraseField = new javax.swing.JTextField();
	deleteCertButton = new javax.swing.JButton();
	updateCertButton = new javax.swing.JButton();
	userNameLabel = new javax.swing.JTextField();
	instanceIdLabel = new javax.swing.JTextField();
	authCodeLabel = new javax.swing.JTextField();
	tftpAddressLabel = new javax.swing.JTextField();
	capfAddressLabel = new javax.swing.JTextField();
	certPathLabel = new javax.swing.JTextField();
	certPassphraseLabel = new javax.swing.JTextField();
	traceLevelSelectLabel = new javax.swing.JTextField();
    traceLevelCombo = new javax.swing.JComboBox();
	securityTracingCheck = new javax.swing.JCheckBox();
	capfPortField = new javax.swing.JTextField();
	capfPortLabel = new javax.swing.JTextField();
	tftpPortField = new javax.swing.JTextField();
	tftpPortLabel = new javax.swing.JTextField();
	languagePanel = new javax.swing.JPanel();
	languageCombo = new javax.swing.JComboBox();
	// Fills the language list before any item listener is attached to languageCombo, so selecting
	// the current language here does not run changeLanguage.
	populateLanguages();
	selectLanguageLabel = new javax.swing.JLabel();
	addButton = new javax.swing.JButton();
	removeButton = new javax.swing.JButton();
	okButton = new javax.swing.JButton();
	cancelButton = new javax.swing.JButton();
	languageTftpField = new javax.swing.JTextField();
	languageTftpLabel = new javax.swing.JTextField();
	updateLocaleButton = new javax.swing.JButton("UploadLocale");

	getContentPane().setLayout(new java.awt.GridBagLayout());

	// First title built from the localized strings and the library version; applyLocaleTexts
	// rebuilds it the same way after a language change.
	setTitle(localeProperties.getString("KEY_JTAPI_PREF") +" "+(new CiscoJtapiVersion()).getVersion()+" "+localeProperties.getString("KEY_RELEASE"));
	// Window listeners run before the default close operation, so exitForm ends the JVM before the
	// dispose setting takes effect.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent evt) {
		   exitForm(evt);
		}
	    });

	mainPanel.setLayout(new java.awt.GridBagLayout());

	mainPanel.setPreferredSize(new java.awt.Dimension(600, 650));
	mainPanel.setMinimumSize(new java.awt.Dimension(500, 700));
	mainPanel.setAlignmentY(0.0F);
	mainPanel.setAlignmentX(0.0F);
	mainPanel.setAutoscrolls(true);
	tabbedPane.setPreferredSize(new java.awt.Dimension(550, 560));
	tabbedPane.setMinimumSize(new java.awt.Dimension(530, 560));
	tabbedPane.setAlignmentX(0.0F);
	tabbedPane.setAutoscrolls(true);
	tracingPanel.setLayout(new java.awt.GridBagLayout());

	tracingPanel.setPreferredSize(new java.awt.Dimension(580, 461));
	tracingPanel.setMinimumSize(new java.awt.Dimension(500, 400));
	// Each tab's componentShown listener sets the Add and Remove buttons: they are enabled only on
	// the call manager tab and disabled on all five other tabs.
	tracingPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    disableAddRemove(evt);
		}
	    });

	traceLevelsLabel.setText("Trace Levels");
	traceLevelsLabel.setForeground(new java.awt.Color(0, 0, 0));
	java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
	gridBagConstraints4.gridx = 0;
	gridBagConstraints4.gridy = 0;
	gridBagConstraints4.insets = new java.awt.Insets(10, 70, 0, 382);
	tracingPanel.add(traceLevelsLabel, gridBagConstraints4);

	debugLevelsLabel.setText("Debug Levels");
	debugLevelsLabel.setForeground(new java.awt.Color(0, 0, 0));
	java.awt.GridBagConstraints gridBagConstraintsDL = new java.awt.GridBagConstraints();
	gridBagConstraintsDL.gridx = 0;
	gridBagConstraintsDL.gridy = 2;
	gridBagConstraintsDL.insets = new java.awt.Insets(15, 80, 0, 369);
	tracingPanel.add(debugLevelsLabel, gridBagConstraintsDL);

	// traceBoxPanel and debugBoxPanel stay empty here; the constructor adds the check boxes after
	// initComponents returns and before any values are loaded.
	traceBoxPanel.setLayout(new java.awt.GridBagLayout());

	traceBoxPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	traceBoxPanel.setBackground(new java.awt.Color(255, 255, 255));
	traceBoxPanel.setPreferredSize(new java.awt.Dimension(150, 102));
	traceBoxPanel.setMinimumSize(new java.awt.Dimension(150, 102));
	traceBoxPanel.setAutoscrolls(true);
	java.awt.GridBagConstraints gridBagConstraintsTB = new java.awt.GridBagConstraints();
	gridBagConstraintsTB.gridx = 0;
	gridBagConstraintsTB.gridy = 1;
	gridBagConstraintsTB.ipadx = 340;
	gridBagConstraintsTB.ipady = 13;
	gridBagConstraintsTB.insets = new java.awt.Insets(3, 20, 0, 15);
	tracingPanel.add(traceBoxPanel, gridBagConstraintsTB);

	debugBoxPanel.setLayout(new java.awt.GridBagLayout());

	debugBoxPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	debugBoxPanel.setBackground(new java.awt.Color(255, 255, 255));
	debugBoxPanel.setPreferredSize(new java.awt.Dimension(150, 202));
	debugBoxPanel.setMinimumSize(new java.awt.Dimension(150, 202));
	debugBoxPanel.setAutoscrolls(true);
	java.awt.GridBagConstraints gridBagConstraintsDB = new java.awt.GridBagConstraints();
	gridBagConstraintsDB.gridx = 0;
	gridBagConstraintsDB.gridy = 3;
	gridBagConstraintsDB.ipadx = 340;
	gridBagConstraintsDB.ipady = 23;
	gridBagConstraintsDB.insets = new java.awt.Insets(3, 20, 46, 15);
	tracingPanel.add(debugBoxPanel, gridBagConstraintsDB);

	// Tab index 0, retitled from KEY_JTAPI_TRACE.
	tabbedPane.addTab("JTAPI Tracing", tracingPanel);

	logDestinationPanel.setLayout(new java.awt.GridBagLayout());

	logDestinationPanel.setAutoscrolls(true);
	// Showing this tab disables Add and Remove, which act only on the call manager list.
	logDestinationPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    disableAddRemoveB(evt);
		}
	    });

	// The alarm, syslog and rotating-log check boxes each drive an item listener that enables or
	// greys out the matching group of fields.
	alarmEnableCheck.setFont(border_font);
	alarmEnableCheck.setText("Enable Alarm Settings");
	alarmEnableCheck.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onAlarmToggle(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
	gridBagConstraints25.gridx = 0;
	gridBagConstraints25.gridy = 0;
	gridBagConstraints25.ipadx = 44;
	gridBagConstraints25.insets = new java.awt.Insets(10, 70, 0, 0);
	logDestinationPanel.add(alarmEnableCheck, gridBagConstraints25);

	syslogCheck.setFont(border_font);
	syslogCheck.setText("Use Syslog");
	syslogCheck.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onSyslogToggle(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
	gridBagConstraints26.gridx = 1;
	gridBagConstraints26.gridy = 0;
	gridBagConstraints26.gridwidth = 2;
	gridBagConstraints26.ipadx = 44;
	gridBagConstraints26.insets = new java.awt.Insets(10, 40, 0, 95);
	logDestinationPanel.add(syslogCheck, gridBagConstraints26);

	rotatingLogCheck.setFont(border_font);
	rotatingLogCheck.setText("Use Rotating Log Files");
	rotatingLogCheck.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onRotatingLogToggle(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
	gridBagConstraints27.gridx = 0;
	gridBagConstraints27.gridy = 3;
	gridBagConstraints27.insets = new java.awt.Insets(22, 90, 0, 23);
	logDestinationPanel.add(rotatingLogCheck, gridBagConstraints27);

	// The console check box has no listener; its state is read only when saving.
	javaConsoleCheck.setFont(border_font);
	javaConsoleCheck.setText("Use Java Console");

	java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
	gridBagConstraints30.gridx = 1;
	gridBagConstraints30.gridy = 3;
	gridBagConstraints30.gridwidth = 2;
	gridBagConstraints30.ipadx = 8;
	gridBagConstraints30.insets = new java.awt.Insets(22, 60, 0, 75);
	logDestinationPanel.add(javaConsoleCheck, gridBagConstraints30);

	// Overwritten in the constructor from properties.getSyslogCollectorUDPPort().
	syslogPortField.setText("514");
	syslogPortField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	syslogPortField.setMinimumSize(new java.awt.Dimension(22, 20));
	java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
	gridBagConstraints31.gridx = 2;
	gridBagConstraints31.gridy = 2;
	gridBagConstraints31.gridheight = 2;
	gridBagConstraints31.ipadx = 15;
	gridBagConstraints31.insets = new java.awt.Insets(20, 50, 43, 75);
	logDestinationPanel.add(syslogPortField, gridBagConstraints31);

	collectorField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	collectorField.setPreferredSize(new java.awt.Dimension(22, 20));
	collectorField.setMinimumSize(new java.awt.Dimension(22, 20));
	java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
	gridBagConstraints32.gridx = 2;
	gridBagConstraints32.gridy = 1;
	gridBagConstraints32.ipadx = 38;
	gridBagConstraints32.insets = new java.awt.Insets(26, 30, 0, 75);
	logDestinationPanel.add(collectorField, gridBagConstraints32);

	java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
	gridBagConstraints28.gridx = 0;
	gridBagConstraints28.gridy = 1;
	gridBagConstraints28.gridheight = 2;
	gridBagConstraints28.ipadx = 76;
	gridBagConstraints28.insets = new java.awt.Insets(26, 180, 37, 0);
	logDestinationPanel.add(alarmHostnameField, gridBagConstraints28);

	java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
	gridBagConstraints29.gridx = 0;
	gridBagConstraints29.gridy = 2;
	gridBagConstraints29.gridheight = 2;
	gridBagConstraints29.ipadx = 76;
	gridBagConstraints29.insets = new java.awt.Insets(20, 180, 43, 0);
	logDestinationPanel.add(alarmPortField, gridBagConstraints29);

	alarmSettingsLabel.setFont(border_font);
	alarmSettingsLabel.setBorder(new javax.swing.border.TitledBorder(null, "Alarm Service Settings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, border_font, new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
	gridBagConstraints24.gridx = 0;
	gridBagConstraints24.gridy = 1;
	gridBagConstraints24.gridwidth = 2;
	gridBagConstraints24.gridheight = 3;
	gridBagConstraints24.ipadx = 230;
	gridBagConstraints24.ipady = 74;
	gridBagConstraints24.insets = new java.awt.Insets(6, 30, 24, 90);
	logDestinationPanel.add(alarmSettingsLabel, gridBagConstraints24);

	syslogSettingsLabel.setBorder(new javax.swing.border.TitledBorder(null, "Syslog Settings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, border_font, new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
	gridBagConstraints23.gridx = 1;
	gridBagConstraints23.gridy = 1;
	gridBagConstraints23.gridwidth = 2;
	gridBagConstraints23.gridheight = 3;
	gridBagConstraints23.ipadx = 180;
	gridBagConstraints23.ipady = 74;
	gridBagConstraints23.insets = new java.awt.Insets(6, 20, 24, 55);
	logDestinationPanel.add(syslogSettingsLabel, gridBagConstraints23);

	logFileSettingsLabel.setFont(border_font);
	logFileSettingsLabel.setBorder(new javax.swing.border.TitledBorder(null, "Log File Settings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, border_font, new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
	gridBagConstraints22.gridx = 0;
	gridBagConstraints22.gridy = 4;
	gridBagConstraints22.gridwidth = 3;
	gridBagConstraints22.gridheight = 7;
	gridBagConstraints22.ipadx = 470;
	gridBagConstraints22.ipady = 234;
	gridBagConstraints22.insets = new java.awt.Insets(16, 20, 11, 25);
	logDestinationPanel.add(logFileSettingsLabel, gridBagConstraints22);

	// Overwritten in the constructor by properties.getTracePath(); the next three fields are
	// overwritten the same way from their stored values.
	tracePathField.setText(".");
	tracePathField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	tracePathField.setPreferredSize(new java.awt.Dimension(120, 21));
	tracePathField.setMinimumSize(new java.awt.Dimension(120, 21));
	java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
	gridBagConstraints13.gridx = 1;
	gridBagConstraints13.gridy = 7;
	gridBagConstraints13.gridwidth = 2;
	gridBagConstraints13.ipady = -1;
	gridBagConstraints13.insets = new java.awt.Insets(20, 50, 0, 95);
	logDestinationPanel.add(tracePathField, gridBagConstraints13);

	traceDirectoryField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	traceDirectoryField.setPreferredSize(new java.awt.Dimension(120, 21));
	traceDirectoryField.setMinimumSize(new java.awt.Dimension(120, 21));
	java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
	gridBagConstraints15.gridx = 1;
	gridBagConstraints15.gridy = 8;
	gridBagConstraints15.gridwidth = 2;
	gridBagConstraints15.insets = new java.awt.Insets(10, 50, 0, 95);
	logDestinationPanel.add(traceDirectoryField, gridBagConstraints15);

	fileNameBaseField.setText("CiscoJtapi");
	fileNameBaseField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	fileNameBaseField.setPreferredSize(new java.awt.Dimension(120, 21));
	fileNameBaseField.setMinimumSize(new java.awt.Dimension(120, 21));
	java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
	gridBagConstraints17.gridx = 1;
	gridBagConstraints17.gridy = 9;
	gridBagConstraints17.gridwidth = 2;
	gridBagConstraints17.insets = new java.awt.Insets(9, 50, 0, 95);
	logDestinationPanel.add(fileNameBaseField, gridBagConstraints17);

	fileNameExtField.setText("log");
	fileNameExtField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	fileNameExtField.setPreferredSize(new java.awt.Dimension(120, 21));
	fileNameExtField.setMinimumSize(new java.awt.Dimension(120, 21));
	java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
	gridBagConstraints20.gridx = 1;
	gridBagConstraints20.gridy = 10;
	gridBagConstraints20.gridwidth = 2;
	gridBagConstraints20.insets = new java.awt.Insets(9, 50, 30, 95);
	logDestinationPanel.add(fileNameExtField, gridBagConstraints20);

	// Overwritten in the constructor by the clamped stored file count.
	maxLogFilesField.setText("2");
	java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
	gridBagConstraints21.gridx = 1;
	gridBagConstraints21.gridy = 4;
	gridBagConstraints21.ipadx = 19;
	gridBagConstraints21.insets = new java.awt.Insets(36, 70, 0, 0);
	logDestinationPanel.add(maxLogFilesField, gridBagConstraints21);
	// Both focus gain and focus loss reach warnOnEdit, which tells them apart by event ID.
	maxLogFilesField.addFocusListener(new java.awt.event.FocusListener() {
		public void focusGained(java.awt.event.FocusEvent evt) {
		    warnOnEdit(evt);
		}
		public void focusLost(java.awt.event.FocusEvent evt) {
		    warnOnEdit(evt);
		}
	    });

	maxLogSizeField.setText("1");
	// onItemAction is empty, so pressing Enter in this field does nothing.
	maxLogSizeField.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		    onItemAction(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
	gridBagConstraints9.gridx = 1;
	gridBagConstraints9.gridy = 5;
	gridBagConstraints9.ipadx = 19;
	gridBagConstraints9.insets = new java.awt.Insets(9, 70, 0, 0);
	logDestinationPanel.add(maxLogSizeField, gridBagConstraints9);

	sameDirCheck.setFont(border_font);
	sameDirCheck.setText("Use the Same Directory         ");
	sameDirCheck.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
	java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
	gridBagConstraints12.gridx = 0;
	gridBagConstraints12.gridy = 6;
	gridBagConstraints12.gridwidth = 2;
	gridBagConstraints12.ipadx = 49;
	gridBagConstraints12.ipady = -4;
	gridBagConstraints12.insets = new java.awt.Insets(19, 70, 0, 60);
	logDestinationPanel.add(sameDirCheck, gridBagConstraints12);

	pathLabel.setEditable(false);
	pathLabel.setFont(border_font);
	pathLabel.setText("Path");
	pathLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	pathLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	pathLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	pathLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
	gridBagConstraints7.gridx = 0;
	gridBagConstraints7.gridy = 7;
	gridBagConstraints7.gridwidth = 2;
	gridBagConstraints7.ipadx = 50;
	gridBagConstraints7.insets = new java.awt.Insets(20, 70, 2, 80);
	logDestinationPanel.add(pathLabel, gridBagConstraints7);

	hostNameLabel.setEditable(false);
	hostNameLabel.setFont(border_font);
	hostNameLabel.setText("Host Name");
	hostNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	hostNameLabel.setPreferredSize(new java.awt.Dimension(64, 18));
	hostNameLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	hostNameLabel.setMinimumSize(new java.awt.Dimension(64, 18));
	java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
	gridBagConstraints19.gridx = 0;
	gridBagConstraints19.gridy = 1;
	gridBagConstraints19.ipadx = 16;
	gridBagConstraints19.insets = new java.awt.Insets(26, 90, 2, 90);
	logDestinationPanel.add(hostNameLabel, gridBagConstraints19);

	hostPortLabel.setEditable(false);
	hostPortLabel.setFont(border_font);
	hostPortLabel.setText("Host Port");
	hostPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	hostPortLabel.setPreferredSize(new java.awt.Dimension(64, 18));
	hostPortLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	hostPortLabel.setMinimumSize(new java.awt.Dimension(64, 18));
	// This caption's action handler onPanelAction is empty.
	hostPortLabel.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		    onPanelAction(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
	gridBagConstraints18.gridx = 0;
	gridBagConstraints18.gridy = 2;
	gridBagConstraints18.ipadx = 16;
	gridBagConstraints18.insets = new java.awt.Insets(20, 90, 0, 90);
	logDestinationPanel.add(hostPortLabel, gridBagConstraints18);

	collectorLabel.setEditable(false);
	collectorLabel.setFont(border_font);
	collectorLabel.setText("Collector");
	collectorLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	collectorLabel.setPreferredSize(new java.awt.Dimension(62, 18));
	collectorLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	collectorLabel.setMinimumSize(new java.awt.Dimension(62, 18));
	java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
	gridBagConstraints16.gridx = 1;
	gridBagConstraints16.gridy = 1;
	gridBagConstraints16.gridwidth = 2;
	gridBagConstraints16.ipadx = 28;
	gridBagConstraints16.insets = new java.awt.Insets(26, 30, 2, 145);
	logDestinationPanel.add(collectorLabel, gridBagConstraints16);

	syslogPortLabel.setEditable(false);
	syslogPortLabel.setFont(border_font);
	syslogPortLabel.setText("Port");
	syslogPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	syslogPortLabel.setPreferredSize(new java.awt.Dimension(52, 18));
	syslogPortLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	syslogPortLabel.setMinimumSize(new java.awt.Dimension(52, 18));
	java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 2;
	gridBagConstraints3.gridwidth = 2;
	gridBagConstraints3.ipadx = 48;
	gridBagConstraints3.insets = new java.awt.Insets(20, 30, 0, 135);
	logDestinationPanel.add(syslogPortLabel, gridBagConstraints3);

	maxLogFilesLabel.setEditable(false);
	maxLogFilesLabel.setFont(border_font);
	maxLogFilesLabel.setText("Maximum Number Of Log Files");
	maxLogFilesLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	maxLogFilesLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	maxLogFilesLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	maxLogFilesLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
	gridBagConstraints5.gridx = 0;
	gridBagConstraints5.gridy = 4;
	gridBagConstraints5.gridwidth = 2;
	gridBagConstraints5.ipadx = 90;
	gridBagConstraints5.insets = new java.awt.Insets(36, 70, 3, 40);
	logDestinationPanel.add(maxLogFilesLabel, gridBagConstraints5);

	fileNameExtLabel.setEditable(false);
	fileNameExtLabel.setFont(border_font);
	fileNameExtLabel.setText("File Name Extension");
	fileNameExtLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	fileNameExtLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	fileNameExtLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	fileNameExtLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
	gridBagConstraints11.gridx = 0;
	gridBagConstraints11.gridy = 10;
	gridBagConstraints11.gridwidth = 2;
	gridBagConstraints11.ipadx = 50;
	gridBagConstraints11.insets = new java.awt.Insets(9, 70, 33, 80);
	logDestinationPanel.add(fileNameExtLabel, gridBagConstraints11);

	fileNameBaseLabel.setEditable(false);
	fileNameBaseLabel.setFont(border_font);
	fileNameBaseLabel.setText("File Name Base");
	fileNameBaseLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	fileNameBaseLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	fileNameBaseLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	fileNameBaseLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
	gridBagConstraints6.gridx = 0;
	gridBagConstraints6.gridy = 9;
	gridBagConstraints6.gridwidth = 2;
	gridBagConstraints6.ipadx = 50;
	gridBagConstraints6.insets = new java.awt.Insets(9, 70, 3, 80);
	logDestinationPanel.add(fileNameBaseLabel, gridBagConstraints6);

	dirNameBaseLabel.setEditable(false);
	dirNameBaseLabel.setFont(border_font);
	dirNameBaseLabel.setText("Directory Name Base");
	dirNameBaseLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	dirNameBaseLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	dirNameBaseLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	dirNameBaseLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
	gridBagConstraints8.gridx = 0;
	gridBagConstraints8.gridy = 8;
	gridBagConstraints8.gridwidth = 2;
	gridBagConstraints8.ipadx = 50;
	gridBagConstraints8.insets = new java.awt.Insets(10, 70, 3, 80);
	logDestinationPanel.add(dirNameBaseLabel, gridBagConstraints8);

	maxLogSizeLabel.setEditable(false);
	maxLogSizeLabel.setFont(border_font);
	maxLogSizeLabel.setText("Maximum Log File Size (MB)");
	maxLogSizeLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	maxLogSizeLabel.setPreferredSize(new java.awt.Dimension(160, 18));
	maxLogSizeLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	maxLogSizeLabel.setMinimumSize(new java.awt.Dimension(160, 18));
	java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
	gridBagConstraints10.gridx = 0;
	gridBagConstraints10.gridy = 5;
	gridBagConstraints10.gridwidth = 2;
	gridBagConstraints10.ipadx = 90;
	gridBagConstraints10.insets = new java.awt.Insets(9, 70, 3, 40);
	logDestinationPanel.add(maxLogSizeLabel, gridBagConstraints10);

	// Tab index 1, retitled from KEY_LOG_DESTINATION.
	tabbedPane.addTab("Log Destination", logDestinationPanel);

	callManagersPanel.setLayout(new java.awt.GridBagLayout());

	// Only this tab enables Add and Remove.
	callManagersPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    enableAddRemove(evt);
		}
	    });

	newCmLabel.setText("New Cisco Unified Communications Manager:");
	newCmLabel.setToolTipText("Add the IP Address of the New Cisco Unified Communications Manager");
	newCmLabel.setForeground(new java.awt.Color(0, 0, 0));
	java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	gridBagConstraints2.gridy = 1;
	gridBagConstraints2.insets = new java.awt.Insets(30, 30, 54, 0);
	callManagersPanel.add(newCmLabel, gridBagConstraints2);

	java.awt.GridBagConstraints gridBagConstraints1a = new java.awt.GridBagConstraints();
	gridBagConstraints1a.gridx = 1;
	gridBagConstraints1a.gridy = 1;
	gridBagConstraints1a.ipadx = 116;
	gridBagConstraints1a.insets = new java.awt.Insets(30, 15, 50, 215);
	callManagersPanel.add(newCmField, gridBagConstraints1a);

	callManagerListPanel.setLayout(new java.awt.GridBagLayout());

	callManagerListPanel.setBorder(new javax.swing.border.TitledBorder(null, "List Of Cisco Unified Communications Managers", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, border_font, new java.awt.Color(0, 0, 0)));
	callManagerListPanel.setBackground(new java.awt.Color(255, 255, 255));

	// Rows are read-only and react only to mouse presses, which select a row for
	// removeCallManager.
	cmField.setEditable(false);
	cmField.setBackground(new java.awt.Color(255, 255, 255));
	// Only cmField gets white disabled text; on its white background that makes the first row look
	// blank whenever the constructor disables it.
	cmField.setDisabledTextColor(new java.awt.Color(255, 255, 255));
	cmField.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
	gridBagConstraints14.gridx = 0;
	gridBagConstraints14.gridy = 0;
	gridBagConstraints14.ipadx = 396;
	gridBagConstraints14.insets = new java.awt.Insets(20, 10, 0, 10);
	callManagerListPanel.add(cmField, gridBagConstraints14);

	cmField1.setEditable(false);
	cmField1.setBackground(new java.awt.Color(255, 255, 255));
	cmField1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField1.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2a = new java.awt.GridBagConstraints();
	gridBagConstraints2a.gridx = 0;
	gridBagConstraints2a.gridy = 1;
	gridBagConstraints2a.ipadx = 396;
	gridBagConstraints2a.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField1, gridBagConstraints2a);

	cmField9.setEditable(false);
	cmField9.setBackground(new java.awt.Color(255, 255, 255));
	cmField9.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField9.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2l = new java.awt.GridBagConstraints();
	gridBagConstraints2l.gridx = 0;
	gridBagConstraints2l.gridy = 9;
	gridBagConstraints2l.ipadx = 396;
	gridBagConstraints2l.insets = new java.awt.Insets(9, 10, 39, 10);
	callManagerListPanel.add(cmField9, gridBagConstraints2l);

	cmField8.setEditable(false);
	cmField8.setBackground(new java.awt.Color(255, 255, 255));
	cmField8.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField8.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2h = new java.awt.GridBagConstraints();
	gridBagConstraints2h.gridx = 0;
	gridBagConstraints2h.gridy = 8;
	gridBagConstraints2h.ipadx = 396;
	gridBagConstraints2h.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField8, gridBagConstraints2h);

	cmField7.setEditable(false);
	cmField7.setBackground(new java.awt.Color(255, 255, 255));
	cmField7.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField7.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2g = new java.awt.GridBagConstraints();
	gridBagConstraints2g.gridx = 0;
	gridBagConstraints2g.gridy = 7;
	gridBagConstraints2g.ipadx = 396;
	gridBagConstraints2g.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField7, gridBagConstraints2g);

	cmField6.setEditable(false);
	cmField6.setBackground(new java.awt.Color(255, 255, 255));
	cmField6.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField6.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2f = new java.awt.GridBagConstraints();
	gridBagConstraints2f.gridx = 0;
	gridBagConstraints2f.gridy = 6;
	gridBagConstraints2f.ipadx = 396;
	gridBagConstraints2f.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField6, gridBagConstraints2f);

	cmField5.setEditable(false);
	cmField5.setBackground(new java.awt.Color(255, 255, 255));
	cmField5.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField5.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2e = new java.awt.GridBagConstraints();
	gridBagConstraints2e.gridx = 0;
	gridBagConstraints2e.gridy = 5;
	gridBagConstraints2e.ipadx = 396;
	gridBagConstraints2e.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField5, gridBagConstraints2e);

	cmField4.setEditable(false);
	cmField4.setBackground(new java.awt.Color(255, 255, 255));
	cmField4.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField4.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2d = new java.awt.GridBagConstraints();
	gridBagConstraints2d.gridx = 0;
	gridBagConstraints2d.gridy = 4;
	gridBagConstraints2d.ipadx = 396;
	gridBagConstraints2d.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField4, gridBagConstraints2d);

	cmField3.setEditable(false);
	cmField3.setBackground(new java.awt.Color(255, 255, 255));
	cmField3.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField3.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2c = new java.awt.GridBagConstraints();
	gridBagConstraints2c.gridx = 0;
	gridBagConstraints2c.gridy = 3;
	gridBagConstraints2c.ipadx = 396;
	gridBagConstraints2c.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField3, gridBagConstraints2c);

	cmField2.setEditable(false);
	cmField2.setBackground(new java.awt.Color(255, 255, 255));
	cmField2.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	cmField2.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mousePressed(java.awt.event.MouseEvent evt) {
		    selectCmField(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints2b = new java.awt.GridBagConstraints();
	gridBagConstraints2b.gridx = 0;
	gridBagConstraints2b.gridy = 2;
	gridBagConstraints2b.ipadx = 396;
	gridBagConstraints2b.insets = new java.awt.Insets(9, 10, 0, 10);
	callManagerListPanel.add(cmField2, gridBagConstraints2b);

	java.awt.GridBagConstraints gridBagConstraints1c = new java.awt.GridBagConstraints();
	gridBagConstraints1c.gridx = 0;
	gridBagConstraints1c.gridy = 0;
	gridBagConstraints1c.gridwidth = 2;
	gridBagConstraints1c.ipadx = -10;
	gridBagConstraints1c.ipady = -26;
	gridBagConstraints1c.insets = new java.awt.Insets(20, 30, 0, 37);
	callManagersPanel.add(callManagerListPanel, gridBagConstraints1c);

	// Tab index 2, retitled from KEY_CALLMANAGER.
	tabbedPane.addTab("CallManagers",null,  callManagersPanel, "List of Cisco Unified Communications Managers.");

	advancedPanel.setLayout(new java.awt.GridBagLayout());

	advancedPanel.setPreferredSize(new java.awt.Dimension(475, 531));
	// Showing the Advanced tab disables Add and Remove.
	advancedPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    disableAddRemoveC(evt);
		}
	    });

	periodicWakeupCheck.setPreferredSize(new java.awt.Dimension(190, 25));
	periodicWakeupCheck.setText("Enable Periodic Wakeup ");
	periodicWakeupCheck.setMaximumSize(new java.awt.Dimension(190, 25));
	periodicWakeupCheck.setMinimumSize(new java.awt.Dimension(190, 25));
	periodicWakeupCheck.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onPeriodicWakeupToggle(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
	gridBagConstraints55.gridx = 0;
	gridBagConstraints55.gridy = 0;
	gridBagConstraints55.ipadx = 40;
	gridBagConstraints55.insets = new java.awt.Insets(20, 150, 0, 0);

	advancedPanel.add(periodicWakeupCheck, gridBagConstraints55);

	// Overwritten by loadTraceValues from properties; the same holds for the other numeric fields
	// on this tab.
	periodicWakeupField.setText("21");
	periodicWakeupField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	
	periodicWakeupField.setAutoscrolls(false);

	java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
	gridBagConstraints56.gridx = 1;
	gridBagConstraints56.gridy = 1;
	gridBagConstraints56.ipadx = 84;
	gridBagConstraints56.insets = new java.awt.Insets(5, 80, 0, 85);
	advancedPanel.add(periodicWakeupField, gridBagConstraints56);
	queueSizeField.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	queueSizeField.setPreferredSize(new java.awt.Dimension(16, 19));
	queueSizeField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
	gridBagConstraints57.gridx = 1;
	gridBagConstraints57.gridy = 3;
	gridBagConstraints57.ipadx = 84;
	gridBagConstraints57.insets = new java.awt.Insets(5, 80, 0, 85);
	advancedPanel.add(queueSizeField, gridBagConstraints57);

	ctiRequestTimeoutField.setText("30");
	ctiRequestTimeoutField.setPreferredSize(new java.awt.Dimension(16, 19));
	ctiRequestTimeoutField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
	gridBagConstraints58.gridx = 1;
	gridBagConstraints58.gridy = 4;
	gridBagConstraints58.ipadx = 84;
	gridBagConstraints58.insets = new java.awt.Insets(21, 80, 0, 85);
	advancedPanel.add(ctiRequestTimeoutField, gridBagConstraints58);

	providerOpenTimeoutField.setText("200");
	providerOpenTimeoutField.setPreferredSize(new java.awt.Dimension(16, 19));
	providerOpenTimeoutField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
	gridBagConstraints59.gridx = 1;
	gridBagConstraints59.gridy = 5;
	gridBagConstraints59.ipadx = 84;
	gridBagConstraints59.insets = new java.awt.Insets(21, 80, 0, 85);
	advancedPanel.add(providerOpenTimeoutField, gridBagConstraints59);

	routeSelectTimeoutField.setText("5000");
	routeSelectTimeoutField.setPreferredSize(new java.awt.Dimension(16, 19));
	routeSelectTimeoutField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	// onHeartbeatAction is empty, so pressing Enter in this field does nothing.
	routeSelectTimeoutField.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		    onHeartbeatAction(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints510 = new java.awt.GridBagConstraints();
	gridBagConstraints510.gridx = 1;
	gridBagConstraints510.gridy = 8;
	gridBagConstraints510.ipadx = 84;
	gridBagConstraints510.insets = new java.awt.Insets(21, 80, 0, 85);
	advancedPanel.add(routeSelectTimeoutField, gridBagConstraints510);

	providerRetryField.setText("30");
	providerRetryField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints58a = new java.awt.GridBagConstraints();
	gridBagConstraints58a.gridx = 1;
	gridBagConstraints58a.gridy = 6;
	gridBagConstraints58a.ipadx = 84;
	gridBagConstraints58a.insets = new java.awt.Insets(21, 80, 0, 85);
	advancedPanel.add(providerRetryField, gridBagConstraints58a);

	heartbeatField.setText("30");
	heartbeatField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints58b = new java.awt.GridBagConstraints();
	gridBagConstraints58b.gridx = 1;
	gridBagConstraints58b.gridy = 7;
	gridBagConstraints58b.ipadx = 84;
	gridBagConstraints58b.insets = new java.awt.Insets(21, 80, 0, 85);
	advancedPanel.add(heartbeatField, gridBagConstraints58b);

	queueStatsCheck.setText("Enable Queue Stats");
	queueStatsCheck.setPreferredSize(new java.awt.Dimension(190, 25));
	queueStatsCheck.setMaximumSize(new java.awt.Dimension(190, 25));
	queueStatsCheck.setMinimumSize(new java.awt.Dimension(190, 25));
	queueStatsCheck.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onQueueStatsToggle(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints59a = new java.awt.GridBagConstraints();
	gridBagConstraints59a.gridx = 0;
	gridBagConstraints59a.gridy = 2;
	gridBagConstraints59a.gridwidth = 2;
	gridBagConstraints59a.ipadx = 50;
	gridBagConstraints59a.insets = new java.awt.Insets(21, 65, 0, 225);
	advancedPanel.add(queueStatsCheck, gridBagConstraints59a);

	providerRetryLabel.setEditable(false);
	providerRetryLabel.setFont(border_font);
	providerRetryLabel.setText("Provider Retry Interval (sec)");
	providerRetryLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	providerRetryLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	providerRetryLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	providerRetryLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
	gridBagConstraints54.gridx = 0;
	gridBagConstraints54.gridy = 6;
	gridBagConstraints54.gridwidth = 2;
	gridBagConstraints54.ipadx = 74;
	gridBagConstraints54.insets = new java.awt.Insets(21, 65, 0, 215);
	advancedPanel.add(providerRetryLabel, gridBagConstraints54);

	heartbeatIntervalLabel.setEditable(false);
	heartbeatIntervalLabel.setFont(border_font);
	heartbeatIntervalLabel.setText("Server Heartbeat Interval (sec)");
	heartbeatIntervalLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	heartbeatIntervalLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	heartbeatIntervalLabel.setMinimumSize(new java.awt.Dimension(260, 19));
	java.awt.GridBagConstraints gridBagConstraints54a = new java.awt.GridBagConstraints();
	gridBagConstraints54a.gridx = 0;
	gridBagConstraints54a.gridy = 7;
	gridBagConstraints54a.gridwidth = 2;
	gridBagConstraints54a.ipadx = 74;
	gridBagConstraints54a.insets = new java.awt.Insets(21, 145, 0, 215);
	advancedPanel.add(heartbeatIntervalLabel, gridBagConstraints54a);

	routeSelectTimeoutLabel.setEditable(false);
	routeSelectTimeoutLabel.setFont(border_font);
	routeSelectTimeoutLabel.setText("Route Select Timeout (ms)");
	routeSelectTimeoutLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	routeSelectTimeoutLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	routeSelectTimeoutLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	routeSelectTimeoutLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints56b = new java.awt.GridBagConstraints();
	gridBagConstraints56b.gridx = 0;
	gridBagConstraints56b.gridy = 8;
	gridBagConstraints56b.gridwidth = 2;
	gridBagConstraints56b.ipadx = 74;
	gridBagConstraints56b.insets = new java.awt.Insets(21, 65, 0, 215);
	advancedPanel.add(routeSelectTimeoutLabel, gridBagConstraints56b);

	providerOpenTimeoutLabel.setEditable(false);
	providerOpenTimeoutLabel.setFont(border_font);
	providerOpenTimeoutLabel.setText("Provider Open Request Timeout (sec)");
	providerOpenTimeoutLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	providerOpenTimeoutLabel.setPreferredSize(new java.awt.Dimension(260, 19));
	providerOpenTimeoutLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	providerOpenTimeoutLabel.setMinimumSize(new java.awt.Dimension(260, 19));
	java.awt.GridBagConstraints gridBagConstraints56a = new java.awt.GridBagConstraints();
	gridBagConstraints56a.gridx = 0;
	gridBagConstraints56a.gridy = 5;
	gridBagConstraints56a.gridwidth = 2;
	gridBagConstraints56a.ipadx = 74;
	gridBagConstraints56a.insets = new java.awt.Insets(21, 145, 0, 215);
	advancedPanel.add(providerOpenTimeoutLabel, gridBagConstraints56a);

	ctiRequestTimeoutLabel.setEditable(false);
	ctiRequestTimeoutLabel.setFont(border_font);
	ctiRequestTimeoutLabel.setText("CTI Request Timeout (sec)");
	ctiRequestTimeoutLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	ctiRequestTimeoutLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	ctiRequestTimeoutLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	ctiRequestTimeoutLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints55a = new java.awt.GridBagConstraints();
	gridBagConstraints55a.gridx = 0;
	gridBagConstraints55a.gridy = 4;
	gridBagConstraints55a.gridwidth = 2;
	gridBagConstraints55a.ipadx = 74;
	gridBagConstraints55a.insets = new java.awt.Insets(21, 65, 0, 215);
	advancedPanel.add(ctiRequestTimeoutLabel, gridBagConstraints55a);
	
	queueSizeLabel.setEditable(false);
	queueSizeLabel.setFont(border_font);
	queueSizeLabel.setText("Queue Size Threshold");
	queueSizeLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	queueSizeLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	queueSizeLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	queueSizeLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints55d = new java.awt.GridBagConstraints();
	gridBagConstraints55d.gridx = 0;
	gridBagConstraints55d.gridy = 3;
	gridBagConstraints55d.gridwidth = 2;
	gridBagConstraints55d.ipadx = 74;
	gridBagConstraints55d.insets = new java.awt.Insets(5, 65, 0, 215);
	advancedPanel.add(queueSizeLabel, gridBagConstraints55d);
	
	periodicWakeupIntervalLabel.setEditable(false);
	periodicWakeupIntervalLabel.setFont(border_font);
	periodicWakeupIntervalLabel.setText("Periodic Wakeup Interval (sec)");
	periodicWakeupIntervalLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	periodicWakeupIntervalLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	periodicWakeupIntervalLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints55c = new java.awt.GridBagConstraints();
	gridBagConstraints55c.gridx = 0;
	gridBagConstraints55c.gridy = 1;
	gridBagConstraints55c.gridwidth = 2;
	gridBagConstraints55c.ipadx = 74;
	gridBagConstraints55c.insets = new java.awt.Insets(5, 60, 0, 215);
	advancedPanel.add(periodicWakeupIntervalLabel, gridBagConstraints55c);

	postConditionTimeoutLabel.setEditable(false);
	postConditionTimeoutLabel.setFont(border_font);
	postConditionTimeoutLabel.setText("JTAPI Post Condition Timeout (sec)");
	postConditionTimeoutLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	postConditionTimeoutLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	postConditionTimeoutLabel.setMinimumSize(new java.awt.Dimension(320, 19));
	java.awt.GridBagConstraints gridBagConstraints55f = new java.awt.GridBagConstraints();
	gridBagConstraints55f.gridx = 0;
	gridBagConstraints55f.gridy = 9;
	gridBagConstraints55f.gridwidth = 2;
	gridBagConstraints55f.ipadx = 29;
	gridBagConstraints55f.insets = new java.awt.Insets(21, 155, 0, 215);
	advancedPanel.add(postConditionTimeoutLabel, gridBagConstraints55f);

	useProgressLabel.setEditable(false);
	useProgressLabel.setFont(border_font);
	useProgressLabel.setText("Use Progress As Disconnect");
	useProgressLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	useProgressLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	useProgressLabel.setMinimumSize(new java.awt.Dimension(320, 19));
	java.awt.GridBagConstraints gridBagConstraints55g = new java.awt.GridBagConstraints();
	gridBagConstraints55g.gridx = 0;
	gridBagConstraints55g.gridy = 10;
	gridBagConstraints55g.gridwidth = 2;
	gridBagConstraints55g.ipadx = 29;
	gridBagConstraints55g.insets = new java.awt.Insets(21, 155, 32, 215);
	advancedPanel.add(useProgressLabel, gridBagConstraints55g);

	// Overwritten in the constructor by the stored post-condition timeout; the next field is
	// overwritten by the stored use-progress text.
	postConditionTimeoutField.setText("0");
	postConditionTimeoutField.setPreferredSize(new java.awt.Dimension(20, 19));
	postConditionTimeoutField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints59b = new java.awt.GridBagConstraints();
	gridBagConstraints59b.gridx = 1;
	gridBagConstraints59b.gridy = 9;
	gridBagConstraints59b.ipadx = 84;
	gridBagConstraints59b.insets = new java.awt.Insets(31, 80, 0, 85);
	advancedPanel.add(postConditionTimeoutField, gridBagConstraints59b);

	useProgressField.setText("15");
	useProgressField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	useProgressField.setPreferredSize(new java.awt.Dimension(20, 19));
	java.awt.GridBagConstraints gridBagConstraints59c = new java.awt.GridBagConstraints();
	gridBagConstraints59c.gridx = 1;
	gridBagConstraints59c.gridy = 10;
	gridBagConstraints59c.ipadx = 84;
	gridBagConstraints59c.insets = new java.awt.Insets(31, 80, 32, 85);
	advancedPanel.add(useProgressField, gridBagConstraints59c);

	// Tab index 3, retitled from KEY_ADVANCED.
	tabbedPane.addTab("Advanced", advancedPanel);

/* Security Panel */
	securityPanel.setLayout(new java.awt.GridBagLayout());

	securityPanel.setPreferredSize(new java.awt.Dimension(475, 531));
	// Showing the Security tab disables Add and Remove.
	securityPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    disableAddRemoveD(evt);
		}
	    });

	userNameLabel.setEditable(false);
	userNameLabel.setFont(border_font);
	userNameLabel.setText("User Name");
	userNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	userNameLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	userNameLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	userNameLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints520 = new java.awt.GridBagConstraints();
	gridBagConstraints520.gridx = 0;
	gridBagConstraints520.gridy = 2;
	gridBagConstraints520.gridwidth = 2;
	gridBagConstraints520.ipadx = 74;
	gridBagConstraints520.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(userNameLabel, gridBagConstraints520);

	userNameField.setPreferredSize(new java.awt.Dimension(16, 19));
	userNameField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	userNameField.setFont(border_font);
	java.awt.GridBagConstraints gridBagConstraints521 = new java.awt.GridBagConstraints();
	gridBagConstraints521.gridx = 1;
	gridBagConstraints521.gridy = 2;
	gridBagConstraints521.ipadx = 104;
	gridBagConstraints521.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(userNameField, gridBagConstraints521);

	instanceIdLabel.setEditable(false);
	instanceIdLabel.setFont(border_font);
	instanceIdLabel.setText("Instance ID");
	instanceIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	instanceIdLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	instanceIdLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	instanceIdLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints522 = new java.awt.GridBagConstraints();
	gridBagConstraints522.gridx = 0;
	gridBagConstraints522.gridy = 3;
	gridBagConstraints522.gridwidth = 2;
	gridBagConstraints522.ipadx = 74;
	gridBagConstraints522.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(instanceIdLabel, gridBagConstraints522);

	instanceIdField.setPreferredSize(new java.awt.Dimension(16, 19));
	instanceIdField.setFont(border_font);
	instanceIdField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	instanceIdField.addFocusListener(new jtprefsFrame$IIDFocusLister(this));
	java.awt.GridBagConstraints gridBagConstraints523 = new java.awt.GridBagConstraints();
	gridBagConstraints523.gridx = 1;
	gridBagConstraints523.gridy = 3;
	gridBagConstraints523.ipadx = 104;
	gridBagConstraints523.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(instanceIdField, gridBagConstraints523);

	authCodeLabel.setEditable(false);
	authCodeLabel.setFont(border_font);
	authCodeLabel.setText("Authentication String");
	authCodeLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	authCodeLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	authCodeLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	authCodeLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints524 = new java.awt.GridBagConstraints();
	gridBagConstraints524.gridx = 0;
	gridBagConstraints524.gridy = 4;
	gridBagConstraints524.gridwidth = 2;
	gridBagConstraints524.ipadx = 74;
	gridBagConstraints524.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(authCodeLabel, gridBagConstraints524);

	authCodeField.setPreferredSize(new java.awt.Dimension(16, 19));
	authCodeField.setFont(border_font);
	authCodeField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints525 = new java.awt.GridBagConstraints();
	gridBagConstraints525.gridx = 1;
	gridBagConstraints525.gridy = 4;
	gridBagConstraints525.ipadx = 104;
	gridBagConstraints525.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(authCodeField, gridBagConstraints525);

	tftpAddressLabel.setEditable(false);
	tftpAddressLabel.setFont(border_font);
	tftpAddressLabel.setText("TFTP Server IP-Address");
	tftpAddressLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	tftpAddressLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	tftpAddressLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	tftpAddressLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints526 = new java.awt.GridBagConstraints();
	gridBagConstraints526.gridx = 0;
	gridBagConstraints526.gridy = 5;
	gridBagConstraints526.gridwidth = 2;
	gridBagConstraints526.ipadx = 74;
	gridBagConstraints526.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(tftpAddressLabel, gridBagConstraints526);

	tftpAddressField.setPreferredSize(new java.awt.Dimension(16, 19));
	tftpAddressField.setFont(border_font);
	tftpAddressField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints527 = new java.awt.GridBagConstraints();
	gridBagConstraints527.gridx = 1;
	gridBagConstraints527.gridy = 5;
	gridBagConstraints527.ipadx = 104;
	gridBagConstraints527.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(tftpAddressField, gridBagConstraints527);

	tftpPortLabel.setEditable(false);
	tftpPortLabel.setFont(border_font);
	tftpPortLabel.setText("TFTP Server Port(Default:69)");
	tftpPortLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	tftpPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	tftpPortLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	tftpPortLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints557 = new java.awt.GridBagConstraints();
	gridBagConstraints557.gridx = 0;
	gridBagConstraints557.gridy = 6;
	gridBagConstraints557.gridwidth = 2;
	gridBagConstraints557.ipadx = 74;
	gridBagConstraints557.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(tftpPortLabel, gridBagConstraints557);

	tftpPortField.setPreferredSize(new java.awt.Dimension(16, 19));
	tftpPortField.setFont(border_font);
	tftpPortField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	// Overwritten by loadSecurity with the stored port, or reset to 69 when no security table is
	// stored.
	tftpPortField.setText("69");
	java.awt.GridBagConstraints gridBagConstraints558 = new java.awt.GridBagConstraints();
	gridBagConstraints558.gridx = 1;
	gridBagConstraints558.gridy = 6;
	gridBagConstraints558.ipadx = 104;
	gridBagConstraints558.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(tftpPortField, gridBagConstraints558);

	capfAddressLabel.setEditable(false);
	capfAddressLabel.setFont(border_font);
	capfAddressLabel.setText("CAPF Server IP-Address");
	capfAddressLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	capfAddressLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	capfAddressLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	capfAddressLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints528 = new java.awt.GridBagConstraints();
	gridBagConstraints528.gridx = 0;
	gridBagConstraints528.gridy = 7;
	gridBagConstraints528.gridwidth = 2;
	gridBagConstraints528.ipadx = 74;
	gridBagConstraints528.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(capfAddressLabel, gridBagConstraints528);

	capfAddressField.setPreferredSize(new java.awt.Dimension(16, 19));
	capfAddressField.setFont(border_font);
	capfAddressField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints529 = new java.awt.GridBagConstraints();
	gridBagConstraints529.gridx = 1;
	gridBagConstraints529.gridy = 7;
	gridBagConstraints529.ipadx = 104;
	gridBagConstraints529.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(capfAddressField, gridBagConstraints529);

	capfPortLabel.setEditable(false);
	capfPortLabel.setFont(border_font);
	capfPortLabel.setText("CAPF Server Port(Default:3804)");
	capfPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	capfPortLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	capfPortLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	capfPortLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints559 = new java.awt.GridBagConstraints();
	gridBagConstraints559.gridx = 0;
	gridBagConstraints559.gridy = 8;
	gridBagConstraints559.gridwidth = 2;
	gridBagConstraints559.ipadx = 74;
	gridBagConstraints559.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(capfPortLabel, gridBagConstraints559);

	capfPortField.setPreferredSize(new java.awt.Dimension(16, 19));
	capfPortField.setFont(border_font);
	capfPortField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	// Overwritten by loadSecurity with the stored port, or reset to 3804 when no security table is
	// stored.
	capfPortField.setText("3804");
	java.awt.GridBagConstraints gridBagConstraints560 = new java.awt.GridBagConstraints();
	gridBagConstraints560.gridx = 1;
	gridBagConstraints560.gridy = 8;
	gridBagConstraints560.ipadx = 104;
	gridBagConstraints560.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(capfPortField, gridBagConstraints560);


	certPathLabel.setEditable(false);
	certPathLabel.setFont(border_font);
	certPathLabel.setText("Certificate Path");
	certPathLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	certPathLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	certPathLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	certPathLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints530 = new java.awt.GridBagConstraints();
	gridBagConstraints530.gridx = 0;
	gridBagConstraints530.gridy = 9;
	gridBagConstraints530.gridwidth = 2;
	gridBagConstraints530.ipadx = 74;
	gridBagConstraints530.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(certPathLabel, gridBagConstraints530);

	certPathField.setPreferredSize(new java.awt.Dimension(16, 19));
	certPathField.setFont(border_font);
	certPathField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints531 = new java.awt.GridBagConstraints();
	gridBagConstraints531.gridx = 1;
	gridBagConstraints531.gridy = 9;
	gridBagConstraints531.ipadx = 104;
	gridBagConstraints531.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(certPathField, gridBagConstraints531);

	certPassphraseLabel.setEditable(false);
	certPassphraseLabel.setFont(border_font);
	certPassphraseLabel.setText("Certificate Passphrase");
	certPassphraseLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	certPassphraseLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	certPassphraseLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	certPassphraseLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints5311 = new java.awt.GridBagConstraints();
	gridBagConstraints5311.gridx = 0;
	gridBagConstraints5311.gridy = 10;
	gridBagConstraints5311.gridwidth = 2;
	gridBagConstraints5311.ipadx = 74;
	gridBagConstraints5311.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(certPassphraseLabel, gridBagConstraints5311);

	certPassphraseField.setPreferredSize(new java.awt.Dimension(16, 19));
	certPassphraseField.setFont(border_font);
	certPassphraseField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints5312 = new java.awt.GridBagConstraints();
	gridBagConstraints5312.gridx = 1;
	gridBagConstraints5312.gridy = 10;
	gridBagConstraints5312.ipadx = 104;
	gridBagConstraints5312.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(certPassphraseField, gridBagConstraints5312);


	certStatusLabel.setEditable(false);
	certStatusLabel.setFont(border_font);
	certStatusLabel.setText("Certificate  Update Status");
	certStatusLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	certStatusLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	certStatusLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	certStatusLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints5316 = new java.awt.GridBagConstraints();
	gridBagConstraints5316.gridx = 0;
	gridBagConstraints5316.gridy = 13;
	gridBagConstraints5316.gridwidth = 2;
	gridBagConstraints5316.ipadx = 74;
	gridBagConstraints5316.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(certStatusLabel, gridBagConstraints5316);

	certUpdated = false;
	certStatusField.setPreferredSize(new java.awt.Dimension(16, 19));
	certStatusField.setEditable(false);
	certStatusField.setFont(border_font);
	// Replaced first by applyLocaleTexts and then by loadSecurity, which checks for the
	// certificate file.
	certStatusField.setText("Not Updated");
	certStatusField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints5317 = new java.awt.GridBagConstraints();
	gridBagConstraints5317.gridx = 1;
	gridBagConstraints5317.gridy = 13;
	gridBagConstraints5317.ipadx = 104;
	gridBagConstraints5317.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(certStatusField, gridBagConstraints5317);


	deleteCertButton.setFont(border_font);
	deleteCertButton.setText("Delete Certificate");
	deleteCertButton.setPreferredSize(new java.awt.Dimension(50, 19));
	deleteCertButton.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	deleteCertButton.setMinimumSize(new java.awt.Dimension(25, 19));
	java.awt.GridBagConstraints gridBagConstraints5313 = new java.awt.GridBagConstraints();
	gridBagConstraints5313.gridx = 0;
	gridBagConstraints5313.gridy = 14;
	gridBagConstraints5313.gridwidth = 2;
	gridBagConstraints5313.ipadx = 74;
	gridBagConstraints5313.insets = new java.awt.Insets(15, 15, 0, 305);
	// Delete and Update each react to a mouse click and, while focused, to Enter or Space; both
	// paths call the same method.
	deleteCertButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    deleteCertOnMouse(evt);
		}
	    });
	deleteCertButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    deleteCertOnKey(evt);
		}
	    });
	securityPanel.add(deleteCertButton, gridBagConstraints5313);

	updateCertButton.setPreferredSize(new java.awt.Dimension(16, 19));
	updateCertButton.setFont(border_font);
	updateCertButton.setText("Update Certificate");
	updateCertButton.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	java.awt.GridBagConstraints gridBagConstraints5314 = new java.awt.GridBagConstraints();
	gridBagConstraints5314.gridx = 1;
	gridBagConstraints5314.gridy = 14;
	gridBagConstraints5314.ipadx = 104;
	gridBagConstraints5314.insets = new java.awt.Insets(15, 50, 0, 85);
	updateCertButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    updateCertOnMouse(evt);
		}
	    });
	updateCertButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    updateCertOnKey(evt);
		}
	    });
	securityPanel.add(updateCertButton, gridBagConstraints5314);

	secureConnectionCheck.setFont(border_font);
	secureConnectionCheck.setText("Enable Secure Connection");

	// These size calls apply to queueStatsCheck on the Advanced tab and repeat its earlier sizes;
	// secureConnectionCheck keeps its default size.
	queueStatsCheck.setPreferredSize(new java.awt.Dimension(190, 25));
	queueStatsCheck.setMaximumSize(new java.awt.Dimension(190, 25));
	queueStatsCheck.setMinimumSize(new java.awt.Dimension(190, 25));

	java.awt.GridBagConstraints gridBagConstraints5314x = new java.awt.GridBagConstraints();
	gridBagConstraints5314x.gridx = 0;
	gridBagConstraints5314x.gridy = 11;
	gridBagConstraints5314x.gridwidth = 2;
	gridBagConstraints5314x.ipadx = 100;
	gridBagConstraints5314x.insets = new java.awt.Insets(8, 50, 0, 215);
	securityPanel.add(secureConnectionCheck, gridBagConstraints5314x);


	fipsCheck.setFont(border_font);
	fipsCheck.setText("FIPS Compliant");
	fipsCheck.setPreferredSize(new java.awt.Dimension(190, 25));
	fipsCheck.setMaximumSize(new java.awt.Dimension(190, 25));
	fipsCheck.setMinimumSize(new java.awt.Dimension(190, 25));
	java.awt.GridBagConstraints gridBagConstraints5314y = new java.awt.GridBagConstraints();
	gridBagConstraints5314y.gridx = 0;
	gridBagConstraints5314y.gridy = 12;
	gridBagConstraints5314y.gridwidth = 2;
	gridBagConstraints5314y.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints5314y.insets = new java.awt.Insets(8, 60, 0, 0);
	securityPanel.add(fipsCheck, gridBagConstraints5314y);

	securityTracingCheck.setFont(border_font);
	securityTracingCheck.setText("Enable Security Tracing");
	securityTracingCheck.setPreferredSize(new java.awt.Dimension(225, 25));
	securityTracingCheck.setMaximumSize(new java.awt.Dimension(225, 25));
	securityTracingCheck.setMinimumSize(new java.awt.Dimension(225, 25));

	java.awt.GridBagConstraints gridBagConstraints5315 = new java.awt.GridBagConstraints();
	gridBagConstraints5315.gridx = 0;
	gridBagConstraints5315.gridy = 0;
	gridBagConstraints5315.ipadx = 25;
	gridBagConstraints5315.insets = new java.awt.Insets(8, 50, 0, 0);
	securityPanel.add(securityTracingCheck, gridBagConstraints5315);


	traceLevelSelectLabel.setEditable(false);
	traceLevelSelectLabel.setFont(border_font);
	traceLevelSelectLabel.setText("Select Trace Level");
	traceLevelSelectLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	traceLevelSelectLabel.setPreferredSize(new java.awt.Dimension(176, 19));
	traceLevelSelectLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	traceLevelSelectLabel.setMinimumSize(new java.awt.Dimension(176, 19));
	java.awt.GridBagConstraints gridBagConstraints5318 = new java.awt.GridBagConstraints();
	gridBagConstraints5318.gridx = 0;
	gridBagConstraints5318.gridy = 1;
	gridBagConstraints5318.gridwidth = 2;
	gridBagConstraints5318.ipadx = 74;
	gridBagConstraints5318.insets = new java.awt.Insets(8, 60, 0, 215);
	securityPanel.add(traceLevelSelectLabel, gridBagConstraints5318);

	// Items are added later by populateTraceLevels, which runs from loadSecurity and
	// changeLanguage once the locale is known.
	traceLevelCombo.setFont(border_font);
	java.awt.GridBagConstraints gridBagConstraints5319 = new java.awt.GridBagConstraints();
	gridBagConstraints5319.gridx = 1;
	gridBagConstraints5319.gridy = 1;
	gridBagConstraints5319.ipadx = 40;
	gridBagConstraints5319.insets = new java.awt.Insets(8, 50, 0, 85);
	securityPanel.add(traceLevelCombo, gridBagConstraints5319);

	// Tab index 4, retitled from KEY_SECURITY.
	tabbedPane.addTab("Security", securityPanel);

	languagePanel.setLayout(new java.awt.GridBagLayout());

	languagePanel.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
		    disableAddRemoveE(evt);
		}
	    });

	languageCombo.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onLanguageChanged(evt);
		}
	    });

	languageCombo.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(java.awt.event.ItemEvent evt) {
		    onLanguageChanged(evt);
		}
	    });

	selectLanguageLabel.setText("Select Language");
	selectLanguageLabel.setForeground(new java.awt.Color(0, 0, 0));
	java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
	gridBagConstraints51.gridx = 0;
	gridBagConstraints51.gridy = 0;
	gridBagConstraints51.anchor = java.awt.GridBagConstraints.LINE_START;
	gridBagConstraints51.insets = new java.awt.Insets(50, 60, 0, 0);
	languagePanel.add(selectLanguageLabel, gridBagConstraints51);

	java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
	gridBagConstraints52.gridx = 0;
	gridBagConstraints52.gridy = 1;
	gridBagConstraints52.gridwidth = 2;
	gridBagConstraints52.ipadx = 255;
	gridBagConstraints52.anchor = java.awt.GridBagConstraints.LINE_START;
	gridBagConstraints52.insets = new java.awt.Insets(5, 60, 12, 12);
	languagePanel.add(languageCombo, gridBagConstraints52);

	languageTftpLabel.setEditable(false);
	languageTftpLabel.setFont(border_font);
	languageTftpLabel.setText("TFTP Server IP-Address");
	languageTftpLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	languageTftpLabel.setPreferredSize(new java.awt.Dimension(80, 19));
	languageTftpLabel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
	languageTftpLabel.setMinimumSize(new java.awt.Dimension(80, 19));
	java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
	gridBagConstraints53.gridx = 0;
	gridBagConstraints53.gridy = 9;
	gridBagConstraints53.gridwidth = 2;
	gridBagConstraints53.ipadx = 74;
	gridBagConstraints53.anchor = java.awt.GridBagConstraints.LINE_START;
	gridBagConstraints53.insets = new java.awt.Insets(150, 60, 0, 215);
	languagePanel.add(languageTftpLabel, gridBagConstraints53);

	languageTftpField.setPreferredSize(new java.awt.Dimension(16, 19));
	languageTftpField.setFont(border_font);
	languageTftpField.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
	// The focus listener receives this frame; the field's text reaches properties when
	// saveSettings runs.
	languageTftpField.addFocusListener(new jtprefsFrame$LocaleTFTPFocusLister(this));
	java.awt.GridBagConstraints gridBagConstraints54b = new java.awt.GridBagConstraints();
	gridBagConstraints54b.gridx = 1;
	gridBagConstraints54b.gridy = 9;
	gridBagConstraints54b.ipadx = 104;
	gridBagConstraints54b.insets = new java.awt.Insets(150, 120, 0, 85);
	languagePanel.add(languageTftpField, gridBagConstraints54b);

	updateLocaleButton.setFont(border_font);
	updateLocaleButton.setText("UpdateLocale");
	updateLocaleButton.setPreferredSize(new java.awt.Dimension(150, 25));
	// Like the certificate buttons, the locale button reacts to a click or to Enter or Space.
	updateLocaleButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    uploadLocaleOnMouse(evt);
		}
	    });
	updateLocaleButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    uploadLocaleOnKey(evt);
		}
	    });
	java.awt.GridBagConstraints gridBagConstraints54c = new java.awt.GridBagConstraints();
	gridBagConstraints54c.gridx = 0;
	gridBagConstraints54c.gridy = 10;
	gridBagConstraints54c.ipady = 4;
	gridBagConstraints54c.anchor = java.awt.GridBagConstraints.LINE_START;
	gridBagConstraints54c.insets = new java.awt.Insets(50, 60, 16, 0);
	languagePanel.add(updateLocaleButton, gridBagConstraints54c);

	// Tab index 5; applyLocaleTexts replaces this title, padding included, with the trimmed
	// KEY_LANGUAGE_NAME text.
	tabbedPane.addTab("Language"+"      ", languagePanel);
	// After a TFTP address was migrated the window opens on the Language tab, where
	// languageTftpField will show that address.
	if (migrated) {
	    tabbedPane.setSelectedComponent(languagePanel);
	}
	java.awt.GridBagConstraints gridBagConstraints13m = new java.awt.GridBagConstraints();
	gridBagConstraints13m.gridx = 0;
	gridBagConstraints13m.gridy = 0;
	gridBagConstraints13m.gridwidth = 5;
	gridBagConstraints13m.ipadx = 40;
	gridBagConstraints13m.ipady = -80;
	gridBagConstraints13m.insets = new java.awt.Insets(12, 14, 0, 27);
	mainPanel.add(tabbedPane, gridBagConstraints13m);

	// Add and Remove sit below the tabs but act only on the call manager list; the tab listeners
	// keep them disabled on every other tab.
	addButton.setText("Add");
	addButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    addCmOnMouse(evt);
		}
	    });
	addButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
			addCmOnKey(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints13d = new java.awt.GridBagConstraints();
	gridBagConstraints13d.gridx = 0;
	gridBagConstraints13d.gridy = 1;
	gridBagConstraints13d.ipady = 3;
	gridBagConstraints13d.insets = new java.awt.Insets(18, 80, 16, 0);
	mainPanel.add(addButton, gridBagConstraints13d);

	removeButton.setText("Remove");
	removeButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    removeCmOnMouse(evt);
		}
	    });
	removeButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    removeCmOnKey(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints13c = new java.awt.GridBagConstraints();
	gridBagConstraints13c.gridx = 1;
	gridBagConstraints13c.gridy = 1;
	gridBagConstraints13c.ipady = 3;
	gridBagConstraints13c.insets = new java.awt.Insets(18, 23, 16, 0);
	mainPanel.add(removeButton, gridBagConstraints13c);

	okButton.setText("OK");
	okButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    saveOnMouse(evt);
		}
	    });
	okButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    saveOnKey(evt);
		}
	    });

	// This action handler is empty; saving runs from the mouse and key listeners above.
	okButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		    onFileAction(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints13b = new java.awt.GridBagConstraints();
	gridBagConstraints13b.gridx = 2;
	gridBagConstraints13b.gridy = 1;
	gridBagConstraints13b.ipady = 3;
	gridBagConstraints13b.insets = new java.awt.Insets(18, 29, 16, 0);
	mainPanel.add(okButton, gridBagConstraints13b);

	cancelButton.setText("Cancel");
	cancelButton.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		    exitOnMouse(evt);
		}
	    });
	cancelButton.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyPressed(java.awt.event.KeyEvent evt) {
		    exitOnKey(evt);
		}
	    });

	// This action handler is empty; Cancel exits from its mouse and key listeners above.
	cancelButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		    onCancelAction(evt);
		}
	    });

	java.awt.GridBagConstraints gridBagConstraints13a = new java.awt.GridBagConstraints();
	gridBagConstraints13a.gridx = 3;
	gridBagConstraints13a.gridy = 1;
	gridBagConstraints13a.ipady = 3;
	gridBagConstraints13a.insets = new java.awt.Insets(18, 29, 16, 0);

	mainPanel.add(cancelButton, gridBagConstraints13a);

	// mainPanel fills the single cell of the content pane; the negative padding values trim its
	// padded size.
	getContentPane().add(mainPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0F, 0.0F, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), -29, -94));
	// Sizes the frame to the laid-out widgets; the trace and debug boxes are added by the
	// constructor after this call.
	pack();
    }

    /**
     * Enter or Space on Cancel ends the JVM with nothing written; any other key is ignored.
     */
    private void exitOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    System.exit(0);
	}
    }

    /**
     * Enter or Space on Remove acts like a mouse click on it.
     */
    private void removeCmOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    removeCallManager();
	}
    }

    /**
     * Enter or Space on Add acts like a mouse click on it.
     */
    private void addCmOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    addCallManager();
	}
    }

    /**
     * Enter or Space on OK runs the full save, which ends the program when it succeeds.
     */
    private void saveOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    saveSettings();
	}
    }

    private void onItemAction(java.awt.event.ActionEvent evt) {
	// nothing to do
    }

    /**
     * Resets every row to white, then greys the pressed row and records its index, so exactly one
     * row is highlighted afterwards. An empty row can be selected too; removing it shifts the rows
     * below without lowering cmCount.
     */
    private void selectCmField(java.awt.event.MouseEvent mouseEvent) {
	cmField.setBackground(new java.awt.Color(255, 255, 255));
	cmField1.setBackground(new java.awt.Color(255, 255, 255));
	cmField2.setBackground(new java.awt.Color(255, 255, 255));
	cmField3.setBackground(new java.awt.Color(255, 255, 255));
	cmField4.setBackground(new java.awt.Color(255, 255, 255));
	cmField5.setBackground(new java.awt.Color(255, 255, 255));
	cmField6.setBackground(new java.awt.Color(255, 255, 255));
	cmField7.setBackground(new java.awt.Color(255, 255, 255));
	cmField8.setBackground(new java.awt.Color(255, 255, 255));
	cmField9.setBackground(new java.awt.Color(255, 255, 255));

	if (mouseEvent.getSource().equals(cmField)) {
	    cmField.setBackground(new java.awt.Color(200, 200, 200));
	    selectedCmIndex = 0;
	}

	if (mouseEvent.getSource().equals(cmField1)) {
	    cmField1.setBackground(new java.awt.Color(200, 200, 200));
	    selectedCmIndex = 1;
	}

	if (mouseEvent.getSource().equals(cmField2)) {
	    cmField2.setBackground(new java.awt.Color(200, 200, 200));
	    selectedCmIndex = 2;
	}

	if (mouseEvent.getSource().equals(cmField3)) {
		cmField3.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 3;
	}

	if (mouseEvent.getSource().equals(cmField4)) {
		cmField4.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 4;
	}

	if (mouseEvent.getSource().equals(cmField5)) {
		cmField5.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 5;
	}

	if (mouseEvent.getSource().equals(cmField6)) {
		cmField6.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 6;
	}

	if (mouseEvent.getSource().equals(cmField7)) {
		cmField7.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 7;
	}

	if (mouseEvent.getSource().equals(cmField8)) {
		cmField8.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 8;
	}

	if (mouseEvent.getSource().equals(cmField9)) {
		cmField9.setBackground(new java.awt.Color(200, 200, 200));
		selectedCmIndex = 9;
	}
    }

    /**
     * Shows the warning once when the field gains focus and re-arms it
     * when the focus is lost.
     */
    private void warnOnEdit(java.awt.event.FocusEvent evt) {
        // Clearing the flag after the modal dialog returns keeps the focus that comes back to the
        // field from opening the warning again.
        if (evt.getID() == FocusEvent.FOCUS_GAINED) {
            if (showEditWarning) {

		String messageBody = localeProperties.getString("KEY_MSG_BODY");
		String messageCaption = localeProperties.getString("KEY_WARNING");

                JOptionPane.showMessageDialog(null, messageBody, messageCaption, JOptionPane.ERROR_MESSAGE);

                showEditWarning = false;
            }
        } else {
            showEditWarning = true;
        }
    }


    private void onPanelAction(java.awt.event.ActionEvent evt) {
	// nothing to do
    }

    private void onCancelAction(java.awt.event.ActionEvent evt) {
	// nothing to do
    }

    /**
     * Item events arrive for both selection and deselection; the handler only re-reads the check
     * box, so both give the right state.
     */
    private void onSyslogToggle(java.awt.event.ItemEvent evt) {
	refreshSyslogFields();
    }

    /**
     * Re-reads rotatingLogCheck and enables or greys every log-file widget to match.
     */
    private void onRotatingLogToggle(java.awt.event.ItemEvent evt) {
	updateRotatingFields();
    }

    /**
     * Re-reads alarmEnableCheck and enables or greys the alarm host and port to match.
     */
    private void onAlarmToggle(java.awt.event.ItemEvent evt) {
	updateAlarmFields();
    }

    /**
     * Runs for each item event from languageCombo; changeLanguage returns early when the selection
     * already matches the current language.
     */
    private void onLanguageChanged(java.awt.event.ItemEvent evt) {
	changeLanguage();
    }

    /**
     * A mouse click on OK runs the same save as Enter or Space.
     */
    private void saveOnMouse(java.awt.event.MouseEvent evt) {
	saveSettings();
    }

    /**
     * Stores every setting, saves the properties file, notifies JTAPI
     * and exits.
     */

    private void saveSettings() {
	// Everything runs in one try: a NumberFormatException from a blank or non-numeric field, or
	// any other failure, skips the file writes and the exit and shows the localized KEY_ERROR_DATA
	// dialog. Setters called before the failure keep their new values in properties.
	try {
	    // Go through the configuration values and set them one at a time.

	    for (int i = 0; i < traceNames.length; i++) {
		// Trace and debug boxes are indexed by the same positions as their names, so each box
		// array must match its name array in length.
		properties.setTraceValue(traceNames[i], traceBoxes[i].isSelected());
	    }

	    for (int j = 0; j < debugNames.length; j++) {
		properties.setDebuggingValue(debugNames[j], debugBoxes[j].isSelected());
	    }

            // Slots with fewer than 7 characters are written as "", matching the display rule that
            // such text is an empty row.
            for(int l = 0; l < callManagers.length; l++) {
                if (callManagers[l].length() < 7) {
                    callManagers[l] = "";
		}
            }
	    // The whole ten-slot array is passed, empty slots included.
	    properties.setServices(callManagers);

	    // Console logging stuff

	    properties.setUseJavaConsoleTrace(javaConsoleCheck.isSelected());
	    properties.setUseFileTrace(rotatingLogCheck.isSelected());

	    // The field is in megabytes and is stored in bytes using int arithmetic: 10 becomes
	    // 10485760. It is not clamped here, and 2048 or more wraps past Integer.MAX_VALUE.
	    properties.setTraceFileSize(Integer.parseInt(maxLogSizeField.getText(), 10) * 1024 * 1024);

	    // Clamped to 2..1000 on save: 1 is stored as 2 and 5000 as 1000. parseInt can run up to
	    // three times on the same text.
	    if (Integer.parseInt(maxLogFilesField.getText(), 10) > 1000) {
		properties.setNumTraceFiles(1000);
	    } else if (Integer.parseInt(maxLogFilesField.getText(), 10) < 2) {
		properties.setNumTraceFiles(2);
	    } else {
		properties.setNumTraceFiles(Integer.parseInt(maxLogFilesField.getText(), 10));
	    }

               // check for invalid characters in the input field.
            CharSequence invalidCharSequence[] = {"/", "*", "?", "<", ">", "|","\"", ":"};

	    // Looked up before the check so the dialog below can use them.
	    String messageBody = localeProperties.getString("KEY_INVALID_CHARACTER_MESSAGE");
	    String messageCaption = localeProperties.getString("KEY_LOG_FILE_DESTINATION_CAPTION");
            StringBuffer os_name = new StringBuffer();
            os_name.append(System.getProperties().getProperty("os.name"));
            boolean invalidChar =  false;
            // The check depends on os.name. On Windows, any of the eight characters in any of the
            // four fields rejects the save, except a drive prefix such as "C:" at the start of the
            // path. On Linux only a backslash does, and other systems are not checked.
            if(os_name.toString().indexOf("Windows")!=-1) {
                // windows os - check parts of path for invalid characters
                for(int p=0;p<invalidCharSequence.length;p++) {
                    // A path such as "C:\logs" passes because only its leading drive prefix is
                    // removed, while "C:\logs:old" fails on the second colon. The backslash is not
                    // in the list, so Windows separators pass.
                    if(tracePathField.getText().replaceFirst("^[A-Za-z]:", "").contains(invalidCharSequence[p]) || 
                       traceDirectoryField.getText().contains(invalidCharSequence[p]) || 
                       fileNameBaseField.getText().contains(invalidCharSequence[p]) ||
                       fileNameExtField.getText().contains(invalidCharSequence[p])) {
                        invalidChar = true;
                        break;
                    }
                }                
            } else if(os_name.toString().indexOf("Linux")!=-1) {
                // linux os - check paths for invalid characters
                if(tracePathField.getText().contains("\\") || 
                   traceDirectoryField.getText().contains("\\") || 
                   fileNameBaseField.getText().contains("\\") ||
                   fileNameExtField.getText().contains("\\")) {
                    invalidChar = true;
                }
            }
                                     
       	     // A rejected save returns before any path, syslog, advanced, alarm or security value
       	     // is set and before the file is written; trace, service and log-size values set above
       	     // already sit in properties.
       	     if(invalidChar) {
                    JOptionPane.showMessageDialog(null, messageBody, messageCaption, JOptionPane.ERROR_MESSAGE);
                    return;
             }

	    // The four log-file values are stored as typed, with no trimming.
	    properties.setUseSameDir(sameDirCheck.isSelected());
	    properties.setTracePath(tracePathField.getText());
	    properties.setTraceDirectory(traceDirectoryField.getText());
	    properties.setFileNameBase(fileNameBaseField.getText());
	    properties.setFileNameExtension(fileNameExtField.getText());

	    // Syslog stuff

	    properties.setUseSyslog(syslogCheck.isSelected());

	    // Collector and port are stored whether or not syslog is enabled; the port is passed as
	    // text.
	    properties.setSyslogCollector(collectorField.getText());

	    properties.setSyslogCollectorUDPPort(syslogPortField.getText());

	    // parseInt throws on blank or non-numeric text, which lands in the catch below.
	    properties.setJtapiPostConditionTimeout(Integer.parseInt(postConditionTimeoutField.getText()));
	    properties.setUseProgressAsDisconnectedCauses(useProgressField.getText());
	    properties.setLanguageTFTPServerIP(languageTftpField.getText());

	    // Copies the Advanced, alarm and Security tabs into properties; the first two parse
	    // numbers and can throw on bad input.
	    saveTraceValues();
	    saveAlarmSettings();
	    saveSecurity();

	    // Writes the current notification port back through its setter before the file is saved;
	    // notifyJtapi reads the same value afterwards.
	    properties.setJTAPINotificationPort(properties.getJTAPINotificationPort());

	    StringBuffer os_nameSave = new StringBuffer();
	    os_nameSave.append(System.getProperties().getProperty("os.name"));
	    // The file goes to defaultPath on Windows and to "/" followed by defaultPath on Linux or
	    // SunOS; on any other system nothing is written here.
	    if(os_nameSave.toString().indexOf("Windows")!=-1) {
    		properties.save(defaultPath);
	        System.out.println("Properties Saved in "+defaultPath);
    	    } else if(os_nameSave.toString().indexOf("Linux")!=-1 || os_nameSave.toString().indexOf("SunOS")!=-1) {
	       	properties.save("/"+defaultPath);
	        System.out.println("Properties Saved in /"+defaultPath);	    
	    }
	    // addCallManager moves any address still typed in the new-entry field into callManagers;
	    // saveProperties then writes the file again under the same system-name rule.
	    addCallManager();
	    saveProperties();
	    // Runs after both writes, so the notified side can read the saved file; System.exit then
	    // closes the program.
	    notifyJtapi();
	    System.exit(0);
	} catch (Exception error) {
	    System.out.println("caught exception " + error.toString());
	    String errorString = localeProperties.getString("KEY_ERROR_DATA");
	    String messageCaption = localeProperties.getString("KEY_WARNING");
            JOptionPane.showMessageDialog(null, errorString, messageCaption, JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * Same rule as in saveSettings: the os.name property must contain "Windows", "Linux" or
     * "SunOS", otherwise nothing is written.
     */
    private void saveProperties() {
	StringBuffer os_name = new StringBuffer();
	os_name.append(System.getProperties().getProperty("os.name"));
	if(os_name.toString().indexOf("Windows")!=-1) {
	    properties.save(defaultPath);
	    System.out.println("Properties Saved in "+defaultPath);
	} else if(os_name.toString().indexOf("Linux")!=-1 || os_name.toString().indexOf("SunOS")!=-1) {
	    properties.save("/"+defaultPath);
	    System.out.println("Properties Saved in /"+defaultPath);	    
	}    
    }
    
    /**
     * A mouse click on Cancel ends the JVM; edits made in the window never reach the file.
     */
    private void exitOnMouse(java.awt.event.MouseEvent evt) {
	System.exit(0);
    }

    /**
     * A mouse click on Remove removes the selected row.
     */
    private void removeCmOnMouse(java.awt.event.MouseEvent evt) {
	removeCallManager();
    }

    /**
     * A mouse click on Add adds the typed address.
     */
    private void addCmOnMouse(java.awt.event.MouseEvent evt) {
	addCallManager();
    }

    /**
     * The click path and the Enter or Space path both lead to uploadLocale.
     */
    private void uploadLocaleOnMouse(java.awt.event.MouseEvent evt) {
	uploadLocale();
    }

    private void uploadLocaleOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    uploadLocale();
	}
    }

    /**
     * A click on Delete removes the stored certificate entry for the typed user and instance.
     */
    private void deleteCertOnMouse(java.awt.event.MouseEvent evt) {   
	deleteCertificate();
    }

    /**
     * A click on Update stores and reloads the security settings for the typed user and instance.
     */
    private void updateCertOnMouse(java.awt.event.MouseEvent evt) {   
	updateCertificate();
    }
   
    /**
     * Enter or Space on Delete acts like a click.
     */
    private void deleteCertOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    deleteCertificate();
	}
    }

    /**
     * Enter or Space on Update acts like a click.
     */
    private void updateCertOnKey(java.awt.event.KeyEvent evt) {
	if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE) {
	    updateCertificate();
	}
    }

    /**
     * Runs when the Tracing tab is shown.
     */
    private void disableAddRemove(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(false);
	addButton.setEnabled(false);
    }

    /**
     * Runs when the Log Destination tab is shown.
     */
    private void disableAddRemoveB(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(false);
	addButton.setEnabled(false);
    }


    /**
     * Runs when the Advanced tab is shown.
     */
    private void disableAddRemoveC(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(false);
	addButton.setEnabled(false);
    }

    /**
     * Runs when the Security tab is shown.
     */
    private void disableAddRemoveD(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(false);
	addButton.setEnabled(false);
    }

    /**
     * Runs when the Language tab is shown.
     */
    private void disableAddRemoveE(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(false);
	addButton.setEnabled(false);
    }

    /**
     * Runs when the call manager tab is shown, the only tab where Add and Remove act.
     */
    private void enableAddRemove(java.awt.event.ComponentEvent evt){
	removeButton.setEnabled(true);
	addButton.setEnabled(true);
    }

    /**
     * The queue size caption and field follow the check box; saveTraceValues also skips the
     * threshold while the box is cleared.
     */
    private void onQueueStatsToggle(java.awt.event.ItemEvent evt) {
	queueSizeLabel.setEnabled(queueStatsCheck.isSelected());
	queueSizeField.setEnabled(queueStatsCheck.isSelected());
    }

    /**
     * The interval caption and field follow the check box; saveTraceValues skips the interval
     * while the box is cleared.
     */
    private void onPeriodicWakeupToggle(java.awt.event.ItemEvent evt) {
	periodicWakeupIntervalLabel.setEnabled(periodicWakeupCheck.isSelected());
	periodicWakeupField.setEnabled(periodicWakeupCheck.isSelected());
	periodicWakeupIntervalLabel.setEnabled(periodicWakeupCheck.isSelected());
    }

    private void onHeartbeatAction(java.awt.event.ActionEvent evt) {
	// nothing to do
    }

    private void onFileAction(java.awt.event.ActionEvent evt) {
	// nothing to do
    }

    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {
        // Closing the window ends the JVM without saving, just like Cancel.
        System.exit(0);
    }

    /**
    * @param args the command line arguments
    */
    public static final void main(String args[]) {
        // The constructor does all the loading and may itself end the program when the settings
        // directory cannot be written.
        new jtprefsFrame().show();
    }

    /**
     * Rebuilds the three security trace levels at indices 0 (error), 1 (debug) and 2 (detailed)
     * from the current locale.
     */
    private void populateTraceLevels() {
        String key;

        traceLevelCombo.removeAllItems();

        // ERROR_LEVEL
        key = localeProperties.getString("KEY_SEC_ERROR");
        traceLevelCombo.insertItemAt(key,0);
        // DEBUG_LEVEL
        key = localeProperties.getString("KEY_SEC_DEBUG");
        traceLevelCombo.insertItemAt(key,1);
        // DETAILED_LEVEL
        key = localeProperties.getString("KEY_SEC_DETAILED");
        traceLevelCombo.insertItemAt(key,2);

	// The stored level is used directly as the combo index, so it must lie between -1 and 2 or
	// setSelectedIndex throws IllegalArgumentException; saveSecurity stores getSelectedIndex, so
	// the value round-trips.
	int traceLevel = properties.getSecurityTracelevel();
        traceLevelCombo.setSelectedIndex(traceLevel);
        traceLevelCombo.setVisible(true);        
    }

    /**
     * Adds every available language, then selects the current one by its KEY_LANGUAGE name and
     * records its position in languageIndex.
     */
    private void populateLanguages() {
        String key;
        
        key = localeProperties.getString("KEY_LANGUAGE");
        
        for(int i=0; i<availableLanguages.length;i++) {
		languageCombo.addItem(availableLanguages[i]);
        }        
        // If that name is not in the list, this call leaves the first added item selected, and the
        // loop below then sets languageIndex to 0.
        languageCombo.setSelectedItem(key);

        for(int j=0; j<availableLanguages.length;j++) {
                if(languageCombo.getSelectedItem().toString().equals(availableLanguages[j])) {
                        languageIndex = j;
                        break;
                }
        }
        languageCombo.setSelectedIndex(languageIndex);
        languageCombo.setVisible(true);
    }

    /**
     *   Load properties from properties file ( localization data)
     */
    private void loadLocale() {
       // Reads the language files from the directory that holds DefaultJtapiPeer.class. A failure
       // is only printed, and the lookups below run with whatever localeProperties already holds.
       try {
       	localeProperties = new JTAPILocaleProperties(getJTPrefsDefaultPath());
       }catch(Exception e) {
       	System.out.println("Could Not Find Language Name Properties File : Please Check Path"+e.getMessage());
       	e.printStackTrace();
       }
       
       // Labels for the trace level boxes
        traceLabels = new String[3];
        // KEY_DEBUG at index 2 is the label the constructor and changeLanguage compare against to
        // find debugIndex.
        traceLabels[0] = localeProperties.getString("KEY_WARNING");
        traceLabels[1] = localeProperties.getString("KEY_INFORMATIONAL");
        traceLabels[2] = localeProperties.getString("KEY_DEBUG");
        
        // Debugging options

        debugLabels = new String[6];
        // Matched to debugNames by position in changeLanguage, so their order must follow
        // properties.getDebuggingNames().
        debugLabels[0] = localeProperties.getString("KEY_JTAPI_DEBUGGING");
        debugLabels[1] = localeProperties.getString("KEY_JTAPIIMPL_DEBUGGING");
        debugLabels[2] = localeProperties.getString("KEY_CTI_DEBUGGING");
        debugLabels[3] = localeProperties.getString("KEY_CTIIMPL_DEBUGGING");
        debugLabels[4] = localeProperties.getString("KEY_PROTOCOL_DEBUGGING");
        debugLabels[5] = localeProperties.getString("KEY_MISC_DEBUGGING");

    }

    /**
     *  update log settings panel
     */
    private void updateLogFields() {
	// Every rotating-log widget follows rotatingLogCheck, as updateRotatingFields also does on
	// later toggles. This method also attaches the debug enabler to the debug trace box, so it
	// runs once, after the boxes exist; changeLanguage attaches a new one to the rebuilt box.
	tracePathField.setEnabled(rotatingLogCheck.isSelected());
	traceDirectoryField.setEnabled(rotatingLogCheck.isSelected());
	fileNameBaseField.setEnabled(rotatingLogCheck.isSelected());
	fileNameExtField.setEnabled(rotatingLogCheck.isSelected());
	maxLogFilesField.setEnabled(rotatingLogCheck.isSelected());
	maxLogSizeField.setEnabled(rotatingLogCheck.isSelected());

	sameDirCheck.setEnabled(rotatingLogCheck.isSelected());
	maxLogFilesLabel.setEnabled(rotatingLogCheck.isSelected());
	maxLogSizeLabel.setEnabled(rotatingLogCheck.isSelected());

	pathLabel.setEnabled(rotatingLogCheck.isSelected());
	dirNameBaseLabel.setEnabled(rotatingLogCheck.isSelected());
	fileNameBaseLabel.setEnabled(rotatingLogCheck.isSelected());
	fileNameExtLabel.setEnabled(rotatingLogCheck.isSelected());

	// Add functionality to debugBox enabler

	traceBoxes[debugIndex].addItemListener(new java.awt.event.ItemListener() {
	    public void itemStateChanged(java.awt.event.ItemEvent evt) {
		onDebugBoxesToggle(evt);
	    }
	});

    }


    /**
     * update syslog setting panel
     */
    private void updateSyslogFields() {
	// Disable the textbox, if not used
	boolean status = syslogCheck.isSelected();

	// Used only by the constructor; refreshSyslogFields does the same on later toggles.
	collectorField.setEnabled(status);
	syslogPortField.setEnabled(status);

	collectorLabel.setEnabled(status);
	syslogPortLabel.setEnabled(status);
	syslogSettingsLabel.setEnabled(status);

	// The group's border title is set to grey 102,102,103 when syslog is off and to black when it
	// is on.
	if (status == false){
	Color color = new Color(102,102,103);
	titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
	}
	else {
	Color color = new Color(0,0,0);
	titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
	}
    }

    /**
     *	apply setting values in various fields in advanced panel
     */
    private void loadTraceValues(){
	// Enabled state comes first, from the check boxes preset in initComponents; the numeric values
	// follow from properties.
	periodicWakeupIntervalLabel.setEnabled(periodicWakeupCheck.isSelected());
	periodicWakeupField.setEnabled(periodicWakeupCheck.isSelected());
	queueSizeLabel.setEnabled(queueStatsCheck.isSelected());
	queueSizeField.setEnabled(queueStatsCheck.isSelected());

	// Periodic wakeup
	periodicWakeupField.setText(Integer.toString(properties.getPeriodicWakeupInterval()));
	
	// Queue stats
	queueSizeField.setText(Integer.toString(properties.getQueueSizeThreshold()));

	// CTI/JTAPI timeouts, heartbeats
	ctiRequestTimeoutField.setText(Integer.toString(properties.getCtiRequestTimeout()));
	// Provider, heartbeat and route-select values are shown as stored, with no range checks here.
	providerOpenTimeoutField.setText(Integer.toString(properties.getProviderOpenRequestTimeout()));
	providerRetryField.setText(Integer.toString(properties.getProviderRetryInterval()));
	heartbeatField.setText(Integer.toString(properties.getDesiredServerHeartbeatInterval()));
	routeSelectTimeoutField.setText(Integer.toString(properties.getRouteSelectTimeout()));
    }

/*******************************************************************
* Security functionality code start here
*******************************************************************/

    private void loadSecurity() {
	String tempCertPath;
	// Reads the security settings of the default instance along with the security tracing choice.
	securityTracingCheck.setSelected(properties.getSecurityTraceEnable());

        // The trace levels are filled first, so the combo reflects the stored level before the
        // instance fields load.
        populateTraceLevels();
	// Security property
	Hashtable securityPropertyValue = properties.getSecurityPropertyForInstance();
	// A non-empty table fills every field from fixed keys; the Boolean values are unboxed, so
	// those keys must be present. The passphrase field is always cleared and never shown.
	if(!securityPropertyValue.isEmpty()) {
	    Boolean boolValue = (Boolean)securityPropertyValue.get("securityOption");
	    secureConnectionCheck.setSelected(boolValue);

	    boolValue = (Boolean)securityPropertyValue.get("FIPSCompliant");
	    fipsCheck.setSelected(boolValue);

	    certUpdated = (Boolean)securityPropertyValue.get("certificateStatus");
	    userNameField.setText((String)securityPropertyValue.get("user"));
	    instanceIdField.setText((String)securityPropertyValue.get("instanceID"));
	    authCodeField.setText((String)securityPropertyValue.get("AuthCode"));
	    tftpAddressField.setText((String)securityPropertyValue.get("TFTP"));
	    capfAddressField.setText((String)securityPropertyValue.get("CAPF"));
	    certPathField.setText((String)securityPropertyValue.get("CertPath"));
	    certPassphraseField.setText("");
	    tftpPortField.setText((String)securityPropertyValue.get("TFTPPort"));
	    capfPortField.setText((String)securityPropertyValue.get("CAPFPort"));
	    // Status comes from whether the certificate file exists, at CertPath plus the client
	    // certificate store name plus "-user-instanceID": CertPath "/certs/", store "store", user
	    // "app" and instance "1" give "/certs/store-app-1". CertPath therefore needs its trailing
	    // separator.
	    tempCertPath = (String)securityPropertyValue.get("CertPath") + properties.getClientCertStore() + "-" + (String)securityPropertyValue.get("user")+ "-"+ (String)securityPropertyValue.get("instanceID");
	    File file = new File(tempCertPath);
	    if(file.exists()) {
	    	certStatusField.setText((localeProperties.getString("KEY_UPDATED")).trim());
	    } else {
	    	certStatusField.setText((localeProperties.getString("KEY_NOT_UPDATED")).trim());
	    }
	} else {
	    // With nothing stored, every field is blanked and the ports fall back to 69 and 3804.
	    secureConnectionCheck.setSelected(false);
	    fipsCheck.setSelected(false);
	    certUpdated = false;
	    certStatusField.setText((localeProperties.getString("KEY_NOT_UPDATED")).trim());
	    userNameField.setText("");
	    instanceIdField.setText("");
	    authCodeField.setText("");
	    tftpAddressField.setText("");
	    capfAddressField.setText("");
	    certPathField.setText("");
	    certPassphraseField.setText("");
	    tftpPortField.setText("69");
	    capfPortField.setText("3804");
	}
    }


    /**
     * Like loadSecurity, but for one given user and instance, and it leaves the security trace
     * settings alone.
     */
    void loadSecurityFor(String user,String uuid) {
	String tempCertPath;
	// The table comes from the user and instance passed in, usually the ones typed on the tab.
	Hashtable securityPropertyValue = properties.getSecurityPropertyForInstance(user,uuid);
	    if(!securityPropertyValue.isEmpty()) {
	    Boolean boolValue = (Boolean)securityPropertyValue.get("securityOption");
	    secureConnectionCheck.setSelected(boolValue);
	    boolValue = (Boolean)securityPropertyValue.get("FIPSCompliant");
	    fipsCheck.setSelected(boolValue);
	    certUpdated = (Boolean)securityPropertyValue.get("certificateStatus");
	    userNameField.setText((String)securityPropertyValue.get("user"));
	    instanceIdField.setText((String)securityPropertyValue.get("instanceID"));
	    authCodeField.setText((String)securityPropertyValue.get("AuthCode"));
	    tftpAddressField.setText((String)securityPropertyValue.get("TFTP"));
	    capfAddressField.setText((String)securityPropertyValue.get("CAPF"));
	    certPathField.setText((String)securityPropertyValue.get("CertPath"));
	    certPassphraseField.setText("");
	    tftpPortField.setText((String)securityPropertyValue.get("TFTPPort"));
	    capfPortField.setText((String)securityPropertyValue.get("CAPFPort"));
	    tftpPortField.setText((String)securityPropertyValue.get("TFTPPort"));
	    capfPortField.setText((String)securityPropertyValue.get("CAPFPort"));
	    // Same certificate file rule as in loadSecurity.
	    tempCertPath = (String)securityPropertyValue.get("CertPath") + properties.getClientCertStore() + "-" + (String)securityPropertyValue.get("user")+ "-"+ (String)securityPropertyValue.get("instanceID");
	    File file = new File(tempCertPath);
	    	if(file.exists()) {
	    		certStatusField.setText((localeProperties.getString("KEY_UPDATED")).trim());
	    	} else {
	    		certStatusField.setText((localeProperties.getString("KEY_NOT_UPDATED")).trim());
	    	}
	} else {
	// When nothing is stored for that pair, the typed user name and instance ID stay while the
	// other fields reset to blanks and the default ports.
	secureConnectionCheck.setSelected(false);
	fipsCheck.setSelected(false);
	certUpdated = false;
	certStatusField.setText((localeProperties.getString("KEY_NOT_UPDATED")).trim());
	authCodeField.setText("");
	tftpAddressField.setText("");
	capfAddressField.setText("");
	certPathField.setText("");
	certPassphraseField.setText("");
	tftpPortField.setText("69");
	capfPortField.setText("3804");
	}
    }

    /**
     * add call manager
     */
    private void addCallManager() {
        // if the max CM count is 10 (0-9), don't allow any more.
        if(cmCount == 10) {
            // At the limit of 10 the typed text is left in place and only a console message
            // appears.
            System.out.println("Please Increment Call Manager Count = "+cmCount);
        } else if(newCmField.getText() == null || newCmField.getText().length() > 43 || newCmField.getText().length() < 7) {
	    newCmField.setText("");
	} else {
            // Duplicates are found by exact, case-sensitive comparison with the first cmCount
            // slots; a duplicate clears the input and changes nothing else.
            int i = 0;
            for(i = 0; i < cmCount; i++) {
                if(callManagers[i].equals(newCmField.getText())) {
                    newCmField.setText("");
                    return;
                }
            }

            if(i == cmCount) {
                // The new address goes into slot cmCount and into the first row with fewer than 7
                // characters, and that row is enabled so its text can be read.
                callManagers[i] = newCmField.getText();
                if(cmField.getText().length() < 7) {
                    cmField.setText(callManagers[i]);
                    cmField.setEnabled(true);
                } else if(cmField1.getText().length() < 7) {
                    cmField1.setText(callManagers[i]);
                    cmField1.setEnabled(true);
                } else if(cmField2.getText().length() < 7) {
                    cmField2.setText(callManagers[i]);
                    cmField2.setEnabled(true);
		} else if(cmField3.getText().length() < 7) {
		    cmField3.setText(callManagers[i]); 
		    cmField3.setEnabled(true);
		} else if(cmField4.getText().length() < 7) { 
		    cmField4.setText(callManagers[i]);
		    cmField4.setEnabled(true);
		} else if(cmField5.getText().length() < 7) { 
		    cmField5.setText(callManagers[i]);
		    cmField5.setEnabled(true);
		} else if(cmField6.getText().length() < 7) { 
		    cmField6.setText(callManagers[i]);
		    cmField6.setEnabled(true);
		} else if(cmField7.getText().length() < 7) { 
		    cmField7.setText(callManagers[i]);
		    cmField7.setEnabled(true);
		} else if(cmField8.getText().length() < 7) { 
		    cmField8.setText(callManagers[i]);
		    cmField8.setEnabled(true);
		} else if(cmField9.getText().length() < 7) { 
		    cmField9.setText(callManagers[i]);
		    cmField9.setEnabled(true);
                } else {System.out.println("No Space to Put CM IP");}

                // Counted even when every row was full and only the console message was printed.
                cmCount++;
            }

            // The input field is cleared after every accepted or duplicate-free add.
            newCmField.setText("");
        }
    }

   /**
     * update alarm setting panel
     */
    private void updateAlarmFields() {
        // Disable the textbox, if not used
    	boolean status = alarmEnableCheck.isSelected();

	// Same as refreshAlarmFields: the fields, captions and border title follow alarmEnableCheck,
	// with a grey 102,102,103 title when off and black when on.
	alarmHostnameField.setEnabled(status);
	alarmPortField.setEnabled(status);
	hostNameLabel.setEnabled(status);
	hostPortLabel.setEnabled(status);
	alarmSettingsLabel.setEnabled(status);

	if (status == false){
	Color color = new Color(102,102,103);
	titledBorder = (TitledBorder) alarmSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
	}
	else {
	Color color = new Color(0,0,0);
	titledBorder = (TitledBorder) alarmSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
	}
    }


/**
    * remove call manager
    */
    private void removeCallManager() {
        // Removes the selected slot from callManagers and the matching row from the display,
        // keeping both compact.
        int i = 0;

        // Nothing happens until a row has been pressed.
        if(selectedCmIndex < 0) {
            return;
        }

        // Slots after the selection move up one and slot 9 is emptied: removing index 2 from [a,
        // b, c, d] gives [a, b, d, ""].
        String removed = callManagers[selectedCmIndex];
        for(i = selectedCmIndex; i < 9; i++) {
                callManagers[i] = callManagers[i+1];
        }

        // After the loop i is 9, so this clears the last slot.
        callManagers[i] = "";

        // cmCount never goes below 0 and drops only when a real entry was removed.
        if(cmCount > 0 && removed.length() > 0) {
            cmCount--;
        }

        // Shift the displayed entries up from the removed one
        switch(selectedCmIndex) {
        // Cases fall through with no break: starting at the selected row, each row takes the text
        // of the row below, down to row 8. Index 7, for example, copies row 8 into 7 and row 9
        // into 8; index 9 has no case, so only the final clear applies.
        case 0:
            cmField.setText(cmField1.getText());
        case 1:
            cmField1.setText(cmField2.getText());
        case 2:
            cmField2.setText(cmField3.getText());
	case 3:
            cmField3.setText(cmField4.getText());
	case 4:
            cmField4.setText(cmField5.getText());
	case 5:
            cmField5.setText(cmField6.getText());
	case 6:
            cmField6.setText(cmField7.getText());
	case 7:
            cmField7.setText(cmField8.getText());
	case 8:
            cmField8.setText(cmField9.getText());
            break;
        }

        // The last row always ends empty, because its text has moved up or was the removed entry.
        cmField9.setText("");
    }

/**
 *	Notifies the local JTAPI via a socket.
 */
private void notifyJtapi() {
    // Sends the bytes of "jtpref" over a TCP connection to localhost on the port stored in
    // properties, then closes it.
    Socket socket = null;
    OutputStream stream = null;
    int port = properties.getJTAPINotificationPort();
    // A port of 0 or less turns the notification off.
    if (port <= 0) {
		return;
    	}
    try {
	// A refused connection or failed write is only printed, so saving never fails because of this
	// step.
	socket = new Socket("localhost", port);
	stream = socket.getOutputStream();
	stream.write("jtpref".getBytes());
	stream.flush();
     } catch(Exception e){
	System.out.println("Unable to contact JTAPI exception occured:"+e);
     }finally {
		 // Closing the socket also closes its output stream, so the second close has nothing left
		 // to do.
		 try {
		 		if(socket!=null)
	      		socket.close();
	      		if(stream!=null)
	      		stream.close();
	     }catch(Exception e){
	 	System.out.println("Exception occured during closing socket:"+e);
	 }
    }
}

/**
 *	Save the security properties
 */
private void saveSecurity() {
    // Copies the Security tab into properties: tracing first, then one call carrying every
    // instance field.
    boolean securityEnable;
    boolean fipsCompliant;
    String user, instanceID, authCode, tftpAddress, capfAddress, certPath, certPassphrase, tftpPort, capfPort;

    properties.setSecurityTraceEnable(securityTracingCheck.isSelected());
    System.out.println("saving security enabled setting setting="+securityTracingCheck.isSelected());
    // The trace level is stored as the combo index, the same index populateTraceLevels reads back.
    properties.setSecurityTracelevel(traceLevelCombo.getSelectedIndex());
    System.out.println("saving security enabled setting value="+traceLevelCombo.getSelectedIndex() );
    securityEnable = secureConnectionCheck.isSelected();
    user = userNameField.getText();
    instanceID = instanceIdField.getText();
    authCode = authCodeField.getText();
    tftpAddress = tftpAddressField.getText();
    capfAddress = capfAddressField.getText();
    certPath = certPathField.getText();
    certPassphrase = certPassphraseField.getText();
    capfPort = capfPortField.getText();
    tftpPort = tftpPortField.getText();
    fipsCompliant = fipsCheck.isSelected();
    // Ports and addresses are passed as typed text without parsing, together with the passphrase
    // typed since the last load.
    properties.setSecurityPropertyForInstance(user, instanceID, authCode,tftpAddress,tftpPort,capfAddress,capfPort,certPath,securityEnable ,certPassphrase,fipsCompliant);
}


/**
 *
 * Update various values in the advanced panel
 */
private void saveTraceValues(){
    // Copies the Advanced tab into properties. Each number is parsed with parseInt, so a blank or
    // non-numeric field throws to saveSettings, leaving the values set before it in place.
    Integer provRetryValue;
    Integer intValue;

    // Each flag is stored whether or not it is set; the matching number is written only while the
    // box is selected.
    Boolean enabled = periodicWakeupCheck.isSelected();
    properties.setPeriodicWakeupEnabled(enabled);
    if (enabled) {
        intValue = Integer.parseInt(periodicWakeupField.getText());
        // A value of -1 leaves the stored setting untouched; any other value is set, read back
        // through its getter and set again. The same pattern repeats for every field below.
        if(intValue != -1) {
            properties.setPeriodicWakeupInterval(intValue);
        
            intValue = properties.getPeriodicWakeupInterval();
            properties.setPeriodicWakeupInterval(intValue);
        }
    }
    enabled  = queueStatsCheck.isSelected();
    properties.setQueueStatsEnabled(enabled);
    if (enabled) {
        intValue = Integer.parseInt(queueSizeField.getText(), 10);
        if(intValue != -1) {
            properties.setQueueSizeThreshold(intValue);
        
            intValue = properties.getQueueSizeThreshold();
            properties.setQueueSizeThreshold(intValue);
        }
    }

    // These five values are always written, whatever the check boxes say.
    intValue = Integer.parseInt(ctiRequestTimeoutField.getText());
    if(intValue != -1) {
        properties.setCtiRequestTimeout(intValue);
        intValue = properties.getCtiRequestTimeout();
        properties.setCtiRequestTimeout(intValue);
    }

    intValue = Integer.parseInt(providerOpenTimeoutField.getText());
    if(intValue != -1) {
        properties.setProviderOpenRequestTimeout(intValue);
        intValue = properties.getProviderOpenRequestTimeout();
        properties.setProviderOpenRequestTimeout(intValue);
    }

    // Same -1 rule, held in its own Integer variable.
    provRetryValue = Integer.parseInt(providerRetryField.getText());
    if(provRetryValue != -1) {
        properties.setProviderRetryInterval(provRetryValue);
        provRetryValue = properties.getProviderRetryInterval();
        properties.setProviderRetryInterval(provRetryValue);
    }

    intValue = Integer.parseInt(heartbeatField.getText());
    if(intValue != -1) {
        properties.setDesiredServerHeartbeatInterval(intValue);
        intValue = properties.getDesiredServerHeartbeatInterval();
        properties.setDesiredServerHeartbeatInterval(intValue);
    }

    intValue = Integer.parseInt(routeSelectTimeoutField.getText());
    if(intValue != -1) {
        properties.setRouteSelectTimeout(intValue);
        intValue = properties.getRouteSelectTimeout();
        properties.setRouteSelectTimeout(intValue);
    }
}


/*********************************************************************************
* save alarm settings
*********************************************************************************/
 private void saveAlarmSettings() {
    // Copies the alarm group into properties.
    Boolean boolVal;
    Integer intVal;
    String strVal;

    // The flag is always stored; host and port are written only while the box is selected, so a
    // disabled group keeps its old stored values.
    boolVal = alarmEnableCheck.isSelected();
    properties.setUseAlarmService(boolVal);
    if(boolVal) {
        // Only set these values when we're using alarm service.
        intVal = Integer.parseInt(alarmPortField.getText());
        if(intVal != -1) {
            properties.setAlarmServicePort(intVal);
            intVal = properties.getAlarmServicePort();
            properties.setAlarmServicePort(intVal);
        }
        // The hostname is stored as typed, even when empty.
        strVal = alarmHostnameField.getText();
	
        properties.setAlarmServiceHostname(strVal);

        // The stored hostname is read back and written again only when the getter returns a
        // non-null value.
        strVal = properties.getAlarmServiceHostname();
        if(strVal != null) {
	  properties.setAlarmServiceHostname(strVal);
	}
    }
}


    /**
     * Switches the whole window to the language chosen in languageCombo.
     */
    private void changeLanguage () {

        // Does nothing when the selected name already equals the current KEY_LANGUAGE text,
        // ignoring case.
        if(!localeProperties.getString("KEY_LANGUAGE").equalsIgnoreCase(languageCombo.getSelectedItem().toString())){
            // Snapshots each box's state into traceValues and debugValues before removing it,
            // because the rebuilt boxes are new objects.
            for (int i = 0; i < traceNames.length; i++) {
                traceValues[i] = traceBoxes[i].isSelected();
                traceBoxPanel.remove(traceBoxes[i]);
                traceNames[i]="";
            }

            for (int j = 0; j < debugNames.length; j++) {
                debugValues[j] = debugBoxes[j].isSelected();
                debugBoxPanel.remove(debugBoxes[j]);
                debugNames[j]="";
            }
            // languageIndex follows the new selection before the locale is reloaded.
            String selectedLanguage = languageCombo.getSelectedItem().toString();
            languageIndex=languageCombo.getSelectedIndex();
            // Stores the choice in the locale properties file, reloads localeProperties and
            // relabels the whole window before the boxes are rebuilt with their new labels.
            localeProperties.setLanguage(selectedLanguage);
            localeProperties.save();
            loadLocale();
            applyLocaleTexts();

            // The names are fetched again from properties, while traceBoxes and traceValues keep
            // their old lengths, so the count of names must stay the same.
            traceNames = properties.getTraceNames();
            for (int i = 0; i < traceNames.length; i++) {
                traceConstraints.gridy = i;
                traceBoxes[i] = new JCheckBox(traceLabels[i]);
                traceBoxes[i].setSelected(traceValues[i]);
                traceBoxes[i].setBackground(new Color(255, 255, 255));
                traceBoxPanel.add(traceBoxes[i], traceConstraints);
                // Same KEY_DEBUG match as in the constructor; the debug boxes now take their texts
                // from debugLabels and their enabled state from the snapshot of the debug trace
                // box.
                if (traceLabels[i].equals(localeProperties.getString("KEY_DEBUG"))) {
                    debugIndex = i;
                    debugNames = properties.getDebuggingNames();
                    debugBoxes = new JCheckBox[debugNames.length];
                    traceBoxes[debugIndex].setSelected(traceValues[i]);
                    for (int j = 0; j < debugNames.length; j++) {
                        debugConstraints.gridy = j;
                        debugBoxes[j] = new JCheckBox(debugLabels[j]);
                        debugBoxes[j].setBackground(new Color(255, 255, 255));
                        debugBoxes[j].setEnabled(traceValues[debugIndex]);
                        debugBoxes[j].setSelected(debugValues[j]);
                        debugBoxPanel.add(debugBoxes[j], debugConstraints);
                    }
                }
            }

            // Add functionality to debugBox enabler

            traceBoxes[debugIndex].addItemListener(new java.awt.event.ItemListener() {
                    public void itemStateChanged(java.awt.event.ItemEvent evt) {
                        onDebugBoxesToggle(evt);
                    }
                });
            // Refilling the list reselects the level stored in properties, so an unsaved choice in
            // traceLevelCombo is replaced.
            traceLevelCombo.removeAllItems();
            populateTraceLevels();

        }
    }

    /**
     * Sets every visible text from localeProperties, trimming most values. Tab titles are set by
     * index 0 to 5, relying on the addTab order in initComponents.
     */
    private void applyLocaleTexts () {
	setTitle(localeProperties.getString("KEY_JTAPI_PREF")+" "+(new CiscoJtapiVersion()).getVersion()+ " "+localeProperties.getString("KEY_RELEASE"));
	// setTitleAt throws IndexOutOfBoundsException if any of the six tabs is missing, so these
	// lines need all tabs already added.
	tabbedPane.setTitleAt(0, (localeProperties.getString("KEY_JTAPI_TRACE")).trim());
	tabbedPane.setTitleAt(1, (localeProperties.getString("KEY_LOG_DESTINATION")).trim());
        tabbedPane.setTitleAt(2, (localeProperties.getString("KEY_CALLMANAGER")).trim());
        tabbedPane.setTitleAt(3, (localeProperties.getString("KEY_ADVANCED")).trim());
        tabbedPane.setTitleAt(4, (localeProperties.getString("KEY_SECURITY")).trim());
        tabbedPane.setTitleAt(5, (localeProperties.getString("KEY_LANGUAGE_NAME")).trim());
    
	traceLevelsLabel.setText((localeProperties.getString("KEY_TRACE_LEVELS")).trim());
	debugLevelsLabel.setText((localeProperties.getString("KEY_DEBUG_LEVELS")).trim());
	addButton.setText((localeProperties.getString("KEY_ADD")).trim());
	removeButton.setText((localeProperties.getString("KEY_REMOVE")).trim());
	okButton.setText((localeProperties.getString("KEY_OK")).trim());
	cancelButton.setText((localeProperties.getString("KEY_CANCEL")).trim());
	javaConsoleCheck.setText((localeProperties.getString("KEY_USE_JAVA_CONSOLE")).trim());
	rotatingLogCheck.setText((localeProperties.getString("KEY_USE_RT_LOG_FILE")).trim());

	javaConsoleCheck.setText((localeProperties.getString("KEY_USE_JAVA_CONSOLE")).trim());
	rotatingLogCheck.setText((localeProperties.getString("KEY_USE_RT_LOG_FILE")).trim());

	maxLogFilesLabel.setText((localeProperties.getString("KEY_MAX_NM_LOG_FILE")).trim());
	maxLogSizeLabel.setText((localeProperties.getString("KEY_MAX_NM_LOG_FILE_SZ")).trim());
	pathLabel.setText((localeProperties.getString("KEY_PATH")).trim());
	dirNameBaseLabel.setText((localeProperties.getString("KEY_DIR_NAME_BASE")).trim());
	fileNameBaseLabel.setText((localeProperties.getString("KEY_FILE_NAME_BASE")).trim());
	fileNameExtLabel.setText((localeProperties.getString("KEY_FILE_NAME_EXT")).trim());
	newCmLabel.setText((localeProperties.getString("KEY_NEW_CALLMANAGER")).trim());

	sameDirCheck.setText((localeProperties.getString("KEY_USE_SAME_DIR")).trim());
	syslogCheck.setText((localeProperties.getString("KEY_USE_SYSLOG")).trim());
	collectorLabel.setText((localeProperties.getString("KEY_COLLECTOR")).trim());
	syslogPortLabel.setText((localeProperties.getString("KEY_PORT_NM")).trim());

      // Advanced Tab code: <various>
	periodicWakeupCheck.setText((localeProperties.getString("KEY_EN_PERIODIC_WKUP")).trim());

	// Security Tab code
	traceLevelSelectLabel.setText((localeProperties.getString("KEY_SEC_TRACE_LEVEL")).trim());
	securityTracingCheck.setText((localeProperties.getString("KEY_SEC_TRACE_ENABLED")).trim());
	secureConnectionCheck.setText((localeProperties.getString("KEY_JTAPI_SECURITY_OPTION")).trim());
	fipsCheck.setText((localeProperties.getString("KEY_JTAPI_FIPS_COMPLIANT")).trim());
	certStatusLabel.setText((localeProperties.getString("KEY_JTAPI_CERTIFICATE_STATUS")).trim());
	// This status follows certUpdated; the constructor's later loadSecurity call replaces it based
	// on the certificate file.
	if (certUpdated == true) {
	certStatusField.setText((localeProperties.getString("KEY_UPDATED")).trim());
	} else {
	certStatusField.setText((localeProperties.getString("KEY_NOT_UPDATED")).trim());
	}
	userNameLabel.setText((localeProperties.getString("KEY_JTAPI_USER_NAME")).trim());
	instanceIdLabel.setText((localeProperties.getString("KEY_JTAPI_USER_INSTANCE_ID")).trim());
	authCodeLabel.setText((localeProperties.getString("KEY_JTAPI_AUTHERIZATION_CODE")).trim());
	tftpAddressLabel.setText((localeProperties.getString("KEY_JTAPI_TFTP_SERVER")).trim());
	tftpPortLabel.setText((localeProperties.getString("KEY_JTAPI_TFTP_SERVER_PORT")).trim());
	capfAddressLabel.setText((localeProperties.getString("KEY_JTAPI_CAPF_SERVER")).trim());
	capfPortLabel.setText((localeProperties.getString("KEY_JTAPI_CAPF_SERVER_PORT")).trim());
	certPathLabel.setText((localeProperties.getString("KEY_JTAPI_CERTIFICATE_PATH")).trim());
	certPassphraseLabel.setText((localeProperties.getString("KEY_JTAPI_CERTIFICATE_PASSPHRASE")).trim());
	deleteCertButton.setText((localeProperties.getString("KEY_DELETE_CERTIFICATE")).trim());
	updateCertButton.setText((localeProperties.getString("KEY_UPDATE_CERTIFICATE")).trim());

	periodicWakeupIntervalLabel.setText((localeProperties.getString("KEY_PERIODIC_WKUP_INVL")).trim());
	queueStatsCheck.setText((localeProperties.getString("KEY_EN_QUEUE_STAT")).trim());
	queueSizeLabel.setText((localeProperties.getString("KEY_QUEUE_SZ_THRESHOLD")).trim());
	ctiRequestTimeoutLabel.setText((localeProperties.getString("KEY_CTI_REQ_TIMEOUT")).trim());
	heartbeatIntervalLabel.setText((localeProperties.getString("KEY_SRV_HTBT_INTVL")).trim());
	providerOpenTimeoutLabel.setText((localeProperties.getString("KEY_PROVIDER_OPEN_TIMEOUT")).trim());
	providerRetryLabel.setText((localeProperties.getString("KEY_PROVIDER_RETRY_INTVL")).trim());
	routeSelectTimeoutLabel.setText((localeProperties.getString("KEY_ROUTE_SELECT_TIMEOUT")).trim());

      // Alarm service code
	alarmEnableCheck.setText((localeProperties.getString("KEY_ENABLE_ALARM_SERVICE")).trim());
	hostNameLabel.setText((localeProperties.getString("KEY_HOST_NAME")).trim());
	hostPortLabel.setText((localeProperties.getString("KEY_HOST_PORT")).trim());

      // Log panel code : titled border titles
	titledBorder = (TitledBorder) alarmSettingsLabel.getBorder();
	titledBorder.setTitle((localeProperties.getString("KEY_ALARM_SRV_SETTING")).trim());
	titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
	titledBorder.setTitle((localeProperties.getString("KEY_SYSLOG_SETTING")).trim());
	titledBorder = (TitledBorder) logFileSettingsLabel.getBorder();
	titledBorder.setTitle((localeProperties.getString("KEY_LOG_FILE_SETTING")).trim());

	languageTftpLabel.setText((localeProperties.getString("KEY_JTAPI_TFTP_SERVER")).trim());
	updateLocaleButton.setText((localeProperties.getString("KEY_UPDATE")).trim());

	traceLevelsLabel.setText((localeProperties.getString("KEY_TRACE_LEVELS")).trim());
	selectLanguageLabel.setText(localeProperties.getString("KEY_SELECT_LANGUAGE"));
	postConditionTimeoutLabel.setText((localeProperties.getString("KEY_JTAPI_POSTCONDITION_TIMEOUT")).trim());
	useProgressLabel.setText((localeProperties.getString("KEY_USE_PROGRESS_AS_DISCONNECTED_ENABLED")).trim());

	Font border_font = new java.awt.Font("Dialog", 1, 12);
	// The call manager list gets a new TitledBorder, while the three borders above are retitled in
	// place.
	callManagerListPanel.setBorder(new javax.swing.border.TitledBorder(null, (localeProperties.getString("KEY_CALLMANAGER_LIST")).trim(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, border_font, new java.awt.Color(0, 0, 0)));
	}


    /**
     * Enables or disables every debug box to match the debug trace box; the loop count comes from
     * properties.getDebuggingNames() and must match the length of debugBoxes.
     */
    private void onDebugBoxesToggle(java.awt.event.ItemEvent evt){
	int length = properties.getDebuggingNames().length;
	for (int i = 0; i < length; i++) {
	    debugBoxes[i].setEnabled(traceBoxes[debugIndex].isSelected());
	}
    }


/******************************************************************
* Format fields
******************************************************************/
private void loadAlarmSettings() {
    // Host and port are copied only while the alarm service is enabled; otherwise the fields stay
    // empty. refreshAlarmFields then sets their enabled state.
    boolean status = properties.getUseAlarmService();
    alarmEnableCheck.setSelected(status);
    if (status) {
      alarmHostnameField.setText(properties.getAlarmServiceHostname());
      alarmPortField.setText(String.valueOf(
                             properties.getAlarmServicePort()));
    }
    refreshAlarmFields();
  }

  /**
   * The fields, captions and group border title follow alarmEnableCheck: the title is grey
   * 102,102,103 when off and black when on.
   */
  private void refreshAlarmFields() {
    boolean status = alarmEnableCheck.isSelected();
    alarmHostnameField.setEnabled(status);
    alarmPortField.setEnabled(status);

    hostNameLabel.setEnabled(status);
    hostPortLabel.setEnabled(status);
    alarmSettingsLabel.setEnabled(status);
    if (status == false){
	Color color = new Color(102,102,103);
	titledBorder = (TitledBorder) alarmSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
       }
    else {
	Color color = new Color(0,0,0);
	titledBorder = (TitledBorder) alarmSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
	 }
  }

  /**
   * Called by onSyslogToggle and by the constructor; the collector, port, captions and border
   * title follow syslogCheck.
   */
  private void refreshSyslogFields() {
    boolean status = syslogCheck.isSelected();

    collectorField.setEnabled(status);
    syslogPortField.setEnabled(status);

    collectorLabel.setEnabled(status);
    syslogPortLabel.setEnabled(status);
    syslogSettingsLabel.setEnabled(status);
    if (status == false){
	Color color = new Color(102,102,103);
	titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
    }
    else {
	Color color = new Color(0,0,0);
	titledBorder = (TitledBorder) syslogSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
    }
  }

  /**
   * Called by onRotatingLogToggle and by the constructor; every log-file widget follows
   * rotatingLogCheck, with a grey border title when off.
   */
  private void updateRotatingFields() {
    // Disable the textbox, if not used
     boolean status = rotatingLogCheck.isSelected();

    // JPanel.setEnabled does not reach child components, so the trace boxes on that tab keep their
    // own enabled state.
    tracingPanel.setEnabled(status);
    sameDirCheck.setEnabled(status);
    pathLabel.setEnabled(status);
    dirNameBaseLabel.setEnabled(status);
    fileNameBaseLabel.setEnabled(status);
    fileNameExtLabel.setEnabled(status);
    maxLogFilesLabel.setEnabled(status);
    maxLogSizeLabel.setEnabled(status);

    tracePathField.setEnabled(status);
    traceDirectoryField.setEnabled(status);
    fileNameBaseField.setEnabled(status);
    fileNameExtField.setEnabled(status);
    maxLogFilesField.setEnabled(status);
    maxLogSizeField.setEnabled(status);
    logFileSettingsLabel.setEnabled(status);
    if (status == false){
	Color color = new Color(102,102,103);
	titledBorder = (TitledBorder) logFileSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
    }
    else {
	Color color = new Color(0,0,0);
	titledBorder = (TitledBorder) logFileSettingsLabel.getBorder();
	titledBorder.setTitleColor(color);
    }
  }



/**
 * Returns the directory that contains DefaultJtapiPeer.class, or an empty
 * string if it cannot be found.
 */
public static final String getJTPrefsDefaultPath() {
	// Locate the directory through DefaultJtapiPeer.class.
	String classFile = "DefaultJtapiPeer.class";
	// loadLocale passes this path on to JTAPILocaleProperties.
	String retVal = "";

	// Searches only the system class path; directoryOf turns the URL into a directory string.
	URL cp = ClassLoader.getSystemResource(classFile);

	if (cp != null) {
	    retVal = directoryOf(cp);
	}
	return retVal;
}

/**
 * Given a URL, returns just the portion of the path that specifies the
 * directory, i.e., everything up to the last separator character.
 *
 * @param	url	The URL to extract the directory from.
 * @return	The base directory for <CODE>url</CODE> with trailing separator intact.
 */
private static final String directoryOf( URL url ) {
  	// Strips the first matching prefix in protoDirect and the tag at the same index in protoTag,
  	// then cuts after the last matching separator. Example: "/opt/lib/DefaultJtapiPeer.class"
  	// matches "/", loses it and the 22-character tag, and gives "opt/lib/" without its leading
  	// slash.
  	String retVal = "";

	String file = "";


	// Order is important here...
	String	protoDirect[] = { "/ZIP", "/FILE", "file:/", "/" },
	protoTag[] = {
	"/+/DefaultJtapiPeer.class",
	"/+/DefaultJtapiPeer.class",
	"!/DefaultJtapiPeer.class",
	"DefaultJtapiPeer.class" },
	fileSep[] = { "\\", "\\", "/", "/" };

	// "/" must stay last, because it also matches the "/ZIP" and "/FILE" forms. A jar URL's file
	// part "file:/opt/lib/x.jar!/DefaultJtapiPeer.class" matches "file:/" and gives "opt/lib/".
	try {
		file = url.getFile();
		int len = file.length();

		for ( int i=0; i < protoDirect.length; i++ ) {
	    	if ( file.startsWith( protoDirect[i] ) ) {
				retVal = file.substring( protoDirect[i].length(),
				len - protoTag[i].length() );
				// The separator is kept, so callers can append a file name straight to the result.
				retVal = retVal.substring( 0, retVal.lastIndexOf( fileSep[i] ) + 1 );
				break;
	    	}
		}
    } catch ( Exception ex ) {
    }
	
    // Any exception, such as a file part shorter than its tag, leaves retVal as "". Only "%20" is
    // turned into a space; other percent escapes stay as they are.
    retVal = retVal.replaceAll("%20", " ");
    return retVal;
}

/**
 * Starts a locale update with the language TFTP address currently in properties, which can differ
 * from unsaved text in languageTftpField; the frame is passed to the updater twice.
 */
private final void uploadLocale() {
	jtprefsFrame$LocaleUpdateThread updater = new jtprefsFrame$LocaleUpdateThread
	(this,
	 properties.getLanguageTFTPServerIP(),
	 this
	 );
	updater.tryUploadingLocale(true, true);
}

/**
 * Copies the install-time TFTP address file to the upgrade file and takes
 * the address over as the language TFTP server.
 */
private final boolean migrateTftpAddress() {

    // If the install file exists, copies it byte for byte to the upgrade file, stores its text as
    // the language TFTP address, deletes the install file and returns true; otherwise returns
    // false and touches nothing.
    final int size = 100;
    boolean migrated = false;

    File install_tftp = new File (installTftpAddressFile);
    byte buf[] = new byte[size];
    int bytes_read = 0;
    int total_bytes_read = 0;	

    // The install file is deleted and true returned even when the copy or read throws, after the
    // exception is printed.
    if (install_tftp.exists()) {
	try {
	    FileInputStream fin = new FileInputStream (installTftpAddressFile);
	    FileOutputStream fout = new FileOutputStream (upgradeTftpAddressFile);
	    try {
		while((bytes_read = fin.read(buf)) != -1){
		    fout.write(buf,0,bytes_read);
		    total_bytes_read+=(int)bytes_read;
		}
		fout.flush();
	    }
	    catch(IOException ioe){
		System.out.println (" Caught exception: "+ioe);
		throw ioe;
	    }
	    finally {
		fout.close();
		fin.close();
	    }

	    // The address text is built from buf, the 100-byte buffer the loop reads into; for a file
	    // read in one pass this is its whole content.
	    String tftp_address = new String (buf, 0, total_bytes_read);
	    properties.setLanguageTFTPServerIP(tftp_address);
	}
	catch (Exception e) {
	    System.out.println (" Caught exception: "+e);
	    e.printStackTrace(System.out);
	}
	// Deleting the install file means the migration runs at most once per install file.
	install_tftp.delete();
	migrated = true;
    }

   return migrated;

}

/**
 * Removes the stored security entry for the typed user, instance, CAPF address and certificate
 * path, then writes the file.
 */
private final void deleteCertificate() {
     String user,uuid,capf,certPath;
	    user = userNameField.getText();
	    uuid = instanceIdField.getText();
	    capf = capfAddressField.getText();
	    certPath = certPathField.getText();
	    // The file is written straight away, then loadSecurity reloads the tab from the default
	    // instance.
	    properties.deleteSecurityPropertyForInstance(user, uuid,capf,certPath);
	    saveProperties();
	    loadSecurity();
}

/**
 * Stores the current Security tab, writes the file, then reloads the tab for the typed user and
 * instance.
 */
private final void updateCertificate() {
	saveSecurity();
	saveProperties();
	// The reload sets the certificate status from whether the certificate file for that user and
	// instance now exists.
	loadSecurityFor(userNameField.getText(),instanceIdField.getText());
}

}
