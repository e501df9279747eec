package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.eqaccess.PIU_OperStateListenerAccessInterface;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.PiuUpgradeInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Private operation 'WaitForLocked'.
 * It waits until the administrative state of the specified PIUs has been set to LOCKED,
 * then requests a restart of these PIUs and waits for them to become enabled.
 * A Restart PIU rejection due to FTC state faulty aborts the operation with a SAXException.
 */
public final class WaitForLockedOp
	implements ExecutableOp, UpgradePackageConst, UpgradeablePIU_AdmStateListenerInterface, PIU_OperStateListenerAccessInterface
{
	public static final String HANDLING_FTC_STATE_FAULTY_AT_REBOOT_PIU = "Handling FTC state faulty at reboot PIU";

	/**
	 * Compared against the values returned by getFtcStates in getFTC_State; OPER_STATE_ENABLED is
	 * compared against the operState passed to operStateHasBeenSet.
	 */
	private static final int FTC_ACTIVE = 3;
	private static final int FTC_FAULTY = 4;
	private static final int FTC_PASSIVE_NOT_READY = 5;
	private static final int OPER_STATE_ENABLED = 1;
	/**
	 * Counts one-second polls in executeOp, so the real wait is 120 sleeps plus the time spent
	 * checking the list.
	 */
	private static final int RESTART_TIMEOUT = 120; // 120s = 2 minutes.

	private Vector piuList = null;
	/**
	 * Filled by executeOp and drained by operStateHasBeenSet on the notifying thread; the enabled
	 * wait ends when it becomes empty.
	 */
	private Vector waitForEnabledPiuList = new Vector();
	private AttributePiusUpgradeInformationHandlerInterface myAttributePiusUpgradeInformationHandlerInterface = null;

	/**
		 * Constructor that sets the list of PIUs that express which attributes to wait for and
		 * also the piu upgrade information handler that refers to the cached
		 * pius upgrade information attribute.
		 * <p>
		 * @param aPiuList List of PIUs that express which attributes to wait for.
		 * @param anAttributePiusUpgradeInformationHandlerInterface Refers to cache of
		 * pius upgrade information attribute.
		 * </p>
	 */
	public WaitForLockedOp(Vector aPiuList,
		AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface)
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug( getClass(), 20,
				"WaitForLockedOp(Vector piuList, AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface))",
				new StringBuffer().append( "piuList: " ).append( aPiuList )
					.append( "AttributePiusUpgradeInformationHandlerInterface: " )
					.append( anAttributePiusUpgradeInformationHandlerInterface ).toString() );
		}
		this.piuList = aPiuList;
		this.myAttributePiusUpgradeInformationHandlerInterface = anAttributePiusUpgradeInformationHandlerInterface;
	}

	/**
	 * This method executes the operation; it waits until the attribute "administrativeState" has been set
	 * to LOCKED for all PIUs of the piuList, requests a restart of these PIUs and waits for the attribute
	 * "operationalState" to become enabled for the PIUs whose program has been upgraded.
	 * <p>
	 * @param anObserver Observer of the end of the operation.
	 * </p>
	 * @throws SAXException If a unrecoverable error occurs while executing the operation.
	 */
	public synchronized void executeOp(ActionListener anObserver)
		throws SAXException
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug( getClass(), 20, "executeOp( ActionListener observer )",
				new StringBuffer().append( "observer: " ).append( anObserver ).toString() );
		}
		Trace.log1( getClass(), "executeOp( ActionListener observer )",
			new StringBuffer().append( "Execute private operation 'WaitForLocked'.\n\tUpgradeablePIUs: " ).append( piuList )
				.toString() );

		// First, wait for the administrative states of the PIUs to be set.
		try
		{
			// A null handler means there is nothing to wait on, and the step goes on to the LOCKED
			// polling below.
			se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandlerFactory admStateHandlerFactory =
				se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandlerFactory.instance();
			se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.PIU_AdmStateHandler piuAdmStateHandler =
				admStateHandlerFactory
					.getPIU_AdmStateHandler( piuList );
			if ( piuAdmStateHandler != null )
			{
				// The handler is removed from the factory only when this call returns normally.
				piuAdmStateHandler.waitingForAdminStateToBeSet( this );
				admStateHandlerFactory
					.removePIU_AdmStateHandlers( piuAdmStateHandler );
			}
			else
			{
				if ( Trace.valid( getClass(), 22 ) )
				{
					Trace.debug( getClass(), 22, "executeOp( ActionListener observer )",
						new StringBuffer()
							.append( "No PIU admStateHandler was available. proceed the execution anyway.\n\tpiuList size :" )
							.append( piuList.size() ).append( "\n\tpiuList :" ).append( piuList ).toString() );
				}
			}
		}
		catch ( PIU_AdmStateHandlerException e )
		{
			if ( Trace.valid( getClass(), 20 ) )
			{
				Trace.debug( getClass(), 20, "executeOp( ActionListener observer )",
					new StringBuffer()
						.append(
							"PIU_AdmStateHandlerException caught while waiting for adm state to be set for all requested PIUs.\n\tpiuList: " )
						.append( piuList ).append( "\n\tException data: " ).append( e.toString() ).toString() );
			}
			// The handler exception is mapped to SAXException, the only checked exception
			// executeOp declares. This catch must stay before the generic Exception catch below.
			throw new SAXException(
				new StringBuffer()
					.append(
						"PIU_AdmStateHandlerException caught while waiting for adm state to be set for all requested PIUs.\n\tpiuList: " )
					.append( piuList ).append( e.toString() ).toString() );
		}
		catch ( Exception e )
		{
			Trace.error( getClass(), "executeOp( ActionListener observer )",
				new StringBuffer()
					.append( "Exception caught while waiting for adm state to be set for all requested PIUs.\n\tpiuList: " )
					.append( piuList ).toString(), e );
			throw new SAXException(
				new StringBuffer()
					.append( "Exception caught while waiting for adm state to be set for all requested PIUs.\n\tpiuList: " )
					.append( piuList ).append( e.toString() ).toString() );
		}

		// Wait until the administrativeState attribute of all
		// GenericUpgradeablePlugInUnits in the piuList has become LOCKED.

		boolean allPiuGroupHasgotLockedState = false;
		// Clone the piuList to preserve all the PIUs to be restarted.
		Vector restartPiuList = (Vector) piuList.clone();

		if ( Trace.valid( getClass(), 22 ) )
		{
			Trace.debug( getClass(), 22, "executeOp( ActionListener observer )",
				new StringBuffer()
					.append( "Waiting for all PIU's to be locked\n\tpiuList size :" ).append( piuList.size() )
					.append( "\n\tpiuList :" ).append( piuList ).toString() );
		}
		// Nothing but every PIU reading LOCKED ends this loop, with no limit on passes. A failed
		// read aborts the whole operation instead.
		while (!allPiuGroupHasgotLockedState)
		{
			try
			{
				// An interrupted sleep is only logged; polling goes on.
				Thread.sleep( 3000 );
			}
			catch ( Exception e )
			{
				Trace.error( getClass(), "executeOp( ActionListener observer )",
					new StringBuffer().append(
						"Exception caught while trying to sleep for 3s. at waiting for OpState to be set to LOCKED for the PIUs: " )
						.append( piuList ).toString(), e );
			}

			for ( int i = 0; i < piuList.size(); i++ )
			{
				GenericUpgradeablePlugInUnit piu = (GenericUpgradeablePlugInUnit) piuList.elementAt( i );
				try
				{
					// A value of 0 is taken as LOCKED.
					int admState = piu.getAdministrativeState( null );
					if ( admState == EnumAdmState.LOCKED )
					{
						// PIU is locked. Remove piu from piuList.
						Trace.log1( getClass(), "executeOp( ActionListener observer )",
							new StringBuffer().append( "Adm state of a PIU has been locked.\n\tpiu: " ).append( piu )
								.toString() );
						// piuList is used up here, so after the loop it is empty and only
						// restartPiuList still holds the PIUs. The element that shifts into slot i
						// is examined on the next 3 s pass.
						piuList.removeElementAt( i );
					}
					else if ( Trace.valid( getClass(), 22 ) )
					{
						Trace.debug( getClass(), 22, "executeOp( ActionListener observer )",
							new StringBuffer().append( "Waiting for adm state of PIUs to be locked.\n\tPIUs: " ).append(
								piuList ).toString() );
					}
				}
				catch ( Throwable e )
				{
					Trace.error( getClass(), "executeOp( ActionListener observer )", new StringBuffer().append(
						"Throwable caught while trying to retreive the administrative state from an PIU.\n\tSize of PIU list: " )
						.append( piuList.size() ).toString() );
					// Any failure to read a state aborts the operation rather than retrying.
					throw new SAXException( e.toString() );
				}
			}

			// Check if all PIUs have received LOCKED.
			if ( piuList.size() == 0 )
			{
				allPiuGroupHasgotLockedState = true;
			}
		}
		// Collects PIUs whose first restart was rejected for a reason other than FTC faulty; they
		// are retried below.
		Vector piusToBeRestarted_WithRejectedRestarts = new Vector();
		try
		{
			// Send the Restart PIU command to the PIUs.
			Coordinator context = null;
			GenericUpgradeablePlugInUnit piu = null;
			for ( int i = 0; i < restartPiuList.size(); i++ )
			{
				try
				{
					piu = (GenericUpgradeablePlugInUnit) restartPiuList.elementAt( i );

					PIU_MO_HandlerInterface piuMoHandlerInterface = ServiceFinder.getPIU_MO_HandlerInterface();

					// Only PlugInUnitMoSU_Access PIUs can be subscribed to. Other PIUs are
					// restarted without waiting for them to become enabled.
					if ( piu instanceof PlugInUnitMoSU_Access )
					{
						PiuUpgradeInformation thePiuUpgradeInformation =
							myAttributePiusUpgradeInformationHandlerInterface
								.getPiuUpgradeInformation( piu );

						if ( thePiuUpgradeInformation != null )
						{
							if ( Trace.valid( getClass(), 22 ) )
							{
								Trace.debug( getClass(), 22, "executeOp( ActionListener observer )",
									new StringBuffer().append( "thePiuUpgradeInformation:" ).append(
										thePiuUpgradeInformation ).toString() );
							}
							// A PIU with upgrade information but no program in the to-version is
							// restarted without waiting for enabled. A PIU without information is
							// always waited for.
							if ( thePiuUpgradeInformation.isAnyProgramPresentInToVersion )
							{
								Trace.log1( getClass(), "executeOp( ActionListener observer )", new StringBuffer().append(
									"Subscribing for operState enabled: " ).append( piu ).toString() );
								( (PlugInUnitMoSU_Access) piu ).subscribeForOperStateAVCs( this );
								waitForEnabledPiuList.add( piu );
							}
						}
						else
						{
							Trace.log1(
								getClass(),
								"executeOp( ActionListener observer )",
								new StringBuffer().append(
									"Subscribing for operState enabled (no piu upgrade information was available): " )
									.append( piu ).toString() );
							( (PlugInUnitMoSU_Access) piu ).subscribeForOperStateAVCs( this );
							waitForEnabledPiuList.add( piu );
						}

					}// ++ if ((piu instanceof PlugInUnitMoSU_Access) ..

					// context is never assigned, so first restart requests carry a null
					// Coordinator. Retries in restartFailedPIUs each run in their own transaction
					// instead.
					Trace.log1( getClass(), "executeOp( ActionListener observer )", new StringBuffer().append(
						"Requests for restart of PIU: " ).append( piu.toString() ).append( "\n\t upContext = " ).append(
						context ).toString() );

					// Same arguments as the retry in restartFailedPIUs.
					piuMoHandlerInterface.restartPIU( piu, 0, 2, context );
				}
				catch ( PIU_MO_HandlerException ex )
				{
					// A rejection is recognised only by this class name appearing in the exception
					// text.
					int restartRejectionLabelIndex = ex.toString().lastIndexOf( "RestartRejectedException" );

					if ( restartRejectionLabelIndex != -1 )
					{
						// PIU could not be restarted currently.
						//
						// If rejection was due to FTC state faulty the operation is aborted
						// with a SAXException.
						if ( isRestartRejectedDueToFTC_StateFaulty( piu, ex.toString(), true ) )
						{
							// Always throws SAXException, which the MoAccessException catch below
							// does not intercept, so executeOp ends here.
							unSubscribeWaitingPius();
							executeRebootNodeUpgradeOp( anObserver );
						}
						else
						{
							// Any other reason for a rejected PIU restart than handled above
							// results in a repeated restart request below.
							piusToBeRestarted_WithRejectedRestarts.add( piu );
						}
					}
					else
					{
						// The PIU restart went wrong in an unexpected way.
						throw ex;
					}
				}
			}
		}
		catch ( MoAccessException ex )
		{
			Trace.error( getClass(), "executeOp( ActionListener observer )",
				"When requesting for restart of a PIU exception where caught.", ex );
			unSubscribeWaitingPius();
			throw new SAXException( ex.toString() );
		}

		// Iterates the list with pius whose restart was rejected.
		try
		{
			// Note, restartFailedPIUs() will return a subset (or maybe the same) set of
			// piusToBeRestarted_WithRejectedRestarts at next loop.
			while (piusToBeRestarted_WithRejectedRestarts.size() > 0)
			{
				// Repeats until every PIU has accepted a restart, with no retry limit in this
				// code. Each pass sleeps 60 s per remaining PIU; for example, 3 rejected PIUs take
				// at least 180 s per pass.
				piusToBeRestarted_WithRejectedRestarts =
					restartFailedPIUs( anObserver, piusToBeRestarted_WithRejectedRestarts );
			}
		}
		catch ( SAXException ex )
		{
			// Rethrown unchanged, and ahead of the Throwable catch, so the FTC faulty message is
			// not rewrapped.
			unSubscribeWaitingPius();
			throw ex;
		}
		catch ( MoAccessException ex )
		{
			Trace.error( getClass(), "executeOp( ActionListener observer )",
				"When attempts to request for restart of a PIU that was failed an exception where caught.",
				ex );
			unSubscribeWaitingPius();
			throw new SAXException( ex.toString() );
		}
		catch ( Throwable e )
		{
			Trace.error( getClass(), "executeOp( ActionListener observer )",
				"When attempts to request for restart of a PIU that was failed an exception where caught.",
				e );
			unSubscribeWaitingPius();
			throw new SAXException( e.toString() );
		}

		// Wait for all PIUs to be enabled or until timeout for the PIUs has occurred.
		int restartTime = 0;
		boolean waitForRestartOver = false; // true when all PIUs have become enabled before the timeout.
		// The list is emptied only by operStateHasBeenSet callbacks. Vector methods are
		// synchronized, so isEmpty sees their removals.
		while (restartTime < RESTART_TIMEOUT)
		{ // restart time is hardcoded to 120s.
			// operStateHasBeenSet must not synchronize on this object. executeOp holds the monitor
			// for the whole wait, so a synchronized callback could not drain the list until the
			// wait had ended.
			if ( !waitForEnabledPiuList.isEmpty() )
			{ // wait for List to become empty. that indicates that all the PIUs in the restart list have reached
				// enabled state.
				restartTime++;
				TimeHandler.sleep( 1000 ); // wait for 1s and check again
			}
			else
			{
				// all PIUs have reached enabled state.
				waitForRestartOver = true;
				break;
			}

		}

		// A timeout is only warned about; executeOp still returns normally.
		if ( !waitForRestartOver ) // in case all pius have not come up yet
		{
			Trace
				.warning(
					getClass(),
					"executeOp( ActionListener observer )",
					new StringBuffer()
						.append(
							"All  boards have not become enabled during 120s after restart.\n\twaitForEnabledPiuList: " )
						.append( waitForEnabledPiuList.toString() ).toString() );
			// After clearing, late notifications from these PIUs hit the "not included in the
			// list" branch in operStateHasBeenSet.
			unSubscribeWaitingPius();
		}
	}

	/**
	 * Called by PlugInUnitMoSU_Access, when the operState attribute has been set.
	 * <p>
	 * @param aPiu The PlugInUnitMoSU_Access object that sent notification.
	 * </p>
	 * <p>
	 * @param anOperState The current operational state of the PIU.
	 * </p>
	 */
	public void operStateHasBeenSet(PlugInUnitMoSU_Access aPiu, int anOperState)
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug( getClass(), 20, "operStateHasBeenSet(PlugInUnitMoSU_Access aPiu, int anOperState)",
				new StringBuffer().append( "aPiu: " ).append( aPiu ).append( "\n\tanOperState: " ).append( anOperState )
					.toString() );
		}
		// Other operState values are ignored and the subscription stays in place.
		if ( anOperState == OPER_STATE_ENABLED )
		{
			Trace.log1( getClass(), "executeOp( ActionListener observer )", new StringBuffer().append(
				"unSubscribing for operState enabled: " ).append( aPiu.toString() ).toString() );
			aPiu.unSubscribeForOperStateAVCs( this );

			// Returns false for a PIU not being waited for, for example after the timeout cleared
			// the list. It is only logged.
			if ( !waitForEnabledPiuList.removeElement( aPiu ) )
			{
				Trace.info( getClass(), "operStateHasBeenSet(PlugInUnitMoSU_Access aPiu, int anOperState)",
					new StringBuffer()
						.append(
							"A notification has been received from a PIU that in not included in the list (ignored).\n\tPiu: " )
						.append( aPiu ).toString() );
			}
		}
	}

	/**
	 * Aborts the operation with a SAXException
	 * when detecting that the Restart PIU has been rejected
	 * due to FTC state Faulty.
	 * <p>
	 * @param anObserver Observer of the end of the operation.
	 * </p>
	 * @throws SAXException Always, to signal the FTC state faulty handling.
	 */
	private void executeRebootNodeUpgradeOp(ActionListener anObserver)
		throws SAXException
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug( getClass(), 20, "executeRebootNodeUpgradeOp(ActionListener anObserver)",
				new StringBuffer().append( "anObserver: " ).append( anObserver ).toString() );
		}

		// anObserver is only traced; the exception text is
		// HANDLING_FTC_STATE_FAULTY_AT_REBOOT_PIU.
		throw new SAXException( HANDLING_FTC_STATE_FAULTY_AT_REBOOT_PIU );
	}

	/**
	 * Removes the operState subscriptions of the PIUs still waited for and empties the list. Every
	 * element was added under the PlugInUnitMoSU_Access check, so the cast holds.
	 */
	private void unSubscribeWaitingPius()
	{
		Vector pendingPius = (Vector) waitForEnabledPiuList.clone();
		for ( int i = 0; i < pendingPius.size(); i++ )
		{
			( (PlugInUnitMoSU_Access) pendingPius.elementAt( i ) ).unSubscribeForOperStateAVCs( this );
		}
		waitForEnabledPiuList.removeAllElements();
	}

	/**
	 * Requests again a restart of the PIUs whose restart has been rejected
	 * (RestartRejectedException), waiting 60s before each request.
	 * <p>
	 * @param anObserver Observer of the end of the operation.
	 * </p>
	 * @param aPIUsWithRejectedRestarts The PIUs whose restart has been rejected before and
	 * shall be requested again.
	 * </p>
	 * <p>
	 * @return Vector The PIUs whose restart was rejected also this time.
	 * </p>
	 *
	 * @throws SAXException If a unrecoverable error occurs while executing the operation.
	 * @throws PIU_MO_HandlerException If the restart failed for another reason than a restart rejection.
	 */
	private Vector restartFailedPIUs(ActionListener anObserver, Vector aPIUsWithRejectedRestarts)
		throws SAXException, PIU_MO_HandlerException
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace
				.debug(
					getClass(),
					20,
					"restartFailedPIUs ( ActionListener anObserver, Vector aPIUsWithRejectedRestarts )",
					new StringBuffer().append( "anObserver: " ).append( anObserver ).append(
						"\n\taPIUsWithRejectedRestarts: " ).append( aPIUsWithRejectedRestarts ).toString() );
		}

		GenericUpgradeablePlugInUnit piu = null;
		// Iterates over a copy because accepted PIUs are removed from aPIUsWithRejectedRestarts
		// inside the loop. Iterating the original would end in ConcurrentModificationException.
		Iterator piuIt = ( (Vector) aPIUsWithRejectedRestarts.clone() ).iterator();

		while (piuIt.hasNext())
		{
			// Sleep for a while (60s) before requesting the restart again.
			TimeHandler.sleep( 60000L );

			Control transactionControl = null;
			try
			{
				transactionControl = Transaction.create();
				Coordinator transactionContext = Transaction.getCoordinator( transactionControl );

				// Assigned only after the transaction exists. If Transaction.create fails,
				// messages show the previous PIU, or null on the first pass.
				piu = (GenericUpgradeablePlugInUnit) piuIt.next();

				Trace.log1( getClass(),
					"restartFailedPIUs ( ActionListener anObserver, Vector aPIUsWithRejectedRestarts )",
					new StringBuffer().append( "Requests for restart of PIU: " ).append( piu ).toString() );

				ServiceFinder.getPIU_MO_HandlerInterface().restartPIU( piu, 0, 2, transactionContext );

				// PIU was successfully restarted - remove it from the list with PIUs to be restarted (this time).
				aPIUsWithRejectedRestarts.remove( piu );

				Transaction.commit( transactionControl );
			}
			catch ( PIU_MO_HandlerException ex )
			{
				if ( Trace.valid( getClass(), 22 ) )
				{
					Trace.debug( getClass(), 22,
						"restartFailedPIUs ( ActionListener anObserver, Vector aPIUsWithRejectedRestarts )",
						new StringBuffer().append( "PIU_MO_HandlerException: " ).append( ex.toString() ).toString() );
				}
				// transactionControl is set here, because restartPIU is the only source of this
				// exception and runs after Transaction.create.
				Transaction.rollback( transactionControl );

				int restartRejectionLabelIndex = ex.toString().lastIndexOf( "RestartRejectedException" );
				// Check for the situation when the PIU restart was rejected.
				if ( restartRejectionLabelIndex != -1 )
				{
					// PIU could not be restarted currently; it stays in the list.
					//
					// If rejection was due to FTC state faulty the operation is aborted
					// with a SAXException.
					if ( isRestartRejectedDueToFTC_StateFaulty( piu, ex.toString(), false ) )
					{
						// Exceptions thrown inside a catch block are not caught by the sibling
						// Throwable catch, so this SAXException and the rethrow below leave the
						// method directly.
						executeRebootNodeUpgradeOp( anObserver );
					}
				}
				else
				{
					throw ex;
				}
			}
			catch ( Throwable ex )
			{
				Trace.error( getClass(),
					"restartFailedPIUs( ActionListener anObserver, Vector aPIUsWithRejectedRestarts )",
					new StringBuffer().append( "The restart of a PIU were rejected for an unknown reason." ).append(
						"\n\tPIU: " ).append( piu ).append( "\n\tException data: " ).append( ex.toString() ).toString() );
				Transaction.rollback( transactionControl );

				throw new SAXException(
					new StringBuffer().append( "The restart of a PIU were rejected for an unknown reason." ).append(
						"\n\tPIU: " ).append( piu ).append( "\n\tException data: " ).append( ex.toString() ).toString() );
			}

		} // while (piuIt.hasNext)

		// The same Vector that was passed in, reduced to the PIUs rejected again on this pass.
		return aPIUsWithRejectedRestarts;
	}

	/**
	 * @see Object#toString().
	 */
	public String toString()
	{
		return new StringBuffer().append( "\n\n\tClass: " ).append( getClass().getName() ).append( "\n\tpiuList: " )
			.append( piuList ).append( "\n\twaitForEnabledPiuList: " ).append( waitForEnabledPiuList )
			.toString();
	}

	/**
	 * Check whether a Restart rejection is due to the PIU has reached state FTC faulty.
	 * <p>
	 * @param aPIU The upgradeable PIU that has been rejected restart this time.
	 * </p>
	 * <p>
	 * @param anAtRebootRejectionInfo Information about the restart rejection.
	 * </p>
	 * <p>
	 * @param anIsFirstRejectionForThisPIU true if this is the first rejection for this PIU, otherwise false
	 * (i.e. a repeated restart has been tried but rejected again).
	 * </p>
	 * <p>
	 * @return boolean true if the FTC state of the PIU is faulty, otherwise false.
	 * </p>
	 */
	private boolean isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU,
		String anAtRebootRejectionInfo, boolean anIsFirstRejectionForThisPIU)
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug(
				getClass(),
				20,
				"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
				new StringBuffer().append( "aPIU: " ).append( aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append(
					anAtRebootRejectionInfo ).append( "\n\tanIsFirstRejectionForThisPIU: " ).append(
					anIsFirstRejectionForThisPIU ).toString() );
		}

		// -1 from getFTC_State falls through every branch to false, so an undeterminable state
		// leads to a retry.
		int ftcState = getFTC_State( aPIU );

		// Only FTC_FAULTY returns true. Passive-not-ready and every other state return false and
		// differ only in log text.
		if ( ftcState == FTC_FAULTY )
		{
			Trace
				.info(
					getClass(),
					"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
					new StringBuffer().append( "Restart of a PIU was rejected due to FTC state faulty." ).append(
						"\n\tA restart node upgrade operation will be executed in this step" ).append(
						" instead of the specified restart PIU upgrade operation(s)." ).append( "\n\taPIU: " ).append(
						aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append( anAtRebootRejectionInfo ).append(
						"\n\tanIsFirstRejectionForThisPIU: " ).append( anIsFirstRejectionForThisPIU ).toString() );
			return true;
		}

		if ( ftcState == FTC_PASSIVE_NOT_READY )
		{
			// The first rejection of a PIU is logged at info, and repeats only at debug level 8.
			if ( anIsFirstRejectionForThisPIU )
			{
				Trace.info(
					getClass(),
					"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
					new StringBuffer().append( "Restart of a PIU was rejected due to FTC sync in progress." ).append(
						"\n\tA restart of this PIU will be requested with a common" )
						.append( "\n\tinterval until it succeeds or until an upgrade supervision timeout occurs." )
						.append( "\n\taPIU: " ).append( aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append(
							anAtRebootRejectionInfo ).append( "\n\tanIsFirstRejectionForThisPIU: " ).append(
							anIsFirstRejectionForThisPIU ).toString() );
			}
			else
			{
				if ( Trace.valid( getClass(), 8 ) )
				{
					Trace
						.debug(
							"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
							new StringBuffer().append( "Restart of a PIU was rejected due to FTC sync in progress." )
								.append( "\n\tA restart of this PIU will be requested with a common" ).append(
									"\n\tinterval until it succeeds or until an upgrade supervision timeout occurs." )
								.append( "\n\taPIU: " ).append( aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append(
									anAtRebootRejectionInfo ).append( "\n\tanIsFirstRejectionForThisPIU: " ).append(
									anIsFirstRejectionForThisPIU ).toString() );
				}
			}
		}
		else
		{
			if ( anIsFirstRejectionForThisPIU )
			{
				Trace.info(
					getClass(),
					"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
					new StringBuffer().append( "Restart of a PIU was rejected for any reason." ).append(
						"\n\tA restart of this PIU will be requested with a common" )
						.append( "\n\tinterval until it succeeds or until an upgrade supervision timeout occurs." )
						.append( "\n\taPIU: " ).append( aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append(
							anAtRebootRejectionInfo ).append( "\n\tanIsFirstRejectionForThisPIU: " ).append(
							anIsFirstRejectionForThisPIU ).toString() );
			}
			else
			{
				if ( Trace.valid( getClass(), 8 ) )
				{
					Trace
						.debug(
							"isRestartRejectedDueToFTC_StateFaulty(GenericUpgradeablePlugInUnit aPIU, String aRestartPIU_RejectionInfo, boolean anIsFirstRejectionForThisPIU)",
							new StringBuffer().append( "Restart of a PIU was rejected for any reason." ).append(
								"\n\tA restart of this PIU will be requested with a common" ).append(
								"\n\tinterval until it succeeds or until an upgrade supervision timeout occurs." )
								.append( "\n\taPIU: " ).append( aPIU ).append( "\n\taRestartPIU_RejectionInfo: " ).append(
									anAtRebootRejectionInfo ).append( "\n\tanIsFirstRejectionForThisPIU: " ).append(
									anIsFirstRejectionForThisPIU ).toString() );
				}
			}
		}

		return false;

	}

	/**
	 * Retrieves the current FTC state of this PIU.
	 * <p>
	 * @param aPIU A PIU that has been rejected restart.
	 * </p>
	 * <p>
	 * @return int State of the FTC that is located on this PIU.
	 * -1 if FTC state could not be determined for some reason.
	 * </p>
	 */
	private int getFTC_State(GenericUpgradeablePlugInUnit aPIU)
	{
		if ( Trace.valid( getClass(), 20 ) )
		{
			Trace.debug( getClass(), 20, "getFTC_State(GenericUpgradeablePlugInUnit aPIU)",
				new StringBuffer().append( "aPIU: " ).append( aPIU ).toString() );
		}

		// Even though it's not expected that the code below will throw any kind
		// of exception/error, if it occurs in any case
		// just make a note of it and return (i.e. ignore it).

		try
		{
			// A PIU that is not a ManagedObject has no distinguished name to match against the FTC
			// MOs.
			if ( !(aPIU instanceof ManagedObject) )
			{
				return -1;
			}

			// If PIU has in fact a matching FTC MO which state can be checked.
			ManagedObject pluginUnit = (ManagedObject) aPIU;
			ManagedElementMoSU_Access meAccess =
				(ManagedElementMoSU_Access) ServiceLocatorFacade.getRepository().getService(
					ManagedElementMoSU_Access.class );

			ManagedObject[] ftcMOs = meAccess.getFtcsMos( null );
			if ( Trace.valid( getClass(), 20 ) )
			{
				Trace.debug( getClass(), 20, "getFTC_State(GenericUpgradeablePlugInUnit aPIU)",
					new StringBuffer().append( "retrieved FTC MOs: " ).append( SuLib.toString( ftcMOs ) ).toString() );
			}
			// The lookup assumes exactly two FTC MOs; any other count gives -1.
			if ( ftcMOs.length != 2 )
			{
				return -1;
			}

			String piuDN = pluginUnit.getLocalDistinguishedName();
			// The PIU only has to match one of the two FTC MOs. The state returned below is that
			// of whichever FTC is not active, whichever one matched.
			if ( ftcMOs[0].getLocalDistinguishedName().equals( piuDN )
				|| ftcMOs[1].getLocalDistinguishedName().equals( piuDN ) )
			{
				// PIU has a matching FTC MO (i.e. co-locating FTC).
				int[] ftcStates = meAccess.getFtcStates( null );
				// The readable states are used only in the trace below.
				String[] ftcReadableStates = new String[ftcStates.length];
				for ( int i = 0; i < ftcStates.length; i++ )
				{
					ftcReadableStates[i] = meAccess.getState( ftcStates[i] );
				}
				if ( Trace.valid( getClass(), 22 ) )
				{
					Trace.debug( getClass(), 22, "getFTC_State(GenericUpgradeablePlugInUnit aPIU)",
						new StringBuffer().append( "retrieved FTC states: " ).append(
							SuLib.toString( ftcReadableStates ) ).toString() );
				}
				// As with the MOs, exactly two states are required.
				if ( ftcStates.length != 2 )
				{
					return -1;
				}

				// If any of the FTC MOs are active, return the state of the other FTC.
				if ( ftcStates[0] == FTC_ACTIVE )
				{
					if ( ( ftcStates[1] == FTC_FAULTY ) || ( ftcStates[1] == FTC_PASSIVE_NOT_READY ) )
					{
						return ftcStates[1];
					}
				}
				else if ( ftcStates[1] == FTC_ACTIVE )
				{
					if ( ( ftcStates[0] == FTC_FAULTY ) || ( ftcStates[0] == FTC_PASSIVE_NOT_READY ) )
					{
						return ftcStates[0];
					}
				}
			}

		}
		catch ( Throwable ex )
		{
			// Any failure is logged and ignored, and the caller then sees -1.
			Trace
				.info(
					getClass(),
					"getFTC_State(GenericUpgradeablePlugInUnit aPIU)",
					new StringBuffer().append(
						"Throwable caught (and ignored) when trying to get FTC State after rejection of restart PIU," )
						.append( "\n\taPIU: " ).append( aPIU ).append( "\n\tThrowable data: " ).append( ex.toString() )
						.toString() );

		}

		return -1;
	}

}
