package se.elnolia.cello.support.mgr;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.support.proxy.NameValue;

/**
 * Attribute values of an MO, by attribute name, in the order they were set.
 */
public class AttributeBuffer extends LinkedHashMap {
  public AttributeBuffer() {
  }

  public AttributeBuffer(String[] names, Object[] values) {
    for (int i = 0; i < names.length; i++) {
      put(names[i], values[i]);
    }
  }

  public Object getAttribute(String name) {
    return get(name);
  }

  public void setAttribute(String name, Object value) {
    put(name, value);
  }

  /**
   * @return the attributes as name and value pairs, in order
   */
  public NameValue[] getNameValues() {
    NameValue[] nameValues = new NameValue[size()];
    int i = 0;
    for (Iterator it = entrySet().iterator(); it.hasNext(); i++) {
      Map.Entry entry = (Map.Entry) it.next();
      nameValues[i] = new NameValue((String) entry.getKey(), entry.getValue());
    }
    return nameValues;
  }
}
