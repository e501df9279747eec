/*
 * Lays out the parameter dialog: a name field and a value field, 20 wide each, stacked vertically,
 * with Add and Cancel buttons at the bottom right. The fields are package-private because
 * ConfigParametersDialogController reads the name and value from them and registers itself on the
 * two buttons.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

/**
 * Asks for one script parameter: its $name and its value.
 */
public class ConfigParametersDialogView extends AbstractDialogView {
  GenStringField name;

  GenStringField value;

  GenButton addButton;

  GenButton cancelButton;

  protected void init() {
    // The field and button texts are looked up by key in the application's language bundle.
    String bundle = getApplication().getLanguageBundleName();
    setLayout(new BorderLayout());
    JPanel fields = new JPanel();
    fields.setLayout(new BoxLayout(fields, BoxLayout.Y_AXIS));
    name = new GenStringField(bundle, "PARAMETER_NAME", new Integer(20));
    value = new GenStringField(bundle, "PARAMETER_VALUE", new Integer(20));
    fields.add(name);
    fields.add(value);
    add(fields, BorderLayout.CENTER);
    // The buttons sit in a right-aligned row at the bottom; the fields take the centre.
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    addButton = new GenButton(bundle, "ADD");
    cancelButton = new GenButton(bundle, "CANCEL");
    buttons.add(addButton);
    buttons.add(cancelButton);
    add(buttons, BorderLayout.SOUTH);
  }
}
