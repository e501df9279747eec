/*
 * Bootstraps the IP OAM managed objects in two phases. init creates one FRO proxy per resource
 * type (Dhcp, IpHostLink, IpRoutingTable, EthernetLink), passes each proxy to its MO factory and
 * registers that factory, then obtains the singleton factories and the IpOam MO, loads alarm
 * definitions and starts the PM proxies. start writes the revision, registers the IpOam persistent
 * data, creates the Dhcp MO when the repository has none, and subscribes the proxies to their FRO
 * services. The static fields carry the proxies and factories from init to start, so init must run
 * before start.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.ipoam.fropxy.OsaDhcprFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaDnsClientFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaEthLinkMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfInterfaceMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfMgmntProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Mopplet for the IP OAM MOs.
 */
public class IpMgr implements Mopplet {

    /**
     * Filled by init and read by start; if start runs first, these are still null and the calls on
     * them throw NullPointerException.
     */
    static private FroProxy   dhcpProxy 			= null;
    static private DhcpMoFactory dhcpFactory 			= null;
    static private FroProxy   ipHostLinkProxy 	  		= null;
    static private IpHostLinkMoFactory ipHostLinkFactory   	= null;
    static private FroProxy   ethernetLinkProxy 		= null;
    static private EthernetLinkMoFactory ethernetLinkMoFactory = null;
    static private FroProxy   ipRoutingTableProxy 		= null;
    static private IpRoutingTableMoFactory ipRoutingTableFactory = null;
    
    /**
     * Interface names passed to the PM application proxies, one for each MO type that reports
     * performance data.
     */
    private static final String IF_PM_IPOM_IPHOSTLINK = "se.elnolia.cello.ipoam.ipom_ip_host_link";
    private static final String IF_PM_IPOM_ETHERNETLINK = "se.elnolia.cello.ipoam.ipom_ethernet_link";    

    
    /**
     * Inits the MO related protocol adapters and MOMs.
     */
    public void init() {
	// Each proxy is bound to its interface class and MO type name, and the same proxy object is
	// given to the factory and later subscribed in start.
	dhcpProxy = FroProxyFactoryImpl.getProxy(ipom_dhcpmi.class,
		"Dhcp");
		dhcpFactory = new DhcpMoFactory(dhcpProxy);
		dhcpFactory.registerFactory();
		
		ipHostLinkProxy = FroProxyFactoryImpl.getProxy(ipom_iphostlinkmi.class, "IpHostLink");	
		ipHostLinkFactory = new IpHostLinkMoFactory(ipHostLinkProxy); 		
		ipHostLinkFactory.registerFactory();
		
		ipRoutingTableProxy = FroProxyFactoryImpl.getProxy(ipom_iprouting_table_mi.class,
			"IpRoutingTable");
		ipRoutingTableFactory = new IpRoutingTableMoFactory(ipRoutingTableProxy);
		ipRoutingTableFactory.registerFactory();
		
		ethernetLinkProxy = FroProxyFactoryImpl.getProxy(ipom_ethlink_mi.class,
			"EthernetLink");
		ethernetLinkMoFactory =	new EthernetLinkMoFactory(ethernetLinkProxy);
		ethernetLinkMoFactory.registerFactory();
		
		// The IpOam factory is obtained as a singleton and registered here, unlike the four
		// factories above, which are built around a proxy.
		final IpOamMoFactory ipOamFactory = IpOamMoFactory.instance();
		ipOamFactory.registerFactory();
		
		// The IpHostLink proxy is reused as the Ip factory's alternate access proxy; the
		// IpMoFactory constructor registers the new factory with MoFactoryMgr under "Ip".
		IpMoFactory ipFactory = IpMoFactory.instance(ipHostLinkProxy);
		IpAtmLinkMoFactory ipAtmLinkMoFactory = IpAtmLinkMoFactory.instance();		

		final OspfMoFactory ospfMoFactory = OspfMoFactory.instance();
		ospfMoFactory.registerFactory();
		
		final OspfAreaMoFactory ospfAreaMoFactory = OspfAreaMoFactory.instance();
		ospfAreaMoFactory.registerFactory();
		
		final OspfInterfaceMoFactory ospfInterfaceMoFactory = OspfInterfaceMoFactory.instance();
		ospfInterfaceMoFactory.registerFactory();

		// Calling instance() builds the IpOam MO under the ManagedElement MO on the first call.
		final se.elnolia.cello.ipoam.IpOamMoImpl myIpOamAdapter = se.elnolia.cello.ipoam.IpOamMoImpl.instance();
		
        // Alarm definitions are loaded into the AlarmManager repository before the FRO alarm
        // mappings are initiated.
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        FroAlarmMappings.initiate();
        
        /* Create a Proxy for PM application*/
		PmAppPortal pmapp = PmAppPortalImpl.create();
        // Starts one PM proxy per MO type, each listening on a one-element array holding that
        // type's interface name.
        pmapp.startProxy("IpHostLink",new String[]{IF_PM_IPOM_IPHOSTLINK});
        pmapp.startProxy("EthernetLink",new String[]{IF_PM_IPOM_ETHERNETLINK});
    }

    /**
     * Registers the IpOam data, creates the initial Dhcp MO if missing and
     * subscribes to the FRO services.
     */
    public void start() {
	// Registers the IpOam data before the Dhcp check and before any FRO subscription.
	MaRevisionWriter.writeRevision(this);
	IpOamMoImpl.instance().registerData();
	// The Dhcp MO is created only when no MO of type Dhcp is in the repository, for example one
	// recovered from persisted data.
	if(MoRepository.instance().lookupType("Dhcp") == null) {
	    try {
		dhcpFactory.createInitialMo(dhcpProxy);
	    } catch (MoNameAlreadyTakenException e) {
	    	// A name clash is only logged, and start goes on to the subscriptions.
	    	MessageLog.traceError(this.getClass(), "Create instance of Dhcp MO failed", e);
	    }
	}
	// Subscriptions begin only after the MOs above exist.
	dhcpProxy.subscribeService();
	OsaIpFroMgmntProxy.instance().subscribeService();
	OsaOspfMgmntProxy.instance().subscribeService();
	OsaEthLinkMgmntProxy.instance().subscribeService();	    
	OsaDnsClientFroMgmntProxy.instance().subscribeService();
	OsaIpSystemMgmntProxy.instance().subscribeService();
	OsaOspfAreaMgmntProxy.instance().subscribeService();
	OsaOspfInterfaceMgmntProxy.instance().subscribeService();
	OsaDhcprFroMgmntProxy.instance().subscribeService();
	ipHostLinkProxy.subscribeService();
	ipRoutingTableProxy.subscribeService();
	ethernetLinkProxy.subscribeService();
    }

    
   
}
