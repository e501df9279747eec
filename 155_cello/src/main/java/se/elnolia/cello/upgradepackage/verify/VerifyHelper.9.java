package se.elnolia.cello.upgradepackage.verify;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceInformationException;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * This class holds several methods which can be used to support the verification of an 
 * upgrade package, e.g. verifying the Upgrade Control File, check the Module Types which are allowed in the 
 * upgrade package etc.  
 */
public class VerifyHelper {

  /**
   * Initialises the multiple SWA configuration validation for the first supported upgrade variant,
   * checked in the order RebootNodeUpgrade, Upgrade, Update.
   * 
   * @param aVerifyRequestEvent The actually VerifyRequestEvent.
   * @param validSequencesInformation The valid Sequences for the upgrade package.
   * @return The information from the Upgrade Control File, or <code>null</code> if no upgrade variant is supported.
   * @throws VerifyUpgradeException If an unexpected situation occurs.
   * @throws SequenceInformationException In case of no Sequences exist for the upgrade package.
   */
  public static UcfDataContainer initMultipleSwaConfigValidation(final VerifyRequestEvent aVerifyRequestEvent, 
                                                                 final ValidSequencesInformation validSequencesInformation)
      throws VerifyUpgradeException, SequenceInformationException {
    // The guard keeps the debug message from being built when trace level 20 is off, because the
    // concatenation calls toString on every argument.
    if (Trace.valid(VerifyHelper.class, 20)) {
      Trace.debug(VerifyHelper.class, 
                  20,
                  "initMultipleSwaValidation(ValidSequencesInformation validSequencesInformation)", 
                  "verifyRequestEvent: " + aVerifyRequestEvent + 
                  "\n\tvalidSequencesInformation: " + validSequencesInformation);
    }
    try {
      // The order RebootNodeUpgrade, Upgrade, Update decides which variant is used when several
      // are supported. If Upgrade and Update are both supported, only the Upgrade variant is used.
      // Within that variant, only the currentCase of its first sequence is passed on to the
      // overload.
      if (validSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade)) {
        
        return initMultipleSwaConfigValidation(aVerifyRequestEvent, validSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getFirstSequenceInformation().currentCase);
      } else if (validSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)) {
        
        return initMultipleSwaConfigValidation(aVerifyRequestEvent, validSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getFirstSequenceInformation().currentCase);
      } else if (validSequencesInformation.isSupported(TypeOfUpgrade.Update)) {
        
        return initMultipleSwaConfigValidation(aVerifyRequestEvent, validSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Update).getFirstSequenceInformation().currentCase);
      } else {
        Trace.info(VerifyHelper.class, 
                   "initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, ValidSequencesInformation validSequencesInformation)",
                   "No variant of upgrade is supported, consequently no check is done to verify that the Repertoires PiuTypeList are consistent at the execution of an upgrade." + 
                   "\n\tVerifyRequestEvent: " + aVerifyRequestEvent + 
                   "\n\tValidSequencesInformation: " + validSequencesInformation);
      }
    } catch (VerifyUpgradeException e) {
      // Only VerifyUpgradeException is caught and rethrown, with the method name and both inputs
      // added to the message. The original exception appears only as text.
      // SequenceInformationException is not caught and reaches the caller unchanged.
      throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName() + 
                                       "\n\tinitMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, ValidSequencesInformation validSequencesInformation)" +
                                       "\n\tThrowable caught." + 
                                       "\n\tVerifyRequestEvent: " + aVerifyRequestEvent + 
                                       "\n\tValidSequencesInformation: " + validSequencesInformation +
                                       "\n\tOriginal Throwable: " + e);          
    }
    // Reached only when no upgrade variant is supported, because every supported branch returns.
    // Callers get null here, and verifyPiuTypeLoadLists and verifyPiuTypeOverlapp turn a null
    // container into an empty result.
    return null;
  }
  
  /**
   * Verify that the PiuTypeLoadList for the Repertoires is consistent after a certain sequence
   * of upgrade is executed. But, in this method are only LMs checked that has connections to a the C_AUE 
   * Repertory Object and only the information from the upgrade package is used (information from the node is not considered). 
   * 
   * @param aVerifyRequestEvent The actually VerifyRequestEvent.
   * @param ucfDataContainer The actually the information from the Upgrade Control File.
   * @return Information regarding the PiuTypeLoadLists that are not consistent for the repertories.
   * @throws VerifyUpgradeException If an unexpected situation occurs.
   */
  public static Collection verifyPiuTypeLoadLists(final VerifyRequestEvent aVerifyRequestEvent, final UcfDataContainer ucfDataContainer) 
      throws VerifyUpgradeException {
    if (Trace.valid(VerifyHelper.class, 
        20)) {
      Trace.debug(VerifyHelper.class, 
                  20,
                  "verifyPiuTypeLoadLists(VerifyRequestEvent aVerifyRequestEvent, UcfDataContainer ucfDataContainer)", 
                  "aVerifyRequestEvent: " + aVerifyRequestEvent);
    }
    Collection inconsistentPiuTypeLoadLists = new LinkedList();
    // When ucfDataContainer is null, an empty list is returned, never null.
    // checkIfPossibleToExecuteAnUpgrade reads an empty list as "no inconsistent PiuTypeLoadLists",
    // so a missing container passes that check.
    if (ucfDataContainer != null)
      inconsistentPiuTypeLoadLists = new MultipleSwaVerifier().getInconsistentPiuTypeLoadLists(aVerifyRequestEvent, ucfDataContainer);
    return inconsistentPiuTypeLoadLists;
  }
  
  /**
   * Verify that the PiuTypeList for the repertories don't have errors regarding overlapping PIUs at the common slots. 
   * But, in this method are only LMs checked that has connections to a the C_AUE 
   * Repertory Object and only the information from the upgrade package is used (information from the node is not considered). 
   * 
   * @param aVerifyRequestEvent The actually VerifyRequestEvent.
   * @param ucfDataContainer The actually the information from the Upgrade Control File.
   * @return Information regarding the PIUs that are overlapping for the repertories.
   * @throws VerifyUpgradeException If an unexpected situation occurs.
   */
  public static Collection verifyPiuTypeOverlapp(final VerifyRequestEvent aVerifyRequestEvent, final UcfDataContainer ucfDataContainer)
      throws VerifyUpgradeException {
    if (Trace.valid(VerifyHelper.class,
        20)) {
      Trace.debug(VerifyHelper.class, 20,
          "verifyPiuTypeOverlapp(VerifyRequestEvent aVerifyRequestEvent, UcfDataContainer ucfDataContainer)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
    }
    Collection overlappingPiusLoadLists = new LinkedList();
    // As in verifyPiuTypeLoadLists, a null ucfDataContainer gives an empty list. Callers then see
    // "no overlaps" rather than a null that would fail checkIfPossibleToExecuteAnUpgrade.
    if (ucfDataContainer != null)
      overlappingPiusLoadLists = new MultipleSwaVerifier().getOverlappingPiuTypeDefinitions(aVerifyRequestEvent, ucfDataContainer);
    return overlappingPiusLoadLists;
  }
  
  /**
   * Automatic activation shall only be executed if upgrade or reboot of LCT (i.e. published 
   * MP or SCB;EFMs) is possible. Hence, there have to exist valid Sequences for a sequence to 
   * be validated. 
   * 
   * <p>
   * The checks below are not necessary to be executed to determine if automatic 
   * activation shall be executed.
   * 1. Hardware Type Validation has to be verified.
   * 2. Equipment Configuration Data Verify has to be verified.
   * 3. Swa Configuration Data Verify  has to be verified.
   * 4. Change Set Contents has to be verified.
   * 5. Remote Start of Earlier Version Validation has to be verified.
   * 6. Violation of Block Attribute in Configuration Data has to be verified.
   * 
   * 7. Published MP Information.
   * 8. Check of Functional Cards.
   * 9. Check of Installation Faults.
   * 10. List of Subracks that not are supported for an automatic upgrade.
   * 11. List of Load Module Types that not are supported for an automatic upgrade.
   * 12. List of Load Modules Types that has connections to the C_AUE Repertory Object and that are not part 
   *     of the New Upgrade Package PiuTypeList.
   *     But, in this method are only LMs checked that has connections to a the C_AUE 
   *     Repertory Object and only the information from the upgrade package is used (information from the node is not considered). 
   * 13. 
   * Overlaps of PIU types for a particular subrack position for the C_AUE Repertory Object. 
   * But, in this method are only LMs checked that has connections to a the C_AUE 
   * Repertory Object and only the information from the upgrade package is used (information from the node is not considered). 
   * </p>
   * 
   * @param anValidSequencesInformation The Valid Upgrade Sequence.
   * @param aVerifyCVsToBeCreatedResult The result of verification of that all required Configuration Versions exist.
   * @param aFailedLoadModulesChecksumErrorInformation Information regarding errors while calculating the Checksum for the Load Modules.
   * @param aFaultyMainMPs The Main MPs that are logical installed.
   * @param aCoreMPsFTC_StatusInformation Information regarding changes of card that occurring during the check of functional cards.
   * @param aNonSupportedPIUsWithPgmAndInitialConfig The PIUs which no corresponding Active PIU exist for according to new Upgrade Package and 
   *                                                 for which also a missing program is reported.
   * @param aReportedPgms All unsuccessful mounted programs and reported programs.
   * @param aSubracksNotSupportedInformation All Plug Unit Addresses that has resources at subracks that aren't supported for an automatic upgrade. 
   * @param aPiuTypeLoadListInformation Information regarding the Active Repertories, i.e. which Repertories are not consistent with the new 
   *                                    Upgrade Packages Repertory PiuTypeList and hence which installed PIU types that is not valid at execution of an automatic upgrade.
   * @param aPiuTypeOverlappInformation Information regarding if Repertories overlapp for at a certain subrack position regarding the PiuTypeList
   *                                    added for the Repertories (not with installed PiuTypeLists). 
   * @param aConnectedC_AUE_Repertoires Information regarding all Repertoires that has connections to the C_AUE Repertory Object.
   * @param aProgramsWithRefToMissingLMInfos Program Data where a reference to a missing required Load Module has been detected.                                   
   * @return <code>true</code> if automatic activation may be executed, otherwise <code>false</code> is returned.
   */  
  public static boolean checkIfPossibleToExecuteAnUpgrade(final ValidSequencesInformation anValidSequencesInformation,                        
                                                          final VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult,
                                                          final FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation,                                                          
                                                          final Vector aFaultyMainMPs,
                                                          final CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation,
                                                          final Vector aNonSupportedPIUsWithPgmAndInitialConfig,
                                                          final ProgramsContainer aReportedPgms,
                                                          final Collection aSubracksNotSupportedInformation,
                                                          final Collection aNotAllowedLM_TypesInSWA_Connections,
                                                          final Collection aPiuTypeLoadListInformation,  
                                                          final Collection aPiuTypeOverlappInformation,
                                                          final ProgramInconsistencyInformations aProgramConsistencyInformations,
                                                          final Collection aConnectedC_AUE_Repertoires,
                                                          final Collection aProgramsWithRefToMissingLMInfos
                                                          ) {
    if (Trace.valid(VerifyHelper.class,
                    20)) {
      // The signature text in this message leaves out some parameters, but the value list below
      // logs all of them.
      Trace.debug(VerifyHelper.class, 
                  20,
                  "checkIfPossibleToExecuteAnUpgrade(ValidSequencesInformation anValidSequencesInformation, " + 
                  "VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, " + 
                  "FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, " + 
                  "Vector aFaultyMainMPs, " + 
                  "CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation," + 
                  "ProgramsContainer aReportedPgms, " + 
                  "Collection aSubracksNotSupportedInformation, " +
                  "Collection aPiuTypeLoadListInformation, " +
                  "Collection aPiuTypeOverlappInformation, " +
                  "ProgramConsistencyInformations aProgramConsistencyInformations, " + 
                  "Collection aConnectedC_AUE_Repertoires, " +
                  "Collection aProgramsWithRefToMissingLMInfos)", 
                  "anValidSequencesInformation: " + anValidSequencesInformation +
                  "\n\taVerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult + 
                  "\n\taFailedLoadModulesChecksumErrorInformation: " + aFailedLoadModulesChecksumErrorInformation +
                  "\n\taFaultyMainMPs: " + aFaultyMainMPs + 
                  "\n\taCoreMPsFTC_StatusInformation,: " + aCoreMPsFTC_StatusInformation +
                  "\n\taNonSupportedPIUsWithPgmAndInitialConfig: " + aNonSupportedPIUsWithPgmAndInitialConfig +                  
                  "\n\taReportedPgms: " + aReportedPgms + 
                  "\n\taSubracksNotSupportedInformation: " + aSubracksNotSupportedInformation +
                  "\n\taNotAllowedLM_TypesInSWA_Connections: " + aNotAllowedLM_TypesInSWA_Connections +
                  "\n\taPiuTypeLoadListInformation: " + aPiuTypeLoadListInformation +
                  "\n\taPiuTypeOverlappInformation: " + aPiuTypeOverlappInformation +
                  "\n\taProgramConsistencyInformations: " + aProgramConsistencyInformations +
                  "\n\taConnectedC_AUE_Repertoires: " + aConnectedC_AUE_Repertoires +
                  "\n\taProgramsWithRefToMissingLMInfos: " + aProgramsWithRefToMissingLMInfos); 
    }
    // The checks run in a fixed order and the first failing one returns false. Only
    // aVerifyCVsToBeCreatedResult, aReportedPgms, aPiuTypeLoadListInformation and
    // aPiuTypeOverlappInformation are tested for null. Every other argument must be non-null, or a
    // NullPointerException is thrown when its check is reached. A later argument is not touched
    // when an earlier check has already failed.
    if (!anValidSequencesInformation.isAnyUpgradeVariantSupported()) {
      
      return false;
    } else if (aFailedLoadModulesChecksumErrorInformation.isUpInstalled() &&
        !aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().isEmpty()) {
      
      // Checksum errors block the upgrade only when the upgrade package is installed. If it is not
      // installed, a non-empty error list passes this check.
      return false;
    } else if (aVerifyCVsToBeCreatedResult == null || !aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed.getValue())) {

      // The result is compared by getValue() with Confirmed. A null result and any value other
      // than Confirmed both block the upgrade.
      return false;
    } else if (!aFaultyMainMPs.isEmpty() &&
               !anValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade) &&
               !anValidSequencesInformation.isSupported(TypeOfUpgrade.Update))  {
      
      // Faulty Main MPs block the upgrade only when neither RebootNodeUpgrade nor Update is
      // supported, so they matter only when Upgrade alone is left. The overload taking a
      // SequenceInformation is stricter: any faulty Main MP makes it return false.
      return false;
    } else if (!aNonSupportedPIUsWithPgmAndInitialConfig.isEmpty()) {
      
      return false;
    } else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 2) {
      
      // The value 2 of possibleUpgradeScenario is the only one that blocks the upgrade here. All
      // other values pass.
      return false;
    } else if (aReportedPgms != null &&
               aReportedPgms.getPrograms("MoRemovedException").size() > 0) {
      
      // Only programs reported under the key "MoRemovedException" block the upgrade. A null
      // aReportedPgms, or reported programs under other keys, pass this check.
      return false;
    } else if (!aSubracksNotSupportedInformation.isEmpty()) {
      
      return false;
    } else if (!aNotAllowedLM_TypesInSWA_Connections.isEmpty()) {
    
      return false;
    } else if (aPiuTypeLoadListInformation == null || !aPiuTypeLoadListInformation.isEmpty()) {
      
      // Here null is treated as a failure, not as "nothing found". Only an empty collection
      // passes, so a result that was never produced also blocks the upgrade.
      return false;
    } else if (aPiuTypeOverlappInformation == null || !aPiuTypeOverlappInformation.isEmpty()) {
      
      // As with the load list check, a null overlap result blocks the upgrade and only an empty
      // collection passes.
      return false;
    } else if (!aProgramConsistencyInformations.isProgramInstancesConsistent()) {
      
      // The three program consistency flags are tested separately, and each must be true on its
      // own for the upgrade to be possible.
      return false;
    } else if (!aProgramConsistencyInformations.isMandatoryLoaderDataConsistent()) {
      
      return false;
    } else if (!aProgramConsistencyInformations.isLoaderNamesAllowedForProgramParents()) {
      
      return false;
    } else if (!aConnectedC_AUE_Repertoires.isEmpty()) {
     
      // Any Repertoire connected to the C_AUE Repertory Object blocks the upgrade, even after the
      // load list and overlap checks have passed.
      return false;
    } else if (!aProgramsWithRefToMissingLMInfos.isEmpty()) {
      
      return false;
    }
    // Reached only when every check above has passed.
    return true;
  }
  
  /**
   * Checks if it possible to execute an upgrade or not. 
   * 
   * <p>
   * Automatic activation shall only be executed if upgrade or reboot of LCT (i.e. published 
   * MP or SCB;EFMs) is possible. Hence, there have to exist valid Sequences for a sequence to 
   * be validated. 
   * 
   * The checks below are not necessary to be executed to determine if automatic 
   * activation shall be executed.
   * 1. Hardware Type Validation has to be verified.
   * 2. Equipment Configuration Data Verify has to be verified.
   * 3. Swa Configuration Data Verify  has to be verified.
   * 4. Change Set Contents has to be verified.
   * 5. Remote Start of Earlier Version Validation has to be verified.
   * 6. Violation of Block Attribute in Configuration Data has to be verified.
   * 
   * 7. Published MP Information.
   * 8. Check of Functional Cards.
   * 9. Check of Installation Faults.
   * 10. List of Subracks that not are supported for an automatic upgrade.
   * 11. List of Load Module Types that not are supported for an automatic upgrade.
   * 12. List of Load Modules Types that has connections to the C_AUE Repertory Object and that are not part of the New Upgrade Package PiuTypeList.
   * 13. Overlaps of PIU types for a particular subrack position for the C_AUE Repertory Object. 
   * </p>
   * 
   * @param aSequenceInformation The Sequence information for the selected Valid Upgrade Variant.
   * @param aVerifyCVsToBeCreatedResult The result for verification of that all Configuration Versions exist.
   * @param aFailedLoadModulesChecksumErrorInformation Information regarding errors while calculating the Checksum for the Load Modules.
   * @param aFaultyMainMPs The Main MPs that are logical installed.
   * @param aCoreMPsFTC_StatusInformation Information regarding changes of card that occurring during the check of functional cards.
   * @param aTypeOfUpgrade The Type of Upgrade Action for the Upgrade Variant.
   * @param aNonSupportedPIUsWithPgmAndInitialConfig The PIUs which no corresponding Active PIU exist for according to new Upgrade Package and 
   *                                                 for which also a missing program is reported.
   * @param aReportedPgms All unsuccessful mounted programs and reported programs.
   * @param aSubracksNotSupportedInformation All Plug Unit Addresses that has resources at subracks that aren't supported for an automatic upgrade. 
   * @param aPiuTypeLoadListInformation Information regarding the Active Repertories, i.e. which Repertories are not consistent with the new 
   *                                    Upgrade Packages Repertory PiuTypeList and hence which installed PIU types that is not valid at execution of an automatic upgrade.
   * @param aPiuTypeOverlappInformation Information regarding if Repertories overlapp for at a certain subrack position regarding the PiuTypeList
   *                                    added for the Repertories (not with installed PiuTypeLists). 
   * @param aConnectedC_AUE_Repertoires Information regarding all Repertoires that has connections to the C_AUE Repertory Object.
   * @param aProgramsWithRefToMissingLMInfos Program Data where a reference to a missing required Load Module has been detected.
   * 
   * @return <code>true</code> if automatic activation may be executed, otherwise <code>false</code> is returned.
   */  
  public static boolean checkIfPossibleToExecuteAnUpgrade(final SequenceInformation aSequenceInformation,                        
      final VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult,
      final FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation,                                                          
      final Vector aFaultyMainMPs,
      final CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation,
      final TypeOfUpgrade aTypeOfUpgrade,
      final Vector aNonSupportedPIUsWithPgmAndInitialConfig,
      final ProgramsContainer aReportedPgms,
      final Collection aSubracksNotSupportedInformation,
      final Collection aNotAllowedLM_TypesInSWA_Connections,
      final Collection aPiuTypeLoadListInformation,
      final Collection aPiuTypeOverlappInformation,
      final ProgramInconsistencyInformations aProgramConsistencyInformations,
      final Collection aConnectedC_AUE_Repertoires,
      final Collection aProgramsWithRefToMissingLMInfos
      ) {
  if (Trace.valid(VerifyHelper.class,
          20)) {
      Trace.debug(VerifyHelper.class, 
          20,
          "checkIfPossibleToExecuteAnUpgrade(SequenceInformation aSequenceInformation, " + 
          "VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, " + 
          "FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, " + 
          "Vector aFaultyMainMPs, " + 
          "CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation, " +
          "TypeOfUpgrade aTypeOfUpgrade," + 
          "ProgramsContainer aReportedPgms, " + 
          "Collection aSubracksNotSupportedInformation, " +
          "Collection aPiuTypeLoadListInformation, " +
          "Collection aPiuTypeOverlappInformation, " +
          "ProgramConsistencyInformations aProgramConsistencyInformations, " + 
          "Collection aConnectedC_AUE_Repertoires, " +
          "Collection aProgramsWithRefToMissingLMInfos)", 
          "aSequenceInformation: " + aSequenceInformation +
          "\n\taVerifyCVsToBeCreatedResult: " + aVerifyCVsToBeCreatedResult + 
          "\n\taFailedLoadModulesChecksumErrorInformation: " + aFailedLoadModulesChecksumErrorInformation +
          "\n\taFaultyMainMPs: " + aFaultyMainMPs + 
          "\n\taCoreMPsFTC_StatusInformation,: " + aCoreMPsFTC_StatusInformation +
          "\n\taTypeOfUpgrade: " + aTypeOfUpgrade +
          "\n\taNonSupportedPIUsWithPgmAndInitialConfig: " + aNonSupportedPIUsWithPgmAndInitialConfig +                  
          "\n\taReportedPgms: " + aReportedPgms + 
          "\n\taSubracksNotSupportedInformation: " + aSubracksNotSupportedInformation +
          "\n\taNotAllowedLM_TypesInSWA_Connections: " + aNotAllowedLM_TypesInSWA_Connections +
          "\n\taPiuTypeLoadListInformation: " + aPiuTypeLoadListInformation +
          "\n\taPiuTypeOverlappInformation: " + aPiuTypeOverlappInformation +
          "\n\taProgramConsistencyInformations: " + aProgramConsistencyInformations +
          "\n\taConnectedC_AUE_Repertoires: " + aConnectedC_AUE_Repertoires +
          "\n\taProgramsWithRefToMissingLMInfos: " + aProgramsWithRefToMissingLMInfos); 
    }
    // The same chain of checks as the other overload, except that it starts from one sequence
    // instead of the set of valid sequences. A null sequence, a null label or an empty label
    // blocks the upgrade.
    if (aSequenceInformation == null || aSequenceInformation.label == null || 
        aSequenceInformation.label.equals("")) {
      
      return false;
    } else if (aFailedLoadModulesChecksumErrorInformation.isUpInstalled() &&
               !aFailedLoadModulesChecksumErrorInformation.getChecksumErrorsLoadModules().isEmpty()) {
      
      // Checksum errors count only for an installed upgrade package, as in the other overload.
      return false;
    } else if (aVerifyCVsToBeCreatedResult == null || !aVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed.getValue())) {
      
      // A null result, or any value other than Confirmed, returns false.
      return false;
    } else if (!aFaultyMainMPs.isEmpty())  {
      
      // Unlike the overload taking ValidSequencesInformation, any faulty Main MP blocks here,
      // whatever type of upgrade is given.
      return false;
    } else if (!aNonSupportedPIUsWithPgmAndInitialConfig.isEmpty()) {
      
      return false;
    } else if (aCoreMPsFTC_StatusInformation.possibleUpgradeScenario == 2) {
    
      return false;
    } else if (aReportedPgms != null &&
               aReportedPgms.getPrograms("MoRemovedException").size() > 0) {
      
      // A null aReportedPgms passes. Only entries under "MoRemovedException" block the upgrade.
      return false;
    } else if (!aSubracksNotSupportedInformation.isEmpty()) {
      
      return false;
    } else if (!aNotAllowedLM_TypesInSWA_Connections.isEmpty()) {
     
      return false;
    } else if (aPiuTypeLoadListInformation == null || !aPiuTypeLoadListInformation.isEmpty()) {
      
      // A null collection blocks the upgrade, and only an empty one passes.
      return false;
    } else if (aPiuTypeOverlappInformation == null || !aPiuTypeOverlappInformation.isEmpty()) {
      
      // A null collection blocks the upgrade, and only an empty one passes.
      return false;
    } else if (!aProgramConsistencyInformations.isProgramInstancesConsistent()) {
      
      return false;
    } else if (!aProgramConsistencyInformations.isMandatoryLoaderDataConsistent()) {
      
      return false;
    } else if (!aProgramConsistencyInformations.isLoaderNamesAllowedForProgramParents()) {
      
      return false;
    } else if (!aConnectedC_AUE_Repertoires.isEmpty()) {
      
      return false;
    } else if (!aProgramsWithRefToMissingLMInfos.isEmpty()) {
      
      return false;
    }
    // Logged at level 21, and only when every check has passed. A false result is never traced
    // here.
    if (Trace.valid(VerifyHelper.class,
    21)) {
      Trace.debug(VerifyHelper.class, 21,
                  "checkIfPossibleToExecuteAnUpgrade(SequenceInformation aSequenceInformation, " + 
                  "VerifyCVsToBeCreatedResult aVerifyCVsToBeCreatedResult, " + 
                  "FailedLoadModulesChecksumErrorInformation aFailedLoadModulesChecksumErrorInformation, " + 
                  "Vector aFaultyMainMPs, " + 
                  "CoreMPsFTC_StatusInformation aCoreMPsFTC_StatusInformation, " +
                  "TypeOfUpgrade aTypeOfUpgrade," + 
                  "ProgramsContainer aReportedPgms, " + 
                  "Collection aSubracksNotSupportedInformation, " +
                  "Collection aPiuTypeLoadListInformation, " +
                  "Collection aPiuTypeOverlappInformation, " +
                  "ProgramConsistencyInformations aProgramConsistencyInformations, " + 
                  "Collection aConnectedC_AUE_Repertoires, " +
                  "Collection aProgramsWithRefToMissingLMInfos)", "Returning - true.");
    }
    return true;
  }
  
  /**
   * Parse the Main Elements in the Upgrade Control File.
   * 
   * @param anUpgradeControlFilePath The path for the Upgrade Control File.
   * @param aMainElementHolder The Main Element Holder.
   * @param anUpgradePackageProductNumber The product number for the Upgrade Package.
   * @param anUpgradePackageProductRevision The product revision for the Upgrade Package.
   * @return The Upgrade Control File.
   * @throws UpgradeControlFileNotFoundException If the UCF aren't found in the upgrade package.
   * @throws UpgradeControlFileParserException If an error occurs while parsing the information from the UCF.
   * @throws ParserFactoryException In case of exception in the factory mainly due to that aren't able to parse a particular version.
   */
  public static DocumentObjectUpgradePackage parseMainElements(final String anUpgradeControlFilePath, 
                                                               final MainElementHolder aMainElementHolder, 
                                                               final String anUpgradePackageProductNumber, 
                                                               final String anUpgradePackageProductRevision)
      throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException {
    if (Trace.valid(VerifyHelper.class, 
                    20)) {
      Trace.debug(VerifyHelper.class, 
                  20,
                "parseMainElement(String anUpgradeControlFilePath, MainElementHolder aMainElementHolder, " + 
                "String anUpgradePackageProductNumber, String anUpgradePackageProductRevision))", 
                "anUpgradeControlFilePath: " + anUpgradeControlFilePath + 
                "\n\tanUpgradePackageProductNumber: " + anUpgradePackageProductNumber +
                "\n\tanUpgradePackageProductRevision: " + anUpgradePackageProductRevision + 
                "\n\taMainElementHolder: " + aMainElementHolder); 
    }
    DocumentObjectUpgradePackage upgradePackage;
    // The factory is obtained through instance() and not created here, so all callers share it.
    final UpgradeControlFileParserFactory ucfParserFactory = UpgradeControlFileParserFactory.instance();
    
    final ParserKeyInformation keyInformation = new ParserKeyInformation(anUpgradePackageProductNumber,
                                                                         anUpgradePackageProductRevision);
    
    // The key built from product number and revision goes to the shared factory instance together
    // with the path. The factory throws ParserFactoryException when it cannot handle that key. The
    // main elements are parsed first, and the result is then turned into the document object.
    upgradePackage = ucfParserFactory.getDocumentObjectForUpgradePackage(ucfParserFactory.parseMainElements(keyInformation,
                                       anUpgradeControlFilePath,
                                       aMainElementHolder,
                                       false));
    return upgradePackage;
  }
  
  /**
   * Check if the actually check shall be executed or not.
   * @param aProgressHeaderValue The actually Progress Header value.
   * @param aVerifyRequestEvent The actually VerifyRequestEvent containig the verify checks that shall be omitted.
   * @return <code>true</code> if the check shall be performed otherwise <code>false</code>.
   */
  public static boolean isCheckToBeDone(final int aProgressHeaderValue, final VerifyRequestEvent aVerifyRequestEvent) {
    if (Trace.valid(VerifyHelper.class,
                    20)) {
      Trace.debug(VerifyHelper.class, 
                  20,
          "isCheckToBeDone(int aProgressHeaderValue, VerifyRequestEvent aVerifyRequestEvent)", 
          "aVerifyRequestEvent: " + aVerifyRequestEvent);
    }
    boolean isToBeExecuted = true;
    // This is a linear scan that stops at the first match, so duplicate values in the omit list
    // are harmless. An empty omit list means every check is done. For example, with the omit list
    // {3, 7}, header value 7 gives false and header value 5 gives true. A null array causes a
    // NullPointerException.
    for (int nbr = 0; nbr < aVerifyRequestEvent.omittVerifyUpgradeChecks.length; nbr++) {
      if (aVerifyRequestEvent.omittVerifyUpgradeChecks[nbr] == aProgressHeaderValue) {
        isToBeExecuted = false;
        break;
      }
    }
    return isToBeExecuted;
  }
  
}
