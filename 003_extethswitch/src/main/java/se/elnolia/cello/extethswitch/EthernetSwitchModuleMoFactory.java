/*
 * Builds EthernetSwitchModule managed objects, either new within a transaction through
 * EthernetSwitchModuleMoImpl.create or restored from persisted MoData. It holds the FRO proxy, the
 * SwitchStp factory and a single indication handler, and passes them to each MO it produces. The
 * handler is created once in the constructor from exs_ethernet_switch_module_esm. registerFactory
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

public class EthernetSwitchModuleMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private SwitchStpMoFactory stpFactory = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String userLabel, ManagedObject piuMo, Coordinator coordinator)
			throws MoAccessException {
		// Here the indication handler comes before the SwitchStp factory, which is the reverse of
		// EthernetSwitchMoImpl.create, so keep the argument order in step with the create
		// signature.
		return EthernetSwitchModuleMoImpl.create(parent, attrList, userLabel,
				piuMo, coordinator, proxy, indicationHandler, stpFactory);
	}

	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new EthernetSwitchModuleMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "EthernetSwitchModule";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected EthernetSwitchModuleMoFactory(FroProxy proxy,
			SwitchStpMoFactory stpFactory) {
		this.proxy = proxy;
		this.stpFactory = stpFactory;
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl
				.instance().create(
						exs_ethernet_switch_module_esm.class);
	}

}
