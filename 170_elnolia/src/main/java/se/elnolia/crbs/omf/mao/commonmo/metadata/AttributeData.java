package se.elnolia.crbs.omf.mao.commonmo.metadata;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;

/**
 * The data type of an MO attribute and its default value as the MOM writes it: a number, true or
 * false, a text, the name of a member of one of the MOM's enums, or (moRefSequence, default "")
 * no MO references.
 */
public class AttributeData {

    private final String type;

    private final String defaultValue;

    public AttributeData(final String type, final String defaultValue) {
        this.type = type;
        this.defaultValue = defaultValue;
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
        } else if ("moRefSequence".equals(type)) {
            return new ManagedObject[0];
        }
        return moMetaDataFinder.getEnumValue(type, defaultValue);
    }
}
