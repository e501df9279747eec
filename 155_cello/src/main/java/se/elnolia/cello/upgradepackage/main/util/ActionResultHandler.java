/*
 * Converts the outcome events of upgrade package actions (shrink, readReferringCV_Info, verify,
 * install, cancel install and restoreSU) into a Vector of ActionResultDataContainer entries, hands
 * that Vector to the client's addActionResult and then traces the entries. Most setActionResult
 * overloads follow one order: a leading summary entry, then one entry per AdditionalResultData
 * whose integer infoID goes through translateReasonToInstallInfoValue or
 * translateReasonToVerifyInfoValue, then the hand-over, then numbered trace lines. The two
 * handleActionResult methods append detailed verification findings to a Vector the caller passes
 * in, so the verify overloads decide the leading entries and the helper decides the order of the
 * rest. No fields are kept; the action ID is either passed in or read from the client with
 * getActionID. Most overloads catch failures and write them with Trace.error instead of throwing
 * them to the caller.
 */
package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageLoadModuleFileHolder;
import se.elnolia.cello.upgradepackage.information.ReadRefCV_InfoValue;
import se.elnolia.cello.upgradepackage.information.ReferringConfigurationVersionInfo;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoConfirmedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRejectedEvent;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedReasonEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedReasonEvent;
import se.elnolia.cello.upgradepackage.main.ActionResultInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.NonBlockingClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ConfirmedEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ResponseEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkConfirmedEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkInfoValue;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRejectReasonEnum;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRejectedEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.DuplicadedUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.MultipleUpgradeSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.AueInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.InstallInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.DeviceLoaderInformationInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.HeapSizeConsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.LoaderNameNotAllowedForProgramParentInformation;
import se.elnolia.cello.upgradepackage.verify.MainPIU_Information;
import se.elnolia.cello.upgradepackage.verify.MandatoryLoaderDataInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.NotAllowedLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;
import se.elnolia.cello.upgradepackage.verify.PiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.verify.PiuTypeLoadListInformation;
import se.elnolia.cello.upgradepackage.verify.PoolSizeConsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.ProgramAndLoadModuleInconsistencyInfoContainer;
import se.elnolia.cello.upgradepackage.verify.ProgramInstancesInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.SubrackNotSupportedInformation;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradepackage.verify.VerifyUpdateFinished;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateFailed;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateRejected;

/**
 * Turns confirm and reject events of the 'shrink' and 'readReferringCV_Info' actions into lists of
 * ActionResultDataContainer. Each list is handed to the client interface through addActionResult
 * and then traced entry by entry. The class keeps no state.
 */
public class ActionResultHandler {

	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'shrink' action invoke (reject event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'shrink()' action.
	 * 
	 * @param aShrinkRejectedEvent
	 * 			Contains information concerning the rejection of a HSI shrink.
	 * 
	 * @param aShrinkClientInterface
	 * 			The client interface that the 'shrink()' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ShrinkRejectedEvent aShrinkRejectedEvent,
									ShrinkClientInterface aShrinkClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		// Trace.valid is checked first, so the long parameter dump is only concatenated when debug
		// tracing at level 20 is on for this class; the debug blocks further down use the same
		// guard, and none of them changes the result list.
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aShrinkRejectedEvent: " + aShrinkRejectedEvent + "\n\t" +
						"aShrinkClientInterface: " + aShrinkClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		// Everything from reading the reject reason to the last trace runs inside this block; any
		// Throwable, including a NullPointerException from a null event or client, is written with
		// Trace.error and swallowed, so the caller gets no signal and the ActionResult may stay
		// without this entry.
		try {

			// Each branch of the reason chain below adds exactly one container, so the list handed
			// to the client always holds a single entry whose info value tells why the shrink was
			// refused.
			Vector actionResultContainers = new Vector();
			
			// Check what type of reject reason it is...
			if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.IllegalTypeOfUP.getValue()) {
				// Reasons are matched by comparing getValue() of the event's reason with each
				// ShrinkRejectReasonEnum constant, so a reason object that is not the constant
				// itself still matches when the values are equal. For IllegalTypeOfUP the text is
				// the additional information alone; the other branches put the reason description
				// first, then a newline and a tab.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.IllegalTypeOfUP,
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.MoreThanOneUP.getValue()) {
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.MoreThanOneUP,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP.getValue()) {
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.OnlyAllowedOnCurrentUP,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));
				
			}else if(aShrinkRejectedEvent.getShrinkRejectReason().getValue() == ShrinkRejectReasonEnum.Unspecified.getValue()) {
				// The explicit Unspecified reason and the fallback branch below share the info
				// value ShrinkInfoValue.Unspecified; they differ only in the 'Unknown reject
				// reason: ' marker that the fallback puts before the additional information.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.Unspecified,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				aShrinkRejectedEvent.getAdditionalInformation()));	
			}else {
				// A reason value that matched none of the branches still yields one entry instead
				// of none. Example: a reason with description D and additional information A gives
				// the text 'D\n\tUnknown reject reason: A'.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.Unspecified,
																				aShrinkRejectedEvent.getShrinkRejectReason().getDescription() + "\n\t" +
																				"Unknown reject reason: " + aShrinkRejectedEvent.getAdditionalInformation()));
			}

			// ... and set the action result!
			aShrinkClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				// The list always holds its single entry at this point, so this header warning is
				// always written. It comes after addActionResult, so if the client throws, neither
				// the header nor the entry line is written and the catch reports the failure
				// instead.
				Trace.warning(
						ActionResultHandler.class,
								"setActionResult (int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The HSI shrink couldn't be executed for any reason, see details below."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				// The counter x only numbers the trace lines and starts at 1; with the single
				// shrink reject entry the log shows 'Result 1 of invoked action:' followed by the
				// container's string form.
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.warning(
							ActionResultHandler.class,
									"setActionResult (int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			// After this trace the method returns normally, so a caller cannot learn from this
			// call whether the ActionResult was set.
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ShrinkRejectedEvent aShrinkRejectedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						aThrowable.getClass().getName() + " caught when attempting to set the attribute 'ActionResult'." +
						"aShrinkRejectedEvent: " + aShrinkRejectedEvent + "\n\t" + "Throwable information: " + aThrowable,
						aThrowable);
		}	
	}
	
	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'readReferringCV_Info' action invoke (confirm event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'readReferringCV_Info' action.
	 * 
	 * @param aReadRefCV_InfoConfirmedEvent
	 * 			Contains information concerning the confirmation of a readReferringCV_Info action.
	 * 
	 * @param aNonBlockingClientInterface
	 * 			The client interface that the 'readReferringCV_Info' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent,
									NonBlockingClientInterface aNonBlockingClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aReadRefCV_InfoConfirmedEvent: " + aReadRefCV_InfoConfirmedEvent + "\n\t" +
						"aNonBlockingClientInterface: " + aNonBlockingClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		// Unlike the reject handlers, this confirm path always produces the Executed entry and
		// adds a second entry only if referring CVs exist; any failure, including an element in
		// the collection that is not a ReferringConfigurationVersionInfo, ends in the catch below.
		try {
			
			// The collection is read from the event once and reused for both the count and the
			// loop, so the number in the first entry matches the number of CV lines built below.
			Collection aReferringCV_Infos	= aReadRefCV_InfoConfirmedEvent.getReferringConfigurationVersionInfos();
			// The first entry's text is only the count; an event listing three referring CVs gives
			// 'The number of referring CVs: 3', and an empty collection gives a count of 0 while
			// the entry is still added.
			String aDummyDevInfo			= "The number of referring CVs: " + aReferringCV_Infos.size();
			Vector actionResultContainers	= new Vector(1);
			actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ReadRefCV_InfoValue.Executed,
																			aDummyDevInfo));
			
			// aCV_Info starts as the empty string literal and only grows by concatenation; the
			// reference comparison after the loop depends on it still being that same literal
			// object when nothing was appended.
			String aCV_Info = "";
			String anUP_Type_Info = "";
			
			for(Iterator	aIterator_of_ReferringCV_Infos = aReferringCV_Infos.iterator();
							aIterator_of_ReferringCV_Infos.hasNext();) {
				
				// Each element must be a ReferringConfigurationVersionInfo; its fields
				// activatedTypeOfUP and configurationVersionName are read directly rather than
				// through getters.
				ReferringConfigurationVersionInfo aReferringCV_Info	= (ReferringConfigurationVersionInfo)aIterator_of_ReferringCV_Infos.next();
				
				anUP_Type_Info = aReferringCV_Info.activatedTypeOfUP.getDescription();
								
				// Can not use ActivatedTypeOfUP.getDescription for the 'undefined' value...
				
				if(aReferringCV_Info.activatedTypeOfUP.isUndefined()){
					// The description read just above is overwritten here, so a CV whose activated
					// type is undefined is reported with the description of
					// ActivatedTypeOfUP.Adapted.
					anUP_Type_Info = ActivatedTypeOfUP.Adapted.getDescription();
				}
				
				// One line per CV is appended, each starting with a newline and a tab and with two
				// spaces between name and type. Example: a CV named cvA whose type description is
				// T adds '\n\tCV name: cvA  UP type in CV: T'.
				aCV_Info =	aCV_Info	+ "\n\t" + 
									"CV name: " + aReferringCV_Info.configurationVersionName	+
									"  " +
									"UP type in CV: " + anUP_Type_Info;
				
				
			}
			// Concatenation in the loop always produces a new String object, so this reference
			// comparison is true only when the loop ran at least once; with zero referring CVs the
			// list stays at the single Executed entry.
			if(aCV_Info != ""){
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ReadRefCV_InfoValue.ReferringCV_Info,
																				aCV_Info));	
			}

			
			// Set the action result!
			aNonBlockingClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				// A successful read is traced at info level, whereas the reject handlers in this
				// class trace their results at warning level.
				Trace.info(
						ActionResultHandler.class,
								"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The action read referring ConfigurationVersion information executed (see below for details)."
							);
				
				// Numbering starts at 1, so the count entry is logged as 'Result 1' and the CV
				// list, when present, as 'Result 2'.
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.info(
							ActionResultHandler.class,
									"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			// The caught Throwable's string form is appended to the message, so its class and
			// message show up in the trace as well as in the passed Throwable.
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ReadRefCV_InfoConfirmedEvent aReadRefCV_InfoConfirmedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"Throwable caught when attempting to set the attribute 'ActionResult'." +
						"aReadRefCV_InfoConfirmedEvent: " + aReadRefCV_InfoConfirmedEvent + "\n\t" +
						"Throwable information: " + aThrowable,
						aThrowable);
		}	
	}
	
	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'readReferringCV_Info' action invoke (reject event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'readReferringCV_Info' action.
	 * 
	 * @param aReadRefCV_InfoRejectedEvent
	 * 			Contains information concerning the rejection of a readReferringCV_Info action.
	 * 
	 * @param aNonBlockingClientInterface
	 * 			The client interface that the 'readReferringCV_Info' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent,
									NonBlockingClientInterface aNonBlockingClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aReadRefCV_InfoRejectedEvent: " + aReadRefCV_InfoRejectedEvent + "\n\t" +
						"aNonBlockingClientInterface: " + aNonBlockingClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		try {

			// A rejected read yields a single ExecutionFailed entry; the event's reject reason is
			// not mapped to its own info value and only contributes its description to the text.
			Vector actionResultContainers = new Vector();
			// The text is the reason description, a newline and a tab, then the additional
			// information; description D with additional information A reads 'D\n\tA'.
			actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ReadRefCV_InfoValue.ExecutionFailed,
																			aReadRefCV_InfoRejectedEvent.getReadRefCV_InfoRejectReason().getDescription() + "\n\t" +
																			aReadRefCV_InfoRejectedEvent.getAdditionalInformation()));
			

			// ... and set the action result!
			aNonBlockingClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				// Failure results are traced at warning level, as in the shrink reject handler.
				Trace.warning(
						ActionResultHandler.class,
								"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"Read referring CV info couldn't be executed for any reason, see details below."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.warning(
							ActionResultHandler.class,
									"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ReadRefCV_InfoRejectedEvent aReadRefCV_InfoRejectedEvent, NonBlockingClientInterface aNonBlockingClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						aThrowable.getClass().getName() + " caught when attempting to set the attribute 'ActionResult'." +
						"aReadRefCV_InfoRejectedEvent: " + aReadRefCV_InfoRejectedEvent + "\n\t" + "Throwable information: " + aThrowable,
						aThrowable);
		}	
	}

	/**
	 * Sets the attribute 'ActionResult' to show the result of a 'shrink' action invoke (confirm event).
	 * 
	 * 
	 * @param anActionID
	 * 			The ID of the invoked 'shrink()' action.
	 * 
	 * @param aShrinkConfirmedEvent
	 * 			Contains information concerning the confirmation of a HSI shrink.
	 * 
	 * @param aShrinkClientInterface
	 * 			The client interface that the 'shrink()' action was delivered to.
	 */	
	public void setActionResult(	int anActionID,
									ShrinkConfirmedEvent aShrinkConfirmedEvent,
									ShrinkClientInterface aShrinkClientInterface,
									ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if(Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
						20,
						"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"anActionID: " + anActionID +	"\n\t" +
						"aShrinkConfirmedEvent: " + aShrinkConfirmedEvent + "\n\t" +
						"aShrinkClientInterface: " + aShrinkClientInterface + "\n\t" +
						"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);	
		}
		
		// The Executed entry, the optional list of deleted files and the optional log path are
		// added in that order, so the count entry is always first in what the client receives.
		try {
 
			// Capacity 1 is only the starting size; on this path the Vector grows to as many as
			// three entries.
			Vector actionResultContainers = new Vector(1);
			// The count covers every key of the deleted load module map, including modules later
			// left out of the detail text because they have no master file paths; four keys give
			// 'The number of deleted (shrinked) load modules: 4'.
			String aDummyDevInfo = "The number of deleted (shrinked) load modules: " + aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().keySet().size();
			    		
    		actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																			anActionResultDataTypeOfInvokedActionValue,
																			ActionResultDataInfoValue.Executed,
																			aDummyDevInfo));
    		
    		
			// The keys of this map are LoadModuleInformation objects and its values
			// UpgradePackageLoadModuleFileHolder objects, as the casts in the loop require; any
			// other type ends in the catch.
			Set hsiDeletedLoadModules = aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().keySet();
			
			// An empty map skips the ShrinkedFiles entry, so a shrink that deleted nothing reports
			// only the count entry and, when a path exists, the log file entry.
			if(hsiDeletedLoadModules.size() > 0) {
				String aHsiDeletedLoadModulesString = "";
				UpgradePackageLoadModuleFileHolder anUpgradePackageLoadModuleFileHolder = null;
    	
    		
				// The iteration order of the key set decides the order of the modules in the
				// combined text.
				for(Iterator anIterator_of_hsiDeletedLoadModuleFileHolders = hsiDeletedLoadModules.iterator(); anIterator_of_hsiDeletedLoadModuleFileHolders.hasNext(); ){

					LoadModuleInformation loadModuleInformation = (LoadModuleInformation)anIterator_of_hsiDeletedLoadModuleFileHolders.next();
 		
					// The holder is looked up with the key object just taken from the key set, and
					// the map is fetched again through the event for each module.
					anUpgradePackageLoadModuleFileHolder = (UpgradePackageLoadModuleFileHolder)aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getDeletedLoadModuleFilePathsMap().get(loadModuleInformation);			    	    	
					Iterator aIterator_of_masterLoadModuleFilePaths = anUpgradePackageLoadModuleFileHolder.getMasterLoadModuleFilePaths().iterator();
				    
				    // Only load modules with master file paths are listed
				    if(aIterator_of_masterLoadModuleFilePaths.hasNext()){
    					// Each listed module adds its product number and revision, then one line
    					// per master file path, then a closing newline. Example: a module with
    					// number N, revision R and paths p1 and p2 adds '\n\tProduct number:
    					// N\n\tProduct revision: R\n\tLoad module file path: p1\n\tLoad module
    					// file path: p2\n'.
    					aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString	+ "\n\t" +
													"Product number: " + loadModuleInformation.getProductNumber()	+ "\n\t" +
													"Product revision: " + loadModuleInformation.getProductRevision();
				    
						while(aIterator_of_masterLoadModuleFilePaths.hasNext()){
						    aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString	+ "\n\t"+
	        	  											"Load module file path: " + aIterator_of_masterLoadModuleFilePaths.next();    
						}
						
						// The extra newline separates one module's block from the next inside the
						// single combined text.
						aHsiDeletedLoadModulesString = aHsiDeletedLoadModulesString + "\n";
				    }
					
				}
				
				// The ShrinkedFiles entry is added whenever the map has keys, even when no module
				// had master file paths and the text therefore stayed empty.
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.ShrinkedFiles,
																				aHsiDeletedLoadModulesString));
			}
			
			
			// The log file entry is optional: a null path adds nothing, while any non-null path,
			// empty or not, is reported as ShrinkLogFile.
			if(aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getShrinkLogFilePath() != null){
				actionResultContainers.addElement(new ActionResultDataContainer(anActionID,
																				anActionResultDataTypeOfInvokedActionValue,
																				ShrinkInfoValue.ShrinkLogFile,
																				aShrinkConfirmedEvent.getDeletedLoadModulesInformation().getShrinkLogFilePath()));				
			}
			

			// Set the action result!
			aShrinkClientInterface.addActionResult(actionResultContainers);
			
			// ... and log
			if(!actionResultContainers.isEmpty()) {
				// The count entry guarantees a non-empty list here, so the header and at least one
				// numbered line are always traced at info level.
				Trace.info(
						ActionResultHandler.class,
								"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
								"The HSI shrink successfully executed (see below for details)."
							);
				
				Iterator aIterator = actionResultContainers.iterator();
				for(int x=1; aIterator.hasNext(); x++) {
					Trace.info(
							ActionResultHandler.class,
									"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
									"Result " + x + " of invoked action:" + "\n\t" + aIterator.next()
								);
				}
			}
			
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(),
						"setActionResult(int anActionID, ShrinkConfirmedEvent aShrinkConfirmedEvent, ShrinkClientInterface aShrinkClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
						"Throwable caught when attempting to set the attribute 'ActionResult'." +
						"aShrinkConfirmedEvent: " + aShrinkConfirmedEvent + "\n\t" +
						"Throwable information: " + aThrowable,
						aThrowable);
		}	
	}


    /**
     * Records a rejected verify update: one ExecutionFailed entry comes first, then one entry per
     * AdditionalResultData. The invoked action type is fixed to Upgrade for every entry, whatever
     * action anActionID belongs to, and aVerifyUpdateRejected is used only in the traces.
     */
    public static void setActionResult(int anActionID,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       VerifyUpdateRejected aVerifyUpdateRejected) {
        final String methodSignature =
            "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";
        // Info traces are labelled with this variant, which differs from methodSignature by a
        // space before the parenthesis; the debug and error traces use methodSignature.
        final String infoSignature =
            "setActionResult (int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateRejected aVerifyUpdateRejected)";

        if (Trace.valid(ActionResultHandler.class, 20)) {
            Trace.debug(ActionResultHandler.class, 20, methodSignature,
                        "anActionID: " + anActionID + "\n\tanAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\taVerifyClient: " + aVerifyClient + "\n\taVerifyUpdateRejected: " +
                        aVerifyUpdateRejected);
        }
        // Building the list, handing it over and tracing it all run in this block; anything
        // thrown, including from the client's addActionResult, is only traced together with the
        // event.
        try {
            Vector tempActionResult = new Vector(1);
            // This three-argument container carries no text; it marks the whole action as failed
            // ahead of the detailed reasons.
            tempActionResult.addElement(new ActionResultDataContainer(anActionID,
                                                                      ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                      ActionResultDataInfoValue.ExecutionFailed));
            // A null collection, or an element that is not an AdditionalResultData, throws here or
            // in the cast below and is reported by the catch; in that case nothing is handed to
            // the client.
            Iterator additionalResultDatasIterator = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;

            while (additionalResultDatasIterator.hasNext()) {
                additionalResultData =
                        (AdditionalResultData)additionalResultDatasIterator.next();
                // Each integer infoID goes through translateReasonToVerifyInfoValue; an infoID of
                // 876, for example, becomes an InstallInfoValue.ActionNotAllowed entry with the
                // reason's addInfo as text, while an unknown ID becomes
                // ActionResultDataInfoValue.Unspecified.
                tempActionResult.addElement(new ActionResultDataContainer(anActionID,
                                                                          ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                          translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                          additionalResultData.getAddInfo()));
            }
            //tempActionResult always includes at least the ActionResultDataContainer registered above.

            aVerifyClient.addActionResult(tempActionResult);
            if (!tempActionResult.isEmpty()) {
                //Write info/warning traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                // The counter starts at 1, so the ExecutionFailed entry is traced as 'Reason 1'
                // and the first additional reason as 'Reason 2'.
                int infoID = 1;

                Trace.info(ActionResultHandler.class, infoSignature,
                           "The verification phase detected following errors:");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    if (!actionResultDataContainer.isInfoMessage()) {
                        Trace.info(ActionResultHandler.class, infoSignature,
                                   "Reason " + infoID + " for the failure of invoked action:" +
                                   "\n\t" + actionResultDataContainer);
                    } else {
                        Trace.warning(ActionResultHandler.class, infoSignature,
                                      "Reason " + infoID + " for the failure of invoked action:" +
                                      "\n\t" + actionResultDataContainer);
                    }
                    infoID++;
                }
            }
        } catch (Throwable aThrowable) {
            // getClass().getName() puts the concrete Throwable type at the front of the message,
            // for example java.lang.ClassCastException when the collection holds another type.
            Trace.error(ActionResultHandler.class, methodSignature, aThrowable.getClass().getName() +
                        " caught when attempting to set the attribute 'ActionResult'." +
                        "aVerifyUpdateRejected: " + aVerifyUpdateRejected + "\n\tException information: " +
                        aThrowable.toString(), aThrowable);
        }
    }

    /**
     * Records the result of a verify that passed. A non-blocking verify gets an 'Upgrade
     * possible.' summary entry and has its list handed to the client; for a blocking verify the
     * additional results are only traced and nothing is handed to the client.
     */
    public static void setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue,
                                       Collection anAdditionalResultDatas,
                                       VerifyClientInterface aVerifyClient,
                                       boolean blockingVerifyConfirmed) {
        final String methodSignature =
            "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, boolean blockingVerifyConfirmed)";
        // This label names a VerifyConfirmedEvent parameter and is used for the info and error
        // traces, while methodSignature is used only for the debug trace.
        final String resultSignature =
            "setActionResult(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyConfirmedEvent aVerifyConfirmedEvent)";

        if (Trace.valid(ActionResultHandler.class, 20)) {
            Trace.debug(ActionResultHandler.class, 20, methodSignature,
                        "anActionResultDataTypeOfInvokedActionValue: " +
                        anActionResultDataTypeOfInvokedActionValue + "\n\tanAdditionalResultDatas: " +
                        anAdditionalResultDatas + "\n\taVerifyClient: " + aVerifyClient +
                        "\n\tblockingVerifyConfirmed: " + blockingVerifyConfirmed);
        }
        // The action ID is read before the try block, so an exception from getActionID leaves this
        // method uncaught, unlike failures in the steps that follow.
        int invokedActionID =
            aVerifyClient.getActionID(anActionResultDataTypeOfInvokedActionValue);

        try {
            // The result list grows as needed; a non-blocking verify starts it with an "Upgrade possible." entry.
            Vector tempActionResult = new Vector(1);
            if (!blockingVerifyConfirmed) {
                ActionResultDataInfoValue upgradePossibleInfoValue = ActionResultDataInfoValue.Executed;
                // Warnings are flagged only for more than one additional result: zero or one
                // AdditionalResultData gives Executed, two or more give ExecutedWithWarnings.
                if (anAdditionalResultDatas.size() > 1) {
                    upgradePossibleInfoValue =
                            ActionResultDataInfoValue.ExecutedWithWarnings;
                }
                // The summary is added before the additional results, so it comes first both in
                // the client's list and in the trace numbering.
                tempActionResult.add(new ActionResultDataContainer(invokedActionID,
                                                                   anActionResultDataTypeOfInvokedActionValue,
                                                                   upgradePossibleInfoValue,
                                                                   "Upgrade possible.", true));

            }
            // These entries carry invokedActionID and the given action type, unlike the
            // VerifyUpdateRejected overload, which fixes the type to Upgrade.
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
            // With a blocking verify and no additional results the list is empty, so nothing at
            // all is traced.
            if (!tempActionResult.isEmpty()) {
                //Write info traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                int infoID = 1;

                Trace.info(ActionResultHandler.class, resultSignature,
                           "The verification phase detected following information (see next message):");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    // Every entry, including warnings translated from infoIDs, is traced at info
                    // level; this overload does not look at isInfoMessage.
                    Trace.info(ActionResultHandler.class, resultSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
            // The list is handed over only for a non-blocking verify and only after tracing; for a
            // blocking verify the entries exist only in the trace log.
            if (!blockingVerifyConfirmed) {
                aVerifyClient.addActionResult(tempActionResult);
            }
        }
        catch (Throwable aThrowable) {
            Trace.error(ActionResultHandler.class, resultSignature, aThrowable.getClass().getName() +
                        " caught when attempting to set the attribute 'ActionResult' with tempActionResult." +
                        "anAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\tException information: " + aThrowable.toString(), aThrowable);
        }
    }

    /**
     * Turns the additional results of a finished verify update into one entry per
     * AdditionalResultData, with the type fixed to Upgrade and no leading summary entry. The list
     * is traced at info level, but no call in this method hands it to aVerifyClient, and
     * aVerifyUpdateFinished appears only in the debug and error traces.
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

        if (Trace.valid(ActionResultHandler.class, 20)) {
            Trace.debug(ActionResultHandler.class, 20, methodSignature,
                        "anActionID: " + anActionID + "\n\tanAdditionalResultDatas: " + anAdditionalResultDatas +
                        "\n\taVerifyClient: " + aVerifyClient + "\n\taVerifyUpdateFinished: " +
                        aVerifyUpdateFinished);
        }
        try {
            Vector tempActionResult = new Vector(1);
            // A null collection throws here and goes to the catch, which labels its trace with
            // errorSignature.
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
            // Nothing is added ahead of the loop, so the list can be empty here; an empty
            // collection therefore produces no info traces at all.
            if (!tempActionResult.isEmpty()) {
                //Write info traces for the collected action results
                Iterator tempActionResultIterator = tempActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                int infoID = 1;

                Trace.info(ActionResultHandler.class, infoSignature,
                           "The verification phase detected following informations:");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    // Numbering starts at 1 with the first additional result, because no summary
                    // entry precedes it.
                    Trace.info(ActionResultHandler.class, infoSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
        } catch (Throwable aThrowable) {
            Trace.error(ActionResultHandler.class, errorSignature, aThrowable.getClass().getName() +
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

        if (Trace.valid(ActionResultHandler.class, 20)) {
            Trace.debug(ActionResultHandler.class, 20, methodSignature,
                        "anActionResultDataTypeOfInvokedActionValue: " +
                        anActionResultDataTypeOfInvokedActionValue + "\n\tanAdditionalResultDatas: " +
                        anAdditionalResultDatas + "\n\taVerifyClient: " + aVerifyClient +
                        "\n\taVerifyInformationRejectedEvent " + aVerifyInformationRejectedEvent);

        }
        // Order of the entries handed to the client: the 'Not possible to upgrade' summary, one
        // entry on from-version support, one entry per AdditionalResultData, then whatever
        // handleActionResult appends from the event's verification details.
        try {
            // Here the action ID is read inside the try, so a failing getActionID is traced like
            // any other failure.
            int invokedActionID =
                aVerifyClient.getActionID(anActionResultDataTypeOfInvokedActionValue);
            Vector tempActionResult = new Vector(1);
            // The summary carries ActionResultDataInfoValue.Executed with the text 'Not possible
            // to upgrade'; the same variable is reused later as the loop variable of the trace
            // loop, while the entry itself stays in the list.
            ActionResultDataContainer actionResultDataContainer =
                new ActionResultDataContainer(invokedActionID,
                                              anActionResultDataTypeOfInvokedActionValue,
                                              ActionResultDataInfoValue.Executed,
                                              "Not possible to upgrade", true);
            tempActionResult.addElement(actionResultDataContainer);

            // validSequencesInformation is read as a field of the event; each
            // getSupportedSequenceInformation result below is dereferenced directly, so a null
            // there ends in the catch.
            ValidSequencesInformation validSequenceInformation =
                aVerifyInformationRejectedEvent.validSequencesInformation;
            // The text collects one line per supported variant in a fixed order:
            // rebootNodeUpgrade, upgrade, update; with no variant supported it stays empty.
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

            // The second entry is UpgradeFromCurrentUpgradePackageNotAllowed when
            // isAnyUpgradeVariantSupported is false and Unspecified otherwise; both carry the
            // variant lines. Example: with that method true and only update supported the text
            // reads 'Current version is supported as from version.\n\tDetailed info:\n\tAction
            // update supported: Yes'.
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


            // Additional results are appended after the two sequence entries and before
            // handleActionResult runs, so they sit between the summary part and the detailed
            // findings.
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

            // By now handleActionResult has appended its findings to the same Vector and returned
            // it, so the client receives all entries in one call.
            aVerifyClient.addActionResult(tempActionResult);
            if (!tempActionResult.isEmpty()) {
                //Register traces for upgrade
                Iterator tempActionResultIterator = tempActionResult.iterator();
                // Resetting the variable only clears the loop variable; the summary entry it
                // referred to stays in the list.
                actionResultDataContainer = null;
                int infoID = 1;

                Trace.info(ActionResultHandler.class, methodSignature,
                           "The verification phase detected following information (see next message):");
                while (tempActionResultIterator.hasNext()) {
                    actionResultDataContainer =
                            (ActionResultDataContainer)tempActionResultIterator.next();
                    // Each entry is traced at info level under the same method label, numbered
                    // from 1.
                    Trace.info(ActionResultHandler.class, methodSignature,
                               "Information " + infoID + " of the invoked action:" + "\n\t" +
                               actionResultDataContainer);
                    infoID++;
                }
            }
        }
        catch (Throwable aThrowable) {
            Trace.error(ActionResultHandler.class, methodSignature,
                        "Throwable caught when attempting to set the attribute 'ActionResult'.aVerifyUpdateRejected: " +
                        aVerifyInformationRejectedEvent +
                        "\n\tThrowable information: " + aThrowable.toString(), aThrowable);
        }
    }


    /**
     * The attribute 'ActionResult' will be set together with the information of the event.
     * 
     * @param anActionID ... the action ID
     * @param anAdditionalResultDatas ... holds a collection of <code>AdditionalResultData</code> instances
     * @param aVerifyClient ... the <code>VerifyClient</code> instance it is a response to
     * @param aVerifyUpdateFailed ... that reports a throwable preventing to successfully perform the verification.
     **/
     
    public static void setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed){            
        
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(
                        ActionResultHandler.class,
                        20,
                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                        "anActionID: "+anActionID+"\n"+
                        "\tanAdditionalResultDatas: "+anAdditionalResultDatas+"\n"+
                        "\taVerifyClient: "+aVerifyClient+"\n"+
                        "\taVerifyUpdateFailed: "+aVerifyUpdateFailed
                       );
        }
        
        try{
            // The list starts with an ExecutionFailed summary, then one entry per
            // AdditionalResultData, then, when present, the Throwable message; the type is fixed
            // to Upgrade for all of them.
            java.util.Vector vectActionResult = new java.util.Vector(1);
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                        ActionResultDataInfoValue.ExecutionFailed,
                                                                        "Not possible to upgrade",
                                                                        true
                                                                       )
                                       );
            java.util.Iterator iteratorAdditionalResultDatas = anAdditionalResultDatas.iterator();
            AdditionalResultData additionalResultData = null;
            // Elements must be AdditionalResultData; each one's infoID is translated with the
            // verify mapping and its addInfo becomes the text.
            while(iteratorAdditionalResultDatas.hasNext()){
                additionalResultData = (AdditionalResultData)iteratorAdditionalResultDatas.next();
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID, 
                                                                            ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                            translateReasonToVerifyInfoValue(additionalResultData.getInfoID()),
                                                                            additionalResultData.getAddInfo()
                                                                           )
                                           );
            }
            
            // The Throwable message becomes a last Unspecified entry only when it is neither null
            // nor empty; an empty message adds nothing, and the failure then shows only through
            // the summary and the additional results.
            if(       aVerifyUpdateFailed.getThrowableMessage() != null
                   && !aVerifyUpdateFailed.getThrowableMessage().equals("") ){            
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID, 
                                                                            ActionResultDataTypeOfInvokedActionValue.Upgrade,
                                                                            VerifyInfoValue.Unspecified,
                                                                            aVerifyUpdateFailed.getThrowableMessage()
                                                                          )
                                           );
            }
            
            aVerifyClient.addActionResult(vectActionResult);
            
            // The summary entry makes the list non-empty, so the header and the per-entry traces
            // always run after the hand-over.
            if( !vectActionResult.isEmpty() ){
                Trace.info( ActionResultHandler.class, "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )", "The verification phase detected following problems:"  );
                java.util.Iterator vectActionResultItr = vectActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                for(int i = 1; vectActionResultItr.hasNext(); i++){
                    actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                    // Entries that are not info messages are traced as warnings and info messages
                    // at info level, so the numbered lines keep their order but differ in level.
                    if(!actionResultDataContainer.isInfoMessage() ){
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(Throwable throwable){
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult(int anActionID, Collection anAdditionalResultDatas, VerifyClientInterface aVerifyClient, VerifyUpdateFailed aVerifyUpdateFailed)",
                        throwable.getClass().getName()+" caught when attempting to set the attribute 'ActionResult'."+
                        "aVerifyUpdateFailed: "+aVerifyUpdateFailed+
                        "\n\tThrowable information: "+throwable.toString(),
                        throwable
                       );
        }
    }

    
    
    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>BlockingVerifyInformationRejectedEvent</code>,
     * using the action ID that the <code>VerifyClientInterface</code> holds for the requested action.
     * 
     * @param aBlockingVerifyInformationRejectedEvent  ... the received <code>BlockingVerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the event is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){            
        // The ID is looked up here, outside any try block, and passed on, so an exception from
        // getActionID reaches the caller; the overload below does all the building and tracing.
        int anActionID = aVerifyClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
        setActionResult( anActionID, aBlockingVerifyInformationRejectedEvent, aVerifyClientInterface, anActionResultDataTypeOfInvokedActionValue );
    }

    
    
    		
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>BlockingVerifyInformationRejectedEvent</code>. 
     * The first entry that is added is an info message 'Not possible to upgrade'. Then all attributes of the 
     * event are set in a more detailed manner, 
     * e.g. which subracks was not supported and will make it impossible to handle the requested action.
     * 
     * @param anActionID ... the action ID
     * @param aBlockingVerifyInformationRejectedEvent  ... the received <code>BlockingVerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the event is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( int anActionID, BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(    ActionResultHandler.class,
                            20,
                            "setActionResult ( int anActionID, BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
                            "anActionID: "+anActionID+"\n"+
                            "\taBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent+"\n"+
                            "\taVerifyClientInterface: "+aVerifyClientInterface+"\n"+
                            "\tanActionResultDataTypeOfInvokedActionValue: "+anActionResultDataTypeOfInvokedActionValue
                       );
        }
        
        try{
            java.util.Vector vectActionResult = new java.util.Vector(1);
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.Executed,
                                                                        "Not possible to upgrade",
                                                                        true
                                                                       )
                                       );
            // The three tests short-circuit in this order, so label is read only when the first
            // sequence information exists; a missing one, a null label or an empty label each add
            // the UpgradeFromCurrentUpgradePackageNotAllowed entry, while a null
            // supportedSequenceInformation field throws and is caught below.
            if(       aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation() == null
                   || aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation().label == null
                   || aBlockingVerifyInformationRejectedEvent.supportedSequenceInformation.getFirstSequenceInformation().label.equals("") ){
               vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID,
                                                                            anActionResultDataTypeOfInvokedActionValue,
                                                                            VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed,
                                                                            "No valid from version supporting the invoked variant of upgrade action was found.",
                                                                            true
                                                                           )
                                           );
            }
            
            
            
            // handleActionResult appends the event's verification findings to vectActionResult in
            // place and returns that same Vector, so the reassignment does not switch to another
            // list.
            vectActionResult = handleActionResult(anActionID, anActionResultDataTypeOfInvokedActionValue, vectActionResult, aBlockingVerifyInformationRejectedEvent.subracksNotSupportedInformation, aBlockingVerifyInformationRejectedEvent.verifyCVsToBeCreatedResult, aBlockingVerifyInformationRejectedEvent.failedLoadModulesChecksumErrorInformation, aBlockingVerifyInformationRejectedEvent.nonSupportedPIUs, aBlockingVerifyInformationRejectedEvent.nonOperationalPIUs, aBlockingVerifyInformationRejectedEvent.faultyMainMPs, aBlockingVerifyInformationRejectedEvent.reportedPgms, aBlockingVerifyInformationRejectedEvent.nonSupportedPIUsWithPgmAndInitialConfig, aBlockingVerifyInformationRejectedEvent.notInstalledLMsInformation, aBlockingVerifyInformationRejectedEvent.notConnectedPIUs, aBlockingVerifyInformationRejectedEvent.notAllowedLM_TypesInSWA_Connections, aBlockingVerifyInformationRejectedEvent.inconsistentPiuTypeLoadListsInformation, aBlockingVerifyInformationRejectedEvent.piuTypeConfigOverlappInformation, aBlockingVerifyInformationRejectedEvent.programInstancesConsistencyInformations, aBlockingVerifyInformationRejectedEvent.heapSizeConsistentInformations, aBlockingVerifyInformationRejectedEvent.poolSizeConsistentInformations, aBlockingVerifyInformationRejectedEvent.mandatoryLoaderDataConsistencyInformations, aBlockingVerifyInformationRejectedEvent.deviceLoaderInformationDataConsistencyInformations, aBlockingVerifyInformationRejectedEvent.loaderNameNotAllowedForProgramParentInformations, aBlockingVerifyInformationRejectedEvent.coreMPsFTC_StatusInformation, aBlockingVerifyInformationRejectedEvent.connectedC_AUE_Repertoires, aBlockingVerifyInformationRejectedEvent.programsWithRefToMissingLMInfos);
            
            // A size of at most one means neither the from-version test nor handleActionResult
            // added anything after the summary. Example: when both the checksum information and
            // the not-installed-LM information report the UpgradePackage as not installed,
            // handleActionResult adds two 'check has not been performed' entries, so this fallback
            // is skipped.
            if(vectActionResult.size() <= 1){           
                Trace.warning(
                                ActionResultHandler.class,
                                "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                "No failure reason has been set to the attribute 'ActionResult' for any reason. It should have..."+
                                "\n\taBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent
                             );
                // The fallback entry puts the event's own string form into the text, so the
                // ActionResult and the trace still show what was rejected.
                vectActionResult.addElement( new ActionResultDataContainer(
                                                                            anActionID,
                                                                            anActionResultDataTypeOfInvokedActionValue,
                                                                            ActionResultDataInfoValue.Unspecified,
                                                                            "The reason for the failure is 'aBlockingVerifyInformationRejectedEvent': "+aBlockingVerifyInformationRejectedEvent
                                                                           )
                                           );
            }
            
            aVerifyClientInterface.addActionResult(vectActionResult);
            
            if( !vectActionResult.isEmpty() ){
                Trace.info( ActionResultHandler.class, "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )", "The verification phase detected following problems:"  );
                java.util.Iterator vectActionResultItr = vectActionResult.iterator();
                ActionResultDataContainer actionResultDataContainer = null;
                for(int i = 1; vectActionResultItr.hasNext(); i++){
                    actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                    if(!actionResultDataContainer.isInfoMessage() ){
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                                        "Result "+i+" of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(Throwable throwable){
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult ( BlockingVerifyInformationRejectedEvent aBlockingVerifyInformationRejectedEvent )",
                        throwable.getClass().getName()+" caught when attempting to set the attribute 'ActionResult'."+
                        "aBlockingVerifyInformationRejectedEvent: "+aBlockingVerifyInformationRejectedEvent+
                        "\n\tException information: "+throwable.toString(),
                        throwable
                       );
        }
    }

    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>VerifyRejectedEvent</code>. 
     * The first entry that is added reports that the execution failed. The second one holds the 
     * event itself as the reason for the failure.
     * 
     * @param anActionID ... the action ID
     * @param aVerifyRejectedEvent  ... the received <code>VerifyRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the <code>VerifyRejectedEvent</code> is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( int anActionID, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){
        if( Trace.valid( ActionResultHandler.class , 20 ) ){
            Trace.debug(
                        ActionResultHandler.class,
                        20,
                        "setActionResult ( int anActionID, VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                        "anActionID: "+anActionID+"\n"+
                        "\taVerifyRejectedEvent: "+aVerifyRejectedEvent+"\n"+
                        "\taVerifyClientInterface: "+aVerifyClientInterface+"\n"+
                        "\tanActionResultDataTypeOfInvokedActionValue: "+anActionResultDataTypeOfInvokedActionValue
                       );
        }
        
        try{
            // Capacity 2 matches the two entries added below: an ExecutionFailed marker without
            // text and an Unspecified entry holding the event's string form.
            java.util.Vector vectActionResult = new java.util.Vector(2);
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.ExecutionFailed
                                                                       )
                                       );
            vectActionResult.addElement( new ActionResultDataContainer(
                                                                        anActionID,
                                                                        anActionResultDataTypeOfInvokedActionValue,
                                                                        ActionResultDataInfoValue.Unspecified,
                                                                        "The reason for the failure is\n\t"+
                                                                        "'aVerifyRejectedEvent': "+aVerifyRejectedEvent
                                                                       )
                                       );
            
            // The hand-over happens before any trace, and the header below is written
            // unconditionally because the list always holds two entries.
            aVerifyClientInterface.addActionResult(vectActionResult);
            
            Trace.info(
                        ActionResultHandler.class,
                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                        "The verification phase detected following errors (see next message):"
                       );
            java.util.Iterator vectActionResultItr = vectActionResult.iterator();
            ActionResultDataContainer actionResultDataContainer = null;
            for(int i = 1; vectActionResultItr.hasNext(); i++){
                actionResultDataContainer = (ActionResultDataContainer)vectActionResultItr.next();
                // The first entry is skipped in the trace, so only the reason entry is logged and
                // it is numbered 'Reason 2', not 'Reason 1'.
                if(i != 1){
                    if(actionResultDataContainer.isInfoMessage() ){
                        Trace.info(
                                        ActionResultHandler.class,
                                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                                        "Reason "+i+" for the failure of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }else{
                        Trace.warning(
                                        ActionResultHandler.class,
                                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent, VerifyClientInterface aVerifyClientInterface )",
                                        "Reason "+i+" for the failure of invoked action:"+
                                        "\n\t"+actionResultDataContainer
                                     );
                    }
                }
            }
        }catch(java.lang.Exception exception){
            // Only Exception is caught here, so an Error thrown while building or handing over the
            // list propagates to the caller.
            Trace.error(
                        ActionResultHandler.class,
                        "setActionResult ( VerifyRejectedEvent aVerifyRejectedEvent )",
                        "Exception caught when attempting to set the attribute 'ActionResult'."+
                        "aVerifyRejectedEvent: "+aVerifyRejectedEvent+
                        "\n\tException information: "+exception.toString(),
                        exception
                       );
        }
    }

    
    
    /**
     * Set the information for the attribute <code>ActionResult</code> for the given <code>VerifyInformationRejectedEvent</code>,
     * using the action ID that the <code>VerifyClientInterface</code> holds for the requested action.
     * 
     * @param aVerifyInformationRejectedEvent  ... the received <code>VerifyInformationRejectedEvent</code> object to handle
     * @param aVerifyClientInterface    ... the <code>VerifyClientInterface</code> instance the <code>VerifyInformationRejectedEvent</code> is a response to
     * @param anActionResultDataTypeOfInvokedActionValue ... A constant that describes the requested action
     **/
    public static void setActionResult( VerifyInformationRejectedEvent aVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue ){            
        // As in the blocking variant, the ID lookup runs outside any try before delegating to the
        // int overload below, which builds, hands over and traces the list.
        int anActionID = aVerifyClientInterface.getActionID( anActionResultDataTypeOfInvokedActionValue );
        setActionResult( anActionID, aVerifyInformationRejectedEvent, aVerifyClientInterface, anActionResultDataTypeOfInvokedActionValue );
    
    }

	// Builds action result lists from verification events, reports them through tracing,
	// and hands them to the verify client.

	/**
	 * Sets the action result attribute from a rejected verify information event.
	 * @param anInt
	 * @param aVerifyInformationRejectedEvent
	 * @param aVerifyClientInterface
	 * @param anActionResultDataTypeOfInvokedActionValue
	 */
	public static void setActionResult(int anInt, VerifyInformationRejectedEvent aVerifyInformationRejectedEvent,
			VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		final String methodSignature = "setActionResult(int anActionID, VerifyInformationRejectedEvent aVerifyInformationRejectedEvent, VerifyClientInterface aVerifyClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			StringBuffer lParameterListDebugMessage = new StringBuffer()
			.append("anActionID: ").append(anInt)
			.append("\n\taVerifyInformationRejectedEvent: ").append(aVerifyInformationRejectedEvent)
			.append("\n\taVerifyClientInterface: ").append(aVerifyClientInterface)
			.append("\n\tanActionResultDataTypeOfInvokedActionValue: ").append(anActionResultDataTypeOfInvokedActionValue);
			Trace.debug(ActionResultHandler.class, 20, methodSignature, lParameterListDebugMessage.toString());    	
		}
		// Compared with the Collection-based overload for the same event, this one appends no
		// AdditionalResultData entries and traces info messages at info level and the rest as
		// warnings; the summary, the from-version entry and the handleActionResult findings are
		// built the same way.
		try {
			Vector theActionResult = new Vector(1);
			theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.Executed, "Not possible to upgrade", true));
			ValidSequencesInformation lValidSequencesInformation = aVerifyInformationRejectedEvent.validSequencesInformation;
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
			// The from-version entry is always added, either as
			// UpgradeFromCurrentUpgradePackageNotAllowed or as Unspecified, so the list holds two
			// entries before handleActionResult appends more.
			if (lValidSequencesInformation.isAnyUpgradeVariantSupported() == false) {
				theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed, "Current version is not supported as from version.\n\tDetailed info:" + lInfo, true));
			} else {
				theActionResult.addElement(new ActionResultDataContainer(anInt, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.Unspecified, "Current version is supported as from version.\n\tDetailed info:" + lInfo, true));                
			}
			// The findings taken from the event's fields are appended in the fixed order in which
			// handleActionResult checks them.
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
			aVerifyClientInterface.addActionResult(theActionResult);	    		
			if (!theActionResult.isEmpty()) {
				Trace.info(ActionResultHandler.class,
						methodSignature,
						"The verification phase detected following problems:");
				// lCounter numbers the lines from 1, so the summary appears as 'Result 1' and the
				// from-version entry as 'Result 2'.
				Iterator lActionResultDataContainersIterator = theActionResult.iterator();
				ActionResultDataContainer lActionResultDataContainer = null;
				int lCounter = 1;
				while(lActionResultDataContainersIterator.hasNext()){
					lActionResultDataContainer = (ActionResultDataContainer)lActionResultDataContainersIterator.next();
					// Info messages go to info level and the rest to warning, as in the blocking
					// overload.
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
		// The ID is read before the try, so a failing getActionID escapes this method, while later
		// failures are only traced.
		int lActionId = aVerifyClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
		try {
			// Capacity 2 covers the ExecutionFailed entry and the optional message; the Vector
			// grows for each AdditionalResultData.
			Vector actionResultValue = new Vector(2);
			actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed, "Upgrade not possible."));
			// The event's message becomes its own Unspecified entry only when it is non-null and
			// non-empty. Example: message 'x' with two additional results gives four entries: the
			// failure marker, 'x', then the two translated reasons.
			if ((aVerifyRejectedEvent.message != null) && (!aVerifyRejectedEvent.message.equals(""))) {
				actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, VerifyInfoValue.Unspecified, aVerifyRejectedEvent.message));
			}
			Iterator lAdditionalResultDatasIterator = anAdditionalResultDatas.iterator();
			AdditionalResultData additionalResultData = null;
			while (lAdditionalResultDatasIterator.hasNext()) {
				additionalResultData = (AdditionalResultData)lAdditionalResultDatasIterator.next();
				// Additional results use the verify mapping, so an infoID of 876 becomes
				// InstallInfoValue.ActionNotAllowed and an unknown one
				// ActionResultDataInfoValue.Unspecified.
				actionResultValue.addElement(new ActionResultDataContainer(lActionId, anActionResultDataTypeOfInvokedActionValue, translateReasonToVerifyInfoValue(additionalResultData.getInfoID()), additionalResultData.getAddInfo()));
			}
			aVerifyClientInterface.addActionResult(actionResultValue);
			// Here every entry, the failure marker included, is traced at info level and numbered
			// from 1.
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
		// The variant text is declared outside the try but filled only inside it, in the fixed
		// order rebootNodeUpgrade, upgrade, update.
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
			// The duplicated and multiple checks run per upgrade type in the same fixed order;
			// each hit adds one entry, so between zero and six entries come before the final
			// entry.
			DuplicadedUpgradeSequencesInformation lDuplicatedUpgradeSequencesInformation = aValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getDuplicatedUpgradeSequences();
			if (lDuplicatedUpgradeSequencesInformation.hasDuplicatedUpgradeSequences()) {
				// Duplicate-sequence entries pass true as the last constructor argument, while the
				// multiple-sequence entries further down pass false.
				anActionResultDataContainers.addElement(
						new ActionResultDataContainer(anActionId,
								anActionResultDataTypeOfInvokedActionValue,
								ActionResultDataInfoValue.Unspecified,
								new StringBuffer().append("\n\tSeveral upgrades of type ").append(TypeOfUpgrade.RebootNodeUpgrade).append(" refers to the same UpgradeSequence: ")
								.append("\n\tUpgradeSequence label: ").append(lDuplicatedUpgradeSequencesInformation.getLabelForDuplicatedUpgradeSequence())
								.toString(),
								true));
			}
			// Example: a duplicate for type Upgrade with label L adds '\n\tSeveral upgrades of
			// type ' plus the string form of TypeOfUpgrade.Upgrade, then ' refers to the same
			// UpgradeSequence: \n\tUpgradeSequence label: L'.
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
			// The variable is reassigned for each type; each check reports the first and second
			// label of the pair found for that type.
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
			// The closing entry always reads 'Current version is supported as from version.'
			// followed by the variant lines, and it is added after any duplicate or
			// multiple-sequence entries.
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
			// On failure the passed Vector keeps whatever was appended before the exception, but a
			// fresh empty Vector is returned, so a caller that uses the return value gets none of
			// the entries, not even those it passed in.
			anActionResultDataContainers = new Vector(1); 
		}
		return anActionResultDataContainers;
	}


	/**
	 * Sets the attribute 'ActionResult' after an install with the number of installed
	 * load modules, warnings for a failed CV creation or UCF merge, and the information
	 * from aAdditionalResultDatas.
	 * @param anInstallConfirmedReasonEvent
	 * @param aAdditionalResultDatas
	 */
	public static void setActionResult(final InstallConfirmedReasonEvent anInstallConfirmedReasonEvent, final Collection aAdditionalResultDatas, final InstallClientInterface anInstallClientInterface, final ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		final String methodName = "setActionResult ( InstallConfirmedReasonEvent anInstallConfirmedReasonEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, methodName, "anInstallConfirmedReasonEvent: " + anInstallConfirmedReasonEvent + "\n\tanAdditionalResultDatas: " + aAdditionalResultDatas + "\n\tanInstallClientInterface: " + anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue); 
		}
		try {
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			// The summary becomes ExecutedWithWarnings if the install CV was not created, the UCF
			// merge failed or any additional result exists. Example: CV created, merge successful
			// and no additional results give Executed; a failed merge alone gives
			// ExecutedWithWarnings plus a DeltaInstallMergeError entry.
			ActionResultDataInfoValue actionResultDataInfoValue = ActionResultDataInfoValue.Executed;
			if (anInstallConfirmedReasonEvent.isInstallCV_Created == false || anInstallConfirmedReasonEvent.isUCF_MergedSuccessfully == false  || aAdditionalResultDatas.isEmpty() == false) {
				actionResultDataInfoValue = ActionResultDataInfoValue.ExecutedWithWarnings;
			} 
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, actionResultDataInfoValue, "Number of installed Load Module(s): " + anInstallConfirmedReasonEvent.numberOfInstalledLMs + "."));
			/* Check if the install CV was not created. */
			if (anInstallConfirmedReasonEvent.isInstallCV_Created == false) {
				/* Add new 'ActionResultData' to the 'ActionResult' attribute. */
				actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, InstallInfoValue.CreationOfCV_Failed, "WARNING: The install has been executed but the auto creation of a CV after install failed."));
			}
			/* Check if the UCF merge failed. */
			if (anInstallConfirmedReasonEvent.isUCF_MergedSuccessfully == false) {
				/* Add new 'ActionResultData' to the 'ActionResult' attribute. */
				actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, InstallInfoValue.DeltaInstallMergeError, "WARNING: The install has been executed but the merge of the UCF failed i.e. it will not be possible to execute an upgrade of this UP.."));
			}
			// Additional results come after the CV and UCF warnings and use the install mapping;
			// an infoID of 876, for example, becomes InstallInfoValue.ActionNotAllowed.
			final Iterator iterator = aAdditionalResultDatas.iterator();
			AdditionalResultData additionalResultData = null;
			while (iterator.hasNext()) {
				/* Get next additional result data. */
				additionalResultData = (AdditionalResultData)iterator.next();
				/* Add new 'ActionResultData' containers to the 'ActionResult' attribute. */
				actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, translateReasonToInstallInfoValue(additionalResultData.getInfoID()), additionalResultData.getAddInfo()));
			}
			/* Hand the results over to the install client. */
			anInstallClientInterface.addActionResult(actionResults);
			// The header warning is written only when something follows the summary, which fits
			// the trace loop below skipping the summary.
			if (actionResults.size() > 1) {
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, methodName, "The installation phase executed successfully but with the following informations (see next message):"); 
			}
			final Iterator actionResultsIterator = actionResults.iterator();
			// counter starts at 0 and the summary at index 0 is not traced, so a summary followed
			// by two warnings logs '1 of invoked action:' and '2 of invoked action:' for the
			// warnings.
			int counter = 0;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				if (counter != 0) {
					/* Trace warning. */
					Trace.warning(ActionResultHandler.class, methodName, counter + " of invoked action:\n\t" + object);
				}
				counter++;
			}
		} catch (Exception e) {
			/* Trace error. */			
			Trace.error(ActionResultHandler.class, methodName, "Exception caught when attempting to set the attribute 'ActionResult'." + "anInstallConfirmedReasonEvent: " + anInstallConfirmedReasonEvent + "\n" + "\tException information: " + e.toString(), e);
		}
	}

	/**
	 * Sets the attribute 'ActionResult' after an install with the number of installed
	 * load modules and the information from aAdditionalResultDatas.
	 * @param anInstallConfirmedEvent
	 * @param aAdditionalResultDatas
	 */
	public static void setActionResult(final InstallConfirmedEvent anInstallConfirmedEvent, final Collection aAdditionalResultDatas, final InstallClientInterface anInstallClientInterface, final ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		final String methodName = "setActionResult ( InstallConfirmedEvent anInstallConfirmedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, methodName, "anInstallConfirmedEvent: " + anInstallConfirmedEvent + "\n\tanAdditionalResultDatas: " + aAdditionalResultDatas + "\n\tanInstallClientInterface: " + anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue); 
		}
		try {
			final Vector actionResults = new Vector();
			// Here only the presence of additional results decides between Executed and
			// ExecutedWithWarnings; this method reads no CV or UCF flags from the event.
			ActionResultDataInfoValue actionResultDataInfoValue = ActionResultDataInfoValue.Executed;
			if (aAdditionalResultDatas.isEmpty() == false) {
				actionResultDataInfoValue = ActionResultDataInfoValue.ExecutedWithWarnings;
			} 
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, actionResultDataInfoValue, "Number of installed Load Module(s): " + anInstallConfirmedEvent.numberOfInstalledLMs + "."));
		    // Each AdditionalResultData adds one entry after the summary, translated with the
		    // install mapping.
		    final Iterator iterator = aAdditionalResultDatas.iterator();
			AdditionalResultData additionalResultData = null;
			while (iterator.hasNext() == true) {
				/* Get next additional result data. */
				additionalResultData = (AdditionalResultData)iterator.next();
				/* Add new 'ActionResultData' containers to the 'ActionResult' attribute. */
				actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, translateReasonToInstallInfoValue(additionalResultData.getInfoID()), additionalResultData.getAddInfo()));
			}
			/* Hand the results over to the install client. */
			anInstallClientInterface.addActionResult(actionResults);
			if (actionResults.size() > 1) {
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, "setActionResult ( anInstallConfirmedEvent ananInstallConfirmedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", "The installation phase executed successfully but with the following informations (see next message):"); 
			}
			final Iterator actionResultsIterator = actionResults.iterator();
			// As in the reason variant, index 0 is the summary and is not traced; the first
			// additional result is logged as '1 of invoked action:'.
			int counter = 0;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				if (counter != 0) {
					/* Trace warning. */
					Trace.warning(ActionResultHandler.class, "setActionResult ( anInstallConfirmedEvent ananInstallConfirmedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", counter + " of invoked action:\n\t" + object);
				}
				counter += 1;
			}
		} catch (Exception e) {
			/* Trace error. */			
			Trace.error(ActionResultHandler.class, methodName, "Exception caught when attempting to set the attribute 'ActionResult'." + "anInstallConfirmedEvent: " + anInstallConfirmedEvent + "\n" + "\tException information: " + e.toString(), e);
		}
	}

	/**
	 * Sets the attribute 'ActionResult' to a failed execution caused by a UCF validation error.
	 * @param anActionResultInterface
	 * @param anInvokedAction
	 * @param aDetailedReason
	 */
	public static void setActionResultValidationError(final ActionResultInterface anActionResultInterface, final ActionResultDataTypeOfInvokedActionValue anInvokedAction, final String aDetailedReason) {
		final String methodName = "setActionResultValidationError(ActionResultInterface anActionResultInterface, ActionResultDataTypeOfInvokedActionValue anInvokedAction, String aDetailedReason)";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, methodName, "anActionResultInterface: " + anActionResultInterface + "\n\tanInvokedAction: " + anInvokedAction + "\n\taDetailedReason: " + aDetailedReason); 
		}
		try {
			// The list always holds two entries in this order: an ExecutionFailed marker without
			// text and a UCF_ValidationError entry carrying aDetailedReason.
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anActionResultInterface.getActionID(anInvokedAction);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.ExecutionFailed));
			/* Add the second 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.UCF_ValidationError, aDetailedReason));
			// The client gets the list before any trace, so a failure in addActionResult skips the
			// warnings and is caught below as a Throwable.
			anActionResultInterface.addActionResult(actionResults);
			/* Trace warning. */
			Trace.warning(ActionResultHandler.class, methodName, "UCF validation problems detected (see next message):"); 
			final Iterator actionResultsIterator = actionResults.iterator();
			// Both entries, the marker included, are traced as warnings numbered 1 and 2.
			int counter = 1;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, methodName, "Result " + counter + " of invoked action:\n\t" + object);
				counter++;
			}
		} catch (Throwable e) {
			/* Trace error. */			
			Trace.error(ActionResultHandler.class, "setActionResultValidationError(ActionResultInterface anUP_MO, ActionResultDataTypeOfInvokedActionValue anInvokedAction, String aDetailedReason)", "Throwable caught when attempting to set the attribute 'ActionResult'." + "\n\tanActionResultInterface: " + anActionResultInterface + "\n\tanInvokedAction: " + anInvokedAction + "\n\taDetailedReason: " + aDetailedReason, e);
		}
	}

	/**
	 * Sets the attribute 'ActionResult' to a failed execution caused by an error while
	 * initializing the UP MO attributes.
	 * @param anActionResultInterface
	 * @param anInvokedAction
	 * @param aDetailedReason
	 */
	public static void setActionResultInitiationUP_Error(final ActionResultInterface anActionResultInterface, final ActionResultDataTypeOfInvokedActionValue anInvokedAction, final String aDetailedReason) {
		final String methodName = "setActionResultInitiationUP_Error(ActionResultInterface anActionResultInterface, ActionResultDataTypeOfInvokedActionValue anInvokedAction, String aDetailedReason)";
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, methodName, "anActionResultInterface: " + anActionResultInterface + "\n\tanInvokedAction: " + anInvokedAction + "\n\taDetailedReason: " + aDetailedReason); 
		}
		try {
			// Same two-entry shape as setActionResultValidationError, but the second entry carries
			// ActionResultDataInfoValue.InitUP_Error; the ID comes from the interface's
			// getActionID for anInvokedAction.
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anActionResultInterface.getActionID(anInvokedAction);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.ExecutionFailed));
			/* Add the second 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.InitUP_Error, aDetailedReason));
			anActionResultInterface.addActionResult(actionResults);
			/* Trace warning. */
			Trace.warning(ActionResultHandler.class, methodName, "Initialization of UP MO attributes failed (see next message):"); 
			final Iterator actionResultsIterator = actionResults.iterator();
			int counter = 1;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, methodName, "Result " + counter + " of invoked action:\n\t" + object);
				counter++;
			}
		} catch (Throwable e) {
			/* Trace error. */			
			Trace.error(ActionResultHandler.class, "setActionResultInitiationUP_Error(ActionResultInterface anUP_MO, ActionResultDataTypeOfInvokedActionValue anInvokedAction, String aDetailedReason)", "Throwable caught when attempting to set the attribute 'ActionResult'." + "\n\tanActionResultInterface: " + anActionResultInterface + "\n\tanInvokedAction: " + anInvokedAction + "\n\taDetailedReason: " + aDetailedReason, e);
		}
	}

	/*
	 * Records action results for installation and restore events and translates
	 * reason codes into result info values.
	 */

	//*********************************************************************************************
	//Static Class Utility Methods
	//*********************************************************************************************
	public static void setActionResult(
			InstallRejectedReasonEvent anInstallRejectedReasonEvent, 
			Collection anAdditionalResultDatas, 
			InstallClientInterface anInstallClientInterface,
			ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {

		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, 
					"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
					"Collection anAdditionalResultDatas, " +
					"InstallClientInterface anInstallClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"anInstallRejectedReasonEvent: " + anInstallRejectedReasonEvent + 
					"\n\tanAdditionalResultDatas: " + anAdditionalResultDatas + 
					"\n\tanInstallClientInterface: " + anInstallClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		}

		// The list holds an ExecutionFailed marker, the translated main reject reason with the
		// event's detailedReason as text, then one entry per AdditionalResultData.
		try{
			Vector actionResultDatas = new Vector(1);

			//MAIN ERROR WHICH CAUSED THE INSTALL REJECTED EVENT

			//Get the action ID for the specific action
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);

			//Set the execution result as failed
			ActionResultDataContainer tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					ActionResultDataInfoValue.ExecutionFailed);	
			actionResultDatas.addElement(tempActionResultDataContainer);

			//Translate the integer value to the corresponding enum value
			ActionResultDataInfoValue installInfoValue = translateReasonToInstallInfoValue(anInstallRejectedReasonEvent.reason);

			// The main reason comes from the event's reason field and goes through the same
			// install mapping as the additional results; an unmapped value becomes Unspecified but
			// is still reported with its detailed text.
			tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					installInfoValue,
					anInstallRejectedReasonEvent.detailedReason);
			actionResultDatas.addElement(tempActionResultDataContainer);

			//ADDTIONAL INFO
			Iterator addtionalResultDatasIterator = anAdditionalResultDatas.iterator();

			while (addtionalResultDatasIterator.hasNext()) {
				// Each element must be an AdditionalResultData; a different type throws a
				// ClassCastException, which the Exception catch below traces.
				AdditionalResultData tempAdditionalResultData = (AdditionalResultData) addtionalResultDatasIterator.next();

				//Translate the integer value to the corresponding enum value
				installInfoValue = translateReasonToInstallInfoValue(tempAdditionalResultData.getInfoID());

				//Create the result object (data container)
				tempActionResultDataContainer = new ActionResultDataContainer(actionID,
						anActionResultDataTypeOfInvokedActionValue,
						installInfoValue,
						tempAdditionalResultData.getAddInfo());

				//Add the result object (data container)
				actionResultDatas.addElement(tempActionResultDataContainer);
			}

			//Set the action result to the install client interface (this sets the attribute 'ActionResult')
			anInstallClientInterface.addActionResult(actionResultDatas);

			//Print warning with the info which has been set to the install client interface
			Trace.warning(ActionResultHandler.class, 
					"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
					"Collection anAdditionalResultDatas, " +
					"InstallClientInterface anInstallClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"The installation phase detected following errors (see next message):");
			// nrOfActionResult is post-incremented inside the message, so the marker is 'Result 1'
			// and the main reason 'Result 2'; every line is a warning.
			int nrOfActionResult = 1;

			Iterator actionResultDatasIterator = actionResultDatas.iterator();
			while (actionResultDatasIterator.hasNext()) {
				Trace.warning(ActionResultHandler.class, 
						"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
						"Collection anAdditionalResultDatas, " +
						"InstallClientInterface anInstallClientInterface, " +
						"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
						"Result " + nrOfActionResult++ + " of invoked action:" + 
						"\n\t" + actionResultDatasIterator.next());
			}

		} catch (Exception anException) {
			//Exception caught while setting the action result
			Trace.error(ActionResultHandler.class, 
					"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
					"Collection anAdditionalResultDatas, " +
					"InstallClientInterface anInstallClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"Exception caught when attempting to set the attribute 'ActionResult'." +
					"anInstallRejectedReasonEvent: " + anInstallRejectedReasonEvent +
					"\n\tException information: " + anException.toString(), anException);
		}
	}

	
	/**
	 * Maps an integer reject reason or infoID to an ActionResultDataInfoValue by testing it
	 * against literal codes and constants in a fixed order; the first equal branch wins and a
	 * value matching none stays ActionResultDataInfoValue.Unspecified, with the 'unexpected' debug
	 * trace written only at level 22.
	 */
	private static ActionResultDataInfoValue translateReasonToInstallInfoValue(int aReasonValue) {
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, 
					"translateReasonToInstallInfoValue(int aReasonValue)",
					"\n\taReasonValue: " + aReasonValue);
		}
		
		//Install reject reason
		ActionResultDataInfoValue installInfoValue = ActionResultDataInfoValue.Unspecified;
		
		// Literal codes are compared directly; 876 is the first test, so it always yields
		// InstallInfoValue.ActionNotAllowed.
		if (aReasonValue == 876) {
			installInfoValue = InstallInfoValue.ActionNotAllowed;
		} else if (aReasonValue == UpgradePackageConst.AID_EXCEPTION) {
			// Codes mapped explicitly to InstallInfoValue.Unspecified (AID_EXCEPTION here, and
			// AID_GET_FILE_ERROR, 875, 872 and 866 below) never reach the unexpected-reason trace
			// that an unmatched code triggers.
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 887) {
			installInfoValue = InstallInfoValue.InstallationManuallyCancelled;
		} else if (aReasonValue == UpgradePackageConst.AID_GET_FILE_ERROR) {
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == UpgradePackageConst.AID_FTP_SERVER_ERROR) {
			installInfoValue = InstallInfoValue.FTP_ServerNotAccessible;
		} else if (aReasonValue == UpgradePackageConst.AID_IP_ADDRESS_ERROR) {
			installInfoValue = InstallInfoValue.FTP_ServerIP_AddressError;
		} else if (aReasonValue == UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE) {
			installInfoValue = InstallInfoValue.InsufficientDiskSpaceForLoadModules;
		} else if (aReasonValue == 875) {
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 872) {
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 866) {	
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 860) {
			installInfoValue = InstallInfoValue.UCF_ValidationError;
		} else if (aReasonValue == 859) {	
			installInfoValue = InstallInfoValue.InitUP_Error;
		} else if (aReasonValue == AueInfoValue.AUE_ReportedFailure.getValue()) {
			// AUE codes keep their AueInfoValue constant, so an install result can carry a value
			// from that enumeration.
			installInfoValue = AueInfoValue.AUE_ReportedFailure;
		} else if (aReasonValue == AueInfoValue.AUE_ConfirmedWithWarning.getValue()) {
			installInfoValue = AueInfoValue.AUE_ConfirmedWithWarning;
		} else if (aReasonValue == 853) {	
			installInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
		} else if (aReasonValue == 855) {	
			installInfoValue = InstallInfoValue.MaxNoOfCVsWillBeExceeded;	
		} else if (aReasonValue == 854) {	
			installInfoValue = InstallInfoValue.NotEnoughWithDiskSpaceForCVs;		
		} else if (aReasonValue == InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK.getValue()) {	
			// Codes compared with getValue() of an InstallInfoValue constant map back to that same
			// constant when no earlier branch matched.
			installInfoValue = InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK;	
		} else if (aReasonValue == InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND.getValue()) {
			installInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
		} else if (aReasonValue == InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK.getValue()) {
			installInfoValue = InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK;
		}else if(Trace.valid(ActionResultHandler.class, 22)) {
			
			//Unexpected value received 
			Trace.debug(ActionResultHandler.class, 22, 
					"translateReasonToInstallInfoValue(int aReasonValue)",
					"An unexpected install reject reason is received (setting the reason to Unspecified)" +
					"\n\taReasonValue: " + aReasonValue);
		}
		
		return installInfoValue;
	}

	
	/**
	 * Maps an infoID for the verify handlers. It starts with the same literal and
	 * UpgradePackageConst codes as the install mapping, so those still yield InstallInfoValue
	 * constants, and then maps VerifyInfoValue, AueInfoValue and some InstallInfoValue codes to
	 * their own constants; the first equal branch wins and an unmatched value stays
	 * ActionResultDataInfoValue.Unspecified.
	 */
	private static ActionResultDataInfoValue translateReasonToVerifyInfoValue(int aReasonValue) {
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, 
					"translateReasonToVerifyInfoValue(int aReasonValue)",
					"aReasonValue: " + aReasonValue);
		}
		
		//Verify reject reason
		ActionResultDataInfoValue verifyInfoValue = ActionResultDataInfoValue.Unspecified;
	
		if (aReasonValue == 876) {
			verifyInfoValue = InstallInfoValue.ActionNotAllowed;
		} else if (aReasonValue == UpgradePackageConst.AID_EXCEPTION) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 887) {
			verifyInfoValue = InstallInfoValue.InstallationManuallyCancelled;
		} else if (aReasonValue == UpgradePackageConst.AID_GET_FILE_ERROR) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == UpgradePackageConst.AID_FTP_SERVER_ERROR) {
			verifyInfoValue = InstallInfoValue.FTP_ServerNotAccessible;
		} else if (aReasonValue == UpgradePackageConst.AID_IP_ADDRESS_ERROR) {
			verifyInfoValue = InstallInfoValue.FTP_ServerIP_AddressError;
		} else if (aReasonValue == UpgradePackageConst.AID_INSUFFICIENT_DISKSPACE) {
			verifyInfoValue = InstallInfoValue.InsufficientDiskSpaceForLoadModules;
		} else if (aReasonValue == 875) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 872) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 866) {	
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 860) {
			verifyInfoValue = InstallInfoValue.UCF_ValidationError;
		} else if (aReasonValue == 859) {	
			verifyInfoValue = InstallInfoValue.InitUP_Error;
		} else if (aReasonValue == VerifyInfoValue.LoadModuleChecksumVerificationFailed.getValue()) {
			verifyInfoValue = VerifyInfoValue.LoadModuleChecksumVerificationFailed;
		} else if (aReasonValue == VerifyInfoValue.NotEnoughAvailableDiskSpace.getValue()) {
			verifyInfoValue = VerifyInfoValue.NotEnoughAvailableDiskSpace;
		} else if (aReasonValue == VerifyInfoValue.MaximumNumberOfCVsWillBeExceeded.getValue()) {
			verifyInfoValue = VerifyInfoValue.MaximumNumberOfCVsWillBeExceeded;	
		} else if (aReasonValue ==  VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed.getValue()) {
			verifyInfoValue = VerifyInfoValue.UpgradeFromCurrentUpgradePackageNotAllowed;	
		} else if (aReasonValue == VerifyInfoValue.NonSupportedPIU.getValue()) {
			verifyInfoValue = VerifyInfoValue.NonSupportedPIU;	
		} else if (aReasonValue == VerifyInfoValue.FaultyPIU.getValue()) {
			verifyInfoValue = VerifyInfoValue.FaultyPIU;
		} else if (aReasonValue == VerifyInfoValue.LM_FilesNotInstalled.getValue()) {
			verifyInfoValue = VerifyInfoValue.LM_FilesNotInstalled;	
		} else if (aReasonValue == VerifyInfoValue.NotSupportedSubrackType.getValue()) {
			verifyInfoValue = VerifyInfoValue.NotSupportedSubrackType;
		} else if (aReasonValue == VerifyInfoValue.SlotsNotConnectedToSWA.getValue()) {
			verifyInfoValue = VerifyInfoValue.SlotsNotConnectedToSWA;
		} else if (aReasonValue == VerifyInfoValue.SWA_ConnectionsNotAllowed.getValue()) {	
			verifyInfoValue = VerifyInfoValue.SWA_ConnectionsNotAllowed;
		} else if (aReasonValue == VerifyInfoValue.PiuTypeNotUnique.getValue()) {
			verifyInfoValue = VerifyInfoValue.PiuTypeNotUnique;	
		} else if (aReasonValue == VerifyInfoValue.PiuTypeLoadlistInconsistent.getValue()) {	
			verifyInfoValue = VerifyInfoValue.PiuTypeLoadlistInconsistent;
		} else if (aReasonValue == VerifyInfoValue.ProgramInstancesInconsistent.getValue()) {
			verifyInfoValue = VerifyInfoValue.ProgramInstancesInconsistent;	
		} else if (aReasonValue == VerifyInfoValue.HeapSizeInconsistent.getValue()) {
			verifyInfoValue = VerifyInfoValue.HeapSizeInconsistent;	
		} else if (aReasonValue == VerifyInfoValue.PoolSizeInconsistent.getValue()) {
			verifyInfoValue = VerifyInfoValue.PoolSizeInconsistent;	
		} else if (aReasonValue == VerifyInfoValue.LoaderDataInconsistent.getValue()) {
			verifyInfoValue = VerifyInfoValue.LoaderDataInconsistent;	
		} else if (aReasonValue == VerifyInfoValue.DeviceLoaderInformationInconsistent.getValue()) {
			verifyInfoValue = VerifyInfoValue.DeviceLoaderInformationInconsistent;	
		} else if (aReasonValue == VerifyInfoValue.LoaderTypeNotAllowedForParentMO.getValue()) {
			verifyInfoValue = VerifyInfoValue.LoaderTypeNotAllowedForParentMO;	
		} else if (aReasonValue == AueInfoValue.AUE_ReportedFailure.getValue()) {
			verifyInfoValue = AueInfoValue.AUE_ReportedFailure;
		} else if (aReasonValue == AueInfoValue.AUE_ConfirmedWithWarning.getValue()) {
			verifyInfoValue = AueInfoValue.AUE_ConfirmedWithWarning;
		} else if (aReasonValue == VerifyInfoValue.Unspecified.getValue()) {
			verifyInfoValue = VerifyInfoValue.Unspecified;
		} else if (aReasonValue == InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK.getValue()) {	
			verifyInfoValue = InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK;	
		} else if (aReasonValue == InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND.getValue()) {
			// Whether these two codes keep their own value depends on
			// isSU_VersionSupported("MOM_3") on the handler found through ServiceFinder, asked on
			// every such call; a false answer gives InstallInfoValue.Unspecified. An exception
			// from the lookup is not caught here and reaches the calling handler's catch.
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_3")) {
				verifyInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
			} else { 
				verifyInfoValue = InstallInfoValue.Unspecified;
			}
		} else if (aReasonValue == InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK.getValue()) {	
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_3")) {
				verifyInfoValue = InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK;
			} else {
				verifyInfoValue = InstallInfoValue.Unspecified;
			}
		}else if(Trace.valid(ActionResultHandler.class, 22)) {
			
			//Unexpected value received 
			Trace.debug(ActionResultHandler.class, 22, 
					"translateReasonToVerifyInfoValue(int aReasonValue)",
					"An unexpected reject reason is received (setting the reason to Unspecified)" +
					"\n\taReasonValue: " + aReasonValue);
		}
		
		return verifyInfoValue;
	}

	
	/**
	 * Sets an 'Executed' action result for the invoked action on the given upgrade package.
	 * @param aRestoreSU_ConfirmedEvent 
	 * @param aRestoreClientInterface 
	 * @param anActionResultDataTypeOfInvokedActionValue 
	 */
	public static void setActionResult(RestoreSU_ConfirmedEvent aRestoreSU_ConfirmedEvent, 
			UpgradePackageMoExtended aRestoreClientInterface, 
			ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, 
					"setActionResult(RestoreSU_ConfirmedEvent aRestoreSU_ConfirmedEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"This operation shall not be called (something wrong and this is ignored)" +
					"\n\taRestoreSU_ConfirmedEvent: " + aRestoreSU_ConfirmedEvent +
					"\n\taRestoreClientInterface: " + aRestoreClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		}

		try{
			// Only one Executed entry is built; the event's content is not read, and no result
			// trace follows the hand-over.
			Vector actionResultDatas = new Vector(1);

			//Get the action ID for the specific action
			int actionID = aRestoreClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);

			//Set the execution result as executed
			ActionResultDataContainer tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					ActionResultDataInfoValue.Executed);	
			actionResultDatas.addElement(tempActionResultDataContainer);

			//Set the action result to the aRestoreClientInterface interface (this sets the attribute 'ActionResult')
			aRestoreClientInterface.addActionResult(actionResultDatas);
		
		} catch (Throwable aThrowable) {
			Trace.error(ActionResultHandler.class, 
					"setActionResult(RestoreSU_ConfirmedEvent aRestoreSU_ConfirmedEvent, " +
					"UpgradePackageMoExtended aRestoreClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"Throwable caught when attempting to set the attribute 'ActionResult'." +
					"\n\taRestoreSU_ConfirmedEvent: " + aRestoreSU_ConfirmedEvent, aThrowable);
		}

	}


	/**
	 * Records a rejected restoreSU as an ExecutionFailed marker followed by an Unspecified entry
	 * whose text is the event's getReason(), then traces both as warnings.
	 */
	public static void setActionResult(
		RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent,
		UpgradePackageMoExtended aRestoreClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		if (Trace.valid(ActionResultHandler.class, 20))
			Trace.debug(ActionResultHandler.class, 20,
					"setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"This operation shall not be called (something wrong and this is ignored)" +
					"\n\taRestoreSU_RejectedInformationEvent: " + aRestoreSU_RejectedInformationEvent +
					"\n\taRestoreClientInterface: " + aRestoreClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		try {
			Vector result = new Vector(1);
			int actionID = aRestoreClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));
			// The info value of the reason entry is fixed to Unspecified; the event's reason is
			// used only as text and is not translated.
			ActionResultDataInfoValue reasonInfo = ActionResultDataInfoValue.Unspecified;
			result.addElement(new ActionResultDataContainer(actionID,
					anActionResultDataTypeOfInvokedActionValue, reasonInfo,
					aRestoreSU_RejectedInformationEvent.getReason()));
			aRestoreClientInterface.addActionResult(result);

			Trace.warning(ActionResultHandler.class, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)", "The restoreSU phase detected following errors (see next message):");
			Iterator iter = result.iterator();
			int i = 1;
			while (iter.hasNext()) {
				// i is post-incremented inside the message, numbering the two warnings 1 and 2.
				Trace.warning(ActionResultHandler.class, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)","Result " + i++ + " of invoked action:\n\t" + iter.next());
			}
		} catch (Throwable t) {
			Trace.error(ActionResultHandler.class, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"Throwable caught when attempting to set the attribute 'ActionResult'.\n\taRestoreSU_RejectedInformationEvent: "
							+ aRestoreSU_RejectedInformationEvent, t);
		}
	}

	/**
	 * Issues one info trace with the event, the client and the action type on every call and
	 * records no ActionResult; the trace is not guarded by Trace.valid.
	 */
	public static void setActionResult(
		RestoreSU_ResponseEvent aRestoreSU_ResponseEvent,
		UpgradePackageMoExtended aRestoreClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		Trace.info(ActionResultHandler.class, 
				"setActionResult(RestoreSU_ResponseEvent aRestoreSU_ResponseEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
				"This operation shall not be called (something wrong and this is ignored)" +
				"\n\taRestoreSU_ResponseEvent: " + aRestoreSU_ResponseEvent +
				"\n\taRestoreClientInterface: " + aRestoreClientInterface +
				"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
	}

	/*
	 * install rejected
	 */

	public static void setActionResult(
		InstallRejectedEvent anInstallRejectedEvent,
		Collection anAdditionalResultDatas,
		InstallClientInterface anInstallClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		if (Trace.valid(ActionResultHandler.class, 20))
			Trace.debug(ActionResultHandler.class, 20,
					"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"anInstallRejectedEvent: " + anInstallRejectedEvent + "\n\tanAdditionalResultDatas: "
							+ anAdditionalResultDatas + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		// The event itself contributes no entry: the list is an ExecutionFailed marker plus one
		// install-mapped entry per AdditionalResultData, and anInstallRejectedEvent appears only
		// in the traces.
		try {

			// set "ActionResult" attribute with information from
			// anAdditionalResultDatas
			Vector result = new Vector(1);
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));

			/*
			 * Each additional result data contributes its infoID (translated
			 * to an info value) and its addInfo.
			 */

			AdditionalResultData anAdditionalResultData;
			Iterator additionalResultDataIterator = anAdditionalResultDatas.iterator();
			while (additionalResultDataIterator.hasNext()) {
				anAdditionalResultData = (AdditionalResultData) additionalResultDataIterator.next();
				result.addElement(new ActionResultDataContainer(actionID,
						anActionResultDataTypeOfInvokedActionValue, translateReasonToInstallInfoValue(anAdditionalResultData.getInfoID()),
						anAdditionalResultData.getAddInfo()));
			}
			anInstallClientInterface.addActionResult(result);

			// The header and every entry, the ExecutionFailed marker included, are traced as
			// warnings numbered from 1.
			Trace.warning(ActionResultHandler.class, 
					"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"The installation phase detected following errors (see next message):");
			Iterator iter = result.iterator();
			int i = 1;
			while (iter.hasNext()) {
				Trace.warning(ActionResultHandler.class, 							
						"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
						"Result " + i++ + " of invoked action:\n\t" + iter.next());
			}
		} catch (Exception e) {
			Trace.error(ActionResultHandler.class,
					"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"Exception caught when attempting to set the attribute 'ActionResult'." 
						+ "anInstallRejectedEvent: " + anInstallRejectedEvent 
						+ "\n\tException information: " + e.toString(), e);
		}
	}

	/*
	 * cancel install
	 */

	public static void setActionResult(
		CancelInstallConfirmedEvent aCancelInstallConfirmedEvent,
		InstallClientInterface anInstallClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		if (Trace.valid(ActionResultHandler.class, 20))
			Trace.debug(ActionResultHandler.class, 20,
					"setActionResult ( CancelInstallConfirmedEvent aCancelInstallConfirmedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"aCancelInstallConfirmedEvent: " + aCancelInstallConfirmedEvent + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		// A confirmed cancel yields a single Executed entry; nothing is traced unless the
		// hand-over fails.
		try {
			// set "ActionResult" attribute
			Vector result = new Vector(1);
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.Executed));
			anInstallClientInterface.addActionResult(result);
		} catch (Exception e) {
			Trace.error(ActionResultHandler.class, "setActionResult ( CancelInstallConfirmedEvent aCancelInstallConfirmedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", 
					"Exception caught when attempting to set the attribute 'ActionResult'." + "aCancelInstallConfirmedEvent: "
							+ aCancelInstallConfirmedEvent + "\n\tException information: " + e.toString(), e);
		}
	}

	public static void setActionResult(
		CancelInstallRejectedEvent aCancelInstallRejectedEvent,
		InstallClientInterface anInstallClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		if (Trace.valid(ActionResultHandler.class, 20))
			Trace.debug(ActionResultHandler.class, 20,
					"setActionResult ( CancelInstallRejectedEvent aCancelInstallRejectedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"aCancelInstallRejectedEvent: " + aCancelInstallRejectedEvent + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		// A rejected cancel yields a single ExecutionFailed entry with no reason text, since the
		// event's content is not read.
		try {
			// set "ActionResult" attribute
			Vector result = new Vector(1);
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));
			anInstallClientInterface.addActionResult(result);
		} catch (Exception e) {
			Trace.error(ActionResultHandler.class, "setActionResult ( CancelInstallRejectedEvent aCancelInstallRejectedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", 
					"Exception caught when attempting to set the attribute 'ActionResult'." + "aCancelInstallRejectedEvent: "
							+ aCancelInstallRejectedEvent + "\n\tException information: " + e.toString(), e);
		}
	}

    /*
     * Utility class in the Upgrade Package CMA that turns verification results into action result data.
     */

    /**
     * Collects the verification results into ActionResultDataContainers.
     * <br> The containers are added to the given vector and this vector will be returned by this method.
     * 
     * @param aSubracksNotSupportedInformation
     * 				A Collection of SubrackNotSupportedInformation, consisting of information about the subrack.
     * @param aVerifyCVsToBeCreatedResult
     * 				A VerifyCVsToBeCreatedResult, the result from the verification of the CVsToBeCreated attribute.
     * @param aFailedLoadModulesChecksumErrorInformation
     * 				A FailedLoadModulesChecksumErrorInformation, used for holding some of the results from the verify checksum 
     * 				on the load modules and whether the UpgradePackage MO is installed.
     * @param aNonSupportedPIUs
     * 				A Collection of PiuTypeMoData, consisting of information about the non-supported PIU(s) to report to the user.
     * @param aNonOperationalPIUs
     * 				A Collection of PiuTypeMoData, consisting of information about the non-operational PIU(s) to report to the user.
     * @param aFaultyMainMPs
     * 				A Collection of MainPIU_Information, consisting of information about the faulty main MPs to report to the user.
     * @param aReportedPgms
     * 				A ProgramsContainer, consisting of data about what disabled programs et al to report to the user.
     * @param anActionResultDataTypeOfInvokedActionValue
     * 				A ActionResultDataTypeOfInvokedActionValue, the action result data type of action invoked.
     * 
     * @return
     * 				A Vector of ActionResultDataContainer, the action result for the invoked action.
     * 
     */
    public static Vector handleActionResult(int anActionID, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Vector anActionResultDataContainers, Collection aSubracksNotSupportedInformation, VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, Collection aNonSupportedPIUs, Collection aNonOperationalPIUs, Collection aFaultyMainMPs, ProgramsContainer aReportedPgms, Collection aNonSupportedPIUsWithPgmAndInitialConfig, NotInstalledLMsInformation aNotInstalledLMsInformation, Collection aNotConnectedPIUs ,Collection aNotAllowedLM_TypesInSWA_Connections, Collection aInconsistentPiuTypeLoadListsInformation, Collection aPiuTypeConfigOverlappInformation, Collection aProgramInstancesConsistencyInformations, Collection aHeapSizeConsistencyInformation, Collection aPoolSizeConsistencyInformations, Collection aMandatoryLoaderDataConsistencyInformations, Collection aDeviceLoaderInformationDataConsistencyInformations,  Collection aLoaderNameNotAllowedForProgramParentInformations, CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation, Collection aConnectedC_AUE_Repertoires, Collection aProgramsWithRefToMissingLMInfos){
		
		// Has no try block, so any exception here, such as a ClassCastException from an element of
		// the wrong type, propagates to the calling setActionResult, whose catch traces it and
		// skips the hand-over. The passed Vector is changed in place and returned as is.
		String methodName ="handleActionResult(int anActionID, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, " +
				"Vector anActionResultDataContainers, Collection aSubracksNotSupportedInformation, VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, " +
				"FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, " +
				"Collection aNonSupportedPIUs, Collection aNonOperationalPIUs, Collection aFaultyMainMPs, ProgramsContainer aReportedPgms," +
				"Collection aNonSupportedPIUsWithPgmAndInitialConfig, Collection aNotInstalledLMs, Collection aNotConnectedPIUs, Collection aNotAllowedLM_TypesInSWA_Connections, " +
				"Collection aInconsistentPiuTypeLoadListsInformation, Collection aPiuTypeConfigOverlappInformation, " +
				"Collection aProgramInstancesConsistencyInformations, Collection aHeapSizeConsistencyInformation, Collection aMandatoryLoaderDataConsistencyInformations, " +
				"Collection aDeviceLoaderInformationDataConsistencyInformations, " +
                "Collection aLoaderNameNotAllowedForProgramParentInformations, " +
                "Collection aConnectedC_AUE_Repertoires, Collection aProgramsWithRefToMissingLMInfos)";
		// Only aVerifyCVsToBeCreatedResult, aNonSupportedPIUs, aNonOperationalPIUs,
		// aFaultyMainMPs, aReportedPgms, aNonSupportedPIUsWithPgmAndInitialConfig and
		// aNotConnectedPIUs are tested for null; every other collection and information object is
		// dereferenced directly and must be non-null. The checks run in a fixed order, which
		// becomes the order of the appended entries.
		if(Trace.valid(ActionResultHandler.class, 20)) Trace.debug(ActionResultHandler.class, 20,methodName,"anActionID: " + anActionID + "\n\t" + 
				"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue + "\n\t" + "anActionResultDataContainers: " + anActionResultDataContainers + "\n\t" + 
				"aSubracksNotSupportedInformation: " + aSubracksNotSupportedInformation + "\n\t" + 
				"aVerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult + "\n\t" + 
				"aFailedLoadModulesChecksumErrorInformation: " + aFailedLoadModulesChecksumErrorInformation + "\n\t" + 
				"aNonSupportedPIUs: " + aNonSupportedPIUs + "\n\t" + 
				"aNonOperationalPIUs: " + aNonOperationalPIUs + "\n\t" + 
				"aFaultyMainMPs: " + aFaultyMainMPs + "\n\t" + 
				"aReportedPgms: " + aReportedPgms + "\n\t" + 
				"aNonSupportedPIUsWithPgmAndInitialConfig: "+ aNonSupportedPIUsWithPgmAndInitialConfig +"\n\t" +
				"aNotInstalledLMsInformation: " + aNotInstalledLMsInformation + "\n\t" + 
				"aNotConnectedPIUs: " + aNotConnectedPIUs  + "\n\t" + 
				"aNotAllowedLM_TypesInSWA_Connections: " + aNotAllowedLM_TypesInSWA_Connections + "\n\t" + 
				"aInconsistentPiuTypeLoadListsInformation: " + aInconsistentPiuTypeLoadListsInformation + "\n\t" + 
				"aPiuTypeConfigOverlappInformation: " + aPiuTypeConfigOverlappInformation + "\n\t" +
				"aProgramInstancesConsistencyInformations: " + aProgramInstancesConsistencyInformations + "\n\t" +
				"aHeapSizeConsistencyInformation: " + aHeapSizeConsistencyInformation + "\n\t" + 
				"aPoolSizeConsistencyInformation: " + aPoolSizeConsistencyInformations + "\n\t" + 
				"aMandatoryLoaderDataConsistencyInformations: " + aMandatoryLoaderDataConsistencyInformations + "\n\t" + 
				"aDeviceLoaderInformationDataConsistencyInformations: " + aDeviceLoaderInformationDataConsistencyInformations + "\n\t" +
				"aLoaderNameNotAllowedForProgramParentInformations: " + aLoaderNameNotAllowedForProgramParentInformations + "\n\t" +
				"aCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation + "\n\t" +
				"aConnectedC_AUE_Repertoires: " + aConnectedC_AUE_Repertoires + "\n\t" + 
				"aProgramsWithRefToMissingLMInfos: " + aProgramsWithRefToMissingLMInfos);
		
				// NonSupportedSubrackType
				if (!aSubracksNotSupportedInformation.isEmpty()){
					// One NotSupportedSubrackType entry is added per element, with each element's
					// getInformation() as text.
					SubrackNotSupportedInformation aNotSupportedSubrackInfoToActionResultData = null;
					Iterator aSubracksNotSupportedInfoIt = aSubracksNotSupportedInformation.iterator();
					while(aSubracksNotSupportedInfoIt.hasNext()){
						aNotSupportedSubrackInfoToActionResultData = (SubrackNotSupportedInformation)aSubracksNotSupportedInfoIt.next();
						
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NotSupportedSubrackType,
								aNotSupportedSubrackInfoToActionResultData.getInformation()));
					}
				}
				
				
				// MaximumNumberOfCVsWillBeExceeded
				if (aVerifyCVsToBeCreatedResult != null){
					// The result is compared through getValue() with equals, so getValue() must
					// not return null. NumberOfCVsExceeded adds MaximumNumberOfCVsWillBeExceeded,
					// NoAvailableMemoryForCVs adds NotEnoughAvailableDiskSpace, and Confirmed or
					// any other value adds nothing.
					if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded
							.getValue())) {
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.MaximumNumberOfCVsWillBeExceeded,
								("Not possible to create requested number of CVs due to the maximum allowed limit in number of CVs will be exceeded.\n\t" +
										"VerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult.getValue())));
						}
					else if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs
								.getValue())) {
						// Example: a result whose value equals NoAvailableMemoryForCVs.getValue()
						// gives the lack-of-disk-space sentence, then
						// '\n\tVerifyCVsToBeCreatedResult: ' followed by that value.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NotEnoughAvailableDiskSpace,
								("Not possible to create requested number of CVs due to lack of disk space.\n\t" +
										"VerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult.getValue())));
						}
					else if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed
								.getValue())) {
						// nothing to report...
					}
				}
				
				
				// LoadModuleChecksumVerificationFailed
				// in the case that the UpgradePackage MO is not installed an information that the check was not performed is set in the action result...
				if (!aFailedLoadModulesChecksumErrorInformation.isUpInstalled()) {
					// With the UpgradePackage not installed, one Unspecified note says the
					// checksum check was not performed, and the checksum error list is not read at
					// all.
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							("The check if checksum on load modules are OK has not been performed. (Due to that the UpgradePackage MO has not been installed.)")));
				}
				else{
					// An installed UpgradePackage with a null or empty error list adds nothing;
					// otherwise each listed item adds a LoadModuleChecksumVerificationFailed entry
					// whose text is the item's toString().
					if((aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules() != null) && (! aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().isEmpty())){
						Iterator aFailedModulesAlarmInfoIt = aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().iterator();
						while (aFailedModulesAlarmInfoIt.hasNext()) {
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.LoadModuleChecksumVerificationFailed,
									aFailedModulesAlarmInfoIt.next().toString()));
							}
						}
				}
				
				
				// NonSupportedPIU
				if (aNonSupportedPIUs != null && (!aNonSupportedPIUs.isEmpty())) {
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNonSupportedPIUInfo = "";
					
					// Iterate through the collection aNonSupportedPIUs...
					Iterator aNonSupportedPIUsIt = aNonSupportedPIUs.iterator();
					while (aNonSupportedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonSupportedPIUsIt.next();
						// Each non-supported PIU gives a block with its LDN, product number and
						// revision, placed after the fixed WARNING sentence; one entry per
						// element.
						aPiuTypeMoDataPerNonSupportedPIUInfo = "\n\t" +
								"PlugInUnit (LDN): " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NonSupportedPIU,
								("WARNING: A PIU configured in the node is not supported by the Upgrade Package (defined in UCF): " + 
										aPiuTypeMoDataPerNonSupportedPIUInfo)));
					}
				}
				
				
		
				// FaultyPIU
				if (aNonOperationalPIUs != null && (!aNonOperationalPIUs.isEmpty())) {
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNotOperationalPIUInfo = "";
					
					// Iterate through the collection aNonOperationalPIUs...
					Iterator aNonOperationalPIUsIt = aNonOperationalPIUs.iterator();
					while (aNonOperationalPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonOperationalPIUsIt.next();
						// Non-operational PIUs get the same three lines without a leading sentence
						// and carry the info value FaultyPIU.
						aPiuTypeMoDataPerNotOperationalPIUInfo = 
								"\n\t" +
								"PlugInUnit: " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.FaultyPIU,
								("" + aPiuTypeMoDataPerNotOperationalPIUInfo)));
					}
				}
				
				
				// FalutyJVMsWhichPreventSoftUpgrade
				if(aFaultyMainMPs != null && (!aFaultyMainMPs.isEmpty())){
					String aFaultyMainMPsInfo = "";
					
					// Iterate through the Collection aFaultyMainMPs and get the JVM specific information...
					Iterator aFaultyMainMPsIt = aFaultyMainMPs.iterator();
					MainPIU_Information aMainPIU_Info = null;
					while(aFaultyMainMPsIt.hasNext()){
						
						aMainPIU_Info = (MainPIU_Information) aFaultyMainMPsIt.next();
						// The text is reset for each MP, so nothing carries over between entries.
						// isJVM_Reduntant is tested first and appends the PIU and its states; the
						// operational-mode-unavailable case replaces the text entirely; otherwise
						// the RPU and its active and passive slots are appended.
						aFaultyMainMPsInfo = "\n\t" + "This is preventing a soft upgrade i.e. reboot PIU upgrade (action upgrade) is not allowed.";
						if (aMainPIU_Info.isJVM_Reduntant){
							aFaultyMainMPsInfo = aFaultyMainMPsInfo + "\n\t" +
							"The JVM MP (PlugInUnit) has illegal operational and/ or administrative state: " + aMainPIU_Info.piu + "\n\t" + 
							"The operational state: " + aMainPIU_Info.getOperationalState() + "\n\t" + 
							"The administrative state: " + aMainPIU_Info.getAdministrativeState();
						}
						else if (aMainPIU_Info.isJVM_RPU_OperationalModeUnavailable){
							aFaultyMainMPsInfo = "\n\t" + "The JVM RPU's operational mode is unavailable i.e.reboot PIU upgrade is not allowed to be executed.";
						}
						else
						{
							aFaultyMainMPsInfo = aFaultyMainMPsInfo + "\n\t" +
							"The JVM must be configured as reduntant in case a reboot PIU upgrade is to be executed. " + "\n\t" +
							"The JVM RPU:: " + aMainPIU_Info.jvmRPU + "\n\t" +
							"The JVM RPU active slot: " + aMainPIU_Info.jvmRPU_ActiveSlot + "\n\t" + 
							"The JVM RPU passive slot: " + aMainPIU_Info.jvmRPU_PassiveSlot;	
						}
					
						// Each faulty main MP adds one Unspecified entry, whichever of the three
						// texts was built.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aFaultyMainMPsInfo));
					}
				}
				
				
				// For program reports there is a special ProgramsContainer object containing data needed to create relevant info...
				if(aReportedPgms != null){
					// The three lists are fetched by the keys 'disabled', 'MoRemovedException' and
					// 'other'; any of them may be null or empty, which the checks below skip.
					Vector aDisabledPrograms = aReportedPgms.getPrograms("disabled"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					Vector aProgramsWithMoRemovedExceptions = aReportedPgms.getPrograms("MoRemovedException"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					Vector anOtherStartErrorPrograms = aReportedPgms.getPrograms("other"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					
					// Now create ActionResultDataContainers for each relevant item in the vectors...
					
					// Disabled Programs
					if(aDisabledPrograms != null && (!aDisabledPrograms.isEmpty())){
						Iterator aDisabledProgramsIt = aDisabledPrograms.iterator(); // iterate through a vector which contains ProgramItems (and not GenericProgramBase directly)
						GenericProgramBase aDisProgram = null;
						String aDisProgramLdn = ""; 
						String aDisabledProgramsInfo = "";
						while(aDisabledProgramsIt.hasNext()){
							ProgramsContainer.ProgramItem aProgram = (ProgramsContainer.ProgramItem) aDisabledProgramsIt.next();
							
							aDisProgram = aProgram.getGenericProgram();
							// The program object must also be a ManagedObject for its LDN to be
							// read; otherwise the cast throws and the whole call fails.
							aDisProgramLdn = ((ManagedObject) aDisProgram).getLocalDistinguishedName();
							
							// Example: a disabled program with LDN P adds '\n\tThe startState
							// disabled program: P' as an Unspecified entry.
							aDisabledProgramsInfo = "\n\t" + 
							"The startState disabled program: " + aDisProgramLdn;
						
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									aDisabledProgramsInfo));
						}
					}
					
					// Programs with MoRemovedExceptions
					if(aProgramsWithMoRemovedExceptions != null && (!aProgramsWithMoRemovedExceptions.isEmpty())){
						Iterator aProgramsWithMoRemovedExceptionsIt = aProgramsWithMoRemovedExceptions.iterator();
						GenericProgramBase aProgromMoR = null;
						String aProgromMoRLdn = "";
						String aProgramMoRExceptionString = ""; // Because the GenericProgramBase.getLoadModule method is used a MoRemovedException must be caught here in case the LoadModule ldn is wanted
						String aProgramsWithMoRemovedExceptionsInfo = "";
						while(aProgramsWithMoRemovedExceptionsIt.hasNext()){
							
							ProgramsContainer.ProgramItem aProgramMoR = (ProgramsContainer.ProgramItem) aProgramsWithMoRemovedExceptionsIt.next();
							
							aProgromMoR = aProgramMoR.getGenericProgram(); 		// returns the GenericProgramBase object of the ProgramItem object...
							aProgromMoRLdn = ((ManagedObject) aProgromMoR).getLocalDistinguishedName();
							// Reset for each program, so a load module text caught for one program
							// is not reported for the next.
							aProgramMoRExceptionString = "";
							// The return value is discarded; only a thrown MoRemovedException
							// matters. If the call returns normally or throws any other Exception,
							// the text stays empty and the line ends with 'The removed
							// Loadmodule:'.
							try{
								aProgromMoR.getLoadModule(null);
							}catch(MoRemovedException anMoRemovedException){
								// Append to string which should be printed out...
								aProgramMoRExceptionString = anMoRemovedException.getVariablesAsString();
							}catch(Exception anUnexpectedException){
								// Do nothing...
							}

							aProgramsWithMoRemovedExceptionsInfo = "\n\t" +
							"This will stop an upgrade! " + "\n\t" + 
							"The program caused a MoRemovedException: " + aProgromMoRLdn + "\n\t" + 
							"The removed Loadmodule:" + aProgramMoRExceptionString;
						
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									aProgramsWithMoRemovedExceptionsInfo));
						}
					}
					
					// Other start error
					if(anOtherStartErrorPrograms != null && (!anOtherStartErrorPrograms.isEmpty())){
						Iterator anOtherStartErrorProgramsIt = anOtherStartErrorPrograms.iterator();
						String anOtherStartErrorProgramsInfo = "";
						while(anOtherStartErrorProgramsIt.hasNext()){
							ProgramsContainer.ProgramItem anOtherStartErrorProgram = (ProgramsContainer.ProgramItem) anOtherStartErrorProgramsIt.next();
							
							// Other start errors are reported only through the ProgramItem's own
							// string form.
							anOtherStartErrorProgramsInfo = anOtherStartErrorProgram.toString();
						
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									anOtherStartErrorProgramsInfo));
						}
					}
					
				}
				
				// NonSupportedPIUsWithPgmAndInitialConfig
				if(aNonSupportedPIUsWithPgmAndInitialConfig != null && !aNonSupportedPIUsWithPgmAndInitialConfig.isEmpty()){
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo = "";
					
					// Iterate through the collection aNonSupportedPIUsWithPgmAndInitialConfig...
					Iterator aNonSupportedPIUsIt = aNonSupportedPIUsWithPgmAndInitialConfig.iterator();
					while (aNonSupportedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonSupportedPIUsIt.next();
						aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo = "\n\t" +
								"PlugInUnit (LDN): " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								("WARNING: A non-supported PIU with Program and initial configuration found.: " + 
										aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo)));
					}
				}
				
				// LM_FilesNotInstalled
				if(aNotInstalledLMsInformation.isUpInstalled()){
					// On an installed UpgradePackage each not-installed load module adds an
					// LM_FilesNotInstalled warning, and getNotInstalledLMs() must not return null;
					// on an uninstalled one a single Unspecified note says the check was not
					// performed and the list is not read.
					if (!aNotInstalledLMsInformation.getNotInstalledLMs().isEmpty()) {
						ProductNumberAndRevision aLMToCheckCompliance = null;
						
						Iterator aNotInstalledLMsComplianceResultsIt = aNotInstalledLMsInformation.getNotInstalledLMs().iterator();
						String aLMsInfo = "";
						while(aNotInstalledLMsComplianceResultsIt.hasNext()){
							aLMToCheckCompliance = (ProductNumberAndRevision)aNotInstalledLMsComplianceResultsIt.next();
							aLMsInfo = "\n\t" + 
							"The Load Module product number: " + aLMToCheckCompliance.productNumber + "\n\t" +
							"The Load Module product revision: " + aLMToCheckCompliance.revision;
							// Example: a module with product number N and revision R gets the
							// fixed WARNING sentences followed by '\n\tThe Load Module product
							// number: N\n\tThe Load Module product revision: R'.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.LM_FilesNotInstalled,
									("WARNING: A load module with following product information is not installed despite it is needed by at least one plug in unit. " +
											"Please, re-execute the installation phase before continuing with the upgrade procedure." + aLMsInfo)));
						}
					}
				}
				else{
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							("The check if there are some LMs that not have been installed has not been performed. (Due to that the UpgradePackage MO has not been installed.)")));
				}
				
				// SlotsNotConnectedToSWA
				if(aNotConnectedPIUs != null && !aNotConnectedPIUs.isEmpty()){
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNotConnectedPIUInfo = "";
					
					// Iterate through the collection aNotConnectedPIUs...
					Iterator aNotConnectedPIUsIt = aNotConnectedPIUs.iterator();
					while (aNotConnectedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNotConnectedPIUsIt.next();
						aPiuTypeMoDataPerNotConnectedPIUInfo = "\n\t" +
								"PlugInUnit: " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						// PIUs whose slot has no SwAllocation association are reported one per
						// entry with SlotsNotConnectedToSWA, a fixed warning and the PIU, product
						// number and revision lines.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.SlotsNotConnectedToSWA,
								("WARNING: A PIU where the related Slot MO isn't associated to an SwAllocation MO found,\n\t" + 
										"no programs will be loaded on this PIU." + aPiuTypeMoDataPerNotConnectedPIUInfo)));
					}
				}
				
				// SWA_ConnectionsNotAllowed
				if (!aNotAllowedLM_TypesInSWA_Connections.isEmpty()) {
					
					NotAllowedLM_TypesInSWA_ConnectionsInformation aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU =null;
					
					Iterator aNotAllowedLM_TypesInSWA_ConnectionsInformationIt = aNotAllowedLM_TypesInSWA_Connections.iterator();
					while (aNotAllowedLM_TypesInSWA_ConnectionsInformationIt.hasNext()) {
						aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU = (NotAllowedLM_TypesInSWA_ConnectionsInformation)aNotAllowedLM_TypesInSWA_ConnectionsInformationIt.next();
					
							// The text is the element's getDescription(), one
							// SWA_ConnectionsNotAllowed entry per element.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.SWA_ConnectionsNotAllowed,
									aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU.getDescription()));
					}
				}
				
				
				// PiuTypeLoadlistInconsistent
				if (!aInconsistentPiuTypeLoadListsInformation.isEmpty()) {
					
					PiuTypeLoadListInformation aPiuTypeLoadListInformation = null;
					
					Iterator aInconsistentPiuTypeLoadListsInformationIt = aInconsistentPiuTypeLoadListsInformation.iterator();
																	
					while (aInconsistentPiuTypeLoadListsInformationIt.hasNext()) {
						aPiuTypeLoadListInformation = (PiuTypeLoadListInformation)aInconsistentPiuTypeLoadListsInformationIt.next();
									
						// Load list and configuration overlap findings use each element's
						// toString() as text, one entry per element.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PiuTypeLoadlistInconsistent,
								aPiuTypeLoadListInformation.toString()));
					
					}
				}
				
				// PiuTypeNotUnique
				if (!aPiuTypeConfigOverlappInformation.isEmpty()) {
					
					PiuTypeConfigOverlappInformation aPiuTypeConfigOverlappInformationObj = null;
										
					Iterator aPiuTypeConfigOverlappInformationIt = aPiuTypeConfigOverlappInformation.iterator();
																	
					while (aPiuTypeConfigOverlappInformationIt.hasNext()) {
						aPiuTypeConfigOverlappInformationObj = (PiuTypeConfigOverlappInformation)aPiuTypeConfigOverlappInformationIt.next();
									
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PiuTypeNotUnique,
								aPiuTypeConfigOverlappInformationObj.toString()));
					
					}
					
				}
				
				// ProgramInstancesInconsistent
				if (!aProgramInstancesConsistencyInformations.isEmpty()){
					ProgramInstancesInconsistencyInformation programInstancesConsistencyInformation = null;
					Iterator aProgramInstancesConsistencyInformationsIt = aProgramInstancesConsistencyInformations.iterator();
					while (aProgramInstancesConsistencyInformationsIt.hasNext()) {
						programInstancesConsistencyInformation = (ProgramInstancesInconsistencyInformation)aProgramInstancesConsistencyInformationsIt.next();
									
						// From here up to LoaderTypeNotAllowedForParentMO each consistency check
						// turns every element into one entry with its
						// getDescriptionForActionResult() text and its own VerifyInfoValue.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.ProgramInstancesInconsistent,
								programInstancesConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// HeapSizeInconsistent
				if (!aHeapSizeConsistencyInformation.isEmpty()){
					HeapSizeConsistencyInformation heapSizeConsistencyInformation = null;
					Iterator aHeapSizeConsistencyInformationIt = aHeapSizeConsistencyInformation.iterator();
					while (aHeapSizeConsistencyInformationIt.hasNext()) {
						heapSizeConsistencyInformation = (HeapSizeConsistencyInformation)aHeapSizeConsistencyInformationIt.next();
									
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.HeapSizeInconsistent,
								heapSizeConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// PoolSizeInconsistent
				if (!aPoolSizeConsistencyInformations.isEmpty()){
					PoolSizeConsistencyInformation poolSizeConsistencyInformation = null;
					Iterator aPoolSizeConsistencyInformationIt = aPoolSizeConsistencyInformations.iterator();
					while (aPoolSizeConsistencyInformationIt.hasNext()) {
						poolSizeConsistencyInformation = (PoolSizeConsistencyInformation)aPoolSizeConsistencyInformationIt.next();
									
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PoolSizeInconsistent,
								poolSizeConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// LoaderDataInconsistent
				if (!aMandatoryLoaderDataConsistencyInformations.isEmpty()){
					MandatoryLoaderDataInconsistencyInformation mandatoryLoaderDataConsistencyInformation = null;
					Iterator aMandatoryLoaderDataConsistencyInformationsIt = aMandatoryLoaderDataConsistencyInformations.iterator();
					while (aMandatoryLoaderDataConsistencyInformationsIt.hasNext()) {
						mandatoryLoaderDataConsistencyInformation = (MandatoryLoaderDataInconsistencyInformation)aMandatoryLoaderDataConsistencyInformationsIt.next();
									
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.LoaderDataInconsistent,
								mandatoryLoaderDataConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}

				
				// DeviceLoaderInformationInconsistent
				if (!aDeviceLoaderInformationDataConsistencyInformations.isEmpty()){
					DeviceLoaderInformationInconsistencyInformation deviceLoaderInformationDataConsistencyInformation = null;
					Iterator deviceLoaderInformationDataConsistencyInformationsIt = aDeviceLoaderInformationDataConsistencyInformations.iterator();
					while (deviceLoaderInformationDataConsistencyInformationsIt.hasNext()) {
						deviceLoaderInformationDataConsistencyInformation = (DeviceLoaderInformationInconsistencyInformation)deviceLoaderInformationDataConsistencyInformationsIt.next();
									
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.DeviceLoaderInformationInconsistent,
								deviceLoaderInformationDataConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
		      	// LoaderTypeNotAllowedForParentMO
                if (!aLoaderNameNotAllowedForProgramParentInformations.isEmpty()){
	    			// Loader names not allowed for a program's parent are reported with
	    			// LoaderTypeNotAllowedForParentMO, one entry per element.
	    			LoaderNameNotAllowedForProgramParentInformation aLoaderNameNotAllowedForProgramParentInformation = null;
	          		Iterator aLoaderNameNotAllowedForProgramParentInformationsIt = aLoaderNameNotAllowedForProgramParentInformations.iterator();
	          		while(aLoaderNameNotAllowedForProgramParentInformationsIt.hasNext()) {
	          			aLoaderNameNotAllowedForProgramParentInformation = (LoaderNameNotAllowedForProgramParentInformation)aLoaderNameNotAllowedForProgramParentInformationsIt.next();
									
	          			anActionResultDataContainers.addElement(new ActionResultDataContainer(
	          					anActionID,
	          					anActionResultDataTypeOfInvokedActionValue,
	          					VerifyInfoValue.LoaderTypeNotAllowedForParentMO,
	          					aLoaderNameNotAllowedForProgramParentInformation.getDescriptionForActionResult()));
					
	          		}
	    		}
		         
		    	// Now look at CoreMPs FTC statusinformation
				// Each of the upgrade scenario values 2, 1, 3 and -1 is reported; other values are not
				if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 2){
					// Each reported scenario produces the same kind of entry: the scenario's
					// translateToString text followed by the full status object's string form,
					// with the info value Unspecified.
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 1){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 3){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == -1){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				
				// C_AUE_Repertoires_Connected_To_Slots
				if(!aConnectedC_AUE_Repertoires.isEmpty()){
					// All connected repertoires go into one entry, listed through the collection's
					// string form, rather than one entry per repertoire.
					String aInfo = "A C AUE repertoire is connected to a Slot MO. This is not allowed at execution of an Upgrade. " 
						+"The detected connected repertoires are: " + aConnectedC_AUE_Repertoires;
										
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aInfo));
				}
				
				// Programs with reference to missing load modules
				if(!aProgramsWithRefToMissingLMInfos.isEmpty()){

					Iterator aProgramsWithRefToMissingLMInfosIt = aProgramsWithRefToMissingLMInfos.iterator();
					ProgramAndLoadModuleInconsistencyInfoContainer aProgramInfo = null;
					String aProgramInfo_ToString = "";
					while(aProgramsWithRefToMissingLMInfosIt.hasNext()){
						
						aProgramInfo = (ProgramAndLoadModuleInconsistencyInfoContainer)aProgramsWithRefToMissingLMInfosIt.next();
						// Each program that refers to a missing load module adds one Unspecified
						// entry with its getInconsistencyInformation() text; this is the last
						// check, so these entries end the list.
						aProgramInfo_ToString = aProgramInfo.getInconsistencyInformation();
	
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aProgramInfo_ToString));
			
					}
				}
				
				// Return the ActionResultDataContainer vector...
		
		return anActionResultDataContainers;
	}

} // END of ActionResultHandler class
