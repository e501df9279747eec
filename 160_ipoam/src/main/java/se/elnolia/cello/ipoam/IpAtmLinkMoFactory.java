/*
 * Makes the single factory for IpAtmLink MOs. The first instance() call builds it: it gets the FRO
 * proxy for ipom_ipatmlink_mi, subscribes it and registers the factory with MoFactoryMgr under
 * "IpAtmLink". After that, createMo builds a new MO that creates its own FRO, and recoverMo
 * rebuilds an MO from stored MoData. Both hand every MO the same proxy.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Builds IpAtmLink MOs. IpMgr only takes the instance, so (as IpMoFactory) the factory registers
 * itself when made, and makes and subscribes the proxy of its FRO (ipom_ipatmlink_mi) itself.
 */
public class IpAtmLinkMoFactory extends MoFactoryBase {

    /**
     * Null until the first instance() call. It is set once and then kept for the life of the
     * class.
     */
    private static IpAtmLinkMoFactory instance = null;

    private final FroProxy proxy;

    /**
     * Synchronized, so two threads calling this at the same time cannot both build a factory and
     * register it twice.
     */
    public static synchronized IpAtmLinkMoFactory instance() {
        if (instance == null) {
            instance = new IpAtmLinkMoFactory();
        }
        return instance;
    }

    /**
     * The proxy is got and subscribed before register is called, so MoFactoryMgr is only handed a
     * factory whose final proxy is already in place.
     */
    private IpAtmLinkMoFactory() {
        proxy = FroProxyFactoryImpl.getProxy(ipom_ipatmlink_mi.class, "IpAtmLink");
        proxy.subscribeService();
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        return new IpAtmLinkMoImpl(parent, initialValues, ldn, proxy, tr);
    }

    /**
     * Recovery sends no FRO request: the MO's FRO already exists, and its froId comes back with
     * the MoData.
     */
    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        return new IpAtmLinkMoImpl(md, proxy);
    }

    public String getMoTypeName() {
        return "IpAtmLink";
    }
}
