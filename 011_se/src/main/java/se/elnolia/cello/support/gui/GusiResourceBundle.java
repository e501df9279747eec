/*
 * A ListResourceBundle whose lookups return the key itself instead of throwing when the key is
 * missing or the pattern is malformed.
 */
package se.elnolia.cello.support.gui;

import java.text.MessageFormat;
import java.util.ListResourceBundle;

public abstract class GusiResourceBundle extends ListResourceBundle {

    private final static String CLASS_NAME = "GusiResourceBundle";
    public GusiResourceBundle() {}

    public final String getGusiString(String key) {
        return getGusiString(key, null);
    }

    public final String getGusiString(String key, Object[] array) {
	String returnValue;

	try {
	    returnValue = getString(key);
	    // Text is formatted only when arguments are given, so a null array, as the one-argument
	    // overload passes, returns the raw text with its braces intact.
	    if (array != null)
		returnValue = MessageFormat.format(returnValue, array);
	}
	catch(RuntimeException e) {
	    SwErrorHandler.printSwError(CLASS_NAME,
					"Malformed key or key not found: " + key);
	    returnValue = key;
	}
	return returnValue;
    }

}
