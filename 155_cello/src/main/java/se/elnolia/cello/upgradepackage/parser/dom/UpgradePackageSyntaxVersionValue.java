/*
 * Checks the SyntaxVersion attribute of the UpgradePackage root element and ranks syntax versions.
 * A version is an optional leading P, which marks it preliminary, then one or two ordinary
 * revision letters, then up to two digits; a preliminary value must end with one or two digits.
 * validate checks length, case, characters and positions, then rejects anything ranked below PM1.
 * isFirstValueHigher supplies that ranking, built on getOrdinaryRevisionLetters and
 * getRevisionDigits. isAllowed and isMandatory reuse it to test a version against a minimum or to
 * pick a flag from a MandatoryInformationHandler; all methods are static and keep no state.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradePackageSyntaxVersionValue extends AttributeValue {	
	
	public final static String Default = "L";
	/**
	 * The preliminary constants rise in order under isFirstValueHigher: single letters M to Z,
	 * skipping the excluded O, P, Q, R and W, then the two-letter AA and AB, which rank above
	 * every single letter because more letters always wins.
	 */
	public final static String PM1 = "PM1";
	public final static String PN1 = "PN1";
	public final static String PS1 = "PS1";
	public final static String PT1 = "PT1";
	public final static String PU1 = "PU1";
	public final static String PV1 = "PV1";
	public final static String PX1 = "PX1";
	public final static String PY1 = "PY1";
	public final static String PZ1 = "PZ1";
	public final static String PAA1 = "PAA1";
	public final static String PAB1 = "PAB1";	
	/**
	 * Equals PAB1, the highest of the listed constants; for example PAB1 beats PZ1 because its
	 * letters "AB" are longer than "Z".
	 */
	public final static String Supported = PAB1;
	
	public UpgradePackageSyntaxVersionValue() {
		super();
	}

	public static boolean isAllowed(
			String aSyntaxVersion,
			UpgradePackageSyntaxVersionConstraints anUpgradePackageSyntaxVersionConstraints) {
		
		// Starts true, so a null minimum, or a version equal to the minimum, is allowed; otherwise
		// the version must rank strictly above the minimum. With minimum PAA1, the version PAB1
		// gives true and PZ1 gives false.
		boolean theIsValid = true;
		final String theMinimumSyntaxVersion = anUpgradePackageSyntaxVersionConstraints.getMinimumSyntaxVersion();
		
		if (theMinimumSyntaxVersion != null) {
			if (!theMinimumSyntaxVersion.equals(aSyntaxVersion)) {
				theIsValid = isFirstValueHigher(aSyntaxVersion, theMinimumSyntaxVersion);
			}
		}

		return theIsValid;
	}
	
	public static boolean isMandatory(
			String aCurrentSyntaxVersion,
			MandatoryInformationHandler anUpgradePackageMandatoryInformation) {
		
		if (Trace.valid(
				UpgradePackageSyntaxVersionValue.class,
				20)) {
			
			Trace.debug(
					UpgradePackageSyntaxVersionValue.class, 
					20,
					"isMandatory(" +
					"String aCurrentSyntaxVersion, " +
					"MandatoryInformationHandler anUpgradePackageMandatoryInformation)",
					"aCurrentSyntaxVersion: " + aCurrentSyntaxVersion + 
					"\n\tanUpgradePackageMandatoryInformation: " + anUpgradePackageMandatoryInformation);
		}
		
		// Defaults to the last entry, which is used when no entry ranks above the current version.
		int theIndex = anUpgradePackageMandatoryInformation.getNumberOfIndex()-1;
		boolean theIndexObtained = false;
		
		// Reads the handler's entries as ascending versions and picks the last one not above the
		// current version: the loop stops at the first entry higher than it and steps back one.
		// With entries PM1, PX1, PAA1 and current PY1, neither PM1 nor PX1 is higher but PAA1 is,
		// so index 1 (PX1) is used.
		for (int theCounter=0; theCounter < anUpgradePackageMandatoryInformation.getNumberOfIndex() && !theIndexObtained; theCounter++) {
			if (isFirstValueHigher(
					anUpgradePackageMandatoryInformation.getSyntaxVersionAt(theCounter), 
					aCurrentSyntaxVersion)) {
				// If even the first entry is higher, index 0 is still used, so a version below the
				// whole table takes the first entry's flag.
				if (theCounter == 0) {
					theIndex = 0;
				} else {
					theIndex = theCounter-1; 
				}
				
				theIndexObtained = true;
			}
		} // for
		
		// With zero entries the loop never runs and getMandatoryAt receives -1.
		final boolean theMandatory = anUpgradePackageMandatoryInformation.getMandatoryAt(theIndex);
		
		if (Trace.valid(
				UpgradePackageSyntaxVersionValue.class,
				20)) {
			
			Trace.debug(
					UpgradePackageSyntaxVersionValue.class, 
					20,
					"isMandatory(" +
					"String aCurrentSyntaxVersion, " +
					"MandatoryInformationHandler anUpgradePackageMandatoryInformation)",
					"Returning - theMandatory: " + theMandatory);
		}
		
		return theMandatory;
	}

	/**
	 * Checks run in a fixed order: length, whitespace, upper case, each character by its position,
	 * then the PM1 floor. Each problem is reported through errorIllegalAttributeValue with the
	 * attribute name and the locator.
	 */
	public static void validate(String aValue,Locator aLocator) throws ValidateException {
		boolean thePreliminary = false;
		int theMinimumLength = 1;
		int theMaximumLength = 4;
		
		// A leading P widens the allowed length from 1–4 to 3–5, because P plus one letter and one
		// digit is the shortest preliminary form (PM1) and P plus two letters and two digits is
		// the longest.
		if (isPreliminary(aValue)) {
			theMinimumLength = 3;
			theMaximumLength = 5;
			thePreliminary = true;
		}
		
		AttributeValueValidator.validateLength(
				UpgradePackageSyntaxVersionValue.class, 
				"validate(String aValue, Locator aLocator)",
				RootElementName.UpgradePackage.getValue(),
				UpgradePackageAttributeName.SyntaxVersion.getValue(),
				aValue,
				aLocator,
				theMinimumLength, 
				theMaximumLength);
		
		AttributeValueValidator.validateNoWhiteSpaceCharacter(
				UpgradePackageSyntaxVersionValue.class, 
				"validate(String aValue, Locator aLocator)",
				RootElementName.UpgradePackage.getValue(),
				UpgradePackageAttributeName.SyntaxVersion.getValue(),
				aValue,
				aLocator);

		// Comparing with toUpperCase rejects any lower-case letter, e.g. "pm1"; digits are
		// unchanged by the conversion.
		if (!aValue.equals(aValue.toUpperCase())) {
			errorIllegalAttributeValue(
					UpgradePackageSyntaxVersionValue.class, 
					"validate(String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.SyntaxVersion.getValue(),
					aValue,
					"Only upper case characters are allowed.",
					aLocator);			
		}		
		
		char theCharacter;
		int theMinimumIndex = 0;
		
		/*
		 * 1 is used instead of 0 in order to exclude the preliminary revision letter P
		 */
		if (thePreliminary) {
			theMinimumIndex = 1;
		}

		/*
		 * Above minimum index we expect to find ordinary revision letters or digits. 
		 */
		for (int theCounter=theMinimumIndex; theCounter < aValue.length(); theCounter++) {
			// Letters and digits go to their own helpers for position checks; a P after the
			// optional leading one, and any other character, is reported here directly.
			theCharacter = aValue.charAt(theCounter);
			
			if (isOrdinaryRevisionLetter(theCharacter)) {
				validateOrdinaryRevisionLetterAtIndex(
						theCharacter, 
						theCounter, 
						thePreliminary,
						aValue,
						aLocator);				
			} else if (Character.isDigit(theCharacter)) {
				validateRevisionDigitAtIndex(
						theCharacter, 
						theCounter,
						thePreliminary,
						aValue,
						aLocator);
			} else if (isPrelimaryRevisionLetter(theCharacter)) {
				// Reached for a P at any position after the first, such as the second P in "PPA1".
				errorIllegalAttributeValue(
						UpgradePackageSyntaxVersionValue.class, 
						"validate(String aValue, Locator aLocator)",
						RootElementName.UpgradePackage.getValue(),
						UpgradePackageAttributeName.SyntaxVersion.getValue(),
						aValue,
						"Character: '" + theCharacter + "' is not allowed at this position (" + (theCounter+1) + ").",
						aLocator);
			} else {
				errorIllegalAttributeValue(
						UpgradePackageSyntaxVersionValue.class, 
						"validate(String aValue, Locator aLocator)",
						RootElementName.UpgradePackage.getValue(),
						UpgradePackageAttributeName.SyntaxVersion.getValue(),
						aValue,
						"Character: '" + theCharacter + "' is not allowed.",
						aLocator);
			}
		}
		
		if (!aValue.equals(PM1)) {
			// Rejects any value ranking below PM1, e.g. "PL5", whose letter L sorts before M. The
			// non-preliminary "M" passes, because a non-preliminary value ranks above a
			// preliminary one with the same letters.
			if (isFirstValueHigher(PM1, aValue)) {
				errorIllegalAttributeValue(
						UpgradePackageSyntaxVersionValue.class, 
						"validate(String aValue, Locator aLocator)",
						RootElementName.UpgradePackage.getValue(),
						UpgradePackageAttributeName.SyntaxVersion.getValue(),
						aValue,
						"Value must be higher than 'L'.",
						aLocator);
			}
		}
	}
	
	/**
	 * Returns the one or two ordinary letters after the optional P: "PAB1" gives "AB", "PM1" gives
	 * "M" and "L" gives "L". It expects a validated value, since only the character after the
	 * first letter is inspected.
	 */
	private static String getOrdinaryRevisionLetters(String aValue) {
		int theStartIndex = 0;
		int theEndIndex = 0;
		
		if (isPreliminary(aValue)) {
			theStartIndex = 1;
			theEndIndex = 1;
		}
		
		// The length guard keeps a single-letter value such as "L" from being read past its end; a
		// validated preliminary value has at least 3 characters.
		if (aValue.length() > 1) {
			if (isOrdinaryRevisionLetter(aValue.charAt(theStartIndex + 1))) {
				theEndIndex++;
			}
		}
		
		// The end of substring is exclusive, hence the +1: start 1 and end 2 yield the two letters
		// at positions 1 and 2.
		return aValue.substring(theStartIndex, theEndIndex + 1);
	}
	
	/**
	 * Returns the trailing one- or two-digit number, or -1 when the value ends in a letter, so
	 * "AB" ranks below "AB1".
	 */
	private static int getRevisionDigits(String aValue) {
		/*
		 * -1 means that no revision digit has been found.
		 */
		int theDigits = -1;
		int theIndex = aValue.length() - 1;
		
		/*
		 * The following logic assumes that aValue is a valid syntax version.
		 */
		if (Character.isDigit(aValue.charAt(theIndex))) {
			// Only one more position is examined, because validation allows at most two digits;
			// "PZ10" yields 10 and "PZ9" yields 9.
			if (Character.isDigit(aValue.charAt(theIndex - 1))) {
				theIndex--;
			}
			
			theDigits = Integer.parseInt(aValue.substring(theIndex));
		}
		
		return theDigits;
	}
	
	/**
	 * Revision letters are compared according to the following rules:
	 * <ul>
	 * <li>A preliminary value (starting with P) is lower than a value with the same ordinary
	 * revision letters (A-Z except I, O, P, Q, R and W) that is not preliminary.</li>
	 * <li>A is lower than B</li>
	 * <li>A is lower than AA</li>
	 * <li>PA1 is lower that PAA1</li>
	 * <li>PAA1 is lower than PAB1</li>
	 * <li>PZ9 is lower than PZ10</li>
	 * </ul>
	 * @param aFirstValue The first value to be compared.
	 * @param aSecondValue The second value to be compared.
	 * @return Returns true if aFirstValue is higher than aSecondValue, otherwise false.
	 */
	public static boolean isFirstValueHigher(
			String aFirstValue,
			String aSecondValue) {
		// The rules apply in order and the first difference decides: letter count, first letter,
		// second letter, preliminary state, then digits. Letters compare by character code, so B
		// beats A.
		boolean theIsHigher = false;
		String theFirstOrdinaryRevisionLetters = getOrdinaryRevisionLetters(aFirstValue);
		String theSecondOrdinaryRevisionLetters = getOrdinaryRevisionLetters(aSecondValue);
		
		// More ordinary letters always rank higher, whatever the letters are; e.g. "AA" from PAA1
		// beats "Z" from PZ1.
		if (theFirstOrdinaryRevisionLetters.length() > theSecondOrdinaryRevisionLetters.length()) {
			theIsHigher = true;
		} else	if (theFirstOrdinaryRevisionLetters.length() < theSecondOrdinaryRevisionLetters.length()){
			theIsHigher = false;
		} else {
			if (theFirstOrdinaryRevisionLetters.charAt(0) > theSecondOrdinaryRevisionLetters.charAt(0)) {
				theIsHigher = true;
			} else if (theFirstOrdinaryRevisionLetters.charAt(0) < theSecondOrdinaryRevisionLetters.charAt(0)) {
				theIsHigher = false;		 
			} else if (theFirstOrdinaryRevisionLetters.length() > 1
					&& theFirstOrdinaryRevisionLetters.charAt(1) > theSecondOrdinaryRevisionLetters.charAt(1)) {
				theIsHigher = true;
			} else if (theFirstOrdinaryRevisionLetters.length() > 1
					&& theFirstOrdinaryRevisionLetters.charAt(1) < theSecondOrdinaryRevisionLetters.charAt(1)){
				theIsHigher = false;
			} else if (!isPreliminary(aFirstValue) && isPreliminary(aSecondValue)) {
				// When the letters are equal, a value without the leading P ranks above one with
				// it, e.g. "AB1" is higher than "PAB1".
				theIsHigher = true;
			} else if (isPreliminary(aFirstValue) && !isPreliminary(aSecondValue)) {
				theIsHigher = false;
			} else {
				/*
				 * Same revision letters and same preliminary state: compare the revision digits.
				 */
				int theFirstDigit = getRevisionDigits(aFirstValue);
				// For PZ10 against PZ9 this compares 10 with 9, so PZ10 is higher.
				int theSecondDigit = getRevisionDigits(aSecondValue);
				
				if (theFirstDigit > theSecondDigit) {
					theIsHigher = true;
				} else if (theFirstDigit < theSecondDigit) {
					theIsHigher = false;						
				} else {
					// Equal values give false, so the comparison is strict; isAllowed accepts an
					// exact match with the minimum through its own equals check.
					theIsHigher = false;
				}
			}
		}
		
		return theIsHigher;
	}	
	
	/**
	 * Excludes I, W and the run O to R, so P never counts as an ordinary letter and a leading P is
	 * read only as the preliminary marker.
	 */
	private static boolean isOrdinaryRevisionLetter(char aCharacter) {
		boolean theValid = false;

		/*
		 * A-Z except I, O, P, Q, R and W.
		 */
		if (
				aCharacter >= 'A' &&
				aCharacter != 'I' && 
				(aCharacter < 'O' || aCharacter > 'R') &&
				aCharacter != 'W' &&
				aCharacter <= 'Z') {
			theValid = true;
		}
		
		return theValid;
	}
	
	private static boolean isPreliminary(String aValue) {
		boolean theIsPreliminary = false;
		
		// An empty string is not preliminary, so it gets the plain 1–4 length check.
		if (aValue.length() > 0) {
			theIsPreliminary = isPrelimaryRevisionLetter(aValue.charAt(0));
		}
		
		return theIsPreliminary;
	}

	private static boolean isPrelimaryRevisionLetter(char aCharacter) {
		boolean theValid = false;

		if (aCharacter == 'P') {
			theValid = true;
		}
		
		return theValid;
	}

	/**
	 * Validate an ordinary revision letter value.
	 * @param anOrdinaryRevisionLetter The value to be validated.
	 */
	private static void validateOrdinaryRevisionLetterAtIndex(
			char anOrdinaryRevisionLetter, 
			int anIndex, 
			boolean anIsPreliminary,
			String aValue,
			Locator aLocator) throws ValidateException {
		
		// Letters may sit only at positions 0–1, or 1–2 after a leading P, so at most two letters
		// appear and none follow a digit; e.g. "A1B" fails on B at index 2.
		int theMaxIndexWithoutPreliminaryRevisionLetter = 1; 
		int theMaxIndexWithPreliminaryRevisionLetter = 2;
		int theMaxIndex;
		
		if (anIsPreliminary) {
			theMaxIndex = theMaxIndexWithPreliminaryRevisionLetter;
		} else {
			theMaxIndex = theMaxIndexWithoutPreliminaryRevisionLetter;
		}
		
		if (anIndex > theMaxIndex) {
			errorIllegalAttributeValue(
					UpgradePackageSyntaxVersionValue.class, 
					"validateOrdinaryRevisionLetterAtIndex(char anOrdinaryRevisionLetter, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.SyntaxVersion.getValue(),
					aValue,
					"Character: '" + anOrdinaryRevisionLetter + "' is not allowed at this position (" + (anIndex + 1) + ").",
					aLocator);
		} else if (anIsPreliminary && anIndex == aValue.length() - 1) {
			// A preliminary value must end with digits, so "PAB" fails on its final B even though
			// that position is allowed.
			errorIllegalAttributeValue(
					UpgradePackageSyntaxVersionValue.class, 
					"validateOrdinaryRevisionLetterAtIndex(char anOrdinaryRevisionLetter, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.SyntaxVersion.getValue(),
					aValue,
					"A value starting with '" + aValue.charAt(0) + "' must end with one or two digits.",
					aLocator);			
		}
	}

	/**
	 * Validate a revision digit value.
	 * @param aRevisionDigit The value to be validated.
	 */
	private static void validateRevisionDigitAtIndex(
			char aRevisionDigit, 
			int anIndex, 
			boolean anIsPreliminary,
			String aValue,
			Locator aLocator) throws ValidateException {
		
		/*
		 * A value is not allowed to start with a digit.
		 */
		if (anIndex == 0) {
			// Reachable only for a non-preliminary value, such as "1A", because the loop over a
			// preliminary value starts at index 1.
			errorIllegalAttributeValue(
					UpgradePackageSyntaxVersionValue.class, 
					"validateRevisionDigitAtIndex(char aRevisionDigit, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.SyntaxVersion.getValue(),
					aValue,
					"A value is not allowed to start with a digit.",
					aLocator);			
		} else if (anIndex == 1 && anIsPreliminary) {
			/*
			 * A value is not allowed to start with a preliminary revision letter and a digit.
			 */
			errorIllegalAttributeValue(
					UpgradePackageSyntaxVersionValue.class, 
					"validateRevisionDigitAtIndex(char aRevisionDigit, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.SyntaxVersion.getValue(),
					aValue,
					"A value is not allowed to start with a preliminary revision letter and a digit.",
					aLocator);
		} else if (Character.isDigit(aValue.charAt(anIndex - 1))) {
			/*
			 * This is a second digit.
			 * A value is not allowed to contain more than two digits.
			 */
			if (anIndex < aValue.length() - 1) {
				// A digit after a second digit would be a third, so "A123" fails at the '2'.
				if (Character.isDigit(aValue.charAt(anIndex + 1))) {
					errorIllegalAttributeValue(
							UpgradePackageSyntaxVersionValue.class, 
							"validateRevisionDigitAtIndex(char aRevisionDigit, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
							RootElementName.UpgradePackage.getValue(),
							UpgradePackageAttributeName.SyntaxVersion.getValue(),
							aValue,
							"A value is not allowed to contain more than two digits.",
							aLocator);
				}
			}
		} else {
			/*
			 * This is the first digit.
			 */

			if (aRevisionDigit == '0') {
				// A zero as the first digit is rejected, so "A05" fails, while "A10" passes
				// because its 0 is a second digit.
				errorIllegalAttributeValue(
						UpgradePackageSyntaxVersionValue.class, 
						"validateRevisionDigitAtIndex(char aRevisionDigit, int anIndex, boolean anIsPreliminary, String aValue, Locator aLocator)",
						RootElementName.UpgradePackage.getValue(),
						UpgradePackageAttributeName.SyntaxVersion.getValue(),
						aValue,
						"Digit: '" + aRevisionDigit + "' is only allowed if it's preceded by another digit.",
						aLocator);				
			} 
		}
	}
	
}
