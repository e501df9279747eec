package se.elnolia.cello.emas.example.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * Reads the parameter that the user enters and tells the listeners (the Config File Executor)
 * on Add (ADD_PRESSED, with cpdName and cpdValue set) or Cancel (CANCEL_PRESSED).
 */
public class ConfigParametersDialogController extends AbstractDialogController implements ActionListener {
  String cpdName = "";

  String cpdValue = "";

  private final Vector listeners = new Vector();

  protected void init() {
    ConfigParametersDialogView view = (ConfigParametersDialogView) getView();
    view.addButton.setActionListener(this, "ADD_PRESSED");
    view.cancelButton.setActionListener(this, "CANCEL_PRESSED");
  }

  public void addActionListener(ActionListener listener) {
    listeners.add(listener);
  }

  public void actionPerformed(ActionEvent event) {
    ConfigParametersDialogView view = (ConfigParametersDialogView) getView();
    cpdName = view.name.getValue().trim();
    cpdValue = view.value.getValue().trim();
    Object[] targets = listeners.toArray();
    for (int i = 0; i < targets.length; i++) {
      ((ActionListener) targets[i]).actionPerformed(new ActionEvent(this, event.getID(), event.getActionCommand()));
    }
  }
}
