/*
 * Defines the fixed names of the two sub-elements, AddJavaLM and RemoveJavaLM, that a
 * RebootNodeUpgrade step may contain, as shared constant instances of ElementProperty.
 * RebootNodeUpgrade uses these names to route children in create and to check its child lists in
 * validate. Both validate overloads pass the parent name RebootNodeUpgrade to the inherited check,
 * so any error it reports names that parent element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The RebootNodeUpgradeSubElementName class is an enumeration class for sub-elements to RebootNodeUpgrade.
 *  Inherits from ElementProperty.
 * @see ElementProperty
 */
public class RebootNodeUpgradeSubElementName
	extends ElementProperty
{   //Member Constants
    /** AddJavaLM - sub-element name */
    public static final RebootNodeUpgradeSubElementName AddJavaLM = new RebootNodeUpgradeSubElementName(
        "AddJavaLM");
    /** RemoveJavaLM - sub-element name */
    public static final RebootNodeUpgradeSubElementName RemoveJavaLM = new RebootNodeUpgradeSubElementName(
        "RemoveJavaLM");

    /**
     * Constructor.
     */
    public RebootNodeUpgradeSubElementName(
        String aValue)
    {
    	super(aValue);
    }

    //Member Method(s)
    public boolean equals(
        RebootNodeUpgradeSubElementName aSubElementName)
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
        // Receives the whole list of children of one kind, such as all AddJavaLM entries, and
        // checks it against the parent element named here.
        super.validate(
            StepSubElementName.RebootNodeUpgrade.getValue( ),
            aSubElementNameVector,
            aLocator);
    }
    
    public void validate(
        ParsedData aParsedData,
        Locator aLocator)
        throws ValidateException
    {
        // The single-element form uses the same parent name, so reports from both overloads point
        // at RebootNodeUpgrade.
        super.validate(
            StepSubElementName.RebootNodeUpgrade.getValue( ),
            aParsedData,
            aLocator);
    }
}
