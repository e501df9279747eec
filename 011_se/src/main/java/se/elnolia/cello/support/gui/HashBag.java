package se.elnolia.cello.support.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * A map that holds, for each key, a Vector of values.
 */
class HashBag {
  private final HashMap map = new HashMap();

  /**
   * Adds value to the values of key.
   */
  public void put(Object key, Object value) {
    Vector values = (Vector) map.get(key);
    if (values == null) {
      values = new Vector();
      map.put(key, values);
    }
    values.add(value);
  }

  /**
   * @return the values of key; empty when there are none
   */
  public List get(Object key) {
    Vector values = (Vector) map.get(key);
    return values == null ? new Vector() : values;
  }

  /**
   * Removes one value from the values of key, and key once it has none.
   */
  public void remove(Object key, Object value) {
    Vector values = (Vector) map.get(key);
    if (values != null) {
      values.remove(value);
      if (values.isEmpty()) {
        map.remove(key);
      }
    }
  }

  public Set keySet() {
    return map.keySet();
  }

  /**
   * @return the entries, each with its Vector of values; removing through it removes the key
   */
  public Set entrySet() {
    return map.entrySet();
  }
}
