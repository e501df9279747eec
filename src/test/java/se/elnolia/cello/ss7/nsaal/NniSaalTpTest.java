/*
 * Starts the equipment, software management, SS7 and ATM managers inside the test. A first script
 * builds an MP board, a VPL and a VCL termination, an AAL5 termination with a 1500-byte user SDU
 * size, and an NNI SAAL profile. The NniSaalTp's maxSduSize is then tried on both sides of its
 * limit. An ITU MTP3b signalling link is built on the termination that was accepted. The link's
 * reservation must block deleting the termination until the link itself is gone.
 */
package se.elnolia.cello.ss7.nsaal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.AtmMgr;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.ss7.Ss7Mgr;
import se.elnolia.cello.support.script.ScriptRunner;
import se.elnolia.cello.swmanagement.SwManagementMgr;

/**
 * SS7 signalling over ATM as the node starts it: an operator's script builds an NniSaalTp on an
 * Aal5TpVccTp of an MP, whose NSAAL end point the resource layer stand-in keeps, and an MTP3b
 * signalling link over it (run with -Djava.library.path pointing at libcellodb.so).
 */
class NniSaalTpTest {

    private static final String TN = "ManagedElement=1,TransportNetwork=1";
    private static final String SP = TN + ",Mtp3bSpItu=1";
    private static final String LINK = SP + ",Mtp3bSls=1,Mtp3bSlItu=1";

    @Test
    void anMtp3bLinkRunsOverAnNniSaalTpThatFitsItsAal5Termination() throws Exception {
        EquipmentNode.start(new EquipMgr(), new SwManagementMgr(), new Ss7Mgr(), new AtmMgr());
        EquipmentNode.createSubrack(3, 0, 2);
        String vplTp = TN + ",AtmPort=1,VplTp=1";
        // The AAL5 termination's processor is the plug-in unit of the MP board in slot 1, and its
        // VCL reference is VclTp=1 under VplTp=1.
        List<String> log = ScriptRunner.run(
                ScriptRunner.mpBoard("ManagedElement=1,Equipment=1,Subrack=MS,Slot=1")
                + ScriptRunner.vplTp(1, 5) + ScriptRunner.vclTp(1, 1, 33)
                + "CREATE ( parent \"" + TN + "\" identity 1 moType Aal5TpVccTp exception none nrOfAttributes 3"
                + " vclTpId Ref \"" + vplTp + ",VclTp=1\" processorId Ref \"ManagedElement=1,Equipment=1,Subrack=MS,"
                + "Slot=1,PlugInUnit=1\" fromUserMaxSduSize Integer 1500 )\n"
                + "CREATE ( parent \"" + TN + "\" identity 1 moType NniSaalProfile exception none nrOfAttributes 0 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        // the largest SDU that fits AAL5's 1500 bytes is 1496
        String nniSaalTp = "CREATE ( parent \"" + TN + "\" identity 1 moType NniSaalTp exception none nrOfAttributes 3"
                + " nniSaalProfileId Ref \"" + TN + ",NniSaalProfile=1\" aal5TpVccTpId Ref \"" + TN + ",Aal5TpVccTp=1\""
                + " maxSduSize Integer SIZE )\n";
        // 1497 is one byte over the limit, so the create is refused with ValueOutOfRange and
        // leaves no NniSaalTp.
        log = ScriptRunner.run(nniSaalTp.replace("SIZE", "1497"));
        assertTrue(log.toString().contains("ValueOutOfRange"), log.toString());
        assertNull(MoRepository.instance().lookup(TN + ",NniSaalTp=1"));
        // With 1496 the termination is made. The script then makes a signalling point with an
        // empty rpuId, a route set to point code 200, a link set using that route set, and a link
        // with code 3 whose tpId names the termination.
        log = ScriptRunner.run(nniSaalTp.replace("SIZE", "1496")
                + "CREATE ( parent \"" + TN + "\" identity 1 moType Mtp3bSpItu exception none nrOfAttributes 3"
                + " networkInd Integer 2 signallingPointCode Integer 100 rpuId Ref \"\" )\n"
                + "CREATE ( parent \"" + SP + "\" identity 1 moType Mtp3bSrs exception none nrOfAttributes 1"
                + " destPointCode Integer 200 )\n"
                + "CREATE ( parent \"" + SP + "\" identity 1 moType Mtp3bSls exception none nrOfAttributes 1"
                + " mtp3bSrsId Ref \"" + SP + ",Mtp3bSrs=1\" )\n"
                + "CREATE ( parent \"" + SP + ",Mtp3bSls=1\" identity 1 moType Mtp3bSlItu exception none"
                + " nrOfAttributes 2 tpId Ref \"" + TN + ",NniSaalTp=1\" signLinkCode Integer 3 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
        // Creating the link reserves the termination, so reservedBy must be the link MO, and the
        // stored size is the 1496 given.
        NniSaalTPMoImpl tp = (NniSaalTPMoImpl) MoRepository.instance().lookup(TN + ",NniSaalTp=1");
        assertEquals(1496, tp.getMaxSduSize(null));
        assertEquals(MoRepository.instance().lookup(LINK), tp.getReservedBy(null));

        // While the link reserves it, the termination cannot be deleted. Deleting the link first,
        // then the termination, then the AAL5 termination succeeds.
        log = ScriptRunner.run("DELETE ( mo \"" + TN + ",NniSaalTp=1\" exception none )\n");
        assertTrue(log.toString().contains("MoReservedNotDeletable"), log.toString());
        log = ScriptRunner.run("DELETE ( mo \"" + LINK + "\" exception none )\n"
                + "DELETE ( mo \"" + TN + ",NniSaalTp=1\" exception none )\n"
                + "DELETE ( mo \"" + TN + ",Aal5TpVccTp=1\" exception none )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
    }
}
