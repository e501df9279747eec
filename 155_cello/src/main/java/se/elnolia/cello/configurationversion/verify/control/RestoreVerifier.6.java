package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionForcedRestoreIsAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionForcedRestoreIsNotAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionRestoreIsAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionRestoreIsNotAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.HardwareSoftwareIsIncompatibleInformation;
import se.elnolia.cello.configurationversion.main.exception.CVFileSystemErrorException;
import se.elnolia.cello.configurationversion.main.exception.CVLLPErrorException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.CV_DoesNotExistException;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.hwsw.PIU_PositionAndProductData;
import se.elnolia.cello.configurationversion.verify.swintegrity.LM_Data;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * Runs as a Runnable. The helpers below add result entries to a collection the caller passes in
 * and wrap any failure in a VerifyException, so callers see one exception type.
 */
public class RestoreVerifier extends    CV_SubFunctionController
                             implements Runnable {

	/**
	 * Adds one HardwareSoftwareIsIncompatibleInformation entry per PIU in aNonSupportedPIUs. An
	 * empty collection adds nothing and leaves the permissions unchanged. Entries added before a
	 * failure stay in the caller's collection.
	 */
	private void addNonSupportedPIUsToVerificationResult(
		final Collection aCollectedAdditionalResultDataVerificationResultInformation,
		final Collection aNonSupportedPIUs,
		final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
	throws VerifyException {
		// The level check keeps the long trace string from being built when level 20 is off.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\taNonSupportedPIUs: " + aNonSupportedPIUs
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed); 
		}
		try {
			final Iterator i = aNonSupportedPIUs.iterator();

			PIU_PositionAndProductData piuData = null;
			ProductNumberAndRevision productData = null;
			while (i.hasNext()) {
				// Every element must be a PIU_PositionAndProductData. Any other type, or a null
				// getProductData() at the next line, fails here and comes out as a
				// VerifyException.
				piuData = (PIU_PositionAndProductData) i.next();
				productData = piuData.getProductData();
				
			    aCollectedAdditionalResultDataVerificationResultInformation.add(
				    new ActionAdditionalResultData(
					    new HardwareSoftwareIsIncompatibleInformation(),
					"The PiuType for an Upgradeable PlugInUnit (PIU) in Node is not supported by the Upgrade Control File (UCF) that is connected to the CV." +
					"\n\tSMN: " + piuData.getSMN_AsString() + 
					"\n\tAPN: " + piuData.getAPN_AsString() + 
					"\n\tProduct number: " + productData.productNumber +
					"\n\tProduct revision: " + productData.revision +
					"\n\tLocal Distinguished Name (LDN) of PiuType: " + piuData.getLDN()
				    ));
				// Only plain restore is withdrawn for an unsupported PIU. The forced restore flag
				// is left as it was. Several unsupported PIUs give the same result as one.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) { 
    				anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
			}

			return;
		} catch (Throwable t) {
			Trace.error(getClass(), "addNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\taNonSupportedPIUs: " + aNonSupportedPIUs
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed
			    + "Throwable caught.",
			    t
			);
			throw new VerifyException("Class name: "                           + this.getClass().getName() +
				    "\n\taddNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
				    "\n\taCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation +
				    "\n\taNonSupportedPIUs: " + aNonSupportedPIUs +
				    "\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed +
				    "\n\tThrowable caught." +
				    "\n\tThrowable: " + t +
				    "\n\tThrowable data: " + t.toString()
				);
		}
	}

	/**
	 * Always appends exactly two entries, restore first and then forced restore, each saying
	 * either allowed or not allowed. It returns the same collection it was given. The flags are
	 * read at call time, so any change made to them later is not reflected in the result.
	 */
	private Collection addPermissionsOfRestoreVariantsActionToVerificationResult(
		final Collection aCollectedAdditionalResultDataVerificationResultInformation,
		final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
	throws VerifyException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed); 
		}
		try {
		    if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
					new ActionAdditionalResultData(
						new ActionRestoreIsAllowedInformation(),
						""));
		    } else {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
						new ActionAdditionalResultData(
		    			new ActionRestoreIsNotAllowedInformation(),
						""));
		    }
		    if (anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed()) {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
					new ActionAdditionalResultData(
						new ActionForcedRestoreIsAllowedInformation(),
						""));
		    } else {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
		    		new ActionAdditionalResultData(
		    			new ActionForcedRestoreIsNotAllowedInformation(),
						""));
		    }
			return aCollectedAdditionalResultDataVerificationResultInformation; 
		} catch (Throwable t) {
			Trace.error(getClass(), "addPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    + "\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed 
			    + "\n\tThrowable caught.",
			    t
			);
			throw new VerifyException("Class name: " + this.getClass().getName() +
					"\n\taddPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
					"\n\taCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation +
					"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed +
					"\n\tThrowable caught." +
					"\n\tThrowable: " + t +
					"\n\tThrowable data: " + t.toString()
					);
		}
	}

	/**
	 * Asks the proxy service to copy the restore files of the named CV to aTmpRestoreFilePath. A
	 * result of 0 returns normally. Codes 6, 12, 2 and 4 each raise their own exception. Any other
	 * code raises a VerifyException that carries the code and its proxy message.
	 */
	private void copyNeededRestoreFilesFromCV_ToC(final String aCV_Name, final String aTmpRestoreFilePath)
	throws ConfigurationVersionException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "copyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)", 
			    "aCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath); 
		}
		// The lookup sits outside the try, so a failure here is neither traced nor wrapped by this
		// method.
		OsaCvMgmntProxyAccess osaCvMgmntProxyAccess = (OsaCvMgmntProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
		try {
		    int result = osaCvMgmntProxyAccess.sendOsaCvCopyFilesFromCvReq(aCV_Name, aTmpRestoreFilePath);
		    // Result 0 means the files were copied; other codes are mapped to specific exceptions
		    if (result != 0) {
		    	if (result == 6) {
		    		throw new CV_DoesNotExistException(
		    			"Could not copy the requested restore files to C disk due to the CV does not exist." +
		    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
		    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
		    		);
		    	} else if (result == 12) {
		    		throw new InsufficientDiskSpaceOnNodeException(
			    			"Could not copy the requested restore files to C disk due to insufficient disk space on the Node." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else if (result == 2) {
		    		throw new CVFileSystemErrorException(
		    				"ConfigurationVersion",
			    			"Could not copy the requested restore files to C disk due to File System Error." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else if (result == 4) {
		    		throw new CVLLPErrorException(
		    				"ConfigurationVersion",
			    			"Could not copy the requested restore files to C disk due LLP error." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else {
		    		// The text from getResultMsg goes into the message, so an unmapped code can
		    		// still be read in the log.
		    		throw new VerifyException(
			    			"Could not copy the requested restore files to C disk due to the reason cause " + result + " (" +  osaCvMgmntProxyAccess.getResultMsg(result) + ")." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	}
		    }
		} catch (ConfigurationVersionException cve) {
			// Any ConfigurationVersionException raised above passes through unchanged. Without
			// this catch, the Throwable catch below would wrap it and hide its type.
			throw cve;
		} catch (Throwable t) {
			Trace.error(getClass(), "copyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)", 
			    "Throwable caught.\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath, 
			    t); 
			throw new VerifyException(
				"Class name: " + this.getClass().getName() +
				"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
				"\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath +
				"\n\taCV_Name: " + aCV_Name +
				"\n\tThrowable caught." +
				"\n\tThrowable: " + t +
				"\n\tThrowable data: " + t.toString()
			);
		}
	}

    /**
     * Builds the LM list for a message. An empty collection gives "[]". One LM with number N,
     * revision R and critical true gives "[\n\t\t  Product number: N\n\t\t  Product revision:
     * R\n\t\t  Is critical: true\n\t\t]". Elements must be LM_Data.
     */
    private String getLMsToString(final Collection aCorruptedLMs)
    throws VerifyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLMsToString(Collection aCorruptedLMs)", 
                "aCorruptedLMs: " + aCorruptedLMs); 
        }
        try {
            final Iterator iterator = aCorruptedLMs.iterator();

            LM_Data curentLM = null;
            ProductNumberAndRevision productNumberAndRevision = null;
            String result = null;
    
            // The first hasNext() handles the empty case, so "[" is only opened when at least one
            // entry will follow.
            if (iterator.hasNext()) {
                result = "[";
            } else {
                return "[]";
            }
            while (iterator.hasNext()) {
                curentLM = (LM_Data)iterator.next();
                productNumberAndRevision = curentLM.productNumberAndRevision;
                result += 
                "\n\t\t  Product number: " + productNumberAndRevision.productNumber + 
                "\n\t\t  Product revision: " + productNumberAndRevision.revision + 
                "\n\t\t  Is critical: " + curentLM.isCriticalForRestore;
                // The newline goes only between entries, so the last entry runs straight into the
                // closing "\n\t\t]".
                if (iterator.hasNext()) {
                    result += "\n";
                }
            }
            result += "\n\t\t]";

            return result;
        } catch (Throwable t) {
            // A null collection, a wrong element type or a null productNumberAndRevision all end
            // up here.
            Trace.error(getClass(), "getLMsToString(Collection aCorruptedLMs)", 
			    "\n\taCorruptedLMs: " + aCorruptedLMs +
			    "Throwable caught.",
			    t
			);
            throw new VerifyException("Class name: "                           + this.getClass().getName() +
                    "\n\tgetLMsToString(Collection aCorruptedLMs)" +
                    "\n\taCorruptedLMs: " + aCorruptedLMs +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + t +
                    "\n\tThrowable data: " + t.toString()
                );
        }
    }

}
