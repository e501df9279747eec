/*
 * Singleton MoFactory for "SccpApRemote". createMo hands new objects to SccpApRemoteMoImpl.create,
 * and recoverMo rebuilds them from stored MoData. registerFactory enters the factory in
 * MoFactoryMgr under the type name from getMoTypeName.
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

public class SccpApRemoteMoFactory implements MoFactory {
	/**
	 * Created lazily on the first instance() call.
	 */
	private static SccpApRemoteMoFactory instance = null;

	/**
	 * Synchronized, so concurrent first calls still produce a single factory.
	 */
	public static synchronized SccpApRemoteMoFactory instance() {
		if (SccpApRemoteMoFactory.instance == null) {
			SccpApRemoteMoFactory.instance = new SccpApRemoteMoFactory();
		}

		return SccpApRemoteMoFactory.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject,
	 * se.elnolia.cello.moframework.AttrList, java.lang.String,
	 * se.elnolia.cello.moframework.ManagedObject,
	 * se.elnolia.cello.transaction.Coordinator)
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrs,
			String moId, ManagedObject client, Coordinator coord)
			throws MoAccessException {
		return SccpApRemoteMoImpl.create(parent, attrs, moId, client, coord);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new SccpApRemoteMoImpl(moData);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.moframework.MoFactory#getMoTypeName()
	 */
	public String getMoTypeName() {
		return "SccpApRemote";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.moframework.MoFactory#registerFactory()
	 */
	public void registerFactory() {
		// Registers under the same name that getMoTypeName returns, so that name is the key used
		// to reach this factory.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Private, so instance() is the only way to obtain the factory.
	 */
	private SccpApRemoteMoFactory() {
	}
}
