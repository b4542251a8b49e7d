package com.cisco.services.tracing.implementation;

import com.cisco.cti.util.VectorLight;
import com.cisco.services.tracing.TraceWriter;
import com.cisco.services.tracing.TraceWriterManager;

public class TraceWriterManagerImpl implements TraceWriterManager {
    /**
     * Starts empty rather than null, but setTraceWriters(null) can still make it null, which is
     * why the loops below check for null.
     */
    private TraceWriter[] writers = new TraceWriter[0];

    /**
     * The caller's array is stored without copying, so later changes to it change which writers
     * are used.
     */
    public final void setTraceWriters(TraceWriter writers_[]) {
        writers = writers_;
    }

    public final TraceWriter[] getTraceWriters() {
        return writers;
    }

    public final void addTraceWriter(TraceWriter writer_) {
        //writersAsVector is always non-null - a dummy VectorLight with 0 element is used to represent this fact
        VectorLight writersAsVector = toVector(writers);
        writersAsVector.addElement(writer_);
        //and now replace variable writers with the new content
        writers = toArray(writersAsVector);
    }

    public final void removeTraceWriter(TraceWriter writer_) {
      //writersAsVector is always non-null - a dummy VectorLight with 0 element is used to represent this fact
        VectorLight writersAsVector = toVector(writers);
        // Removes only the first equal entry, so a writer added twice stays registered once.
        writersAsVector.removeElement(writer_);
        //and now replace variable writers with the new content
        writers = toArray(writersAsVector);
    }
    
    private TraceWriter[] toArray(VectorLight v) {
      TraceWriter[] result = new TraceWriter[v.size()];
      v.copyInto(result);
      return result;
    }
    
    private VectorLight toVector(TraceWriter[] a) {
       VectorLight result = new VectorLight();
       if(a != null) {
         for(int i =0; i<a.length; i++) {
             result.addElement(a[i]);
         }
       }
     return result;
   }

    /**
     * Write a message on all registered TraceWriter's, in order.
     * @param text the text of the message
     * @param level the level (used by the TraceWriter to decide or not whether to write in the TraceWriter)
     */
    public final synchronized void println(String text, int level) {
        // Each line is flushed right after being written, trading throughput for output that
        // survives a crash.
        if(writers != null) {
            for (int i = 0; i < writers.length; ++i) {
                //eventual exception thrown here terminates all downstream operations
                //e.g. it can effectively disable all trace writers
                writers[i].println(text, level);
                writers[i].flush();
            }
        }
    }

    public final synchronized void flush() {
        if(writers != null) {
          for (int i = 0; i < writers.length; ++i) {
              writers[i].flush();
          }
        }
    }

    public final synchronized void close() {
        if(writers != null) {
          for (int i = 0; i < writers.length; ++i) {
              writers[i].close();
          }
        }
    }
/**
 * @return true if at least one of the TraceWriter's is enabled
 */
    public final boolean getEnabled() {
        // The loop keeps scanning after a match; the result is true if any writer is enabled and
        // false if there are none.
        boolean result = false;
        if(writers != null) {
          for (int i = 0; i < writers.length; ++i) {
            if (writers[i].getEnabled()) {
              result = true;
            }
          }
        }
        return result;
    }

    public final String getName() {
        return "com.cisco.services.tracing.implementation.TraceWriterManagerImpl";
    }

    public final String getDescription() {
        return "TraceWriterManager that holds a list of TraceWriters";
    }

    /**
     * This has no effect; getTraceLevels always returns null.
     */
    public final void setTraceLevels(int levels[]) {
    }

    public final int[] getTraceLevels() {
        return null;
    }

}
