/*
 * Starts IpTransportMgr and IpSecMgr together with ManagedElementMgr, in the init/start/finish
 * order the node uses, and checks that IpSystem=1 exists afterwards and that an IpSec MO can be
 * created under it. Before any manager runs, two services are put into the service locator: the
 * command log's inspector repository and a ProgramMoFactoryBase. The ProgramMoFactoryBase is a
 * lambda that only records each offered factory by its parent MO type in a static map, which the
 * test then reads.
 */
package se.elnolia.cello.iptransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.equipment.ProgramMoFactoryBase;
import se.elnolia.cello.ipsec.IpSecMgr;
import se.elnolia.cello.ipsec.IpSecMo;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * IpTransportMgr started as the node starts it, before IpSecMgr, makes IpSystem=1, under which
 * IpSec=1 can then be created (run with -Djava.library.path pointing at libcellodb.so). The
 * Program factories' service, which EquipMgr offers on the node, is offered here by a map.
 */
class IpTransportMgrTest {
    /**
     * Filled by the ProgramMoFactoryBase lambda below, keyed by parent MO type with the factory as
     * value. It is a raw static map so the lambda can write to it during setup and the test can
     * read it later.
     */
    private static final java.util.Map programFactories = new java.util.HashMap();

    @BeforeAll
    static void startTheMopplets() throws Exception {
        File db = Files.createTempFile("iptransport", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        ResourceLayer.start();
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        // The lambda does not build anything. It only stores the factory under parentMoType, so
        // the test can see which parent types asked for a Program factory.
        ServiceLocatorFacade.getRepository().addService((ProgramMoFactoryBase) (factory,
                parentMoType) -> programFactories.put(parentMoType, factory),
                ProgramMoFactoryBase.class, null);
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // Every manager is initialised before any is started, and IpTransportMgr comes before
        // IpSecMgr at each step, so IpSystem=1 is there when IpSec is set up. ManagedElementMgr
        // finishes last.
        ManagedElementMgr me = new ManagedElementMgr();
        IpTransportMgr ipTransport = new IpTransportMgr();
        IpSecMgr ipSec = new IpSecMgr();
        me.init();
        ipTransport.init();
        ipSec.init();
        me.start();
        ipTransport.start();
        ipSec.start();
        me.finish();
    }

    @Test
    void ipSecGoesUnderTheIpSystemItMakes() throws Exception {
        ManagedObject ipSystem = MoRepository.instance().lookup("ManagedElement=1,IpSystem=1");
        assertNotNull(ipSystem);
        // Reads whichever key the HashMap yields first and expects it to be the ExchangeTerminalIp
        // parent type.
        assertEquals("ExchangeTerminalIp",
                programFactories.keySet().iterator().next());
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // No attributes are given, so the value checked below is the one IpSec is created with by
        // default.
        IpSecMo ipSec = (IpSecMo) MoFactoryMgr.instance().lookup("IpSec").createMo(ipSystem,
                new AttrListImpl(0), "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        assertEquals(90, ipSec.getCertExpirWarnTime(null));
    }
}
