/*
 * Answers name-to-value lookups straight from a Properties table, and value-to-name lookups from a
 * reverse map built once at construction; a miss either way raises TagNameDictionaryException.
 */
package se.elnolia.cello.maofro.proxy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A {@link TagNameDictionary} over a Properties table of name to value.
 */
public class PropertiesTagNameDictionary implements TagNameDictionary {

    private Properties properties;

    /**
     * Filled only in the constructor, so later changes to the Properties are not seen by
     * lookupKey. When two names share a value, only one of them is kept, depending on the
     * enumeration order.
     */
    private Map keysByValue = new HashMap();

    public PropertiesTagNameDictionary(Properties properties) {
        this.properties = properties;
        Enumeration keys = properties.propertyNames();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            keysByValue.put(properties.getProperty(key), key);
        }
    }

    public String lookupValue(String key) throws TagNameDictionaryException {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new TagNameDictionaryException("No value for name " + key);
        }
        return value;
    }

    public String lookupKey(String value) throws TagNameDictionaryException {
        String key = (String) keysByValue.get(value);
        if (key == null) {
            throw new TagNameDictionaryException("No name for value " + value);
        }
        return key;
    }
}
