package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.Container;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

/**
 * Lays out the rows of an MO's attributes in tables, one per attribute group; the attributes
 * outside groups come first, in a table of their own.
 */
public class AttributeGroupManager {

    /** The rows, in the order they were added. */
    public List<GuiRow> guiRowsList = new ArrayList<GuiRow>();

    private final GUI_Container myContainer;
    private final ToolServices myToolServices;
    private final Map<String, LabelledComponentTable> myTables = new LinkedHashMap<String, LabelledComponentTable>();

    public AttributeGroupManager(GUI_Container aContainer, SmartProperties aProperties, ToolServices aToolServices) {
        myContainer = aContainer;
        myToolServices = aToolServices;
    }

    /**
     * Removes the tables from the container and forgets the rows.
     */
    public void removeAllGui(Container aContainer) {
        for (LabelledComponentTable table : myTables.values()) {
            aContainer.remove(table.getPanel());
        }
        myTables.clear();
        guiRowsList.clear();
    }

    /**
     * Makes sure that the table of the attribute's group exists.
     */
    public void addAttribute(AttributeModel anAttribute) {
        getAttributePanel(anAttribute);
    }

    /**
     * The table of the attribute's group.
     */
    public LabelledComponentTable getAttributePanel(AttributeModel anAttribute) {
        String group = anAttribute.getMomAttribute().getGroup();
        String key = group == null ? "" : group;
        LabelledComponentTable table = myTables.get(key);
        if (table == null) {
            table = new LabelledComponentTable(key, group == null ? "Attributes:" : group, 3, 2, null, null, true,
                myContainer, group != null, myToolServices);
            myTables.put(key, table);
        }
        return table;
    }

    /**
     * Adds the tables to the container, ordinary attributes first.
     */
    public Container doLayout(Container aContainer) {
        LabelledComponentTable ordinary = myTables.get("");
        if (ordinary != null) {
            aContainer.add(ordinary.getPanel());
        }
        for (Map.Entry<String, LabelledComponentTable> entry : myTables.entrySet()) {
            if (entry.getKey().length() > 0) {
                aContainer.add(entry.getValue().getPanel());
            }
        }
        return aContainer;
    }

    /**
     * Lets the tables and rows go when the window closes.
     */
    public void destroy() {
        for (LabelledComponentTable table : myTables.values()) {
            table.removeAll();
        }
        myTables.clear();
        guiRowsList.clear();
    }

    public GuiRow[] getGuiRows() {
        return guiRowsList.toArray(new GuiRow[guiRowsList.size()]);
    }
}
