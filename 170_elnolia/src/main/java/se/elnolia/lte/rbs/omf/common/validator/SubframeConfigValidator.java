/*
 * Checks, in the transaction's prepare phase, the subframe allocation data held in either the
 * commonSFAlloc attribute (one struct) or the mbsfnSubframeAlloc attribute (an array of structs),
 * chosen by the attribute name given to the constructor. validate dispatches on that name. Each
 * branch reads the attribute through the coordinator, copies every struct's named fields into a
 * SubFrameConfigurationStruct, and then runs the same small predicate methods over the copied
 * values. A failing predicate passes its message to logAndThrow, which hands it to the inherited
 * logAndThrowPrepareFailedException. The only instance state is the attribute name, fixed at
 * construction.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validates the subframe allocation struct(s) of the commonSFAlloc or
 * mbsfnSubframeAlloc attribute during the prepare phase of the transaction.
 */

public class SubframeConfigValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = SubframeConfigValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * These are the field names looked up inside an allocation struct.
     * SUBFRAME_ALLOCATION_FOUR_FRAME also selects the 24-character rule in hasProperLength.
     */
    private static final String SUBFRAME_ALLOCATION_ONE_FRAME = "subframeAllocationOneFrame";
    private static final String SUBFRAME_ALLOCATION_FOUR_FRAME = "subframeAllocationFourFrame";
    private static final String COMMON_SF_ALLOC = "commonSFAlloc";
    private static final String RADIO_FRAME_ALLOCATION_OFFSET = "radioframeAllocationOffset";
    private static final String RADIO_FRAME_ALLOCATION_PERIOD = "radioframeAllocationPeriod";
    private static final String SUB_FRAME_ALLOCATION = "subframeAllocation";
    private static final String MBSFN_SF_ALLOC = "mbsfnSubframeAlloc";

    /**
     * Decides which branch validate takes. It is compared against COMMON_SF_ALLOC and
     * MBSFN_SF_ALLOC with exact, case-sensitive equals.
     */
    private final String attributeToCheck;

    public SubframeConfigValidator(final String attributeToCheck) {
        super(THIS_CLASS.getName(), attributeToCheck, false, true, false);
        logger.traceEnter(THIS_CLASS, "SubframeConfigValidator(attribute " + attributeToCheck + ")");
        this.attributeToCheck = attributeToCheck;
        logger.traceReturn(THIS_CLASS, "SubframeConfigValidator()");
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate(ManagedObject " + mo + ")");
        // An attribute name other than the two constants matches neither branch, so validate then
        // checks nothing and returns normally.
        if (attributeToCheck.equals(COMMON_SF_ALLOC)) {
            validateCommonSfAlloc(mo, coordinator);
        } else if (attributeToCheck.equals(MBSFN_SF_ALLOC)) {
            validateMbsfnSfAlloc(mo, coordinator);
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private void validateCommonSfAlloc(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        // For commonSFAlloc the attribute value is cast to a single Struct. A value of another
        // type fails here with ClassCastException before any check runs.
        final Struct subframeAllocationStruct = (Struct) mo.getAttribute(attributeToCheck, coordinator);
        final SubFrameConfigurationStruct subFrameNotificationStruct = getSubFrameNotificationStruct(subframeAllocationStruct);
        // Both bit strings are checked for their characters first and for their length afterwards,
        // so a string such as "1x" is reported for its content rather than its length. The false
        // argument turns off the single-'1' rule in containsOnlyOnesAndZeroes.
        if (!containsOnlyOnesAndZeroes(subFrameNotificationStruct.getOneFrameBitString(), false)) {
            logAndThrow("The value of  " + SUBFRAME_ALLOCATION_ONE_FRAME + " with value [" + subFrameNotificationStruct.getOneFrameBitString()
                    + "]  is not valid. Can only contain 0's and 1's.");
        }
        if (!containsOnlyOnesAndZeroes(subFrameNotificationStruct.getFourFrameBitString(), false)) {
            logAndThrow("The value of  " + SUBFRAME_ALLOCATION_FOUR_FRAME + " with value [" + subFrameNotificationStruct.getFourFrameBitString()
                    + "]  is not valid. Can only contain 0's and 1's.");
        }
        // The one-frame string must have exactly 6 characters and the four-frame string 24. For
        // example "101010" passes and "10101" fails.
        if (!hasProperLength(subFrameNotificationStruct.getOneFrameBitString(), SUBFRAME_ALLOCATION_ONE_FRAME)) {
            logAndThrow("The length of  " + SUBFRAME_ALLOCATION_ONE_FRAME + " with value [" + subFrameNotificationStruct.getOneFrameBitString()
                    + "]  is not valid. Must have a length of 6.");
        }
        if (!hasProperLength(subFrameNotificationStruct.getFourFrameBitString(), SUBFRAME_ALLOCATION_FOUR_FRAME)) {
            logAndThrow("The length of  " + SUBFRAME_ALLOCATION_FOUR_FRAME + " with value [" + subFrameNotificationStruct.getFourFrameBitString()
                    + "]  is not valid. Must have a length of 24.");
        }
        // The period rule applies only when subframeAllocation was 4. In that case a period of 1
        // or 2 fails, while any period passes when the struct held another subframeAllocation
        // value.
        if (!hasRadioFrameAllocationPeriodValidValue(subFrameNotificationStruct.getRadioFrameAllocationPeriod(), subFrameNotificationStruct.isSubFrameAllocationFourFrames())) {
            logAndThrow("radioframeAllocationPeriod with value [" + subFrameNotificationStruct.getRadioFrameAllocationPeriod()
                    + "] is not valid. Can not be set to 1 or 2 if " + SUB_FRAME_ALLOCATION
                    + " is set to 4 because of overlapping.");
        }
        // The offset must be strictly below the period: offset 1 with period 2 passes, and offset
        // 2 with period 2 fails.
        if (!frameOffSetIsLessThenFramePeriod(subFrameNotificationStruct.getRadioFrameAllocationOffset(), subFrameNotificationStruct.getRadioFrameAllocationPeriod())) {
            logAndThrow("radioframeAllocationOffset with value [" + subFrameNotificationStruct.getRadioFrameAllocationOffset() + "]  is not valid. Must be less then "
                    + RADIO_FRAME_ALLOCATION_PERIOD + ".");
        }
    }

    private void validateMbsfnSfAlloc(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        // For mbsfnSubframeAlloc the attribute is read as a Struct array. Every element is
        // converted before any element is checked, so a conversion error in a later element
        // surfaces before earlier elements are validated.
        final Struct[] subframeAllocationStructList = (Struct[]) mo.getAttribute(attributeToCheck, coordinator);
        final SubFrameConfigurationStruct[] subFrameNotificationStructList = getSubFrameNotificationStructList(subframeAllocationStructList);
        logger.info(THIS_CLASS, "validateMbsfnSfAlloc: Loop the structs list with length :" + Integer.toString(subFrameNotificationStructList.length));
        // Each element gets the same content, period and offset checks as commonSFAlloc, in the
        // same order, but the bit string lengths are not checked here. An empty array runs no
        // checks.
        for (int i = 0; i < subFrameNotificationStructList.length; i++) {
            if (!containsOnlyOnesAndZeroes(subFrameNotificationStructList[i].getOneFrameBitString(), false)) {
                logAndThrow("The value of  " + SUBFRAME_ALLOCATION_ONE_FRAME + " with value [" + subFrameNotificationStructList[i].getOneFrameBitString()
                        + "]  is not valid. Can only contain 0's and 1's.");
            }
            if (!containsOnlyOnesAndZeroes(subFrameNotificationStructList[i].getFourFrameBitString(), false)) {
                logAndThrow("The value of  " + SUBFRAME_ALLOCATION_FOUR_FRAME + " with value [" + subFrameNotificationStructList[i].getFourFrameBitString()
                        + "]  is not valid. Can only contain 0's and 1's.");
            }
            if (!hasRadioFrameAllocationPeriodValidValue(subFrameNotificationStructList[i].getRadioFrameAllocationPeriod(), subFrameNotificationStructList[i].isSubFrameAllocationFourFrames())) {
                logAndThrow("radioframeAllocationPeriod with value [" + subFrameNotificationStructList[i].getRadioFrameAllocationPeriod()
                        + "] is not valid. Can not be set to 1 or 2 if " + SUB_FRAME_ALLOCATION
                        + " is set to 4 because of overlapping.");
            }
            if (!frameOffSetIsLessThenFramePeriod(subFrameNotificationStructList[i].getRadioFrameAllocationOffset(), subFrameNotificationStructList[i].getRadioFrameAllocationPeriod())) {
                logAndThrow("radioframeAllocationOffset with value [" + subFrameNotificationStructList[i].getRadioFrameAllocationOffset() + "]  is not valid. Must be less then "
                        + RADIO_FRAME_ALLOCATION_PERIOD + ".");
            }
        }
    }

    private void logAndThrow(final String message) throws PrepareFailedException {
        logAndThrowPrepareFailedException(message);
    }

    /**
     * Returns true when the period is acceptable. The local starts as true, and only the
     * four-frame case can change it. Four-frame with period 1 or 2 gives false, four-frame with
     * period 8 gives true, and one-frame with period 1 gives true.
     */
    private boolean hasRadioFrameAllocationPeriodValidValue(final int radioFrameAllocationPeriod, final boolean isSubFrameAllocationIsFourFrame) {
        boolean isRadioAllocationPeriodInvalid = true;
        if (isSubFrameAllocationIsFourFrame) {
            isRadioAllocationPeriodInvalid = !(radioFrameAllocationPeriod == 1 || radioFrameAllocationPeriod == 2);
        }
        return isRadioAllocationPeriodInvalid;
    }

    /**
     * Uses a strict less-than comparison, so equal values give false. A negative offset gives true
     * for any non-negative period.
     */
    private boolean frameOffSetIsLessThenFramePeriod(final int offset, final int framePeriod) {
        boolean frameOffSetIsLessThenFramePeriod = false;
        if (offset < framePeriod) {
            frameOffSetIsLessThenFramePeriod = true;
        }
        return frameOffSetIsLessThenFramePeriod;
    }

    /**
     * Only the four-frame name selects the 24-character rule. Every other name, including the
     * one-frame name, requires exactly 6 characters.
     */
    private boolean hasProperLength(final String value, final String attributeName) {
        boolean hasProperLength = false;
        if (attributeName.equals(SUBFRAME_ALLOCATION_FOUR_FRAME)) {
            if (value.length() == 24) {
                hasProperLength = true;
            }
        } else {
            if (value.length() == 6) {
                hasProperLength = true;
            }
        }
        return hasProperLength;
    }

    /**
     * Scans characters until the first one that is neither '0' nor '1'; the loop condition tests
     * result, so it stops there. With mustBeOnewAndOneZero true, a second '1' also makes the
     * result false, so "0100" passes and "0110" fails; with it false, "0110" passes. An empty
     * string has no characters to reject and returns true.
     */
    private boolean containsOnlyOnesAndZeroes(final String value, final boolean mustBeOnewAndOneZero) {
        boolean result = true;
        boolean firstOneHasBeenSeen = false;
        final char[] characters = value.toCharArray();
        for (int i = 0; i < characters.length && result; i++) {
            final char character = characters[i];
            result = isCharAOneOrATwo(character);
            if (mustBeOnewAndOneZero && result) {
                if (character == '1' && firstOneHasBeenSeen) {
                    result = false;
                } else if (character == '1') {
                    firstOneHasBeenSeen = true;
                }
            }
        }
        return result;
    }

    /**
     * True only for the characters '0' and '1'; any other character gives false.
     */
    private boolean isCharAOneOrATwo(final char character) {
        boolean isCharAOneOrTwo = true;
        if (character != '0' && character != '1') {
            isCharAOneOrTwo = false;
        }
        return isCharAOneOrTwo;
    }

    /**
     * Casts the struct field to Integer and unboxes it, so the field must hold an Integer.
     */
    private int getStructValueAsInt(final Struct struct, final String name) throws NoSuchFieldException, MoNotFoundException, NotHandledAttributeTypeException {
        final Integer value = (Integer) struct.getValue(name);
        return value;
    }

    /**
     * Walks every field name the struct reports and copies the ones it recognises; unknown names
     * are ignored. Fields absent from the struct keep the initial values of
     * SubFrameConfigurationStruct. subframeAllocation becomes a boolean that is true only for the
     * value 4.
     */
    private SubFrameConfigurationStruct getSubFrameNotificationStruct(final Struct subframeAllocationStruct) throws NoSuchFieldException, 
            NotHandledAttributeTypeException, MoNotFoundException {
        final SubFrameConfigurationStruct subFrameNotificationStruct = new SubFrameConfigurationStruct();
        final String[] names = subframeAllocationStruct.getNames();
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            if (name.equals(SUBFRAME_ALLOCATION_ONE_FRAME)) {
                subFrameNotificationStruct.setOneFrameBitString((String) subframeAllocationStruct.getValue(name));
            } else if (name.equals(SUBFRAME_ALLOCATION_FOUR_FRAME)) {
                subFrameNotificationStruct.setFourFrameBitString((String) subframeAllocationStruct.getValue(name));
            } else if (name.equals(RADIO_FRAME_ALLOCATION_OFFSET)) {
                subFrameNotificationStruct.setRadioFrameAllocationOffset(getStructValueAsInt(subframeAllocationStruct, name));
            } else if (name.equals(RADIO_FRAME_ALLOCATION_PERIOD)) {
                subFrameNotificationStruct.setRadioFrameAllocationPeriod(getStructValueAsInt(subframeAllocationStruct, name));
            } else if (name.equals(SUB_FRAME_ALLOCATION)) {
                subFrameNotificationStruct.setIsSubFrameAllocationIsFourFrame(getStructValueAsInt(subframeAllocationStruct, name));
            }
        }

        return subFrameNotificationStruct;
    }

    private SubFrameConfigurationStruct[] getSubFrameNotificationStructList(final Struct[] subframeAllocationStructList) throws NoSuchFieldException, 
            NotHandledAttributeTypeException, MoNotFoundException {
        // The result array has the input's length and keeps element order, so index i in both
        // arrays refers to the same struct.
        final SubFrameConfigurationStruct[] subFrameNotificationStructList = new SubFrameConfigurationStruct[subframeAllocationStructList.length];
        for (int i = 0; i < subframeAllocationStructList.length; i++) {
            subFrameNotificationStructList[i] = getSubFrameNotificationStruct(subframeAllocationStructList[i]);
        }
        logger.info(THIS_CLASS, "getSubFrameNotificationStruct: Finally get SubFrame structs :" + subFrameNotificationStructList.toString());
        return subFrameNotificationStructList;
    }

    /**
     * Holds the values copied from one allocation struct. Until set, the bit strings are empty,
     * the offset and period are zero and the four-frame flag is false.
     */
    public class SubFrameConfigurationStruct {
        private String oneFrameBitString = "";
        private String fourFrameBitString = "";
        private boolean subframeAllocationFourFrames = false;
        private int valueOfRadioFrameAllocationOffset = 0;
        private int valueOfRadioFrameAllocationPeriod = 0;

        public void setSubFrameAllocationIsFourFrame(final boolean isFourFrame) {
            this.subframeAllocationFourFrames = isFourFrame;
        }

        public void setRadioFrameAllocationPeriod(final int valueOfRadioFrameAllocationPeriod) {
            this.valueOfRadioFrameAllocationPeriod = valueOfRadioFrameAllocationPeriod;
        }

        public void setRadioFrameAllocationOffset(final int valueOfRadioFrameAllocationOffset) {
            this.valueOfRadioFrameAllocationOffset = valueOfRadioFrameAllocationOffset;
        }

        public void setFourFrameBitString(final String fourFrameBitString) {
            this.fourFrameBitString = fourFrameBitString;
        }

        public void setOneFrameBitString(final String oneFrameBitString) {
            this.oneFrameBitString = oneFrameBitString;
        }

        public boolean isSubFrameAllocationFourFrames() {
            return subframeAllocationFourFrames;
        }

        public int getRadioFrameAllocationPeriod() {
            return valueOfRadioFrameAllocationPeriod;
        }

        public int getRadioFrameAllocationOffset() {
            return valueOfRadioFrameAllocationOffset;
        }

        public String getFourFrameBitString() {
            return fourFrameBitString;
        }

        public String getOneFrameBitString() {
            return oneFrameBitString;
        }

        /**
         * Returns the four-frame string when subframeAllocation was 4, otherwise the one-frame
         * string.
         */
        public String getBitStringToUse() {
            String bitStringToUse = oneFrameBitString;
            if (subframeAllocationFourFrames) {
                bitStringToUse = fourFrameBitString;
            }
            return bitStringToUse;
        }

        /**
         * Maps the raw subframeAllocation number to the flag: 4 gives true, and any other value,
         * such as 1, gives false. Resetting to false first means a later call replaces an earlier
         * true.
         */
        private void setIsSubFrameAllocationIsFourFrame(final int valueOfSubFrameAlloc) {
            subframeAllocationFourFrames = false;
            if (valueOfSubFrameAlloc == 4) {
                subframeAllocationFourFrames = true;
            }
        }
    }
}
