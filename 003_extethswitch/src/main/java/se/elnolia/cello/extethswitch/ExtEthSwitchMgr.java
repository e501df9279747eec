/*
 * Sets up the external Ethernet switch component as a two-phase Mopplet. init builds one FroProxy
 * per MO type, wraps each in an MO factory registered with the framework, registers alarm and
 * event definitions with their generic alarm mappings, and starts PM proxies for selected MO
 * types. Every proxy created in init is kept in the proxies list, which start later walks to
 * subscribe each proxy to its service. init must therefore run before start; start also registers
 * the Ethernet Switch Fabric data after writing the revision.
 */
package se.elnolia.cello.extethswitch;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

public class ExtEthSwitchMgr implements Mopplet {

    /**
     * Filled only by init, in creation order, and read only by start; a second init call would
     * append more entries, and start subscribes every entry in the list.
     */
    private Collection proxies = new Vector();
    
    // FRO Interfaces used by PM APPs
    private static final String IF_EXS_ETH_SWITCH_MODULE_PORT = "se.elnolia.cello.extethswitch.exs_eth_switch_module_port";
    /**
     * Each of these constants is the single interface name given to pmportal.startProxy for the MO
     * type whose PM data it serves.
     */
    private static final String IF_EXS_ETH_SWITCH_PORT = "se.elnolia.cello.extethswitch.exs_eth_switch_port";
    private static final String IF_EXS_SWITCH_PORT_STP = "se.elnolia.cello.extethswitch.exs_switch_port_stp";
    private static final String IF_PM_EXS_SWITCH_STP = "se.elnolia.cello.extethswitch.exs_switch_stp";
    private static final String IF_PM_EXS_CONTROL_SWITCH_PORT = "se.elnolia.cello.extethswitch.exs_csxp";

    public void init() {

    	// The fabric factory is registered first, and instance() is then called only for its side
    	// effect of creating the fabric object; start later calls registerData through the same
    	// accessor.
    	EthernetSwitchFabricMoFactory.instance().registerFactory();
    	// create the Ethernet Switch Fabric instance
    	EthernetSwitchFabricMoImpl.instance();
    	
        // create MOFactories for ethernet bridge elements
        // these MOFactories holds the FroProxy to FRO.
    	// Factories for Switch (Bridge) STP
    	FroProxy proxySwitchStp = FroProxyFactoryImpl.getProxy(exs_sstpmi.class, "SwitchStp"); 
        // The two STP factories are built first because the switch, port, module, module-port and
        // LAG factories below each take one of them as a constructor argument.
        SwitchStpMoFactory switchStpFactory = new SwitchStpMoFactory(proxySwitchStp);
        switchStpFactory.registerFactory();
        proxies.add(proxySwitchStp);

        // Factory with Port STP Methods and Attributes for Lags and Logical Bridge Ports
        FroProxy proxySwitchPortStp = FroProxyFactoryImpl.getProxy(exs_switch_port_stp_mi.class, "SwitchPortStp"); 
        SwitchPortStpMoFactory switchPortStpFactory = new SwitchPortStpMoFactory(proxySwitchPortStp);
    	switchPortStpFactory.registerFactory();
    	proxies.add(proxySwitchPortStp);

    	// Exchange Ethernet bridge MO's
        FroProxy proxyEthSwitch = FroProxyFactoryImpl.getProxy(exs_ethernet_switch_exh.class, "EthernetSwitch"); 
        EthernetSwitchMoFactory etherSwitchFactory = new EthernetSwitchMoFactory(proxyEthSwitch, switchStpFactory);
        etherSwitchFactory.registerFactory();
        proxies.add(proxyEthSwitch);
        
        FroProxy proxyEthSwitchPort = FroProxyFactoryImpl.getProxy(exs_ethernet_switch_port_exph.class, "EthernetSwitchPort"); 
        // The port, module-port and LAG factories all receive the same SwitchPortStp factory
        // instance.
        EthernetSwitchPortMoFactory etherSwitchPortFactory = new EthernetSwitchPortMoFactory(proxyEthSwitchPort, switchPortStpFactory);
        etherSwitchPortFactory.registerFactory();
        proxies.add(proxyEthSwitchPort);
 
        FroProxy proxyEthSwitchModule = FroProxyFactoryImpl.getProxy(exs_ethernet_switch_module_esm.class, "EthernetSwitchModule"); 
        EthernetSwitchModuleMoFactory etherSwitchModuleFactory = new EthernetSwitchModuleMoFactory(proxyEthSwitchModule, switchStpFactory);
        etherSwitchModuleFactory.registerFactory();
        proxies.add(proxyEthSwitchModule);

        FroProxy proxyEthSwitchModulePort = FroProxyFactoryImpl.getProxy(exs_ethernet_switch_module_port_esmp.class, "EthernetSwitchModulePort"); 
        EthernetSwitchModulePortMoFactory etherSwitchModulePortFactory = new EthernetSwitchModulePortMoFactory(proxyEthSwitchModulePort, switchPortStpFactory);
        etherSwitchModulePortFactory.registerFactory();
        proxies.add(proxyEthSwitchModulePort);
        
        // create Factory for VLAN
        FroProxy proxyVlan = FroProxyFactoryImpl.getProxy(exs_vlan_mi.class, "Vlan");      
        VlanMoFactory vlanFactory = new VlanMoFactory(proxyVlan);    	
        vlanFactory.registerFactory();
        proxies.add(proxyVlan);

        // create Factory for LAG
        FroProxy proxyLag = FroProxyFactoryImpl.getProxy(exs_lag_mi.class, "Lag");            
        LagMoFactory lagFactory = new LagMoFactory(proxyLag, switchPortStpFactory);   	
        lagFactory.registerFactory();
        proxies.add(proxyLag);

        // create Factory for Administrative methods
        FroProxy proxySwitchAdm = FroProxyFactoryImpl.getProxy(exs_ethernet_switching_adm_mi.class, "EthernetSwitchingAdm");
        EthernetSwitchingAdmMoFactory switchAdmFactory = new EthernetSwitchingAdmMoFactory(proxySwitchAdm);    	
        switchAdmFactory.registerFactory();
        proxies.add(proxySwitchAdm);
        
        // Create Factory for control switch monitor
        FroProxy proxyControlSwitch = FroProxyFactoryImpl.getProxy(exs_csxmi.class, "ControlSwitch");
        ControlSwitchMoFactory csxFactory = new ControlSwitchMoFactory(proxyControlSwitch);    	
        csxFactory.registerFactory();
        proxies.add(proxyControlSwitch);
        
        // Create Factory for control switch port monitor
        FroProxy proxyControlSwitchPort = FroProxyFactoryImpl.getProxy(exs_csxpmi.class, "ControlSwitchPort");
        ControlSwitchPortMoFactory csxpFactory = new ControlSwitchPortMoFactory(proxyControlSwitchPort);    	
        csxpFactory.registerFactory();
        proxies.add(proxyControlSwitchPort);

        // Create Factory for Control Inter Switch Link monitor
        FroProxy proxyControlInterSwitchLink = FroProxyFactoryImpl.getProxy(exs_cislmi.class, "ControlInterSwitchLink");
        ControlInterSwitchLinkMoFactory cislFactory = new ControlInterSwitchLinkMoFactory(proxyControlInterSwitchLink);    	
        cislFactory.registerFactory();
        proxies.add(proxyControlInterSwitchLink);
        
        // perform static registration of alarm and event definitions
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());

        // Initiate static config of alarmmapping
        initiateFroAlarmMappings();
                
        // Init MO Proxies used to generate PMDATA
        PmAppPortal pmportal = PmAppPortalImpl.create();
        
        // Exchange Switch PMs
        pmportal.startProxy("EthernetSwitchModulePort", new String[] { IF_EXS_ETH_SWITCH_MODULE_PORT });
        // Only these four switch MO types, plus ControlSwitchPort below, get PM proxies; the names
        // passed match the ones used when their FroProxies were fetched.
        pmportal.startProxy("EthernetSwitchPort", new String[] { IF_EXS_ETH_SWITCH_PORT });
        pmportal.startProxy("SwitchPortStp", new String[] { IF_EXS_SWITCH_PORT_STP });        
        pmportal.startProxy("SwitchStp", new String[] { IF_PM_EXS_SWITCH_STP });
        
        // Control Switch PMs
        pmportal.startProxy("ControlSwitchPort", new String[] { IF_PM_EXS_CONTROL_SWITCH_PORT });   
    }

    /**
     * Must follow init, since it relies on the proxies list that init filled and on the fabric
     * object that init created.
     */
    public void start() {
        MaRevisionWriter.writeRevision(this);
        
        // register Ethernet Switch Fabric data
    	EthernetSwitchFabricMoImpl.instance().registerData();

        // subscribe to all FROs
        Iterator iter = proxies.iterator();
        
        while (iter.hasNext()){	
        	// Proxies are subscribed in the order init added them, because Vector iteration
        	// follows insertion order; the raw collection makes the cast necessary.
        	FroProxy proxy = (FroProxy)iter.next();
        	proxy.subscribeService();
        }
    }

    /**
     * Called from init right after GeneratedAlarmDefinitions.init, so every alarm number mapped
     * here is already registered as a definition.
     */
    private void initiateFroAlarmMappings() {

        // Data driven - static generic alarm mappings
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ETHERNET_SWITCH_PORT_FAULT_170, 1, 3329);
        // Alarm 170 is mapped twice, and the two mappings differ only in the last argument, which
        // all the remaining mappings share.
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ETHERNET_SWITCH_PORT_FAULT_170, 1, 3333);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ETHERNET_SWITCH_PORT_CONGESTION_192, 2, 3333);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ETHERNET_SWITCH_PORT_OVERLOAD_193, 3, 3333);
        // Unlike the small second arguments above, this mapping passes the alarm number itself,
        // 217, as the second argument.
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_ETHERNET_SWITCH_MODULE_PORT_DEGRADED_217, 217, 3333);
    }
    
}
