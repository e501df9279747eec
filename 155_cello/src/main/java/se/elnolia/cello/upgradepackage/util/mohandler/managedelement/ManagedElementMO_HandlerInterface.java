package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.su.uci.verify.diskhealthcheck.DiskHealthCheckController;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * Access of the upgrade logic to the ManagedElement MO.
 */
public interface ManagedElementMO_HandlerInterface
{
    PlugInUnitMoSU_Access[] getFtcMos() throws ManagedElementMO_HandlerException;

    boolean isSU_VersionSupported(String anSU_Version);

    void requestForDiskHealthCheck(DiskHealthCheckController aDiskHealthCheckController) throws ManagedElementMO_HandlerException;

    void setProductData(ProductDataContainer aProductData) throws ManagedElementMO_HandlerException;
}
