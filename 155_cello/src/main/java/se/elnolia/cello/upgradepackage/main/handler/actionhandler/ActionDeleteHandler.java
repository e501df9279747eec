/*
 * Deletes an upgrade package MO, either synchronously under the coordinator's deleteUP lock or on
 * a background thread. During a synchronous delete, the handler subscribes to the progress handler
 * under four property names, and propertyChange copies each incoming value onto the MO according
 * to the value's runtime type. When the lock is acquired, the finally block restores the request's
 * previous state, unsubscribes the handler and releases the lock. This means no listener or lock
 * is left behind on any exit. The background path first checks whether the package is deletable,
 * then run() calls delete(null) on the MO and only logs failures.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.configurationversion.service.ServiceTypeInformation;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.delete.DeleteRequestEvent;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageRemover;
import se.elnolia.cello.upgradepackage.main.event.state.SU_DowngradeExecutingEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageDeleteException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageDeleteNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageFileSystemErrorException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.DeleteUP_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.StateValueInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

public class ActionDeleteHandler 	extends ActionHandler
									implements ControllerClientInterface, PropertyChangeListener, Runnable {
	
	/**
	 * The MO that receives the progress, state and in-progress updates, and that run() asks to
	 * delete itself. It is set once in the constructor.
	 */
	private UpgradePackageMoExtended myDeleteClientInterface = null;

	
	public ActionDeleteHandler(UpgradePackageMoExtended aDeleteClientInterface)
	{
		myDeleteClientInterface = aDeleteClientInterface;		
	}

	
	//*********************************************************************************
	// Starts the delete of an UP, if no interacting service is executing.
	//*********************************************************************************
	public boolean deleteUP_Request(DeleteRequestEvent aDeleteRequestEvent)
			throws MoAccessException 
	{
		
		// The debug text is built only when trace level 20 is enabled, which avoids the string
		// concatenation otherwise.
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(),
						20,
						"deleteUP_Request(DeleteRequestEvent DeleteRequestEvent",
						"aDeleteRequestEvent: " + aDeleteRequestEvent);			
		}
		
		// When the lock is refused, the whole try block is skipped and control falls through to
		// building an ActionNotAllowedException. As a result, this method never returns false: it
		// either returns true or throws.
		if(UpgradeCoordinator.instance().lock(ServiceSubType.deleteUP))
		{	
			try {						
				// The listeners are registered before the remover starts so that every progress,
				// pre-upgrade state, state and in-progress change raised during the delete reaches
				// propertyChange and is forwarded to the MO.
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.PreUpgradeState, this);
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.State, this);
				ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress, this);
				// The deletion runs synchronously on the caller's thread, so the lock and
				// listeners stay in place until it completes or throws.
				UpgradePackageRemover.instance().deleteUpgradePackageItems(aDeleteRequestEvent);
				// The finally block still runs before this value is returned, so even a successful
				// delete unsubscribes and unlocks.
				return true;
	
	//**********************************************************************************************
	//* ActionNotAllowedException
	//**********************************************************************************************				
			} catch (ActionNotAllowedException anActionNotAllowedException){
				// Both not-allowed exceptions are rethrown untouched and leave the progress header
				// as it is.
				throw anActionNotAllowedException;
	//**********************************************************************************************
	//* UpgradePackageDeleteNotAllowedException
	//**********************************************************************************************				
			} catch (UpgradePackageDeleteNotAllowedException anUpgradePackageDeleteNotAllowedException) {
				throw anUpgradePackageDeleteNotAllowedException;			
	//**********************************************************************************************
	//* UpgradePackageDeleteException
	//**********************************************************************************************				
			} catch (UpgradePackageDeleteException anUpgradePackageDeleteException) {
				// The progress header is reset to idle through the no-notification setter before
				// rethrowing, so the MO does not keep showing delete progress after a failed
				// delete.
				myDeleteClientInterface.setProgressHeaderValueNoNotification((new IdleProgressInformation(this).getProgressHeader()));			
				throw anUpgradePackageDeleteException;
	//**********************************************************************************************
	//* UpgradePackageFileSystemErrorException
	//**********************************************************************************************				
			} catch (UpgradePackageFileSystemErrorException aUpgradePackageFileSystemErrorException) {
				myDeleteClientInterface.setProgressHeaderValueNoNotification((new IdleProgressInformation(this).getProgressHeader()));			
				throw aUpgradePackageFileSystemErrorException;
	//**********************************************************************************************
	//* Throwable	
	//**********************************************************************************************
			} catch (Throwable aThrowable) {
				// The request's LDN, document ID, number, revision and control file path are
				// logged together with the throwable.
				Trace.error(this.getClass(), 
							"deleteUP_Request ( String anUpgradePackageMO_LocalDistinguishedName, String anUpgradePackageDocumentId," +
							" String anUpgradePackageProductNumber, String anUpgradePackageProductRevision, " +
							"String anUpgradePackageControlFilePath)",
							"anUpgradePackageMO_LocalDistinguishedName: " + aDeleteRequestEvent.getUP_MoLdn() +
							"\n\tanUpgradePackageDocumentId: " + aDeleteRequestEvent.getUpDocumentID() +
							"\n\tanUpgradePackageProductNumber" + aDeleteRequestEvent.getUpgradePackageDocumentNumber() +
							"\n\tanUpgradePackageProductRevision" + aDeleteRequestEvent.getUpgradePackageDocumentRevision() +
							"\n\tanUpgradePackageControlFilePath" + aDeleteRequestEvent.getUpgradePackageUCF_Path() +
							"\n\tThowable caught.", aThrowable);
				myDeleteClientInterface.setProgressHeaderValueNoNotification((new IdleProgressInformation(this).getProgressHeader()));			
				// Any other throwable, including Errors, is wrapped as an
				// UpgradePackageDeleteException carrying only the throwable's toString text. This
				// lets the method's MoAccessException contract hold.
				throw new UpgradePackageDeleteException(aThrowable.toString());
			} finally {
	//**********************************************************************************************
	//* finally	
	//**********************************************************************************************
				if(aDeleteRequestEvent.getPreviousState() != -1){
					myDeleteClientInterface.setStateValue(aDeleteRequestEvent.getPreviousState());
				}

				// The listeners are removed on every exit path so that later progress events for
				// other services are not written into this MO.
				ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
				ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.PreUpgradeState, this);
				ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.State, this);
				ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.IsDeleteUP_InProgress, this);
				// The lock is released last, after the listeners are gone, so the next service
				// cannot start while this handler is still subscribed.
				UpgradeCoordinator.instance().unlock(ServiceSubType.deleteUP);	
			}				
		} 

		// This code is reached only when the lock was refused. It names the currently executing
		// service in the error text.
		ServiceTypeInformation lOngoingServiceInformation = ServiceController.instance().getExecutingServiceTypeInformation();
		String lOngoingServiceInformationForLogging = 
			"\n\texecuting service: " + lOngoingServiceInformation.getServiceType().getValue();
		// The sub-type is appended only when it is not none. For example, a service with sub-type
		// none yields just the "executing service" line.
		if (!lOngoingServiceInformation.getServiceSubType().getValue().equals(ServiceSubType.none.getValue()))
		{
			lOngoingServiceInformationForLogging +=	
				"\n\texecuting function: " + lOngoingServiceInformation.getServiceSubType().getValue();
		} 

		throw new ActionNotAllowedException
		(
			"The deletion of the UP MO is not allowed due to that an interacting service is executing," + 
			lOngoingServiceInformationForLogging
		);
	}

	
	/////////////////////////////////////////////////////////////////////////////
	// --------------------------------------------------------- propertyChange
	/////////////////////////////////////////////////////////////////////////////
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) 
	{
		
		if (Trace.valid(this.getClass(), 23))
		{			
			Trace.debug(this.getClass(), 
					23,
					"propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
					"aPropertyChangeEvent (new value): " + aPropertyChangeEvent.getNewValue() + 
					"\n\tthis: " + this, 
					false);	
		}
		// Dispatch is by the runtime type of the new value, not by the property name, and the
		// first matching branch wins. A value that implements ProgressHeaderInformationInterface
		// and also matches a later type is therefore treated as a progress header.
		try {
			if (aPropertyChangeEvent.getNewValue() instanceof ProgressHeaderInformationInterface) {
				//*********************************************************************************
				// Forward the new value (progressHeaderInformation) to the MO model.
				// Triggers a notification of attribute change to registered listeners. 
				//*********************************************************************************
				myDeleteClientInterface.setProgressHeader((ProgressHeaderInformationInterface) aPropertyChangeEvent.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof PreUpgradeStateInformation) {
				//*********************************************************************************
				// Forward the new value (PreUpgradeStateInformaion) to the MO model.
				// Triggers a notification of attribute change to registered listeners. 
				//*********************************************************************************
				myDeleteClientInterface.setPreUpgradeState((PreUpgradeStateInformation) aPropertyChangeEvent.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof SU_DowngradeExecutingEvent) {
				//*********************************************************************************
				// Forward the new value (SU_DowngradeExecutingEvent) to the MO model.
				// Triggers a notification of attribute change to registered listeners. 
				//*********************************************************************************
				myDeleteClientInterface.setPreviousState(myDeleteClientInterface.getStateValue());
				// The current state is saved as the previous state before being overwritten, so
				// the state from before the downgrade event is kept on the MO.
				myDeleteClientInterface.setState((SU_DowngradeExecutingEvent) aPropertyChangeEvent.getNewValue());
			} else if (aPropertyChangeEvent.getNewValue() instanceof DeleteUP_Information) {
				//*********************************************************************************
				// Forward the new value (DeleteUP_Information) to the MO model.
				// Triggers a notification of attribute change to registered listeners. 
				//*********************************************************************************
				myDeleteClientInterface.setIsDeleteUP_InProgress(((DeleteUP_Information) aPropertyChangeEvent.getNewValue()).isDeleteUP_InProgress());
			} else if (aPropertyChangeEvent.getNewValue() instanceof StateValueInformation) {
				//*********************************************************************************
				// Forward the new value (StateValueInformation) to the MO model.
				// Triggers a notification of attribute change to registered listeners. 
				//*********************************************************************************
				myDeleteClientInterface.setState((StateValueInformation) aPropertyChangeEvent.getNewValue());
			} else {
				// Values of any other type are logged at info level and otherwise dropped.
				Trace.info(this.getClass(),
					   	   "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
					   	   "Unknown type of property change value received (ignored)." +
					   	   "aPropertyChangeEvent: " + aPropertyChangeEvent, false);
			}		
		} catch (Throwable aThrowable) {			
			// Failures are swallowed and logged as warnings, so an exception while updating the MO
			// never propagates back into the notifying progress handler.
			Trace.warning(this.getClass(),
					  	  "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
					  	  "Throwable caught (IGNORED), message: " + aThrowable, false);
		}
	}
	
	

	/////////////////////////////////////////////////////////////////////////////
	// ------------------------------------------------------------------finished
	/////////////////////////////////////////////////////////////////////////////
	public void finished()
	{
		
		// This method only logs that the call was unexpected and does no other work.
		Trace.log1(	this.getClass(),"finished()",
				   	"Unexpected call to this method received and ignored.");		
	}



	//////////////////////////////////////////////////////////////////////////////
	// -----------------------------------------------------------nonBlockingDelete
	//////////////////////////////////////////////////////////////////////////////
	public void nonBlockingDelete(DeleteRequestEvent aDeleteRequestEvent) 
				throws UpgradePackageDeleteException, UpgradePackageDeleteNotAllowedException {
		// Deletability is checked on the caller's thread using the request's document ID, number,
		// revision and pre-upgrade state. Only when it passes is a thread started, and the caller
		// returns immediately without waiting for the delete.
		if (UpgradePackageRemover.instance().isUpgradePackageDeleteable(
				aDeleteRequestEvent.getUpDocumentID(), 
				aDeleteRequestEvent.getUpgradePackageDocumentNumber(), 
				aDeleteRequestEvent.getUpgradePackageDocumentRevision(), 
				aDeleteRequestEvent.getPreUpgradeState())) {
			// Each accepted call starts a new thread running run() on this same handler. The
			// request event itself is not handed to that thread.
			new Thread(this, "nonBlockingDelete").start();
		} else {
			// A refused request fails synchronously here, before any thread is created.
			throw new UpgradePackageDeleteNotAllowedException("UpgradePackage", "Delete of UP is not allowed");
		}
		
	}

	//////////////////////////////////////////////////////////////////////////////
	// -----------------------------------------------------------------------run
	//////////////////////////////////////////////////////////////////////////////
	 public void run() {
		 try {									
			 // The MO is asked to delete itself with a null argument, and the outcome is not
			 // reported back to the caller of nonBlockingDelete.
			 myDeleteClientInterface.delete(null);
		 }	
		 catch (Throwable t) {
			 // Any failure on the background thread, including Errors, ends up only in the error
			 // trace.
			 Trace.error(this.getClass(), "run()",
					 "Requests for delete of UP resulted in a Throwable", t);
		 }
	 }
	




}
