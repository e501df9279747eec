package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import java.util.Vector;

/**
 * The client of the verify action (the UpgradePackage MO).
 */
public interface VerifyClientInterface
{
    void addActionResult(Vector anActionResultDataContainers);
    int getActionID(ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionvalue);
}
