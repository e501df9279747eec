package se.elnolia.cello.support.mgr;

import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * A folder node in the view tree. It has no MO of its own, so its MO and DN come from the nearest
 * ancestor through getLastMO.
 */
public class FolderElement extends EmasViewElement implements EmasViewElementInterface {
  /**
   * Default folder icons are cached in static fields, so all folders share one lookup. The invalid
   * flags stop a failed lookup from being repeated.
   */
  private static Icon openFolderIcon = null;
  private static Icon closedFolderIcon = null;
  private static boolean invalidOpenIcon = false;
  private static boolean invalidClosedIcon = false;
  
  
  
  /**
   * Constructor.
   */
  public FolderElement(MOComposite moc, Properties properties, FolderElementCreator creator) {
    super(moc, properties, creator);
    setIsFolder(true);
  }

  
  
  /**
   * Only VIEWELEMENT_TYPE has a value, the translated "FOLDER". Every other name gives null.
   */
  public Object getAttributeValue(String aName) {
    Object value = null;

    if (aName.equals("VIEWELEMENT_TYPE")) {
      value = translate("FOLDER");
    } 
    return value;
  }
  
  /**
   * Gives the empty string, not null, when no ancestor supplies an MO.
   */
  public String getDN() {
    MOProxy mo = getLastMO();  
    String ldn = "";
    
    if (mo != null) {
      ldn = mo.getDN();
    }
    
    return ldn;
  }  

  /**
   * An icon from properties wins. Otherwise the JTree default closed-folder icon is looked up once
   * and shared. Returns null for good once that lookup has thrown.
   */
  public Icon getClosedIcon() {
    // Check if we have an icon from properties
    if (!invalidIcon) {
      ImageIcon ic = super.getIcon();
      if (null != ic) {
        // Icon already retrieved, use it
        return ic;
      } else {
        // Remembers that properties gave no icon, so later calls skip super.getIcon().
        invalidIcon = true;
      }
    }    
    
    if (null != closedFolderIcon) {
      // Icon already retrieved from JTree, use it from the static field
      return closedFolderIcon;
    }
    
    if (invalidClosedIcon)
      return null;
    
    // Icon isn't retrieved, nor not available from properties, 
    // get default icon from JTree rendering

    JTree tree = new JTree();
    // A throwaway JTree is built only to reach the default icons of its cell renderer.
    DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) tree.getCellRenderer();
    try {
      closedFolderIcon = renderer.getDefaultClosedIcon();
    } catch(Exception e) {
      invalidClosedIcon = true;      
    }
    return closedFolderIcon;
  }
  
  public Icon getOpenedIcon() {
    // Check if we have an icon from properties
    if (!invalidIcon) {
      ImageIcon ic = super.getIcon();
      if (null != ic) {
        // Icon already retrieved, use it
        return ic;
      } else {
        invalidIcon = true;
      }
    }
    
    if (null != openFolderIcon) {
      // Icon already retrieved, use it from the static field
      return openFolderIcon;
    }
    
    // A failed open-icon lookup falls back to the closed icon, which may itself be null.
    if (invalidOpenIcon)
      return getClosedIcon();
    
    // Icon isn't retrieved, nor not available from properties,
    // get the default icon from the JTree rendering
    
    JTree tree = new JTree();
    DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)tree.getCellRenderer();
    try {
      openFolderIcon = renderer.getDefaultOpenIcon();
    } catch(Exception e) {
      invalidOpenIcon = true;
      return getClosedIcon();      
    }
    return openFolderIcon;
  }
  
  /**
   * Folders are never showing reservedBy
   */
  public boolean showReservedBy() {
    return false;
  }
  
  /**
   * Walks up the parents until one supplies an MO. Gives null at the root.
   */
  public MOProxy getLastMO() {
    if (getParent() == null) {
      return null;
    }
    
    return ((EmasViewElementInterface)getParent()).getLastMO();
  }
  
  /**
   * The creator is told first, while it is still set. Then the collections are emptied and
   * references dropped before the superclass detaches.
   */
  protected void removeNotify() {
    Log.trace("FolderElement removeNotify");
    creator.deleteElement(this);
    myActions.clear();
    properties.clear();
    moc.clear();
    creator = null;
    icon = null;
    super.removeNotify();    
  }
}
