/*
 * Shows a search panel for PiuType MOs: an LDN label field, a search heading with a free-text
 * field, and a read-only single-selection table in a scroll pane. The code holding the view calls
 * setColumnName for the headers and setTableData for the rows, and reads inputField and
 * getSelectedLDN. addActionListener gives each button its own command string and may only be
 * called after init, because the buttons are created in buildGUI. A selection listener on the
 * table enables both install buttons while a row is selected and disables them when none is.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Lists the PiuType MOs (LDN in the first column) matching a search text;
 * the selected one is installed from the upgrade package, forced or not.
 * The buttons send "install piu selected", "force install piu selected",
 * "btSearch" and "btCancel".
 */
public class UpgradePackagePiuTypeView extends AbstractApplicationView {

	protected GenLabelField upLdn;
	/**
	 * A plain JTextField with no listener of its own; it is protected so the search text can be
	 * read when "btSearch" arrives.
	 */
	protected JTextField inputField;
	protected GenButton btnPiuTypeInstall;
	protected GenButton btnPiuTypeFrcInstall;
	protected GenGui basePanel;

	private GenButton searchButton;
	private GenButton cancelButton;
	private JTable table;
	/**
	 * Holds every row and header shown by table; setColumnName and setTableData both write here.
	 */
	private DefaultTableModel tableModel;
	private String MY_BUNDLE;

	/**
	 * The bundle name must be set before buildGUI, because every Gen widget there is created with
	 * it.
	 */
	protected void init() {
		MY_BUNDLE = getApplication().getLanguageBundleName();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	}

	public JComponent[] getToolBarComponents() {
		return null;
	}

	public JMenu[] getMenus() {
		return null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(560, 400);
	}

	protected void buildGUI() {
		basePanel = new GenGui(MY_BUNDLE);
		add(basePanel);

		upLdn = new GenLabelField(MY_BUNDLE, "LDN");
		upLdn.setUnderneath(true);
		inputField = new JTextField();
		// isCellEditable returns false, so a double click never starts editing a cell and the
		// table only serves to pick a row.
		tableModel = new DefaultTableModel() {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);
		// Only one row can be selected, so getSelectedLDN always names exactly one PiuType.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Runs on each selection change. For example, a selected first row gives getSelectedRow()
		// 0 and enables both install buttons, while no selection gives -1 and disables them.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				boolean selected = table.getSelectedRow() != -1;
				// These buttons are assigned further down in buildGUI. That is harmless here
				// because the listener only fires on later selection changes.
				btnPiuTypeInstall.setEnabled(selected);
				btnPiuTypeFrcInstall.setEnabled(selected);
			}
		});

		searchButton = basePanel.addButton("SEARCH_BTN", GenGui.RIGHT_PANEL);
		btnPiuTypeInstall = basePanel.addButton("PIUTYPE_INSTALL_BTN", GenGui.BOTTOM_PANEL);
		btnPiuTypeFrcInstall = basePanel.addButton("PIUTYPE_FORCED_INSTALL_BTN", GenGui.BOTTOM_PANEL);
		cancelButton = basePanel.addButton("CANCEL_BTN", GenGui.BOTTOM_PANEL);
		basePanel.setEscButton(cancelButton);
		// Enter starts a search, never an install.
		basePanel.setDefaultButton(searchButton);

		basePanel.add(upLdn);
		basePanel.add(new GenLabel(MY_BUNDLE, "PIUTYPE_SEARCH"));
		basePanel.add(inputField);
		basePanel.add(new JScrollPane(table));

		basePanel.start();
	}

	/**
	 * Call this after init, since the buttons are null before buildGUI. The distinct command
	 * strings let one listener tell the four buttons apart.
	 */
	public void addActionListener(ActionListener listener) {
		btnPiuTypeInstall.setActionListener(listener, "install piu selected");
		btnPiuTypeFrcInstall.setActionListener(listener, "force install piu selected");
		searchButton.setActionListener(listener, "btSearch");
		cancelButton.setActionListener(listener, "btCancel");
	}

	protected void setToolTipsOnLabels() {
		upLdn.getLabel().setToolTipText("Local Distinguished Name");
	}

	/**
	 * Call this before setTableData, which reuses whatever column names are set at that moment.
	 */
	public void setColumnName(String[] header) {
		tableModel.setColumnIdentifiers(header);
	}

	/**
	 * setDataVector replaces the column identifiers as well as the rows, so the current names are
	 * copied first and passed back. With headers {"LDN", "Type"}, new two-cell rows keep those two
	 * headings; without the copy, the columns would be lost.
	 */
	public void setTableData(Object[][] data) {
		Object[] header = new Object[tableModel.getColumnCount()];
		for (int i = 0; i < header.length; i++) {
			header[i] = tableModel.getColumnName(i);
		}
		tableModel.setDataVector(data, header);
	}

	/**
	 * @return the LDN of the selected PiuType, or null when no row is selected
	 */
	public String getSelectedLDN() {
		int row = table.getSelectedRow();
		// Column 0 is taken as the LDN. A null cell gives the text "null", because String.valueOf
		// turns null into that text.
		return (row == -1) ? null : String.valueOf(tableModel.getValueAt(row, 0));
	}
}
