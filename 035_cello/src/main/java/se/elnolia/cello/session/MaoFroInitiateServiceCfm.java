package se.elnolia.cello.session;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The FRO's answer to {@link MaoFroInitiateServiceReq}. The payload is U32 signalRevision, U32
 * result (1 confirmed, 2 suspended, 3 rejected), then the attributes: 14 holds the chosen protocol
 * version and 16 the client id.
 */
public class MaoFroInitiateServiceCfm extends UnlinkedSignal {

    private int signalRevision;

    private int result;

    private MaoFroAttributeStruct[] attributes = new MaoFroAttributeStruct[0];

    public MaoFroInitiateServiceCfm() {
        super(SessionSigNo.MAOFRO_INITIATE_SERVICE_CFM);
    }

    /**
     * A read failure is only logged and leaves revision and result 0.
     */
    public void initReceive() {
        SignalInputStream inputStream = getSignalInputStream();
        try {
            signalRevision = (int) inputStream.readU32();
            result = (int) inputStream.readU32();
            attributes = MaoFroAttributeHelper.read(inputStream);
        } catch (IOException ioex) {
            MessageLog.traceError(this.getClass(), "Not able to read signal from stream", ioex);
        }
    }

    public int getSignalRevision() {
        return signalRevision;
    }

    public int getResult() {
        return result;
    }

    public MaoFroAttributeStruct[] getAttributes() {
        return attributes;
    }
}
