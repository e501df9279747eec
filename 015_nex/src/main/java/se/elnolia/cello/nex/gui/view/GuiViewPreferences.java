package se.elnolia.cello.nex.gui.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Level;

import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.nex.NexLog;

/**
 * Per-view wrapper around UserPreferencesI. Keys combine the view name with the table key set by
 * setStandardAttributes, so column widths and order are stored separately for each view and each
 * default attribute set.
 */
public class GuiViewPreferences implements UserPreferencesI {


    private final static String ADDED_COLUMNS_KEY_PREFIX = "cpp_nex_addedColumns_"; // this
    // will be
    // appended
    // with
    // view
    // name.

    public static String getAddedColumnsKey(String aViewname) {
        // For view "Alarms" this gives "cpp_nex_addedColumns_Alarms_".
        return ADDED_COLUMNS_KEY_PREFIX + aViewname + "_";
    }

    private final static String SHOW_LDN_KEY = "cpp_nex_showLDN";

    private final static String COLUMN_ORDER_KEY_PREFIX = "cpp_nex_columnorder_";

    private final static String COLUMN_ORDER_LENGTH_KEY_PREFIX = "cpp_nex_columnorderlength_";

    private final static String COLUMN_WIDTH_KEY_PREFIX = "cpp_nex_columnwidth_";

    private final static String DELIMITER = ";";

    private UserPreferencesI userPrefs;

    private String viewName;

    private String tableKey;

    public GuiViewPreferences(String nameOfView, UserPreferencesI userPreferences) {
        userPrefs = userPreferences;
        viewName = nameOfView;
    }

    public boolean getShowLDNFlag() {
        String showLDN = userPrefs.getPreference(SHOW_LDN_KEY, "false");
        // Only the exact string "true" gives true. A missing key reads as the default "false".
        return String.valueOf(true).equals(showLDN);
    }

    public void updateShowLDNFlag(boolean showLDN) {
        userPrefs.setPreference(SHOW_LDN_KEY, "" + showLDN);
    }

    public void removeShowLDNFlag() {
        userPrefs.removePreference(SHOW_LDN_KEY);
    }

    /**
     * Look up key is table key and column attribute name. The value is the
     * column width.
     * 
     * @param columns
     * @return the stored widths greater than zero, by column name
     */
    public HashMap<String, Integer> getColumnWidthPreference(Collection<String> columns) {
        HashMap<String, Integer> result = new HashMap<String, Integer>();
        // Call setStandardAttributes first so that the key includes the attribute set.
        String keyPrefix = constructColumnWidthKeyPrefix(tableKey);
        for (String columnName : columns) {
            try {
                // A stored value that does not parse is logged and that column is skipped. Widths
                // of zero or less are left out, so the caller keeps its own width for those
                // columns.
                Integer width = new Integer(userPrefs.getPreference(keyPrefix + columnName, "0"));
                if (width > 0) {
                    result.put(columnName, width);
                }
            } catch (Exception e) {
                NexLog.logger().info("Exception while getting preferred size of columns:\n" + NexLog.stackToString(e));
            }
        }
        return result;
    }

    /**
     * Look up key is table key and column attribute name. The value is the
     * column width.
     * 
     * @param nameWidths
     */
    public void setColumnWidthPreference(Map<String, Integer> nameWidths) {
        // Every width must be non-null, because toString is called on each value.
        String prefix = constructColumnWidthKeyPrefix(tableKey);
        for (Map.Entry<String, Integer> entry : nameWidths.entrySet()) {
            userPrefs.setPreference(prefix + entry.getKey(), entry.getValue().toString());
        }
    }

    public void setColumnOrderPreference(List<String> columnNames) {

        // View name and table key are joined with no separator. View "V" with table key "ab" gives
        // "cpp_nex_columnorder_Vab".
        String columnOrderKey = COLUMN_ORDER_KEY_PREFIX + viewName + tableKey;
        String columnOrderLengthKey = COLUMN_ORDER_LENGTH_KEY_PREFIX + viewName + tableKey;

        StringBuilder columnStringBuilder = new StringBuilder(); // new Stringbuilder for each table
        int columnCount = 0; // counter of all columns out on the screen
        Iterator<String> iter = columnNames.iterator();
        while (iter.hasNext()) { // step through all columns, name by name
            // Names are joined with commas and no trailing comma, so [a, b, c] is stored as
            // "a,b,c". A name containing a comma comes back as two names.
            columnStringBuilder.append(iter.next());
            if (iter.hasNext()) {
                columnStringBuilder.append(',');
            }
        }
        columnCount += columnNames.size();
        // Store values in Preferences
        userPrefs.setPreference(columnOrderKey, columnStringBuilder.toString());
        userPrefs.setPreference(columnOrderLengthKey, Integer.toString(columnCount));
    }

    public List<String> getColumnOrderPreference() {

        // The stored count only sizes the list. The entries themselves come from the comma string.
        int length = Integer.valueOf(userPrefs.getPreference(COLUMN_ORDER_LENGTH_KEY_PREFIX + viewName + tableKey, "0"));
        List<String> columnsArray = new ArrayList<String>(length);
        String columnKey = COLUMN_ORDER_KEY_PREFIX + viewName + tableKey;

        String columns = userPrefs.getPreference(columnKey, "");

        if (!columns.equals("")) { // see if there are columns order preferences in the back-end
            // StringTokenizer skips empty tokens, so "a,,b" reads back as [a, b].
            StringTokenizer tokens = new StringTokenizer(columns, ",");
            while (tokens.hasMoreTokens()) { // split values into strings and put to columnsArray
                columnsArray.add(tokens.nextToken());
            }
        }

        return columnsArray;
    }

    /**
     * Read the columns that the user has added to this view.
     * 
     * @return the names of the columns added by the user, empty if none are
     *         stored
     */
    public Collection<String> getUserAddedColumnPreference() {
        LinkedList<String> result = new LinkedList<String>();

        // "NONE" marks an absent key. An empty selection is never stored, because
        // setUserColumnsPreference removes the key instead.
        String columnsToAdd = userPrefs.getPreference(getAddedColumnsKey(viewName), "NONE");
        if (!columnsToAdd.equals("NONE")) {
            StringTokenizer tokenizer = new StringTokenizer(columnsToAdd, DELIMITER);
            while (tokenizer.hasMoreTokens()) {
                result.add(tokenizer.nextToken());
            }
        }

        NexLog.logger().fine("getUserAddedColumns returning " + result.toString());
        return result;
    }

    /**
     * Store in the PreferenceBackend the columns that the user has added to a view so that these can be added
     * again if opening the view again
     * 
     * @param columnNamesAddedByUser
     */
    public void setUserColumnsPreference(Collection<String> columnNamesAddedByUser) {
        StringBuilder addedColumns = new StringBuilder();
        for (String columnName : columnNamesAddedByUser) {
            addedColumns.append(columnName);
            // Every name is followed by ';', so [x, y] is stored as "x;y;". The trailing delimiter
            // is ignored when the value is read back.
            addedColumns.append(DELIMITER);
        }
        if (addedColumns.length() > 0) {
            userPrefs.setPreference(getAddedColumnsKey(viewName), addedColumns.toString());
        } else {
            // With no added columns the key is removed, so later reads return an empty list.
            userPrefs.removePreference(getAddedColumnsKey(viewName));
        }
    }

    /**
     * Swaps the backend for one that only logs. Each log entry carries both the destroy stack and
     * the late caller's stack. After this, getPreference returns the default, and
     * sets and removes are dropped. The view name also changes, so any key built later differs.
     */
    public void destroy() {
        String destroyedName = ("Destroyed view " + viewName);
        viewName = destroyedName;
        userPrefs = new UserPreferencesI() {
            // Created at destroy time, so it records the stack of the destroying caller.
            private final Throwable destroyStack = new Throwable("Stackdump from destroy");

            public String getPreference(String key, String defaultValue) {
                NexLog
                        .logger()
                        .log(
                                Level.FINE,
                                "STRANGE! getPreference(" + key + "...) called on destyroyed object!",
                                destroyStack);
                NexLog.logger().log(Level.FINE,
                        "STRANGE! getPreference(" + key + "...) called on destyroyed object!",
                        new Throwable("Stack dump from late call: "));
                return defaultValue;
            }

            public void setPreference(String key, String value) {
                NexLog
                        .logger()
                        .log(
                                Level.FINE,
                                "STRANGE! setPreference(" + key + "...) called on destyroyed object!",
                                destroyStack);
                NexLog.logger()
                        .log(
                                Level.FINE,
                                "STRANGE! setPreference(" + key + "...) called on destyroyed object!",
                                new Throwable("Stack dump from late call: "));
            }

            public void removePreference(String preferenceKey) {
                NexLog
                        .logger()
                        .log(
                                Level.FINE,
                                "STRANGE! removePreference(" + preferenceKey + ") called on destyroyed object!",
                                destroyStack);
                NexLog
                        .logger()
                        .log(
                                Level.FINE,
                                "STRANGE! removePreference(" + preferenceKey + ") called on destyroyed object!",
                                new Throwable("Stack dump from late call: "));
            }
        };
    }

    /**
     * These pass straight through to the current backend, including the logging one after destroy.
     */
    public String getPreference(String key, String defaultValue) {
        return userPrefs.getPreference(key, defaultValue);
    }

    public void removePreference(String preferenceKey) {
        userPrefs.removePreference(preferenceKey);
    }

    public void setPreference(String key, String value) {
        userPrefs.setPreference(key, value);
    }

    private String constructColumnWidthKeyPrefix(String tableKey) {
        StringBuilder construct = new StringBuilder(COLUMN_WIDTH_KEY_PREFIX);
        construct.append(viewName);
        construct.append(tableKey);
        return construct.toString();
    }

    public void setStandardAttributes(Collection<String> defaultAttributeList) {
        // The TreeSet sorts and removes duplicates, so the same attributes in any order give the
        // same key: {b, a, a} gives "ab". Names are concatenated with no separator, so {"ab"} and
        // {"a", "b"} also give "ab".
        TreeSet<String> sortedDefaultAttributes = new TreeSet<String>();
        sortedDefaultAttributes.addAll(defaultAttributeList);

        StringBuilder builder = new StringBuilder();
        for (String attribute : sortedDefaultAttributes) {
            builder.append(attribute);
        }
        tableKey = builder.toString();
    }

}
