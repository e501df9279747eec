/*
 * Holds the single factory for Mtp2ProfileTtc managed objects: instance() creates it on first use,
 * registerFactory() records it in MoFactoryMgr under "Mtp2ProfileTtc", and createMo and recoverMo
 * each delegate straight to Mtp2ProfileTtcMoImpl without touching any state of their own.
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

public class Mtp2ProfileTtcMoFactory implements MoFactory {
	
	/**
	 * Instance of factory object
	 */
	private static Mtp2ProfileTtcMoFactory instance = null;

	/**
	 * @return Retrieve instance of factory object
	 */
	public static synchronized Mtp2ProfileTtcMoFactory instance() {
		// Only the first call constructs; the null test runs under the class lock, so one factory
		// exists.
		if (instance == null) {
			instance = new Mtp2ProfileTtcMoFactory();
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
		// Arguments reach create in the same order they arrive, and a MoAccessException from it
		// passes through uncaught.
		return Mtp2ProfileTtcMoImpl.create(parent, attrListData, moName,
				requestor, coordinator);

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new Mtp2ProfileTtcMoImpl(moData);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getMoTypeName() {
		// Changing this literal changes the key registerFactory uses with MoFactoryMgr.
		return "Mtp2ProfileTtc";
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * inhibit creation of multiple instances of factory using constructor
	 */
	private Mtp2ProfileTtcMoFactory() {
	}
	
	
	
}
