package se.elnolia.cello.nex.viewservices.model;

/**
 * A sub element of a view element and how it relates to it: 1 children, 2 parent, 3 reference,
 * 4 folder, 5 containment, 6 MO.
 */
public class Relation {

    private final int myRelation;
    private final ViewElementDataI myElementData;

    public Relation(int relation, ViewElementDataI elementData) {
        myRelation = relation;
        myElementData = elementData;
    }

    public int getRelation() {
        return myRelation;
    }

    public ViewElementDataI getElementData() {
        return myElementData;
    }
}
