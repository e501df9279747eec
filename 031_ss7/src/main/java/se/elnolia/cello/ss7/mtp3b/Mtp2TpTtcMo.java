/*
 * Declares the Mtp2TpTtc managed object type, joining ManagedObject with Mtp2TpTtc, and names
 * seven pm attributes plus reservedBy; unlike the ANSI and ITU sets it has no nacks,
 * retransmitted-octets, error or send-buffer names.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2TpTtc;

public interface Mtp2TpTtcMo extends ManagedObject, Mtp2TpTtc {

    final String PM_NO_OF_M_S_U_RE_TRANSMITTED = "pmNoOfMSUReceived";

    final String PM_NO_OF_MSU_TRANSMITTED = "pmNoOfMSUTransmitted";

    final String PM_REMOTE_SIB_TIME = "pmRemoteSIBTime";

    final String PM_NO_OF_SIOSIF_TRANSMITTED = "pmNoOfSIOSIFTransmitted";

    final String PM_NO_OF_SIOSIF_RECEIVED = "pmNoOfSIOSIFReceived";

    final String PM_LOCAL_SIB_TIME = "pmLocalSIBTime";

    final String PM_NO_OF_STARTED_RB_CONGESTION = "pmNoOfStartedRBCongestion";

    final String RESERVED_BY = "reservedBy";

}
