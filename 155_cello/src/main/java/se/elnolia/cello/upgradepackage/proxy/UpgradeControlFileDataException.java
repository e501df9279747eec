/*
 * Another subclass of DocumentObjectProxyException that just forwards its message.
 */
package se.elnolia.cello.upgradepackage.proxy;

public class UpgradeControlFileDataException extends DocumentObjectProxyException {

    public UpgradeControlFileDataException(String textString) {
        super(textString);
    }
}
