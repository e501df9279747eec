package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import java.util.Vector;

/**
 * The client of a non-blocking action: it takes the action result and the progress header.
 */
public interface NonBlockingClientInterface
{
    void addActionResult(Vector anActionResultDataContainers);
    void setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface);
}
