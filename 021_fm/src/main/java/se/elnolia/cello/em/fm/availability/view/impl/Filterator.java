package se.elnolia.cello.em.fm.availability.view.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.table.TableModel;

/**
 * The filter criteria of the log tool: for a column, the values a shown row may have there (the
 * lists of one column add up), and a text, a regular expression, that some cell of a shown row
 * must contain.
 */
public class Filterator {

    private final Map<String, Set<String>> columnFilters = new HashMap<String, Set<String>>();

    private String regText = "";

    public void addColumnFilter(String column, String[] values) {
        Set<String> allowed = columnFilters.get(column);
        if (allowed == null) {
            allowed = new HashSet<String>();
            columnFilters.put(column, allowed);
        }
        for (String value : values) {
            allowed.add(value);
        }
    }

    public void setRegText(String regText) {
        this.regText = regText == null ? "" : regText;
    }

    /**
     * @return whether the model's row passes the criteria
     */
    public boolean accept(TableModel model, int row) {
        for (int column = 0; column < model.getColumnCount(); column++) {
            Set<String> allowed = columnFilters.get(model.getColumnName(column));
            if (allowed != null && !allowed.contains(String.valueOf(model.getValueAt(row, column)))) {
                return false;
            }
        }
        if (regText.length() == 0) {
            return true;
        }
        Pattern pattern;
        try {
            pattern = Pattern.compile(regText);
        } catch (PatternSyntaxException e) {
            pattern = Pattern.compile(Pattern.quote(regText));
        }
        for (int column = 0; column < model.getColumnCount(); column++) {
            if (pattern.matcher(String.valueOf(model.getValueAt(row, column))).find()) {
                return true;
            }
        }
        return false;
    }
}
