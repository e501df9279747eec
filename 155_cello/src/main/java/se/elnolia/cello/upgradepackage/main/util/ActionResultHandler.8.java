package se.elnolia.cello.upgradepackage.main.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ActionResultDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.DeviceLoaderInformationInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.HeapSizeConsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.LoaderNameNotAllowedForProgramParentInformation;
import se.elnolia.cello.upgradepackage.verify.MainPIU_Information;
import se.elnolia.cello.upgradepackage.verify.MandatoryLoaderDataInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.NotAllowedLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;
import se.elnolia.cello.upgradepackage.verify.PiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.verify.PiuTypeLoadListInformation;
import se.elnolia.cello.upgradepackage.verify.PoolSizeConsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.ProgramAndLoadModuleInconsistencyInfoContainer;
import se.elnolia.cello.upgradepackage.verify.ProgramInstancesInconsistencyInformation;
import se.elnolia.cello.upgradepackage.verify.SubrackNotSupportedInformation;

/**
 * Utility class in the Upgrade Package CMA that turns verification results into action result data.
 */

public class ActionResultHandler {

    /**
     * Collects the verification results into ActionResultDataContainers.
     * <br> The containers are added to the given vector and this vector will be returned by this method.
     * 
     * @param aSubracksNotSupportedInformation
     * 				A Collection of SubrackNotSupportedInformation, consisting of information about the subrack.
     * @param aVerifyCVsToBeCreatedResult
     * 				A VerifyCVsToBeCreatedResult, the result from the verification of the CVsToBeCreated attribute.
     * @param aFailedLoadModulesChecksumErrorInformation
     * 				A FailedLoadModulesChecksumErrorInformation, used for holding some of the results from the verify checksum 
     * 				on the load modules and whether the UpgradePackage MO is installed.
     * @param aNonSupportedPIUs
     * 				A Collection of PiuTypeMoData, consisting of information about the non-supported PIU(s) to report to the user.
     * @param aNonOperationalPIUs
     * 				A Collection of PiuTypeMoData, consisting of information about the non-operational PIU(s) to report to the user.
     * @param aFaultyMainMPs
     * 				A Collection of MainPIU_Information, consisting of information about the faulty main MPs to report to the user.
     * @param aReportedPgms
     * 				A ProgramsContainer, consisting of data about what disabled programs et al to report to the user.
     * @param anActionResultDataTypeOfInvokedActionValue
     * 				A ActionResultDataTypeOfInvokedActionValue, the action result data type of action invoked.
     * 
     * @return
     * 				A Vector of ActionResultDataContainer, the action result for the invoked action.
     * 
     */
    public static Vector handleActionResult(int anActionID, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, Vector anActionResultDataContainers, Collection aSubracksNotSupportedInformation, VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, Collection aNonSupportedPIUs, Collection aNonOperationalPIUs, Collection aFaultyMainMPs, ProgramsContainer aReportedPgms, Collection aNonSupportedPIUsWithPgmAndInitialConfig, NotInstalledLMsInformation aNotInstalledLMsInformation, Collection aNotConnectedPIUs ,Collection aNotAllowedLM_TypesInSWA_Connections, Collection aInconsistentPiuTypeLoadListsInformation, Collection aPiuTypeConfigOverlappInformation, Collection aProgramInstancesConsistencyInformations, Collection aHeapSizeConsistencyInformation, Collection aPoolSizeConsistencyInformations, Collection aMandatoryLoaderDataConsistencyInformations, Collection aDeviceLoaderInformationDataConsistencyInformations,  Collection aLoaderNameNotAllowedForProgramParentInformations, CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation, Collection aConnectedC_AUE_Repertoires, Collection aProgramsWithRefToMissingLMInfos){
		
		// Only a label for the trace call below. The method appends one ActionResultDataContainer
		// per finding to anActionResultDataContainers and returns that same Vector. Each entry
		// carries anActionID and the invoked-action type. Entries appear in the order the sections
		// are written here, and within a section in iterator order.
		// aSubracksNotSupportedInformation, aFailedLoadModulesChecksumErrorInformation,
		// aNotInstalledLMsInformation, aCoreMPsFTC_StatusInformation and every Collection from
		// aNotAllowedLM_TypesInSWA_Connections onwards are dereferenced without a null check, so
		// they must be non-null. Empty collections are allowed. aVerifyCVsToBeCreatedResult,
		// aNonSupportedPIUs, aNonOperationalPIUs, aFaultyMainMPs, aReportedPgms,
		// aNonSupportedPIUsWithPgmAndInitialConfig and aNotConnectedPIUs may be null, and a null
		// one adds nothing.
		String methodName ="handleActionResult(int anActionID, ActionResultDataTypeOfInvokedActionValue anActionResultDataTypeOfInvokedActionValue, " +
				"Vector anActionResultDataContainers, Collection aSubracksNotSupportedInformation, VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, " +
				"FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, " +
				"Collection aNonSupportedPIUs, Collection aNonOperationalPIUs, Collection aFaultyMainMPs, ProgramsContainer aReportedPgms," +
				"Collection aNonSupportedPIUsWithPgmAndInitialConfig, Collection aNotInstalledLMs, Collection aNotConnectedPIUs, Collection aNotAllowedLM_TypesInSWA_Connections, " +
				"Collection aInconsistentPiuTypeLoadListsInformation, Collection aPiuTypeConfigOverlappInformation, " +
				"Collection aProgramInstancesConsistencyInformations, Collection aHeapSizeConsistencyInformation, Collection aMandatoryLoaderDataConsistencyInformations, " +
				"Collection aDeviceLoaderInformationDataConsistencyInformations, " +
                "Collection aLoaderNameNotAllowedForProgramParentInformations, " +
                "Collection aConnectedC_AUE_Repertoires, Collection aProgramsWithRefToMissingLMInfos)";
		// The valid check keeps the long parameter dump from being concatenated unless tracing at
		// level 20 is on. Every argument's toString is called here, so a collection with an
		// expensive toString costs time only while tracing.
		if(Trace.valid(ActionResultHandler.class, 20)) Trace.debug(ActionResultHandler.class, 20,methodName,"anActionID: " + anActionID + "\n\t" + 
				"anActionResultDataTypeOfInvokedActionValue: " + anActionResultDataTypeOfInvokedActionValue + "\n\t" + "anActionResultDataContainers: " + anActionResultDataContainers + "\n\t" + 
				"aSubracksNotSupportedInformation: " + aSubracksNotSupportedInformation + "\n\t" + 
				"aVerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult + "\n\t" + 
				"aFailedLoadModulesChecksumErrorInformation: " + aFailedLoadModulesChecksumErrorInformation + "\n\t" + 
				"aNonSupportedPIUs: " + aNonSupportedPIUs + "\n\t" + 
				"aNonOperationalPIUs: " + aNonOperationalPIUs + "\n\t" + 
				"aFaultyMainMPs: " + aFaultyMainMPs + "\n\t" + 
				"aReportedPgms: " + aReportedPgms + "\n\t" + 
				"aNonSupportedPIUsWithPgmAndInitialConfig: "+ aNonSupportedPIUsWithPgmAndInitialConfig +"\n\t" +
				"aNotInstalledLMsInformation: " + aNotInstalledLMsInformation + "\n\t" + 
				"aNotConnectedPIUs: " + aNotConnectedPIUs  + "\n\t" + 
				"aNotAllowedLM_TypesInSWA_Connections: " + aNotAllowedLM_TypesInSWA_Connections + "\n\t" + 
				"aInconsistentPiuTypeLoadListsInformation: " + aInconsistentPiuTypeLoadListsInformation + "\n\t" + 
				"aPiuTypeConfigOverlappInformation: " + aPiuTypeConfigOverlappInformation + "\n\t" +
				"aProgramInstancesConsistencyInformations: " + aProgramInstancesConsistencyInformations + "\n\t" +
				"aHeapSizeConsistencyInformation: " + aHeapSizeConsistencyInformation + "\n\t" + 
				"aPoolSizeConsistencyInformation: " + aPoolSizeConsistencyInformations + "\n\t" + 
				"aMandatoryLoaderDataConsistencyInformations: " + aMandatoryLoaderDataConsistencyInformations + "\n\t" + 
				"aDeviceLoaderInformationDataConsistencyInformations: " + aDeviceLoaderInformationDataConsistencyInformations + "\n\t" +
				"aLoaderNameNotAllowedForProgramParentInformations: " + aLoaderNameNotAllowedForProgramParentInformations + "\n\t" +
				"aCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation + "\n\t" +
				"aConnectedC_AUE_Repertoires: " + aConnectedC_AUE_Repertoires + "\n\t" + 
				"aProgramsWithRefToMissingLMInfos: " + aProgramsWithRefToMissingLMInfos);
		
				// NonSupportedSubrackType
				if (!aSubracksNotSupportedInformation.isEmpty()){
					// Each element is expected to be a SubrackNotSupportedInformation. Any other
					// type throws a ClassCastException.
					SubrackNotSupportedInformation aNotSupportedSubrackInfoToActionResultData = null;
					Iterator aSubracksNotSupportedInfoIt = aSubracksNotSupportedInformation.iterator();
					while(aSubracksNotSupportedInfoIt.hasNext()){
						aNotSupportedSubrackInfoToActionResultData = (SubrackNotSupportedInformation)aSubracksNotSupportedInfoIt.next();
						
						// One NotSupportedSubrackType entry per subrack, using the element's
						// getInformation text unchanged.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NotSupportedSubrackType,
								aNotSupportedSubrackInfoToActionResultData.getInformation()));
					}
				}
				
				
				// MaximumNumberOfCVsWillBeExceeded
				if (aVerifyCVsToBeCreatedResult != null){
					// Results are matched by comparing getValue() strings, not by object identity.
					// Confirmed, and any value not listed here, adds no entry.
					if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded
							.getValue())) {
						// The entry text also includes the raw getValue() of the result after the
						// explanation.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.MaximumNumberOfCVsWillBeExceeded,
								("Not possible to create requested number of CVs due to the maximum allowed limit in number of CVs will be exceeded.\n\t" +
										"VerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult.getValue())));
						}
					else if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs
								.getValue())) {
						// Lack of memory for CVs is reported under NotEnoughAvailableDiskSpace,
						// not under a CV-specific value.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NotEnoughAvailableDiskSpace,
								("Not possible to create requested number of CVs due to lack of disk space.\n\t" +
										"VerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult.getValue())));
						}
					else if (aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed
								.getValue())) {
						// nothing to report...
					}
				}
				
				
				// LoadModuleChecksumVerificationFailed
				// in the case that the UpgradePackage MO is not installed an information that the check was not performed is set in the action result...
				if (!aFailedLoadModulesChecksumErrorInformation.isUpInstalled()) {
					// When the UpgradePackage MO is not installed, this single Unspecified entry
					// replaces every checksum entry. Any checksum errors present in the container
					// are then not reported.
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							("The check if checksum on load modules are OK has not been performed. (Due to that the UpgradePackage MO has not been installed.)")));
				}
				else{
					// A null or empty checksum error collection adds nothing. Each element is
					// reported through its toString, so its element type does not matter here.
					if((aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules() != null) && (! aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().isEmpty())){
						Iterator aFailedModulesAlarmInfoIt = aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().iterator();
						while (aFailedModulesAlarmInfoIt.hasNext()) {
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.LoadModuleChecksumVerificationFailed,
									aFailedModulesAlarmInfoIt.next().toString()));
							}
						}
				}
				
				
				// NonSupportedPIU
				if (aNonSupportedPIUs != null && (!aNonSupportedPIUs.isEmpty())) {
					PiuTypeMoData aPiuTypeMoData = null;
					// Kept outside the loop but fully reassigned for each PIU, so no text carries
					// over between entries.
					String aPiuTypeMoDataPerNonSupportedPIUInfo = "";
					
					// Iterate through the collection aNonSupportedPIUs...
					Iterator aNonSupportedPIUsIt = aNonSupportedPIUs.iterator();
					while (aNonSupportedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonSupportedPIUsIt.next();
						// For example, a PIU with plugInUnit P, productNumber N and
						// productRevision R gives "\n\tPlugInUnit (LDN): P\n\tConnected to PiuType
						// with product number: N\n\tConnected to PiuType with product revision:
						// R". This is appended after the warning text.
						aPiuTypeMoDataPerNonSupportedPIUInfo = "\n\t" +
								"PlugInUnit (LDN): " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						// The warning text comes before the PIU data, so every NonSupportedPIU
						// entry starts with "WARNING:".
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.NonSupportedPIU,
								("WARNING: A PIU configured in the node is not supported by the Upgrade Package (defined in UCF): " + 
										aPiuTypeMoDataPerNonSupportedPIUInfo)));
					}
				}
				
				
		
				// FaultyPIU
				if (aNonOperationalPIUs != null && (!aNonOperationalPIUs.isEmpty())) {
					// Same per-PIU pattern as the non-supported PIU section, reported under
					// FaultyPIU.
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNotOperationalPIUInfo = "";
					
					// Iterate through the collection aNonOperationalPIUs...
					Iterator aNonOperationalPIUsIt = aNonOperationalPIUs.iterator();
					while (aNonOperationalPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonOperationalPIUsIt.next();
						aPiuTypeMoDataPerNotOperationalPIUInfo = 
								"\n\t" +
								"PlugInUnit: " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						// Unlike the NonSupportedPIU entries, a FaultyPIU entry has no leading
						// warning text. It starts directly with the line break and the PIU data.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.FaultyPIU,
								("" + aPiuTypeMoDataPerNotOperationalPIUInfo)));
					}
				}
				
				
				// FalutyJVMsWhichPreventSoftUpgrade
				if(aFaultyMainMPs != null && (!aFaultyMainMPs.isEmpty())){
					// Holds only the current MP's text and is reassigned at the start of each
					// iteration.
					String aFaultyMainMPsInfo = "";
					
					// Iterate through the Collection aFaultyMainMPs and get the JVM specific information...
					Iterator aFaultyMainMPsIt = aFaultyMainMPs.iterator();
					MainPIU_Information aMainPIU_Info = null;
					while(aFaultyMainMPsIt.hasNext()){
						
						aMainPIU_Info = (MainPIU_Information) aFaultyMainMPsIt.next();
						// The text is rebuilt for each MP, so one entry never carries text from a
						// previous MP.
						aFaultyMainMPsInfo = "\n\t" + "This is preventing a soft upgrade i.e. reboot PIU upgrade (action upgrade) is not allowed.";
						// The checks run in this order. isJVM_Reduntant wins over
						// isJVM_RPU_OperationalModeUnavailable. When both are false, the entry
						// states the redundancy requirement with the RPU and its active and
						// passive slots.
						if (aMainPIU_Info.isJVM_Reduntant){
							aFaultyMainMPsInfo = aFaultyMainMPsInfo + "\n\t" +
							"The JVM MP (PlugInUnit) has illegal operational and/ or administrative state: " + aMainPIU_Info.piu + "\n\t" + 
							"The operational state: " + aMainPIU_Info.getOperationalState() + "\n\t" + 
							"The administrative state: " + aMainPIU_Info.getAdministrativeState();
						}
						else if (aMainPIU_Info.isJVM_RPU_OperationalModeUnavailable){
							aFaultyMainMPsInfo = "\n\t" + "The JVM RPU's operational mode is unavailable i.e.reboot PIU upgrade is not allowed to be executed.";
						}
						else
						{
							aFaultyMainMPsInfo = aFaultyMainMPsInfo + "\n\t" +
							"The JVM must be configured as reduntant in case a reboot PIU upgrade is to be executed. " + "\n\t" +
							"The JVM RPU:: " + aMainPIU_Info.jvmRPU + "\n\t" +
							"The JVM RPU active slot: " + aMainPIU_Info.jvmRPU_ActiveSlot + "\n\t" + 
							"The JVM RPU passive slot: " + aMainPIU_Info.jvmRPU_PassiveSlot;	
						}
					
						// Faulty main MP entries use Unspecified, so a consumer filtering on a
						// dedicated VerifyInfoValue will not see them.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aFaultyMainMPsInfo));
					}
				}
				
				
				// For program reports there is a special ProgramsContainer object containing data needed to create relevant info...
				if(aReportedPgms != null){
					// The category keys are passed as literal strings. Each returned Vector holds
					// ProgramsContainer.ProgramItem objects, not GenericProgramBase. A null or
					// empty Vector for a key is skipped below.
					Vector aDisabledPrograms = aReportedPgms.getPrograms("disabled"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					Vector aProgramsWithMoRemovedExceptions = aReportedPgms.getPrograms("MoRemovedException"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					Vector anOtherStartErrorPrograms = aReportedPgms.getPrograms("other"); // returns Vector of ProgramItems containing GenericProgramBase as variable...
					
					// Now create ActionResultDataContainers for each relevant item in the vectors...
					
					// Disabled Programs
					if(aDisabledPrograms != null && (!aDisabledPrograms.isEmpty())){
						Iterator aDisabledProgramsIt = aDisabledPrograms.iterator(); // iterate through a vector which contains ProgramItems (and not GenericProgramBase directly)
						GenericProgramBase aDisProgram = null;
						String aDisProgramLdn = ""; 
						String aDisabledProgramsInfo = "";
						while(aDisabledProgramsIt.hasNext()){
							ProgramsContainer.ProgramItem aProgram = (ProgramsContainer.ProgramItem) aDisabledProgramsIt.next();
							
							aDisProgram = aProgram.getGenericProgram();
							// The cast assumes every GenericProgramBase held by a ProgramItem is
							// also a ManagedObject. Otherwise a ClassCastException ends the whole
							// method and no further entries are added.
							aDisProgramLdn = ((ManagedObject) aDisProgram).getLocalDistinguishedName();
							
							aDisabledProgramsInfo = "\n\t" + 
							"The startState disabled program: " + aDisProgramLdn;
						
							// Disabled programs are reported as Unspecified with only the program
							// LDN.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									aDisabledProgramsInfo));
						}
					}
					
					// Programs with MoRemovedExceptions
					if(aProgramsWithMoRemovedExceptions != null && (!aProgramsWithMoRemovedExceptions.isEmpty())){
						Iterator aProgramsWithMoRemovedExceptionsIt = aProgramsWithMoRemovedExceptions.iterator();
						// Set once per program from its ProgramItem before its load module is
						// queried.
						GenericProgramBase aProgromMoR = null;
						String aProgromMoRLdn = "";
						String aProgramMoRExceptionString = ""; // Because the GenericProgramBase.getLoadModule method is used a MoRemovedException must be caught here in case the LoadModule ldn is wanted
						String aProgramsWithMoRemovedExceptionsInfo = "";
						while(aProgramsWithMoRemovedExceptionsIt.hasNext()){
							
							ProgramsContainer.ProgramItem aProgramMoR = (ProgramsContainer.ProgramItem) aProgramsWithMoRemovedExceptionsIt.next();
							
							aProgromMoR = aProgramMoR.getGenericProgram(); 		// returns the GenericProgramBase object of the ProgramItem object...
							// Same ManagedObject cast as for disabled programs. The LDN is read
							// before getLoadModule so the program is named even when the load
							// module lookup fails.
							aProgromMoRLdn = ((ManagedObject) aProgromMoR).getLocalDistinguishedName();
							try{
								// The result of getLoadModule(null) is discarded. The call only
								// raises the MoRemovedException whose variables name the removed
								// load module for the message. Any other exception is swallowed so
								// that the entry for this program is still added.
								aProgromMoR.getLoadModule(null);
							}catch(MoRemovedException anMoRemovedException){
								// Append to string which should be printed out...
								aProgramMoRExceptionString = anMoRemovedException.getVariablesAsString();
							}catch(Exception anUnexpectedException){
								// Do nothing...
							}

							aProgramsWithMoRemovedExceptionsInfo = "\n\t" +
							"This will stop an upgrade! " + "\n\t" + 
							"The program caused a MoRemovedException: " + aProgromMoRLdn + "\n\t" + 
							"The removed Loadmodule:" + aProgramMoRExceptionString;
						
							// The entry starts with "This will stop an upgrade!", unlike the
							// disabled program entries, which only name the program.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									aProgramsWithMoRemovedExceptionsInfo));
						}
					}
					
					// Other start error
					if(anOtherStartErrorPrograms != null && (!anOtherStartErrorPrograms.isEmpty())){
						// Reassigned for each program, so each entry holds only its own program's
						// text.
						Iterator anOtherStartErrorProgramsIt = anOtherStartErrorPrograms.iterator();
						String anOtherStartErrorProgramsInfo = "";
						while(anOtherStartErrorProgramsIt.hasNext()){
							ProgramsContainer.ProgramItem anOtherStartErrorProgram = (ProgramsContainer.ProgramItem) anOtherStartErrorProgramsIt.next();
							
							// The entry text is exactly the ProgramItem's own toString, with no
							// added prefix.
							anOtherStartErrorProgramsInfo = anOtherStartErrorProgram.toString();
						
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.Unspecified,
									anOtherStartErrorProgramsInfo));
						}
					}
					
				}
				
				// NonSupportedPIUsWithPgmAndInitialConfig
				if(aNonSupportedPIUsWithPgmAndInitialConfig != null && !aNonSupportedPIUsWithPgmAndInitialConfig.isEmpty()){
					// Same per-PIU pattern, with a different warning prefix and the Unspecified
					// value.
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo = "";
					
					// Iterate through the collection aNonSupportedPIUsWithPgmAndInitialConfig...
					Iterator aNonSupportedPIUsIt = aNonSupportedPIUsWithPgmAndInitialConfig.iterator();
					while (aNonSupportedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNonSupportedPIUsIt.next();
						aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo = "\n\t" +
								"PlugInUnit (LDN): " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						// These PIUs are reported as Unspecified, not NonSupportedPIU, although
						// the message text has the same layout as the NonSupportedPIU section.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								("WARNING: A non-supported PIU with Program and initial configuration found.: " + 
										aPiuTypeMoDataPerNonSupportedPIUWithPgmAndInitialConfigInfo)));
					}
				}
				
				// LM_FilesNotInstalled
				if(aNotInstalledLMsInformation.isUpInstalled()){
					if (!aNotInstalledLMsInformation.getNotInstalledLMs().isEmpty()) {
						// Each element is expected to be a ProductNumberAndRevision. Any other
						// type throws a ClassCastException from the cast below.
						ProductNumberAndRevision aLMToCheckCompliance = null;
						
						Iterator aNotInstalledLMsComplianceResultsIt = aNotInstalledLMsInformation.getNotInstalledLMs().iterator();
						String aLMsInfo = "";
						while(aNotInstalledLMsComplianceResultsIt.hasNext()){
							aLMToCheckCompliance = (ProductNumberAndRevision)aNotInstalledLMsComplianceResultsIt.next();
							aLMsInfo = "\n\t" + 
							"The Load Module product number: " + aLMToCheckCompliance.productNumber + "\n\t" +
							"The Load Module product revision: " + aLMToCheckCompliance.revision;
							// One LM_FilesNotInstalled entry per missing load module. Each entry
							// carries that module's product number and revision after the fixed
							// warning text.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.LM_FilesNotInstalled,
									("WARNING: A load module with following product information is not installed despite it is needed by at least one plug in unit. " +
											"Please, re-execute the installation phase before continuing with the upgrade procedure." + aLMsInfo)));
						}
					}
				}
				else{
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							("The check if there are some LMs that not have been installed has not been performed. (Due to that the UpgradePackage MO has not been installed.)")));
				}
				
				// SlotsNotConnectedToSWA
				if(aNotConnectedPIUs != null && !aNotConnectedPIUs.isEmpty()){
					// Same per-PIU pattern, reported under SlotsNotConnectedToSWA.
					PiuTypeMoData aPiuTypeMoData = null;
					String aPiuTypeMoDataPerNotConnectedPIUInfo = "";
					
					// Iterate through the collection aNotConnectedPIUs...
					Iterator aNotConnectedPIUsIt = aNotConnectedPIUs.iterator();
					while (aNotConnectedPIUsIt.hasNext()) {
						aPiuTypeMoData = (PiuTypeMoData) aNotConnectedPIUsIt.next();
						aPiuTypeMoDataPerNotConnectedPIUInfo = "\n\t" +
								"PlugInUnit: " + aPiuTypeMoData.plugInUnit + "\n\t" + 
								"Connected to PiuType with product number: " + aPiuTypeMoData.productNumber + "\n\t" +
								"Connected to PiuType with product revision: " + aPiuTypeMoData.productRevision; 
							
						// The warning says no programs will be loaded on this PIU. The PIU data is
						// appended after the warning text on its own tab-indented lines.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.SlotsNotConnectedToSWA,
								("WARNING: A PIU where the related Slot MO isn't associated to an SwAllocation MO found,\n\t" + 
										"no programs will be loaded on this PIU." + aPiuTypeMoDataPerNotConnectedPIUInfo)));
					}
				}
				
				// SWA_ConnectionsNotAllowed
				if (!aNotAllowedLM_TypesInSWA_Connections.isEmpty()) {
					
					// Each element is expected to be a
					// NotAllowedLM_TypesInSWA_ConnectionsInformation. Any other type throws a
					// ClassCastException.
					NotAllowedLM_TypesInSWA_ConnectionsInformation aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU =null;
					
					Iterator aNotAllowedLM_TypesInSWA_ConnectionsInformationIt = aNotAllowedLM_TypesInSWA_Connections.iterator();
					while (aNotAllowedLM_TypesInSWA_ConnectionsInformationIt.hasNext()) {
						aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU = (NotAllowedLM_TypesInSWA_ConnectionsInformation)aNotAllowedLM_TypesInSWA_ConnectionsInformationIt.next();
					
							// Each element supplies its own description, so one entry is added per
							// element.
							anActionResultDataContainers.addElement(new ActionResultDataContainer(
									anActionID,
									anActionResultDataTypeOfInvokedActionValue,
									VerifyInfoValue.SWA_ConnectionsNotAllowed,
									aNotAllowedLM_TypesInSWA_ConnectionsInfoPerPIU.getDescription()));
					}
				}
				
				
				// PiuTypeLoadlistInconsistent
				if (!aInconsistentPiuTypeLoadListsInformation.isEmpty()) {
					
					PiuTypeLoadListInformation aPiuTypeLoadListInformation = null;
					
					Iterator aInconsistentPiuTypeLoadListsInformationIt = aInconsistentPiuTypeLoadListsInformation.iterator();
																	
					while (aInconsistentPiuTypeLoadListsInformationIt.hasNext()) {
						aPiuTypeLoadListInformation = (PiuTypeLoadListInformation)aInconsistentPiuTypeLoadListsInformationIt.next();
									
						// The element's toString is the whole entry text.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PiuTypeLoadlistInconsistent,
								aPiuTypeLoadListInformation.toString()));
					
					}
				}
				
				// PiuTypeNotUnique
				if (!aPiuTypeConfigOverlappInformation.isEmpty()) {
					
					PiuTypeConfigOverlappInformation aPiuTypeConfigOverlappInformationObj = null;
										
					Iterator aPiuTypeConfigOverlappInformationIt = aPiuTypeConfigOverlappInformation.iterator();
																	
					while (aPiuTypeConfigOverlappInformationIt.hasNext()) {
						aPiuTypeConfigOverlappInformationObj = (PiuTypeConfigOverlappInformation)aPiuTypeConfigOverlappInformationIt.next();
									
						// The element's toString is the whole entry text, giving one
						// PiuTypeNotUnique entry per overlap found.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PiuTypeNotUnique,
								aPiuTypeConfigOverlappInformationObj.toString()));
					
					}
					
				}
				
				// ProgramInstancesInconsistent
				if (!aProgramInstancesConsistencyInformations.isEmpty()){
					ProgramInstancesInconsistencyInformation programInstancesConsistencyInformation = null;
					Iterator aProgramInstancesConsistencyInformationsIt = aProgramInstancesConsistencyInformations.iterator();
					while (aProgramInstancesConsistencyInformationsIt.hasNext()) {
						programInstancesConsistencyInformation = (ProgramInstancesInconsistencyInformation)aProgramInstancesConsistencyInformationsIt.next();
									
						// Each inconsistency supplies its own action-result text through
						// getDescriptionForActionResult.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.ProgramInstancesInconsistent,
								programInstancesConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// HeapSizeInconsistent
				if (!aHeapSizeConsistencyInformation.isEmpty()){
					HeapSizeConsistencyInformation heapSizeConsistencyInformation = null;
					Iterator aHeapSizeConsistencyInformationIt = aHeapSizeConsistencyInformation.iterator();
					while (aHeapSizeConsistencyInformationIt.hasNext()) {
						heapSizeConsistencyInformation = (HeapSizeConsistencyInformation)aHeapSizeConsistencyInformationIt.next();
									
						// Same pattern as the program instance section, reported under
						// HeapSizeInconsistent.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.HeapSizeInconsistent,
								heapSizeConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// PoolSizeInconsistent
				if (!aPoolSizeConsistencyInformations.isEmpty()){
					PoolSizeConsistencyInformation poolSizeConsistencyInformation = null;
					Iterator aPoolSizeConsistencyInformationIt = aPoolSizeConsistencyInformations.iterator();
					while (aPoolSizeConsistencyInformationIt.hasNext()) {
						poolSizeConsistencyInformation = (PoolSizeConsistencyInformation)aPoolSizeConsistencyInformationIt.next();
									
						// Same pattern, reported under PoolSizeInconsistent.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.PoolSizeInconsistent,
								poolSizeConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
				// LoaderDataInconsistent
				if (!aMandatoryLoaderDataConsistencyInformations.isEmpty()){
					MandatoryLoaderDataInconsistencyInformation mandatoryLoaderDataConsistencyInformation = null;
					Iterator aMandatoryLoaderDataConsistencyInformationsIt = aMandatoryLoaderDataConsistencyInformations.iterator();
					while (aMandatoryLoaderDataConsistencyInformationsIt.hasNext()) {
						mandatoryLoaderDataConsistencyInformation = (MandatoryLoaderDataInconsistencyInformation)aMandatoryLoaderDataConsistencyInformationsIt.next();
									
						// Same pattern, reported under LoaderDataInconsistent.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.LoaderDataInconsistent,
								mandatoryLoaderDataConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}

				
				// DeviceLoaderInformationInconsistent
				if (!aDeviceLoaderInformationDataConsistencyInformations.isEmpty()){
					DeviceLoaderInformationInconsistencyInformation deviceLoaderInformationDataConsistencyInformation = null;
					Iterator deviceLoaderInformationDataConsistencyInformationsIt = aDeviceLoaderInformationDataConsistencyInformations.iterator();
					while (deviceLoaderInformationDataConsistencyInformationsIt.hasNext()) {
						deviceLoaderInformationDataConsistencyInformation = (DeviceLoaderInformationInconsistencyInformation)deviceLoaderInformationDataConsistencyInformationsIt.next();
									
						// Same pattern, reported under DeviceLoaderInformationInconsistent.
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.DeviceLoaderInformationInconsistent,
								deviceLoaderInformationDataConsistencyInformation.getDescriptionForActionResult()));
					
					}
				}
				
		      	// LoaderTypeNotAllowedForParentMO
                if (!aLoaderNameNotAllowedForProgramParentInformations.isEmpty()){
	    			LoaderNameNotAllowedForProgramParentInformation aLoaderNameNotAllowedForProgramParentInformation = null;
	          		Iterator aLoaderNameNotAllowedForProgramParentInformationsIt = aLoaderNameNotAllowedForProgramParentInformations.iterator();
	          		while(aLoaderNameNotAllowedForProgramParentInformationsIt.hasNext()) {
	          			aLoaderNameNotAllowedForProgramParentInformation = (LoaderNameNotAllowedForProgramParentInformation)aLoaderNameNotAllowedForProgramParentInformationsIt.next();
									
	          			// Same pattern, reported under LoaderTypeNotAllowedForParentMO.
	          			anActionResultDataContainers.addElement(new ActionResultDataContainer(
	          					anActionID,
	          					anActionResultDataTypeOfInvokedActionValue,
	          					VerifyInfoValue.LoaderTypeNotAllowedForParentMO,
	          					aLoaderNameNotAllowedForProgramParentInformation.getDescriptionForActionResult()));
					
	          		}
	    		}
		         
		    	// Now look at CoreMPs FTC statusinformation
				// Each of the upgrade scenario values 2, 1, 3 and -1 is reported; other values are not
				if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 2){
					// The message is translateToString of the scenario followed by the whole
					// status object's toString. The four branches below build the same text.
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 1){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 3){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				else if(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == -1){
					String aCoreMPsFTC_StatusInformationStr = aCoreMPsFTC_StatusInformation.translateToString(aCoreMPsFTC_StatusInformation.possibleUpgradeScenario)+
					"\n\ttheCoreMPsFTC_StatusInformation: " + aCoreMPsFTC_StatusInformation;
					anActionResultDataContainers.addElement(new ActionResultDataContainer(
							anActionID,
							anActionResultDataTypeOfInvokedActionValue,
							VerifyInfoValue.Unspecified,
							aCoreMPsFTC_StatusInformationStr));
				}
				
				// C_AUE_Repertoires_Connected_To_Slots
				if(!aConnectedC_AUE_Repertoires.isEmpty()){
					// All connected repertoires go into one entry through the collection's
					// toString. This differs from the other sections, which add one entry per
					// element.
					String aInfo = "A C AUE repertoire is connected to a Slot MO. This is not allowed at execution of an Upgrade. " 
						+"The detected connected repertoires are: " + aConnectedC_AUE_Repertoires;
										
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aInfo));
				}
				
				// Programs with reference to missing load modules
				if(!aProgramsWithRefToMissingLMInfos.isEmpty()){

					// Walks every collected inconsistency record and adds one entry each.
					Iterator aProgramsWithRefToMissingLMInfosIt = aProgramsWithRefToMissingLMInfos.iterator();
					ProgramAndLoadModuleInconsistencyInfoContainer aProgramInfo = null;
					String aProgramInfo_ToString = "";
					while(aProgramsWithRefToMissingLMInfosIt.hasNext()){
						
						aProgramInfo = (ProgramAndLoadModuleInconsistencyInfoContainer)aProgramsWithRefToMissingLMInfosIt.next();
						// getInconsistencyInformation supplies the whole entry text. This gives
						// one Unspecified entry per program that refers to a missing load module.
						aProgramInfo_ToString = aProgramInfo.getInconsistencyInformation();
	
						anActionResultDataContainers.addElement(new ActionResultDataContainer(
								anActionID,
								anActionResultDataTypeOfInvokedActionValue,
								VerifyInfoValue.Unspecified,
								aProgramInfo_ToString));
			
					}
				}
				
				// Return the ActionResultDataContainer vector...
		
		return anActionResultDataContainers;
	}
	
} // END of ActionResultHandler class
