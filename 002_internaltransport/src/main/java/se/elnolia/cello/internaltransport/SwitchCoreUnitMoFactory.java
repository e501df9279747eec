/*
 * Lazily created singleton factory for the SwitchCoreUnit managed object type: createMo passes
 * creation straight to SwitchCoreUnitMoImpl.create, recoverMo rebuilds an object from a stored
 * MoData record, and registerFactory enters this factory in MoFactoryMgr under the type name.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SwitchCoreUnitMoFactory implements MoFactory {

	private static SwitchCoreUnitMoFactory instance = null;

	/**
	 * Synchronized so that concurrent first calls still yield one instance; the private
	 * constructor leaves this as the only way to obtain the factory.
	 */
	public static synchronized SwitchCoreUnitMoFactory instance() {
		if (instance == null) {
			instance = new SwitchCoreUnitMoFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attributes,
			String localDN, ManagedObject context, Coordinator coord) throws MoAccessException {
		return SwitchCoreUnitMoImpl.create(parent, attributes, localDN, context,  coord);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new SwitchCoreUnitMoImpl(data);
	}

	public String getMoTypeName() {
		return SwitchCoreUnitMo.MO_TYPE_NAME;
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	private SwitchCoreUnitMoFactory() {
	}
}
