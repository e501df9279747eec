package se.elnolia.crbs.common;

/**
 * Base of the application's own CommonDefinitions, which adds its members.
 */
public class CommonDefinitions {

    protected CommonDefinitions() {
    }
}
