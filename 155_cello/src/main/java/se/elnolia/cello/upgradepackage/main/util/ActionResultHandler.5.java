package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedReasonEvent;
import se.elnolia.cello.upgradepackage.main.ActionResultInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.InstallInfoValue;

/**
 * Static helpers that build the list of 'ActionResultData' entries for one invoked action and hand
 * it to the client in one call. The first entry always carries the overall verdict, and any later
 * entries carry the details behind it. No method rethrows: every failure is traced and swallowed,
 * so callers cannot tell whether the attribute was set.
 */
public class ActionResultHandler {

	/**
	 * Sets the attribute 'ActionResult' after an install with the number of installed
	 * load modules, warnings for a failed CV creation or UCF merge, and the information
	 * from aAdditionalResultDatas.
	 * @param anInstallConfirmedReasonEvent
	 * @param aAdditionalResultDatas
	 */
	public static void setActionResult(final InstallConfirmedReasonEvent anInstallConfirmedReasonEvent, final Collection aAdditionalResultDatas, final InstallClientInterface anInstallClientInterface, final ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		final String methodName = "setActionResult ( InstallConfirmedReasonEvent anInstallConfirmedReasonEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )";
		// The guard keeps the debug string from being built unless trace level 20 is enabled.
		if (Trace.valid(ActionResultHandler.class, 20)) {
			Trace.debug(ActionResultHandler.class, 20, methodName, "anInstallConfirmedReasonEvent: " + anInstallConfirmedReasonEvent + "\n\tanAdditionalResultDatas: " + aAdditionalResultDatas + "\n\tanInstallClientInterface: " + anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue); 
		}
		// A null collection or event throws here and is only traced. If the collection is null or
		// the event fields cannot be read, getActionID may already have been called, but no result
		// is added.
		try {
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			ActionResultDataInfoValue actionResultDataInfoValue = ActionResultDataInfoValue.Executed;
			// The verdict becomes ExecutedWithWarnings if the CV was not created, if the UCF merge
			// failed, or if any additional result data is present. This keeps the first entry
			// consistent with the warning entries added after it.
			if (anInstallConfirmedReasonEvent.isInstallCV_Created == false || anInstallConfirmedReasonEvent.isUCF_MergedSuccessfully == false  || anAdditionalResultDatas.isEmpty() == false) {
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
			// Every element must be an AdditionalResultData. Otherwise the cast throws, the
			// exception is caught below, and nothing at all reaches the client, because the list
			// is handed over only after this loop.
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
			// More than one entry means at least one warning or detail follows the summary, so the
			// header warning is traced only then.
			if (actionResults.size() > 1) {
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, methodName, "The installation phase executed successfully but with the following informations (see next message):"); 
			}
			final Iterator actionResultsIterator = actionResults.iterator();
			int counter = 0;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				// Index 0 is the summary entry and is not traced as a warning. The remaining
				// entries are numbered by their position in the list. For example, with three
				// entries, "1 of invoked action" and "2 of invoked action" are traced.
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
		// Same flow as the variant above without the CV and UCF warnings. Any Exception is traced
		// and swallowed.
		try {
			final Vector actionResults = new Vector();
			ActionResultDataInfoValue actionResultDataInfoValue = ActionResultDataInfoValue.Executed;
			// This event variant has no CV or UCF flags to check, so only additional result data
			// can downgrade the verdict.
			if (aAdditionalResultDatas.isEmpty() == false) {
				actionResultDataInfoValue = ActionResultDataInfoValue.ExecutedWithWarnings;
			} 
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anActionResultDataTypeOfInvokedActionValue, actionResultDataInfoValue, "Number of installed Load Module(s): " + anInstallConfirmedEvent.numberOfInstalledLMs + "."));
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
			// The header is traced only when detail entries follow the summary entry.
			if (actionResults.size() > 1) {
				/* Trace warning. */
				Trace.warning(ActionResultHandler.class, "setActionResult ( anInstallConfirmedEvent ananInstallConfirmedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", "The installation phase executed successfully but with the following informations (see next message):"); 
			}
			final Iterator actionResultsIterator = actionResults.iterator();
			int counter = 0;
			Object object = null;
			while (actionResultsIterator.hasNext()) {
				object = actionResultsIterator.next();
				// The summary entry at index 0 is skipped. Detail entries are numbered from 1 by
				// their list position.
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
		// This catches Throwable, not Exception, so Errors raised while building or handing over
		// the result are also traced and swallowed.
		try {
			// The list always holds exactly two entries: the ExecutionFailed verdict, then the
			// UCF_ValidationError entry carrying the detailed reason.
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anActionResultInterface.getActionID(anInvokedAction);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.ExecutionFailed));
			/* Add the second 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.UCF_ValidationError, aDetailedReason));
			// The results are handed over before tracing, so a failure while tracing cannot stop
			// the attribute from being set.
			anActionResultInterface.addActionResult(actionResults);
			/* Trace warning. */
			Trace.warning(ActionResultHandler.class, methodName, "UCF validation problems detected (see next message):"); 
			final Iterator actionResultsIterator = actionResults.iterator();
			// Unlike the install variants, counting starts at 1 and every entry is traced,
			// including the ExecutionFailed verdict.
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
		// This catches Throwable, like the validation-error variant, so Errors are traced and
		// swallowed as well.
		try {
			// The list always holds exactly two entries: the ExecutionFailed verdict, then the
			// InitUP_Error entry carrying the detailed reason.
			final Vector actionResults = new Vector(1);
			/* Get the action execution context identifier. */
			final int actionExecutionContextID = anActionResultInterface.getActionID(anInvokedAction);
			/* Add the first 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.ExecutionFailed));
			/* Add the second 'ActionResultData'. */
			actionResults.addElement(new ActionResultDataContainer(actionExecutionContextID, anInvokedAction, ActionResultDataInfoValue.InitUP_Error, aDetailedReason));
			// The results are handed over before tracing, so tracing problems cannot prevent the
			// attribute from being set.
			anActionResultInterface.addActionResult(actionResults);
			/* Trace warning. */
			Trace.warning(ActionResultHandler.class, methodName, "Initialization of UP MO attributes failed (see next message):"); 
			final Iterator actionResultsIterator = actionResults.iterator();
			// Every entry is traced, numbered from 1, with the ExecutionFailed verdict as "Result
			// 1".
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

}
