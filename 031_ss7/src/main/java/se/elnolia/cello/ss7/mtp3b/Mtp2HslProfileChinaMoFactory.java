/*
 * Creates and recovers Mtp2HslProfileChina managed objects. Each object receives this factory's
 * MAO context and the error handler given to the constructor. Every instance registers itself with
 * MoFactoryMgr under its type name as soon as it is constructed.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2HslProfileChinaMoFactory extends MoFactoryBase {
    private FroProxy myErrorHandler;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String identity,
            ManagedObject mo, Coordinator coordinator) throws MoAccessException {
        return Mtp2HslProfileChinaMoImpl.create(parent, attrList, identity, mo, coordinator,
                getMaoContext(), myErrorHandler);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new Mtp2HslProfileChinaMoImpl(moData, getMaoContext(), myErrorHandler);
    }

    public String getMoTypeName() {
        return "Mtp2HslProfileChina";
    }

    /**
     * The handler is stored before registration, so the factory is complete when MoFactoryMgr
     * receives it. Constructing another instance calls register again with the same name.
     */
    public Mtp2HslProfileChinaMoFactory(FroProxy errorHandler) {
        myErrorHandler = errorHandler;
        registerFactory();
    }

    private void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
