/*
 * Combines ManagedObject with the NniSaalTp model interface and names the termination point's
 * attributes, including its profile and AAL5 references and two counters.
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.NniSaalTp;

/**
 * Managed Object interface definition for NniSaalTp
 */
public interface NniSaalTPMo extends ManagedObject, NniSaalTp {
	/**
	 * These values are case sensitive and must match the attribute names used elsewhere.
	 */
	public static final String NNISAALTPID = "NniSaalTpId";
	public static final String NNISAAL_PROFILE = "nniSaalProfileId";
	public static final String AAL5_TP_VCC_TP = "aal5TpVccTpId";
	public static final String PM_NO_OF_ALL_SL_FAILURES = "pmNoOfAllSLFailures";
	public static final String PM_NO_OF_UNSUCC_RETRANSMISSIONS = "pmNoOfUnsuccReTransmissions";

}
