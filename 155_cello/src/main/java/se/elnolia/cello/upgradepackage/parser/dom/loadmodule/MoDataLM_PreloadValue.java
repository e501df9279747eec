/*
 * Lists the three accepted Preload attribute strings, "no", "must" and "wish", names "no" as the
 * default, and checks a value by membership in that list.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * LoadModule ( LM ) MoData Preload attribute value.
 */
public class MoDataLM_PreloadValue extends AttributeValue {
    public static final String No = "no";
    public static final String Must = "must";
    public static final String Wish = "wish";
    
    public static String getDefaultValue() {
        return No;
    }    
    
    public static String[] getValues() {
        return new String[] { No, Must, Wish };
    }    
    
    /**
     * The check is a plain list match with no syntax version test.
     */
    public static boolean validate( String aValue ) {
        return validate( aValue, getValues() );
    } 
}
