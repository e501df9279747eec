/*
 * Declares the operations offered on SwAllocation managed objects and their links to Repertoire
 * objects. They read allocations by name, by repertoire or all at once, and list referenced or
 * connected repertoires, slots and slot-list contents. They also create an allocation, add
 * repertoires, and rewire connections from a table of repertoires and an UpgradeReplacement array.
 * Several methods receive a transaction Coordinator. createSwAllocation throws MoAccessException,
 * and every other method throws SwAllocationMO_HandlerException.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;

public abstract interface SwAllocationMO_HandlerInterface {

	public abstract void addRepertoires(SwAllocationMoSU_Access swA,
			Collection repertoiresToConnect, Coordinator coor)
			throws SwAllocationMO_HandlerException;

	public abstract void clearAllRepertoiresReferencedBySwAllocations()
			throws SwAllocationMO_HandlerException;

	public abstract void connectSwAllocationMOsToRepertoireMOs(
			Hashtable repMoB, UpgradeReplacement[] urArray,
			Vector swAllocationsToAlterConnections)
			throws SwAllocationMO_HandlerException;

	public abstract Collection getConnectedRepertoireNames(Coordinator coor)
			throws SwAllocationMO_HandlerException;

	/**
	 * Unlike every other method here, this one reports failure as the framework's
	 * MoAccessException rather than SwAllocationMO_HandlerException, so callers need a separate
	 * catch for it.
	 */
	public abstract SwAllocationMoSU_Access createSwAllocation(
			String swAllocName, String repertoireName, Coordinator coor)
			throws MoAccessException;

	public abstract Collection getRepertoiresMosConnectedToSwAllocation(
			SwAllocationMoSU_Access swA)
			throws SwAllocationMO_HandlerException;

	public abstract Collection getRepertoiresReferencedBySwAllocation(
			SwAllocationMoSU_Access swA)
			throws SwAllocationMO_HandlerException;

	public abstract Hashtable getAllRepertoiresReferencedBySwAllocations()
			throws SwAllocationMO_HandlerException;

	public abstract SwAllocationMoSU_Access[] getAllSwAllocationMos()
			throws SwAllocationMO_HandlerException;

	public abstract Collection getConnectedRepertoires(Coordinator coor)
			throws SwAllocationMO_HandlerException;

	/**
	 * Overloaded with the next method, which also takes a Vector of slots; both return a raw
	 * Vector whose element type is left to the implementation.
	 */
	public abstract Vector getConnectedSlots(Coordinator coor)
			throws SwAllocationMO_HandlerException;

	public abstract Vector getConnectedSlots(Vector slots, Coordinator coor)
			throws SwAllocationMO_HandlerException;

	public abstract Collection getContentsOfAllSlotLists()
			throws SwAllocationMO_HandlerException;

	public abstract Collection getRepertoiresToBeConnected(
			SwAllocationMoSU_Access swA, Collection repertoiresToConnect,
			Collection repertoireNamesToReplace)
			throws SwAllocationMO_HandlerException;

	public abstract SwAllocationMoSU_Access getSwAllocationMo(
			String swAllocationName)
			throws SwAllocationMO_HandlerException;

	public abstract SwAllocationMoSU_Access[] getSwAllocationMos(
			RepertoireMoSU_Access aRepertoireMO, Coordinator coor)
			throws SwAllocationMO_HandlerException;
}
