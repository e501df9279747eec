/*
 * Holds the outcome of one configuration-version verification run: the per-area difference and
 * compatibility objects, the hardware support lists, and the lists of missing and corrupted
 * upgrade packages. Every value is set once in the constructor and read back through
 * VerifyResultInfoInterface. Most getters return the stored reference unchanged. The two
 * customized methods instead match the missing and corrupted package lists by product number and
 * revision and build new lists of UP_LM_Relation.
 */
package se.elnolia.cello.configurationversion.verify.html;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;

public class VerifyResultInfo implements VerifyResultInfoInterface {

    /**
     * The customized methods cast each element to UpgradePackageDataContainer, so any other
     * element type makes them throw ClassCastException.
     */
    private Collection myMissingUPs = null;
    /**
     * Each element is cast to UP_LM_Relation and matched against missing packages through the
     * relation's upProductData.
     */
    private Collection myCorruptedUPs = null;
    private NodeID_DiffInformation myNodeID_DiffInformation = null;
    private IP_InfoDiffInformation myIP_InfoDiffInformation = null;
    private NodeApplConfDiffInformation myNodeApplConfDiffInformation = null;
    private SubrackInfo_DiffInformation mySubrackInfo_DiffInformation = null;
    private BackupRestore_DiffInformation myBackupRestore_DiffInformation = null;
    private CoreMP_CompatibilityInformation myCoreMP_CompatibilityInformation = null;
    private Collection mySupportedHW = null;
    private Collection myNotSupportedHW = null;
    private HW_ConfigurationDiffInformation myHWConfNodeCvDiff = null;
    private HW_ConfigurationDiffInformation myHWConfCvNodeDiff = null;
    private VerifyCVsToBeCreatedResult myVerifyCVsToBeCreatedResult = null;

    /**
     * Stores each argument reference as given, with no copying or null checks. A null missing or
     * corrupted collection only fails later, when a customized method iterates over it.
     */
    public VerifyResultInfo(
	BackupRestore_DiffInformation aBackupRestore_DiffInformation,
	Collection aMissingUPs, Collection aCorruptedUPs,
	NodeID_DiffInformation aNodeID_DiffInformation,
	IP_InfoDiffInformation aIP_InfoDiffInformation,
	NodeApplConfDiffInformation aNodeApplConfDiffInformation,
	SubrackInfo_DiffInformation aSubrackInfo_DiffInformation,
	CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation,
	Collection aSupportedHW, Collection aNotSupportedHW,
	HW_ConfigurationDiffInformation aHWConfNodeCvDiff,
	HW_ConfigurationDiffInformation aHWConfCvNodeDiff,
	VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult
	) {
	if (Trace.valid(getClass(), 20)) {
	    Trace.debug(
		getClass(),
		20,
		"VerifyResultInfo(BackupRestore_DiffInformation aBackupRestore_DiffInformation, Collection aMissingUPs, Collection aCorruptedUPs, NodeID_DiffInformation aNodeID_DiffInformation, IP_InfoDiffInformation aIP_InfoDiffInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, Collection aSupportedHW, Collection aNotSupportedHW, HW_ConfigurationDiffInformation aHWConfNodeCvDiff, HW_ConfigurationDiffInformation aHWConfCvNodeDiff, VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult)",
		new StringBuffer().
		append("aBackupRestore_DiffInformation: ").
		append(aBackupRestore_DiffInformation).
		append("\n\taMissingUPs: ").
		append(aMissingUPs).
		append("\n\taCorruptedUPs: ").
		append(aCorruptedUPs).
		append("\n\taNodeID_DiffInformation : ").
		append(aNodeID_DiffInformation).
		append("\n\taIP_InfoDiffInformation : ").
		append(aIP_InfoDiffInformation).
		append("\n\taNodeApplConfDiffInformation : ").
		append(aNodeApplConfDiffInformation).
		append("\n\taSubrackInfo_DiffInformation : ").
		append(aSubrackInfo_DiffInformation).
		append("\n\taCoreMP_CompatibilityInformation : ").
		append(aCoreMP_CompatibilityInformation).
		append("\n\taSupportedHW : ").
		append(aSupportedHW).
		append("\n\taNotSupportedHW : ").
		append(aNotSupportedHW).
		append("\n\taHWConfNodeCvDiff : ").
		append(aHWConfNodeCvDiff).
		append("\n\taHWConfCvNodeDiff : ").
		append(aHWConfCvNodeDiff).
		append("\n\taVerifyCVsToBeCreatedResult : ").
		append(aVerifyCVsToBeCreatedResult).
		toString()
	    );
	}
	myBackupRestore_DiffInformation = aBackupRestore_DiffInformation;
	myMissingUPs = aMissingUPs;
	myCorruptedUPs = aCorruptedUPs;
	myNodeID_DiffInformation = aNodeID_DiffInformation;
	myIP_InfoDiffInformation = aIP_InfoDiffInformation;
	myNodeApplConfDiffInformation = aNodeApplConfDiffInformation;
	mySubrackInfo_DiffInformation = aSubrackInfo_DiffInformation;
	myCoreMP_CompatibilityInformation = aCoreMP_CompatibilityInformation;
	mySupportedHW = aSupportedHW;
	myNotSupportedHW = aNotSupportedHW;
	myHWConfNodeCvDiff = aHWConfNodeCvDiff;
	myHWConfCvNodeDiff = aHWConfCvNodeDiff;
	myVerifyCVsToBeCreatedResult = aVerifyCVsToBeCreatedResult;
    }

    public CoreMP_CompatibilityInformation getCoreMP() {
	return myCoreMP_CompatibilityInformation;
    }

    public Collection getCorruptedUPs() {
	return myCorruptedUPs;
    }

    /**
     * Returns the corrupted packages that are not also missing, as a new list in corrupted-list
     * order. Each corrupted relation is compared with every missing package, and a hit leaves it
     * out. Example: corrupted X/R1 and Y/R2 with missing X/R1 gives [Y/R2]. The work grows as
     * corrupted count times missing count.
     */
    public Collection getCustomizedCorruptedUPsInfo() {
	Iterator it = myCorruptedUPs.iterator();
	UP_LM_Relation up_lm_relation = null;
	UpgradePackageDataContainer upgradePackageDataContainer = null;
	ProductDataContainer productDataContainer = null;
	boolean match = false;
	LinkedList portUPs = new LinkedList();
	while (it.hasNext()) {
	    up_lm_relation = (UP_LM_Relation) it.next();
	    Iterator missingUPsIt = myMissingUPs.iterator();
	    while (missingUPsIt.hasNext()) {
		upgradePackageDataContainer = (UpgradePackageDataContainer) missingUPsIt
		    .next();
		productDataContainer = upgradePackageDataContainer
		    .getProductDataContainer();
		// Number and revision must both match; the same number with another revision is no match.
		// The missing package's number is the receiver of equals, so a null number there throws
		// NullPointerException.
		if (productDataContainer.getNumber().equals(
			up_lm_relation.upProductData.getNumber())
			&& productDataContainer.getRevision().equals(
			    up_lm_relation.upProductData.getRevision())) {
		    match = true;
		    break;
		}
	    }
	    if (!match) {
		portUPs.add(up_lm_relation);
	    } else {
		// Reset for the next corrupted entry. Without it, every entry after the first hit would be
		// dropped as well.
		match = false;
	    }
	}
	return portUPs;
    }

    /**
     * Returns one relation per missing package, in missing-list order. If a corrupted relation has
     * the same product number and revision, that relation is reused; the break means only the
     * first such relation is taken. Otherwise a new UP_LM_Relation is built from the package's
     * product data, activated type and executing flag. Example: missing X/R1 and Z/R3 with
     * corrupted X/R1 gives [the corrupted X/R1 relation, a new Z/R3 relation]. A package that is
     * both missing and corrupted is listed here and left out of getCustomizedCorruptedUPsInfo.
     */
    public Collection getCustomizedMissingUPsInfo() {
	Iterator it = myMissingUPs.iterator();
	UpgradePackageDataContainer upgradePackageDataContainer = null;
	ProductDataContainer productDataContainer = null;
	UP_LM_Relation up_lm_relation = null;
	LinkedList portUPs = new LinkedList();
	boolean match = false;
	while (it.hasNext()) {
	    upgradePackageDataContainer = (UpgradePackageDataContainer) it
		.next();
	    productDataContainer = upgradePackageDataContainer
		.getProductDataContainer();
	    Iterator corruptedUPsIt = myCorruptedUPs.iterator();
	    while (corruptedUPsIt.hasNext()) {
		up_lm_relation = (UP_LM_Relation) corruptedUPsIt.next();
		if (up_lm_relation.upProductData.getNumber().equals(
			productDataContainer.getNumber())
			&& up_lm_relation.upProductData
			    .getRevision()
			    .equals(productDataContainer.getRevision())) {
		    portUPs.add(up_lm_relation);
		    match = true;
		    break;
		}
	    }
	    if (!match) {
		up_lm_relation = new UP_LM_Relation(productDataContainer,
		    upgradePackageDataContainer.getActivatedTypeOfUP(),
		    upgradePackageDataContainer.getIsExecutingUP());
		portUPs.add(up_lm_relation);
	    } else {
		// Cleared so the next missing package starts unmatched. Otherwise it could never get its
		// own new relation.
		match = false;
	    }
	}
	return portUPs;
    }

    public HW_ConfigurationDiffInformation getHWConfCvNodeDiff() {
	return myHWConfCvNodeDiff;
    }

    public HW_ConfigurationDiffInformation getHWConfNodeCvDiff() {
	return myHWConfNodeCvDiff;
    }

    public IP_InfoDiffInformation getIPDiff() {
	return myIP_InfoDiffInformation;
    }

    /**
     * Returns the stored collection itself, not a copy, so changes the caller makes also show up
     * in the customized methods.
     */
    public Collection getMissingUPs() {
	return myMissingUPs;
    }

    public NodeApplConfDiffInformation getNodeApplConfDiff() {
	return myNodeApplConfDiffInformation;
    }

    public SubrackInfo_DiffInformation getSubrackDiff() {
	return mySubrackInfo_DiffInformation;
    }

    public BackupRestore_DiffInformation getBackupRestoreDiff() {
	return myBackupRestore_DiffInformation;
    }

    public NodeID_DiffInformation getNodeIDDiff() {
	return myNodeID_DiffInformation;
    }

    public Collection getNotSupportedHW() {
	return myNotSupportedHW;
    }

    public Collection getSupportedHW() {
	return mySupportedHW;
    }

    public VerifyCVsToBeCreatedResult getVerifyCVsToBeCreatedResult() {
	return myVerifyCVsToBeCreatedResult;
    }
}
