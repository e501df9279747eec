package se.elnolia.cello.configirpimpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * Records pairs of transaction ids seen in a lock conflict. A second conflict between the same two
 * transactions, in either direction, is reported as a deadlock. It registers as a transaction
 * resource so the pairs are dropped when a transaction commits or rolls back.
 */
public class MoTxDeadLockChecker implements Resource {
	private Coordinator coordinator;

	/**
	 * Will contain all the list of deadlock, which is defined by a pair of
	 * coordinator id's.
	 */
	private static Map deadLockMap = Collections.synchronizedMap(new HashMap());
	/**
	 * Transaction ids that already have a checker registered, so each transaction gets at most one
	 * such resource.
	 */
	private static Set txSet = Collections.synchronizedSet(new HashSet());

	/**
	 * Used only for its side effects. The id enters txSet only after registerResource succeeds.
	 * For an inactive transaction nothing is recorded and only a log line is written.
	 */
	private MoTxDeadLockChecker(Coordinator coordinator) {
		this.coordinator = coordinator;
		try {
			if (txSet.contains(new Integer(coordinator.getTransactionID())) == false) {
				coordinator.registerResource(this);
				txSet.add(new Integer(coordinator.getTransactionID()));

				MessageLog.trace(4, this.getClass(),
						"Adding coordinator "
								+ this.coordinator.getTransactionID()
								+ " in txset: " + txSet.toString());
			}
		} catch (InactiveTransactionException e) {
			MessageLog.info(this.getClass(),
					"Could not register "
							+ "MoTxDeadLockChecker in transaction ");
		}
	}

	/**
	 * The first call for a pair records it and returns false. A later call for the same pair,
	 * before either transaction ends, returns true. For example, locked 7 and waiting 3 stores [3,
	 * 7]; later, locked 3 and waiting 7 finds [3, 7]. Any exception is logged and gives false.
	 */
	public static synchronized boolean checkDeadLock(String key,
			Coordinator lockedTxCoordinator, Coordinator waitingTxCoordinator) {
		try {
			/**
			 * lockedTxCoordinator is the coordinator that is holding a lock.
			 * The pair of transaction ids used as key is sorted, so the same
			 * pair gives the same key whichever coordinator is locked or
			 * waiting.
			 */

			boolean retBool = false;
			Iterator iter = deadLockMap.entrySet().iterator();

			MessageLog.trace(4, MoTxDeadLockChecker.class,
					"checkDeadLock for lockedTx: "
							+ lockedTxCoordinator.getTransactionID()
							+ ", waitingTx: "
							+ waitingTxCoordinator.getTransactionID());

			while (iter.hasNext()) {
				Map.Entry pairs = (Map.Entry) iter.next();
				ArrayList arylst = (ArrayList) pairs.getKey();

				MessageLog.trace(4, MoTxDeadLockChecker.class,
						"checkDeadLock for entry: " + pairs.toString());

				if (arylst
						.contains(new Integer(lockedTxCoordinator
								.getTransactionID()))
						&& arylst.contains(new Integer(waitingTxCoordinator
								.getTransactionID()))) {
					// deadLock exists.
					retBool = true;
					break;
				}
			}

			/*
			 * if we reach here and retBool is still false, then a new entry is
			 * added to the deadlockmap
			 */
			if (retBool == false) {
				// create an entry in map
				ArrayList arylst = new ArrayList(2);
				arylst.add(new Integer(lockedTxCoordinator.getTransactionID()));
				arylst
						.add(new Integer(waitingTxCoordinator
								.getTransactionID()));
				// Sorting makes the stored pair independent of which transaction holds the lock.
				Collections.sort(arylst);

				// The key argument is stored only as the map value and plays no part in matching.
				deadLockMap.put(arylst, key);

				// create an object of MoTxDeadLockChecker and create an entry
				// in txSet also.
				new MoTxDeadLockChecker(lockedTxCoordinator);
				new MoTxDeadLockChecker(waitingTxCoordinator);
			}

			MessageLog.trace(4, MoTxDeadLockChecker.class,
					"Final deadLockMap: " + deadLockMap.toString());

			return retBool;

		} catch (Exception ex) {
			MessageLog.info(MoTxDeadLockChecker.class,
					"Exception caught:" + ex.toString());
		}

		return false;

	}

	/**
	 * Drops every pair that contains this transaction id, so later conflicts involving the other
	 * transaction start afresh. Removal goes through the iterator so the walk over the entry set
	 * stays valid.
	 */
	private synchronized void removeCoordinatorEntry(Coordinator coord) {
		synchronized (MoTxDeadLockChecker.class) {
		/*
		 * Go through the deadLockMap and remove all the entries with
		 * coord.getTransactionId()
		 */
		Iterator iter = deadLockMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry pairs = (Map.Entry) iter.next();
			ArrayList arylst = (ArrayList) pairs.getKey();
			if (arylst.contains(new Integer(coord.getTransactionID()))) {
				iter.remove();
			}
		}
		// check for transactionID in txSet
		if (txSet.contains((new Integer(coord.getTransactionID())))) {
			txSet.remove(new Integer(coord.getTransactionID()));
		}
		MessageLog.trace(4, this.getClass(),
				"After removeCoordinatorEntry in deadLockMap: "
						+ deadLockMap.toString());
		MessageLog.trace(4, this.getClass(),
				"After removeCoordinatorEntry in txSet: " + txSet.toString());
		}
	}

	public void commit() {
		MessageLog.trace(4, MoTxDeadLockChecker.class,
				"Commit called for tx: " + coordinator.getTransactionID());
		removeCoordinatorEntry(coordinator);
	}

	/**
	 * Always votes yes; cleanup happens only in commit or rollback.
	 */
	public boolean prepare() {
		return true;
	}

	public void rollback() {
		MessageLog.trace(4, this.getClass(),
				"Rollback called for tx: " + coordinator.getTransactionID());
		removeCoordinatorEntry(coordinator);
	}
}
