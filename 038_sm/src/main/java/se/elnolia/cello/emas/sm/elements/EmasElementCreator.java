package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import se.elnolia.cello.support.mgr.ElementMapping;
import se.elnolia.cello.support.mgr.EmasViewElementCreator;

/**
 * Base of the SM element creators. The element class and its properties
 * are those of the first element mapping in the creator properties.
 */
public class EmasElementCreator extends EmasViewElementCreator {

  public EmasElementCreator(Properties aProperties)
  {
    super(aProperties);
  }

  /**
   * @return the class name of the view element that this creator makes
   */
  public String getClassName()
  {
    return ((ElementMapping)elementMappings.firstElement()).getElementClass();
  }

  /**
   * The elements' constructors take a java.util.Properties and are looked up
   * by the exact class of this value, so the mapping's properties are handed
   * on as the defaults of a plain Properties.
   * @return the properties of the view element that this creator makes
   */
  public Properties getProperties()
  {
    return new Properties(((ElementMapping)elementMappings.firstElement()).getProperties());
  }
}
