package se.elnolia.cello.mimparser;

/**
 * A member of an enum of the MOM: its symbol (the name) and its value.
 */
public class MomEnumMember extends MomEntity {

    private final Integer myValue;

    MomEnumMember(String aName, Integer aValue) {
        super(aName);
        myValue = aValue;
    }

    public Integer getValue() {
        return myValue;
    }
}
