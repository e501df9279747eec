package se.elnolia.cello.emas.masu.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Simple implementation of a confirmation view for unlocking
 * 
 */
public class UnLockView extends AbstractApplicationView {
	/**
	 * Label showing the confirm text
	 */
	public JLabel confirmText = null;

	/**
	 * Both buttons are created in buildGUI; this class attaches no listeners to them.
	 */
	GenButton yesButton = null;

	GenButton noButton = null;

	/**
	 * <b>Don't modify this method.</b>
	 */
	protected void init() {
		// The vertical layout must be set before buildGUI adds the panels, so they stack as text,
		// question, buttons.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		buildGUI();
	} // end of init

	/**
	 * Boolean to allow resizing of this View
	 * 
	 * @return boolean telling if View should be resizable
	 */
	public boolean isResizable() {
		return false;
	}

	/**
	 * Builds GUI
	 * 
	 */
	protected void buildGUI() {
		JPanel buttonPanel = new JPanel();
		JPanel errorTextPanel = new JPanel();
		JPanel errorTextPanel2 = new JPanel();

		// Only the buttons take their labels from the language bundle; the two JLabels are given
		// their key text directly.
		String bundle = getApplication().getLanguageBundleName();

		// Added to panels...
		confirmText = new JLabel("UNLOCK");

		errorTextPanel.add(confirmText);
        
		yesButton = new GenButton(bundle, "YES");
		noButton = new GenButton(bundle, "NO");

		JLabel sure = new JLabel("AREYOUSURE");
		errorTextPanel2.add(sure);
		// Place components on panels and panels on the view
		buttonPanel.add(yesButton);
		buttonPanel.add(noButton);

		add(errorTextPanel);
		add(errorTextPanel2);
		add(buttonPanel);
	} // end of buildGUI()

	/**
	 * Method for retrieving the preferred size of this View.
	 * 
	 * @return Dimension preferred size of this View
	 */
	public Dimension getPreferredSize() {
		// Fixed at 300 by 90 pixels; isResizable returns false, so the user cannot enlarge it.
		return new Dimension(300, 90);
	} // end of getPreferredSize

	/**
	 * This method is used by the Gui when constructing the menubar
	 * 
	 * If there is a view specific menus you need to implement here
	 * 
	 * @return array of JMenu objects containing the view specific menus
	 */
	public JMenu[] getMenus() {
		// null here means this view adds no menus of its own.
		return null;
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

		return null;
	}
}
