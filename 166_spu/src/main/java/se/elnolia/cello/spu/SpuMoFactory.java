/*
 * Singleton MoFactory for Spu objects: createMo delegates new objects to SpuMoImpl.create, and
 * recoverMo rebuilds one from stored MoData.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton factory creating and recovering Spu managed objects.
 */
public class SpuMoFactory implements MoFactory {

	/**
	 * Built eagerly when the class loads, so the private constructor has registered the factory
	 * before instance() returns.
	 */
	private static SpuMoFactory instance = new SpuMoFactory();

	public static SpuMoFactory instance() {
		return instance;
	}

	/**
	 * relatedMo is not used; only parent, attributes, name and transaction reach SpuMoImpl.create.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String moName, ManagedObject relatedMo,
			Coordinator transact) throws MoAccessException {
		return SpuMoImpl.create(parent, attributes, moName, transact);
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new SpuMoImpl(moData);
	}

	public String getMoTypeName() {
		return "Spu";
	}

	/**
	 * Registers under the same "Spu" name getMoTypeName returns, which ties this factory to that
	 * type in MoFactoryMgr.
	 */
	private SpuMoFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
