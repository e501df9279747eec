package se.elnolia.cello.upgradepackage.parser.dom.productdata;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Contains methods validating all parsed attributes of the 'productData'
 * element.
 * 
 */
public class ProductDataValidator extends Validator {

	/**
	 * Validates attributes <code>name</code>, <code>number</code>,
	 * <code>date</code> and <code>revision</code> of the 'productData' element.
	 * Make sure they fulfills the ranges given by the parameters.
	 * 
	 * @param aProductData
	 *            The parsed data to validates.
	 * @param aNumberMin
	 *            Min length of attribute 'number'.
	 * @param aNumberMax
	 *            Max length of attribute 'number'.
	 * @param aRevisionMin
	 *            Min length of attribute 'revision'.
	 * @param aRevisionMax
	 *            Max length of attribute 'revision'.
	 * @param aNameIsMandatory
	 *            True if the name is mandatory.
	 * @param aDateIsMandatory
	 *            True if the date is mandatory.
	 * @param aParentElementName
	 *            The element's parent element name.
	 * @param aUnderscoreNotAllowed
	 *            True if underscore not allowed in attribute 'revision'.
	 * @throws ValidateException
	 *             The values of the attributes doesn't pass validation.
	 */
	public static void validate(ProductData aProductData, int aNumberMin,
			int aNumberMax, int aRevisionMin, int aRevisionMax,
			boolean aNameIsMandatory, boolean aDateIsMandatory,
			String aParentElementName, boolean aUnderscoreNotAllowed)
			throws ValidateException {

		// Validate the common productData attributes
		validate(aProductData, aNumberMin, aNumberMax, aRevisionMin,
				aRevisionMax, aNameIsMandatory, aDateIsMandatory,
				aParentElementName);

		// Additional underscore check of the UP revision
		String lRevision = aProductData.getRevision();
		// Rejects an underscore at any index, so "R1_A" (index 2) fails. A null
		// revision skips this check. The length checks in the other overload have already run by
		// this point.
		if (aUnderscoreNotAllowed && lRevision != null
				&& lRevision.indexOf("_") >= 0) {
			// The method signature string passed here names the eight-argument overload, not this
			// one.
			errorIllegalAttributeValue(
					ProductDataValidator.class,
					"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
					aParentElementName, MainElementName.ProductData.getValue(),
					ProductDataAttributeName.Revision.getValue(), lRevision,
					"\n\t NOT Allowed to have _ in UP revision :"
							+ aProductData.getLocatorData());
		}
	}

	/**
	 * Validates attributes <code>name</code>, <code>number</code>,
	 * <code>date</code> and <code>revision</code> of the 'productData' element.
	 * Make sure they fulfills the ranges given by the parameters.
	 * 
	 * @param aProductData
	 *            The parsed data to validates.
	 * @param aNumberMin
	 *            Min length of attribute 'number'.
	 * @param aNumberMax
	 *            Max length of attribute 'number'.
	 * @param aRevisionMin
	 *            Min length of attribute 'revision'.
	 * @param aRevisionMax
	 *            Max length of attribute 'revision'.
	 * @param aNameIsMandatory
	 *            True if the name is mandatory.
	 * @param aDateIsMandatory
	 *            True if the date is mandatory.
	 * @param aParentElementName
	 *            The element's parent element name.
	 * @throws ValidateException
	 *             The values of the attributes doesn't pass validation.
	 */
	public static void validate(ProductData aProductData, int aNumberMin,
			int aNumberMax, int aRevisionMin, int aRevisionMax,
			boolean aNameIsMandatory, boolean aDateIsMandatory,
			String aParentElementName) throws ValidateException {
		boolean lShouldTrace;
		lShouldTrace = Trace.valid(ProductDataValidator.class, 20);
		// The guard stops the long parameter dump from being built unless level 20 tracing is
		// enabled for this class.
		if (lShouldTrace) {
			Trace.debug(ProductDataValidator.class, 20,
					"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
					"aProductData: " + aProductData + "\n\taNumberMin: "
							+ aNumberMin + "\n\taNumberMax: " + aNumberMax
							+ "\n\taRevisionMin: " + aRevisionMin
							+ "\n\taRevisionMax: " + aRevisionMax
							+ "\n\taNameIsMandatory: " + aNameIsMandatory
							+ "\n\taDateIsMandatory: " + aDateIsMandatory
							+ "\n\taParentElementName: " + aParentElementName);
		}

		// Check if mandatory attributes exists
		if (aProductData.getName() == null && aNameIsMandatory) {
			// Only presence is checked. An empty name passes, and so does any date format.
			errorAttributeMissing(
					ProductDataValidator.class,
					"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
					aParentElementName, MainElementName.ProductData.getValue(),
					ProductDataAttributeName.Name.getValue(),
					"\n\tThis attribute is mandatory for this combination of elements.",
					aProductData.getLocatorData());
		}
		// Checked whether or not the name check above was triggered, so both missing attributes
		// are reported in order.
		if (aProductData.getDate() == null && aDateIsMandatory) {
			errorAttributeMissing(
					ProductDataValidator.class,
					"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
					aParentElementName, MainElementName.ProductData.getValue(),
					ProductDataAttributeName.Date.getValue(),
					"\n\tThis attribute is mandatory for this combination of elements.",
					aProductData.getLocatorData());
		}

		// Validate value ranges
		String lCompareString = aProductData.getNumber();
		// A null number gets no range check, and nothing here requires number or revision to be
		// present. Only name and date can be made mandatory.
		if (lCompareString != null) {
			// Both bounds are inclusive. With min 1 and max 10, lengths 1 to 10 pass and 11 fails.
			// An empty string fails whenever the min is above 0.
			if (lCompareString.length() < aNumberMin
					|| lCompareString.length() > aNumberMax) {
				errorAttributeValueOutOfRange(
						ProductDataValidator.class,
						"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
						aParentElementName,
						MainElementName.ProductData.getValue(),
						ProductDataAttributeName.Number.getValue(),
						lCompareString,
						"\n\tAllowed range for this combination of elements:"
								+ "\n\t\tMin length: " + aNumberMin
								+ "\n\t\tMax length: " + aNumberMax,
						aProductData.getLocatorData());
			}
		}
		// The same variable is reused for the revision, so this line must come after the number
		// check has finished with it.
		lCompareString = aProductData.getRevision();
		if (lCompareString != null) {
			// The bounds are inclusive, as for number. For example, min 2 and max 3 accept "R1A"
			// but reject "R1A1".
			if (lCompareString.length() < aRevisionMin
					|| lCompareString.length() > aRevisionMax) {
				errorAttributeValueOutOfRange(
						ProductDataValidator.class,
						"validate(ProductData aProductData, int aNumberMin, int aNumberMax, int aRevisionMin, int aRevisionMax, boolean aNameIsMandatory, boolean aDateIsMandatory, String aParentElementName)",
						aParentElementName,
						MainElementName.ProductData.getValue(),
						ProductDataAttributeName.Revision.getValue(),
						lCompareString,
						"\n\tAllowed range for this combination of elements:"
								+ "\n\t\tMin length: " + aRevisionMin
								+ "\n\t\tMax length: " + aRevisionMax,
						aProductData.getLocatorData());
			}
		}
	}
}
