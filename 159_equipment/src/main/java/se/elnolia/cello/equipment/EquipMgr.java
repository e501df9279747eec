/*
 * Hooks the equipment application into the MO framework's lifecycle. The constructor publishes two
 * services. init() sets up the MO factories and FRO proxies, and collects five of the proxies in
 * proxies. start() registers the persistent MO data and then subscribes the proxies. finish()
 * subscribes the slot proxy. start() depends on init() having filled proxies; if init() is
 * skipped, start() only subscribes the singleton management proxies.
 */
package se.elnolia.cello.equipment;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.fropxy.NssPiuMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaEthMauMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaFanPgmMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaJvmMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaPiuMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaSlotMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaSrMgmntProxy;
import se.elnolia.cello.equipment.fropxy.OsaXpMgmntProxy;
import se.elnolia.cello.equipment.fropxy.SpasSaiMgmntProxy;
import se.elnolia.cello.equipment.intma.AutoCreateMosAccess;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * The EquipMgr implements the hook for MAO.
 */

public class EquipMgr implements MoppletExtended {
	
	// FRO proxies created in init(), subscribed in start()
	public Collection proxies = new Vector();
	/**
	 * Service interface name handed to the PM proxy for the PlugInUnit type at the end of init().
	 */
	private static final String IF_PM_OSA_PLUGINUNIT = "se.elnolia.cello.equipment.osa_pluginunit";

    public EquipMgr() {
        // Registers PiuMoExtendImpl under the PiuMoExtend interface at construction, so it is
        // available before init() runs.
        ServiceLocatorFacade.getRepository().addService(new PiuMoExtendImpl(), PiuMoExtend.class, null);
        ServiceLocatorFacade.getRepository().addService(new AutoCreateMosImpl(), AutoCreateMosAccess.class, null);
    }
    
	/**
	 * MAO will call init() before starting the application.
	 */
	public void init() {
		Object handle = null;

		// These factory singletons are only obtained here; registerFactory() is called on some of
		// them and not on others.
		EquipmentMoFactory.instance();
		SlotMoFactory.instance();
		SubrackMoFactory.instance();
		PlugInUnitMoFactory.instance().registerFactory();
		ProgramMoFactory.instance();
		JvmMoFactory.instance().registerFactory();
        GeneralProcessorUnitMoFactory.instance().registerFactory();
        FanMoFactory.instance().registerFactory();
        CbuMoFactory.instance().registerFactory();
        MediumAccessUnitMoFactory.instance();
        SubrackProdTypeMoFactory.instance().registerFactory();
        ShelfMoFactory.instance().registerFactory();
		
		FroProxy proxy = null;
		
		// Each FRO-backed MO type goes through the same steps: get a proxy by interface class and
		// name, build a factory around it, register the factory, and keep the proxy so start() can
		// subscribe it.
		proxy = FroProxyFactoryImpl.getProxy(piu_Device.class, "PiuDevice");
		PiuDeviceMoFactory piuDeviceMoFactory = new PiuDeviceMoFactory(proxy);
		piuDeviceMoFactory.registerFactory();

		// The proxy must be stored before the shared variable is reassigned, or start() will never
		// subscribe it.
		proxies.add(proxy);

		proxy = FroProxyFactoryImpl.getProxy(osa_interPiuLink_mi.class, "InterPiuLink");

		InterPiuLinkMoFactory interPiuLink = new InterPiuLinkMoFactory(
				proxy);

		interPiuLink.registerFactory();

		proxies.add(proxy);
		
		proxy = FroProxyFactoryImpl.getProxy(osa_srmi.class, "Subrack");
		
		SubrackMoFactory subrackMoFactory = new SubrackMoFactory(proxy);
        subrackMoFactory.registerFactory();		

		proxies.add(proxy);

		// then PfmUnit
		proxy = FroProxyFactoryImpl.getProxy(osa_pfmmi.class, "PfmUnit");
		
		PfmUnitMoFactory pfmUnitMoFactory = new PfmUnitMoFactory(proxy);
        pfmUnitMoFactory.registerFactory();		
		
		proxies.add(proxy);
		// then APP IF
		
		proxy = FroProxyFactoryImpl.getProxy(osa_app_mi.class, "AppUnit");
		
		AppUnitMoFactory appUnitMoFactory = new AppUnitMoFactory(proxy);
		appUnitMoFactory.registerFactory();		
		
		proxies.add(proxy);

		// Builds the Equipment singleton under ManagedElement. Its data stays null until start()
		// calls registerData(), and until then getLastHwPiChange returns NOT DEFINED.
		EquipmentMoImpl.instance();
		JvmMoImpl.instance();
	
		// Alarm definitions are loaded into the repository before the FRO alarm mappings are set
		// up.
		GeneratedAlarmDefinitions.init(
				AlarmManager.getDefinitionRepository());
		FroAlarmMappings.initiate();
				
		PmAppPortalImpl.create().startProxy("PlugInUnit", new String[]{IF_PM_OSA_PLUGINUNIT});
	}
/**
 * MAO will call start() to all MOppLets after init() has been
 * called on all MOppLets. Any code used for MO recovery could
 * be placed here.
 */
public void start()
  {
    MaRevisionWriter.writeRevision(this);
    
	// registerData() does nothing if recover() has already supplied data. Otherwise it creates the
	// data in its own transaction: a 3600 timeout, up to 5 tries, 2000 apart. A failure is logged,
	// not thrown.
	EquipmentMoImpl.instance().registerData();
	JvmMoImpl.instance().registerData();
	
	// The singleton management proxies are subscribed before the proxies collected in init().
	OsaPiuMgmntProxy.instance().subscribeService();
	SpasSaiMgmntProxy.instance().subscribeService();
	NssPiuMgmntProxy.instance().subscribeService();
	OsaXpMgmntProxy.instance().subscribeService();
	OsaSrMgmntProxy.instance().subscribeService();
	OsaFanPgmMgmntProxy.instance().subscribeService();
	OsaJvmMgmntProxy.instance().subscribeService();
	OsaEthMauMgmntProxy.instance().subscribeService();
	
	// Subscribes in insertion order: PiuDevice, InterPiuLink, Subrack, PfmUnit, AppUnit.
	for (Iterator iter = proxies.iterator(); iter.hasNext();) {
		FroProxy proxy = (FroProxy) iter.next();
		proxy.subscribeService();
	}
}
	
	/**
	 * MAO will call finish() to all MOppLets after start() has been called on
	 * all MOppLets.
	 */
	public void finish() {
		// The slot proxy is subscribed only here, after start() has run on all MOppLets.
		OsaSlotMgmntProxy.instance().subscribeService();
	}
	
}
