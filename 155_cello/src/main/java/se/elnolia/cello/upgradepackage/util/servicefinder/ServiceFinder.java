package se.elnolia.cello.upgradepackage.util.servicefinder;

import se.elnolia.cello.configurationversion.util.mohandler.ethernetlink.EthernetLinkMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iproutingtable.IP_RoutingTableMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.fan.FanMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.webserver.WebServerMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall.OsaSwInstallProxyHandler;
import se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall.OsaSwInstallProxyHandlerInterface;

/**
 * Service Finder for all services
 */
public class ServiceFinder {

    /**
     * Returns Active Other LMs MO Handler
     * 
     * @return Active Other LMs MO Handler
     */

    public static ActiveOtherLMsMO_HandlerInterface getActiveOtherLMsMO_HandlerInterface() {

        // Every MO handler getter delegates to the factory from getMO_HandlerFactoryInterface.
        // Each call repeats the repository lookup and takes the class lock, so callers that need
        // the handler repeatedly may keep the returned reference.
        return getMO_HandlerFactoryInterface().getActiveOtherLMsMO_HandlerInterface();
    }

    /**
     * Returns Configuration Version MO Handler
     * 
     * @return Configuration Version MO Handler
     */
    public static ConfigurationVersionMO_HandlerInterface getConfigurationVersionMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getConfigurationVersionMO_HandlerInterface();
    }

    /**
     * Returns Ethernet Link MO Handler
     * 
     * @return Ethernet Link MO Handler
     */
    public static EthernetLinkMO_handlerInterface getEthernetLinkMO_handlerInterface() {

        return getMO_HandlerFactoryInterface().getEthernetLinkMO_handlerInterface();
    }

    /**
     * Returns Fan MO Handler
     * 
     * @return Fan MO Handler
     */
    public static FanMO_HandlerInterface getFanMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getFanMO_HandlerInterface();
    }

    /**
     * Returns IP Routing Table MO Handler
     * 
     * @return IP Routing Table MO Handler
     */
    public static IP_RoutingTableMO_handlerInterface getIP_RoutingTableMO_handlerInterface() {

        return getMO_HandlerFactoryInterface().getIP_RoutingTableMO_handlerInterface();
    }

    /**
     * Returns IP Host Link MO Handler
     * 
     * @return IP Host Link MO Handler
     */
    public static IpHostLinkMO_HandlerInterface getIpHostLinkMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getIpHostLinkMO_HandlerInterface();
    }

    /**
     * Returns IP MO Handler
     * 
     * @return IP MO Handler
     */
    public static IpMO_HandlerInterface getIpMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getIpMO_HandlerInterface();
    }

    /**
     * Returns JVM MO Handler
     * 
     * @return JVM MO Handler
     */
    public static JvmMO_HandlerInterface getJvmMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getJvmMO_HandlerInterface();
    }

    /**
     * Returns Load Module MO Handler
     * 
     * @return Load Module MO Handler
     */
    public static LoadModuleMO_HandlerInterface getLoadModuleMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getLoadModuleMO_HandlerInterface();
    }

    /**
     * Returns Managed Element Data MO Handler
     * 
     * @return Managed Element Data MO Handler
     */
    public static ManagedElementDataMO_HandlerInterface getManagedElementDataMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getManagedElementDataMO_HandlerInterface();
    }

    /**
     * Returns Managed Element MO Handler
     * 
     * @return Managed Element MO Handler
     */
    public static ManagedElementMO_HandlerInterface getManagedElementMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getManagedElementMO_HandlerInterface();
    }

    /**
     * Returns Software Install Proxy Handler for OSA
     * 
     * @return Software Install Proxy Handler for OSA
     */
    public static OsaSwInstallProxyHandlerInterface getOsaSwInstallProxyHandlerInterface() {

        // This getter does not use the service repository. Every call builds a new
        // OsaSwInstallProxyHandler, so two callers never share an instance.
        return new OsaSwInstallProxyHandler();
    }

    /**
     * Returns PIU MO Handler
     * 
     * @return PIU MO Handler
     */
    public static PIU_MO_HandlerInterface getPIU_MO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getPIU_MO_HandlerInterface();
    }

    /**
     * Returns Piu Type MO Handler
     * 
     * @return Piu Type MO Handler
     */
    public static PiuTypeMO_HandlerInterface getPiuTypeMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getPiuTypeMO_HandlerInterface();
    }

    /**
     * Returns Repertoire MO Handler
     * 
     * @return Repertoire MO Handler
     */
    public static RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getRepertoireMO_HandlerInterface();
    }

    /**
     * Returns Repertoire MO Handler
     * 
     * @param anUpgradePackageId
     * @param aSwAllocationId
     * @return Repertoire MO Handler
     */
    public static RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface(final String anUpgradePackageId,
            final String aSwAllocationId) {

        // Both ids are forwarded exactly as given, with no null or empty check at this level.
        return getMO_HandlerFactoryInterface().getRepertoireMO_HandlerInterface(anUpgradePackageId, aSwAllocationId);
    }

    /**
     * Returns RPU MO Handler
     * 
     * @return RPU MO Handler
     */
    public static RPU_MO_HandlerInterface getRPU_MO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getRPU_MO_HandlerInterface();
    }

    /**
     * Returns Slot MO Handler
     * 
     * @return Slot MO Handler
     */
    public static SlotMO_HandlerInterface getSlotMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getSlotMO_HandlerInterface();
    }

    /**
     * Returns Subrack MO Handler
     * 
     * @return Subrack MO Handler
     */
    public static SubrackMO_HandlerInterface getSubrackMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getSubrackMO_HandlerInterface();
    }

    /**
     * Returns Subrack Prod Type MO Handler
     * 
     * @return Subrack Prod Type MO Handler
     */
    public static SubrackProdTypeMO_HandlerInterface getSubrackProdTypeMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getSubrackProdTypeMO_HandlerInterface();
    }

    /**
     * Returns Software Allocation MO Handler
     * 
     * @return Software Allocation MO Handler
     */

    public static SwAllocationMO_HandlerInterface getSwAllocationMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getSwAllocationMO_HandlerInterface();
    }

    /**
     * Returns Software Management MO Handler
     * 
     * @return Software Management MO Handler
     */
    public static SwManagementMO_HandlerInterface getSwManagementMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getSwManagementMO_HandlerInterface();
    }

    /**
     * Returns Upgradeable PIU MO Handler
     *  
     * @return Upgradeable PIU MO Handler
     */
    public static UpgradeablePIU_HandlerInterface getUpgradeablePIU_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getUpgradeablePIU_HandlerInterface();
    }

    /**
     * Returns Upgrade Package MO Handler
     * 
     * @return Upgrade Package MO Handler
     */
    public static UpgradePackageMO_HandlerInterface getUpgradePackageMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getUpgradePackageMO_HandlerInterface();
    }

    /**
     * Returns Web Server MO Handler
     * 
     * @return Web Server MO Handler
     */
    public static WebServerMO_HandlerInterface getWebServerMO_HandlerInterface() {

        return getMO_HandlerFactoryInterface().getWebServerMO_HandlerInterface();
    }

    /**
     * MO Handler Factory Interface is the factory to other MO_Handlers
     */
    private static synchronized MO_HandlerFactoryInterface getMO_HandlerFactoryInterface() {
        // Every call asks the service repository again, and the factory is never cached. Each getter
        // therefore gets whichever factory is registered at the time of the call. If the registered
        // service does not implement MO_HandlerFactoryInterface, the cast throws ClassCastException.
        return (MO_HandlerFactoryInterface) ServiceLocatorFacade.getRepository().getService(MO_HandlerFactoryInterface.class);
    }

    /**
     * Do not allow constructing objects
     */
    private ServiceFinder() {
    }

}
