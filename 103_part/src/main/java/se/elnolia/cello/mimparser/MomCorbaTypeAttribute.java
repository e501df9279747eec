package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type of an attribute whose values are of a CORBA type (string, wstring, long, longlong,
 * float, boolean, or a compound type such as sequence, struct or moRef), with its allowed ranges.
 */
public class MomCorbaTypeAttribute extends MomEntity {

    private final List<MomRange> myRanges = new ArrayList<MomRange>();

    MomCorbaTypeAttribute(String anXmlType) {
        super(anXmlType);
    }

    /**
     * The type as the MOM names it, e.g. "long".
     */
    public String getXmlType() {
        return getName();
    }

    public Iterator<MomRange> getRanges() {
        return myRanges.iterator();
    }

    void addRange(MomRange aRange) {
        myRanges.add(aRange);
    }

    @Override
    void appendDetails(StringBuilder aText) {
        appendLine(aText, "Type", getXmlType());
        if (!myRanges.isEmpty()) {
            appendLine(aText, "Range", myRanges.toString().replace("[", "").replace("]", ""));
        }
    }
}
