package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * The value of one MO attribute (or action parameter) as the MO tools show and edit it.
 */
public interface TypeValue {

    /**
     * The attribute's name.
     */
    String getName();

    /**
     * The value, or null when none is set.
     */
    NameValue getNameValue();

    /**
     * The value as text.
     */
    String getValueAsString();

    /**
     * Sets the value from its text and returns the text.
     */
    String setValue(String aNewValue);

    /**
     * Whether the value was changed here.
     */
    boolean isUpdated();

    /**
     * Whether a value is set.
     */
    boolean isValueDefined();

    /**
     * The attribute's type as the MOM names it.
     */
    String getMomXmlType();

    /**
     * The node's configuration service, which creates new values.
     */
    CmService getCmServices();
}
