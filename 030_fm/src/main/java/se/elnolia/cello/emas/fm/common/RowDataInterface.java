package se.elnolia.cello.emas.fm.common;

import java.util.ResourceBundle;

/**
 * One row of an alarm table: its cells by column name and its details text.
 */
public interface RowDataInterface {

    /**
     * @param colName the column name
     * @return the value shown in that column
     */
    Object getValueAt(String colName);

    /**
     * @param bundle the language bundle of the application
     * @return the text shown in the details dialog
     */
    String getAdditionalInfo(ResourceBundle bundle);
}
