package se.elnolia.cello.faultmanagement;

import java.util.GregorianCalendar;
import java.util.Hashtable;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Controller to handle toggling of alarms. A alarm is concidered to be toggling if 
 * it is switching between created and cleared state too often.
 */
class TogglingController {

	/**
	 * Trace group used by every MessageLog.trace call in this class.
	 */
	static final int TRACE_GROUP = 3;

	/**
	 * Maximum number simultaneous toggling alarms.
	 */
	private static final int MAX_NUMBER_OF_TOGGLING_THREADS = 5;
	/**
	 * Default busyTime value.
	 */
	private static final int DEFAULT_BUSY_TIME = 60000;

	/**
	 * Default quietTime value.
	 */
	private static final int DEFAULT_QUIET_TIME = 180000;

	/**
	 * Created eagerly with the class. All synchronized methods lock this one instance, so every
	 * caller shares one state.
	 */
	private static TogglingController instance = new TogglingController();

	/**
	 * Stores TogglingInfo objects for alarms that have been checked by the controller. 
	 * Key = String consisting of a concatenation of the MOI and the specific problem.
	 * Values = TogglingInfo.
	 */
	private Hashtable togglingCheckedAlarms = new Hashtable();

	/**
	 * Stores quiet time timers for alarms that are considered to be toggling. 
	 * Key = String consisting of a concatenation of the MOI and the specific problem.
	 * Values = se.elnolia.cello.support.thread.Alarm timers.
	 */
	private Hashtable activeTogglingAlarms = new Hashtable(MAX_NUMBER_OF_TOGGLING_THREADS);

	/**
	 * Both times are milliseconds: the defaults are 60000 (1 minute) busy and 180000 (3 minutes)
	 * quiet.
	 */
	private int busyTime = DEFAULT_BUSY_TIME;

	private int quietTime = DEFAULT_QUIET_TIME;

	/**
	 * Private constructor.
	 */
	private TogglingController() {
	}

	/**
	 * Returns the single instance of TogglingController.
	 * 
	 * @return the single instance of TogglingController.
	 */
	static TogglingController getInstance() {
		return instance;
	}

	/**
	 * Returns the busy time. This parameter is used to indicate if an alarm is
	 * concidered to be toggling. This is done by checking if two alarms have
	 * occurred during the busy time.
	 * 
	 * @return the busy time in milliseconds.
	 */
	synchronized int getBusyTime() {
		return busyTime;
	}

	/**
	 * Sets the busy time. This parameter is used to indicate if an alarm is
	 * concidered to be toggling. This is done by checking if two alarms have
	 * occurred during the busy time.
	 * 
	 * @param busyTime
	 *            - the busy time in milliseconds.
	 */
	synchronized void setBusyTime(int busyTime) {
		this.busyTime = busyTime;
	}

	/**
	 * Returns a Hashtable containing the quiet time timers for alarms that are
	 * considered to be toggling. 
	 * Key = String consisting of a concatenation of the MOI and the specific problem.
	 * Values = se.elnolia.cello.support.thread.Alarm timers.
	 * 
	 * @return a Hashtable containing the timers.
	 */
	synchronized Hashtable getActiveTogglingAlarms() {
		// Returns the live table, not a copy. Changes made through it affect the controller and
		// are not covered by its lock.
		return activeTogglingAlarms;
	}

	/**
	 * Returns the quiet time. This parameter is used to indicate if a
	 * previously concidered toggling alarm is no longer toggling. This is done
	 * by checking if a sufficient time has passed since alarm created or
	 * cleared. After that time the fault condition generating the alarm is
	 * concidered to be solved.
	 * 
	 * @return the quietTime in milliseconds.
	 */
	synchronized int getQuietTime() {
		return quietTime;
	}

	/**
	 * Sets the quiet time. This parameter is used to indicate if a
	 * previously concidered toggling alarm is no longer toggling. This is done
	 * by checking if a sufficient time has passed since alarm created or
	 * cleared. After that time the fault condition generating the alarm is
	 * concidered to be solved.
	 * 
	 * @param quietTime
	 *            the quietTime in milliseconds.
	 */
	synchronized void setQuietTime(int quietTime) {
		this.quietTime = quietTime;
	}

	/**
	 * Returns a Hashtable containing TogglingInfo objects for alarms that have
	 * been checked by the controller. 
	 * Key = String consisting of a concatenation of the MOI and the specific problem.
	 * Values = TogglingInfo.
	 * 
	 * @return a Hashtable containing TogglingInfo objects.
	 */
	synchronized Hashtable getTogglingCheckedAlarms() {
		// Returns the live table, not a copy, like getActiveTogglingAlarms.
		return togglingCheckedAlarms;
	}

	/**
	 * Determines if a severity change of an alarm should be suppressed or
	 * not, depending on if the corresponding alarm is considered to be
	 * toggling.
	 * 
	 * @param alarm
	 *            - the corresponding alarm which severity is about to change.
	 * @return true if the corresponding alarm is considered to be toggling,
	 *         false if not.
	 */
	synchronized boolean isAlarmSuppressedAtChange(Alarm alarm) {
		String togglingId = getTogglingIdForAlarm(alarm);
		if (togglingId == null) {
			return false;
		}
		TogglingInfo togglingInfo = (TogglingInfo) togglingCheckedAlarms
				.get(togglingId);
		// Read-only check: no counters, timestamps or timers change here.
		if (togglingInfo == null || !togglingInfo.isToggling()) {
			return false;
		}
		MessageLog.trace(TRACE_GROUP, getClass(),
				"Suppression at change for alarm = " + alarm.getAlarmId()
						+ ", toggling alarm = "
						+ togglingInfo.getTogglingAlarmId());
		return true;
	}

	/**
	 * Determines if an alarm about to be created should be suppressed or not,
	 * depending on if the alarm is known by the TogglingController and if it
	 * fulfills the criterias for toggling.
	 * 
	 * @param alarm
	 *            - the alarm which is about to be created.
	 * @return true if the alarm is considered to be toggling and should be
	 *         suppressed, false if not.
	 */
	synchronized boolean isAlarmSuppressedAtCreate(Alarm alarm) {
		GregorianCalendar now = new GregorianCalendar();
		String togglingId = getTogglingIdForAlarm(alarm);
		if (togglingId == null) {
			return false;
		}
		TogglingInfo togglingInfo = (TogglingInfo) togglingCheckedAlarms
				.get(togglingId);
		long currTime = now.getTime().getTime();
		String currAlarmId = alarm.getAlarmId();
		// The first alarm with this id starts a record, with its time as timestamp1.
		if (togglingInfo == null) {
			togglingInfo = new TogglingInfo(currTime);
			togglingInfo.setAlarmId1(currAlarmId);
			togglingCheckedAlarms.put(togglingId, togglingInfo);
		} else {
			long timestamp1 = togglingInfo.getTimestamp1();
			long timestamp2 = togglingInfo.getTimestamp2();
			int numberOfAlarms = togglingInfo.getNumberOfAlarms();
			String alarmId1 = togglingInfo.getAlarmId1();
			String alarmId2 = togglingInfo.getAlarmId2();

			// Three or more alarms means toggling has already started. The alarm is suppressed,
			// its time becomes the latest activity, and the quiet timer for this id is started
			// again.
			if (numberOfAlarms >= 3) {
				MessageLog
						.trace(
								TRACE_GROUP,
								getClass(),
								"Suppression at create for alarm = "
										+ currAlarmId
										+ ", toggling alarm = "
										+ togglingInfo
												.getTogglingAlarmId());
				togglingInfo.setTimestamp1(currTime);
				togglingInfo.setLatestAlarm(alarm);
				togglingInfo.setAlarmCleared(false);
				se.elnolia.cello.support.thread.Alarm timer = (se.elnolia.cello.support.thread.Alarm) activeTogglingAlarms
						.get(togglingId);
				if (timer != null) {
					timer.start();
				}

			} else if (numberOfAlarms < 2) {
				// One alarm so far. A second alarm within busyTime of the first is counted;
				// otherwise the new alarm replaces the first.
				if (currTime - timestamp1 > busyTime) {
					togglingInfo.setTimestamp1(currTime);
					togglingInfo.setAlarmId1(currAlarmId);
				} else {
					togglingInfo.setTimestamp2(currTime);
					togglingInfo.setAlarmId2(currAlarmId);
					togglingInfo.incrementNumberOfAlarms();
				}
			} else {
				// Two alarms so far; one arriving too long after the second restarts counting at
				// 1. With busyTime 60000 and alarms at 0 and 20000, a third at 50000 is within
				// 60000 of both and starts toggling. A third at 70000 is within 60000 of the
				// second only, so the window slides to 20000 and 70000.
				if (currTime - timestamp2 > busyTime) {
					togglingInfo.setTimestamp1(currTime);
					togglingInfo.setTimestamp2(0);
					togglingInfo.setAlarmId1(currAlarmId);
					togglingInfo.setNumberOfAlarms(1);

				} else if (currTime - timestamp1 <= busyTime) {
					// At most MAX_NUMBER_OF_TOGGLING_THREADS ids toggle at once. When the table is
					// full, the window slides instead and the count stays at 2.
					if (activeTogglingAlarms.size() < MAX_NUMBER_OF_TOGGLING_THREADS) {
						// Start Toggling
						String addedText = alarm.getAdditionalText();
						String appendText = "The alarm is currently toggling.";
						alarm.setAdditionalTextByTogglingController(addedText
								+ " " + appendText);
						MessageLog.trace(TRACE_GROUP, getClass(),
								"Toggling started for alarm = " + currAlarmId
										+ ", first initiating alarm = "
										+ alarmId1 + ", second = " + alarmId2);

						// The count goes from 2 to 3, so later creates take the suppression
						// branch.
						togglingInfo.incrementNumberOfAlarms();
						togglingInfo.setToggling(true);
						togglingInfo.setTimestamp1(currTime);
						togglingInfo.setAdditionalText(addedText);
						togglingInfo.setLatestAlarm(alarm);
						togglingInfo.setTogglingAlarmId(currAlarmId);
						togglingInfo.setAlarmCleared(false);

						int qTime = getQuietTime();
						// One one-shot timer per id, put in the table before it starts so the
						// capacity check counts it. It is set to quietTime ms, 180000 by default.
						se.elnolia.cello.support.thread.Alarm TogglingTimer = new se.elnolia.cello.support.thread.Alarm(qTime,
								se.elnolia.cello.support.thread.Alarm.ONE_SHOT);
						activeTogglingAlarms.put(togglingId,
								TogglingTimer);

						TogglingTimer
								.addActionListener(new TogglingTimer(alarm));
						TogglingTimer.start();

					} else {
						MessageLog
								.trace(
										TRACE_GROUP,
										getClass(),
										"Toggling timers list is full for alarm = "
												+ currAlarmId);
						togglingInfo.setTimestamp1(timestamp2);
						togglingInfo.setTimestamp2(currTime);
						togglingInfo.setAlarmId1(alarmId2);
						togglingInfo.setAlarmId2(currAlarmId);
						togglingInfo.setNumberOfAlarms(2);
					}
					// The alarm that starts the toggling is not suppressed
					return false;

				} else {
					// Within busyTime of the second alarm but not the first: the oldest alarm is
					// dropped and two are kept.
					togglingInfo.setTimestamp1(timestamp2);
					togglingInfo.setTimestamp2(currTime);
					togglingInfo.setAlarmId1(alarmId2);
					togglingInfo.setAlarmId2(currAlarmId);
				}
			}
		}
		return togglingInfo.isToggling();
	}

	/**
	 * Determines if an alarm about to be cleared should be suppressed or not,
	 * depending on if the corresponding alarm is considered to be toggling.
	 * 
	 * @param alarm
	 *            - the corresponding alarm which is about to be deleted.
	 * @return true if the corresponding alarm is considered to be toggling,
	 *         false if not.
	 */
	synchronized boolean isAlarmSuppressedAtClear(Alarm alarm) {
		GregorianCalendar now = new GregorianCalendar();
		String togglingId = getTogglingIdForAlarm(alarm);
		if (togglingId == null) {
			return false;
		}
		TogglingInfo togglingInfo = (TogglingInfo) togglingCheckedAlarms
				.get(togglingId);
		long currTime = now.getTime().getTime();
		// While toggling, clears are suppressed and recorded as the latest activity with the
		// cleared flag set. The quiet timer is not started here.
		if (togglingInfo == null || !togglingInfo.isToggling()) {
			return false;
		}
		MessageLog.trace(TRACE_GROUP, getClass(),
				"Suppression at clear for alarm = " + alarm.getAlarmId()
						+ ", toggling alarm = "
						+ togglingInfo.getTogglingAlarmId());
		togglingInfo.setTimestamp1(currTime);
		togglingInfo.setAlarmCleared(true);
		return true;
	}

	/**
	 * Builds the "togglingId" of an alarm. The togglingId consists of a
	 * concatenation of the MOI and the specific problem.
	 * 
	 * @return the togglingId of the alarm.
	 */
	synchronized String getTogglingIdForAlarm(Alarm alarm) {
		// Plain concatenation of MOI and specific problem, so a null part appears as "null".
		return alarm.getManagedObjectInstance() + alarm.getSpecificProblem();
	}
}
