/*
 * Hands out MO handlers through a set of getters, most of which build one handler on first call,
 * keep it in a field and return that same object afterwards. Those cached handlers get this
 * factory as their constructor argument, so each holds a reference back to it. The lazy getters
 * are synchronized on the factory, which makes the null test and the construction a single step
 * per kind. The IP, IP host link, IP routing table and Ethernet link getters instead build a fresh
 * handler on each call without the factory. The two-argument Repertoire getter does the same with
 * its arguments, and the Fan getter returns null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.factory;

import se.elnolia.cello.configurationversion.util.mohandler.ethernetlink.EthernetLinkMO_Handler;
import se.elnolia.cello.configurationversion.util.mohandler.ethernetlink.EthernetLinkMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_Handler;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_Handler;
import se.elnolia.cello.configurationversion.util.mohandler.iphostlink.IpHostLinkMO_HandlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.iproutingtable.IP_RoutingTableMO_Handler;
import se.elnolia.cello.configurationversion.util.mohandler.iproutingtable.IP_RoutingTableMO_handlerInterface;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_Handler;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerInterface;
import se.elnolia.cello.equipment.eqaccess.MO_HandlerFactoryAccess;
import se.elnolia.cello.equipment.eqaccess.PiuTypeMO_HandlerAccess;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.fan.FanMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata.ManagedElementDataMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.swmanagement.SwManagementMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.webserver.WebServerMO_Handler;
import se.elnolia.cello.upgradepackage.util.mohandler.webserver.WebServerMO_HandlerInterface;

/**
 * The MO handlers of the upgrade logic, registered by SwManagementMgr as the
 * MO_HandlerFactoryInterface service, and as the MO_HandlerFactoryAccess service through which the
 * equipment and software management MOs reach the PiuType handler: one handler of each kind, made
 * on first use and handed this factory. The kinds that have no handler class give null.
 */
public class MO_HandlerFactory implements MO_HandlerFactoryInterface, MO_HandlerFactoryAccess
{
    /**
     * Cache of one handler per kind, null until its getter first runs. Each of these eighteen
     * fields is read and written only inside its own synchronized getter, so the factory's monitor
     * orders all access to them. Nothing resets them, so a handler, once made, lives as long as
     * the factory.
     */
    private ActiveOtherLMsMO_HandlerInterface myActiveOtherLMsMO_Handler;
    private ConfigurationVersionMO_HandlerInterface myConfigurationVersionMO_Handler;
    private JvmMO_HandlerInterface myJvmMO_Handler;
    private LoadModuleMO_HandlerInterface myLoadModuleMO_Handler;
    private ManagedElementDataMO_HandlerInterface myManagedElementDataMO_Handler;
    private ManagedElementMO_HandlerInterface myManagedElementMO_Handler;
    private PiuTypeMO_HandlerInterface myPiuTypeMO_Handler;
    private SubrackMO_HandlerInterface mySubrackMO_Handler;
    private SubrackProdTypeMO_HandlerInterface mySubrackProdTypeMO_Handler;
    private SwManagementMO_HandlerInterface mySwManagementMO_Handler;
    private UpgradePackageMO_HandlerInterface myUpgradePackageMO_Handler;
    private UpgradeablePIU_HandlerInterface myUpgradeablePIU_Handler;
    private SwAllocationMO_HandlerInterface mySwAllocationMO_Handler;
    private PIU_MO_HandlerInterface myPIU_MO_Handler;
    private RPU_MO_HandlerInterface myRPU_MO_Handler;
    private RepertoireMO_HandlerInterface myRepertoireMO_Handler;
    private SlotMO_HandlerInterface mySlotMO_Handler;
    private WebServerMO_HandlerInterface myWebServerMO_Handler;

    /**
     * Pattern shared by every synchronized getter below: the lock on this factory covers the null
     * check and the construction together, so two threads calling at once get the same handler
     * rather than two. The handler is constructed while the lock is held, so a slow constructor
     * stalls every other synchronized getter of this factory until it returns.
     */
    public synchronized ActiveOtherLMsMO_HandlerInterface getActiveOtherLMsMO_HandlerInterface()
    {
        if (myActiveOtherLMsMO_Handler == null)
            myActiveOtherLMsMO_Handler = new ActiveOtherLMsMO_Handler(this);
        return myActiveOtherLMsMO_Handler;
    }

    public synchronized ConfigurationVersionMO_HandlerInterface getConfigurationVersionMO_HandlerInterface()
    {
        if (myConfigurationVersionMO_Handler == null)
            myConfigurationVersionMO_Handler = new ConfigurationVersionMO_Handler(this);
        return myConfigurationVersionMO_Handler;
    }

    /**
     * Not synchronized and not cached: each call builds a new Ethernet link handler with no
     * factory reference, so two calls return two distinct objects, and a caller that needs one
     * shared handler must keep it itself.
     */
    public EthernetLinkMO_handlerInterface getEthernetLinkMO_handlerInterface()
    {
        return new EthernetLinkMO_Handler();
    }

    /**
     * Always returns null; a caller that dereferences the result without a null check gets a
     * NullPointerException.
     */
    public FanMO_HandlerInterface getFanMO_HandlerInterface()
    {
        return null;
    }

    /**
     * Like the Ethernet link getter, this returns a new routing table handler on every call, built
     * without this factory.
     */
    public IP_RoutingTableMO_handlerInterface getIP_RoutingTableMO_handlerInterface()
    {
        return new IP_RoutingTableMO_Handler();
    }

    public IpHostLinkMO_HandlerInterface getIpHostLinkMO_HandlerInterface()
    {
        return new IpHostLinkMO_Handler();
    }

    /**
     * The IP handler is also fresh per call; these four getters need no lock because they touch no
     * field of the factory.
     */
    public IpMO_HandlerInterface getIpMO_HandlerInterface()
    {
        return new IpMO_Handler();
    }

    public synchronized JvmMO_HandlerInterface getJvmMO_HandlerInterface()
    {
        if (myJvmMO_Handler == null)
            myJvmMO_Handler = new JvmMO_Handler(this);
        return myJvmMO_Handler;
    }

    public synchronized LoadModuleMO_HandlerInterface getLoadModuleMO_HandlerInterface()
    {
        if (myLoadModuleMO_Handler == null)
            myLoadModuleMO_Handler = new LoadModuleMO_Handler(this);
        return myLoadModuleMO_Handler;
    }

    /**
     * The ManagedElementData and ManagedElement handlers are two separate cached objects with
     * their own fields, so asking for one never builds the other.
     */
    public synchronized ManagedElementDataMO_HandlerInterface getManagedElementDataMO_HandlerInterface()
    {
        if (myManagedElementDataMO_Handler == null)
            myManagedElementDataMO_Handler = new ManagedElementDataMO_Handler(this);
        return myManagedElementDataMO_Handler;
    }

    public synchronized ManagedElementMO_HandlerInterface getManagedElementMO_HandlerInterface()
    {
        if (myManagedElementMO_Handler == null)
            myManagedElementMO_Handler = new ManagedElementMO_Handler(this);
        return myManagedElementMO_Handler;
    }

    public synchronized PIU_MO_HandlerInterface getPIU_MO_HandlerInterface()
    {
        if (myPIU_MO_Handler == null)
            myPIU_MO_Handler = new PIU_MO_Handler(this);
        return myPIU_MO_Handler;
    }

    /**
     * The PiuType handler built here is the only one this factory makes, and the access getter
     * below returns this same object.
     */
    public synchronized PiuTypeMO_HandlerInterface getPiuTypeMO_HandlerInterface()
    {
        if (myPiuTypeMO_Handler == null)
            myPiuTypeMO_Handler = new PiuTypeMO_Handler(this);
        return myPiuTypeMO_Handler;
    }

    /**
     * Serves the MO_HandlerFactoryAccess side by delegating, so callers through either interface
     * share one PiuType handler. This method holds no lock itself, but the getter it calls takes
     * the factory's lock before touching the field.
     */
    public PiuTypeMO_HandlerAccess getPiuTypeMO_HandlerAccess()
    {
        // The return compiles without a cast, so PiuTypeMO_HandlerInterface is a subtype of
        // PiuTypeMO_HandlerAccess; the narrower return type limits these callers to the access
        // methods.
        return getPiuTypeMO_HandlerInterface();
    }

    /**
     * The no-argument Repertoire handler is cached and tied to this factory; it is a different
     * object from any handler made by the two-argument overload below.
     */
    public synchronized RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface()
    {
        if (myRepertoireMO_Handler == null)
            myRepertoireMO_Handler = new RepertoireMO_Handler(this);
        return myRepertoireMO_Handler;
    }

    /** A Repertoire handler of the upgrade: its caller gives the upgrade control file and the upgrade case. */
    public RepertoireMO_HandlerInterface getRepertoireMO_HandlerInterface(String anUCF_Path, String anUpgradeCaseLabel)
    {
        // Built fresh on each call from the two strings, without this factory, and never stored in
        // myRepertoireMO_Handler, so each path and label pair gets its own handler and no lock is
        // needed.
        return new RepertoireMO_Handler(anUCF_Path, anUpgradeCaseLabel);
    }

    public synchronized RPU_MO_HandlerInterface getRPU_MO_HandlerInterface()
    {
        if (myRPU_MO_Handler == null)
            myRPU_MO_Handler = new RPU_MO_Handler(this);
        return myRPU_MO_Handler;
    }

    public synchronized SlotMO_HandlerInterface getSlotMO_HandlerInterface()
    {
        if (mySlotMO_Handler == null)
            mySlotMO_Handler = new SlotMO_Handler(this);
        return mySlotMO_Handler;
    }

    public synchronized SubrackMO_HandlerInterface getSubrackMO_HandlerInterface()
    {
        if (mySubrackMO_Handler == null)
            mySubrackMO_Handler = new SubrackMO_Handler(this);
        return mySubrackMO_Handler;
    }

    /**
     * The SubrackProdType and Subrack handlers are cached independently, so this factory does not
     * care which of them is requested first.
     */
    public synchronized SubrackProdTypeMO_HandlerInterface getSubrackProdTypeMO_HandlerInterface()
    {
        if (mySubrackProdTypeMO_Handler == null)
            mySubrackProdTypeMO_Handler = new SubrackProdTypeMO_Handler(this);
        return mySubrackProdTypeMO_Handler;
    }

    public synchronized SwAllocationMO_HandlerInterface getSwAllocationMO_HandlerInterface()
    {
        if (mySwAllocationMO_Handler == null)
            mySwAllocationMO_Handler = new SwAllocationMO_Handler(this);
        return mySwAllocationMO_Handler;
    }

    /**
     * If a handler constructor throws, the assignment never happens and the field stays null, so
     * the exception reaches the caller and the next call tries the construction again.
     */
    public synchronized SwManagementMO_HandlerInterface getSwManagementMO_HandlerInterface()
    {
        if (mySwManagementMO_Handler == null)
            mySwManagementMO_Handler = new SwManagementMO_Handler(this);
        return mySwManagementMO_Handler;
    }

    public synchronized UpgradeablePIU_HandlerInterface getUpgradeablePIU_HandlerInterface()
    {
        if (myUpgradeablePIU_Handler == null)
            myUpgradeablePIU_Handler = new UpgradeablePIU_Handler(this);
        return myUpgradeablePIU_Handler;
    }

    public synchronized UpgradePackageMO_HandlerInterface getUpgradePackageMO_HandlerInterface()
    {
        if (myUpgradePackageMO_Handler == null)
            myUpgradePackageMO_Handler = new UpgradePackageMO_Handler(this);
        return myUpgradePackageMO_Handler;
    }

    /**
     * This is the last cached kind; adding another follows the same three parts: a field above, a
     * synchronized getter with this null check, and a constructor call that passes this factory.
     */
    public synchronized WebServerMO_HandlerInterface getWebServerMO_HandlerInterface()
    {
        if (myWebServerMO_Handler == null)
            myWebServerMO_Handler = new WebServerMO_Handler(this);
        return myWebServerMO_Handler;
    }
}
