/*
 * Creates Fan view elements under parents that have a SwAllocation MO and keeps them in step with
 * that MO's slotList. createInstances registers one listener per SwAllocation DN, remembering the
 * parent in parentElements and the MO for dispose, then builds an element for each Fan entry in
 * slotList. attributesChanged finds the parent by the notifying MO's DN and hands the new list to
 * updateSwAllocation. That method removes children whose Fan is gone and adds elements for new Fan
 * entries, all built by reflection in createFanElement.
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
 * Creator handling the Fan elements.
 * Is responsible for listening for changes in the Fan MO and
 * create or remove the Fan element.
 *
 */
public class FanElementCreator extends EmasElementCreator{

  /**
   * swAllocation holds the most recent MO seen; swAllocations collects every MO given a listener,
   * so dispose can remove all of them.
   */
  private MOProxy swAllocation = null;
  private Vector swAllocations = new Vector();
  /**
   * Replaced on each createFanElement call by a new table that holds only the latest fan under its
   * DN.
   */
  private Hashtable fanChildElements;

  public FanElementCreator(Properties aProperties)
  {
    super(aProperties);
  }

  /**
   * Removes the MO listener on the SwAllocation MO.
   */
  public void dispose()
  {
    for (int i = 0; i < swAllocations.size(); i++)
    {
      ((MOProxy)swAllocations.get(i)).removeMOListener(this);
    }
  }

  /**
   * Creates the Fan elements.
   */
  public AbstractViewElement[] createInstances(AbstractViewElement aParent)
  {
    MOProxy[] fanList = null;
    Vector newElements = new Vector();
    EmasViewElementInterface parentElement = (EmasViewElementInterface)aParent;
    swAllocation = ((EmasViewElement)aParent).getMO("SwAllocation");
    String dn = swAllocation.getDN();
    Log.trace("parent LDN=" + swAllocation.getDN());

    // Keying by DN means repeated createInstances calls for the same SwAllocation add no second
    // listener, and the first parent registered stays the one used for updates.
    if(parentElements.containsKey(dn))
    {
      Log.trace("already subscribed");
    }
    else
    {
      parentElements.put(dn,parentElement);
      swAllocation.addMOListener(this);
      swAllocations.add(swAllocation);
      Log.trace("addMOListener to LDN=" + swAllocation.getDN());
    }

    try
    {
      fanList = (MOProxy[]) swAllocation.getAttribute("slotList", null);
    }
    catch (CSException e)
    {
      Log.logError(this.getClass().getName() + "::createInstances failed", e);
      return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
    }


    EmasViewElementInterface newElement = null;
    // For each fan in the list create a fan element
    for (int fanIndex = 0; fanIndex < fanList.length; fanIndex++)
    {
      newElement = null;
      // slotList can hold MOs of other types; only entries whose type is Fan get an element here.
      if(fanList[fanIndex].getType().equals("Fan")){
        try
        {
          newElement = createFanElement(fanList[fanIndex]);
          if (newElement != null)
          {
            newElements.add(newElement);
            addElement(newElement);
          }
        }
        catch (Exception e)
        {
          Log.logError("Fan Element " + getClassName() + " could not be created" , e);
        }
      }
    }
    return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
  }

  /**
   * Remove or add a  fan in the AbstractViewElement hierarchy when
   * an Fan is removed/added.
   *
   * @param anMO SwAllocation MO
   * @param nameValue Contains all attributes to be changed
   */
  public void attributesChanged(MOProxy anMO, NameValue[] nameValue)
  {
    AbstractViewElement fc = (AbstractViewElement)parentElements.get(anMO.getDN());
    MOProxy[] fanList = null;
    try
    {
      for (int i = 0; i < nameValue.length; i++)
      {
        if(nameValue[i].name.equals("slotList"))
        {
          // Array.getLength works on any array type; a null value makes it throw, and that
          // exception is logged by the catch below.
          if(Array.getLength(nameValue[i].value)>0)
          {
            fanList = (MOProxy[]) nameValue[i].value;
          }
          else
          {
            fanList = new MOProxy[0];
          }
          updateSwAllocation(fc,fanList);
        }
      }
    }
    catch(Exception e)
    {
      Log.logError("update failed" , e);
    }
  }

  /**
   * Copies the list into a Vector, matched through equals. Each child is checked against its Fan
   * MO, or its Slot MO if it has no Fan. Matched entries are taken out of the Vector, and children
   * with a Fan that is no longer listed are removed. The remaining Fan entries get new elements.
   * With Fan children f1 and f2 and a list f2, f3, f1 is removed and f3 is added.
   */
  private void updateSwAllocation(AbstractViewElement swa, MOProxy[] fanList)
  {
    if(fanList != null)
    {
      // Locks the parent and then its model, the same order used by
      // ConfigurationVersionElementCreator.
      synchronized (swa)
      {
        synchronized (swa.getModel())
        {
          AbstractViewElement[] children = swa.getChildren();
          EmasViewElementInterface newElement;
          Vector fans = new Vector(Arrays.asList(fanList));
          EmasViewElement child;
          for(int i = 0; i<children.length;i++){
            child = ((EmasViewElement)children[i]);
            if(child.getMO("Fan") != null){
              if(fans.contains(child.getMO("Fan"))){
                fans.remove(child.getMO("Fan"));
              }
              else
              {
                swa.removeChild(child);
                deleteElement(child);
              }
            }else{
              // Children without a Fan MO are never removed here; matching them only keeps their
              // Slot entry from being treated as new.
              if(fans.contains(child.getMO("Slot"))){
                fans.remove(child.getMO("Slot"));
              }
            }
          }
          MOProxy[] newFans = (MOProxy[])fans.toArray(new MOProxy[0]);
          for(int i=0;i<newFans.length; i++){
            MOProxy fan = newFans[i];
            if(fan.getType().equals("Fan")){
              newElement = createFanElement(fan);
              if (newElement != null)
              {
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
   * The constructor is looked up from the runtime classes of the arguments, MOComposite, the
   * properties object's class and FanElementCreator, which matches FanElement's first constructor.
   * Any failure is logged and null is returned.
   */
  private EmasViewElementInterface createFanElement(MOProxy fan){
    EmasViewElementInterface newElement = null;
    try
    {
      MOComposite moc = new MOComposite();
      moc.add(fan);
      fanChildElements = new Hashtable();
      MOProxy childElement = fan;
      String key = fan.getDN();
      fanChildElements.put(key,childElement);
      Object args[] = {moc, getProperties(), this};
      Class c = Class.forName(getClassName());
      Vector v = new Vector();
      for (int i = 0; i < args.length; i++)
        v.add(args[i].getClass());

      Constructor constructor = c.getConstructor((Class[]) v.toArray(new Class[0]));
      newElement = (EmasViewElementInterface) constructor.newInstance(args);
    } 
    catch (Exception e2)
    {
      Log.logError("Fan Element " + getClassName() + " could not be created" , e2);
    }
    return newElement;
  }
}
