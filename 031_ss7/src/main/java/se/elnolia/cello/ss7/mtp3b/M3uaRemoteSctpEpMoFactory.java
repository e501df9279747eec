package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MoFactory for M3uaRemoteSctpEpMo
 */
public class M3uaRemoteSctpEpMoFactory extends MoFactoryBase {

	private FroProxy proxy;
	private static M3uaRemoteSctpEpMoFactory instance = null;

	/**
	 * This proxy is passed to every MO the factory creates or recovers.
	 */
	public M3uaRemoteSctpEpMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		instance = this;
	}

	/**
	 * The factory last built with a proxy, the one Mtp3bMgr registers. Before that one exists it
	 * builds one shared instance lazily; synchronized so that two first callers cannot each create
	 * one.
	 */
	public static synchronized M3uaRemoteSctpEpMoFactory instance() {
		if (instance == null)
			instance = new M3uaRemoteSctpEpMoFactory();
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject sideEffectMo, Coordinator coordinator)
			throws MoAccessException {
		return M3uaRemoteSctpEpMoImpl.create(parent, attrList, name, sideEffectMo,
				coordinator, proxy, getMaoContext());
	}

	/**
	 * Rebuilds an existing MO from persisted data; no FRO is created here.
	 */
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new M3uaRemoteSctpEpMoImpl(moData, proxy, getMaoContext());
	}

	/**
	 * Registration is keyed by this name, and the MO's getType returns the same string.
	 */
	public String getMoTypeName() {
		return "M3uaRemoteSctpEp";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	private M3uaRemoteSctpEpMoFactory() {
		// hide constructor
	}

}
