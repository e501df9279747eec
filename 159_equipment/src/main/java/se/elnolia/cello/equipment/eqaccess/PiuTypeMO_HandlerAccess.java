package se.elnolia.cello.equipment.eqaccess;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Access of the equipment MOs to the software upgrade handler of the PiuType MOs.
 */
public interface PiuTypeMO_HandlerAccess {

	/**
	 * Throws if the product number and revision are not allowed for a PiuType MO.
	 */
	public void verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)
			throws MoAccessException;
}
