/*
 * Gives the node one shared PropertyChangeSupport, with this handler as the event source. It
 * exposes only adding and removing listeners per property name and has no method that fires
 * changes.
 */
package se.elnolia.cello.property;

/**
 * The node-wide register of listeners for named property changes.
 */
public class PropertyChangeHandler
{
    private static final PropertyChangeHandler theInstance = new PropertyChangeHandler();

    private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);

    public static PropertyChangeHandler instance()
    {
	return theInstance;
    }

    public void addPropertyChangeListener(String aPropertyName, PropertyChangeListener aListener)
    {
	myPropertyChangeSupport.addPropertyChangeListener(aPropertyName, aListener);
    }

    public void removePropertyChangeListener(String aPropertyName, PropertyChangeListener aListener)
    {
	myPropertyChangeSupport.removePropertyChangeListener(aPropertyName, aListener);
    }
}
