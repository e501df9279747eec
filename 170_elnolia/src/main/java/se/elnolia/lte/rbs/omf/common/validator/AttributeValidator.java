package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;

/**
 * Interface for the classes responsible for validating attributes.
 *
 */
public interface AttributeValidator {

    /**
     * Validate the given value at Prepare state.
     *
     * @param activeMo
     *        The active ManagedObject
     * @param coord
     *        The coordinator to use when fetching attribute values.
     * @exception PrepareFailedException
     *        The new attribute value is not valid.
     */
    void validateAtPrepare(final ManagedObject activeMo, final Coordinator coord) throws PrepareFailedException;

    /**
     * Validate the given value at Create state.
     *
     * @param activeMo
     *        The active ManagedObject
     * @param val
     *        The new value to be validated.
     * @param createAttrList
     *        The create attribute list
     * @param coord
     *        The coordinator to use when fetching attribute values.
     *
     * @exception PrepareFailedException
     *      The new attribute value is not valid.
     */
    void validateAtCreate(final ManagedObject activeMo, final Object val, final AttrList createAttrList, final Coordinator coord) throws PrepareFailedException;

    void validateAtDelete(final ManagedObject activeMo, final Coordinator coord) throws PrepareFailedException;

    void handlePostSet(final ManagedObject activeMo, final String attributeName, final Object attributeVal) throws MoAccessException;
}
