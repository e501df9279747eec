package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class of the MOM: its attributes and actions, and the classes it may contain.
 */
public class MomClass extends MomEntity {

    private final Map<String, MomAttribute> myAttributes = new LinkedHashMap<String, MomAttribute>();
    private final List<MomAction> myActions = new ArrayList<MomAction>();
    private final List<MomClass> myContainmentChildren = new ArrayList<MomClass>();

    MomClass(String aName) {
        super(aName);
    }

    public Iterator<MomAttribute> getAttributes() {
        return myAttributes.values().iterator();
    }

    /**
     * The attribute of the given name, or null when the class has none.
     */
    public MomAttribute getAttribute(String aName) {
        return myAttributes.get(aName);
    }

    public Iterator<MomAction> getActions() {
        return myActions.iterator();
    }

    /**
     * The classes whose MOs may be created under an MO of this class.
     */
    public Iterator<MomClass> getContainmentChildren() {
        return myContainmentChildren.iterator();
    }

    void addAttribute(MomAttribute anAttribute) {
        myAttributes.put(anAttribute.getName(), anAttribute);
    }

    void addAction(MomAction anAction) {
        myActions.add(anAction);
    }

    void addContainmentChild(MomClass aChild) {
        if (!myContainmentChildren.contains(aChild)) {
            myContainmentChildren.add(aChild);
        }
    }
}
