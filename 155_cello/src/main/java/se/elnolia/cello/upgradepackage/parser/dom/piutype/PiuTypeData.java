/*
 * Holds the seven attributes of one PiuTypeData element, which PiuType.create builds at most once
 * per PiuType, and rejects any child element. Attribute values are kept as the raw text read from
 * the SAX AttributeList. The typed getters of PiuTypeDataInterface parse that text again on every
 * call, and the setters turn typed values back into text, so print and validate always see
 * strings. Because the getters parse on demand, a value that is not a number only fails when its
 * getter is called, unless validate has rejected it before.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeDataInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * @stereotype container
 * 
 *             This class will parse the <PiuTypeData> </PiuTypeData> XML
 *             Element.
 * 
 *             The attribute values of the <PiuTypeData> XML Element are kept
 *             as strings. No sub elements are accepted.
 * 
 * @see ParsedData
 */

public class PiuTypeData extends ParsedData implements DocumentObjectInterface, PiuTypeDataInterface
{
	/**
	 * Each field holds the attribute text exactly as parsed, or null when the attribute was
	 * absent; the getters and print both rely on null meaning "not given".
	 */
	private String myBoardWidth = null;

	private String myDefaultPiuRole = null;

	private String myNormalLowTempAirFlow = null;

	private String myNormalHighTempAirFlow = null;

	private String myNoiseReducedLowTempAirFlow = null;

	private String myNoiseReducedHighTempAirFlow = null;

	private String myDefAllowedSeqRestarts = null;

	/**
	 * Constructor has two arguments. <br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param anAttributeList
	 * @param aLocator
	 * @exception UnexpectedAttributeException
	 * @see ParsedData
	 */
	public PiuTypeData(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException
	{
		// The locator goes to ParsedData first, so the error reports made later in validate can
		// use it through getLocatorData.
		super(aLocator);

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"PiuTypeData(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		// An empty array means every attribute name was recognised; a null result and a non-empty
		// array are both reported as unexpected.
		String[] anUnexpectedAttributesNames = PiuTypeDataAttributeName.verifyNames(anAttributeList);

		// If handleUnexpectedAttribute returns instead of throwing, the known attributes below are
		// still read.
		if (anUnexpectedAttributesNames == null || anUnexpectedAttributesNames.length > 0) {
			super.handleUnexpectedAttribute(
					"PiuTypeData(AttributeList anAttributeList, Locator aLocator)",
					PiuTypeSubElementName.PiuTypeData.getValue(), anUnexpectedAttributesNames,
					aLocator);
		}

		// The SAX AttributeList returns null for a name not in the list, so an omitted attribute
		// leaves its field null.
		myBoardWidth = anAttributeList.getValue(PiuTypeDataAttributeName.BoardWidth.getValue());

		myDefaultPiuRole = anAttributeList.getValue(PiuTypeDataAttributeName.DefaultPiuRole
				.getValue());

		myNormalLowTempAirFlow = anAttributeList.getValue(PiuTypeDataAttributeName.NormalLowTempAirFlow
				.getValue());

		myNormalHighTempAirFlow = anAttributeList.getValue(PiuTypeDataAttributeName.NormalHighTempAirFlow
				.getValue());

		myNoiseReducedLowTempAirFlow = anAttributeList
				.getValue(PiuTypeDataAttributeName.NoiseReducedLowTempAirFlow.getValue());

		myNoiseReducedHighTempAirFlow = anAttributeList
				.getValue(PiuTypeDataAttributeName.NoiseReducedHighTempAirFlow.getValue());

		myDefAllowedSeqRestarts = anAttributeList.getValue(PiuTypeDataAttributeName.DefAllowedSeqRestarts
				.getValue());

	}

	/**
	 * No sub elements are defined for this element, so every element is
	 * handled as unexpected. <br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @param aDocumentObjectName
	 * @param anAttributeList
	 * @param aLocator
	 * @return DocumentObjectInterface
	 * @see DocumentObjectInterface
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

		// No sub elements are defined, so every child name goes to the unexpected-element handling
		// and no child object is stored.
		return super.handleUnexpectedElement(
				"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
				PiuTypeSubElementName.PiuTypeData.getValue(), aDocumentObjectName, aLocator);
	}


	/**
	 * Make a good looking list of the contents of this PiuTypeData. <br>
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

		// The opening tag is printed without ">" because each attribute follows on its own line,
		// and the last line closes the tag with "/>". With indentation "  " and only BoardWidth
		// set to "2", three lines are printed.
		aPrintStream.println(anIndentation + "<"
				+ PiuTypeSubElementName.PiuTypeData.getValue());

		// A null attribute is skipped entirely, so absent attributes do not appear in the listing.
		if (myBoardWidth != null) {
			aPrintStream.println(anIndentation + "  "
					+ PiuTypeDataAttributeName.BoardWidth.getValue() + " = \"" + myBoardWidth
					+ "\"");
		}
		if (myDefaultPiuRole != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.DefaultPiuRole.getValue() + " = \""
					+ myDefaultPiuRole + "\"");
		}
		if (myNormalLowTempAirFlow != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.NormalLowTempAirFlow.getValue() + " = \""
					+ myNormalLowTempAirFlow + "\"");
		}
		if (myNormalHighTempAirFlow != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.NormalHighTempAirFlow.getValue() + " = \""
					+ myNormalHighTempAirFlow + "\"");
		}
		if (myNoiseReducedLowTempAirFlow != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.NoiseReducedLowTempAirFlow.getValue()
					+ " = \"" + myNoiseReducedLowTempAirFlow + "\"");
		}
		if (myNoiseReducedHighTempAirFlow != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.NoiseReducedHighTempAirFlow.getValue()
					+ " = \"" + myNoiseReducedHighTempAirFlow + "\"");
		}
		if (myDefAllowedSeqRestarts != null) {
			aPrintStream.println(anIndentation
					+ "  " + PiuTypeDataAttributeName.DefAllowedSeqRestarts.getValue()
					+ " = \"" + myDefAllowedSeqRestarts + "\"");
		}

		aPrintStream.println(anIndentation + "/>");
	}

	/**
	 * Validates the value of each attribute. <br>
	 * Trace is done when trace level 20 or higher
	 * 
	 * @exception ValidateException
	 */
	public void validate() throws ValidateException
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		// Each attribute is checked by its own name constant against the stored text and this
		// element's locator data; all seven calls pass the same false flag.
		PiuTypeDataAttributeName.BoardWidth.validate(myBoardWidth, super.getLocatorData(),
				false);
		PiuTypeDataAttributeName.DefaultPiuRole.validate(myDefaultPiuRole, super
				.getLocatorData(), false);
		PiuTypeDataAttributeName.NormalLowTempAirFlow.validate(myNormalLowTempAirFlow, super
				.getLocatorData(), false);
		PiuTypeDataAttributeName.NormalHighTempAirFlow.validate(myNormalHighTempAirFlow, super
				.getLocatorData(), false);
		PiuTypeDataAttributeName.NoiseReducedLowTempAirFlow.validate(myNoiseReducedLowTempAirFlow,
				super.getLocatorData(), false);
		PiuTypeDataAttributeName.NoiseReducedHighTempAirFlow.validate(myNoiseReducedHighTempAirFlow,
				super.getLocatorData(), false);
		PiuTypeDataAttributeName.DefAllowedSeqRestarts.validate(myDefAllowedSeqRestarts,
				super.getLocatorData(), false);
	}

	/**
	 * @return Integer
	 */
	public Integer getBoardWidth()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getBoardWidth( )");
		}
		if (myBoardWidth != null) {
			// The text is parsed on every call: "3" gives 3, while "3.0" or " 3" throws
			// NumberFormatException.
			return new Integer(myBoardWidth);
		} else {
			return null;
		}
	}

	/**
	 * @return String
	 */
	public String getDefaultPiuRole()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDefaultPiuRole( )");
		}
		// Returned as stored, with no conversion.
		return myDefaultPiuRole;
	}

	/**
	 * @return Float
	 */
	public Float getNormalLowTempAirFlow()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNormalLowTempAirFlow( )");
		}
		if (myNormalLowTempAirFlow != null) {
			// Float parsing accepts decimals and plain integers: "1.5" gives 1.5 and "2" gives
			// 2.0.
			return new Float(myNormalLowTempAirFlow);
		} else {
			return null;
		}
	}

	/**
	 * @return Float
	 */
	public Float getNormalHighTempAirFlow()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNormalHighTempAirFlow( )");
		}
		if (myNormalHighTempAirFlow != null) {
			return new Float(myNormalHighTempAirFlow);
		} else {
			return null;
		}
	}

	/**
	 * @return Float
	 */
	public Float getNoiseReducedLowTempAirFlow()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNoiseReducedLowTempAirFlow( )");
		}
		if (myNoiseReducedLowTempAirFlow != null) {
			return new Float(myNoiseReducedLowTempAirFlow);
		} else {
			return null;
		}
	}

	/**
	 * @return Float
	 */
	public Float getNoiseReducedHighTempAirFlow()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNoiseReducedHighTempAirFlow( )");
		}
		if (myNoiseReducedHighTempAirFlow != null) {
			return new Float(myNoiseReducedHighTempAirFlow);
		} else {
			return null;
		}
	}

	/**
	 * @param aBoardWidth
	 */
	public void setBoardWidth(Integer aBoardWidth)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setBoardWidth(Integer aBoardWidth)", "aBoardWidth: "
					+ aBoardWidth);
		}
		// The value is stored as text, so print and validate work on the same form as parsed
		// input: an Integer of 4 becomes "4". A null argument throws NullPointerException and
		// leaves the field unchanged.
		myBoardWidth = aBoardWidth.toString();
	}

	/**
	 * @param aDefaultPiuRole
	 */
	public void setDefaultPiuRole(String aDefaultPiuRole)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setDefaultPiuRole(String aDefaultPiuRole)",
					"aDefaultPiuRole: " + aDefaultPiuRole);
		}
		// No conversion is done, so a null argument clears the role and print then omits it.
		myDefaultPiuRole = aDefaultPiuRole;
	}

	/**
	 * @param theDefAllowedSeqRestarts
	 *            (String)
	 */
	public void setDefAllowedSeqRestarts(String theDefAllowedSeqRestarts)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setDefAllowedSeqRestarts(String aDefAllowedSeqRestarts)");
		}
		// This attribute stays a string in both directions, and null is accepted here.
		myDefAllowedSeqRestarts = theDefAllowedSeqRestarts;
	}

	/**
	 * @param aNormalLowTempAirFlow
	 */
	public void setNormalLowTempAirFlow(Float aNormalLowTempAirFlow)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setNormalLowTempAirFlow(Float aNormalLowTempAirFlow)",
					"aNormalLowTempAirFlow: " + aNormalLowTempAirFlow);
		}
		// Float.toString may reformat the text: a Float of 2 is stored as "2.0", so print shows
		// the reformatted value rather than the original input.
		myNormalLowTempAirFlow = aNormalLowTempAirFlow.toString();
	}

	/**
	 * @param aNormalHighTempAirFlow
	 */
	public void setNormalHighTempAirFlow(Float aNormalHighTempAirFlow)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setNormalHighTempAirFlow(Float aNormalHighTempAirFlow)",
					"aNormalHighTempAirFlow: " + aNormalHighTempAirFlow);
		}
		myNormalHighTempAirFlow = aNormalHighTempAirFlow.toString();
	}

	/**
	 * @param aNoiseReducedLowTempAirFlow
	 */
	public void setNoiseReducedLowTempAirFlow(Float aNoiseReducedLowTempAirFlow)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setNoiseReducedLowTempAirFlow(Float aNoiseReducedLowTempAirFlow)",
					"aNoiseReducedLowTempAirFlow: " + aNoiseReducedLowTempAirFlow);
		}
		myNoiseReducedLowTempAirFlow = aNoiseReducedLowTempAirFlow.toString();
	}

	/**
	 * @param aNoiseReducedHighTempAirFlow
	 */
	public void setNoiseReducedHighTempAirFlow(Float aNoiseReducedHighTempAirFlow)
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setNoiseReducedHighTempAirFlow(Float aNoiseReducedHighTempAirFlow)",
					"aNoiseReducedHighTempAirFlow: " + aNoiseReducedHighTempAirFlow);
		}
		myNoiseReducedHighTempAirFlow = aNoiseReducedHighTempAirFlow.toString();
	}

	/**
	 * Gets the defAllowedSeqRestarts attribute of the PiuTypeData object
	 * 
	 * @return The defAllowedSeqRestarts value
	 */
	public String getDefAllowedSeqRestarts()
	{
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDefAllowedSeqRestarts( )");
		}
		// Returned as the raw text, unlike the numeric attributes, which are parsed.
		return myDefAllowedSeqRestarts;
	}
}
