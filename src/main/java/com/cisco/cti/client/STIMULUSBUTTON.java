/*
 * Integer codes naming the kinds of stimulus button a device can have, numbered 1 through 17 and
 * then 33 through 37.
 */
package com.cisco.cti.client;

/**
 * Enumeration of stimulus button types of a device. 
 */


public interface STIMULUSBUTTON
{
	int LASTNUMBERREDIAL					= 1;
	int SPEEDDIAL							= 2;
	int HOLD								= 3;
	int TRANSFER							= 4;
	int FORWARDALL							= 5;
	int FORWARDBUSY							= 6;
	int FORWARDNOANSWER						= 7;
	int DISPLAY								= 8;
	int LINE								= 9;
	int T120CHAT								= 10;
	int T120WHITEBOARD						= 11;
	int T120APPLICATIONSHARING				= 12;
	int T120FILETRANSFER						= 13;
	int VIDEO								= 14;
	int VOICEMAIL							= 15;
	int ANSWERRELEASE						= 16;
	int AUTOANSWER							= 17;
	/**
	 * Codes 18 through 32 are not defined here; the five generic application buttons take 33 to
	 * 37.
	 */
	int GENERICAPPB1							= 33;
	int GENERICAPPB2							= 34;
	int GENERICAPPB3							= 35;
	int GENERICAPPB4							= 36;
	int GENERICAPPB5							= 37;
}
