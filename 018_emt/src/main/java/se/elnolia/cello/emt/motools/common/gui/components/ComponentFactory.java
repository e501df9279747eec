/*
 * Picks a value component by looking at the value first and its type second, and implements the
 * enum choice itself as a combo box that writes back to the enum model. The enum component raises
 * a flag while it sets its own selection, so only a choice made by the user marks the value
 * modified and tells the container.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.EnumTypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.StringTypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.neal.cm.Struct;

/**
 * Creates the component for a value of its MOM type: the members of a struct or sequence value, a
 * choice of the members for an enum, a text field for the others.
 */
public class ComponentFactory {

    private ComponentFactory() {
    }

    /**
     * @param forAction
     *            whether the value is a parameter or result of an action rather than an attribute;
     *            both get the same components
     */
    public static DataTypeGUI create(TypeValue aTypeValue, boolean readOnly, GUI_Container aContainer, String aName,
            boolean forAction, ToolServices aToolServices) {
        DataTypeGUI gui;
        // A null NameValue gives a null value, so the choice then rests on the type model alone.
        Object value = aTypeValue.getNameValue() == null ? null : aTypeValue.getNameValue().getValue();
        // The value is checked before the type, so a struct or array value gets a composite view
        // even when its type model is an enum or string one.
        if (value instanceof Struct) {
            gui = new StructGUI(aTypeValue, aContainer, aName);
        } else if (value != null && value.getClass().isArray()) {
            gui = new ArrayGUI(aTypeValue, aContainer, aName);
        } else if (aTypeValue instanceof EnumTypeValue) {
            gui = new EnumGUI((EnumTypeValue) aTypeValue, readOnly, aContainer, aName);
        } else if (aTypeValue instanceof StringTypeValue) {
            gui = new StringGUI((StringTypeValue) aTypeValue, readOnly, aContainer, aName);
        } else {
            // Any other type model with a non-composite value fails here rather than giving null.
            throw new IllegalArgumentException("No component for the value of " + aName);
        }
        return gui;
    }

    /**
     * An enum value chosen among the members' symbols.
     */
    private static class EnumGUI extends DataTypeGUI {

        private static final long serialVersionUID = 1L;

        private final JComboBox<String> myChoice;
        /**
         * True only while setValue changes the selection, so the item events it fires are not
         * taken as the user's.
         */
        private boolean mySettingChoice = false;

        EnumGUI(EnumTypeValue aTypeValue, boolean readOnly, GUI_Container aContainer, String aName) {
            super(aTypeValue, readOnly, aContainer, aName);
            setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            myChoice = new JComboBox<String>(aTypeValue.getAllEnumMemberDisplaySymbols());
            myChoice.setName(aName);
            myChoice.setEnabled(!readOnly);
            add(myChoice);
            // Runs before the listener is added, so showing the starting value marks nothing
            // modified.
            refreshValue();
            myChoice.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // A new selection fires DESELECTED for the old item and SELECTED for the new
                    // one; acting on SELECTED alone reports each change once.
                    if (!mySettingChoice && e.getStateChange() == ItemEvent.SELECTED) {
                        userChangedValue();
                    }
                }
            });
        }

        public String getValue() {
            return (String) myChoice.getSelectedItem();
        }

        public String applyValue() {
            String symbol = getValue();
            // With nothing selected the enum model is left as it was and null is returned.
            if (symbol != null) {
                ((EnumTypeValue) myTypeValue).setEnumValueByDisplaySymbol(symbol);
            }
            return symbol;
        }

        public void refreshValue() {
            setValue(((EnumTypeValue) myTypeValue).getEnumValueAsDisplaySymbol());
        }

        public void setValue(String aSymbol) {
            mySettingChoice = true;
            try {
                // A symbol not among the items leaves the old selection showing.
                myChoice.setSelectedItem(aSymbol);
                if (aSymbol == null) {
                    myChoice.setSelectedIndex(-1);
                }
            } finally {
                mySettingChoice = false;
            }
        }

        public void setGUIEditable(boolean editable) {
            // A read-only component stays disabled whatever is asked.
            myChoice.setEnabled(editable && !myReadOnly);
        }

        @Override
        public void removeListeners() {
            // Removes every item listener on the combo box, not only the one added here.
            for (ItemListener listener : myChoice.getItemListeners()) {
                myChoice.removeItemListener(listener);
            }
        }
    }
}
