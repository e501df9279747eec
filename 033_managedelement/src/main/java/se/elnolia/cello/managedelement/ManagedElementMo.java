/*
 * Defines the root managed object type, which joins the framework's ManagedObject with the
 * ManagedElement model and adds attribute name constants and a restart operation.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.ManagedElement;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ManagedElementMo extends ManagedObject, ManagedElement {

	public static final String APPLICATION_CONFIGURATION_NAME = "name";
	public static final String APPLICATION_CONFIGURATION_VALUE = "value";
	public static final String LOGICAL_NAME = "LogicalName";
	public static final String PRODUCT_TYPE = "ProductType";
	public static final String PRODUCT_NAME = "ProductName";
	public static final String PRODUCT_NUMBER = "ProductNumber";
	public static final String PRODUCT_REVISION = "ProductRevision";
	public static final String SITE = "Site";
	
	/**
	 * RestartNode gets the MIB root MO, casts it to this type and calls this with prio 0, cause 21
	 * and a null transaction.
	 */
	public void systemInitiatedRestart(int prio, int cause, String addinfo, Coordinator transaction) throws MoAccessException;
}
