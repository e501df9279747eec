/*
 * Rewrites the MO's own LDN and then every LDN held by its persistent attributes, both plain
 * references and references inside sequences. It uses String.replace, so every occurrence of the
 * old text changes. Other kinds of attribute are untouched.
 */
package se.elnolia.cello.aueframework.converter.actions;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.MoDataAction;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Replaces a text in the LDN of the MO data and in every LDN that its references hold.
 */
public class ReplaceInAllLDNs implements MoDataAction {

    private final String oldText;
    private final String newText;

    public ReplaceInAllLDNs(String oldText, String newText) {
        this.oldText = oldText;
        this.newText = newText;
    }

    public void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator coordinator) {
        moWrapper.setLocalDistinguishedName(moWrapper.getLocalDistinguishedName().replace(oldText, newText));
        // Copied into a list first, so the loop below works on a fixed list while it deregisters
        // and registers attributes.
        List<Attribute> attributes = new ArrayList<Attribute>();
        Enumeration all = moWrapper.getAllPersistentAttributes();
        while (all != null && all.hasMoreElements()) {
            attributes.add((Attribute) all.nextElement());
        }
        for (Attribute attribute : attributes) {
            if (attribute instanceof ReferenceAttribute) {
                // The attribute is re-registered even when replace returns it unchanged.
                moWrapper.deregisterAttribute(attribute);
                moWrapper.registerPersistentAttr(replace((ReferenceAttribute) attribute));
            } else if (attribute instanceof SequenceAttribute) {
                SequenceAttribute sequence = (SequenceAttribute) attribute;
                // Elements are rewritten in the array read with the coordinator and then written
                // back with setValue.
                Attribute[] elements = sequence.getValue(coordinator);
                for (int i = 0; i < elements.length; i++) {
                    if (elements[i] instanceof ReferenceAttribute) {
                        elements[i] = replace((ReferenceAttribute) elements[i]);
                    }
                }
                sequence.setValue(elements);
            }
        }
    }

    private ReferenceAttribute replace(ReferenceAttribute reference) {
        String ldn = reference.getReferenceAsLDN();
        // A null or non-matching LDN keeps the original object; e.g. old "A=1" and new "A=2" turn
        // "A=1,B=A=1" into "A=2,B=A=2", keeping the name and notifier flag.
        if (ldn == null || ldn.indexOf(oldText) < 0) {
            return reference;
        }
        return new ReferenceAttribute(reference.getName(), ldn.replace(oldText, newText), reference.isAVCNotifier());
    }
}
