/*
 * Defines the four attribute names a RebootPiuUpgrade element accepts and the rules for their
 * values. Each constant carries its name and either a mandatory flag with a value type or a syntax
 * version constraint. validate on a constant applies the base class check first, then presence,
 * then type, then a value rule chosen by comparing the constant's own name with each of the four.
 * verifyNames supplies the list of known names that RebootPiuUpgrade's constructor uses to flag
 * unknown attributes.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * Immutable package that holds constants for the RebootPiuUpgrade element.
 */
public class RebootPiuUpgradeAttributeName
        extends AttributeProperty
        implements AttributeValidationInterface
{

    /**
     * The RebootPiuUpgrade attribute javaHeapSize.
     */
    public static final RebootPiuUpgradeAttributeName JavaHeapSize = new RebootPiuUpgradeAttributeName(
                                                                                                        "javaHeapSize",
                                                                                                        false,
                                                                                                        Type.Int );

    /**
     * The RebootPiuUpgrade attribute piuStartupDelay.
     */
    public static final RebootPiuUpgradeAttributeName PiuStartupDelay = new RebootPiuUpgradeAttributeName(
                                                                                                            "piuStartupDelay",
                                                                                                            true,
                                                                                                            Type.Int );

    /**
     * The RebootPiuUpgrade attribute optional (constrained to PN1).
     */
    public static final RebootPiuUpgradeAttributeName Optional = new RebootPiuUpgradeAttributeName(
                                                                                                   "optional",
                                                                                                   new UpgradePackageSyntaxVersionConstraints("PN1") );

    /**
     * The RebootPiuUpgrade attribute baseClassPath (constrained to PN1).
     */
    public static final RebootPiuUpgradeAttributeName BaseClassPath = new RebootPiuUpgradeAttributeName(
                                                                                                        "baseClassPath",
                                                                                                        new UpgradePackageSyntaxVersionConstraints("PN1") );

    /**
     * Type the raw text must satisfy. Only the three-argument constructor changes it, so optional
     * and baseClassPath keep String while javaHeapSize and piuStartupDelay use Int.
     */
    private Type typeOfValue = Type.String;

    /**
     * Used for attributes with a fixed mandatory flag and value type; piuStartupDelay is built
     * with true and javaHeapSize with false.
     */
    private RebootPiuUpgradeAttributeName(String aValue,
                                          boolean aMandatory,
                                          Type aTypeOfValue)
    {
        super( aValue, aMandatory );
        typeOfValue = aTypeOfValue;
    }

    /**
     * Used for attributes tied to a syntax version constraint. The base class takes the
     * constraint, and the value type stays String.
     */
    private RebootPiuUpgradeAttributeName(String aValue,
                                          UpgradePackageSyntaxVersionConstraints aVersion)
    {
        super( aValue, aVersion );
    }

    /**
     * Checks one attribute value of a RebootPiuUpgrade element. A null value is an error only for
     * a mandatory attribute, so a missing javaHeapSize passes while a missing piuStartupDelay is
     * reported. A present value is first checked against typeOfValue, then against the rule for
     * this name.
     */
    public void validate(String aValue,
                         Locator aLocatorData,
                         boolean aWarningOnly) throws ValidateException
    {
        super.validate( StepSubElementName.RebootPiuUpgrade.getValue(),
                        aValue,
                        aLocatorData );

        if (aValue == null)
        {
            if (isMandatory)
            {
                super.errorAttributeMissing( getClass(),
                                             "validate(String aValue, Locator aLocator)",
                                             StepSubElementName.RebootPiuUpgrade.getValue(),
                                             super.getValue(),
                                             aLocatorData );
            }
        }

        else
        {
            // The type check comes before the value rule, and both are still run, so one bad value
            // can lead to more than one report.
            if (!typeOfValue.isValid( aValue ))
            {
                super.errorUnexpectedAttributeFormat( getClass(),
                                                      "validate(String aValue, Locator aLocator)",
                                                      StepSubElementName.RebootPiuUpgrade.getValue(),
                                                      super.getValue(),
                                                      aValue,
                                                      typeOfValue.getValue(),
                                                      aLocatorData );
            }

            // Only the optional and baseClassPath rules return a result. The two numeric rules
            // report through their own validator, so for those attributes attributeOkay stays true
            // and the check below does not fire.
            boolean attributeOkay = true;

            // The rule is picked by matching this constant's name. For example, the BaseClassPath
            // constant reaches the branch that checks the text against the allowed values old and
            // new.
            if (getValue().equals( PiuStartupDelay.getValue() ))
            {
                RebootPiuUpgradePiuStartupDelayValue.validate( aValue,
                                                               aLocatorData );
            }

            else if (getValue().equals( JavaHeapSize.getValue() ))
            {
                RebootPiuUpgradeJavaHeapSizeValue.validate( aValue,
                                                            aLocatorData );
            }

            else if (getValue().equals( Optional.getValue() ))
            {
                attributeOkay = RebootPiuUpgradeOptionalValue.validate( aValue );
            }

            else if (getValue().equals( BaseClassPath.getValue() ))
            {
                attributeOkay = RebootPiuUpgradeBaseClassPathValue.validate( aValue );
            }

            if (!attributeOkay)
            {
                // aWarningOnly reaches only this report, so it decides between warning and error
                // just for values outside the allowed lists; RebootPiuUpgrade always passes false.
                super.errorIllegalAttributeValue( getClass(),
                                                  "validate(String aValue, Locator aLocator)",
                                                  StepSubElementName.RebootPiuUpgrade.getValue(),
                                                  super.getValue(),
                                                  aValue,
                                                  aLocatorData,
                                                  aWarningOnly );
            }
        } // if ( aValue == null ) ... else
    }

    /**
     * The method is used to verify that the <code>anAttributeList<\code>
     * contains only valid element names but not necessarily with valid values.
     * The values are verified within the validate method.
     * <p>
     * The returned set contains AttributeList entries that are not included in
     * the list of valid attributes for the element. Note that if an attribute
     * is specified more than once the AttributeList include only the last
     * attribute.</p>
     * 
     * @param anAttributeList
     *            to check.
     * @return <code>String[]</code> with unexpected attributes not supported by
     *         this (sub) element.
     */
    public static String[] verifyNames(AttributeList anAttributeList)
    {
        // Passes the four known names to the inherited two-argument verifyNames. A newly added
        // constant must also be listed here, or RebootPiuUpgrade will treat it as an unexpected
        // attribute.
        return verifyNames( anAttributeList, new String[]
        { RebootPiuUpgradeAttributeName.PiuStartupDelay.getValue(),
                RebootPiuUpgradeAttributeName.JavaHeapSize.getValue(),
                RebootPiuUpgradeAttributeName.Optional.getValue(),
                RebootPiuUpgradeAttributeName.BaseClassPath.getValue() } );
    }
}
