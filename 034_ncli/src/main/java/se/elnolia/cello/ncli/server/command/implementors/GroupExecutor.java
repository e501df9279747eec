package se.elnolia.cello.ncli.server.command.implementors;

import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.neal.cm.Transaction;

/**
 * A command that can run over the Mos of the default Mo group, all of them or a range of them.
 */
public interface GroupExecutor {

    void executeEntireGroup(Transaction currentTransaction) throws NcliException;

    void executeGroupRange(String range, Transaction currentTransaction) throws NcliException;
}
