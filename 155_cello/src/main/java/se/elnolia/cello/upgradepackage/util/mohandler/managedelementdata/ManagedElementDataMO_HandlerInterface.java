package se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Access of the upgrade logic to the ManagedElementData MO: plug and play and the free space of the C disk.
 */
public interface ManagedElementDataMO_HandlerInterface
{
    boolean disablePlugAndPlay();

    long getHdVolumeCFreespace(Coordinator aCoordinator);

    boolean isPlugAndPlayOn() throws ManagedElementDataMO_HandlerException;

    boolean isPlugAndPlayRunning();

    void setAutoconfigurationData(String anAutoconfigurationDataFilePath) throws ManagedElementDataMO_HandlerException;

    void setPlugAndPlayConfigurationAllowed(boolean anIsPlugAndPlayConfigurationAllowed) throws ManagedElementDataMO_HandlerException;
}
