/*
 * Builds Ip MOs and enforces that a parent holds at most one of them. Each constructor registers
 * the new factory with MoFactoryMgr under "Ip". There are two entry points: the eager instance
 * without a proxy, and instance(proxy), which builds a fresh factory whose proxy is handed to
 * every MO it creates or recovers.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for IpMo implementation.
 */
public class IpMoFactory implements MoFactory {
    /**
     * Built when the class loads, so this factory is registered under "Ip" before any other call
     * and has a null alternate proxy.
     */
    private static IpMoFactory instance = new IpMoFactory();

    /**
     * Replaced on each instance(proxy) call, and each replacement registers again under "Ip".
     */
    private static IpMoFactory instanceWithProxy = null;

    /**
     * Passed unchanged to IpMoImpl by both createMo and recoverMo.
     */
    private FroProxy altAccessProxy = null;

    public static IpMoFactory instance() {
        return instance;
    }

    public static IpMoFactory instance(FroProxy altAccessProxy) {
        instanceWithProxy = new IpMoFactory(altAccessProxy);
        return instanceWithProxy;
    }

    /**
     * From MoFactory interface
     */
    public ManagedObject createMo(ManagedObject parentMo, AttrList initialAttributes, String nameValue,
            ManagedObject referenceMo, Coordinator coord) throws MoAccessException {
        // Only one Ip MO is allowed under the parent
        MoIterator it =  parentMo.getChildren();
        // The scan stops at the first IpMo child. For example, a parent whose children are a Dhcp
        // MO and an IpMo throws before anything is created, while a parent with no IpMo child goes
        // on to create one.
        while (it.hasMoreElements())
        {
            ManagedObject curMo = it.nextMo();
            if (curMo instanceof IpMo)
            {
                throw new MaxNumberExceededException("Max number of IpMo is exceeded","Ip");
            }
        }
        return IpMoImpl.create(parentMo, initialAttributes, nameValue,referenceMo, altAccessProxy, coord);
    }

    /**
     * Recreates the Ip MO from its persisted data.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Recovery skips the one-per-parent check that createMo applies.
        return new IpMoImpl(moData, altAccessProxy);
    }

    /**
     * From MoFactory interface
     */
    public String getMoTypeName() {
        return "Ip";
    }

    private IpMoFactory(FroProxy altAccessProxy) {
        this.altAccessProxy = altAccessProxy;
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    private IpMoFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

}
