/*
 * Represents one parsed ProgramConfiguration element as a leaf node holding four string
 * attributes: tag, subParentLdn, moTypeName and execUnitNameInfo. The constructor reports any
 * attribute name outside that set through ParsedData, then copies the four values. create rejects
 * every child element, validate checks each stored value through the matching
 * ProgramConfigurationAttributeName constant, and print writes the values back in XML-like form.
 * Getters and setters give typed access; the tag is stored as text and converted to Integer when
 * read. Each method first writes a trace line when trace level 20 is enabled for this class.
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
import se.elnolia.cello.upgradepackage.proxy.piutype.ProgramConfigurationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ProgramConfiguration extends ParsedData implements
		DocumentObjectInterface, ProgramConfigurationInterface {
	/**
	 * Kept as the raw attribute text and not parsed until getTag, so a malformed tag survives
	 * construction and is reported by validate.
	 */
	private String myTag = null;

	private String mySubParentLdn = null;

	private String myMoTypeName = null;

	private String myExecUnitNameInfo = null;

	public ProgramConfiguration(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {
		super(aLocator);

		// The guard keeps the message concatenation from running when tracing is off.
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(
					getClass(),
					20,
					"ProgramConfiguration(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: "
							+ aLocator);
		}

		String[] unverifiedAttribs = ProgramConfigurationAttributeName
				.verifyNames(anAttributeList);

		// A null result is treated like a non-empty one, so both kinds go to the
		// unexpected-attribute handler.
		if ((unverifiedAttribs == null) || (unverifiedAttribs.length > 0)) {
			super
					.handleUnexpectedAttribute(
							"ProgramConfiguration(AttributeList anAttributeList, Locator aLocator)",
							PiuTypeSubElementName.ProgramConfiguration
									.getValue(), unverifiedAttribs, aLocator);
		}

		// SAX AttributeList.getValue returns null for an absent attribute, so each field is null
		// when its attribute was not given; validate later treats that null as missing.
		myTag = anAttributeList
				.getValue(ProgramConfigurationAttributeName.Tag.getValue());

		mySubParentLdn = anAttributeList
				.getValue(ProgramConfigurationAttributeName.SubParentLdn
						.getValue());

		myMoTypeName = anAttributeList
				.getValue(ProgramConfigurationAttributeName.MoTypeName
						.getValue());

		myExecUnitNameInfo = anAttributeList
				.getValue(ProgramConfigurationAttributeName.ExecUnitNameInfo
						.getValue());
	}

	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(),
				20)) {
			Trace
					.debug(
							getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator);
		}

		// ProgramConfiguration has no allowed children, so any nested element name is passed to
		// the unexpected-element handler and that handler's result is returned.
		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						PiuTypeSubElementName.ProgramConfiguration.getValue(),
						aDocumentObjectName, aLocator);
	}

	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(),
					20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: "
							+ anIndentation);
		}

		// Attributes with null values are left out; for example, with only tag 5 and moTypeName X
		// set, the output is the opening name, two attribute lines and the closing />.
		aPrintStream.println(anIndentation + "<"
				+ PiuTypeSubElementName.ProgramConfiguration.getValue());

		if (myTag != null) {
			aPrintStream.println(anIndentation + "  "
					+ ProgramConfigurationAttributeName.Tag.getValue()
					+ " = \"" + myTag + "\"");
		}

		if (mySubParentLdn != null) {
			aPrintStream.println(anIndentation
					+ "  "
					+ ProgramConfigurationAttributeName.SubParentLdn
							.getValue() + " = \"" + mySubParentLdn + "\"");
		}

		if (myMoTypeName != null) {
			aPrintStream.println(anIndentation
					+ "  "
					+ ProgramConfigurationAttributeName.MoTypeName.getValue()
					+ " = \"" + myMoTypeName + "\"");
		}
		if (myExecUnitNameInfo != null) {
			aPrintStream.println(anIndentation
					+ "  "
					+ ProgramConfigurationAttributeName.ExecUnitNameInfo
							.getValue() + " = \"" + myExecUnitNameInfo + "\"");
		}

		aPrintStream.println(anIndentation + "/>");
	}

	/**
	 * Checks the values held now, including any set through the setters after parsing; tag must
	 * match Type.Int, and tag and moTypeName must be present.
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"validate( )");
		}

		ProgramConfigurationAttributeName.Tag.validate(myTag, super
				.getLocatorData());

		ProgramConfigurationAttributeName.SubParentLdn.validate(mySubParentLdn,
				super.getLocatorData());

		ProgramConfigurationAttributeName.MoTypeName.validate(myMoTypeName,
				super.getLocatorData());

		ProgramConfigurationAttributeName.ExecUnitNameInfo.validate(
				myExecUnitNameInfo, super.getLocatorData());
	}

	public Integer getTag() {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20, "getTag( )");
		}

		// new Integer throws NumberFormatException for text that is not an integer, so call
		// validate first to have such a tag reported through validation; "42" returns 42.
		if (myTag != null)
			return new Integer(myTag);
		else
			return null;
	}

	public String getSubParentLdn() {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"getSubParentLdn( )");
		}

		return mySubParentLdn;
	}

	public String getMoTypeName() {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"getMoTypeName( )");
		}

		return myMoTypeName;
	}

	public String getExecUnitNameInfo() {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"getExecUnitNameInfo( )");
		}

		return myExecUnitNameInfo;
	}

	public void setTag(Integer aTag) {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"setTag(Integer aTag)", "aTag: " + aTag);
		}

		// A null aTag throws NullPointerException, so the tag cannot be cleared through this
		// setter.
		myTag = aTag.toString();
	}

	public void setSubParentLdn(String aSubParentLdn) {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"setSubParentLdn(String aSubParentLdn)",
					"aSubParentLdn: " + aSubParentLdn);
		}

		// Not checked here; the value is only checked on the next validate call.
		mySubParentLdn = aSubParentLdn;
	}

	public void setMoTypeName(String anMoTypeName) {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"setMoTypeName(String anMoTypeName)", "anMoTypeName: "
							+ anMoTypeName);
		}

		myMoTypeName = anMoTypeName;
	}

	public void setExecUnitNameInfo(String anExecUnitNameInfo) {
		if (Trace.valid(getClass(),
				20)) {
			Trace.debug(getClass(), 20,
					"setExecUnitNameInfo(String anExecUnitNameInfo)",
					"anExecUnitNameInfo: " + anExecUnitNameInfo);
		}

		myExecUnitNameInfo = anExecUnitNameInfo;
	}

}
