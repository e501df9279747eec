/*
 * Callback Timer invokes in add order, once per run, when its countdown finishes or is stopped.
 */
package se.elnolia.cello.upgradepackage.util.time;

import java.util.EventListener;

public interface TimerListener extends EventListener {

	public void timerAction (TimerEvent aTimerEvent);
	
}
