/*
 * Single shared factory through which the MO framework creates and recovers Mtp3bSr managed
 * objects, handing both jobs to Mtp3bSrMoImpl. registerFactory records it in MoFactoryMgr under
 * Mtp3bSrMo.TYPE.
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

public class Mtp3bSrMoFactory implements MoFactory {

	private static Mtp3bSrMoFactory instance = null;

	/**
	 * Synchronized so that concurrent first calls still create only one factory.
	 */
	public static synchronized Mtp3bSrMoFactory instance() {
		if (instance == null) {
			instance = new Mtp3bSrMoFactory();
		}
		return instance;
	}

	private Mtp3bSrMoFactory() {

	}

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String displayName, ManagedObject initiator, Coordinator coordinator)
			throws MoAccessException {
		// The initiator argument is not passed on to create.
		return Mtp3bSrMoImpl
				.create(parent, attrList, displayName, coordinator);
	}

	@Override
	public ManagedObject recoverMo(MoData recoverData)
			throws MoNameAlreadyTakenException {
		// Recovery rebuilds the object from stored MoData through the constructor, with no
		// coordinator.
		return new Mtp3bSrMoImpl(recoverData);
	}

	public String getMoTypeName() {
		return Mtp3bSrMo.TYPE;
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
