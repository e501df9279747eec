/*
 * Makes and recovers the MOs of type "Sctp" once registered with MoFactoryMgr under that name.
 * createMo goes through SctpMoImpl.create, which checks the parent and attributes. recoverMo
 * rebuilds an MO from stored MoData without those checks. Both hand every MO the same FRO proxy,
 * indication handler and association factory, so all Sctp MOs share them.
 */
package se.elnolia.cello.sctp;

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
 * Creates and recovers Sctp MOs; each hands the associations set up on it to the SctpAssociation
 * factory.
 */
public class SctpMoFactory implements MoFactory {

    private final FroProxy proxy;
    private final MaoFroIndicationHandler indicationHandler;
    private final SctpAssociationMoFactory associations;

    /**
     * SctpMgr gives the Sctp FRO proxy and the SctpAssociation factory, which it registers first.
     */
    SctpMoFactory(FroProxy proxy, SctpAssociationMoFactory associations) {
        this.proxy = proxy;
        this.associations = associations;
        // A single handler for sctp_mi per factory, shared by every Sctp MO it makes.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(sctp_mi.class);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject creatorMo, Coordinator coordinator) throws MoAccessException {
        return SctpMoImpl.create(parent, attrList, id, coordinator, proxy, indicationHandler, associations);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new SctpMoImpl(data, proxy, indicationHandler, associations);
    }

    public String getMoTypeName() {
        return "Sctp";
    }

    /**
     * Registering under getMoTypeName keeps the lookup name and the reported type the same.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
