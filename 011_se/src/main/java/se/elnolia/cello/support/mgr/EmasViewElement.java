/*
 * A tree view element that wraps a composite of managed-object proxies and configures itself from
 * a Properties set: tag, leaf flag, actions, icon, detail text and display flags. The constructor
 * reads these properties, builds action objects by reflection, and registers the DN of every MO in
 * the composite as an index key. As an MO listener, it reacts to deleted or created children by
 * asking its creator to delete, rebuild or replace it, and it updates the parent to match.
 * Attribute changes are prefixed with the MO type and passed to an overridable hook. The icon is
 * loaded lazily and cached.
 */
package se.elnolia.cello.support.mgr;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.EmasProperties;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

public class EmasViewElement
							extends AbstractViewElement
							implements MOProxy.MOListener, EmasViewElementInterface {

	protected String tag;

	protected Vector myActions = new Vector();
	protected Properties properties;
	protected MOComposite moc = null;
	protected EmasViewElementCreator creator;
	protected javax.swing.ImageIcon icon;
	protected boolean invalidIcon = false;
	protected String elementprefix;

	/**
	 * Only the exact, case-sensitive value "yes" for "leaf" disallows children; any other value,
	 * or none, leaves them allowed.
	 */
	public EmasViewElement(MOComposite moc, Properties p, EmasViewElementCreator creator) {
		super(EmasProperties.getEMProperty(p, "tag"), creator);

		properties = p;
		elementprefix = EmasProperties.getEMProperty(properties, "elementprefix");
		tag = EmasProperties.getEMProperty(properties, "tag");
		String leafvalue = EmasProperties.getEMProperty(properties, "leaf");
		if (leafvalue != null && leafvalue.equals("yes")){
			this.childrenAreNotAllowed();
		}

		properties = p;
		this.creator = creator;
		// The tag is read again here from the plain Properties, which logs an error if "tag" is
		// missing; the value passed to super came from EmasProperties.getEMProperty instead.
		tag = getAssertedProperty("tag");

		this.moc = moc;

		if (MainWindowController.PROPS_DEBUG){
			System.out.println("______________________________" + (EmasProperties.isExtended(properties, "tag") ? "EXT.tag = " : "tag = ") + tag);
		}

		// Must run after properties is assigned, because every action lookup reads it.
		setActions();
		// now register the DNs of all MOs as index keys.
		MOProxy[] molist = this.moc.getAllMOs();
		// Holds one DN per MO, in the same order that getAllMOs returns them.
		String result[] = new String[molist.length];
		Vector indeces = new Vector(molist.length);

		for (int i = 0; i < molist.length; i++) {

			result[i] = molist[i].getDN();

		}
		this.setIndexKeys(result);
	}

	public Action[] getActions() {
		return (Action[]) myActions.toArray(new Action[0]);
	}

	/**
	 * Does a linear search on each action's "Name" value and returns the first match, or null if
	 * no action has that name.
	 */
	public Action getAction(String name) {
		Iterator i = myActions.iterator();
		Action action = null;
		while (i.hasNext()) {
			Action currentAction = (Action) i.next();
			String actionName = (String) currentAction.getValue("Name");
			if (actionName.equals(name)) {
				action = currentAction;
				break;
			}
		}
		return action;
	}

	/**
	 * Rebuilds the list from the comma-separated "actions" value; for example, "open,delete" calls
	 * addAction("open") and then addAction("delete"). Tokens are not trimmed, and the literal
	 * "null" in any case means no actions.
	 */
	private void setActions() {
		myActions = new Vector();
		String actions = EmasProperties.getEMProperty(properties, "actions");
		if (MainWindowController.PROPS_DEBUG){
			System.out.println("______________________________" + (EmasProperties.isExtended(properties, "actions") ? "EXT.actions = " : "actions = ") + actions);
		}
		if (actions != null && !actions.equalsIgnoreCase("null")) {
			StringTokenizer st = new StringTokenizer(actions, ",");
			while (st.hasMoreTokens()) {
				addAction(st.nextToken());
			}
		}
	}

	// create action object using reflection API
	private void addAction(String name) {

		String className = EmasProperties.getEMProperty(properties, "action." + name + ".class");
		// An empty or "null" class name only logs a notice, so that action is left out.
		if (className != null && !className.equals("") && !className.equalsIgnoreCase("null")) {
			if (MainWindowController.PROPS_DEBUG){
				System.out.println("______________________________" + (EmasProperties.isExtended(properties, "action." + name + ".class") ? "EXT.action." + name + ".class = " : "action." + name + ".class = ") + className);
			}
			try {
				// The action class needs a public constructor taking (String,
				// EmasViewElementInterface); it receives the key prefix "action.<name>" and this
				// element.
				Object[] param = { "action." + name, this };
				Class c = Class.forName(className);
				Constructor constructor = c.getConstructor(
						new Class[] {
									String.class,
									EmasViewElementInterface.class }
						);

				// Each listed reflection failure is logged and only that action is skipped, so the
				// element still gets built with its remaining actions.
				AbstractAction action = (AbstractAction) constructor.newInstance(param);
				myActions.add(action);
			} catch (ClassNotFoundException e) {
				Log.logError("Class " + className + "not found for Action " + name + ")", e);
			} catch (NoSuchMethodException e) {
				Log.logError("Missing constructor in class" + className + " for Action " + name + ")", e);
			} catch (InvocationTargetException e) {
				Log.logError("Exception thrown in constructor of action " + name + " (" + className + ")", e);
			} catch (InstantiationException e) {
				Log.logError("Action " + name + "(" + className + ") cannot be instantiated (abstract class)", e);
			} catch (IllegalAccessException e) {
				Log.logError("Constructor inaccessible in class" + className + " for Action " + name + ")", e);
			}

		} else {
			Log.logNotify("Empty Class for Action " + name + ")");
		}

	}

	public ImageIcon getIcon() {
		// invalidIcon stops further load attempts after one RuntimeException, so later calls
		// return null without retrying.
		if (icon == null && !invalidIcon) {
			String fileName = EmasProperties.getEMProperty(properties, "icon");
			if (MainWindowController.PROPS_DEBUG){
				String iconKey = EmasProperties.isExtended(properties, "icon") ? "EXT.icon = " : "icon = ";
				System.out.println("______________________________" + iconKey + fileName);
			}
			try {
				icon = (ImageIcon) IconHelper.createIcon(fileName);
			} catch (RuntimeException e) {
				Log.logError("Cannot create ImageIcon from file=" + fileName, e);
				invalidIcon = true;
			}
		}
		return icon;
	}

	public String getName() {
		// The displayed name is the translated tag, while getType returns the raw tag.
		return translate (tag);
	}

	public String getType() {
		return tag;
	}

	public String getDetailText() {

		Log.logNotify("Inside EmasViewElement getDetailText()");
		String detailText;
		String txt = EmasProperties.getEMProperty(properties, "detailText");
		// With no "detailText" property, the main window's "DETAIL_TXT" string is formatted with
		// getName() as its only parameter.
		if (txt == null) {
			Object param[] = {getName()};
			AbstractApplicationController mainWindowController 
			=
			EmasGuilibMediator.getReference().getMainWindowReference();
			detailText = mainWindowController.getString("DETAIL_TXT", param);
		} else { 
			detailText = translate(txt);
		}
		return detailText;
	}

	public Object[] getAllRelevantMOs() {
		return moc.getAllMOs();
	}

	public String getReservedByTypes() {
		String wantedString = EmasProperties.getEMProperty(properties, "reservedByTypes");
		if (wantedString != null) {
			return wantedString;
		} else {
			// A missing property yields an empty string rather than null.
			return "";
		}
	}

	public void refresh() {
		Log.trace("REFRESH ELEMENT" + tag);
	}

	public boolean refreshButtonNeeded() {
		String wantedString = EmasProperties.getEMProperty(properties, "refreshTableButton");
		if (wantedString != null) {
			// Only the exact value "no" turns the button off; a missing value or any other value
			// keeps it on.
			if (wantedString.equals("no")) {
				return false;
			}
		}
		return true;
	}

	public MOProxy getMO(String type) {
		return moc.getMO(type);
	}

	public MOComposite getMOC() {
		return moc;
	}

	public String getDN() {
		// The element's DN is the DN of the last MO in the composite, or an empty string when the
		// composite is empty.
		if (moc.isEmpty()) {
			return "";
		} else {
			return moc.getLastMO().getDN();
		}
	}

	public String getRDN() {
		String dn = getDN();
		if (0 == dn.length()) {
			return "";
		}

		// search for the last comma
		int comma = dn.lastIndexOf(',');
		++comma; // If a comma has been found, the rdn startpos will be after the
					// comma.
		if (dn.length() > comma) {
			return dn.substring(comma);
		} else {
			return "";
		}
	}

	public MOProxy getLastMO() {
		return moc.getLastMO();
	}

	public Object getAttributeValue(String aName) {
		String value = null;
		// Only VIEWELEMENT_TYPE is answered; any other name, or a missing or "null" tag, yields
		// null.
		if (aName.equals("VIEWELEMENT_TYPE")) {
			value = EmasProperties.getEMProperty(properties, "tag");
			if ((value == null) || (value.equalsIgnoreCase("null"))) {
				value = null;
			}
		}
		return value;
	}

	public String getProperty(String key) {
		// Reads the Properties directly, bypassing EmasProperties.getEMProperty, which the other
		// lookups use.
		return properties.getProperty(key);
	}

	public boolean showReservedBy() {
		String wantedString = EmasProperties.getEMProperty(properties, "showReservedBy");
		if (wantedString != null) {
			if (wantedString.equals("no")) {
				return false;
			}
		}
		return true;
	}

	public void childDeleted(MOProxy child) {
		// Deletions of MOs outside this composite are ignored. With no parent, the element is only
		// deleted. With no first MO left, it is deleted and removed from the parent. If the first
		// MO still exists, a new element is built from it and replaces this one, or this one is
		// removed when the creator refuses the replacement.
		if (moc.contains(child)) {
			MOProxy newChild = moc.getFirstMO();
			AbstractViewElement parent = getParent();
			if (parent == null) {
				creator.deleteElement(this);
			} else {
				if (newChild == null) {
					creator.deleteElement(this);
					parent.removeChild(this);
				} else {
					boolean newChildExists = false;
					try{
						// A CSException counts as not existing, so the element is then left
						// unchanged.
						newChildExists = newChild.isExisting();
					} catch(CSException ce){
						// Do nothing
					}
					if(newChildExists){
						EmasViewElementInterface newElement = creator.createElement(newChild);
						if (creator.replaceElement(this, newElement)) {
							parent.replaceChild(this, (AbstractViewElement) newElement);
						} else {
							parent.removeChild(this);
						}
						return;
					}
				}
			}
		}
	}

	public void childCreated(MOProxy child) {
		// The created child is not used directly; the element is rebuilt from the composite's
		// first MO and replaced only when the resulting type differs from this element's type.
		EmasViewElementInterface newElement = creator.createElement(moc.getFirstMO());
		if (newElement == null) {
			creator.deleteElement(this);
		} else {
			if (!newElement.getType().equals(this.getType())) {
				AbstractViewElement parentElement = this.getParent();
				if (creator.replaceElement(this, newElement) && parentElement != null) {
					parentElement.replaceChild(this, (AbstractViewElement) newElement);
				} else if (parentElement != null) {
					parentElement.removeChild(this);
				}
			}
		}
	}

	public void attributesChanged(MOProxy mo, NameValue[] nameValue) {
		String type = mo.getType();
		NameValue[] nameValueWithPrefix = new NameValue[nameValue.length];
		for (int i = 0; i < nameValue.length; i++) {
			// For an MO of type "Foo", the attribute "x" is forwarded as "Foo.x", so a single hook
			// can tell apart attributes coming from different MOs.
			nameValueWithPrefix[i] = new NameValue(type + "." + nameValue[i].name, nameValue[i].value);
		}
		attributesChanged(nameValueWithPrefix);
	}

	// The sub-class should implement this method if it wants to
	// have notifications on attribute changes.
	public void attributesChanged(NameValue[] nameValue) {
	}

	private String getAssertedProperty(String key) {
		// A missing key is logged and null is returned, so callers must still handle null.
		String value = properties.getProperty(key);
		if (value == null) {
			Log.logError("Property " + key + " not found!");
		}
		return value;
	}

	protected void removeNotify() {
		if (creator != null) {
			// The creator is told about the deletion before the icon cache is cleared and the
			// superclass teardown runs.
			creator.deleteElement(this);
		}
		icon = null;
		super.removeNotify();
		Log.logNotify("                            Super's removeNotify called");
	}// end of removeNotify

}
