/*
 * Creates, recovers and registers RealTimeSecLog managed objects, passing each one the FRO proxy,
 * indication handler and MAO context held by the factory. createMo checks the transaction, the
 * parent, a limit of one RealTimeSecLog under a SecurityMo parent, and the name before
 * constructing the object. recoverMo rebuilds an object from stored data without those checks.
 * setMaoContext must be called before createMo or recoverMo; otherwise they pass a null context.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class RealTimeSecLogMoFactory implements ContextAwareMoFactory
{
    private InitialMaoContext initialMaoContext;
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     *
     * @param attrs the struct containing the attributes
     * @return the new RealTimeSecLogMo
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrs, String name, ManagedObject aid, Coordinator coordinator) throws MoAccessException
    {
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent,"Security");
        if (parent instanceof SecurityMo) {
            // The one-sibling limit applies only when the parent is a SecurityMo. Under other
            // parents accepted by checkParent, no siblings are counted.
            MoGenUtil.checkNoOfSiblings(parent, "RealTimeSecLog", 1);
        }
        MoGenUtil.checkIdentity("RealTimeSecLog",name);

        return new RealTimeSecLogMoImpl(parent,attrs, name, coordinator, initialMaoContext, proxy, indicationHandler);
    }

    public void autoCreateMo(ManagedObject parent, String name, Coordinator coord)
            throws MoAccessException {
        // RealTimeSecLogMoImpl.create always throws MoCanNotBeCreatedException, so automatic
        // creation never yields an object.
        RealTimeSecLogMoImpl.create(parent, name, coord, proxy,
                                     initialMaoContext, indicationHandler);
    }

    /**
     *
     * @param data the mo data
     * @return the RealTimeSecLog MO instantiated from the data
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException
    {
        return new RealTimeSecLogMoImpl(data, initialMaoContext, proxy, indicationHandler);
    }

    public String getMoTypeName()
    {
        return "RealTimeSecLog";
    }

    public void registerFactory()
    {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected RealTimeSecLogMoFactory(FroProxy newProxy)
    {
        proxy = newProxy;
        // One indication handler is created per factory for ipom_rtsel_mi, and it is shared by
        // every object the factory builds or recovers.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_rtsel_mi.class);
    }
    
    public void setMaoContext(InitialMaoContext icContext)
    {
        initialMaoContext = icContext;
    }
    
}
