package se.elnolia.cello.support.gui;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Update main window title with prefix and
 * a data value.
 */
public class TitleUpdateService implements MOProxy.MOListener {

    /**
     * Created lazily by getInstance and cleared by cleanup. After cleanup, the next getInstance
     * builds a new instance.
     */
    private static TitleUpdateService theOneAndOnly;

    private MainWindowController mwc;
    private MOProxy managedObject;
    private String attributeName;

    private static final String USERLABEL = "userLabel";

    /**
     * Getting the one and only instance of the
     * title update service.
     *
     * @return the one and only;
     */
    protected synchronized static TitleUpdateService getInstance() {
        if (theOneAndOnly == null) {
            try {
                // On failure the field stays null and null is returned, so callers must handle
                // null. The next call tries again.
                theOneAndOnly = new TitleUpdateService();
            } catch (Exception e) {
                Log.logError("Could not create instance of TitleUpdateService.", e);
            }
        }
        return theOneAndOnly;
    }

    private TitleUpdateService() {
        mwc = EmasGuilibMediator.getReference().getMainWindowReference();
    }

    protected void setDefaultPrefix() {
        try {
            MOProxy node = MOProxy.getRoot();
            // The root MO's userLabel is the default title prefix.
            setMoAttributeAsPrefix(node, USERLABEL);
        } catch (CSException e) {
            Log.logError("Could not retrieve name from the node", e);
        }
    }

    /** Sets the prefix text from the attribute attrName in the MO mo.*/
    protected void setMoAttributeAsPrefix(MOProxy mo, String attrName) {
        try {
            // The listener is attached before the read. If the read fails, later change
            // notifications can still set the prefix.
            setManagedObject(mo);
            setAttributeName(attrName);
            String attributeValue = mo.getAttribute(attrName).toString();

            updatePrefix(attributeValue);
        } catch (CSException e) {
            Log.logError("Could not retrieve attribute (" + attrName + ") from the MO (" + mo + ")", e);
        }
    }

    private void updatePrefix(String attributeValue) {
        String ipAddress = "";
        String nodeType = "";
        String attr = "";

        ipAddress = EmasSystemProperties.getProperty("host");
        if(ipAddress != null) {
    	  int i = ipAddress.indexOf(":");
    	  if(i > 0) {
    	    ipAddress = ipAddress.substring(0, ipAddress.indexOf(":"));
    	  }
    	} else {
    	  ipAddress = "";
    	}

    	String nodeT = mwc.getString("NODETYPE", null);
    	if (nodeT != null && nodeT.length() > 0) {
    	    nodeType = nodeT + " ";
        }

        if (attributeValue != null && attributeValue.length() > 0) {
            attr = attributeValue;
            if(ipAddress.length() > 0) {
                attr = attr + " ";
            }
        }

        mwc.getApplication().getApplicationManager().updateAllPrefixes(nodeType+attr+ipAddress);
    }

    /** Makes this service listen for changes in the attributes of the MO mo.*/
    private void setManagedObject(MOProxy mo){
        // The previous MO is detached first, so only one MO feeds this service.
        if(managedObject != null){
            managedObject.removeMOListener(this);
        }
        managedObject = mo;
        managedObject.addMOListener(this);
    }

    /** Sets the attribute whose value should be used as prefix.*/
    private void setAttributeName(String attrName) {
        attributeName = attrName;
    }

    /*METHODS FROM MOLISTENER INTERFACE*/

    /** Updates the prefix if nameValue contains the attributeName.
     * attributeName is an attribute of managedObject.*/
    public void attributesChanged(MOProxy mo, NameValue[] nameValue) {
        for(int i = 0; i<nameValue.length;i++){
            // Only the MO type is compared, not the instance, so any MO of the same type can
            // update the title.
            if(mo.getType().equals(managedObject.getType())){
                if(nameValue[i].name.equals(attributeName)){ //update the title
                    updatePrefix(nameValue[i].value.toString());
                }
            } else {
                Log.logError("Notification received for wrong MO! Should not be possible. Administration incorrect?");
            }
        }
    }

    public void childCreated(MOProxy childMO) {
        //ignore this event. not needed
    }

    public void childDeleted(MOProxy childMO) {
        //ignore this event. not needed
    }

    public void cleanup() {
        if(managedObject != null){
            managedObject.removeMOListener(this);
        }
        attributeName = null;
        managedObject = null;
        theOneAndOnly = null;
    }

}
