package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * UnloadJavaLM_AttributeName is a property class for the attributes of the
 * UnloadJavaLM element.
 * 
 * Instances of this class should only be created from within this class so
 * as to ensure that only a pre-defined set of attributes can be specified.
 * 
 * This class, contains:
 * <ul>
 * <li> the attribute names
 * <li> all the methods needed to validate the attribute and its value.
 * </ul>
 */
public class UnloadJavaLM_AttributeName extends AttributeProperty {

	/**
	 * The ProductNumber UnloadJavaLM_AttributeName.
	 */
	public static final UnloadJavaLM_AttributeName ProductNumber = new UnloadJavaLM_AttributeName(
			"productNumber", true); 

	/**
	 * The Revision UnloadJavaLM_AttributeName.
	 */
	public static final UnloadJavaLM_AttributeName Revision = new UnloadJavaLM_AttributeName(
			"revision", true); 

	/**
	 * Construct a UnloadJavaLM_AttributeName.
	 * 
	 * This constructor is private to ensure that instances can only be created
	 * internally by this class. This means that other classes have to use this
	 * class's static read-only property data items when they want a
	 * UnloadJavaLM_AttributeName instance - and this enables direct equality
	 * comparison. (This is why there's no accessor for this constructor!)
	 * 
	 * @param aValue
	 *            the value of the attribute name.
	 * @param isMandatory
	 *            true if mandatory, false if not.
	 */
	private UnloadJavaLM_AttributeName(String aValue, boolean isMandatory) {
		super(aValue, isMandatory);
	}

	/**
	 * Validate the UnloadJavaLM attribute and its value, handling any problems
	 * found.
	 * 
	 * Delegates to the classes that validate the specific attributes' values.
	 * 
	 * @param aValue
	 *            the String containing the attribute's value.
	 * @param aLocatorData
	 *            the Locator object giving the locator data.
	 * 
	 * @see ValidateException
	 * 
	 * @throws ValidateException
	 */
	public void validate(String aValue, Locator aLocatorData)
			throws ValidateException {

		// A null value means the attribute was absent. That is an error only for mandatory names,
		// and both names here are mandatory.
		if (aValue == null) {
			if (super.isMandatory) {
				errorAttributeMissing(
					UnloadJavaLM_AttributeName.class,
					"validate(String aValue, Locator aLocator)",
						SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue(), 
					super.getValue(), aLocatorData
				);
			}
		} else {
			// Dispatch is by name string. A non-null value for any other name gets no value check.
			if (getValue().equals(ProductNumber.getValue())) {
				UnloadJavaLM_ProductNumberValue.validate(aValue, aLocatorData);
			} else if (getValue().equals(Revision.getValue())) {
				UnloadJavaLM_RevisionValue.validate(aValue, aLocatorData);
			}
		}

	}

	/**
	 * Verify that all of an AttributeList's names are expected, and specific to
	 * the current element.
	 * 
	 * @param anAttributeList
	 *            an AttributeList containing the attributes' names and values.
	 * 
	 * @return a String[] of invalid attribute names.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {
		// This returns the rejected attribute names, so an empty array means every name passed.
		return verifyNames(
			anAttributeList,
			new String[] {
				LoadJavaLM_AttributeName.ProductNumber.getValue(), 
				LoadJavaLM_AttributeName.Revision.getValue() 
			}
		);

	}

}
