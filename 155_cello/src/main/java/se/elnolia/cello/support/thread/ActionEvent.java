package se.elnolia.cello.support.thread;

/**
 * An action sent to an ActionListener: its source (which may be null), an id and a command.
 */
public class ActionEvent {

    private final Object source;

    private final int id;

    private final String command;

    public ActionEvent(Object source, int id, String command) {
        this.source = source;
        this.id = id;
        this.command = command;
    }

    public Object getSource() {
        return source;
    }

    public int getID() {
        return id;
    }

    public String getActionCommand() {
        return command;
    }

    public String toString() {
        return getClass().getName() + "[id=" + id + ",cmd=" + command + "] on " + source;
    }
}
