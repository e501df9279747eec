package se.elnolia.crbs.omf.mao.commonmo.metadata;

import java.lang.reflect.Array;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;

/**
 * The data type of an MO attribute and its default value as the MOM writes it: a number, true or
 * false, a text, the name of a member of one of the MOM's enums, a struct's integer members
 * ("name=value name=value"), or (a sequence, default "") an empty array. The types are integer,
 * long, boolean, string, moRef, struct, an enum's name, and the sequences moRefSequence,
 * structSequence, integerSequence, booleanSequence and stringSequence. An enum's value is the value
 * of one of its members.
 */
public class AttributeData {

    private static final String SEQUENCE = "Sequence";

    private final String type;

    private final String defaultValue;

    /** The members of the type's enum, by name; null for a type that is no enum. */
    private final Map members;

    public AttributeData(final String type, final String defaultValue, final Map members) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.members = members;
    }

    /**
     * @return the default value in the type the attribute takes; null when the MOM gives none.
     */
    public Object getDefaultValue(final MoMetaDataFinder moMetaDataFinder) {
        if (defaultValue == null) {
            return null;
        } else if ("integer".equals(type)) {
            return Integer.valueOf(defaultValue);
        } else if ("long".equals(type)) {
            return Long.valueOf(defaultValue);
        } else if ("boolean".equals(type)) {
            return Boolean.valueOf(defaultValue);
        } else if ("string".equals(type)) {
            return defaultValue;
        } else if (type.endsWith(SEQUENCE)) {
            return Array.newInstance(javaClass(type.substring(0, type.length() - SEQUENCE.length())), 0);
        } else if ("struct".equals(type)) {
            final String[] members = defaultValue.split(" ");
            final String[] names = new String[members.length];
            final Object[] values = new Object[members.length];
            for (int i = 0; i < members.length; i++) {
                names[i] = members[i].substring(0, members[i].indexOf('='));
                values[i] = Integer.valueOf(members[i].substring(members[i].indexOf('=') + 1));
            }
            return new StructImpl(names, values);
        }
        return moMetaDataFinder.getEnumValue(type, defaultValue);
    }

    /**
     * @return the value in the form the attribute takes: as given, or for a sequence its elements
     *         in an array of the type's element class (the Object[] that an empty sequence
     *         arrives as gives e.g. a Struct[]); null, no value, fits every type.
     * @throws IllegalArgumentException
     *             when the value is not of the attribute's type.
     * @throws ValueOutOfRangeException
     *             when the value is no member of the attribute's enum.
     */
    public Object toType(final Object value) throws ValueOutOfRangeException {
        if (value == null) {
            return null;
        }
        if (!type.endsWith(SEQUENCE)) {
            if (!javaClass(type).isInstance(value)) {
                throw new IllegalArgumentException(value + " is no " + type);
            }
            if (members != null && !members.containsValue(value)) {
                throw new ValueOutOfRangeException(value + " is no member of " + type);
            }
            return value;
        }
        final Class elementClass = javaClass(type.substring(0, type.length() - SEQUENCE.length()));
        if (!(value instanceof Object[])) {
            throw new IllegalArgumentException(value + " is no " + type);
        }
        final Object[] elements = (Object[]) value;
        final Object[] typed = (Object[]) Array.newInstance(elementClass, elements.length);
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null && !elementClass.isInstance(elements[i])) {
                throw new IllegalArgumentException(elements[i] + " is no element of " + type);
            }
            typed[i] = elements[i];
        }
        return typed;
    }

    /**
     * The class of a value of the type; an enum's values are integers.
     */
    private static Class javaClass(final String type) {
        if ("long".equals(type)) {
            return Long.class;
        } else if ("boolean".equals(type)) {
            return Boolean.class;
        } else if ("string".equals(type)) {
            return String.class;
        } else if ("moRef".equals(type)) {
            return ManagedObject.class;
        } else if ("struct".equals(type)) {
            return Struct.class;
        }
        return Integer.class;
    }
}
