/*
 * Writes a fixed revision into each MO data it is performed on. MoDataModifierImpl adds it last,
 * so matched MOs end at the target revision and, when the two revisions differ, no longer pass the
 * from-revision filter.
 */
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Sets the revision of the MO data.
 */
public class SetRevision implements MoDataAction {

    private final int revision;

    public SetRevision(int revision) {
        this.revision = revision;
    }

    public void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator coordinator) {
        moWrapper.setRevision(revision);
    }
}
