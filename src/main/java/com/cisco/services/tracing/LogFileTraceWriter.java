package com.cisco.services.tracing;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * LogFileTraceWriter
 */
public final class LogFileTraceWriter extends BaseTraceWriter
{
    public static final int ROLLOVER_THRESHOLD = 1024;
    public static final int MIN_FILES = 2;
    public static final int MIN_FILE_SIZE = 10*ROLLOVER_THRESHOLD;
    public static final char DIR_BASE_NAME_NUM_SEPERATOR = '_';
    public static final String DEFAULT_FILE_NAME_BASE = "trace";
    public static final String DEFAULT_FILE_NAME_EXTENSION = "log";

    private final String baseDirectory;
    private int maxFiles;
    private int maxFileSize;
    private int rolloverThreshold;
    private int indexDigits;
    private int currentFile  = 0;
    private FileOutputStream currentStream = null;
    private PrintWriter printWriter = null;
    private int bytesWritten = 0;
    private String fileNameBase;
    private String fileExtension;
    private final Properties indexProperties;
    private String header = null;
    // optional write thread
    private LogFileTraceWriter$LogFileTraceWriteThread writeThread = null;
    private boolean threadEnabled  = true;

    /**
    * Constructs an LogFileTraceWriter in the current directory.
    *
    * @param fileNameBase the base name for the log file(s)
    * @param fileNameExtension the extension of the log file(s)
    * @param maxFiles the number of log files to generate
    * @param maxFileSize the maximum size of each trace file
    */
    public LogFileTraceWriter(
        String fileNameBase,
        String fileNameExtension,
        int maxFiles,
        int maxFileSize)
        throws IOException
      {
        this(
            ".",
            null,
            fileNameBase,
            fileNameExtension,
            maxFiles,
            maxFileSize,
            7,
            true);
    }

    /**
    * Constructs an LogFileTraceWriter.
    *
    * @param baseDirectory the base directory for the log file(s). If the
    *        directory does not exist, it will be created
    * @param subDirectory the sub directory within the base direcory in which
    *        the log file(s) will be stored. If this value is "null", then no
    *        sub directory will be used to store the logs
    * @param fileNameBase the base name for the log file(s)
    * @param fileNameExtension the extension of the log file(s)
    * @param maxFiles the number of log files to generate
    * @param maxFileSize the maximum size of each trace file
    * @param useNamedDirectory if TRUE then the value of subDirectory will be the
    *        name of the sub directory in which the log file(s) will be stored.
    *        If the directory does not exist, it will be created. If FALSE,
    *        then the value of subDirectory is treated as a base name for
    *        a new sub directory. The logger will look through the base directory,
    *        and append an increasing integer number to the base string for
    *        the new sub directory name (ie: traces_1, traces_2, traces_3,
    *        etc.)
    */
    public LogFileTraceWriter(
        String baseDirectory,
        String subDirectory,
        String fileNameBase,
        String fileNameExtension,
        int maxFiles,
        int maxFileSize,
        boolean useNamedDirectory)
        throws IOException
    {
        this(
            baseDirectory,
            subDirectory,
            fileNameBase,
            fileNameExtension,
            maxFiles,
            maxFileSize,
            7,
            useNamedDirectory);
    }

    /**
    * Constructs an LogFileTraceWriter.
    *
    * @param baseDirectory the base directory for the log file(s). If the
    *        directory does not exist, it will be created
    * @param subDirectory the sub directory within the base direcory in which
    *        the log file(s) will be stored. If this value is "null", then no
    *        sub directory will be used to store the logs
    * @param fileNameBase the base name for the log file(s)
    * @param fileNameExtension the extension of the log file(s)
    * @param maxFiles the number of log files to generate
    * @param maxFileSize the maximum size of each trace file
    * @param maxSeverity the highest severity level to log to
    * @param useNamedDirectory if TRUE then the value of subDirectory will be the
    *        name of the sub directory in which the log file(s) will be stored.
    *        If the directory does not exist, it will be created. If FALSE,
    *        then the value of subDirectory is treated as a base name for
    *        a new sub directory. The logger will look through the base directory,
    *        and append an increasing integer number to the base string for
    *        the new sub directory name (ie: traces_1, traces_2, traces_3,
    *        etc.)
    */
    public LogFileTraceWriter(
        String baseDirectory,
        String subDirectory,
        String fileNameBase,
        String fileNameExtension,
        int maxFiles,
        int maxFileSize,
        int maxSeverity,
        boolean useNamedDirectory)
        throws IOException
    {
        super(
            maxSeverity,
            "com.cisco.tracing.LogFileTraceWriter",
            "TraceWriter to trace to a rotating log file. ");

        if ( this.isNullOrEmpty(fileNameBase) )
        {
            fileNameBase = DEFAULT_FILE_NAME_BASE;
        }
        if ( this.isNullOrEmpty(fileNameExtension) )
        {
            fileNameExtension = DEFAULT_FILE_NAME_EXTENSION;
        }
        if ( fileNameExtension.charAt(0)!= '.' )
        {
            fileNameExtension = "." + fileNameExtension;
        }

        this.maxFiles  = (maxFiles > MIN_FILES)  ?  maxFiles  : MIN_FILES;
        this.maxFileSize = (maxFileSize > MIN_FILE_SIZE) ? maxFileSize :
            MIN_FILE_SIZE;

        // Validate/create the base directory.  If it can't be created inside
        // the specified hierarchy, then replace it with ".".  This prevents
        // an object creation failure due to a bad directory string.
        baseDirectory = this.validateDirectory(baseDirectory);

        // If we have a subdirectory specified, then lets create it.
        this.baseDirectory = this.resolveDirectory(baseDirectory,
            subDirectory, useNamedDirectory);

        this.rolloverThreshold = this.maxFileSize - ROLLOVER_THRESHOLD;
        // maxFiles will be an integer...
        this.indexDigits = Integer.toString(maxFiles).length();
        this.indexProperties = new Properties();

        try
        {
            this.fileNameBase = this.baseDirectory +"/"+ fileNameBase;
            this.fileExtension =  fileNameExtension;
            this.openNextFile();
        }
        catch(IOException ioe)
        {
            ioe.getCause();
            this.fileNameBase = this.baseDirectory +"/"+ DEFAULT_FILE_NAME_BASE;
            this.fileExtension = "." + DEFAULT_FILE_NAME_EXTENSION;
            this.openNextFile();
        }
    }

     /**
     * validateDirectory
     *
     * Validates the directory passed in.  If the directory does not exist,
     * attempt to make it.  If the mkdir fails, return ".", which will
     * place the trace files in the current dir.
     */
    private String validateDirectory( String directory)
    {
        try
        {
            File f = new File( directory );

            // validate the directory
            if ( !f.exists() )
            {
                if ( !f.mkdirs() )
                {
                    directory = ".";
                }
            }
            else if ( !f.canWrite() )
            {
                directory = ".";
            }
        }
        catch (NullPointerException n)
        {
            n.getCause();
            directory = ".";
        }

        return directory;
    }

     /**
     * resolveDirectory
     *
     * Creates the sub directory within the given base Directory(hierarchy).
     * creates a well formed directory string (without // trailing /'s).
     */
    private String resolveDirectory(String baseDirectory,
        String subDirectory, boolean useNamedDirectory)
    {
        if ( this.isNullOrEmpty(subDirectory) )
        {
            return baseDirectory;
        }

        if ( useNamedDirectory )
        {
            File f = new File (baseDirectory, subDirectory); // directory

            if ( f.exists() )
            {
                return baseDirectory + "/" + subDirectory;
            }
            else
            {
                if ( f.mkdirs() )
                {
                    return baseDirectory + "/" + subDirectory;
                }
                else
                {
                    return baseDirectory;
                }
            }
        }
        else
        {
            File bd = new File(baseDirectory);

            // Look in the baseDirectory and see if there are sub-
            // directories that match the request.  Then grab the
            // directory that matches and is the largest integer, and
            // add one to it.
            String dirName;
            String[] subDirs =
                bd.list(new LogFileTraceWriter$MySearch(this,subDirectory));
            int largest = 0;

            if ( subDirs != null )
            {
                for (int i = 0; i < subDirs.length; i++)
                {
                    try
                    {
                        int num = Integer.parseInt(
                            subDirs[i].substring(subDirectory.length()+1,
                                subDirs[i].length() ));
                        if ( num > largest )
                        {
                            largest = num;
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        e.getCause();
                    }
                }
                largest++;
            }

            dirName = subDirectory + LogFileTraceWriter.
                DIR_BASE_NAME_NUM_SEPERATOR + Integer.toString(largest);

            if ( (new File(bd, dirName)).mkdir() )
            {
                return baseDirectory + "/" + dirName;
            }
            else
            {
                return baseDirectory;
            }
        }
    }

    protected final void doClose()
    {
        try
         {
             printWriter.close();
         }
         catch(Exception e)
         {
            e.getCause();
         }
    }

    protected final void doFlush()
    {
        try
         {
             printWriter.flush();
         }
         catch(Exception e)
         {
            e.getCause();
         }
    }

    protected final void doPrintln(String message, int messageIndex)
    {
        int msgLength = 0;
        String msg = "";

        try{
            msg = Integer.toString(messageIndex) +  ": " + message;
            msgLength = msg.length();

            if( threadEnabled && writeThread != null )
            {
                //send the trace message directly into the trace message queue...
                writeThread.sendTraceMessage( msg );
            }
            else
            {
                // Check for rollover.
                if ( writeThread == null ) {}
                if ( (msgLength + bytesWritten) > rolloverThreshold)
                {
                    openNextFile();
                }
                bytesWritten += msgLength;
                printWriter.println(msg);
            }
        }catch( IOException ioe)
        {
            //nothing is printed here; the exception is ignored
            ioe.getCause();
        }
    }

    /**
    * getFileNameBase - returns the base name of the log file(s)
    *
    * @returns the base name of the log file(s).
    */
    public final String getFileNameBase()
    {
        return fileNameBase;
    }

    /**
    * getFileExtension - returns the extension of the log file(s)
    *
    * @returns the base file extension of the log file(s)
    */
    public final String getFileExtension() {
        return fileExtension.substring(1);
    }

    /**
    * getMaxFiles - returns the maximum allowable number of files that
    * will be created by this writer object.
    *
    * @returns The most number of files to be created by this writer.
    *          the files will be named with a base name with a trailing
    *          index number, from 1 to n.  For example, you might see trace1
    *          trace2, trace3, etc.
    */
    public final int getMaxFiles()
    {
        return maxFiles;
    }

    /**
    * setMaxFiles - sets the maximum allowable number of files that will be
    * created by this writer object.
    */
    public final void setMaxFiles(int maxFiles)
    {
        this.maxFiles = maxFiles;
        indexDigits = Integer.toString(maxFiles).length();
    }

    /**
    * getMaxFileSize - returns the maximum allowable file size
    *                  in bytes of any file created.
    *
    * @returns The max file size to be used by this writer object.
    */
    public final int getMaxFileSize()
    {
        return maxFileSize;
    }

    /**
    * setMaxFilesize - sets the maximum allowable file size of any file created.
    */
    public final void setMaxFileSize(int maxFileSize)
    {
        this.maxFileSize = maxFileSize;
        rolloverThreshold = this.maxFileSize - ROLLOVER_THRESHOLD;
    }

    /**
    * getCurrentFile - returns the number (index) of the log file to which this
    * TraceWriter is currently writing
    *
    * @returns the index of the current log file
    */
    public final int getCurrentFile()
    {
        return currentFile;
    }

    /**
     * setLogFileTraceWriteThread - controls whether this object
     * receives messages on a dedicated thread or directly
     * from the trace subsystem
     */
     public final void setLogFileTraceWriteThread( boolean enable )
     {
         threadEnabled = enable;

         if( threadEnabled )
         {
             // if no thread, create it and start it
             if( writeThread == null )
             {
                //create a LogFileTraceWriteThread(thread)...
                writeThread = new LogFileTraceWriter$LogFileTraceWriteThread( this );
                // start it
                writeThread.start();
             }
         }
         else
         {
             if( writeThread != null )
             {
                 try
                 {
                     //disable the thread. The threadEnabled flag keeps
                     //further Trace messages from being routed to it.
                     writeThread.shutdown();
                 }
                 catch( Throwable t)
                 {
                     t.getCause();
                 }
                 finally
                 {
                     //drop the thread reference
                     writeThread = null;
                 }
             }
         }
     }

    /**
    * setHeader - sets a header for log files. This header will appear at
    * the top of each created file. This is useful for adding a common
    * set of properties (IP address, host name, etc.) that may be useful when
    * you are collecting logs from a variety of users.
    *
    * @param header the header to be added to each log file
    */
    public final void setHeader(String header)
    {
        this.header = header;
        writeHeader();
    }

    /**
     * getHeader - returns the header string
     */
    public final String getHeader()
    {
        return header;
    }

    /**
    * write the header for a new log file. This will only do anything
    * if this trace has a header, and a PrintWriter. The bytes written
    * counter is updated.
    */
    private synchronized void writeHeader()
    {
        if(( header != null) && (printWriter!= null) )
        {
            if( bytesWritten == 0)
            {
                printWriter.println(header);
                bytesWritten += header.length();
            }
        }
    }

    /**
     * Updates the index numbers for the next round of trace message logging.
     * Reads the Properties file pointed at by <fileNameBase>.index
     * for reading out the number of the current Log file.
     */
    private void updateIndex()
    {
        //kill the current writer
        try
        {
            printWriter.close();
        }catch(Exception e)
        {
            e.getCause();
        }
        InputStream is = null;
        try
        {
            is = new DataInputStream( new FileInputStream( fileNameBase+".index") );
            //load the properties
            this.indexProperties.clear();
            this.indexProperties.load( is );
            try
            {
                currentFile = new Integer( (String) this.indexProperties.get("indexOfLastLogFile")).intValue();
            }
            catch(Exception e)
            {
                //the index number was not properly written...set indexOfLastLogFile...
                currentFile = maxFiles;
                e.getCause();
            }
        }
        catch(IOException ioe)
        {
            //nothing is printed here; the exception is ignored
            ioe.getCause();
        }
        finally
        {
            if( is != null )
            {
                try{ is.close(); }catch(Exception e)
                {
                    e.getCause();
                }
            }
        }

        currentFile++;
        if( currentFile > maxFiles)
            currentFile = 1;
        //reset the count for newly created file
        bytesWritten = 0;

        //rewrite the index file (properties).
        try
        {
            this.indexProperties.put("indexOfLastLogFile", ""+currentFile);
            this.indexProperties.save( new FileOutputStream( fileNameBase+".index") , "LogFileTraceWriter - DO NOT EDIT" );
        }
        catch( IOException ioe)
        {
            //nothing is printed here; the exception is ignored
            ioe.getCause();
        }
        if( is != null )
        {
            try{ is.close(); }catch(IOException e)
            {
                e.getCause();
            }
        }
    }

    /**
    * opens a new log file
    */
    private void openNextFile() throws IOException
    {
        // first update the index file....
        this.updateIndex();

        StringBuffer fileName = new StringBuffer(fileNameBase);
        String index = Integer.toString(currentFile);
        int leadingZeros = indexDigits - index.length();

        // write leading zeros, so files sort properly
        for (int i = 0; i < leadingZeros; i++)
        {
            fileName.append('0');
        }

        fileName.append(index);
        fileName.append(fileExtension);

        currentStream = new FileOutputStream(fileName.toString());
        printWriter = new PrintWriter(new BufferedOutputStream(currentStream));

        // write header if necessary
        writeHeader();
    }

    /**
     * isNullOrEmpty - checks if the string passed in
     * is null or empty.
     */
    private boolean isNullOrEmpty( String sVal)
    {
        return ( sVal == null || sVal.equals("") );
    }

    // accessors used by the write thread
    static final int getBytesWritten(LogFileTraceWriter writer)
    {
        return writer.bytesWritten;
    }

    static final int getRolloverThreshold(LogFileTraceWriter writer)
    {
        return writer.rolloverThreshold;
    }

    static final void reopenLogFile(LogFileTraceWriter writer) throws IOException
    {
        writer.openNextFile();
    }

    static final int addBytesWritten(LogFileTraceWriter writer, int count)
    {
        return writer.bytesWritten += count;
    }

    static final PrintWriter getPrintWriter(LogFileTraceWriter writer)
    {
        return writer.printWriter;
    }
}
