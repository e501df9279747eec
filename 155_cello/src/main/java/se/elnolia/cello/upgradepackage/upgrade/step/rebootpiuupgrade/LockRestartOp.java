/*
 * Carries out one administrative-state change of an upgradeable plug-in unit as an upgrade step,
 * inside a transaction from the transaction service. The constructor only stores the unit, the
 * noRpMove flag and the shutdown time. executeOp uses them to pick one of three requests and
 * commits it. When it has replaced a nonzero shutdown timer, it puts that timer back in a second
 * transaction after a two-second pause. Failures reach the caller as SAXException.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class will set the administrative state of the PIU MO to LOCKED or
 * SHUTTINGDOWN. If a shutdown time is given, the shutdown timer is set and the
 * administrative state is set to 'shuttingdown'. Otherwise, if noRpMove = true,
 * the administrative state is set to 'shuttingdown' with no switch at lock, and
 * if noRpMove = false it is set to 'locked'. This class should be called when a
 * PIU MO administrative state transition shall be done as an Operation.
 */

public final class LockRestartOp implements ExecutableOp, UpgradePackageConst {
	/**
	 * Only consulted when shutdownTime is zero or less, where it chooses the switch request with
	 * SHUTTINGDOWN over a plain LOCKED request.
	 */
	private boolean noRpMove;
	/**
	 * A value above zero selects the shutdown-timer path; zero and negative values are treated
	 * alike and skip the timer entirely.
	 */
	private int shutdownTime;
	private GenericUpgradeablePlugInUnit piuMo;

	/**
	 * No argument is checked here, so a null unit only matters once executeOp hands it to the
	 * handlers.
	 */
	public LockRestartOp(GenericUpgradeablePlugInUnit aPiuMo, boolean aNoRpMove, int aShutdownTime) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "LockRestartOp ( UpgradeablePlugInUnit piuMo, boolean noRpMove, int shutdownTime )", "piuMo: " + aPiuMo + "\n\tnoRpMove: " + aNoRpMove + "\n\tshutdownTime: " + aShutdownTime);
		}
		piuMo = aPiuMo;
		noRpMove = aNoRpMove;
		shutdownTime = aShutdownTime;
	}

	/**
	 * This is the PIU MO administrative state setting.
	 * 
	 * @throws SAXException
	 */
	public synchronized void executeOp(ActionListener anActionListener) throws SAXException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "executeOp ( ActionListener observer )", "observer: " + anActionListener);
		}
		Trace.log1(getClass(), "executeOp( ActionListener observer )", "Execute operation 'LockRestartOp'.\n\tUpgradeable PIU: " + piuMo);

		// Declared outside the try so the MoAccessException handler can roll it back; after the
		// first commit it is reassigned to the restore transaction.
		Control transactionControler = null;
		try {
			transactionControler = TransactionServiceImpl.instance().getTransactionFactory().create(3600);

			final Coordinator transactionCoordinator = transactionControler.getCoordinator();

			// Stays 0 unless the timer branch runs, and is also 0 when the unit reported no timer;
			// in both cases the restore step is skipped, so with shutdownTime 30 and a previous
			// timer of 0 the unit keeps 30 after this call.
			int prevShutdownTimer = 0;
			if (shutdownTime > 0) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "set shutdowntimer to: " + shutdownTime);
				}
				PIU_MO_HandlerInterface tmpPIUMOHandler = ServiceFinder.getPIU_MO_HandlerInterface();

				// Read before overwriting and in the same transaction, so the old value can be put
				// back later; e.g. previous 60 and new 10: the shutdown runs with 10 and 60 is
				// restored afterwards.
				prevShutdownTimer = tmpPIUMOHandler.getShutdownTimer(piuMo, transactionCoordinator);
				tmpPIUMOHandler.setShutdownTimer(piuMo, shutdownTime, transactionCoordinator);
				// 2 = SHUTTINGDOWN
				PIU_AdmStateHandlerFactory.instance().createPIU_AdmStateHandler().setAdministrativeStateReq(piuMo, 2, transactionCoordinator);
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "The setting of the administrative state to 'SHUTTINGDOWN' for\n\tPIU '" + piuMo + "' has been requested.\n\tnoRpMove: " + noRpMove);
				}
			} else if (noRpMove) {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "NO RPU move");
				}
				// no switch at lock, state SHUTTINGDOWN
				PIU_AdmStateHandlerFactory.instance().createPIU_AdmStateHandler().setAdministrativeStateSwitchReq(piuMo, 0, 2, transactionCoordinator);
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "The setting of the administrative state (no switch at lock) to 'SHUTTINGDOWN' for\n\tPIU '" + piuMo + "' has been requested.\n\tnoRpMove: " + noRpMove);
				}

			} else {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "RPU move");
				}
				// 0 = LOCKED
				PIU_AdmStateHandlerFactory.instance().createPIU_AdmStateHandler().setAdministrativeStateReq(piuMo, 0, transactionCoordinator);

				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22, "executeOp ( ActionListener observer )", "The setting of the administrative state to 'LOCKED' for\n\tPIU '" + piuMo + "' has been requested.\n\tnoRpMove: " + noRpMove);
				}
			}

			// The timer change and state request above take effect together here; the restore
			// below is a separate transaction that starts only after this commit succeeds.
			transactionControler.getTerminator().commit();

			if (prevShutdownTimer != 0) {
				// wait 2sec and set new shutdowntimer
				try {
					// Pauses between the committed shutdown request and putting the old timer
					// back.
					Thread.sleep(2 * 1000);
				} catch (InterruptedException interruptedException) {
					Trace.error(getClass(), "executeOp( ActionListener observer )", "Interrupted Exception caught when trying to execute 'Thread.sleep ( 2*1000 )'.", interruptedException);
					// The first transaction is already committed, so the state request stands and
					// the unit keeps the new shutdown timer.
					throw new SAXException(interruptedException.toString());
				}
				// A fresh transaction is needed because the first one ended with its commit.
				transactionControler = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				final Coordinator transactionCoordinator2 = transactionControler.getCoordinator();
				ServiceFinder.getPIU_MO_HandlerInterface().setShutdownTimer(piuMo, prevShutdownTimer, transactionCoordinator2);
				transactionControler.getTerminator().commit();
			}
		} catch (TransactionRolledBackException transactionRolledBackException) {
			// Rolled-back and inactive transactions are only traced and rethrown; unlike the
			// MoAccessException case, no explicit rollback is called.
			Trace.error(getClass(), "executeOp( ActionListener observer )", "TransactionRolledBack Exception caught.", transactionRolledBackException);
			throw new SAXException(transactionRolledBackException.toString());
		} catch (InactiveTransactionException inactiveTransactionException) {
			Trace.error(getClass(), "executeOp( ActionListener observer )", "InactiveTransaction Exception caught.", inactiveTransactionException);
			throw new SAXException(inactiveTransactionException.toString());
		} catch (MoAccessException moAccessException) {
			Trace.error(getClass(), "executeOp( ActionListener observer )", "MoAccess Exception caught, \n\tpiuMo: " + piuMo + "\n\tnoRpMove: " + noRpMove + "\n\tshutdownTime: " + shutdownTime, moAccessException);
			// Rolls back whichever transaction transactionControler holds at the failure: the
			// first one, or the restore transaction if the failure came after the first commit.
			Transaction.rollback(transactionControler);
			throw new SAXException(moAccessException.toString());
		}
	}

	/**
	 * Multi-line dump of the three stored settings for trace output.
	 */
	public String toString() {
		return "\n\n\tClass: " + getClass().getName() + "\n\tnoRpMove: " + noRpMove + "\n\tshutdownTime: " + shutdownTime + "\n\tPlugInUnit Mo: " + piuMo;
	}
}
