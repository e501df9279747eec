package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * This struct contains the information regarding each type of upgrade. This
 * struct will also be sent as a notification to clients when the action
 * "ReadSupportedUpgradeTypesStatus" is executed.
 * 
 * 
 */
public abstract class StructSupportedUpgradeTypesStatusData {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

	/**
	 * This attribute indicates if rebootNodeUpgrade is supported.
	 */
	final public static String REBOOT_NODE_UPGRADE = "rebootNodeUpgrade";
	/**
	 * All three defaults are false, so an unset flag reads as that upgrade type not being
	 * supported.
	 */
	final public static boolean REBOOT_NODE_UPGRADE_DEFAULT = false;

	/**
	 * This attribute indicates if update is supported.
	 */
	final public static String UPDATE = "update";
	final public static boolean UPDATE_DEFAULT = false;

	/**
	 * This attribute indicates if upgrade is supported.
	 */
	final public static String UPGRADE = "upgrade";
	final public static boolean UPGRADE_DEFAULT = false;

	/**
	 * The order rebootNodeUpgrade, update, upgrade must match the Boolean values built in
	 * createStruct.
	 */
	public static String[] ELEMENT_NAMES = {REBOOT_NODE_UPGRADE, UPDATE,
											UPGRADE};

	/**
	 * Returns a Struct of type StructSupportedUpgradeTypesStatusData.
	 */
	public static Struct createStruct(boolean rebootNodeUpgrade, boolean update,
									  boolean upgrade) {
		
		// The flags are boxed, so the struct holds Boolean objects, not primitives.
		Object[] values = { new Boolean(rebootNodeUpgrade), 
							new Boolean(
									update), new Boolean(upgrade) };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
