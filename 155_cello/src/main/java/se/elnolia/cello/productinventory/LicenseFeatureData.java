package se.elnolia.cello.productinventory;

/**
 * One feature licence key of the installed licence key file in the product inventory.
 */
public class LicenseFeatureData
{
    public String keyId;
    public String description;
    public String startDate;
    public String endDate;

    public LicenseFeatureData(String aKeyId, String aDescription, String aStartDate, String anEndDate)
    {
	keyId = aKeyId;
	description = aDescription;
	startDate = aStartDate;
	endDate = anEndDate;
    }
}
