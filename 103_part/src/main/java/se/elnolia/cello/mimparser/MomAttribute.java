package se.elnolia.cello.mimparser;

/**
 * An attribute of a MOM class.
 */
public class MomAttribute extends MomEntity {

    private MomEntity myType = null;
    private boolean myMandatory = false;
    private boolean myRestricted = false;
    private boolean myReadOnly = false;
    private String myDisturbances = null;
    private String myGroup = null;

    MomAttribute(String aName) {
        super(aName);
    }

    /**
     * The attribute's type: a MomEnumRef for an enum, else a MomCorbaTypeAttribute.
     */
    public MomEntity getType() {
        return myType;
    }

    /**
     * Whether a value must be given when the MO is created.
     */
    public boolean isMandatory() {
        return myMandatory;
    }

    /**
     * Whether the value can only be given when the MO is created.
     */
    public boolean isRestricted() {
        return myRestricted;
    }

    /**
     * Whether the node sets the value and the operator cannot.
     */
    public boolean isReadOnly() {
        return myReadOnly;
    }

    /**
     * What a change of the attribute disturbs on the node, or null.
     */
    public String getDisturbances() {
        return myDisturbances;
    }

    /**
     * The attribute group that the attribute is shown in, or null for an ordinary attribute.
     */
    public String getGroup() {
        return myGroup;
    }

    void setGroup(String aGroup) {
        myGroup = aGroup;
    }

    void setType(MomEntity aType) {
        myType = aType;
    }

    void setMandatory(boolean isMandatory) {
        myMandatory = isMandatory;
    }

    void setRestricted(boolean isRestricted) {
        myRestricted = isRestricted;
    }

    void setReadOnly(boolean isReadOnly) {
        myReadOnly = isReadOnly;
    }

    void setDisturbances(String aDisturbances) {
        myDisturbances = aDisturbances;
    }

    @Override
    void appendDetails(StringBuilder aText) {
        if (myType != null) {
            myType.appendDetails(aText);
        }
        appendLine(aText, "Mandatory", myMandatory ? "yes" : null);
        appendLine(aText, "Restricted", myRestricted ? "yes" : null);
        appendLine(aText, "Read only", myReadOnly ? "yes" : null);
        appendLine(aText, "Disturbances", myDisturbances);
    }
}
