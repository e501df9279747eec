/*
 * Stand-in for the element-manager launcher (outside code, not part of this product): one configuration or jar file of a started tool.
 */
package se.elnolia.security.launcher;

public interface ApplicationFileInterface {
    String getName();

    String getProductNumber();

    String getRevision();

    String getFilePath();
}
