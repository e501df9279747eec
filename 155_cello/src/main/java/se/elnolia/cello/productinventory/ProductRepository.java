/*
 * Holds one shared inventory of upgrade packages and hardware in two lists guarded by the
 * repository's own lock. Upgrade packages are registered at once. Hardware is registered either at
 * once or, when a Coordinator is given, through a transaction resource that changes the list only
 * on commit.
 */
package se.elnolia.cello.productinventory;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * The node's product inventory: the upgrade packages and the hardware (subracks, slots) register
 * here while they exist; a registration made in a transaction counts once it commits.
 */
public class ProductRepository
{
    private static final ProductRepository theInstance = new ProductRepository();

    private final List<UpgradePackageProductData> myUpgradePackages = new ArrayList<UpgradePackageProductData>();

    private final List<HardwareProductData> myHardware = new ArrayList<HardwareProductData>();

    public static ProductRepository instance()
    {
	return theInstance;
    }

    public synchronized void registerUp(UpgradePackageProductData anUpgradePackage)
    {
	// Duplicates, judged by equals, are ignored, so registering the same package twice needs only
	// one deregistration.
	if (!myUpgradePackages.contains(anUpgradePackage))
	    myUpgradePackages.add(anUpgradePackage);
    }

    public synchronized void deregisterUp(UpgradePackageProductData anUpgradePackage)
    {
	myUpgradePackages.remove(anUpgradePackage);
    }

    public synchronized void registerHw(HardwareProductData aHardware)
    {
	if (!myHardware.contains(aHardware))
	    myHardware.add(aHardware);
    }

    public void registerHw(HardwareProductData aHardware, Coordinator aCoordinator)
    {
	onCommit(aHardware, true, aCoordinator);
    }

    public void deregisterHw(HardwareProductData aHardware, Coordinator aCoordinator)
    {
	onCommit(aHardware, false, aCoordinator);
    }

    private void onCommit(final HardwareProductData aHardware, final boolean register, Coordinator aCoordinator)
    {
	try
	{
	    // prepare always agrees and rollback does nothing, so an aborted transaction leaves the
	    // list as it was.
	    aCoordinator.registerResource(new Resource()
	    {
		public boolean prepare()
		{
		    return true;
		}

		public void commit()
		{
		    // Takes the same lock as the synchronized methods; registerHw re-enters it, which Java
		    // monitors allow.
		    synchronized (ProductRepository.this)
		    {
			if (register)
			    registerHw(aHardware);
			else
			    myHardware.remove(aHardware);
		    }
		}

		public void rollback()
		{
		}
	    });
	}
	catch (InactiveTransactionException e)
	{
	    // Without an active transaction the change is traced and dropped, and the caller gets no
	    // exception.
	    MessageLog.traceError(getClass(), "Hardware registration outside an active transaction", e);
	}
    }
}
