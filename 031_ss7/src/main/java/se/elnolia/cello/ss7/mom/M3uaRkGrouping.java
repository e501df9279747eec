/*
 * Declares the managed-object view of M3uaRkGrouping with four writable attributes, dpc, opc,
 * serviceInd and userLabel. Each has a getter and setter that take a transaction Coordinator, and
 * the constants give their bounds.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uaRkGrouping {
    String TYPE_NAME = "M3uaRkGrouping";
    String DPC = "dpc";
    /**
     * dpc starts at 1 while opc starts at 0, so zero fits the opc range but not the dpc range;
     * both end at 16777215, the largest 24-bit value.
     */
    public int DPC_MIN = 1;
    public int DPC_MAX = 16777215;

    String OPC = "opc";
    public int OPC_MIN = 0;
    public int OPC_MAX = 16777215;

    String SERVICE_IND = "serviceInd";
    public int SERVICE_IND_MIN = 0;
    /**
     * Paired by suffix, these bounds give two ranges, 0 to 0 and 3 to 15: 0 and 3 through 15 fall
     * inside, while 1 and 2 fall in neither.
     */
    public int SERVICE_IND_MIN_2 = 3;
    public int SERVICE_IND_MAX = 0;
    public int SERVICE_IND_MAX_2 = 15;

    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    String M3UA_RK_GROUPING_ID = "M3uaRkGroupingId";

    int getDpc(Coordinator coordinator) throws MoAccessException;

    void setDpc(int value, Coordinator coordinator) throws MoAccessException;

    int getOpc(Coordinator coordinator) throws MoAccessException;

    void setOpc(int value, Coordinator coordinator) throws MoAccessException;

    int getServiceInd(Coordinator coordinator) throws MoAccessException;

    void setServiceInd(int value, Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
