/*
 * Acts only when the named attribute is a ReferenceAttribute. When the attribute is absent or is
 * already a sequence, the MO data is left unchanged, so running the action again changes nothing.
 */
package se.elnolia.cello.aueframework.converter.actions;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Replaces a reference attribute with a sequence attribute of the same name that holds the
 * reference, or is empty when the reference was not set.
 */
public class ConvertRefToSeqAttrAction implements MoDataAction {

    private final String attributeName;
    private final boolean isNotifier;

    public ConvertRefToSeqAttrAction(String attributeName, boolean isNotifier) {
        this.attributeName = attributeName;
        this.isNotifier = isNotifier;
    }

    public void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator coordinator) {
        if (moWrapper.getAttribute(attributeName) instanceof ReferenceAttribute) {
            ReferenceAttribute reference = (ReferenceAttribute) moWrapper.getAttribute(attributeName);
            SequenceAttribute sequence = new SequenceAttribute(attributeName, isNotifier);
            // A reference with no LDN gives an empty sequence; a reference that is set becomes the
            // sequence's only element, as the same attribute object.
            if (reference.getReferenceAsLDN() != null) {
                sequence.addElement(reference);
            }
            // The reference is deregistered before the sequence of the same name is registered, so
            // the two are never registered together.
            moWrapper.deregisterAttribute(reference);
            moWrapper.registerPersistentAttr(sequence);
        }
    }
}
