package se.elnolia.cello.support.proxy;

/**
 *
 * The Struct class represents the structure of an attribute that is of
 * complex type.
 *
 */
public class Struct {

  /**
   * Array for all the name/value pairs in this struct
   */
  private NameValue[] nameValuePairs;

  /**
   * Constructor for the Struct class.
   * 
   * @param elementNameValuePairs The array which holds all name/value pairs
   *                              for this Struct object
   */
  public Struct(NameValue[] elementNameValuePairs) {
    // The array is kept as given and getNameValues returns it directly, so changes made through
    // either one are seen by this Struct.
    nameValuePairs = elementNameValuePairs;
  }

  /**
   * Returns the number of name/value pairs present in
   * this Struct object
   *
   * @return returns the number of name/value pairs.
   */
  public int size() {
    return nameValuePairs.length;
  }

  /**
   * Retrieves an array of name/value pairs present in this Struct object
   *
   * @return returns the array of name/value pairs
   *
   */
  public NameValue[] getNameValues() {
    return nameValuePairs;
  }

  /**
   * Retrieves the name/value pair for a particular name in this Struct object
   *
   * @param name the name of the element whose value is to be found
   *
   * @return returns the name/value pair which maps to the specified name
   * @exception java.lang.NoSuchFieldException
   */
  public Object getValue(String name) throws NoSuchFieldException {
    // Returns the whole NameValue pair, not its value; getElementValue returns the value itself.
    return nameValuePairs[indexOf(name)];
  }

  /**
   * Retrieves the name/value pair for a particular element in this Struct object
   *
   * @param name the name of the element whose value is to be found
   *
   * @return returns the name/value pair which maps to the specified name
   * @exception java.lang.NoSuchFieldException
   */
  public NameValue getNameValue(String name)
      throws NoSuchFieldException {
    return nameValuePairs[indexOf(name)];
  }

  /**
   * Retrieves the value for a particular name in this Struct object
   *
   * @param name the name of the element whose value is to be found
   *
   * @return returns the value which maps to the specified name
   * @exception java.lang.NoSuchFieldException
   */
  public Object getElementValue(String name)
      throws NoSuchFieldException {
    return nameValuePairs[indexOf(name)].value;
  }

  /**
   * Set the value for a particular name in this Struct object.
   *
   * @param name the name of the element whose value is to be entered
   * @param value the value that this element is to have
   *
   * @exception java.lang.NoSuchFieldException
   */
  public void setElementValue(String name, Object value)
      throws NoSuchFieldException {
    // Changes the NameValue object in place, so callers already holding it from getNameValue or
    // getNameValues see the new value.
    nameValuePairs[indexOf(name)].value = value;
  }

  /**
   * Returns the index of an element specified by name in this Struct
   * object.
   *
   * @return returns an integer that is the index of this element
   *
   * @exception java.lang.NoSuchFieldException
   *
   */
  private int indexOf(String name) throws NoSuchFieldException {

    // Linear, case-sensitive scan; with duplicate names the first match wins. Every element and
    // its name must be non-null. A null argument matches nothing and ends in NoSuchFieldException.
    for (int i = 0; i < nameValuePairs.length; i++) {
      if (nameValuePairs[i].name.equals(name)) {
        return i;
      }
    }

    throw new NoSuchFieldException(name);
  }

  /**
   * Prints the Struct object to a string
   *
   * @return returns a string that contains the struct
   */
  public String toString() {
    // Produces "[a=1,b=2]". Values use plain string conversion, so arrays are not expanded the way
    // NameValue.toString expands them, and null prints "null".
    String rs = "[";

    boolean first = true;

    for (int i = 0; i < nameValuePairs.length; i++) {
      if (!first) {
        rs += ",";
      } else {
        first = false;
      }
      rs += nameValuePairs[i].name;
      rs += "=";
      rs += nameValuePairs[i].value;
    }
    rs += "]";

    return rs;
  }
}
