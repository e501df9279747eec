/*
 * Receive-only signal. initReceive decodes the payload into the fields, and the getters return
 * them. Fields stay at zero until initReceive has run, so getters called earlier return zeros. The
 * signal number is fixed in the constructor and returned unchanged by getSignalNumber.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
* SccMtp3bMgmt_SR_GetFroRsp.java
*/
public class SccMtp3bMgmt_SR_GetFroRsp extends UnlinkedSignal {

    private static final int SIGNO = 0x8062A;

    private int result;
    private long mtp3bFroId;
    private int routeType;
    private int priority;
    private int operationalState;
    private long usageState;
    private long availabilityStatus;
    private long routeBlockingState;

    public SccMtp3bMgmt_SR_GetFroRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public long getMtp3bFroId() {
        return mtp3bFroId;
    }

    public int getPriority() {
        return priority;
    }

    public int getRouteType() {
        return routeType;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public long getUsageState() {
        return usageState;
    }

    public long getAvailabilityStatus() {
        return availabilityStatus;
    }

    public long getRouteBlockingState() {
        return routeBlockingState;
    }

    /**
     * Order and widths must match the sender: U16, U32, two U8, U16, then three U32, which is 22
     * bytes (2+4+1+1+2+12). An IOException is only traced, not rethrown. Fields read before the
     * failure keep their new values, and the rest keep their earlier ones.
     */
    public void initReceive() {
        SignalInputStream inStream = getSignalInputStream();

        try {
            result = inStream.readU16();
            mtp3bFroId = inStream.readU32();
            routeType = (int) inStream.readU8();
            priority = (int) inStream.readU8();
            operationalState = inStream.readU16();
            usageState = inStream.readU32();
            availabilityStatus = inStream.readU32();
            routeBlockingState = inStream.readU32();
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Get Read response failed", e);
        }
    }

    public void initSend() {
    }

}
