package se.elnolia.cello.su.convert.step;

import java.util.EventObject;

/**
 * A trigger indicated to the SU trigger handler, queued for its thread.
 */
public class TriggerEvent extends EventObject {

    private final String myTriggerName;

    public TriggerEvent(Object aSource, String aTriggerName) {
        super(aSource);
        myTriggerName = aTriggerName;
    }

    public String getTriggerName() {
        return myTriggerName;
    }

    public String toString() {
        return "TriggerEvent: " + myTriggerName;
    }
}
