/*
 * Declares the ITU Mtp2HslTp managed object type. It combines the generic managed object, the
 * reservable interface with FRO id lookup and the generated attribute interface. It also fixes the
 * type name and attribute name strings that the implementation matches, ignoring case, against
 * requested names and persistent data.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2HslTpItu;

/**
 * A MO class representing ITU Mtp2HslTp.
 *
 */
public interface Mtp2HslTpItuMo extends ManagedObject,
                                                         Mtp2HslTpMaoi,
                                                         Mtp2HslTpItu {
    /**
     * The factory registers under this name, and the implementation passes it to the validators
     * and exceptions.
     */
    String TYPE_NAME = "Mtp2HslTpItu";
    String MTP2HSL_TP_ITU_ID = "Mtp2HslTpItuId";
    String SEQUENCE_NUMBERING_TYPE = "sequenceNumberingType";
    String MTP2HSL_PROFILE_ITU_REF = "mtp2HslProfileItuRef";
    String PM_LOCAL_SIB_TIME = "pmLocalSIBTime";
    String PM_NO_OF_MSU_RECEIVED = "pmNoOfMSUReceived";
    String PM_NO_OF_MSU_TRANSMITTED = "pmNoOfMSUTransmitted";
    String PM_NO_OF_SIO_SIF_RECEIVED = "pmNoOfSIOSIFReceived";
    String PM_NO_OF_SIO_SIF_TRANSMITTED = "pmNoOfSIOSIFTransmitted";
    String PM_NO_OF_STARTED_RB_CONGESTION = "pmNoOfStartedRBCongestion";
    String PM_REMOTE_SIB_TIME = "pmRemoteSIBTime";
    String RESERVED_BY = "reservedBy";
}
