/*
 * Creates and recovers Mtp3bSpItu managed objects for the framework through one lazily made
 * factory instance. After registerFactory hands this instance to MoFactoryMgr under the type name,
 * createMo builds a new object from a parent, attributes, name and transaction coordinator, and
 * recoverMo rebuilds one from stored MoData.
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

public class Mtp3bSpItuMoFactory implements MoFactory {
	
	private static Mtp3bSpItuMoFactory theOneAndOnly = null;

	private Mtp3bSpItuMoFactory() {
	}

	/**
	 * Synchronized so that two threads making the first call cannot each create their own
	 * instance.
	 */
	public synchronized static Mtp3bSpItuMoFactory instance() {
		if (null == theOneAndOnly)
			theOneAndOnly = new Mtp3bSpItuMoFactory();

		return theOneAndOnly;
	}

	public ManagedObject createMo(ManagedObject parent,
			AttrList attributeList, String name, ManagedObject managedObject, Coordinator coordinator)
			throws MoAccessException {

		return Mtp3bSpItuMoImpl.create(parent, attributeList, name, coordinator);
	}

	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new Mtp3bSpItuMoImpl(moData);

	}

	public String getMoTypeName() {
		return Mtp3bSpItuMo.TYPE;
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
