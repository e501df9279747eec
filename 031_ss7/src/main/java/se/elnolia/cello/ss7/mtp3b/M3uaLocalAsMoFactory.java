/*
 * Creates and recovers M3uaLocalAs managed objects. It passes the FRO proxy it was given and one
 * indication handler, built once in the constructor, to every object. It takes the mao context
 * from the MoFactoryBase base class, and registerFactory registers it under "M3uaLocalAs".
 */
package se.elnolia.cello.ss7.mtp3b;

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

public class M3uaLocalAsMoFactory extends MoFactoryBase {
    private FroProxy proxy = null;
	private MaoFroIndicationHandler indHandler;
    
    public M3uaLocalAsMoFactory(FroProxy proxy) {
        super();
		this.proxy = proxy;
		// The handler is created for scc_m3uaLocalAs_mi once per factory and shared by all objects
		// it creates or recovers.
		indHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(scc_m3uaLocalAs_mi.class);
    }
    
    /**
     * Unlike the association factory, it also passes the proxy and the shared handler to the
     * create method.
     */
    public ManagedObject createMo(ManagedObject mo, AttrList attrList, String moName, ManagedObject referingMo, Coordinator tim) throws MoAccessException {
        return M3uaLocalAsMoImpl.create(mo, attrList, moName, referingMo, tim, getMaoContext(), proxy, indHandler);
    }

    public ManagedObject recoverMo(MoData mod) throws MoNameAlreadyTakenException {
        return new M3uaLocalAsMoImpl(mod, getMaoContext(), proxy, indHandler);
    }

    public String getMoTypeName() {
        return "M3uaLocalAs";
    }
    public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
