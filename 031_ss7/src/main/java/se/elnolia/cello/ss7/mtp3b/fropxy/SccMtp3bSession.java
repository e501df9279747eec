/*
 * Lazy singleton that holds one PVSession for SCC_MTP3B_MGMT_SERVICE and hands out session objects
 * from it to the proxy. The PVSession is built with three identical PV strings, the MO type and
 * FROTYPE.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;

/**
 * SccMtp3bSession.java
 */

public class SccMtp3bSession {

    private static final int FROTYPE = 2048; // 0x0800.

    private static final String R2H = "R2H";
    private static final String R3F = "R3F";
    private static final String R4A = "R4A";
    private static final String R4B = "R4B";
    private static final String R5A = "R5A";
    private static final String R6A = "R6A";
    private static final String R6B = "R6B";

    private static final String LATEST_PV = R6B;    // Update with latest PV for MO.

    private static final String PVFIRST = R6B;
    private static final String PVSECOND = R6B;
    private static final String PVTHIRD = R6B;
    private static final String MOTYPE = "Mtp3bMo";

    /**
     * Static, but assigned only in the constructor, so it is null until getInstance has run once.
     */
    private static PVSession session = null;

    private static SccMtp3bSession instance = null;

    /**
     * Constructor that creates PVSession with mandatory
     * parametres.
     */
    private SccMtp3bSession() {
        session = new PVSession("SCC_MTP3B_MGMT_SERVICE", PVFIRST, PVSECOND, PVTHIRD, MOTYPE, FROTYPE);
    }

    public PVSession.PVSessionObject obtainSession(String serviceName) throws FroNotAccessibleException {
        return session.obtainSession();
    }

    /**
     * Synchronized so that concurrent first calls create one instance and therefore one PVSession.
     */
    public static synchronized SccMtp3bSession getInstance() {
        if (instance == null)
            instance = new SccMtp3bSession();
        return instance;
    }

}
