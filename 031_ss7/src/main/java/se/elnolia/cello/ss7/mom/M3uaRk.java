/*
 * Declares the managed-object view of M3uaRk. Its read-only m3uaRemoteAsRef reference and its
 * userLabel of 0 to 128 characters, which can be read and written, are each accessed through a
 * transaction Coordinator and can fail with MoAccessException.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uaRk {
    String TYPE_NAME = "M3uaRk";
    String M3UA_REMOTE_AS_REF = "m3uaRemoteAsRef";
    String M3UA_RK_ID = "M3uaRkId";
    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    ManagedObject getM3uaRemoteAsRef(Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
