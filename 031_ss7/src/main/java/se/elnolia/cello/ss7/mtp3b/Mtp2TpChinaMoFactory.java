/*
 * Gives one factory for Mtp2TpChina managed objects. instance() lazily builds it,
 * registerFactory() hands it to MoFactoryMgr keyed by getMoTypeName(), and createMo and recoverMo
 * produce Mtp2TpChinaMoImpl objects, the first through its static create with a transaction
 * coordinator, the second through its constructor from a MoData.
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

public class Mtp2TpChinaMoFactory implements MoFactory {
	
	/**
	 * Instance of factory object
	 */
	private static Mtp2TpChinaMoFactory instance = null;

	/**
	 * @return Retrieve instance of factory object
	 */
	public static synchronized Mtp2TpChinaMoFactory instance() {
		// Tested only inside the synchronized method, so the first caller builds the factory and
		// every later caller gets that same object.
		if (instance == null) {
			instance = new Mtp2TpChinaMoFactory();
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
		return Mtp2TpChinaMoImpl.create(parent, attrListData, moName,
				requestor, coordinator);

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new Mtp2TpChinaMoImpl(moData);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getMoTypeName() {
		return "Mtp2TpChina";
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
	private Mtp2TpChinaMoFactory() {
	}
	
	
	
}
