package se.elnolia.cello.support.gui;

import javax.swing.Action;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 *  This listener makes sure that the ViewElements are stored in the indexing
 *  service.
 *
 */
public class IndexingServiceRegistrator implements TreeModelListener
{
    protected TopologyModel model;
    protected MappedController controller;
    Action action;
    
    LDNIndexService ldnIs = LDNIndexService.getInstance();

    /**
     * Constructor
     * register the whole subtree below the rootnode and react to
     * all change events in the tree in order to always hold the 
     * complete LDN-ViewElement map up to date
     * 
     * @param controller for the topology model
     * @param model the topologymodel (complete tree) to register ViewElements for
     * @param action the action to perform on navigation  
     */
    public IndexingServiceRegistrator(MappedController controller,
    		TopologyModel model, Action action) {
        
    	this.model = model;    	
    	this.controller = controller;
        this.action = action;
    	// The existing tree is indexed first; only later changes arrive through the listener.
    	registerSubtree((AbstractViewElement)model.getRoot());
        
        model.addTreeModelListener(this);  
    }
    
    /**
     * Registers all nodes in a subtree (incl. root)
     * 
     * @param root
     */
    public void registerSubtree(final AbstractViewElement root) {
        registerViewElement(root);
        
        // Children that are not loaded are not visited, so only loaded subtrees are indexed.
        if(root.childrenAreLoaded()) {
            AbstractViewElement[] children = root.getChildrenUnsorted();
            for(int i = 0; i < children.length; i++) {
            	// Children already detached from the tree are skipped together with their
            	// subtrees.
            	if(isVEInTree(children[i])) {
            		registerSubtree(children[i]);            		
            	}
            }
        }
    }
    
    /**
     * registers all generated ldn from the viewelement in the indexservice
     * 
     * @param ve
     */
    public void registerViewElement(AbstractViewElement ve) {
    	if(isVEInTree(ve)) {
    		Log.trace("registerViewElement " + ve);
            // One view element may have several keys; each maps to the same element, controller
            // and action.
            String [] keys = ve.getIndexKeys();
            Log.trace("              keys: " + keys);
            for(int i = 0; i < keys.length; i++) {
                ldnIs.register(keys[i], controller, ve, action);
            }    		
    	} else {
    		Log.trace("registerViewElement( deleted view element )");
    	}
    }


	/**
	 * TreeModelListener method
	 * 
	 *  @see javax.swing.event.TreeModelListener#treeNodesChanged(TreeModelEvent)
	 */
    public void treeNodesChanged(TreeModelEvent e) {

        Log.trace("treeNodesChanged " + e);

        AbstractViewElement parentVe = 
        	(AbstractViewElement)e.getTreePath().getLastPathComponent();
        int [] newChildren = e.getChildIndices();

        if(newChildren == null) {
        	// the root node itself has changed and might change its LDN
        	ldnIs.unregister(controller, parentVe);
        	registerViewElement(parentVe);
        	return;
        }

        for(int i = 0; i < newChildren.length; i++) {
        	// a child node has changed and might change its LDN 
        	AbstractViewElement child = parentVe.getChildAt(newChildren[i]);
            //It is easier to remove and re-add all entries than to check explicit
        	// if a change affects an LDN
        	ldnIs.unregister(controller, child);
            // Old entries are dropped first so a changed LDN does not leave a stale key. Only the
            // changed child is re-registered, not its descendants.
            registerViewElement(child);
        }
    } //treeNodesChanged


	/**
	 * TreeModelListener method
	 * 
	 *  @see javax.swing.event.TreeModelListener#treeNodesInserted(TreeModelEvent)
	 */
    public void treeNodesInserted(TreeModelEvent e) {
		  Log.trace("treeNodesInserted " + e);

      AbstractViewElement parentVe = 
      	(AbstractViewElement)e.getTreePath().getLastPathComponent();
      int [] newChildren = e.getChildIndices();

      for(int i = 0; i < newChildren.length; i++) {
          // Only the inserted node itself is registered, not its loaded children.
          registerViewElement(parentVe.getChildAt(newChildren[i]));
      }
    }


	/**
	 * TreeModelListener method
	 * 
	 *  @see javax.swing.event.TreeModelListener#treeNodesRemoved(TreeModelEvent)
	 */
    public void treeNodesRemoved(TreeModelEvent e) {
        // We do the easy thing right now , and regenerate the map
        Log.trace("treeNodesRemoved " + e);
        // Removes every entry for this controller and rebuilds from the root, so the cost grows
        // with the whole loaded tree.
        this.ldnIs.unregister(controller);
        registerSubtree((AbstractViewElement)model.getRoot());
    }
    
	/**
	 * TreeModelListener method
	 * 
	 *  @see javax.swing.event.TreeModelListener#treeStructureChanged(TreeModelEvent)
	 */
    public void treeStructureChanged(TreeModelEvent e) {
        // We do the easy thing right now , and regenerate the map
    	Log.trace("treeStructureChanged " + e);
        this.ldnIs.unregister(controller);
        registerSubtree((AbstractViewElement)model.getRoot());
    }
    
    /**
     * Checks if a VE is present in the actual tree, it can happen
     * that we can receive a change event for VEs that has already
     * been removed from the tree
     * 
     * @param ve
     * @return true if VE present in the tree
     */
    final public boolean isVEInTree(AbstractViewElement ve) {
    	// The root node has no parent!
    	return ve.getParent() != null || ve.getModel() == model;
    }
}
