/*
 * Declares the IpAtmLink managed object: attribute key strings with their ranges and defaults, and
 * Coordinator-scoped accessors that may throw MoAccessException. The configurable values are the
 * label, MTU, metric and the three monitor settings. State, counters, interface name and the
 * aal5TpVccTpId reference are read-only. ipAddress and subnetMask have getters only and are
 * changed together through actionAssignIpAddress.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAtmLink {
	String TYPE_NAME = "IpAtmLink";

	/**
	 * Naming attribute key, whose upper-case first letter must be kept as written; no accessor is
	 * declared for it.
	 */
	String IP_ATM_LINK_ID = "IpAtmLinkId";

	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";

	String OPERATIONAL_STATE = "operationalState";
	String AVAILABILITY_STATUS = "availabilityStatus";
	String RESERVED_BY = "reservedBy";

	String IP_ADDRESS = "ipAddress";
	String SUBNET_MASK = "subnetMask";

	String MTU_SIZE = "mtuSize";
	/**
	 * MTU 576 to 2040, default 1500. The maximum is lower than EthernetLink's 9000, while the
	 * minimum and default match.
	 */
	int MTU_SIZE_MIN = 576;
	int MTU_SIZE_MAX = 2040;
	int MTU_SIZE_DEFAULT = 1500;

	String METRIC = "metric";
	/**
	 * Metric range and default equal EthernetLink's: 1 to 32767, default 1.
	 */
	int METRIC_MIN = 1;
	int METRIC_MAX = 32767;
	int METRIC_DEFAULT = 1;

	String MONITOR = "monitor";
	/**
	 * Monitoring is off by default, while interval and retries still carry their own defaults for
	 * when it is switched on.
	 */
	boolean MONITOR_DEFAULT = false;

	String MONITOR_INTERVAL = "monitorInterval";
	/**
	 * Interval 1 to 60, default 10.
	 */
	int MONITOR_INTERVAL_MIN = 1;
	int MONITOR_INTERVAL_MAX = 60;
	int MONITOR_INTERVAL_DEFAULT = 10;

	String MONITOR_RETRIES = "monitorRetries";
	/**
	 * Retries 1 to 255, default 10; zero is below the declared minimum.
	 */
	int MONITOR_RETRIES_MIN = 1;
	int MONITOR_RETRIES_MAX = 255;
	int MONITOR_RETRIES_DEFAULT = 10;

	String INTERFACE_NAME = "interfaceName";

	/**
	 * Interface counter keys, each read through an int getter with no setter.
	 */
	String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";
	String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";
	String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";
	String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";
	String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";
	String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";
	String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

	/**
	 * Key for the reference that getAal5TpVccTpId returns as a single ManagedObject.
	 */
	String AAL5_TP_VCC_TP_ID = "aal5TpVccTpId";

	public String getUserLabel(final Coordinator coordinator) throws MoAccessException;

	public void setUserLabel(String userLabel, final Coordinator coordinator) throws MoAccessException;

	public int getOperationalState(final Coordinator coordinator) throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Single ManagedObject, as in Ip, not the array used by EthernetLink.
	 */
	public ManagedObject getReservedBy(final Coordinator coordinator) throws MoAccessException;

	public String getIpAddress(final Coordinator coordinator) throws MoAccessException;

	public String getSubnetMask(final Coordinator coordinator) throws MoAccessException;

	public int getMtuSize(final Coordinator coordinator) throws MoAccessException;

	public void setMtuSize(int mtuSize, final Coordinator coordinator) throws MoAccessException;

	public int getMetric(final Coordinator coordinator) throws MoAccessException;

	public void setMetric(int metric, final Coordinator coordinator) throws MoAccessException;

	public boolean getMonitor(final Coordinator coordinator) throws MoAccessException;

	public void setMonitor(boolean monitor, final Coordinator coordinator) throws MoAccessException;

	public int getMonitorInterval(final Coordinator coordinator) throws MoAccessException;

	public void setMonitorInterval(int monitorInterval, final Coordinator coordinator) throws MoAccessException;

	public int getMonitorRetries(final Coordinator coordinator) throws MoAccessException;

	public void setMonitorRetries(int monitorRetries, final Coordinator coordinator) throws MoAccessException;

	public String getInterfaceName(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInNUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutNUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutDiscards(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Read-only: no setter is declared for this reference.
	 */
	public ManagedObject getAal5TpVccTpId(final Coordinator coordinator) throws MoAccessException;

	/** to assign IP-Address for the IP Atm link. */
	public void actionAssignIpAddress(String ipAddress, String subnet, final Coordinator coordinator) throws MoAccessException;

}
