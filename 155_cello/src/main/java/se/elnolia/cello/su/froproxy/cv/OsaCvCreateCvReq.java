/*
 * Builds the signal that asks the CV management service to create a CV. The constructor keeps the
 * caller's byte arrays as given, and initSend writes them to the signal stream when the signal is
 * sent. The receiver reads fields by position, so the write order in initSend is the wire layout.
 */
package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service to store the node's configuration as a new CV, with the
 * data files at the given paths on the node.
 */
public class OsaCvCreateCvReq extends UnlinkedSignal {

    /**
     * Both the constructor and getSignalNumber use this number, which tells the receiver this
     * request from the other CV requests.
     */
    public static final int SIGNO = 0x10E60;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] cvName;
    private final byte[] identity;
    private final int type;
    private final byte[] upgradePackageId;
    private final byte[] operatorName;
    private final byte[] comment;
    private final byte[][] filePaths;

    public OsaCvCreateCvReq(byte[] cvName, byte[] identity, int type, byte[] upgradePackageId, byte[] operatorName, byte[] comment, byte[][] filePaths) {
        super(SIGNO);
        this.cvName = cvName;
        this.identity = identity;
        this.type = type;
        this.upgradePackageId = upgradePackageId;
        this.operatorName = operatorName;
        this.comment = comment;
        this.filePaths = filePaths;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(cvName);
            out.writeS8Array(identity);
            out.writeU32(type);
            out.writeS8Array(upgradePackageId);
            out.writeS8Array(operatorName);
            out.writeS8Array(comment);
            // The path count goes ahead of the paths so the receiver knows how many arrays follow;
            // for an empty filePaths it is 0 and no path is written.
            out.writeU32(filePaths.length);
            for (int i = 0; i < filePaths.length; i++) {
                out.writeS8Array(filePaths[i]);
            }
            out.flush();
        } catch (IOException e) {
        }
    }
}
