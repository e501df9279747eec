/*
 * Read-only view of a verification result. VerifyResultInfo implements it and fills every value
 * through its constructor. It exposes the raw missing and corrupted upgrade-package collections,
 * two derived collections that match them against each other, the difference and compatibility
 * objects for each area, and the supported and unsupported hardware. No setters are declared, so
 * users of the interface can read values but cannot replace them.
 */
package se.elnolia.cello.configurationversion.verify.html;

import java.util.Collection;

import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;

public interface VerifyResultInfoInterface {
    /**
     * In VerifyResultInfo this leaves out corrupted packages that are also missing;
     * getCustomizedMissingUPsInfo reports those instead.
     */
    public Collection getCustomizedCorruptedUPsInfo();

    public Collection getCustomizedMissingUPsInfo();

    public Collection getMissingUPs();

    public Collection getCorruptedUPs();

    public NodeID_DiffInformation getNodeIDDiff();

    public IP_InfoDiffInformation getIPDiff();

    public NodeApplConfDiffInformation getNodeApplConfDiff();

    public SubrackInfo_DiffInformation getSubrackDiff();

    public BackupRestore_DiffInformation getBackupRestoreDiff();

    public CoreMP_CompatibilityInformation getCoreMP();

    public Collection getSupportedHW();

    public Collection getNotSupportedHW();

    public HW_ConfigurationDiffInformation getHWConfNodeCvDiff();

    public HW_ConfigurationDiffInformation getHWConfCvNodeDiff();

    public VerifyCVsToBeCreatedResult getVerifyCVsToBeCreatedResult();
}
