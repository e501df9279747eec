package se.elnolia.cello.managedelement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.spu.SpuAueMopplet;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A managed area's converter mopplet over the node database (run with -Djava.library.path pointing
 * at libcellodb.so): init converts the stored MO data from the area's stored revision onwards.
 */
class ManagedAreaConverterMoppletTest {

    @Test
    void initRunsTheStepsFromTheStoredMaRevision() throws Exception {
        File db = Files.createTempFile("aue-ma", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());

        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // SPU (CXC1721214) last ran at R1A: only the R1A -> CPP8 LSV59.2 step (HM28553) is due.
        new DbStringWrapper("cmarev_r2").createRow(tx.getCoordinator().getTransactionID(), 1721214, "R1A");
        MoData spm = new MoData("ManagedElement=1,SwManagement=1,Spm=1", "Spm", true, tx.getCoordinator());
        spm.setRevision(3000);
        spm.registerPersistentAttr(new IntegerAttribute("spmInstanceId", false, 5));
        spm.handleTransaction(tx.getCoordinator(), MoData.WRITE_ACCESS);
        tx.getTerminator().commit();

        new SpuAueMopplet().init();

        MoData after = (MoData) MoRecoveryHandler.instance().retrieveAllMoData().iterator().next();
        assertEquals(5 + 32767, ((IntegerAttribute) after.getAttribute("spmInstanceId")).getValue(null));
    }
}
