package se.elnolia.cello.support.mgr;

import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * @stereotype factory
 */
public class FolderElementCreator extends EmasViewElementCreator {
  
  public FolderElementCreator(Properties p) {
    super(p);
  }
  
  /**
   * Makes one element per element mapping, each with its own empty MOComposite. The array has the
   * same order and length as elementMappings.
   */
  public AbstractViewElement[] createInstances(AbstractViewElement parent) {
    // parent is not used
    // iterate elementMappings
    Iterator i = elementMappings.iterator();
    Vector newElements = new Vector(); 
    // create instances of the element classes specified in elementMappings
    while (i.hasNext()) {
      AbstractViewElement newElement = null;
      ElementMapping map = (ElementMapping) i.next();
      MOComposite moc = new MOComposite();

      // create the element using the class name in the element mapping
      String className = map.getElementClass();
      try {
        // even though FolderElementCreator knows at compile time that the class
        // it is creating is a FolderElement, it is created via reflection so
        // that user can create classes suiting his own needs
        Object[] args = {moc, map.getProperties(), this};
        // The class named in the mapping is built by reflection with these three arguments, so a
        // mapping can name a class of its own.
        newElement = (EmasViewElement) FactoryHelper.instantiateClass(className,args);
        // set headers for the table used when the FolderElement is
        // a tree node
        String[] headings = map.getTableHeadings();
        newElement.setChildrenAttributes(headings);
        newElement.setIsFolder(true);
        Log.trace("FolderElement "+ className + " created with table headings " + headings);
      } catch (Exception e) {
        Log.logError("FolderElement " + className + " could not be created", e);
      }
      
      // If creation failed, null is added here, so the array still keeps one slot per mapping.
      newElements.add(newElement);
    }
    return (AbstractViewElement[]) newElements.toArray(new AbstractViewElement[0]);
  }
}
