package se.elnolia.cello.upgradepackage.util.mohandler.swmanagement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.su.util.versionhandler.SU_AccessVersionHandler;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * Works on the single SwManagement MO, looked up on each call through its factory.
 */
public class SwManagementMO_Handler implements SwManagementMO_HandlerInterface
{
    public SwManagementMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)
    {
    }

    public ManagedObject getMo()
    {
        return ((SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement")).getMo();
    }

    /** Whether the SwManagement MO names anSU_Version among the versions it supports. */
    public boolean isSU_VersionSupported(String anSU_Version)
    {
        return SU_AccessVersionHandler.getInstance().isSupported(anSU_Version, getMo());
    }
}
