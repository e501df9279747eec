/*
 * Builds a resizable dialog with two list boxes side by side under localized headings, Add and
 * Remove buttons in the right panel, and OK, Apply and Cancel buttons. init reads the language
 * bundle name from the application, puts every widget into one GenGui and starts it; stop stops
 * that GenGui again. No listeners are attached here: the lists and buttons are protected fields,
 * so subclasses and the code holding the view fill the list models and react to the buttons.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

/**
 * Dialog with the available MOs on the left and the selected ones on the
 * right, moved between them by the add and remove buttons. Used for slots,
 * and through its subclasses for fans and repertoires.
 */
public class SlotSelectView extends AbstractDialogView {

  /**
   * The bundle name is read first because the GenGui and both GenLabels take it when they are
   * created. Everything is added to myGui before myGui.start() at the end.
   */
  protected void init() {
    MY_BUNDLE = getApplication().getLanguageBundleName();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    myGui = new GenGui(MY_BUNDLE);

    // Each list gets its own DefaultListModel, so code holding the view can cast getModel() back
    // to DefaultListModel to add or remove entries.
    availableList = new JList(new DefaultListModel());
    selectedList = new JList(new DefaultListModel());

    // One row, two equal columns, 10 pixels apart horizontally, so both lists always get the same
    // width when the dialog is resized.
    JPanel lists = new JPanel(new GridLayout(1, 2, 10, 0));
    JPanel left = new JPanel();
    left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
    left.add(new GenLabel(MY_BUNDLE, "AVAILABLE"));
    left.add(new JScrollPane(availableList));
    JPanel right = new JPanel();
    right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
    right.add(new GenLabel(MY_BUNDLE, "SELECTED"));
    right.add(new JScrollPane(selectedList));
    lists.add(left);
    lists.add(right);
    myGui.add(lists);

    addButton = myGui.addButton("ADD", GenGui.RIGHT_PANEL);
    removeButton = myGui.addButton("REMOVE", GenGui.RIGHT_PANEL);
    okButton = myGui.addButton("OK");
    applyButton = myGui.addButton("APPLY");
    cancelButton = myGui.addButton("CANCEL");
    // Escape acts as Cancel and Enter as OK.
    myGui.setEscButton(cancelButton);
    myGui.setDefaultButton(okButton);

    add(myGui);
    myGui.start();
  }

  public Dimension getPreferredSize() {
    return new Dimension(450, 300);
  }

  public boolean isResizable() {
    return true;
  }

  /**
   * Works only after init, since myGui is null until then.
   */
  protected void stop() {
    myGui.stop();
  }

  private GenGui myGui = null;
  private String MY_BUNDLE;

  protected JList availableList;
  protected JList selectedList;
  protected GenButton addButton;
  protected GenButton removeButton;
  protected GenButton okButton;
  protected GenButton applyButton;
  protected GenButton cancelButton;
}
