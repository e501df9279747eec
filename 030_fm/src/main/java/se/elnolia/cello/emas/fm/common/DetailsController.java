/*
 * Runs a dialog that shows the additional information text of the object selected in the parent
 * controller, with a close button and a right-click menu that copies the selected text. Size and
 * location are saved in static fields on close and reused by the next dialog, so every instance
 * shares them. init wires the listeners, afterVisible moves the dialog, and viewClosing saves the
 * geometry, tells the parent, removes the listeners and clears the references.
 */
package se.elnolia.cello.emas.fm.common;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * Displays event specific information.
 */
public class DetailsController extends AbstractDialogController {

    /**
     * Shared by all instances: null until the first dialog closes, after which each new dialog
     * opens at the last closed size and place.
     */
    private static Dimension myStoredSize = null;
    private static Point myStoredLocation = null;

    private DetailsView addinfoview;
    private SelectedObjectInterface mySelectedObject;
    CopyPopup copyPopup;
    TextAreaMouseLis textAreaMouseLis;
    EventDetailsOKButtonAction addinfoOKButtonAction;

    @Override
    public void afterVisible() {
        if (myStoredLocation != null) {
            setLocation(myStoredLocation.x, myStoredLocation.y);
        }
    }

    @Override
    public void stopDialog() {
        myStoredSize = addinfoview.getSize();
        myStoredLocation = getLocation();
        super.stopDialog();
    }

    /** Initierar antingen event eller alarm. */
    @Override
    protected void init() {
        // The view must be a DetailsView and the parent controller a SelectedObjectInterface,
        // otherwise these casts throw ClassCastException.
        addinfoview = (DetailsView) getView();
        mySelectedObject = (SelectedObjectInterface) getParentController();

        // Add Listeners
        addinfoOKButtonAction = new EventDetailsOKButtonAction();
        addinfoview.closeButton.addActionListener(addinfoOKButtonAction);

        // Handle Additional information
        RowDataInterface obj = mySelectedObject.getSelectedObject();
        String string = obj.getAdditionalInfo(getApplication().getLanguageBundle());
        addinfoview.addinfotextarea.setText(string);

        // Popup-menu within the text area
        copyPopup = new CopyPopup();
        addinfoview.popupmenuitemCopy.addActionListener(copyPopup);

        textAreaMouseLis = new TextAreaMouseLis(this);
        addinfoview.addinfotextarea.addMouseListener(textAreaMouseLis);
        // The saved size goes in as the preferred size before the view is shown, while the saved
        // location is applied later in afterVisible.
        if (myStoredSize != null) {
            addinfoview.setPreferredSize(myStoredSize);
        }
    }

    @Override
    protected void viewClosing() {
        // stopDialog reads the view's size and removeListeners reads its components, so both must
        // run while addinfoview is still set, before it is set to null below.
        stopDialog();
        mySelectedObject.disposeDetailWindow();

        // Disposning
        removeListeners();

        // tell view to tidy-up
        addinfoview.tidyUp();

        // make sure gc collects the rest
        addinfoview = null;
        try {
            // getClass() reads the runtime class, so a subclass clears only its own declared
            // fields. Every non-static, non-final reference field is set to null, and any failure is logged,
            // not thrown.
            Field[] fields = getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                boolean notFinal = !Modifier.isFinal(field.getModifiers());
                boolean notPrimitive = !(field.getType().isPrimitive());
                boolean notStatic = !Modifier.isStatic(field.getModifiers());
                if (notFinal & notPrimitive & notStatic) {
                    fields[i].set(this, null);
                }
            }
        } catch (Throwable t) {
            Log.logError(null, t);
        }
    }

    private void removeListeners() {
        addinfoview.closeButton.removeActionListener(addinfoOKButtonAction);
        addinfoview.popupmenuitemCopy.removeActionListener(copyPopup);
        addinfoview.addinfotextarea.removeMouseListener(textAreaMouseLis);
    }

    private class EventDetailsOKButtonAction implements ActionListener {

        public void actionPerformed(final ActionEvent event) {
            // The close button runs the same first two steps as viewClosing: save the geometry and
            // end the dialog, then tell the parent the detail window is gone.
            stopDialog();
            mySelectedObject.disposeDetailWindow();
        }

    }

    // Copy Popup menu in the text area
    private class CopyPopup implements ActionListener {
        public void actionPerformed(final ActionEvent event) {
            String clipText = addinfoview.addinfotextarea.getSelectedText();
            // Removes all white space
            String newClipText = clipText.trim();
            StringBuffer buff = new StringBuffer(newClipText);
            // Every whitespace character is removed, inner ones too, and n steps back after each
            // deletion so the character shifted into place is checked as well; for example "ab c\n
            // d" becomes "abcd".
            for (int n = 0; n < buff.length(); n++) {
                if (Character.isWhitespace(buff.charAt(n))) {
                    buff.deleteCharAt(n);
                    n--;
                }
            }
            StringSelection ss = new StringSelection(buff.toString());
            // The same StringSelection is passed as both the clipboard contents and its owner.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
        }
    }

    private static class TextAreaMouseLis extends MouseAdapter {
        private final DetailsController controller;

        private TextAreaMouseLis(final DetailsController controller) {
            this.controller = controller;
        }

        @Override
        public void mouseClicked(final MouseEvent e) {
            boolean popuptrigger = false;
            // Only clicks with the right mouse button (BUTTON3) open the menu; other clicks do
            // nothing here.
            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
                popuptrigger = true;
            }
            if (popuptrigger) {
                try {
                    // getSelectedText gives null when nothing is selected, so the catch below
                    // covers that case, while an empty selection is handled by this test.
                    if (controller.addinfoview.addinfotextarea.getSelectedText().equals("")) {
                        controller.addinfoview.popupmenuitemCopy.setEnabled(false);
                    } else {
                        controller.addinfoview.popupmenuitemCopy.setEnabled(true);
                    }
                } catch (Exception ex) {// Disable copy if no selection
                    controller.addinfoview.popupmenuitemCopy.setEnabled(false);
                }

                // The menu opens at the click point, in the text area's own coordinates.
                controller.showPopupMenu(controller.addinfoview.copyPopupmenu,
                        controller.addinfoview.addinfotextarea, (int) e.getPoint().getX(), (int) e.getPoint().getY());
            }
        }
    }

}
// EOF DetailsController.java
