/*
 * Represents one stored configuration version (CV) in the tree, located by its index into a
 * snapshot of storedConfigurationVersions. currentLoadedCV and currentStartableCV are static, so
 * every element shares them, and each constructor call or attributesChanged event overwrites them.
 * refreshData finds the CV's place in the MO's rollbackList, reads userLabel and then sets which
 * menu actions are enabled. getAttributeValue serves column values by key, and getIcon picks an
 * icon from the CV's loaded and startable state.
 */
package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import javax.swing.Action;
import javax.swing.ImageIcon;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

public class ConfigurationVersionElement extends EmasViewElement {
    private Integer type;
    private String comment;
    private String userLabel;
    /**
     * Static: it holds the value from the latest constructor call or change event, for all
     * instances.
     */
    private static String currentLoadedCV;
    private static String currentStartableCV;
    private Struct[] cvList;
    /**
     * Zero-based index of this CV's name in rollbackList, or null when the name is not in it.
     */
    protected Integer rollbackListPos;
    // index of this element's CV in cvList
    private Integer selectedCV;

    private MOProxy cvMO;

    /**
     * The fields cvMO and cvList must be set before refreshData runs, because it reads both.
     */
    public ConfigurationVersionElement(MOComposite moc, Properties properties, ConfigurationVersionElementCreator creator, Integer index,
                                       AttributeBuffer buffer) throws CSException {
        super(moc, properties, creator);
        selectedCV = index;
        cvMO = moc.getMO("ConfigurationVersion");
        cvList = (Struct[]) buffer.getAttribute("storedConfigurationVersions");
        currentLoadedCV = (String) buffer.getAttribute("currentLoadedConfigurationVersion");
        currentStartableCV = (String) buffer.getAttribute("startableConfigurationVersion");
        refreshData();
    }

    @Override
    public String getName() {
        String eName="";
        try {
            // If the name field is missing, the error is logged and "" is returned.
            eName = (String) cvList[selectedCV.intValue()].getElementValue("name");
        } catch (NoSuchFieldException nfse) {
            Log.logError("Error getting value for :", nfse);
        }
        return eName;
    }

    public Object getAttributeValue(String aName) {
        // A key that is not listed, or a failed read, returns this plain Object.
        Object retVal = new Object();
        try {
            if (aName.equals("ATTR_DATE")) {
                String date = (String) cvList[selectedCV.intValue()].getElementValue("date");
                retVal = new TimeConverter().formatTime(date);

            } else if (aName.equals("ATTR_TYPE")) {

                retVal = translate(cvList[selectedCV.intValue()].getElementValue("type").toString());
            } else if (aName.equals("ATTR_OPERATOR")) {
                retVal = cvList[selectedCV.intValue()].getElementValue("operatorName");
            } else if (aName.equals("ATTR_RBL_POSITION")) {
                if (rollbackListPos != null) {
                    // Shown 1-based: a CV at rollbackList index 0 is displayed as position 1.
                    retVal = new Integer(rollbackListPos.intValue() + 1);
                } else {
                    retVal = "";
                }
            } else if (aName.equals("ATTR_UP_BASE")) {
                retVal = (String) cvList[selectedCV.intValue()].getElementValue("upgradePackageId");
            } else if (aName.equals("ATTR_USERLABEL")) {
                retVal = userLabel;
            }
        } catch (Exception e) {
            Log.logError(("Error getting value for :") + aName);
        }
        return retVal;
    }

    @Override
    public void refresh() {
        try {
            refreshData();
        } catch (CSException e) {
            Log.logError("refresh failed", e);
        }
    }

    private void refreshData() throws CSException {
        fireElementChanged();

        // Cleared first, so a CV whose name is not found keeps null. If cvList is empty, the
        // lookup is skipped.
        rollbackListPos = null;
        if (cvList.length > 0) {
            String rbList[] = null;
            rbList = (String[]) cvMO.getAttribute("rollbackList", null);
            String name = "";
            try {
                name = (String) cvList[selectedCV.intValue()].getElementValue("name");
            } catch (NoSuchFieldException nfse) {
                Log.logError("Error no such field:", nfse);
            }
            if (rbList != null && rbList.length > 0) {
                // The loop does not stop at a match, so if a name repeats, the last index wins.
                for (int index = 0; index < rbList.length; index++) {
                    if (rbList[index].equals(name)) {
                        rollbackListPos = new Integer(index);
                    }
                }
            }
        }
        // Read from the shared ConfigurationVersion MO, so every element gets the same label.
        userLabel = (String) cvMO.getAttribute("userLabel", null);
        disableAndEnableActions();
    }

    private void disableAndEnableActions() {

        Action remove = getAction("REMOVE_CV_MNU");
        try {
            String cv = (String) cvList[selectedCV.intValue()].getElementValue("name");

            // Removal is allowed only for a CV that is not startable, not loaded and not in the
            // rollback list. For example, a CV at rollback position 2 keeps remove disabled.
            if ((!cv.equals(currentStartableCV)) && (!cv.equals(currentLoadedCV)) && (rollbackListPos == null)) {
                if (remove != null) {
                    remove.setEnabled(true);
                }
                getAction("SET_LOADABLE_MNU").setEnabled(true);
            } else {
                if (remove != null) {
                    remove.setEnabled(false);
                }
                getAction("SET_LOADABLE_MNU").setEnabled(true);
            }

            // REMOVE_MNU follows rollback membership: it is enabled only when rollbackListPos is
            // set.
            if (rollbackListPos == null) {
                getAction("REMOVE_MNU").setEnabled(false);
            } else {
                getAction("REMOVE_MNU").setEnabled(true);
            }
        } catch (NoSuchFieldException nsfe) {
            Log.logError("Error geting the name ", nsfe);
        }

    }

    /**
     * Only swaps the list and index. rollbackListPos and the action states are recomputed only
     * when refresh is called.
     */
    public void setCVIndex(Struct[] cvList, int index) {
        this.cvList = cvList;
        selectedCV = new Integer(index);

    }

    public Integer getElementIndex() {
        return new Integer(selectedCV.intValue());
    }

    @Override
    public Comparable getSortKey() {
        return getName();
    }

    public void setRollbackListPos(Integer index) {
        rollbackListPos = index;
    }

    public Integer getRollbackListPos() {
        return rollbackListPos;
    }

    public ImageIcon getIcon() {
        ImageIcon icon = null;
        String iconFile = null;
        String cvName = getName();
        // Loaded and startable gives icon.currentstartable; loaded only gives icon.current;
        // startable only gives icon.startable; any other CV gives icon.stored.
        if (cvName.equals(currentLoadedCV)) {
            if (cvName.equals(currentStartableCV)) {
                iconFile = getProperty("icon.currentstartable");
            } else {
                iconFile = getProperty("icon.current");
            }
        } else if (cvName.equals(currentStartableCV)) {
            iconFile = getProperty("icon.startable");
        } else {
            iconFile = getProperty("icon.stored");
        }
        try {
            icon = (ImageIcon) IconHelper.createIcon(iconFile);
        } catch (Exception e) {
            Log.logError(("getIcon(): Cannot create ImageIcon from file: " + iconFile), e);
        }
        return icon;
    }

    /**
     * The two CV name changes update the shared statics before the actions are recomputed. Changes
     * to rollbackList and storedConfigurationVersions only repaint and recompute; they do not
     * re-read rollbackListPos or cvList. A userLabel change only repaints.
     */
    public void attributesChanged(MOProxy aMO, NameValue[] nameValue) {
        try {
            for (int i = 0; i < nameValue.length; i++) {
                if (nameValue[i].name.equals("startableConfigurationVersion")) {
                    currentStartableCV = (String) nameValue[i].value;
                    fireViewElementUpdated(); // update myself
                    disableAndEnableActions();
                } else if (nameValue[i].name.equals("currentLoadedConfigurationVersion")) {
                    currentLoadedCV = (String) nameValue[i].value;
                    fireViewElementUpdated(); // update myself
                    disableAndEnableActions();
                } else if (nameValue[i].name.equals("rollbackList")) {
                    fireViewElementUpdated(); // update myself
                    disableAndEnableActions();
                } else if (nameValue[i].name.equals("storedConfigurationVersions")) {
                    fireViewElementUpdated(); // update myself
                    disableAndEnableActions();
                } else if (nameValue[i].name.equals("userLabel")) {
                    userLabel = (String) nameValue[i].value;
                    fireViewElementUpdated(); // update myself
                }
            }
        } catch (Exception e) {
            Log.logError("update failed", e);
        }
    }

    public boolean isCurrentLoadedCV() {
        return currentLoadedCV.equals(getName());
    }
}
