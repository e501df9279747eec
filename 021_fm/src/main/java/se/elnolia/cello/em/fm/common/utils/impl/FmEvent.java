package se.elnolia.cello.em.fm.common.utils.impl;

import java.util.EventObject;

import se.elnolia.security.launcher.emnotification.EmEventInterface;

/**
 * A notification that an FM tool sends to the other tools through the launcher, e.g.
 * se.elnolia.cello.em.fm.alarmlist.ALARM_SELECTED with the selected alarm's parts.
 */
public class FmEvent extends EventObject implements EmEventInterface {

    private static final long serialVersionUID = 1L;

    private final String type;

    private final Object userData;

    private final long timestamp = System.currentTimeMillis();

    public FmEvent(String type, Object userData, Object source) {
        super(source);
        this.type = type;
        this.userData = userData;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Object getUserData() {
        return userData;
    }
}
