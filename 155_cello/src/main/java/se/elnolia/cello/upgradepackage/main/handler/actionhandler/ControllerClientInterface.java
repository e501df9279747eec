package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

/**
 * Told by a controller that the action it ran has finished.
 */
public interface ControllerClientInterface
{
    void finished();
}
