package se.elnolia.cello.nex.gui.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table attribute cells in the tree column's colours; a cell without a value (the MO has no such
 * attribute, or it is not read yet) gets the plain label background.
 */
public class AttributeCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final Color foreground;
	private final Color selectionForeground;
	private final Color background;
	private final Color selectionBackground;
	private final Color noValueBackground;

	public AttributeCellRenderer(Color foreground, Color selectionForeground, Color background,
			Color selectionBackground, Color noValueBackground) {
		this.foreground = foreground;
		this.selectionForeground = selectionForeground;
		this.background = background;
		this.selectionBackground = selectionBackground;
		this.noValueBackground = noValueBackground;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setForeground(isSelected ? selectionForeground : foreground);
		if (isSelected) {
			setBackground(selectionBackground);
		} else {
			setBackground(value == null ? noValueBackground : background);
		}
		return this;
	}
}
