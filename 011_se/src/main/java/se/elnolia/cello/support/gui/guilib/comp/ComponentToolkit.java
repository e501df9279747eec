package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.Component;
import java.awt.Container;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Grab bag of common tools to apply to various components.
 */
public class ComponentToolkit
{
	/**
	 * Holds only static methods and is never instantiated.
	 */
	private ComponentToolkit() {
	}

	/**
	 * Add search functionality to a JComboBox. Typing keys will select the
	 * first item whose text starts with the typed keys.
	 *
	 */
	public static void makeSearchable(JComboBox aBox) {
		// Each box gets its own manager, because the manager keeps the typed search key.
		aBox.setKeySelectionManager(new ComboBoxKeySelectionManager(aBox));
	}


	private static class ComboBoxKeySelectionManager
		implements JComboBox.KeySelectionManager
	{
		private String searchKey = "";
		/**
		 * Set at construction, so the first key counts as a fresh search only if more than a
		 * second has passed. The key starts empty either way.
		 */
		private long lastPressed = new Date().getTime();
		private JComboBox aBox;


		protected ComboBoxKeySelectionManager(JComboBox aBox) {
			super();
			this.aBox = aBox;
		}

		public int selectionForKey(char aKey, ComboBoxModel aModel) {
			// This call is needed since the popup does not display automatically
			// if you use the keyboard to select the item instead of the mouse.
			aBox.showPopup();

			long thisPressed = new Date().getTime();

			// Start a new search key if the last key was pressed more than a
			// second ago, otherwise append to the current one
			if (isValidKey(aKey)) {
				// Keys typed within 1000 ms build a longer prefix. Typing a, then b quickly,
				// searches "ab"; a pause and then c searches "c".
				if (thisPressed - lastPressed > 1000)
					searchKey = new Character(Character.toLowerCase(aKey)).toString();
				else
					searchKey = searchKey + Character.toLowerCase(aKey);
			}

			// The timer is updated even for ignored keys, so they keep an ongoing search open.
			lastPressed = thisPressed;

			// Returns the first item whose text starts with the key, ignoring case, or -1 if none
			// does. Items must be non-null, because toString is called on each.
			for (int i = 0; i < aModel.getSize(); i++) {
				Object item = aModel.getElementAt(i);

				if (item.toString().toLowerCase().startsWith(searchKey))
					return i;
			}

			// Did not find a match
			return -1;
		}

		/**
		 * Control characters and unassigned code points leave the search key unchanged.
		 */
		private boolean isValidKey(char aKey) {
			return !Character.isISOControl(aKey) &&
				Character.getType(aKey) != Character.UNASSIGNED;
		}
	}

	/**
	 * Get the focus owner for a container: Checks each component of the container
	 * to see if it has focus.
	 */
	public static Component getFocusOwner(Container container) {
		Component comp;

		// Holds the AWT tree lock so the hierarchy cannot change during the walk. The lock is
		// re-entered for nested containers.
		synchronized (container.getTreeLock()) {
			comp = getFocusOwnerImpl(container);
			Log.trace("getFocusOwner: " + comp);
		}

		return comp;
	}

	private static Component getFocusOwnerImpl(Container container) {
		Component comp;
		Component focus = null;

		// Depth-first search: returns the container itself if it has focus, otherwise the first
		// focused descendant, or null if none has focus.
		if (!container.hasFocus()) {
			Component[] comps = container.getComponents();

			for (int i = 0; i < comps.length; i++) {
				comp = comps[i];

				if (comp.hasFocus()) {
					focus = comp;
					break;
				} else if (comp instanceof Container) {
					focus = getFocusOwner((Container) comp);
					if (focus != null)
						break;
				}
			}
		} else {
			focus = container;
		}

		return focus;
	}

	/**
	 * Set the enable status for a component and its children
	 *
	 * @param enabled true if components should be enabled
	 */
	public static void setEnabled(boolean enabled, Component component) {
		component.setEnabled(enabled);

		if (component instanceof Container) {
			setEnabled(enabled, ((Container) component).getComponents());
		}

		// Menu items are reached through the menu components
		if (component instanceof JMenu)
			setEnabled(enabled, ((JMenu) component).getMenuComponents());
	}

	/**
	 * Set the enable status for an array of components
	 *
	 * @param enabled true if components should be enabled
	 * @param components components to enable or disable
	 */
	private static void setEnabled(boolean enabled, Component[] components) {
		for (int i = 0; i < components.length; i++) {
			setEnabled(enabled, components[i]);
		}
	}

	/**
	 * Update look and feel for a component and its children
	 *
	 * @param component to update
	 */
	public static void updateLookAndFeel(Component component) {
		// Only Swing components have a UI to update, but plain containers are still walked to
		// reach their Swing children.
		if (component instanceof JComponent)
			((JComponent) component).updateUI();

		if (component instanceof Container) {
			updateLookAndFeel(((Container) component).getComponents());
		}

		// Menu items are reached through the menu components
		if (component instanceof JMenu)
			updateLookAndFeel(((JMenu) component).getMenuComponents());
	}

	/**
	 * Update look and feel for an array of components
	 *
	 * @param components components to update
	 */
	private static void updateLookAndFeel(Component[] components) {
		for (int i = 0; i < components.length; i++) {
			updateLookAndFeel(components[i]);
		}
	}

	/**
	 * Get a formatted date string for a date and locale.
	 *
	 * @param date date
	 * @param locale locale
	 * @return a string representation of the date
	 */
	public static String getDateFormat(Date date, Locale locale) {
		// Builds a new formatter on each call. The LONG style and the locale decide the text.
		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.LONG, locale);
		return dateFormatter.format(date);
	}

	/**
	 * Get a formatted time string for a date and locale.
	 *
	 * @param date time
	 * @param locale locale
	 * @return a string representation of the date
	 */
	public static String getTimeFormat(Date date, Locale locale) {
		DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
		return timeFormatter.format(date);
	}

	/**
	 * Get a formatted date and time string for a date and locale.
	 *
	 * @param date date and time
	 * @param locale locale
	 * @return a string representation of the date
	 */
	public static String getDateTimeFormat(Date date, Locale locale) {
		DateFormat timeDateFormatter =
			DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale);
		return timeDateFormatter.format(date);
	}

}
