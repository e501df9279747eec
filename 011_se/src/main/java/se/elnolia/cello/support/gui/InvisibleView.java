/*
 * An application view that shows nothing: init builds no components, and it returns null for both
 * menus and toolbar components.
 */
package se.elnolia.cello.support.gui;

import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * View for the Invisible application
 * 
 */
public class InvisibleView extends AbstractApplicationView {

	/* Nothing is shown */
	protected void init() {
	}

	public JMenu[] getMenus() {
	return null;
	}

	public JComponent[] getToolBarComponents() {
	return null;
	}
	
	
}
