package se.elnolia.cello.productinventory;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The product inventory's view of an upgrade package: its software list, what it is based on and its status.
 */
public interface UpgradePackageProductData
{
    /** The status of an upgrade package in the product inventory. */
    final class UpStatus
    {
	private final String myName;

	private UpStatus(String aName)
	{
	    myName = aName;
	}

	public String toString()
	{
	    return myName;
	}
    }

    UpStatus PARTIALLY_INSTALLED = new UpStatus("PARTIALLY_INSTALLED");
    UpStatus INSTALLED = new UpStatus("INSTALLED");
    UpStatus SYSTEMUSED = new UpStatus("SYSTEMUSED");
    UpStatus EXECUTING = new UpStatus("EXECUTING");
    UpStatus ONLYDELETABLE = new UpStatus("ONLYDELETABLE");

    UpSwData[] getUpSwList(Coordinator aCoordinator) throws MoAccessException;

    BasedOnData getBasedOnData(Coordinator aCoordinator) throws MoAccessException;

    UpStatus getUpStatus(Coordinator aCoordinator) throws MoAccessException;
}
