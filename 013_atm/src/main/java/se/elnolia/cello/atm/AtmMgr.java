/*
 * Wires the ATM MO types into the MO framework in two phases that must run in order. init builds
 * one factory per type and registers it with MoFactoryMgr. start reads the factories it kept and
 * subscribes their FRO proxies. The singleton service proxies are subscribed at the end of start,
 * apart from the factories.
 */
package se.elnolia.cello.atm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.atm.aal2.aet_aal2pepmi;
import se.elnolia.cello.atm.aal2.ans_aal2apmi;
import se.elnolia.cello.atm.aal2.ans_aal2qospmi;
import se.elnolia.cello.atm.aal2.fropxy.Aal2SpProxy;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiProxy;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2RoutingCaseProxy;
import se.elnolia.cello.atm.atm.aet_atmportmi;
import se.elnolia.cello.atm.atm.aet_atmtdmi;
import se.elnolia.cello.atm.atm.aet_vccepmi;
import se.elnolia.cello.atm.atm.aet_vccpmi;
import se.elnolia.cello.atm.atm.aet_vpcpmi;
import se.elnolia.cello.atm.atm.fropxy.AetImaLinkProxy;
import se.elnolia.cello.atm.atm.fropxy.AetVpCepMiProxy;
import se.elnolia.cello.atm.terminations.aet_aal5cepmi;
import se.elnolia.cello.atm.terminations.aet_ds0bundlemi;
import se.elnolia.cello.atm.terminations.aet_tdmccmi;
import se.elnolia.cello.atm.terminations.fropxy.ActAal0CepProxy;
import se.elnolia.cello.atm.terminations.fropxy.AnsPcProxy;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;

/**
 * Entry point of the ATM load module: init registers a factory for each ATM MO type, start
 * writes the revision and subscribes the FRO proxies, the generic ones of the factories (once each,
 * as the channel terminations share the VC connection end point's) and the ATM services' own.
 */
public class AtmMgr implements Mopplet {

    /**
     * Filled only by register, in registration order. start walks this list, so calling start
     * before init subscribes no factory proxies.
     */
    private final List factories = new ArrayList();

    /**
     * Registers sixteen types. Five are given no bundle and get no generic proxy, and nine are
     * given one bundle. Aal5TpVccTp and Aal2PathVccTp also pass aet_vccepmi as a second bundle.
     */
    public void init() {
        register(new AtmMoFactory("Aal2Sp"));
        register(new AtmMoFactory("Aal2RoutingCase"));
        register(new AtmMoFactory("Aal2QosCodePointProfile"));
        register(new AtmMoFactory("Aal2Ap", ans_aal2apmi.class));
        register(new AtmMoFactory("AtmPort", aet_atmportmi.class));
        register(new AtmMoFactory("AtmTrafficDescriptor", aet_atmtdmi.class));
        register(new AtmMoFactory("VplTp", aet_vpcpmi.class));
        register(new AtmMoFactory("VpcTp"));
        register(new AtmMoFactory("VclTp", aet_vccpmi.class));
        register(new AtmMoFactory("Aal0TpVccTp", aet_vccepmi.class));
        register(new AtmMoFactory("Aal5TpVccTp", aet_aal5cepmi.class, aet_vccepmi.class));
        register(new AtmMoFactory("Aal2PathVccTp", aet_aal2pepmi.class, aet_vccepmi.class));
        register(new AtmMoFactory("Aal2QosProfile", ans_aal2qospmi.class));
        register(new AtmMoFactory("ImaLink"));
        register(new AtmMoFactory("Ds0Bundle", aet_ds0bundlemi.class));
        register(new AtmMoFactory("TdmCrossConnection", aet_tdmccmi.class));
    }

    private void register(AtmMoFactory factory) {
        factory.registerFactory();
        factories.add(factory);
    }

    public void start() {
        MaRevisionWriter.writeRevision(this);
        // The set keeps registration order and holds a proxy returned by several factories only
        // once, as judged by equals. No proxy in it is subscribed twice.
        Set proxies = new LinkedHashSet();
        for (Iterator i = factories.iterator(); i.hasNext();) {
            AtmMoFactory factory = (AtmMoFactory) i.next();
            proxies.add(factory.getProxy());
            proxies.add(factory.getSecondProxy());
        }
        // Factories without a bundle return null from getProxy, and all but two return null from
        // getSecondProxy. The set can therefore hold a null, which must not be subscribed.
        proxies.remove(null);
        for (Iterator i = proxies.iterator(); i.hasNext();) {
            ((FroProxy) i.next()).subscribeService();
        }
        // These singleton proxies are subscribed apart from the factory set. ActAal0CepProxy and
        // AnsPcProxy are the ones AtmMoFactory hands to Aal0TpVccTp MOs.
        Aal2SpProxy.instance().subscribeService();
        AnsAal2RoutingCaseProxy.instance().subscribeService();
        AnsAal2QosCppMiProxy.instance().subscribeService();
        AetVpCepMiProxy.instance().subscribeService();
        AetImaLinkProxy.instance().subscribeService();
        ActAal0CepProxy.instance().subscribeService();
        AnsPcProxy.instance().subscribeService();
    }
}
