package se.elnolia.lte.rbs.omf.pmevent;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A class to store Event properties, a map of event name to EventProperties and
 * a map of event id to EventProperties.
 *
 */
public class EventHelper {

    /** Event properties keyed by event id. */
    private static final SortedMap eventPropertiesPerId = new TreeMap();

    /** Event properties keyed by event name. */
    private static final SortedMap eventPropertiesPerName = new TreeMap();
    static {
        // The static block fills both maps once, when the class loads, so every lookup below sees
        // the full event list.
        initializeEventProperties();
    }

    /**
     * Fills both maps from the list of known PM events.
     *
     */
    private static void initializeEventProperties() {

        EventProperties ep;
        for (int i = 0; i < OmfPmEvents.pmEvents.length; i++) {
            ep = OmfPmEvents.pmEvents[i];
            // If two events share an id or a name, the later entry in OmfPmEvents.pmEvents
            // replaces the earlier one in that map only, so the two maps can then disagree.
            eventPropertiesPerId.put(new Integer(ep.getId()), ep);
            eventPropertiesPerName.put(ep.getName(), ep);
        }
    }

    /**
     * Get event properties from a provided event name, looked up in a map.
     *
     * @param name
     *            - event name
     * @return EventProperties - returns properties for given name or null
     *         otherwise
     */
    public static EventProperties getEventProperties(final String name) {
        // An unknown name gives null. A null name throws NullPointerException, because the TreeMap
        // uses natural ordering.
        return (EventProperties) eventPropertiesPerName.get(name);
    }

    /**
     * Test whether an identifier is existing given the event name.
     *
     * @param name
     *            - name to test
     * @return boolean true if it exists otherwise false
     */
    public static boolean isExistingEvent(final String name) {
        return eventPropertiesPerName.containsKey(name);
    }

    /**
     * Return Properties of any event based on its eventId.
     * 
     * @param eventId
     *            Event id for whom properties to be fetched.
     * @return Properties of an event
     */
    public static EventProperties getEventProperties(int eventId) {
        // An unknown id gives null.
        return (EventProperties) eventPropertiesPerId.get(new Integer(eventId));
    }

}
