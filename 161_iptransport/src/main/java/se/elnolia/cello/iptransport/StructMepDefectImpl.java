/*
 * Converts the four-flag defect struct between the Struct value map, the StructParameter and
 * ArrayParameter form of prefixed SignedIntParameters, and the StructAttribute form of
 * BooleanAttributes. The outbound conversions walk ELEMENT_NAMES and are strict: the struct must
 * be non-null and every member present and Boolean, or an exception ends the conversion. toStruct
 * reads back whatever members the parameter carries, stripping the name prefix that
 * toStructParameter adds. The array helpers apply the single-struct conversions element by
 * element.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.StructMepDefect;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Only static helpers, and unlike the alarm-config converter there is no default struct to fall
 * back on.
 */
public class StructMepDefectImpl extends StructMepDefect {

    /**
     * Member order follows the parameter, not ELEMENT_NAMES. Each member must be a
     * SignedIntParameter, and a name outside the four branches keeps its entry with a null value.
     */
    public static Struct toStruct(StructParameter par) {

        int structSize = par.size();
        // member names are prefixed with the struct name and "_"
        int skipFirstCodeLen = par.getName().length() + 1;

        String[] memberNameArray = new String[structSize];
        Object[] memberValueArray = new Object[structSize];

        Parameter[] memberArray = new Parameter[structSize];
        for (int i = 0; i < structSize; i++) {
            memberArray[i] = par.get(i);

            // Example: a parent named defects (7 characters) gives skipFirstCodeLen 8, so
            // defects_errorCcmDefect becomes errorCcmDefect.
            memberNameArray[i] = memberArray[i].getName().substring(skipFirstCodeLen);
            boolean v1;

            // getBoolean supplies the flag; a member of another Parameter type fails the cast with
            // ClassCastException.
            if (memberNameArray[i].equals("rdiCcmDefect")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("remoteCcmDefect")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("errorCcmDefect")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("xConCcmDefect")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }

        }

        return new StructImpl(memberNameArray, memberValueArray);
    }

    /**
     * Each element's own name provides the prefix, so elements that toArrayParameter named
     * attrName + "Element" decode back to bare member names.
     */
    public static Struct[] toStructArray(ArrayParameter par) {
        int arraySize = par.size();
        Struct[] result = new Struct[arraySize];

        for (int i = 0; i < arraySize; i++) {
            result[i] = toStruct((StructParameter) par.get(i));

        }
        return result;

    }

    /**
     * Builds members in ELEMENT_NAMES order, each named attrName + "_" + member. struct must not
     * be null, because there is no default and getValue is called on it directly.
     */
    public static StructParameter toStructParameter(Struct struct, String moName,
            String attrName) throws MoAccessException {
        StructParameter parameter = new StructParameter(attrName);

        SignedIntParameter parameterBuffer = null;

        String memberName = null;
        Object memberValue = null;

        boolean v1 = false;

        String[] nameArray = StructMepDefect.ELEMENT_NAMES;

        for (int i = 0; i < nameArray.length; i++) {
            memberName = nameArray[i];

            // This value decides each branch: null throws ValueOutOfRangeException naming the
            // member, a Boolean is used, and anything else throws WrongAttributeTypeException.
            memberValue = struct.getValue(memberName);

            if (memberName.equals("rdiCcmDefect")) {

                // A missing member is an error here, not false. The exception aborts the whole
                // conversion and the partly filled parameter is dropped.
                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("rdiCcmDefect", moName);
                }

                // Example: attrName mep gives member mep_rdiCcmDefect, which toStruct strips back
                // to rdiCcmDefect.
                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "rdiCcmDefect", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("remoteCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("remoteCcmDefect", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "remoteCcmDefect", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("errorCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("errorCcmDefect", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "errorCcmDefect", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("xConCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("xConCcmDefect", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "xConCcmDefect", v1

                        );
                parameter.add(parameterBuffer);

            }
            else {
                // Reached only if ELEMENT_NAMES gains a name with no branch above, so a new member
                // needs a branch here and in toStructAttribute.
                throw new NoSuchAttributeException(memberName, "MepDefect");
            }

        }

        return parameter;
    }

    public static ArrayParameter toArrayParameter(Struct[] array, String moName, String attrName,
            int limit) throws MoAccessException {

        // limit is inclusive: 3 elements pass with limit 3, and 4 throw
        // ConfigurationMismatchException before any element is converted.
        if (array.length > limit) {
            throw new ConfigurationMismatchException(attrName, moName);

        }

        ArrayParameter arrayParameter = new ArrayParameter(attrName);
        for (int i = 0; i < array.length; i++) {

            // Every element gets the same name, attrName + "Element". A null element reaches
            // toStructParameter and fails there, since nothing substitutes a default.
            arrayParameter.add(toStructParameter(array[i], moName, attrName + "Element"));

        }
        return arrayParameter;
    }

    /**
     * Applies the same strict member rules as toStructParameter, but members become
     * BooleanAttributes under their bare names, each with the isFixedConfig flag of the enclosing
     * StructAttribute.
     */
    public static StructAttribute toStructAttribute(Struct struct, boolean isFixedConfig,
            String moName) throws MoAccessException {
        StructAttribute result =
                new StructAttribute("MepDefect", isFixedConfig);

        BooleanAttribute attributeBuffer = null;

        String memberName = null;
        Object memberValue = null;

        boolean v1 = false;

        String[] nameArray = StructMepDefect.ELEMENT_NAMES;

        for (int i = 0; i < nameArray.length; i++) {
            memberName = nameArray[i];

            memberValue = struct.getValue(memberName);

            if (memberName.equals("rdiCcmDefect")) {

                // As in toStructParameter, a missing member throws rather than defaulting to
                // false.
                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("rdiCcmDefect", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("rdiCcmDefect",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("remoteCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("remoteCcmDefect", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("remoteCcmDefect",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("errorCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("errorCcmDefect", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("errorCcmDefect",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("xConCcmDefect")) {

                if (memberValue == null) {
                    throw new ValueOutOfRangeException("Missing member " + memberName
                            + " in Struct + MepDefect", moName

                    );

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("xConCcmDefect", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("xConCcmDefect",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else {
                // Unhandled ELEMENT_NAMES entry; keep this chain in step with the one in
                // toStructParameter.
                throw new NoSuchAttributeException(memberName, "MepDefect");
            }

        }

        return result;
    }

}
