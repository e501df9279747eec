package se.elnolia.cello.em.fm.common.model.impl;

import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;

/**
 * The representation of an event type.
 */
public enum EventType {
    COMMUNICATIONS_ALARM("x1", "Communications alarm"),
    ENVIRONMENTAL_ALARM("x3", "Environmental alarm"),
    EQUIPMENT_ALARM("x5", "Equipment alarm"),
    FM_EVENT("0", "FM Event"),
    PROCESSING_ERROR_ALARM("x2", "Processing error alarm"),
    QUALITY_OF_SERVICE_ALARM("x4", "Quality of service alarm"),
    /**
     * An empty state matches this constant directly, without the warning logged for other
     * unmatched states.
     */
    UNKNOWN_EVENT_TYPE("", "Unknown event type");

    public final String STATE;
    public final String PRESENTATION_STRING;

    EventType(final String state, final String presentationStr)
    {
        STATE = state;
        PRESENTATION_STRING = presentationStr;
    }

    /**
     * Looks up the event type for a state.
     * 
     * @param state The state
     * @return The event type
     */
    public static EventType getEventType(final String state)
    {
        // Returns the first constant in declaration order whose state matches, so states must stay
        // unique. A null state matches nothing.
        for (final EventType eventType : values())
        {
            if (eventType.STATE.equals(state))
            {
                return eventType;
            }
        }

        FmLogger.logger().warning("Unknown event type: " + state);
        return UNKNOWN_EVENT_TYPE;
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
