/*
 * Reads CTLFile.tlv, parses its payload into CTLRecord objects and writes each record's
 * certificate into its own keystore file. The SignedFile object reads the whole stream, its
 * ReadRecord gets the getAll() bytes, and getLoad() supplies the bytes parsed as records. Records
 * are read until ReadRecord returns false, and each one is then exported under the name from
 * getExtractedFileName.
 */
package com.cisco.services.CTLParser;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class ParseTest {
    public static final String getString( byte[] bytes )
    {
        StringBuffer s = new StringBuffer();

        s.append( "\n Bytes:" );

        // Uses the same dump layout as BytePrinter.getString: 16 bytes per line and an extra space
        // every 4 bytes.
        for ( int j=0; j<bytes.length; j++ )
        {
            if ( j%16 == 0 )
                s.append( '\n' );

            if ( j%4 == 0 )
                s.append( ' ' );

            char[]  hexDigits =
                    {
                            '0', '1', '2', '3', '4', '5', '6', '7',
                            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
                    };

            int high = (bytes[ j ]>>>4) & 0x0F;
            int low = bytes[ j ] & 0x0F;

            s.append( hexDigits[high ] );
            s.append( hexDigits[low ] );
            s.append( ' ' );
        }

        s.append( '\n' );

        return s.toString();
    }
    // end of getString(byte[]) method...

    public static final void main (String[] args ) {
    	FileInputStream is = null;
    	FileOutputStream os = null; 
        try {
        	 is = new FileInputStream("CTLFile.tlv");
        	         	
            SignedFile ctlFile = new SignedFile(CAPFClientMgr.OUT);
            
            ctlFile.readAll(is);
            ByteArrayInputStream signedData = new ByteArrayInputStream(ctlFile.getAll());
            ctlFile.ReadRecord(signedData);

            byte [] pay = ctlFile.getLoad();          
            ByteArrayInputStream payLoad = new ByteArrayInputStream(pay, 0, pay.length);

            System.out.println("Size of pay load: " + pay.length);

            boolean bHasMore = true;
            int i =0;
            CTLRecord[] recs = null;

            // Once the payload is used up, the next tag byte reads as -1, so ReadRecord returns
            // false and the loop ends.
            while( bHasMore){
                CTLRecord tmpRecord = new CTLRecord(CAPFClientMgr.OUT);
                bHasMore = tmpRecord.ReadRecord(payLoad);
                if (bHasMore){
                    ++i;
                    // The array grows by one per record: the old entries are copied into a new
                    // array of length i, so after three records recs has length 3.
                    CTLRecord[] tmpRecs = recs; 
                    recs = new CTLRecord[i];
                    if(tmpRecs != null)
                    	System.arraycopy(tmpRecs, 0, recs, 0, i -1);

                    recs[i-1] = tmpRecord;
                }
            }
            if(recs != null){
                for(int j=0; j< recs.length; j++){
                	char[] certfilePass = "jtapiCtlRecord".toCharArray();
                	X509Certificate cert = recs[j].getCert();
                	
                	// create the certificate file name
                	String actualFileName = recs[j].getExtractedFileName();
                	// Each record gets its own output file, named from its function and common
                	// name, for example SAST-ccm1.
                	os = new FileOutputStream(actualFileName);
                	
                	// create keystore
                	KeyStore ks = KeyStore.getInstance("JKS");
                	// Loading with a null stream creates an empty keystore, which then holds the
                	// one certificate entry written to this file.
                	ks.load(null, certfilePass);
                	
                	// function name as the alias of the certificate
                	ks.setCertificateEntry(recs[j].getFunctionName(),cert);
                	
                	System.out.println("CertFileName:"+ actualFileName);
                	System.out.println(cert);
                	
                	// store the certificate file
                	if(os!= null) 
                		ks.store(os, certfilePass );
                	else
                		System.out.println("FileOutPutStream is empty");

                	           	
                }
                
            }           
        }
        catch (Exception e){
            System.out.println("Exception caught : " + e);
            e.printStackTrace();
        }
        finally {
        	try
        	{
	        	if(os != null ) 
	        		os.close();
	        	if(is != null)
	        		is.close();
        	}
        	catch (Exception e){
                System.out.println("Exception caught : " + e);
                e.printStackTrace();
            }
        }
    }
}
