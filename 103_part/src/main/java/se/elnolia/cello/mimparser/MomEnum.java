package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An enum of the MOM and its members, in the MOM's order.
 */
public class MomEnum extends MomEntity {

    /** The type name that attributes of an enum type have in the MOM. */
    static final String XML_TYPE = "enumRef";

    private final List<MomEnumMember> myMembers = new ArrayList<MomEnumMember>();

    MomEnum(String aName) {
        super(aName);
    }

    public Iterator<MomEnumMember> getMembers() {
        return myMembers.iterator();
    }

    void addMember(MomEnumMember aMember) {
        myMembers.add(aMember);
    }

    public String getXmlType() {
        return XML_TYPE;
    }

    @Override
    void appendDetails(StringBuilder aText) {
        StringBuilder members = new StringBuilder();
        for (MomEnumMember member : myMembers) {
            members.append(members.length() == 0 ? "" : ", ").append(member.getName()).append('=')
                    .append(member.getValue());
        }
        appendLine(aText, "Values", members);
    }
}
