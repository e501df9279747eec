/*
 * Holds the parsed contents of a subrackProdTypeData element: four attribute values kept as the
 * raw strings read from the SAX attribute list, and at most one BoardPositions child built through
 * create. The parser calls the constructor when the element starts, then create for each child
 * element. validate runs afterwards and checks, in order, that the required child is present, each
 * attribute through SubrackProdTypeDataAttributeName, the child itself, and finally that every
 * board position lies within defNumberOfSlots. print writes the element back out as indented
 * XML-like text. The getters and setters give typed access to the stored strings, with
 * defNumberOfSlots parsed to an Integer on each read.
 */
package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SubrackProdTypeData extends ParsedData implements DocumentObjectInterface {

   /**
    * The only child element; it stays null until create sees a BoardPositions element, and a
    * second one is rejected.
    */
   private BoardPositions myBoardPositions;

   /**
    * Attribute values are stored as the raw strings from the attribute list and are null when the
    * attribute is absent; numeric ones are parsed only when read.
    */
   private String myFanConfiguration;
   private String myTransmissionType;
   private String myMaxPowerDissipation;
   private String myDefNumberOfSlots;

   /**
    * Constructor.
    * 
    * @param theAttribute
    *           AttributeList of SAX parser
    * @param theLocator
    *           Locator of SAX parser
    *
    * @throws UnexpectedAttributeException
    */
   public SubrackProdTypeData(AttributeList theAttribute, Locator theLocator)
                         throws UnexpectedAttributeException {
      // The locator goes to ParsedData so that errors raised later from validate can point to this
      // element's position through getLocatorData.
      super(theLocator);
      // Every field starts null so that an absent attribute or child can be recognised in print
      // and validate.
      myBoardPositions = null;
      myFanConfiguration=null;
      myTransmissionType=null;
      myMaxPowerDissipation=null;
      myDefNumberOfSlots=null;

      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "PiuTypeData(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + theAttribute + "\n\taLocator: " + theLocator);
      }

      // verifyNames returns the attribute names that are not among the four known ones; a null
      // result is treated the same as unknown names being present.
      String[] anUnexpectedAttributes = SubrackProdTypeDataAttributeName.verifyNames(theAttribute);
      if ((anUnexpectedAttributes == null) || (anUnexpectedAttributes.length > 0)) {
         // This is reported before any value is read, so if this call throws, no attribute value
         // is stored.
         super.handleUnexpectedAttribute("SubrackProdTypeData(AttributeList anAttributeList, Locator aLocator)",
                                         SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                         anUnexpectedAttributes,
                                         theLocator);
      }

      // SAX AttributeList.getValue returns null for an attribute that is not present, so each
      // field is null exactly when its attribute is missing; whether that is allowed is decided
      // later in validate, not here.
      myFanConfiguration = theAttribute.getValue(SubrackProdTypeDataAttributeName.FanConfiguration.getValue());
      myTransmissionType = theAttribute.getValue(SubrackProdTypeDataAttributeName.TransmissionType.getValue());
      myMaxPowerDissipation = theAttribute.getValue(SubrackProdTypeDataAttributeName.MaxPowerDissipation.getValue());
      myDefNumberOfSlots = theAttribute.getValue(SubrackProdTypeDataAttributeName.DefNumberOfSlots.getValue());
   }

   /**
    * This method creates sub-elements belonging to this element
    * 
    * @param theDocumentObjectName
    *           : Name of element
    * @param theAttributeList
    *           : AttributeList of element
    * @param theLocator
    *           : Locator of element
    *           
    * @return Document object interface
    *
    * @throws ParseException
    */
   public DocumentObjectInterface create(String theDocumentObjectName,
                                         AttributeList theAttributeList,
                                         Locator theLocator)
                                        throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                     "aDocumentObjectName: " + theDocumentObjectName + "\n\tanAttributeList: " + theAttributeList
                     + "\n\taLocator: " + theLocator);
      }

      DocumentObjectInterface aCreatedDocumentObject = null;

      // boardPositions is the only child accepted; any other name goes to handleUnexpectedElement,
      // and its result is returned as the created object.
      if (theDocumentObjectName.equals(SubrackProdTypeDataSubElementName.BoardPositions.getValue())) {
         aCreatedDocumentObject = createBoardPositions(theAttributeList, theLocator);
      } else {
         aCreatedDocumentObject = super
                                  .handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                           SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                                           theDocumentObjectName,
                                                           theLocator);
      }

      return aCreatedDocumentObject;
   }

   /**
    * Creates boardpositions element
    * 
    * @param theAttributeList
    *           : AttributeList of element
    * @param theLocator
    *           : Locator of element
    *           
    * @return BoardPositions object
    *
    * @throws ParseException
    */
   private BoardPositions createBoardPositions(AttributeList theAttributeList,
                                               Locator theLocator)
                                              throws ParseException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "createBoardPositions(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + theAttributeList + "\n\taLocator: " + theLocator);
      }
      // The first boardPositions element is kept and returned so the parser feeds its children
      // into it; a repeat goes to errorMoreElementsThanExpected, whose result is cast to
      // BoardPositions to fit the return type.
      if (myBoardPositions == null) {
         myBoardPositions = new BoardPositions(theAttributeList, theLocator);
         return myBoardPositions;
      } else {
         return (BoardPositions) super
                 .errorMoreElementsThanExpected("createBoardPositions(AttributeList anAttributeList, Locator aLocator)",
                                                SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                                SubrackProdTypeDataSubElementName.BoardPositions.getValue(),
                                                theLocator);
      }
   }

   /**
    * This method prints the element to a PrintStream
    * 
    * @param aPrintStream
    *           : PrintStream for writing elements
    * @param anIndentation
    *           : String offset for printing
    */
   public void print(PrintStream aPrintStream, String anIndentation) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "print(PrintStream aPrintStream, String anIndentation)",
                     "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
      }

      // The opening tag is printed without its closing '>' so the attributes can follow on their
      // own lines, each indented two more spaces; for example, with indentation "" and
      // defNumberOfSlots "14", the attribute line reads   defNumberOfSlots = "14".
      aPrintStream.println(anIndentation
                           + "<"
                           + SubrackProdTypeSubElementName.SubrackProdTypeData.getValue());
      
      // Only attributes that were present are printed, in the order defNumberOfSlots,
      // fanConfiguration, transmissionType, maxPowerDissipation, which differs from the field
      // order.
      if(myDefNumberOfSlots != null){
    	  aPrintStream.println(anIndentation
        		  				+ "  "
        		  				+ SubrackProdTypeDataAttributeName.DefNumberOfSlots.getValue()
        		  				+ " = \""
        		  				+ myDefNumberOfSlots
        		  				+ "\"");
      }
      if(myFanConfiguration != null){
    	  aPrintStream.println(anIndentation
        		  				+ "  "
        		  				+ SubrackProdTypeDataAttributeName.FanConfiguration.getValue()
        		  				+ " = \""
        		  				+ myFanConfiguration
        		  				+ "\"");
      }
      if(myTransmissionType != null){
    	  aPrintStream.println(anIndentation
        		  				+ "  "
        		  				+ SubrackProdTypeDataAttributeName.TransmissionType.getValue()
        		  				+ " = \""
        		  				+ myTransmissionType
        		  				+ "\"");
      }
      if(myMaxPowerDissipation != null){
    	  aPrintStream.println(anIndentation
        		  				+ "  "
        		  				+ SubrackProdTypeDataAttributeName.MaxPowerDissipation.getValue()
        		  				+ " = \""
        		  				+ myMaxPowerDissipation
        		  				+ "\"");
      }
      // The start tag is closed on its own line before the child, which is printed one level
      // deeper.
      aPrintStream.println(anIndentation
                           + "  "
                           + ">");
      
      if (myBoardPositions != null) {
         myBoardPositions.print(aPrintStream, anIndentation + "  ");
      }

      aPrintStream.println(anIndentation + "</" + SubrackProdTypeSubElementName.SubrackProdTypeData.getValue() + ">");
   }

   /**
    * This method responsible to validate elements
    *
    * @throws ValidateException
    */
   public void validate() throws ValidateException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "validate( )");
      }

      // Checks run in a fixed order: first the presence of the mandatory boardPositions child,
      // then each attribute with anIsTransform false, so a missing or malformed value is reported
      // before any value is used below.
      SubrackProdTypeDataSubElementName.BoardPositions.validate(myBoardPositions, super.getLocatorData());
      SubrackProdTypeDataAttributeName.FanConfiguration.validate(myFanConfiguration, super.getLocatorData(), false);
      SubrackProdTypeDataAttributeName.TransmissionType.validate(myTransmissionType, super.getLocatorData(), false);
      SubrackProdTypeDataAttributeName.MaxPowerDissipation.validate(myMaxPowerDissipation, super.getLocatorData(), false);
      SubrackProdTypeDataAttributeName.DefNumberOfSlots.validate(myDefNumberOfSlots, super.getLocatorData(), false);
      // The child validates its own attributes before its positions are compared with the slot
      // count.
      if (myBoardPositions != null) {
         myBoardPositions.validate();
      }

      // Each of the six board positions is compared with defNumberOfSlots; these lines read
      // myBoardPositions and its getters directly, so they expect the child and the slot count to
      // have passed the checks above.
      checkBoardPositionsValues(BoardPositionsAttributeName.CmxbPositionA,myBoardPositions.getCmxbPositionA());
      checkBoardPositionsValues(BoardPositionsAttributeName.CmxbPositionB,myBoardPositions.getCmxbPositionB());
      checkBoardPositionsValues(BoardPositionsAttributeName.ScuPositionA,myBoardPositions.getScuPositionA());
      checkBoardPositionsValues(BoardPositionsAttributeName.ScuPositionB,myBoardPositions.getScuPositionB());
      checkBoardPositionsValues(BoardPositionsAttributeName.TuPositionA,myBoardPositions.getTuPositionA());
      checkBoardPositionsValues(BoardPositionsAttributeName.TuPositionB,myBoardPositions.getTuPositionB());
   }

   /**
    * Reports an illegal attribute value when aBoardPosition is strictly greater than the parsed
    * defNumberOfSlots: with defNumberOfSlots "14", a position of 14 passes and 15 is reported.
    * Both values are unboxed, so neither may be null.
    */
   private void checkBoardPositionsValues(BoardPositionsAttributeName aBoardPositionsAttributeName,
                                          Integer aBoardPosition)
                                         throws ValidateException {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "checkBoardPositionsValues(BoardPositionsAttributeName aBoardPositionsAttributeName, Integer aBoardPosition)",
                     "aBoardPositionsAttributeName: " + aBoardPositionsAttributeName + "\n\taBoardPosition: " + aBoardPosition);
      }      
      
      if (aBoardPosition.intValue() > getDefNumberOfSlots().intValue()) {
         // The message names the boardPositions attribute and its value, but uses the locator of
         // this subrackProdTypeData element rather than that of the child.
         super.errorIllegalAttributeValue(this.getClass(),
                                          "checkBoardPositionsValues(BoardPositionsAttributeName aBoardPositionsAttributeName, Integer aBoardPosition)",
                                          SubrackProdTypeSubElementName.SubrackProdTypeData.getValue(),
                                          SubrackProdTypeDataSubElementName.BoardPositions.getValue(),
                                          aBoardPositionsAttributeName.getValue(), aBoardPosition.toString(),
                                          " Attribute cannot be larger than defNumberOfSlots.",
                                          super.getLocatorData());
      }
   }
   
   public String getFanConfiguration() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getFanConfiguration( )");
      }
      return myFanConfiguration;
   }
   
   public void setFanConfiguration(String aFanConfiguration) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "setFanConfiguration(String aFanConfiguration)",
                     "aFanConfiguration: " + aFanConfiguration);
      }
      this.myFanConfiguration = aFanConfiguration;
   }
   
   public String getTransmissionType() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getTransmissionType( )");
      }
      return myTransmissionType;
   }
   public void setTransmissionType(String aTransmissionType) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "setTransmissionType(Integer aTransmissionType)",
                     "aTransmissionType: " + aTransmissionType);
      }
      this.myTransmissionType = aTransmissionType.toString();
   }
   
   public String getMaxPowerDissipation() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getMaxPowerDissipation( )");
      }
      return myMaxPowerDissipation;
   }
   
   /**
    * Stores the number as its decimal string, so 250 becomes "250", the same form the parser
    * reads; the argument must not be null because toString is called on it.
    */
   public void setMaxPowerDissipation(Integer aMaxPowerDissipation) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "setMaxPowerDissipation(Integer aMaxPowerDissipation)",
                     "aMaxPowerDissipation: " + aMaxPowerDissipation);
      }
      this.myMaxPowerDissipation = aMaxPowerDissipation.toString();
   }

   /**
    * Parses the stored string on each call, so "14" yields 14, an absent attribute yields null,
    * and a non-numeric string throws NumberFormatException.
    */
   public Integer getDefNumberOfSlots() {
      if (Trace.valid(getClass(), 20)) {
          Trace.debug(getClass(), 20, "getDefNumberOfSlots( )");
      }

      Integer result = null;
      if (this.myDefNumberOfSlots != null) {
         result = new Integer(this.myDefNumberOfSlots);
      }

      return result;
   }

   /**
    * Keeps the string form so that print and validate see the value as if it had been parsed from
    * the document; the argument must not be null.
    */
   public void setDefNumberOfSlots(Integer aDefNumberOfSlots) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "setDefNumberOfSlots(Integer aDefNumberOfSlots)",
                     "aDefNumberOfSlots: " + aDefNumberOfSlots);
      }
      this.myDefNumberOfSlots = aDefNumberOfSlots.toString();
   }
   
   public BoardPositions getBoardPositions() {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(), 20, "getBoardPositions( )");
      }
      return myBoardPositions;
   }

   /**
    * Replaces the child directly, without the duplicate check done in createBoardPositions.
    */
   public void setBoardPositions(BoardPositions aBoardPositions) {
      if (Trace.valid(getClass(), 20)) {
         Trace.debug(getClass(),
                     20,
                     "setBoardPositions(BoardPositions aBoardPositions)",
                     "aBoardPositions: " + aBoardPositions);
      }
      this.myBoardPositions = aBoardPositions;
   }
}
