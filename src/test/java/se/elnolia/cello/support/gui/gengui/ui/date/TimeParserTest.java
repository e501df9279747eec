package se.elnolia.cello.support.gui.gengui.ui.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * A free-form time is parsed by the first of the parser's patterns that fits it, each pattern
 * checked against the input before it is tried.
 */
class TimeParserTest {

    private static String parsed(String input) {
        return new SimpleDateFormat("HH:mm:ss").format(new TimeParser(Locale.US).parseDate(input));
    }

    @Test
    void timesWithSecondsAndNoSeparatorsAreParsed() {
        assertEquals("22:30:15", parsed("223015"));
        assertEquals("22:30:15", parsed("103015 pm"));
    }

    @Test
    void onlyAZoneNameMakesAZoneField() {
        TimeParser parser = new TimeParser(Locale.US);
        assertFalse(parser.isTimeZoneField("10:30", 0));
        assertTrue(parser.isTimeZoneField("10:30 CET", 7));
    }
}
