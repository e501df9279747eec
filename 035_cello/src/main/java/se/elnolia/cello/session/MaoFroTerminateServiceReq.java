/*
 * Builds the signal that asks a FRO to end a service for one client. On send it writes three U32
 * values, in order: signal revision, client id and FRO type. Each value is traced after it is
 * written. An IOException is logged, and the flush is then skipped.
 */
package se.elnolia.cello.session;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class MaoFroTerminateServiceReq extends UnlinkedSignal {

    private int signalRevision;

    private int froType;

    private int clientId;

    // Signal number.
    private static final int SIGNO = SessionSigNo.MAOFRO_TERMINATE_SERVICE_REQ;

    /**
     * The constructor's parameter order matches the wire order, though the fields are declared in
     * a different order.
     */
    public MaoFroTerminateServiceReq(int signalRevision, int clientId, int froType) {
        super(SIGNO);
        this.signalRevision = signalRevision;
        this.clientId = clientId;
        this.froType = froType;
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream outputStream = getSignalOutputStream();

        try {
            // The write order here defines the wire layout that the FRO reads.
            outputStream.writeU32(signalRevision);
            MessageLog.trace(4, this.getClass(),
                    "Writing signalRevision: " + signalRevision);
            outputStream.writeU32(clientId);
            MessageLog.trace(4, this.getClass(),
                    "Writing clientId: " + clientId);
            outputStream.writeU32(froType);
            MessageLog.trace(4, this.getClass(),
                    "Writing froType: " + froType);
            outputStream.flush();
        } catch (IOException ioex) {
            MessageLog.traceError(this.getClass(), "Not able to write signal to stream", ioex);
        }
    }
}
