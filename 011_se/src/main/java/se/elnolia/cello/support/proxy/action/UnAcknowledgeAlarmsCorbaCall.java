/*
 * Withdraws acknowledgement from a set of alarms on an alarm IRP for a given user, in the same
 * shape as the acknowledge request. invoke logs the ids, calls unacknowledge_alarms and stores the
 * returned Signal. handleSuccesful turns that Signal into a dialog for a full or partial failure.
 * User exceptions reset status and map to dialogs by type, and false is returned in each branch.
 */
package se.elnolia.cello.support.proxy.action;

import org.omg.CORBA.UserException;
import org.mellatro.AlarmIRPConstDefs.AlarmInformationIdSeqHolder;
import org.mellatro.AlarmIRPSystem.InvalidParameter;
import org.mellatro.AlarmIRPSystem.OperationNotSupported;
import org.mellatro.AlarmIRPSystem.ParameterNotSupported;
import org.mellatro.AlarmIRPSystem.UnacknowledgeAlarms;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.CommonIRPConstDefs.Signal;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;

public class UnAcknowledgeAlarmsCorbaCall extends AbstractCorbaRequest {

  private _AlarmIRPOperations irpRef;

  private Signal result = null;
  /**
   * The ids to unacknowledge; the array must hold at least one entry, because invoke reads its
   * first element unconditionally.
   */
  private String[] setackidlist = null;

  private String setackuserid = null;

  private AlarmCorbaInterface myCorbaInterface = null;

  public UnAcknowledgeAlarmsCorbaCall(AlarmCorbaInterface corbaInterface,
      _AlarmIRPOperations irpRef, String[] idlist, String userId) {
    super();
    this.irpRef = irpRef;
    this.setackidlist = idlist;
    setackuserid = userId;
    myCorbaInterface = corbaInterface;
  }

  @Override
  protected void invoke() throws UserException {
    String in_ids = "";

    // Ids a, b, c give "a, b, c", and a single id gives just that id.
    in_ids = setackidlist[0];
    for (int i = 1; i < setackidlist.length; i++) {
      in_ids += ", " + setackidlist[i];
    }

    Log.log(Log.TRACE, "Unacknowlege alarms:\nAlarm ids: " + in_ids);

    final AlarmInformationIdSeqHolder ununackedAlarms = new AlarmInformationIdSeqHolder();
    // Holder for the alarms the server could not unacknowledge; it is not read after the call.
    ununackedAlarms.value = null;
    result = irpRef.unacknowledge_alarms(setackidlist, setackuserid, "", ununackedAlarms);
  }

  @Override
  protected void handleSuccesful() {
    myCorbaInterface.setStatus(0);
    // Failure maps to dialog 24 and PartialFailure to dialog 25; a plain success only resets
    // status.
    if (result.equals(Signal.Failure)) {
      myCorbaInterface.showErrorDialog(24);
    }
    if (result.equals(Signal.PartialFailure)) {
      myCorbaInterface.showErrorDialog(25);
    }
  }

  @Override
  protected boolean handleUserException(UserException ue) {
    myCorbaInterface.setStatus(0);
    // UnacknowledgeAlarms shares dialog 24 with a Failure signal. OperationNotSupported and
    // InvalidParameter both show dialog 27, and unknown types show dialog 14.
    if (ue instanceof UnacknowledgeAlarms) {
      Log.logError("Unacknowledge Alarms failed", ue);
      myCorbaInterface.showErrorDialog(24);
    } else if (ue instanceof ParameterNotSupported) {
      Log.logError("Unacknowledge Alarms failed", ue);
      myCorbaInterface.showErrorDialog(26);
    } else if (ue instanceof OperationNotSupported) {
      Log.logError("Unacknowledge Alarms failed", ue);
      myCorbaInterface.showErrorDialog(27);
    } else if (ue instanceof InvalidParameter) {
      Log.logError("Unacknowledge Alarms failed", ue);
      myCorbaInterface.showErrorDialog(27);
    } else {
      Log.logError("Unacknowledge Alarms failed", ue);
      myCorbaInterface.showErrorDialog(14);
    }
    return false;
  }

}
