/*
 * Fetches the full alarm list from an alarm IRP in one call and passes it to the
 * AlarmCorbaInterface, guarding against lists larger than a configured limit. invoke makes the
 * remote call and marks retrieval as in progress. When the list fits, invoke hands it to
 * processAlarmList on the Swing event thread through UpdateListRunnable; an empty or oversized
 * result is recorded in two flags instead. handleSuccesful reads those flags to pick a status or
 * an error dialog. The exception and cancel handlers each mark retrieval finished again.
 */
package se.elnolia.cello.support.proxy.action;

import javax.swing.SwingUtilities;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UserException;
import org.omg.CosNotification.StructuredEvent;
import org.mellatro.AlarmIRPSystem.AlarmInformationIteratorHolder;
import org.mellatro.AlarmIRPSystem.GetAlarmList;
import org.mellatro.AlarmIRPSystem.InvalidParameter;
import org.mellatro.AlarmIRPSystem.ParameterNotSupported;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;
import se.elnolia.cello.support.gui.guilib.infra.AbstractRequest;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;

public class GetAlarmListCorbaCall extends AbstractCorbaRequest {

  private _AlarmIRPOperations irpRef;

  /**
   * Upper bound on how many alarms may be handed to the interface; a larger result is not
   * processed at all.
   */
  private int maxAlarms;

  /**
   * Set by invoke when the result exceeded maxAlarms; handleSuccesful then shows dialog 10 instead
   * of processing a list.
   */
  private boolean maxReached = false;
  /**
   * Set by invoke when the list came back empty; handleSuccesful then sets status 5.
   */
  private boolean nullAlarms = false;

  private StructuredEvent[] al;

  private AlarmCorbaInterface myCorbaInterface;

  public GetAlarmListCorbaCall(_AlarmIRPOperations irpRef, AlarmCorbaInterface corbaInterface,
      StructuredEvent[] alarmlist, int maxAlarms, int howMany) {
    this.irpRef = irpRef;
    al = alarmlist;
    this.maxAlarms = maxAlarms;
    myCorbaInterface = corbaInterface;
    setBlockMode(AbstractRequest.BLOCK_THIS_APPLICATION);
  }

  @Override
  protected void invoke() throws UserException {
    AlarmInformationIteratorHolder iter = new AlarmInformationIteratorHolder();
    // Set the priority of the thread to minimum priority
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    // Cleared here and set back to true by handleSuccesful, handleAllExceptions,
    // handleUserException and cancel.
    myCorbaInterface.setRetrievingFinished(false);
    // retrieve the alarm-list one time only
    iter.value = null;

    BooleanHolder bh = new BooleanHolder();
    bh.value = true;

    // Uses an empty filter string; bh goes in as true, and its value after the call decides
    // whether the returned array is examined.
    StructuredEvent[] local_result = irpRef.get_alarm_list("", bh, iter);

    int nrAlarmsReturned = 0;

    maxReached = false;
    final boolean more = false;

    // Example with maxAlarms 500: 0 alarms sets nullAlarms, 300 alarms go to processAlarmList, and
    // 600 alarms set maxReached with none processed. If the holder comes back false, neither flag
    // is changed here.
    if (bh.value) {
      nrAlarmsReturned = local_result.length;
      if (nrAlarmsReturned == 0) {
        nullAlarms = true;
      } else if (nrAlarmsReturned <= maxAlarms) {
        // hand the list over on the event dispatch thread
        try {
          // Runs processAlarmList on the Swing event dispatch thread and waits for it, so the list
          // has been handled before invoke returns.
          SwingUtilities.invokeAndWait(new UpdateListRunnable(local_result));
        } catch (final Exception e) {
          // A checked failure of invokeAndWait, such as interruption, surfaces here as an
          // unchecked exception.
          throw new RuntimeException("Error calling SwingUtilities.invokeAndWait");
        }
      } else {
        maxReached = true;
      }
    }

    al = null;
  }

  /**
   * Carries one result array to the event dispatch thread; its al field shadows the outer field of
   * the same name.
   */
  class UpdateListRunnable implements Runnable {

    private StructuredEvent[] al;

    UpdateListRunnable(StructuredEvent[] al) {
      this.al = al;
    }

    @Override
    public void run() {
      myCorbaInterface.processAlarmList(al);
    }

  }

  @Override
  protected void handleSuccesful() {
    // Status 0 is set first so that status 5 below can override it for an empty list.
    myCorbaInterface.setStatus(0);
    myCorbaInterface.setRetrievingFinished(true);
    myCorbaInterface.processNewAlarmNotifications();
    if (nullAlarms) {
      myCorbaInterface.setStatus(5);
    }
    // An oversized result shows dialog 10; otherwise a stored list is passed on only if one is
    // present.
    if (maxReached) {
      myCorbaInterface.showErrorDialog(10);
    } else {
      StructuredEvent[] aList = al;
      if (aList != null) {
        myCorbaInterface.processAlarmList(aList);
      }
    }
  }

  @Override
  protected boolean handleAllExceptions(Exception e) {
    // Marks retrieval finished before deferring to the base handler, whose result is returned
    // unchanged.
    myCorbaInterface.setRetrievingFinished(true);
    return super.handleAllExceptions(e);
  }

  @Override
  protected boolean handleUserException(UserException ue) {
    myCorbaInterface.setRetrievingFinished(true);
    myCorbaInterface.processNewAlarmNotifications();
    myCorbaInterface.setStatus(0);
    // Each known exception type is logged and mapped to its own dialog, 11 to 13, and any other
    // type gets dialog 14; false is returned in every case.
    if (ue instanceof GetAlarmList) {
      // Alarm List is not available at this time!!!
      Log.logError("GetAlarmList", ue);
      myCorbaInterface.showErrorDialog(11);
    } else if (ue instanceof ParameterNotSupported) {
      Log.logError("ParameterNotSupported", ue);
      myCorbaInterface.showErrorDialog(12);
    } else if (ue instanceof InvalidParameter) {
      Log.logError("InvalidParameter", ue);
      myCorbaInterface.showErrorDialog(13);
    } else {
      Log.logError("get_alarm_list unknown errer", ue);
      myCorbaInterface.showErrorDialog(14);
    }
    return false;
  }

  @Override
  public void handleCancelled() {
    // Status 6 is set before cancel marks retrieval finished and processes new alarm
    // notifications.
    myCorbaInterface.setStatus(6);
    cancel();
  }

  public void cancel() {
    myCorbaInterface.setRetrievingFinished(true);
    myCorbaInterface.processNewAlarmNotifications();
  }



}
