package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * SoftJvmUpgrade is a class that can contain Java Loadmodules, and
 * contains information needed to unload or load Java Loadmodules.
 */
public class SoftJvmUpgrade extends ParsedData implements DocumentObjectInterface, SoftJvmUpgradeInterface {
  
  /**
   * The data items
   */
  private Vector myLoadJavaLMs  = new Vector(1);
  /**
   * Both vectors hold children in the order they were created. The getters hand out these same
   * vectors, not copies.
   */
  private Vector myUnloadJavaLMs  = new Vector(1);
  
  /**
   * Construct an SoftJvmUpgrade object.
   * 
   * @param anAttributeList
   *  an AttributeList instance giving the attributes of the element.
   *  
   * @param aLocator
   *  an instance to a Locator giving the locator data.
   *  
   * @throws UnexpectedAttributeException
   *  if any unexpected attributes are discovered
   */
  public SoftJvmUpgrade(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
    // The superclass keeps the locator so that later validate() errors can point back to this
    // element.
    super(aLocator);
    
      if(Trace.valid(getClass(), 20)){
	      Trace.debug(getClass(), 20, 
	        "SoftJvmUpgrade(AttributeList anAttributeList, Locator aLocator)",
	        "anAttributeList: " + anAttributeList +
	        "\n\taLocator: " + aLocator); 
      }      

    // Check that the element carries no attributes.
    String[] unexpectedAttributes =
      LoadJavaLM_AttributeName.verifyNoNames(anAttributeList);

    // A null result is treated like a non-empty one: either way the element is reported as
    // carrying unexpected attributes. SoftJvmUpgrade accepts no attributes at all.
    if ((unexpectedAttributes == null) ||
        (unexpectedAttributes.length > 0)) {
      super.handleUnexpectedAttribute(
        "SoftJvmUpgrade(AttributeList anAttributeList, Locator aLocator)",
        InstallStepSubElementName.SoftJvmUpgrade.getValue(),
        unexpectedAttributes, aLocator
      );
    }

  }

  /**
   * DocumentObjectInterface implementation.
   * 
   * Creates instances of the contained objects:
   * <ul>
   * <li> LoadJavaLM,
   * <li> UnloadJavaLM,
   * </ul>
   * @param aDocumentObjectName
   *  the name of the element to create an object for. 
   * @param anAttributeList
   *  an instance to an AttributeList giving the attributes of the element.
   * @param aLocator
   *  an instance to a Locator giving the locator data.
   *  
   * @return An instance to a DocumentObjectInterface.
   * 
   * Note: This method throws a ParseException, a UnexpectedElementException
   * extends this.
   * 
   * @throws ParseException
   */
  public DocumentObjectInterface create(
    String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator
  ) throws ParseException {

    if(Trace.valid(getClass(), 20)){
	    Trace.debug(getClass(), 20, 
	      "create(String aDocumentObjectName, AttributeList anAttributeList, "
	      + "Locator aLocator)",
	      "aDocumentObjectName: " + aDocumentObjectName +
	      "\n\tanAttributeList: " + anAttributeList +
	      "\n\taLocator: " + aLocator); 
	  }      

    // Names are matched exactly and case-sensitively. A null name throws NullPointerException
    // before any branch is taken.
    if(aDocumentObjectName.equals(SoftJvmUpgradeSubElementName.LoadJavaLM.getValue()) ) {
      return createLoadJavaLM(
        aDocumentObjectName, anAttributeList, aLocator
      );
    } else if(aDocumentObjectName.equals(SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue()) ) {
      return createUnloadJavaLM(
        aDocumentObjectName, anAttributeList, aLocator
      );
    } else {
      // Any name other than LoadJavaLM or UnloadJavaLM is rejected as SubElementNotAllowed, with
      // SoftJvmUpgrade given as the parent.
      return super.handleUnexpectedElement(
        UnexpectedElementReason.SubElementNotAllowed,
        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
        InstallStepSubElementName.SoftJvmUpgrade.getValue(),
        aDocumentObjectName, aLocator
      );
    }
 }

  /**
   * SoftJvmUpgradeInterface implementation.
   * 
   * Getter method for the attribute LoadJavaLMs
   * 
   * @return An instance of a type that implements Collection.
   */
  public Collection getLoadJavaLMs() {
    
    if(Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "getLoadJavaLMs()"); 
    }

    // This returns the live vector, so a caller that modifies it changes this object's children.
    return (Collection)myLoadJavaLMs;
  }

  /**
   * SoftJvmUpgradeInterface implementation.
   * 
   * Getter method for the attribute UnloadJavaLMs
   * 
   * @return An instance of a type that implements Collection.
   */
  public Collection getUnloadJavaLMs() {
    
    if(Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "getUnloadJavaLMs()"); 
    }

    return (Collection)myUnloadJavaLMs;
  }

  /**
   * SoftJvmUpgradeInterface implementation.
   * 
   * The print method prints-out (in an expected format) the object
   * contents. It outputs the data items in the Vectors
   * and iterates a print call for each contained element.
   * 
   * @param aPrintStream
   *  The PrintStream to which output is directed.
   * @param anIndentation
   *  A String containing spaces used to format the output.
   */
  public void print(PrintStream aPrintStream, String anIndentation) {

    // Print the Data Item elements, then each of the contained elements
    if(Trace.valid(getClass(), 20)) {
	    Trace.debug(getClass(), 20, 
	      "print(PrintStream aPrintStream, String anIndentation)", 
	      "aPrintStream: " + aPrintStream +
	      "\n\tanIndentation: " + anIndentation);
    }            
	   
    aPrintStream.println(anIndentation + "<" + InstallStepSubElementName.SoftJvmUpgrade.getValue() + ">");

    // Load entries are always printed before unload entries. Interleaved elements in the input
    // therefore come out regrouped. Each child is indented two spaces deeper than this element.
    Enumeration unknownEnumeration = this.myLoadJavaLMs.elements();
    while (unknownEnumeration.hasMoreElements()) {
      ((LoadJavaLM)unknownEnumeration.nextElement()).print(aPrintStream, "  " + anIndentation);
    }
    unknownEnumeration = this.myUnloadJavaLMs.elements();
    while (unknownEnumeration.hasMoreElements()) {
      ((UnloadJavaLM)unknownEnumeration.nextElement()).print(aPrintStream, "  " + anIndentation);
    }

    aPrintStream.println(anIndentation + "</" + InstallStepSubElementName.SoftJvmUpgrade.getValue() + ">");

  }

  /**
   * SoftJvmUpgradeInterface implementation.
   * 
   * validate() validates the object's contents, and the collections that 
   * this object may contain.
   * 
   * @throws ValidateException
   */
  public void validate() throws ValidateException
  {
    if(Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "validate( )");
    }
    
    // Validate that collections have valid numbers of entries
    SoftJvmUpgradeSubElementName.LoadJavaLM.validate(
      myLoadJavaLMs, super.getLocatorData()
    );
    SoftJvmUpgradeSubElementName.UnloadJavaLM.validate(
      myUnloadJavaLMs, super.getLocatorData()
    );

    // Both collection counts are checked before any child is validated. A count error is therefore
    // reported ahead of any error inside a child.
    Enumeration anEnumeration;

    anEnumeration = this.myLoadJavaLMs.elements();

    while (anEnumeration.hasMoreElements()) {
      ((LoadJavaLM)anEnumeration.nextElement()).validate();
    }

    anEnumeration = this.myUnloadJavaLMs.elements();

    while (anEnumeration.hasMoreElements()) {
      ((UnloadJavaLM)anEnumeration.nextElement()).validate();
    }

  }

  /**
   * Create a LoadJavaLM object, and add it to collection myLoadJavaLMs.
   * 
   * @param aDocumentObjectName
   *  the name of the element to create an object for. 
   * @param anAttributeList
   *  an instance to an AttributeList giving the attributes of the element.
   * @param aLocator
   *  an instance to a Locator giving the locator data.
   *  
   * @return An instance of a DocumentObjectInterface.
   * 
   * Note: This method throws a ParseException, a UnexpectedElementException
   * extends this.
   * 
   * @throws ParseException
   */
  private DocumentObjectInterface createLoadJavaLM(
    String aDocumentObjectName,
    AttributeList anAttributeList,
    Locator aLocator
  ) throws ParseException {
    if(Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, 
        "createLoadJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
        "aDocumentObjectName: " + aDocumentObjectName +
        "\n\tanAttributeList: " + anAttributeList +
        "\n\taLocator: " + aLocator
      );
    }

    // A new object is added for every element, even when an identical one already exists, so
    // duplicates are kept.
    this.myLoadJavaLMs.addElement(
      new LoadJavaLM(anAttributeList, aLocator)
    );

    // lastElement() is the object just added, because nothing touches the vector between the add
    // and this read.
    return (DocumentObjectInterface)this.myLoadJavaLMs.lastElement();
  }

  /**
   * Create a UnloadJavaLM object, and add it to collection myUnloadJavaLMs.
   * 
   * @param aDocumentObjectName
   *  the name of the element to create an object for. 
   * @param anAttributeList
   *  an instance to an AttributeList giving the attributes of the element.
   * @param aLocator
   *  an instance to a Locator giving the locator data.
   *  
   * @return An instance of a DocumentObjectInterface.
   * 
   * Note: This method throws a ParseException, a UnexpectedElementException
   * extends this.
   * 
   * @throws ParseException
   */
  private DocumentObjectInterface createUnloadJavaLM(
    String aDocumentObjectName,
    AttributeList anAttributeList,
    Locator aLocator
  ) throws ParseException {
    if(Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, 
        "createUnloadJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
        "aDocumentObjectName: " + aDocumentObjectName +
        "\n\tanAttributeList: " + anAttributeList +
        "\n\taLocator: " + aLocator
      );
    }

    this.myUnloadJavaLMs.addElement(
      new UnloadJavaLM(anAttributeList, aLocator)
    );

    // As for LoadJavaLM, lastElement() is the object just added.
    return (DocumentObjectInterface)this.myUnloadJavaLMs.lastElement();
  }
  
}
