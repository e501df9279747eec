/*
 * Writes MoData records straight into a fresh node database through committed transactions and
 * runs an upgrade step over them. It then reads every record back through the recovery handler to
 * check names, references and revisions. The first test runs EtIpgConverterMopplet's init. The
 * second applies the CPP7_WP6_Changes modifier through a WriteableConverterContext over a
 * MoDataAccessor.
 */
package se.elnolia.cello.etipgconv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.ss7.CPP7_WP6_Changes;
import se.elnolia.cello.aueframework.converter.MoDataAccessor;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Upgrade converters over MO data stored in the node database (run with -Djava.library.path
 * pointing at libcellodb.so): the mopplet's init converts the stored data before recovery reads it.
 */
class EtIpgConverterMoppletTest {

    @BeforeAll
    static void database() throws Exception {
        File db = Files.createTempFile("aue", ".db").toFile();
        // Only the unique path is kept; the file itself is removed so that the database is created
        // fresh there, and deleteOnExit removes whatever is written to it when the JVM ends.
        db.delete();
        db.deleteOnExit();
        // The node database is pointed at this path through the cello.db.file property.
        System.setProperty("cello.db.file", db.getPath());
    }

    /**
     * Persists one MO record of the given type and revision in its own transaction. The MoData
     * joins the transaction's coordinator, each attribute is registered as persistent, and the
     * commit then writes the record.
     */
    private static void store(String ldn, String type, int revision, Attribute... attributes) throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        MoData data = new MoData(ldn, type, true, tx.getCoordinator());
        data.setRevision(revision);
        for (Attribute attribute : attributes) {
            data.registerPersistentAttr(attribute);
        }
        // Taking write access enlists the record in the transaction that the next line commits.
        data.handleTransaction(tx.getCoordinator(), MoData.WRITE_ACCESS);
        tx.getTerminator().commit();
    }

    /**
     * Maps each record the recovery handler returns by its local distinguished name; if two
     * records share a name, the later one replaces the earlier.
     */
    private static Map<String, MoData> stored() {
        Map<String, MoData> byLdn = new HashMap<String, MoData>();
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            byLdn.put(((MoData) data).getLocalDistinguishedName(), (MoData) data);
        }
        return byLdn;
    }

    @Test
    void initRenamesEtMfgInStoredMoDataAndReferences() throws Exception {
        String et = "ManagedElement=1,Equipment=1,Subrack=1,Slot=3,PlugInUnit=1,EtMfg=1";
        String user = "ManagedElement=1,TransportNetwork=1,Aal5TpVccTp=7";
        // An EtMfg at revision 3000, an Aal5TpVccTp at 2000 whose processorId refers to it, and an
        // unrelated Slot at 2000.
        store(et, "EtMfg", 3000);
        store(user, "Aal5TpVccTp", 2000, new ReferenceAttribute("processorId", et, false));
        store("ManagedElement=1,Equipment=1,Subrack=1,Slot=4", "Slot", 2000);

        new EtIpgConverterMopplet().init();

        Map<String, MoData> after = stored();
        // After init the EtMfg is no longer found under its old name; it reappears as
        // ExchangeTerminalIp=1 at revision 6000, and the reference that pointed at it now names
        // the new LDN.
        assertNull(after.get(et));
        MoData renamed = after.get("ManagedElement=1,Equipment=1,Subrack=1,Slot=3,PlugInUnit=1,ExchangeTerminalIp=1");
        assertEquals(6000, renamed.getRevision());
        assertEquals("ManagedElement=1,Equipment=1,Subrack=1,Slot=3,PlugInUnit=1,ExchangeTerminalIp=1",
                ((ReferenceAttribute) after.get(user).getAttribute("processorId")).getReferenceAsLDN());
        // Records not of the converted type keep revision 2000, even the one whose reference was
        // rewritten.
        assertEquals(2000, after.get(user).getRevision());
        assertEquals(2000, after.get("ManagedElement=1,Equipment=1,Subrack=1,Slot=4").getRevision());
    }

    @Test
    void modifierConvertsOnlyMosOfItsTypeAtTheFromRevision() throws Exception {
        // Two Mtp3bSrs records at revisions 4200 and 3000 and one Mtp3bAp at 3000; only the Srs at
        // 4200 and the Ap at 3000 are expected to be converted, both to 7000.
        store("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bSrs=1", "Mtp3bSrs", 4200);
        store("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bSrs=2", "Mtp3bSrs", 3000);
        store("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bAp=1", "Mtp3bAp", 3000);

        WriteableConverterContext context = new WriteableConverterContext(new MoDataAccessor());
        new CPP7_WP6_Changes().apply(context);

        Map<String, MoData> after = stored();
        MoData converted = after.get("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bSrs=1");
        assertEquals(7000, converted.getRevision());
        // A converted Srs gains an m3uaRef reference with no target, while the Srs left at 3000
        // has no such attribute at all.
        assertEquals(null, ((ReferenceAttribute) converted.getAttribute("m3uaRef")).getReferenceAsLDN());
        MoData other = after.get("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bSrs=2");
        assertEquals(3000, other.getRevision());
        assertNull(other.getAttribute("m3uaRef"));
        MoData ap = after.get("ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1,Mtp3bAp=1");
        // The Ap is converted from 3000 and gains m3uaLocalAsRef rather than m3uaRef.
        assertEquals(7000, ap.getRevision());
        assertNull(ap.getAttribute("m3uaRef"));
        assertEquals(null, ((ReferenceAttribute) ap.getAttribute("m3uaLocalAsRef")).getReferenceAsLDN());
    }
}
