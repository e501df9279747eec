/*
 * Declares how one managed object of type Mtp3bSrs is read, written and acted on: attribute name
 * constants with bounds and defaults, two actions that return an int, and accessors that each take
 * the Coordinator last and may throw MoAccessException. userLabel, preferredBearer and useAsmInSgw
 * can be set, while destPointCode, operationalState, congestedLevel, reservedBy, autoReroute and
 * the pm counters are only read. The interface keeps no state and checks no range.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSrs {

	public static final String TYPE_NAME = "Mtp3bSrs";

	public static final String MTP3B_SRS_ID = "Mtp3bSrsId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String RESERVED_BY = "reservedBy";

	public static final String DEST_POINT_CODE = "destPointCode";

	public static final int DEST_POINT_CODE_MIN = 0;

	/**
	 * 16777215 is 2^24 - 1, so a destination point code may need up to 24 bits, wider than the
	 * 65535 limit on signallingPointCode in Mtp3bSpTtc, yet it still fits an int.
	 */
	public static final int DEST_POINT_CODE_MAX = 16777215;

	public static final String CONGESTED_LEVEL = "congestedLevel";

	public static final String AUTO_REROUTE = "autoReroute";

	/**
	 * autoReroute has a default of false but is declared with a getter only.
	 */
	public static final boolean AUTO_REROUTE_DEFAULT = false;

	public static final String PM_NO_OF_DISCARDED_MSG_FROM_BROAD_TO_NARROW = "pmNoOfDiscardedMsgFromBroadToNarrow";

	public static final String PM_NO_OF_TRANSFER_CONTROLLED_REC = "pmNoOfTransferControlledRec";

	public static final String PM_NO_OF_TRANSFER_PROHIBITED_REC = "pmNoOfTransferProhibitedRec";

	public static final String PM_NO_OF_TRANSFER_ALLOWED_REC = "pmNoOfTransferAllowedRec";

	public static final String PM_NO_OF_SECS_ACC_ROUTE_SET_UNAVAILABLE = "pmNoOfSecsAccRouteSetUnavailable";

	/**
	 * preferredBearer is int valued in its getter and setter, while
	 * actionRouteSetTestSpecificRoute takes a ManagedObject under the same parameter name, so the
	 * int from getPreferredBearer cannot be passed to that action.
	 */
	public static final String PREFERRED_BEARER = "preferredBearer";

	public static final String USE_ASM_IN_SGW = "useAsmInSgw";

	public static final boolean USE_ASM_IN_SGW_DEFAULT = false;

	// Action routeSetTestAnyRoute

	public int actionRouteSetTestAnyRoute(Coordinator coordinator)
			throws MoAccessException;

	// Action routeSetTestSpecificRoute

	public int actionRouteSetTestSpecificRoute(ManagedObject preferredBearer,
			Coordinator coordinator) throws MoAccessException;

	// userLabel

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The same 0 to 128 character bounds apply as for the other userLabel attributes in this
	 * package.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	// operationalState

	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException;

	// reservedBy

	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	// destPointCode

	public int getDestPointCode(Coordinator coordinator)
			throws MoAccessException;

	// congestedLevel

	public int getCongestedLevel(Coordinator coordinator)
			throws MoAccessException;

	// autoReroute

	public boolean getAutoReroute(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfDiscardedMsgFromBroadToNarrow

	public int getPmNoOfDiscardedMsgFromBroadToNarrow(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfTransferControlledRec

	public int getPmNoOfTransferControlledRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfTransferProhibitedRec

	public int getPmNoOfTransferProhibitedRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfTransferAllowedRec

	public int getPmNoOfTransferAllowedRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSecsAccRouteSetUnavailable

	public int getPmNoOfSecsAccRouteSetUnavailable(Coordinator coordinator)
			throws MoAccessException;

	// preferredBearer

	public int getPreferredBearer(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * No range constants exist for preferredBearer, so this declaration places no limit on the
	 * int.
	 */
	public void setPreferredBearer(int preferredBearer, Coordinator coordinator)
			throws MoAccessException;

	// useAsmInSgw

	public boolean getUseAsmInSgw(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Of the two boolean attributes only useAsmInSgw can be written; both default to false.
	 */
	public void setUseAsmInSgw(boolean useAsmInSgw, Coordinator coordinator)
			throws MoAccessException;

}
