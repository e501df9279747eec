/*
 * Decides whether the node has enough disk space to install an upgrade package, and returns the
 * outcome as a VerificationResult. The public entry point first runs the event-domain
 * InstallVerifier to check UCF sizes and to collect load modules with a configuration mismatch. It
 * then works out which load modules must actually be installed, depending on delta versus complete
 * package, forced versus soft install, and whether the requested UP type is HW sensitive. When
 * that set is not empty, it is written to a load list file at a fixed temporary path, and the
 * install proxy's answer for that path decides acceptance. Failures travel up as exceptions and
 * are turned into a result only in the entry point.
 */
package se.elnolia.cello.su.uci.verify;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallDiskSpaceCheckResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.FileInstaller;
import se.elnolia.cello.upgradepackage.install.InitUP_Information;
import se.elnolia.cello.upgradepackage.install.InstallRejectedInsufficientDiskSpaceException;
import se.elnolia.cello.upgradepackage.install.InstallRejectedLoadListFileException;
import se.elnolia.cello.upgradepackage.install.UP_AndLM_Information;
import se.elnolia.cello.upgradepackage.install.UP_LoadModulesRelationInformation;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifier;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifyException;
import se.elnolia.cello.upgradepackage.install.verify.event.ConfigurationMissmatchForLM;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.install.verify.event.VerifyResponseEvent;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingAvailableDiskSpaceIsSufficientForInstallInformation;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Besides the install information given at construction, an instance holds only the constants
 * service and the load list path derived from it, both fixed when the object is created.
 */
public class DiskSpaceVerifier{
    /**
     * Looked up through the service locator once per instance while the field initializers run. It
     * must stay declared above myLoadListFilePath, because Java runs field initializers in textual
     * order and the path initializer reads this field.
     */
    private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface = (SystemUpgradeConstantsInterface ) ServiceLocatorFacade.getRepository().getService( SystemUpgradeConstantsInterface.class);

	/**
	 * The node temporary root path is used directly as a prefix with no separator added, so it
	 * must end in a separator for simftpget.xml to land inside that directory. createLoadListFile
	 * writes this path and the proxy signal then uses it, so both steps refer to the same file;
	 * every instance uses this one file name.
	 */
	private String myLoadListFilePath = new StringBuffer().append(mySystemUpgradeConstantsInterface.getNodeTmpRootPath()).append("simftpget.xml").toString();
	
	/**
	 * Source of the install request event, the transformed UP data and the delta flag read by
	 * every verification step below.
	 */
	private InitUP_Information myInitUP_Information = null;

	/**
	 * The argument is not checked. A null value only shows up as a NullPointerException at its
	 * first use inside verifyDiskSpaceSufficientForInstall, where the catch-all turns it into an
	 * unspecified failure result.
	 */
	public DiskSpaceVerifier(InitUP_Information anInitUP_Information) {
    	
        // The trace message is built only when level 20 tracing is enabled for this class, so the
        // string work is skipped otherwise; the same guard pattern is repeated in each method.
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "DiskSpaceVerifier(InitUP_Information anInitUP_Information)";
        	String theMessage = new StringBuffer().append("anInitUP_Information: ").append(anInitUP_Information).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }
        
        myInitUP_Information = anInitUP_Information;
    }
	
	/**
	 * The flag chooses between forced install, where every applicable load module is counted, and
	 * soft install, where only those missing or wrong on the node are counted. The method does not
	 * throw: HW_SensitiveAdapterException and insufficient disk space each get their own result
	 * overload. Anything else, including load list file errors, proxy access errors,
	 * InstallVerifyException and runtime exceptions, goes through the Throwable overload.
	 */
	public VerificationResult verifyDiskSpaceSufficientForInstall(boolean anIsVerificationOfForcedInstall) {

        if (Trace.valid(this.getClass(), 20)) {    
        	String theMethodName = "verifyDiskSpaceSufficientForInstall(boolean anIsVerificationOfForcedInstall)";
        	String theMessage = new StringBuffer().append("anIsVerificationOfForcedInstall: ").append(anIsVerificationOfForcedInstall).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }
		
		VerificationResult theVerificationResult = null;
		
		try {			
			// The progress notification goes out before any check runs, so listeners learn that
			// verification has started even if it fails at once.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingAvailableDiskSpaceIsSufficientForInstallInformation(this));

	          
	         /*Check UCF file sizes and the LM configuration for the new UCF, by using the install verify 
	           of the event domain.
	        */     		
			Vector theRejectedProductNumberAndRevisions = verifyDiskSpaceForUCF_AndLM_Configuration(myInitUP_Information.getUP_InstallRequestEvent());

			// Verify available disk space for the identified load modules that are required for install.
			Collection theLoadModulesToBeInstalled = getLoadModulesToBeInstalled(anIsVerificationOfForcedInstall, theRejectedProductNumberAndRevisions);
			
			// With nothing to install, no load list file is written, no signal is sent, and the
			// result is OK at once. The file must be written before the signal, because the proxy
			// receives only the path.
			if(! theLoadModulesToBeInstalled.isEmpty()) {	
				// Need to create a LoadList file
				createLoadListFile(myLoadListFilePath , theLoadModulesToBeInstalled);
				/*
			 	* Send signal to check disk space and wait for response. 
			 	*/
				sendSignalForInstallDiskSpaceCheck(myLoadListFilePath);
			}
			
			// Reached only when every step above returned normally, which for the signal means the
			// proxy answered with result value 1.
			theVerificationResult = createVerificationResultOK();
		} catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException) {
			theVerificationResult = createVerificationResult(theHW_SensitiveAdapterException);			
		} catch(InstallRejectedInsufficientDiskSpaceException theInstallRejectedInsufficientDiskSpaceException) {
			theVerificationResult = createVerificationResult(theInstallRejectedInsufficientDiskSpaceException);		
		} catch(Throwable theThrowable) {
			theVerificationResult = createVerificationResult(theThrowable);		
		}
		
		return theVerificationResult;
	}
	
	/**
	 * Used when the HW sensitive adapter could not work out the required load modules. The result
	 * carries an UNSPECIFIED action result whose text appends the exception's string form after a
	 * newline and tab.
	 */
	private VerificationResult createVerificationResult(final HW_SensitiveAdapterException aHW_SensitiveAdapterException) {
		
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "createVerificationResult(InstallRejectedInsufficientDiskSpaceException anInstallRejectedInsufficientDiskSpaceException)";
        	String theMessage = new StringBuffer().append("aHW_SensitiveAdapterException: ").append(aHW_SensitiveAdapterException).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }		
		
		final ActionResultData theActionResultData = new ActionResultData(ActionResultInformationEnum.UNSPECIFIED, 
				new StringBuffer().append("Install verification: Verification of that disk space is sufficient for install was not possible to execute.").
				append("\n\t").append(aHW_SensitiveAdapterException.toString()).toString());
		
		return new VerificationResult(false, false, theActionResultData);
	}
	
	
	/**
	 * Used for a shortfall found either by the InstallVerifier step or by the proxy. The
	 * exception's error info becomes the LACK_OF_DISK_SPACE_ON_C_DISK action result text: the MB
	 * breakdown in the first case, the proxy's error information in the second. Unlike the other
	 * failure overloads, its first constructor argument is true.
	 */
	private VerificationResult createVerificationResult(final InstallRejectedInsufficientDiskSpaceException anInstallRejectedInsufficientDiskSpaceException) {
		
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "createVerificationResult(InstallRejectedInsufficientDiskSpaceException anInstallRejectedInsufficientDiskSpaceException)";
        	String theMessage = new StringBuffer().append("anInstallRejectedInsufficientDiskSpaceException: ").append(anInstallRejectedInsufficientDiskSpaceException).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }		
		
		final ActionResultData theActionResultData = new ActionResultData(ActionResultInformationEnum.LACK_OF_DISK_SPACE_ON_C_DISK, 
				anInstallRejectedInsufficientDiskSpaceException.getErrorInfo());
		
		return new VerificationResult(true, false, theActionResultData);
	}	
	
	/**
	 * Catch-all mapping. It uses the two-argument VerificationResult constructor and puts the
	 * throwable's string form into an UNSPECIFIED action result.
	 */
	private VerificationResult createVerificationResult(final Throwable aThrowable) {
		
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "createVerificationResult(Throwable aThrowable)";
        	String theMessage = new StringBuffer().append("aThrowable: ").append(aThrowable).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }		
		
		final ActionResultData theActionResultData = new ActionResultData(ActionResultInformationEnum.UNSPECIFIED,
				new StringBuffer().append("Install verification: Verification of that disk space is sufficient for install was not possible to execute.").
				append("Reason: Throwable caught,").append("\n\t").append("Throwable: ").append(aThrowable).toString());
		
		return new VerificationResult(false, theActionResultData);
	}	
	
	/**
	 * The single-argument constructor with true is the only successful outcome this class
	 * produces.
	 */
	private VerificationResult createVerificationResultOK(){
		
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "createVerificationResultOK( )";
        	
        	Trace.debug(this.getClass(), 20, theMethodName);     	
        }		
		
		return new VerificationResult(true);
	}
	
	
	/**
	 * The file combines the transformed UP's UCF path and product data, the selected load modules
	 * and the FTP server information of the install request. A write failure surfaces as
	 * InstallRejectedLoadListFileException, which the entry point handles through its Throwable
	 * overload.
	 */
	private void createLoadListFile(final String aLoadListFilePath, final Collection aLoadModulesToBeInstalled)
																throws InstallRejectedLoadListFileException {
        if (Trace.valid(this.getClass(), 20)) {     	
        	String theMethodName = "createLoadListFile(String aLoadListFilePath, Collection aLoadModulesToBeInstalled)";
        	String theMessage = new StringBuffer().
        		append("aLoadListFilePath: ").append(aLoadListFilePath).
        		append("\n\t").
        		append("aLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }				
		
		FileInstaller theFileInstaller = new FileInstaller(aLoadListFilePath);
		
		theFileInstaller.writeToLoadListFile(	myInitUP_Information.getUP_AndLM_Information().transformedUP.ucfPath,
															myInitUP_Information.getUP_AndLM_Information().transformedUP.productDataOfUP,
															aLoadModulesToBeInstalled,
															myInitUP_Information.getUP_InstallRequestEvent().ftpServerInformation);		
	}
	
	
	/**
	 * Builds the soft-install list for a candidate list by appending four groups in order:
	 * candidates with no load module MO on the node, candidates in state NotInstalled, candidates
	 * whose file state differs from Installed, and faulty identifiers picked by
	 * selectLMsWithNotMatchingFilePathToBeInstalled. For example, with candidates A, B, C and D,
	 * where A has no MO, B is NotInstalled, C has a wrong file state and D is a faulty identifier
	 * in the transformed UCF, the result is A, B, C, D.
	 */
	private Collection determineTheLoadModulesToBeInstalled(	final Vector aCompleteListOfNeededLoadModules,
																				   			final Collection aFaultyLoadModuleIdentifiers,
																				   			final UP_AndLM_Information anAllUP_AndLM_Information) 
																				   												throws InstallVerifyException {

		String theMethodName = "determineTheLoadModulesToBeInstalled" +
							   "(UP_LoadModulesRelationInformation aTransformedUP_LoadModulesRelationInformation, " +
							   "Collection aFaultyLoadModuleIdentifiers, " +
							   "UP_AndLM_Information anAllUP_AndLM_Information )";
							  		    			
        if (Trace.valid(this.getClass(), 20)) {    
        	
        	String theMessage = new StringBuffer().
        		append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
        		append("\n\t").
        		append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
        		append("\n\t").
        		append("anAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }
		try {
			Vector theListOfNeededLoadModules = null;
			LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();
			// The vector returned by the MO handler becomes the result and is appended to in
			// place, so this call has to return a modifiable list.
			theListOfNeededLoadModules = theLoadModuleMO_HandlerInterface.extractIdentifiersOfNonExistingLoadModules(aCompleteListOfNeededLoadModules);
			
			// Identifies the load modules that have FileState NOT installed
			Collection theLM_InstallStateNotInstalled = 
					theLoadModuleMO_HandlerInterface.extractIdentifiersOfLoadModulesWithState(aCompleteListOfNeededLoadModules,	LoadModuleState.NotInstalled);
			
			// Load modules that exist on the node but are in state NotInstalled follow those with
			// no MO; no duplicate check is made between the groups.
			theListOfNeededLoadModules.addAll(theLM_InstallStateNotInstalled);
			
			// Identifies the load modules that have FileState NOT installed correct according to the FileState specified when UCF is installed.
			Collection theLM_InstallStateNotCorrectInstalled = 
				theLoadModuleMO_HandlerInterface.getLMsWhereFileStateNotIsCorrect(aCompleteListOfNeededLoadModules, LoadModuleState.Installed.getValue());
			
			// Each candidate's file state is compared with the value of LoadModuleState.Installed,
			// and those that differ are appended.
			theListOfNeededLoadModules.addAll(theLM_InstallStateNotCorrectInstalled);
			
			// Add the identifiers of the existing load modules that is faulty. 
			Collection theSelectedLMsWithNotMatchingFilePathToBeInstalled = selectLMsWithNotMatchingFilePathToBeInstalled(aFaultyLoadModuleIdentifiers, aCompleteListOfNeededLoadModules, theListOfNeededLoadModules, anAllUP_AndLM_Information);

			// The selection above must run after the two earlier additions, because the vector
			// built so far is passed in and faulty identifiers already in it are skipped, so none
			// is listed twice for that reason.
			theListOfNeededLoadModules.addAll(theSelectedLMsWithNotMatchingFilePathToBeInstalled);
			
			return theListOfNeededLoadModules;
		} 
		catch(InstallVerifyException theInstallVerifyException) {
			throw theInstallVerifyException;
		}
		catch(Throwable theThrowable) {
			String theErrorMessage = new StringBuffer().
				append("Throwable caught.").
				append("\n\t").
				append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
				append("\n\t").
				append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
				append("\n\t").
				append("anAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).toString();

			Trace.error(this.getClass(), theMethodName, theErrorMessage, theThrowable);

			throw new InstallVerifyException(new StringBuffer().
							  append("Class name: ").append(this.getClass().getName()).
							  append("\n\t").
							  append(theMethodName).
							  append("\n\t").
							  append("Throwable caught.").
							  append("\n\t").
							  append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
							  append("\n\t").
							  append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
							  append("\n\t").
							  append("anAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).
							  append("\n\t").
							  append("Original Throwable: ").append(theThrowable).toString());
		}								
	}		
	
	/**
	 * Chooses one of five ways to build the list of load modules to install. A delta package is
	 * handed entirely to getLoadModulesToBeInstalledForDeltaUP; for a complete package, the forced
	 * flag and the HW sensitivity of the requested UP type pick among the other four. The faulty
	 * identifiers only matter on the soft-install paths, because the forced paths never call
	 * determineTheLoadModulesToBeInstalled.
	 */
	private Collection getLoadModulesToBeInstalled(final boolean anIsVerificationOfForcedInstall,
																  final Collection aFaultyLoadModuleIdentifiers) 
																
																  throws HW_SensitiveAdapterException, 
																  		 InstallVerifyException {
        if (Trace.valid(this.getClass(), 20)) {   
        	String theMethodName = "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)";
        	String theMessage = new StringBuffer().
        		append("anIsVerificationOfForcedInstall: ").append(anIsVerificationOfForcedInstall).
        		append("\n\t").
        		append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }
		
		Collection theAllUP_AndLM_ProductNumbersAndRevisions = null; 
		
		Vector theLM_IdsToBeInstalled = new Vector();
		
		try {
		
			// The delta flag of the UP information alone decides this branch; the delta method
			// repeats the forced and HW sensitive split with its own adapter argument.
			if(myInitUP_Information.getUP_AndLM_Information().isDelta) {
				theAllUP_AndLM_ProductNumbersAndRevisions = getLoadModulesToBeInstalledForDeltaUP(	myInitUP_Information.getUP_AndLM_Information(), 
																				myInitUP_Information.getUP_InstallRequestEvent(),
																				anIsVerificationOfForcedInstall,
																				aFaultyLoadModuleIdentifiers);
			} else {

					UP_LoadModulesRelationInformation theTransformedUP_LoadModulesRelationInformation = myInitUP_Information.getUP_AndLM_Information().transformedUP;
					
					
					// Only changes log wording: it reads Node Type Specific when the HSI variant
					// is NSI and HW Sensitive otherwise. The selection itself does not depend on
					// it.
					String theHW_SensitiveDescription = "HW Sensitive";
					
					if(anIsVerificationOfForcedInstall) {
						if (myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().isHW_Sensitive()) {
							if(myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
								theHW_SensitiveDescription = "Node Type Specific";
							}
							
	        				Trace.log1(this.getClass(), "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)", 
	        						 new StringBuffer().
	        						 	append("All load modules in the transformed UCF that are required, from a ").
	        							append(theHW_SensitiveDescription).
	        							append(" point of view, needs to be installed (forced install).").
	        							append("\n\t").
	        							append("UP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());
	        
							// Forced and HW sensitive: every load module the adapter reports as
							// required for the transformed UCF is taken, whether or not it is
							// already on the node. The last argument is false on the
							// complete-package paths and true on the delta paths.
							theAllUP_AndLM_ProductNumbersAndRevisions 
							    = new HW_SensitiveAdapter().getRequiredLoadModules(	theTransformedUP_LoadModulesRelationInformation.ucfPath,
										theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(),
										theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
										false);
						} else {
	        				Trace.log1(this.getClass(), "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)", 
	        							new StringBuffer().
	        								append("All load modules in the transformed UCF needs to be installed (forced install).").
	        								append("\n\t").
	        								append("UP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());
	        
							// Forced and not HW sensitive: all load modules of the transformed UP
							// are taken, and a clone is returned instead of the list held by the
							// transformed UP.
							theAllUP_AndLM_ProductNumbersAndRevisions = (Collection)theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules.clone();
						}
					    
					} else { // Handle so that only the LM that needs to be installed are identified.
						if (myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().isHW_Sensitive()) {

							if(myInitUP_Information.getUP_InstallRequestEvent().getHSI_Variant().isNSI()) {
								theHW_SensitiveDescription = "Node Type Specific";
							}
							
	        				Trace.log1(this.getClass(), "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)", 
	        							new StringBuffer().
	        								append("Only load modules in the transformed/complete UCF that are required and missing on the node, from a ").
	        								append(theHW_SensitiveDescription).
	        								append(" point of view, needs to be installed (soft install).").
	        								append("\n\t").
	        								append("UP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());
	        
							/* Only load modules that are HW sensitive will be selected. */
							Collection theCompleteListOfNeededLoadModules = 
								new HW_SensitiveAdapter().getRequiredLoadModules(theTransformedUP_LoadModulesRelationInformation.ucfPath,
																				 theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(),
																				 theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
										false);
							/* Identifies the load modules in the UCF that are not installed on the node.  */
							theAllUP_AndLM_ProductNumbersAndRevisions = 
									determineTheLoadModulesToBeInstalled(	new Vector(theCompleteListOfNeededLoadModules),
																          	aFaultyLoadModuleIdentifiers,
																          	myInitUP_Information.getUP_AndLM_Information());
						} else { /* Is not HW sensitive, hence all load modules should be identified. */
							/* Identifies the load modules in the UCF that are not installed on the node.  */
							
	        				Trace.log1(this.getClass(), "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)", 
	        							new StringBuffer().
	        							append("Only load modules that are missing on the node, in the transformed/complete UCF, needs to be installed (soft install).").
	        							append("\n\t").
	        							append("UP Type: ").append(myInitUP_Information.getUP_InstallRequestEvent().getRequestedTypeOfUP().getDescription()).toString());
	        
							// Soft install, not HW sensitive: the transformed UP's full load
							// module list is the candidate list and is passed on without copying.
							theAllUP_AndLM_ProductNumbersAndRevisions = 
									determineTheLoadModulesToBeInstalled(	theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules,
														 	    			aFaultyLoadModuleIdentifiers,	
																			myInitUP_Information.getUP_AndLM_Information());
						}
					 }
				}

				return theAllUP_AndLM_ProductNumbersAndRevisions;									  				
			}
			catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException) {
				
				if (Trace.valid(this.getClass(), 22)) {     
					final String theInformationMessage = 
						new StringBuffer().
							append("The search for load modules that needs to be installed has failed due to an HW_SensitiveAdapterException was caught.").
							append("\n\t").
							append("HW_SensitiveAdapterException: ").append(theHW_SensitiveAdapterException).toString();
								
					Trace.debug(this.getClass(), 22, "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall, Collection aFaultyLoadModuleIdentifiers)", theInformationMessage);
				}
								
				throw theHW_SensitiveAdapterException;
			}
			
			catch(Throwable theThrowable) {
			
				final String theErrorMessage = new StringBuffer().
				append("The search for load modules that needs to be installed has failed due to a Throwable was caught.").
				append("\n\t").
				append("myInitUP_Information: ").append(myInitUP_Information).
				append("\n\t").
				append("anIsVerificationOfForcedInstall: ").append(anIsVerificationOfForcedInstall).
				append("\n\t").
				append("Throwable message: ").append(theThrowable).toString();
			
			    Trace.error(this.getClass(), "getLoadModulesToBeInstalled(boolean anIsVerificationOfForcedInstall)", theErrorMessage, theThrowable);
			
			    throw new InstallVerifyException(new StringBuffer().
										   append("Class name: ").append(this.getClass().getName()).
										   append("method: ").
										   append("getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)").
										   append("\n\t").
										   append("myInitUP_Information: ").append(myInitUP_Information).
										   append("\n\t").
										   append("anIsVerificationOfForcedInstall: ").append(anIsVerificationOfForcedInstall).
										   append("\n\t").
										   append("Origin Throwable data: ").append(theThrowable).toString());
			}
		}	
																
	
	/**
	 * Makes the same four-way choice as the complete-package branch of
	 * getLoadModulesToBeInstalled, applied to the transformed UCF that came from a delta UCF. The
	 * adapter is called with true as its last argument, and the forced, not HW sensitive case
	 * returns the transformed UP's list itself, not a clone.
	 */
	private Collection getLoadModulesToBeInstalledForDeltaUP(	final UP_AndLM_Information anUP_AndLM_Information,
																final UP_InstallRequestEvent anUP_InstallRequestEvent,
																final boolean aForcedInstallRequest,
										  	  					final Collection aFaultyLoadModuleIdentifiers)
					  												throws 	HW_SensitiveAdapterException, 
					  														InstallVerifyException {
		
        if (Trace.valid(this.getClass(), 20)) {    
        	
        	String theMethodName = "getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)";
        	String theMessage = new StringBuffer().
        		append("\n\t").
        		append("anUP_AndLM_Information: ").append(anUP_AndLM_Information).
        		append("\n\t").
        		append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
        		append("\n\t").
        		append("aForcedInstallRequest: ").append(aForcedInstallRequest).
        		append("\n\t").
        		append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }				
		
		Collection theAllUP_AndLM_ProductNumbersAndRevisions = null; 
		
		Vector theLM_IdsToBeInstalled = new Vector();
		try{
		
			UP_LoadModulesRelationInformation theTransformedUP_LoadModulesRelationInformation = anUP_AndLM_Information.transformedUP;
			
			String theHW_SensitiveDescription = "HW Sensitive";
			
			/* Check if a forced install shall be executed or if it is a normal soft install */
			if(aForcedInstallRequest) {
				/* 
				 * If the UP is HW Sensitive all HW Sensitive load modules need to be installed (UP forced install)
				 * Else all load modules need to be installed. 
				 */
				if(anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive()) {

					// As on the complete-package path, the NSI check only affects the log text.
					if(anUP_InstallRequestEvent.getHSI_Variant().isNSI()) {
						theHW_SensitiveDescription = "Node Type Specific";
					}					
					
					Trace.log1(this.getClass(), "getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)", 
								new StringBuffer().
						        	append("All load modules needed from a ").
						        	append(theHW_SensitiveDescription).
						        	append(" point of view, in the transformed/complete UCF (origin delta UCF), needs to be installed (forced install).").
						        	append("\n\t").
        							append("UP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());
					/* Only load modules that are HW sensitive will be selected. */
					theAllUP_AndLM_ProductNumbersAndRevisions = 
								new HW_SensitiveAdapter().
									getRequiredLoadModules(	theTransformedUP_LoadModulesRelationInformation.ucfPath,
											theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(),
											theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
										    true);
				} else {
					Trace.log1(this.getClass(), "getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)", 
								new StringBuffer().
									append("All load modules in the transformed/complete UCF (origin delta UCF), needs to be installed (forced install).").
							        append("\n\t").
							        append("UP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());
					
					// The list held by the transformed UP is returned itself here, so the caller
					// receives that same collection.
					theAllUP_AndLM_ProductNumbersAndRevisions = theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules;
				}
			} else {

			// Soft install: only load modules missing or wrong on the node, plus the selected
			// faulty ones, are returned.
			if(anUP_InstallRequestEvent.getRequestedTypeOfUP().isHW_Sensitive()) {

				if(anUP_InstallRequestEvent.getHSI_Variant().isNSI()) {
					theHW_SensitiveDescription = "Node Type Specific";
				}
				
				Trace.log1(this.getClass(), "getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)", 
							new StringBuffer().
							append("Only load modules in the transformed/complete UCF (origin delta UCF) that are required and missing on the node, from a ").
							append(theHW_SensitiveDescription).
							append(" point of view, needs to be installed (soft install)").
							append("\n\t").
							append("UP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());
				
				/* Only load modules that are HW sensitive will be selected. */
				Collection theCompleteListOfNeededLoadModules = 
					new HW_SensitiveAdapter().
						getRequiredLoadModules(	theTransformedUP_LoadModulesRelationInformation.ucfPath,
												theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getNumber(),
												theTransformedUP_LoadModulesRelationInformation.productDataOfUP.getRevision(),
												true);
				
			/* Identifies the load modules in the UCF that are not installed on the node.  */
				theAllUP_AndLM_ProductNumbersAndRevisions = 
						determineTheLoadModulesToBeInstalled(	new Vector(theCompleteListOfNeededLoadModules),
									          	      	  			aFaultyLoadModuleIdentifiers,	
																		anUP_AndLM_Information);
				
			} else { /* Is not HW sensitive, hence all load modules should be identified. */
				
				Trace.log1(this.getClass(), "getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)", 
							new StringBuffer().
						    	append("Only load modules that are missing on the node, in the transformed/complete UCF (origin delta UCF), needs to be installed (soft install).").
						        append("\n\t").
						        append("UP Type: ").append(anUP_InstallRequestEvent.getRequestedTypeOfUP().getDescription()).toString());

				/* Identifies the load modules in the UCF that are not installed on the node.  */
				theAllUP_AndLM_ProductNumbersAndRevisions = 
						determineTheLoadModulesToBeInstalled(	theTransformedUP_LoadModulesRelationInformation.productNumberAndRevisionForLoadModules,
											 	    	   				aFaultyLoadModuleIdentifiers,	
																		anUP_AndLM_Information);
			 }
				
			}
			
			// The value is never null on a normal return, because each of the four branches
			// assigns it.
			return theAllUP_AndLM_ProductNumbersAndRevisions;
			
		} catch(HW_SensitiveAdapterException theHW_SensitiveAdapterException) {
			// The two declared checked exceptions pass through unchanged; anything else is traced
			// and wrapped in an InstallVerifyException carrying the inputs.
			throw theHW_SensitiveAdapterException;
		} catch(InstallVerifyException theInstallVerifyException) {
			throw theInstallVerifyException;
		} catch(Throwable theThrowable) {
			String theErrorMessage = new StringBuffer().
				append("Throwable caught.").
				append("\n\t").
				append("anUP_AndLM_Information: ").append(anUP_AndLM_Information).
				append("\n\t").
				append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
				append("\n\t").
				append("aForcedInstallRequest: ").append(aForcedInstallRequest).toString();
				
			Trace.error(this.getClass(), 
						"getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)",  
						theErrorMessage, theThrowable);
				
			throw new InstallVerifyException(new StringBuffer().
							  append("Class name: ").append(this.getClass().getName()).
							  append("method: ").append("getLoadModulesToBeInstalledForDeltaUP(UP_AndLM_Information anUP_AndLM_Information, UP_InstallRequestEvent anUP_InstallRequestEvent, boolean aForcedInstallRequest, Collection aFaultyLoadModuleIdentifiers)")
							  .append("\n\t").append("anUP_AndLM_Information: ").append(anUP_AndLM_Information).
							  append("\n\t").
							  append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
							  append("\n\t").append("aForcedInstallRequest: ").append(aForcedInstallRequest).
							  append("\n\t").append("Origin Throwable data: ").append(theThrowable).toString());
		}
	}	
	
	/**
	 * Picks from the faulty identifiers those to add to the install list. An identifier is kept
	 * only when it is among the transformed UP's load modules, is in the candidate list, and is
	 * not already in the list being built. For example, with faulty A, B and C, a transformed UP
	 * holding A and B, candidates A and B, and B already selected, the result is A alone; C is
	 * dropped with a trace message.
	 */
	private Collection selectLMsWithNotMatchingFilePathToBeInstalled(	final Collection aFaultyLoadModuleIdentifiers,
																  		final Vector aCompleteListOfNeededLoadModules,
																  		final Vector aLoadModulesToBeInstalled,
																  		final UP_AndLM_Information anAllUP_AndLM_Information) 
																  												throws InstallVerifyException {
		String theMethodName = "selectLMsWithNotMatchingFilePathToBeInstalled(Collection aFaultyLoadModuleIdentifiers, Vector aCompleteListOfNeededLoadModules, Vector aLoadModulesToBeInstalled, UP_AndLM_Information anAllUP_AndLM_Information)";
		
    	Collection theSelectedLMs = null;
    	
        if (Trace.valid(this.getClass(), 20)) {    
        	
        	String theMessage = new StringBuffer().
        	append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
        	append("\n\t").
        	append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
        	append("\n\t").
        	append("aLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
        	append("\n\t").
        	append("anAllUP_AndLM_Information: ").append(anAllUP_AndLM_Information).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }					
						
		// An empty input returns that same empty collection, so the caller's addAll adds nothing.
		if(!aFaultyLoadModuleIdentifiers.isEmpty()) {

			try {
				// Handle the faulty load modules aFaultyLoadModuleIdentifiers.
				
				Iterator theIterator = aFaultyLoadModuleIdentifiers.iterator();
				ProductNumberAndRevision theLM_WithNotMatchingFilePath = null;
	
				// Wrapping the lists in ProductNumbersAndRevisions provides the contains checks
				// below, so membership is decided by that class's contains method.
				ProductNumbersAndRevisions theCompleteLM_ProductNumberAndRevisions = new ProductNumbersAndRevisions(aCompleteListOfNeededLoadModules);
				
				ProductNumbersAndRevisions theSelectedLMsIdentifiers = new ProductNumbersAndRevisions(aLoadModulesToBeInstalled);
				
				theSelectedLMs = new LinkedList();
				
				/* Only faulty load modules contained in the transformed UCF are treated. */
				ProductNumbersAndRevisions theAllUP_AndLM_ProductNumberAndRevisions = new ProductNumbersAndRevisions(anAllUP_AndLM_Information.transformedUP.productNumberAndRevisionForLoadModules);
				
				while(theIterator.hasNext()) {

					// The cast requires every faulty identifier to be a ProductNumberAndRevision,
					// which is what verifyDiskSpaceForUCF_AndLM_Configuration collects from the
					// configuration mismatch entries.
					theLM_WithNotMatchingFilePath = (ProductNumberAndRevision) theIterator.next();
					
					// Select the LM when it is in the transformed UCF.
					if(theAllUP_AndLM_ProductNumberAndRevisions.contains(theLM_WithNotMatchingFilePath)) {
						
						// Select the LM when it has a faulty file path and it is not already in the list of selected LMs. 
						if(theCompleteLM_ProductNumberAndRevisions.contains(theLM_WithNotMatchingFilePath) 
							&& !theSelectedLMsIdentifiers.contains(theLM_WithNotMatchingFilePath)) {
							
							// The check is made against the identifiers gathered before this call,
							// not against entries added in this loop, so an identifier listed
							// twice in the input is added twice.
							theSelectedLMs.add(theLM_WithNotMatchingFilePath);
						}	
					} else {
						
                        if (Trace.valid(this.getClass(), 20)) {    
                        	
                        	String theTraceMessage = new StringBuffer().
                        	append("The LM with not matching file path is excluded from the ones to be installed due to it is not found in the transformed UCF.").
                        	append("\n\t").
                        	append("theLM_WithNotMatchingFilePath: ").append(theLM_WithNotMatchingFilePath).
                        	append("\n\t").
                        	append("theAllUP_AndLM_ProductNumbersAndRevisions: ").append(theAllUP_AndLM_ProductNumberAndRevisions).toString();
                        	
                        	Trace.debug(this.getClass(), 20, theMethodName, theTraceMessage);     	
                        }				
						
					}				
				}
				if(Trace.valid(this.getClass(), 21)) {	
					Trace.debug(this.getClass(), 21, theMethodName, new StringBuffer().append("RETURNS - theSelectedLMs: ").append(theSelectedLMs).toString());
				}
	
				return theSelectedLMs;
			}
			catch(Throwable theThrowable) {
				String theErrorMessage = new StringBuffer().
					append("Throwable caught.").
					append("\n\t").
					append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
					append("\n\t").
					append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
					append("\n\t").
					append("aLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).toString();
					
				Trace.error(this.getClass(), theMethodName, theErrorMessage, theThrowable);
											  
				throw new InstallVerifyException(new StringBuffer().
							 append("Class name: ").append(this.getClass().getName()).
							 append("\n\t").
							 append(theMethodName).
							 append("\n\t").
							 append("Throwable caught.").
							 append("\n\t").
							 append("aFaultyLoadModuleIdentifiers: ").append(aFaultyLoadModuleIdentifiers).
							 append("\n\t").
							 append("aCompleteListOfNeededLoadModules: ").append(aCompleteListOfNeededLoadModules).
							 append("\n\t").
							 append("aLoadModulesToBeInstalled: ").append(aLoadModulesToBeInstalled).
							 append("\n\t").
							 append("Original Throwable: ").append(theThrowable).toString());
			}			
		} else { // Just return the input list. 
			return aFaultyLoadModuleIdentifiers; 
		}
	}									
												
	/**
	 * Asks the install proxy to check disk space for the load modules named in the load list file,
	 * and returns normally only on result value 1. Result 8 throws
	 * InstallRejectedInsufficientDiskSpaceException with the proxy's error information, and 2
	 * throws an InstallVerifyException about the load list file. Any other value, for example 5,
	 * throws an InstallVerifyException naming the value received. The result is read straight from
	 * the call's return value, so the method waits for the proxy's answer.
	 */
	private void sendSignalForInstallDiskSpaceCheck(final String aLoadListFilePath) 
																			throws InstallRejectedInsufficientDiskSpaceException,
																	  					InstallVerifyException,
																	  					FroNotAccessibleException {
		final String theMethodName = "sendSignalForInstallDiskSpaceCheck(String aLoadListFilePath)";

        if (Trace.valid(this.getClass(), 20)) {  
        	
        	String theMessage = new StringBuffer().
        		append("aLoadListFilePath: ").append(aLoadListFilePath).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }				
		

		final InstallDiskSpaceCheckResultInformation theInstallDiskSpaceCheckResultInformation;

		try {       	 
        	// The proxy is looked up on every call.
        	OsaSwInstallProxyAccess theOsaSwInstallProxyAccess = 
                (OsaSwInstallProxyAccess) ServiceLocatorFacade.getRepository().
                getService( OsaSwInstallProxyAccess.class);
       	 
			// The proxy reads the file at this path, so createLoadListFile must have written it
			// first.
			theInstallDiskSpaceCheckResultInformation = theOsaSwInstallProxyAccess.sendOsaSwInstallDiskSpaceCheckReq(aLoadListFilePath);
			
			if (Trace.valid(this.getClass(), 22)) {     
				final String theDebugMessage = "Signal OsaSwInstallDiskSpaceCheckReq sent to the install proxy at Osa layer.";
 
				Trace.debug(this.getClass(), 22, theMethodName, theDebugMessage);
			}
		
			// Only result value 1 counts as acceptance; every other value ends in one of the three
			// exceptions below.
			if(theInstallDiskSpaceCheckResultInformation.result != 1) {
				// NAK received from the install proxy at Osa layer.
			
			if(theInstallDiskSpaceCheckResultInformation.result == 8) {
				throw new InstallRejectedInsufficientDiskSpaceException("Available disk space is not sufficient for install.",
												theInstallDiskSpaceCheckResultInformation.errorInformation);
			} else if(theInstallDiskSpaceCheckResultInformation.result == 2) {
				
				throw new InstallVerifyException(new StringBuffer().
									append("Error in the load list file (according to the resource layer).").
									append("\n\t").
									append("load list file path: ").append(aLoadListFilePath).toString());
			} else {		
				throw new InstallVerifyException(new StringBuffer(). 
									append("Unexpected result value received in signal OsaSwInstallDiskSpaceCheckRsp (from resource layer). ").
									append("\n\t").
									append("received result value: ").append(theInstallDiskSpaceCheckResultInformation.result).
									append("\n\t").
									append("load list file path: ").append(aLoadListFilePath).toString());
			}
		}	

		} catch(FroNotAccessibleException theFroNotAccessibleException) {
			
			if (Trace.valid(this.getClass(), 22)) {     
				 final String theDebugMessage = new StringBuffer().
			 		append("FroNotAccessibleException caught: ").
			 		append(theFroNotAccessibleException.toString()).toString();
		 
				 Trace.debug(this.getClass(), 22, theMethodName, theDebugMessage);
			 }
			throw theFroNotAccessibleException;
		}
	}

	
	/**
	 * Runs the event-domain InstallVerifier on the install request and returns the identifiers of
	 * load modules with a configuration mismatch. A response that is not a VerifyRejectedEvent
	 * yields an empty vector. A rejected response with disk space unavailable throws
	 * InstallRejectedInsufficientDiskSpaceException; its detail lists the available space and the
	 * sizes needed for the original UCF, root UCF and additional space, in MB. Any mismatch
	 * identifiers already collected are then discarded.
	 */
	private Vector verifyDiskSpaceForUCF_AndLM_Configuration(	final UP_InstallRequestEvent anUP_InstallRequestEvent)
														throws 	InstallRejectedInsufficientDiskSpaceException,
																InstallVerifyException {

		final String theMethodName = "verifyDiskSpaceForUCF_AndLM_Configuration(UP_InstallRequestEvent anUP_InstallRequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {    
        	
        	String theMessage = new StringBuffer().
        		append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).toString();
        	
        	Trace.debug(this.getClass(), 20, theMethodName, theMessage);     	
        }				
		
		 
		try {
			InstallVerifier theInstallVerifier = new InstallVerifier();
			// Verify available disk space against file size requirements and retrieve LM rejected identifiers, 
			// if the disk space is not sufficient an exception is thrown.
			VerifyResponseEvent theVerifyResponseEvent = theInstallVerifier.verify(anUP_InstallRequestEvent);
			
			/* Identifiers of the LMs that are rejected */
	    	Vector theRejectedProductNumberAndRevisions = new Vector(1);

			// Any other response type is treated as acceptance of both sizes and configuration.
			if(theVerifyResponseEvent instanceof VerifyRejectedEvent) {
				VerifyRejectedEvent theVerifyRejectedEvent = (VerifyRejectedEvent) theVerifyResponseEvent;
    			// Get the configuration mismatch LM identifiers
    			if(!theVerifyRejectedEvent.configurationMissmatchForLMs.isEmpty()) {
    				// Select the LM identifiers
    	        	Iterator theIterator = theVerifyRejectedEvent.configurationMissmatchForLMs.iterator();
    	        	ConfigurationMissmatchForLM theConfigurationMissmatchForLM = null;
    	        	ProductNumberAndRevision theProductNumberAndRevision = null;
    	        	
    	        	while(theIterator.hasNext()) {
        				// Each mismatch entry contributes its productNumberAndRevision, so the
        				// returned order follows the rejected event's collection.
        				theConfigurationMissmatchForLM = (ConfigurationMissmatchForLM)theIterator.next();
        				// Add identifier
        				theRejectedProductNumberAndRevisions.addElement(theConfigurationMissmatchForLM.productNumberAndRevision);
        			}
    			}

    			// Checked after the mismatch identifiers are collected, so a rejection with
    			// mismatches but enough disk space returns those identifiers instead of failing.
    			if(!theVerifyRejectedEvent.diskspaceInformation.isDiskspaceAvailable) {
    				final String theDetailedMessage = 
    					new StringBuffer().
    						append("Available disk space (on C-disk) in not sufficient for handling of UCF at install,").
    						append("\n\t").
    						append("available disk space: ").
    						append(theVerifyRejectedEvent.diskspaceInformation.fileSizeAvailable).
    						append(" MB").
    						append("\n\t").
    						append("file size required for original UCF: ").
    						append(theVerifyRejectedEvent.diskspaceInformation.fileSizeOriginUCF).
    						append(" MB").
    						append("\n\t").
    						append("file size required for root UCF: ").
    						append(theVerifyRejectedEvent.diskspaceInformation.fileSizeRootUCF).
    						append(" MB").
    						append("\n\t").
    						append("file size required for additional space: ").
    						append(theVerifyRejectedEvent.diskspaceInformation.fileSizeAdditionalSpace).
    						append(" MB").toString();
								
    				throw new InstallRejectedInsufficientDiskSpaceException("Available disk space is not sufficient for install.", theDetailedMessage);
    			}
			} 
			return theRejectedProductNumberAndRevisions;
		} catch(InstallRejectedInsufficientDiskSpaceException theInstallRejectedInsufficientDiskSpaceException) {
			// The two declared exceptions are rethrown unchanged. Any other Throwable is traced
			// with its string form and wrapped in an InstallVerifyException naming this class and
			// method.
			throw theInstallRejectedInsufficientDiskSpaceException;
		} catch(InstallVerifyException theInstallVerifyException) {
			throw theInstallVerifyException;
		} catch(final Throwable theThrowable) {
			final String theErrorMessage = 
				new StringBuffer().
					append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
					append("\n\t").
					append("Throwable caught at verification of the UP from an installation perspective.").
					append("\n\t").
					append("Throwable data: ").append(theThrowable).toString();
								
			Trace.error(this.getClass(), theMethodName, theErrorMessage);
					
			throw new InstallVerifyException(new StringBuffer().
							  append("Class: ").append(this.getClass().getName()).
							  append("\n\t").
							  append("Method: ").append(theMethodName).
							  append("\n\t").
							  append("anUP_InstallRequestEvent: ").append(anUP_InstallRequestEvent).
							  append("\n\t").
							  append("Throwable caught.").
							  append("\n\t").
							  append("Throwable data: ").append(theThrowable).toString());
		}
	}

}
