package se.elnolia.cello.pri;

import enea.ose.system.UnlinkedSignal;

/**
 * The pri server's answer to OsaPriInitiateServiceReq; its sender is the new service process.
 */
public class CelloPriInitiateServiceRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0202;

    public CelloPriInitiateServiceRsp() {
        super(SIGNO);
    }
}
