/*
 * MoAccessException with the name FilterSyntax; the message constructor attaches its text as the
 * variable message.
 */
package se.elnolia.cello.moframework;

public class FilterSyntaxException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public FilterSyntaxException() {
        super("FilterSyntax");
    }

    public FilterSyntaxException(String message) {
        super("FilterSyntax");
        addVariableValue("message", message);
    }
}
