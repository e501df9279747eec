package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;

/**
 * What a view file says about one element of the view (an MO, folder, relation or containment).
 */
public interface ViewElementDataI {

    /**
     * The view file's node of the element.
     */
    Object getNode();

    /**
     * The MO searches of an MO element, or null for other elements.
     */
    Collection<Query> getQueries();
}
