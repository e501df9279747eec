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

/**
 * MO factory for M3uaRkGrouping.
 */
public class M3uaRkGroupingMoFactory extends MoFactoryBase {

    private FroProxy proxy;
    private static M3uaRkGroupingMoFactory instance = null;

    public M3uaRkGroupingMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        instance = this;
    }

    /**
     * The factory last built with a proxy, the one Mtp3bMgr registers. Before that one exists it
     * creates a shared factory with the no-argument constructor, whose proxy stays null; synchronized
     * makes concurrent callers get the same object.
     */
    public static synchronized M3uaRkGroupingMoFactory instance() {
        if (instance == null) {
            instance = new M3uaRkGroupingMoFactory();
        }
        return instance;
    }

    /**
     * Validation and FRO creation happen in M3uaRkGroupingMoImpl.create. This factory only passes
     * on its proxy and context.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String localDn, ManagedObject factoryRoot,
            Coordinator coord) throws MoAccessException {
        return M3uaRkGroupingMoImpl.create(parent, attrList, localDn, factoryRoot, coord, proxy, super.getMaoContext());
    }

    /**
     * Rebuilds an MO from stored data without validating attributes or creating a FRO.
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new M3uaRkGroupingMoImpl(data, proxy, super.getMaoContext());
    }

    /**
     * Same string as M3uaRkGroupingMoImpl.getType, and registerFactory registers under it.
     */
    public String getMoTypeName() {
        return "M3uaRkGrouping";
    }

    /**
      * Register the MO factory.
      *
      * Get MoFactoryMgr singleton instance and register MO factory
      */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }

    private M3uaRkGroupingMoFactory() {

    }

}
