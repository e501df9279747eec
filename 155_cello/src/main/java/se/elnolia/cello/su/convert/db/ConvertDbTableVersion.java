/*
 * Typed int-valued constants for the converter temp-table versions: -1 means no table was found,
 * and 0 to 2 match the three table names.
 */
package se.elnolia.cello.su.convert.db;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class ConvertDbTableVersion
    extends EnumInt {

    public static final ConvertDbTableVersion VERSION_UNKNOWN = new ConvertDbTableVersion(-1);
    public static final ConvertDbTableVersion VERSION_0 = new ConvertDbTableVersion(0);
    public static final ConvertDbTableVersion VERSION_1 = new ConvertDbTableVersion(1);
    public static final ConvertDbTableVersion VERSION_2 = new ConvertDbTableVersion(2);

    protected ConvertDbTableVersion(int anIntValue) {
        super(anIntValue);
    }

    /**
     * An overload, not an override of equals(Object); it compares by getValue() through EnumInt,
     * and a null argument throws NullPointerException.
     */
    public boolean equals(ConvertDbTableVersion aConvertDbTableVersion) {
        return super.equals(aConvertDbTableVersion.getValue());
    }

}
