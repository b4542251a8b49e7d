/*
 * Extends RouteSession with getCall and nine selectRoute overloads whose parameter lists grow step
 * by step, each adding arrays alongside the routes array. The first seven take one int search
 * space. The last two take int arrays for search spaces and route options instead. The constants
 * give error codes 4 to 7, search space choices 0 to 2, original-called reset choices 0 and 1, and
 * five CAUSE codes.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Call;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.callcenter.RouteSession;

public interface CiscoRouteSession extends RouteSession {

  public static final int ERROR_NONE = 4;

  public static final int ERROR_ROUTESELECT_TIMEOUT = 5;

  public static final int ERROR_NO_CALLBACK = 6;

  public static final int ERROR_INVALID_STATE = 7;

  /**
   * Search space constants 0 to 2, named to match the searchSpace and searchSpaces parameters.
   */
  public static final int DEFAULT_SEARCH_SPACE = 0;

  public static final int CALLINGADDRESS_SEARCH_SPACE = 1;

  public static final int ROUTEADDRESS_SEARCH_SPACE = 2;

  /**
   * Named to match the entries of resetOriginalCalledOptions: 0 does not reset and 1 resets.
   */
  public static final int DONOT_RESET_ORIGINALCALLED = 0;

  public static final int RESET_ORIGINALCALLED = 1;

  /**
   * Five consecutive negative cause codes, from -1932787510 through -1932787506, one for each FAC
   * and CMC combination named.
   */
  public static final int CAUSE_CTIERR_FAC_CMC_REASON_FAC_NEEDED = -1932787510;

  public static final int CAUSE_CTIERR_FAC_CMC_REASON_CMC_NEEDED = -1932787509;

  public static final int CAUSE_CTIERR_FAC_CMC_REASON_FAC_CMC_NEEDED = -1932787508;

  public static final int CAUSE_CTIERR_FAC_CMC_REASON_FAC_INVALID = -1932787507;

  public static final int CAUSE_CTIERR_FAC_CMC_REASON_CMC_INVALID = -1932787506;

  public Call getCall();

  /**
   * Only this overload omits PrivilegeViolationException; every longer form declares it.
   */
  public void selectRoute(String[] routes, int searchSpace)
      throws MethodNotSupportedException;

  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers)
      throws PrivilegeViolationException, MethodNotSupportedException;

  /**
   * Takes an int array of route options. The next overload has no route option, and the three
   * after it take a single int routeOption.
   */
  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers, int[] routeOptions)
      throws PrivilegeViolationException, MethodNotSupportedException;

  /**
   * Adds arrays of preferred original called numbers, reset options, FAC codes and CMC codes, but
   * takes no route option.
   */
  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes)
      throws PrivilegeViolationException, MethodNotSupportedException;

  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes, int routeOption)
      throws PrivilegeViolationException, MethodNotSupportedException;

  /**
   * applicationData is an array of byte arrays. The following overload also adds additionalInfo
   * strings.
   */
  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes, int routeOption,
      byte[][] applicationData)
      throws PrivilegeViolationException, MethodNotSupportedException;

  public void selectRoute(String[] routes, int searchSpace,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes, int routeOption,
      byte[][] applicationData, String[] additionalInfo)
      throws PrivilegeViolationException, MethodNotSupportedException;

  /**
   * Array form in which searchSpaces and routeOptions are int arrays instead of single ints. The
   * overload after it adds additionalInfo.
   */
  public void selectRoute(String[] routes, int[] searchSpaces,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes, int[] routeOptions,
      byte[][] applicationData)
      throws PrivilegeViolationException, MethodNotSupportedException;

  public void selectRoute(String[] routes, int[] searchSpaces,
      String[] modifyingCallingNumbers, String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions,
      String[] facCodes, String[] cmcCodes, int[] routeOptions,
      byte[][] applicationData, String[] additionalInfo)
      throws PrivilegeViolationException, MethodNotSupportedException;
}
