/*
 * Starts a hypertool named by the text of the menu item or button that fired the action. For any
 * tool except the UP create tool, the selected row's upgradePackageId cell is turned into an LDN
 * and passed in the LDNs property. The icon path is added when one is set, and the tool's
 * configuration file is looked up by its name. A failed start is shown in a dialog.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.service.SweToolServices;

/**
 * This class is responsible for opening tools, etc.
 */
public class UpHyperToolAction extends AbstractAction {

	private static final String UPGRADE_PACKAGE_ID = "upgradePackageId";
	private static final long serialVersionUID = -2962196404759815846L;
	/**
	 * The table is read only when the action fires, so the selection at that moment is the one
	 * used.
	 */
	private SweToolServices myToolServices = null; 
	private JTable myUpTable = null;

	/**
	 * Class constructor
	 * 
	 * @param aUpTable
	 *            the UP table
	 */
	public UpHyperToolAction(JTable aUpTable, SweToolServices myToolServices) {
		this.myToolServices  = myToolServices; 
		myUpTable = aUpTable;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String toolName = null;
		// Any other event source gives no tool name, so the action does nothing.
		if (e.getSource() instanceof JMenuItem) {
			JMenuItem item = (JMenuItem)e.getSource();
			toolName = item.getText();
		} else if (e.getSource() instanceof JButton) {
			JButton item = (JButton)e.getSource();
			// get Tool name
			toolName = item.getText();
		} else {
			return;
		}

		Properties props = myToolServices.getConfiguration().getSupersedingProperties();
		String upCreateToolName = myToolServices.getConfiguration().getToolName("UPCREATE");
		// The create tool is started without an LDNs property.
		if (toolName.equals(upCreateToolName)) {
			SweLog.logger().log(Level.INFO,"UpHyperToolAction: Create UP with no LDNs parameter");
		}
		else {
			// get selected UP
			int rowN = myUpTable.getSelectedRow();
			// With no selected row or no upgradePackageId column, LDNs is not set and the tool
			// still starts.
			int colN = getUpgradePackageIdColumn();
			if (rowN!=-1 && colN!=-1) {
                String sw = 
                    "ManagedElement=1,SwManagement=1,UpgradePackage=";
                String aUpLdn = 
                    (String)myUpTable.getValueAt(rowN, colN);
                if (aUpLdn != null) {
                    // E.g. a cell value UP7 gives
                    // ManagedElement=1,SwManagement=1,UpgradePackage=UP7.
                    aUpLdn = sw  + aUpLdn;
                }
				if (aUpLdn!=null) {
					// starts the Hypertool passing the selected UP info
					props.setProperty("LDNs", aUpLdn);
				}
				SweLog.logger().log(Level.INFO," aUpLdn: " + aUpLdn);
			}

		}
		String iconPath = myToolServices.getConfiguration().getIconToPassOn();		
		if (null != iconPath) {
			props.setProperty("TOOL_ICON",iconPath);
		}
		// Constructs the tool configuration file depending on the selected Tool option.
		String configFileName = myToolServices.getConfiguration().getConfigurationFile(toolName);
		SweLog.logger().log(Level.INFO,"UpHyperToolAction: configFileName: " + configFileName);
		try {
			myToolServices.startHyperTool(configFileName, props);
		} catch(Exception ex) {
			MessageDialogImpl dialog = 
					new MessageDialogImpl("It was not possible to start " + 
							toolName, ex, false, null);
			dialog.setVisible(true);
		}
	}

	// index of the column named upgradePackageId, or -1 if there is none
	private int getUpgradePackageIdColumn() {
		// The indexes are view column indexes, which matches how getValueAt reads the cell in
		// actionPerformed.
		TableColumnModel colModel = myUpTable.getTableHeader().getColumnModel();
		for (int i=0;i<colModel.getColumnCount();i++) {
			String colName = myUpTable.getColumnName(i);
			if (colName.equals(UPGRADE_PACKAGE_ID)) { 
					return i;
			}
		}
		return -1;
	}
}
