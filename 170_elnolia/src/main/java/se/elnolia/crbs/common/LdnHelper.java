package se.elnolia.crbs.common;

/**
 * Base of the application's own LdnHelper, which adds its members.
 */
public class LdnHelper {

    protected LdnHelper() {
    }
}
