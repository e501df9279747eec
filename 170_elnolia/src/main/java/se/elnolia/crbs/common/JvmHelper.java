package se.elnolia.crbs.common;

/**
 * Base of the application's own JvmHelper, which adds its members.
 */
public class JvmHelper {

    protected JvmHelper() {
    }
}
