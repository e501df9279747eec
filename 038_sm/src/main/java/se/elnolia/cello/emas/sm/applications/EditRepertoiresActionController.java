package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Controller class to handle user actions on the RepertoireSelectView
 */
public class EditRepertoiresActionController extends AbstractApplicationController
        implements ActionListener
{
    /*
     * Timeout used for the edit transactions
     */
    private static final int TIME_OUT_PERIOD = 600;
    /**
     * Set by init once the dialog is started; actionPerformed uses it, and it only receives events
     * after init has registered it on this controller.
     */
    RepertoireSelectController controller = null;

    /**
     * Reads all repertoires contained in repertoireList.
     * Displays the RepertoireSelectView with the parent LDN and the repertoires as parameters.
     * If an exception occurs, an error dialog is displayed and the application is stopped.
     */
    @Override
    protected void init()
    {
        MOProxy[] repertoires = null;
        MOProxy swAllocationMo = new MOProxy((String) getParameter("LDNLIST"));
        // Keys are repertoire names, so the dialog receives the repertoires in name order. Two
        // repertoires with the same name keep only the one read last.
        TreeMap selectedRepertoires = new TreeMap();
        String repName = null;

        try
        {
            repertoires = (MOProxy[]) swAllocationMo.getAttribute("repertoireList", null);
            for (int count = 0; count < repertoires.length; count++)
            {
                repName = (String) repertoires[count].getAttribute("name", null);
                selectedRepertoires.put(repName, repertoires[count]);
            }
        }
        catch (CSException e)
        {
            reportException(e, "ERROR_EDIT_REPERTOIRES", null); //$NON-NLS-1$
            // The application cannot proceed.
            // Stop it
            stopApp();
            // stopApp only queues the stop, so this return is needed or the dialog below would
            // still be opened.
            return;
        }
        // The dialog is given the DN of the parent of this MO, not the LDN it was started with.
        Object[][] params =
            {
                {"LDNLIST", swAllocationMo.getParent().getDN()},
                {"REPERTOIRE_LIST", selectedRepertoires}        };
        controller = (RepertoireSelectController) startDialog(
                false,
                "EDIT_REPERTOIRES_TITLE",
                null,
                RepertoireSelectView.class,
                RepertoireSelectController.class,
                params);
        // The listener can only be added after startDialog, because that call is what creates the
        // controller.
        controller.addActionListener(this);
    }

    /**
     * The setSelectedRepertoires method deletes all repertoires of the MO given by the
     * LDN parameter and adds the given repertoires to it, in one transaction.
     * If an exception occurs, the transaction is rolled back and an error is reported.
     * @param selectedRepertoires
     *            Map of repertoire names to repertoire MOs
     */
    public void setSelectedRepertoires(TreeMap selectedRepertoires)
    {
        NameValue[] nameValues = new NameValue[1];
        String repName = null;

        String ldn = (String) getParameter("LDNLIST");
        MOProxy swAllocationMo = new MOProxy(ldn);
        Transaction transaction = null;
        try
        {
            transaction = new Transaction(TIME_OUT_PERIOD);
            // Both the delete and the add run in one session, so a commit replaces the whole list
            // and a failure in either step is rolled back together. An empty map leaves no
            // repertoires after the commit.
            swAllocationMo.action("deleteAllRepertoires", new NameValue[0], transaction.session);

            /*
             * Add repertoires to the selected Mo.
             * The param is an array which has all the selected repertoires.
             */
            MOProxy[] reps = (MOProxy[]) selectedRepertoires.values().toArray(new MOProxy[0]);
            // addRepertoires takes a single argument named "param" that holds the whole array.
            nameValues[0] = new NameValue("param", reps);
            swAllocationMo.action("addRepertoires", nameValues, transaction.session);
            transaction.commit();
            transaction.end();
        }
        catch (CSException e)
        {
            try
            {
                // attempt rollback
                if (transaction != null)
                {
                    try
                    {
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
            reportException(e, "ERROR_EDIT_REPERTOIRES", null); //$NON-NLS-1$
        }
    }

    /**
     * Handle action performed in the view. Called whenever the ok, cancel and apply button is pressed.
     * @param event
     *            The ok, cancel or apply button event.
     */
    public void actionPerformed(ActionEvent event)
    {
        // The selection is written before the dialog is stopped, because it is read from the
        // dialog's controller.
        if ("OK".equals(event.getActionCommand()))
        {
            setSelectedRepertoires(controller.getSelectedRepertoires());
            controller.stopDialog();
            getApplication().stopApplicationNoCheck();
        }
        // These are separate ifs, but each command string matches at most one of them.
        if ("APPLY".equals(event.getActionCommand()))
        {
            setSelectedRepertoires(controller.getSelectedRepertoires());
        }
        if ("CANCEL".equals(event.getActionCommand()))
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
        // The application is captured in a final local so the Runnable can use it after init has
        // returned.
        final AbstractApplication application = getApplication();
        // invokeLater runs the stop after init returns, once the application has started; stopping
        // it from inside init is not possible.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                application.stopApplicationNoCheck();
            }
        });
    }

}
