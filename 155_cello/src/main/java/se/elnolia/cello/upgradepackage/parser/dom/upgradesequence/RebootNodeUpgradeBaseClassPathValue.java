package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * The RebootNodeUpgradeBaseClassPathValue class is an enumeration class for BaseClassPath values.
 *  Inherits from AttributeValue. The values are Old and New.
 * @see AttributeValue
 */
public class RebootNodeUpgradeBaseClassPathValue
extends AttributeValue
{   //Member Constants
    /** Old - BaseClassPath value */
    public static final String Old = "old";
    /** New - BaseClassPath value */
    public static final String New = "new";

    //Member Method(s)
    public static String[] getValues( )
    {
	// Builds a new array on each call, so a caller that changes it cannot alter the allowed
	// values.
	return new String[] {
	    Old,
	    New};
    }

    public static boolean validate(
	String aValue,
	Locator aLocator)
    {
	// Checks the value against the list from getValues(), which holds "old" and "new".
	return RebootNodeUpgradeBaseClassPathValue.validate(
	    aValue, RebootNodeUpgradeBaseClassPathValue.getValues( ));
    }
}
