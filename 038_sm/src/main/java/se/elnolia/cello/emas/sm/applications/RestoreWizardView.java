package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.guilib.infra.AbstractWizardView;

/**
 * Base of the restore wizard slides: an information text on top, then the
 * slide's own panel (basePanel) and a progress bar group box that the
 * slides place in it.
 */
public abstract class RestoreWizardView extends AbstractWizardView {

  protected String MY_BUNDLE;
  protected GenGui basePanel;
  protected GenGroupBox progressBarGroupBox;

  private JTextArea infoJTextArea;
  private JScrollPane infoJScrollPane;
  private JProgressBar progressBar;

  /**
   * Reads the bundle name, sets the layout and adds the information text.
   */
  protected void init() {
    MY_BUNDLE = getApplication().getLanguageBundleName();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    infoJTextArea = new JTextArea();
    infoJTextArea.setEditable(false);
    infoJTextArea.setLineWrap(true);
    infoJTextArea.setWrapStyleWord(true);
    infoJScrollPane = new JScrollPane(infoJTextArea);
    add(infoJScrollPane);
  }

  /**
   * Creates the base panel and the progress bar group box.
   */
  protected void buildGUI() {
    basePanel = new GenGui(MY_BUNDLE);
    add(basePanel);

    progressBar = new JProgressBar();
    progressBar.setStringPainted(true);
    progressBar.setString("");
    progressBarGroupBox = new GenGroupBox(MY_BUNDLE, "RESTORE_PROGRESS");
    progressBarGroupBox.add(progressBar);
  }

  public void setSizeOfInfoJTextArea(Dimension size) {
    infoJScrollPane.setPreferredSize(size);
  }

  public void setInfoJTextArea(String text) {
    infoJTextArea.setText(text);
  }

  public void setTextInProgressBar(String text) {
    progressBar.setString(text);
  }

  public void startIndeterminateProgressBar() {
    progressBar.setIndeterminate(true);
  }

  public void stopIndeterminateProgressBar() {
    progressBar.setIndeterminate(false);
  }

  /**
   * @return the language bundle of the application
   */
  public ResourceBundle getBundle() {
    return getApplication().getLanguageBundle();
  }
}
