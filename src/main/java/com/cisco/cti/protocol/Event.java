/*
 * Abstract base for event messages; each instance takes a number from one factory shared by all
 * events.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.SequenceFactory;

/**
	 * Base class for all "event" messages. Each event carries a sequence
	 * number.
	 */
public abstract class Event extends Message {

	private static SequenceFactory sequenceFactory = new SequenceFactory();
	/**
	 * Drawn once per instance, after the Message constructor returns.
	 */
	private final int eventSequenceNumber = sequenceFactory.getSequenceNumber();
	Event(int type) {
		super(type);
	}

	public final int getSequenceNumber() {
		return eventSequenceNumber;
	}
	public static final transient String SEQUENCE_NUMBER_STRING = "eventSequence";
	final public String toShortString() {
		Class classA = getClass();
		// Formats as class name plus bracketed number, e.g. com.cisco.cti.protocol.DtmfEvent[42]
		// for sequence 42.
		return new StringBuffer().append(classA.getName()).append("[").append(eventSequenceNumber).append("]").toString();
	}
}
