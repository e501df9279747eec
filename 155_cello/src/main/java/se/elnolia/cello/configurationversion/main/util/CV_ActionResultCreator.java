/*
 * Turns the response of a finished CV action into one action result struct and a list of
 * additional result structs, and fires them together as one ActionResultEvent through
 * CV_ProgressInformationHandler. The main result is derived from three inputs: whether the
 * response is confirmed, its trace warnings and errors, and the caller's failure flag. The action
 * id and time stamp come from TimeHandler. The class has no fields, so one instance can serve any
 * number of actions.
 */
package se.elnolia.cello.configurationversion.main.util;

import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionResultEvent;
import se.elnolia.cello.configurationversion.main.event.actionresult.CV_ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.mom.EnumCVActionMainResult;
import se.elnolia.cello.su.mom.StructCVActionAdditionalResultData;
import se.elnolia.cello.su.mom.StructCVActionResultData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Makes the action result of a CV action from the response of the function that carried it out,
 * and hands it on (ActionResultEvent) to the listeners of the ActionResult property, i.e. the
 * ConfigurationVersion MO.
 */
public class CV_ActionResultCreator {

  /**
   * With the failure flag false, the main result follows the response alone.
   */
  public void createActionResult(ResponseEvent aResponseEvent, CV_ActionResultDataTypeOfInvokedActionValue anInvokedAction) {
    createActionResult(aResponseEvent, anInvokedAction, false);
  }

  /**
   * @param anIsExecutionFailed
   *          true if the action failed even though the response confirms (e.g. the verification
   *          was carried out but does not allow the requested restore)
   */
  public void createActionResult(ResponseEvent aResponseEvent, CV_ActionResultDataTypeOfInvokedActionValue anInvokedAction,
      boolean anIsExecutionFailed) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createActionResult(ResponseEvent aResponseEvent, CV_ActionResultDataTypeOfInvokedActionValue anInvokedAction, boolean anIsExecutionFailed)",
          "aResponseEvent: " + aResponseEvent + "\n\tanInvokedAction: " + anInvokedAction + "\n\tanIsExecutionFailed: " + anIsExecutionFailed);
    }
    // The checks run in order of precedence. A set failure flag or an unconfirmed response gives
    // EXECUTION_FAILED, whatever warnings there are. Otherwise any trace warning or trace error
    // gives EXECUTED_WITH_WARNINGS, and only a clean confirmed response gives EXECUTED. Example: a
    // confirmed response, flag false, one trace error, no warnings gives EXECUTED_WITH_WARNINGS.
    int theMainResult = EnumCVActionMainResult.EXECUTED;
    if (anIsExecutionFailed || !aResponseEvent.isConfirmed()) {
      theMainResult = EnumCVActionMainResult.EXECUTION_FAILED;
    } else if (!aResponseEvent.getTraceWarnings().isEmpty() || !aResponseEvent.getTraceErrors().isEmpty()) {
      theMainResult = EnumCVActionMainResult.EXECUTED_WITH_WARNINGS;
    }
    // A null CV name or a null path is replaced by the struct's default value for that field.
    String thePath = aResponseEvent.getPathToDetailedInformation();
    Struct theActionResult = StructCVActionResultData.createStruct(TimeHandler.createActionId().intValue(),
        aResponseEvent.getCV_Name() == null ? StructCVActionResultData.CONFIGURATION_VERSION_NAME_DEFAULT : aResponseEvent.getCV_Name(),
        anInvokedAction.getIdentifier(), theMainResult,
        thePath == null ? StructCVActionResultData.PATH_TO_DETAILED_INFORMATION_DEFAULT : thePath,
        TimeHandler.createActionResultDataTimeStamp());
    // Each additional result entry of the response becomes one struct holding its additional text
    // and its information identifier, in iteration order.
    LinkedList theAdditionalData = new LinkedList();
    for (Iterator it = aResponseEvent.getAdditionalResultDataVerificationResultInformations().iterator(); it.hasNext();) {
      ActionAdditionalResultData theData = (ActionAdditionalResultData) it.next();
      theAdditionalData.add(StructCVActionAdditionalResultData.createStruct(theData.getAdditionalInformation(),
          theData.getInformation().getIdentifier()));
    }
    // The additional structs go out as an array sized to the list, so it is empty when the
    // response has no additional data.
    CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.ActionResult,
        new ActionResultEvent(this, theActionResult, (Struct[]) theAdditionalData.toArray(new Struct[theAdditionalData.size()])));
  }
}
