package se.elnolia.cello.session;

/**
 * 720896 is 0xB0000, matching MaoFroSigNo.CMA_BASE_SIGNO. The session range starts at 0xB0020, so
 * MAOFRO_INITIATE_SERVICE_REQ is 0xB0021 and MAOFRO_TERMINATE_SERVICE_REQ is 0xB0025.
 */
public class SessionSigNo {
    /**
     * This is an own copy of CMA_BASE_SIGNO.
     */
    private static final int CMA_BASE_SIGNO = 720896;

    /**
     * Here we define the signal number start for the session handling only.
     */
    private static final int CMA_VERSION_NEGOTIATION_BASE_SIGNO = CMA_BASE_SIGNO + 32;

    /*
     * MaoFro specific signals; signal interface between CMA and FRO. ===============================
     */
    public static final int MAOFRO_INITIATE_SERVICE_REQ = CMA_VERSION_NEGOTIATION_BASE_SIGNO + 1;

    public static final int MAOFRO_INITIATE_SERVICE_CFM = CMA_VERSION_NEGOTIATION_BASE_SIGNO + 2;

    public static final int MAOFRO_NOTIFY_SUBSCRIBE_REQ = CMA_VERSION_NEGOTIATION_BASE_SIGNO + 3;

    public static final int MAOFRO_NOTIFY_SUBSCRIBE_REQ2 = CMA_VERSION_NEGOTIATION_BASE_SIGNO + 4;

    public static final int MAOFRO_TERMINATE_SERVICE_REQ = CMA_VERSION_NEGOTIATION_BASE_SIGNO + 5;

}
