package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/*******************************************************************************
 * The ExplicitAdditionSubElementName class is a helper class that implements
 * the sub element names of the ExplicitAddition element.
 */
public class ExplicitAdditionSubElementName extends ElementProperty {

	// constants

	public static final ExplicitAdditionSubElementName PiuTypeLoadListDataAddition = new ExplicitAdditionSubElementName(
			"PiuTypeLoadListDataAddition", true);

	/***************************************************************************
	 * Constructor.
	 */
	private ExplicitAdditionSubElementName(String aValue, boolean aIsMandatory) {

		// The constructor is private, so the public constant is the only instance.
		super(aValue, aIsMandatory);
	}

	/***************************************************************************
	 * The equals method compares if the passed value is equal to
	 * this object.
	 */
	public boolean equals(ExplicitAdditionSubElementName aName) {

		// This overloads rather than overrides Object.equals and compares element name strings. A
		// null argument throws NullPointerException.
		return super.equals(aName.getValue());
	}

	/***************************************************************************
	 * Validates the element contained in the specified collection.
	 */
	public void validate(Collection aCollection, Locator aLocator)
			throws ValidateException {

		// Errors are always reported under the ExplicitAddition parent name, whatever collection
		// is passed.
		super.validate(MainElementName.ExplicitAddition.getValue(), aCollection, aLocator);
	}

	/***************************************************************************
	 * Validates the passed object.
	 */
	public void validate(ParsedData anObject, Locator aLocator)
			throws ValidateException {

		super.validate(MainElementName.ExplicitAddition.getValue(), anObject, aLocator);
	}
}
