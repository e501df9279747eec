/*
 * Declares one getter for each MO handler the upgrade logic uses, and each getter returns the
 * handler by its interface, so callers never depend on a concrete class. ManagedElementMO_Handler,
 * ManagedElementDataMO_Handler and PIU_MO_Handler each take the factory in their constructors, but
 * only the PIU handler keeps it. It calls getJvmMO_HandlerInterface to learn whether a PlugInUnit
 * stands in a slot of the Java machine, so a factory that creates that handler must also serve the
 * Jvm getter. Five of the handler types come from the configurationversion packages rather than
 * the upgradepackage ones.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.factory;

import se.elnolia.cello.configurationversion.util.mohandler.ethernetlink.EthernetLinkMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iproutingtable.IP_RoutingTableMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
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

/**
 * Creates the MO handlers that the upgrade logic works through; ServiceFinder hands them out.
 */
public interface MO_HandlerFactoryInterface
{
    ActiveOtherLMsMO_HandlerInterface getActiveOtherLMsMO_HandlerInterface();

    ConfigurationVersionMO_HandlerInterface getConfigurationVersionMO_HandlerInterface();

    EthernetLinkMO_handlerInterface getEthernetLinkMO_handlerInterface();

    FanMO_HandlerInterface getFanMO_HandlerInterface();

    IP_RoutingTableMO_handlerInterface getIP_RoutingTableMO_handlerInterface();

    IpHostLinkMO_HandlerInterface getIpHostLinkMO_HandlerInterface();

    IpMO_HandlerInterface getIpMO_HandlerInterface();

    /**
     * PIU_MO_Handler.isJVM_PIU calls this once for every PlugInUnit in the loop of
     * configureJVM_PIUsWithWildcards.
     */
    JvmMO_HandlerInterface getJvmMO_HandlerInterface();

    LoadModuleMO_HandlerInterface getLoadModuleMO_HandlerInterface();

    /**
     * ManagedElementDataMO_Handler ignores the factory it is built with and uses
     * ManagedElementDataMoImpl.instance() on each call.
     */
    ManagedElementDataMO_HandlerInterface getManagedElementDataMO_HandlerInterface();

    /**
     * ManagedElementMO_Handler also ignores its factory and works on
     * ManagedElementMoImpl.instance() on each call.
     */
    ManagedElementMO_HandlerInterface getManagedElementMO_HandlerInterface();

    /**
     * The PIU handler returned here keeps this factory so that it can reach the Jvm handler later.
     */
    PIU_MO_HandlerInterface getPIU_MO_HandlerInterface();

    PiuTypeMO_HandlerInterface getPiuTypeMO_HandlerInterface();

    RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface();

    /**
     * Overload of the getter above that also takes a UCF path and an upgrade case label as
     * strings.
     */
    RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface(String anUCF_Path, String anUpgradeCaseLabel);

    RPU_MO_HandlerInterface getRPU_MO_HandlerInterface();

    SlotMO_HandlerInterface getSlotMO_HandlerInterface();

    SubrackMO_HandlerInterface getSubrackMO_HandlerInterface();

    SubrackProdTypeMO_HandlerInterface getSubrackProdTypeMO_HandlerInterface();

    SwAllocationMO_HandlerInterface getSwAllocationMO_HandlerInterface();

    SwManagementMO_HandlerInterface getSwManagementMO_HandlerInterface();

    UpgradeablePIU_HandlerInterface getUpgradeablePIU_HandlerInterface();

    UpgradePackageMO_HandlerInterface getUpgradePackageMO_HandlerInterface();

    WebServerMO_HandlerInterface getWebServerMO_HandlerInterface();
}
