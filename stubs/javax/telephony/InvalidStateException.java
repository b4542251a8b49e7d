// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

/**
 * Unlike the JTAPI class, this stub defines no object-type constants such as CALL_OBJECT.
 */
public class InvalidStateException extends Exception {
    private final Object object;
    private final int objectType, state;
    public Object getObject() { return object; }
    public int getObjectType() { return objectType; }
    public int getState() { return state; }
    public InvalidStateException(Object object, int objectType, int state) { this.object = object; this.objectType = objectType; this.state = state; }
    public InvalidStateException(Object object, int objectType, int state, String s) { super(s); this.object = object; this.objectType = objectType; this.state = state; }
}
