package se.elnolia.cello.productinventory;

import java.util.ArrayList;
import java.util.List;

/**
 * The node's product inventory: the upgrade packages register here while they exist.
 */
public class ProductRepository
{
    private static final ProductRepository theInstance = new ProductRepository();

    private final List<UpgradePackageProductData> myUpgradePackages = new ArrayList<UpgradePackageProductData>();

    public static ProductRepository instance()
    {
	return theInstance;
    }

    public synchronized void registerUp(UpgradePackageProductData anUpgradePackage)
    {
	if (!myUpgradePackages.contains(anUpgradePackage))
	    myUpgradePackages.add(anUpgradePackage);
    }

    public synchronized void deregisterUp(UpgradePackageProductData anUpgradePackage)
    {
	myUpgradePackages.remove(anUpgradePackage);
    }
}
