/*
 * Declares the three queries that split RPU additions into modify, copy-from-one and copy-from-two
 * groups, each returning a Collection.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;

public interface RPU_AdditionsProxyInterface {
	
	public Collection getRPUsToBeModified() throws DocumentObjectProxyException;

	public Collection getRPUsToBeCopiedFromOneRPU() throws DocumentObjectProxyException;
	public Collection getRPUsToBeCopiedFromTwoRPUs() throws DocumentObjectProxyException;
}
