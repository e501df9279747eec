package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * The Class GenCheckBox.
 */
public class GenCheckBox extends LabelledField {
/** 
 * Contains a list of tags for the checkbox texts
 */
    private String listCheckBox[] = null;

    /**
     * Instantiates a new gen check box.
     * 
     * @param translations
     *            where the checkbox text is stored
     * @param tag
     *            the tag to search for in translation file
     * @param items
     *            the list of tags for the checkbox texts
     */
    public GenCheckBox(String translations, String tag, String[] items) {
        super(translations, tag);
        Log.trace("Constructor()");
        // One checkbox is created per item, in item order. checkboxArray[i] and listCheckBox[i]
        // always name the same item, and setValue and getValue rely on that. An empty items array
        // gives a field with no boxes.
        checkboxArray = new JCheckBox[items.length];
        for (int i = 0; i < items.length; i++) {
            checkboxArray[i] = new JCheckBox(items[i]);
            add(checkboxArray[i]);
        }
        // The caller's array is kept as it is, not copied, so later changes to its elements show
        // up in getValue and in translations.
        listCheckBox = items;
    }

    /**
     * Instantiates a new gen check box.
     * 
     * @param tag
     *            the tag, hence the text to display for the checkbox
     * @param items
     *            the list of tags for the checkbox texts
     */
    public GenCheckBox(String tag, String[] items) {
        super(tag);
        Log.trace("Constructor()");
        checkboxArray = new JCheckBox[items.length];
        for (int i = 0; i < items.length; i++) {
            checkboxArray[i] = new JCheckBox(items[i]);
            add(checkboxArray[i]);
        }
        listCheckBox = items;
    }

    /**
     * Allows or disallows the user to click the checkbox
     * 
     * @param set
     *            true allows user clicks, false disallows
     */
    public void setEditable(boolean set) {
        Log.trace("setEditable()");
        for (int i = 0; i < checkboxArray.length; i++) {
            checkboxArray[i].setEnabled(set);
        }
        // The label is enabled or disabled together with the boxes, so the whole field looks the
        // same.
        getLabel().setEnabled(set);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.gengui.LabelledField#setActionListener(java.awt.event.
     * ActionListener, java.lang.String)
     */
    public void setActionListener(ActionListener aListener, String aCommand) {
        for (int i = 0; i < checkboxArray.length; i++) {
            // A null listener adds nothing, but the command is still set on every box.
            if (aListener != null) {
                checkboxArray[i].addActionListener(aListener);
            }
            checkboxArray[i].setActionCommand(aCommand);
        }
    }

    /**
     * Selects the checkboxes identified by the tags in checkOn and deselects by the tags in
     * checkOff
     * 
     * @param checkOn
     *            the toggle on tags
     * @param checkOff
     *            the toggle off tags
     * @throws SyntaxException
     *             if a tag is incorrect
     */
    public void setValue(String[] checkOn, String[] checkOff) throws SyntaxException {
        Log.trace("setValue()");
        boolean syntaxError = false;
        boolean buttonNotDefined;
        for (int i = 0; i < checkOn.length; i++) {
            buttonNotDefined = true;
            // The inner loop does not stop at the first match, so a tag that occurs twice in
            // listCheckBox toggles both boxes.
            for (int j = 0; j < listCheckBox.length; j++) {
                if (listCheckBox[j].equals(checkOn[i])) {
                    buttonNotDefined = false;
                    checkboxArray[j].setSelected(true);
                }
            }
            // An unknown tag does not stop processing. All known tags are applied first and one
            // SyntaxException is thrown at the end. Example: checkOn {"a","x"} with only "a"
            // defined selects "a" and then throws.
            if (buttonNotDefined) {
                syntaxError = true;
            }
        }
        // checkOff is applied after checkOn, so a tag in both lists ends up deselected.
        for (int i = 0; i < checkOff.length; i++) {
            buttonNotDefined = true;
            for (int j = 0; j < listCheckBox.length; j++) {
                if (listCheckBox[j].equals(checkOff[i])) {
                    buttonNotDefined = false;
                    checkboxArray[j].setSelected(false);
                }
            }
            if (buttonNotDefined) {
                syntaxError = true;
            }
        }
        if (syntaxError) {
            throw new SyntaxException();
        }
    }

    /**
     * Queries the checkboxes and returns the names that was built in the constructor
     * 
     * @return an array with selected checkboxes
     */
    public String[] getValue() {
        Log.trace("getValue()");
        Vector<String> checked = new Vector<String>(); // CHECKSTYLE IGNORE THIS LINE
        String s = null;
        // Tags are returned in constructor order, not in the order they were selected. With
        // nothing selected the result is an empty array, never null.
        for (int i = 0; i < listCheckBox.length; i++) {
            if (checkboxArray[i].isSelected()) {
                s = listCheckBox[i];
                checked.addElement(s);
            }
        }
        String[] checkedItems = new String[checked.size()];
        checked.toArray(checkedItems);
        return checkedItems;
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.gengui.LabelledField#setToolTip(java.lang.String,
     * java.lang.String)
     */
    public void setToolTip(String bundle, String tag) {
        Log.trace("setToolTip(" + tag + ")");
        toolTipBundle = bundle;
        toolTipTag = tag;
        // Before any locale is known the tooltip is only stored, and updateLocale applies it
        // later.
        if (myLocale != null) {
            translateTooltip(myLocale);
        }
    }

    /**
     * Sets the tooltip of every checkbox without translation.
     * 
     * @param tag
     *            the tag
     */
    public void setToolTip(String tag) {
        Log.trace("setToolTip(" + tag + ")");
        for (int j = 0; j < listCheckBox.length; j++) {
            checkboxArray[j].setToolTipText(tag);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.gengui.LabelledField#setToolTip(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    public void setToolTip(String bundle, String tag, String additionalText) {
        toolTipAddition = additionalText;
        // Without a tag the additional text alone becomes the tooltip, with no bundle lookup.
        if (null == tag) {
            for (int i = 0; i < checkboxArray.length; i++) {

                checkboxArray[i].setToolTipText(toolTipAddition);
            }
        } else {
            // toolTipAddition is stored first so that translateTooltip appends it to the
            // translated text.
            setToolTip(bundle, tag);
        }
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#getFieldComponent()
     */
    @Override
    public Object getFieldComponent() {
        Log.trace("getFieldComponent()");
        return checkboxArray;
    }

    /**
     * Update locale.
     * 
     * @param locale
     *            the locale
     *            
     * @see se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener#updateLocale()
     */
    public void updateLocale(Locale locale) {
        Log.traceFlow();
        super.updateLocale(locale);
        for (int i = 0; i < listCheckBox.length; i++) {
            // Texts are translated from the original tags each time, so repeated locale changes
            // never translate already translated text.
            checkboxArray[i].setText(translateString(listCheckBox[i]));
        }
        translateTooltip(locale);
    }

    /**
     * Translate tooltip.
     * 
     * @param locale
     *            the locale
     */
    void translateTooltip(Locale locale) {
        // Actually set tool tip here
        if (toolTipBundle != null) {
            ResourceBundle ttBundle = GuilibResourceBundle.getBundle(toolTipBundle, locale, getClass().getClassLoader());
            if (toolTipTag != null) {
                for (int i = 0; i < checkboxArray.length; i++) {
                    // If translation failed, use the tag as label (Just like
                    // translateString does).
                    try {
                        // The additional text is appended directly, with no separator.
                        checkboxArray[i].setToolTipText(ttBundle.getString(toolTipTag) + toolTipAddition);
                    } catch (MissingResourceException mre) {
                        checkboxArray[i].setToolTipText(toolTipTag + toolTipAddition);
                    }
                }
            }
        }
    }

    /**
     * The array of checkboxes.
     */
    private JCheckBox checkboxArray[] = null;

}
