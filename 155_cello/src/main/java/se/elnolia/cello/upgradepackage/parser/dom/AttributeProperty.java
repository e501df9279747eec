package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.AttributeMissingException;
import se.elnolia.cello.upgradepackage.parser.AttributeValueOutOfRangeException;
import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * Base for one attribute of an element, whose name is the enumeration value. Each constructor sets
 * at most one of the flag, the handler or the version constraints, so the other two keep their
 * defaults.
 */
public abstract class AttributeProperty extends Enumer {
	//----------------------------------------------------------------------------------
	// Attribute declarations and initial values
	//----------------------------------------------------------------------------------
	protected boolean isMandatory = false;
	/**
	 * Only stored and returned here; nothing in this class reads it when validating.
	 */
	protected boolean isAttributeOfInterest = false;
	/**
	 * Null means the attribute is allowed under every syntax version; see isAllowed.
	 */
	private UpgradePackageSyntaxVersionConstraints myUpgradePackageSyntaxVersionConstraints = null;
	/**
	 * When set, isMandatory() asks this handler instead of the flag. validate() tests the flag
	 * field, not this handler.
	 */
	private MandatoryInformationHandler myMandatoryInformationHandler = null;

	//----------------------------------------------------------------------------------
	// END: Attribute declarations
	//----------------------------------------------------------------------------------


	public AttributeProperty(String value) {
		super(value);
	}

	public AttributeProperty(String value, boolean isMandatory) {
		super(value);
		this.isMandatory = isMandatory;
	}

	public AttributeProperty(String aValue, MandatoryInformationHandler aMandatoryInformationHandler) {
		super(aValue);
		myMandatoryInformationHandler = aMandatoryInformationHandler;
	}

	public AttributeProperty(String aValue, UpgradePackageSyntaxVersionConstraints anUpgradePackageSyntaxVersionConstraints) {
		super(aValue);
		myUpgradePackageSyntaxVersionConstraints = anUpgradePackageSyntaxVersionConstraints;
	}

	public boolean getIsAttributeOfInterest() {
		return isAttributeOfInterest;
	}

	public boolean isAttributeOfInterest() {
		return isAttributeOfInterest;
	}

	public void setIsAttributeOfInterest(boolean aBool) {
		isAttributeOfInterest = aBool;
	}

	/**
 	*      Method is used for reading attribute names from an Attribute List.
 	*<p>
 	*		@return		An array containing the names of the attributes in the Attribute list.
 	*                      null in case the input data is not correct.
 	*
 	**********************************************************************/
	public static String[] verifyNoNames(AttributeList anAttributeList) {

		// Level 20 gates the debug trace, so the message is only built when that level is on.
		if (Trace.valid(AttributeProperty.class,20)) {
			Trace.debug(AttributeProperty.class,20,
					"verifyNoNames ( AttributeList anAttributeList )",
					"anAttributeList: " +
					anAttributeList);
		}
	
		// Null input is traced as an error and gives null rather than an exception, so callers
		// must check the result for null.
		if (anAttributeList == null) {
			Trace.error(AttributeProperty.class,
			"verifyNoNames ( AttributeList anAttributeList )",
			"Invalid input data, anAttributeList is set to null"+
			"\n\tanAttributeList: " +
			anAttributeList);
			return null;
		}

		int length = anAttributeList.getLength();
		// An empty list gives a zero-length array, never null. Names keep the order of the list.
		String[] attributeNameList = new String[length];

		if (length > 0) {
			for (int index = 0; index < length; index++) {
				attributeNameList[index] = anAttributeList.getName(index);
			}
		}
	return attributeNameList;
	}

	public boolean isMandatory() {

		if (Trace.valid(getClass(),20)){
			Trace.debug(getClass(),20,
					"isMandatory()",
					"myMandatoryInformationHandler: " +
					myMandatoryInformationHandler+
					"\n\tisMandatory: " +
					isMandatory);
		}
		
	// A handler, when present, decides alone, and the isMandatory flag is then ignored.
	if (myMandatoryInformationHandler != null) {
		return myMandatoryInformationHandler.isMandatory();
	} else {
		return isMandatory;
	}
	}

	/**
	 * Traces at info level and then always throws, so it never returns normally. The element and
	 * attribute names appear in the message as given.
	 */
	protected void errorAttributeMissing (Class traceClass, String traceMethod,String anElementName, String anAttributeName, Locator aDocumentLocator) throws AttributeMissingException{
		String errorMessage = "Upgrade control file error,"+
		"\n\tmandatory attribute missing: attribute " +
		anAttributeName+
		" not found in element of type " +
		anElementName +
		".";
									
		Trace.info(traceClass, traceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		throw new AttributeMissingException(errorMessage,aDocumentLocator);
	}

	/**
	 * aRange is inserted into the message text as given, after "Allowed range for this attribute
	 * value is".
	 */
	protected void errorAttributeValueOutOfRange (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, String aRange, Locator aDocumentLocator) throws AttributeValueOutOfRangeException{
		String errorMessage = "Upgrade control file error,"+
		"\n\tattribute value out of range: " +
		anAttributeName +
		" = \"" +
		anAttributeValue +
		"\"" +
		" found in element of type " +
		anElementName +
		"." +
		"\n\tAllowed range for this attribute value is " +
		aRange +
		".";
									
		Trace.info(traceClass, traceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		throw new AttributeValueOutOfRangeException(errorMessage,aDocumentLocator);
	}

	protected void errorIllegalAttributeValue (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, Locator aDocumentLocator) throws IllegalAttributeValueException{
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		".";
									
		Trace.info(traceClass, traceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		
		throw new IllegalAttributeValueException(errorMessage,aDocumentLocator);
	}

	/**
	 * noTrace set to true only suppresses the info trace. The exception is still thrown with the
	 * same message.
	 */
	protected void errorIllegalAttributeValue (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, Locator aDocumentLocator, boolean noTrace) throws IllegalAttributeValueException{
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		".";
		if (!noTrace) {									
		Trace.info(traceClass, traceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		}
		throw new IllegalAttributeValueException(errorMessage,aDocumentLocator);
	}

	/**
	 * aDetail is appended to the traced text but handed to the exception as a separate argument,
	 * not folded into errorMessage.
	 */
	protected void errorIllegalAttributeValue (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, String aDetail, Locator aDocumentLocator) throws IllegalAttributeValueException{
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." ;
									
		Trace.info(traceClass, traceMethod,
			errorMessage + aDetail +
			LocatorProxy.extractDocumentLocator (aDocumentLocator));
		
		throw new IllegalAttributeValueException(errorMessage,aDetail,aDocumentLocator);
	}

	/**
	 * Same as the variant above, except that noTrace set to true skips the trace and still throws.
	 */
	protected void errorIllegalAttributeValue (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, String aDetail, Locator aDocumentLocator, boolean noTrace) throws IllegalAttributeValueException{
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." ;
		if (!noTrace) {								
		Trace.info(traceClass, traceMethod,
			errorMessage + aDetail +
			LocatorProxy.extractDocumentLocator (aDocumentLocator));
		}
		
		throw new IllegalAttributeValueException(errorMessage,aDetail,aDocumentLocator);
	}

	protected void errorUnexpectedAttributeFormat (Class traceClass, String traceMethod,String anElementName, String anAttributeName, String anAttributeValue, String anExpectedType, Locator aDocumentLocator) throws UnexpectedAttributeFormatException{
		String errorMessage ="Upgrade control file error,"+
		"\n\tunexpected attribute value format: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." +
		"\n\tAttribute value of type " +
		anExpectedType +
		" was expected.";
									
		Trace.info(traceClass, traceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		throw new UnexpectedAttributeFormatException(errorMessage,aDocumentLocator);
	}

	/**
	 * A present value passes only if the syntax version constraints allow this attribute. An
	 * absent value fails only when the isMandatory field is true. An empty string counts as
	 * present.
	 */
	protected void validate(String anElementName, String aValue, Locator aLocator) throws ValidateException {
		
		if (Trace.valid(getClass(),20)) {
			Trace.debug(getClass(), 20,
					"validate(String anElementName, String aValue, Locator aLocator)",
					"Attribute name: "+
					getValue() +
					"\n\tAttribute aValue: " +
					aValue +
					"\n\tanElementName: " +
					anElementName +
					"\n\tmyUpgradePackageSyntaxVersionConstraints: " +
					myUpgradePackageSyntaxVersionConstraints);
		}
		
		if (aValue != null) {
			// What follows depends on ignoreUnknownAttributes: the attribute is either only traced
			// or rejected with an exception.
			if (!isAllowed()) {
				handleUnexpectedAttribute("validate(String anElementName, String aValue, Locator aLocator)", anElementName, getValue(), aLocator);
			}
		} else if (isMandatory) {
		errorAttributeMissing ( getClass(),
					"validate(String anElementName, String aValue, Locator aLocator)",
					anElementName,
					getValue(),
					aLocator);
		}
	}

	/**
 	*      Method is used for checking if an Attribute List contains attributes that are
 	*	not contained in a list of known attribute names, list is supplied as input.
 	*<p>
 	*		@return		An array containing the attributes that are not contained in the list of known attribute names.
 	*                      <ul>
 	*                      <li> AttributeList is empty - the empty array is returned.
 	*                      <li> All attributes contained in AttributeList are also present in the list of known attribute names - the empty array is returned.
 	*                      </ul>
 	*                      null in case the input data is not correct.
 	*
 	**********************************************************************/
	protected static String[] verifyNames(AttributeList anAttributeList,String[] anAttributeNameList) {
	
		// If either argument is null, an error is traced and null is returned. Matching is exact
		// and case-sensitive. Each unknown occurrence is listed, so a name present twice appears
		// twice in the result.
		if (Trace.valid(AttributeProperty.class,20))
		{
			Trace.debug(AttributeProperty.class, 20,
					"verifyNames ( AttributeList anAttributeList, String[] anAttributeNameList )",
					"anAttributeList: " +
					anAttributeList +
					"\n\tanAttributeNameList: " +
					SuLib.toString(anAttributeNameList));
		}
	
		if ((anAttributeNameList == null) || (anAttributeList == null)) {
			Trace.error(AttributeProperty.class,
			"verifyNames(AttributeList anAttributeList, String[] anAttributeNameList)",
			"Invalid input data, anAttributeNameList or/ and anAttributeList is set to null"+
			"\n\tanAttributeList: " +
			anAttributeList+
			"\n\tanAttributeNameList: " +
			SuLib.toString(anAttributeNameList));
			return null;
		}

		// The names are collected first because the size of the result is only known once the scan
		// ends.
		Vector nonMatchingAttributeNameList = new Vector(0);

		for(int index = 0; index < anAttributeList.getLength(); index++) {
			if (!isAttributeNameKnown(anAttributeList.getName(index),anAttributeNameList)) {
				nonMatchingAttributeNameList.addElement(anAttributeList.getName(index));
			}
		}
		// An empty list, or one whose names are all known, gives a zero-length array.
		String []toBeReturned = new String[nonMatchingAttributeNameList.size()];

		for(int index = 0; index < nonMatchingAttributeNameList.size(); index++) {
			toBeReturned[index] = (String)nonMatchingAttributeNameList.elementAt(index);
		}
	return toBeReturned;
	}

	/*
 	*      Method is used for debugging a case when a type element contains an attribute
 	* which is not allowed for a given DTD version.
 	* The corresponding case occurs when a device is configured to tolerate unknown attributes,
 	* hence the result is just printed as a Trace message.
 	***************************************************************************************/
	private void debugUnexpectedAttribute(String anElementName, String anAttributeName, String aSyntaxVersionInfo, Locator aDocumentLocator) {
	
		// Output only appears when trace level 20 is on. Otherwise the tolerated attribute passes
		// with no trace at all.
		if (Trace.valid(AttributeProperty.class,20)){
			Trace.debug(AttributeProperty.class,
					20,
					"debugUnexpectedAttribute(String anElementName, String anAttributeName, String aSyntaxVersionInfo, Locator aDocumentLocator)",
					"Attribute in Upgrade Control File is not allowed for declared (or default) value of attribute 'syntaxVersion'."+
					"\n\tElement of type " +
					anElementName +
					" contains unexpected attribute " +
					anAttributeName +
					"." +
					aSyntaxVersionInfo +
					"\n\tLocation: " +
					LocatorProxy.extractDocumentLocator(aDocumentLocator) +
					"\n\tThis mismatch is ignored since attribute 'ignoreUnknownAttributes' is set to 'yes'.");
		}
	}

	/*
 	*      Method is used for reporting a case when a type element contains an attribute
 	* which is not allowed for a given DTD version.
 	* The corresponding case occurs when a device is not configured to tolerate unknown attributes,
 	* hence an error is returned by throwing a UnexpectedAttributeException.
 	*
 	***************************************************************************************/
	private void errorUnexpectedAttribute(String aTraceMethod, String anElementName, String anAttributeName, String aSyntaxVersionInfo, Locator aDocumentLocator) throws UnexpectedAttributeException{
		String errorMessage ="Upgrade control file error,"+
		"\n\telement of type " +
		anElementName +
		" contains unexpected attribute " +
		anAttributeName +
		"." +
		aSyntaxVersionInfo;
		// Traced at error level, unlike the info level used by the other error helpers in this
		// class.
		Trace.error(getClass(), aTraceMethod,errorMessage +
			"\n\tLocation: " +
			LocatorProxy.extractDocumentLocator(aDocumentLocator));
		
		// Only the line and column are passed to the exception, not the Locator. A null
		// aDocumentLocator throws NullPointerException here.
		throw new UnexpectedAttributeException(errorMessage,aDocumentLocator.getLineNumber(),aDocumentLocator.getColumnNumber());
	}

	private void handleUnexpectedAttribute(String aTraceMethod, String anElementName, String anAttributeName, Locator aDocumentLocator) throws UnexpectedAttributeException{
		// Stays empty when the syntax version is "L", so messages for that value omit the version
		// line.
		String syntaxVersionInfo = "";
		// A null syntax version would throw NullPointerException at the equals call below.
		String syntaxVersionValue = CommonDocumentObjectInformation.getInstance().getSyntaxVersion();

		if (!syntaxVersionValue.equals("L")) {
			syntaxVersionInfo = "\n\tValue of attribute 'syntaxVersion': " + syntaxVersionValue + ".";
		}

		// When unknown attributes are ignored, validation continues after the debug trace.
		// Otherwise errorUnexpectedAttribute throws.
		if (CommonDocumentObjectInformation.getInstance().getIgnoreUnknownAttributes()){
			debugUnexpectedAttribute(anElementName,anAttributeName,syntaxVersionInfo, aDocumentLocator);
		} else {
			errorUnexpectedAttribute (aTraceMethod, anElementName, anAttributeName, syntaxVersionInfo, aDocumentLocator);
		}
	}

	/**
 	*      Method is used for checking if an attribute is allowed for the specified version of the DTD.
 	*<p>
 	* 	@return		<ul>
 	*                      <li> <code>true</code> if no restrictions exist and the attribute is allowed.
 	*                      <li> <code>false</code> if restrictions exist and the attribute is not allowed.
 	*                      </ul>
 	*                      <code>true</code> otherwise.
 	**********************************************************************/
	private boolean isAllowed() throws ValidateException {
		// Without constraints the attribute is allowed for every syntax version. Otherwise the
		// current document's syntax version is checked against the constraints.
		if (myUpgradePackageSyntaxVersionConstraints == null) {
			return true;
		} else {
			return UpgradePackageSyntaxVersionValue.
				isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
				myUpgradePackageSyntaxVersionConstraints);
		}
	}

	/**
 	*      Method is used for checking if an attribute name is contained in a list of known attribute names.
 	*<p>
 	* 	@return		<ul>
 	*                      <li> <code>true</code> if the attribute name is known
 	*                      <li> <code>false</code> if the attribute name is not known
 	*                      </ul>
 	***********************************************************************/
	private static boolean isAttributeNameKnown (String anAttributeName, String[] anAttributeNameList) {
		if (Trace.valid(AttributeProperty.class,20))
		{
			Trace.debug(AttributeProperty.class, 20,
					"isAttributeNameKnown ( String anAttributeName, String[] anAttributeNameList )",
					"anAttributeName: " +
					anAttributeName +
					"\n\tanAttributeNameList: " +
					SuLib.toString(anAttributeNameList));
		}
		
		// anAttributeNameList must be non-null; verifyNames checks this before calling. An empty
		// list means no name is known.
		for (int index=0;index < anAttributeNameList.length;index++){
			// Level 22 traces every compared entry, which is finer than the level 20 trace above.
			if (Trace.valid(AttributeProperty.class,22)) {
				Trace.debug(AttributeProperty.class, 22,
					"isAttributeNameKnown ( String anAttributeName, String[] anAttributeNameList )",
						"anAttributeNameList[" + index +"]: " +
						anAttributeNameList[index]);
			}
			if (anAttributeName.equals(anAttributeNameList[index])){
				return true;
			}
		}
		return false;
	}

}
