/*
 * Declares the managed-object contract for an Mtp2HslTpChina instance by joining the framework
 * ManagedObject type with two more interfaces. It also fixes the attribute-name strings that the
 * implementation matches, without regard to case, when reading, writing and reserving.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2HslTpChina;

public interface Mtp2HslTpChinaMo extends ManagedObject,
        Mtp2HslTpMaoi, Mtp2HslTpChina {
    /**
     * Naming attribute: reading it returns the instance's naming value rather than a stored
     * attribute.
     */
    public final static String MTP2HSL_TP_CHINA_ID = "Mtp2HslTpChinaId";
    public final static String MTP2HSL_PROFILE_CHINA_REF = "mtp2HslProfileChinaRef";
    public final static String PHYSICAL_PORT = "physicalPort";
    /**
     * The pm-prefixed names are performance counters, each served by the base class's PM lookup
     * and returned as an Integer.
     */
    public final static String PM_LOCAL_SIB_TIME = "pmLocalSIBTime";
    public final static String PM_NO_OF_MSU_RECEIVED = "pmNoOfMSUReceived";
    public final static String PM_NO_OF_MSU_TRANSMITTED = "pmNoOfMSUTransmitted";
    public final static String PM_NO_OF_SIO_SIF_RECEIVED = "pmNoOfSIOSIFReceived";
    public final static String PM_NO_OF_SIO_SIF_TRANSMITTED = "pmNoOfSIOSIFTransmitted";
    public final static String PM_NO_OF_STARTED_RB_CONGESTION = "pmNoOfStartedRBCongestion";
    public final static String PM_REMOTE_SIB_TIME = "pmRemoteSIBTime";
    public final static String RESERVED_BY = "reservedBy";
}
