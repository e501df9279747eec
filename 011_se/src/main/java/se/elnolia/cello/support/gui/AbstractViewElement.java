package se.elnolia.cello.support.gui;

import java.awt.Dimension;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.ErrorReporter;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * A tree-node and table row used in the GUI.
 */
public abstract class AbstractViewElement implements Comparable {

	/**
	 * The name presented on screen for this node and row in the GUI.
	 */
	private String name;
	
	/**
	 * Indicates that this AVE is just a "folder" and does not represent a real MO.
	 */
	protected boolean isFolder = false;

	/**
	 * Determines if our children are loaded yet.
	 */
	private Boolean childrenLoaded;

	/**
	 * Guards the lazy loading of our children.
	 */
	private final Object childrenLoadLock = new Object();

	/**
	 * Determines if this AVE can contain child AVE's.
	 */
	private boolean childrenAllowed = true;

	/**
	 * ViewElementCreator for creating our child AVE's, when needed.
	 */
	private ViewElementCreator childrencreator;

	/**
	 * List used to throw events to listeners.
	 */
	private Vector myListeners = new Vector();

	/**
	 * Reference to our parent AVE. Null if we're not part of a tree.
	 */
	private AbstractViewElement parent;
	private AbstractViewElement[] myChildren;

	/**
	 * Holds the children whose own childrenAreAllowed() is true. The combined child index puts
	 * every property element first and then these subordinates, so with 2 properties, subordinate
	 * 0 is child 2.
	 */
	private SortedList subordinates = SortedArrayList.synchronizedSortedArrayList(new SortedArrayList());

	/**
	 * Holds the children whose own childrenAreAllowed() is false. They always come first in the
	 * combined child index used by getChildAt, getChildIndex and getIndex.
	 */
	private SortedList propertyElements = SortedArrayList.synchronizedSortedArrayList(new SortedArrayList());

	/* The model that this AVE and our children are part of */
	private TopologyModel myModel;

	/**
	 * Used by subclasses for setting row indices.
	 * 
	 * @see #setIndexKeys(String[])
	 */
	private String[] indexKeys = new String[0];

	/**
	 * Used to sort the children of this AVE.
	 */
	private Comparator childrenComparator;

	/**
	 * Default attributes for the children of this AVE.
	 */
	private String[] childrenAttributes;

	/**
	 * These Runnables are created once and reused each time a notification is posted from outside
	 * the event-dispatching thread. When one runs, the fire method finds itself on that thread and
	 * dispatches directly.
	 */
	private Runnable runFireChildrenLoaded = new Runnable() {
		public void run() {
			fireChildrenLoaded();
		}
	};

	private Runnable runFireChildrenChanged = new Runnable() {
		public void run() {
			fireChildrenChanged();
		}
	};

	private Runnable runFireElementChanged = new Runnable() {
		public void run() {
			fireElementChanged();
		}
	};

	private Runnable runFireViewElementUpdated = new Runnable() {
		public void run() {
			fireViewElementUpdated();
		}
	};

	/**
	 * Used together with {@link #setChildrenComparator(Comparator)} to indicate
	 * that the children of an element should not be sorted.
	 */
	public final static Comparator UNSORTED_CHILDREN = new Comparator() {
		// Every pair compares equal, so a sort with this comparator leaves the order unchanged.
		// sortSubordinates and sortPropertyElements also skip sorting entirely when this instance
		// is set.
		public int compare(Object o1, Object o2) {
			return 0;
		}

		// Equality is identity, which is what setChildrenComparator relies on to detect a change
		// to or from this marker.
		public boolean equals(Object obj) {
			return this == obj;
		}

		// hashCode always throws, so this comparator must never be placed in a hash-based
		// collection or used as a hash key.
		public int hashCode() {
			throw new UnsupportedOperationException();
		}
	};

	/**
	 * Creates a new AVE with given name but no children. Intended primarily
	 * for subclass constructors.
	 */
	public AbstractViewElement(String aName) {
		// Marked as loaded, so no creator is ever asked for children.
		name = aName;
		childrenLoaded = Boolean.TRUE;
	}

	/**
	 * Creates a new AVE with given name and children-creator.
	 * 
	 * @param aName
	 * @param creator
	 *            Creator that will create and add this AVE's children when
	 *            needed.
	 * 
	 * @throws IllegalArgumentException
	 *             if creator==null
	 */
	public AbstractViewElement(String aName, ViewElementCreator creator) {
		// A creator is required here, because children are loaded only lazily through it.
		name = aName;
		if (creator == null) {
			throw new IllegalArgumentException();
		}
		childrencreator = creator;
		childrenLoaded = Boolean.FALSE;

	}

	/**
	 * Creates a new AVE with given name and optional children.
	 * 
	 * @param aName
	 *            The name of the newly constructed AVE.
	 * @param allowsChildren
	 *            Whether this AVE may contain child AVE's or not.
	 */
	public AbstractViewElement(String aName, boolean allowsChildren) {
		name = aName;
		childrenAllowed = allowsChildren;
		childrenLoaded = Boolean.TRUE;
	}
	
    /**
     * returns the short name that must be presented on screen for this node in the GUI.
     * Subclasses may override and return the short name.
     */
     public String getName() {
    	 return name;
     }
    /**
     * returns the Relative Distinguished Name (RDN) which is used for this MO in it's parent's DN string
     * without Name=.. e.g. "ProxyAgent=1,ManagedElement=" returnes "ProxyAgent=1" 
     * Subclass must override if it is a real MO. The default returns "".
     */
     public String getRDN(){
     	return "";
     }
	/**
	 * returns the full Distinguished Name (DN) for this MO without trailing "/".
     * Subclass must override if it is a real MO, so that it returnes the String or otherwis "".
     * DN="SubNetwork=Europe,SubNetwork=Net1,ManagedElement=HW01,Equipment=1,Subrack=1"
	 */
	public String getDN() {
		return "";
	}
	/**
     * sets the isFolder value which is later returned with the getter &gt;&gt;getIsFolder()&lt;&lt;
     * this is normaly true if this AVE is not a real MO but just an AVE to build the hirarchie.
     * The real MOs should have isFolder=false.
	 */
	public void setIsFolder(boolean value) {
		isFolder = value;
	}
	/**
     * gets the isFolder value wich is set with &gt;&gt;setIsFolder()&lt;&lt;
     * this is normaly true if this AVE is not a real MO but just an AVE to build the hirarchie.
     * Otherwise, if it is a real MO, it should have isFolder=false.
     */
	public boolean getIsFolder() {
		return isFolder;
	}
	/**
	 * gibt true zurück falls für diesen Node (bzw. MO) im Object Browser in Spalte
	 * Properties Reserved_by anzuzeigen ist, default=false
	 * Overwrite by subclass if you want to return true to show reservation in gui.
	 * @return
	 */
	public boolean showReservedBy(){
       return false;
    }
	/**
	 * Gibt einen leeren String zurück falls showReservedBy false ist.
	 * Subclasses that return true from showReservedBy should override this method
	 * to return the relevant types.
	 * @return The types to check for reservation, "" by default.
	 */
	public String getReservedByTypes(){
       return "";
	}
	/**
	 * Return all objects which are covered by our gui-element which must be checked
	 * if they are already reserved.
	 * @return an Object array with all objects corresponding to our gui-element,
	 *         <code>null</code> by default.
	 */
	public Object[] getAllRelevantMOs (){
	   return null;
    }
	
	/**
	 * Sets the name of this AVE to the specified new name.
	 */
	public void setName(String newName) {
		name = newName;
		fireElementChanged();
	}

	/**
	 * Returns the name of this AVE. By default this name will be displayed
	 * in all trees where this AVE is shown.
	 */
	public String toString() {
		return getName();
	}

	/**
	 * Method indicating that the Locale we're supposed to use to present
	 * information to the user has been changed. <br>
	 * 
	 * This method calls {@link #localeHasChanged()} and then updates all loaded
	 * children recursively.<br>
	 *
	 * @param aLocale Locale that is to be applied.
	 */
	public void updateLocale(Locale aLocale) {
		// Overrides run first. Then only children that are already loaded are updated. Because
		// childrenLoaded is TRUE there, getChildrenUnsorted does not trigger a load.
		localeHasChanged();
		if (childrenLoaded.equals(Boolean.TRUE)) {
			AbstractViewElement[] childList = getChildrenUnsorted();
			for (int i = 0; i < childList.length; i++) {
				childList[i].updateLocale(aLocale);
			}
		}
	}

	/**
	 * Returns whether a refresh button is needed for this element.
	 * Override and return false if you do not want this.
	 * @return <code>true</code> by default.
	 */
	public boolean refreshButtonNeeded(){
	   return true;
	}
	
	/**
	 * @return The Locale that this AVE uses to present information to the user.
	 */
	protected Locale getLocale() {
	    // Without a model, the default Locale of the JVM is used.
	    if (getModel() != null) {
	        return getModel().getLocale();
	    }
	    return Locale.getDefault();
	}

	/**
	 * Method called when this AVE's Locale has changed. The method may be
	 * overridden to handle cases of Locale support that cannot be handled by
	 * only changing the keys used for lookup in the current ResourceBundle
	 * returned by {@link #getResourceBundleBasename()}. For example, when numbers
	 * or dates are formated using the Locale, they will have to be re-formated
	 * using the new Locale.
	 */
	protected void localeHasChanged() {}

	/**
	 * @return The name of the ResourceBundle that is used to look up texts,
	 *         or "" if this AVE is not part of a model.
	 */
	protected String getResourceBundleBasename() {
		if (getModel() != null) {
			return getModel().getResourceBundleBasename();
		}
		return "";
	}

	/**
	 * Translates a key to text in the current locale of this AVE.
	 * 
	 * @param aKey
	 *            The key used in lookups in the current ResourceBundle. If the
	 *            ResourceBundle is missing this key, the key itself is
	 *            returned.
	 * 
	 * @return The text for the given key in this AVE's current Locale
	 */
	public String translateKey(String aKey) {
		return translate(aKey);
	}

	/**
	 * Translates a key to text in the current locale of this AVE by looking
	 * it up in the ResourceBundle returned by {@link #getResourceBundleBasename()}.<br>
	 * 
	 * @param aKey
	 *            The key used in lookups in the current ResourceBundle. If the
	 *            ResourceBundle is missing this key, the key itself is
	 *            returned.
	 * 
	 * @return The text for the given key in this AVE's current Locale
	 */
	public String translate(String aKey) {
		String basename = getResourceBundleBasename();
		try {
			// The class loader of the runtime subclass is used, so bundles next to subclass code
			// can be found.
			ResourceBundle myBundle = GuilibResourceBundle.getBundle(basename, getLocale(),
			    		                                                 getClass().getClassLoader());
			return myBundle.getString(aKey);
		} catch (MissingResourceException e) {
			// A missing key or bundle yields the key itself, so callers always get a non-null text
			// for a non-null key.
			return aKey;
		}
	}

	// Methods for keeping track of parent and children below.

	/**
	 * @return Reference to the AVE this AVE is contained in, if any.
	 *         If this AVE is not part of a tree, null is returned.
	 */
	final public AbstractViewElement getParent() {
		return parent;
	}

	/**
	 * Sets our new parent AVE. Use null to indicate that we're not part of a
	 * tree.
	 */
	final public void setParent(AbstractViewElement newParent) {
		parent = newParent;
	}

	/**
	 * @return <code>true</code> if the children of this AVE have been loaded,
	 *         <code>false</code> otherwise.
	 */
	public boolean childrenAreLoaded() {
		if (childrenLoaded.equals(Boolean.TRUE)) return true;
		else return false;
	}

	/**
	 * @return <code>true</code> if this AVE can contain any children,
	 *         <code>false</code> otherwise.
	 */
	public boolean childrenAreAllowed() {
		return childrenAllowed;
	}

	/**
	 * Method for adding one AVE to our list of children. The new AVE will have
	 * its parent set to this AVE.<br>
	 * 
	 * This method does not make use of creators (like {@link ViewElementCreator
	 * ViewElementCreators}) for adding the new child.<br>
	 * 
	 * Use this method for adding children that cannot be created using a
	 * creator.<br>
	 * 
	 * @param child The AVE to add as a child
	 *
	 * @throws IllegalArgumentException if the specified new child is null
	 * @throws IllegalStateException if this AVE may not contain children, ie if
	 *         {@link #childrenAreAllowed()} returns <code>false</code>.<br>
	 */
	public void addChild(final AbstractViewElement child) {
		if (child == null) throw new IllegalArgumentException();
		if (!childrenAreAllowed()) throw new IllegalStateException();

	    // Changes to the child lists and their notifications happen only on the event-dispatching
	    // thread. A call from another thread reschedules itself and returns before the child is
	    // added.
	    if (SwingUtilities.isEventDispatchThread()) { 
			// The parent is set first so that getModel() on the child already resolves through
			// this AVE when its cache is filled and listeners react.
			child.setParent(this); 
			speedupAtmManagerByFillingCacheTemporaryMethod(child);
			// The child's own childrenAreAllowed() decides which list it goes into. That value
			// must not change while it is a child, because removal and lookup check the same flag
			// to find the list.
			if(child.childrenAreAllowed()) { 
				synchronized(subordinates) {
					subordinates.add(child);
					// The index is read after insertion into the sorted list, so listeners get the
					// child's position within its own list, not the combined index.
					fireChildAdded(child, subordinates.indexOf(child));
				}
			} else {
				synchronized(propertyElements) {
					propertyElements.add(child);
					fireChildAdded(child, propertyElements.indexOf(child)); 
				}
			}
		} else {
			Runnable runAddChild = new Runnable() {
				public void run() {
					addChild(child);
				}
			};
			SwingUtilities.invokeLater(runAddChild);
		}
	}
		
	/**
	 * Method for removing one AVE from our list of children.
	 * 
	 * @param child The subordinate, if any, to be removed.
	 * 
	 * @throws IllegalArgumentException if the specified child equals null. 
	 */
	public void removeChild(final AbstractViewElement child) {
		if (child == null) throw new IllegalArgumentException();
	
		if (SwingUtilities.isEventDispatchThread()) {
			StringBuffer traceString = new StringBuffer("removeChild thread: "); 
		   	traceString.append(Thread.currentThread());
		   	Log.trace(traceString.toString());
		   	int index= -1;
		   	// The list is picked the same way addChild picked it. If the child is not found in
		   	// that list, index stays -1 and is still passed to listeners.
		   	if (child.childrenAreAllowed()) { 
				synchronized(subordinates) {
					// The index is captured before removal because indexOf would return -1
					// afterwards.
					index= subordinates.indexOf(child); 
					subordinates.remove(child);
				}
		   	} else {
				synchronized(propertyElements) {
					index= propertyElements.indexOf(child); 
					propertyElements.remove(child);
				}
		   	} 
			Log.trace("removeChild setParent(null): ");
		   	// Order matters. The child is detached first, then its subtree is torn down (lists and
		   	// listeners cleared), and only then are this AVE's listeners told.
		   	child.setParent(null); 
			Log.trace("removeChild fireRemoveNotify(): ");
		   	child.fireRemoveNotify(); 
	 		Log.trace("removeChild fireChildRemoved(child, index): ");  
		   	fireChildRemoved(child, index); 
	   		Log.trace("removeChild AFTER fireChildRemoved(child, index)");
	   	} else {
			Runnable runRemoveChild = new Runnable() {
				public void run() {
					removeChild(child);
				}
			};
			SwingUtilities.invokeLater(runRemoveChild);
		}
	}

	/**
	 * Method for adding one AVE to our list of children. The new AVE will have
	 * its parent set to this AVE.<br>
	 * 
	 * Note that the calling thread is blocked until the notification to listeners
	 * and the GUI-update has been completed. Do not call this method from the
	 * Swing event-dispatching thread; such a call only reports an error.
	 * 
	 * @param child The AVE to add as a child
	 * 
	 * @throws IllegalArgumentException if the specified new child is null
	 * @throws IllegalStateException if this AVE may not contain children, ie if
	 *             {@link #childrenAreAllowed()} returns <code>false</code>.<br>
	 */
	public void addChildAndWaitForGUIToBeUpdated(final AbstractViewElement child) {
		if (child == null) throw new IllegalArgumentException();
		if (!childrenAreAllowed()) throw new IllegalStateException();

		// SwingUtilities.invokeAndWait throws an Error when called on the event-dispatching
		// thread. This branch therefore only prints a trace, and the child is not added.
		if (SwingUtilities.isEventDispatchThread()) { 
			System.out.println("!!!!!!!!++++  ERROR method addChildAndWaitForGUIToBeUpdated in class AbstractViewElement.java; " +
					"This method is not supposed to be called this way.");
			Thread.dumpStack();
		} else {
			Runnable runAddChild = new Runnable() {
				public void run() {
					addChild(child);
				}
			};
			try {
				// This blocks until addChild has run on the event-dispatching thread. There
				// addChild fires its notification directly, so listeners have run before this
				// returns. Interruption and exceptions from addChild are printed, not rethrown.
				SwingUtilities.invokeAndWait(runAddChild);
			} catch (Exception e) {
				System.out.println("!!!!!!!!  ERROR method addChildAndWaitForGUIToBeUpdated in class AbstractViewElement.java");
				Log.logError("addChildAndWaitForGUIToBeUpdated failed", e);
				Thread.dumpStack();
			}
		}
	}

	/**
	 * Method for removing one AVE from our list of children.
	 * 
	 * Note that the calling thread is blocked until the notification to listeners
	 * and the GUI-update has been completed. Do not call this method from the
	 * Swing event-dispatching thread; such a call only reports an error.
	 * 
	 * @param child The subordinate, if any, to be removed.
	 * 
	 * @throws IllegalArgumentException if the specified child equals null. 
	 * @throws IllegalStateException if this AVE may not contain children.
	 */
	public void removeChildAndWaitForGUIToBeUpdated(final AbstractViewElement child) {
		if (child == null) throw new IllegalArgumentException();
		// Unlike removeChild, this also requires that this AVE allows children.
		if (!childrenAreAllowed()) throw new IllegalStateException();

		if (SwingUtilities.isEventDispatchThread()) { 
			System.out.println("!!!!!!!!----  ERROR method removeChildAndWaitForGUIToBeUpdated in class AbstractViewElement.java; " +
					"This method is not supposed to be called this way.");
			Thread.dumpStack();
		} else {
			Runnable runRemoveChild = new Runnable() {
				public void run() {
					removeChild(child);
				}
			};
			try {
				SwingUtilities.invokeAndWait(runRemoveChild);
			} catch (Exception e) {
				System.out.println("!!!!!!!!  ERROR method removeChildAndWaitForGUIToBeUpdated in class AbstractViewElement.java");
				Log.logError("removeChildAndWaitForGUIToBeUpdated failed", e);
				Thread.dumpStack();
			}
		}
	}

	/**
	 * Method for substituting the new ViewElement <code>newChild</code> for
	 * the old ViewElement <code>oldChild</code>, at the position of the old one.<br>
	 * 
	 * The new ViewElement will have its parent set to this AVE. If called outside
	 * the Swing event-dispatching thread, the replacement is scheduled on that thread.
	 * 
	 * @throws IllegalArgumentException if either the ViewElement <code>oldChild</code> or
	 *         <code>newChild</code> are null.
	 * @throws IllegalStateException if this AVE may not contain children, i.e. if
	 *         {@link #childrenAreAllowed()} returns <code>false</code>.
	 * @throws IllegalArgumentException if the ViewElement types of
	 *         <code>oldChild</code> and <code>newChild</code> are inconsistent.
	 */
	public void replaceChild(final AbstractViewElement oldChild, final AbstractViewElement newChild) {
		if (oldChild == null || newChild == null)
			throw new IllegalArgumentException("Arguments may not be null.");
		// Both children must be of the same kind, so the old index is valid in the one list that
		// receives the new child.
		if (oldChild.childrenAreAllowed() != newChild.childrenAreAllowed()) 
			throw new IllegalArgumentException("Subordinates cannot replace by properties or vice versa.");
		if (!childrenAreAllowed()) 
			throw new IllegalStateException("Attempt to replace children at view element that may not have children.");
			
		if (SwingUtilities.isEventDispatchThread()) {
		   	// Remove old child and fire the appropriate changes to the corresponding views. 
		   	int index= -1;
		   	// oldChild must be present in the matching list, because the index found here is used
		   	// directly by set() below.
		   	if (newChild.childrenAreAllowed()) { 
				synchronized(subordinates) {
					index= subordinates.indexOf(oldChild); 
		   		}
		   	} else {
				synchronized(propertyElements) {
					index= propertyElements.indexOf(oldChild); 
				}
		   	} 
		   	// The old child is detached and its subtree torn down before the new child takes its
		   	// place, mirroring removeChild.
		   	oldChild.setParent(null); 
		   	oldChild.fireRemoveNotify(); 

			// Add new child and fire the appropriate changes to the corresponding views. 
			// This mimics addChild, but keeps the position of the old child. 
			newChild.setParent(this); 
			speedupAtmManagerByFillingCacheTemporaryMethod(newChild);
	
			// Put the new child at the old child's index in the correct list.
			if (newChild.childrenAreAllowed()) { 
				synchronized(subordinates) {
					// The new child takes the old position without sorting. The fireElementChanged
					// call below then re-sorts the list through this parent.
					subordinates.set(index, newChild);
		   		}
		   	} else {
				synchronized(propertyElements) {
					propertyElements.set(index, newChild);
		   		}
			} 
			
			fireChildRemoved(oldChild, index);
			fireChildAdded(newChild, index);

			// Fire an update notification for the new child.
			newChild.fireElementChanged();
		} else {
			Runnable runReplaceChild = new Runnable() {
				public void run() {
					replaceChild(oldChild, newChild);
				}
			};
			SwingUtilities.invokeLater(runReplaceChild);
		}
	}

    /**
     * Callback method called when we are being finally removed from a tree.
     * In this class, we detach from parent and model, drop the creator and
     * clear children and listeners.<br>
     * 
     * This method must be overridden by subclasses that have or use resources that 
     * must be released explicitly.
     */
    protected void removeNotify() {
    	Log.trace("removeNotify");
        // The parent must be cleared before setModel(null), because setModel throws
        // IllegalStateException on any element that still has a parent.
        setParent(null);
        setModel(null); 
        // With the creator gone and childrenLoaded FALSE, loadChildrenWhenNeeded never reloads
        // children for this element.
        childrencreator= null;
        childrenLoaded= Boolean.FALSE; 
        synchronized (subordinates) {
			subordinates.clear();
		}
        synchronized (propertyElements) {
			propertyElements.clear();
		}
        synchronized (myListeners) {
			myListeners.clear();
		}
	}
    
	/** 
	 * Notifies this AVE that it is no longer needed. 
	 * All children, if any, will be notified recursively. A new Runnable will be
	 * created if and invokeLater is required.
	 */
	protected void fireRemoveNotify() {
		// Children are notified first, while the lists are still filled. removeNotify on this
		// element clears the lists, so it has to come last.
		if(SwingUtilities.isEventDispatchThread()) { 
			// 1. Recursively send fireRemoveNotify() to all subordinates 
	    	synchronized(subordinates) {
	    	    for (int i= 0; i < subordinates.size(); i++) 
	    	        ((AbstractViewElement)subordinates.get(i)).fireRemoveNotify(); 
	    	}
	    
	    	// 2. Recursively send fireRemoveNotify() to all property elements 
	    	synchronized(propertyElements) {
	    	    for (int i= 0; i < propertyElements.size(); i++) 
	    	        ((AbstractViewElement)propertyElements.get(i)).fireRemoveNotify(); 
		    }
	        // Subclass overrides of removeNotify run here, after the whole subtree below has run
	        // its own removeNotify.
	        removeNotify();
		} else {
	        Runnable runnable= new Runnable() 
	            { public void run() { fireRemoveNotify(); } };
	        SwingUtilities.invokeLater(runnable);
		}
	}
	
	/** 
	 * @return the number of children this AVE has.
	 */
	public int getChildCount() {
		loadChildrenWhenNeeded();
		return subordinates.size()+propertyElements.size(); 
	}
	
	/** 
	 * Returns the index the specified AVE has in the complete list of all children of this AVE,
	 * i.e. both subordinates and properties.<br>
	 * 
	 * @return The index of the specified AVE in the complete list of children, if it is contained in this list, 
	 *         i.e. is a child of this AVE. <code>-1</code> is returned if the specified ViewElement is not a child 
	 *         of this AVE.
	 */
	public int getChildIndex( AbstractViewElement ave ) {
		int index;
		if( ave.childrenAreAllowed() ) {
			// AVE to find is a subordinate 
			synchronized (subordinates) {
				index= subordinates.indexOf(ave);
			}
			// A subordinate's combined index is shifted past all property elements. With 3
			// properties, subordinate 1 becomes child 4. Unlike the other accessors, this does not
			// load children first.
			if( index != -1 ) {
				// Found it, and it is a subordinate. Now adjust for summarized list of properties and subordinates.
				index+= propertyElements.size();  
			}
		} else {
			// AVE to find is a property
			synchronized (propertyElements) {
				index= propertyElements.indexOf(ave); 
			}
		}
		return index;
	}

	/**
	 * Returns the AVE's supplied by our creator. Note that you need to call
	 * {@link #loadChildrenWhenNeeded()} first to be sure that they are loaded.
	 * 
	 * @return <code>null</code> if the list of children is not yet loaded, 
	 *         otherwise the array of children supplied by the creator.
	 */
	public AbstractViewElement[] getLoadedChildren() {
		// Returns the creator's array as is, including any null entries. Elements built without a
		// creator report as loaded but have no such array, so null is returned for them as well.
		if (childrenLoaded.equals(Boolean.TRUE)) 
			return myChildren;
		else return null;
	}

	/**
	 * Returns the AVE's present in this list. Property elements come first in a sorted list
	 * and are followed by subordinates again in a sorted list.
	 * 
	 * @return A sorted array with all children, possibly empty.
	 */
	public AbstractViewElement[] getChildren() {
		AbstractViewElement[] childList;
		loadChildrenWhenNeeded();
		// Both locks are held so the sizes and the contents form one snapshot. With properties
		// p0,p1 and subordinates s0,s1,s2 the result is [p0,p1,s0,s1,s2].
		synchronized (subordinates) {
			synchronized (propertyElements) {
				int totalCount = propertyElements.size()+subordinates.size(); 
				int i,propertyCount= propertyElements.size();			
			
				childList= new AbstractViewElement[totalCount];
				
				for (i= 0; i < propertyCount; i++)
				    childList[i]= (AbstractViewElement)propertyElements.get(i);
				for (i= propertyCount; i < totalCount; i++) 
				    childList[i]= (AbstractViewElement)subordinates.get(i-propertyCount);			       
			}
		}
		return childList;
	}

	/**
	 * Returns the AVE's present in this list. All properties come first in non sorted order
	 * followed by all subordinates also un sorted.
	 * 
	 * @return An array containing all children, possibly empty.
	 */
	public AbstractViewElement[] getChildrenUnsorted() {
		loadChildrenWhenNeeded();
		int totalCount = propertyElements.size()+subordinates.size(); 
		int propertyCount= propertyElements.size();			
		AbstractViewElement[] childList= new AbstractViewElement[totalCount];
		
		propertyElements.toArrayUnsorted(childList);
	 	AbstractViewElement[] subs= (AbstractViewElement[])subordinates.toArrayUnsorted(new AbstractViewElement[subordinates.size()]);	
	 	System.arraycopy(subs, 0, childList, propertyCount, subs.length); 
	 			
		return childList;
	}

	/**
	 * Retuns the child at the specified index. The child at index zero is the first
	 * property element in a list which is sorted with all property elements first.
	 * They are followed by all the subordinates which are also sorted.
	 * @param index
	 * @return The child at <code>index</code>, or <code>null</code> if the index is out of range.
	 */
	public AbstractViewElement getChildAt(int index) {
		AbstractViewElement foundElt = null;
		// The counts load children if needed. An index outside 0..count-1 yields null instead of
		// throwing.
		int propertyCount= getPropertyElementCount(); 
		int totalCount = propertyCount+getSubordinateCount();
	
		if (index >= 0 && index < propertyCount) { 
			synchronized (propertyElements) {
				foundElt = (AbstractViewElement) propertyElements.get(index);
			}
		} else 
			if(index >= propertyCount && index < totalCount) {
				synchronized(subordinates) {
				    foundElt= (AbstractViewElement)subordinates.get(index-propertyCount); 
				}
			} else {
				foundElt=null;
		}
		return foundElt;
	}
		
	/**
	 * Returns the AVE's present in our list of children for which <code>childrenAreAllowed()</code> 
	 * yields true, i.e. only true subordinates.
	 * The children are returned sorted as described by this AVE's assigned {@link #setChildrenComparator(Comparator)
	 * childrenComparator}.
	 * 
	 * @return A sorted array with the subordinates, possibly empty.
	 */
	public AbstractViewElement[] getSubordinates() {
		loadChildrenWhenNeeded();
		return (AbstractViewElement[]) subordinates.toArray(new AbstractViewElement[subordinates.size()]); 
	}

	/**
	 * Returns the AVE at index <code>index</code> in the list of subordinated AVE's.
	 * 
	 * @param index The index of the desired subordinate AVE.
	 * @return The AVE at index <code>index</code> in the list of subordinate AVE's.
	 */
	public AbstractViewElement getSubordinateAt(int index) {
		AbstractViewElement element;
		loadChildrenWhenNeeded();
		synchronized (subordinates) {
			element = (AbstractViewElement)subordinates.get(index);
		}
		return element;
	} 
			
	/**
	 * @return The number of subordinates AVE's of this AVE, i.e. the number of children 
	 *         with <code>childrenAreAllowed()</code> yielding <code>true</code>.
	 */
	public int getSubordinateCount() {
		loadChildrenWhenNeeded();
		return subordinates.size();
	}
	
	/** 
	 * Returns the index the AVE specified has in the list of all subordinates.
	 * 
	 * @param subordinate The AVE to search for.
	 * @return The index for the specified ViewElement, or <code>-1</code> if it not found.
	 */
	public int getIndexOfSubordinate(AbstractViewElement subordinate) {
		loadChildrenWhenNeeded();
		synchronized (subordinates) {
			return subordinates.indexOf(subordinate);
		}
	}
	
	/**
	 * @return <code>true</code> if there are any subordinates, <code>false</code> otherwise.
	 */
	public boolean hasSubordinates() {
		loadChildrenWhenNeeded();
		return !subordinates.isEmpty();
	}

	/**
	 * Returns the AVE's present in this list. Note that the list of children is first fetched if it is not yet loaded.
	 * 
	 * @return A sorted array with all stored property elements, possibly empty.
	 */
	public AbstractViewElement[] getPropertyElements() {
		loadChildrenWhenNeeded();
		return (AbstractViewElement[]) propertyElements.toArray(new AbstractViewElement[propertyElements.size()]);
	}

	/**
	 * Returns the property element stored at index <code>index</code>. Note that the list of children is first
	 * fetched if it is not yet loaded.
	 * 
	 * @param index The index of the desired property element.
	 * 
	 * @return The property element at <code>index</code>.
	 */
	public AbstractViewElement getPropertyElementAt(int index) {
		AbstractViewElement element;
		loadChildrenWhenNeeded(); // Load first, before taking the propertyElements lock
		synchronized (propertyElements) {
			element = (AbstractViewElement)propertyElements.get(index);
		}
		return element;
	} 
	
	/**
	 * @return The number of stored property ViewElements.
	 */
	public int getPropertyElementCount() {
		loadChildrenWhenNeeded();
		return propertyElements.size();
	}
	
	/**
	 * @return <code>true</code> if there are any property elements, <code>false</code> otherwise.
	 */
	public boolean hasPropertyElements() {
		loadChildrenWhenNeeded();
		return !propertyElements.isEmpty();
	}

	/** 
	 * Returns the index for a property AVE specified has in the list of all property elements stored with this AVE .
	 * 
	 * @param propertyElt The ViewElement to find.
	 * 
	 * @return The index for the specified ViewElement, or <code>-1</code> if it not found.
	 */
	public int getIndexOfPropertyElement(AbstractViewElement propertyElt) {
		loadChildrenWhenNeeded();
		synchronized (propertyElements) {
			return propertyElements.indexOf(propertyElt);
		}
	}
	
	/**
	 * Method that ensures that our children are loaded.
	 */
	protected void loadChildrenWhenNeeded() {
		// The monitor is a lock owned by this element, so loads of different elements do not
		// block each other.
		synchronized (childrenLoadLock) {
			// Loading happens at most once per load cycle, and only when a creator exists.
			// removeNotify drops the creator, so an element that has been removed never loads
			// again.
			if (childrenLoaded.equals(Boolean.FALSE) && childrencreator != null) {
				AbstractViewElement[] children = childrencreator.expand(this);
				
		    	synchronized(subordinates) {
		    		synchronized(propertyElements) {
					    for (int i = 0; i < children.length; i++) {
					    	Log.logNotify("Adding children in loadChildrenWhenNeeded()");
					    	// Null entries from the creator are skipped here. They stay in
					    	// myChildren, however, and getLoadedChildren returns them.
					    	if (children[i] != null) {
					    	    children[i].setParent(this);
					    	    if(children[i].childrenAreAllowed()) {
									subordinates.add(children[i]);
					    	    } else {
									propertyElements.add(children[i]);	
					    	    }
				    		}
					    }
					    // Only this method sets myChildren. loadChildren and addChild never change
					    // it, so getLoadedChildren can differ from the real child lists.
					    myChildren= children; 
				        childrenLoaded = Boolean.TRUE;
		    		}
		    	}
		    	
		    	Log.logNotify("Children are loaded!");
				// This fires after both list locks are released. It sends one "loaded" event, not
				// one insertion event per child.
				fireChildrenLoaded();
			}
		}
	}
	
    public abstract Object getAttributeValue(String attributeName);

	/**
	 * @return A list of all the allowed actions of this AVE. 
	 */
	public abstract Action[] getActions();

	/**
	 * Returns the requested action instance.
	 * 
	 * @param actionName The name of the action to get, as shown in the GUI.
	 *
	 * @return The {@link Action} object with the given name if found,
	 *         otherwise <code>null</code>
	 */
	public abstract Action getAction(String actionName);
	
	/**
	 * @return Default action for this element, or <code>null</code>
	 *         if no default action is defined.
	 */
	public Action getDefaultAction() {
		return null;
	}

	/**
	 * Returns the image that is used to present this AVE in the tree
	 * or table where we are presented.
	 * 
	 * @return Icon to show in GUI for this node.
	 */
	public abstract ImageIcon getIcon();

	/**
	 * Returned icon is shown in the GUI in the tree for this node if it is opened/expanded.
	 * By default, the standard icon (<code>getIcon()</code>) is returned.
	 * 
	 * @return Icon that is shown in the tree if this AVE is expanded.
	 */
	public Icon getOpenedIcon() {
		return getIcon();
	}

	/**
	 * Returned icon is shown in the GUI in the tree for this node if it is
	 * closed/contracted. By default, the standard icon (<code>getIcon()</code>)
	 * is returned.
	 * 
	 * @return Icon that is shown in the tree if this AVE is contracted.
	 */
	public Icon getClosedIcon() {
		return getIcon();
	}

	/* 
	 * Icon that is shown in the tree for this node. By default the standard icon.
	 */
	public Icon getIconForTree() {
		return getIcon();
	}

	/**
	 * Icon that is shown in tables. By default the closed icon.
	 */
	public Icon getIconForTable() {
		return getClosedIcon();
	}

	/**
	 * Returns a name built from the translated model name followed by the names
	 * of the elements on the path below the root down to this AVE.
	 */
	
	public String getHyperlinkActionName() {
		
		// path[0] is the root and is replaced by the translated model name. For example, root R,
		// path R,A,B and model name "Topo" translated to "Topology" give "Topology - A - B". A
		// model is required.
		Object[] path = getPathToRoot().getPath();
		StringBuffer name = new StringBuffer(translateKey(getModel().getName()));
		
		for (int i = 1; i < path.length; i++) {
			name.append(" - ");
			name.append(((AbstractViewElement)path[i]).getName());
		}
		return name.toString();
	}
	
	/**
	 * Method for getting a detailed presentation for this AVE that is to be used 
	 * when selected in the tree.
	 * 
	 * @return
	 */
	public abstract String getDetailText();

	/**
	 * Adds the specified ViewElementListener as a listener to state changes
	 * in this AVE. If the specified ViewElementListener is already a listener,
	 * it is not added another time.
	 */
	public void addViewElementListener(ViewElementListener listener) {
		synchronized (myListeners) {
			// Duplicates are detected with equals(), so a listener is notified at most once per
			// event.
			if (!myListeners.contains(listener))
				myListeners.add(listener);
		}
	}

	/**
	 * Removes the specified ViewElementListener from the list of listeners to
	 * state changes in this AVE. If the specified ViewElementListener isn't
	 * a listener, nothing happens.
	 */
	public void removeViewElementListener(ViewElementListener listener) {
		synchronized (myListeners) {
			myListeners.remove(listener);
		}
	}
	
	/**
	 * Method for adding a specified ViewElementListener as a listener to all the property elements
	 * currently present at this AVE.
	 * 
	 * @param listener A ViewElementListener.
	 */
	public void addListenerToPropertyElements(ViewElementListener listener) {
		loadChildrenWhenNeeded();
		synchronized (propertyElements) {
			Iterator i = propertyElements.iterator();
			while (i.hasNext())	((AbstractViewElement)i.next()).addViewElementListener(listener); 
		}
	}

	/**
	 * Method for adding a specified ViewElementListener as a listener to all the subordinates
	 * currently present at this AVE.
	 * 
	 * @param listener A ViewElementListener.
	 */
	public void addListenerToSubordinates(ViewElementListener listener) {
		loadChildrenWhenNeeded();
		synchronized (subordinates) {
			Iterator i = subordinates.iterator();
			while (i.hasNext())	((AbstractViewElement)i.next()).addViewElementListener(listener); 
		}
	}
	
    /**
	 * Returns a TreePath containing all the ViewElements from this to the root of the tree this AVE
     * part of. The path starts with the root, and ends with this.
     * 
     * @return TreePath containing the path to the root of the tree this AVE is a 
	 *         part of, including both this and the root.
	 */
	public TreePath getPathToRoot() {
		// This recurses up to the root, so the path is root first and this element last.
		if (getParent() == null) {
			return new TreePath(this);
		} else {
			TreePath path = getParent().getPathToRoot();
			return path.pathByAddingChild(this);
		}
	}

	/**
	 * Refreshes this AVE. The default implementation will send a fireElementChanged notification,
	 * which is usually what this method should do.
	 */
	public void refresh() {
		fireElementChanged();
	}

	/**
	 * Refreshes all children of this AVE.
	 */
	public void refreshChildren() {
		// First refresh all property elements. Thereafter, all subordinates.
    	synchronized (propertyElements) {
		    for (int i = 0; i < propertyElements.size(); i++) {
				((AbstractViewElement)propertyElements.get(i)).refresh(); 
		    }
    	}
    	synchronized(subordinates) {
		    for (int i = 0; i < subordinates.size(); i++) {
				((AbstractViewElement)subordinates.get(i)).refresh(); 
		    }
    	}
	}

	/**
	 * Refreshes this AVE and all of its children, and then recursively the children's children...
	 */
	public void refreshSubtree() {
		this.refresh();	
		// First refresh all property elements. Thereafter, all subordinates.
    	synchronized (propertyElements) {
		    for (int i = 0; i < propertyElements.size(); i++) {
				((AbstractViewElement)propertyElements.get(i)).refreshSubtree(); 
		    }
    	}
    	synchronized(subordinates) {
		    for (int i = 0; i < subordinates.size(); i++) {
				((AbstractViewElement)subordinates.get(i)).refreshSubtree(); 
		    }
    	}
	}
	
	/**
	 * Returns the model this AVE belongs to. If this AVE is not part of any
	 * model, null is returned.
	 * 
	 * @return Model which this AVE belongs to, null if none.
	 */
	public TopologyModel getModel() {
		// Only the root keeps a model. Every other element finds it through its parent chain,
		// which is why setModel is rejected on non-root elements.
		if (getParent() == null)
			return myModel;
		else
			return getParent().getModel();
	}

	/**
	 * Sets the model that this AVE and all its children belongs to.
	 * 
	 * @param aModel The model to store in this AVE.
	 * 
	 * @throws IllegalStateException if this AVE has a parent.
	 */
	protected void setModel(TopologyModel aModel) {
		if (getParent() != null)
			throw new IllegalStateException("setModel called on non-root element");
		myModel = aModel;
	}

	/**
	 * Notifies all listeners that our children have been loaded. A new Runnable
	 * will be created if and invokeLater is required.
	 */
	protected void fireChildrenLoaded() {
		StringBuffer traceString = new StringBuffer("fireChildrenLoaded() in thread "); 
		traceString.append(Thread.currentThread().getName());
		Log.trace(traceString.toString());
		if(SwingUtilities.isEventDispatchThread()) {
			ViewElementEvent evt = new ViewElementEvent(this, getPathToRoot().getPath());
			synchronized (myListeners) {
				// Listeners are dispatched from a copy, so a listener can add or remove listeners
				// during the dispatch without upsetting this iteration.
				Iterator i = ((Vector)myListeners.clone()).iterator();
				while (i.hasNext()) 
					((ViewElementListener)i.next()).viewElementChildrenLoaded(evt); 
			}
		} else { 
			SwingUtilities.invokeLater(runFireChildrenLoaded);
		}
	}

	/**
	 * Returns the index of this AVE in the list of children at the parents node.
	 * 
	 * @return The index in the parents list of children of this AVE, or 0 if this AVE has no parent.
	 */	
	public int getIndex() {
		int index = 0;
		if (parent != null) {
			// The result is the combined index: the position among subordinates plus the number of
			// property elements. A child found nowhere gives -1 plus that count.
			if (childrenAreAllowed()) {
				// The index is the subordinate index at parent, adjusted for the properties.
				index= parent.getIndexOfSubordinate(this) + parent.getPropertyElementCount(); 
			} else {
				// The index is the property index at parent.
				index= parent.getIndexOfPropertyElement(this); 
			}
		}
		return index;
	}
	

	/**
	 * Notifies all listeners that all our children have changed. A new Runnable
	 * will be created if and invokeLater is required.
	 */
	protected void fireChildrenChanged() {
		StringBuffer traceString = new StringBuffer("fireChildrenChanged() in thread "); 
		traceString.append(Thread.currentThread().getName());
		Log.trace(traceString.toString());
		if(SwingUtilities.isEventDispatchThread()) {
			ViewElementEvent evt = new ViewElementEvent(this, getPathToRoot().getPath());
			synchronized (myListeners) {
				Iterator i = ((Vector)myListeners.clone()).iterator();
				while (i.hasNext()) 
					((ViewElementListener)i.next()).viewElementStructureChanged(evt); 
			}
		} else {
			SwingUtilities.invokeLater(runFireChildrenChanged);
		}
	}

	/**
	 * Notifies all listeners that this AVE has changed in some way. A new
	 * Runnable will be created if and invokeLater is required.
	 */
	protected void fireElementChanged() { 
		StringBuffer traceString = new StringBuffer("fireElementChanged() in thread "); 
		traceString.append(Thread.currentThread().getName());
		Log.trace(traceString.toString());
		if(SwingUtilities.isEventDispatchThread()) {
		
		    /*
		     * If we have a parent, re-sort the parent's children and let the parent
		     * notify its listeners that its children have changed. Otherwise update
		     * the detail text if this is the selected element, and fire an update.
		     */
			boolean isSubordinate = childrenAreAllowed();
			AbstractViewElement parent= getParent();
			// A child never fires viewElementUpdated from here. Its change re-sorts the parent's
			// list, since the default sort key is the name, and the parent then reports a
			// structure change.
			if (parent!=null) {
				if (isSubordinate) {
					parent.sortSubordinates();
				} else {
					parent.sortPropertyElements();
				}
				parent.fireChildrenChanged();
			}
			
			else{
				// Only a root element reaches this branch. It refreshes the detail label when it
				// is the element selected in the main window.
				MainWindowController refMainWindowController= EmasGuilibMediator.getReference().getMainWindowReference();
				
				if (refMainWindowController != null) { 
					MainWindowView view= (MainWindowView) refMainWindowController.getView();
                	AbstractViewElement selectedElement = refMainWindowController.getSelectedElement();
                	if (selectedElement == this) { 
                		String detailText= getDetailText();
                		// A null detail text is replaced by a fixed placeholder so the label is
                		// never set to null.
                		if (detailText==null) {
	                		view.currentElementLabel.setText(" No information available"); 
                		} else {
	                		view.currentElementLabel.setText(detailText); 
                		}
	                }
	            }    
             	fireViewElementUpdated();
            }  
		} else {
			SwingUtilities.invokeLater(runFireElementChanged);
		} 
	}

	/**
	 * Notifies all listeners that this AVE has been updated. The event carries
	 * the index of this AVE in its parent's list of subordinates or property
	 * elements, or 0 if the AVE does not have any parent.
	 * 
	 * A new Runnable will be created if and invokeLater is required.
	 */
	protected void fireViewElementUpdated() { 
		StringBuffer traceString = new StringBuffer("fireViewElementUpdated() in thread "); 
		traceString.append(Thread.currentThread().getName());
		Log.trace(traceString.toString());
		if(SwingUtilities.isEventDispatchThread()) { 
			boolean isSubordinate= childrenAreAllowed();
			int index= 0;
			Object[] parentPath= null;
			AbstractViewElement parent= getParent(); 
			if (parent != null) {
				parentPath= parent.getPathToRoot().getPath(); 
				// Unlike getIndex, the event carries the position within the child's own list, not
				// the combined index.
				index= isSubordinate?  parent.getIndexOfSubordinate(this) : parent.getIndexOfPropertyElement(this); 
			}
			ViewElementEvent evt = new ViewElementEvent(this, getPathToRoot().getPath(), index); 
			synchronized (myListeners) {
				Iterator i = ((List)myListeners.clone()).iterator();
				while (i.hasNext()) 
					((ViewElementListener)i.next()).viewElementUpdated(evt); 
			}
		} else { 
			SwingUtilities.invokeLater(runFireViewElementUpdated);
		}
	}

	/**
	 * Notifies all listeners that this AVE has a new child. A new Runnable will
	 * be created if and invokeLater is required.
	 * 
	 * @param newChild The new child that was added to this AVE.
	 * 
	 * @throws IllegalArgumentException if the specified child is <code>null</code>.
	 */
	protected void fireChildAdded(final AbstractViewElement newChild, final int index) {
		StringBuffer traceString = new StringBuffer("fireChildAdded("); 
		traceString.append(newChild).append(",").append(index).append(") in thread ");
	    traceString.append(Thread.currentThread().getName());
	    Log.trace(traceString.toString());
		// The trace runs before this check, so a null child is still logged before the exception.
		if (newChild == null) throw new IllegalArgumentException();
		
		if(SwingUtilities.isEventDispatchThread()) { 
			ViewElementEvent evt = new ViewElementEvent(this, getPathToRoot().getPath(), newChild, index);
			synchronized (myListeners) {
				Iterator i = ((List)myListeners.clone()).iterator();
				while (i.hasNext()) 
					((ViewElementListener)i.next()).viewElementInserted(evt); 
			}
		} else { 
			Runnable runFireChildAdded = new Runnable() { 
				public void run() { 
					fireChildAdded(newChild,index); 
				}
			};
			SwingUtilities.invokeLater(runFireChildAdded);
		}
	}

	/**
	 * Notifies all listeners that this AVE has removed a child. A new Runnable will
	 * be created if and invokeLater is required.
	 * 
	 * @param removedChild The child that was removed.
	 * 
	 * @throws IllegalArgumentException if <code>removedChild</code> is <code>null</code>
	 */
	protected void fireChildRemoved(final AbstractViewElement removedChild, final int index) {
	    StringBuffer traceString = new StringBuffer("fireChildRemoved("); 
	    traceString.append(removedChild).append(",").append(index).append(") in thread ");
	    traceString.append(Thread.currentThread().getName());
	    Log.trace(traceString.toString());
		if (removedChild == null) throw new IllegalArgumentException("removedChild==null not allowed.");
		
		if(SwingUtilities.isEventDispatchThread()) { 
			ViewElementEvent evt = new ViewElementEvent(this, getPathToRoot().getPath(), removedChild, index);
			synchronized (myListeners) {
				Iterator i = ((List)myListeners.clone()).iterator();
				while (i.hasNext()) 
					((ViewElementListener)i.next()).viewElementDeleted(evt); 
			}
		} else {
			Runnable runFireChildRemoved = new Runnable() { 
					public void run() { 
						fireChildRemoved(removedChild,index); 
					}
				};
			SwingUtilities.invokeLater(runFireChildRemoved);
		}
	}
  
	/**
	 * Loads this AVE's children by calling the creator supplied at
	 * construction time, and notifies listeners that the children are loaded.
	 * 
	 * The children will have this AVE as their parent.<br>
	 */
	protected void loadChildren() {
		// Unlike loadChildrenWhenNeeded, this does not check childrenLoaded. Every call asks the
		// creator again and adds whatever it returns.
		if (childrencreator != null) {
			
			final AbstractViewElement[] children = childrencreator.expand(this);
	    	synchronized(subordinates) {
	    		synchronized(propertyElements) {
					for (int i = 0; i < children.length; i++) {
					
						if (children[i] != null) {
					
					    	if (children[i].childrenAreAllowed()) {
								subordinates.add(children[i]); 
					    	} else {
								propertyElements.add(children[i]); 
					    	}
	
					    	// Here the parent is set after the child is inserted into its list.
					    	// addChild and loadChildrenWhenNeeded set it before.
					    	children[i].setParent(this);
						}
					}
					childrenLoaded = Boolean.TRUE;
				} 
			}
			fireChildrenLoaded();
		}
	}

	/**
	 * Cleans up (releases resources) for this AVE and all its subordinates
	 * recursively, detaching all children and finally calling {@link #removeNotify()}.
	 * 
	 * If executed from outside the event-dispatching thread, the clean-up is
	 * scheduled on that thread.<br>
	 * 
	 * To perform cleanup that is needed, you can override the method
	 * {@link #removeNotify()} which is called by this method.
	 */
	protected void cleanUpSubtree() {
		
		if (SwingUtilities.isEventDispatchThread()) { 
	    	// Remove subordinates in a cascading manner.
	    	synchronized(subordinates) {
			    // The subordinate's own removeNotify already clears its parent. Detaching it again
			    // here keeps the loop independent of overrides.
			    for (int i= 0; i < subordinates.size(); i++) {
			        ((AbstractViewElement)subordinates.get(i)).cleanUpSubtree();
					((AbstractViewElement)subordinates.get(i)).setParent(null); 
			    }
				subordinates.clear(); 
			}	
			// Detach properties.
	    	synchronized(propertyElements) {
			    for (int i= 0; i < propertyElements.size(); i++)  {
					((AbstractViewElement)propertyElements.get(i)).setParent(null);
				}
				propertyElements.clear(); 
			}
	        // Only subordinates are cleaned up recursively. Property elements are detached but
	        // never receive removeNotify or cleanUpSubtree from here.
	        removeNotify();
		} else {
	        Runnable runnable= new Runnable() 
	            { public void run() { cleanUpSubtree(); } };
	        SwingUtilities.invokeLater(runnable);
		}
	}
	
	/**
	 * Sorts this AVE's lists of children and notifies listeners if the order changed.
	 */		
	public void sortChildren() {
		boolean sortingChanged= false;
		
		// First sublists. Then fire the appropriate changes.
		sortingChanged= sortSubordinates();
		// |= evaluates the property sort even when the subordinate sort already changed the order,
		// so both lists are always sorted.
		sortingChanged|= sortPropertyElements();
		if (sortingChanged) {
			fireChildrenChanged();
		}
	}
	
	/**
	 * Sorts this AVE's list of subordinates according to the ordering defined by it's
	 * comparator.
	 * 
	 * @return <code>true</code> if the order of the subordinates was changed, <code>false</code> otherwise.
	 * 
	 * @see SortedList
	 */		
	protected boolean sortSubordinates() {
		boolean sortingChanged= false;
		// This is an identity check against the marker. The list's comparator was already set in
		// setChildrenComparator, so only the sort is skipped here.
		if(childrenComparator != UNSORTED_CHILDREN) {
			sortingChanged= subordinates.sort();
		}
		
		return sortingChanged;
	}


	/**
	 * Sorts this AVE's list of propery elements according to the ordering defined by it's
	 * comparator.
	 * 
	 * @return <code>true</code> if the order of the property elements was changed, <code>false</code> otherwise.
	 * 
	 * @see SortedList
	 */		
	protected boolean sortPropertyElements() {
		boolean sortingChanged= false;
		if(childrenComparator != UNSORTED_CHILDREN) {
			sortingChanged= propertyElements.sort();
		}
		
		return sortingChanged;
	}

	/**
	 * @param newIndexKeys Array with resource keys, usually constants values,
	 *        indicating the names of attributes used to index the rows
	 *        in the table where this AVE may be presented, or zero-length
	 *        array if this AVE should not be part of any indexing of rows
	 *        in the table.
	 * 
	 * @see #getIndexKeys()
	 */
	public void setIndexKeys(String[] newIndexKeys) {
		// The array is reused when the length matches and replaced otherwise. Either way the
		// caller's array is copied, not kept, and a null argument throws NullPointerException.
		if (indexKeys.length != newIndexKeys.length) {
			indexKeys = new String[newIndexKeys.length];
		}
		// This fires a change because index keys affect how the row is shown.
		System.arraycopy(newIndexKeys, 0, indexKeys, 0, indexKeys.length);
		fireElementChanged();
	}
	
	/**
	 * @return A copy of the array with resource keys identifying the names of
	 * attributes used to index the rows in the table where this AVE may be
	 * presented. A zero-length array is returned if this AVE should not be
	 * part of any indexing of rows in the table. 
	 * 
	 * @see #setIndexKeys(String[])
	 */
	public String[] getIndexKeys() {
		String[] result = new String[indexKeys.length];
		System.arraycopy(indexKeys, 0, result, 0, indexKeys.length);
		return result;
	}

	/**
	 * Sets the comparator used to deteremine the order of the children of this 
	 * AVE.
	 * 
	 * @param newChildrenComparator New comparator to use, or <code>AbstractViewElement.UNSORTED_CHILDREN</code>
	 *                              to indicate unsorted elements.
	 */
	 public void setChildrenComparator(Comparator newChildrenComparator) {
	 	try {
		 	// A change is detected either from non-null to null or through equals(). Passing null
		 	// when the comparator is already null makes equals() throw NullPointerException, and
		 	// the catch below only logs it.
		 	if ((newChildrenComparator == null && childrenComparator != null) || !newChildrenComparator.equals(childrenComparator)) {
				childrenComparator = newChildrenComparator;
			    subordinates.setComparator(childrenComparator);
			    propertyElements.setComparator(childrenComparator);
			    
				// Switching to UNSORTED_CHILDREN fires nothing, since the current order is kept as
				// it is.
				if (childrenComparator != UNSORTED_CHILDREN) { 
					fireChildrenChanged(); 
				}
			}
		}
		catch(Exception e) {
			// Any exception from the comparator update or the notification is logged here and not
			// rethrown, whatever its type.
			Log.logError("NullPointerException : " + e);
		}
	}

	/**
	 * @return The key used for primary sorting of this AVE (relative its siblings).
	 *         The default implementation returns the name of this AVE as is presented in GUI.
	 */
	public Comparable getSortKey() {
		return getName();
	}
		
	/**
	 * This AVE's own prefered sorting order.
	 * If the return values of getSortKey() are both Strings a case insensitive comparison
	 * is performed. Otherwise the sort keys are compared with Comparable.compareTo(Object).
	 * If that fails with a ClassCastException, elements whose names contain ':' are
	 * sorted after the others, and otherwise the names are compared case insensitively.
	 * If either sort key is null, the names are compared case insensitively.
	 * @param o - AbstractViewElement to compare  
	 * @return a negative integer, zero, or a positive integer as this AVE is
	 *         less than, equal to, or greater than the specified one.
	 */
	public int compareTo(Object o) {
		// A null sort key on either side skips all key rules and compares the names ignoring case.
		// The argument must be an AbstractViewElement, otherwise the cast throws
		// ClassCastException.
		Comparable thisKey= getSortKey();
		AbstractViewElement ove= (AbstractViewElement) o;
		Comparable thatKey= ove.getSortKey();
		
		// Here: Rules and exceptions etc for sorting
		if(thisKey != null && thatKey != null) { 
			// Two String keys compare ignoring case, so "abc" sorts before "ABD", and "Abc" and
			// "abc" compare as 0.
			if (thisKey instanceof String && thatKey instanceof String) {
				// Case insensitive comparison for Strings  
				String thisKeyS= (String)thisKey;
				String thatKeyS= (String)thatKey; 
				return thisKeyS.compareToIgnoreCase(thatKeyS); 
			}
			// Keys of the same class use their natural order. Keys of different classes try it
			// too, and only a ClassCastException falls through to the name rules.
			if(thisKey.getClass() == thatKey.getClass()) {
				// Compare same -classes
				return getSortKey().compareTo(thatKey); 
			}
			// Keys of different classes: try the natural comparison first
			try {
				return getSortKey().compareTo(thatKey); 
			} catch (java.lang.ClassCastException e) {
			    // Keys are not mutually comparable; fall back to the rules below
			}
			
			// special: make datanodes at end of list
			if(ove.getName().indexOf(':') != -1) { 
				// When the other element's name contains ':', it sorts after this one. This check
				// is made before this element's own name is looked at.
				return 1;
			} else {
				if(getName().indexOf(':') != -1) { 
					return -1;
				} 
			}
		}
		// otherwise just case insensitive comparison of the displayed MO names	
		return getName().compareToIgnoreCase( ove.getName() );
	}
	
	/**
	 * Sets an array of attribute identifiers (resource keys) that are 
	 * the default attributes for our children.
	 * 
	 * Set to <code>null</code> to indicate that the standard attributes
	 * of the model should be used.
	 * 
	 * @param newChildrenAttributes Array of default attributes,
	 *               or <code>null</code> to indicate that the standard attributes
	 *               should be used.
	 * 
	 * @see #getChildrenAttributes()
	 */
	public void setChildrenAttributes(String[] newChildrenAttributes) {
	    if(newChildrenAttributes != null) { 
	        // The array is cloned so the caller cannot change it later. A null value means the
	        // model's standard attributes are used.
	        childrenAttributes= newChildrenAttributes.clone(); 
	    } else {
	        childrenAttributes= null;
	    }
	}

	/**
	 * Returns an array of attribute identifiers (resource keys) that
	 * are used as default attributes for our children.
	 * 
	 * If the attributes have not been set for this element, the standard
	 * attributes of the model are returned.
	 * 
	 * @return The attributes to use, or <code>null</code> if none have been set
	 *         and this AVE is not part of a model.
	 * 
	 * @see #setChildrenAttributes(String[])
	 */	
	public String[] getChildrenAttributes() {
		if(childrenAttributes != null) {
			return childrenAttributes;
		}
		TopologyModel model= getModel(); 
		if(model == null) {
			return null; 
		} else {
			return model.getStandardAttributes(); 
		}
		
	}
	

	/** 
	 * Method for checking if this AVE is a leaf, i.e. that it will not have
	 * any children.<br> 
	 * 
	 * This method will first check if this AVE may have any children and return
	 * true if not. If this AVE is permitted to have children, this method will 
	 * check if the children have been loaded and in that case whether there are
	 * subordinates. If the children have still not been loaded, this 
	 * method will check if there are subtrees specified for loading in the creator.
	 * 
	 * @return <code>true</code> if this AVE is a leaf, <code>false</code> otherwise.
	 */
	public boolean isLeaf() {		
		if(childrenAreAllowed()) { 
			// Once loaded, only subordinates count. An element holding only property elements is a
			// leaf.
			if (childrenAreLoaded()) {
				return !hasSubordinates();
			} else {
				// Before loading, the creator's subtrees decide the answer. Without a creator the
				// element is not treated as a leaf.
				if (childrencreator!=null) {
					return childrencreator.subtrees.size() == 0;
				} else {
						return false; 
				}
			}
		} else { 
			return true;
		}
	}	
	
	/**
	 * Calls refreshSecondary(false) and refreshPrimary(false) on the given
	 * element by reflection, if it has such methods.
	 */
	public void speedupAtmManagerByFillingCacheTemporaryMethod(AbstractViewElement newElt) {
		try {
		    Class[] booleanArgument = { boolean.class };  
		    // getMethod finds only public methods, inherited ones included. Both lookups happen
		    // before any call, so if either method is missing, neither is invoked.
		    Method refreshPrimary = newElt.getClass().getMethod("refreshPrimary", booleanArgument);
			Method refreshSecondary = newElt.getClass().getMethod("refreshSecondary", booleanArgument);
			Object[] argument = { Boolean.FALSE }; 
			Log.trace("Caching individual element in AbstractViewElement");
			// The secondary refresh runs before the primary one, both with false.
			refreshSecondary.invoke(newElt, argument);
			refreshPrimary.invoke(newElt, argument);
		} catch (NoSuchMethodException e) {
			// Nothing to do just no refresh methods. This is normal!
		} catch (Exception e) {
			// Failures inside the refresh methods arrive wrapped and are logged here, so addChild
			// and replaceChild go on regardless.
			Log.logError("Unexpected error filling cache", e); 
		}
	}
	
	/**
	 * Marks this AVE as never having children, i.e. childrenAreAllowed() will return false.
	 */
	protected void childrenAreNotAllowed() {
		this.childrenAllowed= false;
	}

	

	
	
	/**
	 * Reports the specified exception using the {@link ErrorReporter}, with a
	 * message looked up in the bundle of the current view.
	 * 
	 * @param e
	 *            exception to handle and report.
	 * 
	 * @param msgKey
	 *            key in the current resource bundle that is to be displayed
	 *            as a message, or null if no such message
	 *            is available or relate to the current view.
	 * 
	 * @param msgArgs
	 *            optional parameters to the message specified in
	 *            <code>msgKey</code> if any--or <code>null</code>
	 *            otherwise.
	 * 
	 * 
	 */
	protected void reportException(Exception e, String msgKey, Object[] msgArgs) {

		String msg = null;
		String presentViewBundle = null;
		Properties properties = null;

		// get reference to bundle for presented view
		MainWindowController refMainWindowController = EmasGuilibMediator.getReference()
				.getMainWindowReference();
		presentViewBundle = refMainWindowController
				.getCurrentView().getResourceBundleBasename();
		// The bundle basename becomes a class-path resource, for example "a.b.View" becomes
		// "/a/b/View.properties". A non-empty msgKey requires such a basename, since the
		// properties are read without a null check.
		if (presentViewBundle != null) {
			properties = new PropertiesHelper("/"
					+ presentViewBundle.replace('.', '/')
					+ ".properties");
		}
		
		// retrieve message text if specified. format if necessary.
		if (msgKey != null && !msgKey.equals("")) {
			msg = properties.getProperty(msgKey);
			if (msgArgs != null && msg != null) {
				// MessageFormat is applied only when arguments are given. Without them the text is
				// shown as stored, including any {0} or doubled quotes.
				msg = MessageFormat.format(msg, msgArgs);
			}
		}

		// assemble/indicate missing information.
		if (msg == null)
			msg = "MISSING_MESSAGE_IN_BUNDLE : " + presentViewBundle;

		ErrorReporter errReporter = ErrorReporter.getReporter();
		errReporter.reportException(refMainWindowController, e, msg);
	}

	/**
	 * Convenience method for presenting strings in a modal message box.
	 * The text is first localized using the bundle for the current view
	 * and shown in a scrollable text area.
	 * 
	 * The substitution parameters are optional and need only be provided
	 * if any part of a supplied message is a formating pattern, e.g. to
	 * replace variable parts of the message.
	 * 
	 * @param msgKey
	 *            key in the current resource bundle that is to be displayed
	 *            in the modal dialog as a message, or null if no such message
	 *            is available or relate to the current view.
	 * 
	 * @param msgArgs
	 *            optional parameters to the message specified in
	 *            <code>msgKey</code> if any--or <code>null</code>
	 *            otherwise.
	 * 
	 * @param titleKey
	 *            key in the current resource bundle that is to be displayed
	 *            in the message dialogs title, or null if no such message
	 *            is available or relate to the current view.
	 * 
	 * @param titleArgs
	 *            optional parameters to the title message specified in
	 *            <code>titleKey</code> if any--or <code>null</code>
	 *            otherwise.
	 * 
	 * @param msgType
	 *            One of the standard dialog types available in a
	 *            message dialog. See {@link JOptionPane}.
	 * 
	 * @param iconName
	 *            file path plus name of an icon. This parameter
	 *            is currently not used, the type of the messagebox and its
	 *            corresponding standard icon is used instead.
	 * 
	 */
	protected void showMessageDialog(String msgKey, Object[] msgArgs,
			String titleKey, Object[] titleArgs, int msgType, String iconName) {

		String msg = null;
		String title = null;
		String presentViewBundle = null;
		Properties properties = null;

		// get reference to bundle for presented view
		MainWindowController refMainWindowController = EmasGuilibMediator.getReference()
				.getMainWindowReference();
		presentViewBundle = refMainWindowController
				.getCurrentView().getResourceBundleBasename();
		if (presentViewBundle != null) {
			properties = new PropertiesHelper("/"
					+ presentViewBundle.replace('.', '/')
					+ ".properties");
		}

		IconHelper.createIcon(iconName);

		// retrieve message text if specified. format if necessary.
		if (msgKey != null && !msgKey.equals("")) {
			msg = properties.getProperty(msgKey);
			if (msgArgs != null && msg != null) {
				msg = MessageFormat.format(msg, msgArgs);
			}    	    		
		}

		// retrieve title text if specified. format if necessary.
		if (titleKey != null && !titleKey.equals("")) {
			title = properties.getProperty(titleKey);
			if (titleArgs != null && title != null) {
				title = MessageFormat.format(title, titleArgs);
			}    	    		
		}

		// assemble/indicate missing information.
		if (msg == null)
			msg = "MISSING_MESSAGE_IN_BUNDLE : " + presentViewBundle;
		if (title == null)
			title = "MISSING_TITLE";
	
		// The text area is made to look like the main window and wraps at word boundaries. Caret
		// position 0 keeps the view scrolled to the top.
		JTextArea txt = new JTextArea(msg);
		txt.setEditable(false);
		txt.setBackground(refMainWindowController.getView().getBackground());
		txt.setFont(refMainWindowController.getView().getFont());
		txt.setLineWrap(true);
		txt.setWrapStyleWord(true);
		txt.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(txt,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// A fixed preferred size of 400x120 pixels. Longer text scrolls vertically, never
		// horizontally.
		scrollPane.setPreferredSize(new Dimension(400, 120));
		JOptionPane pane = new JOptionPane(scrollPane, msgType);
		JDialog dialog = pane.createDialog(refMainWindowController
				.getView(), title);
		dialog.setResizable(true);
		// The dialog from JOptionPane.createDialog is modal, so this call blocks until the user
		// closes it.
		dialog.show();
	}

	/**
	 * Convenience method for presenting strings in a modal dialog with
	 * optional buttons. The text is first localized using the bundle for the
	 * current view. If a key is not found, the key itself is shown.
	 * 
	 * Once the message is displayed the method returns when the user selects one
	 * of the option buttons. The main difference between this method and {@link #showMessageDialog}
	 * is that this method uses a basic JOptionPane while the other uses a pane that 
	 * holds a text area in a scroll pane.
	 * 
	 * The substitution parameters are optional and need only be provided
	 * if any part of a supplied message is a formatting pattern, e.g. to
	 * replace variable parts of the message.
	 * 
	 * @param msgKey
	 *            key in the current resource bundle that is to be displayed
	 *            in the modal dialog as a message, or null if no such message
	 *            is available or relate to the current view.
	 * 
	 * @param msgArgs
	 *            optional parameters to the message specified in
	 *            <code>msgKey</code> if any--or <code>null</code>
	 *            otherwise.
	 * 
	 * @param titleKey
	 *            key in the current resource bundle that is to be displayed
	 *            in the message dialogs title, or null if no such message
	 *            is available or relate to the current view.
	 * 
	 * @param titleArgs
	 *            optional parameters to the title message specified in
	 *            <code>titleKey</code> if any--or <code>null</code>
	 *            otherwise.
	 * 
	 * @param optionType
	 *            One of the standard buttons arrangements available in this
	 *            option dialog type. See {@link JOptionPane}.
	 * 
	 * @param msgType
	 *            One of the standard message types. See {@link JOptionPane}.
	 * 
	 * @param iconName
	 *            file path plus name of an icon. This parameter
	 *            is currently not used, the type of the messagebox and its
	 *            corresponding standard icon is used instead.
	 * 
	 * @param options
	 *            An array of labels for the buttons to display at the bottom of this dialog.
	 *            See {@link JOptionPane}.
	 * 
	 * @param initialValue
	 *            Default selected value. See {@link JOptionPane}.
	 * 
	 * @return
	 * 		An integer indicating the selected option. See {@link JOptionPane}.
	 * 
	 */
	protected int showOptionDialog(String msgKey, Object[] msgArgs,
			String titleKey, Object[] titleArgs, 
			int optionType, int msgType, String iconName, 
			Object[] options, Object initialValue) {

		String msg = null;
		String title = null;
		String presentViewBundle = null;
		Properties properties = null;

		// get reference to bundle for presented view
		MainWindowController refMainWindowController = EmasGuilibMediator.getReference()
			.getMainWindowReference();
		presentViewBundle = refMainWindowController
		    .getCurrentView().getResourceBundleBasename();
		if (presentViewBundle != null) {
			properties = new PropertiesHelper("/"
				+ presentViewBundle.replace('.', '/')
				+ ".properties");
		} else {
			properties = new Properties();
		}

		IconHelper.createIcon(iconName);

		// retrieve message text if specified. format if necessary.
		if (msgKey != null && !msgKey.equals("")) {
			msg = properties.getProperty(msgKey);
			if (msgArgs != null && msg != null) {
				msg = MessageFormat.format(msg, msgArgs);
			}    	    		
			// A missing or empty text falls back to the key itself, so msg is null only when no
			// key was given.
			if (null == msg || msg.equals("")) {
				msg=msgKey;
			}
		}

		// retrieve title text if specified. format if necessary.
		if (titleKey != null && !titleKey.equals("")) {
			title = properties.getProperty(titleKey);
			if (titleArgs != null && title != null) {
				title = MessageFormat.format(title, titleArgs);
			}    	    		
			if (null == title || title.equals("")) {
				title=titleKey;
			}
		}

		// assemble/indicate missing information.
		boolean err = false;
		// An empty message is still shown. The error is only logged.
		if (msg == null) {
			msg = "";
			err = true;
		}

		if (title == null) {
			title = "MISSING TITLE";
			err = true;
		}

		if (err) Log.logError("Message or title sent to method " +
				"showConfirmDialog was null");
	
		// With an options array, the result is the index of the chosen option, or
		// JOptionPane.CLOSED_OPTION when the dialog is closed. A null icon gives the standard icon
		// for msgType.
		int result = JOptionPane.showOptionDialog(refMainWindowController
				.getView(), msg, title, 
				optionType, msgType, 
				null, options, initialValue);

		return result;
	}

}
