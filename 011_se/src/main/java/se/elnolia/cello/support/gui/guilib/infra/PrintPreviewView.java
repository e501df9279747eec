/*
 * Builds the preview dialog's layout: a left-aligned row of print, scale, resolution, refresh and
 * close controls along the top, and below it a scrolling panel where the pages flow left to right
 * with 10-pixel gaps. The button texts are language-bundle keys.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * The print preview dialog: the pages side by side, and buttons to print, refresh, change the
 * scale and the resolution, and close.
 */
class PrintPreviewView extends AbstractDialogView {
  JButton printButton = new JButton("GSL_PRINT");

  JButton refreshButton = new JButton("GSL_REFRESH");

  JButton closeButton = new JButton("GSL_CLOSE");

  JToggleButton resolutionButton = new JToggleButton("GSL_HIGH_RESOLUTION");

  JComboBox comboScale = new JComboBox();

  JPanel previewContainer = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));

  protected void init() {
    setLayout(new BorderLayout());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(printButton);
    buttons.add(comboScale);
    buttons.add(resolutionButton);
    buttons.add(refreshButton);
    buttons.add(closeButton);
    add(buttons, BorderLayout.NORTH);
    add(new JScrollPane(previewContainer), BorderLayout.CENTER);
  }

  /**
   * Repaints only the page panel, not the button row.
   */
  void myPaint() {
    previewContainer.repaint();
  }
}
