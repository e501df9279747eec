/*
 * Lazily created singleton factory that the MO framework uses for SCCP accounting criteria
 * objects. createMo delegates to SccpAccountingCriteriaMoImpl.create, and recoverMo rebuilds an
 * object from stored MoData through its constructor. registerFactory records this factory in
 * MoFactoryMgr under "SccpAccountingCriteria".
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

public class SccpAccountingCriteriaMoFactory implements MoFactory {

	private static SccpAccountingCriteriaMoFactory instance = null;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SccpAccountingCriteriaMoFactory instance() {
		if (instance == null) {
			instance = new SccpAccountingCriteriaMoFactory();
		}
		return instance;
	}

	private SccpAccountingCriteriaMoFactory() {
	}

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attributes,
			String name, ManagedObject container, Coordinator coordinator)
			throws MoAccessException {
		return SccpAccountingCriteriaMoImpl.create(parent, attributes, name,
				container, coordinator);
	}

	@Override
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new SccpAccountingCriteriaMoImpl(data);
	}

	public String getMoTypeName() {
		return "SccpAccountingCriteria";
	}

	public void registerFactory() {
		// The registration key comes from getMoTypeName, so the registered name and the reported
		// type name always agree.
		MoFactoryMgr.instance().register(this, this.getMoTypeName());
	}

}
