/*
 * Defines the attribute names that a NewRep element may carry, here a single mandatory "name", and
 * checks a value for that attribute. A missing value is reported only when the attribute is
 * mandatory, and a value that is present goes to NewRepNameValue.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class NewRepAttributeName
           extends AttributeProperty
{

    // Constants
    public static final NewRepAttributeName Name = new NewRepAttributeName("name", true);
    
    // Constructors
    private NewRepAttributeName(String aValue, boolean isMandatory)
    {
        super(aValue, isMandatory);
    }
    
    // Public Functions
    public boolean equals(NewRepAttributeName aType)
    {
        // Compares by attribute-name string. A null argument throws NullPointerException when
        // getValue is called on it.
        return super.equals(aType.getValue());
    }

    public void validate(String aValue,
                         Locator aLocator)
           throws ValidateException
    {
        if (aValue == null)    
        {
            // isMandatory is the flag inherited from AttributeProperty. For Name it is true, so a
            // null name reaches errorAttributeMissing.
            if (isMandatory)
            {
                // Mandatory but not available
                errorAttributeMissing(NewRepAttributeName.class,
                                      "validate(String aValue, Locator aLocator)",
                                      RepertoireReplacementSubElementName.NewRep.getValue(),
                                      super.getValue(),
                                      aLocator);
            }
        }
        else if (getValue().equals(Name.getValue()))
            NewRepNameValue.validate(aValue, aLocator);
    }

    public static String[] verifyNames(AttributeList anAttributeList)
    {
        // The allowed list holds only "name", and it is the list that the inherited verifyNames
        // compares the element's attributes against.
        return verifyNames(anAttributeList, 
                           new String[] {Name.getValue()});
    }

}
