package se.elnolia.cello.support.gui;

import java.util.Properties;

/**
 * Holds the properties files of a view manager's package (its ManagerPropertiesHolder).
 */
public interface PropertiesInterface {
  /**
   * @return the properties of the file, or null when the holder has none
   */
  Properties getProperties(String fileName);
}
