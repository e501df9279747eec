/*
 * Answer signal carrying a result and five identity strings, in the same order as the strings of
 * OsaMeSetNodeIdReq, with the result word in place of that signal's id. Only the result has a
 * getter here.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_GET_NODE_ID_REQ: the node identity last set by OSA_ME_SET_NODE_ID_REQ.
 */
public class OsaMeGetNodeIdRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_NODE_ID_RSP;

    private int result;
    /**
     * The five strings go on the wire in declaration order, and each is read back by position
     * alone, so initSend and initReceive must keep the same order.
     */
    private String appLabel;
    private String techLabel;
    private String assemblyArticleNumber;
    private String assemblyRevision;
    private String timeCreatedTopology;

    public OsaMeGetNodeIdRsp() {
        super(SIGNO);
    }

    public OsaMeGetNodeIdRsp(final int result, final String appLabel, final String techLabel, final String assemblyArticleNumber, final String assemblyRevision, final String timeCreatedTopology) {
        super(SIGNO);
        this.result = result;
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

    public int getResult() {
        return result;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
            appLabel = sis.readString();
            techLabel = sis.readString();
            assemblyArticleNumber = sis.readString();
            assemblyRevision = sis.readString();
            // A failed read stops the sequence. Strings read before the failure hold new values,
            // and later ones stay as they were, which is null on a fresh signal.
            timeCreatedTopology = sis.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(result);
            sos.writeString(appLabel);
            sos.writeString(techLabel);
            sos.writeString(assemblyArticleNumber);
            sos.writeString(assemblyRevision);
            sos.writeString(timeCreatedTopology);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
