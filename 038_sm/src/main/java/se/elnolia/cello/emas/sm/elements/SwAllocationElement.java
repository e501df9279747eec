/*
 * Shows one SwAllocation MO as a view element with its role, user label and the sizes of its
 * repertoireList and slotList. The constructor takes the MO and its last RDN as the name, then
 * refreshData reads all four attributes. getAttributeValue serves the cached values by key, and
 * attributesChanged updates them from notifications without reading the MO again.
 */
package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementCreator;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * A class that represents swAllocation MO.
 * 
 *  
 */
public class SwAllocationElement extends EmasViewElement
{
    // attribute values.
    private String role = "";

    private int numRepertoires;

    private int numSlots;

    private MOProxy swAllocation;

    private String name;

    private String userLabel;

    /**
     * Constructs an instance.
     * 
     * @param aMoc
     * @param aProperties
     * @param aCreator
     * @throws CSException
     */
    public SwAllocationElement(MOComposite aMoc,
            Properties aProperties, EmasViewElementCreator aCreator)
            throws CSException
    {

        // A CSException from refreshData propagates out of the constructor, so no element is built
        // when the attributes cannot be read.
        super(aMoc, aProperties, aCreator);
        // we know that sole MO does exists, no need to protect here.
        swAllocation = aMoc.getMO("SwAllocation");

        // set name of element
        this.name = swAllocation.getLastRDN();

        refreshData();  
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns value for Standard attributes.
     * 
     * @param aName
     *            name of attribute
     */
    public Object getAttributeValue(String aName)
    {

        Object value = null;

        // Keys are compared exactly; any other key returns null, and the two counts are returned
        // boxed as Integer.
        if (aName.equals("ATTR_SWA_ROLE"))
        {
            value = role;
        }
        else if (aName.equals("ATTR_SWA_NUM_REPERTOIRES"))
        {
            value = new Integer(numRepertoires);
        }
        else if (aName.equals("ATTR_SWA_NUM_ALLOCATIONS"))
        {
            value = new Integer(numSlots);
        }
        else if (aName.equals("ATTR_USERLABEL"))
        {
            value = userLabel;
        }
        return value;
    }

    /**
     * Each call reads the attributes again from the MO and replaces the cached values; only the
     * lengths of the two lists are kept.
     */
    private void refreshData() throws CSException
    {
        MOProxy[] moList = null;

        // get all attributes that we need.
        role = (String) swAllocation.getAttribute(
                "role", null);

        moList = (MOProxy[]) swAllocation.getAttribute(
                "repertoireList", null);

        numRepertoires = moList.length;

        moList = (MOProxy[]) swAllocation.getAttribute(
                "slotList", null);

        numSlots = moList.length;

        userLabel = (String) swAllocation.getAttribute(
                "userLabel", null);

    }

    /**
     * Unlike the constructor, a read failure here is only logged; attributes read before the
     * failure keep their new values and the rest keep the old ones.
     */
    public void refresh()
    {
        try
        {
            refreshData();
        }
        catch (CSException e)
        {
            Log.logError("refresh failed", e);
        }
    }

    public void attributesChanged(MOProxy aMO, NameValue[] nameValue)
    {

        // One notification can carry several attributes; each matching entry updates its cached
        // value and fires its own update, so two changed attributes fire two updates. Names not
        // listed here are ignored.
        for (int i = 0; i < nameValue.length; i++)
        {

            // added MO
            if (nameValue[i].name
                    .equals("slotList"))
            {
                numSlots = ((MOProxy[]) nameValue[i].value).length;
                fireViewElementUpdated();
            }
            // added MO
            else if (nameValue[i].name
                    .equals("repertoireList"))
            {
                numRepertoires = ((MOProxy[]) nameValue[i].value).length;
                fireViewElementUpdated();
            }
            // attribute
            else if (nameValue[i].name.equals("role"))
            {
                role = (String) nameValue[i].value;
                fireViewElementUpdated();
            }
            else if (nameValue[i].name.equals("userLabel"))
            {
                userLabel = (String) nameValue[i].value;
                fireViewElementUpdated();
            }
        }
    }
}
