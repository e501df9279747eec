package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.mimparser.MomCorbaTypeAttribute;

/**
 * The value of an attribute of a CORBA type, with the allowed range of its MOM type.
 */
public interface CorbaTypeValue extends StringTypeValue {

    MomCorbaTypeAttribute getMomCorbaTypeAttribute();

    /**
     * The largest allowed value, or "" when the type has no range.
     */
    String getMaxAsStringValue();
}
