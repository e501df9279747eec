/*
 * Starts the node once, commits a ManagedElement with two Plain children, and builds the
 * NodeServices that every test passes to its GetCommand. Each test gives a command a sink that
 * appends to a StringBuffer, sets an LDN, an attribute list or a group range, calls execute and
 * compares the exact text written. The MOM-aware test pairs the same configuration service with a
 * parsed MOM, so the attribute names come from the class rather than from the caller.
 */
package se.elnolia.cello.ncli.server.command.implementors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.ncli.server.command.mogroup.MoGroup;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.services.MemoryChecker;
import se.elnolia.cello.ncli.server.services.NCLIServices;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * GET through NEAL's CmService over the node's configuration service, served in this JVM (run
 * with -Djava.library.path pointing at libcellodb.so): one Mo, the default group by range, and
 * a missing Mo among them.
 */
class GetCommandTest {

    /**
     * Shared by every test; it is assigned only after the MOs are committed.
     */
    private static NodeServices services;

    @BeforeAll
    static void startNode() throws Exception {
        NodeFixture.start();
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ManagedObject me = new PlainMo(null, "ManagedElement", "GetTest", "root", 0, tx.getCoordinator());
        // From the expected output, Plain=a carries userLabel first and prio 7, and Plain=b
        // carries second and 8.
        new PlainMo(me, "Plain", "a", "first", 7, tx.getCoordinator());
        new PlainMo(me, "Plain", "b", "second", 8, tx.getCoordinator());
        tx.getTerminator().commit();
        services = NCLIServices.createNodeServices();
    }

    @Test
    void printsChildrenAndNamedAttributes() {
        StringBuffer out = new StringBuffer();
        // Every printed piece goes to out::append; using a StringBuffer lets setLength(0) clear it
        // between runs.
        GetCommand get = new GetCommand(out::append, services);
        get.setLdn("ManagedElement=GetTest");
        // With no attribute list set, get prints the MO's children, Plain=a before Plain=b, then
        // the completion line.
        get.execute();
        assertEquals("MO ManagedElement=GetTest\nChildren:\n  Plain=a\n  Plain=b\nCommand completed.\n", out.toString());

        out.setLength(0);
        // A new command is built for the second run; only the buffer is reused.
        get = new GetCommand(out::append, services);
        get.setLdn("ManagedElement=GetTest,Plain=b");
        // Attributes print in the order asked for, userLabel before prio.
        get.setAttributeSeq(new ArrayList(Arrays.asList("userLabel", "prio")));
        get.execute();
        assertEquals("MO ManagedElement=GetTest,Plain=b\nAttributes:\n  userLabel = second\n  prio = 8\nCommand completed.\n",
            out.toString());
    }

    @Test
    void groupRangePrintsEachMemberAndAnErrorForAMissingOne() {
        MoGroup group = services.getMoGroupHandler().getDefaultGroup();
        // Members are indexed from zero in the order added: 0 is Plain=a, 1 is the missing
        // Plain=x, 2 is Plain=b.
        group.addMember("ManagedElement=GetTest,Plain=a");
        group.addMember("ManagedElement=GetTest,Plain=x");
        group.addMember("ManagedElement=GetTest,Plain=b");
        StringBuffer out = new StringBuffer();
        GetCommand get = new GetCommand(out::append, services);
        get.setAttributeSeq(new ArrayList(Arrays.asList("prio")));
        // The range 1-2 is inclusive and covers indexes 1 and 2, so Plain=a is skipped. The
        // missing MO prints an error block while the run still completes, and each member block is
        // followed by a blank line.
        get.setRange("1-2");
        get.execute();
        assertEquals("MO ManagedElement=GetTest,Plain=x\nError: The MO \"ManagedElement=GetTest,Plain=x\" does not exist.\n\n"
            + "MO ManagedElement=GetTest,Plain=b\nAttributes:\n  prio = 8\n\nCommand completed.\n", out.toString());

        out.setLength(0);
        get = new GetCommand(out::append, services);
        // The range 1-3 reaches index 3, but a group of three ends at index 2, so the whole
        // command is refused and no member is printed.
        get.setRange("1-3");
        get.execute();
        assertEquals("Command not accepted.\nError: Index 3 is outside the group of 3 Mos.\n", out.toString());
    }

    @Test
    void momAwareGetPrintsEveryAttributeOfTheClass() throws Exception {
        File mom = File.createTempFile("mom", ".xml");
        mom.deleteOnExit();
        // The MOM declares Plain with userLabel first, then prio.
        Files.write(mom.toPath(), ("<mim name=\"T\" version=\"1\" release=\"0\"><class name=\"Plain\">"
            + "<attribute name=\"userLabel\" type=\"string\"/><attribute name=\"prio\" type=\"long\"/></class></mim>")
            .getBytes("UTF-8"));
        // Keeps the shared configuration service but adds the parsed MOM, which gives the
        // MOM-aware command the class's attributes.
        NodeServices momAware = new NodeServices(services.getCm(), MemoryChecker.getInstance(), MimParser.parse(mom.getPath()));
        StringBuffer out = new StringBuffer();
        GetCommand get = new GetCommandMomAware(out::append, momAware);
        get.setLdn("ManagedElement=GetTest,Plain=a");
        // No attribute list is set, yet every attribute prints. The expected text has prio before
        // userLabel, although the MOM declares userLabel first.
        get.execute();
        assertEquals("MO ManagedElement=GetTest,Plain=a\nAttributes:\n  prio = 7\n  userLabel = first\nCommand completed.\n",
            out.toString());
    }
}
