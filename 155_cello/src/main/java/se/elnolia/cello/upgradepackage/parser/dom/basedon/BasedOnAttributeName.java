/*
 * Defines the information attribute of BasedOn as a single mandatory constant and gives BasedOn
 * its two checks: verifyNames for unknown attribute names while parsing, and validate for a
 * missing value afterwards.
 */
package se.elnolia.cello.upgradepackage.parser.dom.basedon;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class BasedOnAttributeName extends AttributeProperty
{
	public static final BasedOnAttributeName Information =
			new BasedOnAttributeName("information", true);


	private BasedOnAttributeName(
			String aName,
			boolean isMandatory )
	{
		super(aName, isMandatory);
	}

	public boolean equals(BasedOnAttributeName theValue)
	{
		return true;
	}

	/**
	 * Passes a one-entry list of legal names to the inherited check; BasedOn treats a non-empty
	 * result as attributes it does not allow.
	 */
	public static String[] verifyNames( AttributeList anAttributeList )
	{
        String[] legalNames = new String[1];

        legalNames[0] = BasedOnAttributeName.Information.getValue();

		return verifyNames( anAttributeList, legalNames );
    }

	public void validate( String aValue, Locator aLocator )
	throws ValidateException
	{
		// Only a null value with the mandatory flag set is reported; an empty string passes.
		if(aValue == null && isMandatory)
		{
			super.errorAttributeMissing(
					this.getClass(),
					"validate(String aValue, Locator aLocator)" ,
					MainElementName.BasedOn.getValue(),
					this.getValue(),
					aLocator);
		}
	}
}
