/*
 * Makes Vlan managed objects for the MO framework: new ones through VlanMoImpl.create and
 * recovered ones from stored MoData. Each of them is handed the FRO proxy given to the
 * constructor. The constructor is protected, so instances are made only within this package or by
 * subclasses.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Registered with MoFactoryMgr under "Vlan"; its MOs share the factory's proxy.
 */
public class VlanMoFactory implements MoFactory {

	/**
	 * Set by the constructor and passed to every VlanMoImpl this factory makes.
	 */
	private FroProxy proxy = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
			ManagedObject unused, Coordinator coordinator) throws MoAccessException {
		// Every argument, including the one named unused, is passed on unchanged.
		return VlanMoImpl.create(parent, attrList, name, unused, coordinator, proxy);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new VlanMoImpl(data, proxy);
	}

	public String getMoTypeName() {
		return "Vlan";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected VlanMoFactory(FroProxy proxy) {
		this.proxy = proxy;
	}
}
