package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * The plain value of an attribute: its name, its value as the node gave it, and the configuration
 * service. The type decorators give it the rules of its MOM type.
 */
public class TypeValueImpl implements StringTypeValue {

    private final String myName;
    private final String myMomXmlType;
    private final CmService myCmService;
    private NameValue myNameValue;
    private boolean myIsUpdated = false;

    public TypeValueImpl(String aName, String aMomXmlType, NameValue aNameValue, CmService aCmService) {
        myName = aName;
        myMomXmlType = aMomXmlType;
        myNameValue = aNameValue;
        myCmService = aCmService;
    }

    public String getName() {
        return myName;
    }

    public NameValue getNameValue() {
        return myNameValue;
    }

    public String getValueAsString() {
        return myNameValue == null ? "<null>" : myNameValue.valueToString();
    }

    /**
     * Stores the text as the value.
     */
    public String setValue(String aNewValue) {
        if (myNameValue == null) {
            myNameValue = myCmService.getNameValueFactory().create(myName, aNewValue);
        } else {
            myNameValue.setStringValue(aNewValue);
        }
        myIsUpdated = true;
        return aNewValue;
    }

    public boolean isUpdated() {
        return myIsUpdated;
    }

    public boolean isValueDefined() {
        return myNameValue != null;
    }

    public String getMomXmlType() {
        return myMomXmlType;
    }

    /**
     * A value without a MOM type has no limits.
     */
    public String getMinAsStringValue() {
        return "";
    }

    public CmService getCmServices() {
        return myCmService;
    }
}
