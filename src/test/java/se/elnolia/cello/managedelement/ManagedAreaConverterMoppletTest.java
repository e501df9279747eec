package se.elnolia.cello.managedelement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.mao.MaRevisionHelper;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.spu.SpuAueMopplet;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A managed area's converter mopplet over the node database (run with -Djava.library.path pointing
 * at libcellodb.so): init converts the stored MO data from the area's stored revision onwards, and
 * the revision that the jar's manifest gives the area, which its manager stores at start, is the
 * end of the area's steps, so a restart converts nothing that the node stored itself.
 */
class ManagedAreaConverterMoppletTest {

    /** The build's jar manifest (153's META-INF/MANIFEST.MF), read from the built classes. */
    private static Manifest manifest() throws Exception {
        File classes = new File(MaRevisionHelper.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (InputStream in = new FileInputStream(new File(classes, "META-INF/MANIFEST.MF"))) {
            return new Manifest(in);
        }
    }

    private static void storeSpm(String ldn, int spmInstanceId) throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        MoData spm = new MoData(ldn, "Spm", true, tx.getCoordinator());
        spm.setRevision(3000);
        spm.registerPersistentAttr(new IntegerAttribute("spmInstanceId", false, spmInstanceId));
        spm.handleTransaction(tx.getCoordinator(), MoData.WRITE_ACCESS);
        tx.getTerminator().commit();
    }

    private static int spmInstanceId(String ldn) {
        for (Iterator it = MoRecoveryHandler.instance().retrieveAllMoData().iterator(); it.hasNext();) {
            MoData data = (MoData) it.next();
            if (data.getLocalDistinguishedName().equals(ldn)) {
                return ((IntegerAttribute) data.getAttribute("spmInstanceId")).getValue(null);
            }
        }
        throw new AssertionError(ldn + " is not stored");
    }

    @Test
    void initRunsTheStepsFromTheStoredMaRevisionAndARestartNone() throws Exception {
        File db = Files.createTempFile("aue-ma", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());

        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // SPU (CXC1721214) last ran at R1A: only the R1A -> CPP8 LSV59.2 step (HM28553) is due.
        new DbStringWrapper("cmarev_r2").createRow(tx.getCoordinator().getTransactionID(), 1721214, "R1A");
        tx.getTerminator().commit();
        storeSpm("ManagedElement=1,SwManagement=1,Spm=1", 5);

        new SpuAueMopplet().init();
        assertEquals(5 + 32767, spmInstanceId("ManagedElement=1,SwManagement=1,Spm=1"));

        // SpuMgr.start() stores the area's revision as the manifest gives it; the node then
        // stores an Spm of its own, and the next start leaves it as it is.
        Attributes spu = manifest().getAttributes("se/elnolia/cello/spu/");
        MaRevisionWriter.writeMaRevision(Integer.parseInt(spu.getValue(Attributes.Name.IMPLEMENTATION_TITLE).substring(3, 10)),
                spu.getValue(Attributes.Name.IMPLEMENTATION_VERSION));
        storeSpm("ManagedElement=1,SwManagement=1,Spm=2", 1);
        new SpuAueMopplet().init();
        assertEquals(1, spmInstanceId("ManagedElement=1,SwManagement=1,Spm=2"));
    }

    @Test
    void theManifestGivesEachStartedConverterAreaItsProductNumberAndLastRevision() throws Exception {
        Manifest manifest = manifest();
        int converters = 0;
        for (String line : new String(getClass().getResourceAsStream("/se/elnolia/cello/oms/mopplets.txt").readAllBytes(),
                StandardCharsets.UTF_8).split("\n")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            Class<?> mopplet = Class.forName(line.trim());
            if (!ManagedAreaConverterMopplet.class.isAssignableFrom(mopplet)) {
                continue;
            }
            converters++;
            ManagedAreaConverterMopplet converter = (ManagedAreaConverterMopplet) mopplet.getDeclaredConstructor().newInstance();
            Attributes area = manifest.getAttributes(mopplet.getPackage().getName().replace('.', '/') + "/");
            assertNotNull(area, mopplet.getName());
            ConversionStep[] steps = converter.getConversionSteps();
            String revision = area.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            assertEquals(converter.getMaProductNumber().toString(), area.getValue(Attributes.Name.IMPLEMENTATION_TITLE), mopplet.getName());
            assertEquals(steps[steps.length - 1].getToRevision(), revision, mopplet.getName());
            for (ConversionStep step : steps) {
                assertNotEquals(revision, step.getFromRevision(), mopplet.getName());
            }
        }
        assertTrue(converters >= 2, "converters in mopplets.txt: " + converters);
    }
}
