/*
 * Parses by recursive descent over the input, which the constructor reads into one string. Each
 * parse method advances the shared position pos and builds FilterPredicate nodes bottom-up, so
 * "or" binds loosest and "not" tightest. transformToPredicate then rejects any leftover text.
 * Errors report the 1-based column of pos.
 */
package se.elnolia.cello.csfilter;

import java.io.IOException;
import java.io.Reader;

import com.metamata.parse.ParseException;

/**
 * Parses a filter string into a FilterPredicate. The grammar, keywords in any case:
 *
 * <pre>
 * filter     ::= or EOF
 * or         ::= and ( "or" and )*
 * and        ::= not ( "and" not )*
 * not        ::= "not" not | "(" or ")" | comparison
 * comparison ::= attributeName ( "==" | "!=" | "&lt;" | "&lt;=" | "&gt;" | "&gt;=" ) literal
 * literal    ::= number | 'text' | TRUE | FALSE
 * </pre>
 *
 * An attribute name is a letter or '_' followed by letters, digits and '_'. In a text literal,
 * a backslash takes the next character as it is. Example: "userLabel == 'A' and not (prio &gt; 3)".
 */
public class FilterParser {
    private final String text;

    /**
     * Index of the next unread character, advanced by all parse methods; keyword, name and literal
     * move it back when they fail to match.
     */
    private int pos = 0;

    public FilterParser(Reader reader) {
        StringBuffer buffer = new StringBuffer();
        char[] chunk = new char[256];
        try {
            // Reads until read returns -1, so the whole stream is held before parsing starts.
            for (int n = reader.read(chunk); n >= 0; n = reader.read(chunk)) {
                buffer.append(chunk, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
        text = buffer.toString();
    }

    public FilterPredicate transformToPredicate() throws ParseException {
        FilterPredicate predicate = parseOr();
        skipBlanks();
        // Anything but blanks after the top-level expression is an error, so "a == 1 )" fails at
        // the ')'.
        if (pos < text.length()) {
            throw error("unexpected '" + text.charAt(pos) + "'");
        }
        return predicate;
    }

    private FilterPredicate parseOr() throws ParseException {
        FilterPredicate left = parseAnd();
        // Builds left-nested nodes: "a==1 or b==2 or c==3" becomes ((a or b) or c).
        while (keyword("or")) {
            left = new FilterPredicate(left, FilterPredicate.OR, parseAnd());
        }
        return left;
    }

    private FilterPredicate parseAnd() throws ParseException {
        FilterPredicate left = parseNot();
        while (keyword("and")) {
            left = new FilterPredicate(left, FilterPredicate.AND, parseNot());
        }
        return left;
    }

    private FilterPredicate parseNot() throws ParseException {
        // Checked before an attribute name, so "not" can never be used as one; "not not x" nests
        // two NOT nodes, the second with null on its right.
        if (keyword("not")) {
            return new FilterPredicate(parseNot(), FilterPredicate.NOT, null);
        }
        skipBlanks();
        // A parenthesised group restarts at the loosest level, so "(a==1 or b==2) and c==3" keeps
        // the or inside.
        if (pos < text.length() && text.charAt(pos) == '(') {
            pos++;
            FilterPredicate inner = parseOr();
            skipBlanks();
            if (pos >= text.length() || text.charAt(pos) != ')') {
                throw error("')' expected");
            }
            pos++;
            return inner;
        }
        String attributeName = name();
        if (attributeName == null) {
            throw error("attribute name expected");
        }
        int operator = operator();
        return new FilterPredicate(attributeName, operator, literal());
    }

    private int operator() throws ParseException {
        skipBlanks();
        // The two-character symbols come first, so "<=" is not read as "<" followed by a literal
        // starting with "=".
        String[] symbols = { "==", "!=", "<=", ">=", "<", ">" };
        int[] operators = { FilterPredicate.EQUAL, FilterPredicate.NOT_EQUAL, FilterPredicate.LESS_THAN_OR_EQUAL,
                FilterPredicate.GREATER_THAN_OR_EQUAL, FilterPredicate.LESS_THAN, FilterPredicate.GREATER_THAN };
        for (int i = 0; i < symbols.length; i++) {
            if (text.startsWith(symbols[i], pos)) {
                pos += symbols[i].length();
                return operators[i];
            }
        }
        throw error("comparison operator expected");
    }

    private Object literal() throws ParseException {
        skipBlanks();
        if (pos < text.length() && text.charAt(pos) == '\'') {
            StringBuffer value = new StringBuffer();
            for (pos++; pos < text.length() && text.charAt(pos) != '\''; pos++) {
                // A backslash that ends the input is kept as it is, and the text then counts as
                // unterminated.
                if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
                    pos++;
                }
                value.append(text.charAt(pos));
            }
            if (pos >= text.length()) {
                throw error("unterminated text");
            }
            pos++;
            return value.toString();
        }
        int start = pos;
        // Takes a whole run of sign, digit, dot and exponent characters and lets Double.valueOf
        // judge it: "1e3" gives 1000.0, while "1-2" is taken whole and fails.
        while (pos < text.length() && "+-.0123456789eE".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos > start) {
            try {
                return Double.valueOf(text.substring(start, pos));
            } catch (NumberFormatException e) {
                // Moves back so the error column points at the start of the number.
                pos = start;
                throw error("bad number");
            }
        }
        String word = name();
        // Any case is accepted, as Boolean.valueOf also ignores case; when no word follows, both
        // tests are false.
        if ("TRUE".equalsIgnoreCase(word) || "FALSE".equalsIgnoreCase(word)) {
            return Boolean.valueOf(word);
        }
        // Moves back past the failed word, so "x == ?" reports column 6, at the '?'.
        pos = start;
        throw error("literal expected");
    }

    /**
     * Reads a name, or returns null and stays where it was if none starts here.
     */
    private String name() {
        // Blanks are consumed even when no name follows, so a null result can leave pos past them.
        skipBlanks();
        int start = pos;
        if (pos < text.length() && (Character.isLetter(text.charAt(pos)) || text.charAt(pos) == '_')) {
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
                pos++;
            }
        }
        return pos > start ? text.substring(start, pos) : null;
    }

    /**
     * Consumes the keyword if it stands next as a whole word.
     */
    private boolean keyword(String word) {
        int start = pos;
        // Reads a whole name before comparing, so "order" or "andy" is not taken for "or" or
        // "and"; the keyword matches in any case.
        String next = name();
        if (word.equalsIgnoreCase(next)) {
            return true;
        }
        pos = start;
        return false;
    }

    private void skipBlanks() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private ParseException error(String what) {
        // The column is 1-based: an error at index 0 reports column 1.
        return new ParseException("Filter syntax error at column " + (pos + 1) + ": " + what + " in \"" + text + "\"");
    }
}
