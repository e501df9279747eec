/*
 * Creates view elements for the active and passive slots that a parent's ReliableProgramUniter MO
 * refers to, and rebuilds them when either reference changes. createInstances registers one
 * listener per MO DN, reads admActiveSlot and admPassiveSlot in one call and builds up to two
 * elements. When either attribute changes, attributesChanged removes every child of the registered
 * parent and recreates the elements from fresh reads. createSlotElement builds each element by
 * reflection and registers it with addElement.
 */
package se.elnolia.cello.emas.sm.elements;

import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.Vector;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Creator handling the ReliableProgramUniter MO and its
 * admActive/Passive Slot attributes.
 * Is responsible for listening for changes in the ReliableProgramUniter MO.
 *
 */
public class RPUSlotElementCreator extends EmasElementCreator
{
   /**
    * Holds the most recent MO seen; attributesChanged works from the notifying MO and its DN
    * instead.
    */
   private MOProxy rpuMO;

   public RPUSlotElementCreator(Properties aProperties)
   {
      super(aProperties);
   }

   /**
    * Creates slot elements for the active and passive slots of the
    * ReliableProgramUniter MO.
    */
   public AbstractViewElement[] createInstances(AbstractViewElement aParent)
   {
      EmasViewElementInterface parentElement = (EmasViewElementInterface)aParent;
      rpuMO = ((EmasViewElement)aParent).getMO("ReliableProgramUniter");

      String dn = rpuMO.getDN();

      // Registering once per DN keeps repeated createInstances calls for the same MO from adding
      // duplicate listeners; the first parent registered is kept.
      if(parentElements.containsKey(dn))
      {
         Log.trace("Parent already registered.");
      }
      else
      {
         parentElements.put(dn,parentElement);
         rpuMO.addMOListener(this);
         Log.trace("addMOListener to LDN=" + dn);
      }

      MOProxy slot = null;
      Vector newElements = new Vector();
      EmasViewElementInterface newElement = null;

      try
      {
         String[] moAttributes = { "admActiveSlot",
                                   "admPassiveSlot" };
         Object[] moValues = null;
         // Both references are read in one call and looked up by name through the buffer.
         moValues = rpuMO.getAttributes(moAttributes, null);
         AttributeBuffer bufferValues = new AttributeBuffer(moAttributes, moValues);

         slot = (MOProxy) bufferValues.getAttribute("admActiveSlot");
         if(slot != null)
         {
            newElement = createSlotElement(slot);
            if(newElement != null)
            {
               newElements.addElement(newElement);
            }
         }

         slot = (MOProxy) bufferValues.getAttribute("admPassiveSlot");

         // The passive slot also needs a non-null DN before an element is made; the active slot
         // only has to be non-null.
         if(slot != null && slot.getDN() != null)
         {
            newElement = createSlotElement(slot);
            if(newElement != null)
            {
               newElements.addElement(newElement);
            }
         }
      }
      catch(CSException e)
      {
         Log.logError(this.getClass().getName() + "::createInstances failed", e);
         // Elements created before the failure are still returned.
         return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
      }

      return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
   }

   /**
    * A change in the ReliableProgramUniter MO is made.
    * @param anMO The ReliableProgramUniter MO
    * @param nameValue Contains all attributes set to be changed
    */
   public void attributesChanged(MOProxy anMO, NameValue[] nameValue)
   {
      EmasViewElementInterface newElement = null;
      // Set once for either attribute, so a notification that names both rebuilds the children
      // only once.
      boolean updateNeeded = false;
      try
      {
         for(int j = 0; j < nameValue.length; j++)
         {
            if(nameValue[j].name.equals("admActiveSlot"))
            {
               updateNeeded = true;
            }
            else if(nameValue[j].name.equals("admPassiveSlot"))
            {
               updateNeeded = true;
            }
         }
         if(updateNeeded)
         {
            AbstractViewElement parentVe = (AbstractViewElement)parentElements.get(anMO.getDN());
            AbstractViewElement[] children = parentVe.getChildren();
            // Every child of the parent is removed, not only slot elements, before the slots are
            // read again.
            for(int i = 0; i < children.length; i++)
            {
               parentVe.removeChild(children[i]);
               deleteElement((EmasViewElementInterface)children[i]);
            }

            // Slot references are read again from the MO instead of being taken from nameValue.
            MOProxy slot = (MOProxy)anMO.getAttribute("admActiveSlot",null);

            if(slot != null)
            {
               newElement = createSlotElement(slot);
               if(newElement != null)
               {
                  parentVe.addChild((AbstractViewElement)newElement);
                  addElement(newElement);
               }
            }

            slot = (MOProxy)anMO.getAttribute("admPassiveSlot",null);
            if(slot != null && slot.getDN() != null)
            {
               newElement = createSlotElement(slot);
               if(newElement != null)
               {
                  parentVe.addChild((AbstractViewElement)newElement);
                  addElement(newElement);
               }
            }
         }
      }
      catch(Exception e)
      {
         Log.logError("update failed" , e);
      }
   }

   /**
    * Creates the slot element.
    * @param aSlot the slot MO
    * @return EmasViewElementInterface
    */
   private EmasViewElementInterface createSlotElement(MOProxy aSlot)
   {
      EmasViewElementInterface newElement = null;
      try
      {
         MOComposite moc = new MOComposite();
         moc.add(aSlot);

         Object args[] = {moc, getProperties(), this};
         Class c = Class.forName(getClassName());
         Vector v = new Vector();
         for (int i = 0; i < args.length; i++)
         {
            v.add(args[i].getClass());
         }

         Constructor constructor = c.getConstructor((Class[]) v.toArray(new Class[0]));
         newElement = (EmasViewElementInterface) constructor.newInstance(args);
         addElement(newElement);
      }
      catch (Exception e2)
      {
         Log.logError("Slot Element " + getClassName() + " could not be created" , e2);
      }

      return newElement;
   }
}
