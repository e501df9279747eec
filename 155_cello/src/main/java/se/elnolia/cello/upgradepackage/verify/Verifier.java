/*
 * Runs verification of an upgrade package in two ways: synchronously on the caller's thread for a
 * BlockingVerifyRequestEvent, or on this object's own worker thread, fed through a queue, for any
 * other VerifyRequestEvent. Both handlers set the upgrade package MO to VERIFICATION_EXECUTING and
 * parse selected main elements of the upgrade control file. They map the compatibility index to a
 * from version, choose a verify sequence and decide whether an SU pre upgrade needs rollback CVs
 * reserved first. They may initiate the package, then run the sequence step by step through
 * VerifySequenceHandler. The verify handlers return nothing; confirmation, rejection, progress,
 * step labels and sequence status are all published as property changes on the
 * ProgressInformationHandler singleton. A separate public health check parses only the load
 * modules and returns their checksum results.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.io.File;
import java.util.Collection;
import java.util.EventObject;
import java.util.Vector;

import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.uci.control.ExecutionOfSequenceFinishedInformationEvent;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperationInterface;
import se.elnolia.cello.upgradepackage.install.InitiateHandler;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.MaxNoOfCVsException;
import se.elnolia.cello.upgradepackage.install.NotEnoughWithDiskSpaceForRequiredNoOfCVsException;
import se.elnolia.cello.upgradepackage.install.UpgradePackageControlFileTransformer;
import se.elnolia.cello.upgradepackage.main.UCF_ValidationException;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifyStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentProgressCount;
import se.elnolia.cello.upgradepackage.util.datacontainer.OngoingActionID_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationInitiatedInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionExtendedInformation;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.handler.HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
	Verifies the upgrade package
*/
public class Verifier extends Thread
{
	/**
	 * Hands a non-blocking request from verifyRequest to run. run sets it to null in its finally
	 * block, and verifyRequest takes null to mean the worker thread has already finished, so any
	 * later request is rejected.
	 */
	private BlockingQueue myQueue;

	/**
	 * Used as the "nothing executed yet" value of an event's executed step label. An empty label
	 * means a fresh verification, which fires initiation, total-progress and action-ID
	 * notifications; a non-empty label means a resumed one, which skips them and reloads load
	 * modules instead.
	 */
	public static final String EMPTY_STRING = "";
	public static final int ZERO = 0;
	/**
	 * The count passed to verifyNumberOfCVsToBeCreated by handleVerifyRequest; THREE_VERIFY_CVS
	 * below is the count passed by handleBlockingVerifyRequest before it creates an upgrade
	 * rollback CV.
	 */
	public static final int TWO_VERIFY_CVS = 2;
	public static final int THREE_VERIFY_CVS = 3;

	/**
	  * Creates a Verifier
	*/
	public Verifier()
	{
		// Names the thread and creates the queue; the thread itself is only started by
		// verifyRequest when a non-blocking request arrives, so a Verifier that only ever gets
		// blocking requests never runs as a thread.
		super("UpgradePackageVerifierThread");

		myQueue = new BlockingQueue();
		if(Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "Verifier()");
		}//end if..

	}//end Verifier()

/**
   * The Thread code for verifying the UpgradePackage
   *
   */
  public void run()
  {
	if(Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "run()");
	}//end if..

	// Declared outside the try so every catch block can report which event was being handled; it
	// stays null if the thread is interrupted while still waiting on the queue.
	EventObject receivedVerifyRequestEvent = null;

	try
	{
		// Blocks until verifyRequest enqueues an event. Only this one event is taken: run handles
		// it and then ends, so each Verifier thread serves a single non-blocking verification.
		receivedVerifyRequestEvent = (EventObject)myQueue.dequeue();

		if(Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(),
				22,
				"run ()",
				new StringBuffer()
				.append("Received event: ")
				.append(receivedVerifyRequestEvent.getClass().getName())
				.append("\n\tEventData: ")
				.append(receivedVerifyRequestEvent)
				.toString());
		}//end if..

			// Only VerifyRequestEvent and its subtypes are handled; anything else is traced as an
			// error and the thread simply ends, since the finally block still clears the queue.
			if(receivedVerifyRequestEvent instanceof VerifyRequestEvent)
			{
				handleVerifyRequest((VerifyRequestEvent)receivedVerifyRequestEvent);
			}//end if..
			else
			{
				Trace.error(
					getClass(),
					"run()",
					new StringBuffer()
					.append("Unexpected event received in class Verifier.\n\tThe Thread created for this object is stoped.\n\tReceived Upgrade event: ")
					.append(receivedVerifyRequestEvent.getClass().getName())
					.append("\n\tEventData: ")
					.append(receivedVerifyRequestEvent)
					.toString());
			}//end else..

	}//end try..
	catch (VerifyRequestException e)
	{
		if(Trace.valid(getClass(), 22))
		{
			Trace.debug(
				getClass(),
				22,
				"run()",
				new StringBuffer()
					.append("VerifyRequestException exception caught.\n\tThe Thread created for this object is stoped.\n\tReceived event: ")
					.append(receivedVerifyRequestEvent)
					.toString());
		}//end if..
		// handleVerifyRequest catches Throwable itself, so this path is reached only for failures
		// escaping it; handleUnexpectedFailure then publishes a rejection so the requester still
		// receives a VerifyResult.
		handleUnexpectedFailure(receivedVerifyRequestEvent, e);
	}//end catch..
	catch(InterruptedException e)
	{
		Trace.error(getClass(), "run()",new StringBuffer()
			.append("Interrupted exception caught.\n\tThe Thread created for this object is stoped.\n\tReceived event: ")
			.append(receivedVerifyRequestEvent)
			.append("\n\tEventData: ")
			.append(receivedVerifyRequestEvent)
			.toString(), e);
		// Reached if the thread is interrupted, usually while blocked in dequeue before any event
		// arrived; the event is then null and handleUnexpectedFailure only traces it.
		handleUnexpectedFailure(receivedVerifyRequestEvent, e);
	}//end catch
	catch(Exception e)
	{
		Trace.error(getClass(), "run()",new StringBuffer()
			.append("Exception caught.\n\tThe Thread created for this object is stoped.\n\tReceived event: ")
			.append(receivedVerifyRequestEvent.getClass().getName())
			.append("\n\tEventData: ")
			.append(receivedVerifyRequestEvent)
			.toString(), e);
		handleUnexpectedFailure(receivedVerifyRequestEvent, e);
	}//end catch
	catch(Error e)
	{
		Trace.error(getClass(), "run()", new StringBuffer()
			.append("Error caught.\n\tThe Thread created for this object is stoped.\n\tReceived event: ")
			.append(receivedVerifyRequestEvent)
			.toString(), e);
		// handleUnexpectedFailure accepts any Throwable, but the Error is reduced to its text and
		// wrapped in an Exception before being passed on.
		handleUnexpectedFailure(receivedVerifyRequestEvent, new Exception(e.toString()));
	}//end catch
	finally
	{
		// Clearing the queue marks this Verifier as stopped; verifyRequest checks for null and
		// answers any later non-blocking request with a VerifyRejectedEvent instead of enqueueing
		// it.
		myQueue = null;
		if(Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22, "run ()", "The thread for this object is STOPPED.");
		}//end if..
	}//end finally

  }//end run()


/**
	Receives a VerifyRequestEvent. This event is queued for handling by the thread object.

	@param aVerifyRequestEvent - Contains information needed for the upgrade
						of a UP.
*/
public void verifyRequest(VerifyRequestEvent aVerifyRequestEvent)
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "verifyRequest(VerifyRequestEvent aVerifyRequestEvent) ", new StringBuffer()
			.append("aVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.toString());
	}//end if...

	// A blocking request is checked first because BlockingVerifyRequestEvent is also a
	// VerifyRequestEvent. It is handled on the caller's thread, so this call returns only after
	// the VerifyResult has been published.
	if (aVerifyRequestEvent instanceof BlockingVerifyRequestEvent)
	{
		handleBlockingVerifyRequest((BlockingVerifyRequestEvent)aVerifyRequestEvent);
	}//end if
	else if (myQueue != null)
	{
		// The worker blocks in dequeue until the event arrives, so starting the thread just before
		// enqueueing lets run pick up exactly this event.
		start();
		myQueue.enqueue(aVerifyRequestEvent);
	}//end else if..
	else
	{
		// The worker has already run and cleared the queue, so the request is refused: traced as
		// an error and reported as a VerifyRejectedEvent carrying the same text.
		Trace.error(getClass(), "verifyRequest(VerifyRequestEvent aVerifyRequestEvent) ", new StringBuffer()
			.append("Verify request order received when the thread handling the verification has been stopped.\n\taVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.toString());
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(this, new StringBuffer()
			.append("Verify request order received when the thread handling the verification has been stopped.\n\taVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.toString()));
	}//end else..


}//end verifyRequest(VerifyRequestEvent aVerifyRequestEvent)


/**
	This method handles any unforseen error reaching run method.

	@param aRequestEvent - The event that was received
	@param aThrowable - The throwable that caused the failure.
*/
private void handleUnexpectedFailure(EventObject aRequestEvent, Throwable aThrowable)
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "handleUnexpectedFailure(EventObject aRequestEvent, Throwable aThrowable)", new StringBuffer()
			.append("aRequestEvent: ")
			.append(aRequestEvent)
			.append("\n\taThrowable: ")
			.append(aThrowable)
			.toString());
	}//end if..

	// A rejection is published only when the failed event is a VerifyRequestEvent. A null event,
	// as after an interrupt during dequeue, or any other type fails the instanceof test and is
	// only traced.
	if (aRequestEvent instanceof VerifyRequestEvent)
	{
		ProgressInformationHandler.instance()
				.firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,
						new VerifyRejectedEvent(this, new StringBuffer()
				.append("handleUnexpectedFailure(EventObject aRequestEvent)\n\taRequestEvent: ")
				.append(aRequestEvent)
				.append("\n\taThrowable: ")
				.append(aThrowable)
				.toString()));
	}//end if..
	else
	{
		if(Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(),
				22,
				"handleUnexpectedFailure(EventObject aRequestEvent)",
				"Unexpected request event received. Ignoring it...");
		}//end if..
	}//end else..

}//end handleUnexpectedFailure(EventObject aRequestEvent)


/**
	Handles a blocking verify request..

	@param aBlockingVerifyRequestEvent - The blocking verify request
*/
private void handleBlockingVerifyRequest(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "handleBlockingVerifyRequest(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", new StringBuffer()
			.append("aBlockingVerifyRequestEvent: ")
			.append(aBlockingVerifyRequestEvent)
			.toString());
	}//end if..

	try
	{
		// The current state is saved as the previous state only when the MO is not already
		// VERIFICATION_EXECUTING. A re-entered verification therefore keeps the original previous
		// state, which the CV steps below restore temporarily.
		if(aBlockingVerifyRequestEvent.getUpgradePackageMo().getStateValue() != EnumUpgradePackageState.VERIFICATION_EXECUTING)
		{
			aBlockingVerifyRequestEvent.getUpgradePackageMo().setPreviousState(
				aBlockingVerifyRequestEvent.getUpgradePackageMo().getStateValue());
			aBlockingVerifyRequestEvent.getUpgradePackageMo().setStateValue(EnumUpgradePackageState.VERIFICATION_EXECUTING);
		}
		// Initiation progress is reported only for a fresh run, one where no step has executed
		// yet; a resumed run continues without announcing a new start.
		if (aBlockingVerifyRequestEvent.getExecutedStepLabel().equals(EMPTY_STRING))
		{
			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationInitiatedInformation(this));
		}//end if
		/**
		  * Parse the main elements needed for the verify upgrade:
		  * UpgradeWindow, UP_CompatibilityIndex, VerifyUpgradeSequence, UpgradeLogic and LoadModule
		*/
		MainElementHolder mainElementHolder = new MainElementHolder();
		// The blocking path asks for VerifyUpgradeSequence, where handleVerifyRequest asks for
		// VerifySequence; the other four elements are the same in both handlers.
		mainElementHolder.add(MainElementName.UpgradeWindow);
		mainElementHolder.add(MainElementName.UP_CompatibilityIndex);
		mainElementHolder.add(MainElementName.VerifyUpgradeSequence);
		mainElementHolder.add(MainElementName.UpgradeLogic);
		mainElementHolder.add(MainElementName.LoadModule);
		// Parsing is keyed on document number and revision, and the finally block removes the
		// document for that same pair, so every exit from this method releases it.
		DocumentObjectProxyInterface documentObjectProxyInterface =
			UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(
				aBlockingVerifyRequestEvent.upgradePackageUCF_Path,
				aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
				aBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
				mainElementHolder,
				false);

		/**Map the upgrade package compatibility index towards a from version*/
		FromVersionHandler fromVersionHandler = new FromVersionHandler();
		String localUP_CompatibilityIndex = documentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();
		// A missing compatibility index is turned into the empty string so getExtendedFromVersion
		// is never given null.
		if (null == localUP_CompatibilityIndex) localUP_CompatibilityIndex = EMPTY_STRING;
		FromVersionExtendedInformation fromVersionExtendedInformation = fromVersionHandler.getExtendedFromVersion(
			aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
			aBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
			localUP_CompatibilityIndex,
			documentObjectProxyInterface.isDeltaUP(),
			aBlockingVerifyRequestEvent.getSU_LogicCompatibilityIndex(),
			documentObjectProxyInterface);

		VerifySequenceProxyInterface verifySequenceProxyInterface = null;

		// For an Update the sequence stays null. With a null sequence both pre-upgrade checks
		// return false, so no CVs are reserved and verifyUP is followed by doExecuteVerifySequence
		// with no sequence.
		if (!aBlockingVerifyRequestEvent.typeOfUpgrade.getValue().equals(TypeOfUpgrade.Update.getValue()))
		{
			verifySequenceProxyInterface =
				documentObjectProxyInterface.getVerifyUpgradeSequenceProxyInterface(
					aBlockingVerifyRequestEvent.typeOfUpgrade,
					fromVersionExtendedInformation);
		}

		// The pre-upgrade check below passes executing phase 3 and the request's pre upgrade
		// state; a true result means the upgrade rollback CV work must succeed before any verify
		// step runs.
		UpgradeLogicProxyInterface upgradeLogicProxyInterface =
			documentObjectProxyInterface.getUpgradeLogicProxyInterface();

		/**Calculate if the SU is to be preupgraded at all*/
		if(isSU_ToBePreUpgradedAtAll(
			verifySequenceProxyInterface,
			upgradeLogicProxyInterface,
			fromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
			aBlockingVerifyRequestEvent.getPreUpgradeState(),
			3,
			aBlockingVerifyRequestEvent.getOverrideForcedPreUpgrade()))
		{
			/**Create an upgrade rollback CV and remove old rollback and install CVs
			  * There is a max number of CVs that may be created.
			*/
			ConfigurationVersionMO_HandlerInterface configurationVersionMO_HandlerInterface =
				ServiceFinder.getConfigurationVersionMO_HandlerInterface();
			// Asks whether three more CVs can be created. Confirmed goes on to create them, while
			// NumberOfCVsExceeded and NoAvailableMemoryForCVs are thrown as exceptions and become
			// rejection events in the catch blocks below.
			VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult =
				configurationVersionMO_HandlerInterface.verifyNumberOfCVsToBeCreated(
					THREE_VERIFY_CVS);
			if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.Confirmed))
			{
				// The upgrade action value and the state are temporarily taken back, to 0 and the
				// previous state without notification, while the CVs are created; both are
				// restored after the deletions below.
				int tempLastUpgradeActionExecuting = aBlockingVerifyRequestEvent.getUpgradePackageMo().getUpgradeActionExecuting(null);
				aBlockingVerifyRequestEvent.getUpgradePackageMo().setUpgradeActionExecuting(0);
				aBlockingVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(
					aBlockingVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
				//Create rollback CV
				String currentStartableCV = configurationVersionMO_HandlerInterface.getStartableCV();
				if(Trace.valid(getClass(), 22))
				{
					Trace.debug(
						getClass(),
						22,
						"upgradeRun ( int anUpgradeStage )",
						new StringBuffer()
							.append("Create an upgrade rollback CV.\n\tCV currently set as startable: ")
							.append(currentStartableCV)
							.toString());
				}//end if..
				// currentStartableCV was read before this call so that
				// setRollbackDataForUpgradeRollbackCV below receives the CV that was startable
				// before the rollback CV was created; reading it afterwards would give a different
				// value.
				String rollbackCV_DN =
					configurationVersionMO_HandlerInterface.createUpgradeRollbackCV_AndSetStartable(
						aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
						aBlockingVerifyRequestEvent.upgradePackageDocumentRevision);
				//Remove old upgrade rollback CVs and install CVs.
				configurationVersionMO_HandlerInterface.deleteInstallCVsAndOldRollbackCVs(
					aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
					aBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
					rollbackCV_DN);
				// Runs after the old CVs are deleted, and rollbackCV_DN is passed to the delete
				// call so the new rollback CV survives it.
				configurationVersionMO_HandlerInterface.setRollbackDataForUpgradeRollbackCV(currentStartableCV);

				//Remove the CVs created for these reasons
				String[] failureCVs =
					new String[]{"Ir", "Vr", "Vf", "Pb", "Pr"};

				// Removes CVs of this package whose reason is one of the five codes listed, scoped
				// to the package's document number and revision.
				configurationVersionMO_HandlerInterface.deleteCVsWithReasons(
					failureCVs,
					aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
					aBlockingVerifyRequestEvent.upgradePackageDocumentRevision);

				// Restores the action value saved before the CV work and returns the MO to
				// VERIFICATION_EXECUTING, again without a notification, so observers never see the
				// temporary state.
				aBlockingVerifyRequestEvent.getUpgradePackageMo().setUpgradeActionExecuting(
					tempLastUpgradeActionExecuting);
				aBlockingVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(EnumUpgradePackageState.VERIFICATION_EXECUTING);
			}//end if...
			else if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded))
			{
				// The catch block for MaxNoOfCVsException replaces this empty message with its own
				// fixed rejection text.
				throw new MaxNoOfCVsException(EMPTY_STRING);
			}//end else if
			else if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs))
			{
				throw new NotEnoughWithDiskSpaceForRequiredNoOfCVsException(
					"The number of required CVs at verify upgrade are four i.e. a verify upgrade rollback CV (Ur_), a upgrade rollback CV (Rb_), a SU CV (SU_) and a final CV (Fi_) ");
			}//end else
		}//end if..

		// Both branches run the sequence in phase 3. They differ only in whether verifyUP runs
		// first: a fresh run whose first step is a required SU pre upgrade starts the sequence
		// without initiating the package.
		if (aBlockingVerifyRequestEvent.getExecutedStepLabel().equals(EMPTY_STRING)
			&& isSU_ToBePreUpgradedFirstOfAll(
				verifySequenceProxyInterface,
				upgradeLogicProxyInterface,
				fromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
				aBlockingVerifyRequestEvent.getOverrideForcedPreUpgrade()))
		{
			doExecuteVerifySequence(
				verifySequenceProxyInterface,
                upgradeLogicProxyInterface,
                aBlockingVerifyRequestEvent,
                3);
		}//end if
		else
		{
			// The static type of the argument is BlockingVerifyRequestEvent, so the blocking
			// overload of verifyUP is the one called; it may fill in package type, requested,
			// activated and HSI data from the MO.
			aBlockingVerifyRequestEvent = verifyUP(aBlockingVerifyRequestEvent);
			doExecuteVerifySequence(
					verifySequenceProxyInterface,
                    upgradeLogicProxyInterface,
                    aBlockingVerifyRequestEvent,
                    3);
		}//end else
		// Reached only when no exception was thrown, so exactly one VerifyResult event, either
		// confirmed or rejected, is fired per blocking request.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult, new VerifyConfirmedEvent(this));
	}//end try..
	catch (VerifyFoundUpgradeNotPossibleException e)
	{
		// VerifyFoundUpgradeNotPossibleException produces a rejection with no text, unlike the
		// other catch blocks, which attach the exception text.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult, new VerifyRejectedEvent(this));
	}//end catch

	catch(MaxNoOfCVsException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					"Exception caught, max number of CVs will be exceeded. Info: The number of required CVs at verify upgrade are four i.e. a verify upgrade rollback CV (Ur_), a upgrade rollback CV (Rb_), a SU CV (SU_) and a final CV (Fi_)"));
	}//end catch..
	catch(NotEnoughWithDiskSpaceForRequiredNoOfCVsException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					"Exception caught, not enough disk space for required number of CVs. Info: The number of required CVs at verify upgrade are four i.e. a verify upgrade rollback CV (Ur_), a upgrade rollback CV (Rb_), a SU CV (SU_) and a final CV (Fi_)"));
	}//end catch..
	catch(ExecuteableOperationException e)
	{
		// ExecuteableOperationException comes from doExecuteVerifySequence, which has already
		// published VerificationFinishedInformation before rethrowing it.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(this, e.toString()));
	}//end catch
	catch(UpgradeControlFileParserException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("UCF Parser exception:Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch..
	catch(UpgradeControlFileNotFoundException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("Exception caught, UCF not found. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch..
	catch(ParserFactoryException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("Parser factory exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch..
	catch (HandlerException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this, new StringBuffer()
					.append("Handler exception caught. Exception info: ")
					.append(e.toString())
					.toString()));
	}//end catch
	catch (VerifyException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("Verify exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch
	catch (MO_HandlerException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this, new StringBuffer()
					.append("MO_Handler exception caught. Exception info: ")
					.append(e.toString())
					.toString()));
	}//end catch
	catch(VerifyUpgradeException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("VerifyUpgrade exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch
	catch(UCF_ValidationException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("UCF validation exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch
	catch (InitiateException e)
	{
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,
					new StringBuffer()
						.append("Initiate exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
	}//end catch
	catch(Throwable t)
	{
		// Any Throwable not matched above, including runtime exceptions and Errors, still results
		// in a rejection, so the caller always gets a VerifyResult.
		Trace.error(getClass(), "handleBlockingVerifyRequest(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)",
			new StringBuffer()
				.append("The verification of UpgradePackage has failed due to a Throwable was caught.\n\taBlockingVerifyRequestEvent: ")
				.append(aBlockingVerifyRequestEvent)
				.toString(), t);
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.VerifyResult,
				new VerifyRejectedEvent(
					this,new StringBuffer()
						.append("Throwable caught. Throwable info: ")
						.append(t.toString())
						.toString()));
	}//end catch
	finally
	{
		// Releases the parsed document for this number and revision on success and failure alike,
		// after the VerifyResult event has been fired.
		UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
				aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
				aBlockingVerifyRequestEvent.upgradePackageDocumentRevision);
	}//end finally..
}//end handleBlockingVerifyRequest(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)

	/**
		Handles a verify request.
		Executes the verify with needed steps. Specified in the UCF

		@param aVerifyRequestEvent - Contains information needed for the upgrade
							of a UP.
	*/
	private void handleVerifyRequest(VerifyRequestEvent aVerifyRequestEvent) throws VerifyRequestException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "handleVerifyRequest(VerifyRequestEvent aVerifyRequestEvent)" ,
			new StringBuffer()
				.append("aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.toString());
		}//end if..

		// Records whether a SequenceToBeExecuted event was fired, so the finally block fires the
		// matching finished event only in that case, even if a later step throws.
		boolean isSequenceStarted = false;
		try
		{
			// Same state rule as the blocking path: the previous state is captured only on entry
			// from another state, and it is used below to choose the sequence and the state
			// restored around CV creation.
			if(aVerifyRequestEvent.getUpgradePackageMo().getStateValue() != EnumUpgradePackageState.VERIFICATION_EXECUTING)
			{
				aVerifyRequestEvent.getUpgradePackageMo().setPreviousState(
					aVerifyRequestEvent.getUpgradePackageMo().getStateValue());
				aVerifyRequestEvent.getUpgradePackageMo().setStateValue(EnumUpgradePackageState.VERIFICATION_EXECUTING);
			}
			if (aVerifyRequestEvent.getExecutedStepLabel().equals(EMPTY_STRING))
			{
				ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationInitiatedInformation(this));
			}//end if
			/**
			  * Parse the main elements needed for the verify:
			  * UpgradeWindow, UP_CompatibilityIndex, VerifySequence, UpgradeLogic and LoadModule
			*/
			MainElementHolder mainElementHolder = new MainElementHolder();
			mainElementHolder.add(MainElementName.UpgradeWindow);
			mainElementHolder.add(MainElementName.UP_CompatibilityIndex);
			mainElementHolder.add(MainElementName.VerifySequence);
			mainElementHolder.add(MainElementName.UpgradeLogic);
			mainElementHolder.add(MainElementName.LoadModule);
			// The requested main elements include VerifySequence, which
			// getVerifySequenceProxyInterface reads in both branches below.
			DocumentObjectProxyInterface documentObjectProxyInterface =
				UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(
					aVerifyRequestEvent.upgradePackageUCF_Path,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision,
					mainElementHolder,
					false);
			/**Map the upgrade package compatibility index towards a FromVersion*/
			FromVersionHandler fromVersionHandler = new FromVersionHandler();
			String localUP_CompatibilityIndex = documentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();
			if (null == localUP_CompatibilityIndex) localUP_CompatibilityIndex = EMPTY_STRING;
			FromVersionExtendedInformation fromVersionExtendedInformation = fromVersionHandler.getExtendedFromVersion(
				aVerifyRequestEvent.upgradePackageDocumentNumber,
				aVerifyRequestEvent.upgradePackageDocumentRevision,
				localUP_CompatibilityIndex,
				documentObjectProxyInterface.isDeltaUP(),
				aVerifyRequestEvent.getSU_LogicCompatibilityIndex(),
				documentObjectProxyInterface);

			VerifySequenceProxyInterface verifySequenceProxyInterface = null;

			// After a completed install, the sequence is looked up by document number, revision
			// and the request's compatibility index; otherwise by the computed from version and
			// whether the package is a delta.
			if (EnumUpgradePackageState.INSTALL_COMPLETED == aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null))
			{
				verifySequenceProxyInterface =
					documentObjectProxyInterface.getVerifySequenceProxyInterface(
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision,
						aVerifyRequestEvent.upCompatibilityIndex);

			}//end if..
			else
			{
				verifySequenceProxyInterface =
					documentObjectProxyInterface.getVerifySequenceProxyInterface(
						fromVersionExtendedInformation,
						documentObjectProxyInterface.isDeltaUP());
			}//end else..

			// The upgrade logic gives the target compatibility index and SU load modules used by
			// the pre-upgrade checks, and is handed on to the sequence handler.
			UpgradeLogicProxyInterface upgradeLogicProxyInterface =
				documentObjectProxyInterface.getUpgradeLogicProxyInterface();

			/**Calculate if the SU is to be preupgraded at all*/
			if(isSU_ToBePreUpgradedAtAll(
				verifySequenceProxyInterface,
				upgradeLogicProxyInterface,
				fromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
				aVerifyRequestEvent.getPreUpgradeState(),
				2,
				aVerifyRequestEvent.getOverrideForcedPreUpgrade()))
			{
				/**Create a verify rollback CV and remove old verify rollback CVs
				  * There is a max number of verify CVs that may be created.
				*/
				ConfigurationVersionMO_HandlerInterface configurationVersionMO_HandlerInterface =
					ServiceFinder.getConfigurationVersionMO_HandlerInterface();
				// Two CVs are reserved here: the verify rollback CV created below and the verify
				// final CV created after the sequence if a pre upgrade was executed.
				VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult =
					configurationVersionMO_HandlerInterface.verifyNumberOfCVsToBeCreated(
						TWO_VERIFY_CVS);
				// The MO shows its previous state only while the rollback CV is created, and goes
				// back to VERIFICATION_EXECUTING afterwards without any notification.
				if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.Confirmed))
				{
					/**Restore the previous state while the rollback CV is created*/
					aVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(
							aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));

					// The returned DN is passed to the delete call below so the rollback CV just
					// created is excluded when older CVs with that reason are removed.
					String rollbackCV_DN =
							configurationVersionMO_HandlerInterface.createVerifyRollbackCV_AndSetStartable(
									aVerifyRequestEvent.upgradePackageDocumentNumber,
									aVerifyRequestEvent.upgradePackageDocumentRevision);
					/**Remove old verify rollback CVs*/
					configurationVersionMO_HandlerInterface.deleteCVsWithReason(
						"Vr",
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision,
						rollbackCV_DN);

					aVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(EnumUpgradePackageState.VERIFICATION_EXECUTING);
				}//end if...
				else
				{
					// Unlike the blocking path, this path publishes VerificationFailedInformation
					// before throwing, so progress observers see the failure as well as the
					// rejection.
					ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationFailedInformation(this));
					if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded))
					{
						throw new MaxNoOfCVsException(EMPTY_STRING);
					}//end if..
					else if (verifyCVsToBeCreatedResult.equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs))
					{
						throw new NotEnoughWithDiskSpaceForRequiredNoOfCVsException(
							"The number of required CVs at action verify are two i.e. an verify rollback CV (Vr_) and a final CV (Vf_)");
					}//end else..
				}//end else..
			}//end if

			// Executing phase 1 is used in both branches here; as in the blocking path, only the
			// branch that does not start with a required SU pre upgrade runs verifyUP.
			if (aVerifyRequestEvent.getExecutedStepLabel().equals(EMPTY_STRING)
				&& isSU_ToBePreUpgradedFirstOfAll(
					verifySequenceProxyInterface,
					upgradeLogicProxyInterface,
					fromVersionExtendedInformation.getFromSU_LogicCompatibilityIndex(),
					aVerifyRequestEvent.getOverrideForcedPreUpgrade()))
			{
				doExecuteVerifySequence(
					verifySequenceProxyInterface,
	                upgradeLogicProxyInterface,
	                aVerifyRequestEvent,
	                1);
			}//end if
			else
			{
				// verifyUP must run before the delta check below, because it may set a requested
				// type on an event whose type is still Undefined.
				aVerifyRequestEvent = verifyUP(aVerifyRequestEvent);
				/**As action verify can be executed before action install it is important to merge the uninstall information with the original UCF*/
                if (aVerifyRequestEvent.getRequestedTypeOfUP().isDelta()
					&& (EnumUpgradePackageState.NOT_INSTALLED == aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)
						|| EnumUpgradePackageState.INSTALL_NOT_COMPLETED == aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null)))
				{
                    // Runs only for a delta package whose previous state is NOT_INSTALLED or
                    // INSTALL_NOT_COMPLETED. The UCF is merged from the original path, the current
                    // path and the FTP server path before the sequence is executed.
                    UpgradePackageControlFileTransformer upgradePackageControlFileTransformer =
                            new UpgradePackageControlFileTransformer();
                    Trace.log1(
						getClass(),
						"handleVerifyRequest(VerifyRequestEvent aVerifyRequestEvent)",
						"Action verify is executed on a delta UP before it has been installed, merge of UCF needed.");
                    upgradePackageControlFileTransformer.handleDeltaUCF_AtVerify(
                    		aVerifyRequestEvent.getUpgradePackageMo(),
							aVerifyRequestEvent.upgradePackageOriginalUCF_Path,
							aVerifyRequestEvent.upgradePackageUCF_Path,
							aVerifyRequestEvent.upgradePackageDocumentNumber,
							aVerifyRequestEvent.upgradePackageDocumentRevision,
							aVerifyRequestEvent.getRequestedTypeOfUP(),
							aVerifyRequestEvent.getFTP_ServerInformation().ftpServerUCF_Path);
					// The sequence and upgrade logic are fetched again from the same document
					// proxy after the merge, so the execution below uses the merged data rather
					// than the values looked up earlier.
					verifySequenceProxyInterface =
						documentObjectProxyInterface.getVerifySequenceProxyInterface(
							fromVersionExtendedInformation,
							documentObjectProxyInterface.isDeltaUP());
					upgradeLogicProxyInterface =
						documentObjectProxyInterface.getUpgradeLogicProxyInterface();
				}

				// A null sequence or one with no triggers fires no SequenceToBeExecuted event, and
				// isSequenceStarted stays false so no finished event follows.
				if (isAnyTriggerPartOfSequence(verifySequenceProxyInterface))
				{
					ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.SequenceStatus,
							new SequenceToBeExecutedInformationEvent(this, aVerifyRequestEvent));
					isSequenceStarted = true;
				}//end if..
				doExecuteVerifySequence(
					verifySequenceProxyInterface,
                    upgradeLogicProxyInterface,
                    aVerifyRequestEvent,
                    1);
			}//end else..
			// The flag is read after the sequence has run. When set, a verify final CV is created
			// while the MO shows a non-verification state.
			if(aVerifyRequestEvent.getPreUpgradeExecuted())
			{
				/**A pre upgrade has been executed, create the verify final CV*/
				if(aVerifyRequestEvent.getUpgradePackageMo().isLMsInstalledInVerifyStep(null)
					&& EnumUpgradePackageState.NOT_INSTALLED == aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null))
				{
					// A NOT_INSTALLED package whose load modules were installed by a verify step
					// is recorded as INSTALL_NOT_COMPLETED. In every other case the previous state
					// is shown, for example INSTALL_COMPLETED stays INSTALL_COMPLETED.
					aVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(EnumUpgradePackageState.INSTALL_NOT_COMPLETED);
				}//end if..
				else
				{
					aVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(
						aVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
				}//end else..
				ConfigurationVersionMO_HandlerInterface configurationVersionMO_HandlerInterface =
					ServiceFinder.getConfigurationVersionMO_HandlerInterface();

				// This is the second of the two CVs counted by TWO_VERIFY_CVS; it is created only
				// after the whole sequence has succeeded.
				configurationVersionMO_HandlerInterface.createVerifyFinalCV_AndSetStartable(
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision);
				// Returns the MO to VERIFICATION_EXECUTING without notification, matching the
				// state it had before the final CV step.
				aVerifyRequestEvent.getUpgradePackageMo().setStateValueNoNotification(EnumUpgradePackageState.VERIFICATION_EXECUTING);
			}//end if..

			// Reached only without an exception, so each request ends with exactly one
			// VerifyResult, either confirmed here or rejected in one of the catch blocks.
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult, new VerifyConfirmedEvent(this));
		}//end try..
		catch (VerifyFoundUpgradeNotPossibleException e)
		{
			// Rejected with no text, unlike the other catch blocks, which put the exception text
			// in the event.
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult, new VerifyRejectedEvent(this));
		}//end catch

		catch(MaxNoOfCVsException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						"Exception caught, max number of CVs will be exceeded. Info: The number of required CVs at action verify are two i.e. an verify rollback CV (Vr_) and a final CV (Vf_)"));
		}//end catch..
		catch(NotEnoughWithDiskSpaceForRequiredNoOfCVsException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						"Exception caught, not enough disk space for required number of CVs. Info: The number of required CVs at action verify are two i.e. an verify rollback CV (Vr_) and a final CV (Vf_)"));
		}//end catch..
		catch(ExecuteableOperationException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(this, e.toString()));
		}//end catch
		catch(UpgradeControlFileParserException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("UCF Parser exception:Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch..
		catch(UpgradeControlFileNotFoundException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("Exception caught, UCF not found. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch..
		catch(ParserFactoryException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("Parser factory exception caught. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch..
		catch (HandlerException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this, new StringBuffer()
						.append("Handler exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
		}//end catch
		catch (VerifyException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("Verify exception caught. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch
		catch (MO_HandlerException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this, new StringBuffer()
						.append("MO_Handler exception caught. Exception info: ")
						.append(e.toString())
						.toString()));
		}//end catch
		catch(VerifyUpgradeException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("VerifyUpgrade exception caught. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch
		catch(UCF_ValidationException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("UCF validation exception caught. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch
		catch (InitiateException e)
		{
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,
						new StringBuffer()
							.append("Initiate exception caught. Exception info: ")
							.append(e.toString())
							.toString()));
		}//end catch
		catch(Throwable t)
		{
			// The final catch means handleVerifyRequest almost never lets anything escape to run,
			// so run's own catch blocks are reached only for failures outside this try.
			Trace.error(getClass(), "handleVerifyRequest(VerifyRequestEvent aVerifyRequestEvent)",
				new StringBuffer()
					.append("The verification of UpgradePackage has failed due to a Throwable was caught.\n\taBlockingVerifyRequestEvent: ")
					.append(aVerifyRequestEvent)
					.toString(), t);
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.VerifyResult,
					new VerifyRejectedEvent(
						this,new StringBuffer()
							.append("Throwable caught. Throwable info: ")
							.append(t.toString())
							.toString()));
		}//end catch
		finally
		{
			// Order matters: the document is released first, then the sequence-finished event is
			// fired, and only if a start event was fired earlier.
			UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);
			if (isSequenceStarted)
			{
				ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.SequenceStatus,
						new ExecutionOfSequenceFinishedInformationEvent(this));
			}//end if
		}//end finally



	}//end handleVerifyRequest(VerifyRequestEvent aVerifyRequestEvent)

/**
	Helper method for executing an Verify operation

	@param aVerifySequenceProxyInterface - The verify sequence to execute
	@param aToUpgradeLogicProxyInterface - The upgrade hooks that may be invoked during verify upgrade.
	@param anAVerifyRequestEvent - Contians information for the execution of the UP
	@param anExecutingPhase - The phase the executing operation take place.
*/
private void doExecuteVerifySequence(
	VerifySequenceProxyInterface aVerifySequenceProxyInterface,
    UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface,
    VerifyRequestEvent anAVerifyRequestEvent,
    int anExecutingPhase)
	throws VerifyUpgradeException, ExecuteableOperationException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20,
			"doExecuteVerifySequence(VerifySequenceProxyInterface anVerifySequenceProxyInterface, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
				.append("aVerifySequenceProxyInterface ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\tanUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.append("\n\taVerifyRequestEvent: ")
				.append(anAVerifyRequestEvent)
				.append("\n\tanExecutingPhase: ")
				.append(anExecutingPhase)
				.toString());
	}//end if..

	try
	{
		Trace.log1(
			getClass(),
			"doExecuteVerifySequence(VerifySequenceProxyInterface anVerifySequenceProxyInterface, " +
				"UpgradeLogicProxyInterfaceanUpgradeLogicProxyInterface, UP_InstallRequestEvent anUP_InstallRequestEvent, int anExecutingPhase)",
			"Starts to execute the verify sequence operations.");

		// The handler is built from the sequence, which may be null, together with the upgrade
		// logic, the request and the phase. It yields the steps one at a time through hasNext and
		// nextExecuteableStepOperation.
		VerifySequenceHandler verifySequenceHandler = new VerifySequenceHandler(
			aVerifySequenceProxyInterface,
            aToUpgradeLogicProxyInterface,
            anAVerifyRequestEvent,
            anExecutingPhase);

		// An empty executed step label marks a fresh run, which announces totals and the action
		// ID. A resumed run instead loads the package's load modules into the dynamic class path
		// before continuing.
		if (anAVerifyRequestEvent.getExecutedStepLabel().equals(EMPTY_STRING))
		{
			// Phase 3, used only by the blocking path, publishes no ProgressTotal event; phase 1
			// publishes the handler's total step count.
			if (3 != anExecutingPhase)
			{
				ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressTotal,
					new ProgressTotalEvent(this, verifySequenceHandler.getTotaNumberOfStepsInSequence()));
			}//end if..
			ProgressInformationHandler.instance().firePropertyChange(
				NotifyingSystemUpgradePropertyName.OngoingActionID,
				new OngoingActionID_Information(this, anAVerifyRequestEvent.getActionID()));

		}//end if..
		else
		{
			// These load modules are unloaded again in the finally block whether the sequence
			// succeeds or fails.
			DynamicClassLoaderCentral.getInstance().loadLoadModulesInDynClassPath(
					anAVerifyRequestEvent.getUpgradePackageMo());
		}//end else..

		// Counting starts from the request's progress count, so a resumed run continues numbering;
		// for example, with a stored count of 4 the first step now executed reports 5.
		int noOfExecutedControlOperations = anAVerifyRequestEvent.getProgressCount();
		ExecuteableStepOperationInterface executeableStepOperationInterface = null;
		// Handing over the last executed label lets the handler begin after that step when
		// resuming; an empty label starts at the first step.
		verifySequenceHandler.setExectedStepLabel(anAVerifyRequestEvent.getExecutedStepLabel());

		while (verifySequenceHandler.hasNext())
		{
			// Receives the operation from the previous iteration, which is null only on the first
			// pass, so the sequence label is logged and announced once before the first step.
			logVerifySequenceInfo(
				executeableStepOperationInterface,
				aVerifySequenceProxyInterface,
				anAVerifyRequestEvent.getExecutedStepLabel());

			executeableStepOperationInterface = verifySequenceHandler.nextExecuteableStepOperation();
			// The count is incremented before the step executes, so the reported value is the
			// number of the step now starting, not of steps completed.
			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.CurrentProgressCount,
					new CurrentProgressCount(this, ++noOfExecutedControlOperations));
			// A step label event is fired only when a verify sequence exists, since the steps only
			// have a label to report in that case.
			if (null != aVerifySequenceProxyInterface)
			{
				ProgressInformationHandler.instance().firePropertyChange(
						NotifyingSystemUpgradePropertyName.StepLabel,
						new StepLabelEvent(this, executeableStepOperationInterface.getStepLabel(),
						ValueAVC_Property.ValueAndAVC));
			}//end if..
			// A failure here propagates out of the loop: an ExecuteableOperationException is
			// rethrown as it is, any other Throwable becomes a VerifyUpgradeException.
			executeableStepOperationInterface.executeOp();

		}//end while..

		// Fired only after every step has run. The ExecuteableOperationException path below fires
		// the same event, while other failures fire VerificationFailedInformation instead.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationFinishedInformation(this));
	}//end try..
	catch(ExecuteableOperationException e)
	{
		if (Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22,
				"doExecuteVerifySequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, VerifyRequestEvent aVerifyRequestEvent, int anExecutingPhase)", new StringBuffer()
				.append("ExecuteableOperationException caught: ")
				.append(e.toString())
				.toString());
		}//end if..
		// For this exception the progress is reported as finished, not failed, and the exception
		// is rethrown unchanged so the caller can put its text in the rejection.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationFinishedInformation(this));
		throw e;
	}//end catch
	catch(Throwable t)
	{
		Trace.error(getClass(), "doExecuteVerifySequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, VerifyRequestEvent aVerifyRequestEvent, int anExecutingPhase)",
			new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\tThrowable caught.")
				.toString(), t);
		// All other failures are reported as a verification failure and wrapped in
		// VerifyUpgradeException, which keeps only the text of the cause.
		ProgressInformationHandler.instance().firePropertyChange(
			NotifyingSystemUpgradePropertyName.ProgressInformation,new VerificationFailedInformation(this));
		throw new VerifyUpgradeException(t.toString());
	}//end catch
	finally
	{
		try
		{
			// Unloading always runs, on success too, and its own failures are only traced so they
			// cannot hide the result or exception of the sequence.
			DynamicClassLoaderCentral.getInstance().unloadAllLoadModules(
				anAVerifyRequestEvent.getUpgradePackageMo());
		}//end try..
		catch (Throwable t)
		{
			Trace.error(
				getClass(),
				"doExecuteVerifySequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface, " +
				"UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, " +
				"VerifyRequestEvent aVerifyRequestEvent, int anExecutingPhase)",
				"Throwable caught when trying to unload any dynamic loaded classes",
				t);
		}//end catch..
	}//end finally..

}//end doExecuteVerifySequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface)

/**
	Checksums the load modules of the upgrade package at verify upgrade

	@param aVerifyRequestEvent - Containes the document number and revision to be used during the request
*/
public Vector healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)
	throws VerifyChecksumException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
			.append("aVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.toString());
	}//end if..

	try
	{
		/**Parse the load module information*/
		MainElementHolder mainElementHolder = new MainElementHolder();
		// Only the LoadModule element is parsed; nothing else from the control file is needed for
		// checksumming.
		mainElementHolder.add(MainElementName.LoadModule);
		// Parsing goes through VerifyHelper instead of the parser factory proxy, yet the finally
		// block still removes the document for this number and revision.
		DocumentObjectUpgradePackage documentObjectUpgradePackage =
				VerifyHelper.parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path,
					mainElementHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);

		DocumentObjectProxyInterface documentObjectProxy = new DocumentObjectProxy(documentObjectUpgradePackage);
		ProductNumbersAndRevisions loadModulesProductNumbersAndRevisions =
			documentObjectProxy.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();

		Vector loadModulesToBeCheckedUsingInformationFromUCF = null;
		/**If the upgrade package is HW sensitive the installed load modules are checked,
			otherwise all load modules defined in the UCF
		*/
		if(aVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive())
		{
			// For a HW sensitive package only the installed load modules matching the UCF product
			// numbers and revisions are checked; otherwise every load module listed in the UCF is.
			loadModulesToBeCheckedUsingInformationFromUCF =
				getInstalledLoadModules(loadModulesProductNumbersAndRevisions);
			if (Trace.valid(getClass(), 22))
			{
				Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
					.append("HW Sensitive UP.\n\tThe number of LMs to be checkum controlled: ")
					.append(loadModulesToBeCheckedUsingInformationFromUCF.size())
					.append("\n\tThe LMs to be checksum cotrolled: ")
					.append(loadModulesToBeCheckedUsingInformationFromUCF)
					.append("\n\tThe LMs defined in the UCF: ")
					.append(loadModulesProductNumbersAndRevisions)
					.append("\n\tThe number of LMs defined in the UCF: ")
					.append(loadModulesProductNumbersAndRevisions.getElements().size())
					.toString());
			}//end if..
		}//end if..
		else
		{
			// The UCF element list is used directly, so its size equals the number of load modules
			// defined in the UCF.
			loadModulesToBeCheckedUsingInformationFromUCF =
				 loadModulesProductNumbersAndRevisions.getElements();
			if (Trace.valid(getClass(), 22))
			{
				Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
					.append("Not HW Sensitive UP.\n\tThe LMs defined in the UCF: ")
					.append(loadModulesProductNumbersAndRevisions)
					.append("\n\tThe number of LMs defined in the UCF: ")
					.append(loadModulesProductNumbersAndRevisions.getElements().size())
					.toString());
			}//end if..
		}//end else..

		/**Perform checksumming of LMs*/
		ChecksumHandler checksumHandler = new ChecksumHandler();
		// The Vector returned by ChecksumHandler is returned unchanged; unlike the verify
		// handlers, this method reports its result by return value and by exception.
		return checksumHandler.checksumLoadModules(
			documentObjectProxy,
			loadModulesToBeCheckedUsingInformationFromUCF,
			aVerifyRequestEvent);
	}//end try
	catch(LoadModuleMO_HandlerException e)
	{
		// Each failure type, including any other Throwable, is converted to a
		// VerifyChecksumException, so that is the only checked exception callers need to handle.
		throw new VerifyChecksumException(e.toString());
	}//end catch..
	catch(UpgradeControlFileNotFoundException e)
	{
		if (Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
				.append("The UCF was not found while attempting to parse the parse the load modules.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tUpgradeControlFileNotFoundException reason: ")
				.append(e.toString())
				.toString());
		}//end if..
		throw new VerifyChecksumException(
			new StringBuffer()
				.append("The UCF was not found while attempting to parse the parse the load modules.\n\taVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tUpgradeControlFileNotFoundException reason: ")
				.append(e.toString())
				.toString());
	}//end catch..
	catch(UpgradeControlFileParserException e)
	{
		if (Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
				.append("An UpgradeControlFileParserException was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tUpgradeControlFileParserException reason: ")
				.append(e.toString())
				.toString());
		}//end if..

		throw new VerifyChecksumException(
			new StringBuffer()
				.append("An UpgradeControlFileParserException was caught while parsing the load modules in the UCF.\n\taVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tUpgradeControlFileParserException reason: ")
				.append(e.toString())
				.toString());
	}//end catch..
	catch(ParserFactoryException e)
	{
		if (Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
				.append("A ParserFactoryException was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tParserFactoryException reason: ")
				.append(e.toString())
				.toString());
		}//end if..
		throw new VerifyChecksumException(
			new StringBuffer()
				.append("A ParserFactoryException was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tParserFactoryException reason: ")
				.append(e.toString())
				.toString());
	}//end catch..
	catch(MoAccessException e)
	{
		if (Trace.valid(getClass(), 22))
		{
			Trace.debug(getClass(), 22, "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
				.append("A MoAccessException was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\tMoAccessException reason: ")
				.append(e.toString())
				.toString());
		}//end if..
		throw new VerifyChecksumException(
			new StringBuffer()
				.append("A MoAccessException was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\ttMoAccessException reason: ")
				.append(e.toString())
				.toString());
	}//end catch..
	catch(Throwable t)
	{
		Trace.error(getClass(), "healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
			"Throwable caught.", t);
		throw new VerifyChecksumException(
			new StringBuffer()
				.append("An Exception was caught while parsing the load modules in the UCF.aVerifyRequestEvent: ")
				.append(aVerifyRequestEvent)
				.append("\n\ttMoAccessException reason: ")
				.append(t.toString())
				.toString());
	}//end catch..
	finally
	{
		// Runs whether the checksumming returned or threw, releasing the document registered for
		// this package's number and revision.
		UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(
				aVerifyRequestEvent.upgradePackageDocumentNumber,
				aVerifyRequestEvent.upgradePackageDocumentRevision);
	}//end finally..
}//end healthCheckVerifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)

/**
	This method is a helper method which is used to get the already installed load modules
	matching the given product numbers and revisions.

	@param aLoadModulesProductNumbersAndRevisions - The product numbers and revisions of the load modules for which information should be searched
	@return - The installed load modules
*/
private Vector getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)
	throws LoadModuleMO_HandlerException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)", new StringBuffer()
			.append("aLoadModulesProductNumbersAndRevisions: ")
			.append(aLoadModulesProductNumbersAndRevisions)
			.toString());
	}//end if..

	// Delegates to the load module MO handler; its LoadModuleMO_HandlerException passes to the
	// caller unchanged.
	return ServiceFinder.getLoadModuleMO_HandlerInterface().getInstalledLoadModules(aLoadModulesProductNumbersAndRevisions);

}//end getInstalledLoadModules(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions)


/**
 * Decides whether an SU pre upgrade will happen during this sequence, which the callers use to
 * decide whether rollback CVs must be created. Any Throwable, including an InstallException from
 * the class path check, is rethrown as a VerifyException.
 */
private boolean isSU_ToBePreUpgradedAtAll(
	VerifySequenceProxyInterface aVerifySequenceProxyInterface,
	UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface,
	int aFromSU_LogicCompatibilityIndex,
	int aPreUpgradeState,
	int anExecutingPhase,
	boolean anOverrideForcedPreUpgrade)
	throws VerifyException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20,
			"isSU_ToBePreUpgradedAtAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, " +
			"UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, int aPreUpgradeState, int anExecutingPhase, boolean anOverrideForcedPreUpgrade)", new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\taToUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.append("\n\taFromSU_LogicCompatibilityIndex: ")
				.append(aFromSU_LogicCompatibilityIndex)
				.append("\n\taPreUpgradeState: ")
				.append(aPreUpgradeState)
				.append("\n\tanExecutingPhase: ")
				.append(anExecutingPhase)
				.toString());
	}//end if..

	try
	{
		// Stays false, and so is returned as false, when there is no sequence, the pre upgrade is
		// already completed or the from SU compatibility index is undefined.
		boolean theIsPreUpgradeOfSU_Required = false;

		/**SU preupgrade is only tested when the UCF contains a verify sequence, the pre upgrade
			state is not 2 and the SU compatibility index is defined
		*/
		if  (null != aVerifySequenceProxyInterface
			&& aPreUpgradeState != EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED
			&& aFromSU_LogicCompatibilityIndex != -1)
		{
			/**Check the first step*/
			VerifyStepInterface verifyStepInterface = aVerifySequenceProxyInterface.getFirstStep();
			// The first step is checked on its own, before the loop, because the loop walks onward
			// from this step by label.
			OperationInterface operationInterface = verifyStepInterface.getOperation();
			FromVersionHandler fromVersionHandler = new FromVersionHandler();
			if(operationInterface instanceof PreUpgradeSuInterface)
			{
				PreUpgradeSuInterface preUpgradeSuInterface = (PreUpgradeSuInterface)operationInterface;
				// The decision is left to FromVersionHandler, using the from index, this method's
				// executing phase, the target compatibility index, and the step's phase and forced
				// flag, unless the caller overrides forcing.
				theIsPreUpgradeOfSU_Required = fromVersionHandler.isPreUpgradeSuRequired(
					aFromSU_LogicCompatibilityIndex,
					anExecutingPhase,
					aToUpgradeLogicProxyInterface.getCompatibilityIndex(),
					preUpgradeSuInterface.getPhase(),
					preUpgradeSuInterface.isForcedPreUpgrade(),
					anOverrideForcedPreUpgrade);
				/**If the SU is allready in classpath pre upgrade should not be executed*/
				if(theIsPreUpgradeOfSU_Required)
				{
					// Even a required pre upgrade is dropped when the SU load modules are already
					// on the class path.
					if(isSU_LMsInClassPath(aToUpgradeLogicProxyInterface))
						theIsPreUpgradeOfSU_Required = false;
				}
			}//end if..

			/**Otherwise check the first of the remaining steps that defines a pre upgrade*/
			if(!theIsPreUpgradeOfSU_Required)
			{
				// Also runs when the first step was a pre upgrade that evaluated to false.
				// Counting from 1 reaches every later step; for example, with 4 steps the loop
				// fetches steps 2, 3 and 4.
				for(int i = 1; i < aVerifySequenceProxyInterface.getNumberOfSteps(); i++)
				{
					// Each step is found from the label of the previous one, so
					// verifyStepInterface moves forward on every iteration.
					verifyStepInterface = aVerifySequenceProxyInterface.getNextStep(verifyStepInterface.getLabel());
					if(null != verifyStepInterface)
					{
						operationInterface = verifyStepInterface.getOperation();
						if(operationInterface instanceof PreUpgradeSuInterface)
						{
							PreUpgradeSuInterface preUpgradeSuInterface = (PreUpgradeSuInterface)operationInterface;
							theIsPreUpgradeOfSU_Required = fromVersionHandler.isPreUpgradeSuRequired(
								aFromSU_LogicCompatibilityIndex,
								anExecutingPhase,
								aToUpgradeLogicProxyInterface.getCompatibilityIndex(),
								preUpgradeSuInterface.getPhase(),
								preUpgradeSuInterface.isForcedPreUpgrade(),
								anOverrideForcedPreUpgrade);
							/**If the SU is allready in classpath pre upgrade should not be executed*/
							if(theIsPreUpgradeOfSU_Required)
							{
								if(isSU_LMsInClassPath(aToUpgradeLogicProxyInterface))
									theIsPreUpgradeOfSU_Required = false;
							}
							// Only the first pre-upgrade step after the first step decides the
							// result; later pre-upgrade steps are never examined.
							break;
						}//end if..
					}//end if..
				}//end for..
			}//end if..
		}//end if..

		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
				"isSU_ToBePreUpgradedAtAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, int aPreUpgradeState, boolean anOverrideForcedPreUpgrade)", new StringBuffer()
					.append("RETURNS - theIsPreUpgradeOfSU_Required: ")
					.append(theIsPreUpgradeOfSU_Required)
					.toString());
		}//end if..
		return theIsPreUpgradeOfSU_Required;
	}//end try..
	catch(Throwable t)
	{
		Trace.error(getClass(),
			"isSU_ToBePreUpgradedAtAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, int aPreUpgradeState, boolean anOverrideForcedPreUpgrade)", new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\taSU_LogicCompatibilityIndex: ")
				.append(aFromSU_LogicCompatibilityIndex)
				.append("\n\tThrowable caught")
				.toString(), t);
		// The cause survives only as text in the VerifyException; the original Throwable is traced
		// just above.
		throw new VerifyException(t.toString());
	}//end catch..
}//end isSU_ToBePreUpgradedAtAll(...)


/**
 * Checks only the first step, to decide whether the sequence opens with a required SU pre upgrade.
 * Executing phase 2 is always passed here, even when the blocking path passed 3 to
 * isSU_ToBePreUpgradedAtAll.
 */
private boolean isSU_ToBePreUpgradedFirstOfAll(
	VerifySequenceProxyInterface aVerifySequenceProxyInterface,
	UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface,
	int aFromSU_LogicCompatibilityIndex,
	boolean anOverrideForcedPreUpgrade)
	throws VerifyException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20,
			"isSU_ToBePreUpgradedFirstOfAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, boolean anOverrideForcedPreUpgrade)", new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\taToUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.append("\n\taFromSU_LogicCompatibilityIndex: ")
				.append(aFromSU_LogicCompatibilityIndex)
				.toString());
	}//end if..

	try
	{
		boolean theIsPreUpgradeOfSU_Required = false;

		/**If the UCF does not contain a verify sequence or the SU compatibility index
			is undefined (-1) there must be no pre upgrade
		*/
		if  (null != aVerifySequenceProxyInterface
			&& aFromSU_LogicCompatibilityIndex != -1)
		{
			/**We only need to check the first statement*/
			OperationInterface operationInterface = aVerifySequenceProxyInterface.getFirstStep().getOperation();
			// A first step that is not a pre upgrade gives false at once, with no further lookups.
			if(operationInterface instanceof PreUpgradeSuInterface)
			{
				PreUpgradeSuInterface preUpgradeSuInterface = (PreUpgradeSuInterface)operationInterface;
				FromVersionHandler fromVersionHandler = new FromVersionHandler();
				theIsPreUpgradeOfSU_Required = fromVersionHandler.isPreUpgradeSuRequired(
						aFromSU_LogicCompatibilityIndex,
						2,
						aToUpgradeLogicProxyInterface.getCompatibilityIndex(),
						preUpgradeSuInterface.getPhase(),
						preUpgradeSuInterface.isForcedPreUpgrade(),
						anOverrideForcedPreUpgrade);
				/**If the SU is allready in classpath pre upgrade should not be executed*/
				if(theIsPreUpgradeOfSU_Required)
				{
					// The class path test is inline here rather than through isSU_LMsInClassPath,
					// so a failure becomes a VerifyException directly.
					Collection LMsToBeInstalledAllreadyInCV = aToUpgradeLogicProxyInterface.getLoadModules();
					if(ServiceFinder.getLoadModuleMO_HandlerInterface().contains(
						ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(),
						LMsToBeInstalledAllreadyInCV))
						theIsPreUpgradeOfSU_Required = false;
				}
			}//end if..
		}//end if..
		if (Trace.valid(getClass(), 21))
		{
			Trace.debug(getClass(), 21,
				"isSU_ToBePreUpgradedFirstOfAll(VerifyUpgradeSequenceProxyInterface aVerifyUpgradeSequenceProxyInterface," +
				" UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex," +
				" boolean anOverrideForcedPreUpgrade)", new StringBuffer()
					.append("RETURNS - theIsPreUpgradeOfSU_Required: ")
					.append(theIsPreUpgradeOfSU_Required)
					.toString());
		}//end if..
		return theIsPreUpgradeOfSU_Required;
	}//end try..
	catch(Throwable t)
	{
		Trace.error(getClass(),
			"isSU_ToBePreUpgradedFirstOfAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, boolean anOverrideForcedPreUpgrade)", new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.append("\n\taToUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.append("\n\taFromSU_LogicCompatibilityIndex: ")
				.append(aFromSU_LogicCompatibilityIndex)
				.append("\n\tThrowable caught")
				.toString(), t);
		throw new VerifyException(t.toString());
	}//end catch..
}//end isSU_ToBePreUpgradedFirstOfAll(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex, boolean anOverrideForcedPreUpgrade)


/**
	Initiates the UP if its requested type is still undefined and copies the
	resulting UP information from the MO into the request event.

	@return - The updated request event.
 */
private VerifyRequestEvent verifyUP(VerifyRequestEvent aVerifyRequestEvent)
	throws UCF_ValidationException, InitiateException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "verifyUP(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
			.append("aVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.toString());
	}//end if..
	try
	{
		// Initiation runs only while the requested type is Undefined, so an event that already
		// carries a type is returned unchanged and no MO data is copied.
		if(aVerifyRequestEvent.getRequestedTypeOfUP().getValue()
			== RequestedTypeOfUP.Undefined.getValue())
		{
			InitiateHandler initiateHandler = new InitiateHandler();
			initiateHandler.initiateUP(
				aVerifyRequestEvent.getUpgradePackageMo(),
				new File(aVerifyRequestEvent.upgradePackageOriginalUCF_Path),
				aVerifyRequestEvent.upgradePackageDocumentNumber,
				aVerifyRequestEvent.upgradePackageDocumentRevision,
				aVerifyRequestEvent.getFTP_ServerInformation().ftpServerUCF_Path,
				ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);
			/**Copy the UP information from the MO*/
			aVerifyRequestEvent.upgradePackageType =
				aVerifyRequestEvent.getUpgradePackageMo().getTypeOfUpgradePackage(null);
			aVerifyRequestEvent.setRequestedTypeOfUP(
				RequestedTypeOfUP.getInstance(
					aVerifyRequestEvent.getUpgradePackageMo().getRequestedTypeOfUP(null)));
			aVerifyRequestEvent.setHSI_Variant(
				aVerifyRequestEvent.getUpgradePackageMo().getHsiVariantInternal());
			aVerifyRequestEvent.setActivatedTypeOfUP(
				ActivatedTypeOfUP.getInstance(
					aVerifyRequestEvent.getUpgradePackageMo().getActivatedTypeOfUP(null)));
		}//end if..
	}//end try..
	catch (UCF_ValidationException e)
	{
		// These two exception types pass through unchanged; any other Throwable is wrapped as an
		// InitiateException, so callers see only the two declared types.
		throw e;
	}//end catch..
	catch (InitiateException e)
	{
		throw e;
	}//end catch..
	catch (Throwable t)
	{
		Trace.error(getClass(), "verifyUP(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
			.append("aVerifyRequestEvent: ")
			.append(aVerifyRequestEvent)
			.append("\n\tThrowable caught.")
			.toString(), t);
		// The wrapped exception keeps only the text of the original Throwable.
		throw new InitiateException(t.toString());
	}//end catch..
	// The same event object is returned, possibly updated, so callers may keep using the reference
	// they passed in.
	return aVerifyRequestEvent;
}//end verifyUP(VerifyRequestEvent aVerifyRequestEvent)


/**
 * Initiates the UP if its requested type is still undefined and copies the
 * resulting UP information from the MO into the request event.
 *
 * @return - The updated request event.
 */
private BlockingVerifyRequestEvent verifyUP(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)
	throws UCF_ValidationException, InitiateException
{
	if (Trace.valid(getClass(), 20))
	{
		Trace.debug(getClass(), 20, "verifyUP(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", new StringBuffer()
			.append("aBlockingVerifyRequestEvent: ")
			.append(aBlockingVerifyRequestEvent)
			.toString());
	}//end if..
	try
	{
		// Same logic as the VerifyRequestEvent overload; it exists so the blocking path gets back
		// a BlockingVerifyRequestEvent without a cast.
		if(aBlockingVerifyRequestEvent.getRequestedTypeOfUP().getValue()
			== RequestedTypeOfUP.Undefined.getValue())
		{
			InitiateHandler initiateHandler = new InitiateHandler();
			initiateHandler.initiateUP(
				aBlockingVerifyRequestEvent.getUpgradePackageMo(),
				new File(aBlockingVerifyRequestEvent.upgradePackageOriginalUCF_Path),
				aBlockingVerifyRequestEvent.upgradePackageDocumentNumber,
				aBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
				aBlockingVerifyRequestEvent.getFTP_ServerInformation().ftpServerUCF_Path,
				ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);
			/**Copy the UP information from the MO*/
			aBlockingVerifyRequestEvent.upgradePackageType =
				aBlockingVerifyRequestEvent.getUpgradePackageMo().getTypeOfUpgradePackage(null);
			aBlockingVerifyRequestEvent.setRequestedTypeOfUP(
				RequestedTypeOfUP.getInstance(
					aBlockingVerifyRequestEvent.getUpgradePackageMo().getRequestedTypeOfUP(null)));
			aBlockingVerifyRequestEvent.setHSI_Variant(
				aBlockingVerifyRequestEvent.getUpgradePackageMo().getHsiVariantInternal());
			aBlockingVerifyRequestEvent.setActivatedTypeOfUP(
				ActivatedTypeOfUP.getInstance(
					aBlockingVerifyRequestEvent.getUpgradePackageMo().getActivatedTypeOfUP(null)));
		}//end if..
	}//end try..
	catch (UCF_ValidationException e)
	{
		throw e;
	}//end catch..
	catch (InitiateException e)
	{
		throw e;
	}//end catch..
	catch (Throwable t)
	{
		Trace.error(getClass(), "verifyUP(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", new StringBuffer()
			.append("aBlockingVerifyRequestEvent: ")
			.append(aBlockingVerifyRequestEvent)
			.append("\n\tThrowable caught.")
			.toString(), t);
		// Same wrapping rule as the other overload: only the text of an unexpected Throwable
		// survives.
		throw new InitiateException(t.toString());
	}//end catch..

	return aBlockingVerifyRequestEvent;
}//end verifyUP(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)

	/**
	 * A help method used during the execution of the verify sequence for logging information
	 * about the verify sequence.
	 *
	 * @param anExecuteStepOperationInterface - The executable operation
	 * @param anVerifySequenceProxyInterface - The verify sequence to execute
	 * @param anExecutedStepLabel - The label of the last executed step.
	 */
	private void logVerifySequenceInfo(
			ExecuteableStepOperationInterface anExecuteStepOperationInterface,
			VerifySequenceProxyInterface anVerifySequenceProxyInterface,
			String anExecutedStepLabel)
	{
		if(Trace.valid(getClass(), 20))
		{
			Trace.debug(
					getClass(),
					20,
					"logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, " +
					"VerifySequenceProxyInterface aVerifySequenceProxyInterface, String anExecutedStepLabel)",
					new StringBuffer()
					.append("anExecuteableStepOperationInterface: ")
					.append(anExecuteStepOperationInterface)
					.append("\n\taVerifySequenceProxyInterface: ")
					.append(anVerifySequenceProxyInterface)
					.append("\n\tanExecutedStepLabel: ")
					.append(anExecutedStepLabel)
					.toString());
		}//end if...

		// Logs only when no operation has run yet, that is before the first step, so it produces
		// one entry per execution.
		if (null == anExecuteStepOperationInterface)
		{
			if (null != anVerifySequenceProxyInterface)
			{
				Trace.log1(
					getClass(),
					"logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, " +
					"VerifySequenceProxyInterface aVerifySequenceProxyInterface)",
					new StringBuffer()
					.append("Execution of verify using the specified VerifySequence with label: ")
					.append(anVerifySequenceProxyInterface.getLabel())
					.toString());

				// The sequence label is published only on a fresh run; a resumed run logs the
				// label but does not announce it again.
				if (anExecutedStepLabel.equals(EMPTY_STRING))
				{
					ProgressInformationHandler.instance().firePropertyChange(
							NotifyingSystemUpgradePropertyName.SequenceLabel,
							new SequenceLabel(this, anVerifySequenceProxyInterface.getLabel()));
				}//end if..

			}//end if..
			else
			{
				Trace.log1(
					getClass(),
					"logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, " +
					"InstallSequenceProxyInterface anInstallSequenceProxyInterface)",
					"Execution of verify when no VerifySequence has been defined for current from version.");
			}//end else..
		}//end if..
	}//end logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface)

	/**
	 * Returns true when the admin class path already contains all the upgrade logic's load
	 * modules, as decided by the load module handler's contains method. Any Throwable is rethrown
	 * as an InstallException.
	 */
	private boolean isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)
		throws InstallException
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)", new StringBuffer()
				.append("aToUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.toString());
		}//end if..

		boolean theIsSU_LMsInClassPath = false;
		try
		{
			Collection LMsToBeInstalledAllreadyInCV = aToUpgradeLogicProxyInterface.getLoadModules();
			if(ServiceFinder.getLoadModuleMO_HandlerInterface().contains(
				ServiceFinder.getJvmMO_HandlerInterface().getAdmClassPath(),
				LMsToBeInstalledAllreadyInCV))
			{
				theIsSU_LMsInClassPath = true;
			}
			if (Trace.valid(getClass(), 21))
			{
				Trace.debug(getClass(), 21, "isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)", new StringBuffer()
				.append("Returning - theIsSU_LMsInClassPath: ")
				.append(theIsSU_LMsInClassPath)
				.toString());
			}//end if..
			return theIsSU_LMsInClassPath;
		}//end try..
		catch(Throwable t)
		{
			Trace.error(getClass(),
				"isSU_ToBePreUpgradedAtAll(InstallSequenceProxyInterface anInstallSequenceProxyInterface, UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface, int aFromSU_LogicCompatibilityIndex)", new StringBuffer()
				.append("aToUpgradeLogicProxyInterface: ")
				.append(aToUpgradeLogicProxyInterface)
				.append("\n\tThrowable caught")
				.toString(), t);
			// isSU_ToBePreUpgradedAtAll catches this as a Throwable and turns it into a
			// VerifyException.
			throw new InstallException(t.toString());
		}//end catch..
	}//end isSU_LMsInClassPath(UpgradeLogicProxyInterface aToUpgradeLogicProxyInterface)


	/**
	 * Returns true only for a non-null sequence whose trigger collection is non-empty; the result
	 * decides whether SequenceStatus start and finish events are fired around the sequence.
	 */
	private boolean isAnyTriggerPartOfSequence(
		VerifySequenceProxyInterface aVerifySequenceProxyInterface)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "isAnyTriggerPartOfSequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface)", new StringBuffer()
				.append("aVerifySequenceProxyInterface: ")
				.append(aVerifySequenceProxyInterface)
				.toString());
		}//end if..

		boolean result = false;

		if (null != aVerifySequenceProxyInterface)
		{
			// An empty trigger collection gives false, the same as a null sequence.
			if (!aVerifySequenceProxyInterface.getAllTriggers().isEmpty())
			{
				result = true;
			}//end if..
		}//end if..

		return result;
	}//end isAnyTriggerPartOfSequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface)

}//end Verifier
