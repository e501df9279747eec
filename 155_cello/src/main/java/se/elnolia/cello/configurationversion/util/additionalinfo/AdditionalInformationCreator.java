/*
 * Registers itself with Trace for the info, warning and error properties on activate() and
 * unregisters on deactivate(). In between, each such event raised on the activating thread has its
 * new value appended to the matching list of one container. The container is kept across
 * activations and is not cleared here, so a second activation adds to what the first one
 * collected.
 */
package se.elnolia.cello.configurationversion.util.additionalinfo;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingTracePropertyName;

/**
 * Collects the info, warning and error traces that the thread that activated it makes, from
 * activate() to deactivate(), into an AdditionalInformationContainer.
 */
public class AdditionalInformationCreator implements PropertyChangeListener {

  private final AdditionalInformationContainer myAdditionalInformations = new AdditionalInformationContainer();

  private Thread myThread = null;

  public synchronized void activate() {
    // A second activate() while active is ignored, even from another thread, so the thread
    // recorded first stays the one whose traces are kept.
    if (myThread == null) {
      myThread = Thread.currentThread();
      Trace.addPropertyChangeListener(NotifyingTracePropertyName.Info, this);
      Trace.addPropertyChangeListener(NotifyingTracePropertyName.Warning, this);
      Trace.addPropertyChangeListener(NotifyingTracePropertyName.Error, this);
    }
  }

  public synchronized void deactivate() {
    if (myThread != null) {
      Trace.removePropertyChangeListener(NotifyingTracePropertyName.Info, this);
      Trace.removePropertyChangeListener(NotifyingTracePropertyName.Warning, this);
      Trace.removePropertyChangeListener(NotifyingTracePropertyName.Error, this);
      myThread = null;
    }
  }

  public AdditionalInformationContainer getAdditionalInformations() {
    return myAdditionalInformations;
  }

  public synchronized void propertyChange(PropertyChangeEvent anEvent) {
    // The registration with Trace is not tied to a thread, so events raised by other threads
    // arrive here too and are dropped.
    if (Thread.currentThread() != myThread) {
      return;
    }
    // The event's property name is matched against the string value of each of the three names; an
    // event with any other name adds nothing.
    if (NotifyingTracePropertyName.Info.getValue().equals(anEvent.getPropertyName())) {
      myAdditionalInformations.getTraceInfos().add(anEvent.getNewValue());
    } else if (NotifyingTracePropertyName.Warning.getValue().equals(anEvent.getPropertyName())) {
      myAdditionalInformations.getTraceWarnings().add(anEvent.getNewValue());
    } else if (NotifyingTracePropertyName.Error.getValue().equals(anEvent.getPropertyName())) {
      myAdditionalInformations.getTraceErrors().add(anEvent.getNewValue());
    }
  }

  public String toString() {
    return "AdditionalInformationCreator: " + myAdditionalInformations;
  }
}
