package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Reads the FTC (fault tolerant core) states of the core MPs from the ManagedElement MO and tells
 * which upgrade scenario they allow: 1 when both cores are in service, 2 (upgrade not possible)
 * when one core is active and the other faulty or passive-not-ready, 3 when the node has not two
 * cores (no core redundancy), -1 when the states cannot be read. The state values are those that
 * WaitForLockedOp reads: active 3, faulty 4, passive-not-ready 5.
 */
public class CoreMPsFTC_StatusHandler {

    private static final int FTC_ACTIVE = 3;
    private static final int FTC_FAULTY = 4;
    private static final int FTC_PASSIVE_NOT_READY = 5;

    public CoreMPsFTC_StatusInformation verifyFTC_State(VerifyRequestEvent aVerifyRequestEvent, Collection aSequenceInformations)
            throws VerifyCoreMPsException {
        try {
            ManagedElementMoSU_Access theManagedElement = (ManagedElementMoSU_Access) ServiceLocatorFacade.getRepository().getService(
                    ManagedElementMoSU_Access.class);
            if (theManagedElement == null) {
                return new CoreMPsFTC_StatusInformation(-1);
            }
            ManagedObject[] theFtcMos = theManagedElement.getFtcsMos(null);
            int[] theFtcStates = theManagedElement.getFtcStates(null);
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "verifyFTC_State(VerifyRequestEvent aVerifyRequestEvent, Collection aSequenceInformations)",
                        "FTC MOs: " + theFtcMos.length + ", FTC states: " + java.util.Arrays.toString(theFtcStates));
            }
            return new CoreMPsFTC_StatusInformation(getPossibleUpgradeScenario(theFtcMos.length, theFtcStates));
        } catch (Throwable t) {
            Trace.info(getClass(), "verifyFTC_State(VerifyRequestEvent aVerifyRequestEvent, Collection aSequenceInformations)",
                    "FTC states not readable: " + t, false);
            return new CoreMPsFTC_StatusInformation(-1);
        }
    }

    static int getPossibleUpgradeScenario(int aNumberOfFtcMos, int[] aFtcStates) {
        if (aNumberOfFtcMos != 2 || aFtcStates == null || aFtcStates.length != 2) {
            return 3;
        }
        for (int i = 0; i < 2; i++) {
            int theOther = aFtcStates[1 - i];
            if (aFtcStates[i] == FTC_ACTIVE && (theOther == FTC_FAULTY || theOther == FTC_PASSIVE_NOT_READY)) {
                return 2;
            }
        }
        return 1;
    }
}
