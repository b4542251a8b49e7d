/*
 * Holds the locale preferences (keys Language, Country, Path) in this Properties map, keeps them
 * in basePath + "JtapiLocaleProperties.ini", and supplies translated labels from ResourceBundles.
 * The constructor picks separators from os.name, loads a language-name file, then loads the ini or
 * writes defaults. With defaults it calls loadAndMatchLocales, otherwise loadLocaleBundles. Both
 * scan the Path directory to fill three parallel arrays of codes and display names and to pick the
 * active and en_US bundles. getString reads those bundles, and setLanguage maps a display name
 * back to codes that save() writes.
 */
package com.cisco.services.jtprefs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class JTAPILocaleProperties extends java.util.Properties {
	
	// OSTYPE=1 -> Windows
	//        2 -> UNIX
	int osType = 1;
	/**
	 * On Windows this is the constructor argument unchanged, elsewhere "/" is prefixed, so
	 * "prefs/" becomes "/prefs/JtapiLocaleProperties.ini".
	 */
	private String basePath;
    /**
     * Parallel with languageCodes and countryCodes: index j of each describes the j-th file listed
     * in the locale directory.
     */
    private String[] languageNames;
    private String[] languageCodes;
    private String[] countryCodes;
    private Properties settings;
    /**
     * bundle serves the chosen locale and defaultBundle is the en_US fallback used by getString;
     * both stay null if loading fails.
     */
    private ResourceBundle bundle;
    private ResourceBundle defaultBundle;
    private String currentLanguage;

    // os.name=Windows -> Windows Operating System
    //         Linux   -> Linux Operating System
    //         SunOS   -> Solaris Operating System
    public JTAPILocaleProperties(String jtClientPref){
        boolean localePrefsFailed = false;
    	
    	StringBuffer tempBuf = new StringBuffer();

		//detect operating system type from java system variable.
		tempBuf.append(System.getProperties().getProperty("os.name"));
		// Substring match, so any os.name containing "Windows" counts as Windows.
		if (tempBuf.toString().indexOf("Windows") != -1) {
			osType = 1;
			basePath = jtClientPref;
		} else if (tempBuf.toString().indexOf("Linux") != -1 || tempBuf.toString().indexOf("SunOS") != -1 || tempBuf.toString().indexOf("Solaris") != -1) {
			osType = 2;
			basePath = "/" + jtClientPref;
		} else {
			System.out.println("OS TYPE = " + tempBuf.toString() + "Is Not Supported");
			// An unsupported OS leaves basePath, arrays and bundles null; getString then catches
			// the NullPointerException and returns "".
			return;
		}
    	
    	
    	
        settings = new Properties();

        InputStream is = null;
        try {
            // If the file cannot be opened, the classpath resource is tried. A null from that
            // makes settings.load throw, which the outer catch handles.
            try {
                if (osType == 1) {
    				is =  new DataInputStream(new FileInputStream(".\\LanguageName.Properties"));
    			} else if (osType == 2) {
    				is =  new DataInputStream(new FileInputStream("./LanguageName.Properties"));
    			}
            } catch (IOException ex) {
                is = ClassLoader.getSystemResourceAsStream("JtapiLocaleProperties.ini");
            }

            settings.load(is);
        } catch (Exception e) {
			// Any load failure replaces the file with a single default entry.
			settings.put("9", "English");
			try {
				if (osType == 1) {
					settings.store(new FileOutputStream(".\\LanguageName.Properties"), "Cisco JTAPI LanguageName Properties");
				} else if (osType == 2) {
					settings.store(new FileOutputStream("./LanguageName.Properties"), "Cisco JTAPI LanguageName Properties");
				}
			} catch (IOException ex3) {
				System.out.println("LanguageNameProperties.store: caught " + ex3 + " & " + e);
			}
		} finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            try {
                is = null;

    			File propFile = null;
    			propFile = new File(basePath + "JtapiLocaleProperties.ini");
                // An existing ini is loaded into this map itself, so Language, Country and Path
                // come from it.
                if (propFile.exists()) {
                    is = new DataInputStream(new FileInputStream(basePath + "JtapiLocaleProperties.ini"));
                    this.load(is);
                } else {
					put("Language", "en");
					put("Country", "US");

					if (osType == 1) {
						put("Path", "Locale_files\\");
					} else if (osType == 2) {
						put("Path", "Locale_files/");
					}

					// Path must be set before loadAndMatchLocales, because that method lists the
					// directory it names.
					save();
					loadAndMatchLocales();
					// Set because loadAndMatchLocales already chose the bundles, so the
					// constructor skips loadLocaleBundles.
					localePrefsFailed = true;
                }
            } catch (IOException ex2) {
                System.out.println("caught  IO exception " + ex2.toString());                
                is = ClassLoader.getSystemResourceAsStream("JtapiLocaleProperties.ini");
            }
        } catch (Exception e) {
            System.out.println("caught exception " + e.toString());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!localePrefsFailed) {
            loadLocaleBundles();
        }
    }

	// this will get the Application specific label.
	public final String getString(String labelKey) {
		// Returned unchanged when both lookups fail, so callers get "" rather than null.
		String desc = "";
		try {
			desc = bundle.getString(labelKey);
		} catch (Exception e) {
			// A missing key retries the en_US bundle. A null bundle shows up as
			// NullPointerException and is only logged.
			if (e instanceof MissingResourceException) {
				try {
					desc = defaultBundle.getString(labelKey);
				} catch (MissingResourceException ex) {
					System.out.println("Key = " + ex.getKey() + "class = " + ex.getClassName() + "message =" + ex.getMessage() );
				}
			} else if (e instanceof NullPointerException) {
				System.out.println("Key = " + labelKey + "class = " + e.getClass() + "message =" + e.getMessage());
			}
		}
		return desc;
	}

	public final void setLang(String language) {
		put("Language", language);
	}

	public final void setCntry(String country) {
		put("Country", country);
	}

	public final void setLocalePath(String locPath) {
		put("Path", locPath);
	}
	
	/**
	 * Only the Language and Country entries change. The loaded bundles stay as they are, and
	 * nothing is written until save() is called.
	 */
	public final void setLanguage(String language) {
		int i = 0;
		currentLanguage = language;
		for ( i = 0; i < languageNames.length; i++) {
			if (language.equals(languageNames[i])) {
				break;
			}
		}
		
		// setting the default local to English US
		if(i >= languageNames.length){
			setLang("en");
			setCntry("US");
		} else {
			setLang(languageCodes[i]);
			setCntry(countryCodes[i]);
		}
	}


	public final String getCurrentLanguage() {
		return currentLanguage;
	}

	public final String getLanguage() {
		return getProperty("Language");
	}

	public final String getCountry() {
		return getProperty("Country");
	}

	public final String getLocalePath() {
		return getProperty("Path");
	}

	public final String getResource() {
		return "JTAPILocale";
	}

	/**
	 * Overwrites the ini with every entry of this map. An IOException is only printed.
	 */
	public final void save() {

		try {
			this.store(new FileOutputStream(basePath + "JtapiLocaleProperties.ini"),
					"Cisco JTAPI Locale Settings");
		} catch (java.io.IOException e) {
			System.out.println("JTAPILocaleProperties.save: caught " + e);
		}
	}
	
	public final String[] getAvailableLanguages() {
		return languageNames;
	}

	private void loadAndMatchLocales() {
		String[] fileName;
		int j;
        // The default display name to match. A locale file whose KEY_LANGUAGE equals it, ignoring
        // case, becomes the active bundle.
        currentLanguage = new String("English");
		boolean match = false;
		try {

			File f = null;
			if (osType == 1) {
				f = new File(".\\" + this.getLocalePath());
			} else if (osType == 2) {
				f = new File("./" + this.getLocalePath());
			}

			// list() returns null when the directory is missing, and the NullPointerException that
			// follows is caught and logged below.
			fileName = f.list();
			languageCodes = new String[fileName.length];
			countryCodes = new String[fileName.length];
			languageNames = new String[fileName.length];

			for (j = 0; j < fileName.length; j++) {
				// Codes come from fixed positions, so names must look like
				// "JTAPILocale_de_DE.properties": characters 12-13 give "de" and 15-16 give "DE".
				languageCodes[j] = fileName[j].substring(12, 14);
				countryCodes[j] = fileName[j].substring(15, 17);
				ResourceBundle dummyBundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale",
						new Locale(languageCodes[j], countryCodes[j]));
				//Get the name to show up in its language.
				languageNames[j] = dummyBundle.getString("KEY_LANGUAGE");
				// If several files match, the last wins; save() runs on each match.
				if (languageNames[j].equalsIgnoreCase(currentLanguage)) {
					bundle = dummyBundle;
					put("Language", languageCodes[j]);
					put("Country", countryCodes[j]);
					save();
					match = true;
				}
			}

			// With no match, en_US is used.
			if (!match) {
				bundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale",
						new Locale("en", "US"));
			}
			defaultBundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale",
					new Locale("en", "US"));
		} catch (Exception e) {
			System.out.println(" JTAPILocalProperties.loadAvailableResource : caught Exception " + e);
		}
	}
	
	private void loadLocaleBundles() {
		String[] fileName;
		int i;
		try {

			File f = null;
			if (osType == 1) {
				f = new File(".\\" + this.getLocalePath());
			} else if (osType == 2) {
				f = new File("./" + this.getLocalePath());
			}
			fileName = f.list();
			languageCodes = new String[fileName.length];
			countryCodes = new String[fileName.length];
			languageNames = new String[fileName.length];

			for (i = 0; i < fileName.length; i++) {
				languageCodes[i] = fileName[i].substring(12, 14);
				countryCodes[i] = fileName[i].substring(15, 17);
				ResourceBundle dummyBundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale",
						new Locale(languageCodes[i], countryCodes[i]));
				//Get the name to show up in its language.
				languageNames[i] = dummyBundle.getString("KEY_LANGUAGE");

			}
			// Uses the saved Language and Country. ResourceBundle's standard fallback applies if
			// that exact locale has no file.
			bundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale", new Locale(getLanguage(),getCountry()));
			defaultBundle = ResourceBundle.getBundle(this.getLocalePath() + "JTAPILocale",
					new Locale("en", "US"));
		} catch (Exception e) {
			System.out.println(" JTAPILocalProperties.loadAvailableResource : caught Exception " + e);
		}
	}

}
