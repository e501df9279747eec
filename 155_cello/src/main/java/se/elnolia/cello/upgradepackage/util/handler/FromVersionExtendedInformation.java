package se.elnolia.cello.upgradepackage.util.handler;

/**
 * The upgrade package that an upgrade starts from, with the compatibility index of its SU logic.
 */
public class FromVersionExtendedInformation extends FromVersionInformation
{
    private int myFromSU_LogicCompatibilityIndex = -1;

    public FromVersionExtendedInformation(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_CompIndex,
					  int aFromSU_LogicCompatibilityIndex)
    {
	super(anUP_ProductNumber, anUP_ProductRevision, anUP_CompIndex);
	myFromSU_LogicCompatibilityIndex = aFromSU_LogicCompatibilityIndex;
    }

    public int getFromSU_LogicCompatibilityIndex()
    {
	return myFromSU_LogicCompatibilityIndex;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyFromSU_LogicCompatibilityIndex: " + myFromSU_LogicCompatibilityIndex;
    }
}
