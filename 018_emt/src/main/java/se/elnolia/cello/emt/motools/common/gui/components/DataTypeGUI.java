package se.elnolia.cello.emt.motools.common.gui.components;

import javax.swing.JPanel;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;

/**
 * The component that shows and edits one value (an attribute, a parameter or a result) of its MOM
 * type. What the user enters is held here until applyValue puts it into the value.
 */
public abstract class DataTypeGUI extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final TypeValue myTypeValue;
    protected final GUI_Container myContainer;
    protected boolean myReadOnly;
    private boolean myModified = false;

    protected DataTypeGUI(TypeValue aTypeValue, boolean readOnly, GUI_Container aContainer, String aName) {
        myTypeValue = aTypeValue;
        myReadOnly = readOnly;
        myContainer = aContainer;
        setName(aName);
    }

    /**
     * The value as entered, or null when there is none.
     */
    public abstract String getValue();

    /**
     * Puts the entered value into the value model.
     *
     * @return the value put in, or null when there was none
     */
    public abstract String applyValue();

    /**
     * Shows the value model's value again.
     */
    public abstract void refreshValue();

    /**
     * Shows the given value as if entered.
     */
    public abstract void setValue(String aValue);

    public abstract void setGUIEditable(boolean editable);

    public boolean isModified() {
        return myModified;
    }

    public void setModified(boolean isModified) {
        myModified = isModified;
    }

    /**
     * Whether the entered value is not one of the type.
     */
    public boolean faultyValueEntered() {
        return false;
    }

    /**
     * The component to place in a layout.
     */
    public JPanel getPanel() {
        return this;
    }

    /**
     * Drops the listeners that the component put on its fields, when its window closes.
     */
    public void removeListeners() {
    }

    /**
     * Marks the value modified and tells the container.
     */
    protected void userChangedValue() {
        setModified(true);
        if (myContainer != null) {
            myContainer.valueChanged();
        }
    }
}
