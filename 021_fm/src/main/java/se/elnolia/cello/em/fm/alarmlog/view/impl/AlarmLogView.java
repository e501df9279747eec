package se.elnolia.cello.em.fm.alarmlog.view.impl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.view.impl.AbstractView;
import se.elnolia.cello.em.fm.common.view.impl.Menu;
import se.elnolia.cello.em.fm.common.view.impl.Utils;

/**
 * Implementation of AbstractView to display the processed alarm log file.
 *
 */
public class AlarmLogView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * A single shared helper used by every view instance for panels and counter text.
	 */
	private static final Utils UTILS = new Utils();

	// statusbar
	private JLabel noOfAlarmsValue;
	private JLabel changedValue;

	// ===================================================

	public AlarmLogView(ToolService toolService) {
		super(toolService);
	}

	// ===================================================
	@Override
	protected EnumMap<Menu, JMenuItem[]> getToolMenus() {

		// Keys come from the Menu enum; each array lists that menu's items in order.
		EnumMap<Menu, JMenuItem[]> menus = new EnumMap<Menu, JMenuItem[]>(Menu.class);

		// Network Element
		menus.put(Menu.NETWORK_ELEMENT, new JMenuItem[] { printMenuItem, pageSetupMenuItem,
				exportMenuItem, null, closeMenuItem });

		// View
		menus.put(Menu.VIEW, new JMenuItem[] { refreshMenuItem });

		// Alarm Log
		menus.put(Menu.ALARM_LOG, new JMenuItem[] { detailsMenuItem });

		return menus;

	}

	@Override
	protected List<JMenuItem> getTablePopUpMenuItems() {

		List<JMenuItem> menus = new ArrayList<JMenuItem>();
		menus.add(detailsPopUpMenuItem);

		return menus;
	}

	/**
	 * Builds the status panel, which creates the labels used by setTimeStamp and setNoOfAlarms;
	 * those setters need this to have run first.
	 */
	@Override
	protected Component createToolSpecificPanel() {
		JPanel toolSpecific = new JPanel(new BorderLayout());
		toolSpecific.add(UTILS.createUserPanel(), BorderLayout.NORTH);
		toolSpecific.add(createStatusPanel(), BorderLayout.SOUTH);

		return toolSpecific;
	}

	@Override
	protected String getHelpOnWindowSection() {
		return "AlarmLog";
	}

	@Override
	protected ArrayList<String> getRightAlignedColumns() {
		// An empty list means no column is right-aligned.
		return new ArrayList<String>();
	}

	// ===================================================

	/*
	 * update status bar
	 */
	public void setTimeStamp(String timeStamp) {
		changedValue.setText(timeStamp);
	}// ---------------------

	/*
	 * update status bar
	 */
	public void setNoOfAlarms(int noOfAlarms) {
		noOfAlarmsValue.setText(UTILS.getCounterText(noOfAlarms));
	}// ---------------------

	private Component createStatusPanel() {

		// The 10 is a horizontal gap in pixels between the counter on the left and the changed
		// panel filling the center.
		JPanel status = new JPanel(new BorderLayout(10, 0));
		status.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		noOfAlarmsValue = new JLabel();
		changedValue = new JLabel();

		Component counterPanel = UTILS.createCounterPanel("Total:",
				noOfAlarmsValue, null);

		Component changedPanel = UTILS.createChangedPanel("Changed:", changedValue);

		status.add(counterPanel, BorderLayout.WEST);
		status.add(changedPanel, BorderLayout.CENTER);

		return status;
	}// ---

	@Override
	protected MenuListener getMenuListener() {
		return new AlarmLogMenuListener();
	}

	private class AlarmLogMenuListener implements MenuListener {

		public void menuSelected(MenuEvent e) {
			// Re-checked each time the menu opens: details is enabled only when exactly one row is
			// selected; zero or several rows disable it.
			if (getTable().getSelectedRows().length == 1) {
				detailsMenuItem.setEnabled(true);
			} else {
				detailsMenuItem.setEnabled(false);
			}
		}

		public void menuDeselected(MenuEvent e) {
			// do nothing
		}

		public void menuCanceled(MenuEvent e) {
			// do nothing
		}
	}
}
