package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedReasonEvent;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ConfirmedEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.AueInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.InstallInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Records action results for installation and restore events and translates
 * reason codes into result info values.
 */
public class ActionResultHandler {
	
	//*********************************************************************************************
	//Static Variables
	//*********************************************************************************************
	static Class class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler;

	//*********************************************************************************************
	//Static Class Utility Methods
	//*********************************************************************************************
	public static void setActionResult(
			InstallRejectedReasonEvent anInstallRejectedReasonEvent, 
			Collection anAdditionalResultDatas, 
			InstallClientInterface anInstallClientInterface,
			ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {

		// Both trace calls are guarded by Trace.valid at level 20, so the long parameter string is
		// only built when that level is enabled.
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, 
					"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
					"Collection anAdditionalResultDatas, " +
					"InstallClientInterface anInstallClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"anInstallRejectedReasonEvent: " + anInstallRejectedReasonEvent + 
					"\n\tanAdditionalResultDatas: " + anAdditionalResultDatas + 
					"\n\tanInstallClientInterface: " + anInstallClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		}

		// Any exception in this block is logged and swallowed, so the caller never learns that the
		// result was not recorded. Possible causes are a null collection, a
		// non-AdditionalResultData element, or a failing getActionID or addActionResult.
		try{
			// The capacity of 1 is only a starting size. The vector grows to 2 plus the number of
			// additional entries.
			Vector actionResultDatas = new Vector(1);

			//MAIN ERROR WHICH CAUSED THE INSTALL REJECTED EVENT

			//Get the action ID for the specific action
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);

			//Set the execution result as failed
			ActionResultDataContainer tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					ActionResultDataInfoValue.ExecutionFailed);	
			// The first entry is always the ExecutionFailed outcome of the invoked action. The
			// reason entries follow it and share the same action ID.
			actionResultDatas.addElement(tempActionResultDataContainer);

			//Translate the integer value to the corresponding enum value
			ActionResultDataInfoValue installInfoValue = translateReasonToInstallInfoValue(anInstallRejectedReasonEvent.reason);

			// The second entry carries the translated reject reason and the event's
			// detailedReason. A reason code outside the translation table still produces this
			// entry, with info value Unspecified.
			tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					installInfoValue,
					anInstallRejectedReasonEvent.detailedReason);
			// At this point the list holds exactly two entries. With an empty additional
			// collection, these two are all that is stored.
			actionResultDatas.addElement(tempActionResultDataContainer);

			//ADDTIONAL INFO
			Iterator addtionalResultDatasIterator = anAdditionalResultDatas.iterator();

			// Additional entries keep the iteration order of the collection and are appended after
			// the two main entries.
			while (addtionalResultDatasIterator.hasNext()) {
				// Every element must be an AdditionalResultData. Any other type throws
				// ClassCastException before addActionResult runs, so nothing is stored for this
				// action.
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
			Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
					"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
					"Collection anAdditionalResultDatas, " +
					"InstallClientInterface anInstallClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"The installation phase detected following errors (see next message):");
			// Numbering starts at 1 and follows the stored order. For example, two additional
			// entries produce four warnings, "Result 1" to "Result 4", where 1 is ExecutionFailed
			// and 2 is the main reason.
			int nrOfActionResult = 1;

			// The results are traced only after addActionResult returns, so these warnings
			// describe results that were actually handed over.
			Iterator actionResultDatasIterator = actionResultDatas.iterator();
			while (actionResultDatasIterator.hasNext()) {
				Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
						= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
						"setActionResult ( InstallRejectedReasonEvent anInstallRejectedReasonEvent, " +
						"Collection anAdditionalResultDatas, " +
						"InstallClientInterface anInstallClientInterface, " +
						"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
						"Result " + nrOfActionResult++ + " of invoked action:" + 
						"\n\t" + actionResultDatasIterator.next());
			}

		} catch (Exception anException) {
			//Exception caught while setting the action result
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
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
	 * Maps an install reject reason code to an info value. Codes that match no branch leave the
	 * value at ActionResultDataInfoValue.Unspecified.
	 */
	private static ActionResultDataInfoValue translateReasonToInstallInfoValue(int aReasonValue) {
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, 
					"translateReasonToInstallInfoValue(int aReasonValue)",
					"\n\taReasonValue: " + aReasonValue);
		}
		
		//Install reject reason
		ActionResultDataInfoValue installInfoValue = ActionResultDataInfoValue.Unspecified;
		
		// The first matching branch wins. A code matched by a literal here never reaches the
		// getValue() comparisons further down, so the order must be kept when codes are added.
		if (aReasonValue == 876) {
			installInfoValue = InstallInfoValue.ActionNotAllowed;
		} else if (aReasonValue == 993) {
			// Several known codes map explicitly to Unspecified. This gives the same value as the
			// default, but keeps them out of the level 22 "unexpected reason" trace.
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 887) {
			installInfoValue = InstallInfoValue.InstallationManuallyCancelled;
		} else if (aReasonValue == 897) {
			installInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 896) {
			installInfoValue = InstallInfoValue.FTP_ServerNotAccessible;
		} else if (aReasonValue == 895) {
			installInfoValue = InstallInfoValue.FTP_ServerIP_AddressError;
		} else if (aReasonValue == 892) {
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
			installInfoValue = AueInfoValue.AUE_ReportedFailure;
		} else if (aReasonValue == AueInfoValue.AUE_ConfirmedWithWarning.getValue()) {
			installInfoValue = AueInfoValue.AUE_ConfirmedWithWarning;
		} else if (aReasonValue == 853) {	
			// Code 853 is mapped here directly. The later
			// NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND getValue() check applies only to a code
			// that none of the earlier branches match.
			installInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
		} else if (aReasonValue == 855) {	
			installInfoValue = InstallInfoValue.MaxNoOfCVsWillBeExceeded;	
		} else if (aReasonValue == 854) {	
			installInfoValue = InstallInfoValue.NotEnoughWithDiskSpaceForCVs;		
		} else if (aReasonValue == InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK.getValue()) {	
			installInfoValue = InstallInfoValue.LACK_OF_DISK_SPACE_ON_C_DISK;	
		} else if (aReasonValue == InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND.getValue()) {
			installInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
		} else if (aReasonValue == InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK.getValue()) {
			installInfoValue = InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK;
		}else if(Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 22)) {
			
			//Unexpected value received 
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 22, 
					"translateReasonToInstallInfoValue(int aReasonValue)",
					"An unexpected install reject reason is received (setting the reason to Unspecified)" +
					"\n\taReasonValue: " + aReasonValue);
		}
		
		// The final trace branch only logs. An unknown code returns the Unspecified default
		// assigned at the start.
		return installInfoValue;
	}
	
	/**
	 * Maps a verify reject reason code to an info value. It accepts the shared install codes, then
	 * the VerifyInfoValue and AueInfoValue codes. Codes that match no branch yield
	 * ActionResultDataInfoValue.Unspecified.
	 */
	private static ActionResultDataInfoValue translateReasonToVerifyInfoValue(int aReasonValue) {
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, 
					"translateReasonToVerifyInfoValue(int aReasonValue)",
					"aReasonValue: " + aReasonValue);
		}
		
		//Verify reject reason
		ActionResultDataInfoValue verifyInfoValue = ActionResultDataInfoValue.Unspecified;
	
		// As in the install translation, the first match wins. The shared literal codes are
		// checked before any getValue() comparison, so an enum whose value equals one of them is
		// never returned.
		if (aReasonValue == 876) {
			verifyInfoValue = InstallInfoValue.ActionNotAllowed;
		} else if (aReasonValue == 993) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 887) {
			verifyInfoValue = InstallInfoValue.InstallationManuallyCancelled;
		} else if (aReasonValue == 897) {
			verifyInfoValue = InstallInfoValue.Unspecified;
		} else if (aReasonValue == 896) {
			verifyInfoValue = InstallInfoValue.FTP_ServerNotAccessible;
		} else if (aReasonValue == 895) {
			verifyInfoValue = InstallInfoValue.FTP_ServerIP_AddressError;
		} else if (aReasonValue == 892) {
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
			// This code is reported as its own value only when the software management handler
			// supports "MOM_3"; otherwise it becomes Unspecified. The handler is looked up on
			// every call, and any exception from it propagates to the caller.
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_3")) {
				verifyInfoValue = InstallInfoValue.NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND;
			} else { 
				verifyInfoValue = InstallInfoValue.Unspecified;
			}
		} else if (aReasonValue == InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK.getValue()) {	
			// This follows the same "MOM_3" rule as the branch above, applied to the disk health
			// check code.
			if (ServiceFinder.getSwManagementMO_HandlerInterface().isSU_VersionSupported("MOM_3")) {
				verifyInfoValue = InstallInfoValue.NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK;
			} else {
				verifyInfoValue = InstallInfoValue.Unspecified;
			}
		}else if(Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 22)) {
			
			//Unexpected value received 
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 22, 
					"translateReasonToVerifyInfoValue(int aReasonValue)",
					"An unexpected reject reason is received (setting the reason to Unspecified)" +
					"\n\taReasonValue: " + aReasonValue);
		}
		
		// A code that matched nothing keeps the ActionResultDataInfoValue.Unspecified default; the
		// trace branch never changes it.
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
		
		// Despite the wording of this trace text, the method still goes on to store an Executed
		// result. The event argument is used only in trace output.
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
				= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20)) {
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20, 
					"setActionResult(RestoreSU_ConfirmedEvent aRestoreSU_ConfirmedEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"This operation shall not be called (something wrong and this is ignored)" +
					"\n\taRestoreSU_ConfirmedEvent: " + aRestoreSU_ConfirmedEvent +
					"\n\taRestoreClientInterface: " + aRestoreClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		}

		// Throwable is caught here, so Errors from getActionID or addActionResult are logged and
		// not rethrown.
		try{
			// Only one entry is stored for a confirmed restore, so a capacity of 1 is exact.
			Vector actionResultDatas = new Vector(1);

			//Get the action ID for the specific action
			int actionID = aRestoreClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);

			//Set the execution result as executed
			ActionResultDataContainer tempActionResultDataContainer = new ActionResultDataContainer(
					actionID,
					anActionResultDataTypeOfInvokedActionValue,
					ActionResultDataInfoValue.Executed);	
			// Unlike the install rejection path, no reason or additional entries are added; the
			// action is reported only as Executed.
			actionResultDatas.addElement(tempActionResultDataContainer);

			//Set the action result to the aRestoreClientInterface interface (this sets the attribute 'ActionResult')
			aRestoreClientInterface.addActionResult(actionResultDatas);
		
		} catch (Throwable aThrowable) {
			// On failure nothing has been handed to addActionResult, or its own call failed. The
			// error is logged and the method returns normally.
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler 
					= class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler") : class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
					"setActionResult(RestoreSU_ConfirmedEvent aRestoreSU_ConfirmedEvent, " +
					"UpgradePackageMoExtended aRestoreClientInterface, " +
					"ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"Throwable caught when attempting to set the attribute 'ActionResult'." +
					"\n\taRestoreSU_ConfirmedEvent: " + aRestoreSU_ConfirmedEvent, aThrowable);
		}

	}
}
