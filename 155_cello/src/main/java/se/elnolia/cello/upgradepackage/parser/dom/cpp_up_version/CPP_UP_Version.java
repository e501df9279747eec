package se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class to handle the <b>CPP _UP _Version</b> element.
 * 
 * <br>
 * <br>
 */
public class CPP_UP_Version extends ParsedData implements DocumentObjectInterface
{
  /**
   * Holds the single ProductData child. It stays null until createProductData or setProductData
   * fills it, and that null is what lets a second ProductData element be rejected.
   */
  private ProductData myProductData = null;

  /**
   * Constructor.
   * @param aProductData a ProductData DocumentObjectInterface.
   */
  public CPP_UP_Version(ProductData aProductData)
  {
    // This constructor takes no Locator, so the object is built in code rather than from a parse.
    // Passing null leaves the element without a child, and print then writes only the empty tag
    // pair.
    super();

    // The trace text is only built when level 20 is enabled for this class, so the string
    // concatenation costs nothing otherwise.
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "CPP_UP_Version(ProductData aProductData)", "aProductData: "+aProductData);
    }

    myProductData = aProductData;
  }

  /**
   * Constructor.
   * @param anAttributeList the set of Attributes.
   * @param aLocator the locator to be used if an SAXParseException has to be created.
   * @throws UnexpectedAttributeException if the element has one or more attributes.
   */
  public CPP_UP_Version(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
  {
    super(aLocator);

    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "CPP_UP_Version(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    String[] aList = AttributeProperty.verifyNoNames(anAttributeList);

    // If a list exist, it is of zero-length.
    if ((aList == null) || (aList.length > 0))
    {
      // A null result from verifyNoNames is handled the same way as a non-empty list, so both
      // reach the unexpected-attribute handling.
      super.handleUnexpectedAttribute("CPP_UP_Version(AttributeList anAttributeList, Locator aLocator)", MainElementName.CPP_UP_Version.getValue(), aList, aLocator);
    }
  }

  /**
   * Creates a new DocumentObjectInterface with the parameters from the parse.
   * @param aDocumentObjectName the XML name received.
   * @param anAttributeList the set of Attributes.
   * @param aLocator the locator to be used if an SAXParseException has to be created.
   * @return a DocumentObjectInterface.
   * @throws ParseException if the child does not exists.
   */
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // ProductData is the only child accepted. The name is compared exactly, and a null name throws
    // NullPointerException.
    if (aDocumentObjectName.equals(CPP_UP_VersionSubElementName.ProductData.getValue()))
    {
      return createProductData(aDocumentObjectName, anAttributeList, aLocator);
    }
    else
    {
      // Whatever handleUnexpectedElement returns is passed back to the caller unchanged.
      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.CPP_UP_Version.getValue(), aDocumentObjectName, aLocator);
    }
  }

  /**
   * Print itself to the PrintStream.
   * @param aPrintStream the destination stream.
   * @param anIndentation indentation.
   */
  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation);
    }

    // Print the open tag.
    aPrintStream.println(anIndentation+"<"+MainElementName.CPP_UP_Version.getValue()+">");

    // Without a ProductData the open and close tags are still printed, with nothing between them.
    // The child is indented two spaces deeper.
    if (myProductData != null)
    {
      myProductData.print(aPrintStream, anIndentation+"  ");
    }

    // Print the close tag.
    aPrintStream.println(anIndentation+"</"+MainElementName.CPP_UP_Version.getValue()+">");
  }

  /**
   * Validate itself.
   * @throws ValidateException if any of the validations fails.
   */
  public void validate() throws ValidateException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "validate( )");
    }

    // Validate that no data is missing.
    CPP_UP_VersionSubElementName.ProductData.validate(myProductData, super.getLocatorData());

    // The required check above runs first. The child's own validation, and then the product and
    // release count check, only run when a ProductData exists, and always in that order.
    if (myProductData != null)
    {
      // Validate child.
      myProductData.validate();

      // 8 to 36 products with 1 to 7 releases each.
      ProductDataValidator.validate(myProductData, 8, 36, 1, 7, false, false, MainElementName.CPP_UP_Version.getValue());
    }
  }

  /**
   * Retrieve the ProductData.
   * @return <code>ProductData</code> object.
   */
  public ProductData getProductData()
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "getProductData( )");
    }

    return (myProductData);
  }

  /**
   * Set the ProductData.
   * @param aProductData the ProductData to set.
   */
  public void setProductData(ProductData aProductData)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "setProductData(ProductData aProductData)", "aProductData: "+aProductData);
    }

    // Replaces any parsed child without checks, and null is accepted.
    myProductData = aProductData;
  }

/**
 * Creates a ProductData object.
 * @param aDocumentObjectName the XML name received.
 * @param anAttributeList the set of Attributes.
 * @param aLocator the locator to be used if an SAXParseException has to be created.
 * @return a <code>DocumentObjectInterface</code> object.
 * @throws ParseException if more than one ProductData exists.
 */
  private DocumentObjectInterface createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // Create ProductData only if it has not yet been created. Otherwise it's of course an exception.
    if (myProductData == null)
    {
      // The first ProductData is stored and also returned, so the caller fills the same instance
      // that this element later prints and validates.
      myProductData = new ProductData(anAttributeList, aLocator);
      return myProductData;
    }
    else
    {
      // A second ProductData is reported with reason MoreElementsThanExpected and never replaces
      // the first.
      return super.errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, "createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.CPP_UP_Version.getValue(), aDocumentObjectName, aLocator);
    }
  }
}
