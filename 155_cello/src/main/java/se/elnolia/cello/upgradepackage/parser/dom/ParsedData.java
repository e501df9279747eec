/*
 * Base class for parsed document objects that keeps a snapshot of the parser position and turns
 * problems in the upgrade control file into trace output and typed exceptions. Subclasses report a
 * bad sub element or attribute through handleUnexpectedElement or handleUnexpectedAttribute. These
 * read the validationNeeded and ignore flags of the shared CommonDocumentObjectInformation
 * singleton and then either throw, record a warning there, or only write a debug trace. Each error
 * method builds a message, traces it together with the locator text from LocatorProxy and then
 * throws, so none of them returns normally. An ignored sub element is answered with an
 * UnknownElement that carries the same locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.upgradepackage.parser.AttributeMissingException;
import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/*
 * Comments: Super class of all non-leaf document object classes.
 *           Is responsible for error handling,
 */
public abstract class ParsedData {
  
  /**
   * Position of this element in the source file, fixed when the object is built. getLocatorData
   * and the error reports of subclasses read it.
   */
  private Locator myLocator = null;

  
//------------------- Constructors -------------------  
  protected ParsedData(Locator aLocator) {
    if (Trace.valid(getClass (),20)) Trace.debug(getClass (),20,"ParsedData(Locator aLocator)","\n\taLocator: " + aLocator);
    // A SAX locator moves on as parsing goes forward, so it is copied into a LocatorImpl to keep
    // the position this element started at.
    myLocator = new LocatorImpl(aLocator);
  }

  protected ParsedData() {
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"ParsedData( )");
    // With no locator given, an empty LocatorImpl is stored, so getLocatorData never returns null.
    myLocator = new LocatorImpl();
  }

//-------------------- Methods -------------------  
  public Locator getLocatorData() { 
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"getLocatorData( )");
    // Returns the stored snapshot itself, so every call gives the same object.
    return myLocator; 
  }


//---- Special Document Object Error handling methods ----
  protected DocumentObjectInterface error(String aMethodName, String anErrorMessage, Locator aDocumentLocator) throws UnexpectedElementException {
    // The return type lets a caller write "return error(...)" inside a create method, even though
    // this method always ends by throwing.
    Trace.error(getClass(),aMethodName,anErrorMessage + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    // Only the line and column go into the exception, not the locator object.
    throw new UnexpectedElementException(anErrorMessage,aDocumentLocator.getLineNumber(),aDocumentLocator.getColumnNumber());
  }
  
  protected void errorAdditionalInfoAttributeMissing(Class aClass, String aMethodName, String anElementName, String anAttributeName, String anAdditionalInfo, Locator aDocumentLocator) throws AttributeMissingException {
    // anAdditionalInfo is appended straight after the final period, so the caller supplies any
    // leading space or newline. Example: attribute "type" in element "UpgradePackage" gives
    // "...attribute type not found in element of type UpgradePackage." followed by the extra text.
    String anErrorMessage = "Upgrade control file error,\n\tmandatory attribute missing: attribute " + anAttributeName + " not found in element of type " + anElementName + "." + anAdditionalInfo;
    Trace.error(aClass,aMethodName,anErrorMessage + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    throw new AttributeMissingException(anErrorMessage,aDocumentLocator); 
  }
  
  protected DocumentObjectInterface errorMoreElementsThanExpected(String aMethodName, String anElementName, String aSubElementName, Locator aDocumentLocator) throws UnexpectedElementException {
    // Shortcut that fixes the reason to MoreElementsThanExpected. Like the method it calls, it
    // never returns normally.
    return errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected,aMethodName,anElementName,aSubElementName,aDocumentLocator);
  }

  /*
   * anUnexpectedElementReason must be one of the following:
   * UnexpectedElementReason.SubElementNotAllowed
   * UnexpectedElementReason.MoreElementsThanExpected
   */
  protected DocumentObjectInterface errorUnexpectedElement(UnexpectedElementReason anUnexpectedElementReason, String aMethodName, String anElementName, String aSubElementName, Locator aDocumentLocator) throws UnexpectedElementException {
    // If the reason matches neither constant, the message stays empty, but the trace and the throw
    // still happen.
    String anErrorMessage = "";
    
    if (anUnexpectedElementReason.equals(UnexpectedElementReason.SubElementNotAllowed)) {
      anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " contains sub element of not allowed type " + aSubElementName + ".";
    } else if (anUnexpectedElementReason.equals(UnexpectedElementReason.MoreElementsThanExpected)) {
      anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " contains more sub elements of type " + aSubElementName + " than allowed.";
    }
    // Only the trace gets the "Location:" text. The exception gets the bare message and the
    // position as separate numbers.
    Trace.error(getClass(),aMethodName,anErrorMessage + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    throw new UnexpectedElementException(anErrorMessage,aDocumentLocator.getLineNumber(),aDocumentLocator.getColumnNumber());
  }

  /*
   * anUnexpectedElementReason must be one of the following:
   * UnexpectedElementReason.SubElementNotAllowed
   * UnexpectedElementReason.MoreElementsThanExpected
   */
  protected void errorUnexpectedElement(UnexpectedElementReason anUnexpectedElementReason, String aMethodName, String anElementName, String aSubElementName, String anAdditionalInfo, Locator aDocumentLocator) throws UnexpectedElementException {
    // Same messages as the variant above, but this one returns nothing and also handles extra
    // info.
    String anErrorMessage = "";
    
    if (anUnexpectedElementReason.equals(UnexpectedElementReason.SubElementNotAllowed)) {
      anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " contains sub element of not allowed type " + aSubElementName + ".";
    } else if (anUnexpectedElementReason.equals(UnexpectedElementReason.MoreElementsThanExpected)) {
      anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " contains more sub elements of type " + aSubElementName + " than allowed.";
    }
    // The extra info is traced right after the message, with no separator added.
    Trace.error(getClass(),aMethodName,anErrorMessage + anAdditionalInfo + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    // Unlike the variant above, this passes the extra info and the whole locator to the exception,
    // not the message joined with the numbers.
    throw new UnexpectedElementException(anErrorMessage,anAdditionalInfo,aDocumentLocator);
  }

  
//---- Special Document Object Syntax Error handling methods ----
  protected void handleUnexpectedAttribute(String aMethodName, String anElementName, String[] anAttributeNames, Locator aDocumentLocator) throws UnexpectedAttributeException {
    // With validation on, unknown attributes are only recorded as warnings when the
    // ignoreUnknownAttributes flag is set and a names array is given. A null array still throws
    // through errorUnexpectedAttribute. With validation off, nothing is thrown and only a debug
    // trace is written.
    if (CommonDocumentObjectInformation.getInstance().getValidationNeeded()) {
      if ((anAttributeNames != null) && (CommonDocumentObjectInformation.getInstance().getIgnoreUnknownAttributes())) {
        addUnexpectedAttributeWarning(anElementName,anAttributeNames);
      } else {
        errorUnexpectedAttribute(aMethodName,anElementName,anAttributeNames,aDocumentLocator);
      }
    } else {
      /** Debug warning must be called here for unknown attributes! */
      debugUnexpectedAttribute(anElementName,anAttributeNames,aDocumentLocator);
    }
  }

  protected DocumentObjectInterface handleUnexpectedElement(String aMethodName,String anElementName,String aSubElementName,Locator aDocumentLocator) throws UnexpectedElementException {
   // Defaults the reason to SubElementNotAllowed, the only reason the ignoreUnknownElements flag
   // can excuse.
   return handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, aMethodName,anElementName,aSubElementName,aDocumentLocator);
  }
  
  protected DocumentObjectInterface handleUnexpectedElement(UnexpectedElementReason anUnexpectedElementReason,String aMethodName,String anElementName,String aSubElementName,Locator aDocumentLocator) throws UnexpectedElementException {
    if (CommonDocumentObjectInformation.getInstance().getValidationNeeded()) {
      // MoreElementsThanExpected always throws while validation is on, whatever the
      // ignoreUnknownElements flag says.
      if ((anUnexpectedElementReason.equals(UnexpectedElementReason.SubElementNotAllowed)) && (CommonDocumentObjectInformation.getInstance().getIgnoreUnknownElements())) {
        addUnexpectedSubElementWarning(anElementName,aSubElementName);
        // The returned UnknownElement takes the place of the rejected sub element. Its create
        // returns itself, so everything nested inside it is absorbed too.
        return new UnknownElement(aDocumentLocator);
      } else {
        return errorUnexpectedElement(anUnexpectedElementReason,aMethodName,anElementName,aSubElementName,aDocumentLocator);
      }
    } else {
      /** Debug warning must be called here for unknown elements! */
      debugUnexpectedElement(anUnexpectedElementReason,anElementName,aSubElementName,aDocumentLocator);
      // With validation off, both reasons are tolerated in the same way and only traced at debug
      // level.
      return new UnknownElement(aDocumentLocator);
    }
  }

  protected void errorUnexpectedAttribute(String aMethodName, String anElementName, String[] anAttributeNames, Locator aDocumentLocator) throws UnexpectedAttributeException {
    String anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " contains unexpected attribute(s)." + 
                            "\n\tUnexpected attribute(s): ";
    // The attribute names are joined into one string by SuLib, which is used both for the trace
    // and for the exception message.
    String attributeNames = SuLib.toString(anAttributeNames);
    // This is traced with Trace.info, not Trace.error as in error(), before the exception is
    // thrown.
    Trace.info(getClass(),aMethodName,anErrorMessage + attributeNames + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    throw new UnexpectedAttributeException(anErrorMessage + attributeNames,aDocumentLocator.getLineNumber(),aDocumentLocator.getColumnNumber());
  }
  
  protected void errorLackingSubElementException(Class aClass, String aMethoName, String anElementName, Locator aDocumentLocator) throws LackingSubElementException {
   // Only the element name changes in this message. The wording about TransformValue and Transform
   // elements is fixed text.
   String anErrorMessage = "Upgrade control file error.\n\telement of type " + anElementName + " Lacking TransformValue sub-element(s) where there is a Transform Element."; 
   Trace.info(aClass, aMethoName, anErrorMessage + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
   throw new LackingSubElementException(anErrorMessage, aDocumentLocator);
  }

  protected void errorUnexpectedAttribute(Class aClass, String aMethodName, String aParentElementName, String anElementName, String[] anAttributeNames, String anAdditionalInfo, Locator aDocumentLocator) throws UnexpectedAttributeException {
    // Variant used for leaf elements. It names both the element and its parent, and it traces
    // under the caller's class instead of getClass().
    String anErrorMessage = "Upgrade control file error,\n\telement of type " + anElementName + " in parent element of type " + aParentElementName + " contains unexpected attribute(s)."  + 
                            "\n\tUnexpected attribute(s): ";
    String attributeNames = SuLib.toString(anAttributeNames);
    Trace.info(aClass,aMethodName,anErrorMessage + attributeNames + anAdditionalInfo + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    // The extra info goes to the exception separately from the message, together with the whole
    // locator.
    throw new UnexpectedAttributeException(anErrorMessage + attributeNames,anAdditionalInfo,aDocumentLocator); 
  }


  private void addUnexpectedAttributeWarning(String anElementName, String[] anAttributeNames) {
    // Records the ignored attributes in the shared singleton instead of failing, so parsing
    // continues.
    CommonDocumentObjectInformation.getInstance().addIgnoredUnknownAttributes(anElementName,anAttributeNames);
  }

  private void addUnexpectedSubElementWarning(String anElementName, String aSubElementName) {
    // Records the ignored sub element by parent and child name in the shared singleton, and
    // parsing continues.
    CommonDocumentObjectInformation.getInstance().addIgnoredUnknownSubElement(anElementName,aSubElementName);
  }
  
  private void debugUnexpectedAttribute(String anElementName, String[] anAttributeNames, Locator aDocumentLocator) {
    // Traced under ParsedData, not the subclass. Nothing is built unless level 20 is valid.
    if (Trace.valid(      ParsedData.class,20)) {
      Trace.debug(        ParsedData.class,20,
                          /** Methodname */
                          "debugUnexpectedAttribute(String anElementName, String[] anAttributeNames, Locator aDocumentLocator)",
                          /** Additional Info */
                          "Attribute(s) in Upgrade Control File are ignored,\n\telement of type " + anElementName + " contains unexpected attribute(s)." + 
                          "\n\tUnexpected and ignored attribute(s): " + SuLib.toString(anAttributeNames) + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    }
  }

  /*
   * anUnexpectedElementReason must be one of the following:
   * UnexpectedElementReason.SubElementNotAllowed
   * UnexpectedElementReason.MoreElementsThanExpected
   */
  private void debugUnexpectedElement(UnexpectedElementReason anUnexpectedElementReason, String anElementName,String aSubElementName,Locator aDocumentLocator) {
    // The message is built on every call, before the Trace.valid check below decides whether it is
    // written at all.
    String anErrorMessage = "Element in Upgrade control file is ignored,\n\telement of type " + anElementName;    
    if (anUnexpectedElementReason.equals(UnexpectedElementReason.SubElementNotAllowed)) {
      anErrorMessage = anErrorMessage + " contains sub element of not expected type " + aSubElementName + "." + 
                                        "\n\tThis sub element and its contents are ignored.";
    } else if (anUnexpectedElementReason.equals(UnexpectedElementReason.MoreElementsThanExpected)) {
      anErrorMessage = anErrorMessage + " contains more sub elements of type " + aSubElementName + " than expected." + 
                                        "\n\tThese sub elements and their contents are ignored.";
    } 
    if (Trace.valid(      ParsedData.class,20)) {
      Trace.debug(        ParsedData.class,20,
                          /** Methodname */
                          "debugUnexpectedElement(UnexpectedElementReason anUnexpectedElementReason, String anElementName, String aSubElementName, Locator aDocumentLocator)",
                          /** Additional Info */
                          anErrorMessage + "\n\tLocation: " + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    }
  }

  
//---- Special Leaf Object Error handling Methods -----------
  protected void errorIllegalAttributeValue(Class aClass, String aMethodName, String aParentElementName, String anElementName, String anAttributeValue, String anAttributeName, String anAdditionalInfo, Locator aDocumentLocator) throws IllegalAttributeValueException {
    // The caller passes its own class, and the extra info is traced right after the message with
    // no separator.
    String anErrorMessage = "Upgrade control file error,illegal attribute value " + anAttributeValue + " found in element of type " + anElementName + " in parent element of type  " + aParentElementName + ".";
    Trace.error(aClass,aMethodName,anErrorMessage + anAdditionalInfo + LocatorProxy.extractDocumentLocator(aDocumentLocator));
    // The exception gets the message and the extra info as separate arguments, plus the whole
    // locator.
    throw new IllegalAttributeValueException(anErrorMessage,anAdditionalInfo,aDocumentLocator); 
  }

}
