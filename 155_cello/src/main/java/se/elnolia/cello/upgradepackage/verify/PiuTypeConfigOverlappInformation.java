package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;

/**
 * A PiuType that the load lists of more than one repertoire of the UCF refer to.
 */
public class PiuTypeConfigOverlappInformation
{
    private final String myPiuType;

    private final Collection myRepertoireNames;

    public PiuTypeConfigOverlappInformation(String aPiuType, Collection aRepertoireNames)
    {
        myPiuType = aPiuType;
        myRepertoireNames = aRepertoireNames;
    }

    public String toString()
    {
        return "PiuType " + myPiuType + " is defined in more than one repertoire: " + myRepertoireNames;
    }
}
