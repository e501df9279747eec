/*
 * Receives fault-management notifications from the FM service and passes them on to the alarm list
 * controller. New alarms are added, changed alarms are removed and added again through
 * updateAlarm, and cleared alarms are removed. A rebuilt list or a lost subscription makes the
 * controller reload every current alarm. Acknowledgement changes are only logged; disconnections
 * and events are dropped. The one subscription is kept in fmSubscription, and stopListening
 * expects startListening to have run, since it cancels that stored subscription.
 */
package se.elnolia.cello.em.fm.alarmlist.controller.impl;

import java.util.logging.Logger;

import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.fm.Alarm;
import se.elnolia.cello.neal.fm.Event;
import se.elnolia.cello.neal.fm.FmNotificationConsumer;
import se.elnolia.cello.neal.fm.FmService;
import se.elnolia.cello.neal.fm.FmSubscription;

/**
 * Listener for alarm notifications received from Neal
 * FM service.
 */
public class AlarmListener implements FmNotificationConsumer {

	private static final Logger LOGGER = FmLogger.logger();
	private AlarmListController alarmListController;
	private FmSubscription fmSubscription;
	private FmService fmService;

	AlarmListener(AlarmListController alarmListController, FmService fmService) {
		this.alarmListController = alarmListController;
		this.fmService = fmService;
	}

	public void startListening() {
		LOGGER.info("Start listening for alarm notifications.");
		createSubscription();
	}

	public void stopListening() {
		LOGGER.info("Stop listening for alarm notifications.");
		// Clearing the reference after cancelling lets a later startListening store a fresh
		// subscription.
		fmSubscription.cancel(); 
		fmSubscription = null;
	}

	public void alarmListRebuilt(Node node) {
		LOGGER.info("Rebuild the alarm list.");
		alarmListController.rebuildAlarmList();
	}

	public void notifyAckStateChanged(Alarm alarm) {
		LOGGER.info("Alarm (" + alarm.getAlarmId()
				+ ") has been acknowledged or unacknowledged.");
	}

	public void notifyChangedAlarm(Alarm alarm) {
		LOGGER.info("Alarm (" + alarm.getAlarmId() + ") has changed.");
		alarmListController.updateAlarm(alarm);
	}

	public void notifyClearedAlarm(Alarm alarm) {
		LOGGER.info("Alarm (" + alarm.getAlarmId() + ") has been cleared.");
		alarmListController.removeAlarm(alarm);
	}

	public void notifyDisconnected() {
		// Disconnections are ignored
	}

	public void notifyEvent(Event event) {
		// Events are ignored
	}

	public void notifyNewAlarm(Alarm alarm) {
		LOGGER.info("New alarm (" + alarm.getAlarmId() + ").");
		alarmListController.addAlarm(alarm);
	}

	/**
	 * Reloads the whole list first, then subscribes again and replaces the stored subscription.
	 */
	public void notifySubscriptionLost() {
		LOGGER.info("Alarm notification subscription has been lost.");
		alarmListController.rebuildAlarmList();
		createSubscription();
	}
	
	private void createSubscription() {
		fmSubscription = fmService.subscribe(this);
	}
}
