package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.AttributeMissingException;
import se.elnolia.cello.upgradepackage.parser.AttributeValueOutOfRangeException;
import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.MandatoryElementIsMissingException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * class Validator. Base class that contains some static methods to support
 * validation of Upgrade Control File. Useful methods for common error
 * situations are collected here, to avoid redundant code in the sub classes.
 */
public class Validator {

	// Common exception handler for when a mandatory attribute is missing and
	// the error occurs in the scope of this class.
	protected static void errorAttributeMissing(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String attrName,
			String ucfFileName, Locator l) throws AttributeMissingException {
		// Every handler in this class logs at info level and then throws, so a call never returns
		// normally. The exception message leaves out the file name and position; those are passed
		// as separate arguments, and only the trace line shows them inline.
		String s = "Upgrade control file error,\n";
		s += "\tmandatory attribute missing: attribute " + attrName + " not found"
				+ " in element of type " + lEName + " where that element"
				+ " is defined in parent element " + lPName + ".";
		Trace.info(pClass, ltat, s + ucfFileName+LocatorProxy.extractDocumentLocator(l));
		throw new AttributeMissingException(s, ucfFileName, l);
	}

	// Common exception handler for when a mandatory attribute or sub element
	// is missing (the error in this case is that none of the two
	// alternatives are provided) and the error occurs in the scope of this class.
	protected static void errorAttributeOrElementMissing(java.lang.Class pClass,
			String ltat, String lEName, String attrName, String elementName,
	        Locator l) throws AttributeOrElementMissingException {
		// This overload takes no file name, so neither the trace nor the exception carries one;
		// only the Locator identifies the position.
		String s = "Upgrade control file error,\n";
		s += "\tmandatory attribute or element missing: \n";
		s += "\tan element of type " + lEName + " must contain either attribute "
			 + attrName + " or sub element " + elementName
			 + " (or both of them).";
		Trace.info(pClass, ltat, s + LocatorProxy.extractDocumentLocator(l));
		throw new AttributeOrElementMissingException(s, l);
	}

	// Common exception handler for when an attribute value is out of range
	// and the error occurs in the scope of this class.
	protected static void errorAttributeValueOutOfRange(java.lang.Class pClass,
			String ltat, String lEName, String attrName, String value,
			String allowedRange, Locator l) throws AttributeValueOutOfRangeException {
		String s = "Upgrade control file error,\n";
		s += "\tattribute value out of range: "+attrName
				+" = \""+value+"\" found in element of type "
				+ lEName + ".\n\tAllowed range for this attribute value is " + allowedRange + ".";
		Trace.info(pClass, ltat, s + LocatorProxy.extractDocumentLocator(l));
		throw new AttributeValueOutOfRangeException(s, l);
	}

	// Common exception handler for when an attribute value is out of range
	// and the error occurs in the scope of this class.
	protected static void errorAttributeValueOutOfRange(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String attrName,
			String value, String suffix, Locator l) throws AttributeValueOutOfRangeException {
		String s = "Upgrade control file error,\n";
		s += "\tattribute value out of range: "+attrName
				+" = \""+value+"\" found in element of type "
				+ lEName + " in parent element of type " + lPName + "." + suffix;
		Trace.info(pClass, ltat, s + LocatorProxy.extractDocumentLocator(l));
		throw new AttributeValueOutOfRangeException(s, l);
	}

	// Common exception handler for when a mandatory element is missing and
	// the error occurs in the scope of this class.
	protected static void errorElementIsMissing(java.lang.Class pClass,
			String ltat, String lPName, String ucfFileName) throws MandatoryElementIsMissingException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lPName
				+ " does not contain all mandatory sub elements.";
		Trace.info(pClass, ltat, s + ucfFileName);
		// Without a Locator in this overload, the file name is folded into the exception message
		// and fixed 0, 0 are passed in place of a position. The other overloads keep the file name
		// separate.
		throw new MandatoryElementIsMissingException(s+ucfFileName, 0, 0);
	}

	// Common exception handler for when a mandatory element is missing and
	// the error occurs in the scope of this class.
	protected static void errorElementIsMissing(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
			String subElementNames, String ucfFileName, Locator l) throws MandatoryElementIsMissingException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " in parent element of type " + lPName + "\n\tdo not"
				+ " contain mandatory sub element(s) "
				+ subElementNames + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new MandatoryElementIsMissingException(s, ucfFileName, l);
	}    

	// Common exception handler for when a mandatory element is missing and
	// the error occurs in the scope of this class.
	protected static void errorElementIsMissing(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
			String subElementNames, String orSubElementNames,
			String ucfFileName, Locator l) throws MandatoryElementIsMissingException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " in parent element of type " + lPName + "\n\tdo not"
				+ " contain mandatory sub element(s) "
				+ subElementNames + " or "+orSubElementNames+".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new MandatoryElementIsMissingException(s, ucfFileName, l);
	}

	// Common exception handler for when a mandatory element is missing and
	// the error occurs in the scope of this class.
	protected static void errorElementIsMissingNoSubElement(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
            String ucfFileName, Locator l) throws MandatoryElementIsMissingException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " in parent element of type " + lPName + "\n\tdoes not"
				+ " contain mandatory sub element(s).";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new MandatoryElementIsMissingException(s, ucfFileName, l);
	}

	// Common exception handler for when a mandatory element is missing and
	// the error occurs in the scope of this class.
	protected static void errorElementIsMissingOneElement(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
			String subElementName, String ucfFileName, Locator l)
			throws MandatoryElementIsMissingException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " in parent element of type " + lPName + "\n\tdoesn't"
				+ " contain mandatory sub element " + subElementName + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new MandatoryElementIsMissingException(s, ucfFileName, l);
	}    

	// Common exception handler for when an illegal attribute value is used and
	// the error occurs in the scope of this class.
	protected static void errorIllegalAttributeValue(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String attrName,
			String value, String ucfFileName, Locator l) throws IllegalAttributeValueException {
		String s = "Upgrade control file error,\n";
		s += "\tillegal attribute value: "+attrName+" = \""+value+"\""
				+ " found in element of type " + lEName
				+ " in parent element of type " + lPName + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new IllegalAttributeValueException(s, ucfFileName, l);
	} 

	// Common exception handler for when an illegal attribute value is used and
	// the error occurs in the scope of this class.
	protected static void errorIllegalAttributeValue(java.lang.Class pClass,
			String ltat, String lEName, String attrName, String value,
			String ucfFileName, Locator l) throws IllegalAttributeValueException {
		String s = "Upgrade control file error,\n";
		s += "\tillegal attribute value: "+attrName+" = \""+value+"\""
				+ " found in element of type " + lEName + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new IllegalAttributeValueException(s, ucfFileName, l);
	}            

	// Common exception handler for when an illegal attribute value is used and
	// the error occurs in the scope of this class.
	protected static void errorIllegalAttributeValue(java.lang.Class pClass,
			String ltat, String lEName, String attrName, String value,
			String ucfFileName) throws IllegalAttributeValueException {

		String s = "Upgrade control file error,\n";
		s += "\tillegal attribute value: "+attrName+" = \""+value+"\""
		+ " found in element of type " + lEName + ".";
		// Overloads without a Locator end the trace line with the file name only.
		Trace.info(pClass, ltat, s + ucfFileName);
		throw new IllegalAttributeValueException(s, ucfFileName);
	}      

	// Common exception handler for when an illegal attribute value is used and
	// the error occurs in the scope of this class.
	protected static void errorIllegalAttributeValue(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String attrName,
			String value, String ucfFileName) throws IllegalAttributeValueException {


		String s = "Upgrade control file error,\n";
		s += "\tillegal attribute value: "+attrName+" = \""+value+"\""
		+ " found in element of type " + lEName
		+ " in parent element of type " + lPName + ".";
		Trace.info(pClass, ltat, s + ucfFileName);
		throw new IllegalAttributeValueException(s, ucfFileName);
	}

	// Common exception handler for when a referenced element is missing and
	// the error occurs in the scope of this class.
	protected void errorReferencedElementMissing(String ltat,
			String reference, String lEName, String attrName,
			String referencedEName) throws ReferencedElementMissingException {
		String s = "Upgrade control file error,\n";
		s += "\treferenced " + referencedEName + " element does not exist.\n";
		s += "\tAn element of type " + lEName
				+ " contains the reference data: " + attrName+" = "+reference+".";
		s += "\n\tThis reference data does not indicate any existing element of type "
			+ referencedEName;
		// getClass() gives the runtime class of this instance, so the trace is attributed to the
		// concrete subclass rather than Validator. These messages carry no file name and no
		// location, in the trace or in the exception.
		Trace.info(getClass(), ltat, s);
		throw new ReferencedElementMissingException(s);
	}
	
	// Common exception handler for when a referenced element is missing and
	// the error occurs in the scope of this class.
	protected void errorReferencedElementMissing(String ltat,
			String reference, String lPName, String lEName,
			String attrName, String referencedEName) 
	throws ReferencedElementMissingException {
		String s = "Upgrade control file error,\n";
		s += "\treferenced " + referencedEName + " element does not exist.\n";
		s += "\tAn element of type " + lEName
				+ " in parent element of type " + lPName + "\n";
		s += "\tcontains the reference data: " + attrName + " = " + reference + ".";
		s += "\n\tThis reference data does not indicate any existing element of type "
				+ referencedEName;
		Trace.info(getClass(), ltat, s);
		throw new ReferencedElementMissingException(s);
	}   
	
	// Common exception handler for when a referenced element is missing and
	// the error occurs in the scope of this class.
	protected void errorReferencedElementMissing(String ltat,
			String reference, String lPName, String lEName, 
			String attrName, String referencedEName, String suffix) 
	throws ReferencedElementMissingException {
		String s = "Upgrade control file error,\n";
		s += "\treferenced " + referencedEName + " element does not exist.\n";
		s += "\tAn element of type " + lEName
				+ " in parent element of type " + lPName + "\n";
		s += "\tcontains the reference data: " + attrName + " = " + reference + ".";
		// The suffix takes the place of the closing "does not indicate any existing element"
		// sentence used by the shorter overloads. It follows the period directly, so it needs its
		// own leading "\n\t" to start a new line.
		s += suffix;
		Trace.info(getClass(), ltat, s);
		throw new ReferencedElementMissingException(s);
	}         
	
	// Common exception handler for when a referenced element is missing and
	// the error occurs in the scope of this class.
	protected void errorReferencedElementMissing(String ltat,
			String reference, String lPPName, String lPName,
			String lEName, String attrName, String referencedEName, String suffix)
			throws ReferencedElementMissingException {
		String s = "Upgrade control file error,\n";
		s += "\treferenced " + referencedEName + " element does not exist.\n";
		s += "\tAn element of type " + lEName
				+ " in parent element of type " + lPName + "\n";
		// The outer parent line is placed between the element/parent line and the reference data,
		// giving three levels of nesting in the message.
		s += "\t(in parent element of type " + lPPName + ")" + "\n";
		s += "\tcontains the reference data: " + attrName + " = " + reference + ".";
		s += suffix;
		Trace.info(getClass(), ltat, s);
		throw new ReferencedElementMissingException(s);
	}

	// Common exception handler for when an unexpected attribute is found and
	// the error occurs in the scope of this class.
	protected static  void errorUnexpectedAttribute(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String attrName,
			String ucfFileName, Locator l) throws UnexpectedAttributeException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " in parent element of type " + lPName + " contains unexpected"
				+ " attribute " + attrName + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new UnexpectedAttributeException(s, ucfFileName, l);
	}      
	
	// Common exception handler for when an unexpected attribute is found and
	// the error occurs in the scope of this class.
	protected static void errorUnexpectedAttribute(java.lang.Class pClass,
			String ltat, String lPName, String lEName, String[] attrNames,
			String ucfFileName, Locator l) throws UnexpectedAttributeException {
		String es1 = "Upgrade control file error,\n";
		es1 += "\telement of type " + lEName
				+ " in parent element of type " + lPName + " contains unexpected"
				+ " attribute(s).";
		es1 += "\n\tUnexpected attribute(s): ";
		// The list of names is kept in es2, apart from the fixed text in es1, and both are joined
		// only when logging and throwing.
		String es2 ="\n\t[ ";
		// A null array is accepted and gives "[  ]", the same as an empty array, rather than
		// failing.
		if (attrNames != null) {
			for (int i = 0;i < attrNames.length; i++) {
				// Only the last name is written without a trailing ", ". For example, {"a", "b"}
				// gives "[ a, b ]" and {"a"} gives "[ a ]". Null entries are printed as "null".
				if (i == attrNames.length - 1) {
					es2 += attrNames[i];
				} else {
					es2 += attrNames[i] + ", ";
				}
			}
		}
		es2 += " ]";
		Trace.info(pClass, ltat, es1 + es2 +
				   ucfFileName +  LocatorProxy.extractDocumentLocator(l));
		// The exception gets the joined message without the file name and location, which are
		// passed separately as in the single-attribute overload.
		throw new UnexpectedAttributeException(es1 + es2, ucfFileName, l);
	}

	// Common exception handler for when an illegal sub element is found and
	// the error occurs in the scope of this class.
	protected static void errorUnexpectedElement(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
			String subElementName, String ucfFileName)
			throws UnexpectedElementException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " with parent element of type " + lPName + " contains sub"
				+ " element of not allowed type " + subElementName + ".";
		// No Locator is available here, so the trace ends with the file name and the exception has
		// no position.
		Trace.info(pClass, ltat, s + ucfFileName);
		throw new UnexpectedElementException(s, ucfFileName);
	}

	// Common exception handler for when an illegal sub element is found and
	// the error occurs in the scope of this class.
	protected static void errorUnexpectedElement(java.lang.Class pClass,
			String ltat, String lPName, String lEName,
			String subElementName, String ucfFileName, Locator l)
			throws UnexpectedElementException {
		String s = "Upgrade control file error,\n";
		s += "\telement of type " + lEName
				+ " with parent element of type " + lPName + " contains sub"
				+ " element of not allowed type " + subElementName + ".";
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new UnexpectedElementException(s, ucfFileName, l);
	}    
	
	// Common exception handler for when an illegal sub element is found and
	// the error occurs in the scope of this class.
	protected static void errorUnexpectedElement(UnexpectedElementReason reason,
			java.lang.Class pClass, String ltat, String lEName,
			String subElementName, String ucfFileName, Locator l)
			throws UnexpectedElementException {
		// The message starts empty and is filled only for the two reasons checked below.
		String s = "";
		// reason must not be null, since equals is called on it before anything is logged.
		if (reason.equals(UnexpectedElementReason.SubElementNotAllowed)) {
			s = "Upgrade control file error,\n";
			s += "\telement of type " + lEName
					+ " contains sub element of not allowed type "
					+ subElementName + ".";		
		} else if (reason.equals(UnexpectedElementReason.MoreElementsThanExpected)) {
			s = "Upgrade control file error,\n";
			s += "\telement of type " + lEName
					+ " contains more sub elements of type " + subElementName
					+ " than allowed.";
		}
		// For any reason other than the two checked above, s stays empty, so the trace holds only
		// the file name and location and the exception message is empty.
		Trace.info(pClass, ltat, s + ucfFileName + LocatorProxy.extractDocumentLocator(l));
		throw new UnexpectedElementException(s, ucfFileName, l);
	}
    
}
