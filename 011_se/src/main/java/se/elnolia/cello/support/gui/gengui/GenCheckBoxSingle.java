package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The Class GenCheckBoxSingle. Class to produce a single checkbox with its label.
 */
public class GenCheckBoxSingle extends LabelledField {

    /**
     * Instantiates a new generic single check box.
     * 
     * @param translations
     *            where the label is stored
     * @param tag
     *            the tag
     */
    public GenCheckBoxSingle(String translations, String tag) {
        // The visible text comes from the inherited label, and the checkbox itself has none.
        super(translations, tag);
        Log.traceFlow();
        jCheckBox = new JCheckBox();
        add(jCheckBox);
    }

    /**
     * Instantiates a new generic single check box.
     * 
     * @param tag
     *            the tag to search in translation file
     */
    public GenCheckBoxSingle(String tag) {
        super(tag);
        Log.traceFlow();
        jCheckBox = new JCheckBox();
        add(jCheckBox);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.gengui.LabelledField#setActionListener(java.awt.event.
     * ActionListener, java.lang.String)
     */
    public void setActionListener(ActionListener aListener, String aCommand) {
        if (aListener != null) {
            jCheckBox.addActionListener(aListener);
        }
        jCheckBox.setActionCommand(aCommand);
    }

    /**
     * Sets the value.
     * 
     * @param set
     *            the new value
     */
    public void setValue(Boolean set) {
        Log.trace("setValue()");
        // The argument is unboxed, so a null value throws NullPointerException.
        jCheckBox.setSelected(set);
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public Boolean getValue() {
        Log.trace("getValue()");
        // Going through String gives a Boolean equal to the current selection state.
        return Boolean.valueOf(String.valueOf(jCheckBox.isSelected()));
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#getFieldComponent()
     */
    public Object getFieldComponent() {
        Log.trace("getFieldComponent()");
        return jCheckBox;
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener#updateLocale()
     */
    public void updateLocale(Locale locale) {
        super.updateLocale(locale);
        // Only the label and tooltip change, since the box has no text of its own.
        translateTooltip(locale);
    }

    /**
     * The j check box.
     */
    protected JCheckBox jCheckBox = null;

}
