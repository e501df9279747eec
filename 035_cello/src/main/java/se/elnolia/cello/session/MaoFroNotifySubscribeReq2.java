package se.elnolia.cello.session;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Subscribes the sender to the FRO's indications for the client. The payload is three U32 values
 * in this order: signalRevision, clientId, froType.
 */
public class MaoFroNotifySubscribeReq2 extends UnlinkedSignal {

    private int signalRevision;

    private int clientId;

    private int froType;

    public MaoFroNotifySubscribeReq2(int signalRevision, int clientId, int froType) {
        super(SessionSigNo.MAOFRO_NOTIFY_SUBSCRIBE_REQ2);
        this.signalRevision = signalRevision;
        this.clientId = clientId;
        this.froType = froType;
    }

    public void initReceive() {
    }

    /**
     * A write failure is only logged.
     */
    public void initSend() {
        SignalOutputStream outputStream = getSignalOutputStream();
        try {
            outputStream.writeU32(signalRevision);
            outputStream.writeU32(clientId);
            outputStream.writeU32(froType);
            outputStream.flush();
        } catch (IOException ioex) {
            MessageLog.traceError(this.getClass(), "Not able to write signal to stream", ioex);
        }
    }
}
