package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * Finds the PiuType install support (the service that installs the load modules of a PiuType)
 * in the service repository.
 */
public class PiuTypeInstallSupportAccess
{
    private PiuTypeInstallSupportAccess()
    {
    }

    public static PiuTypeInstallSupport getInterface()
    {
        return (PiuTypeInstallSupport) ServiceLocatorFacade.getRepository().getService(PiuTypeInstallSupport.class);
    }
}
