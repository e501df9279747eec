package se.elnolia.cello.support.proxy;

/**
 *
 * Used to represent a name/value pair in a Struct object.
 *
 */
public class NameValue implements se.elnolia.cello.support.gui.NameValue {

  /**
   * The name of the attribute
   */
  public String name;
  
  /**
   * The value of the attribute
   */
  public Object value;
  
  /**
   * Initializes a NameValue object with an attribute and value
   * 
   * @param aName attribute name
   * @param aValue attribute value
   */
  public NameValue(String aName, Object aValue) {
    name = aName;
    value = aValue;
  }

  /**
   * Returns the attribute name of this NameValue object
   * 
   * @return The attribute name
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the attribute value of this NameValue object
   * 
   * @return The attribute value
   */
  public Object getValue() {
    return value;
  }

  /**
   * Returns the string representation of this NameValue object
   * 
   * @return The string representation of this NameValue object
   */  
  public String toString() {
    // Produces "{name, value}". For example, name "x" with value int[]{1,2} gives "{x, [1;2]}".
    StringBuffer buf = new StringBuffer("{");
    buf.append(name);
    buf.append(", ");
    formatValue(buf, value);
    buf.append('}');
    return buf.toString();
  }

  /**
   * Appends the formatted value of the attribute to the buffer passed in as argument.
   * 
   * @param aBuffer Buffer to append to
   * @param aValue Value object
   */
  protected void formatValue(StringBuffer aBuffer, Object aValue) {
    // A null value, or a null array element, prints as "null". Only int[], float[] and Object[]
    // are expanded; other primitive arrays fall through to their own toString.
    if (aValue == null) {
      aBuffer.append("null");
    } else if (aValue instanceof int[]) {
      int[] v = (int[])aValue;
      aBuffer.append("[");
      // The first element is written before the loop so ';' appears only between elements. An
      // empty array gives "[]".
      if (v.length > 0) {
        aBuffer.append(String.valueOf(v[0]));
      }
      for (int i=1; i<v.length; i++) {
        aBuffer.append(';');
        aBuffer.append(String.valueOf(v[i]));
      }
      aBuffer.append("]");
    } else if (aValue instanceof float[]) {
      float[] v = (float[])aValue;
      aBuffer.append("[");
      if (v.length > 0) {
        aBuffer.append(String.valueOf(v[0]));
      }
      for (int i=1; i<v.length; i++) {
        aBuffer.append(';');
        aBuffer.append(String.valueOf(v[i]));
      }
      aBuffer.append("]");
    } else if (aValue instanceof Object[]) {
      Object[] v = (Object[])aValue;
      aBuffer.append("[");
      if (v.length > 0) {
        // Recursion expands nested arrays too. For example, an Object[] holding int[]{1} and
        // int[]{2,3} gives "[[1];[2;3]]".
        formatValue(aBuffer, v[0]);
      }
      for (int i=1; i<v.length; i++) {
        aBuffer.append(';');
        formatValue(aBuffer, v[i]);
      }
      aBuffer.append("]");
    } else {
      aBuffer.append(aValue.toString());
    }
  }
}
