package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.su.uci.verify.diskhealthcheck.FileSystemHealthCheckControllerInterface;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Works on the single ManagedElement MO: the PlugInUnits of its fault tolerant cores, the SU
 * versions it supports, its file system health check and the product data that an upgrade's
 * EXECUTE trigger gives it from the control file.
 */
public class ManagedElementMO_Handler implements ManagedElementMO_HandlerInterface
{
    public ManagedElementMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)
    {
    }

    private ManagedElementMoImpl getMo()
    {
        return ManagedElementMoImpl.instance();
    }

    /** The PlugInUnit MOs that the fault tolerant cores run on. */
    public PlugInUnitMoSU_Access[] getFtcMos() throws ManagedElementMO_HandlerException
    {
        try {
            ManagedObject[] mos = getMo().getFtcsMos(null);
            PlugInUnitMoSU_Access[] pius = new PlugInUnitMoSU_Access[mos.length];
            System.arraycopy(mos, 0, pius, 0, mos.length);
            return pius;
        } catch (Exception e) {
            throw new ManagedElementMO_HandlerException("The fault tolerant cores could not be read: " + e);
        }
    }

    /** Whether the ManagedElement MO names anSU_Version among the versions it supports. */
    public boolean isSU_VersionSupported(String anSU_Version)
    {
        return SU_AccessVersionHandler.getInstance().isSupported(anSU_Version, getMo());
    }

    /** A ManagedElement MO that does not support SU_2 has no file system health check, which the controller is told. */
    public void requestForDiskHealthCheck(FileSystemHealthCheckControllerInterface aFileSystemHealthCheckController)
    {
        if (!isSU_VersionSupported("SU_2")) {
            aFileSystemHealthCheckController.diskCheckOfFileSystemNotSupported();
        }
    }

    /** Gives the ManagedElement MO the product name, number and revision, in one transaction. */
    public void setProductData(ProductDataContainer aProductData) throws ManagedElementMO_HandlerException
    {
        Control control = null;
        try {
            control = Transaction.create();
            getMo().setProductName(aProductData.getName(), Transaction.getCoordinator(control));
            getMo().setProductNumber(aProductData.getNumber(), Transaction.getCoordinator(control));
            getMo().setProductRevision(aProductData.getRevision(), Transaction.getCoordinator(control));
            Transaction.commit(control);
        } catch (Exception e) {
            Transaction.rollback(control);
            throw new ManagedElementMO_HandlerException("The product data of the ManagedElement MO could not be set: " + e);
        }
    }
}
