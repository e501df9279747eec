package se.elnolia.cello.pri;

import enea.ose.system.UnlinkedSignal;

/**
 * Asks the pri server (CelloPiuInfoService) to start a service process for the sender.
 */
public class OsaPriInitiateServiceReq extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0201;

    public OsaPriInitiateServiceReq() {
        super(SIGNO);
    }
}
