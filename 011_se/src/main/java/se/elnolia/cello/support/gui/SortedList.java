package se.elnolia.cello.support.gui;

import java.util.Comparator;
import java.util.List;

/**
 * A list kept in the order of its comparator.
 */
public interface SortedList extends List {
  void setComparator(Comparator comparator);

  Comparator getComparator();

  /**
   * Sorts the list if it is out of order.
   * 
   * @return true if the order changed
   */
  boolean sort();

  /**
   * @return the elements in the order they were added
   */
  Object[] toArrayUnsorted();

  Object[] toArrayUnsorted(Object[] a);
}
