/*
 * Lets software upgrade start and stop a Program, read its FRO id and upgrade it from an old
 * program instance; programUpgrade is the one call that takes no Coordinator, so it is not given
 * the caller's transaction.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.Program;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Program MO data and actions that software upgrade reads and invokes.
 */
public interface ProgramMoSU_Access1 extends Program {

    public void actionStartImmediate(Coordinator c) throws MoAccessException;

    public void actionStopImmediate(Coordinator c) throws MoAccessException;

    public int getProgramFroId(Coordinator c) throws MoAccessException;

    public void programUpgrade(long anOldPgmInstanceId, int aMethod) throws MoAccessException;
}
