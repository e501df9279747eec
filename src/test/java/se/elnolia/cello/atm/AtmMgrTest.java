/*
 * Starts the node once with EquipMgr and AtmMgr, then runs operator scripts through ScriptRunner
 * and checks either the last log line or an exception name in the log. Afterwards it reads the
 * resulting MOs back from MoRepository. The three tests share the started node, so each builds
 * under its own AtmPort (1, 3 and 2) to avoid clashing LDNs.
 */
package se.elnolia.cello.atm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.aal2.Aal2PathVccTpMoImpl;
import se.elnolia.cello.atm.atm.VclTpMoImpl;
import se.elnolia.cello.atm.atm.VpcTpMoImpl;
import se.elnolia.cello.atm.atm.VplTpMoImpl;
import se.elnolia.cello.atm.terminations.Aal5TpVccTpMoImpl;
import se.elnolia.cello.equipment.EquipMgr;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.script.ScriptRunner;

/**
 * AtmMgr started as the node starts it: an operator's script builds an AtmPort with a VplTp that
 * uses a traffic descriptor and a VpcTp on it, in the resource layer stand-in's FROs; the
 * descriptor cannot go while the VplTp uses it; a VplTp whose delete is refused keeps its FRO; the
 * channels of VclTps on it are terminated, each by one termination (run with -Djava.library.path
 * pointing at libcellodb.so).
 */
class AtmMgrTest {

    /**
     * Parent LDN of every transport MO the scripts create.
     */
    private static final String TN = "ManagedElement=1,TransportNetwork=1";
    /**
     * Same LDN as the PlugInUnit created in startTheNode. The Aal5TpVccTp scripts refer to it as
     * their processorId, so it must exist before they run.
     */
    private static final String PIU = "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1,PlugInUnit=1";

    /**
     * Runs once for the class, so every test sees MOs left by the others.
     */
    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start(new EquipMgr(), new AtmMgr());
        EquipmentNode.createSubrack(3, 0, 2);
        EquipmentNode.create("PlugInUnit", "1", "ManagedElement=1,Equipment=1,Subrack=MS,Slot=1");
    }

    @Test
    void aVpcTpRunsOnAVplTpOfAnAtmPort() throws Exception {
        // The assertions below expect this to leave AtmPort=1,VplTp=1 with external VPI 5,
        // carrying a VpcTp with alarmReport and counterMode both 1.
        List<String> log = ScriptRunner.run(ScriptRunner.vplTp(1, 5)
                + "CREATE ( parent \"" + TN + ",AtmPort=1,VplTp=1\" identity 1 moType VpcTp exception none"
                + " nrOfAttributes 1 counterMode Integer 1 )\n"
                + "SET ( mo \"" + TN + ",AtmPort=1,VplTp=1,VpcTp=1\" exception none alarmReport Integer 1 )\n");
        // The last log line is the script's overall result, and the whole log is the failure
        // message.
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        VplTpMoImpl vplTp = (VplTpMoImpl) MoRepository.instance().lookup(TN + ",AtmPort=1,VplTp=1");
        assertEquals(5, vplTp.getExternalVpi(null));
        VpcTpMoImpl vpcTp = (VpcTpMoImpl) MoRepository.instance().lookup(TN + ",AtmPort=1,VplTp=1,VpcTp=1");
        assertEquals(1, vpcTp.getAlarmReport(null));
        assertEquals(1, vpcTp.getCounterMode(null));

        // VplTp=1 still refers to AtmTrafficDescriptor=1, so the delete is refused with
        // MoReservedNotDeletable. Only the log text is checked.
        log = ScriptRunner.run("DELETE ( mo \"" + TN + ",AtmTrafficDescriptor=1\" exception none )\n");
        assertTrue(log.toString().contains("MoReservedNotDeletable"), log.toString());
    }

    @Test
    void aVplTpWhoseDeleteIsRefusedKeepsItsFro() throws Exception {
        String vplTp = TN + ",AtmPort=3,VplTp=1";
        List<String> log = ScriptRunner.run(ScriptRunner.vplTp(3, 7) + ScriptRunner.vclTp(3, 1, 35) + "DELETE ( mo \"" + vplTp + "\" exception none )\n");
        // The VclTp under the VplTp makes the delete fail with MoHasChildren.
        assertTrue(log.toString().contains("MoHasChildren"), log.toString());

        // An unchanged external VPI of 7 shows the refused delete left the VplTp intact.
        assertEquals(7, ((VplTpMoImpl) MoRepository.instance().lookup(vplTp)).getExternalVpi(null));
        // The child goes first; reversing these two deletes would hit MoHasChildren again.
        log = ScriptRunner.run("DELETE ( mo \"" + vplTp + ",VclTp=1\" exception none )\n"
                + "DELETE ( mo \"" + vplTp + "\" exception none )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
    }

    @Test
    void eachVclTpChannelIsTerminatedOnceAndGoesBeforeItsVclTp() throws Exception {
        String vplTp = TN + ",AtmPort=2,VplTp=1";
        // Builds two VclTps with VCIs 33 and 34, then terminates VclTp=1 with an Aal5TpVccTp and
        // VclTp=2 with an Aal2PathVccTp. The Aal2QosProfile must be created before the path that
        // refers to it.
        List<String> log = ScriptRunner.run(ScriptRunner.vplTp(2, 6) + ScriptRunner.vclTp(2, 1, 33) + ScriptRunner.vclTp(2, 2, 34)
                + "CREATE ( parent \"" + TN + "\" identity 1 moType Aal5TpVccTp exception none nrOfAttributes 3"
                + " vclTpId Ref \"" + vplTp + ",VclTp=1\" processorId Ref \"" + PIU + "\" counterMode Integer 3 )\n"
                + "CREATE ( parent \"" + TN + "\" identity 1 moType Aal2QosProfile exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + TN + "\" identity 1 moType Aal2PathVccTp exception none nrOfAttributes 4"
                + " vclTpId Ref \"" + vplTp + ",VclTp=2\" aal2QoSProfileId Ref \"" + TN + ",Aal2QosProfile=1\""
                + " aal2PathId Integer 7 aal2PathOwner Boolean true )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        VclTpMoImpl vclTp = (VclTpMoImpl) MoRepository.instance().lookup(vplTp + ",VclTp=1");
        Aal5TpVccTpMoImpl aal5 = (Aal5TpVccTpMoImpl) MoRepository.instance().lookup(TN + ",Aal5TpVccTp=1");
        assertEquals(vclTp, aal5.getVclTpId(null));
        // Creating the termination reserves its VclTp, and the reservation points back to it.
        assertEquals(aal5, vclTp.getReservedBy(null));
        assertEquals(3, aal5.getCounterMode(null));
        // fromUserMaxSduSize is not set by the script, yet it reads 2048.
        assertEquals(2048, aal5.getFromUserMaxSduSize(null));
        Aal2PathVccTpMoImpl path = (Aal2PathVccTpMoImpl) MoRepository.instance().lookup(TN + ",Aal2PathVccTp=1");
        // Built from the port, the VplTp's VPI 6 and VclTp=2's VCI 34.
        assertEquals("AtmPort=2 vpi 6 vci 34", path.getAttribute("atmInfo", null));

        log = ScriptRunner.run("CREATE ( parent \"" + TN + "\" identity 2 moType Aal5TpVccTp exception none"
                + " nrOfAttributes 2 vclTpId Ref \"" + vplTp + ",VclTp=2\" processorId Ref \"" + PIU + "\" )\n");
        // VclTp=2 is already reserved by the Aal2PathVccTp, so a second termination on it is
        // refused.
        assertTrue(log.toString().contains("MoNotPossibleToReserve"), log.toString());
        log = ScriptRunner.run("DELETE ( mo \"" + vplTp + ",VclTp=1\" exception none )\n");
        // VclTp=1 stays reserved by the Aal5TpVccTp and cannot be deleted.
        assertTrue(log.toString().contains("MoReservedNotDeletable"), log.toString());
        // Deleting the terminations first releases the reservations, so both VclTps can then go.
        log = ScriptRunner.run("DELETE ( mo \"" + TN + ",Aal5TpVccTp=1\" exception none )\n"
                + "DELETE ( mo \"" + TN + ",Aal2PathVccTp=1\" exception none )\n"
                + "DELETE ( mo \"" + vplTp + ",VclTp=1\" exception none )\n"
                + "DELETE ( mo \"" + vplTp + ",VclTp=2\" exception none )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());
    }
}
