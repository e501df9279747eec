package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeData;

/**
 * A subrack of the node that the Upgrade Control File does not support, or subrack data that exist
 * only in the node or only in the Upgrade Control File.
 */
public class SubrackNotSupportedInformation
{
    private String myInformation = null;

    public SubrackNotSupportedInformation(SubrackMoData aSubrackMoData, SubrackProdTypeData aSubrackProdTypeData)
    {
	myInformation = "The subrack is not supported by the Upgrade Control File.\n\tSubrack: " + aSubrackMoData
	    + "\n\tSubrackProdType: " + aSubrackProdTypeData;
    }

    public SubrackNotSupportedInformation(boolean anIsSubracksExistingInResourceModel, boolean anIsSubrackProdTypesExistingInUCF)
    {
	myInformation = "Inconsistent subrack data: subracks exist in the node: " + anIsSubracksExistingInResourceModel
	    + ", subrack product types exist in the Upgrade Control File: " + anIsSubrackProdTypesExistingInUCF;
    }

    public String getInformation()
    {
	return myInformation;
    }

    public String toString()
    {
	return "\n\tmyInformation: " + myInformation;
    }
}
