package se.elnolia.cello.upgradepackage.verify;

import java.util.Vector;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.su.froproxy.cv.interfaces.ChecksumListResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ChecksumErrorLoadModuleContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Handles the checksum process of the verification. It writes an xml file
 * containing what to be checksummed and collects the results from the resource layer.
 */

public class ChecksumHandler {
	
	/**
	 * Goes through the load modules that should be checksummed for the upgrade package to be installed.
	 * 
	 * The returned list is the non okay load modules
	 * 
	 * @param aDocumentObjectProxy
	 * The document object proxy passed on to the checksum file writer
	 * @param aLoadModulesToBeChecksum
	 * A list where each element represents one load module that should be checksummed.
	 * @param aVerifyRequestEvent
	 * The verify request holding the upgrade package product data
	 * 
	 * @return
	 * A list (Vector) with ChecksumErrorLoadModuleContainer entries. The list is the non okay load modules
	 * 
	 * @throws ChecksumFileWriterException
	 * @throws ChecksumHandlerException
	 */
	public Vector checksumLoadModules(
		DocumentObjectProxyInterface aDocumentObjectProxy,
		Vector aLoadModulesToBeChecksum,
		VerifyRequestEvent aVerifyRequestEvent)
		throws ChecksumFileWriterException, ChecksumHandlerException {

		// The guard avoids building the argument string unless level 20 tracing is enabled.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
				getClass(),
				20,
				"checksumLoadModules(DocumentObjectProxyInterface aDocumentObjectProxyInterface, java.util.Vector aLoadModulesToBeChecksum, VerifyRequestEvent aVerifyRequestEvent)",
				"aDocumentObjectProxyInterface: "
					+ aDocumentObjectProxy
					+ "\n\taLoadModulesToBeChecksum: "
					+ aLoadModulesToBeChecksum
					+ "\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent);
		}

		// Will write the data to the checksum xml file.
		ChecksumFileWriter checksumFileWriter = new ChecksumFileWriter();
		
		
		// Preparing and getting all information needed when writing the checksum file
		ProductDataContainer currentUpgradePackageInformation =
			new ProductDataContainer(
				aVerifyRequestEvent.upgradePackageDocumentNumber,
				aVerifyRequestEvent.upgradePackageDocumentRevision,
				aVerifyRequestEvent.upgradePackageProductName,
				aVerifyRequestEvent.upgradePackageProductionDate,
				aVerifyRequestEvent.upgradePackageType,
				"");
		
		// Getting the file path
		SystemUpgradeConstantsInterface systemUpgradeConstantsInterface =
			(SystemUpgradeConstantsInterface) ServiceLocatorFacade.getRepository().getService(
					SystemUpgradeConstantsInterface.class );

		// The file name is appended directly to the root path, so that path must end with a
		// separator. Otherwise "checksum.xml" is joined onto the last directory name.
		String filePath = 
			systemUpgradeConstantsInterface.getNodeTmpRootPath() + "checksum.xml";

		// The health check can only be requested through a BlockingVerifyRequestEvent. Every other
		// event type writes the file with the flag false.
		boolean isHealthCheckRequested = false;

		if (aVerifyRequestEvent instanceof BlockingVerifyRequestEvent) {
			isHealthCheckRequested = 
				((BlockingVerifyRequestEvent)aVerifyRequestEvent).isHealtCheckRequested;
		}

	    // Write the checksum list to the xml file.
	    // Set the filename as parameter when calling the method below
		String lXmlChecksumFileTemp =
			checksumFileWriter.writeToChecksumFile(aDocumentObjectProxy, aLoadModulesToBeChecksum,  currentUpgradePackageInformation, filePath, isHealthCheckRequested);

		// Notifying the resource layer of the file
		sendSignalChecksumRequest(lXmlChecksumFileTemp);

		// Will return all non okay load modules from the checksum request
		return waitForResponseFromChecksumRequest();

	} // checksumLoadModules

	
	/**
	 * Notifying the resource layer of the checksum file path.
	 * 
	 * @param aChecksumControlFilePath
	 * Name on xml control file that is the input parameter for the 
	 * checksum functionality.
	 */
	private void sendSignalChecksumRequest(String aChecksumControlFilePath) throws ChecksumHandlerException {
		
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(), 
					20, 
					"sendSignalChecksumRequest(String aChecksumControlFilePath)", 
					"aChecksumControlFilePath: " + aChecksumControlFilePath);
		}

		
		// The request is sent asynchronously. The results are read afterwards by
		// waitForResponseFromChecksumRequest, so this call must come before that wait.
		try {
			// Looks up the install proxy.
			OsaSwInstallProxyAccess osaSwInstallProxyAccess =
				(OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(
						OsaSwInstallProxyAccess.class);
			
			// Sends the event to resource layer.
			osaSwInstallProxyAccess.sendAsynchOsaSwChecksumListReq(aChecksumControlFilePath);

		} catch (FroNotAccessibleException ex) {
			// An unsent request gets no responses, so the caller does not go on to wait for them.
			Trace.warning(
					getClass(), 
					"sendSignalChecksumRequest(String aChecksumControlFilePath)",
					"aChecksumControlFilePath: " + aChecksumControlFilePath
						+ "\n\tFroNotAccessibleException: " + ex);
			throw new ChecksumHandlerException(
					"\n\tThe checksum request could not be sent to the resource layer." +
					"\n\tOrigin Exception: " + ex.toString());
		}


		// Trace of sending the request
		if (Trace.valid(getClass(), 22)) {
			Trace.debug(
					getClass(), 
					22, 
					"sendSignalChecksumRequest(String aChecksumControlFilePath)", 
					"\n\tSignal OsaSwChecksumListReq sent to the install proxy at Osa layer.");
		}
	}

	
	/**
	 * Stores the responding load modules that are NOT okay until the
	 * resource layer reports that the checksum execution is finished.
	 * 
	 * @return
	 * Vector of ChecksumErrorLoadModuleContainer objects with the load modules that
	 * is NOT okay.
	 */
	private Vector waitForResponseFromChecksumRequest() throws ChecksumHandlerException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(), 
					20, 
					"waitForResponseFromChecksumRequest()");
		}


		// Will be containing the error load modules.
		Vector lNotOkResponseLoadModulesError = new Vector(1);

		try {
			// Only after the loop does this hold the last response, which is always the finished
			// signal when the method returns normally.
			ChecksumListResultInformation lChecksumResponse = null;
			OsaSwInstallProxyAccess lOsaSwInstallRequest  = 
				(OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().getService(
						OsaSwInstallProxyAccess.class);
			
			// There is no exit from this loop other than a response of type 1 (execution finished)
			// or an exception. Each receive blocks until the resource layer answers, and no
			// timeout is applied here.
			do {
				// Waits for a response from the checksum
				lChecksumResponse = lOsaSwInstallRequest.receiveOsaSwChecksumListRsp();

				// Checks the result signal (CELLO_SW_CHECKSUM_RESULT_ONE_FILE)
				if (lChecksumResponse.typeOfResponse == 0) {

					if (Trace.valid(getClass(), 22)) {
						Trace.debug(
								getClass(),
								22,
								"waitForResponseFromChecksumRequest()",
								"Type of response: CELLO_SW_CHECKSUM_RESULT_ONE_FILE");
					}

					
					// Only failed checksums are kept. Successful results are dropped, so an
					// all-okay run returns an empty vector.
					if (!(lChecksumResponse.checksumOK)) {    
						
						// Will be storing the non okay load modules
						lNotOkResponseLoadModulesError.addElement(
							new ChecksumErrorLoadModuleContainer(
									lChecksumResponse.loadModuleID, 
									lChecksumResponse.loadModulePath, 
									lChecksumResponse.piuLinkHandlerName,
									lChecksumResponse.errorInformation));
					}
				
				// Checks the finished signal (CELLO_SW_CHECKSUM_EXECUTION_FINISHED).
				} else if (lChecksumResponse.typeOfResponse == 1) {

					if (Trace.valid(getClass(), 22)) {
						Trace.debug(
								getClass(),
								22,
								"waitForResponseFromChecksumRequest()",
								"Type of response: CELLO_SW_CHECKSUM_EXECUTION_FINISHED");
					}

				// Should never happen.
				} else {
					
					// Unknown response types are only traced, and the loop keeps waiting for the
					// finished response.
					Trace.warning(
							getClass(), 
							"waitForResponseFromChecksumRequest()", 
							"Unexpected type in response signal 'OsaSwChecksumListRsp'."
								+ "\n\tType: " + lChecksumResponse.typeOfResponse);
				}

				// Continue while the checksum list execution is not finished. 
			} while (!(lChecksumResponse.typeOfResponse == 1));
				
		} catch (Exception ex) {
			// Both Exception and Error end up as ChecksumHandlerException. Any failures collected
			// so far are discarded, and the caller gets no partial list.
			Trace.error(
					getClass(), 
					"waitForResponseFromChecksumRequest()",
					"Exception caught: " + ex.toString(),
					ex);

			// The original exception is passed on only as text in the message, not as a chained
			// cause.
			throw new ChecksumHandlerException(
					"\n\tWhen waiting for response from the checksum request from the resource layer " +
					"\n\tan unexpected exception was caught." +
					"\n\tOrigin Exception: " + ex.toString());
			
		} catch (Error er) {
			Trace.error(
					getClass(), 
					"waitForResponseFromChecksumRequest()",
					"Error caught: " + er.toString(),
					er);

			throw new ChecksumHandlerException(
					"\n\tWhen waiting for response from the checksum request from the resource layer " +
					"\n\tan unexpected error was caught." +
					"\n\tOrigin Error: " + er.toString());
		}

		// Entries are in the order the failed results arrived. The vector is empty when every load
		// module passed.
		return lNotOkResponseLoadModulesError;
	}
}
