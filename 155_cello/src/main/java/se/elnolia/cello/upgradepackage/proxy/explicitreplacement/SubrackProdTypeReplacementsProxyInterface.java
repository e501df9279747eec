/*
 * Declares the three subrack product type replacement queries: paired old/new containers, plus
 * flat old-type and new-type product number listings, implemented by
 * SubrackProdTypeReplacementsProxy.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface SubrackProdTypeReplacementsProxyInterface
{
	public Collection getSubrackProdTypeReplacements();

	public ProductNumbersAndRevisions getProductNumberAndRevisionOfOldSubrackProdTypes();

	public ProductNumbersAndRevisions getProductNumberAndRevisionOfNewSubrackProdTypes();
}
