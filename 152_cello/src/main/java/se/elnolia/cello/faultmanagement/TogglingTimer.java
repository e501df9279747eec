package se.elnolia.cello.faultmanagement;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;

/**
 * Quiet time timer of one toggling alarm. When it expires the alarm is no longer toggling.
 */
class TogglingTimer implements ActionListener {

    private final Alarm alarm;

    TogglingTimer(Alarm alarm) {
        this.alarm = alarm;
    }

    public void actionPerformed(ActionEvent event) {
        AlarmManager.getReporter().togglingEnded(alarm);
    }
}
