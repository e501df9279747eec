/*
 * Singleton that ceases the automatic CV creation failed alarm on the first ConfigurationVersion
 * MO in the MO repository, if that alarm is active.
 */
package se.elnolia.cello.configurationversion.main;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The "Automatic CV creation failed" alarm of the ConfigurationVersion MO. A CV created
 * successfully ceases it.
 */
public class ConfigurationVersionAlarm {

  private static ConfigurationVersionAlarm myInstance = null;

  public static synchronized ConfigurationVersionAlarm instance() {
    if (myInstance == null) {
      myInstance = new ConfigurationVersionAlarm();
    }
    return myInstance;
  }

  /** Ceases the alarm if it is active. */
  public void ceaseAlarm() {
    MoIterator theIter = MoRepository.instance().lookupType("ConfigurationVersion");
    // With no ConfigurationVersion MO there is nothing to cease, and the call returns quietly.
    if (theIter == null || !theIter.hasMoreElements()) {
      return;
    }
    ManagedObject theCV_Mo = theIter.nextMo();
    int theAlarm = GeneratedAlarmDefinitions.ALARM_AUTOMATIC_CV_CREATION_FAILED_225;
    // Ceasing only when getActiveAlarm finds the alarm keeps repeated calls from ceasing or
    // tracing again.
    if (AlarmManager.getReporter().getActiveAlarm(theAlarm, theCV_Mo) != null) {
      AlarmManager.getReporter().ceaseAlarm(theAlarm, theCV_Mo);
      Trace.log1(getClass(), "ceaseAlarm()", "The alarm Automatic CV creation failed is ceased.");
    }
  }
}
