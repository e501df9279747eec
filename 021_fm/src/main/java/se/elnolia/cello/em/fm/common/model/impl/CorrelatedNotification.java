package se.elnolia.cello.em.fm.common.model.impl;

/**
 * A notification that an alarm log record is correlated to: its MO instance and notification id.
 */
public class CorrelatedNotification {

    private String moi;
    private String notificationId;

    public void setMoi(final String moi) {
        this.moi = moi;
    }

    public void setNotificationId(final String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String toString() {
        return moi + ":" + notificationId;
    }
}
