/*
 * Defines the fixed set of main element names under the UpgradePackage root as shared constants.
 * Each is an ElementProperty carrying its XML name, an optional
 * UpgradePackageSyntaxVersionConstraints object and an optional isElementOfInterest flag. The
 * constructors are private, so these constants are the only instances, and callers compare against
 * them by name value. The interest flag can be changed through setIsElementOfInterest, and because
 * each constant is one static object, a change made by one caller is seen by every other user of
 * that constant. verifyName checks a raw element name against the list, and both validate methods
 * delegate to ElementProperty with the root name.
 */
package se.elnolia.cello.upgradepackage.parser;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class avoid us to use hard coded XML element names and it also enables
 * other classes and processes to "activate" the parsing of a specific element
 * by setting "isElementOfInterest" in the Element to true.
 *
 *
 */

public class MainElementName extends ElementProperty {

	/**
	 * Constants built with a constraints object hand a syntax version string to
	 * UpgradePackageSyntaxVersionConstraints, and the superclass constructor receives that object
	 * together with the name.
	 */
	public static final MainElementName MandatoryPiuTypeList = new MainElementName("MandatoryPiuTypeList",
																					new UpgradePackageSyntaxVersionConstraints("PS1"));
	public static final MainElementName CommonPiuTypeList = new MainElementName("CommonPiuTypeList",
																				new UpgradePackageSyntaxVersionConstraints("PAB1"));
	public static final MainElementName NodeTypeSpecificPiuTypeList = new MainElementName("NodeTypeSpecificPiuTypeList",
																							new UpgradePackageSyntaxVersionConstraints(
																									"PAB1"));
	public static final MainElementName DeltaAddition = new MainElementName(	"DeltaAddition",
																			new UpgradePackageSyntaxVersionConstraints("PAB1"));
	/**
	 * An explicit boolean sets the starting isElementOfInterest value for that constant; constants
	 * built without one get whatever the superclass constructor assigns.
	 */
	public static final MainElementName UpdateSequence = new MainElementName("UpdateSequence", false);
	public static final MainElementName BasedOn = new MainElementName("BasedOn");
	/**
	 * The Java field name differs from the XML value: the element is matched as "CppUpVersion", so
	 * a lookup by the text "CPP_UP_Version" will not find it.
	 */
	public static final MainElementName CPP_UP_Version = new MainElementName("CppUpVersion");
	public static final MainElementName ExplicitAddition = new MainElementName("ExplicitAddition");
	public static final MainElementName ExplicitReplacement = new MainElementName("ExplicitReplacement");
	public static final MainElementName InstallSequence = new MainElementName(	"InstallSequence",
																				new UpgradePackageSyntaxVersionConstraints(
																				"PAA1"), false);
	public static final MainElementName Transform = new MainElementName("Transform",
																		new UpgradePackageSyntaxVersionConstraints("PAA1"),
																		false);
	public static final MainElementName VerifySequence = new MainElementName(	"VerifySequence",
																				new UpgradePackageSyntaxVersionConstraints(
																				"PAA1"), false);

	public static final MainElementName VerifyUpgradeSequence = new MainElementName("VerifyUpgradeSequence",
																					new UpgradePackageSyntaxVersionConstraints(
																					"PAA1"), false);

	public static final MainElementName VerifyUpdateSequence = new MainElementName(	"VerifyUpdateSequence",
																					new UpgradePackageSyntaxVersionConstraints(
																					"PAA1"), false);

	public static final MainElementName UpgradeLogic = new MainElementName(	"UpgradeLogic",
																			new UpgradePackageSyntaxVersionConstraints("PAA1"),
																			false);
	public static final MainElementName InstallUp = new MainElementName("InstallUp", true);
	public static final MainElementName LoadModule = new MainElementName("LoadModule");
	public static final MainElementName ManagedElement = new MainElementName("ManagedElement");
	public static final MainElementName PiuType = new MainElementName("PiuType");
	public static final MainElementName SubrackProdType = new MainElementName(	"SubrackProdType",
																				new UpgradePackageSyntaxVersionConstraints("PT1"),
																				false);
	public static final MainElementName ProductData = new MainElementName("ProductData", true);
	public static final MainElementName Repertoire = new MainElementName("Repertoire");
	public static final MainElementName UpgradeSequence = new MainElementName("UpgradeSequence", false);
	public static final MainElementName UpgradeWindow = new MainElementName("UpgradeWindow", true);
	public static final MainElementName UP_CompatibilityIndex = new MainElementName("UpCompatibilityIndex");

	/**
	 *
	 * @param aValue
	 * @param anIsElementOfInterest
	 */
	private MainElementName(String aValue, boolean anIsElementOfInterest) {
		super(aValue, anIsElementOfInterest);
	}

	private MainElementName(String aValue, UpgradePackageSyntaxVersionConstraints aConstraintsObj, boolean anIsElementOfInterest) {
		super(aValue, aConstraintsObj, anIsElementOfInterest);
	}

	/**
	 *
	 * @param aValue
	 */
	private MainElementName(String aValue) {

		super(aValue);
	}

	private MainElementName(String aValue, UpgradePackageSyntaxVersionConstraints aConstraintsObj) {

		super(aValue, aConstraintsObj);
	}

	/**
	 * Compares by name text only; this overloads rather than overrides Object.equals, so a call
	 * through an Object-typed reference will not reach it.
	 */
	public boolean equals(String aText) {
		return super.equals(aText);
	}

	/**
	 * Two instances count as equal here when their name values match; ame must not be null,
	 * because its getValue is called directly.
	 */
	public boolean equals(MainElementName ame) {
		return super.equals(ame.getValue());
	}

	/**
	 * @return the isElementOfInterest
	 */
	public boolean getIsElementOfInterest() {
		// Returns the same inherited field as isElementOfInterest below, so the two getters are
		// interchangeable.
		return isElementOfInterest;
	}

	/**
	 * @return the isElementOfInterest
	 */
	public boolean isElementOfInterest() {
		return isElementOfInterest;
	}

	/**
	 * @param anIsToBeParsed the isElementOfInterest to set
	 */
	public void setIsElementOfInterest(boolean anIsToBeParsed) {
		// Mutates the shared static constant, so switching interest in an element on or off here
		// affects every piece of code that refers to this constant until it is set again.
		isElementOfInterest = anIsToBeParsed;
	}

	/**
	 *
	 * @param anElementName the main element to be checked
	 * @return <br>
	 *         true: the anElementName matches one of the main element names <br>
	 *         false: the anElementName does not match an enumerator value
	 */

	public static boolean verifyName(String anElementName) {

		// A null name is logged as an error and rejected with false instead of throwing.
		if (anElementName == null) {
			Trace
				.error(
						MainElementName.class,
						"verifyName(String anElementName)",
						"Invalid input data, anElementName is set to null\n\tanElementName: " + anElementName);
			return false;
		}

		// The array lists all 25 constants by their XML values and is rebuilt on each call; a new
		// constant must also be added here, or verifyName will reject its name.
		String tempName[] = { MainElementName.BasedOn.getValue().toString(),
								MainElementName.ManagedElement.getValue().toString(),
								MainElementName.CPP_UP_Version.getValue().toString(),
								MainElementName.ExplicitAddition.getValue().toString(),
								MainElementName.DeltaAddition.getValue().toString(),
								MainElementName.ExplicitReplacement.getValue().toString(),
								MainElementName.InstallUp.getValue().toString(), MainElementName.LoadModule.getValue().toString(),
								MainElementName.PiuType.getValue().toString(), MainElementName.SubrackProdType.getValue().toString(),
								MainElementName.ProductData.getValue().toString(), MainElementName.Repertoire.getValue().toString(),
								MainElementName.UpgradeSequence.getValue().toString(),
								MainElementName.UpgradeWindow.getValue().toString(),
								MainElementName.UP_CompatibilityIndex.getValue().toString(),
								MainElementName.UpdateSequence.getValue().toString(),
								MainElementName.MandatoryPiuTypeList.getValue().toString(),
								MainElementName.CommonPiuTypeList.getValue().toString(),
								MainElementName.NodeTypeSpecificPiuTypeList.getValue().toString(),
								MainElementName.UpgradeLogic.getValue().toString(),
								MainElementName.InstallSequence.getValue().toString(), MainElementName.Transform.getValue().toString(),
								MainElementName.VerifySequence.getValue().toString(),
								MainElementName.VerifyUpgradeSequence.getValue().toString(),
								MainElementName.VerifyUpdateSequence.getValue().toString() };
		for (int i = 0; i < tempName.length; i++) {
			// Matching is exact and case-sensitive: verifyName("ProductData") returns true, while
			// "productdata" or "CPP_UP_Version" returns false.
			if (anElementName.equals(tempName[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passes the root element's name, "UpgradePackage", together with the already parsed main
	 * elements to ElementProperty's validate; any ValidateException propagates from there
	 * unchanged.
	 */
	public void validate(Collection aParsedMainElements, Locator aLocator) throws ValidateException {
		super.validate(RootElementName.UpgradePackage.getValue(), aParsedMainElements, aLocator);
	}

	/**
	 * Same delegation as the overload above, but it takes ParsedData in place of the collection of
	 * parsed names.
	 */
	public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException {
		super.validate(RootElementName.UpgradePackage.getValue(), aParsedData, aLocator);
	}
}
