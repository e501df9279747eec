package se.elnolia.cello.ncli.server.command.mogroup;

/**
 * Holds the Mo groups of a session; the commands work on the default group.
 */
public class MoGroupHandler {

    private final MoGroup defaultGroup = new MoGroup();

    public MoGroup getDefaultGroup() {
        return defaultGroup;
    }
}
