package se.elnolia.cello.maofro.proxy;

/**
 * Maps the names an MO uses (parameter names and the FRO's service settings) to the values in
 * its resource bundle, such as the tag numbers sent on the wire, and tags back to names.
 */
public interface TagNameDictionary {

    /**
     * The value of the name.
     */
    String lookupValue(String key) throws TagNameDictionaryException;

    /**
     * The name with the value.
     */
    String lookupKey(String value) throws TagNameDictionaryException;
}
