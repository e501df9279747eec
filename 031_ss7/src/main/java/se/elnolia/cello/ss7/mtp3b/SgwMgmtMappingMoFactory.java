/*
 * A lazily created single factory that builds and recovers SgwMgmtMapping objects. It is
 * registered with MoFactoryMgr under the type name SgwMgmtMapping. Fresh creation goes through
 * SgwMgmtMappingMoImpl.create, which validates and sends the create request. Recovery only wraps
 * stored MoData.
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

public class SgwMgmtMappingMoFactory implements MoFactory {

	private static SgwMgmtMappingMoFactory theOneAndOnly = null;

	/**
	 * Synchronized, so concurrent first calls cannot build two instances. Each later call returns
	 * the same object.
	 */
	public synchronized static SgwMgmtMappingMoFactory instance() {
		if (theOneAndOnly == null)
			theOneAndOnly = new SgwMgmtMappingMoFactory();
		return theOneAndOnly;
	}

	private SgwMgmtMappingMoFactory() {

	}

	/**
	 * The moInstance argument is not used; all validation and construction happen in
	 * SgwMgmtMappingMoImpl.create.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrElems,
			String nameAttr, ManagedObject moInstance, Coordinator transaction)
			throws MoAccessException {

		return SgwMgmtMappingMoImpl.create(parent,
				attrElems, nameAttr, transaction);
	}

	/**
	 * Rebuilds from persisted data without contacting the FRO proxy.
	 */
	public ManagedObject recoverMo(MoData aData)
			throws MoNameAlreadyTakenException {
		return new SgwMgmtMappingMoImpl(aData);
	}

	public String getMoTypeName() {
		return SgwMgmtMappingMo.TYPE;
	}

	/**
	 * Registers this factory with the factory manager.
	 */
	public void registerFactory() {
		// The factory is keyed by the value of getMoTypeName, so the lookup type and the
		// registered name stay in step.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
