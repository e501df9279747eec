/*
 * Supplies the single IpOam managed object to the MO framework. Operator creation is always
 * refused. Recovery loads stored MoData into the one IpOamMoImpl and returns it, and getMo hands
 * out that same instance, so the factory builds no objects of its own.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton IpOam MO, which IpMgr creates itself: it is never created by an
 * operator, and recoverMo hands the stored data to the one instance.
 */
public class IpOamMoFactory implements SingletonMoFactory {

    private static IpOamMoFactory instance = null;

    /**
     * Built lazily; synchronized so that concurrent first calls cannot build two factories.
     */
    public static synchronized IpOamMoFactory instance() {
        if (instance == null) {
            instance = new IpOamMoFactory();
        }
        return instance;
    }

    private IpOamMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name,
            ManagedObject mom, Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) {
        // Recovery fills the existing instance rather than building a new one, so getMo afterwards
        // returns the recovered object.
        IpOamMoImpl.instance().recover(moData);
        return getMo();
    }

    public String getMoTypeName() {
        return "IpOam";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return IpOamMoImpl.instance();
    }
}
