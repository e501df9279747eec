/*
 * Creates and recovers IpRoutingTable managed objects for the MO framework. It passes each one the
 * FroProxy given at construction, through which the object reaches its FRO, and registerFactory
 * enters the factory with MoFactoryMgr under the type name IpRoutingTable.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Builds IpRoutingTable MOs (at most one under its parent), all on one FRO proxy.
 */
public class IpRoutingTableMoFactory extends MoFactoryBase {

    private FroProxy proxy = null;

    public IpRoutingTableMoFactory(final FroProxy proxy) {
        super();
        this.proxy = proxy;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        // Checked before the object is built, so a refused create never reaches the FRO create in
        // the constructor.
        MoGenUtil.checkNoOfSiblings(parent, getMoTypeName(), 1);
        return new IpRoutingTableMoImpl(parent, initialValues, ldn, proxy, tr);
    }

    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        // Recovery rebuilds from stored MoData only: no FRO is created, and later calls use the
        // FRO id held in that data.
        return new IpRoutingTableMoImpl(md, proxy);
    }

    public String getMoTypeName() {
        return "IpRoutingTable";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
