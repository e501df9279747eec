/*
 * Registers a new ReferenceAttribute with the given name and notifier flag only when the MO data
 * has no attribute of that name. Running it twice, or on data already converted, changes nothing.
 */
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Adds an empty reference attribute to MO data that lacks it.
 */
public class AddReferenceAttrAction implements MoDataAction {

    private final String attributeName;
    private final boolean isNotifier;

    public AddReferenceAttrAction(String attributeName, boolean isNotifier) {
        this.attributeName = attributeName;
        this.isNotifier = isNotifier;
    }

    public void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator coordinator) {
        // An existing attribute of that name is left as it is, whatever its kind.
        if (moWrapper.getAttribute(attributeName) == null) {
            moWrapper.registerPersistentAttr(new ReferenceAttribute(attributeName, isNotifier));
        }
    }
}
