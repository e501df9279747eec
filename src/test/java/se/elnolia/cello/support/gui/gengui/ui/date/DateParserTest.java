package se.elnolia.cello.support.gui.gengui.ui.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * A free-form date is read by the first field order that fits it, the locale's own order first,
 * as the date field of the generic GUI reads what is typed in it.
 */
class DateParserTest {

    @Test
    void aYearFirstDateInAMonthFirstLocaleIsReadYearFirst() {
        DateParser parser = new DateField(Locale.US, DateFormat.MEDIUM).getParser();
        assertEquals("2003-05-12",
                new SimpleDateFormat("yyyy-MM-dd").format(parser.parseDate("2003-05-12")));
        assertTrue(parser.isYearField("2003-05-12", 0));
    }
}
