/*
 * Dispatches on the type name given at construction. createMo and recoverMo each switch on it to
 * call the matching MO class, passing whichever of the factory's proxies and handlers that class
 * takes. The constructors chain, each adding one bundle's proxy and handler, and nothing changes
 * those fields afterwards. AtmMgr builds the factories in init and calls registerFactory so
 * MoFactoryMgr can route by type name. It later reads getProxy and getSecondProxy to subscribe the
 * proxies.
 */
package se.elnolia.cello.atm;

import se.elnolia.cello.atm.aal2.Aal2ApMoImpl;
import se.elnolia.cello.atm.aal2.Aal2PathVccTpMoImpl;
import se.elnolia.cello.atm.aal2.Aal2QosProfileMoImpl;
import se.elnolia.cello.atm.aal2.Aal2QosCodePointProfileMoImpl;
import se.elnolia.cello.atm.aal2.Aal2RoutingCaseMoImpl;
import se.elnolia.cello.atm.aal2.Aal2SpMoImpl;
import se.elnolia.cello.atm.atm.AtmPortMoImpl;
import se.elnolia.cello.atm.atm.AtmTrafficDescriptorMoImpl;
import se.elnolia.cello.atm.atm.ImaLinkMoImpl;
import se.elnolia.cello.atm.atm.VclTpMoImpl;
import se.elnolia.cello.atm.atm.VpcTpMoImpl;
import se.elnolia.cello.atm.atm.VplTpMoImpl;
import se.elnolia.cello.atm.terminations.Aal0TpVccTpMoImpl;
import se.elnolia.cello.atm.terminations.Aal5TpVccTpMoImpl;
import se.elnolia.cello.atm.terminations.Ds0BundleMoImpl;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepProxy;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcProxy;
import se.elnolia.cello.atm.terminations.TdmCrossConnectionMoImpl;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates and recovers the ATM MOs of one type, through the MO class's static create and its
 * MoData constructor. The MOs kept in a generic FRO share this factory's FRO proxy (from the
 * type's *_mi bundle) and indication handler; the others reach their FROs through their own
 * proxies. The channel terminations also make the VC connection end point of their VclTp, kept
 * in a second generic FRO.
 */
public class AtmMoFactory implements MoFactory {
    /**
     * Serves both as the name registered with MoFactoryMgr and as the switch key. A name with no
     * case of its own falls to the default branch, which serves TdmCrossConnection.
     */
    private final String type;
    /**
     * These stay null for the one-argument constructor, and the second pair is set only by the
     * three-argument one.
     */
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    private FroProxy secondProxy = null;
    private MaoFroIndicationHandler secondHandler = null;

    /**
     * A factory of a type whose MOs have their own FRO proxies.
     */
    AtmMoFactory(String type) {
        this.type = type;
    }

    /**
     * A factory of a type whose MOs are kept in the generic FRO that the bundle describes.
     */
    AtmMoFactory(String type, Class bundle) {
        this(type);
        // The proxy is requested per bundle and MO type, and the handler per bundle alone.
        proxy = FroProxyFactoryImpl.getProxy(bundle, type);
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(bundle);
    }

    /**
     * A factory of a type whose MOs are kept in the generic FROs that the two bundles describe.
     */
    AtmMoFactory(String type, Class bundle, Class secondBundle) {
        // Runs the single-bundle constructor first, so proxy and handler come from the first
        // bundle and only the second pair from secondBundle.
        this(type, bundle);
        secondProxy = FroProxyFactoryImpl.getProxy(secondBundle, type);
        secondHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(secondBundle);
    }

    FroProxy getProxy() {
        return proxy;
    }

    FroProxy getSecondProxy() {
        return secondProxy;
    }

    /**
     * Types built without a bundle get only the framework arguments, some with the reference MO.
     * The others also get proxy and handler, except VplTp and TdmCrossConnection, which take the
     * proxy alone.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject reference, Coordinator coord) throws MoAccessException {
        switch (type) {
        case "Aal2Sp":
            return Aal2SpMoImpl.create(parent, attrList, id, reference, coord);
        case "Aal2RoutingCase":
            return Aal2RoutingCaseMoImpl.create(parent, attrList, id, reference, coord);
        case "Aal2QosCodePointProfile":
            return Aal2QosCodePointProfileMoImpl.create(parent, attrList, id, reference, coord);
        case "Aal2Ap":
            return Aal2ApMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
        case "AtmPort":
            return AtmPortMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
        case "AtmTrafficDescriptor":
            return AtmTrafficDescriptorMoImpl.create(parent, attrList, id, coord, proxy,
                    indicationHandler);
        case "VplTp":
            return VplTpMoImpl.create(parent, attrList, id, reference, coord, proxy);
        case "VclTp":
            return VclTpMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
        case "Aal0TpVccTp":
            // Besides its generic proxy and handler, this type takes the two singleton proxies
            // that AtmMgr.start subscribes. Its factory has no second bundle.
            return Aal0TpVccTpMoImpl.create(parent, attrList, id, reference, coord, null,
                    ActAal0CepProxy.instance(), AnsPcProxy.instance(), proxy, indicationHandler);
        case "Aal5TpVccTp":
            // Gets the second proxy but not the second handler; Aal2PathVccTp below gets both.
            return Aal5TpVccTpMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler, secondProxy);
        case "Aal2PathVccTp":
            return Aal2PathVccTpMoImpl.create(parent, attrList, id, reference, coord, null, proxy,
                    secondProxy, indicationHandler, secondHandler);
        case "Aal2QosProfile":
            return Aal2QosProfileMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
        // VpcTp and ImaLink are registered without bundles and take no proxy.
        case "VpcTp":
            return VpcTpMoImpl.create(parent, attrList, id, reference, coord);
        case "ImaLink":
            return ImaLinkMoImpl.create(parent, attrList, id, coord);
        case "Ds0Bundle":
            return Ds0BundleMoImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
        // Reached by "TdmCrossConnection" and by any name not matched above.
        default:
            return TdmCrossConnectionMoImpl.create(parent, attrList, id, reference, coord, proxy);
        }
    }

    /**
     * Rebuilds an MO from stored MoData. Each type's constructor receives the same proxies and
     * handlers, in the same combination, that createMo passes to its create.
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        switch (type) {
        case "Aal2Sp":
            return new Aal2SpMoImpl(data);
        case "Aal2RoutingCase":
            return new Aal2RoutingCaseMoImpl(data);
        case "Aal2QosCodePointProfile":
            return new Aal2QosCodePointProfileMoImpl(data);
        case "Aal2Ap":
            return new Aal2ApMoImpl(data, proxy, indicationHandler);
        case "AtmPort":
            return new AtmPortMoImpl(data, proxy, indicationHandler);
        case "AtmTrafficDescriptor":
            return new AtmTrafficDescriptorMoImpl(data, proxy, indicationHandler);
        case "VplTp":
            return new VplTpMoImpl(data, proxy);
        case "VclTp":
            return new VclTpMoImpl(data, proxy, indicationHandler);
        case "Aal0TpVccTp":
            return new Aal0TpVccTpMoImpl(data, null, ActAal0CepProxy.instance(), AnsPcProxy.instance(), proxy,
                    indicationHandler);
        case "Aal5TpVccTp":
            return new Aal5TpVccTpMoImpl(data, proxy, indicationHandler, secondProxy);
        case "Aal2PathVccTp":
            return new Aal2PathVccTpMoImpl(data, null, proxy, secondProxy, indicationHandler, secondHandler);
        case "Aal2QosProfile":
            return new Aal2QosProfileMoImpl(data, proxy, indicationHandler);
        case "VpcTp":
            return new VpcTpMoImpl(data);
        case "ImaLink":
            return new ImaLinkMoImpl(data);
        case "Ds0Bundle":
            return new Ds0BundleMoImpl(data, proxy, indicationHandler);
        default:
            return new TdmCrossConnectionMoImpl(data, proxy);
        }
    }

    public String getMoTypeName() {
        return type;
    }

    /**
     * AtmMgr calls this from register during init, and the type name becomes the key MoFactoryMgr
     * registers the factory under.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
