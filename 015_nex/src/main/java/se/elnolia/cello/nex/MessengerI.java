package se.elnolia.cello.nex;

/**
 * Where NEX's views and services show messages to the user: dialogs and the status line.
 */
public interface MessengerI {

    void setMessage(String mainMessage, String specificMessage, boolean isSevere);

    /**
     * Shows a message with the details of an exception.
     */
    void setMessage(String mainMessage, Exception exception, boolean isSevere);

    /**
     * Shows a message with a specific text and the details of an exception.
     */
    void setMessage(String mainMessage, String specificMessage, Exception exception, boolean isSevere);

    void setStatusMessage(String message);
}
