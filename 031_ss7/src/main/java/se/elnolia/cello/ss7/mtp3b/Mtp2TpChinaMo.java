/*
 * Declares the Mtp2TpChina managed object type, joining ManagedObject with Mtp2TpChina, and names
 * four pm attributes plus reservedBy as implicitly public, static and final string constants.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2TpChina;

public interface Mtp2TpChinaMo extends ManagedObject, Mtp2TpChina {

	/**
	 * attribute pm_no_of_msu_received
	 * 
	 */
	String PM_NO_OF_MSU_RECEIVED = "pmNoOfMSUReceived";

	/**
	 * attribute pm_no_of_msu_transmitted
	 * 
	 */
	String PM_NO_OF_MSU_TRANSMITTED = "pmNoOfMSUTransmitted";

	/**
	 * attribute pm_remote_sib_time
	 * 
	 */
	String PM_REMOTE_SIB_TIME = "pmRemoteSIBTime";

	/**
	 * attribute pm_no_of_siosif_transmitted
	 * 
	 */
	String PM_NO_OF_SIOSIF_TRANSMITTED = "pmNoOfSIOSIFTransmitted";

	/**
	 * reservedBy
	 * 
	 */
	String RESERVED_BY = "reservedBy";

}
