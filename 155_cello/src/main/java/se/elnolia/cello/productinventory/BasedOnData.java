package se.elnolia.cello.productinventory;

/**
 * The upgrade package that a delta upgrade package is based on.
 */
public class BasedOnData
{
    public String documentNumber;
    public String revision;

    public BasedOnData(String aDocumentNumber, String aRevision)
    {
	documentNumber = aDocumentNumber;
	revision = aRevision;
    }
}
