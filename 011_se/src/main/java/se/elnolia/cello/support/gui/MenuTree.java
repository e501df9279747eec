package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import se.elnolia.cello.support.gui.gengui.GenMenu;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Class MenuTree is the GUI representation of EMAS Main Menu.
 * @see java.util.Observer
 * @see se.elnolia.cello.support.gui.gengui.GenMenu
 */
public class MenuTree extends se.elnolia.cello.support.gui.gengui.GenMenu implements Observer {

    private static final String ERROR_NO_MENU = "ERROR_NO_MENU";
    private static final String INCORRECT_MENU_ENTRY = "INCORRECT_MENU_ENTRY";
    private MenuModel menuModel;
    private ApplicationTreeModel treeModel;
    private ActionListener myActionListener;
    /**
     * Refers to this MenuTree. createMenuTree, getMenu and destroy all act on this instance.
     */
    private GenMenu theMenu;    

    /**
     * Creates an instance of the <code>MenuTree</code>
     * @param model         -main start menu model 
     * @param actionListener- this class is calling user actions managed / executed by the 
     * <code>actionListener</code>
     */
    public MenuTree(MenuModel model, ActionListener actionListener)  {
        Log.trace("Constructor MenuTree");
        this.menuModel = model;
        this.myActionListener = actionListener;
        // Must be assigned before the observer is registered and createMenuTree runs, since both
        // use it.
        this.theMenu = this;
        menuModel.addObserver(this);
        createMenuTree();
    }

    private void createMenuTree() {
      // Creates the menu-tree representation
      theMenu.removeAll();

      // A new tree model is built on each rebuild. The old menu items are cleared by removeAll
      // above.
      treeModel = new ApplicationTreeModel(theMenu);
      TaskMenuEntry[] menu = menuModel.getMenu();
      
      // A null menu disables the whole menu instead of showing it empty.
      if (menu == null) {
          Log.trace("createMenuTree() no menu");
          theMenu.setEnabled(false);
      } else {
          theMenu.setEnabled(true);
          String tag, translations, link;
          int nrEntries = menu.length;
          short indentlevel;
          ElementType type;
          boolean initialVisible;
          for (int idx=0; idx < nrEntries; idx++) {
              tag = menu[idx].tag;
              translations = menu[idx].translations;
              indentlevel = menu[idx].indentLevel;
              type = menu[idx].type;
              initialVisible = menu[idx].initialVisible;
              link = menu[idx].link;
              Log.trace("translate(): processing nr."+idx+": tag="+menu[idx].tag+", translations="+menu[idx].translations+", indentlevel="+menu[idx].indentLevel+", type="+menu[idx].type.toInteger()+", initialVisible="+menu[idx].initialVisible+", link="+menu[idx].link);

              // only initially visible entries are added
              if (initialVisible) {
                  // Every type other than FOLDER is added as a link.
                  if (type.toInteger() == ElementType.FOLDER.toInteger()) {
                      treeModel.addFolder(translations, tag, indentlevel);
                  }
                  else {
                      treeModel.addLink(translations, tag, link, indentlevel, myActionListener);
                  }
              } // if (initialVisible) - END
          }
      }
    }
    
    /**
     * Recreates the Menu-GUI representation when the menu model changes.
     */
    public void update(Observable observable, Object arg) {
        // The whole menu is rebuilt on every model notification, and arg is ignored.
        Log.trace("destroy()");
        createMenuTree();
    }

    /**
     * Gets the Menu as an array of GenMenu
     */
    public GenMenu[] getMenu() {
        Log.trace("getMenu()");
        GenMenu[] currentMenu = null;
        int counter;
        // Every top-level component must be a GenMenu, otherwise the cast throws
        // ClassCastException.
        Component[] theMenuComponents= theMenu.getMenuComponents();
        currentMenu = new GenMenu[theMenuComponents.length];
        for(counter=0; counter < theMenuComponents.length; counter++)
            currentMenu[counter] = (GenMenu)theMenuComponents[counter];
        return currentMenu;
    }

    /**
     * Removes this class as observer from the main menu model, removes
     * all the existing menu entries of the tree model and releases it.
     */
    void destroy() {
        // Afterwards theMenu is null, so getMenu on this instance throws NullPointerException.
        Log.trace("destroy()");
        menuModel.deleteObserver(this);
        if (treeModel != null) {
            treeModel.removeAllItems();
            treeModel = null;
        }
        myActionListener = null;
        theMenu = null;
    }


}
