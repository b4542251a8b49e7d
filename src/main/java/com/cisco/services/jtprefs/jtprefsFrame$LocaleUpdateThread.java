package com.cisco.services.jtprefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * This class is used to get and replace Locale files
 */
class jtprefsFrame$LocaleUpdateThread extends Thread
{
    // parent component (used for dialog boxes)
    private jtprefsFrame dialogParent;
    private String host = null;
    private String jarFileName = "jtapilocale.jar";
    private String checksumFileName = "jtapilocalechecksum";
    String fileSeparator = System.getProperty("file.separator");
    private final jtprefsFrame frame;

    /** buffer size used when downloading the jar file */
    private int bufferSize = 1024*1024;

    /** Creates a new instance */
    public jtprefsFrame$LocaleUpdateThread(jtprefsFrame frame,
                                           String host,
                                           jtprefsFrame softPhone)
    {
        super("LocaleUpdateThread");
        this.frame = frame;
        this.host = host;
        this.dialogParent = softPhone;
    }

    /**
     * Run
     */
    public final void run()
    {
        // From run(), only a failed extraction or a completed update shows a dialog; other
        // failures are just printed to the console.
        tryUploadingLocale( true, false);
    }

    /**
     * Try loading locale files
     */
    public final void tryUploadingLocale( boolean showMessage, boolean silent)
    {
        URL checksumFileURL, jarFileURL;
        FileInputStream cksmFIS = null;
        boolean updateNeeded = true;
        boolean extractionFailed = false;

        try
        {
            checksumFileURL = new URL("http://" + host + ":6970/" +
                                      checksumFileName);
            jarFileURL = new URL("http://" + host + ":6970/" +
                                     jarFileName);

            // Both file names are relative, so they resolve against the process working directory.
            File jarFile = new File(jarFileName);
            //If either jtapilocale.jar or the checksum file is missing from
            //the filesystem, proceed to download them.
            if( new File(checksumFileName).exists() && jarFile.exists() )
            {
                //we download the checksum once and compare it to the previous
                //checksum.
                //if files are different, we download the jar file fully.
                HttpURLConnection urlConn =
                    (HttpURLConnection) checksumFileURL.openConnection();
                // If the server cannot be reached here, the outer catch deletes both local files,
                // so the next attempt downloads everything again.
                InputStream is = urlConn.getInputStream();

                // Opened outside a nested try so the outer finally can close it on every path.
                cksmFIS = new FileInputStream(checksumFileName);

                updateNeeded = this.isUpdateNeeded(is, cksmFIS);

                //close the input stream
                is.close();

                //disconnect the http connection
                urlConn.disconnect();
            }
            // Stays true whenever either local file was missing, which forces a full download.
            if( updateNeeded )
            {

                //------------------------------------------------------------
                //--First download the file containing the checksum ---
                HttpURLConnection urlConn =
                    (HttpURLConnection) checksumFileURL.openConnection();
                InputStream is = urlConn.getInputStream();
                // The checksum is saved before the jar. If the jar download then fails, the outer
                // catch removes this file too. Otherwise a fresh checksum next to an old jar would
                // make the next comparison skip the update.
                FileOutputStream cksmFOS = new FileOutputStream( checksumFileName );
                //count the bytes read
                int totalBytesRead = 0;
                try
                {
                    byte array[] = new byte[100];
                    int readBytes, bytesRead = 0;
                    //read and save the file into cksmFOS
                    //update the number of bytes read.
                    while( (readBytes = is.read(array)) != -1)
                    {
                        cksmFOS.write(array,0, readBytes);
                        bytesRead = readBytes;
                        totalBytesRead += bytesRead;
                    }
                    //flush the fileoutputstream
                    cksmFOS.flush();
                }
                catch( IOException ioe)
                {
                    // Not rethrown: a checksum read error is only logged, and the jar download
                    // still goes ahead.
                    System.out.println("IO Exception occured during checksum file reading: "
                                       + ioe);
                }
                finally
                {
                    cksmFOS.close();
                    is.close();

                    //disconnect the http connection
                    urlConn.disconnect();
                }

                //------------------------------------------------------------
                //--Now download the jar file---
                urlConn =
                    (HttpURLConnection) jarFileURL.openConnection();
                is = urlConn.getInputStream();
                FileOutputStream jarFOS = new FileOutputStream( jarFileName );
                //count the bytes read
                totalBytesRead = 0;
                try
                {
                    byte array[] = new byte[bufferSize];
                    int readBytes, bytesRead = 0;
                    //read and save the file into jarFOS
                    //update the number of bytes read.
                    while( (readBytes = is.read(array)) != -1)
                    {
                        jarFOS.write(array,0, readBytes);
                        bytesRead = readBytes;
                        totalBytesRead += bytesRead;
                    }

                    //flush the fileoutputstream
                    jarFOS.flush();
                }
                catch( IOException ioe)
                {
                    System.out.println("IO Exception occured during jar file reading: "
                                       + ioe);
                    // Rethrown so the outer catch deletes the partly written jar and the checksum.
                    throw( ioe );
                }
                finally
                {
                    jarFOS.close();
                    is.close();

                    //disconnect the http connection
                    urlConn.disconnect();
                }

                System.out.println("Downloaded jtapilocale.jar: totalBytesRead=" + totalBytesRead);

                try
                {
                    //try to execute :
                    //jar -xf ../jtapilocale.jar
                    //from the Locale_files directory
                    String cmdToExec =
                        new String("jar -xf .." + fileSeparator +
                                   jarFileName);

                    File localeFilesDir = new File("Locale_files");

                    // exec returns without waiting for the command. It throws if "jar" cannot be
                    // started or the Locale_files directory is unusable, and that path is reported
                    // as an extraction failure. The ".." in the command reaches the jar saved in
                    // the working directory, because the command runs inside Locale_files.
                    Runtime.getRuntime().exec(cmdToExec, null, localeFilesDir );
                }
                catch( Exception e)
                {
                    // Must be set before rethrowing so the catch picks the extraction-specific
                    // message.
                    extractionFailed = true;
                    throw( e );
                }

                //we sleep for 5 seconds give the "jar xf" command enough time to complete...
                Thread.sleep( 5000 );

                //send a message to the user
                if( showMessage ) {
                  JOptionPane.showMessageDialog(this.dialogParent,
                      frame.localeProperties.getString("KEY_UPDATE_MESSAGE"));
                }
            }
            else // update not needed
            {
                // Only a caller passing silent=true is told that no update was needed; run()
                // passes false.
                if ( silent )
                {
                    //send a message to the user
                    JOptionPane.showMessageDialog(this.dialogParent,
                        frame.localeProperties.getString("KEY_UPDATE_ALREADY"));
                }
            }
        }
        catch (Exception e)
        {
            // Exactly one dialog at most, chosen in this order: extraction failure, then the
            // hard-coded warning when neither flag is set, then the localized failure message when
            // silent is set.
            if ( extractionFailed )
            {
                JOptionPane.showMessageDialog(this.dialogParent,
                    frame.localeProperties.getString("KEY_UPDATE_FAILED_LOCALE_FILES_EXTRACTION_FAILED"));
            }
            else if ( !showMessage && !silent )
            {
                JOptionPane.showMessageDialog(this.dialogParent,
                    "Warning: Could not update Locale files.\nCheck the TFTP server IP Address parameter (Language tab) and network connectivity.");
            }
            else if ( silent )
            {
                JOptionPane.showMessageDialog(this.dialogParent,
                    frame.localeProperties.getString("KEY_UPDATE_FAILED"));
            }

            System.out.println("Could not update Locale files. Please ensure the 'jar' command is supported on the client machine. Please also check the TFTP server IP Address parameter (Language tab) and network connectivity: " + e);
            //delete jar and checksum file in local filesystem
            try
            {
                // Removing both files makes the next attempt skip the checksum comparison and
                // download everything.
                File checksumFile = new File(checksumFileName);
                File jarLocalFile = new File(jarFileName);

                if( checksumFile.exists() )
                    checksumFile.delete();
                if( jarLocalFile.exists() )
                    jarLocalFile.delete();
            }
            catch( Exception ex )
            {
                System.out.println("Exception caught while deleting the local files of " +
                                   checksumFileName + " and " + jarFileName +
                                   ": " + ex);
            }
        }
        finally {
            try
            {
                // cksmFIS is only opened when both local files existed.
                if ( cksmFIS != null )
                {
                    cksmFIS.close();
                }
            }
            catch(IOException ioe)
            {
                System.out.println("IOException was caught while attempting to " +
                                   "close cksmFIS.\n");
                ioe.printStackTrace();
            }
        }
    }


    /**
     * isUpdateNeeded - comparison of 2 Input Streams.
     * Reports an update as needed when the compared bytes differ or the
     * stream lengths differ.
     * @return true if update is needed, false otherwise
     */
    private final boolean isUpdateNeeded( InputStream is,
                                          FileInputStream fis)
    {
        // Each stream is read repeatedly into its own 100-byte array.
        byte[] byteArr1 = new byte[100];
        byte[] byteArr2 = new byte[100];
        int bytesRead = 0, bytesToRead = 0, totalBytesReadFromInput = 0,
            totalBytesReadFromChecksum = 0;
        // Stays false unless a difference is found after both reads complete.
        boolean updateNeeded = false;

        try
        {
            //read both input streams fully
            while(((bytesRead = is.read(byteArr1)) != -1))
            {
                totalBytesReadFromInput += bytesRead;
            }
            while(((bytesRead = fis.read(byteArr2)) != -1))
            {
                totalBytesReadFromChecksum += bytesRead;
            }
            //compare the bytes held in both buffers
            for( int i = 0; i < totalBytesReadFromInput && i < totalBytesReadFromChecksum; i++ )
            {
                if( byteArr1[i] == (int)'\n' && byteArr1[i] == (int)'\r' )
                    break;
                if( byteArr1[i] != byteArr2[i] )  //checksum file and downloaded file differ.
                    updateNeeded = true;
            }
            // A length mismatch alone is enough to require an update.
            if ( totalBytesReadFromInput != totalBytesReadFromChecksum)
            {
                updateNeeded = true;
            }

        }
        catch( IOException i )
        {
            // A read error returns whatever was set before it, which is false if both streams were
            // not fully read, so no download follows.
            System.out.println(" IO Exception while checking" +
                               "IfUpdateNeeded" + i);
        }
       return updateNeeded;
    }
}
