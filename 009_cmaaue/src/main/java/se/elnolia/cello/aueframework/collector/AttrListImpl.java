package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.moframework.AttrList;

/**
 * The attributes that a collector action gives an MO factory.
 */
public class AttrListImpl extends AttrList {

    public AttrListImpl() {
    }

    public AttrListImpl(int size) {
    }
}
