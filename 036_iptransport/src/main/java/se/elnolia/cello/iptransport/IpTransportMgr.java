/*
 * Starts the IP transport application in the two phases of the Mopplet interface. init registers
 * the MO factories and creates the IpSystem singleton. It then obtains one FroProxy per proxied MO
 * type, hands each proxy to that type's factory, and collects the proxies in a shared list.
 * Finally it loads alarm definitions and mappings and starts PmAppPortal proxies. start writes the
 * revision and registers the IpSystem persistent data. It then subscribes the IpAccessAutoConfig
 * proxy, followed by every collected proxy, so it relies on init having filled the list first.
 */
package se.elnolia.cello.iptransport;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

/**
 * Entry point of IPTransport application
 */
public class IpTransportMgr implements Mopplet
{
    /**
     * Holds every FroProxy created in init, in creation order. start iterates it to subscribe each
     * one, casting elements back from the raw collection.
     */
    private Collection proxies = new Vector();
    private static final String IF_PM_IPAC_ETHOST = "se.elnolia.cello.iptransport.ipac_ethost";
    private static final String IF_PM_IPCP_IPINTERFACE = "se.elnolia.cello.iptransport.ipcp_ip_interface";
    private static final String IF_PM_IPCP_GIGABITETHERNET = "se.elnolia.cello.iptransport.ipcp_gigabit_eth";
    private static final String IF_EXS_ETH_SWITCH_PORT = "se.elnolia.cello.iptransport.exs_eth_switch_port";
    private static final String IF_IPCP_INTERNAL_ETH_PORT = "se.elnolia.cello.iptransport.ipcp_internal_eth_port";
    private static final String IF_EXS_SWITCH_PORT_STP = "se.elnolia.cello.iptransport.exs_switch_port_stp";
    private static final String IF_PM_EXS_SWITCH_STP = "se.elnolia.cello.iptransport.exs_switch_stp";
    private static final String PM_IP_MUX_NOT_APPLIED = "se.elnolia.cello.iptransport.ipcp_ip_mux";
    private static final String IF_PM_IPI_QUEUE = "se.elnolia.cello.iptransport.ipi_tmqueue";
    private static final String PM_IPI_IPV6INTERFACE = "se.elnolia.cello.iptransport.ipi_ipv6_interface";
    private static final String IF_PM_IPI_ICMP = "se.elnolia.cello.iptransport.ipi_icmp";
    private static final String PM_IPI_DSCPGROUP = "se.elnolia.cello.iptransport.ipi_dscpgroup";
    private static final String PM_IPA_TWAMPRESPONDER = "se.elnolia.cello.iptransport.ipa_twampresponder";

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.cello.moframework.Mopplet#init()
     */
    public void init() {
      // Create MO hierarchy
      
      IpSystemMoFactory.instance().registerFactory();

      // Creates the IpSystem singleton now. Its constructor looks up the ManagedElement factory,
      // and its persistent record is written only later, when start calls registerData.
      IpSystemMoImpl.instance();
      
      // Registered without a FroProxy. The matching IpAccessAutoConfig proxy is obtained and
      // subscribed separately in start through IpacAcMiProxy.
      IpAccessAutoConfigMoFactory.instance().registerFactory();
      
      // Each block below follows the same steps: get a proxy for a generated class under an MO
      // type name, hand it to that type's factory, register the factory, and add the proxy to
      // proxies. A proxy left out of proxies is never subscribed by start.
      FroProxy ipadmGpbhostmiProxy = FroProxyFactoryImpl.getProxy(
               se.elnolia.cello.iptransport.ipadm_gpbhostmi.class,
              "IpAccessHostGpb");
      new IpAccessHostGpbMoFactory(ipadmGpbhostmiProxy).registerFactory();
      proxies.add(ipadmGpbhostmiProxy);
      
      FroProxy ipadmSpbhostmiProxy = FroProxyFactoryImpl.getProxy(
               se.elnolia.cello.iptransport.ipadm_spbhostmi.class,
              "IpAccessHostSpb");
      new IpAccessHostSpbMoFactory(ipadmSpbhostmiProxy).registerFactory();
      proxies.add(ipadmSpbhostmiProxy);

      FroProxy ipadmEthostmiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipadm_ethostmi.class,
              "IpAccessHostEt");
      new IpAccessHostEtMoFactory(ipadmEthostmiProxy).registerFactory();
      proxies.add(ipadmEthostmiProxy);
      
      FroProxy ipcpIpInterfaceDhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_ip_interface_dh.class,
              "IpInterface");
      new IpInterfaceMoFactory(ipcpIpInterfaceDhProxy).registerFactory();
      proxies.add(ipcpIpInterfaceDhProxy);

      FroProxy ipcpGigabitEthLhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_gigabit_eth_lh.class,
              "GigaBitEthernet");
      new GigaBitEthernetMoFactory(ipcpGigabitEthLhProxy).registerFactory();
      proxies.add(ipcpGigabitEthLhProxy);

      FroProxy ipcpFastEthDhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_fast_eth_dh.class,
              "FastEthernet");
      // FastEthernet is the one type here with two proxies, both requested under the name
      // FastEthernet. The factory takes both, and both are queued for subscription.
      FroProxy ipcpFastEthLhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_fast_eth_lh.class,
              "FastEthernet");
      new FastEthernetMoFactory(ipcpFastEthDhProxy, ipcpFastEthLhProxy)
              .registerFactory();
      proxies.add(ipcpFastEthDhProxy);
      proxies.add(ipcpFastEthLhProxy);
      
      FroProxy ipsyncrefMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipsyncref_mi.class,
              "IpSyncRef");
      new IpSyncRefMoFactory(ipsyncrefMiProxy).registerFactory();
      proxies.add(ipsyncrefMiProxy);

      FroProxy ipinterfacegroupMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipinterfacegroup_mi.class,
              "IpInterfaceGroup");
      new IpInterfaceGroupMoFactory(ipinterfacegroupMiProxy).registerFactory();
      proxies.add(ipinterfacegroupMiProxy);

      FroProxy ipcpEtipBhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_etip_bh.class,
              "ExchangeTerminalIp");
      new ExchangeTerminalIpMoFactory(ipcpEtipBhProxy).registerFactory();
      proxies.add(ipcpEtipBhProxy);
      
      FroProxy ipcpInternalEthPortLhProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_internal_eth_port_lh.class,
              "InternalEthernetPort");
      new InternalEthernetPortMoFactory(ipcpInternalEthPortLhProxy).registerFactory();
      proxies.add(ipcpInternalEthPortLhProxy);
      
      FroProxy ipiAclImProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_acl_im.class,
              "AccessControlList");
      new AccessControlListMoFactory(ipiAclImProxy).registerFactory();
      proxies.add(ipiAclImProxy);
      
      FroProxy ipcpEtipBhPgmProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipcp_etip_bh_pgm.class,
              "Program");
      new ProgramMoIpTrspFactory(ipcpEtipBhPgmProxy);
      proxies.add(ipcpEtipBhPgmProxy);
      
      FroProxy ipacIpAccessSctpMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipac_ip_access_sctp_mi.class,
              "IpAccessSctp");
      new IpAccessSctpMoFactory(ipacIpAccessSctpMiProxy).registerFactory();
      proxies.add(ipacIpAccessSctpMiProxy);
      
      FroProxy ipMuxMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ip_mux_mi.class,
              "IpMux");
      new IpMuxMoFactory(ipMuxMiProxy).registerFactory();
      proxies.add(ipMuxMiProxy);
      
      FroProxy ipv6InterfaceMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipv6_interface_mi.class,
              "Ipv6Interface");
      new Ipv6InterfaceMoFactory(ipv6InterfaceMiProxy).registerFactory();
      proxies.add(ipv6InterfaceMiProxy);
      
      FroProxy ipiIcmpMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_icmp_mi.class,
              "Icmp");
      // Kept in a local because Ipv6MoFactory takes it as a second argument, which means Icmp must
      // be set up before Ipv6.
      IcmpMoFactory icmpMoFactory = new IcmpMoFactory(ipiIcmpMiProxy);
      icmpMoFactory.registerFactory();
      proxies.add(ipiIcmpMiProxy);
      
      FroProxy ipv6MiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipv6_mi.class,
              "Ipv6");
      new Ipv6MoFactory(ipv6MiProxy, icmpMoFactory).registerFactory();
      proxies.add(ipv6MiProxy);
      
      FroProxy ipiTmMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_tm_mi.class,
              "TrafficManagement");
      new TrafficManagementMoFactory(ipiTmMiProxy).registerFactory();
      proxies.add(ipiTmMiProxy);
      
      FroProxy ipiTsMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_ts_mi.class,
              "TrafficScheduler");
      new TrafficSchedulerMoFactory(ipiTsMiProxy).registerFactory();
      proxies.add(ipiTsMiProxy);
      
      FroProxy ipiTqMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_tq_mi.class,
              "TrafficManagementQueue");
      new TmQueueMoFactory(ipiTqMiProxy).registerFactory();
      proxies.add(ipiTqMiProxy);
      
      FroProxy ipiDscpgroupMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipi_dscpgroup_mi.class,
              "DscpGroup");
      new DscpGroupMoFactory(ipiDscpgroupMiProxy).registerFactory();
      proxies.add(ipiDscpgroupMiProxy);
      
      FroProxy ipaIppmMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipa_ippm_mi.class,
              "Ippm");
      new IppmMoFactory(ipaIppmMiProxy).registerFactory();
      proxies.add(ipaIppmMiProxy);
      
      FroProxy ipaTwampresponderMiProxy = FroProxyFactoryImpl.getProxy(
              se.elnolia.cello.iptransport.ipa_twampresponder_mi.class,
              "TwampResponder");
      new TwampResponderMoFactory(ipaTwampresponderMiProxy).registerFactory();
      proxies.add(ipaTwampresponderMiProxy);
      
      // Register alarm
      GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
      // Alarm mappings are set up after the generated definitions have been placed in the
      // AlarmManager definition repository.
      FroAlarmMappings.initiate();
      // Each startProxy call below pairs an MO type name with an array of interface name strings,
      // and every call here passes exactly one name.
      PmAppPortal pmAppPortal = PmAppPortalImpl.create();
      
      pmAppPortal.startProxy("IpAccessHostEt",
              new String[] { IF_PM_IPAC_ETHOST });
      pmAppPortal.startProxy("IpInterface",
              new String[] { IF_PM_IPCP_IPINTERFACE });
      pmAppPortal.startProxy("GigaBitEthernet",
              new String[] { IF_PM_IPCP_GIGABITETHERNET });
      pmAppPortal.startProxy("InternalEthernetPort",
              new String[] { IF_IPCP_INTERNAL_ETH_PORT });
      pmAppPortal.startProxy("IpAccessHostEt",
              new String[] { IF_PM_IPAC_ETHOST });
      pmAppPortal.startProxy("IpMux",
              new String[] { PM_IP_MUX_NOT_APPLIED });
      pmAppPortal.startProxy("TrafficManagementQueue",
              new String[] { IF_PM_IPI_QUEUE });
      pmAppPortal.startProxy("IpMux",
              new String[] { PM_IP_MUX_NOT_APPLIED });
      pmAppPortal.startProxy("Ipv6Interface",
              new String[] { PM_IPI_IPV6INTERFACE });
      pmAppPortal.startProxy("Icmp",
              new String[] { IF_PM_IPI_ICMP });
      pmAppPortal.startProxy("DscpGroup",
              new String[] { PM_IPI_DSCPGROUP });
      pmAppPortal.startProxy("TwampResponder",
              new String[] { PM_IPA_TWAMPRESPONDER });
   }

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.cello.moframework.Mopplet#start()
     */
    public void start()
    {
        // The revision is written first, before any transaction work or subscription.
        MaRevisionWriter.writeRevision(this);
        IpSystemMoImpl ipSystemMoImpl = IpSystemMoImpl.instance();
        // Writes and commits a fresh IpSystem record only when none was recovered. The checked
        // failures that registerData catches are only logged, so they do not stop the
        // subscriptions below.
        ipSystemMoImpl.registerData();
        
        // This proxy comes from IpacAcMiProxy.instance rather than FroProxyFactoryImpl and is not
        // in proxies. It must therefore be subscribed here explicitly, and it is subscribed before
        // the others.
        IpacAcMiProxy ipacAcMiProxy = IpacAcMiProxy.instance(
                se.elnolia.cello.iptransport.ipac_acmi.class,
                "IpAccessAutoConfig");
        ipacAcMiProxy.subscribeService();
        
        //subscribe proxy MIs
        for (Iterator i = proxies.iterator(); i.hasNext();)
        {
            // The cast holds because init adds only FroProxy values. Subscription follows the
            // order in which init added the proxies.
            FroProxy froProxy = (FroProxy) i.next();
            froProxy.subscribeService();
        }
    }
}
