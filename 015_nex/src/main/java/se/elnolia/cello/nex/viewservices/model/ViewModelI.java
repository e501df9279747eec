package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;

/**
 * The model of a NEX view, read from its view file.
 */
public interface ViewModelI {

    /**
     * The MO attributes that the view shows as table columns.
     */
    Collection<String> getAttributeNames();
}
