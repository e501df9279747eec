/*
 * Holds one set request's parallel name and value arrays, gathers FRO parameters per proxy and
 * gathers AVC notifications. Each batch is sent once. Parameters are kept in a HashMap keyed by
 * proxy, so sendSetRequest removes and sends only that proxy's list. Notifications sit in two
 * parallel lists that sendAvcNotifications drains. The no-argument form has a null coordinator,
 * which selects the notification push without a coordinator.
 */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A {@link SetRequestContext}. Without a request (the no-argument form) it only gathers
 * notifications, as for changes that an FRO reports itself.
 */
public class SetRequestContextImpl implements SetRequestContext {

    private String[] names;

    private Object[] values;

    private Coordinator coordinator;

    private Map parameters = new HashMap();

    private List avcNames = new ArrayList();

    private List avcValues = new ArrayList();

    public SetRequestContextImpl() {
        // With empty arrays every lookup misses and every duplicate check passes.
        this(new String[0], new Object[0], null);
    }

    /**
     * values[i] is the value given for names[i].
     */
    public SetRequestContextImpl(String[] names, Object[] values, Coordinator coordinator) {
        this.names = names;
        this.values = values;
        this.coordinator = coordinator;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    public boolean isIncludedInRequest(String attributeName) {
        return indexOf(attributeName) >= 0;
    }

    public Object getAttributeFromRequest(String attributeName) {
        int index = indexOf(attributeName);
        return index < 0 ? null : values[index];
    }

    private int indexOf(String attributeName) {
        for (int i = 0; i < names.length; i++) {
            // The first case-insensitive match wins; with names {Foo, foo}, lookups of either
            // spelling return index 0.
            if (names[i].equalsIgnoreCase(attributeName)) {
                return i;
            }
        }
        return -1;
    }

    public void assertNoDuplicateAttributes(String moType) throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            // A name whose first case-insensitive match lies earlier is a repeat; names {a, B, A}
            // fail at index 2.
            if (indexOf(names[i]) != i) {
                throw new IllegalAttributeValueException("Attribute set twice in one request",
                        names[i], moType);
            }
        }
    }

    public void addParameter(FroProxy proxy, Parameter parameter) {
        List list = (List) parameters.get(proxy);
        if (list == null) {
            list = new ArrayList();
            parameters.put(proxy, list);
        }
        list.add(parameter);
    }

    public void addAvcNotification(String attributeName, Object value) {
        avcNames.add(attributeName);
        avcValues.add(value);
    }

    public void sendSetRequest(FroProxy proxy, int froId) throws MoAccessException {
        // Removing the list means a second call for the same proxy sends nothing until new
        // parameters are added.
        List list = (List) parameters.remove(proxy);
        if (list != null) {
            proxy.setAttributes(coordinator, froId, list);
        }
    }

    public void sendAvcNotifications(ManagedObject mo) {
        if (avcNames.isEmpty()) {
            return;
        }
        String[] attributes = (String[]) avcNames.toArray(new String[avcNames.size()]);
        Object[] newValues = avcValues.toArray();
        // The lists are cleared after copying, so each notification is pushed once.
        avcNames.clear();
        avcValues.clear();
        // A null coordinator uses the push without a coordinator; otherwise the coordinator is
        // passed along.
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(mo, attributes, newValues);
        } else {
            NotificationSender.instance().pushAVC(mo, attributes, newValues, coordinator);
        }
    }
}
