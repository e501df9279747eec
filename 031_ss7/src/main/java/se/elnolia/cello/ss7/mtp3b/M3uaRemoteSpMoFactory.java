/*
 * Creates and recovers M3uaRemoteSp managed objects. Each one receives the FroProxy given at
 * construction, the MAO context and the indication handler that this factory builds for
 * scc_m3uaRemoteSp_mi. registerFactory then publishes the factory with MoFactoryMgr under the name
 * returned by getMoTypeName. No static instance is kept here, so whoever builds the factory holds
 * the only reference until it is registered.
 */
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
 * MoFactory for M3uaRemoteSpMo
 */
public class M3uaRemoteSpMoFactory extends MoFactoryBase {

	/**
	 * Set once by the only constructor; new and recovered MOs alike talk to the FRO through it.
	 */
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indHandler;
	
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject sideEffectMo, Coordinator coordinator)
			throws MoAccessException {
		return M3uaRemoteSpMoImpl.create(parent, attrList, name, sideEffectMo,
				coordinator, getMaoContext(), proxy, indHandler);
	}

	/**
	 * Each factory instance creates its own indication handler, shared by all its MOs.
	 */
	public M3uaRemoteSpMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
		    scc_m3uaRemoteSp_mi.class);
	}

	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		return new M3uaRemoteSpMoImpl(moData, getMaoContext(), proxy, indHandler);
	}

	public String getMoTypeName() {
		return "M3uaRemoteSp";
	}

	/**
	 * Registers under the same type name that getMoTypeName returns.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

}
