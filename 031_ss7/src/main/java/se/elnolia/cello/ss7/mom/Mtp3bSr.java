/*
 * Declares how one managed object of type Mtp3bSr is read, written and acted on: attribute name
 * constants, a priority range, two actions with no arguments beyond the Coordinator, and accessors
 * that each take the Coordinator last and may throw MoAccessException. Only userLabel and priority
 * have setters; the states, linkSetM3uId and the pm counter are readable only.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSr {

	public static final String TYPE_NAME = "Mtp3bSr";

	public static final String MTP3B_SR_ID = "Mtp3bSrId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	/**
	 * linkSetM3uId is readable only and is returned as a ManagedObject reference.
	 */
	public static final String LINK_SET_M3U_ID = "linkSetM3uId";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String USAGE_STATE = "usageState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String PRIORITY = "priority";

	/**
	 * Priority runs from 1 to 5 and has no default constant.
	 */
	public static final int PRIORITY_MIN = 1;

	public static final int PRIORITY_MAX = 5;

	/**
	 * routeBlockingState has only a getter; the block and deblock actions are declared separately
	 * and take no value.
	 */
	public static final String ROUTE_BLOCKING_STATE = "routeBlockingState";

	/**
	 * The accumulated-seconds counter is returned as an int and has no setter.
	 */
	public static final String PM_NO_OF_SECONDS_ACCUMULATED_ROUTE_UNAVAILABLE = "pmNoOfSecondsAccumulatedRouteUnavailable";

	// Action blockSignalingRoute

	public void actionBlockSignalingRoute(Coordinator coordinator)
			throws MoAccessException;

	// Action deBlockSignalingRoute

	public void actionDeBlockSignalingRoute(Coordinator coordinator)
			throws MoAccessException;

	// userLabel

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	// linkSetM3uId

	public ManagedObject getLinkSetM3uId(Coordinator coordinator)
			throws MoAccessException;

	// operationalState

	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException;

	// usageState

	public int getUsageState(Coordinator coordinator) throws MoAccessException;

	// availabilityStatus

	public int getAvailabilityStatus(Coordinator coordinator)
			throws MoAccessException;

	// priority

	public int getPriority(Coordinator coordinator) throws MoAccessException;

	/**
	 * Published range PRIORITY_MIN to PRIORITY_MAX, 1 to 5; the declaration itself does not check
	 * it.
	 */
	public void setPriority(int priority, Coordinator coordinator)
			throws MoAccessException;

	// routeBlockingState

	public int getRouteBlockingState(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSecondsAccumulatedRouteUnavailable

	public int getPmNoOfSecondsAccumulatedRouteUnavailable(
			Coordinator coordinator) throws MoAccessException;

}
