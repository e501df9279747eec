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
   * @return the properties of the view element that this creator makes
   */
  public Properties getProperties()
  {
    return ((ElementMapping)elementMappings.firstElement()).getProperties();
  }
}
