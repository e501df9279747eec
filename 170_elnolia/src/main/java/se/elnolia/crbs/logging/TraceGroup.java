package se.elnolia.crbs.logging;

/**
 * The trace groups that a logger writes to besides enter, return, error and info.
 */
public enum TraceGroup {
    GENERAL(1), DEBUG(2), TIMER(3), ABNORMAL(4), PARAM(5);

    private final int groupNumber;

    TraceGroup(final int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getGroupNumber() {
        return groupNumber;
    }
}
