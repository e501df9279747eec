/*
 * Starts the IPsec management component in two steps. init creates one framework proxy per
 * managed-object type, registers a factory bound to each proxy, keeps the proxies, registers the
 * alarm definitions and starts performance-management proxies. start then writes the revision and
 * subscribes every proxy that init kept. start therefore relies on init having run first;
 * otherwise the proxy collection is empty and nothing is subscribed.
 */
package se.elnolia.cello.ipsec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

/**
 * Implementation of mopplet for IpSec MAO.
 */
public class IpSecMgr implements Mopplet {
/**
 * Private members.
 */
    private Collection<FroProxy> proxies = new Vector<FroProxy>();
    /**
     * These interface names are handed to the performance-management portal below, one per type;
     * IpSec itself has none.
     */
    private final static String IF_PM_IKEPEER = "se.elnolia.cello.ipsec.ipi_ikepeer";
    private final static String IF_PM_IPSECTUNNEL = "se.elnolia.cello.ipsec.ipi_ipsectunnel";
    private final static String IF_PM_VPNINTERFACE = "se.elnolia.cello.ipsec.ipcp_vpninterface";

    /**
     * Initializes instance.
     */
    public void init() {
        FroProxy vpnInterfaceProxy = null;
        FroProxy ipsecProxy = null;
        FroProxy ikePeerProxy = null;
        FroProxy ipsecTunnelProxy = null;

        // Each type follows the same pattern: fetch a proxy for its interface class and type name,
        // register a factory built on it, and keep the proxy for start.
        vpnInterfaceProxy = FroProxyFactoryImpl.getProxy(
        		ipcp_vpni_mi.class,
        		"VpnInterface");
        new VpnInterfaceMoFactory(vpnInterfaceProxy).registerFactory();
        proxies.add(vpnInterfaceProxy);

        ipsecProxy = FroProxyFactoryImpl.getProxy(
        		ipi_ipsecmi.class,
                "IpSec");
        new IpSecMoFactory(ipsecProxy).registerFactory();
        proxies.add(ipsecProxy); 
        
        ipsecTunnelProxy = FroProxyFactoryImpl.getProxy(
        		ipi_ipsectunnel_mi.class,
        				"IpSecTunnel");
        new IpSecTunnelMoFactory(ipsecTunnelProxy).registerFactory();
        proxies.add(ipsecTunnelProxy);
        
        ikePeerProxy = FroProxyFactoryImpl.getProxy(
        		ipi_ikepeermi.class,
            	"IkePeer");
        new IkePeerMoFactory(ikePeerProxy).registerFactory();
        proxies.add(ikePeerProxy);
       
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        
        PmAppPortal pmapp =  PmAppPortalImpl.create();

        // Only IkePeer, IpSecTunnel and VpnInterface get performance-management proxies.
        pmapp.startProxy("IkePeer",new String[] {IF_PM_IKEPEER});
        pmapp.startProxy("IpSecTunnel",new String[] {IF_PM_IPSECTUNNEL});
        pmapp.startProxy("VpnInterface",new String[] {IF_PM_VPNINTERFACE});

    }



    /**
     * Starts instance.
     */
    public void start() {        
        MaRevisionWriter.writeRevision(this);
        // Subscription happens here rather than in init, so all four factories are registered
        // before any proxy subscribes.
        for(Iterator itr = proxies.iterator(); itr.hasNext(); )
        {
            ((FroProxy)itr.next()).subscribeService();
        }
    }
}
