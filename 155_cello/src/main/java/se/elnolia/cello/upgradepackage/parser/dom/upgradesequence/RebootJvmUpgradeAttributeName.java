/*
 * Defines the two rebootJvmUpgrade attributes, each with a mandatory flag and an expected value
 * type, and validates a value for either one. validate runs a presence check, then a type check,
 * then a value check chosen by comparing this attribute's name with the two constants, so one
 * method serves both. verifyNames gives the shared name check the list of both names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class RebootJvmUpgradeAttributeName extends AttributeProperty implements AttributeValidationInterface
{
	/* Elements */
	public static final RebootJvmUpgradeAttributeName BaseClassPath = new RebootJvmUpgradeAttributeName("baseClassPath", true);
	/**
	 * baseClassPath is mandatory and keeps the default String type; javaHeapSize is optional and
	 * must pass the Int type check.
	 */
	public static final RebootJvmUpgradeAttributeName JavaHeapSize = new RebootJvmUpgradeAttributeName("javaHeapSize", false, Type.Int);

	/* Instance values */
	private Type typeOfValue = Type.String; 

	/**
	 * RebootJvmUpgradeAttributeName
	 * @param anAttributeName
	 * @param aIsMandatory
	 * @param aType
	 */
	private RebootJvmUpgradeAttributeName(String anAttributeName, boolean aIsMandatory, Type aType)
	{
		super(anAttributeName, aIsMandatory);

		// This replaces the String default set by the field initializer; the two-argument
		// constructor leaves that default in place.
		typeOfValue = aType;
	}

	/**
	 * RebootJvmUpgradeAttributeName
	 * @param anAttributeName
	 * @param aIsMandatory
	 */
	private RebootJvmUpgradeAttributeName(String anAttributeName, boolean aIsMandatory)
	{
		super(anAttributeName, aIsMandatory);
	}

	/**
	 * validate
	 * @param aValue
	 * @param aLocator
	 * @param anIsStrictlyValidated
	 * @throws ValidateException
	 */
	public void validate(String aValue, Locator aLocator, boolean anIsStrictlyValidated) throws ValidateException
	{
		// A missing mandatory value is reported first; with a null value, the later checks are
		// skipped whatever the flag.
		if (aValue == null  &&  isMandatory)
			super.errorAttributeMissing(
				RebootJvmUpgradeAttributeName.class,
				"validate(String aValue, Locator aLocator)",
				StepSubElementName.RebootJvmUpgrade.getValue(),
				super.getValue(),
				aLocator);

		/* Valid Value ? */
		if (aValue != null)
		{
			// The type check comes before the value checks, so for javaHeapSize a text such as abc
			// is reported as a format error first.
			if( ! typeOfValue.isValid(aValue) )
			{
				super.errorUnexpectedAttributeFormat(
					getClass(),
					"validate(String aValue, Locator aLocator)",
					StepSubElementName.RebootJvmUpgrade.getValue(),
					super.getValue(),
					aValue,
					typeOfValue.getValue(),
					aLocator);
			}

			/* Validate baseClassPath */
			if (getValue().equals(BaseClassPath.getValue()))
			{
				// baseClassPath must be one of the values listed by
				// RebootJvmUpgradeBaseClassPathValue, old or new; anything else is reported with
				// the strictness flag from the caller.
				if( ! RebootJvmUpgradeBaseClassPathValue.validate(aValue, aLocator) )
					super.errorIllegalAttributeValue(
						getClass(),
						"validate(String aValue, Locator aLocator)",
						StepSubElementName.RebootJvmUpgrade.getValue(),
						super.getValue(),
						aValue,
						aLocator,
						anIsStrictlyValidated);
			}

			/* Validate javaHeapSize */
			else if (getValue().equals(JavaHeapSize.getValue()))
			{
				// javaHeapSize goes to its own value check, which returns nothing and reports only
				// through ValidateException.
				RebootJvmUpgradeJavaHeapSizeValue.validate(aValue, aLocator);
			}
		}

	}

	/**
	 * verifyNames
	 * @param anAttributeList
	 * @return
	 */
	public static String[] verifyNames(AttributeList anAttributeList)
	{
		String[] anExpectedNames =
		{
			RebootJvmUpgradeAttributeName.BaseClassPath.getValue(),
			RebootJvmUpgradeAttributeName.JavaHeapSize.getValue(),
		};

		// Both constant names form the expected list for the shared name check.
		return AttributeProperty.verifyNames(anAttributeList, anExpectedNames);
	}
}
