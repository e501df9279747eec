/*
 * Each AttrList overload looks up the attribute, removes it with take and hands its value to the
 * matching Object overload. That overload checks the value's class with check, wraps it in the
 * parameter type and appends it to the caller's list, returning that same list so calls can be
 * chained. Because the AttrList is consumed, whatever is left in it after a run of calls was not
 * taken by any of them.
 */
package se.elnolia.cello.mao;

import java.util.ArrayList;

import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Adds MO attribute values, checked for type, to the parameters sent to an FRO: integers and
 * booleans as signed ints, longs as unsigned ints and strings as strings. The AttrList forms take
 * the attribute out of the list and add nothing if it is absent.
 */
public class MaoFroAttributeValidator {

    public static ArrayList checkAndAddInteger(String name, AttrList list, String moType,
            ArrayList parameters) throws MoAccessException {
        // A missing name returns the list unchanged. Otherwise the name is looked up again in
        // take, so the list must not change between the two lookups.
        return list.indexOf(name) < 0 ? parameters : checkAndAddInteger(name, take(name, list),
                moType, parameters);
    }

    public static ArrayList checkAndAddInteger(String name, Object value, String moType,
            ArrayList parameters) throws MoAccessException {
        // Class.isInstance is false for null, so a null attribute value throws
        // WrongAttributeTypeException here rather than a NullPointerException at the cast.
        parameters.add(new SignedIntParameter(name, ((Integer) check(name, value, Integer.class,
                moType)).intValue()));
        return parameters;
    }

    public static ArrayList checkAndAddLong(String name, AttrList list, String moType,
            ArrayList parameters) throws MoAccessException {
        return list.indexOf(name) < 0 ? parameters : checkAndAddLong(name, take(name, list),
                moType, parameters);
    }

    public static ArrayList checkAndAddLong(String name, Object value, String moType,
            ArrayList parameters) throws MoAccessException {
        // Only the type is checked here. The long's range is not checked before it becomes an
        // UnsignedIntParameter.
        parameters.add(new UnsignedIntParameter(name, ((Long) check(name, value, Long.class,
                moType)).longValue()));
        return parameters;
    }

    public static ArrayList checkAndAddBoolean(String name, AttrList list, String moType,
            ArrayList parameters) throws MoAccessException {
        return list.indexOf(name) < 0 ? parameters : checkAndAddBoolean(name, take(name, list),
                moType, parameters);
    }

    public static ArrayList checkAndAddBoolean(String name, Object value, String moType,
            ArrayList parameters) throws MoAccessException {
        parameters.add(new SignedIntParameter(name, MaoFroTypeConverter.boolean2int(((Boolean)
                check(name, value, Boolean.class, moType)).booleanValue())));
        return parameters;
    }

    public static ArrayList checkAndAddString(String name, AttrList list, String moType,
            ArrayList parameters) throws MoAccessException {
        return list.indexOf(name) < 0 ? parameters : checkAndAddString(name, take(name, list),
                moType, parameters);
    }

    public static ArrayList checkAndAddString(String name, Object value, String moType,
            ArrayList parameters) throws MoAccessException {
        parameters.add(new StringParameter(name, (String) check(name, value, String.class,
                moType)));
        return parameters;
    }

    /**
     * The value is read before removeElementAt. After removal, a later call for the same name on
     * this list adds a parameter only if the list held that name more than once.
     */
    private static Object take(String name, AttrList list) throws MoAccessException {
        int index = list.indexOf(name);
        Object value = list.getValue(index);
        list.removeElementAt(index);
        return value;
    }

    private static Object check(String name, Object value, Class type, String moType)
            throws WrongAttributeTypeException {
        // isInstance also accepts subclasses of the expected type. The exception names the
        // attribute and the MO type.
        if (!type.isInstance(value)) {
            throw new WrongAttributeTypeException(name, moType);
        }
        return value;
    }
}
