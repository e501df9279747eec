package se.elnolia.cello.productinventory;

/**
 * One capacity licence key of the installed licence key file in the product inventory; an empty
 * end date, limit or usage stands for no limit.
 */
public class LicenseCapacityData extends LicenseFeatureData
{
    public String capacityLimit;
    public String capacityUsage;

    public LicenseCapacityData(String aKeyId, String aDescription, String aStartDate, String anEndDate,
	    String aCapacityLimit, String aCapacityUsage)
    {
	super(aKeyId, aDescription, aStartDate, anEndDate);
	capacityLimit = aCapacityLimit;
	capacityUsage = aCapacityUsage;
    }
}
