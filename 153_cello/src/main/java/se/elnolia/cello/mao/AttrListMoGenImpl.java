package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;

/**
 * An attribute list of the given names and values, as the generated MO code builds them.
 */
public class AttrListMoGenImpl extends AttrList {

    public AttrListMoGenImpl(String[] names, Object[] values) {
        super(names, values);
    }
}
