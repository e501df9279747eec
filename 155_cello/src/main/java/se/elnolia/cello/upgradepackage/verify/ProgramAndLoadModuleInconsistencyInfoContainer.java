/*
 * Holds a piu type's product data, a program LDN and extra text for a program whose load module is
 * missing. getInconsistencyInformation turns them into a one-line message, and toString lists the
 * raw fields.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * A program of a piu type that refers to a load module that does not exist.
 */
public class ProgramAndLoadModuleInconsistencyInfoContainer
{
    private ProductNumberAndRevision myPiuTypeProductData = null;
    private String myProgramLdn = null;
    private String myAdditionalInformation = null;

    public ProgramAndLoadModuleInconsistencyInfoContainer(ProductNumberAndRevision aPiuTypeProductData, String aProgramLdn, String anAdditionalInformation)
    {
	myPiuTypeProductData = aPiuTypeProductData;
	myProgramLdn = aProgramLdn;
	myAdditionalInformation = anAdditionalInformation;
    }

    /**
     * Values are concatenated as stored, so null ones print as "null".
     */
    public String getInconsistencyInformation()
    {
	return "The program " + myProgramLdn + " of the piu type " + myPiuTypeProductData
	    + " refers to a load module that does not exist: " + myAdditionalInformation;
    }

    public String toString()
    {
	return "\n\tmyPiuTypeProductData: " + myPiuTypeProductData + "\n\tmyProgramLdn: " + myProgramLdn
	    + "\n\tmyAdditionalInformation: " + myAdditionalInformation;
    }
}
