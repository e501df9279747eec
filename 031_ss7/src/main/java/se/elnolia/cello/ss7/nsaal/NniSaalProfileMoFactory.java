/*
 * Builds NniSaalProfile managed objects for the framework through one shared factory instance.
 * createMo hands a new object request to NniSaalProfileMoImpl.create, and recoverMo rebuilds an
 * object from stored MoData. registerFactory files the instance with MoFactoryMgr under the name
 * from getMoTypeName.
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
 * Factory class for NniSaalProfileMo
 */
public class NniSaalProfileMoFactory implements MoFactory {

	/**
	 * Stays null until the first call to instance().
	 */
	private static NniSaalProfileMoFactory instance = null;

	/**
	 * Synchronized so that two threads making the first call together still produce a single
	 * factory.
	 */
	public static synchronized NniSaalProfileMoFactory instance() {
		if (instance == null) {
			instance = new NniSaalProfileMoFactory();
		}
		return instance;
	}

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject reference, Coordinator coordinator)
			throws MoAccessException {
		return NniSaalProfileMoImpl.create(parent, attrList, name, reference,
				coordinator);
	}

	@Override
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new NniSaalProfileMoImpl(data);
	}

	/**
	 * The same string is the key passed to MoFactoryMgr in registerFactory, so it must match the
	 * name the manager is asked for.
	 */
	public String getMoTypeName() {
		return "NniSaalProfile";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Private so that instance() is the only way to get a factory.
	 */
	private NniSaalProfileMoFactory() {
	}
}
