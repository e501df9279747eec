package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.delete.DeleteRequestEvent;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ActionDeleteHandler;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceDebug;
import se.elnolia.cello.upgradepackage.trace.TraceError;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.ConfirmationDeadlineTimerInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_FinalConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.CreatingA_RollbackConfigurationVersion;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NewStepLabelInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
	VerifyClientInterface, UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface, 
	PropertyChangeListener, UpgradePackageProductData, 
	UpdateClientInterface, UpgradePackageAccess, 
	CelloConfigurationServiceListenerInterface, ControllerClientInterface, 
	ShrinkClientInterface, EventClientInterface 
{

	/*
	 * ==================================================
	 * PRIVATE DATA MEMBERS
	 * ==================================================
	 */
	private MoData data;

	private SequenceAttribute progressHeaderAddInfo;
	private BlockingQueue upgradeQueue;
	private SequenceAttribute myRemovedJavaLMs_AtPreUpgrade = null;


        /**
         * Stores the confirmation deadline as minutes and logs it. Nothing is queued for this
         * event.
         */
        private void handlePropertyChange(ConfirmationDeadlineTimerInformation aConfirmationDeadlineTimerInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ConfirmationDeadlineTimerInformation aConfirmationDeadlineTimerInformation )", "aConfirmationDeadlineTimerInformation: " + aConfirmationDeadlineTimerInformation);
		}

            long theConfirmationDeadlineInMinutes = 0;

            // Integer division truncates to whole minutes. For example, 150 gives 2 and 59 gives
            // 0.
            theConfirmationDeadlineInMinutes = aConfirmationDeadlineTimerInformation.getConfirmationDeadline() / 60L;
            setConfirmationDeadLine( theConfirmationDeadlineInMinutes );

	    Trace.log1(getClass(), "handlePropertyChange ( )", "Confirmation deadline timer data: " + ( aConfirmationDeadlineTimerInformation.getConfirmationDeadline() / 60L ) + " minutes.");
        }


        /**
         * A non-null label is set with its notification and moves the progress count up by one. A
         * null label clears the label instead and leaves the count unchanged.
         */
        private void handlePropertyChange(NewStepLabelInformation aNewStepLabelInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( NewStepLabelInformation aNewStepLabelInformation )", "aNewStepLabelInformation: " + aNewStepLabelInformation);
		}

	    if ( aNewStepLabelInformation.getNewStepLabel() != null )
	    {
                setStepLabel( new StepLabelEvent( this, aNewStepLabelInformation.getNewStepLabel() ) );
                setProgressCountValue(getProgressCountValue() + 1);
	    }
	    else  	// The new step label is null so this is used to clear the step label.
	    {
		        // Clearing uses the no-notification setter, but still asks for a notification with
		        // the flag below.
		        String theEmptyStepLabel = "";
		        boolean isNotificationToBeSent = true;
                setStepLabelNoNotification( theEmptyStepLabel, isNotificationToBeSent );
	    }
        }


        /**
         * The progress header is updated before the event is queued. If upgradeQueue is null, the
         * event is dropped after the header update.
         */
        private void handlePropertyChange(WaitingForConfirmUpgrade aWaitingForConfirmUpgrade) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( WaitingForConfirmUpgrade aWaitingForConfirmUpgrade )", "aWaitingForConfirmUpgrade: " + aWaitingForConfirmUpgrade);
		}

	    setProgressHeaderValue(aWaitingForConfirmUpgrade);

	    // A null queue means nothing is waiting for the confirm, so the event is not passed on.
	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aWaitingForConfirmUpgrade );
            }
        }


        private void handlePropertyChange(JVM_RestartRequestInformation aJVM_RestartRequestInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( JVM_RestartRequestInformation aJVM_RestartRequestInformation )", "aJVM_RestartRequestInformation: " + aJVM_RestartRequestInformation);
		}

	    setProgressHeaderValue(aJVM_RestartRequestInformation);

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aJVM_RestartRequestInformation );
            }
        }


        /**
         * Besides updating the progress header and queueing, this looks up the JVM MO through the
         * "Jvm" singleton factory to decide whether the restart must be remembered.
         */
        private void handlePropertyChange(NodeRestartReqInformation aNodeRestartReqInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "aNodeRestartReqInformation: " + aNodeRestartReqInformation);
		}

	    setProgressHeaderValue(aNodeRestartReqInformation);

	    SingletonMoFactory jvmMoFactory = (SingletonMoFactory)MoFactoryMgr.instance().lookup("Jvm");
	    JvmMoSU_Access jvmMo = (JvmMoSU_Access)jvmMoFactory.getMo();
	    // Get the RPU instance of the JVM.
	    ReliableProgramUniterMoSU_Access rpuInstance = (ReliableProgramUniterMoSU_Access)jvmMo.getReliableProgramUniter(null);

            // With no RPU defined for the JVM, nothing is recorded about the restart, but the
            // event is still put on the upgrade queue further down.
            if (rpuInstance == null)
            {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tNo RPU has been defined for the JVM.");
                }
            }
            else
            {
                int jvmRpuNormalisationMode = rpuInstance.getNormalisation(null);

                // Only normalisation mode 2, which the trace below logs as AUTOMATIC, records that
                // a node restart was requested. Any other mode is only traced, and the flag stays
                // as it was.
                if ( jvmRpuNormalisationMode == 2 )
                {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tThe RPU normalisation mode for the JVM has been configured as AUTOMATIC i.e. save the \n\tnode restart information to be able to verfiy that the JVM executes on right JVM board \n\tafter node restart.");
                    }

                    setNodeRestartRequested( true );
                }
                else
                {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22,"handlePropertyChange ( NodeRestartReqInformation aNodeRestartReqInformation )", "Node restart has been requested with operation RebootNodeUpgradeOp.\n\tThe RPU normalisation mode for the JVM has been configured as MANUAL.");
                    }
                }
            }

	    // The queue gets the event in every branch above, including when there is no RPU, so the
	    // upgrade flow always sees the restart request if a queue exists.
	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( aNodeRestartReqInformation );
            }
        }


        /**
         * Only a notification is sent for this progress header. Nothing is queued.
         */
        private void handlePropertyChange(CreatingA_RollbackConfigurationVersion aCreatingA_RollbackConfigurationVersion) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( CreatingA_RollbackConfigurationVersion aCreatingA_RollbackConfigurationVersion )", "aCreatingA_RollbackConfigurationVersion: " + aCreatingA_RollbackConfigurationVersion);
		}

	    setProgressHeaderValueNotificationOnly(aCreatingA_RollbackConfigurationVersion);
        }


        /**
         * Same as for the rollback configuration version: notification only, nothing queued.
         */
        private void handlePropertyChange(CreatingA_FinalConfigurationVersion aCreatingA_FinalConfigurationVersion) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( CreatingA_FinalConfigurationVersion aCreatingA_FinalConfigurationVersion )", "aCreatingA_FinalConfigurationVersion: " + aCreatingA_FinalConfigurationVersion);
		}

	    setProgressHeaderValueNotificationOnly(aCreatingA_FinalConfigurationVersion);
        }


        /**
         * The progress header is left unchanged. The event only goes to the upgrade queue, if one
         * exists.
         */
        private void handlePropertyChange(ExecutionOfUpgradeSequenceFinishedInformation anExecutionOfUpgradeSequenceFinishedInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ExecutionOfUpgradeSequenceFinishedInformation anExecutionOfUpgradeSequenceFinishedInformation )", "anExecutionOfUpgradeSequenceFinishedInformation: " + anExecutionOfUpgradeSequenceFinishedInformation);
		}

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( anExecutionOfUpgradeSequenceFinishedInformation );
            }
        }


        /**
         * The header is updated first, so the failure is visible even when there is no queue to
         * pass it on to.
         */
        private void handlePropertyChange(UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation )", "anUpgradeExecutionFailedInformation: " + anUpgradeExecutionFailedInformation);
		}

	    setProgressHeaderValue(anUpgradeExecutionFailedInformation);

	    if ( upgradeQueue != null )
            {
                upgradeQueue.enqueue( anUpgradeExecutionFailedInformation );
            }
        }


        /**
         * Fallback for progress header information without its own handler. It only sets the
         * header.
         */
        private void handlePropertyChange(ProgressHeaderInformationInterface aProgressHeaderInformationInterface) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )", "aProgressHeaderInformationInterface: " + aProgressHeaderInformationInterface);
		}

	    setProgressHeaderValue(aProgressHeaderInformationInterface);
        }


	/**
	 * The header is set first, then the additional info is replaced with the AUE details and their
	 * AVC is sent.
	 */
	private void handlePropertyChange(AueInfo anAueInfo) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( AueInfo anAueInfo )", "anAueInfo: " + anAueInfo);
		}

	    setProgressHeaderValue(anAueInfo);
	    updateProgressHeaderAddInfo( anAueInfo.getAdditionalInfo(), anAueInfo.getParticipatorName(), anAueInfo.getTypeOfAUE() );
	}


        /**
         * Replaces the whole progressHeaderAddInfo sequence with anAdditionalInfo plus two AUE
         * lines. The AVC is pushed only after a successful commit. On any failure, including a
         * null anAdditionalInfo, the transaction is rolled back, the error is only logged and no
         * AVC is sent.
         */
        private void updateProgressHeaderAddInfo(String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"updateProgressHeaderAddInfo (String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE)", "anAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taParticipatorName: " + aParticipatorName + "\n\taTypeOfAUE: " + aTypeOfAUE);
		}

            Control control = null;
	    Coordinator coord = null;
            try
            {
		// Open a transaction and take write access to the MO data.
		control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
		coord = control.getCoordinator();
		data.handleTransaction(coord, MoData.WRITE_ACCESS);


                Attribute [] theAttributes = progressHeaderAddInfo.getValue(coord);

                for (int i = 0; i < theAttributes.length; i++)
		{
		    progressHeaderAddInfo.removeElement( theAttributes[i] );
		}

		// The information send with the AVC Event must have the information contained in the additional attributes as well as the AUE information attributes.
		String[] myAVCAdditionalInfo = new String[ anAdditionalInfo.length + 2 ];

		// Add the additional information as attributes to the Mo.
                for (int i = 0; i < anAdditionalInfo.length; i++)
		{
                    StringAttribute addInfo = new StringAttribute ("progressInfo", false, anAdditionalInfo[i]);
		    this.progressHeaderAddInfo.addElement(addInfo);

                    myAVCAdditionalInfo[i] = anAdditionalInfo[i];
		}

		// Add the AUE information (participatorName and typeOfAUE) to the progress header additional information attribute.
                StringAttribute theParticipatorName = new StringAttribute ("progressInfo", false, "AUE participatorName: " + aParticipatorName);
		this.progressHeaderAddInfo.addElement(theParticipatorName);

		myAVCAdditionalInfo[ anAdditionalInfo.length ] = "AUE participatorName: " + aParticipatorName;

		StringAttribute theTypeOfAUE = new StringAttribute ("progressInfo", false, "Type of AUE: " + aTypeOfAUE.getValue());
                this.progressHeaderAddInfo.addElement(theTypeOfAUE);

		myAVCAdditionalInfo[ anAdditionalInfo.length + 1 ] = "Type of AUE: " + aTypeOfAUE.getValue();

                // Commit first, so the AVC below never reports values that were rolled back.
                control.getTerminator().commit();

		Trace.log1(getClass(), "updateProgressHeaderAddInfo ( String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE )", "Sending AVC event - progressHeaderAddInfo" + "\n\taParticipatorName: " + aParticipatorName + "\n\tanAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taTypeOfAUE: " + aTypeOfAUE.getValue());
		pushAVC( "progressHeaderAddInfo", myAVCAdditionalInfo );

            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(),"updateProgressHeaderAddInfo (String[] anAdditionalInfo, String aParticipatorName)", "Exception caught when trying to update attribute 'progressHeaderAddInfo', \n\tanAdditionalInfo: " + SuLib.toString(anAdditionalInfo) + "\n\taParticipatorName: " + aParticipatorName, aTheException);
                rollbackIfNeeded(control);
            }
        }


	/**
	 * Builds the delete request from attribute values read at this moment and hands it to a
	 * handler that deletes without blocking. The method returns before the delete has finished.
	 */
	public void actionDeleteUP(Coordinator coord) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"actionDeleteUP ( Coordinator aCoordinator )", "aCoordinator: " + coord);
		}

	    final String theNewDocumentId = SuLib.createUpgradePackageDocumentId( getDocumentNumber( null ), getDocumentRevision( null ) );

	    DeleteRequestEvent deleteRequestEvent = new DeleteRequestEvent( this, getLocalDistinguishedName(), theNewDocumentId,
									getDocumentNumber( null ), getDocumentRevision( null ),
									getUpgradeControlFilePath( null ), getOriginalUpgradeControlFilePath( null ), this,
									getPreUpgradeState( null ), getPreviousState( null ), getStateValue(), 
									getPreviousJavaHeapSize( null ), getRemovedJavaLMsAtPreUpgrade( null ), getPreUpgradeExecutingPhase( null ) );
	    ActionDeleteHandler actionDeleteHandler = new ActionDeleteHandler( this );
	    actionDeleteHandler.nonBlockingDelete( deleteRequestEvent );
	}


	/**
	 * Replaces the stored list of removed Java LMs with aRemovedJavaMs, and an empty array clears
	 * it. A failure rolls back and is only logged, never thrown to the caller.
	 */
	public void setRemovedJavaLMsAtPreUpgrade(String[] aRemovedJavaMs) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs));
		}

            Control control = null;
	    Coordinator coord = null;
            try
            {
		// Open a transaction and take write access to the MO data.
		control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
		coord = control.getCoordinator();
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

                // Existing elements are read under the write transaction and all removed before
                // the new ones are added, so nothing is left over from an earlier call.
                Attribute [] theAttributes = myRemovedJavaLMs_AtPreUpgrade.getValue(coord);

                for (int i = 0; i < theAttributes.length; i++)
		{
		    myRemovedJavaLMs_AtPreUpgrade.removeElement( theAttributes[i] );
		}

		// Add the removed Java LMs as attributes to the Mo.
                for (int i = 0; i < aRemovedJavaMs.length; i++)
		{
                    StringAttribute theRemovedJavaMsAtPreUpgrade = new StringAttribute ("removeJavaLM", false, aRemovedJavaMs[i]);
		    this.myRemovedJavaLMs_AtPreUpgrade.addElement(theRemovedJavaMsAtPreUpgrade);
                }

                control.getTerminator().commit();

	        Trace.log1(getClass(), "setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs));
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(),"setRemovedJavaLMsAtPreUpgrade (String[] aRemovedJavaMs)", "aRemovedJavaMs: " + SuLib.toString(aRemovedJavaMs), aTheException);
                rollbackIfNeeded(control);
            }
	}


	/**
	 * Starts true, so a notification-only clear sends nothing until a clear without notification
	 * has left it false.
	 */
	private boolean myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;

        private void clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "anIsNotificationToBeSent: " + anIsNotificationToBeSent);
		}

	    Control control = null;
	    Coordinator coord = null;

	    String [] theEmptyProgressHeaderAddInfo = new String[0];

            try
            {
		// If the attribute is already empty, no transaction is opened. Only a still-pending
		// cleared notification may be sent.
		if ( !progressHeaderAddInfo.isEmpty() )
		{
                    // Open a transaction and take write access to the MO data.
                    control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                    coord = control.getCoordinator();
                    data.handleTransaction(coord, MoData.WRITE_ACCESS);

                    // Always clear the attribute but only send the progressHeaderAddInfo AVC event if anIsNotificationToBeSent is set to true.
                    Attribute [] theAttributes = progressHeaderAddInfo.getValue(coord);

                    for (int i = 0; i < theAttributes.length; i++)
                    {
                        progressHeaderAddInfo.removeElement( theAttributes[i] );
                    }

                    // The attribute is cleared and committed whatever anIsNotificationToBeSent
                    // says. Only the AVC and the pending flag depend on it.
                    control.getTerminator().commit();

                    if ( anIsNotificationToBeSent )
                    {
                        Trace.log1(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Sending AVC Event - progressHeaderAddInfo: " + SuLib.toString( theEmptyProgressHeaderAddInfo ));
                        pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                        myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                    }
                    else
                    {
                        // Remembers that subscribers still see the old values, so a later clear
                        // with notification, or clearProgressHeaderAddInfoNotificationOnly, sends
                        // the empty AVC.
                        myProgressHeaderAddInfoClearedNotificationHasBeenSent = false;
                    }
                }
                else if ( anIsNotificationToBeSent && !myProgressHeaderAddInfoClearedNotificationHasBeenSent )     // Attribute is cleared but the notification has not been sent yet, so send it now
                {
                    Trace.log1(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Sending AVC Event - progressHeaderAddInfo: " + SuLib.toString( theEmptyProgressHeaderAddInfo ));
                    pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                    myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                }
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(), "clearProgressHeaderAddInfo(boolean anIsNotificationToBeSent)", "Exception caught when trying to clear attribute 'progressHeaderAddInfo', \n\tanIsNotificationToBeSent: " + anIsNotificationToBeSent, aTheException);
                rollbackIfNeeded(control);
            }
        }


        /**
         * Sends the empty progressHeaderAddInfo AVC only when an earlier clear skipped it, and
         * never touches the attribute. If pushAVC throws, the flag stays false, so a later call
         * tries again.
         */
        private void clearProgressHeaderAddInfoNotificationOnly()
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"clearProgressHeaderAddInfoNotificationOnly( )");
		}

	    String [] theEmptyProgressHeaderAddInfo = new String[0];

            try
            {
                if ( !myProgressHeaderAddInfoClearedNotificationHasBeenSent )     // Attribute is cleared but the notification has not been sent yet, so send it now
                {
                    pushAVC( "progressHeaderAddInfo", theEmptyProgressHeaderAddInfo );

                    myProgressHeaderAddInfoClearedNotificationHasBeenSent = true;
                }
            }
            catch (Exception aTheException)
            {
                Trace.error(getClass(), "clearProgressHeaderAddInfoNotificationOnly( )", "Exception caught when trying to send AVC indicating that attribute 'progressHeaderAddInfo' has been cleared.", aTheException);
            }
        }


	// Property change listener methods.
        private void handlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation) throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handlePropertyChange ( UpgradeProgressInformation anUpgradeProgressInformation )", "anUpgradeProgressInformation: " + anUpgradeProgressInformation);
		}
        }


	/**
	 * Debug trace data carries no version or exception, so both are sent as empty strings.
	 */
	private void handleTraceDataPropertyChange(TraceDebug aTraceDebug) throws MoAccessException
	{
	    if (Trace.valid(getClass(), 23)) {
	    	Trace.debug(getClass(), 23,"handleTraceDataPropertyChange ( TraceDebug aTraceDebug )", "aTraceDebug: " + aTraceDebug, false);
		}

	    String traceType = "Debug";
	    String classname = aTraceDebug.getClassName();
	    String method = aTraceDebug.getMethod();
	    String slogan = aTraceDebug.getSlogan();
	    String timeStamp = aTraceDebug.getTimeStamp();

 	    String version = "";
	    String exception = "";

	    setTraceData( traceType, classname, method, slogan, timeStamp, version, exception );
	}


        private void handleTraceDataPropertyChange(TraceError aTraceError)
                 throws MoAccessException
        {
	    if (Trace.valid(getClass(), 20)) {
	    	Trace.debug(getClass(), 20,"handleTraceDataPropertyChange ( TraceError aTraceError )", "aTraceError: " + aTraceError, false);
		}

            String traceType = "Error";
            String classname = aTraceError.getClassName();
            String method = aTraceError.getMethod();
            String slogan = aTraceError.getSlogan();
            String timeStamp = aTraceError.getTimeStamp();
            String version = aTraceError.getVersion();

            // The exception text becomes an empty string, never null, when there is no exception
            // or its toString returns null.
            String exception = null;

            Throwable theException = aTraceError.getException();
            if (theException != null)
                exception = theException.toString();
            if (exception == null)
                exception = "";

            setTraceData( traceType, classname, method, slogan, timeStamp, version, exception );
        }

}
