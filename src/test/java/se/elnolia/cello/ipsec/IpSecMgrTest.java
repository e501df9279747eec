package se.elnolia.cello.ipsec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.iptransport.IpSystemMoImpl;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * IpSecMgr as the node starts it registers the IpSec factories; the one IpSec is created under
 * IpSystem=1 (made as IpTransportMgr makes it) and keeps its certificate expiry warning time in
 * its FRO (run with -Djava.library.path pointing at libcellodb.so).
 */
class IpSecMgrTest {

    private static ManagedObject ipSystem;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        File db = Files.createTempFile("ipsec", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        ipSystem = IpSystemMoImpl.instance();
        IpSecMgr ipSec = new IpSecMgr();
        ipSec.init();
        me.start();
        ipSec.start();
        me.finish();
    }

    private static ManagedObject create(String identity, AttrList attributes) throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        try {
            ManagedObject mo = MoFactoryMgr.instance().lookup("IpSec")
                    .createMo(ipSystem, attributes, identity, null, tx.getCoordinator());
            tx.getTerminator().commit();
            return mo;
        } catch (Exception e) {
            tx.getTerminator().rollback();
            throw e;
        }
    }

    @Test
    void theOneIpSecKeepsItsWarningTimeInItsFro() throws Exception {
        AttrList outOfRange = new AttrList();
        outOfRange.addElement("certExpirWarnTime", Integer.valueOf(1));
        assertThrows(ValueOutOfRangeException.class, () -> create("1", outOfRange));

        ManagedObject ipSec = create("1", new AttrList());
        assertSame(ipSec, MoRepository.instance().lookup("ManagedElement=1,IpSystem=1,IpSec=1"));
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        assertEquals(Integer.valueOf(90), ipSec.getAttribute("certExpirWarnTime", tx.getCoordinator()));
        ipSec.setAttribute("certExpirWarnTime", Integer.valueOf(30), tx.getCoordinator());
        assertEquals(Integer.valueOf(30), ipSec.getAttribute("certExpirWarnTime", tx.getCoordinator()));
        assertEquals("", ((IpSecMo) ipSec).getCertificate(tx.getCoordinator()).getValue("issuer"));
        tx.getTerminator().commit();

        assertThrows(MaxNumberExceededException.class, () -> create("2", new AttrList()));
    }
}
