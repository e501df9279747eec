/*
 * Checks at prepare that a string attribute holds a 24-hour time in HH:MM form between 00:00 and
 * 23:59. validate reads the attribute and hands it to isStringTimeValid. That method splits the
 * first five characters into four digits and a divider, then requires the minute digits to pass
 * checkMinutes and the hour digits to pass either checkHours or checkLateHours. A failed check
 * throws PrepareFailedException naming the object, the attribute and the value.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

public class TimeInStringValidator extends AbstractAttributeValidator {
    private static final Class THIS_CLASS = TimeInStringValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public TimeInStringValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
    }

    /**
     * Validates time attribute in <b>String</b> format
     */
    @Override
    protected void validate(final ManagedObject currentMo, final Coordinator coordinator) throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validateAtPrepare(ManagedObject " + currentMo + ")");

        final String timeValue = (String) currentMo.getAttribute(attributeName, coordinator);

        if (!isStringTimeValid(timeValue)) {
            logAndThrowPrepareFailedException("For MO [" + currentMo.getLocalDistinguishedName() + "]: Attribute [" + attributeName
                + "] with value [" + timeValue + "] must have the time format - [HH:MM] and within [00:00]-[23:59] range.");
        }

        logger.traceReturn(THIS_CLASS, "validateAtPrepare(ManagedObject " + currentMo + ")");
    }

    /**
     * A tens digit of 0-5 and a units digit of 0-9 give minutes 00-59.
     */
    private boolean checkMinutes(final int leftMinute, final int rightMinute) {
        boolean validMinutes = false;

        if ((leftMinute >= 0) && (leftMinute < 6) && (rightMinute >= 0) && (rightMinute <= 9)) {
            validMinutes = true;
        }

        return validMinutes;
    }

    /**
     * Covers hours 00 through 19. Hours 20-23 need their own check because their units limit is
     * lower.
     */
    private boolean checkHours(final int leftHour, final int rightHour) {
        boolean validHours = false;

        if ((leftHour >= 0) && (leftHour < 2) && (rightHour >= 0) && (rightHour <= 9)) {
            validHours = true;
        }

        return validHours;
    }

    /**
     * Accepts only 20-23: the tens digit must be exactly 2 and the units 0-3, so "24:00" fails.
     */
    private boolean checkLateHours(final int leftHour, final int rightHour) {
        boolean validLeftHour = false;

        if ((leftHour == 2) && (rightHour >= 0) && (rightHour < 4)) {
            validLeftHour = true;
        }

        return validLeftHour;
    }

    private boolean isStringTimeValid(final String stringToCheck) {
        // A null value or one shorter than five characters is rejected before charAt could index
        // past the end.
        if ((stringToCheck == null) || (stringToCheck.length() < 5)) {
            return false;
        }
        // Character.getNumericValue returns -1 for characters with no numeric value and 10 or more
        // for letters, so both fall outside the digit ranges. For example, "1a:00" gives rightHour
        // 10 and fails.
        final int leftHour = Character.getNumericValue(stringToCheck.charAt(0));
        final int rightHour = Character.getNumericValue(stringToCheck.charAt(1));
        final char divider = stringToCheck.charAt(2);
        final int leftMinute = Character.getNumericValue(stringToCheck.charAt(3));
        final int rightMinute = Character.getNumericValue(stringToCheck.charAt(4));

        boolean isTimeValid = false;

        // The parentheses group the two hour checks, so "23:59" passes through checkLateHours and
        // "19:05" through checkHours. Both still need valid minutes and a ':' divider.
        if (checkMinutes(leftMinute, rightMinute) && (checkHours(leftHour, rightHour)
            || checkLateHours(leftHour, rightHour)) && (divider == ':')) {

            isTimeValid = true;
        }

        return isTimeValid;
    }

}
