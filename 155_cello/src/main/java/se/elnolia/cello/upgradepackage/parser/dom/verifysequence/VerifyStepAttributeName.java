package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * Attribute names allowed on VerifyStep. Only "label" exists, and it is mandatory.
 */
public class VerifyStepAttributeName extends AttributeProperty {

	public static final VerifyStepAttributeName Label = new VerifyStepAttributeName(
		"label", true);

	/**
	 * Cached Class object, loaded by name on the first missing-attribute error and reused after
	 * that.
	 */
	static Class classUpdateStepAttributeName;
	
	private VerifyStepAttributeName(String name, boolean isMandatory) {
		super(name, isMandatory);
	}

	public static String[] verifyNames(final AttributeList anAttributeList) {

		return verifyNames(anAttributeList,
				new String[] { Label.getValue() });
	}

	public void validate(final String aValue, final Locator aLocator)
			throws ValidateException {
		final String methodName = "validate(String aValue, Locator aLocator)";

		// Only a null value counts as missing. An empty string passes this check.
		if (aValue == null && isMandatory) {

			errorAttributeMissing(
					(classUpdateStepAttributeName == null ? classUpdateStepAttributeName = classForName("se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStepAttributeName")
							: classUpdateStepAttributeName), methodName,
					VerifySequenceSubElementName.VerifyStep.getValue(),
					super.getValue(), aLocator);
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. Callers
	 * therefore need no extra throws clause.
	 */
	static Class classForName(String aClassName)
	{
	    try
	    {
		return Class.forName(aClassName);
	    }
	    catch (ClassNotFoundException e)
	    {
		throw new java.lang.NoClassDefFoundError(e.getMessage());
	    }
	}
}
