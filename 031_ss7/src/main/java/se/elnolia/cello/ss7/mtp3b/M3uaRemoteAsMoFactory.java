package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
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
 * MoFactory for M3uaRemoteAsMo
 */
public class M3uaRemoteAsMoFactory extends MoFactoryBase {

	private FroProxy proxy;
	private static M3uaRemoteAsMoFactory instance = null;
	private MaoFroIndicationHandler indHandler;

	public M3uaRemoteAsMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		instance = this;
		// Each factory gets its own indication handler, which every MO it creates or recovers
		// shares.
		indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
		    scc_m3uaRemoteAs_mi.class);
	}

	/**
	 * The factory last built with a proxy, the one Mtp3bMgr registers. Synchronized so that
	 * concurrent first calls before that build only one instance, from the no-argument constructor.
	 */
	public static synchronized M3uaRemoteAsMoFactory instance() {
		if (instance == null)
			instance = new M3uaRemoteAsMoFactory();
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject sideEffectMo, Coordinator coordinator)
			throws MoAccessException {
		return M3uaRemoteAsMoImpl.create(parent, attrList, name, sideEffectMo,
				coordinator, proxy, indHandler, getMaoContext());
	}

	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new M3uaRemoteAsMoImpl(moData, proxy, indHandler, getMaoContext());
	}

	public String getMoTypeName() {
		return "M3uaRemoteAs";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	private M3uaRemoteAsMoFactory() {
		// hide constructor
	}

}
