package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.DuplicadedUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.MultipleUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;

// Builds action result lists from verification events, reports them through tracing,
// and hands them to the verify client.
public class ActionResultHandler {

	/**
	 * Sets the action result attribute from a rejected verify information event.
	 * @param anInt
	 * @param aVerifyInformationRejectedEvent
	 * @param aVerifyClientInterface
	 * @param anActionResultDataTypeOfInvokedActionValue
	 */
	public static void setActionResult(int anInt, VerifyInformationRejectedEvent aVerifyInformationRejectedEvent,
			VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		// Every trace call in this method reports under this fixed text, so it has to be updated
		// by hand if the parameter list changes.
		final String methodSignature = "setActionResult(int anActionID, VerifyInformationRejectedEvent aVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)";
		// The parameter dump is only built when trace level 20 is enabled for this class, so
		// disabled tracing does no string work.
		if (Trace.valid(ActionResultHandler.class, 20)) {
			StringBuffer lParameterListDebugMessage = new StringBuffer()
			.append("anActionID: ").append(anInt)
			.append("\n\taVerifyInformationRejectedEvent: ").append(aVerifyInformationRejectedEvent)
			.append("\n\taVerifyClientInterface: ").append(aVerifyClientInterface)
			.append("\n\tanActionResultDataTypeOfInvokedActionValue: ").append(anActionResultDataTypeOfInvokedActionValue);
			Trace.debug(ActionResultHandler.class, 20, methodSignature, lParameterListDebugMessage.toString());    	
		}
		// Everything below runs inside a catch of Throwable. Any failure, including one from the
		// client or from tracing, is logged and not rethrown, so the caller cannot tell whether
		// the result reached the client.
		try {
			Vector theActionResult = new Vector(1);
			// This entry always leads the list, ahead of any reason added below.
			theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.Executed, "Not possible to upgrade", true));
			ValidSequencesInformation lValidSequencesInformation = aVerifyInformationRejectedEvent.validSequencesInformation;
			// Gets one line for each supported upgrade type and stays empty when none is
			// supported. In that case the detail text below ends right after "Detailed info:".
			String lInfo = "";
			if (lValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).isSupported()) {
				lInfo += "\n\tAction rebootNodeUpgrade supported: Yes";
			}
			if (lValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).isSupported()) {
				lInfo += "\n\tAction upgrade supported: Yes";
			}
			if (lValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).isSupported()) {
				lInfo += "\n\tAction update supported: Yes";
			}
			// Exactly one of these two entries is added, so with the leading entry the list holds
			// two entries before the call below.
			if (lValidSequencesInformation.isAnyUpgradeVariantSupported() == false) {
				theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed, "Current version is not supported as from version.\n\tDetailed info:" + lInfo, true));
			} else {
				theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.Unspecified, "Current version is supported as from version.\n\tDetailed info:" + lInfo, true));                
			}
			// The returned Vector replaces the local one. Only what that call returns is checked,
			// handed to the client and traced below.
			theActionResult = handleActionResult(anInt, anActionResultDataTypeOfInvokedActionValue, theActionResult, aVerifyInformationRejectedEvent.subracksNotSupportedInformation,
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
					aVerifyInformationRejectedEvent.programsWithRefToMissingLMInfos
			); 
			// The two entries added above already make a size of two. This fallback only fires if
			// the call above returns fewer than two entries, and it keeps the client from
			// receiving a list without a reason.
			if (theActionResult.size() <= 1) {
				Trace.warning(ActionResultHandler.class,
						methodSignature,
						new StringBuffer().append("No failure reason has been set to the attribute 'ActionResult' for ")
						.append("any reason. It should have...")
						.append("\n\taVerifyInformationRejectedEvent: ")
						.append(aVerifyInformationRejectedEvent)
						.toString());
				theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, 
						ActionResultDataInfoValue.Unspecified, "The reason for the failure is 'aVerifyInformationRejectedEvent': " + aVerifyInformationRejectedEvent));
			}
			// The client gets the list before it is traced, so a failure while tracing comes after
			// the hand-over.
			aVerifyClientInterface.addActionResult(theActionResult);	    		
			if (!theActionResult.isEmpty()) {
				Trace.info(ActionResultHandler.class,
						methodSignature,
						"The verification phase detected following problems:");
				Iterator lActionResultDataContainersIterator = theActionResult.iterator();
				ActionResultDataContainer lActionResultDataContainer = null;
				int lCounter = 1;
				// Numbers the entries from 1 in list order, matching their order in the client's
				// list.
				while(lActionResultDataContainersIterator.hasNext()){
					lActionResultDataContainer = (ActionResultDataContainer)lActionResultDataContainersIterator.next();
					// Entries flagged as info messages are traced at info level, and all others as
					// warnings.
					if (lActionResultDataContainer.isInfoMessage()) {
						Trace.info(ActionResultHandler.class,
								methodSignature,
								new StringBuffer().append("Result ").append(lCounter).append(" of invoked action:")
								.append("\n\t").append(lActionResultDataContainer).toString());
					} else {
						Trace.warning(ActionResultHandler.class,
								methodSignature,
								new StringBuffer().append("Result ").append(lCounter).append(" of invoked action:")
								.append("\n\t").append(lActionResultDataContainer).toString());
					}
					lCounter++;
				}
			}  			
		}	        
		catch (Throwable e) {
			Trace.error(ActionResultHandler.class,
					methodSignature,
					new StringBuffer().append("Throwable caught when attempting to set the attribute 'ActionResult'.")
					.append("aVerifyInformationRejectedEvent: ")
					.append(aVerifyInformationRejectedEvent)
					.append("\n\tException information: ")
					.append(e.toString())
					.toString(),
					e);
		}
	}

	/**
	 * Sets the action result attribute with one reason depending on the action id sent, but with info Ids but with more additionalinfo.
	 * @param anActionResultDataTypeOfInvokedActionValue
	 * @param anAdditionalResultDatas
	 * @param aVerifyRejectedEvent
	 * @param aVerifyClientInterface
	 */
	public static void setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue,
			Collection anAdditionalResultDatas, VerifyRejectedEvent aVerifyRejectedEvent,
			VerifyClientInterface aVerifyClientInterface) {		
		if (Trace.valid(ActionResultHandler.class, 20)) {
			StringBuffer lParameterListDebugMessage = new StringBuffer()
			.append("anActionResultDataTypeOfInvokedActionValue: ").append(anActionResultDataTypeOfInvokedActionValue)
			.append("\n\tanAdditionalResultDatas").append(anAdditionalResultDatas)
			.append("\n\taVerifyRejectedEvent: ").append(aVerifyRejectedEvent)
			.append("\n\taVerifyClientInterface: ").append(aVerifyClientInterface);  
			Trace.debug(ActionResultHandler.class, 20, "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface) ", lParameterListDebugMessage.toString());    	
		}
		// This call is outside the try. A failure here, including a null client, propagates to the
		// caller and nothing is added.
		int lActionId = aVerifyClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
		try {
			// The head entry always marks the action as failed, so the list is never empty when
			// handed over.
			Vector actionResultValue = new Vector(2);
			actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed, "Upgrade not possible."));
			// A null or empty event message adds no entry, which avoids a blank reason.
			if ((aVerifyRejectedEvent.message != null) && (!aVerifyRejectedEvent.message.equals(""))) {
				actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.Unspecified, aVerifyRejectedEvent.message));
			}
			// A null collection makes the iterator call throw. Like any failure in this block,
			// that is logged and nothing reaches the client.
			Iterator lAdditionalResultDatasIterator = anAdditionalResultDatas.iterator();
			AdditionalResultData additionalResultData = null;
			while (lAdditionalResultDatasIterator.hasNext()) {
				// Every element must be an AdditionalResultData. Any other type throws
				// ClassCastException, which is caught below.
				additionalResultData = (AdditionalResultData)lAdditionalResultDatasIterator.next();
				actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, translateReasonToVerifyInfoValue(additionalResultData.getInfoID()), additionalResultData.getAddInfo()));
			}
			// The list is handed over only once it is fully built. A failure while adding entries
			// therefore leaves the client without any partial result.
			aVerifyClientInterface.addActionResult(actionResultValue);
			Trace.info(ActionResultHandler.class,
					"setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface) ",
					"The verification phase detected following information (see next message):");
			Iterator lActionResultDataContainersIterator = actionResultValue.iterator();
			ActionResultDataContainer lActionResultDataContainer = null;
			int lCounter = 1;
			while(lActionResultDataContainersIterator.hasNext()){
				lActionResultDataContainer = (ActionResultDataContainer)lActionResultDataContainersIterator.next();
				Trace.info(ActionResultHandler.class,
						"setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface) ",
						new StringBuffer().append("Information ").append(lCounter).append(" of the invoked action:")
						.append("\n\t").append(lActionResultDataContainer).toString());
				lCounter++;
			}			
		} catch (Exception e) {
			Trace.error(ActionResultHandler.class,
					"setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface) ",
					new StringBuffer().append("Exception caught when attempting to set the attribute 'ActionResult'.")
					.append("aVerifyRejectedEvent: ")
					.append(aVerifyRejectedEvent)
					.append("\n\tException information: ")
					.append(e.toString())
					.toString(),
					e);
		}    	
	}


	/**
	 * Adds the information about the valid upgrade sequences to the given action result data.
	 * @param anActionId
	 * @param anActionResultDataTypeOfInvokedActionValue
	 * @param anActionResultDataContainers
	 * @param aValidSequencesInformation
	 *
	 * @return the given Vector with the added action result data, or a new empty Vector if collecting the information failed.
	 */
	public static Vector handleActionResult(int anActionId,
			ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue,
			Vector anActionResultDataContainers,
			ValidSequencesInformation aValidSequencesInformation) {		
		final String methodSignature = "handleActionResult(int anActionId, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Vector anActionResultDataContainers " +
		", ValidSequencesInformation aValidSequencesInformation)";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			StringBuffer lParameterListDebugMessage = new StringBuffer()
			.append("anActionId: ").append(anActionId)
			.append("\n\tanActionResultDataTypeOfInvokedActionValue: ").append(anActionResultDataTypeOfInvokedActionValue)
			.append("\n\tanActionResultDataContainers: ").append(anActionResultDataContainers)
			.append("\n\taValidSequencesInformation: ").append(aValidSequencesInformation);
			Trace.debug(ActionResultHandler.class, 20, methodSignature, lParameterListDebugMessage.toString());    	
		}
		// Gets one line for each supported upgrade type, in reboot-node, upgrade, update order,
		// and may stay empty.
		String info = "";
		try {
			// The valid event causes the following action info text to the external environment:
			if (aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).isSupported()) {
				info += "\n\tAction rebootNodeUpgrade supported: Yes";
			}
			if (aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).isSupported()) {
				info += "\n\tAction upgrade supported: Yes";
			}
			if (aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).isSupported()) {
				info += "\n\tAction update supported: Yes";
			}
			// The duplicate check runs for every upgrade type, whether or not that type is
			// supported.
			DuplicadedUpgradeSequencesInformation lDuplicatedUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getDuplicatedUpgradeSequences();
			if (lDuplicatedUpgradeSequencesInformation.hasDuplicatedUpgradeSequences()) {
				// Entries are appended to the caller's Vector in place, so they are visible
				// through the caller's reference even before this method returns.
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tSeveral upgrades of type ").append(TypeOfUpgrade.RebootNodeUpgrade).append(" refers to the same UpgradeSequence: ")
								.append("\n\tUpgradeSequence label: ").append(lDuplicatedUpgradeSequencesInformation.getLabelForDuplicatedUpgradeSequence())
								.toString(),
								true));
			}
			lDuplicatedUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getDuplicatedUpgradeSequences();
			if (lDuplicatedUpgradeSequencesInformation.hasDuplicatedUpgradeSequences()) {
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tSeveral upgrades of type ").append(TypeOfUpgrade.Upgrade).append(" refers to the same UpgradeSequence: ")
								.append("\n\tUpgradeSequence label: ").append(lDuplicatedUpgradeSequencesInformation.getLabelForDuplicatedUpgradeSequence())
								.toString(),
								true));
			}
			lDuplicatedUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).getDuplicatedUpgradeSequences();
			if (lDuplicatedUpgradeSequencesInformation.hasDuplicatedUpgradeSequences()) {
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tSeveral upgrades of type ").append(TypeOfUpgrade.Update).append(" refers to the same UpgradeSequence: ")
								.append("\n\tUpgradeSequence label: ").append(lDuplicatedUpgradeSequencesInformation.getLabelForDuplicatedUpgradeSequence())
								.toString(),
								true));
			}
			// These entries are built like the duplicate ones above, but with false as the last
			// constructor argument. The other overload traces such entries as warnings rather than
			// info.
			MultipleUpgradeSequencesInformation lMultipleUpgradeSequencesInformation = null;
			lMultipleUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getMultipleUpgradeSequences();
			if (lMultipleUpgradeSequencesInformation.hasMultipleUpgradeSequences()) {
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tTwo upgrades of type ").append(TypeOfUpgrade.RebootNodeUpgrade).append(" refers to the different UpgradeSequence: ")
								.append("\n\tFirst UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getFirstLabelForMultipleUpgradeSequences())
								.append("\n\tSecond UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getSecondLabelForMultipleUpgradeSequences())
								.toString(),
								false));
			}
			lMultipleUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getMultipleUpgradeSequences();
			if (lMultipleUpgradeSequencesInformation.hasMultipleUpgradeSequences()) {
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tTwo upgrades of type ").append(TypeOfUpgrade.Upgrade).append(" refers to the different UpgradeSequence: ")
								.append("\n\tFirst UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getFirstLabelForMultipleUpgradeSequences())
								.append("\n\tSecond UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getSecondLabelForMultipleUpgradeSequences())
								.toString(),
								false));
			}
			lMultipleUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).getMultipleUpgradeSequences();
			if (lMultipleUpgradeSequencesInformation.hasMultipleUpgradeSequences()) {
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tTwo upgrades of type ").append(TypeOfUpgrade.Update).append(" refers to the different UpgradeSequence: ")
								.append("\n\tFirst UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getFirstLabelForMultipleUpgradeSequences())
								.append("\n\tSecond UpgradeSequence label: ").append(lMultipleUpgradeSequencesInformation.getSecondLabelForMultipleUpgradeSequences())
								.toString(),
								false));
			}
			// Added last, after all duplicate and multiple-sequence entries, and whatever the
			// individual checks found.
			anActionResultDataContainers.addElement(
					new ActionResultDataContainer(anActionId,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							"Current version is supported as from version.\n\tDetailed info:" + info,
							true));
		}  
		catch (Exception e) {
			Trace.error(ActionResultHandler.class,
					methodSignature,
					new StringBuffer().append("Exception caught when collecting valid sequences information.")
					.append("aValidSequencesInformation: ")
					.append(aValidSequencesInformation)
					.append("\n\tException information: ")
					.append(e.toString())
					.toString(),
					e);
			// On failure the caller's Vector keeps whatever entries were already added, but the
			// returned Vector is new and empty. A caller that replaces its reference with the
			// return value loses those entries.
			anActionResultDataContainers = new Vector(1); 
		}
		return anActionResultDataContainers;
	}

}
