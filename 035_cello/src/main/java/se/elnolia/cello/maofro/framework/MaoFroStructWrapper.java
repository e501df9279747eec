/*
 * Converts in two directions, and each direction needs its own constructor: the three-argument one
 * sets up toParameter, the StructParameter one sets up toStruct. Calling the other method finds
 * its fields null and throws NullPointerException. The two conversions are not mirror images: a
 * Boolean member goes out as a SignedIntParameter of 1 or 0 and comes back as an Integer, not a
 * Boolean.
 */
package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Converts between an MO struct of Integer, Long, Boolean and String members and the struct
 * parameter an FRO takes: integers and booleans as signed ints, longs as unsigned ints.
 */
public class MaoFroStructWrapper {

    private Struct struct;

    private String name;

    private String[] memberOrder;

    private StructParameter parameter;

    /**
     * The members go to the parameter in the given order.
     */
    public MaoFroStructWrapper(Struct struct, String name, String[] memberOrder) {
        this.struct = struct;
        this.name = name;
        this.memberOrder = memberOrder;
    }

    public MaoFroStructWrapper(StructParameter parameter) {
        this.parameter = parameter;
    }

    public StructParameter toParameter() throws MoAccessException {
        // Each member becomes one child, in memberOrder; e.g. order {"a","b"} with a=TRUE and b=7L
        // gives SignedIntParameter a=1, then UnsignedIntParameter b=7.
        StructParameter result = new StructParameter(name);
        for (int i = 0; i < memberOrder.length; i++) {
            Object value = struct.getValue(memberOrder[i]);
            if (value instanceof Integer) {
                result.add(new SignedIntParameter(memberOrder[i], ((Integer) value).intValue()));
            } else if (value instanceof Long) {
                result.add(new UnsignedIntParameter(memberOrder[i], ((Long) value).longValue()));
            } else if (value instanceof Boolean) {
                result.add(new SignedIntParameter(memberOrder[i],
                        ((Boolean) value).booleanValue() ? 1 : 0));
            } else if (value instanceof String) {
                result.add(new StringParameter(memberOrder[i], (String) value));
            } else {
                // A null member value also ends up here, because instanceof is false for null, and
                // the message then shows "null".
                throw new IllegalParameterValueException("Member " + memberOrder[i] + " of "
                        + name + " has no FRO form: " + value);
            }
        }
        return result;
    }

    /**
     * Signed ints become Integer, unsigned ints Long, strings String.
     */
    public Struct toStruct() throws MoAccessException {
        // names and values share the index i, so StructImpl pairs each name with its value in the
        // parameter's order.
        String[] names = new String[parameter.size()];
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            Parameter member = parameter.get(i);
            names[i] = member.getName();
            if (member instanceof SignedIntParameter) {
                values[i] = Integer.valueOf(((SignedIntParameter) member).getValue());
            } else if (member instanceof UnsignedIntParameter) {
                values[i] = Long.valueOf(((UnsignedIntParameter) member).getValue());
            } else if (member instanceof StringParameter) {
                values[i] = ((StringParameter) member).getValue();
            } else {
                // Nested structs, arrays and signed int arrays have no MO form in this conversion.
                throw new IllegalParameterValueException("Member " + names[i] + " of "
                        + parameter.getName() + " has no MO form");
            }
        }
        return new StructImpl(names, values);
    }
}
