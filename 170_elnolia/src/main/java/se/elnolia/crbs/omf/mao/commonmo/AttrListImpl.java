package se.elnolia.crbs.omf.mao.commonmo;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * The attribute list that the OMF MAOs receive and build: an attribute added under a name that is
 * already in the list replaces the earlier value.
 */
public class AttrListImpl extends AttrList {

    private final MoRepositoryWrapper moRepositoryWrapper;

    public AttrListImpl(final MoRepositoryWrapper moRepositoryWrapper) {
        this.moRepositoryWrapper = moRepositoryWrapper;
    }

    public void addAttribute(final String name, final Object value) {
        final int index = indexOf(name);
        if (index >= 0) {
            removeElementAt(index);
        }
        addElement(name, value);
    }
}
