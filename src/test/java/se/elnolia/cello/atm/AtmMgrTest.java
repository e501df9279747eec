package se.elnolia.cello.atm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.atm.atm.VpcTpMoImpl;
import se.elnolia.cello.atm.atm.VplTpMoImpl;
import se.elnolia.cello.equipment.EquipmentNode;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.script.ScriptRunner;

/**
 * AtmMgr started as the node starts it: an operator's script builds an AtmPort with a VplTp that
 * uses a traffic descriptor and a VpcTp on it, in the resource layer stand-in's FROs; the
 * descriptor cannot go while the VplTp uses it (run with -Djava.library.path pointing at
 * libcellodb.so).
 */
class AtmMgrTest {

    private static final String TN = "ManagedElement=1,TransportNetwork=1";

    @BeforeAll
    static void startTheNode() throws Exception {
        EquipmentNode.start(new AtmMgr());
    }

    @Test
    void aVpcTpRunsOnAVplTpOfAnAtmPort() throws Exception {
        List<String> log = ScriptRunner.run(
                "CREATE ( parent \"" + TN + "\" identity 1 moType AtmTrafficDescriptor exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + TN + "\" identity 1 moType AtmPort exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"" + TN + ",AtmPort=1\" identity 1 moType VplTp exception none nrOfAttributes 2"
                + " externalVpi Integer 5 atmTrafficDescriptor Ref \"" + TN + ",AtmTrafficDescriptor=1\" )\n"
                + "CREATE ( parent \"" + TN + ",AtmPort=1,VplTp=1\" identity 1 moType VpcTp exception none"
                + " nrOfAttributes 1 counterMode Integer 1 )\n"
                + "SET ( mo \"" + TN + ",AtmPort=1,VplTp=1,VpcTp=1\" exception none alarmReport Integer 1 )\n");
        assertEquals("SUCCEEDED", log.get(log.size() - 1), log.toString());

        VplTpMoImpl vplTp = (VplTpMoImpl) MoRepository.instance().lookup(TN + ",AtmPort=1,VplTp=1");
        assertEquals(5, vplTp.getExternalVpi(null));
        VpcTpMoImpl vpcTp = (VpcTpMoImpl) MoRepository.instance().lookup(TN + ",AtmPort=1,VplTp=1,VpcTp=1");
        assertEquals(1, vpcTp.getAlarmReport(null));
        assertEquals(1, vpcTp.getCounterMode(null));

        log = ScriptRunner.run("DELETE ( mo \"" + TN + ",AtmTrafficDescriptor=1\" exception none )\n");
        assertTrue(log.toString().contains("MoReservedNotDeletable"), log.toString());
    }
}
