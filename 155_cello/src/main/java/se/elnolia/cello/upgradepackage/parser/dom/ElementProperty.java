package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MandatoryElementIsMissingException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * This is base class for (some) 1'st, 2'nd, 3'rd and 4-th level element properties.<br>
 * <br>
 * Element properties for elements that are not represented by object classes or Parsed data classes are named and kept here, i.e. indirect
 * sub elements and attributes.
 * As super class: Enumer
 */
public abstract class ElementProperty extends Enumer implements ValidateElementInterface {

	/**
	 * isMandatory
	 */
	protected boolean isMandatory = false;

	/**
	 * isElementOfInterest
	 */
	protected boolean isElementOfInterest = false;

	/**
	 * myUpgradePackageSyntaxVersionConstraints
	 */
	private UpgradePackageSyntaxVersionConstraints myUpgradePackageSyntaxVersionConstraints = null;

	/**
	 * Constructor for ElementProperty.
	 * @param aValue String
	 * @param aUpgradePackageSyntaxVersionConstraints UpgradePackageSyntaxVersionConstraints
	 */
	public ElementProperty(String aValue, UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints, boolean aMandatory) {
		// Only the name is set by default: isMandatory stays false and no syntax version
		// constraints are kept unless a constructor sets them. Null constraints mean the element
		// is allowed in every syntax version.
		super(aValue);

		isMandatory = aMandatory;
		myUpgradePackageSyntaxVersionConstraints = aUpgradePackageSyntaxVersionConstraints;
	}

	/**
	 * Constructor for ElementProperty.
	 * @param aValue String
	 * @param aMandatory boolean
	 */
	public ElementProperty(String aValue, boolean aMandatory) {
		super(aValue);

		isMandatory = aMandatory;
	}

	/**
	 * Constructor for ElementProperty.
	 * @param aValue String
	 */
	public ElementProperty(String aValue) {
		super(aValue);
	}

	/**
	 * Constructor for ElementProperty.
	 * @param aValue String
	 * @param aUpgradePackageSyntaxVersionConstraints UpgradePackageSyntaxVersionConstraints
	 */
	public ElementProperty(String aValue, UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints) {
		super(aValue);

		myUpgradePackageSyntaxVersionConstraints = aUpgradePackageSyntaxVersionConstraints;
	}

	/**
	 * Constructor for ElementProperty.
	 * @param aValue String
	 * @param aMandatory boolean
	 * @param aIsElementOfInterest boolean
	 */
	public ElementProperty(String aValue, boolean aMandatory, boolean aIsElementOfInterest) {
		super(aValue);

		isMandatory = aMandatory;
		isElementOfInterest = aIsElementOfInterest;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean getIsElementOfInterest() {
		return isElementOfInterest;
	}

	/**
	 * This gives the same result as getIsElementOfInterest.
	 */
	public boolean isElementOfInterest() {
		return isElementOfInterest;
	}

	public void setIsElementOfInterest(boolean aIsElementOfInterest) {
		isElementOfInterest = aIsElementOfInterest;
	}

	/**
	 *
	 * @return UpgradePackageSyntaxVersionConstraints
	 */
	public UpgradePackageSyntaxVersionConstraints getUpgradePackageSyntaxVersionConstraints() {
		return myUpgradePackageSyntaxVersionConstraints;
	}

	/**
	 * Method validate.
	 * @param aParentElementName String
	 * @param aValue Collection
	 * @param aLocator Locator
	 * @throws ValidateException
	 */
	public void validate(String aParentElementName, Collection aValue, Locator aLocator) throws ValidateException {
		// A null collection and an empty collection are both treated as a missing element, which
		// is an error only when the element is mandatory. A non-empty collection is then checked
		// against the current syntaxVersion.
		if (aValue != null) {
			if (aValue.size() > 0) {
				// Something found, check if it is allowed to define this item for current
				// "syntaxVersion".

				if (!isAllowed()) {
					// The first argument is this method's signature and is used as the trace
					// method name. The parent element name and this property's value fill the next
					// two parameters.
					handleUnexpectedElement("validate(String aParentElementName, Collection aValue, Locator aLocator)", aParentElementName, getValue(),
							aLocator);
				}
			} else if (isMandatory) {
				errorMandatoryElementIsMissing("validate(String aParentElementName, Collection aValue, Locator aLocator)", aParentElementName,
						getValue(), aLocator);
			}
		} else if (isMandatory) {
			errorMandatoryElementIsMissing("validate(String aParentElementName, Collection aValue, Locator aLocator)", aParentElementName, getValue(),
					aLocator);
		}
	}

	/**
	 * Method validate.
	 * @param aParentElementName String
	 * @param aValue ParsedData
	 * @param aLocator Locator
	 * @throws ValidateException
	 */
	public void validate(String aParentElementName, ParsedData aValue, Locator aLocator) throws ValidateException {
		// For parsed data, presence only means non-null. Nothing is checked for emptiness here.
		if (aValue != null) {
			if (!isAllowed()) {
				handleUnexpectedElement("validate(String aParentElementName, ParsedData aValue, Locator aLocator)", aParentElementName, getValue(),
						aLocator);
			}
		} else if (isMandatory) {
			errorMandatoryElementIsMissing("validate(String aParentElementName, ParsedData aValue, Locator aLocator)", aParentElementName, getValue(),
					aLocator);
		}
	}

	/**
	 * Method debugUnexpectedElement.
	 * @param aElementName String
	 * @param aSubElementName String
	 * @param aSyntaxVersionInfo String
	 * @param aLocator Locator
	 */
	private void debugUnexpectedElement(String aElementName, String aSubElementName, String aSyntaxVersionInfo, Locator aLocator) {
		// The message is built only when trace level 20 is enabled.
		if (Trace.valid(ElementProperty.class,  20)) {
			Trace.debug(ElementProperty.class,  20,
					"debugUnexpectedElement(String anElementName, String aSubElementName, String aSyntaxVersionInfo, Locator aDocumentLocator)",
					"Element in Upgrade Control File is not allowed" + " for declared (or default) value of attribute 'syntaxVersion'." + "\n\tElement of type "
							+ aElementName + " contains sub element of not expected type " + aSubElementName + "." + aSyntaxVersionInfo
							+ "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aLocator)
							+ "\n\tThis mismatch is ignored since attribute 'ignoreUnknownElements' is set to 'yes'.");
		}
	}

	/**
	 * Method errorMandatoryElementIsMissing.
	 * @param aParentElementName String
	 * @param aElementName String
	 * @param aSubElementName String
	 * @param aLocator Locator
	 * @return DocumentObjectInterface
	 * @throws MandatoryElementIsMissingException
	 */
	private DocumentObjectInterface errorMandatoryElementIsMissing(String aParentElementName, String aElementName, String aSubElementName,
			Locator aLocator) throws MandatoryElementIsMissingException {
		// This method always ends by throwing, so its declared return value is never produced.
		String errorMessage = "Upgrade control file error," + "\n\telement of type " + aElementName + " do not contain mandatory sub element "
				+ aSubElementName + ".";

		Trace.info(getClass(),
				aParentElementName,
				errorMessage + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aLocator));
		throw new MandatoryElementIsMissingException(errorMessage, aLocator);
	}

	/**
	 * Method errorUnexpectedElement.
	 * @param aParentElementName String
	 * @param aElementName String
	 * @param aSubElementName String
	 * @param aSyntaxVersionInfo String
	 * @param aLocator Locator
	 * @throws UnexpectedElementException
	 */
	private void errorUnexpectedElement(String aParentElementName, String aElementName, String aSubElementName, String aSyntaxVersionInfo,
			Locator aLocator) throws UnexpectedElementException {
		String errorMessage = "Upgrade control file error," + "\n\telement of type " + aElementName + " contains sub element of not allowed type "
				+ aSubElementName + "." + aSyntaxVersionInfo;

		Trace.info(getClass(),
				aParentElementName,
				errorMessage + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aLocator));
		// The locator must be non-null here, because its line and column are read directly.
		throw new UnexpectedElementException(errorMessage, aLocator.getLineNumber(), aLocator.getColumnNumber());
	}

	/**
	 * Method handleUnexpectedElement.
	 * @param aParentElementName String
	 * @param aElementName String
	 * @param aSubElementName String
	 * @param aLocator Locator
	 * @throws UnexpectedElementException
	 */
	private void handleUnexpectedElement(String aParentElementName, String aElementName, String aSubElementName, Locator aLocator)
			throws UnexpectedElementException {
		String syntaxVersionInfo = "";

		String syntaxVersionValue = CommonDocumentObjectInformation.getInstance().getSyntaxVersion();
		// The syntaxVersion must be non-null. For the value "L" no syntax version line is added to
		// the message. Any other value is appended.
		if (!syntaxVersionValue.equals("L")) {
			syntaxVersionInfo = "\n\tValue of attribute 'syntaxVersion': " + syntaxVersionValue + ".";
		}

		// When ignoreUnknownElements is set, the mismatch is only traced at debug level and
		// validation continues. Otherwise it throws.
		if (CommonDocumentObjectInformation.getInstance().getIgnoreUnknownElements()) {
			debugUnexpectedElement(aElementName, aSubElementName, syntaxVersionInfo, aLocator);
		} else {
			errorUnexpectedElement(aParentElementName, aElementName, aSubElementName, syntaxVersionInfo, aLocator);
		}
	}

	/**
	 * Ask if value of Current "syntaxVersion" is allowed according to "mandatory" setting for current object (for this object).<br>
	 * <br>
	 * Note, the information are retrieved from the attribute "syntaxVersion" of the Upgrade Control File.
	 * In some cases this has precedence over the syntax version defined in the Upgrade Control File Schema
	 * since also dtd support is required.
	 * @return boolean
	 * @throws ValidateException
	 */
	private boolean isAllowed() throws ValidateException {
		// With no constraints the element is allowed in every syntax version.
		boolean isAllowed = true;

		if (myUpgradePackageSyntaxVersionConstraints != null) {
			isAllowed = UpgradePackageSyntaxVersionValue.isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
					myUpgradePackageSyntaxVersionConstraints);
		}

		return isAllowed;
	}

}
