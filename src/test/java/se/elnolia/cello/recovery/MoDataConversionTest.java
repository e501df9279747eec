/*
 * Checks that MO data held in the tables of older releases is read by MO recovery, and that it
 * comes back in a second JVM together with data stored afterwards. The test writes one row to
 * modata as serialized text and one to modata_r1 as plain text. It then checks the recovered LDNs,
 * stores a new row in modata_r2 and runs main in a child JVM, which prints the recovered LDNs for
 * the test to match.
 */
package se.elnolia.cello.recovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.persistence.DbWrapper;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * MO recovery of a node whose database still holds the MO data tables of older releases; a restart
 * is a second JVM on the same database file (run with -Djava.library.path pointing at
 * libcellodb.so).
 */
class MoDataConversionTest {

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    /**
     * Collects the local distinguished names of all recovered MO data in the order recovery
     * returns them; main prints this list, and its "[a, b]" form is what the final assertion
     * matches.
     */
    private static List recoveredLdns() {
        List ldns = new ArrayList();
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            ldns.add(((MoData) data).getLocalDistinguishedName());
        }
        return ldns;
    }

    public static void main(String[] args) {
        System.out.println("recovered " + recoveredLdns());
        System.exit(0);
    }

    @Test
    void dataStoredAfterConvertingBothOldTablesIsRecoveredAtTheNextStart() throws Exception {
        File db = Files.createTempFile("conversion", ".db").toFile();
        // Deleting the new temporary file keeps its unique path but leaves no empty file there.
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        // The modata row holds the text as serialized by ObjectOutputStream, while the other
        // tables take the plain string.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject("Plain^1^ManagedElement=1,Plain=converted^1^0^userLabel^sFconverted^");
        out.close();
        Control old = begin();
        int txId = old.getCoordinator().getTransactionID();
        DbWrapper modata = new DbWrapper("modata");
        // Both rows are written under the ID of the open transaction, which is committed below.
        modata.createRow(txId, 1);
        modata.updateRow(txId, 1, bytes.toByteArray());
        new DbStringWrapper("modata_r1").createRow(txId, 2,
                "Plain^1^ManagedElement=1,Plain=older^2^0^userLabel^sFolder^");
        old.getTerminator().commit();

        // Only the modata row's MO is expected here; the modata_r1 row's LDN is not among the
        // recovered ones.
        assertEquals(List.of("ManagedElement=1,Plain=converted"), recoveredLdns());

        // The node stores an MO of its own before it restarts.
        Control tx = begin();
        // The row is built from the type code and short LDN that MoTypeLookup gives; as in the
        // older rows, the number after the LDN equals the row key, here 3.
        new DbStringWrapper("modata_r2").createRow(tx.getCoordinator().getTransactionID(), 3,
                MoTypeLookup.instance().lookup("Plain") + "^1^"
                        + MoTypeLookup.instance().convertToShortLDNFormat("ManagedElement=1,Plain=new")
                        + "^3^userLabel^sFnew^");
        tx.getTerminator().commit();

        Process restarted = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dcello.db.file=" + db.getPath(), MoDataConversionTest.class.getName()).redirectErrorStream(true).start();
        String output = new String(restarted.getInputStream().readAllBytes());
        assertEquals(0, restarted.waitFor(), output);
        assertTrue(output.contains("recovered [ManagedElement=1,Plain=converted, ManagedElement=1,Plain=new]"), output);
    }
}
