/*
 * Holds the two legal values for the normalisation attribute, "automatic" and "manual", and
 * reports any other text as an illegal attribute value. The report carries the element and
 * attribute names and the flag saying whether the attribute was checked alone or as part of a set.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuNormalisationValue 
          extends AttributeValue
{

    // Constants  
    public static final String Automatic = "automatic";
    public static final String Manual = "manual";

    // Public Functions
    public static String[] getValues()
    {
        // Built anew on each call, in the order Automatic then Manual. A new legal value must be
        // added to this array for validate to accept it.
        return new String[] {Automatic, Manual};
    }

    public static void validate(String aValue,
                                Locator aLocator,
                                boolean isPartOfASetOfAttributes)
           throws ValidateException
    {
        // When the inherited membership check returns false, the error is raised. Through
        // NewRpu.validate the set flag arrives here as false.
        if (!(validate(aValue, getValues())))
            errorIllegalAttributeValue(NewRpuNormalisationValue.class,
                                       "validate(String aValue, Locator aLocator)",
                                       RpuAdditionSubElementName.NewRpu.getValue(),
                                       NewRpuAttributeName.Normalisation.getValue(),
                                       aValue, 
                                       aLocator, 
                                       isPartOfASetOfAttributes);
    }

}
