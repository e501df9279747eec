package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyUpdateFinished;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateRejected;

/**
 * Static helpers that turn verification outcomes into ActionResultDataContainer lists and trace
 * them. Each overload catches every Throwable, so a failure while building, sending or tracing the
 * list is only logged and never reaches the caller. The one exception is the getActionID call that
 * sits before the try in the blocking-verify overload.
 */
public class ActionResultHandler {
    /**
     * Class object used as the trace source. Every trace call tests it for null and stores the
     * looked-up class on first use, so later calls reuse the same object.
     */
    static Class class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler;

    public static void setActionResult(int anActionID,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       VerifyUpdateRejected aVerifyUpdateRejected) {
        final String methodSignature =
            "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";
        final String infoSignature =
            "setActionResult (int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";

        // The level-20 check guards the debug trace, so its argument string is only concatenated
        // when that level is enabled.
        if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
            Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, methodSignature,
                        "anActionID: " + anActionID + "\n\tanAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\taVerifyClient: " + aVerifyClient + "\n\taVerifyUpdateRejected: " +
                        aVerifyUpdateRejected);
        }
        try {
            // The leading ExecutionFailed entry makes the list non-empty whatever the collection
            // holds. So the client always receives at least one entry, and the header and "Reason
            // 1" are always traced.
            Vector tempActionResult = new Vector(1);
            tempActionResult.addElement(new ActionResultDataContainer(anActionID,
                                                                      ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                      ActionResultDataInfoValue.ExecutionFailed));
            // A null collection throws here, and an element that is not an AdditionalResultData
            // throws at the cast below. Both land in the catch before addActionResult runs, so the
            // client receives none of the entries built so far.
            Iterator additionalResultDatasIterator = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;

            while (additionalResultDatasIterator.hasNext()) {
                additionalResultData =
                        (AdditionalResultData)additionalResultDatasIterator.next();
                tempActionResult.addElement(new ActionResultDataContainer(anActionID,
                                                                          ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                          translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                          additionalResultData.getAddInfo()));
            }
            //tempActionResult always includes at least the ActionResultDataContainer registered above.

            aVerifyClient.addActionResult(tempActionResult);
            // The list is handed to the client before this point. So a throw from addActionResult
            // skips every trace below, while a throw during tracing comes after the result was
            // already handed over.
            if (!tempActionResult.isEmpty()) {
                //Write info/warning traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                // Numbering counts every entry, including the leading ExecutionFailed one. With
                // two additional result datas the traces read Reason 1 to Reason 3.
                int infoID = 1;

                Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                           (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                           class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, infoSignature,
                           "The verification phase detected following errors:");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    // Entries that are not info messages are traced at info level, and info
                    // messages at warning level; the header line always goes out at info.
                    if (!actionResultDataContainer.isInfoMessage()) {
                        Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                                   (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                                   class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, infoSignature,
                                   "Reason " + infoID + " for the failure of invoked action:" +
                                   "\n\t" + actionResultDataContainer);
                    } else {
                        Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                                      (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                                      class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, infoSignature,
                                      "Reason " + infoID + " for the failure of invoked action:" +
                                      "\n\t" + actionResultDataContainer);
                    }
                    // Counts entries in list order, so the number in each trace matches the
                    // entry's position in the list plus one.
                    infoID++;
                }
            }
        } catch (Throwable aThrowable) {
            // The throwable is logged with its class name and passed along as the trace cause; it
            // is not rethrown.
            Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, methodSignature, aThrowable.getClass().getName() +
                        " caught when attempting to set the attribute 'ActionResult'." +
                        "aVerifyUpdateRejected: " + aVerifyUpdateRejected + "\n\tException information: " +
                        aThrowable.toString(), aThrowable);
        }
    }

    /**
     * Sets the result after a verify. When blockingVerifyConfirmed is true the entries are only
     * traced and never passed to aVerifyClient. When it is false, an "Upgrade possible." entry
     * leads the list and the list is sent after tracing.
     */
    public static void setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       boolean blockingVerifyConfirmed) {
        final String methodSignature =
            "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, boolean blockingVerifyConfirmed)";
        final String resultSignature =
            "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyConfirmedEvent aVerifyConfirmedEvent)";

        if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
            Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, methodSignature,
                        "anActionResultDataTypeOfInvokedActionValue: " +
                        anActionResultDataTypeOfInvokedActionValue + "\n\tanAdditionalResultDatas: " +
                        anAdditionalResultDatas + "\n\taVerifyClient: " + aVerifyClient +
                        "\n\tblockingVerifyConfirmed: " + blockingVerifyConfirmed);
        }
        // This call is outside the try, so an exception from getActionID, including one from a
        // null aVerifyClient, reaches the caller instead of being logged.
        int invokedActionID =
            aVerifyClient.getActionID(anActionResultDataTypeOfInvokedActionValue);

        try {
            // The result list grows as needed; a non-blocking verify starts it with an "Upgrade possible." entry.
            Vector tempActionResult = new Vector(1);
            if (!blockingVerifyConfirmed) {
                ActionResultDataInfoValue temp = ActionResultDataInfoValue.Executed;
                // More than one additional result data marks the lead entry ExecutedWithWarnings;
                // zero or one keeps Executed. For example, two datas give ExecutedWithWarnings and
                // one gives Executed. A null collection throws here and is only logged.
                if (anAdditionalResultDatas.size() > 1) {
                    temp =
                            ActionResultDataInfoValue.ExecutedWithWarnings;
                }
                tempActionResult.add(new ActionResultDataContainer(invokedActionID,
                                                                   anActionResultDataTypeOfInvokedActionValue,
                                                                   temp,
                                                                   "Upgrade possible.", true));

            }
            Iterator additionalResultDatasIterator = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;

            while (additionalResultDatasIterator.hasNext()) {
                additionalResultData =
                        (AdditionalResultData)additionalResultDatasIterator.next();
                tempActionResult.addElement(new ActionResultDataContainer(invokedActionID,
                                                                          anActionResultDataTypeOfInvokedActionValue,
                                                                          translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                          additionalResultData.getAddInfo()));
            }
            // With blockingVerifyConfirmed true and an empty collection the list stays empty, so
            // nothing is traced and nothing is sent.
            if (!tempActionResult.isEmpty()) {
                //Write info traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                // Every entry, including "Upgrade possible." when present, is traced at info level
                // and numbered from 1.
                int infoID = 1;

                Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                           (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                           class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, resultSignature,
                           "The verification phase detected following information (see next message):");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                               (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                               class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, resultSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
            // Sending comes after tracing here, so a failure while tracing means the client never
            // receives the list.
            if (!blockingVerifyConfirmed) {
                aVerifyClient.addActionResult(tempActionResult);
            }
        }
        catch (Throwable aThrowable) {
            Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, resultSignature, aThrowable.getClass().getName() +
                        " caught when attempting to set the attribute 'ActionResult' with tempActionResult." +
                        "anAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\tException information: " + aThrowable.toString(), aThrowable);
        }
    }

    /**
     * Traces the result of a finished update. The list is built with anActionID and the Upgrade
     * action type but is never passed to aVerifyClient; it only feeds the traces.
     */
    public static void setActionResult(int anActionID,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       VerifyUpdateFinished aVerifyUpdateFinished) {
        final String methodSignature =
            "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFinished aVerifyUpdateFinished)";
        final String infoSignature =
            "setActionResult (int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";
        final String errorSignature =
            "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";

        if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
            Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, methodSignature,
                        "anActionID: " + anActionID + "\n\tanAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\taVerifyClient: " + aVerifyClient + "\n\taVerifyUpdateFinished: " +
                        aVerifyUpdateFinished);
        }
        try {
            // No leading entry is added, so an empty collection produces no header and no numbered
            // traces; only the debug trace above may appear.
            Vector tempActionResult = new Vector(1);
            Iterator additionalResultDatasIterator = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;

            while (additionalResultDatasIterator.hasNext()) {
                additionalResultData =
                        (AdditionalResultData)additionalResultDatasIterator.next();
                tempActionResult.addElement(new ActionResultDataContainer(anActionID,
                                                                          ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                          translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                          additionalResultData.getAddInfo()));
            }
            if (!tempActionResult.isEmpty()) {
                //Write info traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                int infoID = 1;

                Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                           (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                           class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, infoSignature,
                           "The verification phase detected following informations:");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                               (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                               class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, infoSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
        } catch (Throwable aThrowable) {
            Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, errorSignature, aThrowable.getClass().getName() +
                        " caught when attempting to set the attribute 'ActionResult'." +
                        "aVerifyUpdateFinished: " + aVerifyUpdateFinished + "\n\tException information: " +
                        aThrowable.toString(), aThrowable);
        }
    }

    // Sets the action result for a rejected verification, including which upgrade variants are supported.
    public static void setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       VerifyInformationRejectedEvent aVerifyInformationRejectedEvent) {
        final String methodSignature =
            "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyInformationRejectedEvent aVerifyInformationRejectedEvent)";

        if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
            Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, methodSignature,
                        "anActionResultDataTypeOfInvokedActionValue: " +
                        anActionResultDataTypeOfInvokedActionValue + "\n\tanAdditionalResultDatas: " +
                        anAdditionalResultDatas + "\n\taVerifyClient: " + aVerifyClient +
                        "\n\taVerifyInformationRejectedEvent " + aVerifyInformationRejectedEvent);

        }
        // getActionID is inside the try here, so unlike the blocking-verify overload its failure
        // is only logged and nothing is sent.
        try {
            int invokedActionID =
                aVerifyClient.getActionID(anActionResultDataTypeOfInvokedActionValue);
            Vector tempActionResult = new Vector(1);
            // The lead "Not possible to upgrade" entry is created with the info flag set, like the
            // version-support entry added below. So the list holds at least these two entries
            // before handleActionResult sees it.
            ActionResultDataContainer actionResultDataContainer =
                new ActionResultDataContainer(invokedActionID,
                                              anActionResultDataTypeOfInvokedActionValue,
                                              ActionResultDataInfoValue.Executed,
                                              "Not possible to upgrade", true);
            tempActionResult.addElement(actionResultDataContainer);

            // A null event or a null validSequencesInformation throws here or at the first support
            // check. It is only logged, and no result is sent.
            ValidSequencesInformation validSequenceInformation =
                aVerifyInformationRejectedEvent.validSequencesInformation;
            // Each supported upgrade variant appends one "\n\tAction ... supported: Yes" line and
            // unsupported ones add nothing. With none of the three supported, the entry text ends
            // right after "Detailed info:".
            String informationText = "";
            if (validSequenceInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).isSupported()) {
                informationText += "\n\tAction rebootNodeUpgrade supported: Yes";
            }
            if (validSequenceInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).isSupported()) {
                informationText += "\n\tAction upgrade supported: Yes";
            }
            if (validSequenceInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).isSupported()) {
                informationText += "\n\tAction update supported: Yes";
            }

            // The info value comes from isAnyUpgradeVariantSupported, a separate call from the
            // three checks that build informationText. The entry gets
            // UpgradeFromCurrentUpgradePackageNotAllowed when it is false and Unspecified
            // otherwise.
            if (!validSequenceInformation.isAnyUpgradeVariantSupported()) {
                tempActionResult.addElement(new ActionResultDataContainer(invokedActionID,
                                                                          anActionResultDataTypeOfInvokedActionValue,
                                                                          VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed,
                                                                          "Current version is not supported as from version." +
                                                                          "\n\tDetailed info:" +
                                                                          informationText, true));
            } else {
                tempActionResult.addElement(new ActionResultDataContainer(invokedActionID,
                                                                          anActionResultDataTypeOfInvokedActionValue,
                                                                          VerifyInfoValue.Unspecified,
                                                                          "Current version is supported as from version." +
                                                                          "\n\tDetailed info:" +
                                                                          informationText, true));
            }


            // Additional result datas are appended after the two fixed entries and keep the
            // collection's iteration order.
            Iterator additionalResultDatasIterator = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;

            while (additionalResultDatasIterator.hasNext()) {
                additionalResultData =
                        (AdditionalResultData)additionalResultDatasIterator.next();
                tempActionResult.addElement(new ActionResultDataContainer(invokedActionID,
                                                                          anActionResultDataTypeOfInvokedActionValue,
                                                                          translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                          additionalResultData.getAddInfo()));
            }
            //tempActionResult always includes at least the ActionResultDataContainers registered above.
            tempActionResult =
                    handleActionResult(invokedActionID, anActionResultDataTypeOfInvokedActionValue,
                                       tempActionResult,
                                       aVerifyInformationRejectedEvent.subracksNotSupportedInformation,
                                       aVerifyInformationRejectedEvent.verifyCVsToBeCreatedResult,
                                       aVerifyInformationRejectedEvent.failedLoadModulesChecksumErrorInformation,
                                       aVerifyInformationRejectedEvent.nonSupportedPIUs,
                                       aVerifyInformationRejectedEvent.nonOperationalPIUs,
                                       aVerifyInformationRejectedEvent.faultyMainMPs,
                                       aVerifyInformationRejectedEvent.reportedPgms,
                                       aVerifyInformationRejectedEvent.nonSupportedPIUsWithPgmAndInitialConfig,
                                       aVerifyInformationRejectedEvent.notInstalledLMsInformation,
                                       aVerifyInformationRejectedEvent.notConnectedPIUs,
                                       aVerifyInformationRejectedEvent.notAllowedLM_TypesInSWA_Connections,
                                       aVerifyInformationRejectedEvent.inconsistentPiuTypeLoadListsInformation,
                                       aVerifyInformationRejectedEvent.piuTypeConfigOverlappInformation,
                                       aVerifyInformationRejectedEvent.programInstancesConsistencyInformations,
                                       aVerifyInformationRejectedEvent.heapSizeConsistentInformations,
                                       aVerifyInformationRejectedEvent.poolSizeConsistentInformations,
                                       aVerifyInformationRejectedEvent.mandatoryLoaderDataConsistencyInformations,
                                       aVerifyInformationRejectedEvent.deviceLoaderInformationDataConsistencyInformations,
                                       aVerifyInformationRejectedEvent.loaderNameNotAllowedForProgramParentInformations,
                                       aVerifyInformationRejectedEvent.coreMPsFTC_StatusInformation,
                                       aVerifyInformationRejectedEvent.connectedC_AUE_Repertoires,
                                       aVerifyInformationRejectedEvent.programsWithRefToMissingLMInfos);

            // tempActionResult now refers to the list returned by handleActionResult, so that
            // returned list is what the client receives and what is traced. As in the
            // rejected-update overload, it is sent before any trace is written.
            aVerifyClient.addActionResult(tempActionResult);
            if (!tempActionResult.isEmpty()) {
                //Register traces for upgrade
                Iterator tempActionResultIterator = tempActionResult.iterator();
                actionResultDataContainer = null;
                int infoID = 1;

                Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                           (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                           class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, methodSignature,
                           "The verification phase detected following information (see next message):");
                // Unlike the rejected-update overload, every entry here is traced at info level
                // regardless of isInfoMessage.
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                               (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                               class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, methodSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
        }
        catch (Throwable aThrowable) {
            // Logs the throwable with its stack and swallows it, whether it came from building the
            // list, from handleActionResult, from sending or from tracing.
            Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ?
                        (class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")) :
                        class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, methodSignature,
                        "Throwable caught when attempting to set the attribute 'ActionResult'.aVerifyUpdateRejected: " +
                        aVerifyInformationRejectedEvent +
                        "\n\tThrowable information: " + aThrowable.toString(), aThrowable);
        }
    }
}
