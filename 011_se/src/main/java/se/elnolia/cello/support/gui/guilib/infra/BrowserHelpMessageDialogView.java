/*
 * Lays out the help message dialog in a single column: heading label, scrolling message area and a
 * Close button. The text area is styled like a label: transparent, borderless, read-only, with the
 * label's font and word wrapping. The controller fills the fields after init.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * This View for the MessageDialog.
 */
public class BrowserHelpMessageDialogView extends AbstractDialogView
{
  protected JLabel        headingLabel;
  protected JTextArea     informationTextArea;
  protected JScrollPane   informationScrollPane;
  protected JButton       okButton;

  protected void init()
  {
    Log.traceFlow();
    buildGui();
  }

  private void buildGui()
  {
    Log.traceFlow();

    setLayout(new GridBagLayout());

    headingLabel = new JLabel();
    informationTextArea = new JTextArea();
    informationTextArea.setOpaque(false);
    informationTextArea.setBorder(null);
    // Taking the label's font makes the message match the heading.
    informationTextArea.setFont(headingLabel.getFont());
    informationTextArea.setLineWrap(true);
    informationTextArea.setWrapStyleWord(true);
    informationTextArea.setEditable(false);
    informationTextArea.setRequestFocusEnabled(false);
    // The horizontal scrollbar is disabled, so line wrapping handles the width and only vertical
    // scrolling appears.
    informationScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    informationScrollPane.setViewportView(informationTextArea);
    informationScrollPane.setBorder(null);

    add(headingLabel,        new GridBagConstraints(0, 0, 1, 1,  1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,       new Insets(10, 10, 10, 1),  0, 0));
    // Weight 100 against 1 for the other rows gives almost all extra height to the message area
    // when the dialog is resized.
    add(informationScrollPane,      new GridBagConstraints(0, 1, 1, 1,  1, 100, GridBagConstraints.CENTER, GridBagConstraints.BOTH,       new Insets(10, 10, 0, 10), 0, 0));

    okButton     = new JButton("CLOSE");
    add(okButton,       new GridBagConstraints(0, 2, 1, 1,  1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,       new Insets(10, 10, 10, 10),  0, 0));

    // The starting size is 400 by 200 pixels; isResizable lets the user enlarge it.
    setPreferredSize(new Dimension(400, 200));
  }

  public boolean isResizable() { return true; }
}
