/*
 * Creates and recovers EthernetSwitchPort MOs for the framework, once registerFactory has put it
 * into MoFactoryMgr. The constructing code supplies the FRO proxy and SwitchPortStp factory. The
 * indication handler is built once, in the constructor, for the exs_ethernet_switch_port_exph
 * class. The same three objects are shared by every port MO.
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

/**
 * Registered with MoFactoryMgr under "EthernetSwitchPort". One FRO proxy, SwitchPortStp factory
 * and indication handler serve every EthernetSwitchPort MO this factory creates or recovers.
 */
public class EthernetSwitchPortMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private SwitchPortStpMoFactory stpFactory = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name,
			ManagedObject unused, Coordinator coordinator) throws MoAccessException {
		// All checks and FRO creation happen in EthernetSwitchPortMoImpl.create, which receives
		// all three shared objects.
		return EthernetSwitchPortMoImpl.create(parent, attrList, name, unused, coordinator, proxy,
				indicationHandler, stpFactory);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		// Recovery passes only the proxy and the handler, not the SwitchPortStp factory.
		return new EthernetSwitchPortMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "EthernetSwitchPort";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * Protected; the creator must still call registerFactory before MoFactoryMgr sends this type
	 * here.
	 */
	protected EthernetSwitchPortMoFactory(FroProxy proxy, SwitchPortStpMoFactory stpFactory) {
		this.proxy = proxy;
		this.stpFactory = stpFactory;
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				exs_ethernet_switch_port_exph.class);
	}

}
