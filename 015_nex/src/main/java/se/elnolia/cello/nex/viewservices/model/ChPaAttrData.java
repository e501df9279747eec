package se.elnolia.cello.nex.viewservices.model;

/**
 * A childAttribute or parentAttribute of a view element: the attribute (one of the two is set),
 * the MO class that has it and the search depth (-1 all levels).
 */
public class ChPaAttrData {

    private final String myParentAttribute;
    private final String myChildAttribute;
    private final String myMoClass;
    private final int myScope;

    public ChPaAttrData(String parentAttribute, String childAttribute, String moClass, int scope) {
        myParentAttribute = parentAttribute;
        myChildAttribute = childAttribute;
        myMoClass = moClass;
        myScope = scope;
    }

    public String getParentAttribute() {
        return myParentAttribute;
    }

    public String getChildAttribute() {
        return myChildAttribute;
    }

    public String getMoClass() {
        return myMoClass;
    }

    public int getScope() {
        return myScope;
    }
}
