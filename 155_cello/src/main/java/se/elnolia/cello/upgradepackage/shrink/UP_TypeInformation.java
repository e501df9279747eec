/*
 * Holds the result of checking whether an upgrade package is of type HSI, plus a text saying why
 * when it is not. UP_NotHwSensitiveException appends its toString to its message.
 */
package se.elnolia.cello.upgradepackage.shrink;

/**
 * Whether an upgrade package is hardware sensitive (HSI), and if not, why.
 */
public class UP_TypeInformation
{
    private boolean myIsUP_OfTypeHSI = false;
    private String myDetailedInformation = null;

    public UP_TypeInformation(boolean anIsUP_OfTypeHSI, String aDetailedInformation)
    {
	myIsUP_OfTypeHSI = anIsUP_OfTypeHSI;
	myDetailedInformation = aDetailedInformation;
    }

    public boolean isUP_OfTypeHSI()
    {
	return myIsUP_OfTypeHSI;
    }

    public String getDetailedInformation()
    {
	return myDetailedInformation;
    }

    public String toString()
    {
	// Starts with a line break so the text reads cleanly when appended to a message.
	return "\n\tmyIsUP_OfTypeHSI: " + myIsUP_OfTypeHSI + "\n\tmyDetailedInformation: " + myDetailedInformation;
    }
}
