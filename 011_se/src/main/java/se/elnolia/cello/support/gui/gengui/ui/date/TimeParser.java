/*
 * Turns free-typed time text into a Date and locates the hour, minute, second, am/pm and time zone
 * parts for caret checks. The constructor picks an hour letter from getDefaultPattern() and builds
 * patternList from hour/minute/second layouts, each bare or preceded by am/pm and zone markers.
 * parseDate first runs strip, which sets amPmFlag and timeZoneFlag and rewrites the text as marker
 * words followed by colon-separated digits. It then tries only patterns whose markers agree with
 * those flags. getFieldPositions instead scans the caller's raw text for digit positions and
 * marker words.
 */
package se.elnolia.cello.support.gui.gengui.ui.date;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeParser extends Parser {

    private DateFormatSymbols formatSymbols;

    /**
     * Holds the latest parseDate result; each call resets it to null first.
     */
    private Date time;

    private Locale locale;

    /**
     * Hour letter found in the default pattern. Only 'h' and 'k' reorder timeList below, and it
     * stays the zero char when none of h, H, k, K occurs.
     */
    private char hourChar;

    private String[] patternList;

    private String[] timeList;

    /**
     * Marker prefixes for each layout. " " stands for no prefix; in SimpleDateFormat terms "a" is
     * the am/pm marker and "z" or "zzz" is the time zone.
     */
    private String[] prefixList;

    public TimeParser() {
        this(Locale.getDefault(), DateFormat.SHORT);
    }

    public TimeParser(Locale loc) {
        this(loc, DateFormat.SHORT);
    }

    public TimeParser(Locale loc, int timeStyle) {
        super(loc, timeStyle);

        locale = loc;

        dateFormat = (SimpleDateFormat) SimpleDateFormat
                .getTimeInstance(timeStyle, locale);

        setDefaultPatternString(dateFormat.toPattern());

        formatSymbols = new DateFormatSymbols(loc);

        int index = 0;

        timeList = new String[12];

        String defaultPattern = getDefaultPattern();

        // h is tested before H, so a pattern holding both picks 'h'. Either way both the 0-23 (H)
        // and 1-12 (h) layouts are listed.
        if ((defaultPattern.indexOf("h") > -1)
                || (defaultPattern.indexOf("H") > -1)) {
            if (defaultPattern.indexOf("h") > -1) {
                hourChar = 'h';
            } else {
                hourChar = 'H';
            }

            timeList[index++] = "HH:mm:ss";
            timeList[index++] = "H:mm:ss";
            timeList[index++] = "HH:mm";
            timeList[index++] = "H:mm";
            timeList[index++] = "HHmm";
            timeList[index++] = "HHmmss";

            timeList[index++] = "hh:mm:ss";
            timeList[index++] = "h:mm:ss";
            timeList[index++] = "hh:mm";
            timeList[index++] = "h:mm";
            timeList[index++] = "hhmm";
            timeList[index++] = "hhmmss";
        } else if ((defaultPattern.indexOf("k") > -1)
                || (defaultPattern.indexOf("K") > -1)) {
            if (defaultPattern.indexOf("k") > -1) {
                hourChar = 'k';
            } else {
                hourChar = 'K';
            }

            timeList[index++] = "KK:mm:ss";
            timeList[index++] = "K:mm:ss";
            timeList[index++] = "KK:mm";
            timeList[index++] = "K:mm";
            timeList[index++] = "KKmm";
            timeList[index++] = "KKmmss";

            timeList[index++] = "kk:mm:ss";
            timeList[index++] = "k:mm:ss";
            timeList[index++] = "kk:mm";
            timeList[index++] = "k:mm";
            timeList[index++] = "kkmmss";
            timeList[index++] = "kkmm";
        }

        // For 'h' or 'k' the two halves are swapped so the lowercase layouts are tried first; with
        // 'h' the list starts "hh:mm:ss" and ends "HHmmss".
        String[] tempList = new String[index];

        for (int i = 0; i < index; i++) {
            if ((hourChar == 'h') || (hourChar == 'k')) {
                if (i < index / 2) {
                    tempList[i] = timeList[index / 2 + i];
                } else {
                    tempList[i] = timeList[i - index / 2];
                }
            } else {
                tempList[i] = timeList[i];
            }
        }

        timeList = tempList;

        prefixList = new String[6];
        prefixList[0] = " ";
        prefixList[1] = "a";
        prefixList[2] = "z";
        prefixList[3] = "zzz";

        prefixList[4] = "a z";
        prefixList[5] = "a zzz";

        // Sized for every prefix and layout pair. Prefixes form the outer loop, so all unprefixed
        // layouts are tried before any marked one.
        patternList = new String[timeList.length * prefixList.length];

        int count = 0;

        for (int i = 0; i < prefixList.length; i++) {
            for (int j = 0; j < timeList.length; j++) {
                if (prefixList[i].equals(" ")) {
                    patternList[count] = timeList[j];
                } else {
                    patternList[count] = prefixList[i] + " " + timeList[j];
                }

                // am/pm combined with a 0-23 hour is dropped
                if ((patternList[count].indexOf('a') > -1)
                        && (patternList[count].indexOf('H') > -1)) {
                    // Skipping count++ lets the next pair overwrite this slot. With 'h', the three
                    // prefixes holding 'a' times the six H layouts remove 18 of 72, leaving 54.
                    continue;
                }

                count++;
            }
        }

        tempList = new String[count];

        for (int i = 0; i < count; i++) {
            tempList[i] = patternList[i];
        }

        patternList = tempList;
    }

    /**
     * With a defined pattern the raw text is parsed directly. Otherwise the stripped text is tried
     * against each pattern in order, and null comes back if none parses. Each rejection below is a
     * thrown ParseException caught by the same handler as a parse failure, which moves i on.
     */
    public Date parseDate(String parseString) {
        time = null;

        if (isDefinedPattern()) {
            try {
                time = dateFormat.parse(parseString);
            } catch (ParseException e) {
                return null;
            }
        } else {
            parseString = strip(parseString);

            // Stripped length includes marker words. "9:5" stays "9:5", three characters, so it is
            // refused, while "9:05" passes.
            if (parseString.length() < 4) {
                return null;
            }

            parseString = parseString.toUpperCase();

            int i = 0;

            dateFormat.applyPattern(patternList[i]);

            while ((time == null) && (i < patternList.length)) {
                try {
                    // Strict on every try, so an out-of-range value such as hour 25 fails the
                    // current layout instead of rolling over into another.
                    dateFormat.setLenient(false);

                    // The flags come from the strip call above, so a pattern is parsed only if it
                    // holds 'a' exactly when the text had an am/pm word, and 'z' exactly when it
                    // had a zone word.
                    if ((!amPmFlag && (patternList[i].indexOf('a') > -1))
                            || (amPmFlag && (patternList[i].indexOf('a') < 0))) {
                        throw new ParseException(
                                "ParseString or pattern contains no am/pm", 0);
                    }

                    if ((!timeZoneFlag && (patternList[i].indexOf('z') > -1))
                            || (timeZoneFlag && (patternList[i].indexOf('z') < 0))) {
                        throw new ParseException(
                                "ParseString or pattern contains no time zone",
                                0);
                    }

                    if ((locationOfLetter(parseString) < 0)
                            && ((patternList[i].indexOf("a") >= 0) || (patternList[i]
                                    .indexOf("z") >= 0))) {
                        throw new ParseException(
                                "ParseString contains no letters", 0);
                    }

                    // strip puts marker words first, so a leading digit means no markers and
                    // patterns opening with a or z are skipped.
                    if (Character.isDigit(parseString.charAt(0))
                            && (patternList[i].startsWith("a") || patternList[i]
                                    .startsWith("z"))) {
                        throw new ParseException(
                                "Pattern do not start with numerics", 0);
                    }

                    if ((locationOfLetter(parseString) > -1)
                            && ((patternList[i].indexOf("a") < 0) && (patternList[i]
                                    .indexOf("z") < 0))) {
                        throw new ParseException("Pattern contains no letters",
                                0);
                    }

                    if (amPmFlag
                            && timeZoneFlag
                            && (patternList[i].indexOf('a') < 0)
                            && (patternList[i].indexOf('z') < 0)) {
                        throw new ParseException(
                                "Pattern does not contains am/pm and time zone)",
                                0);
                    }

                    if (!amPmFlag
                            && !timeZoneFlag
                            && (patternList[i].indexOf('a') > -1)
                            && (patternList[i].indexOf('z') > -1)) {
                        throw new ParseException(
                                "ParseString does not contains am/pm and time zone)",
                                0);

                    }

                    // Applied just before parse, so the text is always parsed with patternList[i].
                    dateFormat.applyPattern(patternList[i]);
                    time = dateFormat.parse(parseString);
                } catch (Exception e) {
                    time = null;

                    i++;
                }
            }
        }

        return time;
    }

    /**
     * Each caret check asks getFieldPositions for one part (3 hour, 4 minute, 5 second, 7 am/pm, 8
     * zone) and tests start <= caret <= end, both ends included. A part that is not found has
     * negative bounds, so any caret of 0 or more fails.
     */
    public boolean isHourField(String parseString, int caretPosition) {
        int[] pos = getFieldPositions(3, parseString);

        return ((caretPosition >= pos[0]) && (caretPosition <= pos[1]));
    }

    public boolean isMinuteField(String parseString, int caretPosition) {
        int[] pos = getFieldPositions(4, parseString);

        return ((caretPosition >= pos[0]) && (caretPosition <= pos[1]));
    }

    public boolean isSecondField(String parseString, int caretPosition) {
        int[] pos = getFieldPositions(5, parseString);

        return ((caretPosition >= pos[0]) && (caretPosition <= pos[1]));
    }

    public boolean isAmPmField(String parseString, int caretPosition) {
        int[] pos = getFieldPositions(7, parseString);

        return ((caretPosition >= pos[0]) && (caretPosition <= pos[1]));
    }

    public boolean isTimeZoneField(String parseString, int caretPosition) {
        int[] pos = getFieldPositions(8, parseString);

        return ((caretPosition >= pos[0]) && (caretPosition <= pos[1]));
    }

    /**
     * Returns inclusive {start, end} indexes in the caller's text, or null for a code other than
     * 3, 4, 5, 7 or 8. The padding spaces let marker searches require a space on both sides, and
     * indexes are shifted back for it. For example, "14:30:05" gives hour {0, 1}, minute {3, 4}
     * and second {6, 7}.
     */
    public int[] getFieldPositions(int field, String parseString) {
        parseString = " " + parseString + " ";

        int timeZonePos[] = { getTimeZonePos(parseString), -1 };
        // getAmPmPos points at the space before the marker in the padded text, so start becomes
        // that space in the caller's text and end is two past it. For "2:30 pm" this gives {4, 6};
        // with no marker start is -2 and end stays -1.
        int amPmPos[] = { getAmPmPos(parseString) - 1, -1 };

        if (amPmPos[0] >= 0) {
            amPmPos[1] = amPmPos[0] + 2;
        }

        int hourPos[] = { -1, -1 };
        int minutePos[] = { -1, -1 };
        int secondPos[] = { -1, -1 };

        boolean hourPosSet = false;
        boolean minutePosSet = false;
        boolean secondPosSet = false;

        // Records the padded-text index of each digit; resizeArray then trims the array to the
        // digits found.
        int[] digitList = new int[12];
        int index = 0;

        for (int i = 0; i < parseString.length(); i++) {
            if (Character.isDigit(parseString.charAt(i))) {
                digitList[index] = i;
                index++;
            }
        }

        digitList = resizeArray(digitList, index);

        // The zone span runs from the space before the zone word to the next whitespace, which the
        // trailing padding guarantees exists.
        if (timeZonePos[0] > -1) {
            timeZonePos[1] = timeZonePos[0] + 1;

            while (!Character.isWhitespace(parseString.charAt(timeZonePos[1]))) {
                timeZonePos[1]++;
            }

        }

        // Digits inside the zone span are skipped. The next digits fill hour, then minute, then
        // second, each taking one digit, or two when the following digit is adjacent, and later
        // digits are ignored. For example, "1430" gives hour {0, 1} and minute {2, 3}.
        for (int j = 0; j < digitList.length;) {
            if ((timeZonePos[0] >= 0) && (digitList[j] >= timeZonePos[0])
                    && (digitList[j] <= timeZonePos[1])) {
                j++;
            } else if (!hourPosSet) {
                hourPos[0] = digitList[j] - 1;

                if ((j + 1) < digitList.length) {
                    if ((digitList[j]) == (digitList[j + 1] - 1)) {
                        hourPos[1] = hourPos[0] + 1;

                        j += 2;
                    } else {
                        hourPos[1] = hourPos[0];

                        j++;
                    }
                } else {
                    hourPos[1] = hourPos[0];

                    j++;
                }

                hourPosSet = true;
            } else if (!minutePosSet) {
                minutePos[0] = digitList[j] - 1;

                if ((j + 1) < digitList.length) {
                    if ((digitList[j]) == (digitList[j + 1] - 1)) {
                        minutePos[1] = minutePos[0] + 1;

                        j += 2;
                    } else {
                        minutePos[1] = minutePos[0];

                        j++;
                    }
                } else {
                    minutePos[1] = minutePos[0];

                    j++;
                }

                minutePosSet = true;
            } else if (!secondPosSet) {
                secondPos[0] = digitList[j] - 1;

                if ((j + 1) < digitList.length) {
                    if ((digitList[j]) == (digitList[j + 1] - 1)) {
                        secondPos[1] = secondPos[0] + 1;

                        j += 2;
                    } else {
                        secondPos[1] = secondPos[0];

                        j++;
                    }
                } else {
                    secondPos[1] = secondPos[0];

                    j++;
                }

                secondPosSet = true;
            } else {
                break;
            }
        }

        // Shifts the zone span back for the padding, so it covers the space before the zone word
        // through the whitespace or end after it; with no zone both bounds become -2.
        timeZonePos[0]--;
        timeZonePos[1]--;

        switch (field) {
        case 3:
            return hourPos;

        case 4:
            return minutePos;

        case 5:
            return secondPos;

        case 7:
            return amPmPos;

        case 8:
            return timeZonePos;

        default:
            return null;
        }
    }

    /**
     * Both flags are reset and set by every strip call and read by parseDate right after it, so
     * they describe only the text last stripped; getFieldPositions never reads them.
     */
    private boolean amPmFlag = false;

    private boolean timeZoneFlag = false;

    /**
     * Pulls an am/pm word and then a zone word out of the space-padded text. It keeps the span
     * from the first to the last digit and turns each non-digit run there into one colon. The
     * result is am/pm word, zone word and digits in that order, each word followed by a space, so
     * in English "2.30 pm" becomes "pm 2:30" with amPmFlag set.
     */
    private String strip(String s) {
        amPmFlag = false;
        timeZoneFlag = false;

        String strippedString = "";
        String timeZoneString = "";
        String amPmString = "";

        s = " " + s + " ";

        if (getAmPmPos(s) > -1) {
            int i = getAmPmPos(s) + 1;

            while (!Character.isWhitespace(s.charAt(i))) {
                amPmString += s.charAt(i);
                i++;
            }

            s = (i < s.length()) ? (s.substring(0, getAmPmPos(s)) + s
                    .substring(i)) : s.substring(0, getAmPmPos(s));

            amPmFlag = true;

            amPmString += " ";
        }

        if (getTimeZonePos(s) > -1) {
            int i = getTimeZonePos(s) + 1;

            while (!Character.isWhitespace(s.charAt(i))) {
                timeZoneString += s.charAt(i);

                i++;
            }

            s = (i < s.length()) ? (s.substring(0, getTimeZonePos(s)) + s
                    .substring(i)) : s.substring(0, getTimeZonePos(s));

            timeZoneFlag = true;

            timeZoneString += " ";
        }

        int i = 0;

        while ((i < s.length()) && !Character.isDigit(s.charAt(i))) {
            i++;
        }

        s = s.substring(i);

        i = s.length() - 1;

        if (i > -1) {
            while ((i > 0) && !Character.isDigit(s.charAt(i))) {
                i--;
            }

            s = s.substring(0, i + 1);
        }

        for (int j = 0; j < s.length(); j++) {
            if (Character.isDigit(s.charAt(j))) {
                strippedString += s.charAt(j);
            } else {
                // After trimming, s starts with a digit, so j - 1 is always in range; only the
                // first non-digit after a digit adds a colon.
                if (Character.isDigit(s.charAt(j - 1))) {
                    strippedString += ':';
                }
            }
        }

        // a = amPm
        // z = timezone
        s = amPmString + timeZoneString + strippedString;

        return s;
    }

    /**
     * Returns the index of the space before the first locale am/pm string that has spaces on both
     * sides, or -1. Upper-casing makes the match ignore case, and the first am/pm string is
     * checked before the second. Callers pad their text so a word at either end still has spaces
     * around it.
     */
    private int getAmPmPos(String parseString) {
        parseString = parseString.toUpperCase();

        int position = 0;

        position = parseString.indexOf(" "
                + formatSymbols.getAmPmStrings()[0].toUpperCase() + " ");

        if (position > -1) {
            return position;
        }

        return parseString.indexOf(" "
                + formatSymbols.getAmPmStrings()[1].toUpperCase() + " ");
    }

    /**
     * Returns the index of the space before a locale zone string found in the text, ignoring case,
     * or -1. The break leaves only the inner loop, so the last row with a matching string decides
     * the position, and no space is needed after the match.
     */
    private int getTimeZonePos(String parseString) {
        parseString = parseString.toUpperCase();

        int position = -1;
        String timeZoneList[][] = formatSymbols.getZoneStrings();

        for (int i = 0; i < timeZoneList.length; i++) {
            for (int j = 0; j < timeZoneList[i].length; j++) {
                if (parseString.indexOf(" "
                        + timeZoneList[i][j].toUpperCase()) > -1) {
                    position = parseString.indexOf(" "
                            + timeZoneList[i][j].toUpperCase());

                    break;
                }
            }
        }

        return position;
    }

    /**
     * Copies the first newSize entries into a new array; newSize must not exceed inArray.length.
     */
    private int[] resizeArray(int[] inArray, int newSize) {
        int[] outArray = new int[newSize];

        for (int i = 0; i < newSize; i++) {
            outArray[i] = inArray[i];
        }

        return outArray;
    }
}
