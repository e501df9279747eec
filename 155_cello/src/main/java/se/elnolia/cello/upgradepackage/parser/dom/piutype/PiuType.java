package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeDataInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * @stereotype container
 * 
 *             This class is the container for <PiuType> </PiuType> XML Element.
 * 
 *             The <PiuType> </PiuType> XML Element may contain the following
 *             sub elements. -<ProductData> -<PiuTypeData>
 *             -<ProgramConfiguration> -<MoConfiguration>
 * 
 *             The Vector data member myProgramConfigurations shall contain 0 or
 *             more <ProgramConfiguration> XML Elements.
 * 
 *             The Vector data member myMoConfigurations shall contain 0 or more
 *             <MoConfiguration> XML Elements.
 * 
 * @see ParsedData
 */

public class PiuType extends ParsedData implements DocumentObjectInterface, OptimizeInterface
{
	private ProductData myProductData = null;

	private PiuTypeData myPiuTypeData = null;

	private Vector myProgramConfigurations = new Vector(1);

	private Vector myMoConfigurations = new Vector(1);

	/**
	 * Constructor has two arguments <br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @exception UnexpectedAttributeException
	 * @see ParsedData
	 */
	public PiuType(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
	{
		// Java requires the superclass constructor to run first. validate() later passes
		// super.getLocatorData() with every check it makes.
		super(aLocator);

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "PiuType(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}
		
		/**
		 * There are no attributes defined to this element.
		 */	
		String[] anUnexpectedAttributesNames = AttributeProperty
				.verifyNoNames(anAttributeList);

		// A null result goes to the same handler as a non-empty array of names. Only an empty
		// array passes without a report.
		if (anUnexpectedAttributesNames == null || anUnexpectedAttributesNames.length > 0) {
			super.handleUnexpectedAttribute(
					"PiuType(AttributeList anAttributeList, Locator aLocator)",
					MainElementName.PiuType.getValue(), anUnexpectedAttributesNames, aLocator);
		}
	}

	/**
	 * The method uses another factory method if the document object is
	 * known.<br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param aDocumentObjectName
	 * @param anAttributeList
	 * @param aLocator
	 * @see DocumentObjectInterface
	 * @see ProductData
	 * @see PiuTypeData
	 * @see ProgramConfiguration
	 * @see MoConfiguration
	 * @see ParsedData
	 */
	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
							+ anAttributeList + "\n\taLocator: " + aLocator);
		}

		// Names are matched with exact, case-sensitive equals, so aDocumentObjectName must not be
		// null. Any other name is passed to handleUnexpectedElement, and its result is returned as
		// is.
		if (aDocumentObjectName.equals(PiuTypeSubElementName.ProductData.getValue())) {
			return createProductData(anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(PiuTypeSubElementName.PiuTypeData.getValue())) {
			return createPiuTypeData(anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(PiuTypeSubElementName.ProgramConfiguration.getValue())) {
			return createProgramConfiguration(anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(PiuTypeSubElementName.MoConfiguration.getValue())) {
			return createMoConfiguration(anAttributeList, aLocator);
		} else {
			return super.handleUnexpectedElement(
					"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					MainElementName.PiuType.getValue(), aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Returns our private Vector instead of creating a new Vector.
	 * 
	 * @return Vector
	 */
	public Vector getProgramConfigurations()
	{
		// This is the live Vector. Adding or removing through it changes this PiuType, and print()
		// and validate() cast its elements to ProgramConfiguration.
		return myProgramConfigurations;
	}

	/**
	 * Returns our private Vector instead of creating a new Vector.
	 * 
	 * @return Vector
	 */
	public Vector getMoConfigurations()
	{
		// This is the live Vector. print() and validate() cast every element to MoConfiguration,
		// so only that type may be added through it.
		return myMoConfigurations;
	}

	/**
	 * Returns our private Vector instead of creating a new Vector.
	 * 
	 * @return Vector
	 */
	public Collection getMoConfigurationInterfaces()
	{
		// This returns the same object as getMoConfigurations(), seen as a Collection.
		return myMoConfigurations;
	}

	/**
	 * The method removes possible "blank" strings of this Data Object.
	 *
	 */
	public void optimize()
	{
		// Only ProductData has data that can be a blank string.
		if (myProductData != null) {
			myProductData.optimize();
		}
	}
	
	/**
	 * Make a good looking list of the contents of this PiuType.<br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param aPrintStream
	 * @param anIndentation
	 */
	public void print(PrintStream aPrintStream, String anIndentation)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
		}

		// Children are written two spaces deeper than this element, in a fixed order: ProductData,
		// PiuTypeData, then each configuration in the order it was parsed.
		aPrintStream.println(anIndentation + "<" + MainElementName.PiuType.getValue() + ">");

		if (myProductData != null) {
			myProductData.print(aPrintStream, anIndentation + "  ");
		}
		if (myPiuTypeData != null) {
			myPiuTypeData.print(aPrintStream, anIndentation + "  ");
		}
		// The cast holds because createProgramConfiguration is the only place in this class that
		// adds to the Vector.
		for (Enumeration enumeration = myProgramConfigurations.elements(); enumeration.hasMoreElements();) {
			ProgramConfiguration aProgramConfiguration = (ProgramConfiguration) enumeration.nextElement();
			aProgramConfiguration.print(aPrintStream, anIndentation + "  ");
		}
		for (Enumeration enumeration = myMoConfigurations.elements(); enumeration.hasMoreElements();) {
			MoConfiguration aMoConfiguration = (MoConfiguration) enumeration.nextElement();
			aMoConfiguration.print(aPrintStream, anIndentation + "  ");
		}

		aPrintStream.println(anIndentation + "</" + MainElementName.PiuType.getValue() + ">");
	}

	/**
	 * This method validates the four sub elements <ProductData>,
	 * <PiuTypeData>, <ProgramConfiguration> and <MoConfiguration>, and the
	 * contents of each present sub element.<br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @exception ValidateException
	 */
	public void validate() throws ValidateException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		// The occurrence rules for all four sub elements are checked first, on the raw fields and
		// Vectors. The content checks below run only for what is present.
		PiuTypeSubElementName.ProductData.validate(myProductData, super.getLocatorData());
		PiuTypeSubElementName.PiuTypeData.validate(myPiuTypeData, super.getLocatorData());
		PiuTypeSubElementName.ProgramConfiguration.validate(myProgramConfigurations, super
				.getLocatorData());
		PiuTypeSubElementName.MoConfiguration.validate(myMoConfigurations, super.getLocatorData());

		if (myProductData != null) {
			myProductData.validate();
			
			// ProductData's own checks run before the limits that apply to a PiuType. The meaning
			// of the arguments is defined by ProductDataValidator.
			ProductDataValidator.validate(myProductData, 8, 24, 1, 7, true, false,
					MainElementName.PiuType.getValue());

			// A revision such as "R1A/" is traced and reported, while "R1A" passes. getRevision()
			// must not return null at this point.
			if (myProductData.getRevision().endsWith("/")) {
				Trace
						.error(this.getClass(), "validate()",
								"Product Revision cannot end with '/':"
										+ myProductData.getRevision());
				super.errorIllegalAttributeValue(this.getClass(), "validate()",
						MainElementName.PiuType.getValue(), PiuTypeSubElementName.ProductData.getValue(),
						ProductDataAttributeName.Revision.getValue(), myProductData.getRevision(),
						"Product Revision cannot end with '/'.", super.getLocatorData());
			}
		}
		if (myPiuTypeData != null) {
			myPiuTypeData.validate();
		}
		for (Enumeration enumeration = myProgramConfigurations.elements(); enumeration.hasMoreElements();) {
			ProgramConfiguration aProgramConfiguration = (ProgramConfiguration) enumeration.nextElement();
			aProgramConfiguration.validate();
		}
		for (Enumeration enumeration = myMoConfigurations.elements(); enumeration.hasMoreElements();) {
			MoConfiguration aMoConfiguration = (MoConfiguration) enumeration.nextElement();
			aMoConfiguration.validate();
		}
	}

	/**
	 * When there are more then one <ProductData> element encountered, this
	 * getter shall only return one of them.<br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @return ProductData
	 */
	public ProductData getProductData()
	{
		// This is always the first ProductData parsed. createProductData keeps the first one and
		// sends every later one to errorMoreElementsThanExpected.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getProductData( )");
		}
		return myProductData;
	}

	/**
	 * Sets the ProductData of this PiuType.<br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param aProductData
	 */
	public void setProductData(ProductData aProductData)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setProductData(ProductData aProductData)",
					"aProductData: " + aProductData);
		}
		myProductData = aProductData;
	}

	/**
	 * Does not use the methods inherit from object.
	 * 
	 * @return String
	 */
	public String toString()
	{
		// With a ProductData of number "N" and revision "R", this gives "\n\tclass PiuType: N_R
		// ...". Without one, only "_" is left between the label and the dots.
		String aProductNumber = null;
		String aRevision = null;
		if (myProductData != null) {
			aProductNumber = myProductData.getNumber();
			aRevision = myProductData.getRevision();
		} else {
			aProductNumber = "";
			aRevision = "";
		}
		return "\n\tclass PiuType: " + aProductNumber + "_" + aRevision + " ...";
	}

	/**
	 * Method createProductData
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @return ProductData
	 * @exception ParseException
	 */
	private ProductData createProductData(AttributeList anAttributeList, Locator aLocator)
			throws ParseException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createProductData(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		// Only the first ProductData is stored. For a second one, the result of
		// errorMoreElementsThanExpected is cast and returned, so it must be null or a ProductData.
		if (myProductData == null) {
			myProductData = new ProductData(anAttributeList, aLocator);
			return myProductData;
		} else {
			return (ProductData) super.errorMoreElementsThanExpected(
					"createProductData(AttributeList anAttributeList, Locator aLocator)",
					MainElementName.PiuType.getValue(), PiuTypeSubElementName.ProductData.getValue(),
					aLocator);
		}
	}

	/**
	 * Method createPiuTypeData
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @return PiuTypeData
	 * @exception ParseException
	 */
	private PiuTypeData createPiuTypeData(AttributeList anAttributeList, Locator aLocator)
			throws ParseException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createPiuTypeData(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		// Only the first PiuTypeData is stored. A duplicate goes to errorMoreElementsThanExpected
		// in the same way as ProductData.
		if (myPiuTypeData == null) {
			myPiuTypeData = new PiuTypeData(anAttributeList, aLocator);
			return myPiuTypeData;
		} else {
			return (PiuTypeData) super.errorMoreElementsThanExpected(
					"createPiuTypeData(AttributeList anAttributeList, Locator aLocator)",
					MainElementName.PiuType.getValue(), PiuTypeSubElementName.PiuTypeData.getValue(),
					aLocator);
		}
	}

	/**
	 * Method createProgramConfiguration
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @return ProgramConfiguration
	 * @exception ParseException
	 */
	private ProgramConfiguration createProgramConfiguration(AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createProgramConfiguration(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		// If the constructor throws, nothing is appended. lastElement() is the instance just
		// added, and document order is kept.
		myProgramConfigurations.addElement(new ProgramConfiguration(anAttributeList, aLocator));
		return (ProgramConfiguration) myProgramConfigurations.lastElement();
	}

	/**
	 * Method createMoConfiguration
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @return MoConfiguration
	 * @exception ParseException
	 */
	private MoConfiguration createMoConfiguration(AttributeList anAttributeList, Locator aLocator)
			throws ParseException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"createMoConfiguration(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		// If the constructor throws, nothing is appended. lastElement() returns the element that
		// was just added.
		myMoConfigurations.addElement(new MoConfiguration(anAttributeList, aLocator));
		return (MoConfiguration) myMoConfigurations.lastElement();
	}

	/**
	 * Gets the PiuTypeDataInterface attribute of the PiuType object
	 * 
	 * @return The PiuTypeDataInterface value
	 */
	public PiuTypeDataInterface getPiuTypeDataInterface()
	{
		// This is null when the document had no PiuTypeData element.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPiuTypeDataInterface()");
		}
		return myPiuTypeData;
	}

	/**
	 * Gets the ProgramConfigurationInterfaces attribute of the PiuType object
	 * 
	 * @return The ProgramConfigurationInterfaces value
	 */
	public Collection getProgramConfigurationInterfaces()
	{
		// This is the same live Vector that getProgramConfigurations() returns.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPiuTypeDataInterface()");
		}
		return myProgramConfigurations;
	}
}
