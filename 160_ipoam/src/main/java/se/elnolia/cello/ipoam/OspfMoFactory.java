/*
 * Creates Ospf MOs for the MO framework. createMo builds a new router inside the given
 * transaction, and recoverMo rebuilds one from its stored MoData. registerFactory enters the
 * single instance in MoFactoryMgr under the name getMoTypeName returns, so the framework can find
 * this factory for the type.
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
 * Builds Ospf MOs (OspfMoImpl); one factory, registered by IpMgr.
 */
public class OspfMoFactory extends MoFactoryBase {

    private static OspfMoFactory instance = null;

    /**
     * Lazily creates the one factory; synchronized so concurrent first callers share the same
     * instance.
     */
    public static synchronized OspfMoFactory instance() {
        if (instance == null) {
            instance = new OspfMoFactory();
        }
        return instance;
    }

    private OspfMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList initialValues, String ldn,
            ManagedObject precedingSibling, Coordinator tr) throws MoAccessException {
        return new OspfMoImpl(parent, initialValues, ldn, tr);
    }

    public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
        return new OspfMoImpl(md);
    }

    public String getMoTypeName() {
        return "Ospf";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
