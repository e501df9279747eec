package se.elnolia.cello.nex.viewservices.model;

import java.util.List;

/**
 * An MO search of a view element: the MO class, the filter conditions joined by their operators
 * (e.g. "administrativeState == 1 AND userLabel != x"), the search depth (-1 all levels) and the
 * attributes that the conditions test; optionally the LDN below which to search.
 */
public class Query {

    private final String myMoClass;
    private final String mySearchString;
    private final int mySearchLevel;
    private final List<String> myAttributes;
    private String mySearchRoot = null;

    public Query(String moClass, String searchString, int searchLevel, List<String> attributes) {
        myMoClass = moClass;
        mySearchString = searchString;
        mySearchLevel = searchLevel;
        myAttributes = attributes;
    }

    public String getMoClass() {
        return myMoClass;
    }

    public String getSearchString() {
        return mySearchString;
    }

    public int getSearchLevel() {
        return mySearchLevel;
    }

    public List<String> getAttributes() {
        return myAttributes;
    }

    public String getSearchRoot() {
        return mySearchRoot;
    }

    public void setSearchRoot(String aSearchRoot) {
        mySearchRoot = aSearchRoot;
    }
}
