package se.elnolia.crbs.cat.mao.systemconstants;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The SystemConstants MO of the CAT application (ManagedElement=1,NodeManagementFunction=1,
 * SystemConstants=1): attribute systConstants holds "id:value" entries separated by commas;
 * resetSystConst resets the constant with the given id.
 */
public interface SystemConstantsMao extends ManagedObject {

    void actionResetSystConst(String systConstId, Coordinator coordinator) throws MoAccessException;
}
