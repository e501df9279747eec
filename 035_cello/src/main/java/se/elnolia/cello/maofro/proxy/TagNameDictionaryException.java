package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a name or tag is not in a {@link TagNameDictionary}.
 */
public class TagNameDictionaryException extends MoAccessException {

    public TagNameDictionaryException(String message) {
        super("TagNameDictionary");
        addVariableValue("message", message);
    }
}
