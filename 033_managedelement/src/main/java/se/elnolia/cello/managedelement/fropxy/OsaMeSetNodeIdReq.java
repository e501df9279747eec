/*
 * Request signal with a U32 id and five identity strings, written and read in declaration order.
 * It has no getters, so its values come in only through the full constructor or initReceive.
 * OsaMeGetNodeIdRsp carries the same five strings after its result word.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Sets the node identity held by the ME FRO.
 */
public class OsaMeSetNodeIdReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_SET_NODE_ID_REQ;

    /**
     * Sent as U32 and read back through an (int) cast, so a wire value from 2^31 up arrives
     * negative.
     */
    private int id;
    private String appLabel;
    private String techLabel;
    private String assemblyArticleNumber;
    private String assemblyRevision;
    private String timeCreatedTopology;

    public OsaMeSetNodeIdReq() {
        super(SIGNO);
    }

    public OsaMeSetNodeIdReq(final int id, final String appLabel, final String techLabel, final String assemblyArticleNumber, final String assemblyRevision, final String timeCreatedTopology) {
        super(SIGNO);
        this.id = id;
        this.appLabel = appLabel;
        this.techLabel = techLabel;
        this.assemblyArticleNumber = assemblyArticleNumber;
        this.assemblyRevision = assemblyRevision;
        this.timeCreatedTopology = timeCreatedTopology;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            id = (int) sis.readU32();
            appLabel = sis.readString();
            techLabel = sis.readString();
            assemblyArticleNumber = sis.readString();
            assemblyRevision = sis.readString();
            // The five readString calls depend on their position. Swapping two fields here without
            // doing the same in initSend would put each string in the wrong field.
            timeCreatedTopology = sis.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(id);
            sos.writeString(appLabel);
            sos.writeString(techLabel);
            sos.writeString(assemblyArticleNumber);
            sos.writeString(assemblyRevision);
            sos.writeString(timeCreatedTopology);
            sos.flush();
        } catch (IOException e) {
            // Only IOException is handled, and only by logging, so the caller gets no sign that
            // the signal body is incomplete.
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
