package se.elnolia.cello.support.gui.guilib.comp;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model that keeps its Comparable items in their natural order.
 */
public class SortedComboBoxModel extends DefaultComboBoxModel {
  public SortedComboBoxModel() {
  }

  public SortedComboBoxModel(Object[] items) {
    Object[] sorted = items.clone();
    Arrays.sort(sorted);
    for (int i = 0; i < sorted.length; i++) {
      addElement(sorted[i]);
    }
  }

  /**
   * Inserts the item at its place in the order. As with addElement, the first item added to an
   * empty model becomes the selection.
   */
  public void add(Comparable item) {
    Vector items = new Vector();
    for (int i = 0; i < getSize(); i++) {
      items.add(getElementAt(i));
    }
    int index = Collections.binarySearch(items, item);
    insertElementAt(item, index < 0 ? -index - 1 : index);
    if (getSelectedItem() == null) {
      setSelectedItem(item);
    }
  }
}
