/*
 * Parses one tag-length-value record from a byte stream and keeps its fields. ReadRecord reads a
 * record header, then reads sub-records until the declared length is passed or an IP address
 * sub-record ends it, filling the byte arrays, the function code and the X.509 certificate.
 * readShort supplies each big-endian length, and the trace module logs progress and errors.
 * getCert, getFunctionName and getExtractedFileName turn the parsed fields into a certificate and
 * file name for export, so they depend on ReadRecord having set the function and certificate
 * first.
 */
package com.cisco.services.CTLParser;

import com.cisco.services.CAPFClient.client.CAPFTraceModule;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

public class CTLRecord {
    /**
     * ReadRecord calls this on every call, at least to check whether debug tracing is on, so it
     * must be set before parsing.
     */
    CAPFTraceModule trace=null;

    /**
     * Record length from the header; ReadRecord compares its running byte count against it.
     */
    private short length=0;
    private byte[] dns;
    private byte[] ipAddress;
    private byte[] name;
    /**
     * Function code from sub-record 0x04; values 0 to 4 index functionNames.
     */
    private short function;
    private PublicKey publicKey;
    private byte[] issuerName;
    private byte[] serialNumber;
    private byte[] signature;
    private X509Certificate cert;

    private final String[] functionNames = {"SAST","CCM-ONLY","CCM-TFTP","TFTP-ONLY","CAPF"};

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append( " length= " + this.length);
        if (dns != null )
            buf.append( " DNS=" + new String(dns)) ;
        if (ipAddress != null )
            buf.append( " IP-Address=" + new String(ipAddress));
        if (name != null )
            buf.append( " name=" + new String(name) );
        buf.append( " funtion=" + this.function);
        if (publicKey != null )
            buf.append( " publicKey=" + this.publicKey );
        if (issuerName != null )
            buf.append( " issuer name=" + new String(this.issuerName));
        // The serial bytes print as a signed two's-complement number, so a leading byte of 0x80 or
        // more prints as negative.
        if (serialNumber != null )
            buf.append( " SerialNumber=" + new BigInteger(serialNumber));
        if (signature != null)
            buf.append( " signature=" + new String(this.signature));
        if (cert != null )
            buf.append( " cert=" + this.cert);
        return buf.toString();
    }
    
    
    public CTLRecord( CAPFTraceModule trace )
    {
    	this.trace = trace;
    }
    
    private final short readShort(ByteArrayInputStream is)
    {
        // Combines two bytes with the high byte first, so 0x01 0x02 gives 258. The compound
        // assignment narrows to short, so a high byte of 0x80 or more gives a negative value. At
        // end of stream read() returns -1, which the mask turns into 0xFF.
        short s = 0;
        
        try
        {
            s |= ((is.read()) & 0xFF) << 8;
            s |= ((is.read()) & 0xFF);
        }
        catch ( Exception e )
        {
        	trace.errorTrace( "CTLRecord: Exception caught:" + e );
        }
        
        return s;
    }
    
    public final X509Certificate getCert()
    {
    	return this.cert;	
    }
    
    public final short getFunction()
    {
    	return this.function;	
    }
    
    public final String getFunctionName() {
        // Codes above 4 give an empty name, so getExtractedFileName then returns a name that
        // starts with a hyphen, such as -ccm1.
        if (getFunction() > 4)
            return "";
        else
            return functionNames[getFunction()];
    }
    
    /** A certificate file will be stored, with the following 
     * 	naming conventions - functionName-minimumEntry
     *     where the functionName is one of the following based on the function field
     * 		"SAST","CCM-ONLY","CCM-TFTP","TFTP-ONLY","CAPF"
     * 	   and where the minimumEntry is the first entry(CN=) found in the subjectX500Principal of the cert
     *     (Note this value may have spaces in the name)
     */
    public final String getExtractedFileName()
    {
    	
    	// RFC 1779 form separates components with commas, so CN=ccm1, OU=Voice splits into CN=ccm1
    	// and OU=Voice. The first token that starts with CN or cn keeps only the text after '=',
    	// so with function 0 the result is SAST-ccm1.
    	String certDN = cert.getSubjectX500Principal().getName("RFC1779");
    	StringTokenizer st = new StringTokenizer( certDN,",");
    	String commonName = null;
    	while( st.hasMoreTokens())
    	{
    		commonName = st.nextToken().trim();
    		if (commonName.startsWith("CN") || commonName.startsWith("cn") )
    		{
    			commonName = commonName.substring(commonName.indexOf('=') + 1 );
    			break;
    		}
    	}
    	
    	// without a CN entry the last component of the name is used
    	commonName.trim();
    	// remove quotations if there is
    	commonName = commonName.replace('\"', ' '); 
    	// Quotes become spaces that are then trimmed from the ends, so a quoted "a b" becomes a b.
    	commonName = commonName.trim();
    	// keep the name a single file name component
    	commonName = commonName.replace('/', '_');
    	commonName = commonName.replace('\\', '_');
    	
    	String certFileName = getFunctionName() + "-" + commonName;
    	
    	return certFileName;
    }
    /**
     *
     * @param record
     * @return boolean
     */
    public final boolean ReadRecord(ByteArrayInputStream record)
    {
        try
        {
	        // A record must start with tag 0x01. At end of stream read() returns -1, so the method
	        // returns false, and callers use that to stop reading records.
	        int tag = record.read();
	        if ( tag != 0x01 )
	        {
	            trace.errorTrace( "CTLRecords.ReadRecord: This CTLRecord is incorrectly formated:Tag=" + tag );
	            return false;
	        }
	        // The first short after the tag is read and thrown away; the second is the record
	        // length. readSoFar starts at 5 to count the tag and both shorts.
	        readShort(record);
	        length = readShort(record);
	        short readSoFar=5;
	        
	        if (trace.capfDebugTraceEnabled())
	            trace.capfDebugTrace("CTLRecords.ReadRecord: Record length=" + length);
	        
	        if (length == 0)
	        {
	            trace.errorTrace( "CTLRecords.ReadRecord: This CTLRecord is incorrectly formated: length=" + length );
	            return false;
	        }
	        
	        int subRecordTag;
	        while(true)
	        {
	            // The loop goes on while readSoFar is at most length, so with length 100 and
	            // readSoFar exactly 100 one more tag byte is read.
	            if ( readSoFar > length )
	                break;
	
	            subRecordTag = record.read();
	            readSoFar += 1;
	            switch (subRecordTag )
	            {
	                // Each sub-record here is a two-byte length followed by that many bytes.
	                // readSoFar adds 1 for the tag, 2 for the length and the declared length, even
	                // if read() returns fewer bytes.
	                case 0x02:
	                    int dnsLen = readShort(record);
	                    readSoFar += 2;
	                    dns=new byte[dnsLen];
	                    record.read(dns, 0, dnsLen);
	                    readSoFar +=dnsLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x02:" + readSoFar);
	                    break;
	                case 0x03:
	                    int nameLen = readShort(record);
	                    readSoFar += 2;
	                    name=new byte[nameLen];
	                    record.read(name, 0, nameLen);
	                    readSoFar +=nameLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x03:" + readSoFar);
	                    break;
	                case 0x04:
	                    int funcLen = readShort(record);
	                    readSoFar += 2;
	                    // The function value is always read as two bytes, while readSoFar grows by
	                    // the declared funcLen.
	                    function = readShort(record);
	                    readSoFar +=funcLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x04:" + readSoFar);
	                    break;
	                case 0x05:
	                    int issureLen = readShort(record);
	                    readSoFar += 2;
	                    issuerName = new byte[issureLen];
	                    record.read(issuerName, 0, issureLen);
	                    readSoFar +=issureLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x05:" + readSoFar);
	                    break;
	                case 0x06:
	                    int serialLen = readShort(record);
	                    readSoFar += 2;
	                    serialNumber = new byte[ serialLen];
	                    record.read(serialNumber, 0, serialLen);
	                    readSoFar +=serialLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x06:" + readSoFar);
	                    break;
	                case 0x07:
	                    int keyLen = readShort(record);
	                    readSoFar += 2;
	                    byte[] key=new byte[keyLen];
	                    // The key bytes are read only to move the stream past this sub-record;
	                    // publicKey is not set here.
	                    record.read(key, 0, keyLen);
	                    readSoFar +=keyLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x07:" + readSoFar);
	                    break;
	                case 0x08:
	                    int sigLen = readShort(record);
	                    readSoFar += 2;
	                    signature = new byte[sigLen];
	                    record.read( signature, 0, sigLen);
	                    readSoFar +=sigLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x08:" + readSoFar);
	                    break;
	                case 0x09:
	                    int certLen = readShort(record);
	                    readSoFar += 2;
						byte[] certData = new byte[certLen];
						int count = 0;
						try
						{
							// One read may return fewer bytes than asked, so the loop keeps
							// filling the rest of the array until certLen bytes arrive or the
							// stream ends.
							while ( count < certLen )
							{
								int nread = record.read(certData, count, certLen - count );
								// stop at end of stream instead of looping forever
								if ( nread < 0 )
									break;
								count += nread;
							}
						}
						catch ( Exception e )
						{
                            trace.errorTrace( "CTLRecords.ReadRecord: got exception while reading:" + e );
                            trace.logException( e );
	                    }
						
						readSoFar +=certLen;
						
						ByteArrayInputStream certBuf = new ByteArrayInputStream(certData);
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        // If the certificate fails to parse, cert keeps its earlier value and the
                        // outer handler traces the exception.
                        cert = (X509Certificate) cf.generateCertificate(certBuf);
                        certBuf.close();
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x09:" + readSoFar);
	                    break;
	                case 0x0A:
	                    int ipLen = readShort(record);
	                    readSoFar += 2;
	                    ipAddress = new byte[ipLen];
	                    record.read( ipAddress, 0, ipLen);
	                    readSoFar +=ipLen;
	                    if (trace.capfDetailedTraceEnabled())
	                        trace.capfDetailedTrace("CTLRecords.ReadRecord: Read Tag 0x0a:" + readSoFar);
	                    break;
	                default:
	                    // An unknown tag is logged without reading its length, so the next byte is
	                    // read as another tag.
	                    trace.errorTrace("CTLRecords.ReadRecord: Incorrect Tag found:" + subRecordTag);
	                    break;
	            }
	            // The IP address sub-record ends the record whatever the byte count.
	            if ( subRecordTag == 0x0A )
	                break;
	        }
        }
        catch (Exception e)
        {
            trace.errorTrace("CTLRecords.ReadRecord: caught Exception" + e );
            trace.logException(e);
        }       
        // After a valid header this returns true even if a sub-record failed; such an exception is
        // only traced.
        return true;
    }
}
