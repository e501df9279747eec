package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;

import javax.swing.JTextField;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * This class represents a text entry field for numeric values(i.e.Integer objects).
 * This class can be subclassed if specialisation is required previous to setting the value.
 *
 */
public class GenIntegerField extends EntryField {

    /**
     * Protected integer value.
     */
    protected Integer integerValue = null;

    /**
     * The minimum value of this field, applicable when <code>checkMinValue</code> is true.
     */
    private int minValue = 0;

    /**
     * The maximum value of this field, applicable when <code>checkMaxValue</code> is true.
     */
    private int maxValue = 0;
    
    /**
     * If <code>true</code> then check <code>minValue</code> is true otherwise not.
     */
    boolean checkMinValue = false;

    /**
     * If <code>true</code> then check <code>maxValue</code> is true otherwise not.
     */
    boolean checkMaxValue = false;

    /**
     * Constructor.
     *
     * @param tag tag to fetch
     * @param width number of columns
     */
    public GenIntegerField(String translations, String tag, Integer width) {
        super(translations, tag, width);
        Log.trace("Constructor()");
        // Right-aligns so numbers line up by their last digit.
        textField.setHorizontalAlignment( JTextField.RIGHT );
    }

    /**
     * Constructor with default bundle.
     *
     * @param tag tag to fetch
     * @param width number of columns
     */
    public GenIntegerField(String tag, Integer width) {
        super(tag, width);
        Log.trace("GenIntegerField()");
        textField.setHorizontalAlignment( JTextField.RIGHT );
    }

    /**
     * Sets the value of this object to <code>setValue</code> so that this value
     * will be contained in this object.
     *
     * @param   setvalue the value to be contained in this object.
     * @return    true if the value is successfully set, or false otherwise.
     */
    public boolean setValue( Integer setvalue ){

        Log.trace("setValue()");
        // A rejected value returns false and leaves the text, colour and stored value untouched.
        if ( isValidSyntax( setvalue ) ) {
            textField.setForeground(Color.black);
            textField.setText( String.valueOf(setvalue) );
            integerValue = setvalue;
            // Clears any earlier fault marking, because the text now holds an accepted value.
            faultyValueEntered = false;
            return true;
        } else {
            return false;
        }
    }//setvalue----------------------------------------------------------------------------------

    /**
     * Retrieves the current value that this object is holding.
     *
     * @return the current value.
     */
    public Integer getValue(){
        Log.trace("getValue()");
        // Empty text is not a fault: it goes to fillInValue, which stores null. Non-empty text
        // that fails parsing or the range check stores null and turns the text red.
        if ( !textField.getText().equals("") && !isValidSyntax() ) {
            integerValue = null;
            faultyValueEntered = true;
            textField.setForeground( myRedColor );
        } else {
            // Range is already checked above, so fillInValue only has to parse.
            fillInValue( textField.getText() );
            faultyValueEntered = false;
            textField.setForeground(Color.black);
        }
        return integerValue;
    }//getValue-----------------------------------------------------------------------------------

    /**
     * Sets the minimum value that this object will accept to be set as.
     * @param min the minimum value.
     */
    public void setMinimumValue( Integer min ){
        Log.trace("setMinimumValue()");
        checkMinValue = true;
        // Passing null throws here. Either setter rewrites the tooltip from both bounds, so the
        // call order does not matter.
        minValue = min.intValue();
        
        
        if ( checkMaxValue ){
            // E.g. min 1 with max 10 gives "[1,2,...,10]", and min 1 alone gives "[1,2,...]".
            textField.setToolTipText( "[" + minValue + "," + (minValue + 1) + ",...,"  + maxValue + "]" );
        }else{
            textField.setToolTipText( "[" + minValue + "," + (minValue + 1) + ",...]" );
        }
    }//setMinimumValue----------------------------------------------------------------------------

    /**
     * Sets the maximum value that this object will accept to be set as.
     * @param max the maximum value.
     */
    public void setMaximumValue( Integer max ){
        Log.trace("setMaximumValue()");
        checkMaxValue = true;
        maxValue = max.intValue();
        
        if ( checkMinValue ){
            textField.setToolTipText( "[" + minValue + "," + (minValue + 1) + ",...," + maxValue + "]" );
        }else{
            // E.g. max 10 alone gives "[...,9,10]".
            textField.setToolTipText( "[...," + (maxValue-1) + "," + maxValue + "]" );
        }
    }//setMaximumValue-------------------------------------------------------------------------

    /**
     * Checks whether the current content of the text field is an integer value and 
     * when applicable, checks whether the value is within a minium and/or maximum range.
     *
     * @return true if the syntax of the input string is correct, false otherwise.
     */
    protected boolean isValidSyntax(){
        Log.trace("isValixSyntax()");
        boolean valid = false;
        int filledInValue = 0;

        try {
            // Integer.parseInt rejects blanks, decimals and values outside int. All of them end as
            // invalid.
            filledInValue = Integer.parseInt( textField.getText() );

            // Both bounds are inclusive: with min 1 and max 10, both 1 and 10 pass.
            if( checkMinValue && filledInValue < minValue ){
                // below the minimum, stays invalid
            }else{
                if( checkMaxValue && filledInValue > maxValue ){
                    // above the maximum, stays invalid
                }else{
                    valid = true;
                }
            }
        } catch( Exception nfe ) {
            // not an integer, stays invalid
        }
        return valid;
    }//isValidSyntax------------------------------------------------------------------------------
    
    /**
     * Returns null.
     */
    protected String getTag(){
        return null;
    }//getTag-------------------------------------------------------------------------------------
    
    /**
     * Concrete implementation of the {@link EntryField#fillInValue(java.lang.String)} method.
     * <br>An instance of {@link java.lang.Integer} is constructed and assigned to {@link #integerValue}.<br>
     * If the text is not a valid Integer syntax, there won`t be any value set to {@link #integerValue}.<br>
     * 
     * @param text the text parsed to {@link java.lang.Integer} and assigned to a class attribute.
     * @return true if a new value was set to {@link #integerValue}, false otherwise.
     */    
    protected boolean fillInValue( String text ){
        // The return value reports a change of integerValue, not whether the text was valid. Empty
        // or unparsable text resets to null.
        Log.trace("FillInValue()");
        /*--------------------------------------------*/
        if( text.equals("") ){ //entry field is empty
            if ( integerValue == null ){
                return false;
            }else{
                integerValue = null;
                return true;
            }
        }
        /*--------------------------------------------*/
        int newValue;
        try{
            newValue = Integer.parseInt( text );
        } catch( NumberFormatException exep ) { //invalid integer syntax for this class
            if ( null == integerValue ){
                return false; //has not changed
            }else{
                integerValue = null;
                return true; //it has changed
            }
        }
        /*-------------------------------------------*/
        if( integerValue == null || integerValue.intValue() != newValue ) { //compare with last value
            integerValue = new Integer( newValue );
        }else{ //has not changed
            return false;
        }
        return true; //has changed
     }//fillInValue--------------------------------------------------------------------------------
      
    /**
     * Checks whether the current content of the text field is an integer value and
     * when applicable, checks whether the value is within a minium and/or maximum range.
     *
     * @param setValue an integer representing the new value to be set to a text field of this object instance.
     * @return true if the syntax of <code>setValue</code> is correct, false otherwise.
     */
    private boolean isValidSyntax(Integer setValue){

        Log.trace("isValixSyntax()");
        boolean valid = false;

        try {
            // A null argument counts as invalid, with or without a bound.
            if( setValue == null || ( checkMinValue && setValue.intValue() < minValue ) ){
                // below the minimum, stays invalid
            }else{
                if( checkMaxValue && setValue.intValue() > maxValue ){
                    // above the maximum, stays invalid
                }else{
                    valid = true;
                }
            }
        } catch( Exception nfe ) {
            // no value, stays invalid
        }
        return valid;
    }//isValidSyntax------------------------------------------------------------------------------

}//GenIntegerField=============================================================================
