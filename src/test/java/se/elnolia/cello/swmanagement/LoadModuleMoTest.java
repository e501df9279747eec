/*
 * Creates a LoadModule through LoadModuleMoFactory under a ManagedElement=1,SwManagement=1 tree
 * built in one transaction, commits it, and reads back what MoRecoveryHandler holds for that LDN.
 * Exactly one record is expected. It must carry both the plain userLabel and the productNumber
 * that was passed inside the productData struct.
 */
package se.elnolia.cello.swmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A LoadModule that an operator creates is stored with its data in the creating transaction, which
 * the next start recovers it from (run with -Djava.library.path pointing at libcellodb.so).
 */
class LoadModuleMoTest {

    @Test
    void aCreatedLoadModuleIsStoredWithItsData() throws Exception {
        File db = Files.createTempFile("loadmodule", ".db").toFile();
        // Deleting the temp file keeps only its unique name, a fresh path with no file at it for
        // the database.
        db.delete();
        db.deleteOnExit();
        // The database path is set before this test creates its transaction.
        System.setProperty("cello.db.file", db.getPath());
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // The parent MOs are PlainMos built in the same transaction, which gives the LoadModule
        // the LDN checked below.
        ManagedObject swManagement = new PlainMo(new PlainMo(null, "ManagedElement", "1", "", 0,
                tx.getCoordinator()), "SwManagement", "1", "", 0, tx.getCoordinator());
        new LoadModuleMoFactory().createMo(swManagement, new AttrList(
                new String[] { "userLabel", "loadModuleFilePath", "productData" },
                new Object[] { "mine", "/c/loadmodules/CXC1_R1A", new StructImpl(new String[] { "productNumber",
                        "productRevision", "productName", "productInfo", "productionDate" },
                        new Object[] { "CXC1", "R1A", "lm", "", "20261215" }) }), "CXC1_R1A", null, tx.getCoordinator());
        tx.getTerminator().commit();

        String ldn = "ManagedElement=1,SwManagement=1,LoadModule=CXC1_R1A";
        Vector stored = new Vector();
        // Filters every recovered record down to this LDN, so a duplicate store would make the
        // count 2.
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            if (((MoData) data).getLocalDistinguishedName().equals(ldn)) {
                stored.add(data);
            }
        }
        assertEquals(1, stored.size());
        MoData data = (MoData) stored.get(0);
        assertEquals("mine", ((StringAttribute) data.getAttribute("userLabel")).getValue(null));
        // productNumber is read as a top-level attribute of the stored data, though it was passed
        // inside the productData struct.
        assertEquals("CXC1", ((StringAttribute) data.getAttribute("productNumber")).getValue(null));
    }
}
