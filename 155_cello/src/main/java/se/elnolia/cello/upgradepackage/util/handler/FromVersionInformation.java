/*
 * Holds the product number, revision and compatibility index of the package an upgrade starts
 * from, fixed in the constructor and read through getters. FromVersionExtendedInformation adds an
 * SU logic compatibility index on top.
 */
package se.elnolia.cello.upgradepackage.util.handler;

/**
 * The upgrade package that an upgrade starts from: its product number, revision and compatibility index.
 */
public class FromVersionInformation
{
    private String myUP_ProductNumber = null;
    private String myUP_ProductRevision = null;
    /**
     * Holds the literal NotDefined when FromVersionHandler finds no MO for the current UP's base
     * UP.
     */
    private String myUP_CompIndex = null;

    public FromVersionInformation(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_CompIndex)
    {
	myUP_ProductNumber = anUP_ProductNumber;
	myUP_ProductRevision = anUP_ProductRevision;
	myUP_CompIndex = anUP_CompIndex;
    }

    public String getUP_ProductNumber()
    {
	return myUP_ProductNumber;
    }

    public String getUP_ProductRevision()
    {
	return myUP_ProductRevision;
    }

    public String getUP_CompIndex()
    {
	return myUP_CompIndex;
    }

    public String toString()
    {
	// Starts with a newline and puts each field on its own tab-indented line, so a subclass can
	// append lines in the same layout, as FromVersionExtendedInformation does.
	return "\n\tmyUP_ProductNumber: " + myUP_ProductNumber + "\n\tmyUP_ProductRevision: " + myUP_ProductRevision + "\n\tmyUP_CompIndex: " + myUP_CompIndex;
    }
}
