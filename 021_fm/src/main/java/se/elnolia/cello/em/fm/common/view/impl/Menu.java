package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.event.KeyEvent;

/**
 * The menus of the FM tools' windows, in menu bar order, with their text and mnemonic; ALARM_TYPE
 * and OPEN_IN are submenus, HELP also names the help button.
 */
public enum Menu {
	NETWORK_ELEMENT("Network Element", KeyEvent.VK_N),
	VIEW("View", KeyEvent.VK_V),
	ALARM_LIST("Alarm List", KeyEvent.VK_A),
	ALARM_LOG("Alarm Log", KeyEvent.VK_A),
	EVENT_LOG("Event Log", KeyEvent.VK_E),
	HELP("Help", KeyEvent.VK_H),
	ALARM_TYPE("Alarm Type", KeyEvent.VK_T),
	OPEN_IN("Open In", KeyEvent.VK_O);

	public final String TEXT;

	public final int MNEMONIC;

	private Menu(String text, int mnemonic) {
		TEXT = text;
		MNEMONIC = mnemonic;
	}
}
