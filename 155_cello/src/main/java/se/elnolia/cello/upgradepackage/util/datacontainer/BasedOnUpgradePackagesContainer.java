/*
 * Holds the based-on upgrade packages split into the existing ones and the new one. They are
 * either given separately or cut from one array whose last element is the new package.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.moframework.Struct;

/**
 * The upgrade packages a delta upgrade package is based on: those it already had and the new one.
 */
public class BasedOnUpgradePackagesContainer
{
    /**
     * Empty rather than null by default, so the no-argument case and null or empty input give an
     * empty array.
     */
    private Struct[] myExistingBasedOnUpgradePackages = new Struct[0];
    private Struct myNewBasedOnUpgradePackage = null;

    public BasedOnUpgradePackagesContainer()
    {
    }

    /** The last of the based-on upgrade packages is the new one. */
    public BasedOnUpgradePackagesContainer(Struct[] aBasedOnUpgradePackages)
    {
	if (aBasedOnUpgradePackages != null && aBasedOnUpgradePackages.length > 0)
	{
	    // For n elements the first n-1 are copied and the last one becomes the new package: three
	    // structs give two existing and one new, and one struct gives no existing ones.
	    myExistingBasedOnUpgradePackages = new Struct[aBasedOnUpgradePackages.length - 1];
	    System.arraycopy(aBasedOnUpgradePackages, 0, myExistingBasedOnUpgradePackages, 0, aBasedOnUpgradePackages.length - 1);
	    myNewBasedOnUpgradePackage = aBasedOnUpgradePackages[aBasedOnUpgradePackages.length - 1];
	}
    }

    public BasedOnUpgradePackagesContainer(Struct[] anExistingBasedOnUpgradePackages, Struct aNewBasedOnUpgradePackage)
    {
	myExistingBasedOnUpgradePackages = anExistingBasedOnUpgradePackages;
	myNewBasedOnUpgradePackage = aNewBasedOnUpgradePackage;
    }

    public Struct[] getExistingBasedOnUpgradePackages()
    {
	return myExistingBasedOnUpgradePackages;
    }

    public Struct getNewBasedOnUpgradePackage()
    {
	return myNewBasedOnUpgradePackage;
    }

    public String toString()
    {
	return "\n\tmyExistingBasedOnUpgradePackages: " + java.util.Arrays.toString(myExistingBasedOnUpgradePackages)
	    + "\n\tmyNewBasedOnUpgradePackage: " + myNewBasedOnUpgradePackage;
    }
}
