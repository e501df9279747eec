package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.io.PrintStream;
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
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleInfo;

/**
 * This is the class that implements the element "LoadModule". This class contain
 * sub element data class for each sub elements of LoadModule.
 */

public class LoadModule extends ParsedData implements DocumentObjectInterface,
		OptimizeInterface
{
	/** All sub elements "Mopplet" belonging to "LoadModule" */
	private Vector myMopplet = new Vector(1);

	/** The sub element "MoDataLM" belonging to "LoadModule" */
	private MoDataLM myMoDataLM = null; // kardinality 1

	/** The sub element "DynamicClass" belonging to "LoadModule" */
	private DynamicClass myDynamicClass = null; // kardinality 0..1

	/** All sub elements "InstallLM" belonging to "LoadModule" */
	private Vector myInstallLM = new Vector(1); // kardinality 1..*

	/** The sub element "ProductData" belonging to "LoadModule" */
	private ProductData myProductData = null;

	/**
	 * Constuctor that create a LoadModule from a load module info object.
	 */
	public LoadModule(LoadModuleInfo loadModuleInfo)
	{
		// Product data is built only when the info carries a product number; without one,
		// myProductData stays null and every getProduct... method returns null.
		if (loadModuleInfo.getProductNumber() != null)
		{
			myProductData = new ProductData(loadModuleInfo.getProductNumber(),
					loadModuleInfo.getRevision(), loadModuleInfo.getName(), null,
					null, null);
		}

		// Exactly one InstallLM is added, with no attribute list and only the path. MoDataLM,
		// Mopplet and DynamicClass stay empty on this path.
		InstallLM aInstallLM = new InstallLM(null, loadModuleInfo.getPath());
		myInstallLM.addElement(aInstallLM);
	}

	/**
	 * Constuctor that verify the sub element's attributes. Called from method
	 * <code>create</code>
	 *
	 * @throws UnexpectedAttributeException
	 *             for unexpected attributes
	 */
	public LoadModule(AttributeList anAttributeList, Locator aLocator)
		throws UnexpectedAttributeException
	{
		super(aLocator);
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
					"LoadModule(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: "
							+ aLocator);
		}

		// LoadModule takes no attributes. Any name returned here is reported, and a null result is
		// handled as unexpected too.
		String[] unexpectedAttribute = AttributeProperty
				.verifyNoNames(anAttributeList);
		if ((unexpectedAttribute == null) || (unexpectedAttribute.length > 0))
		{
			super
					.handleUnexpectedAttribute(
							"LoadModule(AttributeList anAttributeList, Locator aLocator)",
							MainElementName.LoadModule.getValue(),
							unexpectedAttribute, aLocator);
		}
	}

	/**
	 * Create a data object for a sub element of LoadModule.
	 *
	 * @throws ParseException
	 */
	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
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

		// Names are compared case-sensitively against the strings declared in
		// LoadModuleSubElementName. The MoDataLM entry is declared as "ModataLM", so that is the
		// spelling this branch matches.
		if ((aDocumentObjectName
				.equals(LoadModuleSubElementName.MoDataLM.getValue())))
		{
			return (createMoDataLM(aDocumentObjectName, anAttributeList,
					aLocator));
		}
		else if ((aDocumentObjectName.equals(
				LoadModuleSubElementName.Mopplet.getValue())))
		{
			return (createMopplet(aDocumentObjectName, anAttributeList, aLocator));
		}
		else if ((aDocumentObjectName.equals(
				LoadModuleSubElementName.ProductData.getValue())))
		{
			return (createProductData(aDocumentObjectName, anAttributeList,
					aLocator));
		}
		else if ((aDocumentObjectName.equals(
				LoadModuleSubElementName.InstallLM.getValue())))
		{
			return (createInstallLM(aDocumentObjectName, anAttributeList,
					aLocator));
		}
		else if ((aDocumentObjectName.equals(
				LoadModuleSubElementName.DynamicClass.getValue())))
		{
			return (createDynamicClass(aDocumentObjectName, anAttributeList,
					aLocator));
		}
		else
		{
			// Any other child name goes to the parent's unexpected-element handling; nothing is
			// stored.
			return (super.handleUnexpectedElement(
					"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					MainElementName.LoadModule.getValue(), aDocumentObjectName,
					aLocator));
		}
	}

	/**
	 * Optimize data. Only the product data is optimized.
	 */

	public void optimize()
	{
		// The sub element lists and MoDataLM are left as they are.
		if (myProductData != null)
		{
			myProductData.optimize();
		}
	}

	/**
	 * Print data information for all fields.
	 */
	public void print(PrintStream aPrintStream, String anIndentation)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: "
							+ anIndentation);
		}

		// Children are printed in a fixed order, whatever order they were parsed in: ProductData,
		// InstallLM, MoDataLM, Mopplet, DynamicClass. Each child gets two more spaces of
		// indentation than this element.
		aPrintStream.println(anIndentation + "<"
				+ MainElementName.LoadModule.getValue() + ">");
		if (myProductData != null)
		{
			myProductData.print(aPrintStream, ("  " + anIndentation));
		}

		if (myInstallLM != null)
		{
			Enumeration e = myInstallLM.elements();
			while (e.hasMoreElements())
			{
				((InstallLM) e.nextElement()).print(aPrintStream, ("  " + anIndentation));
			}
		}

		if (myMoDataLM != null)
		{
			myMoDataLM.print(aPrintStream, ("  " + anIndentation));
		}

		Enumeration e = myMopplet.elements();
		while (e.hasMoreElements())
		{
			((Mopplet) e.nextElement()).print(aPrintStream, ("  " + anIndentation));
		}

		if (myDynamicClass != null)
		{
			myDynamicClass.print(aPrintStream, ("  " + anIndentation));
		}

		aPrintStream.println(anIndentation + "</"
				+ MainElementName.LoadModule.getValue() + ">");
	}

	/**
	 * Validate data from all sub element data classses. First the cardinality
	 * of the sub elements is checked, then each sub element is validated and
	 * finally this element.
	 *
	 * @throws ValidateException
	 */
	public void validate() throws ValidateException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "validate( )");
		}

		// The cardinality checks come first, and MoDataLM and ProductData are declared mandatory
		// there. The calls below use myMoDataLM and myProductData without a null check, so they
		// rely on these checks to reject a missing element. Keep this order.
		LoadModuleSubElementName.ProductData.validate(myProductData,
				super.getLocatorData());
		LoadModuleSubElementName.InstallLM.validate(myInstallLM,
				super.getLocatorData());
		LoadModuleSubElementName.MoDataLM.validate(myMoDataLM,
				super.getLocatorData());
		LoadModuleSubElementName.Mopplet.validate(myMopplet,
				super.getLocatorData());
		LoadModuleSubElementName.DynamicClass.validate(myDynamicClass,
				super.getLocatorData());

		// Each child validates itself before LoadModuleValidator checks the element as a whole.
		Enumeration e = myMopplet.elements();
		while (e.hasMoreElements())
		{
			((Mopplet) e.nextElement()).validate();
		}
		myMoDataLM.validate();
		e = myInstallLM.elements();
		while (e.hasMoreElements())
		{
			((InstallLM) e.nextElement()).validate();
		}

		if (myDynamicClass != null)
		{
			myDynamicClass.validate();
		}

		myProductData.validate();

		// This runs last, so it sees children that have each passed their own validation.
		LoadModuleValidator.validate(this, getLocatorData());
	}

	// Data getter methods

	/**
	 * This method retrieves the product data of this load module.
	 *
	 * @return A product data. Returns null if not found.
	 */
	public ProductData getProductData()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductData( )");
		}

		return (myProductData);
	}

	/**
	 * This method retrieves all installable load module data of this load module.
	 *
	 * @return All installable load module data objects.
	 */
	public Vector getInstallLM()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getInstallLM( )");
		}

		// This returns the live Vector, not a copy, so changes made by the caller change this load
		// module.
		return (myInstallLM);
	}

	/**
	 * This method retrieves MoDataLM of this load module.
	 *
	 * @return MoDataLM
	 */
	public MoDataLM getMoDataLM()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getMoDataLM( )");
		}

		return (myMoDataLM);
	}

	/**
	 * This method retrieves all Mopplet data objects.
	 *
	 * @return All Mopplet data objects.
	 */
	public Vector getMopplet()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getMopplet( )");
		}

		// This returns the live Vector, not a copy, as getInstallLM does.
		return (myMopplet);
	}

	/**
	 * This method retrieves the DynamicClass data object.
	 *
	 * @return The DynamicClass, or null if not present.
	 */
	public DynamicClass getDynamicClass()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getDynamicClass( )");
		}

		return (myDynamicClass);
	}

	/**
	 * This method retrieves the product number of the product in this load
	 * module file.
	 *
	 * @return The product number.
	 */
	public String getProductNumber()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductNumber( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getNumber());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * This method retrieves the product revision of the product in this load
	 * module file.
	 *
	 * @return The product revision.
	 */
	public String getProductRevision()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductRevision( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getRevision());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * This method retrieves the product name of the product in this load module
	 * file.
	 *
	 * @return The product name.
	 */
	public String getProductName()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductName( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getName());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * This method retrieves the product date of the product in this load module
	 * file.
	 *
	 * @return The product date.
	 */
	public String getProductDate()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductDate( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getDate());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * This method retrieves the product type of the product in this load module
	 * file.
	 *
	 * @return The product type.
	 */
	public String getProductType()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductType( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getType());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * This method retrieves the product information of the product in this load
	 * module file.
	 *
	 * @return The product information.
	 */
	public String getProductInformation()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductInformation( )");
		}

		if (myProductData != null)
		{
			return (myProductData.getInformation());
		}
		else
		{
			return (null);
		}
	}

	/**
	 * Retrieves the names of all Mopplets.
	 *
	 * @return A Vector with String objects.
	 */
	public Vector getMoppletNames()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getMoppletNames( )");
		}

		// Names are listed in the order the Mopplets were parsed, one entry per Mopplet,
		// duplicates included.
		Vector moNames = new Vector(1);
		Enumeration e = myMopplet.elements();
		while (e.hasMoreElements())
		{
			moNames.addElement(((Mopplet) e.nextElement()).getName());
		}

		return (moNames);
	}

	public String toString()
	{
		Object nameElement = null;
		Object revisionElement = null;
		String productNumber;
		String productRevision;

		// With product number "N" and revision "R" the result is "\n\tclass LoadModule: N_R ...".
		// Without product data, only the separator is left between the label and the dots.
		if (myProductData != null)
		{
			productNumber = myProductData.getNumber();
			productRevision = myProductData.getRevision();
		}
		else
		{
			productNumber = "";
			productRevision = "";
		}

		return ("\n\tclass LoadModule: " + productNumber + "_"
				+ productRevision + " ...");
	}

	/**
	 * Create a "ProductData" data object.
	 *
	 * @throws ParseException
	 */
	private DocumentObjectInterface createProductData(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace
					.debug(
							getClass(),
							20,
							"createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// At most one ProductData is allowed. A second one is reported as MoreElementsThanExpected
		// and does not replace the first.
		if (myProductData == null)
		{
			myProductData = new ProductData(anAttributeList, aLocator);
			return (myProductData);
		}
		else
		// Only one sub element is expected.
		{
			return (super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							MainElementName.LoadModule.getValue(),
							aDocumentObjectName, aLocator));
		}
	}

	/**
	 * Create an "InstallLM" data object.
	 *
	 * @throws ParseException
	 */
	private DocumentObjectInterface createInstallLM(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace
					.debug(
							getClass(),
							20,
							"createInstallLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// There is no upper bound on InstallLM here; cardinality is checked only in validate. The
		// element just appended is returned so that its own children can be parsed into it.
		myInstallLM.addElement(new InstallLM(anAttributeList, aLocator));
		return ((InstallLM) (myInstallLM.lastElement()));
	}

	/**
	 * Create a "MoDataLM" data object.
	 *
	 * @throws ParseException
	 */
	private DocumentObjectInterface createMoDataLM(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace
					.debug(
							getClass(),
							20,
							"createMoDataLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// At most one MoDataLM is allowed. A repeat is reported and the first one is kept.
		if (myMoDataLM == null)
		{
			myMoDataLM = new MoDataLM(anAttributeList, aLocator);
			return (myMoDataLM);
		}
		else
		{
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createMoDataLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							MainElementName.LoadModule.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Create a "DynamicClass" data object.
	 *
	 * @throws ParseException
	 */
	private DocumentObjectInterface createDynamicClass(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace
					.debug(
							getClass(),
							20,
							"createDynamicClass(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		if (myDynamicClass == null) // kardinality = 0..1
		{
			myDynamicClass = new DynamicClass(anAttributeList, aLocator);
			return (myDynamicClass);
		}
		else
		// Only one sub element is expected.
		{
			return (super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createDynamicClass(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							MainElementName.LoadModule.getValue(),
							aDocumentObjectName, aLocator));
		}
	}

	/**
	 * Create "Mopplet" data objecs.
	 *
	 * @throws ParseException
	 */
	private DocumentObjectInterface createMopplet(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace
					.debug(
							getClass(),
							20,
							"createMopplet(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + "\n\taLocator: "
									+ aLocator);
		}

		// Any number of Mopplets is accepted, and each new one is returned so that the parser
		// fills it.
		myMopplet.addElement(new Mopplet(anAttributeList, aLocator));
		return ((Mopplet) (myMopplet.lastElement()));
	}
}
