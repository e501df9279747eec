/*
 * Answer signal with a U32 result followed by the topology version string, in that order on both
 * sides. Only the result has a getter.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_GET_TOPOLOGY_VERSION_REQ.
 */
public class OsaMeGetTopologyVersionRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_TOPOLOGY_VERSION_RSP;

    private int result;
    /**
     * Null after the no-arg constructor until initReceive reads it. It follows the result word on
     * the wire, so both sides must keep the result first.
     */
    private String topologyVersion;

    public OsaMeGetTopologyVersionRsp() {
        super(SIGNO);
    }

    public OsaMeGetTopologyVersionRsp(final int result, final String topologyVersion) {
        super(SIGNO);
        this.result = result;
        this.topologyVersion = topologyVersion;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            // The (int) cast means a result from 2^31 up arrives negative. If this read fails,
            // topologyVersion is not read either.
            result = (int) sis.readU32();
            topologyVersion = sis.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(result);
            sos.writeString(topologyVersion);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
