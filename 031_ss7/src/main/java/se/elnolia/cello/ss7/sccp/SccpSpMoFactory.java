/*
 * Builds SccpSp managed objects for the framework. A single factory instance registers itself
 * under the type name, and creation and recovery each hand off to SccpSpMoImpl.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SccpSpMoFactory implements MoFactory {

	private static SccpSpMoFactory instance = null;

	/**
	 * Synchronized lazy creation ensures that at most one factory exists even when several threads
	 * call this at the same time.
	 */
	public static synchronized SccpSpMoFactory instance() {
		if (instance == null) {
			instance = new SccpSpMoFactory();
			return instance;
		}

		return instance;
	}
	
	/**
	 * Creation of a new SccpSpMo.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String childRelationName, ManagedObject referenceMo,
			Coordinator coordinator) throws MoAccessException {
		return SccpSpMoImpl.create(parent, attrList, childRelationName,
				referenceMo, coordinator);
	}
	/**
	 * Recreation of a SccpSpMo.
	 */
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		// Rebuilds an object from stored MoData after a restart.
		return new SccpSpMoImpl(data);

	}
	/**
	 * Get Type of MO.
	 */
	public String getMoTypeName() {
		return "SccpSp";
	}
	/**
	 * Register Factory.
	 */
	public void registerFactory() {
		// The type name returned by getMoTypeName is used as the registration key.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	private SccpSpMoFactory() {

	}
}
