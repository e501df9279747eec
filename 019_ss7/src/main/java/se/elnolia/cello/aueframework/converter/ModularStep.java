/*
 * Calls each change set's apply in array order with the same context; the single-set constructor
 * wraps its argument in a one-element array. The first AueException stops the loop, so the later
 * sets are not applied.
 */
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

/**
 * A step that applies its change sets in order.
 */
public class ModularStep extends ConversionStep {

    private final ChangeSet[] changeSets;

    public ModularStep(String fromRevision, String toRevision, ChangeSet changeSet) {
        this(fromRevision, toRevision, new ChangeSet[] { changeSet });
    }

    public ModularStep(String fromRevision, String toRevision, ChangeSet[] changeSets) {
        super(fromRevision, toRevision);
        this.changeSets = changeSets;
    }

    public void convert(ConverterContext context) throws AueException {
        for (int i = 0; i < changeSets.length; i++) {
            changeSets[i].apply(context);
        }
    }
}
