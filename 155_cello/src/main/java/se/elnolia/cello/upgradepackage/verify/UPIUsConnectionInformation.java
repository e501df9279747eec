package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

/**
 * The SwAllocations already used for upgradeable PIUs, and the names of the repertoires that a PIU
 * is connected to and that are to be used.
 */
public class UPIUsConnectionInformation
{
    private Collection myUsedSwAllocationMos = null;
    private Collection myConnectedRepertoireNamesTobeUsed = null;

    public UPIUsConnectionInformation(Collection anUsedSwAllocationMos, Collection aConnectedRepertoireNamesTobeUsed)
    {
	myUsedSwAllocationMos = anUsedSwAllocationMos;
	myConnectedRepertoireNamesTobeUsed = aConnectedRepertoireNamesTobeUsed;
    }

    public Collection getConnectedRepertoireNamesTobeUsed()
    {
	return myConnectedRepertoireNamesTobeUsed;
    }

    public String toString()
    {
	return "\n\tmyUsedSwAllocationMos: " + myUsedSwAllocationMos + "\n\tmyConnectedRepertoireNamesTobeUsed: " + myConnectedRepertoireNamesTobeUsed;
    }
}
