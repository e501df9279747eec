/*
 * Single shared hub that routes upgrade notifications from senders to listeners keyed by
 * NotifyingSystemUpgradePropertyName. Callers get the one instance from instance(), register
 * listeners per name, and senders call one of the firePropertyChange overloads, which pass the
 * name's string, an empty string as old value and the payload as new value to a
 * PropertyChangeSupport owned by the handler. All registration state lives in that support object;
 * add, remove and isListener lock the handler while the fire methods do not. Throwables raised
 * while firing are traced and not rethrown.
 */
package se.elnolia.cello.upgradepackage.util.progresshandler;

import java.util.EventObject;

import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.property.PropertyChangeSupport;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInformationForConfiguredUpgradeablePIU;

/**
 * Contains singleton for handling of different events, a lot of events but also different
 * parts of the code concerning on how to handle these events.
 */
public class ProgressInformationHandler {

    /**
     * Holds every listener registration; it is set once in the constructor and never reassigned
     * here, so the methods use it without a null check.
     */
    private PropertyChangeSupport myPropertyChangeSupport = null;

    /**
     * Lazily created shared instance, written only inside the synchronized instance() method.
     */
    private static ProgressInformationHandler myProgressInformationHandler = null;

    /**
     * Private so instance() is the only way to obtain a handler; the handler passes itself to the
     * support object's constructor.
     */
    private  ProgressInformationHandler() {
        // The debug text is only built when Trace.valid reports level 20 for this class; the same
        // guard precedes every debug trace in this class.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "ProgressInformationHandler()");
        }
       myPropertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Synchronized on the handler like remove and isListener, so these three never interleave with
     * each other. The listener is stored under the name's string and later receives only changes
     * fired under the same text. A null name throws NullPointerException to the caller, since
     * getValue runs outside any try here.
     */
    public synchronized void addPropertyChangeListener(final NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName,
                                                       final PropertyChangeListener aPropertyChangeListener) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addPropertyChangeListener(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, PropertyChangeListener aPropertyChangeListener)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName+
                                        "\n\taPropertyChangeListener: " + aPropertyChangeListener);
        }
        myPropertyChangeSupport.addPropertyChangeListener(aNotifyingSystemUpgradePropertyName.getValue(), aPropertyChangeListener);
    }

    /**
     * Overloads are chosen at compile time by the payload's static type: a SystemUpgradeEvent
     * argument lands here rather than in the EventObject overload, being the more specific match,
     * while the same event held in an EventObject variable goes to the EventObject version. All
     * four bodies take the same steps and differ only in what they trace.
     */
    public void firePropertyChange(final NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName,
                                   final SystemUpgradeEvent aSystemUpgradeEvent) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, SystemUpgradeEvent aSystemUpgradeEvent)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName +
                                        "\n\taSystemUpgradeEvent: " + aSystemUpgradeEvent);
        }
        // Reading the name's string is inside the try as well, so a null name or any Throwable
        // from a listener is logged with Trace.error and swallowed, and the caller continues
        // normally. The old value is always the empty string and the payload is the new value.
        try {
            myPropertyChangeSupport.firePropertyChange(aNotifyingSystemUpgradePropertyName.getValue(), "", aSystemUpgradeEvent);
        } catch (Throwable exception) {
            Trace.error(getClass(),"firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, SystemUpgradeEvent aSystemUpgradeEvent)",
                        "throwable caught when trying to fire a property change.\n\taNotifyingSystemUpgradePropertyName:"+aNotifyingSystemUpgradePropertyName+"\n\taSystemUpgradeEvent:"+aSystemUpgradeEvent+"\n\tThrowable data: "+exception.toString(),
                        exception);
        }
    }

    /**
     * Same steps for UpgradeProgressInformation payloads; no lock is taken, so firing may overlap
     * with another thread adding or removing listeners, and how that overlap behaves is up to
     * PropertyChangeSupport.
     */
    public void firePropertyChange(final NotifyingSystemUpgradePropertyName
                                          aNotifyingSystemUpgradePropertyName,
                                  final UpgradeProgressInformation aUpgradeProgressInformation) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, UpgradeProgressInformation aUpgradeProgressInformation)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName +
                                        "\n\taUpgradeProgressInformation: " + aUpgradeProgressInformation);
        }
        try {
            myPropertyChangeSupport.firePropertyChange(aNotifyingSystemUpgradePropertyName.getValue(), "", aUpgradeProgressInformation);
        } catch (Throwable exception) {
            Trace.error(getClass(),"firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, UpgradeProgressInformation aUpgradeProgressInformation)",
                        "throwable caught when trying to fire a property change." +
                                "\n\taNotifyingSystemUpgradePropertyName:"+aNotifyingSystemUpgradePropertyName+
                                "\n\taUpgradeProgressInformation:"+aUpgradeProgressInformation+
                                "\n\tThrowable data: "+
                                exception.toString(),exception);
        }
    }

    /**
     * Delivers ProgramInformationForConfiguredUpgradeablePIU payloads by the same steps as the
     * other overloads.
     */
    public void firePropertyChange(final NotifyingSystemUpgradePropertyName
                                          aNotifyingSystemUpgradePropertyName,
                                  final ProgramInformationForConfiguredUpgradeablePIU
                                          aProgramInformationForConfiguredUpgradeablePIU) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, ProgramInformationForConfiguredUpgradeablePIU aProgramInformationForConfiguredUpgradeablePIU)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName +
                                        "\n\taProgramInformationForConfiguredUpgradeablePIU: " + aProgramInformationForConfiguredUpgradeablePIU);
        }
        try {
            myPropertyChangeSupport.firePropertyChange(aNotifyingSystemUpgradePropertyName.getValue(), "", aProgramInformationForConfiguredUpgradeablePIU);
        } catch (Throwable exception) {
            Trace.error(getClass(),"firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, SystemUpgradeEvent aSystemUpgradeEvent)",
                        "throwable caught when trying to fire a property change.\n\taNotifyingSystemUpgradePropertyName:"+aNotifyingSystemUpgradePropertyName+"\n\taProgramInformationForConfiguredUpgradeablePIU:"+aProgramInformationForConfiguredUpgradeablePIU+"\n\tThrowable data: "+exception.toString(),
                        exception);
        }

    }


    /**
     * Catch-all overload for any other EventObject; a payload whose static type matches a more
     * specific overload above goes there instead.
     */
    public void firePropertyChange(final NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName,
                                        final EventObject anEventObject) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, EventObject anEventObject)" ,
                    "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName +
                            "\n\tanEventObject: " + anEventObject);
        }
        try {
            myPropertyChangeSupport.firePropertyChange(aNotifyingSystemUpgradePropertyName.getValue(), "", anEventObject);
        } catch (Throwable exception) {
            Trace.error(getClass(),"firePropertyChange(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, EventObject anEventObject)",
                    "throwable caught when trying to fire a property change.\n\taNotifyingSystemUpgradePropertyName:"+aNotifyingSystemUpgradePropertyName+
                            "\n\tanEventObjectU:"+anEventObject+"\n\tThrowable data: "+exception.toString(),
                    exception);
        }
    }
    /**
     * Static and synchronized, so when several threads make the first call at once only one
     * handler is built and all receive the same object; each later call still takes the class lock
     * just to return it. The trace uses the class literal because a static method has no
     * getClass().
     */
    public static synchronized ProgressInformationHandler instance() {

        if (Trace.valid(ProgressInformationHandler.class, 20)) {
            Trace.debug(ProgressInformationHandler.class, 20, "instance()");
        }
        if (myProgressInformationHandler == null) {
            myProgressInformationHandler = new ProgressInformationHandler();
        }
        return myProgressInformationHandler;
    }

    /**
     * Unregisters under the same string key used by addPropertyChangeListener, so the caller must
     * pass the same constant that was used at registration.
     */
    public synchronized void removePropertyChangeListener(final NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName,
                                                          final PropertyChangeListener aPropertyChangeListener) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "removePropertyChangeListener(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName, PropertyChangeListener aPropertyChangeListener)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName+
                                        "\n\taPropertyChangeListener: " + aPropertyChangeListener);
        }
        myPropertyChangeSupport.removePropertyChangeListener(aNotifyingSystemUpgradePropertyName.getValue(), aPropertyChangeListener);
    }

    /**
     * The answer comes from the support object; although this is synchronized like add, a check
     * followed by a separate add is not atomic across the two calls.
     */
    public synchronized boolean isListener(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName,
            final PropertyChangeListener aPropertyChangeListener) {
    	if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isListener(NotifyingSystemUpgradePropertyName aNotifyingSystemUpgradePropertyName," +
            		"PropertyChangeListener listener)",
                                        "\n\taNotifyingSystemUpgradePropertyName: " + aNotifyingSystemUpgradePropertyName+
                                        "\n\taPropertyChangeListener: " + aPropertyChangeListener);
    	}
    	return myPropertyChangeSupport.isListener(aNotifyingSystemUpgradePropertyName.getValue(), aPropertyChangeListener);
    }

}
