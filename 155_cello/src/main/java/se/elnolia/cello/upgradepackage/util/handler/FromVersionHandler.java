package se.elnolia.cello.upgradepackage.util.handler;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Maps an UP to be executed to the version it is executed from (the current UP of the node for a
 * delta UP, its base UP for a base UP, the UP itself on a node without a current UP), and decides
 * whether the SU logic must be pre upgraded.
 */
public class FromVersionHandler
{
    public FromVersionInformation getFromVersion(String aToProductNumber, String aToProductRevision, String aToUP_CompatibilityIndex,
        boolean anIsDeltaUP) throws HandlerException
    {
        try {
            UpgradePackageMoExtended current = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            if (current == null) {
                // The first UP of the node: mapped to its own version, as the upgrade window check
                // of the UP create does (Initiator, ReadSupportedUpgradeTypesStatusService).
                return new FromVersionInformation(aToProductNumber, aToProductRevision, aToUP_CompatibilityIndex);
            }
            if (anIsDeltaUP) {
                return new FromVersionInformation(current.getDocumentNumber(null), current.getDocumentRevision(null),
                    current.getUP_CompatibilityIndex(null));
            }
            // A base UP is executed from the base UP of the current UP.
            String baseNumber = current.getBaseUP_ProductNumber(null);
            String baseRevision = current.getBaseUP_ProductRevision(null);
            UpgradePackageMoExtended base = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(baseNumber, baseRevision);
            return new FromVersionInformation(baseNumber, baseRevision, base == null ? "NotDefined" : base.getUP_CompatibilityIndex(null));
        } catch (Exception e) {
            throw new HandlerException("Reading the from version failed: " + e);
        }
    }

    public FromVersionExtendedInformation getExtendedFromVersion(String aToProductNumber, String aToProductRevision,
        String aToUP_CompatibilityIndex, boolean anIsDeltaUP, int aFromSU_LogicCompatibilityIndex,
        DocumentObjectProxyInterface aDocumentObjectProxyInterface) throws HandlerException
    {
        FromVersionInformation from = getFromVersion(aToProductNumber, aToProductRevision, aToUP_CompatibilityIndex, anIsDeltaUP);
        return new FromVersionExtendedInformation(from.getUP_ProductNumber(), from.getUP_ProductRevision(), from.getUP_CompIndex(),
            aFromSU_LogicCompatibilityIndex);
    }

    /**
     * A pre upgrade of the SU is required in the phase that the step names: when the step forces
     * it (unless the operator overrides forced pre upgrades) or when the to-version's SU logic
     * compatibility index differs from the running one.
     */
    public boolean isPreUpgradeSuRequired(int aFromSU_LogicCompatibilityIndex, int anExecutingPhase, int aToSU_LogicCompatibilityIndex,
        int aStepPhase, boolean anIsForcedPreUpgrade, boolean anIsOverrideForcedPreUpgrade)
    {
        if (anExecutingPhase != aStepPhase) {
            return false;
        }
        if (anIsForcedPreUpgrade && !anIsOverrideForcedPreUpgrade) {
            return true;
        }
        return aFromSU_LogicCompatibilityIndex != aToSU_LogicCompatibilityIndex;
    }
}
