package se.elnolia.cello.upgradepackage.verify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;

/**
 * The blocking verify of an upgrade ends in one decision over all collected results: among them,
 * programs whose LoadModule MO is gone and a core MP pair with one core faulty (upgrade scenario
 * 2) stop the upgrade, while disabled programs and a node without core redundancy do not.
 */
class UpgradePossibleDecisionTest {

    private static boolean decide(CoreMPsFTC_StatusInformation aCoreMPs, ProgramsContainer aPrograms) {
        return VerifyHelper.checkIfPossibleToExecuteAnUpgrade(new SequenceInformation("upgrade1", "", "", "2", new ArrayList()),
            VerifyCVsToBeCreatedResult.Confirmed, new FailedLoadModulesChecksumErrorInformation(true), new Vector(), aCoreMPs,
            TypeOfUpgrade.Verify, new Vector(), aPrograms, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(),
            new ProgramInconsistencyInformations(), new ArrayList(), new ArrayList());
    }

    @Test
    void removedLoadModulesOfProgramsAndAFaultyCoreStopTheUpgrade() {
        ProgramsContainer disabledOnly = new ProgramsContainer();
        disabledOnly.addProgram("disabled", null, "startState disabled");
        assertTrue(decide(new CoreMPsFTC_StatusInformation(1), disabledOnly));
        assertTrue(decide(new CoreMPsFTC_StatusInformation(3), new ProgramsContainer()));

        ProgramsContainer removedLoadModule = new ProgramsContainer();
        removedLoadModule.addProgram("MoRemovedException", null, "LoadModule=CXC1");
        assertFalse(decide(new CoreMPsFTC_StatusInformation(1), removedLoadModule));

        assertFalse(decide(new CoreMPsFTC_StatusInformation(CoreMPsFTC_StatusHandler.getPossibleUpgradeScenario(2, new int[] { 3, 4 })),
            new ProgramsContainer()));
        assertTrue(decide(new CoreMPsFTC_StatusInformation(CoreMPsFTC_StatusHandler.getPossibleUpgradeScenario(1, new int[] { 3 })),
            new ProgramsContainer()));
    }
}
