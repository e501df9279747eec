package se.elnolia.crbs.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Texts of exceptions for logs and MO action results.
 */
public class ExceptionHelper {

    protected ExceptionHelper() {
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    public static String getExceptionMessage(final Throwable throwable) {
        final String message = throwable.getMessage();
        return message == null ? throwable.getClass().getName() : message;
    }

    /**
     * Example: "Failed to set time on the node. Reason: java.lang.NumberFormatException: x".
     */
    public static String appendReason(final String text, final Throwable throwable) {
        return text + ". Reason: " + throwable.getClass().getName() + ": " + getExceptionMessage(throwable);
    }

    /**
     * The exception with its stack trace.
     */
    public static String convertToString(final Throwable throwable) {
        final StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
