package se.elnolia.cello.internaltransport;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton SwitchFabric MO, which InternalTrspMgr creates itself: it is never
 * created by an operator, and recoverMo hands the stored data to the one instance. It registers
 * itself when InternalTrspMgr first asks for it.
 */
public class SwitchFabricMoFactory implements SingletonMoFactory {

	private static SwitchFabricMoFactory instance = null;

	public static synchronized SwitchFabricMoFactory instance() {
		if (instance == null) {
			instance = new SwitchFabricMoFactory();
		}
		return instance;
	}

	private SwitchFabricMoFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name,
			ManagedObject mom, Coordinator transaction) throws MoAccessException {
		throw new MoCanNotBeCreatedException(getMoTypeName());
	}

	public ManagedObject recoverMo(MoData moData) {
		SwitchFabricMoImpl.instance().recover(moData);
		return getMo();
	}

	public String getMoTypeName() {
		return SwitchFabricMoImpl.TYPE_NAME;
	}

	public ManagedObject getMo() {
		return SwitchFabricMoImpl.instance();
	}
}
