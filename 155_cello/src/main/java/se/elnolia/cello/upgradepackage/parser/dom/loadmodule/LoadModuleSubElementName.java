package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

/**
 * The file LoadModuleSubElementName implements the element names and the rule for
 * valid elements belonging to the element "LoadModule".
 */

public class LoadModuleSubElementName extends ElementProperty
{
	/** Valid sub elements for element "LoadModule" */

	public static final LoadModuleSubElementName MoDataLM = new LoadModuleSubElementName(
			"ModataLM", true);

	/**
	 * This uses the name-only constructor, so the mandatory flag is the default from
	 * ElementProperty.
	 */
	public static final LoadModuleSubElementName Mopplet = new LoadModuleSubElementName(
			"Mopplet");

	/**
	 * This is optional and carries a syntax version constraint, unlike the other sub elements.
	 */
	public static final LoadModuleSubElementName DynamicClass = new LoadModuleSubElementName(
			"DynamicClass",
			new UpgradePackageSyntaxVersionConstraints("PAA1"), false);

	public static final LoadModuleSubElementName ProductData = new LoadModuleSubElementName(
			"ProductData", true);

	public static final LoadModuleSubElementName InstallLM = new LoadModuleSubElementName(
			"InstallLM", true);

	/**
	 * Constructor with all parameters.
	 */
	private LoadModuleSubElementName(String theName,
			UpgradePackageSyntaxVersionConstraints theVersionConstraint,
			boolean theMandatory)
	{
		super(theName, theVersionConstraint, theMandatory);
	}

	/**
	 * Constructor with name and mandatory flag.
	 */
	private LoadModuleSubElementName(String theName, boolean theMandatory)
	{
		super(theName, theMandatory);
	}

	/**
	 * Constructor with name only.
	 */
	private LoadModuleSubElementName(String theName)
	{
		super(theName);
	}

	/**
	 * This overloads Object.equals rather than overriding it, so collections and other code
	 * calling equals(Object) never reach it. A null argument throws NullPointerException.
	 */
	public boolean equals(LoadModuleSubElementName anElementName)
	{
		return super.equals(anElementName.getValue());
	}

	/**
	 * Validate validation rules for all "LoadModule" data.
	 *
	 * @param aCollection
	 *            Data that has to be validates.
	 * @throws ValidateException
	 */
	public void validate(Collection aCollection, Locator aLocatorData)
		throws ValidateException
	{
		// This form is for the multi-valued children (the Mopplet and InstallLM vectors). The
		// parent name is passed so that reports name "LoadModule".
		super.validate(MainElementName.LoadModule.getValue(), aCollection,
				aLocatorData);
	}

	/**
	 * Validate validation rules for all "LoadModule" data.
	 *
	 * @param aParsedData
	 *            Data that has to be validates.
	 * @throws ValidateException
	 */
	public void validate(ParsedData aParsedData, Locator aLocatorData)
		throws ValidateException
	{
		// This form is for single children that may be null: ProductData, MoDataLM and
		// DynamicClass.
		super.validate(MainElementName.LoadModule.getValue(), aParsedData,
				aLocatorData);
	}
}
