package com.cisco.services.tracing;

import java.io.BufferedOutputStream;
import java.io.PrintWriter;

/**
 * ConsoleTraceWriter - traces to the console.
 */
public final class ConsoleTraceWriter extends BaseTraceWriter
{
    // same instance of the out and stdoutBuffer are shared between instances
    // of this class!
    private static final BufferedOutputStream stdoutBuffer =
        new BufferedOutputStream(System.out);
    /**
     * Static and without auto-flush, so output appears only on flush() or when the buffer fills. A
     * flush from any instance flushes the messages of all instances. System.out is never closed,
     * since doClose is not overridden.
     */
    private static final PrintWriter out = new PrintWriter(stdoutBuffer);

    /**
    * Constructs a ConsoleTraceWriter
    */
    public ConsoleTraceWriter()
    {
        // 7 enables all severities 0–7.
        this(7);
    }

    /**
    * Constructs a ConsoleTraceWriter that filters trace levels
    *
    * @param severityEnabled enabled levels
    */
    public ConsoleTraceWriter(int severityEnabled)
    {
        super(severityEnabled, "com.cisco.services.tracing.ConsoleTraceWriter",
            "TraceWriter to trace to console");
    }

    /**
    * Constructs a ConsoleTraceWriter that filters trace levels
    *
    * @param severitiesEnabled the enabled levels
    */
    public ConsoleTraceWriter(int severitiesEnabled[])
    {
        super(severitiesEnabled, "com.cisco.services.tracing.ConsoleTraceWriter",
            "TraceWriter to trace to console");
    }

    /**
     * doPrintln - prints the message to console
     */
    protected final void doPrintln(String message, int messageIndex)
    {
        // Two separate calls, so lines from concurrent callers can interleave.
        out.print(messageIndex + ": ");
        out.println(message);
    }

    /**
     * flushes the console writer
     */
    protected final void doFlush()
    {
        out.flush();
    }

    /**
    * test main
    */
    public static final void main(String argv[])
    {
        // SeverityEnabled test:
        System.out.println("Setting a max severity tests:");
        System.out.println("=============================");

        String traceMessage;
        TraceWriter consoleTrace;

        for (int i = 0; i <= 7; i++)
        {
            consoleTrace = new ConsoleTraceWriter(i);

            for (int j = 0; j <= 7; j++)
            {
                traceMessage = "Tracing Message with severity: " + j;
                System.out.println("Sending sev " + j + " ...");
                consoleTrace.println(traceMessage, j);
                // Flushed after each message so trace lines appear in order with the direct
                // System.out prints.
                consoleTrace.flush();
            }
        }

        // severitiesEnables test:
        int selectedSeverities = 4;
        System.out.println("Setting " + selectedSeverities +
            " random selected severities:");
        System.out.println("=====================================");

        // create a random sample of severities
        int severities[] = new int[selectedSeverities];

        for (int i = 0; i < severities.length; i++)
        {
            // Yields 0–9. Values 8 and 9 are ignored and duplicates collapse, so fewer than four
            // levels may end up set.
            severities[i] = Math.round((float) (9.0 * Math.random()));
        }

        // print them
        System.out.print("Setting levels: ");

        for (int i = 0; i < severities.length; i++)
        {
            System.out.print(severities[i] + ", ");

            if (i == (severities.length - 1))
                System.out.print("\n");
        }

        consoleTrace = new ConsoleTraceWriter(severities);

        // print out the actual set
        System.out.print("Actual Levels set are: ");

        int ss[] = consoleTrace.getTraceLevels();

        for (int i = 0; i < ss.length; i++)
        {
            System.out.print(ss[i] + ", ");

            if (i == (ss.length - 1))
                System.out.print("\n");
        }

        for (int i = 0; i <= 7; i++)
        {
            traceMessage = "Tracing Message with severity: " + i;
            System.out.println("Sending sev " + i + " ...");
            consoleTrace.println(traceMessage, i);
            consoleTrace.flush();
        }
    }

}
