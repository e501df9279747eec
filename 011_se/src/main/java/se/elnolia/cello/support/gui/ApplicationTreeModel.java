package se.elnolia.cello.support.gui;

import java.awt.event.ActionListener;
import java.util.Hashtable;

import se.elnolia.cello.support.gui.gengui.GenMenu;
import se.elnolia.cello.support.gui.gengui.GenMenuItem;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Class for the management of the Tree structure which will finally become
 * the EMAS Application Manager presentation.
 * 
 */
class ApplicationTreeModel extends GenMenu {
    
    /**
     * Valid levels are 0 to 9. nodeLevelRem maps a level to the menu that receives entries at that
     * level; levelUsed marks the levels that have one.
     */
    private static final int MAX_MENU_LEVELS = 10; // A maximum of 10 levels in menu system
    private Hashtable nodeLevelRem = new Hashtable(MAX_MENU_LEVELS);
    // To remember all the nodes at all levels
    private boolean levelUsed[] = new boolean[MAX_MENU_LEVELS];
    

    public ApplicationTreeModel(GenMenu root) {
        Log.trace("ApplicationTreeModel(" + root + ")");
        
        // The root is the parent for level 0, so folders can start there, and links start at level
        // 1.
        nodeLevelRem.put(new Integer(0), root);
        levelUsed[0] = true;
        
    } // end of ApplicationTreeModel() 
    

    /**
     * 
     * Add a not linked item into the tree.
     * 
     * @param translation - Text displayed in the menu.
     * @param methodName - Tag of this item.
     * @param level - Level (menu depth) of where this item is to be placed. (0=root)
     */
    public void addFolder(String translation, String methodName, int level) {
		Log.trace("addFolder( " + translation + ", " + methodName + ", " 
                    + level + " )");
		
		// An entry can only go to a level that already has a parent menu; any other entry is
		// logged and dropped.
		if (level < 0 || level >= MAX_MENU_LEVELS || !levelUsed[level]) {
			Log.trace("Error in menu; ignore this entry");
            return;
        }
	    
        GenMenu thisNode = new GenMenu(translation, methodName);
        
        GenMenu parentNode = (GenMenu)nodeLevelRem.get(new Integer(level));

        // The new folder then becomes the parent for level+1, so entries must arrive in
        // depth-first order. Deeper levels are not reset and keep their last parent.
        parentNode.add(thisNode);
        
	    // Items following at the next level are inserted into this item
        nodeLevelRem.put(new Integer(level + 1), thisNode);
        // Now this level is used 
        if (level + 1 < MAX_MENU_LEVELS) {
            levelUsed[level + 1] = true;
        }
		
    } // end of addFolder()
	

    /**
     * 
     * Add a linked item into the application manager tree.
     * 
     * @param translation - Text displayed in the menu.
     * @param methodName - Tag of this item.
     * @param homePath - Action command of this item.
     * @param level - Level (menu depth) of where this item is to be placed. (0=root)
     * @param al - Listener notified when choosing this item.
     */
    public void addLink(String translation, String methodName, String homePath, 
						int level, ActionListener al) {

		Log.trace("addLink( " + translation + ", " + methodName + ", " 
                    + homePath + ", " + level + " )");
		
		// A link at level 0 is not allowed, also it have to lay on existing path
		if (level < 1 || level >= MAX_MENU_LEVELS || !levelUsed[level]) {
			Log.trace("Error in menu; ignore this entry");
            return;
        }
		        
        // A link is a leaf: it never becomes the parent for another level.
        GenMenuItem thisNode = 
            new GenMenuItem(translation, methodName, al, homePath);

        GenMenu parentNode=(GenMenu)nodeLevelRem.get(new Integer(level));

        parentNode.add(thisNode);

    } // end of addLink()
	
	
    /**
     * Removes all items from the Application Manager tree.
     */
    public void removeAllItems() {
		
        // The table is left null, so later addFolder or addLink calls that pass the level check
        // fail; call this only when the tree is discarded.
        nodeLevelRem.clear();
        nodeLevelRem = null;
	    
    } // end of removeAllItems()

} // end of ApplicationTreeModel
