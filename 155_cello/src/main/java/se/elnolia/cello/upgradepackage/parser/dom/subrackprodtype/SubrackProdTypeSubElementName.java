/*
 * Defines the two second-level element names of the SubrackProdType document, ProductData and
 * SubrackProdTypeData, as shared constants that both start flagged as of interest. The private
 * constructor keeps these the only instances, so a flag changed through setIsElementOfInterest is
 * seen by every holder of that constant. Both validate overloads pass the check to ElementProperty
 * with SubrackProdType as the parent element name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 *  ==========[CC_BLOCK_2_BEGIN_EL:BlockCmnt]==========
 *  This class gives a list of second level elements
 *  names of SubrackProdType document
 *  ==========[CC_BLOCK_2_END_EL:BlockCmnt]==========
 */

public class SubrackProdTypeSubElementName extends ElementProperty
{
    // ProductData element
    public static final SubrackProdTypeSubElementName ProductData = new SubrackProdTypeSubElementName("ProductData", true);

    // SubrackProdTypeData element
    public static final SubrackProdTypeSubElementName SubrackProdTypeData = new SubrackProdTypeSubElementName("SubrackProdTypeData", true);

    // Constructor
    private SubrackProdTypeSubElementName(String aPropertyName, boolean isAnElementOfInterest)
    {
        super(aPropertyName, isAnElementOfInterest);
    }

    /**
     * Compares by name: the argument's value string goes to the inherited equals, and a null
     * argument throws NullPointerException before any comparison.
     */
    public boolean equals(SubrackProdTypeSubElementName anElementType)
    {
        boolean result = false;
        if (super.equals(anElementType.getValue()))
            result = true;
        else
            result = false;
        return result;
    }

    public boolean getIsElementOfInterest()
    {
        return isElementOfInterest;
    }
    
    public boolean isElementOfInterest()
    {
        return isElementOfInterest;
    }

    public void setIsElementOfInterest(boolean anIsElementOIFlag)
    {
        isElementOfInterest = anIsElementOIFlag;
    }

    /**
     * One overload takes a property collection and the other parsed data, and both fix the parent
     * element to SubrackProdType.
     */
    public void validate(Collection aPropertyCollection, Locator aLocator) throws ValidateException
    {
      super.validate(MainElementName.SubrackProdType.getValue(), aPropertyCollection, aLocator);
    }

    public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException
    {
      super.validate(MainElementName.SubrackProdType.getValue(), aParsedData, aLocator);
    }
}
