package se.elnolia.cello.su.uci.suinterface;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMasterExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;

/**
 * The upgrade master as the software upgrade's own participators see it: a trigger can also be
 * confirmed with a status and the reasons for it.
 */
public interface SuUpgradeMaster extends UpgradeMasterExtended {

    public void triggerConfirmed(UpgradeParticipator participator, String trigger, int confirmStatus,
            ActionResultData[] actionResultDatas);
}
