/*
 * Installs a DocumentFilter that sends inserts and removals through one replace, which builds the
 * text the edit would leave and lets the edit through only if verifyInput accepts it. Subclasses
 * narrow the input by overriding verifyInput; here every text passes.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

/**
 * A text field for an attribute value that takes only the input that verifyInput accepts: each
 * edit is checked on the text it would give.
 */
public class OE_Attr_TextField extends JTextField {

    private static final long serialVersionUID = 1L;

    public OE_Attr_TextField(String aValue) {
        // The starting value is set before the filter is installed, so it is not checked.
        super(aValue);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, string, attr);
            }

            @Override
            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                replace(fb, offset, length, "", null);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                String current = fb.getDocument().getText(0, fb.getDocument().getLength());
                // E.g. text 12 with 3 typed at offset 2 gives 123; removing one character at
                // offset 0 gives 2.
                String attempted = current.substring(0, offset) + (text == null ? "" : text)
                    + current.substring(offset + length);
                // A rejected edit is dropped silently, leaving the document as it was.
                if (verifyInput(attempted)) {
                    fb.replace(offset, length, text, attrs);
                }
            }
        });
    }

    /**
     * Whether the field may hold the attempted text.
     */
    public boolean verifyInput(String attemptedValue) {
        return true;
    }
}
