/*
 * Registration exception that carries an integer error code and turns a code into a name or
 * description through JTAPIDecoder.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;
import com.cisco.jtapi.extensions.CiscoRegistrationException;

public class CiscoRegistrationExceptionImpl extends CiscoRegistrationException implements CiscoJtapiException {
   int errorCode;

   /**
    * Constructors without an errorCode argument leave the code at 0. Those without a message call
    * the no-argument super constructor.
    */
   public CiscoRegistrationExceptionImpl() {
      errorCode = 0;
   }

   public CiscoRegistrationExceptionImpl(String msg) {
      super(msg);
      this.errorCode = 0;
   }

   public CiscoRegistrationExceptionImpl(int errorCode) {
      this.errorCode = errorCode;
   }

   public CiscoRegistrationExceptionImpl(String msg, int errorCode) {
      super(msg);
      this.errorCode = errorCode;
   }

   final public int getErrorCode() {
      return errorCode;
   }

   /**
    * The overloads that take an errorCode look up that argument and ignore this exception's stored
    * code. Only the no-argument forms use the stored one.
    */
   final public String getErrorName(int errorCode) {
      return JTAPIDecoder.getErrorName(errorCode);
   }

   final public String getErrorName() {
      return JTAPIDecoder.getErrorName(errorCode);
   }

   final public String getErrorDescription(int errorCode) {
      return JTAPIDecoder.getErrorDescription(errorCode);
   }

   final public String getErrorDescription() {
      return JTAPIDecoder.getErrorDescription(errorCode);
   }
}
