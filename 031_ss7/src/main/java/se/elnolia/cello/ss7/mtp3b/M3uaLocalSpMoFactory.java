/*
 * Creates and recovers M3uaLocalSp managed objects, passing the FRO proxy given at construction
 * and the base class mao context. registerFactory registers it under "M3uaLocalSp".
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

public class M3uaLocalSpMoFactory extends MoFactoryBase {
    private FroProxy proxy = null;
    
    public M3uaLocalSpMoFactory(FroProxy proxy) {
        super();
		this.proxy = proxy;
    }
    
    public ManagedObject createMo(ManagedObject mo, AttrList attrList, String moName, ManagedObject referingMo, Coordinator tim) throws MoAccessException {
        return M3uaLocalSpMoImpl.create(mo, attrList, moName, referingMo, tim, getMaoContext(), proxy);
    }

    /**
     * Recovery passes the same proxy and context as creation, but no coordinator or attribute
     * list.
     */
    public ManagedObject recoverMo(MoData mod) throws MoNameAlreadyTakenException {
        return new M3uaLocalSpMoImpl(mod, getMaoContext(), proxy);
    }

    public String getMoTypeName() {
        return "M3uaLocalSp";
    }
    public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
