/*
 * Mutable value holding a remote destination's name, its number and an active flag, with a setter
 * for each. equals and hashCode both cover all three fields.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRemoteDestinationInfo;

public class CiscoRemoteDestinationInfoImpl implements CiscoRemoteDestinationInfo {
   String remoteDestinationName;

   String remoteDestinationNumber;

   boolean isActiveRD;

   public CiscoRemoteDestinationInfoImpl(String remoteDestinationName, String remoteDestinationNumber, boolean isActiveRD) {
      this.remoteDestinationName = remoteDestinationName;
      this.remoteDestinationNumber = remoteDestinationNumber;
      this.isActiveRD = isActiveRD;
   }

   final public String getRemoteDestinationName() {
      return remoteDestinationName;
   }

   final public String getRemoteDestinationNumber() {
      return remoteDestinationNumber;
   }

   final public boolean getIsActiveRD() {
      return isActiveRD;
   }

   final public void setRemoteDestinationName(String remoteDestinationName) {
      this.remoteDestinationName = remoteDestinationName;
   }

   final public void setRemoteDestinationNumber(String remoteDestinationNumber) {
      this.remoteDestinationNumber = remoteDestinationNumber;
   }

   final public void setIsActiveRD(boolean isActiveRD) {
      this.isActiveRD = isActiveRD;
   }

   /**
    * Any CiscoRemoteDestinationInfo implementation is accepted and compared through its getters.
    * An instance of another class with the same name, number and flag is therefore equal as seen
    * from this side.
    */
   final public boolean equals(Object other) {
      if (other == null || !(other instanceof CiscoRemoteDestinationInfo)) {
         return false;
      }

      CiscoRemoteDestinationInfo cmp = ((CiscoRemoteDestinationInfo) other);

      // String.equals is called on this object's own name and number, so those must be non-null
      // here. A null on the other side simply yields false.
      return this.remoteDestinationName.equals(cmp.getRemoteDestinationName())
         && this.remoteDestinationNumber.equals(cmp.getRemoteDestinationNumber()) && this.isActiveRD == cmp.getIsActiveRD();
   }

   final public int hashCode() {
      // Hashes the three fields joined by "|", e.g. name A, number 100 and active true hash the
      // string "A|100|true". Equal objects build the same string and so share a hash. Because the
      // setters change these fields, the hash changes too, so an instance should not be mutated
      // while it sits in a hash-based collection.
      StringBuffer sb = new StringBuffer();
      sb.append(remoteDestinationName);
      sb.append("|");
      sb.append(remoteDestinationNumber);
      sb.append("|");
      sb.append(isActiveRD);

      return sb.toString().hashCode();
   }

}
