package se.elnolia.cello.upgradepackage.main;

import java.io.File;
import java.util.Collection;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ActiveOtherLMsHelper;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceHandler;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeSupervisionTimerHandler;
import se.elnolia.cello.upgradepackage.upgrade.WebserverLMsHelper;
import se.elnolia.cello.upgradepackage.upgrade.event.UpgradeRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeRequestedInformation;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.eventhandler.UpgradeEventHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. It serves as the client for verify, upgrade, install,
 * shrink, configuration-service and event callbacks. The four executing flags below keep these
 * actions mutually exclusive.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
    VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
    ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData,
    UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, 
    ControllerClientInterface,
    ShrinkClientInterface,
    EventClientInterface
{

    /**
     * All four action flags start cleared. setShrinkIsExecuting refuses to set its flag while any
     * one of them is set.
     */
    private boolean installExecuting = false;
    /**
     * Defaults to a plain Upgrade. In upgradeRun this value selects action 1 or 2, and any other
     * value selects 0.
     */
    private TypeOfUpgrade myTypeOfUpgrade = TypeOfUpgrade.Upgrade;
    private boolean upgradeExecuting = false;
    private boolean verifyExecuting = false;
    private boolean shrinkExecuting = false;
    private File upgradeControlFile;
    private UpgradeCoordinator upCoordinator;
    private UpgradeEventHandler myUpgradeEventHandler = null;
    private UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler = null;
    private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;
    private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
    private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;
    private MoData data;
    private StringAttribute userLabel;
    private StringAttribute currentSequence;
    private StringAttribute currentCase;
    
	/**
	 * Method intended for setting a flag indicating that the shrink is executing. If any action of this O&M
	 * application is executing while this method is called, the flag shall not be set.
	 * 
	 * @return boolean
	 * 				true = if the shrinkExecuting flag could be set
	 * 				false = another action was already executing
	 */
	public boolean setShrinkIsExecuting()
    {
        // Trace.valid guards every debug call, so the message strings are only built when that
        // trace level is enabled.
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setShrinkIsExecuting( )");
        }

		// The shrink flag is set only when no action at all is running, including another shrink.
		// A second call therefore returns false until setShrinkIsNotExecuting runs.
		if (!upgradeExecuting && !installExecuting && !verifyExecuting && !shrinkExecuting)
		{
			shrinkExecuting = true;

			if (Trace.valid(getClass(), 22))
		        {
					Trace.debug(getClass(), 22,
						"setShrinkIsExecuting ( )",
						"Setting of flag 'shrinkExecuting' SUCCEEDED");
		        }

			// Always true here, because the flag was set just above.
			return shrinkExecuting;
		}
		else
		{
			if (Trace.valid(getClass(), 22))
		        {
					Trace.debug(getClass(), 22,
						"setShrinkIsExecuting ( )",
						"Setting of flag 'shrinkExecuting' FAILED\n\tinstallExecuting: " + installExecuting + 
						"\n\tupgradeExecuting: " + upgradeExecuting + 
						"\n\tverifyExecuting: " + verifyExecuting + 
						"\n\tshrinkExecuting: " + shrinkExecuting);
		        }

			return false;
		}
    }

	/**
	 * Method intended for resetting the upgradeExecuting flag.
	 */
	public void setUpgradeIsNotExecuting()
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUpgradeIsNotExecuting( )");
        }

		setUpgradeNotExecuting();
	}

	/**
	 * Method intended for resetting the shrinkExecuting flag.
	 */
	public void setShrinkIsNotExecuting()
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setShrinkIsNotExecuting( )");
        }

		// Clears only the shrink flag and checks nothing else. Calling it while no shrink runs has
		// no effect.
		shrinkExecuting = false;
	}
	
    /**
     * Method intended for setting the Upgrade Supervision Timer Handler.
     * 
     * @param myUpgradeSupervisionTimerHandler
     *        		The Upgrade Supervision Timer Handler to set.
     */
	public void setUpgradeSupervisionTimerHandler(final UpgradeSupervisionTimerHandler myUpgradeSupervisionTimerHandler)
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUpgradeSupervisionTimerHandler ( " +
				"UpgradeSupervisionTimerHandler anUpgradeSupervisionTimerHandler )",
				"anUpgradeSupervisionTimerHandler: " + myUpgradeSupervisionTimerHandler);
        }

        // Replaces any earlier handler without checking for null.
        this.myUpgradeSupervisionTimerHandler = myUpgradeSupervisionTimerHandler;
    }

    /**
     * Sets the value of user label string.
     * 
     * @param value
     *            The value to write.
     * @param coordinator
     *            Transaction information.
     * @exception MoAccessException
     *                Thrown if an erroneous access was performed.
     */
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException
	{
        if (Trace.valid(getClass(), 20))
        {
			Trace.debug(getClass(), 20,
				"setUserLabel ( String value, Coordinator c )",
				"value: " + value + "\n\tc: " + coordinator);
        }

    	// Check that the value is valid
		MoAttributeValidator.checkStringWithLength(value,
												"userLabel",
												"UpgradePackage",
												128,
												0);
		// The write access is taken only after the value passed validation, so an invalid label
		// leaves the transaction untouched.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

    /**
     * Returns 1 when the other load modules can be collected and 0 on any Throwable. The
     * collection is only traced, and the coordinator is not used.
     */
    public int getLmsForRepertoire(Coordinator coordinator) throws MoAccessException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "getLmsForRepertoire(Coordinator aContext)");
        }

        try
        {
            ActiveOtherLMsHelper activeOtherLMsHelper = new ActiveOtherLMsHelper();
            Collection theOtherLMs = activeOtherLMsHelper.getOtherLMs(this, new File(getUpgradeControlFilePath(null)));
            Trace.log1(getClass(), "getLmsForRepertoire(Coordinator aContext)", "theOtherLMs: " + theOtherLMs);
            return 1;
        }
        catch (Throwable t)
        {
            Trace.error(getClass(), "getLmsForRepertoire(Coordinator aContext)", "Throwable caught.", t);
            return 0;
        }
    }

    /**
     * Returns 1 on success and never returns 0. Every failure is turned into an
     * UpgradeRejectedException.
     */
    public int getWebserverLMs(Coordinator coordinator) throws MoAccessException
    {
        try
        {
           WebserverLMsHelper webserverLMsHelper = new WebserverLMsHelper();
           Collection theLms = webserverLMsHelper.getWebserverLMs(this);
           Collection thePaths = ServiceFinder.getLoadModuleMO_HandlerInterface().getFilePathsForLoadModules(theLms);
           ServiceFinder.getWebServerMO_HandlerInterface().setWebServerPaths(thePaths);

            return 1;
        }
        catch (MoAccessException e)
        {
            // An MoAccessException is traced only at debug level 22. Any other Throwable below is
            // always logged as an error.
            if (Trace.valid(getClass(), 22))
            {
                Trace.debug(getClass(), 22,
                            "updateWebServerPaths( )",
                            "MoAccessException caught during execution of the received trigger type.\n\t" +
                            "MoAccessException message: " + e.getMessage() + "\n\t" +
                            "MoAccessException: " + e.toString());
            }

            throw new UpgradeRejectedException("MoAccessException caught during execution of the received trigger type.\n\t" +
                                               "MoAccessException message: " + e.getMessage() + "\n\t" +
                                               "MoAccessException: " + e.toString());
        }
        catch (Throwable t)
        {
            Trace.error(getClass(), "updateWebServerPaths( )", "Throwable caught during execution of the received trigger type.\n\t" +
                           "Throwable message: " + t.getMessage() + "\n\t" +
                           "Throwable: " + t.toString(), t);

            throw new UpgradeRejectedException("Throwable caught during execution of the received trigger type.\n\t" +
                                               "Throwable message: " + t.getMessage() + "\n\t" +
                                               "Throwable: " + t.toString());
        }
    }


    /**
     * <P>Start method for the upgrade package instance.
     */
	public void start()
	{
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "start()");
        }

		  // Stays -1 when getState itself throws, so the error trace then shows -1 as the state.
		  int theState = -1;

		  try
		  {
			theState = getState(null);

			if (Trace.valid(getClass(), 22))
			{
				Trace.debug(getClass(), 22,
					"start()", "Current state: " + SuLib.translateStateValueToString(theState));
			}

			// Depending on the state, start a thread that waits for the Configuration Service
			// and then performs the matching CV action.
			if (theState == 2)
			{
				// Only states 2, 5, 8 and 9 start a waiting thread. In state 8 the handler
				// argument depends on whether a delete is in progress. Any other state starts
				// nothing, and start() returns without waiting for the thread.
				new Thread(new ConfigurationServiceHandler (this, 2),"ConfigurationServiceHandler").start();
			}
			else if (theState == 5)
			{
				new Thread(new ConfigurationServiceHandler (this, 1),"ConfigurationServiceHandler").start();
			}
			else if (theState == 8)
			{
				if (getIsDeleteUP_InProgress(null))
				{
					new Thread(new ConfigurationServiceHandler (this, 4),"ConfigurationServiceHandler").start();
				}
				else
				{
					new Thread(new ConfigurationServiceHandler (this, 3),"ConfigurationServiceHandler").start();
				}
			}
			else if (theState == 9)
			{
				new Thread(new ConfigurationServiceHandler (this, 5),"ConfigurationServiceHandler").start();
			}
		  }
		  catch (Exception e)
		  {
            // Exceptions and Errors are both only logged, so start() never propagates a failure.
            Trace.error(getClass(), "start ( )","Exception caught when retreiving state value or at start up of the thread that shall wait for the Configuration Service to be started.\n\tCurrent state: " + theState, e);
		  }
		  catch (Error err)
		  {
            Trace.error(getClass(), "start ( )","Error caught when retreiving state value or at start up of the thread that shall wait for the Configuration Service to be started.\n\tCurrent state: " + theState, err);
		  }
	}


	/**
	 * <P>Method intended for executing an Upgrade at the given upgrade stage.
	 */
    public void upgradeRun(final int anUpgradeStage)
	{
        if (Trace.valid(getClass(),	20))
        {
            Trace.debug(getClass(),
            			20,
						"upgradeRun ( int anUpgradeStage )",
						"anUpgradeStage: " + anUpgradeStage);
        }
		
		String theStepLabel = "";
			
		try
		{
			// For stage 2 no new event handler is created and any existing one is kept. Every
			// other stage replaces it with one seeded from the current attributes.
			if (anUpgradeStage != 2)
			{	
				//Create the event handler.
				myUpgradeEventHandler = new UpgradeEventHandler(this,
													getState(null),
													getStepLabel(null),
													getProgressTotal(null),
													getProgressCount(null),
													getPreUpgradeState(null));
			}

			// The label read here is sent in the request for stages other than 1. Stage 1 clears
			// it later so that execution picks up a new label.
			theStepLabel = getStepLabel(null);
				
			//Set the executed step label to the current one.
			upCoordinator.setMyExecutedStepLabel(getStepLabel(null));
					
			//Check whether this is the reception of the UPGRADE trigger or not.
			if (anUpgradeStage == 1)
			{
				//Check the state to determine whether it is a first or re-executed Upgrade.
				boolean isAResume = false;
						
				// State 9 marks a resumed execution. A resume keeps the existing progress header
				// and step count and creates no new rollback CV.
				if (getState(null) != 9)
				{
					//Fill in the ProgressHeader.
					setProgressHeader(new UpgradeRequestedInformation(this));
					calculateNumberOfStepsInUpgradeSequence();
				}
				else
				{
					//This is an Upgrade Execution resume
					isAResume = true;
				}
			
				// Types are compared by their string values. An unknown type only sets action 0
				// and the upgrade still continues.
				if (myTypeOfUpgrade.getValue().equals(TypeOfUpgrade.RebootNodeUpgrade.getValue()))
				{
					setUpgradeActionExecuting(2);
				}
				else if (myTypeOfUpgrade.getValue().equals(TypeOfUpgrade.Upgrade.getValue()))
				{
					setUpgradeActionExecuting(1);
				}
				else //unknown type of upgrade 
				{
					Trace.log1(getClass(),
						"upgradeRun(int anUpgradeStage)",
						"Unknown type of upgrade received.");
							
					setUpgradeActionExecuting(0);
				}
				
				// Remove listening from progress information to be able to 
				// set new information.
				if (ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
				{
					ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				}
				
				// On a failed verification, progress, state, action and the preupgrade flag are
				// restored and the upgrade mark is freed. The finally block still runs after this
				// return.
				if (requestForVerification(isAResume) == false)
				{
					Trace.info(getClass(), "upgradeRun ( int anUpgradeStage )", "The verification phase discovered that it is not possible to execute an upgrade.\n\tAborting the execution of the upgrade.");
					setProgressHeaderValue(new UpgradeExecutionFailedInformation ( this, "The verification phase discovered that it is not possible to execute an upgrade.\n\tAborting the execution of the upgrade." ));
					
					// Reset progress information
					setProgressHeaderValue(0);
					setProgressTotalValue(0);
					setProgressCountValue(0);
					setStepLabel(new StepLabelEvent(this, "", ValueAVC_Property.ValueAndAVC));
					
					// Restores the state saved before the request, rather than a fixed value.
					setStateValue(getPreviousState(null));
					setUpgradeActionExecuting(0);
					resetForcedPreUpgrade();
					//Set the upgrade executing flag to false to be able to request new actions.
					setUpgradeNotExecuting();
					// This return path is the only one that frees the mark here. The other paths
					// leave that to the coordinator or the restart.
					upCoordinator.freeMark(this,ServiceSubType.upgrade);

					return;
				}
								
				// Set listening for progress information.
				if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
				{
					ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				}
				
				// Reset preUpgrade flag.
				resetForcedPreUpgrade();
				
				// Reset the step label, state, action and progress header without notification.
				setStepLabelNoNotification("", false);
				// The no-notification setters reset the attributes quietly before the real state
				// change below notifies.
				setStateValueNoNotification(getPreviousState(null));
				setUpgradeActionExecuting(0);
                setProgressHeaderValueNoNotification(0);
											
                ConfigurationVersionMO_HandlerInterface cvMoHandler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
                
                // Get current startable CV (before creation/deletion)
                String startableCVdirectoryName = cvMoHandler.getStartableCV();
                
				if (Trace.valid(getClass(), 22))
				{
					Trace.debug( getClass(),
							22,
							"upgradeRun ( int anUpgradeStage )",
                            "Create an upgrade rollback CV.\n\tCV currently set as startable: " + startableCVdirectoryName);
				}
				
				// A resume reuses the rollback CV made by the first run. Creating another one
				// would also delete CVs a second time.
				if (isAResume == false) //I.e. this is a new Upgrade, not a resume.
				{
					//Create a new Upgrade Rollback CV.
					String createdCV = cvMoHandler.createUpgradeRollbackCV_AndSetStartable(getDocumentNumber(null),
							getDocumentRevision(null));
					//Delete the install CVs and old rollback CVs.
					cvMoHandler.deleteInstallCVsAndOldRollbackCVs(getDocumentNumber(null),
							getDocumentRevision(null),
							createdCV);
					
					// The startable CV must be read before createUpgradeRollbackCV_AndSetStartable
					// runs. Read afterwards, it would return the new rollback CV instead of the
					// one to roll back to.
					cvMoHandler.setRollbackDataForUpgradeRollbackCV(startableCVdirectoryName);
					
					//Also delete CVs with the given reasons for this product.
					cvMoHandler.deleteCVsWithReasons(new String[]{"Ir", "Vr", "Vf", "Pb", "Pr"},
							getDocumentNumber(null), getDocumentRevision(null));
				}
												
				// Runs for both new and resumed upgrades.
				saveCV_DataAndDisableAutoCV(cvMoHandler);
					
				// Stores whatever disablePlugAndPlay returns as the new allowed value.
				setPlugAndPlayAutoConfigurationIsAllowed(ServiceFinder.getManagedElementDataMO_HandlerInterface().disablePlugAndPlay());
					
				// The ActionNotAllowedException thrown here is caught by the Throwable handler
				// below. A refused state change therefore ends in a node restart request, after
				// the rollback CV has already been created.
				if (changeToState(2, true) == false)
				{
					Trace.info(getClass(), "upgradeRun ( int anUpgradeStage )", "Requested Upgrade rejected due to failure when trying to change state to " + SuLib.translateStateValueToString(2) + ".");
					throw new ActionNotAllowedException("Action not accepted, Wrong state");
				}
				
				//Set the upgrade executing flag to false to be able to request new actions.
				setUpgradeNotExecuting();
				
				// Upgrade Execution is starting and a new label will be retrieved from AVC
				theStepLabel = "";
			}
			
			// Start listening for progress information.
			if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this))
			{
				// Stages other than 1 reach this point without having registered, so the listener
				// is added here if missing.
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
			}
			
            //Subscribe to UpgradePackage attribute notifications.
            myAttributePiusUpgradeInformationHandler.activate();
            // Both attribute handlers are activated before the request is sent, so notifications
            // during execution are not lost.
            myAttributeActivatedTypeOfUP_Handler.activate();

			// The installed type is read at request time. Passing this twice supplies the object
			// as two different client interfaces. The call after the request blocks until the
			// coordinator responds.
			UpgradeRequestEvent upgradeRequestEvent = new UpgradeRequestEvent(this,
															getDocumentNumber(null),
															getDocumentRevision(null),
															upgradeControlFile,
															theStepLabel,
															currentSequence.getValue(null),
															currentCase.getValue(null),
														    this,
														    this,
														    myAttributePiusUpgradeInformationHandler,
														    myAttributeInstalledTypeOfUP_Handler.get());

			//Request the Upgrade Execution to the Upgrade Coordinator.
			upCoordinator.upgradeRequest(this, upgradeRequestEvent);

			//Wait for the upgrade response.
			waitForUpgradeResponse();
		}
		catch (Throwable t)
		{
			// Any Throwable, including Errors and a refused state change, is treated as an
			// execution failure and leads to a node restart request.
			Trace.error(getClass(),
						"upgradeRun ( int anUpgradeStage )",
						"Throwable caught when trying execute Upgrade, anUpgradeStage: " + anUpgradeStage + ", Reason: " + t.toString(),
						t);
			// The restart-failure information is set first and is then followed by the failure
			// text.
			setProgressHeaderValue(new NodeRestartFailureReqInformation(this));
			setProgressHeaderValue(new UpgradeExecutionFailedInformation ( this, "Java run-time error caught at execution of an upgrade.\n\tRequesting for rollback i.e. a node restart is performed.\n\tError data: " + t.toString(), t ));
			// The rollback counter must be updated before the restart request is issued.
			setRollbackCounterIfNeeded();
			nodeRestartRequest(new RestartReasonEnum(21, getClass()));
		}
		finally
		{
			// Runs on every path, including the early return and the restart path, so the upgrade
			// flag and the progress listener never remain set.
			setUpgradeNotExecuting();
			// Stop listening for progress information.
			ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
			// The upgrade has now either failed or been completed.

			try
			{
				// In state 3 the event handler is kept running. In every other state it is stopped
				// and dropped.
				if (getState(null) != 3)
				{
					if(myUpgradeEventHandler != null)
					{
						myUpgradeEventHandler.stop();
						myUpgradeEventHandler = null;
					}
				}
			}
			catch (Exception e)
			{
				// If the state cannot be read, the handler is stopped anyway so it is never left
				// running.
				if(myUpgradeEventHandler != null)
				{
					myUpgradeEventHandler.stop();
					myUpgradeEventHandler = null;
				}
			}
		}

		return;
	}

    /**
     * This method implements the Action HealthCheck. This action will verify
     * the load module checksums of this managed object.
     * 
     * @param coordinator
     *            Transaction information.
     * @exception MoAccessException
     * The exception thrown if any errors occurred during health check.
     * @return True if the health check was successful, false otherwise.
     */
	public boolean actionHealthCheck(Coordinator coordinator) throws MoAccessException
	{
        // This parameter will keep track of the result of the action.
		boolean result = true;

		// The coordinator is not used. The product identity is traced at both the start and the
		// end.
		Trace.log1( getClass(),
                    "actionHealthCheck(Coordinator aCoordinator)",
                    "Start Action - UP Health Check\n\tProduct number: " + getDocumentNumber(null) + "\n\tProduct revision: " + getDocumentRevision(null));

        // Always reset the preupgrade flag.
		resetForcedPreUpgrade();

		// Health check can now be performed.
        result = verifyLMChecksums();

        Trace.log1(getClass(), "actionHealthCheck(Coordinator aCoordinator)", "Action Finished - UP Health Check\n\tResult: " + result + "\n\tProduct number: " + getDocumentNumber(null) + "\n\tProduct revision: " + getDocumentRevision(null));

        return result;
	}

    /**
     * Returns false exactly when verifyLMChecksumsSU returns a non-empty collection, and true when
     * that collection is empty.
     */
    public boolean verifyLMChecksums() throws MoAccessException
	{
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(), 20, "verifyLMChecksums()");
        }

        // Assume success.
    	boolean result = true;

    	if ( !verifyLMChecksumsSU().isEmpty() )
    	{
            result = false;
    	}

        return result;
	}

}
