/*
 * Models the BasedOn element of an upgrade package document: an information string plus at most
 * one ProductData child. Objects come either from the SAX parser, where the AttributeList
 * constructor reads the attribute and create builds the child when the ProductData sub-element
 * starts, or from code, where the other constructors copy fields from a ProductDataContainer.
 * After parsing, validate checks the mandatory information attribute and the ProductData
 * sub-element, then recurses into the child. print writes the element back out as indented
 * XML-like text.
 */
package se.elnolia.cello.upgradepackage.parser.dom.basedon;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

public class BasedOn extends ParsedData implements DocumentObjectInterface
{
	/**
	 * Read from the information attribute or set directly; stays null when built only from a
	 * ProductDataContainer, and validate then reports it as missing because the attribute is
	 * mandatory.
	 */
	private String myInformation = null;
	/**
	 * The single ProductData child; null until one is parsed or copied in, and print and validate
	 * skip it while null.
	 */
	private ProductData myProductData = null;
	
	public BasedOn( String anInformation )
	{
        if( Trace.valid(getClass( ),20) )
        {
            Trace.debug(getClass( ),20,
                  "BasedOn(String anInformation)",
                  "anInformation: " + anInformation );
        }

		myInformation = anInformation;
	}	
			
	/**
	 * Copies number, revision, name, date, type and information from the container into a new
	 * ProductData; the container's information goes to the child, not to this element's own
	 * information, which stays null.
	 */
	public BasedOn(ProductDataContainer aProductDataContainer)
	{
		if(Trace.valid(getClass(),20))
		{
			Trace.debug(getClass(), 20, "BasedOn(ProductDataContainer aProductDataContainer)", 
					"aProductDataContainer: " + aProductDataContainer);
		}
		myProductData = new ProductData(aProductDataContainer.getNumber(),aProductDataContainer.getRevision(),
				aProductDataContainer.getName(),aProductDataContainer.getDate(),
				aProductDataContainer.getType(),aProductDataContainer.getInformation());
	}

	
	public BasedOn(String anInformation, ProductDataContainer aProductDataContainer)
	{
		if(Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "BasedOn(String anInformation, ProductDataContainer aProductDataContainer)", 
					"anInformation: " + anInformation + "\n\taProductDataContainer: " + aProductDataContainer);
		}
		myInformation = anInformation;
		myProductData = new ProductData(aProductDataContainer.getNumber(),aProductDataContainer.getRevision(),
				aProductDataContainer.getName(),aProductDataContainer.getDate(),
				aProductDataContainer.getType(),aProductDataContainer.getInformation());
	}
	
	/**
	 * Parsing constructor; the locator goes to the superclass first so that later error reports
	 * can point at this element's position.
	 */
	public BasedOn( AttributeList anAttributeList, Locator aLocator )
	throws UnexpectedAttributeException
    {
	    super(aLocator);
	    
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "BasedOn(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }

		String[] unexpectedAttributes =
				BasedOnAttributeName.verifyNames( anAttributeList );
        
		// A null result is handled the same as a non-empty list of unknown names, so both go to
		// handleUnexpectedAttribute; an empty array means every attribute was legal.
		if(unexpectedAttributes == null || unexpectedAttributes.length > 0)
		{			
			super.handleUnexpectedAttribute(
					"BasedOn(AttributeList anAttributeList)" ,
					MainElementName.BasedOn.getValue(),
					unexpectedAttributes,
					aLocator );
		}

		// Read after the check, so if handleUnexpectedAttribute returns without throwing the value
		// is still taken; an absent attribute gives null here and is only reported later by
		// validate.
		myInformation = anAttributeList.getValue(
				BasedOnAttributeName.Information.getValue() );
    }

	public DocumentObjectInterface create(
			String aDocumentObjectName,
			AttributeList anAttributeList,
			Locator aLocator)
	throws ParseException
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }

		// Only the ProductData name is accepted as a child; any other name goes to
		// handleUnexpectedElement and its result is returned to the parser.
		if(aDocumentObjectName.equals(
				BasedOnSubElementName.ProductData.getValue()))
		{
			return createProductData(aDocumentObjectName,anAttributeList,aLocator);		
		}
		else
		{
			return super.handleUnexpectedElement(
				"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)" ,
				MainElementName.BasedOn.getValue(),
				aDocumentObjectName,
				aLocator );
		}
	}
	
	public ProductData getProductData()
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "getProductData( )" );
        }
		return myProductData;
	}

	public String getInformation()
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "getInformation( )" );
        }
		return myInformation;
	}

	public void print(PrintStream aPrintStream, String anIndentation)
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation );
        }
		// With indentation "" and information "x" but no child, the output is three lines:
		// <BasedOn, then   information = "x", then />.
		aPrintStream.println(anIndentation + "<"
				+ MainElementName.BasedOn.getValue());

		if(myInformation != null)
		{
			aPrintStream.println(anIndentation + "  "
					+ BasedOnAttributeName.Information.getValue() + " = "
					+ "\"" + myInformation + "\"");
		}

		// With a child, the start tag is closed by an indented > line and the child is printed two
		// spaces deeper before the closing tag; without one the element is closed as empty.
		if(myProductData != null)
		{
			aPrintStream.println(anIndentation + "  " + ">");
			myProductData.print(aPrintStream, "  " + anIndentation);
			aPrintStream.println(anIndentation + "</"
					+ MainElementName.BasedOn.getValue() + ">");
		}
		else
		{
			aPrintStream.println(anIndentation + "/>");
		}
	}

	public void setInformation(String anInformation)
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "setInformation(String anInformation)", 
                  "anInformation: " + anInformation);
        }		
		
		myInformation = anInformation;		
	}
	
	public void validate() throws ValidateException
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "validate( )");
        }

		// Checks run in order attribute, sub-element, then the child's own rules; if one throws,
		// the later checks are not run.
		BasedOnAttributeName.Information.validate(
				myInformation,
				super.getLocatorData());

		BasedOnSubElementName.ProductData.validate(
				myProductData,
				super.getLocatorData());
		
		if(myProductData != null)
		{
			myProductData.validate();	
		}
	}
	
	private DocumentObjectInterface createProductData(
			String aDocumentObjectName,
			AttributeList anAttributeList,
			Locator aLocator)
	throws ParseException
	{
        if( Trace.valid(getClass(),20) )
        {
            Trace.debug(getClass(),20,
                  "createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator );
        }

		// Only the first ProductData sub-element is stored and returned; a second one is reported
		// as MoreElementsThanExpected and the stored child is kept.
		if(myProductData == null)
	    {
	    	myProductData = new ProductData(anAttributeList, aLocator);
	        return myProductData;    	
	    }
		else
		{
			return super.errorUnexpectedElement(
					UnexpectedElementReason.MoreElementsThanExpected,
					"createMoDataLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					MainElementName.BasedOn.getValue(),
					aDocumentObjectName,
					aLocator);			
		}
	    
	}


}
