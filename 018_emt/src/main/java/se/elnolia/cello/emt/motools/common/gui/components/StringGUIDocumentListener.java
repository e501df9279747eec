/*
 * Forwards each insert, remove or attribute change of the document it listens to as a valueChanged
 * call on the container, without looking at the event or the text.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the container of every change of a text field's text.
 */
public class StringGUIDocumentListener implements DocumentListener {

    private final GUI_Container myContainer;

    public StringGUIDocumentListener(GUI_Container aContainer) {
        myContainer = aContainer;
    }

    public void insertUpdate(DocumentEvent e) {
        myContainer.valueChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        myContainer.valueChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        myContainer.valueChanged();
    }
}
