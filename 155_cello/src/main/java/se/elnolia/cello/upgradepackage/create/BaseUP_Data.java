package se.elnolia.cello.upgradepackage.create;

/**
 * The upgrade package that a delta upgrade package is based on: its product data and Upgrade Control File.
 */
public class BaseUP_Data
{
    public String productNumber = null;
    public String productRevision = null;
    public String productName = null;
    public String upgradeControlFileAbsolutePath = null;

    public BaseUP_Data(String aProductNumber, String aProductRevision, String aProductName, String anUpgradeControlFileAbsolutePath)
    {
	productNumber = aProductNumber;
	productRevision = aProductRevision;
	productName = aProductName;
	upgradeControlFileAbsolutePath = anUpgradeControlFileAbsolutePath;
    }

    public String toString()
    {
	return "\n\tproductNumber: " + productNumber + "\n\tproductRevision: " + productRevision + "\n\tproductName: " + productName
	    + "\n\tupgradeControlFileAbsolutePath: " + upgradeControlFileAbsolutePath;
    }
}
