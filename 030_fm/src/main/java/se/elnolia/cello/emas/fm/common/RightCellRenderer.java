package se.elnolia.cello.emas.fm.common;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that makes it possible to show the end of a column data (w/o ellipsis). 
 * 
 * Dots added at begin of string if column data don't fit into the table
 */
public class RightCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected,
            boolean hasFocus, final int row, final int column) {

        if (value instanceof String) {
            StringBuffer s = new StringBuffer((String) value);
            FontMetrics m = getFontMetrics(table.getFont());

            int sw = m.stringWidth((String) value);
            int cw = table.getColumnModel().getColumn(column).getWidth();
            // Four pixels are kept as margin. Leading characters are dropped until the rest fits,
            // then three more go to make room for "...". For example, if "ABCDEFGH" first fits as
            // "DEFGH", i ends at 4 and "...GH " is shown.
            if (value != null && cw - 4 < sw) {
                int i = 1;
                // Iterate from first char until we reach the end
                while (cw - 4 < m.stringWidth(s.substring(i++)))
                    ;

                // Replace leading chars with dots
                if (s.length() >= i + 2)
                    value = new StringBuffer().append("...").append(s.substring(i + 2)).append(" ").toString();
                else
                    value = "... ";
            }
        }

        // Right alignment keeps the end of the string visible.
        setHorizontalAlignment(SwingConstants.RIGHT);
        // Forced off so no focus border is drawn.
        hasFocus = false;

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        return this;
    }
}
// EOF RightCellRenderer.java
