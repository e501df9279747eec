package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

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
}
