package se.elnolia.cello.support.mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import org.omg.CORBA.TRANSIENT;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.EmasProgressMonitor;
import se.elnolia.cello.support.gui.EmasProperties;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.PropertiesHelper;
import se.elnolia.cello.support.gui.ViewElementCreator;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * The ViewElementCreator is responsible for the creation of view elements.<br>
 * It also listens on changes for parents and creates view elements that
 * represents the new MO's as needed.<br>
 * View Elements that represents a MO, that is deleted, also get deleted
 */
public class EmasViewElementCreator extends ViewElementCreator implements MOProxy.MOListener {
    protected Hashtable childElements = new Hashtable();
    protected Hashtable parentElements = new Hashtable();
    protected Vector elementMappings = new Vector();
    private EmasProperties properties;
    protected String viewprefix;
    private String myPackagePath;
    static final int TIME_TO_PROGRESS_VIEW_MS = 750;
    
    /**
     * Orders MOs by numeric id when both ids parse as integers, otherwise by string order. A null
     * MO counts as an empty id. For example, ids "9" and "10" give 9 - 10 = -1, so 9 sorts first,
     * whereas string order would put "10" first.
     */
    private static class MOComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    MOProxy m1 = (MOProxy)o1; MOProxy m2 = (MOProxy)o2;
	    String i1 = (m1 == null) ? "" : m1.getId();
	    String i2 = (m2 == null) ? "" : m2.getId();
	    int value = 0;
	    try {
		value = Integer.parseInt(i1) - Integer.parseInt(i2);
	    } catch (NumberFormatException e) {
		value = i1.compareTo(i2);
	    } 
	    return value;
	}
    }
	    
    /**
     * Creates a new ViewElementCreator
     * @param p the properties to be used
     * @param packagePath the base path for search for viewelement properties
     */
    public EmasViewElementCreator(Properties p, String packagePath) {
	// The cast requires p to be an EmasProperties; a plain Properties throws ClassCastException.
	this.properties = (EmasProperties)p;
	myPackagePath = packagePath;
	// Must run last, since it reads both properties and myPackagePath.
	createElements();
    }

    /**
     * Creates a new ViewElementCreator
     * @param p the properties to be used
     */
    public EmasViewElementCreator(Properties p) {
	this.properties = (EmasProperties)p;
	myPackagePath = createPackagePath();
	createElements();
    }

    /**
     * Derives the package path from the properties file of the first element.
     */
    private String createPackagePath() {
	try {
	    // Only the first listed element is consulted.
	    StringTokenizer elements = new StringTokenizer(properties.getProperty("elements"),",");
	    String element = elements.nextToken();
	    String classPath = properties.getProperty("element." + element + ".properties");
	    classPath = classPath.replace('/', '.');
	    int index = classPath.lastIndexOf(".resources");
	    classPath = classPath.substring(1,index);
	    index = classPath.lastIndexOf(".");
	    return (classPath.substring(0,index));
	} catch (Exception e) {
	}
	return "";
    }

    /**
     * Creates the element mappings described by the properties.
     */
    private void createElements() {
	// A missing prefix is only logged; string concatenation then uses the text "null" in the keys
	// built from it.
	String viewprefix = getAssertedProperty("viewprefix");
	String creatorprefix = getAssertedProperty("creatorprefix");

	// Look for "view.<id>.elements"
	String elements = properties.getProperty(creatorprefix+"elements");

	if (MainWindowController.PROPS_DEBUG) System.out.println("____________________"+
	    (EmasProperties.isExtended(properties, creatorprefix+"elements") ?
	    "EXT.elements = " : "elements = ") +
	    elements);
	// If not found then look for "elements"
	if (elements == null) elements = properties.getProperty("elements");

	// An empty list, or the literal "null", means no mappings are created.
	if (elements == null || elements.equals("") || elements.equalsIgnoreCase("null")) return;
	
	// Create an element mapping for each element 
	StringTokenizer t = new StringTokenizer(elements,",");
	while (t.hasMoreTokens()) {
	    String tag = t.nextToken();
	    String key = "element."+tag;
    
	    // Check the element class name
	    String className = properties.getProperty(key+".class");	
	    if (className == null || className.equals("") || className.equalsIgnoreCase("null")) continue; // If no class, skip it!
	    
	    // Check the element property filename
	    String propName = properties.getProperty(key+".properties");
	    Properties pp;
	    if (propName == null)
		// If no such prop, then resource = a copy of the API client default properties
		pp = (Properties)properties.clone();
	    else if (propName.equals("null"))
		// If propName = "null", then resource = API null default properties
		pp = new EmasProperties();
	    else {
		// Load special properties
		pp = PropertiesHelper.getProperties(propName, myPackagePath);
	    }
    
	    // Set the viewelement prefix property
	    pp.setProperty("elementprefix", viewprefix + key + ".");
    
	    ElementMapping mapping = new ElementMapping(
		    pp,		// element properties
		    tag,	// tag
		    className,	// vi elClass name
		    new String[0]);	 // no query
    
	    // Check the mo type
	    String mos = properties.getProperty(key+".mos");
	    // Mo types are comma-separated; createInstances queries children by the first type of each
	    // mapping.
	    if (mos != null) {
		// Add single level vi's
		StringTokenizer t2 = new StringTokenizer(mos,",");
		while (t2.hasMoreTokens()) {
		    mapping.addMoType(t2.nextToken());
		}
	    }

	    // Check the "tablehead" property
	    String headingsProp = properties.getProperty(key+".tableHeadings");

	    if (MainWindowController.PROPS_DEBUG) {
System.out.println("____________________"+
    (EmasProperties.isExtended(properties, key+".class") ?
    "EXT."+key+".class = " : key+".class = ") +
    className);
System.out.println("____________________"+
    (EmasProperties.isExtended(properties, key+".properties") ?
    "EXT."+key+".properties = " : key+".properties = ") +
    propName);
System.out.println("____________________"+
    (EmasProperties.isExtended(properties, key+".mos") ?
    "EXT."+key+".mos = " : key+".mos = ") +
    mos);
System.out.println("____________________"+
    (EmasProperties.isExtended(properties, key+".tableHeadings") ?
    "EXT."+key+".tableHeadings = " : key+".tableHeadings = ") +
    headingsProp);
	    }

	    if (headingsProp != null) {
		// Stuff the table headings
		StringTokenizer headingsST = new StringTokenizer(headingsProp,",");
		ArrayList headings = new ArrayList();
		while (headingsST.hasMoreTokens()) {
		    headings.add(headingsST.nextToken());
		}
		int columnCount = headings.size();
		// An empty or commas-only heading list leaves the mapping's headings unset.
		if (columnCount > 0) {
		    String[] h = (String[])headings.toArray(new String[columnCount]);
		    mapping.setTableHeadings(h);
		    h = null;
		}
		headings = null;
	    }
	    // Mappings keep the order of the "elements" list, which decides which mapping wins in
	    // createElement(MOProxy).
	    addElementMapping(mapping);
	}
    }

    /**
     * ElementMapping are usually created in the constructor
     */
    private void addElementMapping(ElementMapping map) {
	elementMappings.add(map);
    }

    /**
     * Creates and returns the view element that represents the
     * MOProxy
     * @param mo the managed object to represent
     */
    public EmasViewElementInterface createElement(ElementMapping map, MOProxy mo) {
	// Returns null when the mapping does not match the MO (no MOComposite) or the class cannot be
	// built. The class needs a constructor taking (MOComposite, Properties, creator), or one
	// without the last argument.
	EmasViewElementInterface newElement = null;
	MOComposite moc = map.getMOC(mo);
	String className = map.getElementClass();
	if (moc != null) {
	    try {
		Object args[] = new Object[]{moc, map.getProperties(), this};
		newElement = 
		    (EmasViewElementInterface)FactoryHelper.instantiateClass(className, args);
		String[] headings = map.getTableHeadings();
		newElement.setChildrenAttributes(headings);
		Log.trace("Element "+className+" created for MO="+mo.getDN());
	    } catch (Exception e) {
		Log.logError("Element "+className+" could not be created for mo="+mo.getDN());
		newElement = null;
	    } 
	}
	return newElement;
    }
    /**
     * Creates and returns the view element that represents the
     * MOProxy
     * @param mo the managed object to represent
     */
    public EmasViewElementInterface createElement(MOProxy mo) {
	EmasViewElementInterface newElement = null;
	// The first mapping in configuration order that yields an element wins.
	for (Iterator i = elementMappings.iterator(); i.hasNext() && newElement == null;) {
	    ElementMapping map = (ElementMapping)i.next();
	    newElement = createElement(map, mo);
	}
	return newElement;
    }

    /**
     * Adds an element to the table containing other view elements
     * @param newElement the element to be added
     * @return returns true if the element was successfully added, otherwise false
     */
    public synchronized boolean addElement(final EmasViewElementInterface newElement) {
	// Elements are keyed by DN; a second element with the same DN is ignored. Listeners are
	// registered on every MO before existence is judged. If any MO is gone, deleteElement removes
	// the entry and unregisters them again. A CSException makes the method return false.
	boolean elementWasAdded = false;
	if (newElement != null) {
	    // Listen for changes in the MOs
	    Log.trace("addElement " + newElement.getType());
	    String dn = newElement.getDN();
	    if (!childElements.containsKey(dn)) {
		childElements.put(dn, newElement);
		boolean allMosArePresent = true;
		try {
		    for (Iterator i = newElement.getMOC().iterator(); i.hasNext();) {
			MOProxy mo = (MOProxy)i.next();
			Log.trace("addMOListener "+dn);
			mo.addMOListener(newElement);
			if (!mo.isExisting())
			    // Remove this new element 
			    allMosArePresent = false;
		    }
		    if (!allMosArePresent)
			deleteElement(newElement);
		    else
			elementWasAdded = true;
		} catch (CSException ce) {
		    Log.logWarning("Exception while checking MO existance."+ce);
		    deleteElement(newElement);
		    elementWasAdded = false;
		} 
	    } else {
		Log.trace("ALREADY THERE!");
	    }
	} else Log.trace("addElement newElement is null!");
	Log.trace("addElement return="+elementWasAdded);
	return elementWasAdded; 
    }

    /**
     * Adds an element to the table containing other view elements. Does NOT
     * check if the MO actually exist
     * @param newElement the element to be added
     * @return returns true if the element was successfully added, otherwise false
     */
    public synchronized boolean addElementNoCheck(final EmasViewElementInterface newElement) {
	// Same as addElement but skips the existence query. It is used when building many children at
	// once.
	boolean elementWasAdded = false;
	if (newElement != null) {
	    // Listen for changes in the MOs
	    Log.trace("addElementNoCheck " + newElement.getType());
	    String dn = newElement.getDN();
	    if (!childElements.containsKey(dn)) {
		childElements.put(dn, newElement);
		elementWasAdded = true;
		for (Iterator i = newElement.getMOC().iterator(); i.hasNext();) {
		    MOProxy mo = (MOProxy)i.next();
		    Log.trace("addMOListener "+dn);
		    mo.addMOListener(newElement);
		}
	    } else {
		Log.trace("ALREADY THERE!");
	    }
	} else Log.trace("addElementNoCheck newElement is null!");
	Log.trace("addElementNoCheck return="+elementWasAdded);
	return elementWasAdded; 
    }

    /**
     * deletes an element from the table containing other view elements
     * @param oldElement the element to be deleted
     * @return true if the element could be removed from the table
     */
    public synchronized boolean deleteElement(EmasViewElementInterface oldElement) {
	// oldElement must not be null. When its DN is not in the table, nothing is unregistered and
	// false is returned.
	boolean elementWasDeleted = false;
	String dn = oldElement.getDN();
	Log.trace("deleteElement oldElement=" + oldElement.getType() + " dn=" + dn);
	if (childElements.containsKey(dn)) {
 	    for (Iterator i = oldElement.getMOC().iterator(); i.hasNext();) {
		MOProxy mo = (MOProxy)i.next();
		Log.trace("removeMOListener "+mo.getDN());
		mo.removeMOListener(oldElement);
	    }
	    Log.trace("remove");
	    childElements.remove(dn);
	    elementWasDeleted = true;
	} else Log.trace("not found!");
	if (!elementWasDeleted) Log.trace("Element was *NOT* deleted!");
	else Log.trace("Element was deleted!");
	return elementWasDeleted;
    }

    /**
     * Stops the element from listening on its MOs, leaving it in the table
     * @param oldElement the element to be deleted
     * @return true if the element was found in the table
     */
    public synchronized boolean deleteElement_dispose(EmasViewElementInterface oldElement) {
	// Keeps the table entry so that dispose can iterate childElements without changing the map
	// under its iterator.
	boolean elementWasDeleted = false;
	String dn = oldElement.getDN();
	Log.trace("deleteElement oldElement=" + oldElement.getType() + " dn=" + dn);
	if (childElements.containsKey(dn)) {
 	    for (Iterator i = oldElement.getMOC().iterator(); i.hasNext();) {
		MOProxy mo = (MOProxy)i.next();
		Log.trace("removeMOListener "+mo.getDN());
		mo.removeMOListener(oldElement);
	    }
	    Log.trace("remove");
	    elementWasDeleted = true;
	} else Log.trace("not found!");
	if (!elementWasDeleted) Log.trace("Element was *NOT* deleted!");
	else Log.trace("Element was deleted!");
	return elementWasDeleted;
    }

    /**
     * replaces an element from the list with another
     * @param oldElement the element to be replaced
     * @param newElement the element to replace the old element
     * @return true if the old element was replaced by the new element
     */
    public synchronized boolean replaceElement(EmasViewElementInterface oldElement, EmasViewElementInterface newElement) {
	boolean elementWasReplaced = false;
	// Short-circuit: the new element is only added if the old one was removed. If adding then
	// fails, the old one is already gone and false is returned.
	if (deleteElement(oldElement) && addElement(newElement))
	    elementWasReplaced = true;
	Log.trace("replaceElement return="+elementWasReplaced);
	return elementWasReplaced;
    }

    /**
     * Create the view elements that represent the supplied attributes
     * for the managed object.
     * @param parent the tree node for which the children will be created
     * @return an array containing the children
     */
    public AbstractViewElement[] createInstances(AbstractViewElement parent) {
	Log.trace("Create instances");

	// A null parent means the root is built. If that fails, the returned array holds a single
	// null.
	if (parent == null) {
	    Log.trace("create root element");
	    EmasViewElementInterface element = null;
	    try {
		element = createElement(MOProxy.getRoot());
	    } catch (CSException e) {
		Log.logError("Unable to create root element", e);
	    }
	    addElement(element);
	    return new AbstractViewElement[] {(AbstractViewElement)element};
	}

	EmasViewElementInterface parentElement = (EmasViewElementInterface)parent;

	MOProxy parentMO = parentElement.getLastMO();
	String dn = parentMO.getDN();

	Log.trace("parent LDN=" + parentMO.getDN()); 
	if (parentElements.containsKey(dn)) {
	    // Remove old element
	    parentElements.remove(dn);
	}
	// The latest element for this DN replaces any earlier one; childCreated looks it up to attach
	// new children.
	parentElements.put(dn, parentElement);
	// The creator listens on the parent MO so that childCreated and childDeleted are called for
	// it.
	parentMO.addMOListener(this);
	Log.trace("addMOListener to LDN="+parentMO.getDN()); 

	TreeSet children = null;
	int mapIndex = 0;
	// Collect MO children of parentMO by MO type
	TreeSet types = new TreeSet();
	for (Iterator m=elementMappings.iterator(); m.hasNext();) {
	    ElementMapping map = (ElementMapping)m.next();
	    String type = map.getFirstMoType();
	    types.add(type);
	}
	// Without a comparator, the children must be mutually comparable MOProxy objects.
	children = new TreeSet();
	for (Iterator i = types.iterator(); i.hasNext();) {
	    String type = (String)i.next();
	    try {
		children.addAll(Arrays.asList(parentMO.getChildren(1, type, "")));
	    } catch (CSException e) {
		Log.logError("cannot get children for mo="+parentMO.getDN(), e);
	    }
	    // "" sorts first in the TreeSet, so when present it is queried alone and no other type is
	    // queried.
	    if (type.equals("")) break;
	}

	int progressCount = 0;

	EmasProgressMonitor pm = new EmasProgressMonitor(
	    null, 
	    parent.translate("PROGRESS_BAR_TITLE"), 
	    parent.translate("PROGRESS_BAR_MESSAGE"), 
	    parent.getName(),
	    0, children.size());

	Vector newElements = new Vector();
	for (Iterator i = children.iterator(); i.hasNext();) {
	    MOProxy childMO = (MOProxy)i.next();
	    // The parent MO itself is skipped if the query returns it, but it still counts toward
	    // progress.
	    if (!childMO.equals(parentMO))
		    try {
		      	EmasViewElementInterface newElement = createElement(childMO);
			if (newElement != null) { 
			    addElementNoCheck(newElement);
			    newElements.addElement(newElement);
			}
		    } catch (TRANSIENT e) {
			Log.logError("Connection fault! ", e);
			e.printStackTrace();
			break;
		    }
	    // Post-increment updates the bar on every tenth child: counts 0, 10, 20 call
	    // setProgress(1), (11), (21).
	    if (progressCount++ % 10 == 0) pm.setProgress(progressCount);
	}
	pm.close();

	return (AbstractViewElement[]) newElements.toArray(new AbstractViewElement[newElements.size()]);
    }

    /**
     * Create the view element that represents the new child mo. The new 
     * element will also be added to the creator list
     * @param child the managed object to represent
     */
    public void childCreated(MOProxy child) {
        Log.trace("CREATOR: childCreated " + child.getDN());
	// Finds a parent only if createInstances was run for it; getParent() must not be null.
	AbstractViewElement parentElement = (AbstractViewElement)parentElements.get(child.getParent().getDN());
	EmasViewElementInterface newElement = createElement(child);
	if (newElement == null)
	    Log.trace("CREATOR: NOTHING");
	else if (parentElement == null)
	    Log.trace("CREATOR: NO PARENT");
	else if (addElement(newElement)) {
	    Log.trace("CREATOR: ADD CHILD");
	    parentElement.addChild((AbstractViewElement)newElement);
	} else
	    Log.trace("CREATOR: UNABLE TO ADD");
    }

    /**
     * Delete the view element that represents the deleted child mo.
     * @param child the managed object that was deleted
     */
    public void childDeleted(MOProxy child) {
        Log.trace("CREATOR: childDeleted " + child.getDN());
	EmasViewElementInterface oldElement = (EmasViewElementInterface)childElements.get(child.getDN());
	if (oldElement == null)
	    Log.trace("CREATOR: NOTHING");
	else {
	    final AbstractViewElement parent = oldElement.getParent();
	    if (parent == null)
		Log.trace("CREATOR: NO PARENT");
	    else {
		Log.trace("CREATOR: REMOVE");
		// Listeners are unregistered before the element leaves the tree.
		deleteElement(oldElement);
		parent.removeChild((AbstractViewElement)oldElement);
	    }
	}
    }

    /**
     * Attribute changes are left to the elements, which listen on their own MOs.
     */
    public void attributesChanged(MOProxy anMO, NameValue[] SomeAttributes) {}

    /**
     * Logs a missing key but still returns null.
     */
    String getAssertedProperty(String key) {
	String value = properties.getProperty(key);
	if (value == null)
	    Log.logError("Property "+key+" not found in EmasViewElementCreator properties");
	return value;
    }

    /*
     * Releases the current elements and clears the element, parent and
     * mapping tables.
     */
    public synchronized void dispose() {
	Log.logNotify("dispose");
	// Elements are unhooked from their MOs while they stay in the table, then the table is cleared
	// in one step. deleteElement would change childElements during this iteration.
	super.dispose();
	int c = 0;
	for (Iterator i = childElements.entrySet().iterator(); i.hasNext();) {
	    Map.Entry entry = (Map.Entry)i.next();
	    // Every value must be an EmasViewElement, or the cast throws.
	    EmasViewElementInterface ve = (EmasViewElement)entry.getValue();
	    deleteElement_dispose(ve);
	    c++;
	}
	for (Iterator m=elementMappings.iterator(); m.hasNext();) {
	    ElementMapping temp = (ElementMapping)m.next();
	    temp = null;
	}
	childElements.clear();
	parentElements.clear();
	elementMappings.clear();
    }
}
