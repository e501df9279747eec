package se.elnolia.cello.em.fm.common.model.impl;

import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;

/**
 * The representation of an extended event type.
 */
public enum ExtendedEventType {
    ACK_STATE_CHANGED("x3", "Acknowledgement State Changed"),
    ALARM_LIST_REBUILT("x5", "Alarm List Rebuilt"),
    CHANGED_ALARM("x2", "Changed Alarm"),
    CLEARED_ALARM("x4", "Cleared Alarm"),
    NEW_ALARM("x1", "New Alarm"),
    NEW_EVENT("z1", "New Event"),
    /**
     * An empty state matches this constant directly, without the warning logged for other
     * unmatched states.
     */
    UNKNOWN_EXTENDED_EVENT_TYPE("", "Unknown extended event type");

    public final String STATE;
    public final String PRESENTATION_STRING;

    ExtendedEventType(final String state, final String presentationStr)
    {
        STATE = state;
        PRESENTATION_STRING = presentationStr;
    }

    /**
     * Looks up the extended event type for a state.
     * 
     * @param state The state
     * @return The extended event type
     */
    public static ExtendedEventType getExtendedEventType(final String state)
    {
        // Returns the first constant in declaration order whose state matches, so states must stay
        // unique. A null state matches nothing.
        for (final ExtendedEventType extendedEventType : values())
        {
            if (extendedEventType.STATE.equals(state))
            {
                return extendedEventType;
            }
        }

        FmLogger.logger().warning("Unknown extended event type: " + state);
        return UNKNOWN_EXTENDED_EVENT_TYPE;
    }

    /**
     * Provides the presentation string.
     * 
     * @return The Presentation string
     */
    @Override
    public String toString() {
        // Returns the display text rather than the constant name; use name() where the identifier
        // is needed.
        return PRESENTATION_STRING;
    }
}
