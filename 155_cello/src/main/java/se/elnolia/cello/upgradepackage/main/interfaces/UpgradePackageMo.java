/*
 * Exposes the UpgradePackage MO's load modules, progress header, state and document id to other
 * parts of the node; each read takes a Coordinator and can fail with MoAccessException.
 */
package se.elnolia.cello.upgradepackage.main.interfaces;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * The UpgradePackage MO as other parts of the node read it.
 */
public interface UpgradePackageMo
{
    ManagedObject[] getLoadModuleList(Coordinator c) throws MoAccessException;
    int getProgressHeader(Coordinator aCoordinator) throws MoAccessException;
    int getState(Coordinator c) throws MoAccessException;
    String getUpgradePackageDocumentId(Coordinator c) throws MoAccessException;
}
