package se.elnolia.crbs.omf.mao.genericmo;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Setting, for the node itself, the attributes of an MO that an operator may not set: read-only
 * ones, without the set hooks, and restricted ones (settable only at create), through them.
 */
public interface SetProtectedAttributes {

    void setReadOnlyAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
            throws MoAccessException;

    void setReadOnlyAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator)
            throws MoAccessException;

    void setRestrictedAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
            throws MoAccessException;

    void setRestrictedAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator)
            throws MoAccessException;
}
