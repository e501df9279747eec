/*
 * Builds Mtp2ProfileChina managed objects through a single factory object. Callers fetch it with
 * instance(), and registerFactory() enters it with MoFactoryMgr under "Mtp2ProfileChina". createMo
 * produces new objects and recoverMo rebuilt ones, both by deferring to Mtp2ProfileChinaMoImpl.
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

public class Mtp2ProfileChinaMoFactory implements MoFactory {

	/**
	 * Instance of factory object
	 */
	private static Mtp2ProfileChinaMoFactory instance = null;

	/**
	 * @return Retrieve instance of factory object
	 */
	public static synchronized Mtp2ProfileChinaMoFactory instance() {
		// The check runs inside the synchronized method, so two threads arriving first cannot each
		// build a factory.
		if (instance == null) {
			instance = new Mtp2ProfileChinaMoFactory();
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
		// All five arguments pass through unchanged; a MoAccessException from create is not caught
		// here.
		return Mtp2ProfileChinaMoImpl.create(parent, attrListData, moName,
				requestor, coordinator);

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new Mtp2ProfileChinaMoImpl(moData);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getMoTypeName() {
		return "Mtp2ProfileChina";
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
	private Mtp2ProfileChinaMoFactory() {
	}

}
