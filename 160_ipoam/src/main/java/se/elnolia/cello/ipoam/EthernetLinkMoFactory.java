/*
 * Registers itself under EthernetLink and builds new links in the caller's transaction or rebuilds
 * them from stored MoData, handing each the proxy passed in and the indication handler made at
 * construction.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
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
 * Builds EthernetLink MOs (as IpHostLinkMoFactory the IpHostLinks): one proxy and one
 * indication handler for all.
 */
public class EthernetLinkMoFactory extends MoFactoryBase {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public EthernetLinkMoFactory(final FroProxy proxy) {
        super();
        this.proxy = proxy;
        // Made once for the ipom_ethlink_mi bundle class, so every link, new or recovered,
        // registers its FRO id with this same handler.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_ethlink_mi.class);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        // No sibling limit is checked and precedingSibling is not used; all attribute checks
        // happen in the MO's constructor.
        return new EthernetLinkMoImpl(parent, initialValues, ldn, tr, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        return new EthernetLinkMoImpl(md, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "EthernetLink";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
