/*
 * Drives a dialog that edits one software allocation managed object: its role, its repertoire
 * list, and its slot list, which the dialog shows as separate slot and fan lists. When an LDNLIST
 * parameter is given, the object is read in one transaction and each list is held as a
 * name-to-MOProxy TreeMap that feeds the matching list in the view. The remove buttons and three
 * child selection dialogs edit these maps. Their listeners replace a map wholesale and set
 * somethingChanged. OK and Apply write everything back in one transaction, creating the object
 * first when none was loaded. A failure during loading is kept in the exception field and reported
 * once the view is visible.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;

import se.elnolia.cello.emas.sm.services.FanNameFactory;
import se.elnolia.cello.emas.sm.services.SlotNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

/**
 * Registers itself as the action listener for the view's buttons, lists and role field, and as the
 * key listener of the role text field.
 */
public class SoftwareAllocationPropertiesController 
        extends AbstractApplicationController
        implements ActionListener, KeyListener {
    
    private SoftwareAllocationPropertiesView view;
    
    /**
     * Stays null in add mode until a save creates the object; updateSoftwareAllocationProperties
     * treats null as "create a new one".
     */
    private MOProxy swAllocationMO = null;
    /**
     * Looked up in both modes, because its DN is both the parent for a newly created allocation
     * and the LDNLIST passed to the repertoire dialog.
     */
    private MOProxy swManagementMO = null;
    
    /**
     * These three are re-read from the view at the start of every actionPerformed call, so they
     * are only valid inside event handling.
     */
    private JList repList;
    private JList slotList;
    private JList fanList;
    /**
     * Scratch vectors used while loading to split the object's slotList into ordinary slots and
     * fans.
     */
    private Vector slotVector;
    private Vector fanVector;

    /**
     * Maps each repertoire's "name" attribute to its proxy; the TreeMap keeps the list sorted by
     * name, and two entries with the same name collapse into one.
     */
    private TreeMap repertoireTable = new TreeMap();
    /**
     * Keys are the display names built by SlotNameFactory, so the strings shown in the slot list
     * can be used directly to remove entries.
     */
    private TreeMap slotTable = new TreeMap();
    /**
     * Keys are the display names built by FanNameFactory; these fans are saved together with the
     * slots.
     */
    private TreeMap fanTable = new TreeMap();
    

    private SlotSelectController slotSelectController = null;
    private RepertoireSelectController repertoireSelectController = null;
    private FanSelectController fanSelectController = null;
    
    /**
     * Set by a failed load or save; afterVisible reports it and stops the application.
     */
    protected Exception exception = null;
    
    private SlotDialogListener slotListener = new SlotDialogListener();
    private FanDialogListener fanListener = new FanDialogListener();
    /**
     * Only when this is true does updateSoftwareAllocationProperties write anything; a successful
     * Apply resets it.
     */
    private boolean somethingChanged = false;
    private RepertoireDialogListener repertoireListener = new RepertoireDialogListener();

    
    /**
     * Initialize controller and view.
     */
    protected void init() {
        
        view = (SoftwareAllocationPropertiesView)getView();
        
        // Listeners are attached before loading, so the list updates made by
        // getSoftwareAllocationProperties go through components that are already wired.
        setButtonListeners();
        setActionListeners();
        getSoftwareAllocationProperties();

        view.softwareAllocationField.requestFocus();

        // Set the dialog title depending if this is a new SWAllocation 
        // or references an existing software allocation object
        
        String title;

        // Add mode: OK starts disabled and is enabled by keyReleased once the role field is filled
        // in.
        if (getParameter("LDNLIST") == null) {
            view.okButton.setEnabled(false);
            title = "ADD_SWALLOCATION_TITLE";
        } else {
            title = "SOFTWARE_ALLOCATION_PROPERTIES_TITLE";
            view.okButton.setEnabled(true);
        }
        getApplication().setTitle(title, null);

        // Each remove button stays disabled until an ENTRYFIELD_FILLEDIN event reports a selection
        // in its list.
        view.removeRepositoryButton.setEnabled(false);
        view.removeSlotButton.setEnabled(false);
        view.removeFanButton.setEnabled(false);
    }
    
    protected void beforeVisible() {
        view.setToolTipsOnLabels();
    }

    /**
     * Called after the view is visible and the controller has started.
     * 
     * <p>This implementation reports any exception that occured during the 
     * initialization of the controller and then stops the application.
     * 
     * @see #init()
     */
    protected void afterVisible() {
        if (exception != null) {
            reportException(exception, "ERROR_GET", null);
            getApplication().stopApplication();
        }
    }
    
    /**
     * In add mode no transaction is opened and only swManagementMO is looked up; otherwise role,
     * repertoires and slots are read and the three maps and lists are filled.
     */
    protected void getSoftwareAllocationProperties() {
        Transaction transaction = null;

        try {
            String ldn = (String)getParameter("LDNLIST");
            
            if (ldn != null) {
                transaction = new Transaction();
    
                swAllocationMO = new MOProxy(ldn);
                
                String value =
                   (String)swAllocationMO.getAttribute("role",transaction.session);
                view.softwareAllocationField.setValue(value);
                // Shows the object's DN in a field that is only made visible for an existing
                // object.
                view.ldn.setValue(swAllocationMO.getDN());
                view.ldn.setVisible(true);
                
                MOProxy[] repertoireListMo =
                    (MOProxy[])swAllocationMO.getAttribute("repertoireList",transaction.session);
                // Each repertoire proxy is asked for its name, and that name becomes its key in
                // repertoireTable.
                String[] repArray = new String[ repertoireListMo.length];
                            
                for (int i = 0; i < repertoireListMo.length; i++) {
                    repArray[i] = (String) repertoireListMo[i].getAttribute("name" , transaction.session);
                    repertoireTable.put(repArray[i],repertoireListMo[i]);
                }
                
                // get the slot and fan lists
                slotVector = new Vector(0,1);
                fanVector = new Vector(0,1);
                
                MOProxy[] slotListMo = 
                    (MOProxy[])swAllocationMO.getAttribute("slotList", transaction.session);
                for (int i = 0; i < slotListMo.length; i++) {
                    // The object's slotList holds both slots and fans; a type of "Fan" sends an
                    // entry to the fan list and every other type to the slot list.
                    if (slotListMo[i].getType().equals("Fan")) {
                        fanVector.add(slotListMo[i]);
                    } else {
                    slotVector.add(slotListMo[i]);
                }
                }
                
                // Skips name building when there are no slots, leaving slotTable empty.
                if(slotVector.size() != 0) {
                    MOProxy[] slotArrayMos = (MOProxy[])slotVector.toArray( new MOProxy[0]);
                    String[] slotArray = new String[ slotArrayMos.length];
                                
                    for (int i = 0; i < slotArrayMos.length; i++) {
                        slotArray[i] = SlotNameFactory.getSlotName(slotArrayMos[i]);
                        slotTable.put(slotArray[i], slotArrayMos[i]);
                    }
                }
                
                if(fanVector.size() != 0) {
                    MOProxy[] fanArrayMos = (MOProxy[])fanVector.toArray( new MOProxy[0]);
                    String[] fanArray = new String[ fanArrayMos.length];
                                
                    for (int i = 0; i < fanArrayMos.length; i++) {
                        fanArray[i] = FanNameFactory.getFanName(fanArrayMos[i]);
                        fanTable.put(fanArray[i], fanArrayMos[i]);
                    }
                }    
                
                // The transaction is closed before updateTables copies the sorted map keys into
                // the three view lists.
                transaction.commit();
                transaction.end();
                updateTables();    
            }
            
            // Takes the first SwManagement child of the root.
            swManagementMO = MOProxy.getRoot().getChildren(1, "SwManagement", "")[0];
  
        
        } catch (CSException e) {
            // The error is not shown here, because the view is not yet visible; afterVisible
            // reports it and stops the application.
            exception = e;
            try {
                if (transaction != null) {
                    transaction.rollback();
                    transaction.end();
                }
            } catch (CSException be) {
                Log.logError("Error in rollback transaction",be);
            }
        }
    }


    /**
     * Sets up the buttons of this GUI.
     */
    private void setButtonListeners() {
        // Each button sends the command string that actionPerformed dispatches on.
        view.editListButtonRepertoire.setActionListener (this, "EDIT_LIST_BUTTON_REPERTOIRE");

        view.editListButtonSlot.setActionListener (this, "EDIT_LIST_BUTTON_SLOT");

        view.editListButtonFan.setActionListener (this, "EDIT_LIST_BUTTON_FAN");
        
        view.removeRepositoryButton.setActionListener (this, "REMOVE_REPOSITORY_BUTTON");

        view.removeSlotButton.setActionListener (this, "REMOVE_SLOT_BUTTON");

        view.removeFanButton.setActionListener (this, "REMOVE_FAN_BUTTON");

        view.okButton.setActionListener     (this, "OK");
        view.applyButton.setActionListener  (this, "APPLY");
        view.cancelButton.setActionListener (this, "CANCEL");
    }

    
    private void setActionListeners() {
        view.repertoireList.   setActionListener
        (this, "REPERTOIRE_LIST_CHANGED");
        view.slotList.setActionListener
        (this, "SLOT_LIST_CHANGED");

        view.fanList.setActionListener
        (this, "FAN_LIST_CHANGED");

    
        view.softwareAllocationField.   setActionListener
        (this, "SWA_ROLE_CHANGED");
        
        ((JTextField)view.softwareAllocationField.getFieldComponent()).addKeyListener(this);
    }

    
    /**
     * Get user command from GUI and do the work in this controller.
     */
    public void actionPerformed (ActionEvent event) {
        
        repList =(JList)view.repertoireList.getFieldComponent();
        slotList =(JList)view.slotList.getFieldComponent();
        fanList =(JList)view.fanList.getFieldComponent();

        // Sent when a list selection changes; only the list that has focus updates its remove
        // button, enabled when something is selected.
        if (event.getActionCommand().equals("ENTRYFIELD_FILLEDIN")) {
                    
            if (repList.hasFocus()){
                Object selections =
                repList.getSelectedValue();
                      
                if (selections == null) {
                    view.removeRepositoryButton.setEnabled(false);
                } else {
                    view.removeRepositoryButton.setEnabled(true);
                }
            } else if (slotList.hasFocus()) {
                Object selections =
                slotList.getSelectedValue();
                      
                if (selections == null) {
                view.removeSlotButton.setEnabled(false);
                } else {
                view.removeSlotButton.setEnabled(true);
                }
            } else if (fanList.hasFocus()) {
                Object selections =
                fanList.getSelectedValue();
                      
                if (selections == null) {
                view.removeFanButton.setEnabled(false);
                } else {
                view.removeFanButton.setEnabled(true);
                }
            }
            
        } else if (event.getActionCommand().equals("EDIT_LIST_BUTTON_REPERTOIRE")) {
            
            // Passes the repertoireTable instance itself and the SwManagement DN; the chosen map
            // later comes back through RepertoireDialogListener.
            Object[][] params = {
                    { "LDNLIST", swManagementMO.getDN() },
                    { "REPERTOIRE_LIST", repertoireTable },
            };
            
            repertoireSelectController = (RepertoireSelectController)
                startDialog(
                        false,
                        "REPERTOIRE_SELECT_TITLE",
                        null,
                        RepertoireSelectView.class,
                        RepertoireSelectController.class,
                        params);
            // The dialog is non-modal, so the result arrives later as OK, APPLY, CANCEL or ERROR
            // commands to this listener.
            repertoireSelectController.addActionListener(repertoireListener);
       
        } else if (event.getActionCommand().equals("EDIT_LIST_BUTTON_SLOT")) {
            
            Object[][] params = {
                    { "SLOT_LIST", slotTable },
                    { "SWALLOCAATION_SLOTS", "SwAllocationSlots" }
            };
            
            slotSelectController = (SlotSelectController)
                startDialog(
                        false,
                        "SLOT_SELECT_TITLE",
                        null,
                        SlotSelectView.class,
                        SlotSelectController.class,
                        params);
            slotSelectController.addActionListener(slotListener);
            // Sets the confirmation text key that the slot dialog uses.
            slotSelectController.setDialogMessage("CONFIRM_EDIT_SLOTS_SOFTWARE_ALLOCATION");

        } else if (event.getActionCommand().equals("EDIT_LIST_BUTTON_FAN")) {
            
            Object[][] params = {
                    { "FAN_LIST", fanTable },
            };
            
            fanSelectController = (FanSelectController)
                startDialog(
                        false,
                        "FAN_SELECT_TITLE",
                        null,
                        FanSelectView.class,
                        FanSelectController.class,
                        params);
            fanSelectController.addActionListener(fanListener);

        } else if (event.getActionCommand().equals("REMOVE_REPOSITORY_BUTTON")) {
            
            // After removal, Apply and somethingChanged both follow canDismiss, so when the role
            // field is empty the removal is not marked as a change to save.
            removeRepertoires(repList);
            view.applyButton.setEnabled(canDismiss());
            view.removeRepositoryButton.setEnabled(false);
            somethingChanged = canDismiss();

        } else if (event.getActionCommand().equals("REMOVE_SLOT_BUTTON")) {
            
            removeSlots(slotList);
            view.applyButton.setEnabled(canDismiss());
            view.removeSlotButton.setEnabled(false);
            somethingChanged = canDismiss();

        } else if (event.getActionCommand().equals("REMOVE_FAN_BUTTON")) {
            
            removeFans(fanList);
            view.applyButton.setEnabled(canDismiss());
            view.removeFanButton.setEnabled(false);
            somethingChanged = canDismiss();

        } else if (event.getActionCommand().equals("OK")) {

            // The && short-circuits: with an empty role nothing is saved and the dialog stays
            // open; a failed save also keeps it open.
            if (canDismiss() &&  updateSoftwareAllocationProperties())
                getApplication().stopApplication();

        } else if (event.getActionCommand().equals("APPLY")) {

            if (canDismiss()) {
 
                // Apply is greyed out and the change flag cleared only after a successful save, so
                // a failed save can be retried.
                if (updateSoftwareAllocationProperties()) {
                    view.applyButton.setEnabled(false);
                    somethingChanged = false;
                }
            }
            else
            {
                // An empty role blocks Apply, and focus moves to the role field instead.
                view.softwareAllocationField.requestFocus();
    
            }
        } else if (event.getActionCommand().equals("CANCEL")) {
            getApplication().stopApplication();

        } else if (event.getActionCommand().equals("SWA_ROLE_CHANGED")) {
            // Role edits mark the dialog dirty even though the OK and Apply buttons are handled by
            // keyReleased.
            somethingChanged = true;

        } else {
            Log.trace(getClass().getName() + "wrong event: " + event.getActionCommand());
        }
    }
    
    
    /**
     * Returns true without any server call when nothing changed. Otherwise it returns false only
     * if a CSException occurred, which has already been reported as ERROR_SET.
     */
    private boolean updateSoftwareAllocationProperties() {
        
        boolean success = true;

        if (somethingChanged) {
            
            String role = view.softwareAllocationField.getValue();
            Transaction transaction = null;
            boolean created = false;
            try {
                transaction = new Transaction();

                // An existing object only gets its role updated; in add mode the object is created
                // in the same transaction as the list updates.
                if (swAllocationMO != null) {
                    swAllocationMO.setAttribute("role", role, transaction.session);
                } else {
                    swAllocationMO = createSwAllocation(role,transaction);
                    created = true;
                }
            
                // The lists are replaced rather than diffed: delete all, then add every proxy in
                // the map. The map must therefore hold the complete desired list, and an empty map
                // leaves the object with no repertoires.
                swAllocationMO.action("deleteAllRepertoires", new NameValue[0], transaction.session);
                NameValue[] nameValue = new NameValue[1];
                MOProxy[] reps = (MOProxy[])(repertoireTable.values().toArray(new MOProxy[0]));
                nameValue[0] = new NameValue("param",reps);
                swAllocationMO.action("addRepertoires", nameValue, transaction.session);
                
                // handle slots 
                swAllocationMO.action("deleteAllSlots", new NameValue[0], transaction.session);
                // Slots and fans go back in one addSlots call, which reverses the split by type
                // done when loading.
                Vector collection = new Vector(slotTable.values());
                Iterator iter = fanTable.values().iterator();
                while(iter.hasNext()) {
                    Object obj = iter.next();
                    collection.addElement(obj);
                }
                MOProxy[] moList = (MOProxy[])collection.toArray(new MOProxy[0]);
                nameValue[0] = new NameValue("param", moList);
                swAllocationMO.action("addSlots", nameValue, transaction.session);
                
                transaction.commit();
                transaction.end();
            } catch (CSException e) {
                success = false;
                exception = e;
                // The creation was rolled back, so the field is reset to null and the next save
                // attempts to create again instead of updating an object that does not exist.
                if (created) {
                    swAllocationMO = null;
                }
                try {
                    if (transaction != null) {
                        transaction.rollback();
                        transaction.end();
                    }
                } catch (CSException be) {
                    Log.logError("Error in rollback transaction",be);
                }
                reportException(e, "ERROR_SET", null);
            }
        }
        
        return success;
    }
    
    private void removeRepertoires(JList repList) {
        
        // The selected values are the display strings, which are exactly the map keys, so each one
        // removes its entry; an empty selection removes nothing.
        Object[] selections = repList.getSelectedValues();
        if (selections != null) {
            for(int i = 0; i < selections.length; i++) {
                repertoireTable.remove((String)selections[i]);
            }
        
            updateTables();
        }
    }


    private void removeSlots(JList slotList) {
        
        Object[] selections = slotList.getSelectedValues();
        if (selections != null) {
            for(int i = 0; i < selections.length; i++) {
                slotTable.remove((String)selections[i]);
            }
        
            updateTables();
        }
    }
    
    private void removeFans(JList fanList) {
        
        Object[] selections = fanList.getSelectedValues();
        if (selections != null) {
            for(int i = 0; i < selections.length; i++) {
                fanTable.remove((String)selections[i]);
            }
        
            updateTables();
        }
    }
    
    
    
    /**
     * Rebuilds all three view lists from the map keys in sorted order, which also clears any
     * selection in them.
     */
    private void updateTables() {
        String[] items;

        items = (String[])(repertoireTable.keySet().toArray(new String[0]));
        view.repertoireList.removeAllItems();
        view.repertoireList.addItems(items);

        items = (String[])(slotTable.keySet().toArray(new String[0]));
        view.slotList.removeAllItems();
        view.slotList.addItems(items);

        items = (String[])(fanTable.keySet().toArray(new String[0]));
        view.fanList.removeAllItems();
        view.fanList.addItems(items);

    }
    

    /**
     * Replaces the map reference with the dialog's map instead of copying it, and marks the dialog
     * dirty; the listener that calls this sets the buttons.
     */
    public void setSelectedRepertoires(TreeMap selectedRepertoires) {
        String[] items;

        repertoireTable = selectedRepertoires;
        items = (String[])(repertoireTable.keySet().toArray(new String[0]));
        view.repertoireList.removeAllItems();
        view.repertoireList.addItems(items);

        somethingChanged = true;

    }

    
    public void setSelectedSlots(TreeMap selectedSlots) {
        
        String[] items;

        slotTable = selectedSlots;
        items = (String[])(slotTable.keySet().toArray(new String[0]));
        view.slotList.removeAllItems();
        view.slotList.addItems(items);
        
        somethingChanged = true;

    }

    
    public void setSelectedFans(TreeMap selectedFans) {
        
        String[] items;

        fanTable = selectedFans;
        items = (String[])(fanTable.keySet().toArray(new String[0]));
        view.fanList.removeAllItems();
        view.fanList.addItems(items);
        
        somethingChanged = true;

    }


    /**
     * Controller can stop running  unproblematicly.
     * 
     * @return true when controller can stop and false when not.
     */
    public boolean canStop() {
        // No condition blocks stopping, so unsaved changes are dropped without a prompt.
        return true;
    }

    /**
     * Creates a new software allocation management object with the given role.
     * 
     * @return The newly created software allocation management object
     * 
     * @throws CSException if an error occurs
     */
    
    private MOProxy createSwAllocation(String roleName, Transaction transaction) throws CSException {    
        // The new object's LDN is generated under the SwManagement DN, and its role is the only
        // creation argument.
        String ldn = MOProxy.genLDN(swManagementMO.getDN(),"SwAllocation");
        MOProxy swa = new MOProxy(ldn);

        NameValue[] createArgs = new NameValue[1];
        createArgs[0] = new NameValue("role", roleName);
        
        swa.create(createArgs, transaction.session);
        
        return swa;
    }


    /**
     * Utility method that checks if the role field 
     * has been filled in
     * @return True if the role field has been filled in
     */
    private boolean canDismiss() {
        // Used as the rule for enabling OK and Apply and as a precondition for saving.
        return view.softwareAllocationField.isFilledIn();
    }
    
    /**
     * A key is pressed in the role field; nothing is done.
     * 
     * @param event the key event
     */
    
    public void keyPressed (KeyEvent event)  {}
    
    /**
     * A key is typed in the role field; nothing is done.
     * 
     * @param event the key event
     */
    
    public void keyTyped (KeyEvent event)  {}
    
    /**
     * A key is released in the role field; updates the OK and Apply buttons.
     * 
     * @param event the key event
     */
    
    public void keyReleased(KeyEvent event)  {
        // Evaluated on every key release, so clearing the role field disables both buttons at
        // once.
        view.applyButton.setEnabled(canDismiss());
        view.okButton.setEnabled(canDismiss());
    }


    
    /**
     * Handles results from the repertoire dialog. OK takes the selection, closes the dialog and
     * enables Apply whatever the role field holds; Apply takes the selection and leaves the dialog
     * open.
     */
    private class RepertoireDialogListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            
            if ("OK".equals(event.getActionCommand())) {
                setSelectedRepertoires(repertoireSelectController.getSelectedRepertoires());
                repertoireSelectController.stopDialog();
                view.applyButton.setEnabled(true);
                // The main lists have just been rebuilt with no selection, so every remove button
                // is disabled.
                view.removeSlotButton.setEnabled(false);
                view.removeRepositoryButton.setEnabled(false);
                view.removeFanButton.setEnabled(false);
            } else if ("APPLY".equals(event.getActionCommand())) {
                setSelectedRepertoires(repertoireSelectController.getSelectedRepertoires());
                view.applyButton.setEnabled(true);
            } else if ("CANCEL".equals(event.getActionCommand())) {
                repertoireSelectController.stopDialog();
            } else if ("ERROR".equals(event.getActionCommand())) {
                repertoireSelectController.stopDialog();
            }
        }
    }

    /**
     * Handles results from the slot dialog. OK is acted on only when that dialog's own canDismiss
     * passes, and Apply on the main view follows this dialog's canDismiss.
     */
    private class SlotDialogListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            
            if ("OK".equals(event.getActionCommand())) {
                
                if (slotSelectController.canDismiss()) {
                
                    setSelectedSlots(slotSelectController.getSelectedSlots());
                    slotSelectController.stopDialog();
                    view.applyButton.setEnabled(canDismiss());
                    view.removeSlotButton.setEnabled(false);
                    view.removeRepositoryButton.setEnabled(false);
                    view.removeFanButton.setEnabled(false);
                }        			
            } else if ("APPLY".equals(event.getActionCommand())) {
            
                setSelectedSlots(slotSelectController.getSelectedSlots());
                // After a slot-dialog Apply the main Apply button is disabled, even though
                // somethingChanged has just been set to true.
                view.applyButton.setEnabled(false);
            } else if ("CANCEL".equals(event.getActionCommand())) {
                slotSelectController.stopDialog();
            }
            
            // Checked outside the if/else chain, so an ERROR command closes the dialog no matter
            // which branch ran.
            if ("ERROR".equals(event.getActionCommand())) {
                slotSelectController.stopDialog();
            }
            
        }
    }

    /**
     * Handles results from the fan dialog with the same command rules as SlotDialogListener,
     * storing the result into fanTable.
     */
    private class FanDialogListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            
            if ("OK".equals(event.getActionCommand())) {
                if (fanSelectController.canDismiss()) {
                    setSelectedFans(fanSelectController.getSelectedFans());
                    fanSelectController.stopDialog();
                    view.applyButton.setEnabled(canDismiss());
                    view.removeFanButton.setEnabled(false);
                    view.removeRepositoryButton.setEnabled(false);
                    view.removeSlotButton.setEnabled(false);
                }        			

            } else if ("APPLY".equals(event.getActionCommand())) {
                setSelectedFans(fanSelectController.getSelectedFans());
                view.applyButton.setEnabled(false);
            } else if ("CANCEL".equals(event.getActionCommand())) {
                fanSelectController.stopDialog();
            }
            
            if ("ERROR".equals(event.getActionCommand())) {
                fanSelectController.stopDialog();
            }
        }
    }
}
