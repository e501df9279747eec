/*
 * Defines the fixed names of the two sub-elements, AddJavaLM and RemoveJavaLM, that a
 * RebootJvmUpgrade step may contain, as shared constant instances of ElementProperty. Both
 * validate overloads pass the parent name RebootJvmUpgrade to the inherited check, so any error it
 * reports names that parent element. One overload checks a collection of parsed children and the
 * other checks a single parsed element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The RebootJvmUpgradeSubElementName class is an enumeration class for sub-elements to RebootJvmUpgrade.
 *  Inherits from ElementProperty.
 * @see ElementProperty
 */
public class RebootJvmUpgradeSubElementName
	extends ElementProperty
{   //Member Constants
    /** AddJavaLM - sub-element name */
    public static final RebootJvmUpgradeSubElementName AddJavaLM = new RebootJvmUpgradeSubElementName(
        "AddJavaLM");
    /** RemoveJavaLM - sub-element name */
    public static final RebootJvmUpgradeSubElementName RemoveJavaLM = new RebootJvmUpgradeSubElementName(
        "RemoveJavaLM");

    /**
     * Constructor.
     */
    public RebootJvmUpgradeSubElementName(
        String aValue)
    {
    	super(aValue);
    }

    //Member Method(s)
    
    public boolean equals(
        RebootJvmUpgradeSubElementName aSubElementName)
    {
		// Compares by name string: the argument's value is handed to the inherited equals. A null
		// argument throws NullPointerException before any comparison is made.
		return super.equals(aSubElementName.getValue( ));
    }

    public void validate(
        Collection aSubElementNameVector,
        Locator aLocator)
        throws ValidateException
    {
        // The parent element name comes first so the inherited collection check can say where the
        // rule was broken.
        super.validate(
            StepSubElementName.RebootJvmUpgrade.getValue( ),
            aSubElementNameVector,
            aLocator);
    }
    
    public void validate(
        ParsedData aParsedData,
        Locator aLocator)
        throws ValidateException
    {
        // The same parent name is used for the single-element form, so both overloads report
        // against RebootJvmUpgrade.
        super.validate(
            StepSubElementName.RebootJvmUpgrade.getValue( ),
            aParsedData,
            aLocator);
    }
}
