package com.cisco.cti.client;

/**
 * Text encoding codes: unknown, not applicable, ASCII or UCS-2 Unicode.
 */
public interface CTIENCODINGTYPES {
  final static int CTI_UNKNOWN_ENCODING = 0;
  final static int CTI_ENCODING_NOTAPPLICABLE = 1;
  final static int CTI_ASCII_ENCODING = 2;
  final static int CTI_UCS2UNICODE_ENCODING = 3;
}
