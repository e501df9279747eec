/*
 * Holds the parsed root element of an upgrade control file and can write it back out as text. The
 * constructor reads the root attributes and writes three of them into the shared
 * CommonDocumentObjectInformation. After that, create is called once per child element name. It
 * either appends a new child to one of the element vectors or fills a single-valued slot, and a
 * second occurrence of a single element goes to the inherited error handlers. After parsing,
 * validate checks attributes, element counts and then every child, optimize processes load
 * modules, PIU types and repertoires until new ones arrive, and print writes the header, the
 * attributes and all children in a fixed order that ignores the parse order.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.basedon.BasedOn;
import se.elnolia.cello.upgradepackage.parser.dom.commonpiutypelist.CommonPiuTypeList;
import se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version.CPP_UP_Version;
import se.elnolia.cello.upgradepackage.parser.dom.deltaaddition.DeltaAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.ExplicitAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequence;
import se.elnolia.cello.upgradepackage.parser.dom.installup.InstallUp;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.parser.dom.managedelement.ManagedElement;
import se.elnolia.cello.upgradepackage.parser.dom.mandatorypiutypelist.MandatoryPiuTypeList;
import se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeList;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuType;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdType;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Transform;
import se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex.UP_CompatibilityIndex;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.UpgradeLogic;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeWindow;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequence;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence.VerifyUpdateSequence;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence.VerifyUpgradeSequence;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class is an object representation of the UpgradePackage element in the
 * U.C.F.
 */

public class DocumentObjectUpgradePackage extends ParsedData implements
		DocumentObjectInterface, OptimizeInterface {
	// ****************************************************************************
	// Private member variables.
	// ****************************************************************************
	/**
	 * The HW_Sensitive attribute.
	 */
	private String myHW_Sensitive = null;
	/**
	 * The TransformUnknownValues attribute.
	 */
	private String myTransformUnknownValues = null;

	/**
	 * The Type attribute.
	 */
	private String myType = null;

	/**
	 * The IgnoreUnknownAttributes attribute.
	 */
	private String myIgnoreUnknownAttributes = null;

	/**
	 * The IgnoreUnknownElements attribute.
	 */
	private String myIgnoreUnknownElements = null;

	/**
	 * The SyntaxVersion attribute.
	 */
	private String mySyntaxVersion = null;

	/**
	 * Header lines that print writes first, in declaration order: the XML declaration, the DOCTYPE
	 * line and then the commented DOCTYPE line, all before any general comment.
	 */
	private static String myXML_VersionAndEncoding = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static String myDocType = "<!DOCTYPE UpgradePackage>";
	private static String myDocTypeAsItShouldBe = "<!--DOCTYPE UpgradePackage SYSTEM \"file:///C:\\SystemUpgrade\\UpgradePackage_PE1.dtd\"-->";

	// Comments printed when the file is generated from a delta or a
	// selective upgrade package.
	private static String myDeltaInformation = "<!-- This Upgrade Control File is automatically generated as a result of a Delta Upgrade Package -->";
	private static String mySelectiveInformation = "<!-- This Upgrade Control File is automatically generated as a result of a Selective Upgrade Package -->";
	// Delta and selective generation modes.
	private boolean myDeltaGenerationMode = false;
	/**
	 * When set, print adds the matching generated-file comment after the general comments. Both
	 * flags may be true, in which case the delta line is written before the selective line.
	 * Neither flag affects parsing, validation or optimization.
	 */
	private boolean mySelectiveGenerationMode = false;
	// General comments stored in vector
	private Vector myGeneralComments = null;

	/**
	 * The UpgradeSequence (vector) reference.
	 */
	private Vector myUpgradeSequences = new Vector(1);
	/**
	 * The InstallSequence (vector) reference.
	 */
	private Vector myInstallSequences = new Vector(1);

	/**
	 * The VerifySequence (vector) reference.
	 */
	private Vector myVerifySequences = new Vector(1);

	/**
	 * The VerifyUpgradeSequence (vector) reference.
	 */
	private Vector myVerifyUpgradeSequences = new Vector(1);
	/**
	 * The VerifyUpdateSequence (vector) reference.
	 */
	private Vector myVerifyUpdateSequences = new Vector(1);

	/**
	 * The PiuType (vector) reference.
	 */
	private Vector myPiuTypes = new Vector(1);

	/**
	 * The SubrackProdType (vector) reference.
	 */
	private Vector mySubrackProdType = new Vector(1);

	/**
	 * The LoadModule (vector) reference.
	 */
	private Vector myLoadModules = new Vector(1);

	/**
	 * The BasedOn (vector) reference.
	 */
	private Vector myBasedOn = new Vector(1);

	/**
	 * The Repertoire (vector) reference.
	 */
	private Vector myRepertoires = new Vector(1);

	/**
	 * The ExplicitReplacement (vector) reference.
	 */
	private Vector myExplicitReplacement = new Vector(1);

	/**
	 * The explicit addition (vector) reference.
	 */
	private Vector myExplicitAddition = new Vector(1);

	/**
	 * The delta addition (vector) reference.
	 */
	private Vector myDeltaAdditions = new Vector(1);

	/**
	 * The UpdateSequence reference.
	 */
	private UpdateSequence myUpdateSequence = null;

	/**
	 * The UpgradeWindow reference.
	 */
	private UpgradeWindow myUpgradeWindow = null;

	/**
	 * The ProductData reference.
	 */
	private ProductData myProductData = null;

	/**
	 * The InstallUp reference.
	 */
	private InstallUp myInstallUp = null;

	/**
	 * The CPP_UP_Version reference.
	 */
	private CPP_UP_Version myCPP_UP_Version = null;

	/**
	 * The UP_CompatibilityIndex reference.
	 */
	private UP_CompatibilityIndex myUP_CompatibilityIndex = null;

	/**
	 * The ManagedElement reference.
	 */
	private ManagedElement myManagedElement = null;

	/**
	 * Single-valued: createMandatoryPiuTypeList rejects a second occurrence, and
	 * setMandatoryPiuTypeList stores null in place of a list with no PIU type references, so print
	 * and validate then skip it entirely.
	 */
	private MandatoryPiuTypeList myMandatoryPiuTypeList = null;

	/**
	 * Same rules as the mandatory list: only one per document, and a list without PIU type
	 * references is kept as null when it comes in through the setter.
	 */
	private CommonPiuTypeList myCommonPiuTypeList = null;

	/**
	 * Unlike the two lists above, any number of these may occur; each
	 * createNodeTypeSpecificPiuTypeList call appends one, and print and validate walk them in
	 * append order.
	 */
	private Vector myNodeTypeSpecificPiuTypeList = new Vector(1);

	/**
	 * Single-valued; filled either by createUpgradeLogic during parsing or by setUpgradeLogic,
	 * which takes the proxy interface and casts it to this concrete type.
	 */
	private UpgradeLogic myUpgradeLogic = null;

	/**
	 * Single-valued; a second Transform element is reported with SubElementNotAllowed, not with
	 * the MoreElementsThanExpected reason that the other single-valued elements use.
	 */
	private Transform myTransform = null;

	/**
	 * Records whether optimize has already processed every element of myLoadModules. It starts
	 * false, optimize sets it to true, and only createLoadModule clears it again, so an optimized
	 * vector is not walked a second time until a new load module is parsed.
	 */
	private boolean myLoadModulesIsOptimized = false;

	private boolean myPiuTypesIsOptimized = false;

	private boolean myRepertoiresIsOptimized = false;

	/**
	 * Uses exact, case-sensitive equals, so only the text yes gives true; a missing attribute
	 * (null), an empty value, YES or Yes all give false. validateHwSensitiveAndType, by contrast,
	 * compares its values ignoring case.
	 */
	public boolean isTransformUnknownValues() {
		if (myTransformUnknownValues != null
				&& myTransformUnknownValues.equals("yes")) {
			return true;
		}
		return false;
	}

	/**
	 * Constructs a DocumentObjectUpgradePackage object.
	 */
	public DocumentObjectUpgradePackage() {
	}

	/**
	 * Creates a DocumentObjectUpgradePackage object.
	 */
	public DocumentObjectUpgradePackage(final AttributeList anAttributeList,
			final Locator aLocator) throws UnexpectedAttributeException {
		// The locator goes to ParsedData before anything else; the validation calls later take
		// their position from super.getLocatorData(), while the error handlers in this constructor
		// are given aLocator directly.
		super(aLocator);

		// Every trace call in this class sits inside Trace.valid(getClass(), 20), so the debug
		// text, which concatenates the arguments, is only built when level 20 tracing is enabled
		// for this class.
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"DocumentObjectUpgradePackage(AttributeList anAttributeList, Locator aLocator)",
							"anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator);
		}
		// verifyNames returns the attribute names it does not recognise. They are reported only at
		// the end of the constructor, after the known attributes have been stored and the shared
		// settings updated.
		final String[] unexpectedAttributes = UpgradePackageAttributeName
				.verifyNames(anAttributeList);

		if (unexpectedAttributes == null) {
			super
					.handleUnexpectedAttribute(
							"DocumentObjectUpgradePackage(AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							unexpectedAttributes, aLocator);
		}
		// The SAX AttributeList returns null for an attribute that is absent from the start tag; a
		// null field is left out by print and counts as not set for the shared flags below.
		myType = anAttributeList
				.getValue(UpgradePackageAttributeName.Type.getValue());

		myIgnoreUnknownAttributes = anAttributeList
				.getValue(UpgradePackageAttributeName.IgnoreUnknownAttributes
						.getValue());
		// The ignore flag is written to the shared information at once, before create is ever
		// called for a child element. setIgnoreUnknownAttributes repeats this step when the value
		// is changed later.
		setCommonDocumentInformationIgnoreUnknownAttributes(myIgnoreUnknownAttributes);
		myIgnoreUnknownElements = anAttributeList
				.getValue(UpgradePackageAttributeName.IgnoreUnknownElements
						.getValue());
		setCommonDocumentInformationIgnoreUnknownElements(myIgnoreUnknownElements);
		mySyntaxVersion = anAttributeList
				.getValue(UpgradePackageAttributeName.SyntaxVersion.getValue());
		// A missing or empty SyntaxVersion leaves the field as it came in but still sets a shared
		// value; for example an absent attribute gives mySyntaxVersion == null while the shared
		// syntax version becomes L.
		setCommonDocumentInformationSyntaxVersion(mySyntaxVersion);

		// Retrieve HW_Sensitive attribute value.
		myHW_Sensitive = anAttributeList
				.getValue(UpgradePackageAttributeName.HW_sensitive.getValue());

		// TransformUnknownValues is kept only on this object: it is not pushed to the shared
		// information, it is not part of the one-line start-tag test in print, and print does not
		// write it back.
		myTransformUnknownValues = anAttributeList
				.getValue(UpgradePackageAttributeName.TransformUnknownValues
						.getValue());

		// Clears the shared records of ignored unknown attributes and sub-elements so that the
		// shared record starts empty for this document.
		resetCommonDocumentInformationIgnoredUnknownAttributes();
		resetCommonDocumentInformationIgnoredUnknownSubElements();

		// If there were unexpected attributes, let
		// super.handleUnexpectedAttribute deal with them.

		if (unexpectedAttributes != null && unexpectedAttributes.length > 0) {
			// Reached only when verifyNames reported at least one unknown name; by this point the
			// IgnoreUnknownAttributes value has already been written to the shared information.
			super
					.handleUnexpectedAttribute(
							"DocumentObjectUpgradePackage(AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							unexpectedAttributes, aLocator);
		}
	}

	/**
	 * Creates the Sub document object.
	 */
	public DocumentObjectInterface create(
			final String aDocumentObjectName,
			final AttributeList anAttributeList,
			final Locator aLocator) throws ParseException {
		// The create method receives every child element name of the root. aDocumentObjectName
		// must not be null, because equals is called on it in the first comparison.
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Dispatches on an exact, case-sensitive match against each MainElementName value. The
		// helper that matches returns the new child, or, for a duplicate single-valued element,
		// whatever the error handler returns.
		if (aDocumentObjectName
				.equals(MainElementName.ProductData.getValue())) {
			return createProductData(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.CPP_UP_Version
				.getValue())) {
			return createCPP_UP_Version(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.UP_CompatibilityIndex.getValue())) {
			return createUP_CompatibilityIndex(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.BasedOn
				.getValue())) {
			return createBasedOn(aDocumentObjectName, anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.ManagedElement
				.getValue())) {
			return createManagedElement(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.InstallUp.getValue())) {
			return createInstallUp(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.UpgradeWindow
				.getValue())) {
			return createUpgradeWindow(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.UpgradeLogic
				.getValue())) {
			return createUpgradeLogic(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.PiuType
				.getValue())) {
			return createPiuType(aDocumentObjectName, anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.SubrackProdType
				.getValue())) {
			return createSubrackProdType(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.MandatoryPiuTypeList.getValue())) {
			return createMandatoryPiuTypeList(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.CommonPiuTypeList.getValue())) {
			return createCommonPiuTypeList(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.NodeTypeSpecificPiuTypeList.getValue())) {
			return createNodeTypeSpecificPiuTypeList(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.Repertoire.getValue())) {
			return createRepertoire(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.ExplicitAddition.getValue())) {
			return createExplicitAddition(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.DeltaAddition.getValue())) {
			return createDeltaAddition(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(MainElementName.ExplicitReplacement.getValue())) {
			return createExplicitReplacement(aDocumentObjectName,
					anAttributeList, aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.InstallSequence
				.getValue())) {
			return createInstallSequence(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.Transform
				.getValue())) {
			return createTransform(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName.equals(MainElementName.VerifySequence
				.getValue())) {
			return createVerifySequence(aDocumentObjectName, anAttributeList,
					aLocator);

		} else if (aDocumentObjectName
				.equals(MainElementName.VerifyUpgradeSequence.getValue())) {
			return createVerifyUpgradeSequence(aDocumentObjectName,
					anAttributeList, aLocator);

		} else if (aDocumentObjectName
				.equals(MainElementName.UpgradeSequence.getValue())) {
			return createUpgradeSequence(aDocumentObjectName, anAttributeList,
					aLocator);

		} else if (aDocumentObjectName
				.equals(MainElementName.VerifyUpdateSequence.getValue())) {
			return createVerifyUpdateSequence(aDocumentObjectName,
					anAttributeList, aLocator);

		} else if (aDocumentObjectName
				.equals(MainElementName.UpdateSequence.getValue())) {
			return createUpdateSequence(aDocumentObjectName, anAttributeList,
					aLocator);

		} else if (aDocumentObjectName.equals(
				MainElementName.LoadModule.getValue()))
			return createLoadModule(aDocumentObjectName, anAttributeList,
					aLocator);

		else {
			// Any name not matched above goes to handleUnexpectedElement and its return value is
			// passed back unchanged, so what happens to unknown elements is decided in that
			// handler.
			return super
					.handleUnexpectedElement(
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Gets the BasedOn Vector reference.
	 */
	public Vector getBasedOn() {
		// Returns the live vector, not a copy; adding or removing elements through it changes what
		// print, validate and optimize see.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getBasedOn( )");
		}
		return myBasedOn;
	}

	/**
	 * Gets the CPP_UP_Version reference.
	 */
	public CPP_UP_Version getCPP_UP_Version() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getCPP_UP_Version( )");
		}
		// Null until a CPP_UP_Version element has been parsed or set through setCPP_UP_Version.
		return myCPP_UP_Version;
	}

	/**
	 * Gets the explicit additions Vector reference.
	 */
	public Vector getExplicitAdditions() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getExplicitAdditions( )");
		}
		// Returns the live vector; each ExplicitAddition element appended by
		// createExplicitAddition is in it in parse order.
		return myExplicitAddition;
	}

	public Vector getDeltaAdditions() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getDeltaAdditions( )");
		}
		// Returns the live vector of DeltaAddition children, in the order they were parsed or as
		// set by setDeltaAdditions.
		return myDeltaAdditions;
	}

	/**
	 * Gets the ExplicitReplacement Vector reference.
	 */
	public Vector getExplicitReplacement() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getExplicitReplacement( )");
		}
		return myExplicitReplacement;
	}

	/**
	 * Gets the IgnoreUnknownAttributes string reference.
	 */
	public String getIgnoreUnknownAttributes() {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"getIgnoreUnknownAttributes( )");
		}
		// Returns the raw attribute text, which may be null; the yes or no decision derived from
		// it is held in the shared information, not here.
		return myIgnoreUnknownAttributes;
	}

	/**
	 * Gets the IgnoreUnknownElements string reference.
	 */
	public String getIgnoreUnknownElements() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getIgnoreUnknownElements( )");
		}
		return myIgnoreUnknownElements;
	}

	/**
	 * Gets the InstallUp reference.
	 */
	public InstallUp getInstallUp() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getInstallUp( )");
		}
		// Null until an InstallUp element is parsed or set; a second InstallUp in the document
		// does not replace this one.
		return myInstallUp;
	}

	/**
	 * Gets the LoadModules Vector reference.
	 */
	public Vector getLoadModules() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadModules( )");
		}
		// Returns the live vector. Load modules added through it bypass myLoadModulesIsOptimized,
		// so if the flag is already true the next optimize call does not process them.
		return myLoadModules;
	}

	/**
	 * Gets the ManagedElement reference.
	 */
	public ManagedElement getManagedElement() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getManagedElement( )");
		}
		// Null until a ManagedElement is parsed or set; only the first parsed one is kept.
		return myManagedElement;
	}

	public Vector getPiuTypes() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getPiuTypes( )");
		}
		// Returns the live vector; PIU types added through it are not seen by optimize while
		// myPiuTypesIsOptimized is already true.
		return myPiuTypes;
	}

	public Vector getSubrackProdType() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getSubrackProdType( )");
		}
		return mySubrackProdType;
	}

	/**
	 * Gets the ProductData reference.
	 */
	public ProductData getProductData() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductData( )");
		}
		// Null until a ProductData element is parsed or set; validate runs the extra
		// ProductDataValidator check only when this is non-null.
		return myProductData;
	}

	/**
	 * Gets the Repertoires Vector reference.
	 */
	public Vector getRepertoires() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getRepertoires()");
		}
		// Returns the live vector; repertoires added through it are skipped by optimize while
		// myRepertoiresIsOptimized is already true.
		return myRepertoires;
	}

	/**
	 * Gets the Type string reference.
	 */
	public String getType() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getType( )");
		}
		// Raw Type value, possibly null; validateHwSensitiveAndType compares it with Selective and
		// Delta ignoring case.
		return myType;
	}

	/**
	 * Gets the UP_CompatibilityIndex reference.
	 */
	public UP_CompatibilityIndex getUP_CompatibilityIndex() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUP_CompatibilityIndex( )");
		}
		return myUP_CompatibilityIndex;
	}

	/**
	 * Gets the UpgradeLogic reference.
	 */
	public UpgradeLogic getUpgradeLogic() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUpgradeLogic()");
		}
		return myUpgradeLogic;
	}

	/**
	 * Gets the InstallSequence Vector reference.
	 */
	public Vector getInstallSequences() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getInstallSequences( )");
		}
		return myInstallSequences;
	}

	/**
	 * Gets the VerifySequences Vector reference.
	 */
	public Vector getVerifySequences() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getVerifySequences( )");
		}
		return myVerifySequences;
	}

	/**
	 * Gets the VerifyUpgradeSequences Vector reference.
	 */
	public Vector getVerifyUpgradeSequences() {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"getVerifyUpgradeSequences()");
		}
		return myVerifyUpgradeSequences;
	}

	/**
	 * Gets the VerifyUpdateSequences Vector reference.
	 */
	public Vector getVerifyUpdateSequences() {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"getVerifyUpdateSequences()");
		}
		return myVerifyUpdateSequences;
	}

	/**
	 * Gets the UpgradeSequence Vector reference.
	 */
	public Vector getUpgradeSequences() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUpgradeSequences( )");
		}
		return myUpgradeSequences;
	}

	/**
	 * Gets the Transform reference.
	 */
	public Transform getTransform() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getTransform()");
		}
		return myTransform;
	}

	/**
	 * Gets the UpgradeWindow reference.
	 */
	public UpgradeWindow getUpgradeWindow() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUpgradeWindow( )");
		}
		return myUpgradeWindow;
	}

	/**
	 * Gets the SyntaxVersion string reference
	 *
	 * @return SyntaxVersion
	 */
	public String getSyntaxVersion() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getSyntaxVersion( )");
		}
		// May be null even when the shared syntax version holds the fallback value, since only the
		// shared copy is defaulted.
		return mySyntaxVersion;
	}

	/**
	 * Gets information telling if the Document object is a Main Element object.
	 */
	public boolean isMainElement(final String aDocumentObjectName,
			final Locator aLocator) throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"isMainElement(String aDocumentObjectName, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
							+ "\n\taLocator: " + aLocator);
		}
		// Only the name is checked here, not whether a single-valued element already exists;
		// duplicates are caught later by the create helpers. For an unknown name the handler runs
		// and false is returned if it does not throw.
		if (MainElementName.verifyName(aDocumentObjectName)) {
			return true;
		} else {
			super
					.handleUnexpectedElement(
							"isMainElement(String aDocumentObjectName, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
			return false;
		}
	}

	/**
	 * Optimizes the load modules, PIU types and repertoires that are not yet
	 * optimized.
	 */
	public void optimize() {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"optimize()",
							"myLoadModulesIsOptimized: " + myLoadModulesIsOptimized + "\n\tmyPiuTypesIsOptimized: "
									+ myPiuTypesIsOptimized + "\n\tmyRepertoiresIsOptimized: " + myRepertoiresIsOptimized);
		}

		// Each vector is walked in full, so if one new load module joins two that were already
		// optimized, this call optimizes all three again before setting the flag. Every element
		// must be a LoadModule or the cast throws ClassCastException.
		if( myLoadModulesIsOptimized == false ) {
			LoadModule loadModule = null;

			for( final Iterator iter = myLoadModules.iterator(); iter.hasNext();) {
				loadModule = (LoadModule) iter.next();
				loadModule.optimize();
			}

			myLoadModulesIsOptimized = true;
		}

		// Same pattern for PIU types: the whole vector is processed, then the flag is set so a
		// repeated call does nothing until createPiuType clears it.
		if( myPiuTypesIsOptimized == false ) {
			PiuType piuType = null;

			for( final Iterator iter = myPiuTypes.iterator(); iter.hasNext();) {
				piuType = (PiuType) iter.next();
				piuType.optimize();
			}
			myPiuTypesIsOptimized = true;
		}

		// Same pattern for repertoires; an empty vector still sets the flag to true.
		if (myRepertoiresIsOptimized == false) {
			Repertoire repertoire = null;

			for( final Iterator iter = myRepertoires.iterator(); iter.hasNext();) {
				repertoire = (Repertoire) iter.next();
				repertoire.optimize();
			}

			myRepertoiresIsOptimized = true;
		}
	}

	/**
	 * Prints information saved in this object to aPrintStream.
	 */
	public void print(final PrintStream aPrintStream,
			final String anIndentation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: "
							+ anIndentation);
		}
		String aString = null;

		// Output starts with the three header lines, then one comment per general comment, then
		// the delta and selective notices, then a blank line and the root start tag.
		aPrintStream.println(myXML_VersionAndEncoding);
		aPrintStream.println(myDocType);
		aPrintStream.println(myDocTypeAsItShouldBe);

		if (myGeneralComments != null) {
			// Each element must be a String; it is written between comment markers exactly as
			// stored.
			final Enumeration enu = myGeneralComments.elements();
			while (enu.hasMoreElements()) {
				final String comment = (String) enu.nextElement();
				aPrintStream.println("<!--" + comment + "-->");
			}
		}
		// Check delta or selective generation mode
		if (myDeltaGenerationMode) {
			aPrintStream.println(myDeltaInformation);
		}
		if (mySelectiveGenerationMode) {
			aPrintStream.println(mySelectiveInformation);
		}
		aPrintStream.println();
		aString = RootElementName.UpgradePackage.getValue();

		// When none of these five attributes is set, the start tag fits on one line. Otherwise
		// each set attribute gets its own line, indented two spaces past anIndentation, and the
		// tag is closed by a separate ">" line.
		if (myType == null && myIgnoreUnknownAttributes == null
				&& myIgnoreUnknownElements == null && mySyntaxVersion == null
				&& myHW_Sensitive == null) {
			aPrintStream.println(anIndentation + "<" + aString + ">");
		} else {
			// Example: with anIndentation empty and only myType set to Delta, this writes the root
			// name after an opening bracket, then a line of two spaces, the Type attribute name,
			// an equals sign and the quoted Delta, then a line of two spaces and the closing
			// bracket.
			aPrintStream.println(anIndentation + "<" + aString);

			if (myType != null) {
				aPrintStream.println("  " + anIndentation
						+ UpgradePackageAttributeName.Type.getValue() + " = \""
						+ myType + "\"");
			}

			if (myIgnoreUnknownAttributes != null) {
				aPrintStream
						.println("  "
								+ anIndentation
								+ UpgradePackageAttributeName.IgnoreUnknownAttributes
										.getValue() + " = \""
								+ myIgnoreUnknownAttributes + "\"");
			}

			if (myIgnoreUnknownElements != null) {
				aPrintStream
						.println("  "
								+ anIndentation
								+ UpgradePackageAttributeName.IgnoreUnknownElements
										.getValue() + " = \""
								+ myIgnoreUnknownElements + "\"");
			}

			if (mySyntaxVersion != null) {
				aPrintStream.println("  " + anIndentation
						+ UpgradePackageAttributeName.SyntaxVersion.getValue()
						+ " = \"" + mySyntaxVersion + "\"");
			}

			if (myHW_Sensitive != null) {
				aPrintStream.println("  " + anIndentation
						+ UpgradePackageAttributeName.HW_sensitive.getValue()
						+ " = \"" + myHW_Sensitive + "\"");
			}
			aPrintStream.println("  " + anIndentation + ">");
		}

		// Children follow in a fixed order: product data, CPP_UP_Version, compatibility index,
		// BasedOn entries, managed element, InstallUp, upgrade window, upgrade logic, PIU types,
		// subrack product types, the PIU type lists, repertoires, additions, replacements, the
		// sequences and finally load modules. Each child is preceded by a blank line and indented
		// two spaces past the root.
		if (myProductData != null) {
			aPrintStream.println();
			myProductData.print(aPrintStream, "  " + anIndentation);
		}

		if (myCPP_UP_Version != null) {
			aPrintStream.println();
			myCPP_UP_Version.print(aPrintStream, "  " + anIndentation);
		}

		if (myUP_CompatibilityIndex != null) {
			aPrintStream.println();
			myUP_CompatibilityIndex.print(aPrintStream, "  " + anIndentation);
		}

		BasedOn basedOn = null;

		// Vector children are printed in their vector order, which for parsed documents is the
		// order create appended them; an empty vector prints nothing.
		for( final Iterator iter = myBasedOn.iterator(); iter.hasNext();) {
			basedOn = (BasedOn) iter.next();
			aPrintStream.println();
			basedOn.print(aPrintStream, "  " + anIndentation);
		}

		if (myManagedElement != null) {
			aPrintStream.println();
			myManagedElement.print(aPrintStream, "  " + anIndentation);
		}

		if (myInstallUp != null) {
			aPrintStream.println();
			myInstallUp.print(aPrintStream, "  " + anIndentation);
		}

		if (myUpgradeWindow != null) {
			aPrintStream.println();
			myUpgradeWindow.print(aPrintStream, "  " + anIndentation);
		}

		if (myUpgradeLogic != null) {
			aPrintStream.println();
			myUpgradeLogic.print(aPrintStream, "  " + anIndentation);
		}

		// Each element is cast to PiuType, so a vector passed to setPiuType must hold only PiuType
		// objects.
		PiuType piuType = null;

		for( final Iterator iter = myPiuTypes.iterator(); iter.hasNext();) {
			piuType = (PiuType) iter.next();
			aPrintStream.println();
			piuType.print(aPrintStream, "  " + anIndentation);
		}

		SubrackProdType subrackProdType = null;

		for( final Iterator iter = mySubrackProdType.iterator(); iter.hasNext();) {
			subrackProdType = (SubrackProdType) iter.next();
			aPrintStream.println();
			subrackProdType.print(aPrintStream, "  " + anIndentation);
		}

		if (myMandatoryPiuTypeList != null) {
			aPrintStream.println();
			myMandatoryPiuTypeList.print(aPrintStream, "  " + anIndentation);
		}

		if (myCommonPiuTypeList != null) {
			aPrintStream.println();
			myCommonPiuTypeList.print(aPrintStream, "  " + anIndentation);
		}

		NodeTypeSpecificPiuTypeList nodeTypeSpecificPiuTypeList = null;

		for( final Iterator iter = myNodeTypeSpecificPiuTypeList.iterator(); iter
		.hasNext();) {
			nodeTypeSpecificPiuTypeList = (NodeTypeSpecificPiuTypeList) iter
					.next();
			aPrintStream.println();
			nodeTypeSpecificPiuTypeList.print(aPrintStream, "  "
					+ anIndentation);
		}

		Repertoire repertoire = null;

		for( final Iterator iter = myRepertoires.iterator(); iter.hasNext();) {
			repertoire = (Repertoire) iter.next();
			aPrintStream.println();
			repertoire.print(aPrintStream, "  " + anIndentation);
		}

		ExplicitAddition explicitAddition = null;

		for( final Iterator iterator = myExplicitAddition.iterator(); iterator
				.hasNext();) {
			explicitAddition = (ExplicitAddition) iterator.next();
			aPrintStream.println();
			explicitAddition.print(aPrintStream, "  " + anIndentation);
		}
		DeltaAddition deltaAddition = null;

		for( final Iterator iterator = myDeltaAdditions.iterator(); iterator
				.hasNext();) {
			deltaAddition = (DeltaAddition) iterator.next();
			aPrintStream.println();
			deltaAddition.print(aPrintStream, "  " + anIndentation);
		}

		ExplicitReplacement explicitReplacement = null;

		for( final Iterator iterator = myExplicitReplacement.iterator(); iterator
				.hasNext();) {
			explicitReplacement = (ExplicitReplacement) iterator.next();
			aPrintStream.println();
			explicitReplacement.print(aPrintStream, "  " + anIndentation);
		}

		InstallSequence installSequence = null;

		for( final Iterator iterator = myInstallSequences.iterator(); iterator
				.hasNext();) {
			installSequence = (InstallSequence) iterator.next();
			aPrintStream.println();
			installSequence.print(aPrintStream, "  " + anIndentation);
		}

		VerifySequence verifySequence = null;

		for( final Iterator iterator = myVerifySequences.iterator(); iterator
				.hasNext();) {
			verifySequence = (VerifySequence) iterator.next();
			aPrintStream.println();
			verifySequence.print(aPrintStream, "  " + anIndentation);
		}

		VerifyUpgradeSequence verifyUpgradeSequence = null;

		for( final Iterator iterator = myVerifyUpgradeSequences.iterator(); iterator
				.hasNext();) {
			verifyUpgradeSequence = (VerifyUpgradeSequence) iterator.next();
			aPrintStream.println();
			verifyUpgradeSequence.print(aPrintStream, "  " + anIndentation);
		}

		VerifyUpdateSequence verifyUpdateSequence = null;

		for( final Iterator iterator = myVerifyUpdateSequences.iterator(); iterator
				.hasNext();) {
			verifyUpdateSequence = (VerifyUpdateSequence) iterator.next();
			aPrintStream.println();
			verifyUpdateSequence.print(aPrintStream, "  " + anIndentation);
		}

		UpgradeSequence upgradeSequence = null;

		for( final Iterator iterator = myUpgradeSequences.iterator(); iterator
				.hasNext();) {
			upgradeSequence = (UpgradeSequence) iterator.next();
			aPrintStream.println();
			upgradeSequence.print(aPrintStream, "  " + anIndentation);
		}

		// The single UpdateSequence is printed after all UpgradeSequence entries and before the
		// load modules.
		if (myUpdateSequence != null) {
			aPrintStream.println();
			myUpdateSequence.print(aPrintStream, "  " + anIndentation);
		}

		LoadModule loadModule = null;

		for( final Iterator iter = myLoadModules.iterator(); iter.hasNext();) {
			loadModule = (LoadModule) iter.next();
			aPrintStream.println();
			loadModule.print(aPrintStream, "  " + anIndentation);
		}
		// The blank line and the closing root tag are always written, even when the document has
		// no children and no attributes.
		aPrintStream.println();
		aString = RootElementName.UpgradePackage.getValue();

		aPrintStream.println(anIndentation + "</" + aString + ">");
	}

	/**
	 * Sets the BasedOn Vector reference.
	 */
	public void setBasedOn(final Vector aBasedOn) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setBasedOn(BasedOn aBasedOn)", "aBasedOn: " + aBasedOn);
		}
		// Replaces the vector itself. print, validate and createBasedOn call methods on it without
		// a null check, so a null argument leads to a NullPointerException there.
		myBasedOn = aBasedOn;
	}

	/**
	 * Sets the CPP_UP_Version reference.
	 */
	public void setCPP_UP_Version(final CPP_UP_Version aCPP_UP_Version) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setCPP_UP_Version(CPP_UP_Version aCPP_UP_Version)",
					"aCPP_UP_Version: " + aCPP_UP_Version);
		}
		myCPP_UP_Version = aCPP_UP_Version;
	}

	/**
	 * Set the delta generation mode (true || false)
	 */
	public void setDeltaGenerationMode(final boolean aDeltaMode) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setDeltaGenerationMode(boolean aDeltaMode)",
					"aDeltaMode: " + aDeltaMode);
		}
		// Only read by print; it chooses whether the delta notice comment is written.
		myDeltaGenerationMode = aDeltaMode;
	}

	/**
	 * Sets the explicit additions Vector reference.
	 */
	public void setExplicitAdditions(final Vector aExplicitAddition) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setExplicitAdditions(Vector aExplicitAddition)",
					"aExplicitAddition: " + aExplicitAddition);
		}
		// Replaces the vector; the same non-null rule as for the other vector setters applies,
		// since print and validate iterate it directly.
		myExplicitAddition = aExplicitAddition;
	}

	public void setDeltaAdditions(final Vector aDeltaAdditions) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setDeltaAdditions(Vector aDeltaAdditions)",
					"aDeltaAdditions: " + aDeltaAdditions);
		}
		// Replaces the delta additions vector; later parsed DeltaAddition elements would be
		// appended to this new vector.
		myDeltaAdditions = aDeltaAdditions;
	}

	/**
	 * Sets the ExplicitReplacement Vector reference.
	 */
	public void setExplicitReplacement(final Vector aExplicitReplacement) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setExplicitReplacement(Vector aExplicitReplacement)",
					"aExplicitReplacement: " + aExplicitReplacement);
		}
		// Replaces the vector; each element must be an ExplicitReplacement for the casts in print
		// and validate.
		myExplicitReplacement = aExplicitReplacement;
	}

	/**
	 * Sets the IgnoreUnknownAttributes string reference
	 */
	public void setIgnoreUnknownAttributes(
			final String anIgnoreUnknownAttributes) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setIgnoreUnknownAttributes(String anIgnoreUnknownAttributes)",
					"anIgnoreUnknownAttributes: "
							+ anIgnoreUnknownAttributes);
		}
		// Also rewrites the shared IgnoreUnknownAttributes flag in the same way as the
		// constructor, so null, an empty value or anything but yes switches it off.
		myIgnoreUnknownAttributes = anIgnoreUnknownAttributes;
		setCommonDocumentInformationIgnoreUnknownAttributes(myIgnoreUnknownAttributes);
	}

	/**
	 * Sets the IgnoreUnknownElements string reference
	 */
	public void setIgnoreUnknownElements(
			final String anIgnoreUnknownElements) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setIgnoreUnknownElements(String anIgnoreUnknownElements)",
					"anIgnoreUnknownElements: "
							+ anIgnoreUnknownElements);
		}
		// Also rewrites the shared IgnoreUnknownElements flag; only the exact value yes switches
		// it on.
		myIgnoreUnknownElements = anIgnoreUnknownElements;
		setCommonDocumentInformationIgnoreUnknownElements(myIgnoreUnknownElements);
	}

	/**
	 * Sets the InstallUp reference
	 */
	public void setInstallUp(final InstallUp aInstallUp) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setInstallUp(InstallUp aInstallUp)",
					"aInstallUp: " + aInstallUp);
		}
		// Stored as given; a null value makes print and validate skip InstallUp, while
		// MainElementName.InstallUp.validate still judges its presence.
		myInstallUp = aInstallUp;
	}

	/**
	 * Sets the LoadModules Vector reference
	 */
	public void setLoadModule(final Vector aLoadModule) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setLoadModule(Vector aLoadModule)",
					"aLoadModule: " + aLoadModule);
		}
		// Replaces the vector without clearing myLoadModulesIsOptimized; if optimize has already
		// run, its next call skips the new elements until createLoadModule clears the flag.
		myLoadModules = aLoadModule;
	}

	/**
	 * Sets the ManagedElement reference.
	 */
	public void setManagedElement(final ManagedElement pManagedElement) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setManagedElement(ManagedElement aManagedElement)",
					"aManagedElement: " + pManagedElement);
		}
		// Stored as given; a later parsed ManagedElement would be rejected as a duplicate if this
		// is non-null.
		myManagedElement = pManagedElement;
	}

	/**
	 * Sets the MandatoryPiuTypeList reference; an empty list is stored as null.
	 */
	public void setMandatoryPiuTypeList(
			final MandatoryPiuTypeList aMandatoryPiuTypeList) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setMandatoryPiuTypeList (MandatoryPiuTypeList aMandatoryPiuTypeList)",
							"aMandatoryPiuTypeList: "
									+ aMandatoryPiuTypeList);
		}
		// Only a non-null list with no PIU type references becomes null; null itself is stored as
		// is, and a list with one or more references is kept. getPiuTypeRefs must not return null
		// here.
		if (aMandatoryPiuTypeList != null
				&& aMandatoryPiuTypeList.getPiuTypeRefs().isEmpty()) {
			myMandatoryPiuTypeList = null;
		} else {
			myMandatoryPiuTypeList = aMandatoryPiuTypeList;
		}
	}

	/**
	 * Set the commonPiuTypeList reference; an empty list is stored as null.
	 */
	public void setCommonPiuTypeList(final CommonPiuTypeList aCommonPiuTypeList) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setCommonPiuTypeList (CommonPiuTypeList aCommonPiuTypeList)",
							"aCommonPiuTypeList: "
									+ aCommonPiuTypeList);
		}
		// Same rule as for the mandatory list: non-null but without references is stored as null,
		// so print and validate then skip it.
		if (aCommonPiuTypeList != null
				&& aCommonPiuTypeList.getPiuTypeRefs().isEmpty()) {
			myCommonPiuTypeList = null;
		} else {
			myCommonPiuTypeList = aCommonPiuTypeList;
		}
	}

	/**
	 * Set the nodetypespecificpiutypelist reference
	 */
	public void setNodeTypeSpecificPiuTypeList(
			final Vector aNodeTypeSpecificPiuTypeList) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setNodeTypeSpecificPiuTypeList(Vector aNodeTypeSpecificPiuTypeList)",
							"aNodeTypeSpecificPiuTypeList: "
									+ aNodeTypeSpecificPiuTypeList);
		}
		// Replaces the vector; every element must be a NodeTypeSpecificPiuTypeList for the casts
		// in print and validate.
		myNodeTypeSpecificPiuTypeList = aNodeTypeSpecificPiuTypeList;
	}

	public void setPiuType(final Vector aPiuType) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setPiuType(Vector aPiuType)",
					"aPiuType: " + aPiuType);
		}
		// Replaces the vector without clearing myPiuTypesIsOptimized, so optimize skips these
		// elements if the flag is already true.
		myPiuTypes = aPiuType;
	}

	public void setSubrackProdType(final Vector aSubrackProdType) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setSubrackProdType(Vector aSubrackProdType)",
					"aSubrackProdType: " + aSubrackProdType);
		}
		// Replaces the vector; each element must be a SubrackProdType for the casts in print and
		// validate.
		mySubrackProdType = aSubrackProdType;
	}

	/**
	 * Sets the ProductData reference
	 */
	public void setProductData(final ProductData aProductData) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setProductData(ProductData aProductData)",
					"aProductData: " + aProductData);
		}
		// Stored without any check; a second ProductData element parsed later would be rejected as
		// a duplicate if this is non-null.
		myProductData = aProductData;
	}

	/**
	 * Sets the Repertoires Vector reference
	 */
	public void setRepertoire(final Vector aRepertoire) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setRepertoire(Vector aRepertoire)",
					"aRepertoire: " + aRepertoire);
		}
		// Replaces the vector without clearing myRepertoiresIsOptimized, with the same effect on
		// optimize as the other two optimized vectors.
		myRepertoires = aRepertoire;
	}

	/**
	 * Set the Selective generation mode (true || false)
	 */
	public void setSelectiveGenerationMode(final boolean aSelectiveMode) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setSelectiveGenerationMode(boolean aSelectiveMode)",
					"aSelectiveMode: " + aSelectiveMode);
		}
		// Only read by print; it chooses whether the selective notice comment is written.
		mySelectiveGenerationMode = aSelectiveMode;
	}

	/**
	 * Sets the Type string reference
	 */
	public void setType(final String aType) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setType(String aType)", "aType: " + aType);
		}
		// Stores the value without checking it against HW_Sensitive; that combination is checked
		// only in validate.
		myType = aType;
	}

	/**
	 * Sets the UP_CompatibilityIndex reference
	 */
	public void setUP_CompatibilityIndex(
			final UP_CompatibilityIndex anUP_CompatibilityIndex) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setUP_CompatibilityIndex(UP_CompatibilityIndex anUP_CompatibilityIndex)",
							"anUP_CompatibilityIndex: "
									+ anUP_CompatibilityIndex);
		}
		myUP_CompatibilityIndex = anUP_CompatibilityIndex;
	}

	/**
	 * Sets the UpgradeLogic reference.
	 */
	public void setUpgradeLogic(
			final UpgradeLogicInterface anUpgradeLogicInterface) {
		// The argument must be an UpgradeLogic or null, otherwise the cast throws
		// ClassCastException. Unlike the other setters, no trace is written.
		final UpgradeLogic anUpgradeLogic = (UpgradeLogic) anUpgradeLogicInterface;
		myUpgradeLogic = anUpgradeLogic;
	}

	/**
	 * Sets the UpgradeSequence Vector reference
	 */
	public void setUpgradeSequence(final Vector aUpgradeSequence) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setUpgradeSequence(Vector aUpgradeSequence)",
					"aUpgradeSequence: " + aUpgradeSequence);
		}
		// Replaces the vector; each element must be an UpgradeSequence for the casts in print and
		// validate.
		myUpgradeSequences = aUpgradeSequence;
	}

	/**
	 * Sets the UpgradeWindow reference
	 */
	public void setUpgradeWindow(final UpgradeWindow aUpgradeWindow) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setUpgradeWindow(UpgradeWindow aUpgradeWindow)",
					"aUpgradeWindow: " + aUpgradeWindow);
		}
		// Stored as given; a non-null value makes a later parsed UpgradeWindow element a
		// duplicate.
		myUpgradeWindow = aUpgradeWindow;
	}

	/**
	 * Sets the SyntaxVersion string reference
	 */
	public void setSyntaxVersion(final String aSyntaxVersion) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setSyntaxVersion(String aSyntaxVersion)",
					"aSyntaxVersion: " + aSyntaxVersion);
		}
		mySyntaxVersion = aSyntaxVersion;
		// Also updates the shared syntax version, so passing null or an empty string stores that
		// in the field while the shared value falls back to the default.
		setCommonDocumentInformationSyntaxVersion(mySyntaxVersion);
	}

	/**
	 * Check data consistency.
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"validate( )");
		}
		// Attribute values are checked first, one call per attribute. The first failure throws
		// ValidateException and ends validation, so none of the later checks run.
		UpgradePackageAttributeName.Type.validate(myType, super
				.getLocatorData());
		UpgradePackageAttributeName.IgnoreUnknownAttributes.validate(
				myIgnoreUnknownAttributes, super.getLocatorData());
		UpgradePackageAttributeName.IgnoreUnknownElements.validate(
				myIgnoreUnknownElements, super.getLocatorData());
		UpgradePackageAttributeName.SyntaxVersion.validate(mySyntaxVersion,
				super.getLocatorData());
		UpgradePackageAttributeName.HW_sensitive.validate(myHW_Sensitive, super
				.getLocatorData());
		UpgradePackageAttributeName.TransformUnknownValues.validate(myTransformUnknownValues, super.getLocatorData());

		// Then the Type and HW_Sensitive combination, which needs both values and so is not
		// covered by the per-attribute checks.
		validateHwSensitiveAndType(myType, myHW_Sensitive, super.getLocatorData());

		// Each MainElementName entry checks presence or count for its element, given the single
		// object or the whole vector; all of these run before any child's own validate.
		MainElementName.ProductData.validate(myProductData, super
				.getLocatorData());
		MainElementName.CPP_UP_Version.validate(myCPP_UP_Version, super
				.getLocatorData());
		MainElementName.UP_CompatibilityIndex.validate(myUP_CompatibilityIndex,
				super.getLocatorData());
		MainElementName.BasedOn.validate(myBasedOn, super.getLocatorData());
		MainElementName.ManagedElement
				.validate(myManagedElement, super.getLocatorData());
		MainElementName.InstallUp.validate(myInstallUp, super.getLocatorData());
		MainElementName.UpgradeWindow.validate(myUpgradeWindow, super
				.getLocatorData());
		MainElementName.UpgradeLogic.validate(myUpgradeLogic, super
				.getLocatorData());
		MainElementName.PiuType.validate(myPiuTypes, super.getLocatorData());
		MainElementName.SubrackProdType.validate(mySubrackProdType, super
				.getLocatorData());
		MainElementName.MandatoryPiuTypeList.validate(
				myMandatoryPiuTypeList, super.getLocatorData());
		MainElementName.CommonPiuTypeList.validate(
				myCommonPiuTypeList, super.getLocatorData());
		MainElementName.NodeTypeSpecificPiuTypeList.validate(
				myNodeTypeSpecificPiuTypeList, super.getLocatorData());
		MainElementName.Repertoire.validate(myRepertoires, super
				.getLocatorData());
		MainElementName.ExplicitReplacement.validate(myExplicitReplacement,
				super.getLocatorData());
		MainElementName.ExplicitAddition.validate(myExplicitAddition, super
				.getLocatorData());
		MainElementName.DeltaAddition.validate(myDeltaAdditions, super
				.getLocatorData());
		MainElementName.InstallSequence.validate(myInstallSequences, super
				.getLocatorData());
		MainElementName.VerifySequence.validate(myVerifySequences, super
				.getLocatorData());
		MainElementName.VerifyUpgradeSequence.validate(
				myVerifyUpgradeSequences, super.getLocatorData());
		MainElementName.VerifyUpdateSequence.validate(
				myVerifyUpdateSequences, super.getLocatorData());
		MainElementName.UpgradeSequence.validate(myUpgradeSequences, super
				.getLocatorData());
		MainElementName.UpdateSequence.validate(myUpdateSequence, super
				.getLocatorData());
		MainElementName.LoadModule
				.validate(myLoadModules, super.getLocatorData());
		MainElementName.Transform
				.validate(myTransform, super.getLocatorData());

		// ProductData is checked twice: first by its own validate, then by ProductDataValidator
		// with fixed arguments and the root element name.
		if (myProductData != null) {
			myProductData.validate();

			ProductDataValidator.validate(myProductData, 8, 36, 1,
					10, true, true, RootElementName.UpgradePackage.getValue(), true);
		}

		if (myCPP_UP_Version != null) {
			myCPP_UP_Version.validate();
		}

		if (myUP_CompatibilityIndex != null) {
			myUP_CompatibilityIndex.validate();
		}
		{
			// Children are then validated one by one in the same order print writes them; the
			// braces keep each loop variable local to its block.
			BasedOn basedOn = null;
			for (final Iterator i = myBasedOn.iterator(); i.hasNext();) {
				basedOn = (BasedOn) i.next();
				basedOn.validate();
			}
		}
		if (myManagedElement != null) {
			myManagedElement.validate();
		}

		if (myInstallUp != null) {
			myInstallUp.validate();
		}

		if (myUpgradeWindow != null) {
			myUpgradeWindow.validate();
		}

		if (myUpgradeLogic != null) {
			myUpgradeLogic.validate();
		}
		{
			PiuType piuType = null;
			for (final Iterator i = myPiuTypes.iterator(); i.hasNext();) {
				piuType = (PiuType) i.next();
				piuType.validate();
			}
		}
		{
			SubrackProdType subrackProdType = null;
			for (final Iterator i = mySubrackProdType.iterator(); i.hasNext();) {
				subrackProdType = (SubrackProdType) i.next();
				subrackProdType.validate();
			}
		}

		// Null lists are skipped; because the setters turn empty lists into null, an empty list
		// set that way is never validated here.
		if (myMandatoryPiuTypeList != null) {
			myMandatoryPiuTypeList.validate();
		}
		if (myCommonPiuTypeList != null) {
			myCommonPiuTypeList.validate();
		}

		{
			NodeTypeSpecificPiuTypeList nodeTypeSpecificPiuTypeList = null;
			for (final Iterator i = myNodeTypeSpecificPiuTypeList.iterator(); i
					.hasNext();) {
				nodeTypeSpecificPiuTypeList = (NodeTypeSpecificPiuTypeList) i.next();
				nodeTypeSpecificPiuTypeList.validate();
			}
		}

		{
			Repertoire repertoire = null;
			for (final Iterator i = myRepertoires.iterator(); i.hasNext();) {
				repertoire = (Repertoire) i.next();
				repertoire.validate();
			}

		}
		{
			ExplicitAddition explicitAddition = null;
			for (final Iterator i = myExplicitAddition.iterator(); i.hasNext();) {
				explicitAddition = (ExplicitAddition) i.next();
				explicitAddition.validate();
			}
		}
		{
			DeltaAddition deltaAddition = null;
			for (final Iterator i = myDeltaAdditions.iterator(); i.hasNext();) {
				deltaAddition = (DeltaAddition) i.next();
				deltaAddition.validate();
			}
		}
		{
			ExplicitReplacement explicitReplacement = null;
			for (final Iterator i = myExplicitReplacement.iterator(); i
					.hasNext();) {
				explicitReplacement = (ExplicitReplacement) i
						.next();
				explicitReplacement.validate();
			}
		}
		{
			InstallSequence installSequence = null;
			for (final Iterator i = myInstallSequences.iterator(); i
					.hasNext();) {
				installSequence = (InstallSequence) i.next();
				installSequence.validate();
			}

		}
		{
			VerifySequence verifySequence = null;
			for (final Iterator i = myVerifySequences.iterator(); i.hasNext();) {
				verifySequence = (VerifySequence) i.next();
				verifySequence.validate();
			}

		}

		{
			VerifyUpgradeSequence verifyUpgradeSequence = null;
			for (final Iterator i = myVerifyUpgradeSequences.iterator(); i
					.hasNext();) {
				verifyUpgradeSequence = (VerifyUpgradeSequence) i
						.next();
				verifyUpgradeSequence.validate();
			}

		}

		{
			VerifyUpdateSequence verifyUpdateSequence = null;
			for (final Iterator i = myVerifyUpdateSequences.iterator(); i
					.hasNext();) {
				verifyUpdateSequence = (VerifyUpdateSequence) i
						.next();
				verifyUpdateSequence.validate();
			}

		}
		{
			UpgradeSequence upgradeSequence = null;
			for (final Iterator i = myUpgradeSequences.iterator(); i
					.hasNext();) {
				upgradeSequence = (UpgradeSequence) i.next();
				upgradeSequence.validate();
			}

		}
		// The single UpdateSequence is validated after all UpgradeSequence entries, matching the
		// print order.
		if (myUpdateSequence != null) {
			myUpdateSequence.validate();
		}

		{
			// Load modules are validated last; every element must be a LoadModule for the cast to
			// succeed.
			LoadModule loadModule = null;
			for (final Iterator i = myLoadModules.iterator(); i.hasNext();) {
				loadModule = (LoadModule) i.next();
				loadModule.validate();
			}
		}
	}

	/**
	 * Fails when Type is Selective or Delta and HW_Sensitive is yes, all compared ignoring case.
	 * For example Type selective with HW_Sensitive YES fails, while Type Selective with no, or any
	 * other Type with yes, passes. A null Type or null HW_Sensitive always passes.
	 */
	private void validateHwSensitiveAndType(String type, String HW_sensitive, Locator locator) throws IllegalAttributeValueException {
		if(type != null) {
			if( type.equalsIgnoreCase("Selective")) {
				if( HW_sensitive != null && HW_sensitive.equalsIgnoreCase("yes")) {
					// Reports the Type attribute with its value passed twice and a reason text
					// through the inherited errorIllegalAttributeValue, which may throw the
					// declared IllegalAttributeValueException.
					errorIllegalAttributeValue(getClass(), "validateHwSensitiveAndType(String aType, String aHwSensitive)", RootElementName.UpgradePackage.getValue(),
							UpgradePackageAttributeName.Type.getValue(), type, type, " HwSensitive is not allowed when type is selective.", locator);
				}
			} else if( type.equalsIgnoreCase("Delta") && HW_sensitive != null && HW_sensitive.equalsIgnoreCase("yes")){
				errorIllegalAttributeValue(getClass(), "validateHwSensitiveAndType(String aType, String aHwSensitive)", RootElementName.UpgradePackage.getValue(),
						UpgradePackageAttributeName.Type.getValue(), type, type, " HwSensitive is not allowed when type is delta.", locator);
			}
		}

	}

	/**
	 * Creates the BasedOn object.
	 */
	private DocumentObjectInterface createBasedOn(final String aDocumentObjectName,
									   final AttributeList anAttributeList, final Locator aLocator) throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createBasedOn(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// No limit on count: each call appends a new BasedOn, and lastElement returns that same
		// object to create.
		myBasedOn.addElement(new BasedOn(anAttributeList, aLocator));
		return (BasedOn) myBasedOn.lastElement();
	}

	/**
	 * Creates the CPP_UP_Version object.
	 */
	private DocumentObjectInterface createCPP_UP_Version(final String aDocumentObjectName,
											  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createCPP_UP_Version(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// The first occurrence is stored and returned. A later one goes to errorUnexpectedElement
		// with MoreElementsThanExpected, its result is returned, and the first object stays in
		// place.
		if (myCPP_UP_Version == null) {
			myCPP_UP_Version = new CPP_UP_Version(anAttributeList, aLocator);
			return myCPP_UP_Version;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createCPP_UP_Version(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the ExplicitAddition object.
	 */
	private DocumentObjectInterface createExplicitAddition(final String aDocumentObjectName,
												final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createExplicitAddition(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the ExplicitAddition just added.
		myExplicitAddition
				.addElement(new ExplicitAddition(anAttributeList, aLocator));
		return (ExplicitAddition) myExplicitAddition.lastElement();
	}

	private DocumentObjectInterface createDeltaAddition(final String aDocumentObjectName,
										 final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createDeltaAddition(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the DeltaAddition just added.
		myDeltaAdditions.addElement(new DeltaAddition(anAttributeList,
				aLocator));
		return (DeltaAddition) myDeltaAdditions.lastElement();
	}

	/**
	 * Creates the ExplicitReplacement object.
	 */
	private DocumentObjectInterface createExplicitReplacement(final String aDocumentObjectName,
												   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createExplicitReplacement(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the ExplicitReplacement just added.
		myExplicitReplacement.addElement(new ExplicitReplacement(
				anAttributeList, aLocator));
		return (ExplicitReplacement) myExplicitReplacement
				.lastElement();
	}

	/**
	 * Creates the InstallUp object.
	 */
	private DocumentObjectInterface createInstallUp(final String aDocumentObjectName,
										 final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createInstallUp(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Single-valued: the first InstallUp is kept and returned, and a later one is passed to
		// the error handler as MoreElementsThanExpected.
		if (myInstallUp == null) {
			myInstallUp = new InstallUp(anAttributeList, aLocator);
			return myInstallUp;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createInstallUp(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the LoadModule object.
	 */
	private DocumentObjectInterface createLoadModule(final String aDocumentObjectName,
										  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createLoadModule(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// The flag is cleared before appending, so the next optimize call walks all load modules
		// again, including those already processed.
		myLoadModulesIsOptimized = false;
		myLoadModules.addElement(new LoadModule(anAttributeList, aLocator));
		return (LoadModule) myLoadModules.lastElement();
	}

	/**
	 * Creates the ManagedElement object.
	 */
	private DocumentObjectInterface createManagedElement(final String aDocumentObjectName,
											  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createManagedElement(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Single-valued: the first ManagedElement is kept; a duplicate is reported with
		// MoreElementsThanExpected.
		if (myManagedElement == null) {
			myManagedElement = new ManagedElement(anAttributeList, aLocator);
			return myManagedElement;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createManagedElement(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the PiuType object.
	 */
	private DocumentObjectInterface createPiuType(final String aDocumentObjectName,
									   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createPiuType(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Clears the PIU type flag before appending, so optimize processes the whole vector again
		// on its next call.
		myPiuTypesIsOptimized = false;
		myPiuTypes.addElement(new PiuType(anAttributeList, aLocator));
		return (PiuType) myPiuTypes.lastElement();
	}

	/**
	 * Creates the SubrackProdType object.
	 */
	private DocumentObjectInterface createSubrackProdType(final String aDocumentObjectName,
											   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createSubrackProdType(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; subrack product types take no part in optimization.
		mySubrackProdType.addElement(new SubrackProdType(anAttributeList,
				aLocator));
		return (SubrackProdType) mySubrackProdType.lastElement();
	}

	/**
	 * Creates the mandatoryPiuTypeList object.
	 */
	private DocumentObjectInterface createMandatoryPiuTypeList(final String aDocumentObjectName,
												    final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createMandatoryPiuTypeList(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// The first list is kept and a duplicate is reported. This constructor takes the locator
		// before the attribute list, the reverse of most children.
		if (myMandatoryPiuTypeList == null) {
			myMandatoryPiuTypeList = new MandatoryPiuTypeList(aLocator,
					anAttributeList);
			return myMandatoryPiuTypeList;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createMandatoryPiuTypeList(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the CommonPiuTypeList object; a second one is reported as an
	 * unexpected element.
	 */
	private DocumentObjectInterface createCommonPiuTypeList(final String aDocumentObjectName,
												 final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createCommonPiuTypeList(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Like the mandatory list, the constructor receives the locator first; only the first
		// CommonPiuTypeList is stored.
		if (myCommonPiuTypeList == null) {
			myCommonPiuTypeList = new CommonPiuTypeList(aLocator,
					anAttributeList);
			return myCommonPiuTypeList;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createCommonPiuTypeList(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Create the NodeTypeSpecificPiuTypeList object
	 */
	private DocumentObjectInterface createNodeTypeSpecificPiuTypeList(final String aDocumentObjectName,
														   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createNodeTypeSpecificPiuTypeList(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the list just added.
		myNodeTypeSpecificPiuTypeList
				.addElement(new NodeTypeSpecificPiuTypeList(
						anAttributeList, aLocator));
		return (NodeTypeSpecificPiuTypeList) myNodeTypeSpecificPiuTypeList
				.lastElement();
	}

	/**
	 * Create UpgradeLogic object
	 */
	private DocumentObjectInterface createUpgradeLogic(final String aDocumentObjectName,
											final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUpgradeLogic(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Single-valued: the first UpgradeLogic is kept; a duplicate is reported with
		// MoreElementsThanExpected.
		if (myUpgradeLogic == null) {
			myUpgradeLogic = new UpgradeLogic(anAttributeList, aLocator);
			return myUpgradeLogic;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createUpgradeLogic(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}

	}

	/**
	 * Creates the ProductData object.
	 */
	private DocumentObjectInterface createProductData(final String aDocumentObjectName,
										   final AttributeList anAttributeListt, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeListt + "\n\taLocator: "
									+ aLocator);
		}

		// Single-valued: the first ProductData is kept and returned; a duplicate goes to the error
		// handler.
		if (myProductData == null) {
			myProductData = new ProductData(anAttributeListt, aLocator);
			return myProductData;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the Repertoire object.
	 */
	private DocumentObjectInterface createRepertoire(final String aDocumentObjectName,
										  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createRepertoire(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Clears the repertoire flag before appending, so optimize processes all repertoires again
		// on its next call.
		myRepertoiresIsOptimized = false;
		myRepertoires.addElement(new Repertoire(anAttributeList, aLocator));
		return (Repertoire) myRepertoires.lastElement();
	}

	/**
	 * Creates the UP_CompatibilityIndex object.
	 */
	private DocumentObjectInterface createUP_CompatibilityIndex(final String aDocumentObjectName,
													 final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUP_CompatibilityIndex(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Single-valued: the first UP_CompatibilityIndex is kept; a duplicate is reported with
		// MoreElementsThanExpected.
		if (myUP_CompatibilityIndex == null) {
			myUP_CompatibilityIndex = new UP_CompatibilityIndex(anAttributeList,
					aLocator);
			return myUP_CompatibilityIndex;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createUP_CompatibilityIndex(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Creates the InstallSequence object.
	 */
	private DocumentObjectInterface createInstallSequence(final String aDocumentObjectName,
										   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createInstallSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the InstallSequence just added.
		myInstallSequences.addElement(new InstallSequence(anAttributeList,
				aLocator));
		return (InstallSequence) myInstallSequences.lastElement();
	}

	/**
	 * Creates the VerifySequence object.
	 */
	private DocumentObjectInterface createVerifySequence(final String aDocumentObjectName,
										  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createVerifySequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the VerifySequence just added.
		myVerifySequences
				.addElement(new VerifySequence(anAttributeList, aLocator));
		return (VerifySequence) myVerifySequences.lastElement();
	}

	/**
	 * Creates the VerifyUpgradeSequence object.
	 */
	private DocumentObjectInterface createVerifyUpgradeSequence(final String aDocumentObjectName,
												     final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createVerifyUpgradeSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the VerifyUpgradeSequence just added.
		myVerifyUpgradeSequences.addElement(new VerifyUpgradeSequence(
				anAttributeList, aLocator));
		return (VerifyUpgradeSequence) myVerifyUpgradeSequences
				.lastElement();
	}

	/**
	 * Creates the VerifyUpdateSequence object.
	 */
	private DocumentObjectInterface createVerifyUpdateSequence(final String aDocumentObjectName,
												    final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createVerifyUpdateSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the VerifyUpdateSequence just added.
		myVerifyUpdateSequences.addElement(new VerifyUpdateSequence(
				anAttributeList, aLocator));
		return (VerifyUpdateSequence) myVerifyUpdateSequences
				.lastElement();
	}

	/**
	 * Creates the UpgradeSequence object.
	 */
	private DocumentObjectInterface createUpgradeSequence(final String aDocumentObjectName,
										   final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUpgradeSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}
		// Appends without a count limit; lastElement is the UpgradeSequence just added.
		myUpgradeSequences.addElement(new UpgradeSequence(anAttributeList,
				aLocator));
		return (UpgradeSequence) myUpgradeSequences.lastElement();
	}

	/**
	 * Creates the UpgradeWindow object.
	 */
	private DocumentObjectInterface createUpgradeWindow(final String aDocumentObjectName,
										 final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUpgradeWindow(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Single-valued: the first UpgradeWindow is kept; a duplicate is reported with
		// MoreElementsThanExpected.
		if (myUpgradeWindow == null) {
			myUpgradeWindow = new UpgradeWindow(anAttributeList, aLocator);
			return myUpgradeWindow;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createUpgradeWindow(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	private DocumentObjectInterface createTransform(final String aDocumentObjectName, final AttributeList anAttributeList,
									final Locator aLocator) throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createTransform(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName:" + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator:"
									+ aLocator);
		}
		// The first Transform is kept; a second one is reported with SubElementNotAllowed.
		if (myTransform == null) {
			myTransform = new Transform(anAttributeList, aLocator);
			return myTransform;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.SubElementNotAllowed,
							"createTransform(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}

	}

	/**
	 * Resets common information.
	 */
	private void resetCommonDocumentInformationIgnoredUnknownAttributes() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"resetCommonDocumentInformationIgnoredUnknownAttributes( )");
		}
		// Goes through CommonDocumentObjectInformation.getInstance(), the same object that the
		// ignore flags and the syntax version are written to.
		CommonDocumentObjectInformation.getInstance()
				.resetIgnoredUnknownAttributes();
	}

	/**
	 * Resets common information.
	 */
	private void resetCommonDocumentInformationIgnoredUnknownSubElements() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"resetCommonDocumentInformationIgnoredUnknownSubElements( )");
		}
		CommonDocumentObjectInformation.getInstance()
				.resetIgnoredUnknownSubElements();
	}

	/**
	 * Sets common information.
	 */
	private void setCommonDocumentInformationIgnoreUnknownAttributes(
			final String anIgnoreUnknownAttributes) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setCommonDocumentInformationIgnoreUnknownAttributes(String anIgnoreUnknownAttributes)",
							"anIgnoreUnknownAttributes: "
									+ anIgnoreUnknownAttributes);
		}
		// Only the exact lower-case yes turns the flag on; null, empty, no, Yes or any other text
		// turn it off, so every call overwrites the previous shared value.
		if (anIgnoreUnknownAttributes != null
				&& !anIgnoreUnknownAttributes.equals("")) {
			if (anIgnoreUnknownAttributes.equals("yes")) {
				CommonDocumentObjectInformation.getInstance()
						.setIgnoreUnknownAttributes(true);
			} else {
				CommonDocumentObjectInformation.getInstance()
						.setIgnoreUnknownAttributes(false);
			}
		} else {
			CommonDocumentObjectInformation.getInstance()
					.setIgnoreUnknownAttributes(false);
		}
	}

	/**
	 * Sets common information.
	 */
	private void setCommonDocumentInformationIgnoreUnknownElements(
			final String anIgnoreUnknownElements) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"setCommonDocumentInformationIgnoreUnknownElements(String anIgnoreUnknownElements)",
							"anIgnoreUnknownElements: "
									+ anIgnoreUnknownElements);
		}
		// Same rule as for attributes: exact yes gives true, every other value including null
		// gives false, and the previous shared value is always overwritten.
		if (anIgnoreUnknownElements != null
				&& !anIgnoreUnknownElements.equals("")) {
			if (anIgnoreUnknownElements.equals("yes")) {
				CommonDocumentObjectInformation.getInstance()
						.setIgnoreUnknownElements(true);
			} else {
				CommonDocumentObjectInformation.getInstance()
						.setIgnoreUnknownElements(false);
			}
		} else {
			CommonDocumentObjectInformation.getInstance()
					.setIgnoreUnknownElements(false);
		}
	}

	/**
	 * Sets common information; an empty syntax version defaults to "L".
	 */
	private void setCommonDocumentInformationSyntaxVersion(
			final String aSyntaxVersion) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setCommonDocumentInformationSyntaxVersion(String aSyntaxVersion)",
					"aSyntaxVersion: " + aSyntaxVersion);
		}

		// A given value is passed on unchanged; for example 3 is stored as 3, while null and the
		// empty string both become the fallback.
		if (aSyntaxVersion != null && !aSyntaxVersion.equals("")) {
			CommonDocumentObjectInformation.getInstance().setSyntaxVersion(
					aSyntaxVersion);
		} else {
			CommonDocumentObjectInformation.getInstance().setSyntaxVersion("L");
		}
	}

	/**
	 * Sets the general comments vector reference
	 */
	public void setGeneralComments(final Vector aGeneralComments) {
		// Stored as given; print casts each element to String, and null means no general comments
		// are written.
		myGeneralComments = aGeneralComments;
	}

	/**
	 * Creates the UpdateSequence object.
	 */
	private DocumentObjectInterface createUpdateSequence(final String aDocumentObjectName,
										  final AttributeList anAttributeList, final Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUpdateSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Single-valued: the first UpdateSequence is kept; a duplicate is reported with
		// MoreElementsThanExpected.
		if (myUpdateSequence == null) {
			myUpdateSequence = new UpdateSequence(anAttributeList, aLocator);
			return myUpdateSequence;
		} else {
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createUpdateSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Gets the UpdateSequence reference.
	 */
	public UpdateSequence getUpdateSequence() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getUpdateSequence( )");
		}
		return myUpdateSequence;

	}

	/**
	 * Sets the UpdateSequence reference.
	 */
	public void setUpdateSequence(final UpdateSequence anUpdateSequence) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setUpdateSequence(Vector anUpdateSequence)",
					"anUpdateSequence: " + anUpdateSequence);
		}
		// Replaces the single UpdateSequence; null makes print and validate skip it.
		myUpdateSequence = anUpdateSequence;
	}

	/**
	 * Gets the HW_Sensitive string reference
	 */
	public String getHW_Sensitive() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getHW_Sensitive( )");
		}
		return myHW_Sensitive;
	}

	/**
	 * Sets the HW_Sensitive string reference
	 */
	public void setHW_Sensitive(final String aString) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setHW_Sensitive( )", "aString: " + aString);
		}
		// Not checked here; the combination with Type is only checked by validate.
		myHW_Sensitive = aString;
	}

	public MandatoryPiuTypeList getMandatoryPiuTypeList() {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"getMandatoryPiuTypeList");
		}
		return myMandatoryPiuTypeList;
	}

	public CommonPiuTypeList getCommonPiuTypeList() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getCommonPiuTypeList");
		}
		return myCommonPiuTypeList;
	}

	public Vector getNodeTypeSpecificPiuTypeList() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getNodeTypeSpecificPiuTypeList()");
		}
		return myNodeTypeSpecificPiuTypeList;
	}

	/**
	 * True only when all three flags are set. A new object reports false even with empty vectors
	 * until optimize has run once, and any load module, PIU type or repertoire added through
	 * create makes it false again.
	 */
	public boolean isOptimized() {
		boolean isOptimized = false;

		if( isLoadModulesOptimized() &&
				isPiuTypesOptimized() &&
				isRepertoiresOptimized() ) {

			isOptimized = true;
		}

		return isOptimized;
	}

	public boolean isLoadModulesOptimized() {
		return myLoadModulesIsOptimized;
	}

	public boolean isPiuTypesOptimized() {
		return myPiuTypesIsOptimized;
	}

	public boolean isRepertoiresOptimized() {
		return myRepertoiresIsOptimized;
	}
}
