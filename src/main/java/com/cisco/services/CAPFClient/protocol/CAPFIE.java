/*
 * Base information element (IE): a 3-byte header of one ID byte and a two-byte payload length,
 * which subclasses extend by writing and reading their payload after that header. calculateLength
 * gives the whole encoded size with the header included. getBytes allocates an array of that size
 * with only the header filled, so subclasses call it first and then write from offset
 * LENGTH_OF_IE. setBytes likewise reads the header before subclasses parse the rest, and toString
 * prints the fields reflectively.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.util.Endian;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CAPFIE implements Serializable {
  
  /**
   * Line separator that CAPFMessage.toString also uses between its lines.
   */
  static String EOL = System.getProperty("line.separator");
  
  public byte IEID;
  /**
   * Counts only the payload bytes, not the 3-byte header.
   */
  public short length;
  
  static short LENGTH_OF_IE = 3;

  public CAPFIE(byte IEID) {
    this.IEID = IEID;
  }
  
  public CAPFIE(byte ieid, short length){
      this.IEID = ieid;
      this.length = length;
  }
  
  /**
   * Total encoded size. For example, length 2 gives 3 + 2 = 5 bytes.
   */
  public short calculateLength(){
      return (short) (LENGTH_OF_IE + length);
  }

  public byte[] getBytes() {
    byte[] bytes = new byte[calculateLength()];
    int offset = 0;
    // Post-increment leaves offset at 1, so the length goes into bytes 1 and 2 and any payload
    // bytes stay zero for subclasses to fill.
    bytes[offset ++] = IEID;
    Endian.shortToUnswappedArray(length, bytes, offset);
    return bytes;
  }
  
  public void setBytes(byte[] bytes, int offset){
      IEID = bytes[offset];
      length = Endian.shortfromUnswappedArray(bytes, offset+1);
  }
  
  private Field[] getPublicInstanceFields() {
    // getFields supplies public fields including inherited ones such as IEID and length, before
    // the filter below.
    Field[] allFields = getClass().getFields();
    Field[] fields = new Field[allFields.length];
    int index = 0;
    for(int i = 0; i < allFields.length; i++) {
      Field f = allFields[i];
      Class fieldType = f.getType();
      int modifiers = fieldType.getModifiers();
      if(Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) fields[index ++] = f;
    }
    Field[] temp = new Field[index];
    System.arraycopy(fields, 0, temp, 0, index);
    return temp;
  }
  
  public String toString() {
    String indent = new String(" ");
    
    Class c = getClass();
    StringBuffer buf = new StringBuffer();
    buf.append(c.getName());
    buf.append(" [");
    buf.append(indent);
    
    Field[] fields = getPublicInstanceFields();
    for(int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      
      buf.append(indent);
      
      String name = field.getName();
      buf.append(name);
      buf.append("=");
      
      Object fieldValue;
      
      try {
        fieldValue = field.get(this);
      } catch(IllegalAccessException e) {
          CAPFClientMgr.OUT.errorTrace(this + ".toString : caught exception " + e );
          CAPFClientMgr.OUT.logException(e);
        // A field that cannot be read prints <NO ACCESS> and the listing goes on with the next
        // field.
        buf.append("<NO ACCESS>");
        buf.append(",");
        continue;
      }
      buf.append(fieldValue);
      buf.append(", ");
    }
    buf.append(indent);
    buf.append("]");
    
    return buf.toString();
  }
}
