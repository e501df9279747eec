/*
 * Lets software upgrade read a SubrackProdType's product number and revision, compare them with a
 * given pair, set attributes, and reserve or release it for a resource MO, each under the
 * Coordinator passed in.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.SubrackProdType;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SubrackProdType MO attributes that software upgrade reads, sets and reserves.
 */
public interface SubrackProdTypeMoSU_Access1 extends SubrackProdType {

    /**
     * A mismatch comes back as false rather than as an exception.
     */
    public boolean matchSubrackProdTypeMo(String prodNo, String prodRev, Coordinator c) throws MoAccessException;

    public void reserve(ManagedObject aResource, Coordinator aCoordinator) throws MoAccessException;

    public void release(ManagedObject aResource, Coordinator aCoordinator) throws MoAccessException;

    public void setAttributesForUpgrade(AttrList anAttrList, Coordinator aCoordinator) throws MoAccessException;

    public String getProductNumber(Coordinator aCoordinator) throws MoAccessException;

    public String getProductRevision(Coordinator aCoordinator) throws MoAccessException;
}
