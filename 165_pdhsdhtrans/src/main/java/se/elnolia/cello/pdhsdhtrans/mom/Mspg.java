/*
 * Declares the attribute keys, defaults and accessors for the Mspg managed object, plus one
 * action, actionManualMspSwitch. Every method takes a Coordinator last and can throw
 * MoAccessException. The two os155Spi attributes, primarySection and the selected port and board
 * are read through getters that return ManagedObject references. Only userLabel, degCauseMsp,
 * lockout and rdiSecondarySf have setters.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mspg {
	public static final String TYPE_NAME = "Mspg";

	public static final String MSPG_ID = "MspgId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	/**
	 * Working and standby attributes are read-only here, and their getters return ManagedObject
	 * references.
	 */
	public static final String OS155_SPI_WORKING_ID = "os155SpiWorkingId";

	public static final String OS155_SPI_STANDBY_ID = "os155SpiStandbyId";

	public static final String SWITCH_MODE = "switchMode";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String SELECTED_PORT = "selectedPort";

	public static final String SELECTED_BOARD = "selectedBoard";

	public static final String DEG_CAUSE_MSP = "degCauseMsp";

	public static final boolean DEG_CAUSE_MSP_DEFAULT = false;

	public static final String LOCKOUT = "lockout";

	public static final boolean LOCKOUT_DEFAULT = false;

	public static final String PRIMARY_SECTION = "primarySection";

	public static final String RDI_SECONDARY_SF = "rdiSecondarySf";

	/**
	 * rdiSecondarySf is the only boolean in this interface that defaults to true; degCauseMsp and
	 * lockout both default to false.
	 */
	public static final boolean RDI_SECONDARY_SF_DEFAULT = true;

	public String getUserLabel(final Coordinator c) throws MoAccessException;

	public void setUserLabel(final String value, final Coordinator c)
			throws MoAccessException;

	public ManagedObject getOs155SpiWorkingId(final Coordinator c)
			throws MoAccessException;

	public ManagedObject getOs155SpiStandbyId(final Coordinator c)
			throws MoAccessException;

	/**
	 * switchMode has a getter only, so it cannot be changed through this interface.
	 */
	public int getSwitchMode(final Coordinator c) throws MoAccessException;

	public int getOperationalState(final Coordinator c)
			throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator c)
			throws MoAccessException;

	public ManagedObject getSelectedPort(final Coordinator c)
			throws MoAccessException;

	public ManagedObject getSelectedBoard(final Coordinator c)
			throws MoAccessException;

	public boolean getDegCauseMsp(final Coordinator c) throws MoAccessException;

	public void setDegCauseMsp(final boolean value, final Coordinator c)
			throws MoAccessException;

	public boolean getLockout(final Coordinator c) throws MoAccessException;

	public void setLockout(final boolean value, final Coordinator c)
			throws MoAccessException;

	public ManagedObject getPrimarySection(final Coordinator c)
			throws MoAccessException;

	public boolean getRdiSecondarySf(final Coordinator c)
			throws MoAccessException;

	public void setRdiSecondarySf(final boolean value, final Coordinator c)
			throws MoAccessException;

	/**
	 * Takes no parameters besides the Coordinator and returns nothing; a failure can only surface
	 * as MoAccessException.
	 */
	public void actionManualMspSwitch(final Coordinator c)
			throws MoAccessException;
}
