package se.elnolia.cello.nex;

/**
 * The user interface of NEX as its services see it: where their messages are shown.
 */
public interface UI {

    /**
     * Shows a message with a specific text and the details of an exception.
     */
    void setMessage(String mainMessage, String specificMessage, Exception exception, boolean isSevere);

    /**
     * Shows a message with the details of an exception.
     */
    void setMessage(String mainMessage, Exception exception, boolean isSevere);
}
