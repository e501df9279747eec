/*
 * Static helpers for checking attribute values. Each error method builds a fixed-format message
 * naming the attribute, its value and the element. Unless noTrace is true, it writes that message
 * to the error trace with the document position appended, then throws. The throw always happens,
 * so callers reach these methods only once a value has been judged bad. validate gives the plain
 * yes/no membership test that can precede such an error.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

public abstract class AttributeValue {

	/**
	 * With attribute type, value x and element File, the message reads: illegal attribute value:
	 * type = "x" found in element of type File. The locator text goes only to the trace; the
	 * exception carries the locator object itself.
	 */
	protected static void errorIllegalAttributeValue (Class aClassReference,
		String aTraceMethod,String anElementName, String anAttributeName, String anAttributeValue, Locator aDocumentLocator)
		throws IllegalAttributeValueException {
		
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		".";
									
		Trace.error(aClassReference, aTraceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		
		throw new IllegalAttributeValueException(errorMessage,aDocumentLocator);

	}


	/**
	 * Same message and exception as above; noTrace set to true skips only the trace line, and the
	 * exception is still thrown.
	 */
	protected static void errorIllegalAttributeValue (Class aClassReference,
		String aTraceMethod,String anElementName, String anAttributeName, String anAttributeValue, Locator aDocumentLocator, boolean noTrace)
		throws IllegalAttributeValueException {
		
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
			Trace.error(aClassReference, aTraceMethod,
			errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		}

		throw new IllegalAttributeValueException(errorMessage,aDocumentLocator);
	}

	/**
	 * The detail is joined into the message on a new tab-indented line, so it appears both in the
	 * trace and in the exception text.
	 */
	protected static void errorIllegalAttributeValue (Class aClassReference,
		String aTraceMethod,String anElementName, String anAttributeName, String anAttributeValue, String aDetail, Locator aDocumentLocator)
		throws IllegalAttributeValueException {
		String errorMessage ="Upgrade control file error,"+
		"\n\tillegal attribute value: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." +
		"\n\t" + aDetail;
									
		Trace.error(aClassReference, aTraceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		
		throw new IllegalAttributeValueException(errorMessage,aDocumentLocator);
	}
	
	/**
	 * The expected type sits on its own tab-indented line between "Attribute value of type" and
	 * "was expected.", and appears in both the trace and the exception text.
	 */
	protected static void errorUnexpectedAttributeFormat (Class aClassReference,
		String aTraceMethod,String anElementName, String anAttributeName, String anAttributeValue, String anExpectedType, Locator aDocumentLocator)
		throws UnexpectedAttributeFormatException {
		String errorMessage ="Upgrade control file error,"+
		"\n\tunexpected attribute value format: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." +
		"\n\tAttribute value of type\n\t" +
		anExpectedType +
		"\nwas expected.";
									
		Trace.error(aClassReference, aTraceMethod,
		errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		throw new UnexpectedAttributeFormatException(errorMessage,aDocumentLocator);
	}

	/**
	 * As above, but noTrace set to true suppresses the trace while still throwing.
	 */
	protected static void errorUnexpectedAttributeFormat (Class aClassReference,
		String aTraceMethod,String anElementName, String anAttributeName, String anAttributeValue, String anExpectedType, Locator aDocumentLocator, boolean noTrace)
		throws UnexpectedAttributeFormatException {
		String errorMessage ="Upgrade control file error,"+
		"\n\tunexpected attribute value format: " +
		anAttributeName+
		" = \"" +
		anAttributeValue+
		"\"" +
		" found in element of type "+
		anElementName +
		"." +
		"\n\tAttribute value of type\n\t" +
		anExpectedType +
		"\nwas expected.";
									
		if (!noTrace) {
			Trace.error(aClassReference, aTraceMethod,
			errorMessage + LocatorProxy.extractDocumentLocator (aDocumentLocator));
		}
		
		throw new UnexpectedAttributeFormatException(errorMessage,aDocumentLocator);
	}

	/**
	 * Returns true at the first entry equal to aValue ignoring case, e.g. "Yes" matches
	 * {"no","YES"}; a null or empty list gives false. aValue must be non-null whenever the list
	 * has entries, since equalsIgnoreCase is called on it.
	 */
	protected static boolean validate (String aValue, String[] possibleValues) {
		boolean isLegal = false;
		if (possibleValues != null) {
			int numberOfEntries = possibleValues.length;
			for (int index=0; index < numberOfEntries; index++) {
				if (aValue.equalsIgnoreCase(possibleValues[index])) {
					isLegal = true;
					break;
				}
			}
		}
		return isLegal;
	}

}
