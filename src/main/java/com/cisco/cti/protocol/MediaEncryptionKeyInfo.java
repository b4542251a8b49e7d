/*
 * Element that carries an algorithm ID, key and salt byte arrays with their lengths, isMKIPresent,
 * a key derivation rate and a security indicator. The no-argument constructor leaves the arrays
 * null and the numbers 0. toString passes a two-space indent to formatWithIndent.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class MediaEncryptionKeyInfo extends ProtocolElement {
  public int  algorithmID = 0;
  public int  keyLength = 0;
  public int  saltLength = 0;
  public byte[] key;
  public byte[] salt;
  public int  isMKIPresent = 0;
  public int  keyDerivationRate = 0;
  public int  securityIndicator = 0;
  
  public MediaEncryptionKeyInfo() {

  }


  private static final Field[] serializableFields =
    calculateSerializableFields(MediaEncryptionKeyInfo.class);
  
  final Field[] getSerializableFields() {
    return serializableFields;
  }
  
  public final String toString() {
    return formatWithIndent("  ");
  }

  // Only the class name and an empty body are printed; key material is left out.
  private String formatWithIndent(String indentAmount) {
    // With the two-space indent from toString and a "\n" separator, the result is
    // "com.cisco.cti.protocol.MediaEncryptionKeyInfo {", a newline, then "  }".
    String eol = System.getProperty("line.separator");
    final Class cz = this.getClass();
    StringBuffer buffer = new StringBuffer();
    buffer.append(cz.getName());
    buffer.append(" {");
    buffer.append(eol);
    buffer.append(indentAmount);
    buffer.append("}");
    return buffer.toString();
  }
}
