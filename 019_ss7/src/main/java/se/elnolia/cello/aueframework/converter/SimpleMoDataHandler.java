/*
 * execute finds the matching MO data once and then walks them in batches. Each batch gets a new
 * transaction, each MO in it joins with write access and runs every action, and then the batch
 * commits. The one-argument constructor uses Integer.MAX_VALUE, so all matches go into a single
 * transaction.
 */
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.TransactionWrapper;
import se.elnolia.cello.moframework.MoData;

/**
 * Performs its actions, in the order added, on each MO data that the filter accepts, and writes
 * the changed data in transactions of at most the given number of MOs.
 */
public class SimpleMoDataHandler implements MoDataHandler {

    private final MoDataFilter filter;
    private final int mosPerTransaction;
    private final List<MoDataAction> actions = new ArrayList<MoDataAction>();

    public SimpleMoDataHandler(MoDataFilter filter) {
        this(filter, Integer.MAX_VALUE);
    }

    public SimpleMoDataHandler(MoDataFilter filter, int mosPerTransaction) {
        this.filter = filter;
        this.mosPerTransaction = mosPerTransaction;
    }

    public void add(MoDataAction action) {
        actions.add(action);
    }

    public void execute(ConverterContext context) throws AueException {
        Iterator<MoDataWrapper> mos = context.getMoDataAccessor().find(filter).iterator();
        while (mos.hasNext()) {
            TransactionWrapper transaction = context.getTransactionWrapperFactory().create();
            try {
                // The batch also ends when the MOs run out; e.g. 5 matches at 2 per transaction
                // give batches of 2, 2 and 1.
                for (int i = 0; i < mosPerTransaction && mos.hasNext(); i++) {
                    MoDataWrapper mo = mos.next();
                    mo.handleTransaction(transaction.getCoordinator(), MoData.WRITE_ACCESS);
                    for (MoDataAction action : actions) {
                        action.perform(mo, context, transaction.getCoordinator());
                    }
                }
            } catch (AueException e) {
                // Only the failing batch is rolled back; batches already committed stay written,
                // and no later batch starts.
                transaction.rollback();
                throw e;
            }
            transaction.commit();
        }
    }
}
