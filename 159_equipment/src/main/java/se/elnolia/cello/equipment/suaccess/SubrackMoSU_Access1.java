/*
 * Lets software upgrade read a Subrack's administrative and operational product number and
 * revision and its switch module number, point it at a SubrackProdType and ask it to update its
 * SubrackProdType info, each call under the Coordinator passed in and failing with
 * MoAccessException.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.Subrack;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Subrack MO attributes that software upgrade reads and sets.
 */
public interface SubrackMoSU_Access1 extends Subrack {

    public String getAdministrativeProductNumber(Coordinator context) throws MoAccessException;

    public String getAdministrativeProductRevision(Coordinator context) throws MoAccessException;

    public String getOperationalProductNumber(Coordinator transactionContext) throws MoAccessException;

    public String getOperationalProductRevision(Coordinator transactionContext) throws MoAccessException;

    public int getSwitchModuleNumber(Coordinator transactionContext) throws MoAccessException;

    public void setSubrackProdTypeForSwUpgrade(SubrackProdTypeMoSU_Access subrackProdTypeRef, Coordinator context) throws MoAccessException;

    public void updateSubrackProdTypeInfoSU(Coordinator context) throws MoAccessException;
}
