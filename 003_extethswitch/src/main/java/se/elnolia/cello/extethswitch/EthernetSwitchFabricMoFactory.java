/*
 * Supplies the single EthernetSwitchFabric MO to the framework. registerFactory puts this factory
 * into MoFactoryMgr under the type name, and createMo always refuses. recoverMo feeds stored
 * MoData into the one EthernetSwitchFabricMoImpl instance, which getMo also returns.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton EthernetSwitchFabric MO, which ExtEthSwitchMgr creates itself: it is
 * never created by an operator, and recoverMo hands the stored data to the one instance.
 */
public class EthernetSwitchFabricMoFactory implements SingletonMoFactory {

	private static EthernetSwitchFabricMoFactory instance = null;

	/**
	 * Built on the first call only; synchronized so concurrent first callers all get the same
	 * factory.
	 */
	public static synchronized EthernetSwitchFabricMoFactory instance() {
		if (instance == null) {
			instance = new EthernetSwitchFabricMoFactory();
		}
		return instance;
	}

	private EthernetSwitchFabricMoFactory() {
	}

	public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name,
			ManagedObject mom, Coordinator transaction) throws MoAccessException {
		// Throws on every call, whatever the arguments, so no request can add a fabric through
		// this factory.
		throw new MoCanNotBeCreatedException(getMoTypeName());
	}

	public ManagedObject recoverMo(MoData moData) {
		// Recovery fills the existing singleton instead of building a new MO, then hands back that
		// same instance.
		EthernetSwitchFabricMoImpl.instance().recover(moData);
		return getMo();
	}

	public String getMoTypeName() {
		return "EthernetSwitchFabric";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject getMo() {
		return EthernetSwitchFabricMoImpl.instance();
	}
}
