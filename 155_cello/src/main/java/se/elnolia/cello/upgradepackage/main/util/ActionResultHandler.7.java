package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;

/**
 * Static helpers that build the 'ActionResult' entries for an invoked action and hand them to the
 * client interface in a single addActionResult call. Every overload catches its own failure and
 * only traces it, so callers never see an exception from here.
 */
public class ActionResultHandler {

	/**
	 * Null until the first trace call in this class. Each trace site checks it and fills it
	 * through class$ with this class's name, so the lookup runs once and later calls reuse the
	 * cached value.
	 */
	static Class class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler;

	public static void setActionResult(
		RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent,
		UpgradePackageMoExtended aRestoreClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		// The debug text is concatenated only when Trace.valid passes for level 20, so the cost of
		// building it is skipped otherwise. The method goes on to set the result whether or not
		// this trace runs.
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
				: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20))
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20,
					"setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"This operation shall not be called (something wrong and this is ignored)" +
					"\n\taRestoreSU_RejectedInformationEvent: " + aRestoreSU_RejectedInformationEvent +
					"\n\taRestoreClientInterface: " + aRestoreClientInterface +
					"\n\tanActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue);
		try {
			// The capacity of 1 is only a starting size; the Vector grows when the reason entry is
			// added.
			Vector result = new Vector(1);
			int actionID = aRestoreClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			// The ExecutionFailed entry must come first, with the reason entry after it. All
			// entries share the one actionID fetched above.
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));
			// A restore rejection always reports its reason as Unspecified. The event's reason
			// text travels only as the additional information.
			ActionResultDataInfoValue reasonInfo = ActionResultDataInfoValue.Unspecified;
			result.addElement(new ActionResultDataContainer(actionID,
					anActionResultDataTypeOfInvokedActionValue, reasonInfo,
					aRestoreSU_RejectedInformationEvent.getReason()));
			// Nothing is submitted until both entries exist. If getReason fails, for example on a
			// null event, control jumps to the catch and no partial result is added.
			aRestoreClientInterface.addActionResult(result);

			Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)", "The restoreSU phase detected following errors (see next message):");
			// The entries are traced after submission, so they match what was handed over. If
			// addActionResult throws, these warnings are skipped.
			Iterator iter = result.iterator();
			int i = 1;
			while (iter.hasNext()) {
				// The counter is post-incremented, so entries are numbered from 1. Two entries log
				// as "Result 1" and "Result 2".
				Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
						: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)","Result " + i++ + " of invoked action:\n\t" + iter.next());
			}
		} catch (Throwable t) {
			// Throwable is caught here, so Errors are traced and swallowed as well. The other
			// overloads catch only Exception.
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, "setActionResult(RestoreSU_RejectedInformationEvent aRestoreSU_RejectedInformationEvent, UpgradePackageMoExtended aRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue)",
					"Throwable caught when attempting to set the attribute 'ActionResult'.\n\taRestoreSU_RejectedInformationEvent: "
							+ aRestoreSU_RejectedInformationEvent, t);
		}
	}

	public static void setActionResult(
		RestoreSU_ResponseEvent aRestoreSU_ResponseEvent,
		UpgradePackageMoExtended aRestoreClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		// This overload only traces at info level and sets no 'ActionResult'.
		Trace.info(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
				: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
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
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
				: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20))
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20,
					"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"anInstallRejectedEvent: " + anInstallRejectedEvent + "\n\tanAdditionalResultDatas: "
							+ anAdditionalResultDatas + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		try {

			// set "ActionResult" attribute with information from
			// anAdditionalResultDatas
			Vector result = new Vector(1);
			// The actionID is fetched once and stamped on every entry built below.
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			// The ExecutionFailed entry is always first, even when the collection adds nothing. An
			// empty collection yields exactly this one entry.
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));

			/*
			 * Each additional result data contributes its infoID (translated
			 * to an info value) and its addInfo.
			 */

			AdditionalResultData anAdditionalResultData;
			// A null collection throws here and is caught below, so no result is added at all.
			Iterator additionalResultDataIterator = anAdditionalResultDatas.iterator();
			while (additionalResultDataIterator.hasNext()) {
				// Every element must be an AdditionalResultData. Any other type raises
				// ClassCastException before addActionResult, so the whole result is dropped, not
				// just that element.
				anAdditionalResultData = (AdditionalResultData) additionalResultDataIterator.next();
				// Each element's infoID is translated to an info value and its addInfo is kept as
				// the additional information. Two elements give three entries: ExecutionFailed
				// plus one entry per element, in iteration order.
				result.addElement(new ActionResultDataContainer(actionID,
						anActionResultDataTypeOfInvokedActionValue, translateReasonToInstallInfoValue(anAdditionalResultData.getInfoID()),
						anAdditionalResultData.getAddInfo()));
			}
			// Submitted only after the loop finishes, so the client receives either the complete
			// list or nothing.
			anInstallClientInterface.addActionResult(result);

			Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 
					"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"The installation phase detected following errors (see next message):");
			Iterator iter = result.iterator();
			int i = 1;
			while (iter.hasNext()) {
				// The numbering starts at 1 and includes the leading ExecutionFailed entry. With
				// two additional datas the log runs "Result 1" to "Result 3".
				Trace.warning(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
						: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 							
						"setActionResult ( InstallRejectedEvent anInstallRejectedEvent, Collection anAdditionalResultDatas, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
						"Result " + i++ + " of invoked action:\n\t" + iter.next());
			}
		} catch (Exception e) {
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler,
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
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
				: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20))
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20,
					"setActionResult ( CancelInstallConfirmedEvent aCancelInstallConfirmedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"aCancelInstallConfirmedEvent: " + aCancelInstallConfirmedEvent + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		try {
			// set "ActionResult" attribute
			Vector result = new Vector(1);
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			// A confirmed cancel yields exactly one entry, Executed, with no additional
			// information.
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.Executed));
			anInstallClientInterface.addActionResult(result);
		} catch (Exception e) {
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, "setActionResult ( CancelInstallConfirmedEvent aCancelInstallConfirmedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", 
					"Exception caught when attempting to set the attribute 'ActionResult'." + "aCancelInstallConfirmedEvent: "
							+ aCancelInstallConfirmedEvent + "\n\tException information: " + e.toString(), e);
		}
	}

	public static void setActionResult(
		CancelInstallRejectedEvent aCancelInstallRejectedEvent,
		InstallClientInterface anInstallClientInterface,
		ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue) {
		if (Trace.valid(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
				: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20))
			Trace.debug(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, 20,
					"setActionResult ( CancelInstallRejectedEvent aCancelInstallRejectedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )",
					"aCancelInstallRejectedEvent: " + aCancelInstallRejectedEvent + "\n\tanInstallClientInterface: "
							+ anInstallClientInterface + "\n\tanActionResultDataTypeOfInvokedActionValue: "
							+ anActionResultDataTypeOfInvokedActionValue);

		try {
			// set "ActionResult" attribute
			Vector result = new Vector(1);
			int actionID = anInstallClientInterface.getActionID(anActionResultDataTypeOfInvokedActionValue);
			// A rejected cancel yields exactly one ExecutionFailed entry. Unlike the install
			// rejection, it carries no reason entries.
			result.addElement(new ActionResultDataContainer(actionID, anActionResultDataTypeOfInvokedActionValue, ActionResultDataInfoValue.ExecutionFailed));
			anInstallClientInterface.addActionResult(result);
		} catch (Exception e) {
			Trace.error(class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler == null  ? class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler = class$("se.elnolia.cello.upgradepackage.main.util.ActionResultHandler")
					: class$se$ericsson$cello$upgradepackage$main$util$ActionResultHandler, "setActionResult ( CancelInstallRejectedEvent aCancelInstallRejectedEvent, InstallClientInterface anInstallClientInterface, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue )", 
					"Exception caught when attempting to set the attribute 'ActionResult'." + "aCancelInstallRejectedEvent: "
							+ aCancelInstallRejectedEvent + "\n\tException information: " + e.toString(), e);
		}
	}

}
