package se.elnolia.cello.oms;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The node, started as NodeStart starts it (in this JVM, run with -Djava.library.path pointing at
 * libcellodb.so), publishes its MOM on its web server: the MOM parses with the DTD beside it and
 * names every MO class the node registers (an UpgradePackage attribute without a setter read-only),
 * and NCLI's get reads an MO's attributes through it, also those of a class whose own getAttributes
 * answers its gets.
 */
class NodeMomTest {

    @Test
    void theNodePublishesTheMomOfEveryClassItRegisters() throws Exception {
        File dir = Files.createTempDirectory("node").toFile();
        new File(dir, "c").mkdirs();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("se.elnolia.security.corba.is_server", "true");
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", dir.getPath());
        System.setProperty("cello.db.file", new File(dir, "cello.db").getPath());
        System.setProperty("se.elnolia.cello.genericlog.dir", new File(dir, "logfiles").getPath());
        System.setProperty("cello.web.root", new File(dir, "web").getPath());
        System.setProperty("cello.web.port", String.valueOf(port));
        System.setProperty("cello.cv.disk.root", dir.getPath());
        System.setProperty("resourcelayer.cv.root", new File(dir, "cv").getPath());
        new NodeStart().start();

        MimModel mom = MimParser.parse("http://localhost:" + port + "/cello/oe/xml/RbsNode.xml");
        assertFalse(mom.hasWarnings(), () -> mom.getWarningList().next());
        Field factories = MoFactoryMgr.class.getDeclaredField("factories");
        factories.setAccessible(true);
        for (Object type : ((Map) factories.get(MoFactoryMgr.instance())).keySet()) {
            assertNotNull(mom.getClass((String) type), (String) type);
        }

        // An attribute without a setter is read-only: MO Properties sets each writable one of a UP
        for (Iterator<MomAttribute> it = mom.getClass("UpgradePackage").getAttributes(); it.hasNext();) {
            MomAttribute a = it.next();
            String setter = "set" + Character.toUpperCase(a.getName().charAt(0)) + a.getName().substring(1);
            assertTrue(a.isReadOnly() || a.isRestricted() || Arrays.stream(UpgradePackageMoImpl.class.getMethods()).anyMatch(m -> m.getName().equals(setter)
                    && m.getParameterTypes()[m.getParameterCount() - 1] == Coordinator.class), a.getName());
        }

        assertTrue(ncli("get ManagedElement=1,SystemFunctions=1,Security=1").contains("  requestedSecurityLevel = 1"));

        // A class whose own getAttributes answers its gets: every attribute the MOM gives it answers
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        MoFactoryMgr.instance().lookup("Mtp3bSpItu").createMo(MoRepository.instance().lookup("ManagedElement=1,TransportNetwork=1"),
                new AttrList(new String[] { "networkInd", "signallingPointCode", "rpuId" }, new Object[] { 2, 100, null }),
                "1", null, tx.getCoordinator());
        tx.getTerminator().commit();
        List<String> sp = ncli("get ManagedElement=1,TransportNetwork=1,Mtp3bSpItu=1");
        assertTrue(sp.get(sp.size() - 1).startsWith("Command completed") && sp.contains("  signallingPointCode = 100"), sp.toString());
    }

    /** The lines NCLI answers a command with, to its last. */
    private static List<String> ncli(String command) throws Exception {
        try (Socket ncli = new Socket("localhost", 5050)) {
            ncli.setSoTimeout(60000);
            new PrintWriter(ncli.getOutputStream(), true).println(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(ncli.getInputStream()));
            List<String> lines = new ArrayList<String>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
                if (line.startsWith("Command completed") || line.startsWith("Error")) {
                    break;
                }
            }
            return lines;
        }
    }
}
