/*
 * Callbacks the shrink action uses on its client: adding a Vector of action results, setting the
 * progress header, and marking when shrink execution starts and ends. Marking the start returns a
 * boolean to the caller.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import java.util.Vector;

/**
 * The client of the shrink action (the UpgradePackage MO).
 */
public interface ShrinkClientInterface
{
    void addActionResult(Vector anActionResultDataContainers);
    void setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface);
    boolean setShrinkIsExecuting();
    void setShrinkIsNotExecuting();
}
