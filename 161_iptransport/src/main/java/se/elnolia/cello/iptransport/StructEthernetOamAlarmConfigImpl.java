/*
 * Converts the four-flag alarm-trigger struct between three shapes: the Struct value map, the
 * StructParameter and ArrayParameter form whose members are SignedIntParameters with prefixed
 * names, and the StructAttribute form of BooleanAttributes. toStructParameter and
 * toStructAttribute walk ELEMENT_NAMES, so their output follows that order and fails on any name
 * they have no branch for. toStruct instead walks the members the parameter actually carries and
 * strips the prefix toStructParameter added. The array helpers apply the single-struct conversions
 * element by element. On the way out a null struct is replaced by the shared default struct and a
 * null member becomes false.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.StructEthernetOamAlarmConfig;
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
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Holds only static helpers; the lazily built default struct is the one piece of shared state.
 */
public class StructEthernetOamAlarmConfigImpl extends StructEthernetOamAlarmConfig {

    /**
     * Built on first use by getDefaultStruct; the same instance is then handed to every conversion
     * that receives a null struct.
     */
    private static Struct defaultStruct = null;

    /**
     * synchronized so two threads making the first call cannot both see null and build separate
     * instances; every later call returns the cached one.
     */
    private static synchronized Struct getDefaultStruct() {
        if (defaultStruct == null) {
            // Built from the same ELEMENT_NAMES that the conversion loops walk, so every name they
            // look up has an entry here.
            defaultStruct =
                    new StructImpl(StructEthernetOamAlarmConfig.ELEMENT_NAMES,
                            StructEthernetOamAlarmConfig.ELEMENT_DEFAULTVALUES);
        }
        return defaultStruct;
    }

    /**
     * Rebuilds a Struct from a parameter tree, keeping members in the order the parameter holds
     * them. Each member must be a SignedIntParameter whose boolean reading becomes a Boolean
     * value. A member whose stripped name matches none of the four branches keeps its name but
     * gets a null value.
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

            // Example: a parameter named cfg holding cfg_rdiAlarmTrigger gives skipFirstCodeLen 4,
            // so substring(4) yields rdiAlarmTrigger. A member name shorter than the prefix makes
            // substring throw.
            memberNameArray[i] = memberArray[i].getName().substring(skipFirstCodeLen);
            boolean v1;

            // The four branches differ only in the name; a member of another Parameter type fails
            // the cast with ClassCastException.
            if (memberNameArray[i].equals("rdiAlarmTrigger")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("remoteAlarmTrigger")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("errorAlarmTrigger")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }
            else if (memberNameArray[i].equals("xConAlarmTrigger")) {

                v1 = ((SignedIntParameter) memberArray[i]).getBoolean();
                memberValueArray[i] = new Boolean(v1);

            }

        }

        return new StructImpl(memberNameArray, memberValueArray);

    }

    /**
     * Each element must itself be a StructParameter, and its own name supplies the prefix to
     * strip. That name is attrName + "Element" when the array came from toArrayParameter.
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
     * Produces one SignedIntParameter per ELEMENT_NAMES entry, named attrName + "_" + member. For
     * example, attrName cfg gives cfg_xConAlarmTrigger, which toStruct later strips back. moName
     * is used only to label the exceptions.
     */
    public static StructParameter toStructParameter(Struct struct, String moName,
            String attrName) throws MoAccessException {
        StructParameter parameter = new StructParameter(attrName);

        // A null struct is not an error: every member then comes from the shared default struct.
        if (struct == null) {
            struct = StructEthernetOamAlarmConfigImpl.getDefaultStruct();
        }

        SignedIntParameter parameterBuffer = null;

        String memberName = null;
        Object memberValue = null;

        boolean v1;

        String[] nameArray = StructEthernetOamAlarmConfig.ELEMENT_NAMES;

        for (int i = 0; i < nameArray.length; i++) {
            memberName = nameArray[i];

            memberValue = struct.getValue(memberName);

            if (memberName.equals("rdiAlarmTrigger")) {

                // An absent member maps to false rather than failing. A non-Boolean value ends the
                // whole conversion with WrongAttributeTypeException, and the members already added
                // are dropped with the local parameter.
                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("rdiAlarmTrigger", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "rdiAlarmTrigger", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("remoteAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("remoteAlarmTrigger", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "remoteAlarmTrigger", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("errorAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("errorAlarmTrigger", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "errorAlarmTrigger", v1

                        );
                parameter.add(parameterBuffer);

            }
            else if (memberName.equals("xConAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("xConAlarmTrigger", moName);
                }

                parameterBuffer =
                        new SignedIntParameter(attrName + "_"
                                + "xConAlarmTrigger", v1

                        );
                parameter.add(parameterBuffer);

            }
            else {
                // Reached only if ELEMENT_NAMES lists a name this chain does not handle, so adding
                // a member to the model means adding a branch here and in toStructAttribute.
                throw new NoSuchAttributeException(memberName, "EthernetOamAlarmConfig");
            }

        }

        return parameter;

    }

    public static ArrayParameter toArrayParameter(Struct[] array, String moName, String attrName,
            int limit) throws MoAccessException {

        // A length equal to limit is accepted. One more, for example 5 elements with limit 4,
        // throws before any element is converted.
        if (array.length > limit) {
            throw new ConfigurationMismatchException(attrName, moName);

        }

        ArrayParameter arrayParameter = new ArrayParameter(attrName);
        for (int i = 0; i < array.length; i++) {

            // Elements are named attrName + "Element", so their members end up as, for example,
            // cfgElement_rdiAlarmTrigger. A null element is converted from the default struct.
            arrayParameter.add(toStructParameter(array[i], moName, attrName + "Element"));

        }
        return arrayParameter;
    }

    /**
     * Follows the same member walk and the same null and type rules as toStructParameter. Here
     * members become BooleanAttributes under their bare names, each carrying the isFixedConfig
     * flag of the enclosing StructAttribute.
     */
    public static StructAttribute toStructAttribute(Struct struct, boolean isFixedConfig,
            String moName) throws MoAccessException {
        StructAttribute result =
                new StructAttribute("EthernetOamAlarmConfig", isFixedConfig);

        if (struct == null) {
            struct = StructEthernetOamAlarmConfigImpl.getDefaultStruct();
        }

        BooleanAttribute attributeBuffer = null;

        String memberName = null;
        Object memberValue = null;

        boolean v1;

        String[] nameArray = StructEthernetOamAlarmConfig.ELEMENT_NAMES;

        for (int i = 0; i < nameArray.length; i++) {
            memberName = nameArray[i];

            memberValue = struct.getValue(memberName);

            if (memberName.equals("rdiAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("rdiAlarmTrigger", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("rdiAlarmTrigger",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("remoteAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("remoteAlarmTrigger", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("remoteAlarmTrigger",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("errorAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("errorAlarmTrigger", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("errorAlarmTrigger",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else if (memberName.equals("xConAlarmTrigger")) {

                if (memberValue == null) {

                    v1 = false;

                }
                else if (memberValue instanceof Boolean) {

                    v1 = ((Boolean) memberValue).booleanValue();

                }
                else {
                    throw new WrongAttributeTypeException("xConAlarmTrigger", moName);
                }

                attributeBuffer =
                        new BooleanAttribute("xConAlarmTrigger",
                                isFixedConfig, v1

                        );
                result.addElement(attributeBuffer);

            }
            else {
                throw new NoSuchAttributeException(memberName, "EthernetOamAlarmConfig");
            }

        }

        return result;

    }

}
