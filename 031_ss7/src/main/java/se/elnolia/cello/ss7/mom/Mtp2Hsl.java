/*
 * Declares the managed-object view of Mtp2Hsl, whose only accessors read and write userLabel, a
 * string of 0 to 128 characters, through a transaction Coordinator.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2Hsl {
    String TYPE_NAME = "Mtp2Hsl";
    String MTP2_HSL_ID = "Mtp2HslId";
    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
