package se.elnolia.cello.su.froproxy.cv;

import enea.ose.system.UnlinkedSignal;

/**
 * Request to the CV management service for the stored CVs, the loaded and the startable CV and the
 * rollback list.
 */
public class OsaCvListReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E66;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaCvListReq() {
        super(SIGNO);
    }

    public void initReceive() {
    }

    public void initSend() {
    }
}
