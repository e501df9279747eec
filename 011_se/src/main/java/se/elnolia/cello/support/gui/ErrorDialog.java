/*
 * Built only through create, which resolves the parent to an owner window. The dialog is modal to
 * the whole application. The message sits at the top, a trace area that starts hidden sits in the
 * centre, and the More and Close buttons sit at the bottom. More shows or hides the trace, swaps
 * its label and re-packs the dialog. Close and closing the window both dispose it.
 */
package se.elnolia.cello.support.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows an error message, and on request (More) the stack trace behind it.
 */
public class ErrorDialog extends JDialog {
  private final JScrollPane traceArea;

  private ErrorDialog(Window owner, String message, String trace, String close, String more, final String less,
      String title) {
    // A null title gives "Error".
    super(owner, title == null ? "Error" : title, Dialog.ModalityType.APPLICATION_MODAL);
    JTextArea text = new JTextArea(message, 5, 50);
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    getContentPane().add(new JScrollPane(text), BorderLayout.NORTH);
    traceArea = new JScrollPane(new JTextArea(trace == null ? "" : trace, 15, 50));
    traceArea.setVisible(false);
    getContentPane().add(traceArea, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    final String moreText = more == null ? "More" : more;
    final JButton moreButton = new JButton(moreText);
    // More is disabled when trace is null or empty. Example: a trace of "" leaves the button off,
    // and the hidden area holds empty text.
    moreButton.setEnabled(trace != null && trace.length() > 0);
    moreButton.addActionListener(e -> {
      traceArea.setVisible(!traceArea.isVisible());
      // While the trace is shown, the label is less, or "Less" when less is null; while it is
      // hidden, the label goes back to moreText. pack then resizes the dialog to fit.
      moreButton.setText(traceArea.isVisible() ? (less == null ? "Less" : less) : moreText);
      pack();
    });
    JButton closeButton = new JButton(close == null ? "Close" : close);
    closeButton.addActionListener(e -> dispose());
    buttons.add(moreButton);
    buttons.add(closeButton);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(owner);
  }

  public static ErrorDialog create(Component parent, String message, String trace) {
    return create(parent, message, trace, null, null, null, null);
  }

  /**
   * A null label or title gives the default English text.
   */
  public static ErrorDialog create(Component parent, String message, String trace, String close, String more,
      String less, String title) {
    // A null parent gives no owner. A Window is used as the owner itself. Any other component
    // gives its nearest window ancestor, which is null when the component is not in a window.
    Window owner = parent == null ? null
        : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
    return new ErrorDialog(owner, message, trace, close, more, less, title);
  }
}
