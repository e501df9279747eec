/*
 * Shows the UpgradePackage children of one MO as a read-only, single-selection table, with a row
 * of tool buttons beneath it. Start and refresh rebuild every row from the node's CM service, and
 * stop empties the table. All buttons share one UpHyperToolAction, which is given the table and
 * the tool services.
 */
package se.elnolia.cello.swe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Struct;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.SweToolServiceFactory;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.gui.UpHyperToolAction;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The UP table of the SwManagement MO: one row per UpgradePackage MO under the LDN (its id, state
 * and product data, read through the node services) and one button per hyper tool of
 * SWE_UP_HYPER_TOOL_KEYS, which starts the tool on the selected UP (UpHyperToolAction).
 */
public class UpLdnMvcContainerImpl implements LdnMvcContainer {

	/**
	 * Columns 0 and 1 come from the MO's name and its state attribute; the columns from index 2 on
	 * are filled from the members of the administrativeData struct that have the same name.
	 */
	private static final String[] COLUMNS = { "upgradePackageId", "state", "productNumber", "productRevision", "productName" };

	private final String myLdn;
	private final NodeServices myNodeServices;
	private final DefaultTableModel myRows = new DefaultTableModel(COLUMNS, 0) {
		private static final long serialVersionUID = 1L;

		// No cell can be edited in place.
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JTable myTable = new JTable(myRows);
	private final JPanel myComponent = new JPanel(new BorderLayout());

	public UpLdnMvcContainerImpl(String ldn, NodeServices nodeServices, Configuration configuration,
			Launchable parent, LauncherInterface launcher) {
		myLdn = ldn;
		myNodeServices = nodeServices;
		SweToolServices toolServices = SweToolServiceFactory.createToolServices(parent, launcher, configuration, nodeServices);
		// At most one row can be selected, so one UP is chosen at a time.
		myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		myComponent.add(new JScrollPane(myTable), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		UpHyperToolAction action = new UpHyperToolAction(myTable, toolServices);
		// There is one button per configured tool name, in list order; with the
		// ConfigurationFactory configuration, a missing list gives no buttons.
		for (String toolName : configuration.getToolNames("SWE_UP_HYPER_TOOL_KEYS")) {
			JButton button = new JButton(toolName);
			button.addActionListener(action);
			buttons.add(button);
		}
		myComponent.add(buttons, BorderLayout.SOUTH);
	}

	public JComponent getComponent() {
		return myComponent;
	}

	public void doStart() {
		refresh(null);
	}

	public void doStop() {
		myRows.setRowCount(0);
	}

	/** Reads the UpgradePackage MOs again and selects the row of the UP id, if it is given. */
	public void refresh(String id) {
		// The old rows are dropped first, so a refresh does not show a UP twice.
		myRows.setRowCount(0);
		try {
			// Children of any type other than UpgradePackage are skipped.
			for (Mo up : myNodeServices.getNode().getCmService().getMo(myLdn).getChildren(null)) {
				if (!up.getType().equals("UpgradePackage")) {
					continue;
				}
				Object[] row = new Object[COLUMNS.length];
				row[0] = up.getName();
				row[1] = up.getAttribute("state", null).getValue();
				NameValue[] product = ((Struct) up.getAttribute("administrativeData", null).getValue()).getNameValueArray();
				for (int i = 0; i < product.length; i++) {
					// Each struct member is matched by name against columns 2 to 4. A member that
					// matches none is ignored, and a column that no member matches stays null; for
					// example, a struct holding only productNumber gives a row with no revision
					// and no name.
					for (int c = 2; c < COLUMNS.length; c++) {
						if (product[i].getName().equals(COLUMNS[c])) {
							row[c] = product[i].getValue();
						}
					}
				}
				myRows.addRow(row);
				// The selection follows the row just added; with a null id no name is equal, so
				// nothing is selected.
				if (up.getName().equals(id)) {
					myTable.setRowSelectionInterval(myRows.getRowCount() - 1, myRows.getRowCount() - 1);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing attribute, ends the reading and logs a warning; rows
			// added before the failure stay in the table.
			SweLog.logger().log(Level.WARNING, "The UpgradePackage MOs of " + myLdn + " could not be read", e);
		}
	}
}
