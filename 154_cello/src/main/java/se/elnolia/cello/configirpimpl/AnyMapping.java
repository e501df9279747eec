/*
 * Converts Java values to CORBA anys and back, recursing into struct members and object-array
 * elements. object2any picks a mapping through an ordered chain of instanceof tests. any2object
 * first switches on the TypeCode kind for the basic types, then compares the TypeCode with each
 * helper's sequence or MORef type. The private helpers copy arrays between primitive and boxed
 * forms and turn MOs and MORefs into each other; on both sides oid 0 stands for no MO.
 */
package se.elnolia.cello.configirpimpl;

import java.lang.reflect.Array;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BooleanSeqHelper;
import org.omg.CORBA.FloatSeqHelper;
import org.omg.CORBA.LongLongSeqHelper;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

import BasicConfig.MORef;
import BasicConfig.MORefHelper;
import BasicConfig.MORefSeqHelper;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.support.corba.CelloOrb;

/**
 * Maps MO attribute, parameter and return values to CORBA anys and back. Numbers, booleans and
 * strings map to the IDL basic types; an MO to an MORef (oid = MO id) and null to the null MORef
 * (oid 0); a struct to a NameValue sequence; String[] and int/Integer arrays to string and long
 * sequences, boolean, float and long arrays to boolean, float and long long sequences, MO arrays
 * to an MORef sequence and other arrays to a sequence of anys. Back, long and boolean sequences
 * give int[] and boolean[], the forms the MOs read.
 */
public class AnyMapping {

    /**
     * Only static methods are offered, so no instances are made.
     */
    private AnyMapping() {
    }

    /**
     * Each call creates a fresh any from the node's ORB. The order of the tests matters: String[],
     * Integer[] and ManagedObject[] are also Object[], so they must come before the generic
     * Object[] branch, which would otherwise send them as sequences of anys.
     */
    public static Any object2any(Object value) {
        Any any = CelloOrb.instance().create_any();
        // Null goes out as the same oid-0 reference that toMORef gives for a null MO, so
        // any2object turns it back into null through toMo.
        if (value == null) {
            MORefHelper.insert(any, new MORef(0, null, ""));
        } else if (value instanceof Integer) {
            any.insert_long(((Integer) value).intValue());
        } else if (value instanceof Long) {
            any.insert_longlong(((Long) value).longValue());
        } else if (value instanceof Short) {
            any.insert_short(((Short) value).shortValue());
        } else if (value instanceof Byte) {
            any.insert_octet(((Byte) value).byteValue());
        } else if (value instanceof Boolean) {
            any.insert_boolean(((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            any.insert_float(((Float) value).floatValue());
        } else if (value instanceof Double) {
            any.insert_double(((Double) value).doubleValue());
        } else if (value instanceof String) {
            any.insert_string((String) value);
        } else if (value instanceof ManagedObject) {
            MORefHelper.insert(any, toMORef((ManagedObject) value));
        } else if (value instanceof Struct) {
            Struct struct = (Struct) value;
            Object[] values;
            // A struct that cannot give its values is reported as IllegalArgumentException, the
            // exception this class's callers catch for values that cannot be mapped.
            try {
                values = struct.getValues();
            } catch (MoAccessException e) {
                throw new IllegalArgumentException(e.toString());
            }
            NameValue[] elements = new NameValue[values.length];
            // Each member value is mapped recursively and paired with the name at the same index,
            // so getNames and getValues must be index-aligned and at least as long as the values.
            for (int i = 0; i < elements.length; i++) {
                elements[i] = new NameValue(struct.getNames()[i], object2any(values[i]));
            }
            NameValueSeqHelper.insert(any, elements);
        } else if (value instanceof String[]) {
            StringSeqHelper.insert(any, (String[]) value);
        } else if (value instanceof int[] || value instanceof Integer[]) {
            // Boxed arrays are unboxed through primitive: Integer[]{1, 2} goes out as the long
            // sequence {1, 2}. A null element makes Array.set throw IllegalArgumentException.
            LongSeqHelper.insert(any, (int[]) primitive(value, int.class));
        } else if (value instanceof boolean[] || value instanceof Boolean[]) {
            BooleanSeqHelper.insert(any, (boolean[]) primitive(value, boolean.class));
        } else if (value instanceof float[] || value instanceof Float[]) {
            FloatSeqHelper.insert(any, (float[]) primitive(value, float.class));
        } else if (value instanceof long[] || value instanceof Long[]) {
            LongLongSeqHelper.insert(any, (long[]) primitive(value, long.class));
        } else if (value instanceof ManagedObject[]) {
            ManagedObject[] mos = (ManagedObject[]) value;
            MORef[] refs = new MORef[mos.length];
            for (int i = 0; i < refs.length; i++) {
                refs[i] = toMORef(mos[i]);
            }
            MORefSeqHelper.insert(any, refs);
        } else if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            Any[] anys = new Any[values.length];
            for (int i = 0; i < anys.length; i++) {
                anys[i] = object2any(values[i]);
            }
            AnySeqHelper.insert(any, anys);
        } else {
            // Any class not tested above, such as Character, ends here.
            throw new IllegalArgumentException("No CORBA mapping of " + value.getClass().getName());
        }
        return any;
    }

    public static Object any2object(Any any) {
        // Basic kinds are settled by the switch. Structs and sequences have kinds outside it, so
        // they break out of the switch and are told apart by comparing the whole TypeCode with
        // each helper's type, first match wins.
        TypeCode type = any.type();
        switch (type.kind().value()) {
        case TCKind._tk_long:
            return new Integer(any.extract_long());
        case TCKind._tk_longlong:
            return new Long(any.extract_longlong());
        case TCKind._tk_short:
            return new Short(any.extract_short());
        case TCKind._tk_octet:
            return new Byte(any.extract_octet());
        case TCKind._tk_boolean:
            return Boolean.valueOf(any.extract_boolean());
        case TCKind._tk_float:
            return new Float(any.extract_float());
        case TCKind._tk_double:
            return new Double(any.extract_double());
        case TCKind._tk_string:
            return any.extract_string();
        // An empty any reads as null; the null MORef also reads as null, but only through toMo
        // further down.
        case TCKind._tk_null:
        case TCKind._tk_void:
            return null;
        default:
            break;
        }
        if (type.equivalent(MORefHelper.type())) {
            return toMo(MORefHelper.extract(any));
        }
        if (type.equivalent(NameValueSeqHelper.type())) {
            NameValue[] elements = NameValueSeqHelper.extract(any);
            String[] names = new String[elements.length];
            Object[] values = new Object[elements.length];
            for (int i = 0; i < elements.length; i++) {
                names[i] = elements[i].name;
                values[i] = any2object(elements[i].value);
            }
            return new StructImpl(names, values);
        }
        if (type.equivalent(StringSeqHelper.type())) {
            return StringSeqHelper.extract(any);
        }
        if (type.equivalent(LongSeqHelper.type())) {
            return LongSeqHelper.extract(any);
        }
        if (type.equivalent(BooleanSeqHelper.type())) {
            return BooleanSeqHelper.extract(any);
        }
        if (type.equivalent(FloatSeqHelper.type())) {
            // Float and long long sequences are boxed, so {1.5f} becomes Float[]{1.5f}; a float[]
            // or long[] sent out by object2any therefore comes back as Float[] or Long[].
            return boxed(FloatSeqHelper.extract(any), Float.class);
        }
        if (type.equivalent(LongLongSeqHelper.type())) {
            return boxed(LongLongSeqHelper.extract(any), Long.class);
        }
        if (type.equivalent(MORefSeqHelper.type())) {
            // The result keeps the sequence's length, and each reference toMo cannot resolve
            // leaves a null slot.
            MORef[] refs = MORefSeqHelper.extract(any);
            ManagedObject[] mos = new ManagedObject[refs.length];
            for (int i = 0; i < mos.length; i++) {
                mos[i] = toMo(refs[i]);
            }
            return mos;
        }
        if (type.equivalent(AnySeqHelper.type())) {
            Any[] anys = AnySeqHelper.extract(any);
            Object[] values = new Object[anys.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = any2object(anys[i]);
            }
            // Elements of one class come back as an array of that class, e.g. Struct[].
            if (values.length > 0 && values[0] != null) {
                // The first element's class sets the array type, with every Struct taken as Struct
                // so StructImpl elements yield Struct[]. Two long anys give Integer[]; a long
                // followed by a string fails the copy, and the Object[] is returned instead.
                Class elementClass = values[0] instanceof Struct ? Struct.class : values[0].getClass();
                Object[] typed = (Object[]) Array.newInstance(elementClass, values.length);
                try {
                    // arraycopy checks each element against the new array's component type and
                    // throws ArrayStoreException at the first mismatch; the partly filled typed
                    // array is then dropped.
                    System.arraycopy(values, 0, typed, 0, values.length);
                    return typed;
                } catch (ArrayStoreException e) {
                    // Mixed element classes
                }
            }
            // An empty sequence, or one whose first element is null, stays Object[].
            return values;
        }
        throw new IllegalArgumentException("No Java mapping of " + type.kind().value());
    }

    /** An array of primitives of the given type with the elements of a boxed or primitive array. */
    private static Object primitive(Object array, Class type) {
        // Array.set unwraps each boxed element into its primitive slot, and a primitive source
        // array is copied element by element as well.
        Object result = Array.newInstance(type, Array.getLength(array));
        for (int i = 0; i < Array.getLength(array); i++) {
            Array.set(result, i, Array.get(array, i));
        }
        return result;
    }

    /**
     * Array.get wraps each primitive, so long[]{5} becomes Long[]{5L}.
     */
    private static Object[] boxed(Object array, Class type) {
        Object[] result = (Object[]) Array.newInstance(type, Array.getLength(array));
        for (int i = 0; i < result.length; i++) {
            result[i] = Array.get(array, i);
        }
        return result;
    }

    private static MORef toMORef(ManagedObject mo) {
        // The MO's id becomes the oid and its type the last field; a null MO gives the same oid-0
        // reference that object2any sends for null.
        return mo == null ? new MORef(0, null, "") : new MORef(mo.getId(), null, mo.getType());
    }

    /** The null MORef and references to MOs that are gone give null. */
    private static ManagedObject toMo(MORef ref) {
        // oid 0 is tested first, so the repository is never asked for it.
        return ref.oid == 0 ? null : MoRepository.instance().lookup(ref.oid);
    }
}
