/*
 * A fixed set of element kinds, each registered in a shared table under both its integer value and
 * its name, so get accepts either. For example, 1 and "FOLDER" both give FOLDER. An unknown key is
 * logged and answered with the UNKNOWN_VALUE instance.
 */
package se.elnolia.cello.support.gui;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class ElementType {
  private String myString;
  private Integer myValue;
  /**
   * Must stay above the constants: static fields initialize in order, and the constructor writes
   * into this table.
   */
  private static Hashtable myHash = new Hashtable();

  private static ElementType ERROR = new ElementType(-1, "UNKNOWN_VALUE");

  public static final ElementType LINK = new ElementType(0, "LINK");

  public static final ElementType FOLDER = new ElementType(1, "FOLDER");

  private ElementType(int aValue, String aString) {
    myValue = new Integer(aValue);
    myString = aString;
    myHash.put(myValue, this);
    myHash.put(myString, this);
  }

  public static ElementType get(Object aValue) {
    if (myHash.get(aValue) != null) {
      return (ElementType) myHash.get(aValue);
    }
    else {
      Log.logError("Unknown value ElementType = " + aValue + " encountered!");
      return (ElementType) myHash.get("UNKNOWN_VALUE");
    }
  }

  public Integer toInteger() {
    return myValue;
  }

  public String toString() {
    return myString;
  }
}
