/*
 * Thread that opens its terminal's device in the background, so the requesting caller does not
 * wait for the open. Any exception from the open is caught and only traced, never rethrown or
 * reported to the caller. Start and end lines are traced when implementation debug tracing is on.
 */
package com.cisco.jtapi;

class TerminalImpl$OpenRequestThread extends Thread
{

    String threadName;
    private final TerminalImpl terminal;

    TerminalImpl$OpenRequestThread(TerminalImpl terminal, String reqId)
    {
        // The request id makes each thread name distinct, e.g. "OpenRequestThread42" for id "42".
        super("OpenRequestThread" + reqId);
        this.terminal = terminal;
        threadName = reqId;
    }

    public final void run()
    {
        if(terminal.provider.jtapiImplDebugTraceEnabled())
            terminal.provider.jtapiImplDebugTrace((new StringBuilder()).append("[").append(this).append("] Started ").toString());
        try
        {
            // A failed open leaves the thread without propagating anything; the failure is visible
            // only in the debug trace.
            terminal.openDevice();
        }
        catch(Exception e)
        {
            if(terminal.provider.jtapiImplDebugTraceEnabled())
                terminal.provider.jtapiImplDebugTrace((new StringBuilder()).append("OpenRequestThread:caught exception in opening the device ").append(e).toString());
        }
        if(terminal.provider.jtapiImplDebugTraceEnabled())
            terminal.provider.jtapiImplDebugTrace((new StringBuilder()).append("[").append(this).append("] Ended ").toString());
    }

    /**
     * Used in the start and end trace lines, giving e.g. "42 : OpenRequestThread".
     */
    public final String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(threadName);
        result.append(" : OpenRequestThread");
        return result.toString();
    }
}
