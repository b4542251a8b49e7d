/*
 * Declares an empty final class that has no fields and no methods.
 */
package com.cisco.jtapi;

final public class CallObserverFilter
{
}
