package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;
import se.elnolia.cello.support.mgr.cellomom.LmFilesInstallState;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Lists the PiuType children of SwManagement with their lmFilesInstallState, filters them by text,
 * and runs a normal or forced install of the chosen PiuType on the upgrade package.
 */
public class UpgradePackagePiuTypeController extends AbstractDialogController implements ActionListener {
    private UpgradePackagePiuTypeView viewer = null;
    private Hashtable piuTypes = null;

    private MOProxy upgradePackageMo;

    private MOProxy swMo;

    /**
     * Header and table rows are sized from this array, so each added attribute adds a column after
     * the LDN column.
     */
    private String[] moAttrs = new String[] { "lmFilesInstallState" };

    /**
     * Initializes data behind the dialog.
     */
    protected void init() {
        setTitle();
        // Create and setup main window
        viewer = (UpgradePackagePiuTypeView) getView();
        // Both install buttons start disabled.
        viewer.btnPiuTypeFrcInstall.setEnabled(false);
        viewer.btnPiuTypeInstall.setEnabled(false);
        //Set Software Management Mo and get all the piu types
        swMo = new MOProxy("ManagedElement=1,SwManagement=1");
        // One extra column for the LDN, so header.length is at least 1 and index 0 always exists.
        String[] header = new String[moAttrs.length + 1];
        if (header.length > 0) {
            header[0] = "PIUTYPE_AVAIL";
        }

        for (int i = 0; i < moAttrs.length; i++) {
            header[i + 1] = moAttrs[i];
        }
        viewer.setColumnName(header);
        // Request for PiuType mos and their attributes
        piuTypes = searchForMos(swMo, "PiuType", moAttrs);
        performQuery();
        // Set Up Labels and Up LDN
        upgradePackageMo = new MOProxy(getUpLdn());
        viewer.upLdn.setValue((String) getParameter("LDNLIST"));
        viewer.addActionListener(this);
    }

    /**
     * The dialog can always be stopped.
     */
    public boolean canStop(){
        return true;
    }
    
    /**
     * Sets the title of the dialog.
     */
    protected void setTitle() {
        String titleKey = "PIUTYPE_INSTALL_TITLE";
        getApplication().setTitle(titleKey, null);
    }

    /**
     * Method gets the UP LDN from the parameter list
     * 
     * @return String of Up LDN
     */
    private String getUpLdn() {
        return (String) getParameter("LDNLIST");
    }

    /**
     * Action before visible
     */
    protected void beforeVisible() {
        viewer.setToolTipsOnLabels();
    }

    /**
     * Is Called when a button is pressed
     * 
     * @param event the event specification
     */
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        Log.trace("actionPerformed: actionCommand = " + command);

        // Matching uses ==, so the view must supply these exact string literals as its action
        // commands.
        if (command == "force install piu selected") {
            installPiuType("piuTypeForcedInstall");
            // The dialog closes after the install call even when it failed and an error was
            // reported.
            stopDialog();
        } else if (command == "install piu selected") {
            installPiuType("piuTypeInstall");
            stopDialog();
        } else if (command == "btSearch") {
            performQuery();
        } else if (command == "btCancel") {
            /*
             * To check the attributes of the up call the method in UpController
             */
            ((UpgradePackageController) getParentController()).showMoAttributes();
            stopDialog();
        }
    }

    /**
     * Perform search for the chosen PiuType Mo
     */
    protected void performQuery() {
        String filterString = viewer.inputField.getText();
        Enumeration e = piuTypes.keys();
        ArrayList lista = new ArrayList();
        while (e.hasMoreElements()) {
            String k = (String) e.nextElement();
            // Plain case-sensitive substring match; an empty filter keeps every key.
            if (k.indexOf(filterString) != -1) {
                Object obj = piuTypes.get(k);
                // Entries whose value is not a HashMap are left out of the table.
                if (obj instanceof HashMap) {
                    HashMap hm = (HashMap) obj;
                    lista.add(new PiuTypeAttributes(k, hm));
                }
            }
        }

        // In the table we have 1+ columns, LDN+RestofAttrs
        Object[][] tblData = new Object[lista.size()][moAttrs.length + 1];
        Iterator iter = lista.iterator();
        int row = 0;
        while (iter.hasNext()) {
            PiuTypeAttributes piu = (PiuTypeAttributes) iter.next();
            tblData[row][0] = piu.getLdn();
            for (int j = 0; j < moAttrs.length; j++) {
                if ("lmFilesInstallState".equalsIgnoreCase(moAttrs[j])) {
                    String value = LmFilesInstallState.get(piu.getAttrValue(moAttrs[j])).toString();
                    // Keeps the text after the first dot, lowercased; a toString of "Type.VALUE"
                    // shows as "value". With no dot, indexOf gives -1 and the whole string is
                    // kept.
                    tblData[row][j + 1] = value.substring(value.indexOf('.') + 1).toLowerCase();
                } else
                    tblData[row][j + 1] = piu.getAttrValue(moAttrs[j]);
            }
            row++;
        }
        viewer.setTableData(tblData);
    }

    private class PiuTypeAttributes {
        private String ldn;

        private HashMap attrs;

        public PiuTypeAttributes(String k, HashMap hm) {
            ldn = k;
            attrs = hm;
        }

        // Get the LDN of the PiuType mo
        public String getLdn() {
            return ldn;
        }

        // Get the value of a particular attribute
        public String getValue(String attrType) {
            return (String) attrs.get(attrType);
        }

        // Get the value of a particular attribute
        public Object getAttrValue(String header) {
            return attrs.get(header);
        }
    }

    private Hashtable searchForMos(MOProxy parent, String moType, String[] moAttrs) {
        Hashtable result = new Hashtable();

        try {
            result = parent.getChildrenWithAttributes(moType, moAttrs, 1);
        } catch (CSException e) {
            // After reporting, an empty table is returned to the caller.
            reportException(e, "UP_PIU_INSTALL_SEARCH_PIUS_ERROR_MSG", (Object[]) null);
        }

        return result;
    }

    /**
     * Method installs PiuType from Upgrade Package to Board
     */
    private void installPiuType(String action) {
        // passing the Ldn from the selected PiuTYpe
        String instPiuTypeLDN = viewer.getSelectedLDN();
        // Nothing is done when no row is selected.
        if (instPiuTypeLDN != null && !"".equals(instPiuTypeLDN)) {
            Object[] args = { instPiuTypeLDN };
            NameValue[] installPiuTypeMo = new NameValue[1];
            // The PiuType is passed as an MO proxy under the argument name aPiuTypeMo.
            installPiuTypeMo[0] = new NameValue("aPiuTypeMo", new MOProxy(instPiuTypeLDN));
            try {
                upgradePackageMo.action(action, installPiuTypeMo);
            } catch (CSException e) {
                reportException(e, "UP_PIU_INSTALL_ERROR_MSG", args);
            }
        }

    }
}
