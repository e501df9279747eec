/*
 * Declares the two views a load module replacement proxy offers: per-replacement containers, and
 * the new load modules' numbers and revisions.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface LoadModuleReplacementsProxyInterface {

	Vector getLoadModuleReplacements();

	ProductNumbersAndRevisions getProductNumberAndRevisionOfNewLMs();
}
