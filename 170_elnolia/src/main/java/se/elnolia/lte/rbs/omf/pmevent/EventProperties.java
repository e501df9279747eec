package se.elnolia.lte.rbs.omf.pmevent;

/**
 * Name, id and deprecation flag of a PM event.
 */
public class EventProperties {

    /**
     * Event name.
     */
    private final String name;

    /**
     * Event id.
     */
    private final int eventId;

    /**
     * Is deprecated.
     */
    private final boolean deprecated;

    /**
     * Constructor of EventProperties.
     * 
     * @param name
     *            Event name.
     * @param eventId
     *            Event ID.
     */
    public EventProperties(final String name, final int eventId) {
        this.name = name;
        this.eventId = eventId;
        // Events built with this constructor are never deprecated.
        this.deprecated = false;
    }

    /**
     * To include deprecated event.
     * 
     * @param name
     *            Event name.
     * @param eventId
     *            Event ID.
     * @param deprecated
     *            isDeprecated.
     */
    public EventProperties(final String name, final int eventId, final boolean deprecated) {
        this.name = name;
        this.eventId = eventId;
        // All three fields are final, so an instance never changes after construction.
        this.deprecated = deprecated;
    }

    /**
     * Get event name.
     * 
     * @return name Event name.
     */
    public String getName() {

        return name;
    }

    /**
     * Get Event id.
     * 
     * @return id Event id.
     */
    public int getId() {

        return eventId;
    }

    /**
     * Is deprecated event.
     * 
     * @return deprecated Whether event is deprecated or not.
     */
    public boolean isDeprecated() {

        return deprecated;
    }

}
