/*
 * Keeps the root pane's default button in step with keyboard focus among a GenGui's buttons. A
 * focused button becomes the default, and once focus leaves every button the gui's configured
 * default comes back. Both changes run later on the event thread through runnables shared with
 * GenGui.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;

class GenButtonFocusListener extends FocusAdapter {

   private final GenGui gui;

   GenButtonFocusListener(GenGui gui) {
      this.gui = gui;
   }

   public void focusGained(FocusEvent ev) {
      // Stored before queuing, because doSetMeDefault reads myPresentButton only when it runs.
      gui.myPresentButton = (GenButton)ev.getSource();
      try {
         SwingUtilities.invokeLater(gui.doSetMeDefault);
      } catch (Exception exc) {
         Log.trace("GenGui exception in doSetMeDefault");
      }
   }

   public void focusLost(FocusEvent ev) {
      // A temporary loss, such as to a popup, leaves the current default in place.
      if (ev.isTemporary()) {
         return; // Skip temporary losses
      }

      boolean buttonHasFocus = false;
      int len = gui.myButtons.size();
      for (int i = 0; i < len; i++) {
         if (((GenButton)gui.myButtons.elementAt(i)).hasFocus()) {
            // We have focus
            buttonHasFocus = true;
            break;
         }
      }

      // The configured default is restored only when no button of this gui holds focus.
      if (!buttonHasFocus) {
         // We have lost focus to non-button component
         try {
            SwingUtilities.invokeLater(gui.doSetDefaultButtonRunnable);
         } catch (Exception exc) {
            Log.trace("GenGui exception in doSetDefaultButtonRunnable");
         }
      }
   }

}
