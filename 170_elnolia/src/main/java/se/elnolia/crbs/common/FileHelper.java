package se.elnolia.crbs.common;

/**
 * Base of the application's own FileHelper, which adds its members.
 */
public class FileHelper {

    protected FileHelper() {
    }
}
