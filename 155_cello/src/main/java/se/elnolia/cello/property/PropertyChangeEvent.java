package se.elnolia.cello.property;

import java.util.EventObject;

/**
 * A change of a named property, handed to each PropertyChangeListener registered for that name.
 */
public class PropertyChangeEvent extends EventObject
{
    private final String myPropertyName;
    private final Object myOldValue;
    private final Object myNewValue;

    public PropertyChangeEvent(Object aSource, String aPropertyName, Object anOldValue, Object aNewValue)
    {
	super(aSource);
	myPropertyName = aPropertyName;
	myOldValue = anOldValue;
	myNewValue = aNewValue;
    }

    public String getPropertyName()
    {
	return myPropertyName;
    }

    public Object getOldValue()
    {
	return myOldValue;
    }

    public Object getNewValue()
    {
	return myNewValue;
    }
}
