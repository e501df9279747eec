package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * The base of the handlers of the UpgradePackage MO's actions. The MO takes a handler as the
 * caller of its internal setters.
 */
public abstract class ActionHandler
{
    protected UpgradePackageMoExtended myUpgradePackageMo = null;

    protected ActionHandler()
    {
    }

    protected ActionHandler(UpgradePackageMoExtended anUpgradePackageMo)
    {
	myUpgradePackageMo = anUpgradePackageMo;
    }

    /**
     * The initial UP (product number "0", revision "0", created by UpgradePackageInitialCreator)
     * takes none of the UP actions.
     */
    protected void verifyActionNotInvokedOnTheInitUP(String anUpgradePackageDocumentNumber,
                                                     String anUpgradePackageDocumentRevision)
        throws ActionNotAllowedException
    {
	if ("0".equals(anUpgradePackageDocumentNumber) && "0".equals(anUpgradePackageDocumentRevision)) {
	    throw new ActionNotAllowedException("The action is not allowed on the initial upgrade package");
	}
    }
}
