package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Provides functionality for program instances attribute values: validation, conversion and expansion. A value is a comma separated list of
 * records of the form <instance ID>:<distribution>:<restart group>, where missing parts are filled in with zero. A record may also specify an
 * interval using two dots between digits.
 */
public class ProgramInstancesValue extends AttributeValue {

    /** The Constant DEFAULT_RECORD. */
    static final public String DEFAULT_RECORD = "0:0:0";

    /** The Constant ZERO. */
    public final static String ZERO = "0";

    /** The Constant COLON. */
    public final static String COLON = ":";

    /** The Constant COMMA. */
    public final static String COMMA = ",";

    /** The Constant DOTS. */
    public final static String DOTS = "..";

    /**
     * Convert to list of sub strings.
     * 
     * @param aProgramInstancesValueString
     *            the a program instances value string
     * 
     * @return the collection
     */
    public static Collection convertToListOfSubStrings(final String aProgramInstancesValueString) {
        // Level 20 traces the arguments on entry and level 21 traces the result on return; the
        // other methods here follow the same pattern.
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "convertToListOfSubStrings(String aProgramInstancesValueString)",
                    "aProgramInstancesValueString: " + aProgramInstancesValueString);
        }
        Collection theSubStrings = new LinkedList();
        // A null value gives an empty list, whereas a blank value gives one default record, so
        // callers can tell an absent attribute from an empty one.
        if (aProgramInstancesValueString == null) {
            return theSubStrings;
        }
        // Whitespace is dropped before splitting, so "1, 2" and "1,2" give the same records.
        String theProgramInstanceValue = StringHandler.removeWhiteSpaces(aProgramInstancesValueString);
        // The value is empty!
        if (theProgramInstanceValue.length() == 0) {
            // A blank value stands for a single record of all zeros.
            theSubStrings.add(expandBasicFormatSubString(""));
            return theSubStrings;
        }

        // The value is not empty, continue
        String theSubString = null;
        int theCommaIndex = theProgramInstanceValue.indexOf(COMMA);
        int theFromIndex = 0;
        while (theCommaIndex != -1) {
            // Current object is empty!
            if (theCommaIndex == theFromIndex) { // example: ",#"
                theSubStrings.add(expandBasicFormatSubString(""));
            } else {
                theSubString = theProgramInstanceValue.substring(theFromIndex, theCommaIndex);
                theSubStrings.add(expandBasicFormatSubString(theSubString));
            }

            theFromIndex = theCommaIndex + 1;
            // A trailing comma counts as one more empty record, e.g. "5," gives "5:0:0" and
            // "0:0:0".
            if (theFromIndex == theProgramInstanceValue.length()) {
                // Add last object which is empty!
                theSubStrings.add(expandBasicFormatSubString(""));
                theCommaIndex = -1;
            } else {
                // When no comma follows, the text after the last comma is added here, so the loop
                // never leaves the final record out.
                theCommaIndex = theProgramInstanceValue.indexOf(COMMA, theFromIndex);
                if (theCommaIndex == -1) {
                    // Add last object which is not empty!
                    theSubString = theProgramInstanceValue.substring(theFromIndex);
                    theSubStrings.add(expandBasicFormatSubString(theSubString));
                }
            }
        }// while

        // The list is still empty only when the value contained no comma at all; any comma adds at
        // least one element in the loop.
        if (theSubStrings.isEmpty()) {
            // A single element
            theSubStrings.add(expandBasicFormatSubString(theProgramInstanceValue));
        }

        if (Trace.valid(ProgramInstancesValue.class, 21)) {
            Trace.debug(ProgramInstancesValue.class, 21, "convertToListOfSubStrings(String aProgramInstancesValueString)", "RETURNS - "
                    + theSubStrings);
        }
        return theSubStrings;

    }

    /**
     * Gets the distribution.
     * 
     * @param aProgramInstanceRecord
     *            the a program instance record
     * 
     * @return the distribution
     */
    public static int getDistribution(final String aProgramInstanceRecord) {
        // Expects the full three-part form with two colons, e.g. "4:2:4" gives 2. With only one
        // colon the start index passes the end index and substring throws; non-digit text, such as
        // an unexpanded interval, makes parseInt throw NumberFormatException.
        String theDistribution = aProgramInstanceRecord.substring(aProgramInstanceRecord.indexOf(COLON) + 1, aProgramInstanceRecord.lastIndexOf(COLON));
        return Integer.parseInt(theDistribution);
    }

    /**
     * Gets the instance id.
     * 
     * @param aProgramInstanceRecord
     *            the program instance record
     * 
     * @return the instance id
     */
    public static int getInstanceId(final String aProgramInstanceRecord) {
        // Without a colon indexOf returns -1 and substring throws, so only full-form records may
        // be passed.
        String theInstanceId = aProgramInstanceRecord.substring(0, aProgramInstanceRecord.indexOf(COLON));
        return Integer.parseInt(theInstanceId);
    }

    /**
     * Gets the restart group.
     * 
     * @param aProgramInstanceRecord
     *            the program instance record
     * 
     * @return the restart group
     */
    public static int getRestartGroup(final String aProgramInstanceRecord) {
        // Without a colon lastIndexOf returns -1 and the whole string is parsed as the restart
        // group.
        String theRestartGroup = aProgramInstanceRecord.substring(aProgramInstanceRecord.lastIndexOf(COLON) + 1, aProgramInstanceRecord.length());
        return Integer.parseInt(theRestartGroup);
    }

    /**
     * Validate. The ProgramInstance value (aValue) will be converted to a known format and validated.
     * 
     * @param aValue
     *            the a value
     * @param aLocator
     *            the a locator
     * 
     * @throws ValidateException
     *             the validate exception
     */
    public static void validate(final String aValue, final Locator aLocator) throws ValidateException {

        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "validate(String aValue, Locator aLocator)", "aValue: " + aValue + "\n\taLocator: "
                    + aLocator);
        }

        // A null value is accepted without any check.
        if (aValue == null || aValue.length() < 0) {

            return;
        }

        /*
         * Initialize variables used in the loop below.
         */
        char[] theChars = aValue.toCharArray();
        int theCharsLength = aValue.length();
        int theColonTokenCounter = 0;
        int theFirstDotTokenCounter = 0;
        // Starts as a blank so that a leading dot fails the digit-before-dot rule and leading
        // whitespace fails the after-comma rule.
        char thePreviousChar = ' ';
        char theKnownChar;
        String theValidationErrorString = null;

        /*
         * Iterate over all chars in the program instance value(aValue) string to validate each char before process the value. The loop validates
         * the elements in the string in following order:
         * 
         * 1. If dots are detected a well-formed dot-string is expected to arrive if not validation fail. 2. Any digit is allowed 3. White spaces
         * are only allowed after comma which not is the last character. 4. At most maximum two colon tokens are allowed. 5. A comma resets the
         * counter for colon tokens.
         */
        for (int theCharsIndex = 0; theCharsIndex < theCharsLength; theCharsIndex++) {
            theKnownChar = theChars[theCharsIndex];

            // This interval state is checked before the character is classified below. When the
            // second dot arrives, the counter has already moved to 2, so the dot branch does not
            // treat it as a new first dot.
            if (theFirstDotTokenCounter > 0) {
                if (theFirstDotTokenCounter == 1) {
                    // The character after the first dot must be the second dot: "1.2" fails here.
                    if (theKnownChar != '.') {
                        theValidationErrorString = "When dots are used the value of this attribute is only allowed to have a digit follow by two dots followed by a digit.";

                        break;
                    }
                    ++theFirstDotTokenCounter;
                } else if (theFirstDotTokenCounter == 2) {
                    // After two dots a digit must follow and closes the interval: "1..3" passes,
                    // "1...3" fails here. Multi-digit bounds such as "12..34" also pass, since
                    // only the first digit is checked here.
                    if (Character.isDigit(theKnownChar) == false) {
                        theValidationErrorString = "The value of this attribute is only allowed to have a digit follow by two dots followed by a digit.";

                        break;
                    }

                    theFirstDotTokenCounter = 0;
                }
            }

            if (Character.isDigit(theKnownChar) == false) {
                if (Character.isWhitespace(theKnownChar)) {
                    // Only one blank directly after a comma is allowed: "1, 2" passes, while "1
                    // ,2", "1,  2" and a blank at the very end fail.
                    if ((thePreviousChar == ',') && (theCharsIndex < theCharsLength - 1)) {
                        // All is fine.
                    } else {
                        theValidationErrorString = "The value of this attribute is only allowed to contain white space characters if they are preceded by a comma character and not are the last character.";

                        break;
                    }
                } else if (theKnownChar == ':') {
                    // Only allowed to have two ":" before any comma
                    if (theColonTokenCounter < 2) {
                        // At most two colons per record, matching the three-part form; the count
                        // resets at each comma.
                        ++theColonTokenCounter;
                    } else {
                        theValidationErrorString = "The value of this attribute is only allowed to contain maximum two colon characters within one record.";

                        break;
                    }
                } else if (theKnownChar == ',') {
                    theColonTokenCounter = 0;
                } else if (theKnownChar == '.') {
                    // Intervals depend on the document's syntax version meeting the "PX1"
                    // constraint; the check repeats for every dot.
                    if (isDotsAllowed() == false) {
                        theValidationErrorString = "Intervall is not allowed to be specified in attribute " + "programInstances for current syntaxVersion." + "Current syntaxVersion: "
                                + CommonDocumentObjectInformation.getInstance().getSyntaxVersion() + "Required syntaxVersion: " + "PX1";
                        break;
                    }
                    if (theFirstDotTokenCounter == 0) {
                        if (Character.isDigit(thePreviousChar)) {
                            theFirstDotTokenCounter++;
                        } else {
                            theValidationErrorString = "The value of this attribute is only allowed to "
                                    + "contain a digit before the first dot within one record.";
                            break;
                        }
                    } else {
                        // All is fine.
                    }
                } else {
                    theValidationErrorString = "The value of this attribute is not allowed to contain " + "character '" + theChars[theCharsIndex]
                            + "'.";
                }
            } else {
                // All is fine.
            }

            thePreviousChar = theKnownChar;
        }

        if (theValidationErrorString == null && theFirstDotTokenCounter > 0) {
            theValidationErrorString = "When dots are used the value of this attribute is only allowed to have a digit follow by two dots followed by a digit.";
        }

        /*
         * No need continue next steps if an error occurred in previous steps.
         */
        if (theValidationErrorString != null) {
            // Records are only expanded and compared once every character has passed, so the later
            // checks can assume well-formed text.
            errorIllegalAttributeValue(ProgramInstancesValue.class, "validate(String aValue, Locator aLocator)",
                    PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aValue,
                    theValidationErrorString, aLocator);
        } else {
            Collection<String> theProgramInstances;
            // Intervals are expanded first, so that uniqueness and the two rules below also apply
            // to each instance an interval covers.
            theProgramInstances = expandAnyIntervallProgramInstances(aValue, aLocator);

            if (Trace.valid(ProgramInstancesValue.class, 20)) {
                Trace.debug(ProgramInstancesValue.class, 20, "convertToListOfSubStrings(String aProgramInstancesValueString)",
                        "theProgramInstances (expanded, used in SU AutoTest): " + theProgramInstances);
            }

            // Continue and validate each single SubString which the program instances array consists of!
            /*
             * Go through each program instance and create the instance ID and distribution name tuple (string). Collect the created tuples (strings)
             * in a Set. Each Set element must be unique otherwise the validation will fail.
             */
            Set theSetForUniqueInstanceIDAndDistributionTuples = new HashSet();
            String theProgramInstanceString = null;
            String theInstanceIdAndDistributionTupleString = null;
            Iterator theProgramInstanceElements = theProgramInstances.iterator();
            while (theProgramInstanceElements.hasNext()) {
                theProgramInstanceString = (String) theProgramInstanceElements.next();
                ProgramInstanceRecord theProgramInstanceRecord = new ProgramInstanceRecord(theProgramInstanceString);
                theInstanceIdAndDistributionTupleString = theProgramInstanceRecord.getInstanceAndDistributionIds();

                // Set.add returns false when the tuple is already present, which marks a
                // duplicate.
                if (theSetForUniqueInstanceIDAndDistributionTuples.add(theInstanceIdAndDistributionTupleString) == false) {
                    theValidationErrorString = "The specified program instances must be unique with respect to instance ID and distribution.\n\tThe program instances: "
                            + theProgramInstances + "\n\t" + "The duplicate program instance (instanceID and distribution): "
                            + theInstanceIdAndDistributionTupleString;

                    errorIllegalAttributeValue(ProgramInstancesValue.class, "validate(String aValue, Locator aLocator)",
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aValue,
                            theValidationErrorString, aLocator);
                }
            }

            /*
             * Validate that a program instances not is mixed with non program instances. That is a record with instance ID equal to zero and a
             * record with an instance ID unequal to zero sharing the same distribution.
             */
            validateNotMixOfNonProgramInstanceAndProgramInstances(aValue, theProgramInstances, aLocator);

            /*
             * Validate that the instance ID and the restart group are identical when they are not equal to zero.
             */
            validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(aValue, theProgramInstances, aLocator);
        }
    }

    /**
     * Validate instance id and restart group is identical when not equal to zero.
     * 
     * @param aValue
     *            the a value
     * @param aProgramInstances
     *            the a program instances
     * @param aLocator
     *            the a locator
     * 
     * @throws ValidateException
     *             the validate exception
     */
    private static void validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(final String aValue, final Collection aProgramInstances,
            final Locator aLocator) throws ValidateException {
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20,
                    "validateInstanceIdAndRestartGroupIsIdenticalWhenNotEqualToZero(String aValue, Collection aProgramInstances, Locator aLocator)",
                    "aProgramInstances: " + aProgramInstances);
        }

        String theProgramInstanceString = null;
        Iterator theProgramInstanceElements = aProgramInstances.iterator();
        String theValidationErrorString = null;
        while (theProgramInstanceElements.hasNext()) {
            theProgramInstanceString = (String) theProgramInstanceElements.next();
            ProgramInstanceRecord theProgramInstanceRecord = new ProgramInstanceRecord(theProgramInstanceString);

            // Records where either value is zero are exempt, so "0:3:5" passes while "2:3:5" fails
            // and "2:3:2" passes.
            if (theProgramInstanceRecord.isRestartGroupAndInstanceIdNotZero()) {
                if (theProgramInstanceRecord.isRestartGroupEqualToInstanceID() == false) {
                    theValidationErrorString = "When the instanceID and restartGroup not are equal to zero (0) they must have the same values.\n"
                            + "\tThe program instances: " + aProgramInstances + "\n" + "\tThe program instance: " + theProgramInstanceString;

                    errorIllegalAttributeValue(ProgramInstancesValue.class, "validate(String aValue, Locator aLocator)",
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aValue,
                            theValidationErrorString, aLocator);
                }
            }
        }
    }

    /**
     * Validate not mix of non program instance and program instances.
     * 
     * <pre>
     * 
     * This method checks if the programInstances value contains both non real program instances (instanceId == 0) and real program
     * instances (instanceId != 0) with the same distribution. E.g. 0:3:0 and 2:3:2.
     * 
     * @param aValue
     *                     the a value
     * @param aProgramInstances
     *                     the a program instances
     * @param aLocator
     *                     the a locator
     * 
     * @throws ValidateException
     *                     the validate exception
     * </pre>
     */
    private static void validateNotMixOfNonProgramInstanceAndProgramInstances(final String aValue, final Collection aProgramInstances,
            final Locator aLocator) throws ValidateException {
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20,
                    "validateNotMixOfNonProgramInstanceAndProgramInstances(String aValue, Collection aProgramInstances, Locator aLocator)",
                    "aProgramInstances: " + aProgramInstances);
        }

        // Collect all distributions associated with non real program instances, that is instance ID equal to zero!
        int theInstanceID = 0;
        // Example: for "0:3:0,2:3:2" this collects distribution "3".
        Collection theDistributions = getDistributions(aProgramInstances, theInstanceID);

        // Collect all instance IDs associated with distributions associated with non program instances.
        Collection theInstanceIDs = getInstanceIDs(aProgramInstances, theDistributions);
        Integer theInstanceIDValue = null;
        Iterator theInstanceIDsEnumeration = theInstanceIDs.iterator();
        String theValidateErrorMessage = null;
        while (theInstanceIDsEnumeration.hasNext()) {
            theInstanceIDValue = (Integer) theInstanceIDsEnumeration.next();
            if (theInstanceIDValue.intValue() == 0) {
                continue;
            }
            theValidateErrorMessage = "It is not allowed to mix program instances with non program instances.\n"
                    + "\tThe program instances: " + aProgramInstances + "\n" + "\tThe mixed program instance (instanceID): " + theInstanceIDValue;

            // One report is made for each non-zero instance ID found in a shared distribution.
            errorIllegalAttributeValue(ProgramInstancesValue.class, "validate(String aValue, Locator aLocator)",
                    PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aValue,
                    theValidateErrorMessage, aLocator);
        }
    }

    /**
     * Gets the distributions of the records whose instance ID is zero.
     * 
     * @param aProgramInstances
     *            the a program instances
     * @param anInstanceID
     *            the an instance id
     * 
     * @return the distributions
     */
    private static Collection getDistributions(final Collection aProgramInstances, final int anInstanceID) {
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "getDistributions (Collection aProgramInstances, int anInstanceID)",
                    "aProgramInstances: " + aProgramInstances + "\n\t" + "anInstanceID: " + anInstanceID);
        }

        Iterator theProgramInstanceElements = aProgramInstances.iterator();
        String theProgramInstanceString = null;
        Collection theDistributions = new LinkedList();
        ProgramInstanceRecord theProgramInstanceRecord = null;
        Integer theDistribution = null;

        while (theProgramInstanceElements.hasNext()) {
            theProgramInstanceString = (String) theProgramInstanceElements.next();
            theProgramInstanceRecord = new ProgramInstanceRecord(theProgramInstanceString);
            // The records are filtered on instance ID zero regardless of the anInstanceID
            // argument.
            if (theProgramInstanceRecord.getInstanceID().intValue() == 0) {
                theDistribution = theProgramInstanceRecord.getDistribution();
                theDistributions.add(theDistribution);
            }
        }

        if (Trace.valid(ProgramInstancesValue.class, 21)) {
            Trace.debug(ProgramInstancesValue.class, 21, "getDistributions (Collection aProgramInstances, int anInstanceID)", "RETURNS - "
                    + theDistributions);
        }
        return theDistributions;
    }

    /**
     * Gets the instance i ds.
     * 
     * @param aProgramInstances
     *            the a program instances
     * @param aDistributions
     *            the a distributions
     * 
     * @return the instance i ds
     */
    private static Collection getInstanceIDs(final Collection aProgramInstances, final Collection aDistributions) {

        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20,
                    "getInstanceIDs (Collection aProgramInstances, Collection aDistributions)", "aProgramInstances: " + aProgramInstances + "\n\t"
                            + "aDistributions: " + aDistributions);
        }

        Iterator theProgramInstanceElements = aProgramInstances.iterator();
        String theProgramInstanceString = null;
        Collection theInstanceIDs = new LinkedList();
        ProgramInstanceRecord theProgramInstanceRecord = null;
        Integer theDistribution = null;

        while (theProgramInstanceElements.hasNext()) {
            theProgramInstanceString = (String) theProgramInstanceElements.next();
            theProgramInstanceRecord = new ProgramInstanceRecord(theProgramInstanceString);
            theDistribution = theProgramInstanceRecord.getDistribution();
            // Distributions are compared as the values the record returns, using equals through
            // contains.
            if (aDistributions.contains(theDistribution)) {
                theInstanceIDs.add(theProgramInstanceRecord.getInstanceID());
            }
        }
        if (Trace.valid(ProgramInstancesValue.class, 21)) {
            Trace.debug(ProgramInstancesValue.class, 21, "getDistributions (Collection aProgramInstances, int anInstanceID)", "RETURNS - "
                    + theInstanceIDs);
        }

        return theInstanceIDs;
    }

    /**
     * This function is used to obtain the value of an attribute of type "ProgramInstances". It expands all interval records into the specific
     * records they cover.
     * 
     * @param aValue
     *            the a value
     * 
     * @return the program instances expanded format
     * 
     * @throws ProgramInstanceRecordException
     *             the program instance record exception
     */
    public static Collection getProgramInstancesExpandedFormat(final String aValue) throws ProgramInstanceRecordException {
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "expandAnyIntervallProgramInstances (String aValue)", "aValue: " + aValue);
        }

        try {
            // No document position is available here, so the locator is null. This is meant to be
            // called only on values that have already been validated.
            return expandAnyIntervallProgramInstances(aValue, null);
        } catch (ValidateException e) {
            Trace.error(ProgramInstancesValue.class, "getProgramInstancesExpandedFormat (String aValue)",
                    "This can\'t happen due to the validation has already been performed in an earlier step");
            // The checked ValidateException is turned into the record exception this method
            // declares, keeping its text.
            throw new ProgramInstanceRecordException(e.toString());
        }
    }

    /**
     * This function is used to obtain the value of an attribute of type "ProgramInstances". It expands all interval records into the specific
     * records they cover.
     * 
     * @param aValue
     *            the a value
     * @param aLocator
     *            the a locator
     * 
     * @return the collection
     * 
     * @throws ValidateException
     *             the validate exception
     */
    private static Collection expandAnyIntervallProgramInstances(final String aValue, final Locator aLocator) throws ValidateException {
        if (Trace.valid(ProgramInstancesValue.class, 20)) {
            Trace.debug(ProgramInstancesValue.class, 20, "expandAnyIntervallProgramInstances (String aValue, Locator aLocator)",
                    "aValue: " + aValue + "\n\t" + "aLocator: " + aLocator);
        }

        // Every element is already in full three-part form, or default, before interval handling.
        Collection theProgramInstances = convertToListOfSubStrings(aValue);

        try {
            String theProgramInstance = null;
            Collection theExpandedProgramInstances = new LinkedList();
            Iterator theProgramInstancesEnumeration = theProgramInstances.iterator();
            while (theProgramInstancesEnumeration.hasNext()) {
                theProgramInstance = (String) theProgramInstancesEnumeration.next();
                // Only records containing ".." are checked and split into single records; plain
                // records are added unchanged.
                if (theProgramInstance.indexOf(DOTS) != -1) {
                    ProgramInstanceRecord theProgramInstanceRecord = new ProgramInstanceRecord(theProgramInstance, aLocator);
                    theProgramInstanceRecord.validate();
                    theExpandedProgramInstances.addAll(theProgramInstanceRecord.expandRecord());
                } else {
                    theExpandedProgramInstances.add(theProgramInstance);
                }
            }

            if (Trace.valid(ProgramInstancesValue.class, 21)) {
                Trace.debug(ProgramInstancesValue.class, 21, "expandAnyIntervallProgramInstances (String aValue, Locator aLocator)",
                        "RETURNS - " + theExpandedProgramInstances);
            }
            return theExpandedProgramInstances;
        } catch (ProgramInstanceRecordException e) {
            errorIllegalAttributeValue(ProgramInstancesValue.class, "validate(String aValue, Locator aLocator)",
                    PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), LoadModuleRefAttributeName.ProgramInstances.getValue(), aValue, e
                            .getMessage(), aLocator);
            // Null is returned only if reporting the error does not throw.
            return null;
        }
    }

    /**
     * Expands a record to the full <instance ID>:<distribution>:<restart group> format, filling in missing parts with zero. An empty string gives
     * the default record.
     * 
     * @param aSubString
     *            the a sub string
     * 
     * @return the string
     */
    private static String expandBasicFormatSubString(final String aSubString) {
        String theReturnedString = null;
        if (aSubString.length() == 0) {
            theReturnedString = DEFAULT_RECORD;
        } else {
            int theIndexOfFirstColon = aSubString.indexOf(COLON);
            if (theIndexOfFirstColon == -1) {
                // A bare instance ID gets zero distribution and restart group: "7" gives "7:0:0".
                theReturnedString = new StringBuffer().append(aSubString).append(COLON).append(ProgramInstancesValue.ZERO).append(COLON).append(
                        ProgramInstancesValue.ZERO).toString();
            } else {
                int theIndexOfLastColon = aSubString.lastIndexOf(COLON);
                if (theIndexOfLastColon == theIndexOfFirstColon) {
                    // Only one colon!
                    if (aSubString.length() == 1) {
                        // This case only a colon sign occurs in the sub string
                        theReturnedString = new StringBuffer().append(DEFAULT_RECORD).toString();
                    } else if (theIndexOfFirstColon == 0) {
                        // A leading colon means the instance ID is missing: ":5" gives "0:5:0".
                        theReturnedString = new StringBuffer().append(ProgramInstancesValue.ZERO).append(aSubString).append(COLON).append(
                                ProgramInstancesValue.ZERO).toString();
                    } else if (theIndexOfFirstColon == (aSubString.length() - 1)) {
                        // A trailing colon means the distribution is missing: "5:" gives "5:0:0".
                        theReturnedString = new StringBuffer().append(aSubString).append(ProgramInstancesValue.ZERO).append(COLON).append(
                                ProgramInstancesValue.ZERO).toString();
                    } else {
                        // With one inner colon the two parts are the instance ID and distribution,
                        // and the restart group is filled in: "1:2" gives "1:2:0".
                        theReturnedString = new StringBuffer().append(aSubString).append(COLON).append(ProgramInstancesValue.ZERO).toString();
                    }
                } else {
                    theReturnedString = aSubString;

                    // The three checks below each fill one missing part and add up. "1::2" gives
                    // "1:0:2", and "::" gives ":0:" then "0:0:" then "0:0:0". The indices come
                    // from the unmodified input, so earlier inserts do not shift the later tests.
                    if (theIndexOfLastColon == (theIndexOfFirstColon + 1)) {
                        theReturnedString = new StringBuffer().append(aSubString.substring(0, theIndexOfLastColon)).append(ProgramInstancesValue.ZERO)
                                .append(aSubString.substring(theIndexOfLastColon)).toString();
                    }

                    // Missing instance ID: ":2:3" gives "0:2:3".
                    if (theIndexOfFirstColon == 0) {
                        theReturnedString = new StringBuffer().append(ProgramInstancesValue.ZERO).append(theReturnedString).toString();
                    }

                    // Missing restart group: "1:2:" gives "1:2:0".
                    if (theIndexOfLastColon == (aSubString.length() - 1)) {
                        theReturnedString = new StringBuffer().append(theReturnedString).append(ProgramInstancesValue.ZERO).toString();
                    }
                }
            }
        }

        return theReturnedString;
    }

    /**
     * Checks if dots are allowed.
     * 
     * @return true, if is dots allowed
     */
    public static boolean isDotsAllowed() {
        UpgradePackageSyntaxVersionConstraints theRequiredSyntaxVersionConstraints;
        // The constraint object is built anew on every call.
        theRequiredSyntaxVersionConstraints = new UpgradePackageSyntaxVersionConstraints("PX1");
        boolean theResult = UpgradePackageSyntaxVersionValue.isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
                theRequiredSyntaxVersionConstraints);
        return theResult;
    }
}
