/*
 * Builds AccessControlList managed objects for the MO framework and gives every created or
 * recovered object the same FRO proxy and indication handler. The constructor stores the proxy and
 * gets one indication handler keyed on ipi_acl_im. createMo hands validation and creation to
 * AccessControlListMoImpl.create, and recoverMo rebuilds an object from stored MoData.
 * registerFactory makes the factory known to MoFactoryMgr.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <CODE>AccessControlListMo</CODE> factory.
 * <br>
 * <br>
 * 
 */
public class AccessControlListMoFactory implements MoFactory {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, ManagedObject mgdObj, Coordinator coordinator) throws MoAccessException {
        return AccessControlListMoImpl.create(parent, attrList, name, mgdObj, coordinator,
                proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new AccessControlListMoImpl(data, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        // registerFactory uses this string as the key under which MoFactoryMgr records this
        // factory.
        return "AccessControlList";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Both fields are set here, before createMo or recoverMo can pass them on to
     * AccessControlListMoImpl.
     */
    protected AccessControlListMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipi_acl_im.class);
    }

}
