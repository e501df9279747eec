/*
 * Declares the attribute keys, bounds, defaults and accessors for the MspgExtended managed object,
 * together with five actions. Unlike the action in Mspg, each action here returns an int.
 * actionManualSwitch and actionForcedSwitch take an int spiId before the Coordinator, while
 * actionExercise, actionLockoutOfProtection and actionClear take only the Coordinator. Setters
 * exist for userLabel, bidirectional, revertive and waitToRestoreTime; every other attribute is
 * read through a getter alone.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface MspgExtended {

	public static final String TYPE_NAME = "MspgExtended";

	public static final String MSPG_EXTENDED_ID = "MspgExtendedId";

	/**
	 * Working and protection attributes are read-only, and their getters return ManagedObject
	 * references.
	 */
	public static final String OS155_SPI_WORKING_REF = "os155SpiWorkingRef";

	public static final String OS155_SPI_PROTECTION_REF = "os155SpiProtectionRef";

	public static final String SELECTED_BOARD = "selectedBoard";

	public static final String SELECTED_PORT = "selectedPort";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String BIDIRECTIONAL = "bidirectional";

	/**
	 * bidirectional defaults to true and revertive to false. opBidirectionalMode is a separate
	 * read-only boolean with no default constant.
	 */
	public static final boolean BIDIRECTIONAL_DEFAULT = true;

	public static final String REVERTIVE = "revertive";

	public static final boolean REVERTIVE_DEFAULT = false;

	public static final String WAIT_TO_RESTORE_TIME = "waitToRestoreTime";

	/**
	 * waitToRestoreTime spans 5 to 12, and its default of 5 equals the minimum, so the default
	 * sits at the lower bound.
	 */
	public static final int WAIT_TO_RESTORE_TIME_MIN = 5;

	public static final int WAIT_TO_RESTORE_TIME_MAX = 12;

	public static final int WAIT_TO_RESTORE_TIME_DEFAULT = 5;

	public static final String PROTECTION_STATUS = "protectionStatus";

	public static final String OP_BIDIRECTIONAL_MODE = "opBidirectionalMode";

	public ManagedObject getOs155SpiWorkingRef(Coordinator c)
			throws MoAccessException;

	public ManagedObject getOs155SpiProtectionRef(Coordinator c)
			throws MoAccessException;

	public ManagedObject getSelectedBoard(Coordinator c)
			throws MoAccessException;

	public ManagedObject getSelectedPort(Coordinator c)
			throws MoAccessException;

	public String getUserLabel(Coordinator c) throws MoAccessException;

	public void setUserLabel(String value, Coordinator c)
			throws MoAccessException;

	public int getAvailabilityStatus(Coordinator c) throws MoAccessException;

	public int getOperationalState(Coordinator c) throws MoAccessException;

	public boolean getBidirectional(Coordinator c) throws MoAccessException;

	public void setBidirectional(boolean value, Coordinator c)
			throws MoAccessException;

	public boolean getRevertive(Coordinator c) throws MoAccessException;

	public void setRevertive(boolean value, Coordinator c)
			throws MoAccessException;

	public int getWaitToRestoreTime(Coordinator c) throws MoAccessException;

	public void setWaitToRestoreTime(int value, Coordinator c)
			throws MoAccessException;

	/**
	 * protectionStatus is returned as an int, and no range or default constant is declared for it
	 * here.
	 */
	public int getProtectionStatus(Coordinator c) throws MoAccessException;

	public boolean getOpBidirectionalMode(Coordinator c)
			throws MoAccessException;

	/**
	 * No constants for the meaning of the int results of the actions are declared in this
	 * interface.
	 */
	public int actionExercise(Coordinator c) throws MoAccessException;

	public int actionManualSwitch(int spiId, Coordinator c)
			throws MoAccessException;

	public int actionForcedSwitch(int spiId, Coordinator c)
			throws MoAccessException;

	public int actionLockoutOfProtection(Coordinator c) throws MoAccessException;

	public int actionClear(Coordinator c) throws MoAccessException;

}
