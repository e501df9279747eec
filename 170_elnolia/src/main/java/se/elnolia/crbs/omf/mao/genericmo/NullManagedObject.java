/*
 * Stands in for an MO reference that points nowhere and holds no state, so any instance serves as
 * well as another. Each query answers with an empty string, -1, null, false or an empty iterator,
 * and each change to its tree or flags does nothing. Each attribute, action or delete call throws
 * MoNotFoundException, so callers can treat an empty reference like any MO and get a not-found
 * error where a real one would act.
 */
package se.elnolia.crbs.omf.mao.genericmo;

import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;

/**
 * The value of an empty MO reference: no MO. Its LDN is empty, its FRO type and id are -1, and
 * it has neither attributes nor children.
 */
public class NullManagedObject implements ManagedObject, FroInfoProvider {

    /**
     * One value serves as MO id, FRO id and FRO type; it lies below 1, the first id a
     * GenericMaoFactory hands out.
     */
    private static final int NO_FRO = -1;

    public String getType() {
        return "";
    }

    public String getNamingAttributeValue() {
        return "";
    }

    public String getRelativeDistinguishedName() {
        return "";
    }

    public String getLocalDistinguishedName() {
        return "";
    }

    public String getFullDistinguishedName() {
        return "";
    }

    public String getNamePrefix() {
        return "";
    }

    public int getId() {
        return NO_FRO;
    }

    public ManagedObject getParent() {
        return null;
    }

    public void setParent(final ManagedObject parent) {
    }

    public MoIterator getChildren() {
        // A new empty Vector on each call, so iteration yields no child and no iterator state is
        // shared between callers.
        return new MoIteratorImpl(new Vector());
    }

    public void addChild(final ManagedObject child) {
    }

    public void removeChild(final ManagedObject child) {
    }

    public boolean isRoot() {
        // Not a root even though its parent is null.
        return false;
    }

    public boolean isResolved() {
        return false;
    }

    public boolean isRemoved() {
        return false;
    }

    public void setRemoved(final boolean removed) {
    }

    public boolean isCreated() {
        return false;
    }

    public void setCreated(final boolean created) {
    }

    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException {
        throw new MoNotFoundException(name);
    }

    public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {
        // The exception names the first requested attribute, or an empty string when the array is
        // empty; a null array throws NullPointerException first.
        throw new MoNotFoundException(names.length == 0 ? "" : names[0]);
    }

    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        throw new MoNotFoundException(name);
    }

    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        throw new MoNotFoundException(names.length == 0 ? "" : names[0]);
    }

    public Object action(final String actionName, final Object[] parameters, final Coordinator coordinator)
            throws MoAccessException {
        throw new MoNotFoundException(actionName);
    }

    public void delete(final Coordinator coordinator) throws MoAccessException {
        // A delete names no attribute, so the exception carries an empty string.
        throw new MoNotFoundException("");
    }

    public int getFroId(final Coordinator coordinator) {
        return NO_FRO;
    }

    public int getFroType(final Coordinator coordinator) {
        return NO_FRO;
    }
}
