/*
 * Supplies NniSaalTp managed objects through a lazily created single factory. New objects are
 * built by NniSaalTPMoImpl.create, and recovered ones by the NniSaalTPMoImpl constructor from
 * MoData. registerFactory files the factory with MoFactoryMgr under "NniSaalTp".
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory class for NniSaalTPMo
 */
public class NniSaalTPMoFactory implements MoFactory {

	private static NniSaalTPMoFactory instance = null;

	/**
	 * Synchronized so that concurrent first calls create only one factory.
	 */
	public static synchronized NniSaalTPMoFactory instance() {
		if (instance == null) {
			instance = new NniSaalTPMoFactory();
		}
		return instance;
	}

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject reference, Coordinator coordinator)
			throws MoAccessException {

		return NniSaalTPMoImpl.create(parent, attrList, name, reference,
				coordinator);
	}

	@Override
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new NniSaalTPMoImpl(data);
	}

	public String getMoTypeName() {
		// Doubles as the registration key in registerFactory.
		return "NniSaalTp";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Private so that instances come only from instance().
	 */
	private NniSaalTPMoFactory() {
	}

}
