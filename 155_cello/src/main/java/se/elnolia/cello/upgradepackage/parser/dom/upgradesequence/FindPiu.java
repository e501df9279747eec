package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.installsequence.FindPiuInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Representation of the DTD element "FindPiu" of the type complex.
 */
public class FindPiu  extends ParsedData implements DocumentObjectInterface,  FindPiuInterface {    
	/** The attribute "MatchRepertoireName". */
	private String myMatchRepertoireName = null;
	
    /** The attribute "UpgradeGroupTypeName". */
	private String myUpgradeGroupTypeName = null;
	

	/**
	 * Create a instance of the object.
	 * 
	 * @param anAttributeList Parsed attribute list.
	 * @param aLocator Locator data for the "FindPiu" element.
	 * 
	 * @throws UnexpectedAttributeException Dependent on exception handling scheme for an unexpected attribute.
	 */
	public FindPiu(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {
		// The locator goes to the base class first, so validate() can later report errors against
		// super.getLocatorData().
		super(aLocator);
		
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"FindPiu(AttributeList anAttributeList, Locator aLocator)",
					 		"anAttributeList: " + anAttributeList +
					 		"\n\taLocator: " + aLocator);
		} // if		
				
		String[] anUnexpectedArray = null;
		
		
		// Verify the attributes that no unexpected attributes exist.
		anUnexpectedArray = FindPiuAttributeName.verifyNames(anAttributeList);		
		// Both a failed check (null) and any unknown name go to the base handler. If the handler
		// returns instead of throwing, the attributes are still read.
		if ((anUnexpectedArray == null) || (anUnexpectedArray.length > 0)) {
			super.handleUnexpectedAttribute(	"FindPiu(AttributeList anAttributeList, Locator aLocator)",
											RebootPiuUpgradeSubElementName.FindPiu.getValue(),
											anUnexpectedArray,
											aLocator);
		} // if
				
		// Either attribute may be absent and then stays null. The rule that exactly one must be
		// present is applied only in validate(), not here.
		myMatchRepertoireName = anAttributeList.getValue(FindPiuAttributeName.MatchRepertoireName.getValue());
		myUpgradeGroupTypeName = anAttributeList.getValue(FindPiuAttributeName.UpgradeGroupTypeName.getValue());
	} // FindPiu (AttributeList, Locator)
	
	
    /**
     * Method to create a child XML-object. Leaf XML-object cannot have children.
     * 
     * @param aDocumentObjectName Name of the child object to be created.
     * @param anAttributeList The attributes on the child XML-object.
     * @param aLocator Locator data for the child XML-object.
     * 
     * @return The result of the unexpected element handling.
     * 
     * @throws ParseException Dependent on the exception handling scheme for an unaccepted child element.
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName +
							"\n\tanAttributeList: " + anAttributeList +
							"\n\taLocator: " + aLocator);
		} // if		
		
		// FindPiu is a leaf, so every child element name is handed to the unexpected-element
		// handling.
		return (super.handleUnexpectedElement(	"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
											RebootProgramUpgradeSubElementName.FindPiu.getValue(),
											aDocumentObjectName,
											aLocator));
	} // create (String, AttributeList, Locator)

    
	/**
	 * Get the attribute "MatchRepertoireName".
	 * 
	 * @return The attribute "MatchRepertoireName"
	 */
	public String getMatchRepertoireName() {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"getMatchRepertoireName( )");
		} // if		

		return myMatchRepertoireName;
	} // getMatchRepertoireName ( )
	
	
	/**
	 * Get the attribute "UpgradeGroupTypeName".
	 * 
	 * @return The attribute "UpgradeGroupTypeName"
	 */
	public String getUpgradeGroupTypeName() {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"getUpgradeGroupTypeName( )");
		} // if		

		return myUpgradeGroupTypeName;
	} // getUpgradeGroupTypeName ( )
	
	
	/**
	 * Print out the element on the provided stream.
	 * 
	 * @param aPrintStream Stream where element is dumped.
	 * @param anIndentation Current indentation level (string for indentation), that must or can be used.
	 */
	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"print(PrintStream aPrintStream, String anIndentation)",
					 		"aPrintStream: " + aPrintStream +
					 		"\n\tanIndentation: " + anIndentation);
		} // if		
		
		// Attributes are printed only when present, so a valid element shows exactly one attribute
		// line.
		aPrintStream.println(anIndentation + "<" + RebootProgramUpgradeSubElementName.FindPiu.getValue());

		if (myMatchRepertoireName != null) {
			aPrintStream.println("  " + anIndentation + FindPiuAttributeName.MatchRepertoireName.getValue() +
					" = \"" + myMatchRepertoireName + "\""); 
		} // if

		
		if (myUpgradeGroupTypeName != null) {
			aPrintStream.println("  " + anIndentation + FindPiuAttributeName.UpgradeGroupTypeName.getValue() +
					" = \"" + myUpgradeGroupTypeName + "\""); 
		} // if
		
		aPrintStream.println(anIndentation + "/>");
	} // print (PrintStream, String)

	
	/**
	 * Set the attribute "MatchRepertoireName".
	 * 
	 * @param aMatchRepertoireName The attribute "MatchRepertoireName".
	 */
	public void setMatchRepertoireName(String aMatchRepertoireName) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"setMatchRepertoireName(String aMatchRepertoireName)",
					 		"aMatchRepertoireName: " + aMatchRepertoireName);
		} // if
		
		// The setters do not enforce the exactly-one rule. Setting both, or clearing both, is
		// caught only by the next validate().
		myMatchRepertoireName = aMatchRepertoireName;
	} // setMatchRepertoireName (String)
	
	
	/**
	 * Set the attribute "UpgradeGroupTypeName".
	 * 
	 * @param aUpgradeGroupTypeName The attribute "UpgradeGroupTypeName"
	 */
	public void setUpgradeGroupTypeName(String aUpgradeGroupTypeName) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"setUpgradeGroupTypeName(String aUpgradeGroupTypeName)",
					 		"aUpgradeGroupTypeName: " + aUpgradeGroupTypeName);
		} // if
		
		myUpgradeGroupTypeName = aUpgradeGroupTypeName;
	} // setUpgradeGroupTypeName (String)
	

	/**
	 * Check the consitency/validity of the attributes. Exactly one of the two attributes must be present.
	 * 
	 * @throws ValidateException An exception is thrown if the attribute value is outside valid set.
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"validate ()");
		} // if	
		
		// Both present breaks the exactly-one rule. The error names both attributes and gives a
		// recommendation text. The parent is given as a placeholder because FindPiu can sit under
		// several parent elements.
		if ((myMatchRepertoireName != null) && (myUpgradeGroupTypeName != null)) {
			String theRecomendationString = "One and only one of these two attributes must be present.";
			String[] aMandatorySet = {	FindPiuAttributeName.MatchRepertoireName.getValue(),
										FindPiuAttributeName.UpgradeGroupTypeName.getValue()};
			
			super.errorUnexpectedAttribute(	this.getClass(),
										"validate( )",
										"... (may exist in a number of different parent elements) ...",
										RebootPiuUpgradeSubElementName.FindPiu.getValue(), 
										aMandatorySet, 
										theRecomendationString,
										super.getLocatorData());								
		} else if ((myMatchRepertoireName == null) && (myUpgradeGroupTypeName == null)) {
			// Neither present also breaks the rule and is reported through the same path with a
			// different recommendation.
			String theRecomendationString = "One of these two attributes must be present (only one).";
			String[] aMandatorySet = {	FindPiuAttributeName.MatchRepertoireName.getValue(),
										FindPiuAttributeName.UpgradeGroupTypeName.getValue()};
			
			super.errorUnexpectedAttribute(	this.getClass(),
										"validate( )",
										"... (may exist in a number of different parent elements) ...",
										RebootPiuUpgradeSubElementName.FindPiu.getValue(), 
										aMandatorySet, 
										theRecomendationString,
										super.getLocatorData());								
		} // if-else
		
		// Validate mandatory/not mandatory attribute existance.
		FindPiuAttributeName.MatchRepertoireName.validate(myMatchRepertoireName, super.getLocatorData());
		// These checks only test presence against each attribute's mandatory flag. There is no
		// value or length check for FindPiu attributes.
		FindPiuAttributeName.UpgradeGroupTypeName.validate(myUpgradeGroupTypeName, super.getLocatorData());
	} // validate ( )
} // FindPiu
