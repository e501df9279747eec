package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Controller class for SlotSelectView. Depending upon the button pressed this class performs the 
 * requested action. The actions can be "Ok", "Apply" or "Cancel".
 */
public class EditSlotsActionController extends AbstractApplicationController
        implements ActionListener
{
    SlotSelectController controller = null;
    /**
     * Fans are never offered in the dialog but are added back on every save, so the delete-all
     * step keeps them. The list is filled once in init.
     */
    private Vector fans = new Vector();
    private static final int TIME_OUT_PERIOD = 600;

    /**
     * The init method. Starts a slot selection dialog box.
     * First reads the attribute slotList from the MO. All slots of the type Fan
     * are added to the fan Vector, all other slots are added to the selected
     * slots map under their slot names.
     * If an exception occurs while reading slotList, an error is reported
     * and the application is stopped.
     */
    protected void init()
    {
        String slotName = null;

        TreeMap selectedSlots = new TreeMap();
        /*
         * The getParameter method return the value denoted by the "name"
         * passed as parameter
         */
        MOProxy swAllocationMo = new MOProxy((String) getParameter("LDNLIST"));
        new TreeMap();

        try
        {
            MOProxy[] slotList = (MOProxy[]) swAllocationMo.getAttribute("slotList", null);
            MOProxy[] slots = null;
            Vector slotVector = new Vector(0, 1);

            // check if this slot is of type Fan
            for (int i = 0; i < slotList.length; i++)
            {
                // The type match is exact, so only the string "Fan" counts as a fan.
                if (slotList[i].getType().equals("Fan"))
                {
                    fans.add(slotList[i]);
                }
                else
                {
                    slotVector.add(slotList[i]);
                }
            }
            // if we have slots (not fans only), add them to list
            // else, leave list empty
            if (slotVector.size() != 0)
            {
                slots = (MOProxy[]) slotVector.toArray(new MOProxy[0]);
                for (int count = 0; count < slots.length; count++)
                {
                    // Keys come from SlotNameFactory and the map is ordered by them. Slots with
                    // equal names keep only the last one.
                    slotName = SlotNameFactory.getSlotName(slots[count]);
                    selectedSlots.put(slotName, slots[count]);
                }
            }

        }
        catch (CSException e)
        {
            reportException(e, "ERROR_EDIT_SLOTS", null); //$NON-NLS-1$
            // The application cannot proceed.
            // Stop it
            stopApp();
            return;
        }
        // LDNLIST is passed on unchanged, unlike the repertoire editor, which passes the parent's
        // DN.
        Object[][] params =
            { {"LDNLIST", getParameter("LDNLIST")},  //$NON-NLS-1$//$NON-NLS-2$
                {"SLOT_LIST", selectedSlots}, {"SWALLOCAATION_SLOTS", "SwAllocationSlots"} //$NON-NLS-1$

            };

        controller = (SlotSelectController) startDialog(
                false,
                "EDIT_SLOTS_TITLE", //$NON-NLS-1$
                null,
                SlotSelectView.class, //$NON-NLS-1$
                SlotSelectController.class, //$NON-NLS-1$
                params);

        // The listener can only be added after startDialog, because that call creates the
        // controller.
        controller.addActionListener(this);

        // set a confirmation message for when the i-button is pressed
        controller.setDialogMessage("CONFIRM_EDIT_SLOTS_SOFTWARE_ALLOCATION");
    }

    /**
     * The setSelectedSlots method deletes all slots of the MO given by the LDN
     * parameter and adds the given slots together with the fans to it, in one
     * transaction. If an exception occurs, the transaction is rolled back and
     * an error is reported.
     * @param selectedSlots
     *            Map of slot names to slot MOs
     */
    public void setSelectedSlots(TreeMap selectedSlots)
    {
        NameValue[] nameValues = new NameValue[1];
        String slotName = null;
        String ldn = (String) getParameter("LDNLIST"); //$NON-NLS-1$
        MOProxy swAllocationMo = new MOProxy(ldn);
        Transaction transaction = null;

        try
        {
            // Delete and add share one session, so a single commit replaces the whole slot list. A
            // failure in either step is rolled back together.
            transaction = new Transaction(TIME_OUT_PERIOD);
            // delete all slots
            swAllocationMo.action("deleteAllSlots", new NameValue[0],
                    transaction.session);

            // add all selected, including fan
            Vector slots = new Vector(selectedSlots.values());
            // Fans are appended after the selected slots. For example, selected {A, B} plus fan F
            // gives [A, B, F].
            Enumeration slotEnumeration = fans.elements();
            while (slotEnumeration.hasMoreElements())
                slots.addElement(slotEnumeration.nextElement());

            // addSlots takes a single argument named "param" that holds the whole array.
            nameValues[0] = new NameValue("param", slots.toArray(new MOProxy[0]));
            swAllocationMo.action("addSlots", nameValues,
                    transaction.session);

            transaction.commit();
            transaction.end();
        }
        catch (CSException e)
        {
            try
            {
                if (transaction != null)
                {
                    try
                    {
                        // attempt rollback
                        transaction.rollback();
                    }
                    finally
                    {
                        transaction.end();
                    }
                }
            }
            catch (CSException cse)
            {
                Log.logError("Rollback of the transaction failed", cse); //$NON-NLS-1$
            }
            reportException(e, "ERROR_EDIT_SLOTS", null); //$NON-NLS-1$
        }
    }

    /**
     * Handle action performed in the view. Called whenever the ok, cancel and apply button is pressed.
     * @param event
     *            The ok, cancel or apply button event.
     */
    public void actionPerformed(ActionEvent event)
    {
        // This is an else-if chain, so only the first matching command runs. On OK the slots are
        // always written, but the dialog closes only if canDismiss allows it; otherwise it stays
        // open.
        if ("OK".equals(event.getActionCommand()))
        {
            setSelectedSlots(controller.getSelectedSlots());
            if (controller.canDismiss())
            {
                controller.stopDialog();
                getApplication().stopApplicationNoCheck();
            }
        }
        else if ("APPLY".equals(event.getActionCommand()))
        {
            setSelectedSlots(controller.getSelectedSlots());
        }
        else if ("CANCEL".equals(event.getActionCommand()))
        {
            getApplication().stopApplicationNoCheck();
        }
        else if ("ERROR".equals(event.getActionCommand()))
        {
            getApplication().stopApplicationNoCheck();
        }
    }

    /**
     * Stops the application. This cannot be done in the init(), the
     * application is not yet started by then.
     */
    private void stopApp()
    {
        final AbstractApplication application = getApplication();
        // invokeLater runs the stop after init returns, once the application has started.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                application.stopApplicationNoCheck();
            }
        });
    }

}
