package com.cisco.jtapi;

 /**
  * This class is used for mapping different cause and error values.
  */

public class JTAPIMapper {

/**
 * Maps a call control cause to a JTAPI exception cause.
 * @param cause call control cause
 * @return the exception cause, or 0 if there is none
 */
public static final int getJtapiExceptionCauseFromCallCtlCause(int cause)
{
	// Only causes 103 and 203 have an exception cause; every other cause gives 0, meaning none.
	switch (cause)
	{
	case 103:
		return -1897005055;
	case 203:
		return -1897005054;
	default:
		return 0;
	}
}
		
/**
 * Maps a cause to a call control event cause.
 * @param jtapi cause code
 * @return the integer representing the call control event cause
 */
public static final int getCallCtrlEvCause(int jtapi)
{
	switch (jtapi)
	{
	// Cause 17 becomes 203 here; every other value takes the general mapping below.
	case 17:
		return 203;
	default:
		return JTAPIMapper.getJtapiCause(jtapi);
	}
}

/**
 * Maps a CCN cause code to a JTAPI cause.
 * @param ccnCause CCN cause code
 * @return the JTAPI cause
 */
public static final int getJtapiCause(int ccnCause)
{
	// Many source codes fold into a few results; any code not listed, negatives included, gives
	// 100, the same as most listed codes.
	switch (ccnCause)
	{
	case -1593835503: return 17;
	case -1577058283: return 100;
	case -1560281087: return 103;
	case -1543503841: return 100;
	case 0: return 100;
	case 1: return 103;
	case 2: return 109;
	case 3: return 103;
	case 4: return 4;
	case 6: return 104;
	case 7: return 100;
	case 16: return 100;
	case 17: return 17;
	case 18: return 18;
	case 19: return 100;
	case 20: return 18;
	case 21: return 100;
	case 22: return 103;
	case 25: return 103;
	case 26: return 100;
	case 27: return 103;
	case 28: return 103;
	case 29: return 109;
	case 30: return 100;
	case 31: return 100;
	case 34: return 108;
	case 38: return 109;
	case 41: return 109;
	case 42: return 108;
	case 43: return 100;
	case 44: return 107;
	case 47: return 107;
	case 49: return 107;
	case 50: return 107;
	case 53: return 101;
	case 54: return 100;
	case 57: return 100;
	case 58: return 100;
	case 63: return 100;
	case 65: return 100;
	case 66: return 100;
	case 69: return 100;
	case 70: return 100;
	case 79: return 100;
	case 81: return 100;
	case 82: return 100;
	case 83: return 100;
	case 84: return 100;
	case 85: return 100;
	case 86: return 100;
	case 88: return 100;
	case 90: return 100;
	case 91: return 100;
	case 95: return 100;
	case 96: return 100;
	case 97: return 100;
	case 98: return 100;
	case 99: return 100;
	case 100: return 101;
	case 101: return 100;
	case 102: return 101;
	case 111: return 101;
	case 122: return 102;
	case 123: return 102;
	case 125: return 108;
	case 127: return 100;
	case 262144: return 100;
	case 393216: return 100;
	case 458752: return 100;
	case 16777257: return 109;
	case 33554453: return 100;
	case 50331669: return 100;
	case 67108885: return 100;
	case 83886081: return 103;
	case 100663359: return 100;
	case 117440591: return 100;
	case 134217749: return 100;
	case 150995046: return 101;
	case 184549398: return 103;
	case 201326719: return 100;
	case 234881151: return 100;
	case 251658367: return 100;
	case 268435535: return 100;
	case 285212799: return 100;
	case 352321663: return 100;
	case 369098879: return 100;
	case 402653311: return 100;
	case 1073741842: return 18;
	case 1090519081: return 109;
	case 1107296281: return 103;
	case 1124073497: return 103;
	case 1140850716: return 103;
	case 1157627905: return 103;
	case 1174405137: return 17;
	case 1191182367: return 100;
	case 1207959583: return 100;
	case 1258291217: return 17;
	case 1291845649: return 17;
	case 1409286185: return 109;
	case 1426063439: return 100;
	case 1442840614: return 109;
	case 1459617833: return 109;
	case 1476395110: return 101;
	case 1493172351: return 100;
	case 1509949567: return 100;
	default: return 100;
	}
}

	//---------------------------------------------------------------
	// Maps the exception errors to JTAPI error codes.
	//---------------------------------------------------------------
	static final int getMappedErrorCode(int originalCode)
	{
			// Only codes 6, 7, 9, 11 and 13 map, to 501 to 505 out of order; all others give 0.
			switch (originalCode)
			{
				case 6:  return 502;
				case 7:  return 501;
				case 9:  return 503;
				case 11: return 504;
				case 13: return 505;
				default: return 0;
			}
	 }

	//---------------------------------------------------------------
	// Special mapping of errors with data.
	//---------------------------------------------------------------
	static final int getSpecialErrorCode(int originalCode)
	{
			switch (originalCode)
			{
				// Only 257 has a special mapping, to 507; all others give 0.
				case 257: return 507;
				default: return 0;
			}
	}

	static final int toConnectionState(int ccnCause)
	{
			// Several causes share a category: 1 and 14 give 1, 8 and 10 give 8, 17 and 18 keep
			// their value, and unlisted causes give 0.
			switch (ccnCause) 
			{
				case 1:
					return 1;
				case 2:
					return 9;
				case 3:
					return 6;
				case 6:
					return 3;
				case 8:
				case 10:
					return 8;
				case 9:
					return 2;
				case 14:
					return 1;
				case 17:
					return 17;
				case 18:
					return 18;
				default:
					return 0;	
			}
	}
		
}
