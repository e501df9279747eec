/*
 * Builds view elements for the Slot MOs in a SwAllocation's slotList and keeps them in step with
 * that list. createInstances finds the parent's SwAllocation MO, registers this creator as its
 * listener once per DN, and creates one element per Slot entry. Later slotList changes reach
 * attributesChanged, which finds the parent by DN and lets updateSwAllocation drop stale Slot
 * children and add new ones. Both paths create elements through createSlotElement, and dispose
 * undoes every registration made by createInstances.
 */
package se.elnolia.cello.emas.sm.elements;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Creates the slot elements below a SwAllocation element.
 * 
 */

public class SlotElementCreator extends EmasElementCreator {

	// pointers to objects in gui.
	private MOProxy m_swAllocation = null;
	private Hashtable childElements;
	/**
	 * Each SwAllocation this creator registered with, so dispose can undo exactly those
	 * registrations; an MO is added only when its DN is new to parentElements.
	 */
	private Vector m_subscribedAllocations = new Vector();

	/**
	 * Construct an instance.
	 * 
	 * @param p
	 */
	public SlotElementCreator(Properties p) {
		super(p);
	}

	public void dispose() {

		// Every SwAllocation subscribed by createInstances is unsubscribed here.
		for (int i = 0; i < m_subscribedAllocations.size(); i++) {
			((MOProxy) m_subscribedAllocations.get(i)).removeMOListener(this);
		}
		m_subscribedAllocations.clear();
	}

	/**
	 * Creates the slot elements.
	 * 
	 * @param parent the parent of this container
	 * 
	 * @return the created slot elements.
	 */
	public AbstractViewElement[] createInstances(AbstractViewElement parent) {

		MOProxy[] slotList = null;
		int index = 0;
		// create an empty vector of elements.
		Vector newElements = new Vector();

		EmasViewElementInterface parentElement = (EmasViewElementInterface) parent;

		// get the swAllocation and subscribe to the SlotList attribute.
		m_swAllocation = ((EmasViewElement) parentElement).getMO("SwAllocation");
		String dn = m_swAllocation.getDN();
		Log.trace("parent LDN=" + m_swAllocation.getDN());

		// The inherited parentElements table, keyed by DN, keeps listener registration to one per
		// SwAllocation when createInstances runs again for the same parent, and lets
		// attributesChanged map a notifying MO back to its view element.
		if (parentElements.containsKey(dn)) {
			Log.trace("already subscribed");
		} else {
			parentElements.put(dn, parentElement);
			m_swAllocation.addMOListener(this);
			m_subscribedAllocations.add(m_swAllocation);

			Log.trace("addMOListener to LDN=" + m_swAllocation.getDN());
		}

		// get the slot list.
		try {
			slotList = (MOProxy[]) m_swAllocation.getAttribute(
					"slotList", null);
		} catch (CSException e) {
			Log.logError(getClass().getName()
					+ "::createInstances failed", e);
			// A failed read returns no elements but keeps the registration, so a later slotList
			// notification can still fill in the children.
			return (AbstractViewElement[]) newElements
					.toArray(new AbstractViewElement[0]);
		}

		// create an element for each slot MO.
		while (index < slotList.length) {

			// only create slots
			if (slotList[index].getType().equals(
					"Slot")) {

				EmasViewElementInterface newElement = null;
				// A failure for one slot is logged and the loop goes on with the next entry;
				// entries whose type is not exactly Slot never reach here.
				try {

					newElement = createSlotElement(slotList[index]);
					if (newElement != null) {
					    newElements.add(newElement);
					    addElement(newElement);
                    }
				} catch (Exception e) {
					Log.logError("Slot Element " + getClassName()
							+ " could not be created", e);
				}

			}

			index++;

		}
		return (AbstractViewElement[]) newElements
				.toArray(new AbstractViewElement[0]);
	}

	public void attributesChanged(MOProxy anMO, NameValue[] nameValue) {
		try {
			for (int i = 0; i < nameValue.length; i++) {

				if (nameValue[i].name.equals("slotList")) {
					// we are already listing the slotlist.
					// get all slots and add/remove as needed.
					AbstractViewElement swa = (AbstractViewElement) parentElements
							.get(anMO.getDN());

					MOProxy[] slotList;
					// An empty value becomes a new zero-length array, so updateSwAllocation
					// removes every Slot child; a null or non-array value throws here and is only
					// logged by the catch below.
					if (Array.getLength(nameValue[i].value) > 0) {
						slotList = (MOProxy[]) nameValue[i].value;
					} else {
						slotList = new MOProxy[0];
					}
					updateSwAllocation(swa, slotList);
				}
			}

		} catch (Exception e) {
			Log.logError("update failed", e);
		}

	}

	private void updateSwAllocation(AbstractViewElement swa,
			MOProxy[] slotList) {

		// render current Slot children.

		if (slotList != null) {
			// The element and then its model are locked, so reading the children and removing or
			// adding them happen as one step.
			synchronized (swa) {
				synchronized (swa.getModel()) {
					AbstractViewElement[] children = swa.getChildren();
					Vector slots = new Vector(Arrays.asList(slotList));
					// Children are matched by equals against a working copy of slotList: a Slot
					// child found there is kept and struck from the copy, one not found is removed
					// and deleted, and a child without a Slot MO only strikes its Fan MO. For
					// example, slotList [S1, S2, F1] with children for S1, S3 and F1 removes S3
					// and leaves S2 to be created.
					for (int i = 0; i < children.length; i++) {
						EmasViewElement child = (EmasViewElement) children[i];
						if (child.getMO("Slot") != null) {
							if (slots.contains(child.getMO("Slot"))) {
								slots.remove(child.getMO("Slot"));
							} else {
								swa.removeChild((AbstractViewElement)child);
								deleteElement(child);
							}
						} else // for fan
						{
							if (slots.contains(child.getMO("Fan"))) {
								slots.remove(child.getMO("Fan"));
							}
						}
					}
					MOProxy[] newSlots = (MOProxy[]) slots
							.toArray(new MOProxy[0]);
					for (int i = 0; i < newSlots.length; i++) {
						MOProxy slot = newSlots[i];
						if (slot.getType().equals("Slot")) {
							EmasViewElementInterface newElement = createSlotElement(slot);
							if (newElement != null) {
								swa.addChild((AbstractViewElement)newElement);
								addElement(newElement);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Wraps the slot in an MOComposite and calls the public constructor of the configured class
	 * whose parameter types equal the runtime classes of the three arguments, ending with
	 * SlotElementCreator. Any failure, including a missing or throwing constructor, is logged and
	 * yields null, which both callers skip.
	 */
	private EmasViewElementInterface createSlotElement(MOProxy slot) {
		EmasViewElementInterface newElement = null;

        try {
            MOComposite moc = new MOComposite();
            moc.add(slot);

            // set list of child MO proxies.
            childElements = new Hashtable();

            // add the first child
            MOProxy childElement = slot;
            String key = slot.getDN();
            childElements.put(key, childElement);

            Object[] args = { moc, getProperties(), this };
            Class c = Class.forName(getClassName());

            Vector v = new Vector();
            for (int i = 0; i < args.length; i++) {
                v.add(args[i].getClass());
            }

            Constructor constructor = c
                    .getConstructor((Class[]) v.toArray(new Class[0]));
            newElement = (EmasViewElementInterface) constructor.newInstance(args);

        } catch (Exception e) {
            Log.logError("Slot Element " + getClassName() + " could not be created", e); 
        }
		return newElement;
			
	}
}
