/*
 * Keeps cut, copy and paste actions in step with one text component. The constructor takes the
 * actions from an array ordered cut, copy, paste and attaches key, mouse and focus listeners.
 * After each key release, mouse release, click and focus gain, the enablement is recomputed from
 * the component's selection and editability. A temporary focus loss disables all three actions.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

class EditListeners {
    private EditKeyListener editKeyListener = new EditKeyListener(this);

    private EditMouseListener editMouseListener = new EditMouseListener(this);

    private CompFocusListener compFocusListener = new CompFocusListener();

    private JTextComponent comp = null;

    private Action cutAction = null;

    private Action copyAction = null;

    private Action pasteAction = null;

    /**
     * editActions must hold at least three entries in cut, copy, paste order.
     */
    EditListeners(Action[] editActions, JTextComponent component) {
        cutAction = editActions[0];
        copyAction = editActions[1];
        pasteAction = editActions[2];
        comp = component;
        comp.addKeyListener(editKeyListener);
        comp.addMouseListener(editMouseListener);
        comp.addFocusListener(compFocusListener);
    }

    private void setCutCopyEnabled() {
        String selectedText = "";
        selectedText = comp.getSelectedText();
        boolean compEditable = comp.isEditable();
        // Example: an editable field with "abc" selected enables copy and cut; a read-only one
        // with the same selection enables copy only; no selection or an empty one disables both.
        if ((compEditable) && (selectedText != null)
                && (!selectedText.equals(""))) {
            copyAction.setEnabled(true);
            cutAction.setEnabled(true);
        } else if ((!compEditable) && (selectedText != null)
                && (!selectedText.equals(""))) {
            copyAction.setEnabled(true);
            cutAction.setEnabled(false);
        } else {
            copyAction.setEnabled(false);
            cutAction.setEnabled(false);
        }
    }

    private void setPasteEnabled() {
        // Paste depends only on editability, not on clipboard contents.
        if (comp.isEditable()) {
            pasteAction.setEnabled(true);
        } else {
            pasteAction.setEnabled(false);
        }
    }

    private static class EditKeyListener extends KeyAdapter {
        private final EditListeners editListeners;

        private EditKeyListener(EditListeners editListeners) {
            this.editListeners = editListeners;
        }

        public void keyReleased(KeyEvent ke) {
            editListeners.setCutCopyEnabled();
            editListeners.setPasteEnabled();
        }
    }

    private static class EditMouseListener extends MouseAdapter {
        private final EditListeners editListeners;

        private EditMouseListener(EditListeners editListeners) {
            this.editListeners = editListeners;
        }

        public void mouseReleased(MouseEvent e) {
            editListeners.setCutCopyEnabled();
            editListeners.setPasteEnabled();
        }

        public void mouseClicked(MouseEvent e) {
            editListeners.setCutCopyEnabled();
            editListeners.setPasteEnabled();
        }
    }

    private class CompFocusListener implements FocusListener {
        public void focusLost(FocusEvent e) {
            // A permanent focus loss leaves the actions as last set; only temporary losses disable
            // them.
            if (e.isTemporary()) {
                copyAction.setEnabled(false);
                cutAction.setEnabled(false);
                pasteAction.setEnabled(false);
            }
        }

        public void focusGained(FocusEvent e) {
            setCutCopyEnabled();
            setPasteEnabled();
        }
    }
}
