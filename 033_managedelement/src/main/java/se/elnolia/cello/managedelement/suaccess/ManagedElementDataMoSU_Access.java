package se.elnolia.cello.managedelement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * What software upgrade may read and change on ManagedElementData: auto configuration is turned
 * off during an upgrade and on again after it.
 */
public interface ManagedElementDataMoSU_Access extends ManagedObject, SU_Access {

	public boolean getAutoConfigurationAllowedForSU(Coordinator transaction) throws MoAccessException;

	public void setAutoConfigurationAllowedWithoutCreatingCV(boolean newValue, Coordinator transaction) throws MoAccessException;
}
