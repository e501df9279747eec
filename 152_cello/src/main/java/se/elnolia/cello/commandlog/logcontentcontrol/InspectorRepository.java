package se.elnolia.cello.commandlog.logcontentcontrol;

import java.util.Hashtable;

/**
 * The log content inspectors, by the MO type they inspect.
 */
public class InspectorRepository {
    private final Hashtable inspectors = new Hashtable();

    public void register(LogContentInspector inspector, String moType) {
        inspectors.put(moType, inspector);
    }

    /**
     * @return the inspector of the MO type, or null.
     */
    public LogContentInspector lookup(String moType) {
        return (LogContentInspector) inspectors.get(moType);
    }
}
