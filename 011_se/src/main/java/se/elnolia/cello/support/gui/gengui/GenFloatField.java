package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The Class GenFloatField.
 */
public class GenFloatField extends EntryField {

    /**
     * Instantiates a new generic float Field, an editable entry field for floats/real
     * numbers.
     * 
     * @param translations
     *            where the gui texts can be found
     * @param tag
     *            contains the tag for the text in the label
     * @param size
     *            the suggested size of the entry field
     */
    public GenFloatField(String translations, String tag, Integer size) {
        super(translations, tag, size);
        Log.trace("GenFloatField");
        textField.setHorizontalAlignment(JTextField.RIGHT);
    }

    /**
     * Instantiates a new generic float field.
     * 
     * @param tag
     *            contains the tag for the text in the label
     * @param size
     *            the suggested size of the entry field
     */
    public GenFloatField(String tag, Integer size) {
        super(tag, size);
        Log.trace("GenFloatField()");
    }

    /**
     * Sets the value to the entry field.
     * 
     * @param setvalue
     *            the new value
     */
    public boolean setValue(Float setvalue) {
        Log.trace("setValue()");
        // An out of range value returns false and leaves the text and the stored value unchanged.
        // The text is written with Float.toString, so it always uses '.' as the decimal separator.
        if (isValidSyntax(setvalue)) {
            textField.setForeground(Color.black);
            textField.setText(setvalue.toString());
            value = setvalue;
            faultyValueEntered = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the text field.
     * 
     * @return Float
     */
    public Float getValue() {
        Log.trace("getValue()");
        return value;
    }

    /**
     * Checks if is valid syntax.
     * 
     * @return true, if is valid syntax
     */
    protected boolean isValidSyntax() {
        Log.trace("isValidSyntax()");
        boolean check = false;
        String newValue = textField.getText().replace(new DecimalFormatSymbols(theSetLanguage).getDecimalSeparator(), '.');
        try {
            Float test = new Float(newValue);
            float filledInValue = test.floatValue();
            // Bounds are inclusive, and text that cannot be parsed also gives false. Example: with
            // min 0 and max 10, "10" passes and "10.5" fails.
            if ((checkMinValue && filledInValue < minValue) || (checkMaxValue && filledInValue > maxValue)) {
                // do nothing
            } else {
                check = true;
            }
        } catch (Exception e) {
            // ignore format exception
        }
        return (check);
    }

    /**
     * Gets the tag.
     * 
     * @return the tag
     */
    protected String getTag() {
        return null;
    }

    /**
     * Fills in value.
     * 
     * @param text
     *            the text
     * @return true, if text successfully filled in
     */
    protected boolean fillInValue(String text) {
        Log.trace("fillInValue()");
        // false means nothing changed: either empty text with no value, or the same number.
        // Example: stored 2.5 and text "2.50" return false.
        if (text.equals("")) {
            if (value == null)
                return false;
            value = null;
        } else {
            String newValue = text.replace(new DecimalFormatSymbols(theSetLanguage).getDecimalSeparator(), '.');
            Float test = null;
            try {
                // Parsing accepts '.' and the decimal separator of the set locale as the decimal
                // separator.
                test = new Float(newValue);
            } catch (Exception e) {
                return false;
            }
            if (value == null || test.floatValue() != value.floatValue()) {
                value = new Float(newValue);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Set the minimum allowed value, by default there is none.
     * 
     * @param min
     *            set the minimum value
     */
    public void setMinimumValue(Float min) {
        Log.trace("setMinimumValue()");
        // The tooltip shows the current range. Example: min 1 and max 5 give "[1.0,...,5.0]".
        checkMinValue = true;
        minValue = min;
        if (checkMaxValue) {
            textField.setToolTipText("[" + minValue + ",...," + maxValue + "]");
        } else {

            textField.setToolTipText("[" + minValue + ",...]");
        }
    }

    /**
     * Set the maximum allowed value, by default there is none.
     * 
     * @param max
     *            set the maximum value
     */
    public void setMaximumValue(Float max) {
        Log.trace("setMaximumValue()");
        // Setting a bound does not check the current value again.
        checkMaxValue = true;
        maxValue = max;
        if (checkMinValue) {

            textField.setToolTipText("[" + minValue + ",...," + maxValue + "]");
        } else {
            textField.setToolTipText("[...," + maxValue + "]");

        }
    }

    public void updateLocale(Locale locale) {
        super.updateLocale(locale);
        if (value != null){
            // Only the displayed text is localised, and value is left unchanged. Example: 1.5 in a
            // German locale is shown as "1,5".
            theSetLanguage = locale;
            String text = value.toString();
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(theSetLanguage);
            text = text.replace('.', dfs.getDecimalSeparator());
            textField.setText(text);
        }
    }
    
    /**
     * Checks if is valid syntax.
     * 
     * @param test
     *            the float value
     * @return true, if is valid syntax
     */
    private boolean isValidSyntax(Float test) {
        Log.trace("isValidSyntax()");
        boolean check = false;
        float filledInValue = test.floatValue();
        if ((checkMinValue && filledInValue < minValue) || (checkMaxValue && filledInValue > maxValue)) {
            // do nothing
        } else {
            check = true;
        }
        return (check);
    }

    /** The values, minimum and maximum, for the given float entry field. */
    protected Float value = null;

    private float minValue = 0;
    
    private float maxValue = 0;

    boolean checkMinValue = false;

    boolean checkMaxValue = false;
    private Locale theSetLanguage = Locale.getDefault();

}
