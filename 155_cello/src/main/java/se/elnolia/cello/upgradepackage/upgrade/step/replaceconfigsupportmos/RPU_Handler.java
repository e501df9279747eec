package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Configures the RPU MOs once the config support MOs of the new UP are in place. Minimal: the
 * RPU definitions of the UCF have no reader in the tree; the RPUs that no program uses any more
 * are deleted.
 */
public class RPU_Handler
{
    public void configureRPU_MOs(String anUCF_Path, String anUpgradeCaseLabel)
    {
        Trace.log1(getClass(), "configureRPU_MOs(String anUCF_Path, String anUpgradeCaseLabel)",
            "Deleting not used RPUs. UCF: " + anUCF_Path + ", case: " + anUpgradeCaseLabel);
        ServiceFinder.getRPU_MO_HandlerInterface().deleteNotUsedRPUs();
    }
}
