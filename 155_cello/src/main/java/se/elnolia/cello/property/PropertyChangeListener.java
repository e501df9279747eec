package se.elnolia.cello.property;

import java.util.EventListener;

/**
 * Receives the changes of the properties it is registered for.
 */
public interface PropertyChangeListener extends EventListener
{
    void propertyChange(PropertyChangeEvent aPropertyChangeEvent);
}
