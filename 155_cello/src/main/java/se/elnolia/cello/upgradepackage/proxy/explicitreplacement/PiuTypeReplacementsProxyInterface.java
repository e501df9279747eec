/*
 * Declares the three read operations on PIU type replacements: one grouped Vector, plus flat lists
 * of the new and of the old product numbers and revisions.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface PiuTypeReplacementsProxyInterface {
	
	public Vector getPiuTypeReplacements();
	/* Returns a Vector of type PiuTypeReplacementContainer */
	public ProductNumbersAndRevisions getProductNumberAndRevisionOfNewPiuTypes();
	public ProductNumbersAndRevisions getProductNumberAndRevisionOfOldPiuTypes();

}
