/*
 * Converts the public fields of protocol element classes into a wire format and back, using
 * reflection over the field list each subclass returns from getSerializableFields. The static
 * helpers can build that list. They walk from a class up to the class just below Message or
 * ProtocolElement, place superclass fields first, and keep only public, non-transient fields of
 * supported types. Field order is declared or reversed declared order, chosen once through
 * fieldsOrder when the class loads. createSerializer passes each field value, in list order, to a
 * ProtocolElement$Serializer; deserialize walks the same list over a byte array, reading
 * fixed-size header slots, following offsets to variable-length data and recursing into nested
 * elements. describe renders the same fields as an aligned text block for toString, and the Class
 * objects it checks against are cached in static fields filled lazily by loadClass.
 */
package com.cisco.cti.protocol;

import com.cisco.cti.util.Endian;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Subclasses used as element fields or array components must be creatable through
 * Class.newInstance, because deserialize builds them that way before filling them.
 */
public abstract class ProtocolElement implements Serializable {
    /**
     * Ends every line that describe writes.
     */
    private static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Lets describe find the character just before the final separator; with a two-character
     * separator, the comma to replace sits 3 characters from the end.
     */
    private static final int lineSeparatorLength = lineSeparator.length();
    /**
     * Digit table indexed by a 4-bit value from 0 to 15, used when describe prints each byte as
     * two hex digits.
     */
    private final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'};
    static int fieldsOrder = 0;     // 0 == declared order, 1 == reversed declared order
    private static String indent;
    static {
        // the JVM signature decides in which order getDeclaredFields() results are taken
        String signature = JVMDiagnosticClass.getSignature();
        // The comparison ignores case; any signature other than the two recognised strings sets
        // fieldsOrder to 2.
        if (signature.equalsIgnoreCase("onetwothree"))
            fieldsOrder = 0;
        else if (signature.equalsIgnoreCase("threetwoone"))
            fieldsOrder = 1;
        else
            fieldsOrder = 2;

        // toString passes only this single two-space indent to describe, so nested elements are
        // indented by the same amount as their parent's fields rather than cumulatively.
        indent = "  ";
    }
    /**
     * These Class caches are shared by all instances and are filled on first use by the ternary
     * expressions at each check; a null entry just triggers loadClass, so concurrent first uses at
     * worst load the same name twice.
     */
    static Class messageClass;
    static Class protocolElementClass;
    static Class objectClass;
    static Class stringClass;
    static Class clientCallHandleClass;
    static Class unicodeStringClass;

    // returns null if the field order is neither declared nor reversed
    static Field[] calculateSerializableFields(Class c) {
        Field[] fa = null;
        switch (fieldsOrder) {
            case 0: {
                // The recursion starts with zero fields counted below c, and the array it returns
                // already has superclass fields before subclass fields.
                fa = calculateSerializableFields(c, 0);
                // Filtering runs after ordering and keeps the relative order of the fields it
                // retains, so the result still lists superclass fields first and then each
                // subclass in turn.
                fa = selectValidFields(fa);
                return fa;
            }
            case 1: {
                fa = reverseCalculateSerializableFields(c, 0);
                fa = selectValidFields(fa);
                return fa;
            }
            default: {
                return null;
            }
        }
    }

    // fieldsTotal is the number of fields of the subclasses already visited,
    // which are stored after the fields of this class
    static Field[] calculateSerializableFields(final Class c, final int fieldsTotal) {
        Field[] classFields = null;
        Field[] allFields = null;
        // Climbs one class per call; c must have Message or ProtocolElement as an ancestor,
        // because only reaching a class whose direct superclass is one of those ends the
        // recursion.
        Class superclass = c.getSuperclass();
        classFields = c.getDeclaredFields();
        // Stops at the topmost class below Message or ProtocolElement, so fields declared on
        // Message or ProtocolElement themselves are never collected.
        if (superclass.equals(messageClass != null?
            messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
            || superclass.equals(protocolElementClass != null?
            protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))) {

            // The array is sized once for the whole chain. Example: A extends ProtocolElement with
            // 2 fields, B extends A with 3, and C extends B with 1. Calculating C passes 1 to B, B
            // passes 4 to A, and A allocates 2 + 4 = 6 slots and fills slots 0 to 1.
            allFields = new Field[classFields.length + fieldsTotal];
            // topmost class: its fields go first
            System.arraycopy(classFields, 0, allFields, 0, classFields.length);

            return allFields;
        }
        // Continuing the example, after this call returns B copies its 3 fields at 6 - (3 + 1) =
        // 2, filling slots 2 to 4, and C copies its 1 field at 6 - (1 + 0) = 5. Each slot is
        // written exactly once.
        allFields = calculateSerializableFields(superclass,
                classFields.length + fieldsTotal);

        // this class's fields go after those of its superclasses
        System.arraycopy(classFields, 0,
            allFields, allFields.length - (classFields.length + fieldsTotal),
            classFields.length);

        return allFields;
    }

    // same as calculateSerializableFields, with each class's declared fields reversed
    static Field[] reverseCalculateSerializableFields(final Class c, final int fieldsTotal) {
        Field[] classFields = null;
        Field[] allFields = null;
        Class superclass = c.getSuperclass();
        // Only each class's own list is reversed, and superclass fields still come first: with A
        // declaring a, b and B declaring c, d, the result for B is b, a, d, c.
        classFields = reverseFields(c.getDeclaredFields());
        if (superclass.equals(messageClass != null?
            messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
            || superclass.equals(protocolElementClass != null?
            protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))) {
            // Uses the same sizing rule as the declared-order walk: the topmost class allocates
            // room for its own fields plus all fields counted below it.
            allFields = new Field[classFields.length + fieldsTotal];
            // topmost class: its fields go first
            System.arraycopy(classFields, 0, allFields, 0, classFields.length);
            return allFields;
        }
        allFields = reverseCalculateSerializableFields(superclass,
                classFields.length + fieldsTotal);
        // Places this class's reversed fields at the total length minus its own count and the
        // count below it, exactly as in declared order.
        System.arraycopy(classFields, 0,
            allFields, allFields.length - (classFields.length + fieldsTotal),
            classFields.length);
        return allFields;
    }

    /**
     * Returns a new array in opposite order and leaves the input untouched; {x, y, z} gives {z, y,
     * x}.
     */
    static Field[] reverseFields(Field[] fa) {
        final Field[] reverseFa = new Field[fa.length];
        // i counts up from the front while n counts down from the back, so element i lands at its
        // mirror index length - 1 - i.
        for (int i = 0, n = fa.length - 1; i < fa.length; i++, n--)
            reverseFa[n] = fa[i];
        return reverseFa;
    }

    /**
     * Keeps only fields that can go on the wire: public, not transient, not declared by Object,
     * and of a supported scalar, element or array type. Kept fields stay in their input order.
     */
    static Field[] selectValidFields(Field[] fa) {
        // Sized for the case where every field is kept; the result is trimmed to n entries at the
        // end.
        Field[] fa2 = new Field[fa.length];
        int n = 0, i = 0;

        while (i < fa.length) {
            Field f = fa[i++];
            boolean valid = false;

            int m = f.getModifiers();
            // The transient test runs first and the public test second, so a field is considered
            // only if it is both public and non-transient.
            boolean isTransient = Modifier.isTransient(m);
            if (isTransient)
                continue;

            boolean isPublic = Modifier.isPublic(m);
            if (!isPublic)
                continue;

            Class f_dc = f.getDeclaringClass();
            if (f_dc.equals(objectClass != null?
                objectClass : (objectClass = loadClass("java.lang.Object")))) {
                continue;  // disregard anything declared by java.lang.Object
            }

            Class f_type = f.getType();

            // Accepted as plain values: int, boolean, String, ClientCallHandle and UnicodeString.
            // Any other primitive, such as long, fails every branch and stays invalid.
            if (f_type.equals(int.class)
                || f_type.equals(boolean.class)
                || f_type.equals(stringClass != null?
                stringClass : (stringClass = loadClass("java.lang.String")))
                || f_type.equals(clientCallHandleClass != null?
                clientCallHandleClass : (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))
                || f_type.equals(unicodeStringClass != null?
                unicodeStringClass : (unicodeStringClass = loadClass("com.cisco.cti.protocol.UnicodeString")))) {
                valid = true;
            } else if ((messageClass != null?
                messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
                .isAssignableFrom(f_type)) {  // message member by value?
                // This test runs before the ProtocolElement test, so a type assignable to Message
                // is rejected even if it is also assignable to ProtocolElement.
                valid = false;
            } else if ((protocolElementClass != null?
                protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                .isAssignableFrom(f_type)) {  // protocol element by value?
                // Any other ProtocolElement subtype is kept and is handled as a nested element.
                valid = true;
            } else if (f_type.isArray()) {
                // check the component type
                Class ct = f_type.getComponentType();

                // Arrays are judged by component type. byte, int, boolean, String and
                // ClientCallHandle components are kept outright, while a UnicodeString array is
                // kept only if UnicodeString is assignable to ProtocolElement.
                if (ct.equals(byte.class)
                    || ct.equals(int.class)
                    || ct.equals(boolean.class)
                    || ct.equals(stringClass != null?
                    stringClass : (stringClass = loadClass("java.lang.String")))
                    || ct.equals(clientCallHandleClass != null?
                    clientCallHandleClass : (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))) {
                    valid = true;
                } else if ((messageClass != null?
                    messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
                    .isAssignableFrom(ct)) { // array of messages?
                    // yes, that's not allowed
                    valid = false;
                } else if (!(protocolElementClass != null?
                    protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                    .isAssignableFrom(ct)) {
                    // Any component type that is neither listed above nor a ProtocolElement
                    // subtype, such as long or byte[], makes the field invalid.
                    valid = false;
                } else  // protocol elements in array are ok
                    valid = true;
            }

            if (valid) {
                // n grows only for kept fields, so they are packed with no gaps and keep their
                // order.
                fa2[n++] = f;
            }
        } // while
        // Copies the n kept fields into an array of exact size; when nothing is kept, the result
        // is an empty array, not null.
        fa = new Field[n];
        System.arraycopy(fa2, 0, fa, 0, n);
        return fa;
    }

    /**
     * An alternative selection that starts from Class.getFields, which returns only public fields
     * and includes inherited ones, instead of walking declared fields class by class. It accepts
     * fewer types than selectValidFields.
     */
    static Field[] _calculateSerializableFields(Class c) {
        // getFields also includes public fields declared on Message or ProtocolElement, which the
        // declared-field walk leaves out.
        Field[] fa = c.getFields();
        Field[] fa2 = new Field[fa.length];
        int n = 0, i = 0;

        while (i < fa.length) {
            Field f = fa[i++];
            boolean valid = false;

            int m = f.getModifiers();
            boolean isPublic = Modifier.isPublic(m);
            if (!isPublic)
                continue;

            boolean isTransient = Modifier.isTransient(m);
            if (isTransient)
                continue;

            Class f_dc = f.getDeclaringClass();
            if (f_dc.equals(objectClass != null?
                objectClass : (objectClass = loadClass("java.lang.Object")))) {
                continue;  // disregard anything declared by java.lang.Object
            }

            Class f_type = f.getType();

            // Unlike selectValidFields, ClientCallHandle and UnicodeString fields are kept here
            // only if they pass the ProtocolElement test below.
            if (f_type.equals(int.class)
                || f_type.equals(boolean.class)
                || f_type.equals(stringClass != null?
                stringClass : (stringClass = loadClass("java.lang.String")))) {
                valid = true;
            } else if ((messageClass != null?
                messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
                .isAssignableFrom(f_type)) {  // message member by value?
                valid = false;
            } else if ((protocolElementClass != null?
                protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                .isAssignableFrom(f_type)) {  // protocol element by value?
                valid = true;
            } else if (f_type.isArray()) {
                // check the component type
                Class ct = f_type.getComponentType();

                if (ct.equals(byte.class)
                    || ct.equals(int.class)
                    || ct.equals(boolean.class)
                    || ct.equals(stringClass != null?
                    stringClass : (stringClass = loadClass("java.lang.String")))) {
                    valid = true;
                } else if ((messageClass != null?
                    messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))
                    .isAssignableFrom(ct)) { // array of messages?
                    // yes, that's not allowed
                    valid = false;
                } else if (!(protocolElementClass != null?
                    protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                    .isAssignableFrom(ct)) {
                    valid = false;
                } else  // protocol elements in array are ok
                    valid = true;
            }

            if (valid) {
                fa2[n++] = f;
            }

        } // while
        // Trims to the n kept entries, the same way selectValidFields does.
        fa = new Field[n];
        System.arraycopy(fa2, 0, fa, 0, n);
        return fa;
    }

    // implemented by subclasses to return the fields to be (de)serialized
    abstract Field[] getSerializableFields();

    // low byte of each char, followed by a terminating zero
    static final byte[] getStringBytes(ProtocolElement element, String s) {
        // Characters above 0xFF lose their high byte; char 0x263A becomes byte 0x3A.
        final char[] c = s.toCharArray();
        // The extra slot holds the terminator: "AB" gives the 3 bytes 0x41 0x42 0x00. The last
        // byte is never written and stays zero from array creation.
        final byte[] b = new byte[s.length() + 1];
        int n = 0;
        for (int i = 0; i < c.length; i++) {
            final char ch = c[i];
            b[n++] = (byte)(ch & 0xFF);
        }
        return b;
    }

    // little-endian UTF-16, followed by a terminating zero char
    static final byte[] getUnicodeBytes(ProtocolElement element, String s) {
        final char[] c = s.toCharArray();
        // Two bytes per char plus a two-byte terminator: "Hi" gives the 6 bytes 48 00 69 00 00 00.
        final byte[] b = new byte[(s.length() + 1) * 2];
        int n = 0;
        for (int i = 0; i < c.length; i++) {
            final char ch = c[i];
            b[n++] = (byte)(ch & 0xFF);
            b[n++] = (byte)((ch >> 8) & 0xFF);
        }
        return b;
    }

    // l includes the terminating zero
    private final String asciiString(byte[] b, int n, int l) {
        // Decodes with the platform default charset. An l of 6 for "hello" plus its zero yields 5
        // bytes; an l of 0 would give a negative count and throw, which callers avoid by testing
        // for zero first.
        return new String(b, n, l - 1);
    }

    // whether count items of unitSize bytes starting at offset lie within b
    private static boolean fits(byte[] b, int offset, int count, int unitSize) {
        // The product is computed in long so large counts cannot wrap: count 0x40000000 with
        // unitSize 4 is 4294967296 in long but 0 in int. An offset beyond b.length makes the right
        // side negative and fails, while count 0 at offset b.length passes.
        return offset >= 0 && count >= 0
            && (long)count * unitSize <= (long)b.length - offset;
    }

    // reads cl - 1 little-endian UTF-16 chars starting at n
    private final UnicodeString readUnicodeString(byte[] b, int n, int l, int cl, int dl) {
        // A cl of 0 or 1 gives an empty string, and a negative cl makes the StringBuffer
        // constructor throw. Each char is the low byte ORed with the high byte shifted left 8, so
        // 0x41 0x00 gives 'A'.
        StringBuffer sb = new StringBuffer(cl);
        int i = n;
        for (int j = 0; j < cl - 1; j++)
            sb.append((char)(((char)(b[i++] & 0xFF))
                          | (((short)(b[i++] & 0xFF)) << 8)));
        return new UnicodeString(sb.toString());
    }

    /**
     * Reads each selected field of this object in getSerializableFields order and hands its value
     * to the matching add method. The first unsupported type or access failure stops the walk with
     * a SerializationException that names the field.
     */
    final ProtocolElement$Serializer createSerializer() throws SerializationException {
        try {
            Field[] fa = getSerializableFields();
            // The serializer is told the field count up front and then receives one add call per
            // field, in list order.
            ProtocolElement$Serializer s = new ProtocolElement$Serializer(this, fa.length);

            for (int i = 0; i < fa.length; i++) {
                Field f = fa[i];
                Class ft = f.getType();

                String errorMessage = null;

                try {
                // Only int and boolean primitives are supported; any other primitive, such as
                // long, sets an error message.
                if (ft.isPrimitive()) {
                    if (ft.equals(int.class))
                        s.addInteger(f.getInt(this));
                    else if (ft.equals(boolean.class))
                        s.addBoolean(f.getBoolean(this));
                    else {
                        errorMessage = "cannot serialize "
                            + "fields of type " + ft;
                    }
                } else {
                    // Reference values are read once here and passed to the add method unchanged,
                    // including null.
                    Object v = f.get(this);
                    if (ft.equals(stringClass != null?
                        stringClass : (stringClass = loadClass("java.lang.String")))) {
                        s.addString((String)v);
                    } else if (ft.equals(unicodeStringClass != null?
                        unicodeStringClass : (unicodeStringClass = loadClass("com.cisco.cti.protocol.UnicodeString")))) {
                        s.addUnicodeString((UnicodeString)v);
                    } else if (ft.equals(messageClass != null?
                        messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))) {
                        // embed other messages?
                        errorMessage = "messages cannot be embedded "
                            + "in other messages";
                    } else if (ft.equals(clientCallHandleClass != null?
                        clientCallHandleClass : (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))) {
                        s.addCallHandle((ClientCallHandle)v);
                    } else if ((protocolElementClass != null?
                        protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                        .isAssignableFrom(ft)) {
                        // Reached only after the exact String, UnicodeString, Message and
                        // ClientCallHandle tests fail, so those types never go through addElement.
                        s.addElement((ProtocolElement)v);
                    } else if (ft.isArray()) {
                        Class ct = ft.getComponentType();
                        // byte arrays are tested before the general primitive branch and go to
                        // addBytes whole.
                        if (ct.equals(byte.class)) {
                            s.addBytes((byte[])v);
                        } else if (ct.isPrimitive()) {
                            if (ct.equals(int.class)) {
                                s.addIntegers((int[])v);
                            } else if (ct.equals(boolean.class)) {
                                s.addBooleans((boolean[])v);
                            } else {
                                errorMessage = "cannot serialize "
                                    + "arrays of type " + ct;
                            }
                        } else if (ct.equals(stringClass != null?
                            stringClass : (stringClass = loadClass("java.lang.String")))) {
                            s.addStrings((String[])v);
                        } else if (ct.equals(messageClass != null?
                            messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message")))) { // array of messages?
                            // that's not allowed
                            errorMessage = "cannot serialize "
                                + "arrays of Messages";
                        } else if (ct.equals(clientCallHandleClass != null?
                            clientCallHandleClass: (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))) {
                            s.addCallHandles((ClientCallHandle[])v);
                        } else if ((protocolElementClass != null?
                            protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                            .isAssignableFrom(ct)) { // array of protocol elements?
                            s.addElements((ProtocolElement[])v);
                        } else if (ct.isArray() && ct.getComponentType().equals(byte.class)) {
                            // Two-dimensional byte arrays are passed whole to addByteArrays.
                            s.addByteArrays((byte[][])v);
                        } else {
                            errorMessage = "cannot serialize "
                                + "arrays of type " + ct;
                        }
                    } else {
                        errorMessage = "cannot serialize "
                            + "fields of type " + ft;
                    }
                }
                } catch (IllegalAccessException iae) {
                   // An access failure becomes the error text, so it is reported through the same
                   // SerializationException path as a type error.
                   errorMessage = iae.getMessage();
                }

                // Checked once per field after all branches, so every unsupported case throws from
                // one place, carrying this element and the offending field.
                if (errorMessage != null) {
                    throw new SerializationException(this, f, errorMessage);
                }
            }

            return s;
        } catch (Exception e) {
            // A SerializationException from inside the loop is rethrown as is, so it is not
            // wrapped a second time; any other exception keeps only its message.
            if (e instanceof SerializationException) {
                throw (SerializationException)e;
            } else {
                throw new SerializationException(this, e.getMessage());
            }
        }
    }

    /**
     * Fills this object's fields from b. n is where this element's header starts, and l limits how
     * far the header may run. Each field takes a fixed-size slot read at cursor i: 4 bytes for int
     * or boolean; 8 for String or byte array (offset, length); 12 for a nested element (plus
     * element length); 16 for UnicodeString (plus char count and actual count) and for other
     * arrays (plus element count and element length). Offsets read from slots are absolute indexes
     * into b.
     */
    public void deserialize(byte[] b, int n, int l) throws DeserializationException {
            Field f = null;
            // i moves through the header only; variable-length data is reached through offsets and
            // never advances i.
            int i = n;
            try {
                Field[] fa = getSerializableFields();
                // Stops at the last field or once i - n reaches l, so a shorter header leaves
                // later fields untouched. Example: with l = 12 and fields int, String, int, the
                // first two are read (4 + 8 = 12) and the third is skipped.
                nextField: for (int j = 0; j < fa.length && i - n < l; j++) {
                    f = fa[j];
                    Class ft = f.getType();
                    int arrayOffset, elementCount;
                    String errorMessage = null;
                    if (ft.isPrimitive()) {
                        if (ft.equals(int.class)) {
                            f.setInt(this, Endian.fromSwappedArray(b, i));
                            i += 4;
                        } else if (ft.equals(boolean.class)) {
                            int value = Endian.fromSwappedArray(b, i);
                            // Only -1, 0 and 1 are valid, and both 1 and -1 mean true. Any other
                            // value leaves the field unchanged and throws at the end of this
                            // iteration.
                            if (value != -1 && value != 1 && value != 0) {
                                errorMessage = "Invalid boolean value: "
                                    + Integer.toHexString(value);
                            } else {
                                f.setBoolean(this, value != 0);
                            }
                            i += 4;
                        } else {
                            errorMessage = "cannot deserialize "
                                + "fields of type " + ft;
                        }
                    } else {
                        // find offset and length
                        arrayOffset = Endian.fromSwappedArray(b, i);
                        // Every reference-typed field starts with an offset word and a length
                        // word; a length of 0 means no data was sent.
                        i += 4;
                        int length = Endian.fromSwappedArray(b, i);
                        i += 4;

                        if (ft.isArray()) {
                            // deserialize array unless length is zero
                            Class ct = ft.getComponentType();

                            if (ct.equals(byte.class)) {
                                if (length == 0) {
                                    continue nextField; // nothing serialized, keep the current value
                                }
                                // Bounds check before copying: with b.length 100 and offset 90, a
                                // length of 10 is allowed and 11 is not.
                                if (!fits(b, arrayOffset, length, 1)) {
                                    throw new DeserializationException(this, f, i,
                                        "Invalid array length: " + length);
                                }
                                // A new array replaces the field, so the object does not share
                                // storage with b.
                                byte[] ba = new byte[length];
                                System.arraycopy(b, arrayOffset,
                                    ba, 0, length);
                                f.set(this, ba);
                            } else {
                                // Element count and element length are read before any length
                                // test, so i moves past the whole 16-byte slot even when the field
                                // is skipped.
                                elementCount = Endian.fromSwappedArray(b, i);
                                i += 4;
                                int elementLength = Endian.fromSwappedArray(b, i);
                                i += 4;

                                if (ct.equals(int.class)) {
                                    if (length == 0) {
                                        continue nextField; // nothing serialized, keep the current value
                                    }
                                    // Checks that elementCount ints fit: with b.length 100 and
                                    // offset 80, a count of 5 needs 20 bytes and passes, while 6
                                    // fails.
                                    if (!fits(b, arrayOffset, elementCount, 4)) {
                                        throw new DeserializationException(this, f, i,
                                            "Invalid element count: " + elementCount);
                                    }
                                    int[] ia = new int[elementCount];
                                    for (int k = 0; k < ia.length; k++) {
                                        ia[k] = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                    }
                                    f.set(this, ia);
                                } else if (ct.equals(boolean.class)) {
                                    if (length == 0) {
                                        continue nextField; // nothing serialized, keep the current value
                                    }
                                    if (!fits(b, arrayOffset, elementCount, 4)) {
                                        throw new DeserializationException(this, f, i,
                                            "Invalid element count: " + elementCount);
                                    }
                                    boolean[] ba = new boolean[elementCount];
                                    for (int k = 0; k < ba.length; k++) {
                                        int value = Endian.fromSwappedArray(b, arrayOffset);
                                        if (value == -1 || value == 1 || value == 0) {
                                            ba[k] = (value != 0);
                                        } else {
                                            errorMessage = "Invalid boolean value: "
                                                + Integer.toHexString(value);
                                            break;
                                        }
                                        arrayOffset += 4;
                                    }
                                    f.set(this, ba);
                                } else if (ct.equals(stringClass != null?
                                    stringClass : (stringClass = loadClass("java.lang.String")))) {
                                    if (length == 0) {
                                        continue nextField; // nothing serialized, keep the current value
                                    }
                                    // Each element has an 8-byte descriptor (offset, length); this
                                    // check covers the descriptor table only, not the string bytes
                                    // it points to.
                                    if (!fits(b, arrayOffset, elementCount, 8)) {
                                        throw new DeserializationException(this, f, i,
                                            "Invalid element count: " + elementCount);
                                    }
                                    String[] sa = new String[elementCount];
                                    for (int k = 0; k < sa.length; k++) {
                                        // offset
                                        int offset = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // length
                                        int nameLength = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // A zero length decodes as null; otherwise the length
                                        // counts the terminator, as asciiString expects.
                                        sa[k] = nameLength == 0 ? null : asciiString(b, offset, nameLength);
                                    }
                                    f.set(this, sa);
                                } else if (ct.equals(unicodeStringClass != null?
                                    unicodeStringClass : (unicodeStringClass = loadClass("com.cisco.cti.protocol.UnicodeString")))) {
                                    if (length == 0) {
                                        continue nextField; // nothing serialized, keep the current value
                                    }
                                    // Each UnicodeString descriptor takes 16 bytes: offset, byte
                                    // length, char count and actual count.
                                    if (!fits(b, arrayOffset, elementCount, 16)) {
                                        throw new DeserializationException(this, f, i,
                                            "Invalid element count: " + elementCount);
                                    }
                                    UnicodeString[] sa = new UnicodeString[elementCount];
                                    for (int k = 0; k < sa.length; k++) {
                                        // offset
                                        int offset = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // length
                                        int nameLength = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // count
                                        int charCount = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // actual
                                        int charActualCount = Endian.fromSwappedArray(b, arrayOffset);
                                        arrayOffset += 4;
                                        // charCount includes the terminator, which is never read,
                                        // so only charCount - 1 chars of 2 bytes must fit; a
                                        // charCount of 4 needs 6 bytes from offset. A charCount of
                                        // 0 or less skips this check.
                                        if (charCount > 0 && !fits(b, offset, charCount - 1, 2)) {
                                            throw new DeserializationException(this, f, i,
                                                "Invalid character count: " + charCount);
                                        }
                                        sa[k] = readUnicodeString(b, offset, nameLength,
                                            charCount, charActualCount);
                                    }
                                    f.set(this, sa);
                                } else if ((messageClass != null?
                                    messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message"))).isAssignableFrom(ct)) {
                                    // array of messages; embedding not allowed
                                    errorMessage = "cannot deserialize "
                                        + "embedded Messages";
                                } else if ((protocolElementClass != null?
                                    protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                                    .isAssignableFrom(ct)) {
                                    if (length == 0) {
                                        continue nextField; // nothing serialized, keep the current value
                                    }
                                    // Elements sit elementLength bytes apart starting at
                                    // arrayOffset. The minimum of 1 still bounds the count when
                                    // elementLength is 0, so 3 elements of length 0 need 3 bytes.
                                    if (!fits(b, arrayOffset, elementCount, Math.max(elementLength, 1))) {
                                        throw new DeserializationException(this, f, i,
                                            "Invalid element count: " + elementCount);
                                    }
                                    // Array.newInstance creates an array of the exact component
                                    // class, so f.set accepts it; a plain ProtocolElement[] would
                                    // not match a field whose type is a subclass array.
                                    ProtocolElement[] pa = (ProtocolElement[])Array.newInstance(ct, elementCount);
                                    for (int k = 0; k < pa.length; k++) {
                                        // Each element is built through its no-argument
                                        // constructor. A failure surfaces as
                                        // InstantiationException or IllegalAccessException and is
                                        // reported against this field.
                                        ProtocolElement pe = (ProtocolElement)ct.newInstance();
                                        try {
                                            pe.deserialize(b, arrayOffset, elementLength);
                                        } catch (DeserializationException e) {
                                            // The nested error is flattened to its message,
                                            // prefixed with this class name; the inner field and
                                            // offset survive only inside that text.
                                            throw new DeserializationException(getClass().getName() + ": nested exception: " + e.getMessage());
                                        }
                                        // Elements are laid out back to back at a fixed stride, so
                                        // element k starts at the original offset plus k times
                                        // elementLength.
                                        arrayOffset += elementLength;

                                        pa[k] = pe;
                                    }
                                    f.set(this, pa);
                                } else {
                                    errorMessage = "cannot deserialize "
                                        + "field \"" + f.getName() + "\" of type " + ft;
                                }
                            }
                        } else {
                            if (ft.equals(stringClass != null?
                                stringClass : (stringClass = loadClass("java.lang.String")))) {
                                if (length == 0) {
                                    continue nextField; // nothing serialized, keep the current value
                                }
                                // length includes the terminator, so a length of 6 yields a
                                // 5-character string.
                                f.set(this, asciiString(b, arrayOffset, length));
                            } else if (ft.equals(unicodeStringClass != null?
                                unicodeStringClass : (unicodeStringClass = loadClass("com.cisco.cti.protocol.UnicodeString")))) {
                                // count
                                int charCount = Endian.fromSwappedArray(b, i);
                                i += 4;
                                // actual
                                int charActualCount = Endian.fromSwappedArray(b, i);
                                i += 4;
                                if (length == 0) {
                                    continue nextField; // nothing serialized, keep the current value
                                }
                                // The same check as for array entries: charCount - 1 chars of 2
                                // bytes must lie after arrayOffset.
                                if (charCount > 0 && !fits(b, arrayOffset, charCount - 1, 2)) {
                                    throw new DeserializationException(this, f, i,
                                        "Invalid character count: " + charCount);
                                }
                                f.set(this, readUnicodeString(b, arrayOffset, length,
                                    charCount, charActualCount));
                            } else if ((messageClass != null?
                                messageClass : (messageClass = loadClass("com.cisco.cti.protocol.Message"))).isAssignableFrom(ft)) {
                                errorMessage = "cannot deserialize "
                                    + "embedded Messages";
                            } else if ((protocolElementClass != null?
                                protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                                .isAssignableFrom(ft)) {
                                // The third header word gives the nested element's byte length and
                                // is consumed even when the field is skipped.
                                int elementLength = Endian.fromSwappedArray(b, i);
                                i += 4;
                                if (length == 0) {
                                    continue nextField; // nothing serialized, keep the current value
                                }
                                // A new instance of the declared field type is filled, so the
                                // field's runtime class is exactly ft, never a subclass.
                                ProtocolElement pe = (ProtocolElement)ft.newInstance();
                                try {
                                    pe.deserialize(b, arrayOffset, elementLength);
                                } catch (DeserializationException e) {
                                    throw new DeserializationException(getClass().getName() + ": nested exception: " + e.getMessage());
                                }
                                f.set(this, pe);
                            } else {
                                errorMessage = "cannot deserialize "
                                    + "field \"" + f.getName() + "\" of type " + ft;
                            }
                        }
                    }

                    // Errors set in any branch throw here with the cursor position, which by then
                    // points past the header words already read for this field.
                    if (errorMessage != null) {
                        throw new DeserializationException(this, f, i, errorMessage);
                    }
                }

                return;
            } catch (IllegalAccessException iae) {
                // Reflection and instantiation failures keep the field and cursor in the report.
                throw new DeserializationException(this, f, i, iae.toString());
            } catch (InstantiationException ie) {
                throw new DeserializationException(this, f, i, ie.toString());
            } catch (DeserializationException de) {
                // Exceptions already built above, including those carrying bounds details, pass
                // through unchanged instead of being wrapped by the generic handler below.
                throw de;
            } catch (Exception e) {
                // Any other exception, such as an index error from new String(b, ...), is reported
                // with only its text.
                throw new DeserializationException(this, e.toString());
            }
    }

    /**
     * n of 0 gives an empty string; a negative n throws from the StringBuffer constructor.
     */
    private static String spaces(int n) {
        StringBuffer sb = new StringBuffer(n);
        for (int i = 0; i < n; i++)
            sb.append(' ');
        return sb.toString();
    }

    public String toString() {
        // Uses the fixed two-space indent set in the static initializer.
        return describe(indent);
    }

    /**
     * Lists this element's public serializable fields one per line, padded so every '=' lines up.
     * Arrays appear as count@[items], and nested elements appear through their own toString.
     */
    private String describe(String indentString) {
        Class type = getClass();
        StringBuffer sbIndent = new StringBuffer(512);
        sbIndent.append(type.getName()).append(" {").append(lineSeparator);
        // The widest public field name sets the column for '='. Non-public entries are skipped
        // both here and in the output loop.
        int longestNameLength = 0;
        Field[] fa = getSerializableFields();
        for (int i = 0; i < fa.length; i++) {
            Field f = fa[i];
            final int modifiers = f.getModifiers();
            if (Modifier.isPublic(modifiers)) {
                int len = f.getName().length();
                if (longestNameLength < len)
                    longestNameLength = len;
            }
        }
        // An Event gets an extra leading eventSequence line from getSequenceNumber, and that name
        // also counts toward the alignment width.
        if (this instanceof Event) {
            Event event = (Event)this;
            String proxyName = "eventSequence";
            if (longestNameLength < proxyName.length())
                longestNameLength = proxyName.length();
            // Padding is width minus name length plus 1 blanks. With a width of 13,
            // "eventSequence" gets 1 blank and a field "id" gets 12, so both '=' signs fall in the
            // 15th column after the indent.
            sbIndent.append(indentString).append(proxyName)
                .append(spaces(longestNameLength - proxyName.length() + 1))
                .append("= ").append(event.getSequenceNumber());
            sbIndent.append(lineSeparator);
        }
        for (int i = 0; i < fa.length; i++) {
            Field f = fa[i];
            final int modifiers = f.getModifiers();
            if (Modifier.isPublic(modifiers)) { // ignore the rest
                sbIndent.append(indentString);
                String name = f.getName();
                sbIndent.append(name).append(spaces(longestNameLength - name.length() + 1))
                    .append("= ");

                Object arg;
                try {
                    // A field that cannot be read prints <NO ACCESS> with the exception text, and
                    // the loop moves on to the next field.
                    arg = f.get(this);
                } catch (IllegalAccessException iae) {
                    sbIndent.append("<NO ACCESS>" + iae).append(lineSeparator);
                    continue;
                }
                Class argType = f.getType();
                // A null array takes the scalar branch below and prints as null.
                if (arg != null && argType.isArray()) {
                    Class componentType = argType.getComponentType();
                    int n;
                    if (componentType.equals(byte.class)) {
                        byte[] ba = (byte[])arg;
                        n = ba.length;
                        // The format is the length, '@' and '[', then the items, so a 2-byte array
                        // starts with "2@[".
                        sbIndent.append(n).append("@" + '[');
                        if (n != 0) {
                            for (int j = 0; j < ba.length; j++) {
                                    // The mask after the shift removes sign extension: byte 0xFF
                                    // (-1) shifted right by 4 is still -1, and & 0x0F gives 15,
                                    // printed as F.
                                    int h = (int)(ba[j] >> 4) & 0x0F;
                                    int l = (int)(ba[j]) & 0x0F;
                                    sbIndent.append(hex[h]).append(hex[l]).append(',');
                            }

                            sbIndent.append(lineSeparator);
                        }
                    } else if (componentType.equals(int.class)) {
                        int[] ia = (int[])arg;
                        n = ia.length;
                        sbIndent.append(n).append("@" + '[');
                        if (n != 0) {
                            for (int j = 0; j < ia.length; j++)
                                sbIndent.append(ia[j]).append(',');

                            sbIndent.append(lineSeparator);
                        }
                    } else if (componentType.equals(boolean.class)) {
                        boolean[] ba = (boolean[])arg;
                        n = ba.length;
                        sbIndent.append(n).append("@" + '[');
                        if (n != 0) {
                            for (int j = 0; j < ba.length; j++)
                                sbIndent.append(ba[j]).append(',');

                            sbIndent.append(lineSeparator);
                        }
                    } else if (componentType.equals(clientCallHandleClass != null?
                        clientCallHandleClass : (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))) {
                        // Call handles print one per line with a trailing comma; unlike byte, int
                        // and boolean arrays, a line break is written even for an empty array.
                        Object[] array = (Object[])arg;
                        n = array.length;
                        sbIndent.append(n).append("@" + '[');
                        if (array != null) {
                            sbIndent.append(lineSeparator);
                            for (int j = 0; j < n; j++) {
                                if (array[j] != null && indentString != null)
                                    sbIndent.append(
                                        ((ClientCallHandle)array[j]).toString());
                                else
                                    sbIndent.append(array[j]);
                                sbIndent.append(',').append(lineSeparator);
                            }
                        }
                    } else if (componentType.equals(unicodeStringClass != null?
                        unicodeStringClass : (unicodeStringClass = loadClass("com.cisco.cti.protocol.UnicodeString")))) {
                        Object[] array = (Object[])arg;
                        n = array.length;
                        sbIndent.append(n).append("@" + '[');
                        if (array != null && n != 0) {
                            for (int j = 0; j < n; j++) {
                                sbIndent.append(array[j]);
                            }

                            sbIndent.append(lineSeparator);
                        }
                    } else {
                        // Any other object array, including arrays of nested elements, prints each
                        // entry's toString on its own line.
                        Object[] array = (Object[])arg;
                        n = array.length;
                        sbIndent.append(n).append("@" + '[');
                        if (array != null) {
                            if (((protocolElementClass != null?
                                protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                                .isAssignableFrom(argType.getComponentType()))) {
                            }

                            sbIndent.append(lineSeparator);
                            for (int j = 0; j < n; j++) {
                                if (array[j] != null && indentString != null)
                                    sbIndent.append(array[j].toString());
                                else
                                    sbIndent.append(array[j]);
                                sbIndent.append(',').append(lineSeparator);
                            }
                        }
                    }
                    // An empty primitive array closes as 0@[], while an empty object array already
                    // has a line break, giving 0@[ and then ] on the next line. Otherwise the
                    // comma just before the final separator becomes ']', so 2@[0A,FF, becomes
                    // 2@[0A,FF].
                    if (n == 0)
                        sbIndent.append(']').append(lineSeparator);
                    else
                        // replace the trailing comma
                        sbIndent.setCharAt(sbIndent.length() - (lineSeparatorLength + 1), ']');
                } else {
                    // Nested elements print through their own toString, which always indents by
                    // the fixed two spaces, so deeper levels are not indented further.
                    if (arg != null && (protocolElementClass != null?
                        protocolElementClass : (protocolElementClass = loadClass("com.cisco.cti.protocol.ProtocolElement")))
                        .isAssignableFrom(argType)) {
                        sbIndent.append(arg.toString());
                    } else if (arg != null && argType.equals(clientCallHandleClass != null?
                        clientCallHandleClass : (clientCallHandleClass = loadClass("com.cisco.cti.protocol.ClientCallHandle")))) {
                        sbIndent.append(((ClientCallHandle)arg).toString());
                    } else {
                        // Everything else, including null and primitives boxed by f.get, is
                        // appended through String.valueOf.
                        sbIndent.append(arg);
                    }
                    sbIndent.append(lineSeparator);
                }
            }
        }

        // The closing brace carries the indent too, so a nested element's brace lines up with its
        // parent's field names.
        sbIndent.append(indentString).append("}");
        return sbIndent.toString();
    }

    /**
     * Resolves a class name with Class.forName, which also initializes the class the first time it
     * loads.
     */
    private static Class loadClass(String className) {
        Class c = null;

        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // A missing class becomes an unchecked NoClassDefFoundError with the original
            // exception as its cause, so the many lazy cache lookups need no checked-exception
            // handling.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }

        return c;
    }
}
