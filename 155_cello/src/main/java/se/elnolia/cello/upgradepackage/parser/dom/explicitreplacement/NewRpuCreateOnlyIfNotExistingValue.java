/*
 * Holds the one legal value, "yes", for the createOnlyIfNotExisting attribute and checks a given
 * value against it. An illegal value is reported through the inherited error routine together with
 * the element and attribute names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuCreateOnlyIfNotExistingValue 
          extends AttributeValue
{

    // Constants  
    public static final String Yes = "yes";

    // Public Functions
    public static String[] getValues()
    {
        // A fresh array is built on each call, so a caller that changes it does not affect later
        // checks.
        return new String[] {Yes};
    }

    public static void validate(String aValue,
                                Locator aLocator,
                                boolean isPartOfASetOfAttributes)
           throws ValidateException
    {
        // NewRpuAttributeName.validate calls this only after a null check. A value such as "no" is
        // checked against the one-entry list {"yes"}, and a false result leads to
        // errorIllegalAttributeValue.
        if (!(validate(aValue, getValues())))
            errorIllegalAttributeValue(NewRpuCreateOnlyIfNotExistingValue.class,
                                       "validate(String aValue, Locator aLocator)",
                                       RpuAdditionSubElementName.NewRpu.getValue(),
                                       NewRpuAttributeName.CreateOnlyIfNotExisting.getValue(),
                                       aValue, 
                                       aLocator,
                                       isPartOfASetOfAttributes);
    }

}
