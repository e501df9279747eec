/*
 * Builds the license table panel: a scrollable table in the centre, a right-aligned button row at
 * the bottom (open key file, MO properties, refresh), and a popup menu with one item per
 * hyper-tool name. Actions are not implemented here; callers attach and detach listeners through
 * the set/remove methods. The table allows one selected row, and the properties button is enabled
 * only while a row is selected. The column whose header is "MO" is found by name, drawn with a
 * renderer that trims long values from the left, and read by getSelectedLdns.
 */
package se.elnolia.cello.licensing.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import se.elnolia.cello.licensing.LicensingLogger;
import se.elnolia.cello.licensing.model.TableEntry;

/**
 * This class builds the view for the License Management tool. It contains one
 * table and three buttons.
 *
 */
public class LicenseView implements ViewData {
	/**
	 * Header name of the LDN column, matched case-insensitively.
	 */
	private static final String MO = "MO";
	/**
	 * Button labels; package-visible, so other classes in this package can refer to them.
	 */
	static final String REFRESH_TABLE = "Refresh Table";
	static final String MO_PROPERTIES = "MO Properties";
	static final String OPEN_KEY_FILE = "Open Key File";

	private JPanel licenseView;
	private JPanel buttonP;
	private JButton keyFileButton;
	private JButton propButton;
	private JButton refreshButton;
	private JTable table;
	/**
	 * Horizontal gap between cells, also subtracted from the column width when the renderer
	 * decides whether to trim.
	 */
	private int CELLGAP = 4; // distance between columns
	private List<String> hyperTools;
	private List<JMenuItem> menuItems;

	/**
	 * Constructor
	 * @param model
	 * @param hyperTools
	 */
	public LicenseView(final TableModel model, final String[] hyperTools) {
		// Arrays.asList gives a fixed-size list backed by the caller's array.
		this.hyperTools = Arrays.asList(hyperTools);
		initGUI(model);
	}

	/**
	 * The order is required: licenseView must exist before initButtons adds the button row to it,
	 * and table must exist before initPopupMenu attaches the menu.
	 */
	private void initGUI(final TableModel model) {
		LicensingLogger.logger().fine("LicenseView init GUI");
		licenseView = new JPanel();
		final BorderLayout layout = new BorderLayout();
		licenseView.setLayout(layout);

		createTable(model);
		initButtons();
		initPopupMenu();

		final JScrollPane scroller = new JScrollPane();
		scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.setViewportView(table);
		// Added without a constraint, the scroll pane takes BorderLayout's CENTER slot.
		licenseView.add(scroller);
		licenseView.setVisible(true);
	}

	private void createTable(final TableModel model) {
		table = new JTable(model);
		table.setColumnSelectionAllowed(false);
		table.setRowSelectionAllowed(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		setLdnCellRenderer();
		// Sets the tooltip for the cell under the mouse: a TableEntry supplies its own text (null
		// or empty clears it), and any other value uses its toString.
		table.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(final MouseEvent ev) {
				final Point p = ev.getPoint().getLocation();
				final int rowNo = table.rowAtPoint(p);
				final int colNo = table.columnAtPoint(p);
				final Object entry = table.getValueAt(rowNo, colNo);
				if (entry instanceof TableEntry) {
					final String tooltip = ((TableEntry) entry).getTooltipText();
					if (tooltip != null && tooltip.length() > 0) {
						table.setToolTipText(tooltip);
					} else {
						table.setToolTipText(null);
					}
				} else {
					table.setToolTipText(entry.toString());
				}
			}
		});

		// Adjusting events are skipped, so the button updates once per completed selection; -1
		// means no row is selected.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(final ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					final int selRow = table.getSelectedRow();
					if (-1 == selRow) {
						propButton.setEnabled(false);
					} else {
						propButton.setEnabled(true);
					}
				}
			}
		});
		final int gapHeight = 4;
		table.setIntercellSpacing(new Dimension(CELLGAP, gapHeight));
		// Rows grow by the same 4 pixels as the vertical spacing, so the text keeps its height.
		table.setRowHeight(table.getRowHeight() + gapHeight);
	}

	/**
	 * Also called from setModel, because a new model makes JTable rebuild its columns, which drops
	 * a renderer set on the old column.
	 */
	private void setLdnCellRenderer() {
		final int ldnColumn = getLdnColumn();
		// Without an MO column the default renderer stays.
		if (ldnColumn > -1) {
			LicensingLogger.logger().fine("LicenseView: setting LdnCellRenderer");
			table.getColumnModel().getColumn(ldnColumn).setCellRenderer(new LdnCellRenderer());
		}
	}

	private void initButtons() {
		LicensingLogger.logger().fine("LicenseView: initButtons");
		buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		keyFileButton = new JButton(OPEN_KEY_FILE);
		keyFileButton.setToolTipText("Open the License key file in a web browser");
		keyFileButton.setMnemonic('k');
		buttonP.add(keyFileButton);

		propButton = new JButton(MO_PROPERTIES);
		// Starts disabled because no row is selected yet; the selection listener enables it.
		propButton.setEnabled(false);
		propButton.setToolTipText("Display Properties of the selected MO");
		propButton.setMnemonic('m');
		buttonP.add(propButton);

		refreshButton = new JButton(REFRESH_TABLE);
		refreshButton.setMnemonic('f');
		buttonP.add(refreshButton);
		licenseView.add(buttonP, java.awt.BorderLayout.SOUTH);
	}

	/**
	 * One menu item per hyper-tool name, in list order; setHyperToolsListener adds one listener to
	 * all of them, which can tell them apart by action command (a JMenuItem's defaults to its
	 * text).
	 */
	private void initPopupMenu() {
		final JPopupMenu popupMenu = new JPopupMenu();
		menuItems = new ArrayList<JMenuItem>();
		for (final String menuName : hyperTools) {
			final JMenuItem item = new JMenuItem(menuName); 
			menuItems.add(item);
			popupMenu.add(item);
		}
		table.setComponentPopupMenu(popupMenu);
	}

	/**
	 * Sets the model to a new model. New entries will be loaded into the table.
	 * @param model
	 * 			model with new entries
	 */
	protected void setModel(final TableModel model) {
		LicensingLogger.logger().fine("LicenseView: setModel");
		table.setModel(model);
		setLdnCellRenderer();
	}

	/**
	 * @return the Gui component
	 */
	public JComponent getComponent() {
		return licenseView;
	}

	/**
	 * Adds rather than replaces, so calling it twice registers the listener twice.
	 */
	public void setKeyFileListener(final ActionListener listener) {
		keyFileButton.addActionListener(listener);
	}

	public void removeKeyFileListener(final ActionListener listener) {
		keyFileButton.removeActionListener(listener);
	}

	public void setPropsListener(final ActionListener listener) {
		propButton.addActionListener(listener);
	}

	public void setHyperToolsListener(final ActionListener listener) {
		for (final JMenuItem menuItem : menuItems) {
			menuItem.addActionListener(listener);
		}
	}

	public void removePropsListener(final ActionListener listener) {
		propButton.removeActionListener(listener);
	}

	public void setRefreshListener(final ActionListener listener) {
		refreshButton.addActionListener(listener);
	}

	public void removeRefreshListener(final ActionListener listener) {
		refreshButton.removeActionListener(listener);
	}

	/**
	 * Returns an empty list when there is no MO column or no selection; with single selection it
	 * holds at most one LDN, read from the model at the selected row index.
	 */
	public List<String> getSelectedLdns() {
		final ArrayList<String> selected = new ArrayList<String>();
		final int ldnColumn = getLdnColumn();
		if (ldnColumn > -1) {
			final int[] rows = table.getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				final String ldn = table.getModel().getValueAt(rows[i], ldnColumn).toString();
				selected.add(ldn);
			}
		}
		return selected;
	}

	/**
	 * The loop does not stop at the first match, so if two columns are named MO (say 1 and 3),
	 * column 3 is returned; -1 means none.
	 */
	private int getLdnColumn() {
		final int nrOfColumns = table.getModel().getColumnCount();
		int ldnColumn = -1;
		for (int i = 0; i < nrOfColumns; i++) {
			if (table.getModel().getColumnName(i).equalsIgnoreCase(MO)) {
				ldnColumn = i;
			}
		}
		return ldnColumn;
	}

	/**
	 * Inner-class defined a cellRenderer. Takes care of how to display the LDN.
	 *
	 */
	private class LdnCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = -1886824193906980034L;

		@Override
		public Component getTableCellRendererComponent(final JTable tblContainer, Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {

			//check if the cell can display the value or it should be trimmed	
			if (value instanceof TableEntry) {
				value = ((TableEntry)value).toString();
				final StringBuffer valueBuf = new StringBuffer((String) value);
				final FontMetrics fontMetrics = getFontMetrics(tblContainer.getFont());
				final int valueWidth = fontMetrics.stringWidth((String) value);
				final int columnWidth = tblContainer.getColumnModel().getColumn(column).getWidth() - CELLGAP;

				if (columnWidth-4 < valueWidth) {
					int i = 1;
					while (columnWidth-4 < fontMetrics.stringWidth(valueBuf.substring(i++))) {
					}
					// drop two more characters to make room for the leading "..."
					if (valueBuf.length() >= i+2) {
						// If too few characters remain after skipping i+2 of them, the cell shows
						// only the dots.
						value = "..." + valueBuf.substring(i+2);
					} else {
						value = "...";
					}
				}
			}

			// Right alignment keeps the retained tail of the LDN against the right edge.
			setHorizontalAlignment(SwingConstants.RIGHT);
			// hasFocus is passed as false, so the focus border is never drawn on this column.
			super.getTableCellRendererComponent(tblContainer, value, isSelected, false, row, column);

			// DefaultTableCellRenderer is itself the label that is painted, so the configured
			// renderer is returned.
			return this;
		}
	}
}
