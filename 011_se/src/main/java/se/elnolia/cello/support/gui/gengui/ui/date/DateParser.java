/*
 * Turns free-typed date text into a Date and tells an editor which of the year, month and day
 * fields a caret sits in. The constructor fixes the y/M/d order in resourceList and expands it
 * into 96 dash-joined candidate patterns. parseDate normalises input with strip into three
 * dash-separated fields and tries candidates on the shared dateFormat until one parses. checkField
 * and getFieldPositions use the same stripped form and read the field order from dateFormat's
 * current pattern, so after a guessing parseDate they follow the last pattern it applied.
 */
package se.elnolia.cello.support.gui.gengui.ui.date;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParser extends Parser {

    /**
     * Locale month names that isMonth and strip use to recognise month words and rewrite them.
     */
    private DateFormatSymbols formatSymbols;

    /**
     * Holds the latest parseDate result; each call resets it to null first.
     */
    private Date date;

    /**
     * Every ordering and width of the three fields joined by dashes, filled by the constructor so
     * that patterns in resourceList order come first.
     */
    private String[] patternList;

    private String[] yearList;

    private String[] monthList;

    private String[] dayList;

    private String resourceList[][]; // Holds yearList, monthList and
                                        // dayList in pattern order

    private String firstFieldList[][]; // Same array as resourceList

    private String secondFieldList[][]; // Same array as resourceList

    private String thirdFieldList[][]; // Same array as resourceList

    private static final boolean debug = false;

    public DateParser() {
        this(Locale.getDefault(), DateFormat.SHORT);
    }

    public DateParser(Locale loc) {
        this(loc, DateFormat.SHORT);
    }

    public DateParser(Locale loc, int dateStyle) {
        super(loc, dateStyle);

        dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(dateStyle,
                loc);
        // Non-lenient, so a field out of range, such as the year in "2003-05-12" read as a month,
        // fails the pattern and the next order is tried instead of rolling over.
        dateFormat.setLenient(false);

        setDefaultPatternString(dateFormat.toPattern());

        formatSymbols = new DateFormatSymbols(loc);

        yearList = new String[2];

        // Within one field slot the entries are tried in array index order, so "yy" comes before
        // "yyyy".
        yearList[0] = "yy";
        yearList[1] = "yyyy";

        monthList = new String[4];
        // Index 3 is assigned first, but the pattern loops follow array order MM, MMM, MMMM, M, so
        // the single-letter form is tried last.
        monthList[3] = "M";
        monthList[0] = "MM";
        monthList[1] = "MMM";
        monthList[2] = "MMMM";

        dayList = new String[2];
        dayList[0] = "dd";
        dayList[1] = "d";

        // One row per field; setPatternOrder replaces each row with one of the three lists, so the
        // four allocated columns are not what the loops read.
        resourceList = new String[3][4];

        setPatternOrder(getPattern());

        // The three names share one array, so the m, n and o indexes below all pick rows of
        // resourceList.
        firstFieldList = resourceList;
        secondFieldList = resourceList;

        thirdFieldList = resourceList;

        // Size is 2 * 4 * 2 = 16 width combinations times 3 * 2 = 6 orderings of the rows, 96 in
        // all, which is exactly how many entries the loops write.
        patternList = new String[(yearList.length * monthList.length
                * dayList.length * resourceList.length * (resourceList.length - 1))];

        int count = 0;

        for (int m = 0; m < firstFieldList.length; m++) {
            for (int n = 0; n < secondFieldList.length; n++) {
                for (int o = 0; o < thirdFieldList.length; o++) {
                    for (int i = 0; i < firstFieldList[m].length; i++) {
                        for (int j = 0; j < secondFieldList[n].length; j++) {
                            for (int k = 0; k < thirdFieldList[o].length; k++) {
                                // Only permutations of the three rows pass. m=0, n=1, o=2 comes
                                // first and keeps the locale order, so with year-month-day rows
                                // the first entry is "yy-MM-dd".
                                if ((m != n) && (n != o) && (m != o)) {
                                    patternList[count] = firstFieldList[m][i]
                                            + "-" + secondFieldList[n][j] + "-"
                                            + thirdFieldList[o][k];

                                    count++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no parse succeeds. With a defined pattern the raw text goes straight to
     * dateFormat. Otherwise the text is stripped and patterns are tried until one parses or the
     * list runs out.
     */
    public Date parseDate(String parseString) {
        date = null;

        if (isDefinedPattern()) {
            try {
                date = dateFormat.parse(parseString);
            } catch (ParseException e) {
                return null;
            }

            return date;
        }

        parseString = strip(parseString);

        // Exactly two dashes after strip means three fields. Anything else returns null without
        // trying patterns, which also keeps charAt(0) below in range.
        if (containsCharAmount(parseString, '-') != 2) {
            return null;
        }

        parseString = parseString.toUpperCase();

        int i = 0;

        dateFormat.applyPattern(patternList[i]);

        while ((date == null) && (i < patternList.length)) {
            try {
                // A leading digit cannot be a month name, so patterns that open with MMM or MMMM
                // are rejected without calling parse.
                if (Character.isDigit(parseString.charAt(0))
                        && patternList[i].startsWith("MMM")) {
                    throw new ParseException(
                            "No month by words in beginning of parseString", 0);
                }

                date = dateFormat.parse(parseString);
            } catch (ParseException e) {
                date = null;

                dateFormat.applyPattern(patternList[i]);

                i++;
            }
        }

        return date;
    }

    /**
     * The caret checks pass 0 for year, 1 for month and 2 for day, the codes getFieldNumber
     * accepts.
     */
    public boolean isYearField(String parseString, int caretPosition) {
        return checkField(0, parseString, caretPosition);
    }

    public boolean isMonthField(String parseString, int caretPosition) {
        return checkField(1, parseString, caretPosition);
    }

    public boolean isDayField(String parseString, int caretPosition) {
        return checkField(2, parseString, caretPosition);
    }

    /**
     * Returns the zero-based index of the month whose short name starts the text or whose full
     * name equals it, ignoring case, else -1; in English both "Sept" and "september" give 8. The
     * loop stops before the last entry, which for Gregorian symbols is an empty thirteenth month
     * that every text would start with.
     */
    public int isMonth(String text) {
        String[] shortMonths = formatSymbols.getShortMonths();
        String[] longMonths = formatSymbols.getMonths();

        for (int i = 0; i < (shortMonths.length - 1); i++) {
            if (text.length() >= shortMonths[i].length()) {
                if (text.toLowerCase().startsWith(
                        shortMonths[i].toLowerCase())
                        || text.toLowerCase().equals(
                                longMonths[i].toLowerCase())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns start (inclusive) and end (exclusive) of the datePart field in the stripped text,
     * not in the caller's text. For example, "12/05/2003" strips to "12-05-2003", and with a
     * day-month-year pattern datePart 1 gives {3, 5}. Null, empty, or text without exactly two
     * separators gives {-1, -1}.
     */
    public int[] getFieldPositions(int datePart, String parseString) {
        int[] fieldPositions = { -1, -1 };

        if ((parseString == null) || parseString.equals(""))
            return fieldPositions;

        parseString = strip(parseString);

        if (containsCharAmount(parseString, '-') != 2) {
            return fieldPositions;
        }

        switch (getFieldNumber(datePart)) {
        case 0:
            fieldPositions[0] = 0;
            fieldPositions[1] = parseString.indexOf('-');

            break;

        case 1:
            fieldPositions[0] = parseString.indexOf('-') + 1;
            fieldPositions[1] = parseString.lastIndexOf('-');

            break;

        case 2:
            fieldPositions[0] = parseString.lastIndexOf('-') + 1;
            fieldPositions[1] = parseString.length();

            break;

        default:
            return fieldPositions;
        }

        return fieldPositions;
    }

    /**
     * Orders the rows of resourceList by where y, M and d first appear in the pattern after
     * stripDatePattern. If d comes before M and M before y, the indexes fall to the last else,
     * giving row 0 dayList, row 1 monthList and row 2 yearList.
     */
    private void setPatternOrder(String patternString) {
        patternString = stripDatePattern(patternString);

        int indexY = patternString.indexOf('y');
        int indexM = patternString.indexOf('M');
        int indexD = patternString.indexOf('d');

        if (indexY < indexM) {
            if (indexY < indexD) {
                if (indexM < indexD) {
                    resourceList[0] = yearList;
                    resourceList[1] = monthList;
                    resourceList[2] = dayList;
                } else {
                    resourceList[0] = yearList;
                    resourceList[2] = monthList;
                    resourceList[1] = dayList;
                }
            } else {
                resourceList[1] = yearList;
                resourceList[2] = monthList;
                resourceList[0] = dayList;
            }
        } else {
            if (indexM < indexD) {
                if (indexY < indexD) {
                    resourceList[1] = yearList;
                    resourceList[0] = monthList;
                    resourceList[2] = dayList;
                } else {
                    resourceList[2] = yearList;
                    resourceList[0] = monthList;
                    resourceList[1] = dayList;
                }
            } else {
                resourceList[2] = yearList;
                resourceList[1] = monthList;
                resourceList[0] = dayList;
            }
        }
    }

    /**
     * Digits are kept. A letter run that names a month becomes the locale short month name, and
     * any other letter run is dropped. Any other character becomes a separator only when text
     * precedes it and the last kept character is not a dash. The first two separators are dashes
     * and later ones spaces, so in English "3 may 2003" becomes "3-May-2003"; null gives an empty
     * string.
     */
    private String strip(String s) {
        String strippedString = "";
        String tempString = "";

        if (s == null) {
            return strippedString;
        }

        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                strippedString += s.charAt(i);
            } else {
                if (Character.isLetter(s.charAt(i))) {
                    int j = i;

                    while ((j < s.length())
                            && Character.isLetter(s.charAt(j))) {
                        tempString += s.charAt(j);
                        j++;
                    }

                    // Set to the run's last letter so the for-loop's increment lands on the first
                    // character after the run.
                    i = j - 1;

                    if (isMonth(tempString) > -1) {
                        strippedString += formatSymbols.getShortMonths()[isMonth(tempString)];
                    }

                    tempString = "";
                } else if (((strippedString.length() > 0)
                        && (strippedString.charAt(strippedString.length() - 1) != '-'))) {
                    if (containsCharAmount(strippedString, '-') < 2) {
                        strippedString += "-";
                    } else {
                        strippedString += " ";
                    }
                }
            }
        }

        return strippedString;
    }

    /**
     * Counts the dashes in the stripped text before the caret to get the caret's field index, then
     * compares it with getFieldNumber for datePart. For example, caret 4 in "2003-05-12" leaves
     * "2003" with no dash, field 0, which matches only the year in a year-first pattern. A caret
     * outside 0..length, or text without exactly two separators, gives false.
     */
    private boolean checkField(int datePart, String parseString, int startPos) {
        debug("checkField : parseString = " + parseString);

        debug("checkField : startPos = " + startPos);

        if ((startPos < 0) || (startPos > parseString.length())) {
            return false;
        }

        String temp = strip(parseString.substring(0, startPos));
        int fieldNumber = containsCharAmount(temp, '-');

        parseString = strip(parseString);

        debug("checkField : parseString = " + parseString);

        debug("checkField : fieldNumber = " + fieldNumber);

        if ((containsCharAmount(parseString, '-') != 2) || (fieldNumber < 0)) {
            return false;
        }

        debug("checkField : datePart = " + datePart);

        debug("checkField : getFieldNumber() = " + getFieldNumber(datePart));

        if (getFieldNumber(datePart) == fieldNumber) {
            return true;
        }

        return false;
    }

    /**
     * Gives the position of year (0), month (1) or day (2) by comparing the first indexes of y, M
     * and d in dateFormat's current pattern. For "yyyy-MM-dd", day has both other letters before
     * it and gives 2. Any other datePart gives 0.
     */
    private int getFieldNumber(int datePart) {
        int fieldPosition = 0;
        String pattern = dateFormat.toPattern();

        pattern = stripDatePattern(pattern);

        int indexY = pattern.indexOf('y');
        int indexM = pattern.indexOf('M');
        int indexD = pattern.indexOf('d');

        switch (datePart) {
        case 0:

            if (indexY < indexM) {
                fieldPosition = (indexY < indexD) ? 0 : 1;
            } else {
                fieldPosition = (indexY < indexD) ? 1 : 2;
            }

            break;

        case 1:

            if (indexM < indexY) {
                fieldPosition = (indexM < indexD) ? 0 : 1;
            } else {
                fieldPosition = (indexM < indexD) ? 1 : 2;
            }

            break;

        case 2:

            if (indexD < indexM) {
                fieldPosition = (indexD < indexY) ? 0 : 1;
            } else {
                fieldPosition = (indexD < indexY) ? 1 : 2;
            }

            break;
        }

        return fieldPosition;
    }

    /**
     * Prints only when the debug constant is true; with it false every call does nothing.
     */
    private void debug(String s) {
        if (debug) {
            System.out.println(s);
        }
    }
}
