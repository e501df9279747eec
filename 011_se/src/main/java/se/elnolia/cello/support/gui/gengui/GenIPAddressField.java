package se.elnolia.cello.support.gui.gengui;

import java.awt.Color;
import java.util.StringTokenizer;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * A IP address field allows for the entering of a string only, representing an IP address, given in dot-notation, e.g. "203.0.113.123".
 */
 
public class GenIPAddressField extends EntryField { 

	/** Holds the value presented in the GUI
	 */
	private String value = null;
	/** The length of the field (remember to add 3 chars) */
	private static final Integer IPADDRESS_LENGTH = new Integer(12);

    /**
     * When true, checkValue accepts any text and getTag reports the logical-names variant.
     */
    private boolean logicalNamesAllowed = false;
	
	/**
	 * Instantiates this GenIPAddressField
	 * <p>The length will be set to 12.
	 * @param translations the translations to use.
	 * @param tag the tag
	 */
	public GenIPAddressField(String translations,String tag) {
		super(translations, tag, IPADDRESS_LENGTH);
	}

	/**
	 * Instantiates this IPAddressField
	 * @param translations the translations to use.
	 * @param tag
	 * @param length The length of the field
	 */
	public GenIPAddressField(String translations,String tag, Integer length) {
		super(translations, tag, length);
	}

	/**
	 * Instantiates this IPAddressField, using the default translations up-going.
	 * @param tag
	 */
	public GenIPAddressField(String tag) {
	    super(tag, IPADDRESS_LENGTH);
	}

	/**
	 * Instantiates this IPAddressField, using the default translations up-going.
	 * @param tag
	 * @param length The length of the field
	 */
	public GenIPAddressField(String tag, Integer length) {
		super(tag, length);
	}

	/**
	 * Set the value to be displayed in the field.
	 * @exception SyntaxException thrown if value is not valid
	 */
	public void setValue(String newValue) throws SyntaxException {
	    Log.trace("setValue()");
	    // An invalid value throws before anything changes. The old value, the text and the colour
	    // stay as they were.
	    if (checkValue(newValue)) {
			textField.setForeground(Color.black);
			value = newValue;
			// A valid value clears any earlier faulty-input state and resets the text to black.
			faultyValueEntered = false;
			textField.setText(value);
	    } else {
			throw new SyntaxException();
	    }
	}

	/**
	 * Return the value of the IP address field.
	 */
	public String getValue() throws SyntaxException {
	    Log.trace("getValue()");
		return value;
	}
	
	protected boolean isValidSyntax() {
	    Log.trace("isValidSyntax()");
	    return checkValue(textField.getText());
	}
	
	/**
	 * Method to determine if a string is a correct IP address.
	 */
	private boolean checkValue(String ip) {
	    Log.trace("checkValue()");
		// With logical names allowed, every string passes, including ones that are not addresses.
		if (logicalNamesAllowed) {
			return true;
		}
		StringTokenizer tokens = new StringTokenizer(ip,".",true);
		if (tokens.countTokens() != 7) {
			// If the string is empty return true to avoid the warning icon
			if (ip.equals("")) {
				return true;
			}
			return false;
		}
		if (isValidIpPart(tokens.nextToken())) {
			// Skips the dot between two parts.
			tokens.nextToken();
			if (isValidIpPart(tokens.nextToken())) {
				tokens.nextToken();
				if (isValidIpPart(tokens.nextToken())) {
					tokens.nextToken();
					if (isValidIpPart(tokens.nextToken())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Method to determine if a part of an IP address is a valid IP address part.
	 */
	private boolean isValidIpPart(String part) {
		int test = 0;
		try {
	    	test = Integer.parseInt(part);
	    } catch(NumberFormatException e) {
	    	return false;
	    }
		// Each part must be a whole number from 0 to 255. For example, 256 or an empty part fails.
		if (test < 0 || test > 255) {
			return false;
		}
	    return true;
	}

	protected boolean fillInValue(String text) {
	    Log.trace("fillInValue()");
	    // Returns true only when the stored value changes. Clearing the field sets the value to
	    // null.
	    if (text.equals(""))
			if (value == null) {
				return false;
			} else {
				value = null;
				return true;
			}
			
		// The text is stored without a syntax check, unlike in setValue.
		if (value != null) {
			if (value.equals(text)) {
				return false;
			} else {
				value = text;
				return true;
			}
		} else {
			value = text;
			return true;
		}
	} // END fillInValue

    /**
     * Turns off the verification of valid IP addresses
     * @param allow
     */
    public void allowLogicalNames(boolean allow) {
        logicalNamesAllowed = allow;
    }
    
    /**
     * Tells if logical names are allowed
     * @return true if logical names are allowed
     */
    public boolean logicalNamesAllowed() { 
        return logicalNamesAllowed;
    }
    
    
    protected String getTag() {
        if(logicalNamesAllowed){
            return "GENIPADDRESSFIELD_AND_LOGICALNAMES";
        }
    	return "GENIPADDRESSFIELD";
	}
	
}
