package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Lets the user pick slots among the node's Slot MOs. The parameter
 * SLOT_LIST holds the current selection, a TreeMap from slot name to MO.
 * OK, APPLY and CANCEL are handed on to the action listeners as action
 * commands; ERROR when the candidates cannot be read.
 */
public class SlotSelectController extends AbstractDialogController implements ActionListener {

  /** Levels below the root down to Subrack children (Equipment, Subrack, Slot). */
  static final int SUBRACK_CHILD_SCOPE = 3;

  private SlotSelectView view;
  private TreeMap available = new TreeMap();
  private TreeMap selected = new TreeMap();
  private Vector listeners = new Vector();
  private String dialogMessage = null;
  private boolean singleSelection = false;

  protected void init() {
    view = (SlotSelectView) getView();
    TreeMap current = (TreeMap) getParameter(getListParameter());
    if (current != null) {
      selected.putAll(current);
    }
    try {
      MOProxy[] candidates = getCandidates();
      for (int i = 0; i < candidates.length; i++) {
        String name = getName(candidates[i]);
        if (!selected.containsKey(name)) {
          available.put(name, candidates[i]);
        }
      }
    } catch (CSException e) {
      Log.logError("Reading the candidates failed", e);
      fireAction("ERROR");
    }
    updateLists();
    view.addButton.setActionListener(this, "ADD");
    view.removeButton.setActionListener(this, "REMOVE");
    view.okButton.setActionListener(this, "OK");
    view.applyButton.setActionListener(this, "APPLY");
    view.cancelButton.setActionListener(this, "CANCEL");
  }

  /**
   * @return the name of the parameter holding the current selection
   */
  protected String getListParameter() {
    return "SLOT_LIST";
  }

  /**
   * @return the MOs the user can pick from
   */
  protected MOProxy[] getCandidates() throws CSException {
    return MOProxy.getRoot().getChildren(SUBRACK_CHILD_SCOPE, "Slot", "");
  }

  /**
   * @return the name the MO is listed and keyed by
   */
  protected String getName(MOProxy mo) throws CSException {
    return SlotNameFactory.getSlotName(mo);
  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if ("ADD".equals(command)) {
      move(view.availableList.getSelectedValues(), available, selected);
    } else if ("REMOVE".equals(command)) {
      move(view.selectedList.getSelectedValues(), selected, available);
    } else {
      if ("APPLY".equals(command)) {
        enableApplyButton(false);
      }
      fireAction(command);
    }
  }

  /**
   * Moves the named entries between the maps. With single selection, the
   * selection holds at most the last added entry.
   */
  private void move(Object[] names, TreeMap from, TreeMap to) {
    if (singleSelection && to == selected && names.length > 0) {
      available.putAll(selected);
      selected.clear();
    }
    for (int i = 0; i < names.length; i++) {
      to.put(names[i], from.remove(names[i]));
    }
    updateLists();
  }

  private void updateLists() {
    fill((DefaultListModel) view.availableList.getModel(), available);
    fill((DefaultListModel) view.selectedList.getModel(), selected);
  }

  private static void fill(DefaultListModel model, TreeMap map) {
    model.clear();
    for (Iterator i = map.keySet().iterator(); i.hasNext();) {
      model.addElement(i.next());
    }
  }

  private void fireAction(String command) {
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
    for (Iterator i = new Vector(listeners).iterator(); i.hasNext();) {
      ((ActionListener) i.next()).actionPerformed(event);
    }
  }

  public void addActionListener(ActionListener listener) {
    listeners.add(listener);
  }

  /**
   * @param mode a ListSelectionModel mode for the available list
   * @param activeMode whether the active (true) or passive slot is chosen
   */
  public void setSelectionMode(int mode, boolean activeMode) {
    singleSelection = (mode == ListSelectionModel.SINGLE_SELECTION);
    view.availableList.setSelectionMode(mode);
  }

  /**
   * @param messageKey the message the user confirms before the dialog closes
   */
  public void setDialogMessage(String messageKey) {
    dialogMessage = messageKey;
  }

  /**
   * @return true when the dialog may close: no confirmation message is set,
   *         or the user confirms it
   */
  public boolean canDismiss() {
    return dialogMessage == null
        || showConfirmDialog(dialogMessage, null, getDialogTitle(), null,
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null) == JOptionPane.YES_OPTION;
  }

  public void enableApplyButton(boolean enabled) {
    view.applyButton.setEnabled(enabled);
  }

  /**
   * @return the selection, from name to MO
   */
  public TreeMap getSelectedSlots() {
    return new TreeMap(selected);
  }
}
