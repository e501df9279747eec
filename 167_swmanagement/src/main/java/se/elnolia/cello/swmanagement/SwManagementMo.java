package se.elnolia.cello.swmanagement;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The SwManagement managed object, parent of UpgradePackage, LoadModule, PiuType, Repertoire and
 * UpgradeTrace: the software upgrade asks it which versions of the SwManagement MOM it supports.
 */
public interface SwManagementMo extends ManagedObject, SU_Access {
}
