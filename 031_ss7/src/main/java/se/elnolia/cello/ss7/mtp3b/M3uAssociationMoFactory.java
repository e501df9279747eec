/*
 * Singleton factory that creates and recovers M3uAssociation managed objects for the framework.
 * createMo delegates to M3uAssociationMoImpl.create with the stored mao context, and recoverMo
 * rebuilds an object from persisted MoData. setMaoContext must run before createMo for a non-null
 * context to be passed on, and registerFactory registers the factory under "M3uAssociation".
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class M3uAssociationMoFactory implements ContextAwareMoFactory {

    /**
     * Lazily created inside the synchronized instance method, so concurrent first calls still
     * yield a single factory.
     */
    private static M3uAssociationMoFactory instance = null;

    private InitialMaoContext maoContext = null;

    private M3uAssociationMoFactory() {
    }

    public static synchronized M3uAssociationMoFactory instance() {
        if( instance == null ) {
            instance = new M3uAssociationMoFactory();
        }
        return instance;
    }

    /**
     * Passes maoContext exactly as stored; it is null until setMaoContext has been called.
     */
    public ManagedObject createMo( ManagedObject bo, AttrList attrList,
            String refName, ManagedObject roleItem, Coordinator tim )
            throws MoAccessException {

        return M3uAssociationMoImpl.create( bo, attrList, refName, roleItem, tim,
                maoContext );
    }

    /**
     * Recovery does not use maoContext; the object is rebuilt only from the stored MoData.
     */
    public ManagedObject recoverMo( MoData mod )
            throws MoNameAlreadyTakenException {
        return new M3uAssociationMoImpl( mod );
    }

    public void setMaoContext( InitialMaoContext maoContext ) {
        this.maoContext = maoContext;
    }

    public String getMoTypeName() {
        return "M3uAssociation";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register( this, getMoTypeName() );
    }
}
