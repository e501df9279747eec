package se.elnolia.cello.support.gui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *  Class for creating instances of enums cheaply.
 *
 *  An example of how to create a "subenum" (in this case APPLE) 
 *  of an enum structure is as follows:
 *  
 *  final public static FruitEnum APPLE = 
 *      new FruitEnum( 0, "apple");
 * 
 * And on client level, the instanceof (in java) operator 
 * should be used to look for a specific enum to be on a crowd
 * of enumerations.
 * 
 */  
public abstract class Enumeration
implements Comparable {

  /** Public value of this enumeration element. */ 
  public final int ord;
  
  /** Name associated with constructiondata */
  private String enumName;

  /** Integer value associated with constructiondata */
  private Integer enumValue;

 /** Collection of all element instances */
  private static SortedSet elements = new TreeSet();
  /** Immutable collection of all enum instances */
  private static Set	elementsImmutable = Collections.unmodifiableSet(elements);
  /** Mapping for fast and convenient lookup */
  private static HashMap elementHash   = new HashMap();

  
  /** Creates a new instance of Enumeration and makes sure that
   *  one Integer value is only used once.
   *
   * @param aValue value for the new enum element 
   *
   * @param aName name associated with the enum element 
   *
   * @exception IllegalArgumentException if aValue is already taken
   */
  protected Enumeration( int aValue, String aName) {

    ord = aValue;
    enumValue = new Integer(aValue);
    enumName = aName;

    // The tables are static and shared by every subclass, so a value must be unique across all
    // subclasses, not per subclass.
    synchronized(elements){
      // A duplicate value throws before registration. A duplicate name is not checked and
      // overwrites the name entry.
      if ( elementHash.containsKey(enumValue)){
	throw new IllegalArgumentException("Value " + aValue + " already taken by element " + elementHash.get(enumValue));
      }
      
      // The TreeSet orders elements by compareTo, which means by ord.
      elements.add(this);
      elementHash.put(enumValue,this);
      elementHash.put(enumName,this);
    }

  }
  

  /** actual element instances for lookup */
  public final Iterator iterator() {
    // Iterates the elements of all subclasses in ord order, through a read-only view.
    return elementsImmutable.iterator();
  }
  
  /** actual element instances for lookup */
  public final Set getElements(){
    return elementsImmutable;
  }
  
  /** Return the integer value part of this enum instance. */
  final public Integer toInteger(){
    return enumValue;
  }
  
  /** Return the int value part of this enum instance. */
  final public int intValue(){
    return ord;
  }
  
  /** Return the name of this element for visual presentation. */
  final public String toString(){
    return enumName;
  }
 
  /**
   * Compare this instance with the specified object for order.
   *
   * @param o the object to which this instance is to be compared.
   * @return the difference between the values of the two instances.
   */
  public int compareTo(Object o) {
      Enumeration other = (Enumeration)o;
      // Orders by ord. A non-Enumeration argument throws ClassCastException.
      return this.ord - other.ord; 
  }
  
  /** Look up element via its int value.
   *
   *  @param  ord the elements value field.
   */     
  public static Enumeration getEnum(int ord) {
    // Searches elements of every subclass. An unknown value throws instead of returning null.
    Object result = elementHash.get(new Integer(ord));
    if(result != null) {
      return (Enumeration)result;
    }
    throw new IllegalArgumentException("Enumeration does not contain element" +
				       "with ord="+ord);
  }

  /** Look up element via its name value.
   *
   *  @param  aName the enum elements string value field.
   */     
  public static Enumeration getEnum(String aName) {
    // Integer and String keys share one map without colliding, because the key types differ.
    Object result = elementHash.get(aName);
    if(result != null) {
      return (Enumeration)result;
    }
    throw new IllegalArgumentException("Enumeration does not contain element" +
				       "with name="+aName);
  }


}
