package se.elnolia.cello.productinventory;

/**
 * One software product (load module) of an upgrade package in the product inventory.
 */
public class UpSwData
{
    public String productNumber;
    public String revision;

    public UpSwData(String aProductNumber, String aRevision)
    {
	productNumber = aProductNumber;
	revision = aRevision;
    }
}
