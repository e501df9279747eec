/*
 * Builds one radio button per tag in a left-aligned panel with no gaps, all in one ButtonGroup so
 * at most one is selected. The value is read and written by tag: getValue returns the tag of the
 * selected button and setValue selects the button of a tag, throwing SyntaxException for an
 * unknown one. Each click is passed on to the single listener of setActionListener as a new event
 * from this field, and updateLocale retranslates every button text.
 */
package se.elnolia.cello.support.gui.gengui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A labelled group of radio buttons, one for each tag; its value is the tag of the chosen one.
 */
public class GenRadioButtonField extends LabelledField implements ActionListener {
  private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

  private final String[] tags;

  private final JRadioButton[] buttons;

  private ActionListener listener;

  private String command;

  public GenRadioButtonField(String translations, String tag, String[] items) {
    super(translations, tag);
    tags = items;
    buttons = new JRadioButton[items.length];
    addButtons();
  }

  /**
   * Without a bundle of its own, the view's language manager translates the buttons.
   */
  GenRadioButtonField(String tag, String[] items) {
    super(tag);
    tags = items;
    buttons = new JRadioButton[items.length];
    addButtons();
  }

  private void addButtons() {
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < tags.length; i++) {
      // Only the first button starts selected, so getValue returns tags[0] until the user or
      // setValue changes it; it returns null only when items is empty.
      buttons[i] = new JRadioButton(tags[i], i == 0);
      buttons[i].setActionCommand(tags[i]);
      buttons[i].addActionListener(this);
      group.add(buttons[i]);
      buttonPanel.add(buttons[i]);
    }
    add(buttonPanel);
  }

  public void setActionListener(ActionListener aListener, String aCommand) {
    listener = aListener;
    command = aCommand;
  }

  public String getValue() {
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].isSelected()) {
        return tags[i];
      }
    }
    return null;
  }

  public void setValue(String tag) throws SyntaxException {
    for (int i = 0; i < tags.length; i++) {
      if (tags[i].equals(tag)) {
        buttons[i].setSelected(true);
        return;
      }
    }
    // An unknown tag leaves the current selection as it was.
    throw new SyntaxException();
  }

  public Object getFieldComponent() {
    return buttonPanel;
  }

  public void setEnabled(boolean set) {
    super.setEnabled(set);
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setEnabled(set);
    }
  }

  public void updateLocale(Locale locale) {
    super.updateLocale(locale);
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setText(translateString(tags[i]));
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Without setActionListener, clicks are not passed on; the event carries the stored command,
    // not the button's tag, so the listener reads getValue to learn which button was chosen.
    if (listener != null) {
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }
  }
}
