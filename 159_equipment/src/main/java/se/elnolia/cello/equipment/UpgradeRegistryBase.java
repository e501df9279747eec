package se.elnolia.cello.equipment;

/**
 * The upgrade registry as the equipment MOs see it, found in the service repository under this
 * interface: an MO type named here is upgraded as a plug-in unit.
 */
public interface UpgradeRegistryBase {

    void addPlugInUnitMoTypeName(String moTypeName);
}
