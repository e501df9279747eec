package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Checks the attributes an MO is created or set with. Like the checks of {@link MoGenUtil}, which
 * it also offers, each checkAndGet method takes the attribute it returns out of the list, so that
 * {@link #checkOtherAttributes} finds the attributes the MO does not know.
 */
public class MoAttributeValidator extends MoGenUtil {

    /**
     * The attribute's value, or the default if it is optional and absent; a value given is checked
     * against the limits, the default is not (SccpPolicing's -1 marks a point code not given).
     */
    public static int checkAndGetIntegerAttribute(String attributeName, AttrList list,
            boolean mandatory, int defaultValue, int lowerLimit, int upperLimit, String moType)
            throws MoAccessException {
        Integer value = (Integer) checkAndGet(attributeName, list, mandatory, Integer.class,
                moType);
        if (value == null) {
            return defaultValue;
        }
        checkIntegerAttribute(attributeName, value.intValue(), lowerLimit, upperLimit, moType);
        return value.intValue();
    }

    /**
     * As above, where the value must lie within one of the ranges lowerLimits[i]..upperLimits[i].
     */
    public static int checkAndGetIntegerAttribute(String attributeName, AttrList list,
            boolean mandatory, int defaultValue, int[] lowerLimits, int[] upperLimits,
            String moType) throws MoAccessException {
        Integer value = (Integer) checkAndGet(attributeName, list, mandatory, Integer.class,
                moType);
        if (value == null) {
            return defaultValue;
        }
        int result = value.intValue();
        checkIntegerAttribute(attributeName, result, lowerLimits, upperLimits, moType);
        return result;
    }

    public static boolean checkAndGetBooleanAttribute(String attributeName, AttrList list,
            boolean mandatory, boolean defaultValue, String moType) throws MoAccessException {
        Boolean value = (Boolean) checkAndGet(attributeName, list, mandatory, Boolean.class,
                moType);
        return value == null ? defaultValue : value.booleanValue();
    }

    public static String checkAndGetStringAttribute(String attributeName, AttrList list,
            boolean mandatory, String defaultValue, String moType) throws MoAccessException {
        String value = (String) checkAndGet(attributeName, list, mandatory, String.class, moType);
        return value == null ? defaultValue : value;
    }

    /**
     * As {@link #checkAndGetStringAttribute}, with the length of the value checked, limits
     * included.
     */
    public static String checkAndGetStringAttributeWithLength(String attributeName, AttrList list,
            boolean mandatory, String defaultValue, String moType, int maxLength, int minLength)
            throws MoAccessException {
        String value = checkAndGetStringAttribute(attributeName, list, mandatory, defaultValue,
                moType);
        if (value != null) {
            checkStringWithLength(value, attributeName, maxLength, minLength, moType);
        }
        return value;
    }

    /**
     * The value of an attribute that must be given, of the expected class.
     */
    public static Object checkAndGetMandatoryAttribute(String attributeName, AttrList list,
            String moType, Class expectedType) throws MoAccessException {
        return checkAndGet(attributeName, list, true, expectedType, moType);
    }

    /**
     * Checks the length of a string, limits included; the MO type comes before the limits here.
     */
    public static void checkStringWithLength(String value, String attributeName, String moType,
            int maxLength, int minLength) throws MoAccessException {
        checkStringWithLength(value, attributeName, maxLength, minLength, moType);
    }

    /**
     * The struct, or null if it is optional and absent.
     */
    public static Struct checkAndGetStructAttribute(String attributeName, AttrList list,
            boolean mandatory, String moType) throws MoAccessException {
        return (Struct) checkAndGet(attributeName, list, mandatory, Struct.class, moType);
    }

    /**
     * The structs of a sequence attribute, whose length must lie within the limits; an optional
     * absent attribute gives an empty array.
     */
    public static Struct[] checkAndGetArrayOfStructs(String attributeName, AttrList list,
            boolean mandatory, int minLength, int maxLength, String moType)
            throws MoAccessException {
        Object[] value = (Object[]) checkAndGet(attributeName, list, mandatory, Object[].class,
                moType);
        if (value == null) {
            return new Struct[0];
        }
        if (value.length < minLength || value.length > maxLength) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        Struct[] structs = new Struct[value.length];
        for (int i = 0; i < value.length; i++) {
            if (!(value[i] instanceof Struct)) {
                throw new WrongAttributeTypeException(attributeName, moType);
            }
            structs[i] = (Struct) value[i];
        }
        return structs;
    }

    /**
     * Fails on the first attribute left in the list, which the MO does not have.
     */
    public static void checkOtherAttributes(AttrList list, String moType)
            throws NoSuchAttributeException {
        if (list.size() > 0) {
            throw new NoSuchAttributeException(list.getName(0), moType);
        }
    }

    private static Object checkAndGet(String attributeName, AttrList list, boolean mandatory,
            Class expectedType, String moType) throws MoAccessException {
        Object value = checkAndGetAttributeType(attributeName, list, expectedType, moType);
        if (value == null && mandatory) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        return value;
    }
}
