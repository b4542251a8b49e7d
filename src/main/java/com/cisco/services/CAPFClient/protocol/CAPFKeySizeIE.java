/*
 * Information element carrying a two-byte key size after the standard 3-byte header.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.util.Endian;

public class CAPFKeySizeIE extends CAPFIE {
  
  public short keySize;
  
  public CAPFKeySizeIE() {
    super(CAPFIEID.KEY_SIZE_IE_ID);
  }
  
  public CAPFKeySizeIE(short keySize, short len) {
      super(CAPFIEID.KEY_SIZE_IE_ID,len);
      this.keySize = keySize;
  }
 
  public final void setBytes(byte[] bytes, int offset) {
  	super.setBytes(bytes,offset);
  	offset += CAPFIE.LENGTH_OF_IE;
    // 1024 is used when the element has no payload (length 0 or less). getBytes writes two bytes
    // at offset 3, so it needs a length of at least 2.
    keySize = 1024;
    if( length > 0){
    	keySize = Endian.shortfromUnswappedArray(bytes, offset); 
    }
  }
  
  public final byte[] getBytes() {
    byte[] bytes = super.getBytes();
    Endian.shortToUnswappedArray(keySize, bytes, CAPFIE.LENGTH_OF_IE);
    return bytes;
    
  }
}
