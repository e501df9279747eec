package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The Class GenCheckBoxNoLabel. A class to generate and handle a checkbox where the label,
 * i.e. the text next to the checkbox has been omitted.
 */
public class GenCheckBoxNoLabel extends LabelledField {

    /**
     * Instantiates a new generic "label less" check box.
     * 
     * @param translations
     *            translation file where the tag can be found.
     * @param tag
     *            the tag
     */
    public GenCheckBoxNoLabel(String translations, String tag) {
        // An empty tag is passed up so the inherited label shows nothing, and the tag becomes the
        // checkbox's own text instead.
        super(translations, "");
        Log.traceFlow();
        jCheckBox = new JCheckBox();
        add(jCheckBox);
        this.tag = tag;
        // The raw tag is shown until updateLocale replaces it with its translation.
        jCheckBox.setText(tag);
    }

    /**
     * Instantiates a new generic "label less" check box.
     * 
     * @param tag
     *            the tag
     */
    public GenCheckBoxNoLabel(String tag) {
        super("");
        Log.traceFlow();
        jCheckBox = new JCheckBox();
        add(jCheckBox);
        this.tag = tag;
        jCheckBox.setText(tag);
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener#updateLocale()
     */
    public void updateLocale(Locale locale) {
        super.updateLocale(locale);
        // The stored tag is translated, not the current text, so repeated locale changes keep
        // working.
        jCheckBox.setText(translateString(this.tag));
        translateTooltip(locale);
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
     * Set the value of the check box.
     * 
     * @param set
     *            Selected if true, otherwise unselected
     */
    public void setValue(Boolean set) {
        Log.trace("setValue()");
        // The argument is unboxed, so a null value throws NullPointerException.
        jCheckBox.setSelected(set);
    }

    /**
     * Gets the value of the check box.
     * 
     * @return true if selected, false otherwise.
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

    /**
     * The j check box.
     */
    protected JCheckBox jCheckBox = null;

    /**
     * The tag.
     */
    private String tag; // Holds the tag for the checkbox text.
}
