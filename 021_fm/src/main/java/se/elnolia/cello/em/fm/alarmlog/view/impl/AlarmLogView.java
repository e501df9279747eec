package se.elnolia.cello.em.fm.alarmlog.view.impl;

import java.util.EnumMap;

import javax.swing.JMenuItem;

import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.view.impl.Menu;
import se.elnolia.cello.em.fm.eventlog.view.impl.EventLogView;

/**
 * The alarm log tool's window: the event log's window, with an Alarm Log menu and help section.
 */
public class AlarmLogView extends EventLogView {

	private static final long serialVersionUID = 1L;

	public AlarmLogView(ToolService toolService) {
		super(toolService);
	}

	@Override
	protected EnumMap<Menu, JMenuItem[]> getToolMenus() {
		EnumMap<Menu, JMenuItem[]> menus = super.getToolMenus();
		menus.put(Menu.ALARM_LOG, menus.remove(Menu.EVENT_LOG));
		return menus;
	}

	@Override
	protected String getHelpOnWindowSection() {
		return "AlarmLog";
	}

	public void setNoOfAlarms(int noOfAlarms) {
		setNoOfEvents(noOfAlarms);
	}
}
