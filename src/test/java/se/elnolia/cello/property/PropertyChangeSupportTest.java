/*
 * Checks that a property change reaches only the listeners registered for its name, carries the
 * source given to the constructor, and reaches no one when old and new values are equal or the
 * listener has been removed.
 */
package se.elnolia.cello.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The upgrade logic hands its progress to the UpgradePackage MO through named properties
 * (ProgressInformationHandler, Trace): each listener gets the changes of the names it registered for.
 */
class PropertyChangeSupportTest
{
    @Test
    void firesOnlyToTheListenersOfTheNamedPropertyAndOnlyOnAChange()
    {
	Object source = new Object();
	PropertyChangeSupport support = new PropertyChangeSupport(source);
	List<PropertyChangeEvent> progress = new ArrayList<PropertyChangeEvent>();
	List<PropertyChangeEvent> state = new ArrayList<PropertyChangeEvent>();
	PropertyChangeListener progressListener = progress::add;
	support.addPropertyChangeListener("ProgressInformation", progressListener);
	support.addPropertyChangeListener("State", state::add);

	support.firePropertyChange("ProgressInformation", "", "verifying");
	// Old and new values are equal, so no event is fired; that is why progress holds a single
	// event.
	support.firePropertyChange("ProgressInformation", "same", "same");

	assertEquals(1, progress.size());
	assertSame(source, progress.get(0).getSource());
	assertEquals("ProgressInformation", progress.get(0).getPropertyName());
	assertEquals("verifying", progress.get(0).getNewValue());
	assertTrue(state.isEmpty());
	assertTrue(support.isListener("ProgressInformation", progressListener));

	support.removePropertyChangeListener("ProgressInformation", progressListener);
	// Its only listener has been removed, so this event goes nowhere and hasListeners turns false.
	support.firePropertyChange("ProgressInformation", "", "finished");
	assertEquals(1, progress.size());
	assertFalse(support.hasListeners("ProgressInformation"));
    }
}
