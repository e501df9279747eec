/*
 * Names and checks the two attributes of a RebootNodeUpgrade element. Each constant carries its
 * attribute name, whether it is mandatory, and the value type it expects. validate applies the
 * missing, type and value-set checks for that single attribute. verifyNames supplies the accepted
 * names for the unexpected-attribute check made when a RebootNodeUpgrade is constructed.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * The RebootNodeUpgradeAttributeName class is an enumeration class for attributes to RebootNodeUpgrade.
 *  Inherits from AttributeProperty and implements AttributeValidationInterface.
 * @see AttributeProperty
 * @see AttributeValidationInterface
 */
public class RebootNodeUpgradeAttributeName
    extends AttributeProperty
    implements AttributeValidationInterface
{   //Member Constants
    /** BaseClassPath - attribute heading element name*/
    public static final RebootNodeUpgradeAttributeName BaseClassPath = new RebootNodeUpgradeAttributeName(
        "baseClassPath",
        true);
    /** JavaHeapSize - attribute heading element name*/
    public static final RebootNodeUpgradeAttributeName JavaHeapSize = new RebootNodeUpgradeAttributeName(
        "javaHeapSize",
        false,
        Type.Int);

    //Member Variable(s)
    private Type typeOfValue = Type.String;

    //Member Methods
    /**
     * Constructor
     * @param aValue String
     * @param aIsMandatory boolean
     * @param aTypeOfValue Type
     */
    private RebootNodeUpgradeAttributeName(
        String aValue,
        boolean aIsMandatory,
        Type aTypeOfValue)
    {
        super(aValue, aIsMandatory);
        // The three-argument form replaces the default String type. JavaHeapSize uses it to
        // require an integer.
        typeOfValue = aTypeOfValue;
    }

    /**
     * Constructor
     * @param aValue String
     * @param aIsMandatory boolean
     */
    private RebootNodeUpgradeAttributeName(
        String aValue,
        boolean aIsMandatory)
    {
        // Keeps the default String type; the mandatory BaseClassPath is built this way.
        super(aValue, aIsMandatory);
    }

    public void validate(
        String aValue,
        Locator aLocator,
        boolean anIsTransform)
        throws
        ValidateException
    {
        // An absent value fails only when the attribute is mandatory. For the optional
        // javaHeapSize, a null passes with no further checks because everything below needs a
        // value.
        if ((aValue == null) && (isMandatory))
        {   //Error
            super.errorAttributeMissing(
                RebootNodeUpgradeAttributeName.class,
                "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                StepSubElementName.RebootNodeUpgrade.getValue( ),
                super.getValue( ),
                aLocator);
        }
        if (aValue != null)
        {   //If value, must be in correct format regardless of mandatory status
            // The format is checked first, against the declared type, and then a value check is
            // chosen by which constant this is.
            if (!(typeOfValue.isValid(aValue)))
            {   //Error, wrong type
                super.errorUnexpectedAttributeFormat(
                    getClass( ),
                    "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                    StepSubElementName.RebootNodeUpgrade.getValue( ),
                    super.getValue( ),
                    aValue,
                    typeOfValue.getValue( ),
                    aLocator);
            }
            // baseClassPath must be one of the values listed by
            // RebootNodeUpgradeBaseClassPathValue, "old" or "new". A failed match is reported as
            // an illegal value together with the transform flag.
            if (getValue( ).equals(
                BaseClassPath.getValue( )))
            {
                if (!(RebootNodeUpgradeBaseClassPathValue.validate(
                    aValue, aLocator)))
                {
                    super.errorIllegalAttributeValue(
                        getClass( ),
                        "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                        StepSubElementName.RebootNodeUpgrade.getValue( ),
                        super.getValue( ),
                        aValue,
                        aLocator,
                        anIsTransform);
                }
            }
            else if (getValue( ).equals(
                JavaHeapSize.getValue( )))
            {
                // javaHeapSize goes to a check that requires zero or more, which declares
                // ValidateException itself, so its result is not tested here.
                RebootNodeUpgradeJavaHeapSizeValue.validate(
                    aValue, aLocator);
            }
        }
    }
    
    public static String[] verifyNames(
        AttributeList anAttributeList)
    {
        // Builds the accepted names and delegates to the inherited two-argument verifyNames. The
        // RebootNodeUpgrade constructor treats the returned array as the unexpected names.
        String[] theAttributeNames = {
            BaseClassPath.getValue( ),
            RebootJvmUpgradeAttributeName.JavaHeapSize.getValue( )};
        return verifyNames(anAttributeList, theAttributeNames);
    }

}
