package se.elnolia.cello.upgradepackage.util.enumer;

import java.util.HashMap;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * States which type an Load Module is (each instance of this class represent
 * one attributeSyntaxRelatedValue of loader names)
 * 
 */
public class LoaderName extends Enumer {

	// Must be initialized before the constants that register constraints in it
	private static HashMap			myAttributeValueSyntaxVersionConstraints	= new HashMap();

	/**
	 * Loader names built here have no syntax-version constraint, so isAllowed returns true for
	 * them.
	 */
	private LoaderName(String aValue) {
		super(aValue);
	}

	/**
	 * Registers the constraint under the exact value string. A second registration of the same
	 * string would replace the first.
	 */
	private LoaderName(String aValue,
			UpgradePackageSyntaxVersionConstraints alimitRange) {
		super(aValue);

		myAttributeValueSyntaxVersionConstraints.put(aValue,
				alimitRange);
	}

	public final static LoaderName	OSE_Loader			= new LoaderName(
																"OSEloader");

	public final static LoaderName	SPM_Loader			= new LoaderName(
																"SPMloader");

	public final static LoaderName	SPM_FPGA_Loader		= new LoaderName(
																"SPMfpgaloader");

	public final static LoaderName	JVM					= new LoaderName(
																"JVM");

	public final static LoaderName	Webserver			= new LoaderName(
																"WebServer");

	public final static LoaderName	Other				= new LoaderName(
																"Other");

	public final static LoaderName	XP_Loader			= new LoaderName(
																"XPloader");

	/**
	 * DeviceLoader is the only name with a constraint, so it is the only name isAllowed can
	 * reject.
	 */
	public final static LoaderName	DeviceLoader		= new LoaderName(
																"DeviceLoader",
																new UpgradePackageSyntaxVersionConstraints(
																		"PU1")); // Behave
																					// like
																					// this
																					// from
																					// PU1

	/**
	 * Queries the syntax version limitation registered for the given attribute
	 * value. Returns true if there is none; otherwise whether the current
	 * syntax version is allowed by it.
	 * 
	 * @return boolean
	 * @exception ValidateException
	 *                The preconditions for this method is not fulfilled.
	 */
	public static boolean isAllowed(String aAttributeValue)
			throws ValidateException {
		// The key is matched case-sensitively, whereas getInstance ignores case, so only the exact
		// string "DeviceLoader" finds the constraint.
		UpgradePackageSyntaxVersionConstraints libSyntax = (UpgradePackageSyntaxVersionConstraints) myAttributeValueSyntaxVersionConstraints
				.get(aAttributeValue);

		if (libSyntax == null) {
			return true;
		}

		// The syntax version is read from the shared CommonDocumentObjectInformation instance at
		// call time.
		boolean isAllowed = UpgradePackageSyntaxVersionValue.isAllowed(
				CommonDocumentObjectInformation.getInstance().getSyntaxVersion(), libSyntax);
		return isAllowed;
	}

	/**
	 * Method to query for a loader name
	 * 
	 * <pre>
	 * Pre:  aValue isn't null.
	 * Post: deterministic (no side-effects) 
	 *       - returns a loader name or null (if given value doesn't map any existing loader name)
	 * </pre>
	 * 
	 * @param aValue
	 * @return LoaderName one of the enumers in the class LoaderName or null (if
	 *         given value doesn't map any existing loader name)
	 */
	public static LoaderName getInstance(String aValue) {
		// Matching ignores case, so "jvm" and "JVM" both give JVM. A null aValue throws
		// NullPointerException.
		if (aValue.equalsIgnoreCase(OSE_Loader.getValue()))
			return OSE_Loader;
		else if (aValue.equalsIgnoreCase(SPM_Loader.getValue()))
			return SPM_Loader;
		else if (aValue.equalsIgnoreCase(SPM_FPGA_Loader.getValue()))
			return SPM_FPGA_Loader;
		else if (aValue.equalsIgnoreCase(JVM.getValue()))
			return JVM;
		else if (aValue.equalsIgnoreCase(Webserver.getValue()))
			return Webserver;
		else if (aValue.equalsIgnoreCase(Other.getValue()))
			return Other;
		else if (aValue.equalsIgnoreCase(XP_Loader.getValue()))
			return XP_Loader;
		else if (aValue.equalsIgnoreCase(DeviceLoader.getValue()))
			return DeviceLoader;
		else {
			// Unlike the integer enumerations there is no default here, so the caller gets null
			// and must handle it.
			Trace
					.error(
							LoaderName.class,
							"getInstance(String aValue)",
							"The received value is not matching any allowed LoaderName value,\n"
									+ "\treceived value: " + aValue
									+ "\n\tReturning null");
			return null;
		}
	}

}
