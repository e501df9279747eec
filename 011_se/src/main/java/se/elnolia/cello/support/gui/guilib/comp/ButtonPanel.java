/*
 * Lays out buttons in one row or column inside a single inner panel, which sits in one GridBag
 * cell of this panel anchored at the position held in orientation. Buttons go in only through
 * addButton, which rebuilds the inner panel from its current buttons plus the new one;
 * setAlignment and setOrientation rebuild it the same way. addImpl checks that nothing but the
 * current inner panel is added directly, so updateLayout must assign the new inner panel before
 * adding it.
 */
package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Prototypical button panel
 *
 * Simple way to create a panel with buttons
 */
public class ButtonPanel
	extends JPanel
{
	/**
	 * HORIZONTAL puts the buttons in one row; any other alignment value stacks them in one column.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static final int NORTHWEST = GridBagConstraints.NORTHWEST;
	public static final int WEST      = GridBagConstraints.WEST;
	public static final int SOUTHWEST = GridBagConstraints.SOUTHWEST;
	public static final int NORTH = GridBagConstraints.NORTH;
	public static final int CENTER = GridBagConstraints.CENTER;
	public static final int SOUTH = GridBagConstraints.SOUTH;
	public static final int NORTHEAST = GridBagConstraints.NORTHEAST;
	public static final int EAST = GridBagConstraints.EAST;
	public static final int SOUTHEAST = GridBagConstraints.SOUTHEAST;

	/**
	 * Pixels before every button except the first.
	 */
	private static final int GAP = 10;


	private int alignment = HORIZONTAL;
	private int orientation = SOUTHEAST;
	/**
	 * Replaced on every layout pass; the constructors never add it, so it appears only after
	 * addButton or a setter runs.
	 */
	private JPanel buttonPanel = new JPanel();


	public ButtonPanel() {
		super();
		setLayout(new GridBagLayout());
	}

	public ButtonPanel(int alignment, int orientation)
	{
		this();
		this.alignment = alignment;
		this.orientation = orientation;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
		updateLayout();
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		updateLayout();
	}

	public void addButton(JButton button)
	{
		Component[] addedComponents;
		Component[] components;

		// Snapshot of the existing buttons, taken before updateLayout replaces this panel, so they
		// keep their order and the new button comes last.
		addedComponents = buttonPanel.getComponents();
		int length = addedComponents.length;

		components = new Component[length + 1];
		System.arraycopy(addedComponents, 0, components, 0, length);
		components[length] = button;

		updateLayout(components);
	}

	private void updateLayout()
	{
		updateLayout(buttonPanel.getComponents());
	}

	private void updateLayout(Component[] components)
	{
		removeAll();
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		int x = 0;
		int y = 0;
		int top = 0;
		int left = 0;

		int fill = GridBagConstraints.NONE;

		// In a column each button fills the cell width, so stacked buttons share the widest
		// button's width.
		if (alignment == VERTICAL)
			fill = GridBagConstraints.HORIZONTAL;

		for (int i = 0; i < components.length; i++) {
			buttonPanel.add(components[i], new GridBagConstraints(
				x, y,                              // Grid position
				1, 1,                              // Cells wide and high
				1.0, 1.0,                          // Weight in X and Y dir
				CENTER,                            // Alignment
				fill,                          // Direction
				new Insets(top, left, 0, 0),       // Margins
				0, 0));                            // X and Y Pad
			// Only the layout axis advances; three horizontal buttons land at x 0, 1, 2 with left
			// insets 0, 10, 10.
			if (alignment == HORIZONTAL) {
				x = i + 1;
				left = GAP;
			} else {
				y = i + 1;
				top = GAP;
			}
		}

		add(buttonPanel, new GridBagConstraints(
			0, 0,                              // Grid position
			1, 1,                              // Cells wide and high
			1.0, 1.0,                          // Weight in X and Y dir
			orientation,                       // Alignment
			GridBagConstraints.NONE,           // Direction
			new Insets(0, 0, 0, 0),            // Margins
			0, 0));                            // X and Y Pad

		revalidate();
		repaint();
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		// Every add call reaches this method, so updateLayout's add of the new inner panel passes,
		// while adding a button straight to this panel fails the check.
		Log.assertion(comp == buttonPanel,
			"Buttons can only be added to a ButtonPanel with addButton(JButton)");

		super.addImpl(comp, constraints, index);
	}
}
