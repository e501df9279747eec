/*
 * Keeps one factory for Mtp2TpAnsi managed objects and plugs it into MoFactoryMgr under the name
 * "Mtp2TpAnsi". createMo forwards the parent, attribute list, name, requestor and coordinator to
 * Mtp2TpAnsiMoImpl.create, while recoverMo rebuilds an object from a MoData alone.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2TpAnsiMoFactory implements MoFactory {
	
	/**
	 * Instance of factory object
	 */
	private static Mtp2TpAnsiMoFactory instance = null;

	/**
	 * @return Retrieve instance of factory object
	 */
	public static synchronized Mtp2TpAnsiMoFactory instance() {
		// Guarded by the method's class-level lock, so racing first calls cannot leave two
		// factories.
		if (instance == null) {
			instance = new Mtp2TpAnsiMoFactory();
		}

		return instance;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrListData,
			String moName, ManagedObject requestor, Coordinator coordinator)
			throws MoAccessException {
		return Mtp2TpAnsiMoImpl.create(parent, attrListData, moName, requestor,
				coordinator);

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		// A new Mtp2TpAnsiMoImpl is built on every call; the factory does not track what it has
		// recovered.
		return new Mtp2TpAnsiMoImpl(moData);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getMoTypeName() {
		return "Mtp2TpAnsi";
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void registerFactory() {
		// Registers this same singleton, so later instance() calls return the registered object.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * inhibit creation of multiple instances of factory using constructor
	 */
	private Mtp2TpAnsiMoFactory() {
	}
	
	
	
}
