/*
 * Edits which fans a software-allocation MO covers. init reads the MO's slotList and splits it by
 * type into Fan proxies, keyed by FanNameFactory name, and Slot proxies. It then opens a
 * FanSelectView dialog and listens to it. OK and APPLY rewrite the slot list in one transaction,
 * and CANCEL and ERROR stop the application.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

import se.elnolia.cello.emas.sm.services.FanNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

public class EditFansActionController extends AbstractApplicationController
    implements ActionListener {

    public EditFansActionController() {
    }

    /**
     * Set in init and read in actionPerformed; events only come once init has registered this
     * listener.
     */
    FanSelectController controller = null;
    /**
     * Slot-type entries found by init. They are not passed to the dialog but are appended on every
     * save, so deleteAllSlots does not lose them.
     */
    Vector slots = new Vector();
    /**
     * 10 * 60 = 600, passed to the Transaction that wraps the delete-and-add pair.
     */
    private static final int TIME_OUT_PERIOD = 10 * 60;

    protected void init() {
        // Get FanSelectView controller
        MOProxy []fanSlotList = null;
        MOProxy []fans = null;
        String fanName = null;
        TreeMap selectedFans = new TreeMap();
        MOProxy swa = new MOProxy((String)(getParameter("LDNLIST")));
        int count;
        try{
        	fanSlotList = (MOProxy[]) swa.getAttribute("slotList", null);
        	Vector fanVector = new Vector(0, 1);
        	for(int i=0; i < fanSlotList.length; i++){
        		if(fanSlotList[i].getType().equals("Fan")){
        			fanVector.add(fanSlotList[i]);
        		}
        		if(fanSlotList[i].getType().equals("Slot")){
        			slots.add(fanSlotList[i]);
        		}
        	}
        	// With no Fan entries the dialog receives an empty FAN_LIST map.
        	if(fanVector.size() != 0){
        		fans = (MOProxy[])fanVector.toArray(new MOProxy[0]);
        		for(count = 0; count < fans.length; count++){
        			fanName = FanNameFactory.getFanName(fans[count]);
        			// Fans that share a name overwrite each other, so the map holds one proxy per
        			// name, sorted by name.
        			selectedFans.put(fanName, fans[count]);
        		}
        	}
        } catch (CSException e){
        	reportException(e,"ERROR_EDIT_FANS", null);
        	// stopApp defers the stop through invokeLater, and this return skips opening the
        	// dialog.
        	stopApp();
        	return;
        }
		Object[][] params = {{"LDNLIST", getParameter("LDNLIST")}, {"FAN_LIST", selectedFans}};	    		
       controller = (FanSelectController)startDialog(false, "EDIT_FANS_TITLE", null, FanSelectView.class, FanSelectController.class, params);
       controller.addActionListener(this);
       
    }

    public void setSelectedFans(TreeMap selectedFans){
    	NameValue [] nameValues = new NameValue[1];
    	String fanName = null;
    	String ldn = (String)(getParameter("LDNLIST"));
        MOProxy swAllocationMo = new MOProxy(ldn);
    	Transaction transaction = null;
    	try{
    		transaction = new Transaction(TIME_OUT_PERIOD);
    		// Deleting every slot and then adding the chosen fans plus the kept slots replaces the
    		// whole list. Both steps share one session, so a failure rolls back to the previous
    		// list.
    		swAllocationMo.action("deleteAllSlots", new NameValue[] {}, transaction.session);
    		Vector fans = new Vector(selectedFans.values());
    		Enumeration enume = slots.elements();
    		while(enume.hasMoreElements()){
    			fans.addElement(enume.nextElement());
    		}
    		nameValues[0] = new NameValue("param", (MOProxy[])fans.toArray(new MOProxy[0]));
    		swAllocationMo.action("addSlots", nameValues, transaction.session);
    		transaction.commit();
    		transaction.end();
    	} catch(CSException e){
    		try {
                if (transaction != null) {
                    try {
                        transaction.rollback();
                    } finally {
                        transaction.end();
                    }
                }
            }catch (CSException cs) {
                Log.logError("Rollback of the transaction failed",cs);
            }
		reportException(e, "ERROR_EDIT_FANS", null);
    	}
    }
    
    public void actionPerformed(ActionEvent e) {
    	if ("OK".equals(e.getActionCommand())) {
    		setSelectedFans(controller.getSelectedFans());
    		// Saving has already happened at this point. The dialog closes and the application
    		// stops only if the controller allows dismissal.
    		if (controller.canDismiss()) {
    			controller.stopDialog();
    			getApplication().stopApplicationNoCheck();
    		}
    	}
    	else if ("APPLY".equals(e.getActionCommand())){
    		setSelectedFans(controller.getSelectedFans());
    	}
    	else if ("CANCEL".equals(e.getActionCommand()))
    		getApplication().stopApplicationNoCheck();
    	else if ("ERROR".equals(e.getActionCommand()))
    		getApplication().stopApplicationNoCheck();
    }
    
    private void stopApp() {
    	final AbstractApplication application = getApplication();
    	SwingUtilities.invokeLater(new Runnable(){
    		public void run() {
    			application.stopApplicationNoCheck();
    		}
    	});
    }
    
}
