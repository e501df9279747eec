/*
 * Edits a StringTypeValue in a text field. User edits reach userChangedValue through a document
 * listener, and applyValue writes the text back into the value. Text set by the program goes
 * through showText, which raises a flag so the listener does not report it as a user edit.
 * faultyValueEntered checks the text against the value's MOM type and range without changing the
 * value.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.FlowLayout;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.CorbaTypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.StringTypeValue;

/**
 * A value entered as text: strings, numbers and booleans. A number must parse as its type and lie
 * within the type's range, a boolean must be true or false.
 */
public class StringGUI extends DataTypeGUI {

    private static final long serialVersionUID = 1L;

    private final JTextField myField = new JTextField(20);
    /**
     * True only while showText writes the field, so program-set text is not reported as a user
     * change.
     */
    private boolean mySettingText = false;

    public StringGUI(StringTypeValue aTypeValue, boolean readOnly, GUI_Container aContainer, String aName) {
        super(aTypeValue, readOnly, aContainer, aName);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        myField.setName(aName);
        myField.setEditable(!readOnly);
        add(myField);
        refreshValue();
        // The listener is attached after the first refreshValue, so the initial text raises no
        // change.
        myField.getDocument().addDocumentListener(myListener);
    }

    private final DocumentListener myListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            changed();
        }

        public void removeUpdate(DocumentEvent e) {
            changed();
        }

        public void changedUpdate(DocumentEvent e) {
            changed();
        }
    };

    @Override
    public void removeListeners() {
        myField.getDocument().removeDocumentListener(myListener);
    }

    private void changed() {
        if (!mySettingText) {
            userChangedValue();
        }
    }

    public StringTypeValue getStringTypeValue() {
        return (StringTypeValue) myTypeValue;
    }

    public String getValue() {
        return myField.getText();
    }

    public String applyValue() {
        String text = myField.getText();
        // An empty field on a value that was never set leaves it undefined and returns null,
        // instead of storing an empty string.
        if (text.length() == 0 && !myTypeValue.isValueDefined()) {
            return null;
        }
        return myTypeValue.setValue(text);
    }

    public void refreshValue() {
        // An undefined value is shown as an empty field.
        showText(myTypeValue.isValueDefined() ? myTypeValue.getValueAsString() : "");
    }

    public void setValue(String aValue) {
        showText(aValue);
    }

    private void showText(String aText) {
        // The flag is cleared in finally, so an exception from setText cannot leave later user
        // edits ignored.
        mySettingText = true;
        try {
            myField.setText(aText);
        } finally {
            mySettingText = false;
        }
    }

    public void setGUIEditable(boolean editable) {
        // A GUI created read-only stays uneditable whatever is passed.
        myField.setEditable(editable && !myReadOnly);
    }

    @Override
    public boolean faultyValueEntered() {
        String text = myField.getText().trim();
        // Empty text and values without a CORBA type are never flagged.
        if (text.length() == 0 || !(myTypeValue instanceof CorbaTypeValue)) {
            return false;
        }
        CorbaTypeValue type = (CorbaTypeValue) myTypeValue;
        String xmlType = type.getMomXmlType();
        try {
            double value;
            if ("long".equals(xmlType)) {
                // "long" is parsed as a Java int, so text such as 3000000000 throws and counts as
                // faulty; "longlong" is parsed as a Java long.
                value = Integer.parseInt(text);
            } else if ("longlong".equals(xmlType)) {
                value = Long.parseLong(text);
            } else if ("float".equals(xmlType)) {
                value = Float.parseFloat(text);
            } else if ("boolean".equals(xmlType)) {
                return !"true".equalsIgnoreCase(text) && !"false".equalsIgnoreCase(text);
            } else {
                return false;
            }
            String min = type.getMinAsStringValue();
            String max = type.getMaxAsStringValue();
            // An empty min or max means no bound on that side; with min "0" and max "10", the text
            // 11 gives 11.0 > 10.0 and is faulty. Booleans return earlier and skip this check, and
            // other types are never faulty.
            return (min.length() > 0 && value < Double.parseDouble(min))
                || (max.length() > 0 && value > Double.parseDouble(max));
        } catch (NumberFormatException e) {
            // Text that does not parse as the type, or a min or max that is not a number, marks
            // the value faulty.
            return true;
        }
    }
}
