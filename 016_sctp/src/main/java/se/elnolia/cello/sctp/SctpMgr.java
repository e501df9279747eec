package se.elnolia.cello.sctp;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;

/**
 * The SCTP load module's mopplet: registers the Sctp factory and the factory of the
 * SctpAssociations that the Sctp MOs create, each over the generic FRO proxy of its MI class,
 * which start subscribes.
 */
public class SctpMgr implements Mopplet {

    private final FroProxy hosts = FroProxyFactoryImpl.getProxy(sctp_mi.class, "Sctp");
    private final FroProxy associations = FroProxyFactoryImpl.getProxy(sctp_association_mi.class,
            "SctpAssociation");

    public void init() {
        SctpAssociationMoFactory associationFactory = new SctpAssociationMoFactory(associations);
        associationFactory.registerFactory();
        new SctpMoFactory(hosts, associationFactory).registerFactory();
    }

    public void start() {
        hosts.subscribeService();
        associations.subscribeService();
    }
}
