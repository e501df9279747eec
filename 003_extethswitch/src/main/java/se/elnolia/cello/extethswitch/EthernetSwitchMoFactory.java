/*
 * Builds EthernetSwitch managed objects, either new inside a transaction through
 * EthernetSwitchMoImpl.create or restored from persisted MoData. The FRO proxy, the SwitchStp
 * factory and one indication handler are held here and handed to every MO the factory makes.
 * recoverMo passes no SwitchStp factory, so only the create path receives it. registerFactory
 * enters the factory with MoFactoryMgr under the name that getMoTypeName returns.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetSwitchMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private SwitchStpMoFactory stpFactory = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject mo, AttrList attrList,
			String mOIdentity, ManagedObject mo2, Coordinator coordinator)
			throws MoAccessException {
		return EthernetSwitchMoImpl.create(mo, attrList, mOIdentity, mo2,
				coordinator, proxy, stpFactory, indicationHandler);
	}

	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new EthernetSwitchMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "EthernetSwitch";
	}

	/**
	 * The registration key comes from getMoTypeName, so a change to that string changes the type
	 * name this factory is looked up by.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected EthernetSwitchMoFactory(FroProxy proxy,
			SwitchStpMoFactory stpFactory) {
		this.proxy = proxy;
		this.stpFactory = stpFactory;
		// The handler is built once per factory.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				exs_ethernet_switch_exh.class);
	}

}
