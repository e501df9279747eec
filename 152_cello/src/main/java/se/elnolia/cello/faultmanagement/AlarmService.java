/*
 * Brings up alarm handling by publishing the alarm IRP servant through the ORB and naming,
 * creating the alarm and event logs, setting the alarm filter period, and then initializing
 * AlarmManager. Any exception in init or reinit is rethrown as MissingResourceException. reinit
 * only repeats the ORB registration. filterTime is static state read through getFilterTime.
 */
package se.elnolia.cello.faultmanagement;

import CelloAlarmIRPExtension.AlarmIRPExtensionPOATie;

import java.util.MissingResourceException;

import org.omg.CosNaming.NameComponent;

import se.elnolia.cello.pri.LongSystemParameter;
import se.elnolia.cello.pri.PriJavaProxyFactory;
import se.elnolia.cello.pri.SystemParameterNotFoundException;
import se.elnolia.cello.pri.WrongSystemParameterTypeException;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;

public final class AlarmService {

	static final int FILTER_ALARMS_TIMER_DEFAULT = 120;

	static final long FILTER_ALARMS_TIMER_SP_KEY = 50L;

	/**
	 * Filter period in seconds; it stays at the default unless a valid system parameter overrides
	 * it.
	 */
	static int filterTime = FILTER_ALARMS_TIMER_DEFAULT;

	/**
	 * Initializes AlarmService.
	 * 
	 */
	public static void init() {
		try {
			initAlarmService();
			Alarm.createAlarmLog();
			Event.createEventLog();
			initAlarmFilterPeriod();
			AlarmManager.initialize();
		} catch (Exception e) {
			throw new MissingResourceException(e.toString(), "AlarmService", "");
		}
	}

	/**
	 * Reinits AlarmService.
	 */
	public static void reinit() {
		try {
			initAlarmService();
		} catch (Exception e) {
			throw new MissingResourceException(e.toString(), "AlarmService", "");
		}
	}

	private static void initAlarmFilterPeriod() throws Exception {
		try {
			LongSystemParameter fatSp = PriJavaProxyFactory
					.createPriJavaProxy().getLongSystemParameter(
							FILTER_ALARMS_TIMER_SP_KEY);
			// An invalid parameter keeps the current value, as do the not-found and wrong-type
			// cases below.
			if (fatSp.isValid()) {
				// The long parameter value is narrowed to int.
				filterTime = (int) fatSp.getValue();
				MessageLog.info(AlarmService.class,
						"Using system parameter " + FILTER_ALARMS_TIMER_SP_KEY
								+ ", FilterAlarmTimer = " + filterTime + "s");
			}
		} catch (SystemParameterNotFoundException e) {
			MessageLog.info(AlarmService.class,
					"Parameter " + FILTER_ALARMS_TIMER_SP_KEY
							+ " not found, using default value");
		} catch (WrongSystemParameterTypeException e) {
			MessageLog.info(AlarmService.class,
					"Parameter " + FILTER_ALARMS_TIMER_SP_KEY
							+ " has wrong type, using default value");
		}
		// Zero turns filtering off; any other value starts a one-shot timer, so the default of 120
		// gives 120000 ms before FilterTimer is notified.
		if (filterTime == 0) {
			Alarm.filterPeriod = false;
		} else {
			se.elnolia.cello.support.thread.Alarm timer = new se.elnolia.cello.support.thread.Alarm(
					1000 * filterTime,
					se.elnolia.cello.support.thread.Alarm.ONE_SHOT);
			FilterTimer ftListener = new FilterTimer();
			timer.addActionListener(ftListener);
			timer.start();
		}
	}

	private static void initAlarmService() throws Exception {
		AlarmIRPExtensionPOATie alarmIRPTie = new AlarmIRPExtensionPOATie(
				AlarmIRP_1Impl.instance());
		// The tie is connected to the ORB before a reference is taken from it and bound under the
		// single-component name.
		CelloOrb.instance().connect("ALARM_IRP_VERSION_1_1", alarmIRPTie);
		NameComponent nc = new NameComponent("ALARM_IRP_VERSION_1_1", "");
		NameComponent path[] = { nc };
		org.omg.CORBA.Object obj2 = CelloOrb.instance().servant_to_reference(
				alarmIRPTie);
		CelloOrb.instance().rebind(path, obj2);
	}

	private AlarmService() {
	}

	public static int getFilterTime() {
		return filterTime;
	}

}
