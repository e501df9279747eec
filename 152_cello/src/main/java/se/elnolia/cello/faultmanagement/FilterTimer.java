package se.elnolia.cello.faultmanagement;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;

/**
 * Ends the filter period that AlarmService starts at init. Alarm notifications held back during
 * the period are replaced by one alarm list rebuilt notification, so subscribers read the
 * alarm list again.
 */
class FilterTimer implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        Alarm.filterPeriod = false;
        MessageLog.info(getClass(), "Alarm filter period ended");
        AlarmIRP_1Impl.instance().notifyAlarm(Alarm.createAlarmListRebuilt());
    }
}
