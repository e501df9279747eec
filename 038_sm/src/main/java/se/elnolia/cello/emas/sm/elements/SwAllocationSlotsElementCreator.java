/*
 * Builds a view element for every MO in a SwAllocation's slotList and keeps those children in step
 * with later slotList changes. The constructor first reads the elements configuration into a table
 * of Properties per MO type. createInstances then subscribes once per SwAllocation DN and creates
 * one element per entry, while attributesChanged routes slotList updates to updateSwAllocation.
 * Each element is created reflectively with the Properties registered for its MO type, and dispose
 * unregisters every SwAllocation that createInstances subscribed.
 */
package se.elnolia.cello.emas.sm.elements;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

public class SwAllocationSlotsElementCreator extends EmasElementCreator
{

    // pointers to objects in gui.
    private MOProxy swAllocation = null;

    // every SwAllocation this creator listens to.
    private Vector subscribedAllocations = new Vector();

    private Hashtable childElements;
    
    private Properties properties;
    
    // element properties per MO type (from properties).
    private Hashtable moProperties = new Hashtable();

    /**
     * Construct an instance.
     * 
     * @param p
     */
    public SwAllocationSlotsElementCreator(Properties p)
    {
        super(p);
        // moProperties is filled here, before any createInstances call, because element creation
        // looks up its Properties there.
        createSlotElements(p);
    }

    public void dispose()
    {

        for (int i = 0; i < subscribedAllocations.size(); i++)
        {
            ((MOProxy) subscribedAllocations.get(i)).removeMOListener(this);
        }
        subscribedAllocations.clear();
    }

    /**
     * Creates the SwAllocationSlotsElements.
     * 
     * @param parent
     *            the parent of this container
     * 
     * @return the created SwAllocationSlotsElements.
     */
    public AbstractViewElement[] createInstances(AbstractViewElement parent)
    {

        MOProxy[] swAllocationSlotList = null;
        // create an empty vector of elements.
        Vector newElements = new Vector();

        EmasViewElementInterface parentElement = (EmasViewElementInterface) parent;

        // get the swAllocation and subscribe to the SlotList attribute.
        swAllocation = ((EmasViewElement) parentElement).getMO("SwAllocation");
        String dn = swAllocation.getDN();
        Log.trace("parent LDN=" + swAllocation.getDN());

        // The inherited parentElements table is keyed by DN; it limits listener registration to
        // one per SwAllocation and lets attributesChanged find the parent element for a notifying
        // MO.
        if (parentElements.containsKey(dn))
        {
            Log.trace("already subscribed");
        }
        else
        {
            parentElements.put(dn, parentElement);
            swAllocation.addMOListener(this);
            subscribedAllocations.add(swAllocation);

            Log.trace("addMOListener to LDN=" + swAllocation.getDN());
        }

        // get the swAllocationSlotList.
        try
        {
            swAllocationSlotList = (MOProxy[]) swAllocation.getAttribute(
                    "slotList", null);
        }
        catch (CSException e)
        {
            Log.logError(getClass().getName() + "::createInstances failed", e);
            // A failed read returns no elements but keeps the registration, so a later slotList
            // notification can still fill in the children.
            return (AbstractViewElement[]) newElements
                    .toArray(new AbstractViewElement[0]);
        }

        // create an element for each MO in the slot list.
        for (int index = 0; index < swAllocationSlotList.length; index++)
        {
            // Unlike SlotElementCreator, every entry is tried whatever its type; entries whose
            // creation fails are logged and left out.
            EmasViewElementInterface newElement = null;
            try
            {

                newElement = createSwAllocationSlotsElement(swAllocationSlotList[index]);
                if (newElement != null)
                {
                    newElements.add(newElement);
                    addElement(newElement);
                }
            }
            catch (Exception e)
            {
                Log.logError("SwAllocationSlots Element " + getClassName()
                        + " could not be created", e);
            }
        }
        return (AbstractViewElement[]) newElements.toArray(new AbstractViewElement[0]);
    }

    public void attributesChanged(MOProxy anMO, NameValue[] nameValue)
    {
        try
        {
            for (int i = 0; i < nameValue.length; i++)
            {
                if (nameValue[i].name.equals("slotList"))
                {
                    // we are already listing the slotlist.
                    // get all slots and add/remove as needed.
                    AbstractViewElement swa = (AbstractViewElement) parentElements
                            .get(anMO.getDN());

                    MOProxy[] swAllocationSlotList;
                    // An empty value becomes a new zero-length array, which makes
                    // updateSwAllocation remove every child whose last MO is not a Repertoire; a
                    // null or non-array value throws and is only logged by the catch below.
                    if (Array.getLength(nameValue[i].value) > 0)
                    {
                        swAllocationSlotList = (MOProxy[]) nameValue[i].value;
                    }
                    else
                    {
                        swAllocationSlotList = new MOProxy[0];
                    }
                    updateSwAllocation(swa, swAllocationSlotList);
                }
            }

        }
        catch (Exception e)
        {
            Log.logError("update failed", e);
        }
    }

    private void updateSwAllocation(AbstractViewElement swa,
            MOProxy[] swAllocationSlotList)
    {

        // render current slot children.

        if (swAllocationSlotList != null)
        {
            // The element and then its model are locked, so reading the children and removing or
            // adding them happen as one step.
            synchronized (swa)
            {
                synchronized (swa.getModel())
                {
                    AbstractViewElement[] children = swa.getChildren();
                    Vector swAllocationSlots = new Vector(Arrays.asList(swAllocationSlotList));
                    // Each child's last MO is matched by equals against a working copy of the
                    // list: a present MO is struck from the copy and its child kept, an absent one
                    // loses its child unless that MO is a Repertoire, and children with no last MO
                    // are left alone. For example, list [A, B] with children for A, C and
                    // repertoire R removes only C and leaves B to be created.
                    for (int i = 0; i < children.length; i++)
                    {
                    	EmasViewElement child = (EmasViewElement) children[i];
                    	
						// keep children still in the slot list and all repertoire children
						if (child.getLastMO() != null)
                        {
							if (swAllocationSlots.contains(child.getLastMO()))
                            {
								swAllocationSlots.remove(child.getLastMO());
                            }
							else
							{
								if  (!"Repertoire".equals(child.getLastMO().getType()))
								{
									swa.removeChild(child);
									deleteElement(child);
								}
                            }
                        }
                    }
					
					MOProxy[] newSwAllocationSlots = (MOProxy[]) swAllocationSlots.toArray(new MOProxy[0]);
                    for (int i = 0; i < newSwAllocationSlots.length; i++)
                    {
                        MOProxy swAllocationSlot = newSwAllocationSlots[i];
                        // Every remaining MO is tried regardless of type; failed creations are skipped.
                        EmasViewElementInterface newElement = createSwAllocationSlotsElement(swAllocationSlot);
                        if (newElement != null)
                        {
                            swa.addChild((AbstractViewElement) newElement);
                            addElement(newElement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the Properties registered for the MO's type and calls the public constructor of the
     * configured class whose parameter types equal the runtime classes of MOComposite, that
     * Properties and this creator, which SwAllocationSlotsElement's constructor matches. When no
     * Properties is registered for the type, args holds null, getClass throws, and as with any
     * other failure the error is logged and null returned.
     */
    private EmasViewElementInterface createSwAllocationSlotsElement(MOProxy swAllocationSlot)
    {
        EmasViewElementInterface newElement = null;

        try
        {
            MOComposite moc = new MOComposite();
            moc.add(swAllocationSlot);

            // set list of child MO proxies.
            childElements = new Hashtable();

            // add the first child, swAllocationSlot
            MOProxy childElement = swAllocationSlot;
            String key =  swAllocationSlot
                    .getDN();
            childElements.put(key, childElement);
            
            // retrieving properties for class 
            Properties p = (Properties) moProperties.get(swAllocationSlot
					.getType());

            Object[] args = { moc, p, this };
            Class c = Class.forName(getClassName());

            Vector v = new Vector();
            for (int i = 0; i < args.length; i++)
            {
                v.add(args[i].getClass());
            }

            Constructor constructor = c
                    .getConstructor((Class [])v.toArray(new Class[0]));
            newElement = (EmasViewElementInterface) constructor
                    .newInstance(args);

        }
        catch (Exception e)
        {
            Log.logError("SwAllocationSlots Element " + getClassName()
                    + " could not be created", e);
        }
        return newElement;
    }
    
    /**
     * Reads a comma list of tags from the elements property; an absent, empty or literal null
     * value registers nothing. For each tag the resource named by element.<tag>.properties is
     * loaded and mapped to every MO type listed in element.<tag>.mos. For example, elements=a with
     * element.a.mos=Slot,Fan maps both Slot and Fan to the same loaded Properties.
     */
    private void createSlotElements(Properties properties)
    {
        String elements = properties.getProperty("elements");
        if (elements == null || elements.equals("") || elements.equalsIgnoreCase("null"))
        {
            return;
        }
        StringTokenizer st = new StringTokenizer(elements, ",");
        while (st.hasMoreTokens())
        {
            String tag = st.nextToken();
            String key = "element." + tag;
            String propFileName = properties.getProperty(key + ".properties");
            Properties pp = new Properties();
            InputStream stream = null;
            try
            {
                stream = this.getClass().getResourceAsStream(propFileName);
                pp.load(new BufferedInputStream(stream));
            }
            catch (Exception e)
            {
                // A load failure is only logged; the empty or partly loaded Properties is still
                // registered for the tag's MO types.
                Log.logError("Cannot load properties from " + propFileName, e);
            }
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        Log.logError("Cannot close " + propFileName, e);
                    }
                }
            }

            String mos = properties.getProperty(key + ".mos");
            if (mos != null)
            {
                StringTokenizer st2 = new StringTokenizer(mos, ",");
                while (st2.hasMoreTokens())
                {
                    // A type listed under several tags keeps the Properties of the last tag
                    // processed.
                    moProperties.put(st2.nextToken(), pp);
                }
            }
        }
    }
}
