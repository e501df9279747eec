package se.elnolia.cello.support.mgr;

import java.util.Properties;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Maps MOs to one kind of view element: the MO types that the element shows (the first the MO
 * itself, each further one a child of the one before), the element class, its properties and the
 * headings of its children's table.
 */
public class ElementMapping {
  private final Properties properties;

  private final String tag;

  private final String elementClass;

  private final String[] query;

  private final Vector moTypes = new Vector();

  private String[] tableHeadings;

  public ElementMapping(Properties properties, String tag, String elementClass, String[] query) {
    this.properties = properties;
    this.tag = tag;
    this.elementClass = elementClass;
    this.query = query;
  }

  public void addMoType(String moType) {
    moTypes.add(moType);
  }

  public String getFirstMoType() {
    return moTypes.isEmpty() ? null : (String) moTypes.firstElement();
  }

  public String getElementClass() {
    return elementClass;
  }

  public Properties getProperties() {
    return properties;
  }

  public String[] getTableHeadings() {
    return tableHeadings;
  }

  public void setTableHeadings(String[] headings) {
    tableHeadings = headings;
  }

  /**
   * @return the MOs that the element shows for mo, or null when mo is not of the first type or a
   *         further MO is missing
   */
  public MOComposite getMOC(MOProxy mo) {
    if (moTypes.isEmpty() || !moTypes.firstElement().equals(mo.getType())) {
      return null;
    }
    MOComposite moc = new MOComposite();
    moc.add(mo);
    MOProxy last = mo;
    for (int i = 1; i < moTypes.size(); i++) {
      MOProxy[] children;
      try {
        children = last.getChildren(1, (String) moTypes.get(i), "");
      } catch (CSException e) {
        Log.logError("Children of " + last.getDN() + " not read for element " + tag, e);
        return null;
      }
      if (children == null || children.length == 0) {
        return null;
      }
      last = children[0];
      moc.add(last);
    }
    return moc;
  }
}
