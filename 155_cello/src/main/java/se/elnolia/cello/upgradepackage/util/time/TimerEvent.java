/*
 * Event passed to each Timer listener; its source is the Timer whose run loop ended, whether
 * expired or stopped.
 */
package se.elnolia.cello.upgradepackage.util.time;

import java.util.EventObject;

public class TimerEvent extends EventObject {

	public TimerEvent(Object anObject)
	{
		super(anObject);
	}

}
