package se.elnolia.cello.pmapp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Tells the MO life cycle listener of the PM application, as soon as it is made, that counting
 * for an MO is to start (activated true) or stop. The id says why: 0 the MO was created, 1 its
 * counter activation was set, 2 its PDF counter activation was set.
 */
public class ObjectLifeCycleEvent extends ActionEvent {

    private final boolean activated;

    private final Coordinator coordinator;

    public ObjectLifeCycleEvent(ActionListener listener, ManagedObject mo, boolean activated, int id,
            Coordinator coordinator) {
        super(mo, id, activated ? "activated" : "deactivated");
        this.activated = activated;
        this.coordinator = coordinator;
        listener.actionPerformed(this);
    }

    public ManagedObject getMo() {
        return (ManagedObject) getSource();
    }

    public boolean isActivated() {
        return activated;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }
}
