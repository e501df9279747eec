/*
 * Acknowledges a set of alarms on an alarm IRP for a given user and reports the outcome through
 * the AlarmCorbaInterface. invoke joins the ids for a trace log, calls acknowledge_alarms and
 * stores the returned Signal. handleSuccesful reads that Signal and shows a dialog for a full or
 * partial failure. Remote user exceptions are logged with the user id and mapped to dialogs by
 * type.
 */
package se.elnolia.cello.support.proxy.action;

import org.omg.CORBA.UserException;
import org.mellatro.AlarmIRPConstDefs.AlarmInformationIdSeqHolder;
import org.mellatro.AlarmIRPSystem.AcknowledgeAlarms;
import org.mellatro.AlarmIRPSystem.InvalidParameter;
import org.mellatro.AlarmIRPSystem.ParameterNotSupported;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.CommonIRPConstDefs.Signal;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;

public class SetAckStatusCorbaCall extends AbstractCorbaRequest {

  private _AlarmIRPOperations irpRef;

  /**
   * Set by invoke and read by handleSuccesful.
   */
  private Signal result = null;
  private String[] setackidlist = null;

  private String setackuserid = null;

  private AlarmCorbaInterface myCorbaInterface = null;

  public SetAckStatusCorbaCall(AlarmCorbaInterface corbaInterface, _AlarmIRPOperations irpRef,
      String[] idlist, String userId) {
    super();
    this.irpRef = irpRef;
    this.setackidlist = idlist;
    setackuserid = userId;
    myCorbaInterface = corbaInterface;
  }

  @Override
  protected void invoke() throws UserException {
    String in_ids = "";
    String comma = "";
    // Builds a comma-separated list: ids a, b, c give "a,b,c", and an empty array gives an empty
    // string.
    for (int i = 0; i < setackidlist.length; i++) {
      in_ids += comma + setackidlist[i];
      comma = ",";
    }
    Log.log(Log.TRACE, "Acknowledg the follwing alarms:\n" + in_ids);
    final AlarmInformationIdSeqHolder unackedAlarms = new AlarmInformationIdSeqHolder();
    // Holder for the alarms the server could not acknowledge; its value is not read afterwards.
    unackedAlarms.value = null;
    result = irpRef.acknowledge_alarms(setackidlist, setackuserid, "", unackedAlarms);
  }

  @Override
  protected void handleSuccesful() {
    myCorbaInterface.setStatus(0);
    // Failure maps to dialog 16 and PartialFailure to dialog 17; any other signal leaves only
    // status 0.
    if (result.equals(Signal.Failure)) {
      myCorbaInterface.showErrorDialog(16);
    }
    if (result.equals(Signal.PartialFailure)) {
      myCorbaInterface.showErrorDialog(17);
    }
  }

  @Override
  protected boolean handleUserException(UserException ue) {
    myCorbaInterface.setStatus(0);
    // Dialog 16 is shared with a Failure signal, unknown types get dialog 14, and false is
    // returned in every case.
    if (ue instanceof AcknowledgeAlarms) {
      Log.logError("Acknowledge Alarms by user: " + setackuserid, ue);
      myCorbaInterface.showErrorDialog(16);
    } else if (ue instanceof ParameterNotSupported) {
      Log.logError("Acknowledge Alarms by user: " + setackuserid, ue);
      myCorbaInterface.showErrorDialog(18);
    } else if (ue instanceof InvalidParameter) {
      Log.logError("Acknowledge Alarms by user: " + setackuserid, ue);
      myCorbaInterface.showErrorDialog(19);
    } else {
      Log.logError("Acknowledge Alarms by user: " + setackuserid, ue);
      myCorbaInterface.showErrorDialog(14);
    }
    return false;
  }

}
