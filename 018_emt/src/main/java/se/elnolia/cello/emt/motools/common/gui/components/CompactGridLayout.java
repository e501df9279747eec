/*
 * Sizes a grid from the preferred sizes of the parent's children, read afresh on every call, so it
 * keeps no state and needs no notice of added or removed components. Component i goes in column i
 * % columns and row i / columns; sizes finds each column's width and each row's height, and both
 * preferredLayoutSize and layoutContainer walk those same numbers.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components row by row in a fixed number of columns; each column is as wide as its widest
 * component and each row as high as its highest, so the grid takes no more room than it needs.
 */
public class CompactGridLayout implements LayoutManager {

    private final int myColumns;
    private final int myHgap;
    private final int myVgap;

    public CompactGridLayout(int columns, int hgap, int vgap) {
        myColumns = columns;
        myHgap = hgap;
        myVgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private int[][] sizes(Container parent) {
        int count = parent.getComponentCount();
        // Rounds up: 7 components in 3 columns make 3 rows, the last holding one; columns must be
        // at least one, as it is divided by here.
        int rows = (count + myColumns - 1) / myColumns;
        int[] widths = new int[myColumns];
        int[] heights = new int[rows];
        for (int i = 0; i < count; i++) {
            Dimension d = parent.getComponent(i).getPreferredSize();
            widths[i % myColumns] = Math.max(widths[i % myColumns], d.width);
            heights[i / myColumns] = Math.max(heights[i / myColumns], d.height);
        }
        return new int[][] {widths, heights};
    }

    public Dimension preferredLayoutSize(Container parent) {
        int[][] sizes = sizes(parent);
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right;
        for (int w : sizes[0]) {
            // A gap follows every column, the last one too: widths 40, 100 and 20 with gap 2 give
            // 166 plus the insets.
            width += w + myHgap;
        }
        int height = insets.top + insets.bottom;
        for (int h : sizes[1]) {
            height += h + myVgap;
        }
        return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        // The grid never offers to shrink below its preferred size.
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        int[][] sizes = sizes(parent);
        Insets insets = parent.getInsets();
        int y = insets.top;
        for (int row = 0; row < sizes[1].length; row++) {
            int x = insets.left;
            for (int column = 0; column < myColumns; column++) {
                int index = row * myColumns + column;
                if (index < parent.getComponentCount()) {
                    // Each component is stretched to fill its whole cell, the column's width by
                    // the row's height.
                    parent.getComponent(index).setBounds(x, y, sizes[0][column], sizes[1][row]);
                }
                // Advances even past the empty cells of a short last row.
                x += sizes[0][column] + myHgap;
            }
            y += sizes[1][row] + myVgap;
        }
    }
}
