/*
 * Represents one MO from a SwAllocation's slotList, showing its MO type and user label under a
 * name taken from SlotNameFactory. The element listens to its own MO and updates the user label
 * from change notifications.
 */
package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Last MO in the chain of MOs in the SwAllocation Slot container
 *
 */
public class SwAllocationSlotsElement extends EmasViewElement {

	private MOProxy swAllocationSlot;
	private String swAllocationSlotName;
    private String userLabel;

    public static final String USERLABEL_NAME = "userLabel";
	
	public SwAllocationSlotsElement(MOComposite aMoc,
			Properties aProperties, SwAllocationSlotsElementCreator aCreator) throws CSException {
		super(aMoc, aProperties, aCreator);
		
		// we know that sole MO does exists, no need to protect here.
		swAllocationSlot = aMoc.getFirstMO();
		swAllocationSlot.addMOListener(this);
		// A CSException from refreshData propagates out of the constructor, so the reflective call
		// in SwAllocationSlotsElementCreator fails and no element is added.
		refreshData();
		
		
	}

	public String getName() {
		return swAllocationSlotName;
	}

	/**
	 * Returns value for Standard attributes.
	 * 
	 * @param aName
	 *            name of attribute
	 */
	public Object getAttributeValue(String aName) {

		Object value = null;

		if (aName.equals("ATTR_TYPE")) {
			value = swAllocationSlot.getType();
		}  else if (aName.equals("ATTR_USERLABEL")) {
        value = userLabel;
    }
		return value;
	}
	
	private void refreshData() throws CSException
	{
		MOProxy[] moList = null;

		try
		{

			swAllocationSlotName = SlotNameFactory.getSlotName(swAllocationSlot);
			userLabel = (String) swAllocationSlot
			.getAttribute(USERLABEL_NAME);

		} catch (CSException e)
		{
			Log.logError("Error determining swAllocationSlot name", e);
			// The error is logged and rethrown, so the constructor fails while refresh only logs
			// it again.
			throw e;
		}

	}
	
	public void refresh() {
		try {
			refreshData();
		} catch (CSException e) {
			Log.logError("refresh failed", e);
		}
	}

	public void attributesChanged(MOProxy mo, NameValue[] nameValue) {
		
		boolean elementChanged = false;
		
		// Several userLabel entries in one notification leave the last value and still fire a
		// single update; a notification without userLabel fires none.
		for (int i = 0; i < nameValue.length; i++) {
			if (nameValue[i].name.equals(USERLABEL_NAME)) {
		        userLabel = (String) nameValue[i].value;
				elementChanged = true;
		    }
		}
		
		if ( true == elementChanged )
		{
			fireViewElementUpdated();
		}
    }
}
