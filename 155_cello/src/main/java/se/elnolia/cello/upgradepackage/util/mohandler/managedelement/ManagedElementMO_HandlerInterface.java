/*
 * Declares the four operations on the ManagedElement MO, and every one may throw
 * ManagedElementMO_HandlerException. Callers must therefore catch or declare it even for
 * isSU_VersionSupported and requestForDiskHealthCheck, which ManagedElementMO_Handler implements
 * without throwing.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.su.uci.verify.diskhealthcheck.FileSystemHealthCheckControllerInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * Access of the upgrade logic to the ManagedElement MO.
 */
public interface ManagedElementMO_HandlerInterface
{
    PlugInUnitMoSU_Access[] getFtcMos() throws ManagedElementMO_HandlerException;

    boolean isSU_VersionSupported(String anSU_Version) throws ManagedElementMO_HandlerException;

    void requestForDiskHealthCheck(FileSystemHealthCheckControllerInterface aFileSystemHealthCheckController) throws ManagedElementMO_HandlerException;

    void setProductData(ProductDataContainer aProductData) throws ManagedElementMO_HandlerException;
}
