/*
 * Runs as a daemon thread that binds a server socket on the notification port taken from
 * JTAPIProperties and accepts one connection at a time. When a read from a connection starts with
 * the bytes "jtpref", it reloads the properties and switches the conditional traces of both trace
 * modules on or off. The loop repeats while the running flag is set, closing each connection and
 * then sleeping five seconds before the next accept. kill and setIsAlive clear that flag, and
 * reloadTraceSettings runs the same reload outside the socket loop.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CTITraceModule;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.TraceModule;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;

/**
 * Listens on the JTAPI notification port for a "jtpref" message and then
 * reloads the trace properties.
 */
class CiscoJtapiPeerImpl$JtprefsSocketListener extends Thread {
    private ServerSocket serverSocket;
    private final int notificationPort;
    private boolean running = true;
    private final JTAPIProperties properties;
    private TraceModuleImpl traceModuleImpl;
    private CTITraceModule ctiTraceModule;

    /**
     * The port is read once here, so a later change to the property only affects a new listener;
     * the daemon flag keeps this thread from holding the JVM open.
     */
    CiscoJtapiPeerImpl$JtprefsSocketListener(final JTAPIProperties properties, final TraceModuleImpl traceModuleImpl, final CTITraceModule ctiTraceModule) {
        super();
        this.properties = properties;
        this.notificationPort = this.properties.getJTAPINotificationPort();
        this.ctiTraceModule = ctiTraceModule;
        this.traceModuleImpl = traceModuleImpl;
        this.setDaemon(true);
    }

    /**
     * Only finalize calls this, and a failure to close is ignored.
     */
    private void closeServerSocket() {
        if (this.serverSocket != null) {
            try {
                this.serverSocket.close();
            } catch (final Exception e) {
                e.getCause();
            }
        }
    }

    /**
     * The flag is checked only before each accept, so a thread already blocked in accept keeps
     * waiting until one more connection arrives.
     */
    public final void setIsAlive(final boolean running) {
        this.running = running;
    }

    public final void kill() {
        this.setIsAlive(false);
    }

    public final void run() {

        Socket eventSocket = null;
        InputStream inputStream = null;

        try {
            // If the port cannot be bound, the thread ends at once and never retries, which leaves
            // reloadTraceSettings as the only way to reload.
            this.serverSocket = new ServerSocket(notificationPort);
        } catch (final Exception e1) {
            e1.getCause();
            return;
        }

        while (this.running) {

            try {

                eventSocket = this.serverSocket.accept();
                inputStream = eventSocket.getInputStream();

                final byte[] data = new byte[256];
                int eventByte = 0;

                final int JTPREF_SIZE = "jtpref".length();

                // keep reading until the "jtpref" message arrives or the stream ends
                while ((eventByte = inputStream.read(data)) != -1) {

                    // Only the first six bytes of the buffer are compared, whatever count the read
                    // returned; after a match the settings are reloaded once and the connection is
                    // left.
                    final String inputString = new String(data, 0, JTPREF_SIZE);

                    if (inputString.equals("jtpref")) {
                        applyTraceSettings();
                        break;
                    }
                }

            } catch (final Exception e) {
                e.getCause();
            } finally {

                try {

                    if (eventSocket != null) {
                        eventSocket.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The pause runs after every connection, matched or not, so connections are
                    // handled no faster than one every five seconds.
                    sleep(5000);
                } catch (final Exception e) {
                    e.getCause();
                }
            }

        }

    }

    protected final void finalize() {

        try {
            super.finalize();
        } catch (final Throwable e) {
            e.getCause();
        } finally {
            try {
                super.finalize();
            } catch (final Throwable e) {
                e.getCause();
            }
        }
        this.closeServerSocket();

    }

    /**
     * Handles the traceModuleImpl module first and then the CTI module, and each pass reloads the
     * properties again.
     */
    private void applyTraceSettings() {
        this.applyTraceLevels(this.traceModuleImpl);
        this.applyTraceLevels(this.ctiTraceModule);
    }

    private void applyTraceLevels(final TraceModule traceModule) {
        this.properties.load();
        final Enumeration traces = traceModule.getTraceManager().getTraces();
        // This reset uses the traceModuleImpl field, not the module passed in, so it runs on both
        // passes.
        if (this.traceModuleImpl != null) {
            this.traceModuleImpl.resetNumSizeTraceSettings(this.properties);
        }

        while (traces.hasMoreElements()) {
            final Trace trace = (Trace) traces.nextElement();
            if (trace instanceof ConditionalTrace) {
                final int traceType = trace.getType();
                final ConditionalTrace conditionalTrace = (ConditionalTrace) trace;

                // Type 7 reads a key built from the sub-facility, so sub-facility ABC gives
                // ABC_DEBUGGING; types 4 and 6 both read WARNING; any other type, and any trace
                // that is not a ConditionalTrace, keeps its current state.
                switch (traceType) {
                case 7: {
                    final String tracePropertyName = trace.getSubFacility() + "_" + "DEBUGGING";
                    final boolean debuggingEnabled = this.properties.getTraceValue(tracePropertyName);
                    this.setTraceEnabled(conditionalTrace, debuggingEnabled);
                    break;
                }
                case 4: {
                    final boolean warningEnabled = this.properties.getTraceValue("WARNING");
                    this.setTraceEnabled(conditionalTrace, warningEnabled);
                    break;
                }

                case 6: {
                    final boolean warningEnabled = this.properties.getTraceValue("WARNING");
                    this.setTraceEnabled(conditionalTrace, warningEnabled);
                    break;
                }
                }
            }
        }
    }

    private void setTraceEnabled(final ConditionalTrace trace, final boolean enabled) {

        if (trace == null) {
            return;
        }

        if (enabled) {
            trace.enable();
        } else {
            trace.disable();
        }

    }

    // Lets other classes of the package trigger a reload of the trace settings.
    static final void reloadTraceSettings(final CiscoJtapiPeerImpl$JtprefsSocketListener listener) {
        listener.applyTraceSettings();
    }

}
