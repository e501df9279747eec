package se.elnolia.cello.session;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Starts a service session with an FRO and offers the supported protocol versions. The payload is
 * U32 signalRevision, U32 froType, U32 serviceRevision, then the attributes.
 */
public class MaoFroInitiateServiceReq extends UnlinkedSignal {

    private int signalRevision;

    private int froType;

    private int serviceRevision;

    private MaoFroAttributeStruct[] attributes;

    public MaoFroInitiateServiceReq(int signalRevision, int froType, int serviceRevision,
            MaoFroAttributeStruct[] attributes) {
        super(SessionSigNo.MAOFRO_INITIATE_SERVICE_REQ);
        this.signalRevision = signalRevision;
        this.froType = froType;
        this.serviceRevision = serviceRevision;
        this.attributes = attributes;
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
            outputStream.writeU32(froType);
            outputStream.writeU32(serviceRevision);
            MaoFroAttributeHelper.write(outputStream, attributes);
            outputStream.flush();
        } catch (IOException ioex) {
            MessageLog.traceError(this.getClass(), "Not able to write signal to stream", ioex);
        }
    }
}
