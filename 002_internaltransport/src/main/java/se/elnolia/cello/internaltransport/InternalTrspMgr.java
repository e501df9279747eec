/*
 * Sets up the internal transport area in two phases. init builds the factory singletons,
 * registering four of the six with the framework while the SwitchFabric and SwitchModule factories
 * are only instantiated, then creates the SwitchFabricMoImpl singleton, loads generated alarm
 * definitions and FRO alarm mappings, and starts a PM proxy. start writes the revision, registers
 * the switch fabric's data and subscribes each of the seven FRO proxies to its service.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkFroProxy;
import se.elnolia.cello.internaltransport.fropxy.NssScuFroProxy;
import se.elnolia.cello.internaltransport.fropxy.NssSxuFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasSiliFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasSwitchModuleFroProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

public class InternalTrspMgr implements Mopplet {

	private static final String IF_PM_SPAS_INTERNALLINKGROUP = "se.elnolia.cello.internaltransport.spas_internal_link_group";

	public void init() {
		SwitchFabricMoFactory.instance();
		SwitchModuleMoFactory.instance();
		SwitchInternalLinkMoFactory.instance().registerFactory();
		InternalLinkGroupMoFactory.instance().registerFactory();
		SwitchCoreUnitMoFactory.instance().registerFactory();
		SwitchExtensionUnitMoFactory.instance().registerFactory();

		SwitchFabricMoImpl.instance();
		GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
		FroAlarmMappings.initiate();

		// The PM proxy serves the internal link group MO type under the single interface name
		// declared above.
		PmAppPortalImpl.create().startProxy(
				InternalLinkGroupMo.MO_TYPE_NAME,
				new String[] { IF_PM_SPAS_INTERNALLINKGROUP });

	}

	public void start() {
		MaRevisionWriter.writeRevision(this);
		SwitchFabricMoImpl.instance().registerData();
		SpasLinkGroupFroProxy.instance().subscribeService();
		SpasPhysicalLinkFroProxy.instance().subscribeService();
		NssPhysicalLinkFroProxy.instance().subscribeService();
		SpasSwitchModuleFroProxy.instance().subscribeService();
		NssScuFroProxy.instance().subscribeService();
		NssSxuFroProxy.instance().subscribeService();
		SpasSiliFroProxy.instance().subscribeService();
	}
}
