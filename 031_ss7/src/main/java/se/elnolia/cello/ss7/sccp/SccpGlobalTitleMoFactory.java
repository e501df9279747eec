/*
 * Creates and recovers SccpGlobalTitle managed objects for the framework through one lazily built
 * shared instance.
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

/**
 * Factory class for the SccpGlobalTitle MO.
 */
public class SccpGlobalTitleMoFactory implements MoFactory {

	/**
	 * Built on the first call to instance() and reused afterwards.
	 */
	private static SccpGlobalTitleMoFactory instance = null;

	/**
	 * @return the singleton instance of the MO factory
	 */
	public static synchronized SccpGlobalTitleMoFactory instance() {
		// The method is synchronized, so concurrent first calls all receive the same object.
		if (instance == null) {
			instance = new SccpGlobalTitleMoFactory();
		}
		return instance;
	}

	// Hidden constructor (for Singleton pattern)
	private SccpGlobalTitleMoFactory() {
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.AttrList, java.lang.String, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String LDN, ManagedObject siMo,
			Coordinator coord) throws MoAccessException {
		// Creation is delegated to the static create method, with every argument passed through
		// unchanged, siMo included.
		return SccpGlobalTitleMoImpl.create(parent, attributes, LDN, siMo, coord);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
	 */
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		// Recovery builds the object directly from the stored MoData.
		return new SccpGlobalTitleMoImpl(moData);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
	 */
	public String getMoTypeName() {
		// This type name is also the key under which registerFactory registers the factory.
		return "SccpGlobalTitle";
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
	 */
	public void registerFactory() {
		// Registers this instance with the framework's factory manager under the name from
		// getMoTypeName, so lookup and type name stay in step.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
