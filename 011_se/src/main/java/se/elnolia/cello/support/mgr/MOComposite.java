package se.elnolia.cello.support.mgr;

import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * An object of this class represents a managed object composite.
 * Attribute retrieval is done via this class.
 */

public class MOComposite  {
  
  /**
   * Holds MOs in insertion order. Duplicates and nulls are kept as added.
   */
  private Vector moVector;
  
  /**
   * Creates and initiates an MOComposite.
   */
  public MOComposite() {
    moVector = new Vector();
  }
  
  public MOComposite(MOProxy[] moArray) {
    moVector = new Vector();
    // populate an MOComposite with the MOs in the supplied array
    for (int i=0; i<moArray.length; i++) {
      add(moArray[i]);
    }
  }
  
  public void add(MOProxy mo) {
    moVector.add(mo);
  }
  
  /**
   * Unlike getLastMO, this throws NoSuchElementException when the composite is empty.
   */
  public MOProxy getFirstMO() {
    return (MOProxy)moVector.firstElement();
  }
  
  public MOProxy getLastMO() {
    if (moVector.isEmpty()) {
      return null;
    } else {
      return (MOProxy)moVector.lastElement();
    }
  }
  
  /**
   * Gives the first MO whose type matches exactly, or null.
   */
  public MOProxy getMO(String type) {
    Iterator i=moVector.iterator();
    while(i.hasNext()) {
      MOProxy mo = (MOProxy) i.next();
      if (mo.getType().equals(type)) {
        return mo;
      }
    }
    return null;
  }
  
  public String toString() {
    return moVector.toString();
  }
  
  public MOProxy[] getAllMOs() {
    return (MOProxy[]) moVector.toArray(new MOProxy[0]);
  }
  
  /**
   * "Type.attr" reads attribute attr of the first MO of that type, splitting at the first dot. For
   * example "Slot.state" gives type "Slot" and attribute "state". A name without a dot after
   * position 0, such as ".x", gives the MO of that type instead. A CSException is logged and gives
   * null.
   */
  public Object getAttribute(String mocAttribute) {
    Object value = null;
    if (mocAttribute.indexOf(".")>0) {
      // MOC value to be retrieved is MO attribute
      String type = mocAttribute.substring(0,mocAttribute.indexOf("."));
      String attribute = mocAttribute.substring(mocAttribute.indexOf(".")+1);
      try {
        MOProxy mo = getMO(type);
        if (mo != null) {
          value = mo.getAttribute(attribute);
        }
      } catch (CSException e) {
        Log.trace("Error getting attribute "+mocAttribute);
      }
    } else {
      // MOC value to be retrieved is MO
      value = getMO(mocAttribute);
    }
    return value;
  }
  
  public boolean isEmpty() {
    return moVector.isEmpty();
  }
  
  public Iterator iterator() {
    return moVector.iterator();
  }
  
  /**
   * Compares with mo.equals, so mo must not be null.
   */
  public boolean contains(MOProxy mo) {
    Iterator i = moVector.iterator();
    while (i.hasNext()) {
      if (mo.equals(i.next())) {
        return true;
      }
    }
    return false;
  }
  
  public void clear() {
    moVector.clear();
  }
}
