package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;

/**
 * An attribute list that MOs build themselves, for instance to create child MOs.
 */
public class AttrListImpl extends AttrList {

    public AttrListImpl() {
        super();
    }

    /**
     * The expected number of attributes is only a hint.
     */
    public AttrListImpl(int expectedSize) {
        super();
    }
}
