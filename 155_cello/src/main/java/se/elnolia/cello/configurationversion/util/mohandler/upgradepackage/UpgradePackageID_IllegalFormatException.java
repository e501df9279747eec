package se.elnolia.cello.configurationversion.util.mohandler.upgradepackage;

/**
 * The upgrade package ID of a configuration version has an illegal format.
 */
public class UpgradePackageID_IllegalFormatException extends UpgradePackageMO_HandlerException {

    public UpgradePackageID_IllegalFormatException(String aMessage) {
        super(aMessage);
    }
}
