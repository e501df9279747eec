/*
 * Checks that the filter parser rejects malformed filter text. Each bad string goes through a
 * fresh parser, and every one must throw ParseException.
 */
package se.elnolia.cello.csfilter;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

import com.metamata.parse.ParseException;

/**
 * The filter grammar's error paths; what filters select is tested through MoRepository.select.
 */
class FilterParserTest {
    /**
     * Builds a new parser for each call, so a failed parse leaves nothing behind for the next
     * input; the result is whatever transformToPredicate builds.
     */
    private static FilterPredicate parse(String filter) throws ParseException {
        return new FilterParser(new StringReader(filter)).transformToPredicate();
    }

    @Test
    void malformedFiltersAreRejected() {
        String[] bad = { "prio", "prio >", "prio = 3", "== 3", "prio > 3 and", "(prio > 3", "prio > 3)",
                "userLabel == 'open", "prio > 3 prio < 5", "not", "prio > x" };
        for (int i = 0; i < bad.length; i++) {
            final String filter = bad[i];
            // The lambda needs an effectively final value, hence the copy; passing the filter text
            // as the message names the input that failed to throw.
            assertThrows(ParseException.class, () -> parse(filter), filter);
        }
    }
}
