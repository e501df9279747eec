/*
 * Keeps a list of listeners for each property name and fires each event only to the list for that
 * name; every access to the map holds the object's lock.
 */
package se.elnolia.cello.property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listeners of named properties for a source object and fires property changes to them.
 */
public class PropertyChangeSupport
{
    private final Object mySource;
    private final Map<String, List<PropertyChangeListener>> myListeners = new HashMap<String, List<PropertyChangeListener>>();

    public PropertyChangeSupport(Object aSource)
    {
	mySource = aSource;
    }

    public synchronized void addPropertyChangeListener(String aPropertyName, PropertyChangeListener aListener)
    {
	// A null listener is ignored. The same listener may be added twice and is then called twice
	// for each change.
	if (aListener == null)
	    return;
	List<PropertyChangeListener> listeners = myListeners.get(aPropertyName);
	if (listeners == null)
	{
	    listeners = new ArrayList<PropertyChangeListener>();
	    myListeners.put(aPropertyName, listeners);
	}
	listeners.add(aListener);
    }

    public synchronized void removePropertyChangeListener(String aPropertyName, PropertyChangeListener aListener)
    {
	List<PropertyChangeListener> listeners = myListeners.get(aPropertyName);
	// List.remove takes out one occurrence. An emptied list stays in the map, and hasListeners
	// treats it as having no listeners.
	if (listeners != null)
	    listeners.remove(aListener);
    }

    public synchronized boolean hasListeners(String aPropertyName)
    {
	List<PropertyChangeListener> listeners = myListeners.get(aPropertyName);
	return listeners != null && !listeners.isEmpty();
    }

    public synchronized boolean isListener(String aPropertyName, PropertyChangeListener aListener)
    {
	List<PropertyChangeListener> listeners = myListeners.get(aPropertyName);
	return listeners != null && listeners.contains(aListener);
    }

    /**
     * Fires the change to the listeners of the property, unless old and new value are equal and not null.
     */
    public void firePropertyChange(String aPropertyName, Object anOldValue, Object aNewValue)
    {
	// Example: old "a" and new "a" fires nothing, while old null and new null still fires.
	if (anOldValue != null && aNewValue != null && anOldValue.equals(aNewValue))
	    return;
	PropertyChangeListener[] listeners;
	synchronized (this)
	{
	    List<PropertyChangeListener> list = myListeners.get(aPropertyName);
	    if (list == null)
		return;
	    // The listeners are copied under the lock and called outside it, so a listener may add or
	    // remove listeners without changing the current round or blocking other callers.
	    listeners = list.toArray(new PropertyChangeListener[list.size()]);
	}
	PropertyChangeEvent event = new PropertyChangeEvent(mySource, aPropertyName, anOldValue, aNewValue);
	for (int i = 0; i < listeners.length; i++)
	    listeners[i].propertyChange(event);
    }
}
