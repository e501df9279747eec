package se.elnolia.cello.mimparser;

/**
 * The type of an attribute whose values are members of an enum of the MOM.
 */
public class MomEnumRef extends MomEntity {

    private MomEnum myEnum = null;

    MomEnumRef(String anEnumName) {
        super(anEnumName);
    }

    /**
     * The enum referred to, or null when the MOM has no enum of that name.
     */
    public MomEnum getEnum() {
        return myEnum;
    }

    void setEnum(MomEnum anEnum) {
        myEnum = anEnum;
    }

    @Override
    void appendDetails(StringBuilder aText) {
        appendLine(aText, "Type", getName());
        if (myEnum != null) {
            myEnum.appendDetails(aText);
        }
    }
}
