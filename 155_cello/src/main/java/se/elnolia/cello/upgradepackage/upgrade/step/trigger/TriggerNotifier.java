/*
 * Runs one trigger round among upgrade participators: a caller asks every participator to act on a
 * named trigger and blocks until all confirm, one fails, or a one-shot alarm expires. The caller,
 * the confirmation callbacks and the alarm only put Integer action codes on inQueue. The
 * notifier's own thread, run(), is the single reader: it notifies participators on START and puts
 * a Boolean verdict on outQueue before ending. Per-participator state lives in Reply objects in
 * participatorTable. The alarm starts counting in the constructor, and the thread must be started
 * for any message to be read. Failures, warnings, progress and timeouts are also published as
 * property changes through ProgressInformationHandler.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.su.uci.suinterface.SuUpgradeMaster;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.support.thread.Alarm;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipatorExtended;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueCfmWithWarningInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueFailureInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueProgressInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueConfirmedWithWarningInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.SuAueFailureInformation;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * A participator whose participatorName() equals the UpiTriggerSender class name reports for
 * C-AUEs as a group. Its failures are logged as C-AUE failures and point to earlier logs, it is
 * left out of timeout reports, and its events are typed C_AUE. Every other participator, including
 * one with a null name, is handled as a Java AUE.
 */
public class TriggerNotifier extends Thread
    implements SuUpgradeMaster, ActionListener {

  /**
   * Action codes carried as Integer on inQueue and read by run(). START comes from
   * notifyAndWaitOnAllParticipators, the two CONFIRM codes from the triggerConfirmed overloads,
   * and TIMEOUT from actionPerformed when the alarm expires.
   */
  static final int START = 1;
  static final int CONFIRM_FAILURE = 2;
  static final int CONFIRM_SUCCESS = 3;
  static final int TIMEOUT = 4;

  /**
   * Maps each participator, as the Hashtable key compared by equals/hashCode, to its Reply. Built
   * once in the constructor and never extended, so a confirmation from a participator missing from
   * it is logged and dropped.
   */
  private Hashtable participatorTable;
  private String triggerName;
  /**
   * One-shot alarm that calls actionPerformed on expiry. stopTimer sets it to null, so getClock
   * returns null once a verdict has been reached.
   */
  private Alarm clock;

  /**
   * Timeout in seconds as given to the constructor, used only in the timeout log message; the
   * alarm itself is built with the value in milliseconds.
   */
  private int myTimeout = -1;

  /**
   * Has many writers (caller, confirmation callbacks, alarm listener) and one reader, run(), so
   * messages are handled strictly one at a time in arrival order.
   */
  private BlockingQueue inQueue = new BlockingQueue();
  /**
   * Carries the verdict from run() back to notifyAndWaitOnAllParticipators: true only when every
   * Reply is confirmed and no failure or timeout came first.
   */
  private BlockingQueue outQueue = new BlockingQueue();

  /**
   * Passed unchanged to UpgradeParticipatorExtended participators in triggerIndicated; plain
   * participators never receive it.
   */
  int myUP_State = -1;

  public 
  TriggerNotifier(Vector participators, String triggerName, int timeout, int anUP_State) {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
        "TriggerNotifier(Vector participators, String triggerName, int timeout)",
        "participators: " + participators
        + "\n\ttriggerName: " + triggerName
        + "\n\ttimeout: " + timeout
        + "\n\tanUP_State: " + anUP_State );

    // Every participator starts with a fresh Reply whose hasConfirmed is false.
    participatorTable = constructTable(participators);
    this.triggerName = triggerName;

    // The timeout is in seconds: 30 gives a 30000 ms alarm. It starts here rather than on START,
    // so time before notifyAndWaitOnAllParticipators is called also counts. The int product
    // overflows for values above 2147483 seconds.
    clock = new Alarm(timeout*1000, Alarm.ONE_SHOT);
    clock.addActionListener(this);
    clock.start();
    myTimeout = timeout;
    myUP_State = anUP_State;
  }

 /*******************************************************************************/
  public 
  boolean notifyAndWaitOnAllParticipators() {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20, "notifyAndWaitOnAllParticipators()");

    // START only makes run() notify the participators. The verdict arrives later through outQueue,
    // so this call blocks until run() has put a Boolean there.
    inQueue.enqueue(new Integer(START));

    try {
      // Only the first Boolean is read. An interrupt while waiting returns false without stopping
      // the alarm or run().
      return ((Boolean)outQueue.dequeue()).booleanValue();
    } catch (InterruptedException e) {
      return false;
    }
  }

 /*******************************************************************************/
  public synchronized
  void triggerConfirmed(UpgradeParticipator participator, String trigger, boolean success) {
    if (Trace.valid(getClass(), 20))
        Trace.debug(this.getClass(), 20,
            "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
            "\tparticipator: " + participator
            + "\n\ttriggerName: " + trigger
            + "\n\tsuccess: " + success );

    // A confirmation for another trigger name is logged and ignored. No Reply changes and nothing
    // is queued, so the round still waits for the right confirmation or the timeout.
    if (!triggerName.equals(trigger)) {
      Trace.error(getClass(),
          "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
          "Wrong trigger confirmed!? Expected: " + triggerName + " Received: " + trigger);
      return;
    }

    // A participator not in the table is rejected the same way, before any Reply is touched.
    if (!participatorTable.containsKey(participator)) {
      Trace.error(getClass(),
              "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
              "Participator table does not contain upgrade participator with name " +
              participator.participatorName());
      return;
    }

    // Only this overload records success in the Reply; the int-status overloads set hasConfirmed
    // alone. A repeated confirmation from the same participator overwrites the flags and queues
    // another message.
    Reply reply = (Reply)participatorTable.get(participator);
    reply.hasConfirmed = true;
    reply.success = success;

    // C-AUE details are logged elsewhere, so only a Java AUE failure fires an AueFailureInfo. It
    // gets an empty info array because this overload carries no additional info.
    if (!reply.success){
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        Trace.error(getClass(),
                    "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
                    "A C-AUE has failed at execution of trigger '"+trigger+"' (see earlier logs for information of which C-AUE that reported failure).");
      }else {
        Trace.error(getClass(),
                    "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
                    "A Java AUE has failed at execution of trigger '"+trigger+"'." +
                    "\n\tAUE Name: "+participator.participatorName()+
                    "\n\tNo additional info available (did not receive anything from the AUE itself)");
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new AueFailureInfo(this,new String[0],participator.participatorName(),TypeOfAUE.JavaAUE));
      }
      // One failure ends the whole round: run() turns CONFIRM_FAILURE into false at once, whatever
      // the other participators have done.
      inQueue.enqueue(new Integer(CONFIRM_FAILURE));
    }else {
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        Trace.log1(getClass(),
                   "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
                   "All C-AUE's have now confirmed the trigger '"+trigger+"'.");
      }else{
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(), 22,
                      "triggerConfirmed(UpgradeParticipator participator, String triggerName, boolean success)",
                      "A Java AUE has confirmed the trigger '"+trigger+"'." +
                      "\n\tAUE Name: "+participator.participatorName());
      }
      // Success alone doesn't end the round; run() still checks that every Reply is confirmed.
      inQueue.enqueue(new Integer(CONFIRM_SUCCESS));
    }
  }

 /*******************************************************************************/
  public synchronized
  void triggerConfirmed(UpgradeParticipator participator, String trigger, int confirmStatus, String[] additionalInfo) {
    if (Trace.valid(getClass(), 20))
      Trace.debug(this.getClass(),
                  20,
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo )",
                  "\tparticipator: " + participator
                  + "\n\ttriggerName: " + trigger
                  + "\n\tconfirmStatus: " + confirmStatus
                  + "\n\tanAdditionalInfo: " + SuLib.toString(additionalInfo));

    // Same trigger-name and table-membership guards as the boolean overload, with the same silent
    // return.
    if (!triggerName.equals(trigger)) {
      Trace.error(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo )",
                  "Wrong trigger confirmed!? Expected: " + triggerName + " Received: " + trigger);
      return;
    }

    if (!participatorTable.containsKey(participator)) {
      Trace.error(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo )",
                  "Participator table does not contain upgrade participator with name " +
                  participator.participatorName());
      return;
    }

    Reply reply = (Reply)participatorTable.get(participator);
    // Confirmation is recorded for any confirmStatus, but only 0, 1 and 2 queue a message. With
    // another value, this Reply only counts when a later success from someone else makes run()
    // check all Replies; if this was the last pending one, the round ends by timeout.
    reply.hasConfirmed = true;

    // Unlike the boolean overload, a C-AUE failure here also fires an AueFailureInfo, typed C_AUE
    // and carrying the additional info.
    if (confirmStatus == 0){  //CONFIRMED WITH FAILURE
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        //This is a C-AUE
        Trace.error(getClass(),
                    "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                    "A C-AUE has failed at execution of trigger '" + trigger +
                    "' (see earlier logs for information of which C-AUE that reported failure)." +
                    "\n\tAdditional Info: " + SuLib.toString(additionalInfo));
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new AueFailureInfo(this,
                                                                                    additionalInfo,
                                                                                    participator.participatorName(),
                                                                                    TypeOfAUE.C_AUE));
      }else {
        Trace.error(getClass(),
                    "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                    "A Java AUE has failed at execution of trigger '" + trigger + "'." +
                    "\n\tAUE Name: " + participator.participatorName() +
                    "\n\tAdditional Info: " + SuLib.toString(additionalInfo));
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new AueFailureInfo(this,
                                                                                    additionalInfo,
                                                                                    participator.participatorName(),
                                                                                    TypeOfAUE.JavaAUE));
      }
      inQueue.enqueue(new Integer(CONFIRM_FAILURE));
    }else if (confirmStatus == 1){  //CONFIRMED WITH SUCCESS
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        //C-AUE
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(),
                      22,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                      "All C-AUE's have now confirmed the trigger '" + trigger + "'.");
      }else{
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(),
                      22,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                      "A Java AUE has confirmed the trigger '" + trigger + "'." +
                      "\n\tAUE Name: " + participator.participatorName()+
                      "\n\tAdditional Info: " + SuLib.toString(additionalInfo));
      }
      inQueue.enqueue(new Integer(CONFIRM_SUCCESS));
    }else if (confirmStatus == 2) {  //CONFIRMED WITH SUCCESS WITH WARNING
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
       Trace.info(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                  "All C-AUE's have now confirmed (with warning info(s) the trigger '"+trigger+"'.");
      }else{
        Trace.info(getClass(),
                   "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                   "A Java AUE has confirmed with warning information(s),  the trigger '"+trigger+"'." +
                   "\n\tAUE Name: "+participator.participatorName()+
                   "\n\tAdditional Info: "+SuLib.toString(additionalInfo));
      }

      // Queued before the warning event is fired, so the waiting caller may already have its
      // result when listeners see the warning. The event is typed C_AUE for the UpiTriggerSender
      // and JavaAUE otherwise.
      inQueue.enqueue(new Integer(CONFIRM_SUCCESS));
      // The name test is repeated inline because one event is fired for both branches above; a
      // null name yields JavaAUE.
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new AueCfmWithWarningInfo(this,
                                                                                           additionalInfo,
                                                                                           participator.participatorName(),
                                                                                           (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")) ? TypeOfAUE.C_AUE : TypeOfAUE.JavaAUE));
    }
  }

 /*******************************************************************************/
  public synchronized
  void triggerConfirmed(UpgradeParticipator participator, String trigger, int confirmStatus, ActionResultData[] actionResultDatas) {
 
    // Same flow as the String[] overload, but failure and warning events carry the
    // ActionResultData array in SuAueFailureInformation and SuAueConfirmedWithWarningInfo.
    if (Trace.valid(getClass(), 20))
      Trace.debug(this.getClass(),
          20,
          "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultData)",
          "\tparticipator: " + participator
          + "\n\ttriggerName: " + trigger
          + "\n\tconfirmStatus: " + confirmStatus
          + "\n\tanAdditionalInfo: " + SuLib.toString(actionResultDatas));

    if (!triggerName.equals(trigger)) {
      Trace.error(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultData)",
                  "Wrong trigger confirmed!? Expected: " + triggerName + " Received: " + trigger);
      return;
    }

    if (!participatorTable.containsKey(participator)) {
      Trace.error(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultData)",
                  "Participator table does not contain upgrade participator with name " +
                  participator.participatorName());
      return;
    }

    Reply reply = (Reply)participatorTable.get(participator);
    reply.hasConfirmed = true;

    //CONFIRMED WITH FAILURE
    if (confirmStatus == 0){
      // Status 0 is failure here too and ends the round through CONFIRM_FAILURE.
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        //This is a C-AUE
        Trace.error(getClass(),
                    "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultData)",
                    "A C-AUE has failed at execution of trigger '" + trigger +
                    "' (see earlier logs for information of which C-AUE that reported failure)." +
                    "\n\tAdditional Info: " + SuLib.toString(actionResultDatas));
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new SuAueFailureInformation(this,
                                                                                             participator.participatorName(),
                                                                                             TypeOfAUE.C_AUE,
                                                                                             actionResultDatas));
      }else {
        // A Java AUE failure in this overload is traced only at debug level 20, not as an error,
        // but its failure event is still fired.
        if (Trace.valid(getClass(), 20))
          Trace.debug(this.getClass(),
                      20,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultDatas)",
                      "A Java AUE has failed at execution of trigger '" + trigger + "'." +
                      "\n\tAUE Name: " + participator.participatorName() +
                      "\n\tAdditional Info: " + SuLib.toString(actionResultDatas));
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new SuAueFailureInformation(this,
                                                                                             participator.participatorName(),
                                                                                             TypeOfAUE.JavaAUE,
                                                                                             actionResultDatas));
      }
      inQueue.enqueue(new Integer(CONFIRM_FAILURE));
    }else if (confirmStatus == 1){  //CONFIRMED WITH SUCCESS
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
        //C-AUE
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(),
                      22,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultDatas)",
                      "All C-AUE's have now confirmed the trigger '" + trigger + "'.");
      }else{
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(),
                      22,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, ActionResultData[] anActionResultDatas)",
                      "A Java AUE has confirmed the trigger '" + trigger + "'." +
                      "\n\tAUE Name: " + participator.participatorName()+
                      "\n\tAdditional Info: " + SuLib.toString(actionResultDatas));
      }

      // Success is queued without an event; listeners only hear about failures and warnings from
      // this overload.
      inQueue.enqueue(new Integer(CONFIRM_SUCCESS));
    }else if (confirmStatus == 2) {  //CONFIRMED WITH SUCCESS WITH WARNING
      if (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
       Trace.info(getClass(),
                  "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                  "All C-AUE's have now confirmed (with warning info(s) the trigger '"+trigger+"'.");
      }else{
        if (Trace.valid(getClass(), 22))
          Trace.debug(this.getClass(),
                      22,
                      "triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, int confirmStatus, String[] anAdditionalInfo)",
                      "A Java AUE has confirmed with warning information(s),  the trigger '"+trigger+"'." +
                      "\n\tAUE Name: "+participator.participatorName()+
                      "\n\tAdditional Info: "+SuLib.toString(actionResultDatas));
      }

      inQueue.enqueue(new Integer(CONFIRM_SUCCESS));
      // As in the String[] overload, the success is already queued when this warning event goes
      // out. It is typed C_AUE only for the UpiTriggerSender name.
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new SuAueConfirmedWithWarningInfo(this,
                                                                                                 participator.participatorName(),
                                                                                                 (participator.participatorName() != null && participator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")) ? TypeOfAUE.C_AUE : TypeOfAUE.JavaAUE,
                                                                                                 actionResultDatas));
    }

  }

 /*******************************************************************************/
  public synchronized
  void triggerProgress(UpgradeParticipator participator, String trigger, String[] additionalInfo) {
    if (Trace.valid(getClass(), 20))
      Trace.debug(this.getClass(),
                  20,
                  "triggerProgress(UpgradeParticipator aParticipator, String aTriggerName, boolean aSuccess, String[] anAdditionalInfo )",
                  "\tparticipator: " + participator
                  + "\n\ttriggerName: " + trigger
                  + "\n\tanAdditionalInfo: " + SuLib.toString(additionalInfo));

    // Progress passes the same trigger-name and membership guards as a confirmation.
    if (!triggerName.equals(trigger)) {
      Trace.error(getClass(),"triggerProgress(UpgradeParticipator aParticipator, String aTriggerName,String[] anAdditionalInfo )",
                  "Wrong trigger confirmed!? Expected: " + triggerName + " Received: " + trigger);
      return;
    }

    if (!participatorTable.containsKey(participator)) {
      Trace.error(getClass(),"triggerProgress(UpgradeParticipator aParticipator, String aTriggerName, String[] anAdditionalInfo )",
                  "Participator table does not contain upgrade participator with name " +
                  participator.participatorName());
      return;
    }
    // Progress neither marks the Reply nor writes to inQueue, so it doesn't count as a
    // confirmation and doesn't restart the alarm.
    if (Trace.valid(getClass(), 22)){
              Trace.debug(this.getClass(),22,"triggerProgress(UpgradeParticipator aParticipator, String aTriggerName, String[] anAdditionalInfo )",
              "A Java AUE has sent progress information at execution of trigger '" + triggerName + "'." +
                "\n\tAUE Name: " + participator.participatorName()+
                "\n\tProgress information: " + SuLib.toString(additionalInfo));
    }
    // Always typed JavaAUE, even when sent by the UpiTriggerSender participant.
    ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                             new AueProgressInfo(this,
                                                                                 additionalInfo,
                                                                                 participator.participatorName(),
                                                                                 TypeOfAUE.JavaAUE));
  }


 /*******************************************************************************/
  public
  void run() {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20, "run()");

    try {
     // Runs until a verdict is reached. Each ending case stops the alarm before putting its
     // Boolean on outQueue.
     while(true) {
      try {
        // Blocks until a message arrives. A non-Integer entry would fail this cast and end the
        // thread through the outer catch with false.
        int incomingAction = ((Integer)inQueue.dequeue()).intValue();
        if (Trace.valid(getClass(), 22)) Trace.debug(this.getClass(), 22, "run()",
          "Incoming message from queue: " + incomingAction);

        switch (incomingAction) {

        case START:
          if (Trace.valid(getClass(), 22)) Trace.debug(this.getClass(), 22, "run()",
            "Incoming message from queue: START i.e. notify all UCI participators");

          // START doesn't end the loop. run() holds no lock on this object, so a participator can
          // confirm from inside triggerIndicated; those messages are read once notifying is done.
          notifyAllParticipators();
          break;

        case CONFIRM_FAILURE:
          if (Trace.valid(getClass(), 22)) Trace.debug(this.getClass(), 22, "run()",
            "Incoming message from queue: CONFIRM_FAILURE");

          // A failure ends the round immediately; confirmations still queued behind it are never
          // read.
          stopTimer();
          outQueue.enqueue(new Boolean(false));
          return;

        case CONFIRM_SUCCESS:
          if (Trace.valid(getClass(), 22)) Trace.debug(this.getClass(), 22, "run()",
            "Incoming message from queue: CONFIRM_SUCCESS");

          // Queued messages are drained before success is declared, so a failure queued behind
          // this success still wins. With participators A and B and queue [SUCCESS(A),
          // FAILURE(B)], the first pass sees a non-empty queue and waits, then FAILURE gives
          // false. With [SUCCESS(A), SUCCESS(B)], the second pass finds the queue empty and both
          // Replies confirmed, giving true.
          if (inQueue.isEmpty() && allParticipatorsHaveConfirmed()) {
            stopTimer();
            outQueue.enqueue(new Boolean(true));
            return;
          }
          break;

        case TIMEOUT:
          if (Trace.valid(getClass(), 22)) Trace.debug(this.getClass(), 22, "run()",
            "Incoming message from queue: TIMEOUT");

          // A success queued after TIMEOUT is never read, so the verdict is false even if that
          // confirmation had already arrived.
          stopTimer();
          outQueue.enqueue(new Boolean(false));
          return;
        default:
        }
      } catch (InterruptedException e) {
        // An interrupt gives false and stops the alarm, but the loop keeps running. Later messages
        // are still processed and may add more Booleans, and the caller reads only the first.
        Trace.info(this.getClass(), "run ()", "Interrupted exception caught. Still in while loop");
        stopTimer();
        outQueue.enqueue(new Boolean(false));
      }
     }
    } catch (Exception e) {
     // An exception or error ends the thread after putting false on outQueue.
     Trace.error(this.getClass(), "run ()", "RuntimeError", e);
     stopTimer();
     outQueue.enqueue(new Boolean(false));
    } catch (Error e) {
     // Errors are caught as well, so the waiting caller still gets false instead of blocking on
     // outQueue.
     Trace.error(this.getClass(), "run ()", "RuntimeError", e);
     stopTimer();
     outQueue.enqueue(new Boolean(false));
    }
  }

 /*******************************************************************************/
  private void stopTimer() {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20, "stopTimer()");

    // The null check plus clearing clock lets every exit path call this, including a second call
    // after an interrupt.
    if (clock != null) {
      clock.stop();
    }
    clock = null;
  }

 /*******************************************************************************/
  public void actionPerformed(ActionEvent e) {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
      "actionPerformed(ActionEvent e)", "\te: " + e);
    // Only the alarm's "expired" command is handled; any other command is ignored and queues
    // nothing.
    if (e.getActionCommand().equals("expired")) {
      // Returns names, not participators: participators sharing a name are reported once because
      // the result is a HashSet.
      Collection nonConfirmedParticipators = findNonConfirmedParticipator();
      Iterator iter = null;
      for(iter = nonConfirmedParticipators.iterator();iter.hasNext();){
        String anAueName = (String)iter.next();
        // Each unconfirmed Java AUE gets its own timeout failure event; the group-level C-AUE
        // participant gets none.
        if (anAueName != null && !anAueName.equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
          ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                   new AueFailureInfo(this,
                                                                                      new String[] {"Timeout in Java-AUE (i.e. the Java-AUE has not confirmed the trigger within specified time)"},
                                                                                      anAueName,
                                                                                      TypeOfAUE.JavaAUE));
        }
      }

      // myTimeout is logged in seconds, matching what the constructor was given.
      Trace.error(getClass(),
                  "actionPerformed(ActionEvent e)",
                  "Time out while waiting for confirmation(s) from AUE's" +
                  "The upgrade Participators that have not confirmed within pre-defined time are: " + nonConfirmedParticipators + 
                  "\n\tThe timeout value (in seconds): " + myTimeout);

      // TIMEOUT is handled as a confirmation failure
      inQueue.enqueue(new Integer(TIMEOUT));
    }
  }

 /*******************************************************************************/
  private Collection findNonConfirmedParticipator() {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
      "findNonConfirmedParticipator()");

    Enumeration iter = null;
    UpgradeParticipator aParticipator = null;

    // Walks the keys so each Reply is looked up by its participator. Null names are skipped along
    // with the UpiTriggerSender one.
    iter = participatorTable.keys();
    Collection nonConfirmedcollection = new HashSet();

    while (iter.hasMoreElements()) {
      aParticipator = (UpgradeParticipator)iter.nextElement();
      if (!((Reply)participatorTable.get(aParticipator)).hasConfirmed){
        // C-AUEs (reported through UpiTriggerSender) are left out
        if (aParticipator.participatorName() != null && !aParticipator.participatorName().equals("se.elnolia.cello.upgradepackage.upgrade.step.trigger.UpiTriggerSender")){
          nonConfirmedcollection.add(aParticipator.participatorName());
        }
      }
    }
    if (Trace.valid(getClass(), 21)) Trace.debug(this.getClass(), 21,
      "findNonConfirmedParticipator()", "RETURNS - " + nonConfirmedcollection);

    // Empty when only the C-AUE participant is still pending, although
    // allParticipatorsHaveConfirmed would still report false then.
    return nonConfirmedcollection;
  }

 /*******************************************************************************/
  private Hashtable constructTable(Vector participators) {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
      " constructTable(Vector participators)", "\tparticipators: " + participators);

    Enumeration iter = null;
    UpgradeParticipator aParticipator = null;

    Hashtable table = new Hashtable(participators.size());
    iter = participators.elements();
    while (iter.hasMoreElements()) {
      aParticipator = (UpgradeParticipator)iter.nextElement();
      // Keyed by the participator itself, so one listed twice (equal by equals) keeps a single
      // Reply and is notified and counted once. Hashtable rejects null, so a null element throws
      // NullPointerException here.
      table.put(aParticipator, new Reply(aParticipator));
    }
    return table;
  }

 /*******************************************************************************/
  private void notifyAllParticipators() {
    if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20, "notifyAllParticipators()");

    Enumeration iter = null;
    UpgradeParticipator aParticipator = null;

    // Notified in Hashtable key order, not in the order of the constructor's Vector. With no
    // participators the loop does nothing and no confirmation can arrive, so run() ends only by
    // TIMEOUT or an error.
    iter = participatorTable.keys();
    while (iter.hasMoreElements()) {
      aParticipator = (UpgradeParticipator)iter.nextElement();
      try {
        // Extended participators also receive myUP_State.
        if(aParticipator instanceof UpgradeParticipatorExtended) {
	  ((UpgradeParticipatorExtended)aParticipator).triggerIndicated(this, triggerName, myUP_State);
        }
        else if(aParticipator instanceof UpgradeParticipator) {
	  aParticipator.triggerIndicated(this, triggerName);
        }
        else {
          Trace.error(getClass(),"notifyAllParticipators()",
                      "An AUE has added itself as listener to trigger with an unknown type of subclass" +
                      "\n\tparticipator: " + aParticipator);
        }
        ((Reply)participatorTable.get(aParticipator)).isIndicated = true;
      } catch (RuntimeException e) {
        // A participator that throws is logged and skipped, and the rest are still notified. Its
        // Reply stays unconfirmed, so unless it confirms later the round ends by TIMEOUT.
        Trace.error(getClass(),
                    "notifyAllParticipators()",
                    "Upgrade participator throws runtime exception when indicated.",
                    e);
      }
    }
  }

 /*******************************************************************************/
  private boolean allParticipatorsHaveConfirmed() {
   if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
      "allParticipatorsHaveConfirmed()");

    boolean confirmed = true;
    Enumeration iter = null;
    Reply reply = null;

    // Unlike findNonConfirmedParticipator, this counts the UpiTriggerSender participant too, so
    // the C-AUEs must confirm as well. An empty table counts as all confirmed.
    iter = participatorTable.elements();
    while (iter.hasMoreElements()) {
      reply = (Reply)iter.nextElement();
      if (!reply.hasConfirmed) {
        confirmed = false;
        break;
      }
    }

    return confirmed;
  }

/*******************************************************************************/

  public Alarm getClock() {
    // Null once stopTimer has run, that is, after any verdict.
    return clock;
  }

/*******************************************************************************/

  private class Reply {
    /**
     * State for one participator. notifyAllParticipators writes it on run()'s thread and the
     * triggerConfirmed overloads write it under this object's lock; run() decides on hasConfirmed.
     */
    UpgradeParticipator participator;
    boolean isIndicated = false;
    boolean hasConfirmed = false;
    boolean success = false;

    Reply(UpgradeParticipator participator) {
      // getClass() here is Reply's class, so this trace is gated and tagged by the inner class,
      // not by TriggerNotifier.
      if (Trace.valid(getClass(), 20)) Trace.debug(this.getClass(), 20,
        "Reply(UpgradeParticipator participator)::inner class to 'TriggerNotifier'",
        "\tparticipator: " + participator);

      this.participator = participator;
    }

  } // End of inner class

}
