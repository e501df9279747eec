package se.elnolia.cello.support.gui;

import java.util.Locale;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The underlying model for a TopologyTree.
 * <p>
 * Maintain a vector of TreeModelListeners, implementing TreeModelListener methods.
 * Can add the {@link #getStandardAttributes standard attributes} to each child of
 * the root node.
 * <p>
 * Children of the root node is added/removed/updated dynamically...
 * see ViewElementListener methods.
 * <p>
 * <u><i>Usage:</i></u><br>
 * - Create a TopologyModel - see constructors<br>
 * - Transfer the model to a TopologyTree for each selected view<br>
 * - Set the possibility to dynamically remove/add subordinates, cachingpolicy and standard attributes.<br>
 * - Set the subordinates for the AbstractViewElement in order to enter the data in the
 * tree struct model.
 * See ViewElementListener methods.
 * <p>
 * @see AbstractViewElement
 * @see CachingPolicy
 * @see ViewElementCreator
 * @see ViewElementListener
 * @see TopologyTree
 */
public class TopologyModel implements TreeModel, ViewElementListener {

    /**
     * Set directly by the root constructor; with a creator it stays null until the first getRoot
     * call. Dispose sets it back to null.
     */
    private AbstractViewElement root;
    private CachingPolicy policy = CachingPolicy.ONLY_WHEN_NEEDED;
    private ViewElementCreator rootcreator;
    /**
     * Guarded by its own monitor in every add, remove and fire loop. Events are delivered by index
     * while that lock is held.
     */
    private Vector listeners = new Vector();
    private Vector standardAttributes = new Vector();

    /**
     * Every constructor adds this key, so a new model starts with one standard attribute.
     */
    private static final String typeAttributeName = "VIEWELEMENT_TYPE";

    private String name;
    private Locale locale; 

	private String resourceBundleBasename;

    /**
     * Constructor for the TopologyModel object
     *
     * @param aName the name of the TopologyModel.
     * @param aRootCreator The ViewElementCreator which knows how to create the contents of the root.
     */
    public TopologyModel(String aName, ViewElementCreator aRootCreator) {
        name = aName;
        rootcreator = aRootCreator;
        standardAttributes.add(typeAttributeName);
    }

    /**
     * Constructor for the TopologyModel object
     *
     * @param aName the name of the TopologyModel.
     * @param aRootCreator The ViewElementCreator which knows how to create the contents of the root.
     * @param aPolicy the CachingPolicy; affects the performance of the tree structure.
     */
    public TopologyModel(String aName, ViewElementCreator aRootCreator, CachingPolicy aPolicy) {
        name = aName;
        rootcreator = aRootCreator;
        policy = aPolicy;
        standardAttributes.add(typeAttributeName);
    }

    /**
     * Constructor for the TopologyModel object
     *
     * @param aName the name of the TopologyModel
     * @param aRoot The root of the tree.
     */
    public TopologyModel(String aName, AbstractViewElement aRoot) {
        name = aName;
        root = aRoot;
        // The given root joins this model, and so does its already-built subtree, so a change
        // anywhere in it fires tree events. The creator constructors leave this to getRoot, which
        // listens to the root only.
        root.setModel(this);
        listenToSubtree(root);
        standardAttributes.add(typeAttributeName);
    }

    /**
     * Returns the name of the model.
     *
     * @return The name of the model.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns a string representation of this model. The string is the model name.
     *
     * @return A string representation of this model.
     */
    public String toString() {
        return name;
    }

    /**
     * Adds a standard attribute of the model.
     *
     * @param attrName the key to the {@link AbstractViewElement#getAttribute attribute} in each child of the root
     *      object.
     */
    public void addStandardAttribute(String attrName) {
        synchronized (standardAttributes) {
            standardAttributes.add(attrName);
        }
    }

    /**
     * Removes a standard attribute from the model.
     *
     * @param attrName the key to the original {@link AbstractViewElement#getAttribute attribute} to remove.
     */
    public void removeStandardAttribute(String attrName) {
        synchronized (standardAttributes) {
            standardAttributes.remove(attrName);
        }
    }

    /**
     * Replaces the standard attributes of the model.
     *
     * @param newColumns the new array of standard attributes.
     */
    public void replaceStandardAttributes(String[] newColumns) {
        synchronized (standardAttributes) {
            standardAttributes.removeAllElements();
            // Order is kept and duplicates are not filtered, unlike the listener list.
            for (int i = 0; i < newColumns.length; i++) {
                standardAttributes.addElement(newColumns[i]);
            }
        }
    }

    /**
     * Adds all of the specified standard attributes to the model.
     *
     * @param newColumns the array of new standard attributes.
     */
    public void addStandardAttributes(String[] newColumns) {
        synchronized (standardAttributes) {
            for (int i = 0; i < newColumns.length; i++) {
                standardAttributes.addElement(newColumns[i]);
            }
        }
    }

    /**
     * Returns an array of the standard attributes of the model.
     *
     * @return An array of the standard attributes of the model, or null if there are none.
     */
    public String[] getStandardAttributes() {
        synchronized (standardAttributes) {
            // An empty list gives null rather than an empty array, for example after
            // replaceStandardAttributes(new String[0]). Callers must check for null.
            if (standardAttributes.size() == 0)
                return null;
            else
                return (String[]) standardAttributes.toArray(new String[standardAttributes.size()]);
        }
    }


    /**
     * Adds a listener to the model.
     */
    public void addTreeModelListener(TreeModelListener l) {
        synchronized (listeners) {
            // A repeated registration is ignored, so each listener gets one event per change.
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    /**
     * Returns the child of the given parent at the given index, with no sorting of the indices
     * (that will be done when and if the parent is visible in a TopologyTree).
     *
     * @param parent The parent of the desired child.
     * @param index The index of the parent at which the desired child is to be found.
     * @return The child of the given parent at the given index.
     */
    public Object getChild(Object parent, int index) {
        AbstractViewElement child = null;
        // A parent that is not an AbstractViewElement gives a null child, a count of 0, an index
        // of -1 and not-a-leaf.
        if (parent instanceof AbstractViewElement) {
            child = ((AbstractViewElement) parent).getSubordinateAt(index);
        }
        return child;
    }

    /**
     * Returns the number of children of the given parent.
     *
     * @param parent The parent to count the number of children from.
     * @return The number of children.
     */
    public int getChildCount(Object parent) {
        if (parent instanceof AbstractViewElement) {
            return ((AbstractViewElement) parent).getSubordinateCount();
        } else {
            return 0;
        }
    }

    /**
     * Returns the index of the given child in the given parent (this is not checked against the sorting of the parent
     * in a TopologyTree).
     *
     * @param parent The parent in which to find the index.
     * @param child The child to find the index of.
     * @return The index of the given child in the given parent.
     */
    public int getIndexOfChild(Object parent, Object child) {
        if (parent instanceof AbstractViewElement && child instanceof AbstractViewElement) {
            AbstractViewElement parentElt = (AbstractViewElement) parent;
            AbstractViewElement childElt = (AbstractViewElement) child;
            return parentElt.getIndexOfSubordinate(childElt);
        } else
            return -1;
    }

    /**
     * Returns true if the given node is a leaf.
     *
     * @param viewElement The view element to check.
     * @return true if the given view element is a leaf.
     */
    public boolean isLeaf(Object viewElement) {
        if (viewElement instanceof AbstractViewElement) {
            AbstractViewElement ave = (AbstractViewElement) viewElement;
            return ave.isLeaf();
        }
        return false;
    }

    /**
     * Removes a listener from the model.
     */
    public void removeTreeModelListener(TreeModelListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Not implemented.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        // N/A
    }

    /**
     * Returns the root, creating it with the root creator if needed.
     *
     * @return The root.
     */
    public Object getRoot() {
        // The root is created at most once. The creator is called with a null parent and only the
        // first returned element is used. It must return null or a non-empty array. On null, null
        // is returned and the next call asks the creator again.
        if ((root == null) && (rootcreator != null)) {
            AbstractViewElement[] elts = rootcreator.createInstances(null);
            if (elts == null)
                return null;

            root = elts[0];
            root.setModel(this);
            // Only the root is listened to here. Children are subscribed when they are inserted or
            // loaded.
            root.addViewElementListener(this);
            // With ALL_AT_ONCE the whole subtree is walked through getSubordinates now, not on
            // expansion.
            if (policy == CachingPolicy.ALL_AT_ONCE) {
                expandSubtree(root);
            }
        }
        return root;
    }

    /**
     * Fired when a new child is inserted in a view element.
     */
    public void viewElementInserted(ViewElementEvent event) {
        Log.trace("viewElementInserted. ViewElementEvent = " + event);
        AbstractViewElement child = (AbstractViewElement)event.getChangedObject();
        if (child != null) {
            int[] indices = new int[1];
            indices[0] = event.getIndex();
            Object[] children = new Object[1];
            children[0] = child;
            // One index and child pair, at the position the element event reports.
            TreeModelEvent evt = new TreeModelEvent(this, event.getPath(), indices, children);
            // Subscribe to the new child so its own later changes reach this model.
            child.addViewElementListener(this);
            // A child that cannot have children is reported as a structure change on the parent
            // path; any other child is reported as an insertion. Both use the same event.
            if(!child.childrenAreAllowed()){
                // If a child is changed, the structure must be updated
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        ((TreeModelListener) listeners.elementAt(i)).treeStructureChanged(evt);
                    }
                }
            }
            else{
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        ((TreeModelListener) listeners.elementAt(i)).treeNodesInserted(evt);
                    }
                }
            }
        }
       
        if (child != null) {
            // The child takes the model's current locale, which is null if updateLocale was never
            // called.
            child.updateLocale(locale);
        }
    }

    /**
     * Fired when a child is deleted from a View Element.
     */
    public void viewElementDeleted(ViewElementEvent event) {
        AbstractViewElement child = (AbstractViewElement)event.getChangedObject();

        if (child != null) {
            int[] indices = new int[1];
            indices[0] = event.getIndex();
            Object[] children = new Object[1];
            children[0] = child;
            TreeModelEvent evt = new TreeModelEvent(this, event.getPath(), indices, children);
            child.removeViewElementListener(this);
            if(!child.childrenAreAllowed()){
                // If a child is changed, the structure must be updated
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        ((TreeModelListener) listeners.elementAt(i)).treeStructureChanged(evt);
                    }
                }
            }
            else{
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        ((TreeModelListener) listeners.elementAt(i)).treeNodesRemoved(evt);
                    }
                }
            }
        }
    }


    /**
     * Fired when a View Element has changed.
     */
    public void viewElementUpdated(ViewElementEvent event) {
    	AbstractViewElement child = (AbstractViewElement)event.getChangedObject();

        if (child != null) {
            int[] indices = new int[1];
            indices[0] = event.getIndex();
            Object[] children = new Object[1];
            children[0] = child;

            TreeModelEvent evt;
            // Without a path, listeners get a changed event at the root with no indices. getRoot
            // may create the root at this point.
            if (event.getPath() != null){
            	evt = new TreeModelEvent(this, event.getPath(), indices, children);
            }
            else{
            	// update the whole tree
            	evt = new TreeModelEvent(this, new TreePath(getRoot()));
            }
            
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    ((TreeModelListener) listeners.elementAt(i)).treeNodesChanged(evt);
                }
            }
        }
    }

    /**
     * Fired when a View Element structure has changed.
     */
    public void viewElementStructureChanged(ViewElementEvent event){
    	TreeModelEvent evt = new TreeModelEvent(this, event.getPath());
    	 
    	synchronized (listeners) {
    		for (int i = 0; i < listeners.size(); i++) {
    			((TreeModelListener) listeners.elementAt(i)).treeStructureChanged(evt);
    		}
    	}
    }    

    /**
     * Fired when a View Element is expanded and the children are loaded.
     */
    public void viewElementChildrenLoaded(ViewElementEvent event) {
        // The last path component is the element whose children just loaded. All of them are
        // reported as inserted at indices 0 to n-1, so three children give {0, 1, 2}.
        AbstractViewElement expandedElement = (AbstractViewElement)event.getPath().getLastPathComponent();
        AbstractViewElement[] children = expandedElement.getChildren();
        int[] indices = new int[children.length];
        for (int i = 0; i < children.length; i++) {
            indices[i] = i;
        }
        TreeModelEvent evt = new TreeModelEvent(this, event.getPath(), indices, children);
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                ((TreeModelListener) listeners.elementAt(i)).treeNodesInserted(evt);
            }
        }
        // Subscribe to each loaded child only after listeners have been told.
        expandedElement.addListenerToSubordinates(this);
    }


    /**
     * Sets the ResourceBundleBasname for localization
     * @param aResourceBundleBasename name of the resource bundle
     */
    public void setResourceBundleBasename(String aResourceBundleBasename){
    	this.resourceBundleBasename = aResourceBundleBasename;
    }


    /**
     * Gets the ResourceBundleBasname
     * @return name of the resource bundle
     */
    public String getResourceBundleBasename(){
        return resourceBundleBasename;
    }


    /**
     * Updates the locale for localization and passes it on to the root.
     *
     * @param aLocale locale
     */
    public void updateLocale(Locale aLocale) {
    	// The stored locale is given to children inserted later, even while the root is null.
    	locale = aLocale;
    	
    	if (root != null){
    		root.updateLocale(aLocale);
    	} else{
    		Log.trace("Root view element is null. Locale cannot be updated yet");
    	}
    }
        
    /**
     * Gets the current locale for localization purpose.
     *
     * @return Locale
     */
    public Locale getLocale() {
        return locale;
    }

    

    /**
     * Expands the subtree.
     *
     * @param elt The AbstractViewElement in context.
     */
    private void expandSubtree(AbstractViewElement elt) {
        // Recursion goes as deep as the tree.
        AbstractViewElement[] children = elt.getSubordinates();
        for (int i = 0; i < children.length; i++) {
            expandSubtree(children[i]);
        }
    }

    /**
     * Adds the listeners that listen to the elements in the subtree.
     *
     * @param elt The AbstractViewElement and its children tha will be listened to.
     */
    private void listenToSubtree(AbstractViewElement elt) {
        elt.addViewElementListener(this);
        if (elt.childrenAreLoaded()) {
            AbstractViewElement[] subordinates = elt.getSubordinates();
            for (int i = 0; i < subordinates.length; i++) {
                listenToSubtree(subordinates[i]);
            }
        }
    }

    /**
     * Used to discard all resources used by the TopologyModel.
     *
     */
    public void dispose() {
        Log.logNotify("disposing TopologyModel" + getName());
        Log.logNotify("dropping all listeners to this TopologyModel");
        // Views are dropped first, so the removals below send no tree events to them.
        listeners.clear();
        Log.logNotify("Stopping to listen to the tree");
        // This may create the root through the creator if it was never created.
        AbstractViewElement root = (AbstractViewElement) getRoot();
        if (root != null) {
            unlistenToSubtree(root);
        }
        Log.logNotify("deleting children of root");
        // Only already-loaded children are removed, so disposing does not trigger loading.
        AbstractViewElement[] rootChildren = (root == null) ? null : root.getLoadedChildren();
        if (rootChildren != null) {
        	for (int i=0; i<rootChildren.length; i++) {
        		Log.logNotify("Removing child " + i + " "  + rootChildren[i]);
        		root.removeChild(rootChildren[i]);
        	}
        }
        
        // Dispose the root creator and its subtrees
        if (rootcreator != null) {
            rootcreator.dispose();  
        }

        // Drop all standard attributes
        if (standardAttributes != null) {
            standardAttributes.clear();
        }
        
        // After this the model holds no root, creator, policy or attribute list.
        rootcreator = null;
        root = null;
        policy = null;
        standardAttributes = null;
        Log.logNotify("TopologyModel dispose() done----------");
    }
    
    private void unlistenToSubtree(AbstractViewElement elt) {
        elt.removeViewElementListener(this);
        // Descend only into loaded children, so unsubscribing never forces children to be created.
        if(elt.childrenAreLoaded())
        {
        	AbstractViewElement[] subordinates = elt.getSubordinates();
	        for (int i = 0; i < subordinates.length; i++) {
	            unlistenToSubtree(subordinates[i]);
	        }
        }
    }
}
