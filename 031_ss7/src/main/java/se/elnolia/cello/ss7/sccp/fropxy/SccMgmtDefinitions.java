/*
 * Shared constants: the tag the management process is registered under in the name server, and the
 * OK and not-OK result codes.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

public interface SccMgmtDefinitions {
   public static final String SCC_SCCP_MGMT_SERVICE = "SCC_SCCP_MGMT_SERVICE";
   public static final int SCC_MGMT_OK = 0;
   public static final int SCC_MGMT_NOT_OK = -1;
}
