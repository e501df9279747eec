/*
 * Declares the ManagedElementData managed-object interface for node-wide settings:
 * auto-configuration, document and logon server addresses, three NTP server sets, node time and
 * time zone, hdVolumeC size and free space, swServerUrlList and the docLib attributes. String
 * constants name each attribute and give defaults, plus MIN and MAX bounds for the NTP poll values
 * and minimumHdVolumeCFreespace. Get and set methods, each taking a Coordinator and throwing
 * MoAccessException, read or write one attribute at a time. Actions create or delete a whole NTP
 * set in one call, or set the node unique id, which has no plain setter.
 */
package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ManagedElementData {

	// Class constants
	public static final String TYPE_NAME = "ManagedElementData";

	/**
	 * Naming attribute; no accessor for it appears in this interface.
	 */
	public static final String MANAGED_ELEMENT_DATA_ID = "ManagedElementDataId";

	public static final String AUTO_CONFIGURATION_ALLOWED = "autoConfigurationAllowed";

	/**
	 * autoConfigurationAllowed is the only boolean here that defaults to true. Every NTP active
	 * flag, every burst flag and daylightSavingTime default to false.
	 */
	public static final boolean AUTO_CONFIGURATION_ALLOWED_DEFAULT = true;

	/**
	 * Server addresses are plain Strings defaulting to empty, with no length constants, unlike the
	 * labels in ManagedElement.
	 */
	public static final String DOCUMENT_SERVER_ADDRESS = "documentServerAddress";

	public static final String DOCUMENT_SERVER_ADDRESS_DEFAULT = "";

	public static final String LOGON_SERVER_ADDRESS = "logonServerAddress";

	public static final String LOGON_SERVER_ADDRESS_DEFAULT = "";

	/**
	 * Primary NTP set: address, active flag, min poll, max poll and burst flag. The secondary and
	 * third sets repeat these five attributes with identical defaults and bounds, so edit all
	 * three together to keep them alike.
	 */
	public static final String NTP_SERVER_ADDRESS_PRIMARY = "ntpServerAddressPrimary";

	public static final String NTP_SERVER_ADDRESS_PRIMARY_DEFAULT = "";

	public static final String NTP_SERVICE_ACTIVE_PRIMARY = "ntpServiceActivePrimary";

	public static final boolean NTP_SERVICE_ACTIVE_PRIMARY_DEFAULT = false;

	public static final String NTP_MIN_POLL_PRIMARY = "ntpMinPollPrimary";
	/**
	 * Poll bounds run from 16 to 131072, that is 2^4 to 2^17. The defaults 64 and 1024 are also
	 * powers of two, 16 times apart.
	 */
	public static final int NTP_MIN_POLL_PRIMARY_MIN = 16;
	public static final int NTP_MIN_POLL_PRIMARY_MAX = 131072;
	/**
	 * Min and max poll are separate attributes, and these constants do not relate them; only the
	 * defaults, 64 against 1024, keep min below max. For example, min poll 2048 with max poll left
	 * at 1024 stays inside each attribute's own range.
	 */
	public static final int NTP_MIN_POLL_PRIMARY_DEFAULT = 64;

	public static final String NTP_MAX_POLL_PRIMARY = "ntpMaxPollPrimary";
	public static final int NTP_MAX_POLL_PRIMARY_MIN = 16;
	public static final int NTP_MAX_POLL_PRIMARY_MAX = 131072;
	public static final int NTP_MAX_POLL_PRIMARY_DEFAULT = 1024;

	/**
	 * A plain boolean with no range constants.
	 */
	public static final String NTP_BURST_FLAG_PRIMARY = "ntpBurstFlagPrimary";

	public static final boolean NTP_BURST_FLAG_PRIMARY_DEFAULT = false;

	/**
	 * Secondary set; its constant names differ from the primary ones only by the suffix.
	 */
	public static final String NTP_SERVER_ADDRESS_SECONDARY = "ntpServerAddressSecondary";

	public static final String NTP_SERVER_ADDRESS_SECONDARY_DEFAULT = "";

	public static final String NTP_SERVICE_ACTIVE_SECONDARY = "ntpServiceActiveSecondary";

	public static final boolean NTP_SERVICE_ACTIVE_SECONDARY_DEFAULT = false;

	public static final String NTP_MIN_POLL_SECONDARY = "ntpMinPollSecondary";

	/**
	 * Same 16 to 131072 range as the primary min poll.
	 */
	public static final int NTP_MIN_POLL_SECONDARY_MIN = 16;

	public static final int NTP_MIN_POLL_SECONDARY_MAX = 131072;

	public static final int NTP_MIN_POLL_SECONDARY_DEFAULT = 64;

	public static final String NTP_MAX_POLL_SECONDARY = "ntpMaxPollSecondary";

	public static final int NTP_MAX_POLL_SECONDARY_MIN = 16;

	public static final int NTP_MAX_POLL_SECONDARY_MAX = 131072;

	/**
	 * Same 1024 default as the primary max poll.
	 */
	public static final int NTP_MAX_POLL_SECONDARY_DEFAULT = 1024;

	public static final String NTP_BURST_FLAG_SECONDARY = "ntpBurstFlagSecondary";

	public static final boolean NTP_BURST_FLAG_SECONDARY_DEFAULT = false;

	/**
	 * nodeUTCTime is a long with default 0. It has a setter, so the interface can write it as well
	 * as report it.
	 */
	public static final String NODE_UTCTIME = "nodeUTCTime";

	public static final long NODE_UTCTIME_DEFAULT = 0;

	/**
	 * The time zone is a free String, defaulting to empty, and goes with the daylightSavingTime
	 * flag below.
	 */
	public static final String NODE_LOCAL_TIME_ZONE = "nodeLocalTimeZone";

	public static final String NODE_LOCAL_TIME_ZONE_DEFAULT = "";

	public static final String DAYLIGHT_SAVING_TIME = "daylightSavingTime";

	public static final boolean DAYLIGHT_SAVING_TIME_DEFAULT = false;

	/**
	 * hdVolumeCSize and hdVolumeCFreespace have only getters and no defaults. The _EXT names
	 * further down are read as long where these are read as int.
	 */
	public static final String HD_VOLUME_CSIZE = "hdVolumeCSize";

	public static final String HD_VOLUME_CFREESPACE = "hdVolumeCFreespace";

	/**
	 * nodeUniqueID has a getter but no setter; the only write path in this interface is
	 * actionSetNodeUniqueId.
	 */
	public static final String NODE_UNIQUE_ID = "nodeUniqueID";


	/**
	 * Held as a single String rather than a String array, default empty.
	 */
	public static final String SW_SERVER_URL_LIST = "swServerUrlList";

	public static final String SW_SERVER_URL_LIST_DEFAULT = "";

	/**
	 * An int with a getter and a setter but no default or bounds constants.
	 */
	public static final String PIU_GROUP_ESCALATION_TYPE = "piuGroupEscalationType";


	/**
	 * Default value: 20
	 */
	public static final String MINIMUM_HD_VOLUME_CFREESPACE = "minimumHdVolumeCFreespace";
	/**
	 * Bounds 0 to 999. No constant ties this value to hdVolumeCFreespace, which can only be read.
	 */
	public static final int MINIMUM_HD_VOLUME_CFREESPACE_MIN = 0;
	public static final int MINIMUM_HD_VOLUME_CFREESPACE_MAX = 999;
	public static final int MINIMUM_HD_VOLUME_CFREESPACE_DEFAULT = 20;

	/**
	 * docLibSystemDefined has only a getter, while docLibUserDefined below can also be set and
	 * defaults to empty.
	 */
	public static final String DOC_LIB_SYSTEM_DEFINED = "docLibSystemDefined";

	public static final String DOC_LIB_USER_DEFINED = "docLibUserDefined";

	public static final String DOC_LIB_USER_DEFINED_DEFAULT = "";

	/**
	 * Third NTP set. Its constants are declared in a different order, burst flag first, but it has
	 * the same five attributes with the same defaults and bounds as the other two sets.
	 */
	public static final String NTP_BURST_FLAG_THIRD = "ntpBurstFlagThird";

	public static final boolean NTP_BURST_FLAG_THIRD_DEFAULT = false;

	public static final String NTP_MAX_POLL_THIRD = "ntpMaxPollThird";

	public static final int NTP_MAX_POLL_THIRD_MIN = 16;

	public static final int NTP_MAX_POLL_THIRD_MAX = 131072;

	public static final int NTP_MAX_POLL_THIRD_DEFAULT = 1024;

	public static final String NTP_MIN_POLL_THIRD = "ntpMinPollThird";

	public static final int NTP_MIN_POLL_THIRD_MIN = 16;

	public static final int NTP_MIN_POLL_THIRD_MAX = 131072;

	public static final int NTP_MIN_POLL_THIRD_DEFAULT = 64;

	public static final String NTP_SERVER_ADDRESS_THIRD = "ntpServerAddressThird";

	public static final String NTP_SERVER_ADDRESS_THIRD_DEFAULT = "";

	public static final String NTP_SERVICE_ACTIVE_THIRD = "ntpServiceActiveThird";

	public static final boolean NTP_SERVICE_ACTIVE_THIRD_DEFAULT = false;
	
	/**
	 * Only a getter exists; the int values come from EnumAutoConfStatus, IDLE 0 and IN_PROGRESS 1.
	 */
	public static final String AUTO_CONFIGURATION_STATUS = "autoConfigurationStatus";

	/**
	 * Long-typed variants of hdVolumeCSize and hdVolumeCFreespace. An int getter cannot return
	 * values above 2147483647, while these long getters can.
	 */
	public static final String HD_VOLUME_CSIZE_EXT = "hdVolumeCSizeExt";

	public static final String HD_VOLUME_CFREESPACE_EXT = "hdVolumeCFreespaceExt";


	// Methods
	public boolean getAutoConfigurationAllowed(Coordinator coord)
			throws MoAccessException;

	public void setAutoConfigurationAllowed(boolean autoConfigurationAllowed,
			Coordinator coord) throws MoAccessException;

	public String getDocumentServerAddress(Coordinator coord)
			throws MoAccessException;

	public void setDocumentServerAddress(String documentServerAddress,
			Coordinator coord) throws MoAccessException;

	public String getLogonServerAddress(Coordinator coord)
			throws MoAccessException;

	public void setLogonServerAddress(String logonServerAddress,
			Coordinator coord) throws MoAccessException;

	/**
	 * Each NTP field has its own getter and setter here, besides the actions at the end that
	 * create a set from all five values at once.
	 */
	public String getNtpServerAddressPrimary(Coordinator coord)
			throws MoAccessException;

	public void setNtpServerAddressPrimary(String ntpServerAddressPrimary,
			Coordinator coord) throws MoAccessException;

	public boolean getNtpServiceActivePrimary(Coordinator coord)
			throws MoAccessException;

	public void setNtpServiceActivePrimary(boolean ntpServiceActivePrimary,
			Coordinator coord) throws MoAccessException;

	public int getNtpMinPollPrimary(Coordinator coord) throws MoAccessException;

	public void setNtpMinPollPrimary(int ntpMinPollPrimary, Coordinator coord)
			throws MoAccessException;

	public int getNtpMaxPollPrimary(Coordinator coord) throws MoAccessException;

	public void setNtpMaxPollPrimary(int ntpMaxPollPrimary, Coordinator coord)
			throws MoAccessException;

	public boolean getNtpBurstFlagPrimary(Coordinator coord)
			throws MoAccessException;

	public void setNtpBurstFlagPrimary(boolean ntpBurstFlagPrimary,
			Coordinator coord) throws MoAccessException;

	public String getNtpServerAddressSecondary(Coordinator coord)
			throws MoAccessException;

	public void setNtpServerAddressSecondary(String ntpServerAddressSecondary,
			Coordinator coord) throws MoAccessException;

	public boolean getNtpServiceActiveSecondary(Coordinator coord)
			throws MoAccessException;

	public void setNtpServiceActiveSecondary(boolean ntpServiceActiveSecondary,
			Coordinator coord) throws MoAccessException;

	public int getNtpMinPollSecondary(Coordinator coord)
			throws MoAccessException;

	public void setNtpMinPollSecondary(int ntpMinPollSecondary,
			Coordinator coord) throws MoAccessException;

	public int getNtpMaxPollSecondary(Coordinator coord)
			throws MoAccessException;

	public void setNtpMaxPollSecondary(int ntpMaxPollSecondary,
			Coordinator coord) throws MoAccessException;

	public boolean getNtpBurstFlagSecondary(Coordinator coord)
			throws MoAccessException;

	public void setNtpBurstFlagSecondary(boolean ntpBurstFlagSecondary,
			Coordinator coord) throws MoAccessException;

	/**
	 * Takes and returns a long, which matches NODE_UTCTIME_DEFAULT of 0.
	 */
	public long getNodeUTCTime(Coordinator coord) throws MoAccessException;

	public void setNodeUTCTime(long nodeUTCTime, Coordinator coord)
			throws MoAccessException;

	public String getNodeLocalTimeZone(Coordinator coord)
			throws MoAccessException;

	public void setNodeLocalTimeZone(String nodeLocalTimeZone,
			Coordinator coord) throws MoAccessException;

	public boolean getDaylightSavingTime(Coordinator coord)
			throws MoAccessException;

	public void setDaylightSavingTime(boolean daylightSavingTime,
			Coordinator coord) throws MoAccessException;

	/**
	 * Returns an int; see the long getters at the end for the wider counterparts.
	 */
	public int getHdVolumeCSize(Coordinator coord) throws MoAccessException;

	public int getHdVolumeCFreespace(Coordinator coord)
			throws MoAccessException;

	public String getNodeUniqueID(Coordinator coord) throws MoAccessException;

	public String getSwServerUrlList(Coordinator coord)
			throws MoAccessException;

	public void setSwServerUrlList(String swServerUrlList, Coordinator coord)
			throws MoAccessException;

	public int getPiuGroupEscalationType(Coordinator coord)
			throws MoAccessException;

	public void setPiuGroupEscalationType(int piuGroupEscalationType,
			Coordinator coord) throws MoAccessException;

	public int getMinimumHdVolumeCFreespace(Coordinator coord)
			throws MoAccessException;

	public void setMinimumHdVolumeCFreespace(int minimumHdVolumeCFreespace,
			Coordinator coord) throws MoAccessException;

	public String getDocLibSystemDefined(Coordinator coord)
			throws MoAccessException;

	public String getDocLibUserDefined(Coordinator coord)
			throws MoAccessException;

	public void setDocLibUserDefined(String docLibUserDefined,
			Coordinator coord) throws MoAccessException;

	public boolean getNtpBurstFlagThird(Coordinator coord)
			throws MoAccessException;

	public void setNtpBurstFlagThird(boolean ntpBurstFlagThird,
			Coordinator coord) throws MoAccessException;

	public int getNtpMaxPollThird(Coordinator coord) throws MoAccessException;

	public void setNtpMaxPollThird(int ntpMaxPollThird, Coordinator coord)
			throws MoAccessException;

	public int getNtpMinPollThird(Coordinator coord) throws MoAccessException;

	public void setNtpMinPollThird(int ntpMinPollThird, Coordinator coord)
			throws MoAccessException;

	public String getNtpServerAddressThird(Coordinator coord)
			throws MoAccessException;

	public void setNtpServerAddressThird(String ntpServerAddressThird,
			Coordinator coord) throws MoAccessException;

	public boolean getNtpServiceActiveThird(Coordinator coord)
			throws MoAccessException;

	public void setNtpServiceActiveThird(boolean ntpServiceActiveThird,
			Coordinator coord) throws MoAccessException;

	/**
	 * Compare the returned int against EnumAutoConfStatus.IDLE and IN_PROGRESS.
	 */
	public int getAutoConfigurationStatus(Coordinator coord) throws MoAccessException;

	/**
	 * Read-only long getters with no setters.
	 */
	public long getHdVolumeCSizeExt(Coordinator coord) throws MoAccessException;

	public long getHdVolumeCFreespaceExt(Coordinator coord) throws MoAccessException;

	// Actions
	public void actionCreateNtpPrimary(String ntpServerAddress, int ntpMinPoll,
			int ntpMaxPoll, boolean ntpBurstFlag, boolean ntpServiceActive,
			Coordinator coord) throws MoAccessException;

	/**
	 * Parameters come in the same order as actionCreateNtpPrimary: address, min poll, max poll,
	 * burst flag, then active flag. Swapping the two ints or the two booleans still compiles, so
	 * argument order must be checked by hand.
	 */
	public void actionCreateNtpSecondary(String ntpServerAddress,
			int ntpMinPoll, int ntpMaxPoll, boolean ntpBurstFlag,
			boolean ntpServiceActive, Coordinator coord)
			throws MoAccessException;

	/**
	 * Delete actions take only the Coordinator. The method itself chooses the set; no address or
	 * other argument selects it.
	 */
	public void actionDeleteNtpPrimary(Coordinator coord)
			throws MoAccessException;

	public void actionDeleteNtpSecondary(Coordinator coord)
			throws MoAccessException;

	/**
	 * The only write path for nodeUniqueID, which has no plain setter.
	 */
	public void actionSetNodeUniqueId(String nodeUniqueId, Coordinator coord) throws MoAccessException;

	/**
	 * Same parameter order as the primary and secondary create actions.
	 */
	public void actionCreateNtpThird(String ntpServerAddress, int ntpMinPoll,
			int ntpMaxPoll, boolean ntpBurstFlag, boolean ntpServiceActive,
			Coordinator coord) throws MoAccessException ;

	public void actionDeleteNtpThird(Coordinator coord) throws MoAccessException;

}
