/*
 * A single shared factory builds IpAccessAutoConfig MOs from attribute lists, or rebuilds them
 * from MoData once it is registered with MoFactoryMgr. Unlike the FRO-based factories it holds no
 * proxy, since each MO reaches its FRO through IpacAcMiProxy itself.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates and recovers IpAccessAutoConfig MOs; their FROs are reached through IpacAcMiProxy,
 * which IpTransportMgr subscribes.
 */
public class IpAccessAutoConfigMoFactory implements MoFactory {
    /**
     * Created lazily on the first call to instance().
     */
    private static IpAccessAutoConfigMoFactory instance = null;

    /**
     * Synchronized so that two first callers cannot each build an instance.
     */
    public static synchronized IpAccessAutoConfigMoFactory instance() {
        if (instance == null) {
            instance = new IpAccessAutoConfigMoFactory();
        }
        return instance;
    }

    private IpAccessAutoConfigMoFactory() {
    }

    /**
     * The reference MO argument is ignored, because parent, attributes, id and coordinator are
     * enough to create the MO.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        return IpAccessAutoConfigMoImpl.create(parent, attrList, id, coord);
    }

    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        return new IpAccessAutoConfigMoImpl(userData);
    }

    public String getMoTypeName() {
        return "IpAccessAutoConfig";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
