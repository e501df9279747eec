package se.elnolia.cello.emas.masu.applications;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Simple implementation of AbstractApplicationView
 * 
 */
public class WizardView extends AbstractApplicationView {

	/**
	 * Initialize this View.
	 * 
	 * It is a necessary step after creation and before Application is to be
	 * seen.
	 * 
	 * <br>
	 * <b>NOTE:</b><br>
	 * Don't modify this method.
	 */
	protected void init() {
	} // end of init()

	/**
	 * This method is used by the Gui when constructing the menubar
	 * 
	 * If there is a view specific menus you need to implement here
	 * 
	 * @return array of JMenu objects containing the view specific menus
	 */
	public JMenu[] getMenus() {
		// Empty arrays rather than null: this view adds no menus or toolbar items.
		return new JMenu[0];
	}

	/**
	 * This method is used to add some additional JComponents to the Toolbar
	 * besides those in the Application
	 * 
	 * Can for example be used to add a link-combo to be visible for this
	 * application
	 * 
	 * @return array of JComponent objects to be added to the toolbar
	 */
	public JComponent[] getToolBarComponents() {

		return new JComponent[0];
	}

	/**
	 * Method for retrieving the prefered size of this View.
	 * 
	 * @return Dimension prefered size of this Application
	 */
	public Dimension getPreferredSize() {
		// init adds no components, so this view's size comes only from here.
		return new Dimension(500, 400);
	}
}
