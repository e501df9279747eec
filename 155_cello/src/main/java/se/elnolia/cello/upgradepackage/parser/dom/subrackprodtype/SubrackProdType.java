package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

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
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 *         SubrackProdType.java
 * 
 *         An instance of this class is created when a <SubrackProdType> element
 *         is started. This class takes care of setting up all the sub elements
 *         from this element.
 * 
 * <SubrackProdType> element has no attributes and the following sub elements: productData,
 * subrackProdTypeData
 * 
 */

public class SubrackProdType extends ParsedData implements DocumentObjectInterface {

   /* SubrackProdType sub elements */

   /**
    * ProductData object with all information of the <productData> element.
    */
   private ProductData myProductData;
   /**
    * SubrackProdTypeData object with all information of the <subrackProdTypeData> element.
    */
   private SubrackProdTypeData mySubrackProdTypeData;

   /**
    * Constructor.
    *
    * @param anAttributeList
    *           all attributes for the SubrackProdType.
    * @param aLocator
    *           with line and column information of the element.
    * @throws UnexpectedAttributeException
    *            when a unknown attribute name exists in the element.
    */
   public SubrackProdType(final AttributeList anAttributeList, final Locator aLocator)
                         throws UnexpectedAttributeException {
      // The Locator is handed to ParsedData first, so every later error report, including one
      // raised from this constructor, can point at the element's line and column.
      super(aLocator);
      // Both children start as null. The create methods use null to mean "not seen yet", and each
      // child may appear once.
      myProductData = null;
      mySubrackProdTypeData = null;

      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "PiuType(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // <SubrackProdType> takes no attributes at all, so any attribute present is reported. A null
      // result is treated the same as a non-empty one.
      String[] theUnexpectedAttributeNames = AttributeProperty.verifyNoNames(anAttributeList);
      if ((theUnexpectedAttributeNames == null) || (theUnexpectedAttributeNames.length > 0)) {
         super.handleUnexpectedAttribute("SubrackProdType(AttributeList anAttributeList, Locator aLocator)",
                                         MainElementName.SubrackProdType.getValue(), theUnexpectedAttributeNames,
                                         aLocator);
      }
   }

   /**
    * Creates a child element of SubrackProdType. Each time a new element is found in the
    * SubrackProdType this method is called. When the document is traversed and a child to a
    * SubrackProdType element is found, this method is called with the child element name and
    * some other arguments.
    *
    * @param aDocumentObjectName
    *           the name of the current child object, without '<' and attributes.
    * @param anAttributeList
    *           of current child object.
    * @param aLocator
    *           object for line and column information to use in error messages.
    * @return a DocumentObjectInterface, extended from ParsedData.
    * @throws ParseException
    *            when a child element could not be created. Also thrown when the
    *            parser should stop parsing, for example when the expected number of
    *            elements have been created.
    */
   public DocumentObjectInterface create(final String aDocumentObjectName,
                                         final AttributeList anAttributeList,
                                         final Locator aLocator)
                                        throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20,
                     "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList
                     + "\n\taLocator: " + aLocator);
      }

      // The child name is matched with String.equals, so it is case-sensitive. Any name other than
      // the two known sub elements goes to handleUnexpectedElement, and whatever that returns is
      // passed back to the parser.
      DocumentObjectInterface theCreatedDocumentObject = null;
      if (aDocumentObjectName.equals(SubrackProdTypeSubElementName.ProductData.getValue())) {
         theCreatedDocumentObject = createProductData(anAttributeList, aLocator);
      } else if (aDocumentObjectName.equals(SubrackProdTypeSubElementName.SubrackProdTypeData.getValue())) {
         theCreatedDocumentObject = createSubrackProdTypeData(anAttributeList, aLocator);
      } else {
         theCreatedDocumentObject = super
                                     .handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                              MainElementName.SubrackProdType.getValue(),
                                                              aDocumentObjectName, aLocator);
      }
      return theCreatedDocumentObject;
   }

   public ProductData getProductData() {
      return myProductData;
   }

   public SubrackProdTypeData getSubrackProdTypeData() {
      return mySubrackProdTypeData;
   }

   /**
    * Prints this instance to specified java.io.PrintStream.
    *
    * @param aPrintStream
    *           where the message is printed.
    * @param anIndentation
    *           for each row printed.
    */
   public void print(final PrintStream aPrintStream, final String anIndentation) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
                     "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
      }

      // Children are printed two spaces deeper than this element. With an indentation of "  ",
      // children start at "    ". Children that are null are skipped, so an incomplete element
      // still prints a balanced open and close tag.
      aPrintStream.println(anIndentation + "<" + MainElementName.SubrackProdType.getValue() + ">");
      if (myProductData != null) {
         myProductData.print(aPrintStream, anIndentation + "  ");
      }
      if (mySubrackProdTypeData != null) {
         mySubrackProdTypeData.print(aPrintStream, anIndentation + "  ");
      }

      /*
       * Closing element also printed here.
       */
      aPrintStream.println(anIndentation + "</" + MainElementName.SubrackProdType.getValue() + ">");
   }

   /**
    * Validates all elements and attributes of this element. The method also calls
    * validate on all child elements.
    *
    * @throws ValidateException
    *            when mandatory directives are missing in sub element.
    */
   public void validate() throws ValidateException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // The presence and count checks for both sub elements run first, so a missing child is
      // reported before any child's own content is validated.
      SubrackProdTypeSubElementName.ProductData.validate(myProductData, super.getLocatorData());
      SubrackProdTypeSubElementName.SubrackProdTypeData.validate(mySubrackProdTypeData, super.getLocatorData());

      if (myProductData != null) {
         myProductData.validate();
         // The size and format limits are passed by position, so their order must match
         // ProductDataValidator's parameter list. This runs after the child's own validate().
         ProductDataValidator.validate(myProductData, 8,
                                       24,
                                       1,
                                       7,
                                       true,
                                       false,
                                       MainElementName.SubrackProdType.getValue());

         // This rule applies only here, on top of the generic ProductData checks. For example,
         // revision "R1A/" is rejected and "R1A" passes. The value is logged before the error is
         // raised.
         if (myProductData.getRevision().endsWith("/")) {
           Trace.error(getClass(), "validate()", "Product Revision cannot end with '/':" + myProductData.getRevision());
           super.errorIllegalAttributeValue(this.getClass(),
                                            "validate()",
                                            MainElementName.SubrackProdType.getValue(),
                                            SubrackProdTypeSubElementName.ProductData.getValue(),
                                            ProductDataAttributeName.Revision.getValue(),
                                            myProductData.getRevision(),
                                            "Product Revision cannot end with '/'.",
                                            super.getLocatorData());
         }
      }
      if (mySubrackProdTypeData != null) {
         mySubrackProdTypeData.validate();
      }
   }

   public String toString() {
      // The output starts with a newline and carries no element name, so it reads as a nested
      // block inside the parent's toString.
      StringBuffer theBuffer = new StringBuffer();

      theBuffer.append("\n\tmyProductData: ").append(myProductData);
      theBuffer.append("\n\tmySubrackProdTypeData: ").append(mySubrackProdTypeData);

      return theBuffer.toString();
   }

   /**
    * Creates a <productData> elements
    *
    * @param anAttributeList
    *           with attributes for the element.
    * @param aLocator
    *           with line and column information.
    * @return the created ProductData upgrade object.
    * @throws ParseException
    *            if the number of elements has been exceeded.
    */
   private ProductData createProductData(final AttributeList anAttributeList, final Locator aLocator)
                                        throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "createProductData(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
      }

      // Only the first <productData> is stored. A second one is routed to
      // errorMoreElementsThanExpected, and its result is cast to ProductData.
      if (myProductData == null) {
         myProductData = new ProductData(anAttributeList, aLocator);
         return myProductData;
      } else {
         return (ProductData) super
                 .errorMoreElementsThanExpected("createProductData(AttributeList anAttributeList, Locator aLocator)",
                                                MainElementName.SubrackProdType.getValue(),
                                                SubrackProdTypeSubElementName.ProductData.getValue(), aLocator);
      }
   }

   /**
    * Creates a <subrackProdTypeData> element.
    *
    * @param theAttributeList
    *           containing attributes for the <subrackProdTypeData> element.
    * @param theLocator
    *           with line and column information.
    * @return the created SubrackProdTypeData upgrade object.
    * @throws ParseException
    *            if the number of elements has been exceeded.
    */
   private SubrackProdTypeData createSubrackProdTypeData(final AttributeList theAttributeList, final Locator theLocator)
                                                        throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "createSubrackProdTypeData(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + theAttributeList + "\n\taLocator: " + theLocator);
      }

      // Only the first <subrackProdTypeData> is kept. Any repeat is handed to
      // errorMoreElementsThanExpected instead of replacing the stored object.
      if (mySubrackProdTypeData == null) {
         mySubrackProdTypeData = new SubrackProdTypeData(theAttributeList, theLocator);
         return mySubrackProdTypeData;
      } else {
         return (SubrackProdTypeData) super
                    .errorMoreElementsThanExpected("createPiuTypeData(AttributeList anAttributeList, Locator aLocator)",
                                                   MainElementName.SubrackProdType.getValue(),
                                                   SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                                   theLocator);
      }
   }
}
