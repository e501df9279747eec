/*
 * Provides one shared factory for Mtp2ProfileItu managed objects, whose type name doubles as its
 * key in MoFactoryMgr. New objects come from Mtp2ProfileItuMoImpl.create with the caller's parent,
 * attributes, name, requestor and transaction coordinator; recovered ones come from constructing
 * Mtp2ProfileItuMoImpl on a MoData.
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

public class Mtp2ProfileItuMoFactory implements MoFactory {
	
	/**
	 * Instance of factory object
	 */
	private static Mtp2ProfileItuMoFactory instance = null;

	/**
	 * @return Retrieve instance of factory object
	 */
	public static synchronized Mtp2ProfileItuMoFactory instance() {
		if (instance == null) {
			instance = new Mtp2ProfileItuMoFactory();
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
		return Mtp2ProfileItuMoImpl.create(parent, attrListData, moName,
				requestor, coordinator);

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		// No coordinator is involved here, unlike createMo; MoNameAlreadyTakenException is
		// declared so that exception from the constructor reaches the caller.
		return new Mtp2ProfileItuMoImpl(moData);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getMoTypeName() {
		return "Mtp2ProfileItu";
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void registerFactory() {
		// Uses getMoTypeName rather than a second literal, so the registered key and the reported
		// type name cannot drift apart.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * inhibit creation of multiple instances of factory using constructor
	 */
	private Mtp2ProfileItuMoFactory() {
	}
	
	
	
}
