/*
 * Which codes a call needs: FAC, CMC, both, or none.
 */
package com.cisco.cti.client;

public interface CTICODEREQUIRED {
  final static int FAC_REQUIRED = 0;
  final static int CMC_REQUIRED = 1;
  final static int FAC_CMC_REQUIRED = 2;
  final static int NONE_REQUIRED = 3;
}
