package com.cisco.cti.protocol;

/**
	 * A special response message which delivers an error code explaining why
	 * the corresponding request could not be executed. The description is an
	 * optional human readable description of the error.
	 */
final public class FailureResponse extends Response {

	public String description;
	public FailureResponse() {
		// Type 0 marks a failure, whatever request it answers.
		super(0);
	}
	public FailureResponse(int errorCode, int invokeId) {

		// Leaves the description null, since the text is optional.
		this(errorCode, invokeId, null);
	}
	public FailureResponse(int errorCode, int invokeId, String description) {

		// The error code goes to the superclass along with the invoke id that ties it to its
		// request.
		super(0, invokeId, errorCode);
		this.description = description;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	/**
	 * The field list is computed once per class and shared by all instances.
	 */
	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(FailureResponse.failureResponseClass == null
		? (failureResponseClass = loadClass("com.cisco.cti.protocol.FailureResponse")) : FailureResponse.failureResponseClass);

	static Class failureResponseClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class fails class initialization with the cause kept.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
