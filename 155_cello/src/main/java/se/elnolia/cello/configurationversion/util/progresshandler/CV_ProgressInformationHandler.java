package se.elnolia.cello.configurationversion.util.progresshandler;

import java.util.EventObject;

import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Hands the progress of the CV functions (main and detailed activity, restore confirmation
 * deadline, stored CVs) on to the listeners of each property, e.g. the ConfigurationVersion MO.
 */
public class CV_ProgressInformationHandler {

  private static CV_ProgressInformationHandler myInstance = null;

  private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);

  private CV_ProgressInformationHandler() {
  }

  public static synchronized CV_ProgressInformationHandler instance() {
    if (myInstance == null) {
      myInstance = new CV_ProgressInformationHandler();
    }
    return myInstance;
  }

  public synchronized void addPropertyChangeListener(NotifyingConfigurationVersionPropertyName aPropertyName,
      PropertyChangeListener aPropertyChangeListener) {
    myPropertyChangeSupport.addPropertyChangeListener(aPropertyName.getValue(), aPropertyChangeListener);
  }

  public synchronized void removePropertyChangeListener(NotifyingConfigurationVersionPropertyName aPropertyName,
      PropertyChangeListener aPropertyChangeListener) {
    myPropertyChangeSupport.removePropertyChangeListener(aPropertyName.getValue(), aPropertyChangeListener);
  }

  /**
   * Fires the event as the new value of the property (the old value is always ""). A failing
   * listener is traced and never reaches the caller.
   */
  public void firePropertyChange(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "firePropertyChange(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent)",
          "aPropertyName: " + aPropertyName + "\n\tanEvent: " + anEvent);
    }
    try {
      myPropertyChangeSupport.firePropertyChange(aPropertyName.getValue(), "", anEvent);
    } catch (Throwable t) {
      Trace.error(getClass(), "firePropertyChange(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent)",
          "Throwable caught when trying to fire a property change.\n\taPropertyName: " + aPropertyName + "\n\tanEvent: " + anEvent, t);
    }
  }
}
