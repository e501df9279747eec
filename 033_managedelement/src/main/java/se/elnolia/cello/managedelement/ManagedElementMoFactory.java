package se.elnolia.cello.managedelement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton ManagedElement MO, which the node creates itself: it is never created by an
 * operator, and recoverMo hands the stored data to the one instance.
 */
public class ManagedElementMoFactory implements SingletonMoFactory {

	private static ManagedElementMoFactory instance = null;

	public static synchronized ManagedElementMoFactory instance() {
		if (instance == null) {
			instance = new ManagedElementMoFactory();
		}
		return instance;
	}

	private ManagedElementMoFactory() {
		// ManagedElementMgr only calls instance(), so the factory registers itself here.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
			Coordinator transaction) throws MoAccessException {
		throw new MoCanNotBeCreatedException(getMoTypeName());
	}

	public ManagedObject recoverMo(MoData moData) {
		ManagedElementMoImpl.instance().recover(moData);
		return getMo();
	}

	public String getMoTypeName() {
		return "ManagedElement";
	}

	public ManagedObject getMo() {
		return ManagedElementMoImpl.instance();
	}
}
