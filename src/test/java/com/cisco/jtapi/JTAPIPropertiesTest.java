/*
 * Exercises how JTAPIProperties loads and saves jtapi.ini. It checks the defaults a fresh instance
 * reports when no file exists. It also round-trips services, trace and debugging flags, ports and
 * per-user security entries through save and a new instance. Each test points the user.dir system
 * property at a JUnit temporary folder and restores it afterwards, so every file lands in a
 * throwaway directory.
 */
package com.cisco.jtapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings file lives on the class path or, without one there, in the working directory;
 * the tests point the working directory at a temporary folder.
 */
public class JTAPIPropertiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Saved before each test and put back after it, so later tests see the real working directory
     * again.
     */
    private String oldUserDir;

    @Before
    public void useTemporaryWorkingDirectory() {
        oldUserDir = System.getProperty("user.dir");
        // JTAPIProperties takes its default path from this property, as the getDefaultPath
        // assertion below shows.
        System.setProperty("user.dir", tmp.getRoot().getAbsolutePath());
    }

    @After
    public void restoreWorkingDirectory() {
        System.setProperty("user.dir", oldUserDir);
    }

    @Test
    public void defaultsWhenNoFileExists() {
        JTAPIProperties p = new JTAPIProperties();
        // Constructing an instance does not create the file.
        assertFalse(new File(tmp.getRoot(), "jtapi.ini").exists());
        // getDefaultPath drops the first character of the absolute path and appends a separator;
        // with a root of /tmp/junit1 it gives tmp/junit1/.
        assertEquals(tmp.getRoot().getAbsolutePath().substring(1) + File.separator, JTAPIProperties.getDefaultPath());
        assertEquals(0, p.getServices().length);
        assertTrue(p.getTraceValue("WARNING"));
        assertFalse(p.getTraceValue("CTI_DEBUGGING"));
        assertEquals(514, p.getSyslogCollectorUDPPort());
        assertEquals(1444, p.getAlarmServicePort());
        assertEquals(15, p.getJtapiPostConditionTimeout());
        assertEquals("", p.getUseProgressAsDisconnectedCauses());
        assertTrue(p.getSecurityPropertyForInstance().isEmpty());
        assertTrue(p.getSecurityPropertyForInstance("alice", "").isEmpty());
    }

    @Test
    public void saveThenLoadGivesBackWhatWasSet() throws Exception {
        JTAPIProperties p = new JTAPIProperties();
        // Empty and null entries are mixed into the services; after the reload, only the two
        // non-empty names remain, in their original order.
        p.setServices(new String[] { "10.0.0.1", "", "cm2.test", null });
        // Setting CTI_DEBUGGING as a debugging value also makes it read back as true through
        // getTraceValue.
        p.setDebuggingValue("CTI_DEBUGGING", true);
        p.setTraceValue("WARNING", false);
        // The syslog port is set as a string and read back as the int 1514.
        p.setSyslogCollectorUDPPort("1514");
        p.setNumTraceFiles(7);
        p.setJTAPINotificationPort(4321);
        String certPath = tmp.getRoot().getAbsolutePath() + File.separator;
        // Two entries are stored: alice's with the security option, a CAPF address and FIPS on,
        // and bob's with them off, set afterwards.
        p.setSecurityPropertyForInstance("alice", "7", "1234", "127.0.0.1", "69", "127.0.0.1", "3804", certPath, true, "secret", true);
        p.setSecurityPropertyForInstance("bob", "1", "9", "", "69", "", "3804", "", false, "", false);
        // The window saves to "/" + getDefaultPath() on Linux.
        p.save("/" + JTAPIProperties.getDefaultPath());

        // A second instance reads the file just saved, so every assertion below checks the saved
        // form rather than memory.
        JTAPIProperties q = new JTAPIProperties();
        assertEquals(Arrays.asList("10.0.0.1", "cm2.test"), Arrays.asList(q.getServices()));
        assertTrue(q.getTraceValue("CTI_DEBUGGING"));
        assertTrue(q.getDebuggingValue("CTI_DEBUGGING"));
        assertFalse(q.getTraceValue("WARNING"));
        assertEquals(1514, q.getSyslogCollectorUDPPort());
        assertEquals(7, q.getNumTraceFiles());
        assertEquals(4321, q.getJTAPINotificationPort());

        // The entry set last is the one shown; an empty instance finds the user's entry.
        assertEquals("bob", q.getSecurityPropertyForInstance().get("user"));
        // An empty instance ID finds alice's entry by user alone; the non-matching instance 8
        // finds nothing.
        Hashtable alice = q.getSecurityPropertyForInstance("alice", "");
        assertEquals("7", alice.get("instanceID"));
        assertEquals("127.0.0.1", alice.get("CAPF"));
        assertEquals("3804", alice.get("CAPFPort"));
        assertEquals(Boolean.TRUE, alice.get("securityOption"));
        assertEquals(Boolean.TRUE, alice.get("FIPSCompliant"));
        // The status is false because no key store file exists yet under certPath.
        assertEquals(Boolean.FALSE, alice.get("certificateStatus"));
        assertTrue(q.getSecurityPropertyForInstance("alice", "8").isEmpty());

        // The certificate status follows the client key store file of the user and instance.
        File store = new File(certPath + q.getClientCertStore() + "-alice-7");
        assertTrue(store.createNewFile());
        assertEquals(Boolean.TRUE, q.getSecurityPropertyForInstance("alice", "7").get("certificateStatus"));
        q.deleteCertificates("alice", "7", null, null);
        assertFalse(store.exists());

        // Setting the same user and instance again replaces the entry; deleting removes it.
        q.setSecurityPropertyForInstance("alice", "7", "5678", "", "69", "", "3804", certPath, false, "", false);
        q.deleteSecurityPropertyForInstance("bob", "1", "", "");
        // The no-argument save is read back by r, so it writes where a new instance loads from.
        q.save();
        JTAPIProperties r = new JTAPIProperties();
        assertEquals("5678", r.getSecurityPropertyForInstance().get("AuthCode"));
        assertTrue(r.getSecurityPropertyForInstance("bob", "1").isEmpty());
    }
}
