/*
 * Supplies Mtp3bSlItu managed objects to the framework through one shared factory. registerFactory
 * adds that instance to MoFactoryMgr under Mtp3bSlItuMo.TYPE, and it is the only step here that
 * links the factory to the manager. After that, createMo builds new objects through
 * Mtp3bSlItuMoImpl.create, and recoverMo rebuilds them from stored MoData.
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

public class Mtp3bSlItuMoFactory implements MoFactory {
	/**
	 * Stays null until instance() first runs.
	 */
	private static Mtp3bSlItuMoFactory instance = null;

	/**
	 * Synchronized so that two first calls made at the same time still create just one factory.
	 */
	public static synchronized Mtp3bSlItuMoFactory instance() {
		if (instance == null) {
			instance = new Mtp3bSlItuMoFactory();
		}
		return instance;
	}

	@Override
	public ManagedObject createMo(ManagedObject req, AttrList destAttrs,String destTypeName, ManagedObject caller,Coordinator c) throws MoAccessException {
		return Mtp3bSlItuMoImpl.create(req, destAttrs, destTypeName, caller, c);
	}

	/**
	 * Builds the object straight from saved MoData rather than through create, so no Coordinator
	 * takes part.
	 */
	@Override
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new Mtp3bSlItuMoImpl(moData);
	}

	public String getMoTypeName() {
		return Mtp3bSlItuMo.TYPE;
	}

	/**
	 * The key comes from getMoTypeName(), so it always matches Mtp3bSlItuMo.TYPE.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Private, so instance() is the only way to get a factory.
	 */
	private Mtp3bSlItuMoFactory() {
		super();
	}
}
