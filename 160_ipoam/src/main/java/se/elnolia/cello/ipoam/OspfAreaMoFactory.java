/*
 * Creates OspfArea MOs for the MO framework. createMo builds a new area from the create attributes
 * inside the given transaction, and recoverMo rebuilds one from its stored MoData. registerFactory
 * enters the single instance in MoFactoryMgr under the name getMoTypeName returns, which is how
 * the framework finds this factory for the type.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Builds OspfArea MOs (OspfAreaMoImpl); one factory, registered by IpMgr.
 */
public class OspfAreaMoFactory extends MoFactoryBase {

    private static OspfAreaMoFactory instance = null;

    /**
     * Lazily creates the one factory; synchronized so that two threads calling it first still
     * share the same instance.
     */
    public static synchronized OspfAreaMoFactory instance() {
        if (instance == null) {
            instance = new OspfAreaMoFactory();
        }
        return instance;
    }

    private OspfAreaMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        return new OspfAreaMoImpl(parent, initialValues, ldn, tr);
    }

    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        return new OspfAreaMoImpl(md);
    }

    public String getMoTypeName() {
        return "OspfArea";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
