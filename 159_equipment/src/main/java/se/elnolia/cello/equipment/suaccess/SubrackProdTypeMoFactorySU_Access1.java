/*
 * Gives software upgrade two SubrackProdType factory calls: creating the MO under a parent inside
 * a transaction, and a check of a product number and revision that takes no transaction and,
 * returning nothing, can refuse a pair only by throwing.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SubrackProdType MO factory operations that software upgrade uses.
 */
public interface SubrackProdTypeMoFactorySU_Access1 {

    public ManagedObject createMoAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity,
            Coordinator aCoordinator) throws MoAccessException;

    public void verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)
            throws MoAccessException;
}
