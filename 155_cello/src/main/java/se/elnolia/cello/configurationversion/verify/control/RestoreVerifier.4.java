package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedErrorInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UpgradePackageIsMissingInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_CompatibleInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;

/**
 * Restore Verifier.
 */

public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

    /**
     * For each upgrade package in aMissingUPs, adds one error entry to the result collection and
     * clears both the restore and the forced restore permission. An empty aMissingUPs adds nothing
     * and leaves the permissions as they were. Every element of aMissingUPs must be an
     * UpgradePackageDataContainer. Any other element, or a null collection, ends in the catch
     * below.
     */
    private void addMissingUPsToVerificationResult(
            Collection aCollectedAdditionalResultDataVerificationResultInformation,
            Collection aMissingUPs,
            Collection aCorruptedUPs,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        // The debug text is built only when trace level 20 is enabled, so it costs nothing when
        // tracing is off.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aMissingUPs: ").append(aMissingUPs).append("\n\taCorruptedUPs: ").append(aCorruptedUPs).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }

        try {

            String place = "Unspecified";
            UpgradePackageDataContainer missingUPDataContainer = null;
            String activatedTypeOfUPStr = null;
            ProductDataContainer missingPDataContainer = null;
            UP_LM_Relation corruptedLMs = null;
            Collection missingLoadModules = null;
            Collection corruptedLoadModules = null;
            ActionAdditionalResultData theActionAdditionalResultData = null;
            UpgradePackageIsMissingInformation theUpgradePackageIsMissingInformation = null;
            StringBuffer theActionAdditionalResultInfo = null;
            // One empty list is shared by every package that has no matching corrupted entry.
            // Anything that added to missingLoadModules or corruptedLoadModules would therefore
            // carry over into later packages.
            Collection EmptyVector = new LinkedList();
            for (Iterator aMissingUPs2 = aMissingUPs.iterator(); aMissingUPs2.hasNext();) {
                missingUPDataContainer = (UpgradePackageDataContainer)aMissingUPs2.next();

                // This text is worked out before the product data is read, but it is appended
                // last, after both load module lists.
                activatedTypeOfUPStr = getActivatedTypeOfUPInfo(missingUPDataContainer.getActivatedTypeOfUP());

                missingPDataContainer = missingUPDataContainer.getProductDataContainer();
                // A null result is treated as "no missing and no corrupted load modules". Both
                // report sections are then still written, with an empty list under each heading.
                corruptedLMs = getMatchingCorruptedUP(missingPDataContainer, aCorruptedUPs);
                if (corruptedLMs == null){
                    missingLoadModules = EmptyVector;
                    corruptedLoadModules = EmptyVector;
                }else{
                    missingLoadModules = corruptedLMs.missingLoadModules;
                    corruptedLoadModules = corruptedLMs.corruptedLoadModules;
                }

                // The choice of message depends only on the corrupted load modules. Missing load
                // modules alone still give the shorter message.
                if (corruptedLoadModules.isEmpty()){
                    theUpgradePackageIsMissingInformation = new UpgradePackageIsMissingInformation("Upgrade package referenced in the downloaded backup CV is not present in the node." + "\n\tSee also attribute 'missingUpgradePackages'.");
                }   else{
                    theUpgradePackageIsMissingInformation = new UpgradePackageIsMissingInformation("Upgrade package referenced in the downloaded backup CV is not present in the node." + "\n\t" + "One or several load modules already existing in the node are corrupted (checksum errors detected).\n\t" + "The checksum errors can be corrected by requesting forced install on the upgrade package.\n\t" + "See also attribute 'missingUpgradePackages'.");
                }

                // The text is built in a fixed order: package header, product number, revision,
                // name and date, the executing flag, then the missing list, then the corrupted
                // list, then the activated type text. Each value sits on its own tab-indented line
                // under the slogan set above.
                theActionAdditionalResultInfo = new StringBuffer();
                place = "\n\tMissing Upgrade Package";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t-----------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\tDocument number: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getNumber());
                place = "\n\tRevision: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getRevision());
                place = "\n\tName: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getName());
                place = "\n\tDate: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getDate());
                place = "\n\tIs executing UP: ";
                theActionAdditionalResultInfo.append(place).append(missingUPDataContainer.getIsExecutingUP());


                place = "\n\n\t\tMissing Load Modules";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t--------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t";
                theActionAdditionalResultInfo.append(place).append(getLMsToString(missingLoadModules));

                place = "\n\n\t\tCorrupted Load Modules";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t----------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t";
                theActionAdditionalResultInfo.append(place).append(getLMsToString(corruptedLoadModules));

                place = "\n\n\t";
                theActionAdditionalResultInfo.append(place).append(activatedTypeOfUPStr);

                // The third argument is true here, as it is for the not-compatible subrack
                // entries. In this file, those are the only entries that also clear the restore
                // permissions.
                theActionAdditionalResultData = new ActionAdditionalResultData(theUpgradePackageIsMissingInformation,
                        theActionAdditionalResultInfo.toString(), true);

                aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

                // One missing package is enough to forbid both kinds of restore. These calls only
                // ever pass false, so later packages or later checks never turn a permission back
                // on from here.
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
            }
        } catch (Throwable e) {
            Trace.error(getClass(), "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                     new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append("aMissingUPs: ").append(
                            aMissingUPs).append("\n\taCorruptedUPs: ").append(aCorruptedUPs).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(
                            anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), e);
            // The caught Throwable goes into the message only as text. The new exception has no
            // cause set, so the original stack trace is only in the trace log.
            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aMissingUPs: " + aMissingUPs + "\n\t" +
                    "aCorruptedUPs: " + aCorruptedUPs + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Reports the three kinds of subrack difference in a fixed order: not matching, present only
     * in the node, present only in the CV. This order is the order of the entries in the result
     * collection. Permissions change only through the not-compatible entries handled in
     * addSubrackDiffInfoToVerificationResult.
     */
    private void addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, 
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aSubrackInfo_DiffInformation: ").append(aSubrackInfo_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            // A failure in one category stops the later categories. Entries from the earlier
            // categories stay in the collection.
            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV and Node is not matching.",
                    aSubrackInfo_DiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in Node is not present in CV.",
                    aSubrackInfo_DiffInformation.getNotPresentInCV(),
                    anRestoreVariantActionsAllowed);

            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV is not present in Node.",
                    aSubrackInfo_DiffInformation.getNotPresentInNode(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aSubrackInfo_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aNodeApplConfDiffInformation: " + aSubrackInfo_DiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Reports backup restore differences in two groups. The revision mismatch (getNotMatching)
     * comes first and the index mismatch (getPartlyMatching) second. The messages describe the
     * outcome for the operator. Which permissions change is decided by
     * addBackupRestoreDiffInfoToVerificationResult.
     */
    private void addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation,
            BackupRestore_DiffInformation aBackupRestore_DiffInformation,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aBackupRestore_DiffInformation: ").append(aBackupRestore_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }

        try {

            addBackupRestoreDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "BackupRestore revision in backup CV and node does not match.\n\tThe attribute revision states the compability of functionality in backup restore."
                            + "\n\tThe backup restore function will not be able to read the information in the backup CV.\n\tIt will not be possible to restore the CV.",
                    aBackupRestore_DiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            addBackupRestoreDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "BackupRestore index in CV and node does not match.\n\tThe attribute index states the level of functionality in backup restore."
                            + "\n\tIt will not be possible to perform all controls of the content in the backup CV."
                            + "\n\tA forced restore will be required to restore the CV into current configuration.",
                    aBackupRestore_DiffInformation.getPartlyMatching(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aBackupRestore_DiffInformation: ").append(aBackupRestore_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aBackupRestore_DiffInformation: " + aBackupRestore_DiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Uses the same three slogans and the same order as the subrack report, but passes node
     * application configuration differences to their own handler.
     */
    private void addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation,
            NodeApplConfDiffInformation aNodeApplConfDiffInformation,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            // As in the subrack case, an exception here skips the remaining two categories. It is
            // then rethrown as a VerifyException.
            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV and Node is not matching.",
                    aNodeApplConfDiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in Node is not present in CV.",
                    aNodeApplConfDiffInformation.getNotPresentInCV(),
                    anRestoreVariantActionsAllowed);

            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV is not present in Node.",
                    aNodeApplConfDiffInformation.getNotPresentInNode(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aNodeApplConfDiffInformation: " + aNodeApplConfDiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Each element of aSubrackDiffInformation falls into one of three cases. A compatible element
     * gives an informational entry and leaves the permissions alone. A not-compatible element
     * gives an error entry and forbids both kinds of restore. Any other element, null included, is
     * only traced as a warning and adds no entry. An empty collection adds nothing.
     */
    private void addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append(
                            "aSubrackDiffInformation: ").append(aSubrackDiffInformation).append("\n\t").append(
                                    "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            Iterator it = null;
            Object theSubrackDiffInfo = null;
            SubrackInfo_CompatibleInformation theSubrackInfo_CompatibleInformation = null;
            ActionAdditionalResultData theActionAdditionalResultData = null;
            SubrackInfo_NotCompatibleInformation theSubrackInfo_NotCompatibleInformation = null;
            UnspecifiedInformation theUnspecifiedInformation = null;
            UnspecifiedErrorInformation theUnspecifiedErrorInformation = null;
            String resultInfo = null;
            StringBuffer resultInfoBuffer = null;

            for (
                    it = aSubrackDiffInformation.iterator();
                    it.hasNext();) {

                theSubrackDiffInfo = it.next();

                // A null element fails both instanceof tests. It therefore reaches the warning
                // branch instead of throwing.
                if (
                        theSubrackDiffInfo instanceof SubrackInfo_CompatibleInformation) {

                    theSubrackInfo_CompatibleInformation = (SubrackInfo_CompatibleInformation) theSubrackDiffInfo;

                    resultInfoBuffer = new StringBuffer();
                    // The layout gives one line per fact. For example, element name, then
                    // attribute name, then value, each on a new tab-indented line after the
                    // slogan.
                    resultInfo = "XML Element: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.typeSubrackElement.getValue());
                    resultInfo = "\n\tAttribute: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.typeSmnAttribute.getValue());
                    resultInfo = "\n\tValue: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.getSmn());

                    // The two-argument constructor is used for the compatible case only. That
                    // keeps this entry apart from the flagged error entries.
                    theUnspecifiedInformation = new UnspecifiedInformation();
                    theActionAdditionalResultData = new ActionAdditionalResultData(
                            theUnspecifiedInformation, aSlogan + "\n\t" + resultInfoBuffer.toString());

                    aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);
                } else {

                    if (
                            theSubrackDiffInfo instanceof SubrackInfo_NotCompatibleInformation) {

                        theSubrackInfo_NotCompatibleInformation = (SubrackInfo_NotCompatibleInformation) theSubrackDiffInfo;

                        resultInfoBuffer = new StringBuffer();
                        resultInfo = "XML Element: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeSubrackElement.getValue());
                        resultInfo = "\n\tAttribute: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeSmnAttribute.getValue());
                        resultInfo = "\n\tValue: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getSmn());
                        // The fan configuration attribute is written after the element, attribute
                        // and value lines. The CV value comes before the node value, so a reader
                        // compares CV against node in that order.
                        resultInfo = "\n\tAttribute: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeFanConfigAttribute.getValue());
                        resultInfo = "\n\tValue in CV: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getIncompatibleCVFanConfig());
                        resultInfo = "\n\tValue in Node: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getFanConfig());

                        theUnspecifiedErrorInformation = new UnspecifiedErrorInformation();
                        // The flag is true, as it is for missing upgrade packages. Together with
                        // the two calls below, it marks this difference as one that blocks
                        // restore.
                        theActionAdditionalResultData = new ActionAdditionalResultData(
                                theUnspecifiedErrorInformation, aSlogan + "\n\t" + resultInfoBuffer.toString(),
                                true);

                        aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

                        // A single not-compatible element is enough to forbid both ordinary and
                        // forced restore for the whole verification.
                        anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                        anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
                    } else {
                        // Unknown element types do not stop the loop. The rest of the collection
                        // is still processed.
                        Trace.warning(getClass(),
                                "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                                new StringBuffer().append(
                                        "An unexpected type of Subrack Diff information has been detected (IGNORED).").append(
                                        "\n\taCollectedAdditionalResultDataVerificationResultInformation: ").append(
                                        aCollectedAdditionalResultDataVerificationResultInformation).append(
                                        "\n\taSlogan: ").append(aSlogan).append("\n\taSubrackDiffInformation: ").append(
                                        aSubrackDiffInformation).append("\n\tanRestoreVariantActionsAllowed: ").append(
                                                anRestoreVariantActionsAllowed).append("\n\ttheSubrackDiffInfo: ").append(
                                                        theSubrackDiffInfo).toString());
                    }
                }
            }
        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aSlogan: ").append(aSlogan).append("\n\t").append("aSubrackDiffInformation: ").append(
                            aSubrackDiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(
                                    anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), e);
            // As in the other methods, entries added before the failure remain in the collection.
            // The Throwable reaches the caller only as text in the message.
            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" + "\n\t" +
                    "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aSlogan: " + aSlogan + "\n\t" +
                    "aSubrackDiffInformation: " + aSubrackDiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

}
