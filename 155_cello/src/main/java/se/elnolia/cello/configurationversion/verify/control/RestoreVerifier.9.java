package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultErrorInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyRestoreRequestedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingApplicationConfigurationDataEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingNetworkConfigurationForIpEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingNodeIdentityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingUpgradePackagesPresentEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.VerifyingDownloadedBackupCV_BeforeRestoreEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.configurationversion.main.handler.CV_AttributeStoredConfigurationVersionsHandler;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationCreator;
import se.elnolia.cello.configurationversion.util.enumer.CV_InputParameterType;
import se.elnolia.cello.configurationversion.util.handler.CV_DoesNotExistException;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_Verifier;
import se.elnolia.cello.configurationversion.verify.base.CV_IsInvalidForRestoreException;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.base.VerifyProperties;
import se.elnolia.cello.configurationversion.verify.event.VerifyRejectedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.html.HtmlGenerator;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_Verifier;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfVerifier;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_Verifier;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_Verifier;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.configurationversion.verify.updependency.UP_DependencyVerifier;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class is responsible for performing the verification of downloaded
 * backup CVs before restoring them.
 * <p>
 * <b>RestoreVerifier</b>
 * <ul>
 * <li>extends:
 * <ul>
 * <li>
 * {@link se.elnolia.cello.configurationversion.base.CV_SubFunctionController}</li>
 * </ul>
 * </li>
 * <li>implements:
 * <ul>
 * <li>java.lang.Runnable</li>
 * </ul>
 * </li>
 * </ul>
 * <hr> <b>Design information:</b><br>
 * The <b>RestoreVerifier</b> main responsibility is to perform the
 * verification for downloaded backup CVs before restoring them.<br>
 * The <b>RestoreVerifier</b> will contain methods that verify the CV against
 * the current node configuration.
 */
public class RestoreVerifier extends CV_SubFunctionController implements
    Runnable {

  /**
   * Checks the node identity of the node where the CV is to be restored. This
   * method retrieves the verification result of the Node Identity class type
   * and adds it to the verification result info object.<br>
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the verification result information from
   *          the various verifiers.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>NodeID_DiffInformation</b><br>
   *         The NodeID verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private NodeID_DiffInformation checkNodeID(String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    // The argument string, including the collection's toString, is built only when trace level 20
    // is enabled.
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkNodeID(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aVerifyCV_FilePath: " + aVerifyCV_FilePath
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      // The detailed-activity event is fired before the verifier runs, so progress listeners see
      // the step even if verification throws.
      VerifyingNodeIdentityEvent theVerifyingNodeIdentityEvent
        = new VerifyingNodeIdentityEvent(this);
      Trace
          .log1(
              getClass(),
              "checkNodeID(String theVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingNodeIdentityEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingNodeIdentityEvent);
      // The diff information is added to the result collection before it is returned. That call
      // may change aRestoreVariantActionsAllowed, which the caller shares.
      NodeID_Verifier theNodeID_Verifier = new NodeID_Verifier();
      NodeID_DiffInformation theDiffInformation = theNodeID_Verifier
          .getNodeID_DifferenceInfo(aVerifyCV_FilePath);
      addNodeID_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theDiffInformation, aRestoreVariantActionsAllowed);
      return theDiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the subrack configuration of the node where the CV is to be
   * restored. This method uses the {@link SubrackInfo_Verifier} class and adds
   * the result to the verification result info object.
   *
   * @param aCV_ArmamentHandler
   *          The armament handler used to retrieve the subrack configuration.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>SubrackInfo_DiffInformation</b><br>
   *         The difference information for the subrack verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private SubrackInfo_DiffInformation checkSubrackConfiguration(
      CV_ArmamentHandler aCV_ArmamentHandler,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    // The method name in this trace lists parameters that differ from the real signature.
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkSubrackConfiguration(String aCV_Name, String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aCV_ArmamentHandler: " + aCV_ArmamentHandler
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      // Unlike the node-ID, application-data and IP checks, this step fires no progress event and
      // only writes to the log.
      Trace
          .log1(
              getClass(),
              "checkSubrackConfiguration(String aVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              "Verifying node configuration of Subracks with the configuration for Subracks in the downloaded backup CV.");
      SubrackInfo_Verifier theSubrackInfo_Verifier = new SubrackInfo_Verifier();
      // The subrack comparison is driven by the armament handler, not by a CV file path.
      SubrackInfo_DiffInformation theSubrackInfo_DiffInformation 
         = theSubrackInfo_Verifier
          .getSubrack_DifferenceInfo(aCV_ArmamentHandler);
      addSubrackInfo_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theSubrackInfo_DiffInformation, aRestoreVariantActionsAllowed);
      return theSubrackInfo_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the BackupRestore configuration of the node where the CV is to be
   * restored. This method retrieves the verification result of the node
   * BackupRestore configuration and adds it to the verification info object.<br>
   * The BackupRestore configuration verifier will return the BackupRestore
   * difference information, which is then returned as the output of this
   * method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>BackupRestore_DiffInformation</b><br>
   *         The BackupRestore verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private BackupRestore_DiffInformation checkBackupRestore(
      String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkBackupRestore(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aVerifyCV_FilePath: " + aVerifyCV_FilePath
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      // Like the subrack check, this step only logs and fires no progress event.
      Trace
          .log1(
              getClass(),
              "checkBackupRestore(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "Verifying node configuration version of backup restore with the version in the downloaded backup CV.");
      BackupRestore_Verifier theBackupRestore_Verifier 
         = new BackupRestore_Verifier();
      BackupRestore_DiffInformation theBackupRestore_DiffInformation 
        = theBackupRestore_Verifier.getBackupRestore_DifferenceInfo(aVerifyCV_FilePath);
      // The restore permissions in aRestoreVariantActionsAllowed may be narrowed here before the
      // result is returned.
      addBackupRestore_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theBackupRestore_DiffInformation, aRestoreVariantActionsAllowed);
      return theBackupRestore_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the application configuration data of the node where the CV is to
   * be restored. This method retrieves the verification result of the
   * application configuration data and adds it to the verification info
   * object.<br>
   * The ApplicationConfigurationData verifier will return the
   * ApplicationConfigurationData difference information, which is then
   * returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A path to a valid directory in the CMA file system that is used
   *          for verification.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>NodeApplConfDiffInformation</b><br>
   *         The difference information for the application configuration
   *         data verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private NodeApplConfDiffInformation checkNodeApplConf(
      String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    // No debug trace of the arguments is written here, unlike checkNodeID.
    try {
      VerifyingApplicationConfigurationDataEvent theVerifyingApplicationConfigurationDataEvent
        = new VerifyingApplicationConfigurationDataEvent(this);
      Trace
          .log1(
              getClass(),
              "checkNodeApplConf(String theVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingApplicationConfigurationDataEvent.getSlogan());
      // The event is fired before the verifier reads the CV, so a failure still leaves this
      // activity reported.
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingApplicationConfigurationDataEvent);
      NodeApplConfVerifier theNodeApplConfVerifier = new NodeApplConfVerifier();
      NodeApplConfDiffInformation theNodeApplConfDiffInformation 
        = theNodeApplConfVerifier.getApplicationConfigurationDifferenceInfo(aVerifyCV_FilePath);
      // The same diff object is both added to the collection and returned. The caller and the
      // collection hold one instance.
      addNodeApplConfDiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theNodeApplConfDiffInformation, aRestoreVariantActionsAllowed);
      return theNodeApplConfDiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the IP network configuration of the node where the CV is to be
   * restored. This method retrieves the verification result of the node IP
   * network configuration and adds it to the verification info object.<br>
   * The IP verifier will return the IP difference information, which is then
   * returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>IP_InfoDiffInformation</b><br>
   *         The difference information for the IP verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private IP_InfoDiffInformation checkIP(String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    // The detailed-activity event is fired first, matching the other CV-file checks.
    try {
      VerifyingNetworkConfigurationForIpEvent theVerifyingNetworkConfigurationForIpEvent
        = new VerifyingNetworkConfigurationForIpEvent(this);
      Trace
          .log1(
              getClass(),
              "checkIP(String theVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingNetworkConfigurationForIpEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingNetworkConfigurationForIpEvent);
      IP_Verifier theIP_Verifier = new IP_Verifier();
      IP_InfoDiffInformation theIP_DiffInformation
        = theIP_Verifier.getIP_DifferenceInfo(aVerifyCV_FilePath);
      // The IP diff is recorded in the collection before it is returned, and permissions may be
      // narrowed here.
      addIP_InfoToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theIP_DiffInformation, aRestoreVariantActionsAllowed);
      return theIP_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Get missing UP's. This method calls the UP dependency verifier for the
   * missing UP's, which are then returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @return <b>Collection</b><br>
   *         The missing UP's found during UP verification.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private Collection getMissingUPs(String aVerifyCV_FilePath)
      throws VerifyException, UnexpectedXML_FileContentException {
    // This method only fetches the missing UPs. Recording them in the result is done separately by
    // checkUPDependency.
    try {
      VerifyingUpgradePackagesPresentEvent theVerifyingUpgradePackagesPresentEvent
        = new VerifyingUpgradePackagesPresentEvent(this);
      Trace.log1(getClass(),
              "getMissingUPs ( String theVerifyCV_FilePath )",
              theVerifyingUpgradePackagesPresentEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingUpgradePackagesPresentEvent);
 
      Collection theMissingUPs = null;
      UP_DependencyVerifier theUP_DependencyVerifier = new UP_DependencyVerifier();
      // The collection is returned exactly as the dependency verifier gives it.
      theMissingUPs = theUP_DependencyVerifier.getMissingUPs(aVerifyCV_FilePath);
      return theMissingUPs;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Adds the missing UPs to the verification result.
   *
   * @param aMissingUPs
   *          The collection of the missing UPs found during the UP
   *          verification.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the verification results information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @param aUP_Collection
   *          A further collection of UPs passed on to the verification result.
   * @return <b>Collection</b><br>
   *         The given collection of missing UPs.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private Collection checkUPDependency(Collection aMissingUPs,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      Collection aUP_Collection) throws VerifyException {
    try {
      // Missing UPs and the further UP collection are recorded together. Permissions may be
      // narrowed in the same call.
      addMissingUPsToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          aMissingUPs, aUP_Collection, aRestoreVariantActionsAllowed);
      // The input collection is returned unchanged, so callers can chain this after getMissingUPs.
      return aMissingUPs;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Delete the created files.
   *
   * @param aSubFolder1
   *          A valid CMA directory path for subfolder 1.
   * @param aSubFolder2
   *          A valid CMA directory path for subfolder 2.
   * @param aSubFolder3
   *          A valid CMA directory path for subfolder 3.
   * @throws VerifyException
   *           If the files could not be deleted.
   */
  private void deleteAllCreatedFiles(String aSubFolder1, String aSubFolder2,
      String aSubFolder3) throws VerifyException {
    // The folders are deleted in the order first, third, second, not in parameter order.
    // handleVerifyRejected passes CMA, CPP, Restore, so the CPP folder goes last. If one deletion
    // throws, the folders after it stay on disk.
    deleteCreatedFiles(aSubFolder1);
    deleteCreatedFiles(aSubFolder3);
    deleteCreatedFiles(aSubFolder2);
  }

  /**
   * Get the matching corrupted UP. This method checks the aProductDataOfUP
   * with all the UPs in the collection aCorruptedUPs. The first UP with the
   * same product number and revision is returned, otherwise the return value
   * is null.
   *
   * @param aProductDataOfUP
   *          A ProductDataContainer that is to be verified against the list of
   *          corrupted UPs.
   * @param aCorruptedUPs
   *          A collection of UP_LM_Relation objects, which have been
   *          identified as corrupted.
   * @return <b>UP_LM_Relation</b><br>
   *         The matching UP_LM_Relation if aProductDataOfUP is found in the
   *         corrupted UP set, else null.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private UP_LM_Relation getMatchingCorruptedUP(
      ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)
      throws VerifyException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "getMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)",
              "aProductDataOfUP: " + aProductDataOfUP + 
              "\n\taCorruptedUPs: " + aCorruptedUPs);
    }
    try {
      UP_LM_Relation aMatchingCorruptedUP = null;
      // A UP with a null number or revision never matches. The method then returns null without
      // looking at the corrupted set.
      if (aProductDataOfUP.getNumber() != null
          && aProductDataOfUP.getRevision() != null) {
        // A null collection, or an element that is not a UP_LM_Relation, throws here or in the
        // cast. The catch below turns that into a VerifyException.
        Iterator theIterator = aCorruptedUPs.iterator();
        UP_LM_Relation theCorruptedUP_LM_relation = null;
        ProductDataContainer theCorruptedUPProductData = null;
        while (theIterator.hasNext()) {
          theCorruptedUP_LM_relation = (UP_LM_Relation) theIterator
              .next();
          theCorruptedUPProductData = theCorruptedUP_LM_relation.upProductData;
          // Corrupted entries with a null number or revision are skipped rather than compared.
          if (theCorruptedUPProductData.getNumber() != null
              && theCorruptedUPProductData.getRevision() != null) {
            // Both number and revision must be equal. A match on number alone, such as the same
            // number with another revision, is not a match.
            if (theCorruptedUPProductData.getNumber().equals(
                aProductDataOfUP.getNumber())
                && theCorruptedUPProductData.getRevision().equals(aProductDataOfUP.getRevision())) {
              // Only the first matching entry is returned. Later duplicates with the same number
              // and revision are ignored.
              aMatchingCorruptedUP = theCorruptedUP_LM_relation;
              break;
            }
          }
        }
      }
      return aMatchingCorruptedUP;
    } catch (Throwable theThrowable) {
      Trace.error(this.getClass(), "getMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)", 
          "Throwable caught.\n\taProductDataOfUP: " + aProductDataOfUP
          + "\n\taCorruptedUPs: " + aCorruptedUPs + theThrowable);
      throw new VerifyException("Class name: " + this.getClass().getName()
                    + "\n\tgetMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)"
                    + "\n\taProductDataOfUP: " + aProductDataOfUP
                    + "\n\taCorruptedUPs: " + aCorruptedUPs
                    + "\n\tThrowable caught." + "\n\tThrowable: "
                    + theThrowable + 
                    "\n\tThrowable data: "  + theThrowable.toString());
    }
  }

  /**
   * Handles a rejected verification: adds the permissions of the restore
   * variant actions to the verification result, deletes the created files and
   * creates the event that reports the rejection.
   *
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @param aAdditionalInformationCreator
   *          The creator holding the trace information collected during the
   *          verification.
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @param anActionInformationResultErrorInformation
   *          The error information for the action.
   * @param anRestoreVerifyResultInfo_HTML_FilePath
   *          The path of the HTML file with the verification result.
   * @param aCheckedUPs
   *          The collection of the checked UPs.
   * @param aCorruptedUPs
   *          The collection of the corrupted UPs.
   * @param aSubFolderCV_CMA_LocalDirPath
   *          The sub-folder for the CMA CV.
   * @param aSubFolderCV_CPP_LocalDirPath
   *          The sub-folder for CV on CPP.
   * @param aSubFolderCV_Restore_LocalDirPath
   *          The sub-folder for restore CV.
   * @param anRestoreVerifyResultInfo
   *          The object that collects the information about the verification
   *          result.
   * @return <b>VerifyRejectedDetailedEvent</b><br>
   *         The information about the verification result is sent as an event.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private VerifyRejectedDetailedEvent handleVerifyRejected(
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      AdditionalInformationCreator aAdditionalInformationCreator,
      String aCV_Name,
      ActionInformationResultErrorInformation anActionInformationResultErrorInformation,
      String anRestoreVerifyResultInfo_HTML_FilePath, Collection aCheckedUPs,
      Collection aCorruptedUPs, String aSubFolderCV_CMA_LocalDirPath,
      String aSubFolderCV_CPP_LocalDirPath,
      String aSubFolderCV_Restore_LocalDirPath,
      VerifyResultInfo anRestoreVerifyResultInfo) throws VerifyException {
    // Permissions are written into the result collection before any files are removed. The same
    // call also returns the set of CVs with conflicting UPs that the event carries.
    Collection theCVsWithConflictingUPsSet 
      = addPermissionsOfRestoreVariantsActionToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation, 
          aRestoreVariantActionsAllowed);
    // If this throws, no rejected event is built and the creator below is left active.
    deleteAllCreatedFiles(aSubFolderCV_CMA_LocalDirPath,
        aSubFolderCV_CPP_LocalDirPath, aSubFolderCV_Restore_LocalDirPath);
    // The creator is deactivated before its info, warning and error lists are read into the event.
    aAdditionalInformationCreator.deactivate();
    VerifyRejectedDetailedEvent theReturnEvent = new VerifyRejectedDetailedEvent(            
            this, aAdditionalInformationCreator.getAdditionalInformations()
            .getTraceInfos(), aAdditionalInformationCreator
            .getAdditionalInformations().getTraceWarnings(),
            aAdditionalInformationCreator.getAdditionalInformations()
            .getTraceErrors(), theCVsWithConflictingUPsSet,
            aCV_Name, aRestoreVariantActionsAllowed,
            anActionInformationResultErrorInformation,
            anRestoreVerifyResultInfo_HTML_FilePath, aCheckedUPs,
            aCorruptedUPs, anRestoreVerifyResultInfo);
    return theReturnEvent;
  }

  /**
   * This method informs about the current main activity regarding the
   * verification of a backup CV.
   */
  private void informAboutMainActivity() throws VerifyException {
    // Listeners receive this on the MainActivity property, separate from the detailed-activity
    // events fired by each check.
    CV_ProgressInformationHandler
        .instance()
        .firePropertyChange(
            NotifyingConfigurationVersionPropertyName.MainActivity,
            new VerifyingDownloadedBackupCV_BeforeRestoreEvent(this));
  }

  /**
   * This method informs that the current detailed activity is "Verify Restore
   * requested".
   */
  private void informAboutDetailedActivity() throws VerifyException {
    // This uses the DetailedActivity property, the same channel the individual checks use for
    // their progress.
    CV_ProgressInformationHandler.instance().firePropertyChange(
        NotifyingConfigurationVersionPropertyName.DetailedActivity,
        new VerifyRestoreRequestedEvent(this));
  }

  /**
   * This method handles the validation of the input data. Any violation of the
   * predefined restrictions will cause an exception.
   *
   * @param aCV_Name
   *          A String that represents the name of the downloaded backup CV. If
   *          any check fails, an exception will be thrown.
   */
  private void validateInputdata(String aCV_Name)
      throws IllegalInputDataException, ValueOutOfRangeException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "validateInputdata(VerifyRequestEvent aVerifyRequestEvent)",
          "aCV_Name: " + aCV_Name);
    }
    try {
      // The length limit of 40 is checked before the character rules. A 41-character name fails on
      // length even if its characters are valid.
      int theMaxCV_NameLength = 40;
      validateLengthOfString(aCV_Name, theMaxCV_NameLength,
                    "The max length of the parameter 'cvName' is "
                    + theMaxCV_NameLength + " characters." + 
                    "\n\tcvName: " + aCV_Name);
      CV_ParameterValidator theCV_ParameterValidator = new CV_ParameterValidator();
      // This runs only after the length check has passed.
      theCV_ParameterValidator.validateString(aCV_Name, CV_InputParameterType.CV_Name);
    } catch (IllegalInputDataException theException) {
      throw theException;
    } catch (ValueOutOfRangeException theException) {
      throw theException;
    }
  }

  /**
   * This method will check if the CV type is valid backup CV.
   *
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @throws VerifyException
   *           If no CV with the given name exists or the CV is of a type that
   *           is not valid for restore.
   */
  private void validateTypeOfCV(String aCV_Name) throws VerifyException,
      ConfigurationVersionException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "validateTypeOfCV(String aCV_Name)",
          "aCV_Name: " + aCV_Name);
    }
    try {
      CV_AttributeStoredConfigurationVersionsHandler theCV_AttributeStoredConfigurationVersionsHandler 
        = new CV_AttributeStoredConfigurationVersionsHandler();
      String theCV_Type 
        = theCV_AttributeStoredConfigurationVersionsHandler.getCV_Type(aCV_Name);
      // A null type is treated as no CV with this name.
      if (theCV_Type == null) {
        throw new CV_DoesNotExistException(
            "The verification phase could not be performed due to no CV were found with given name."
                + "\n\taCV_Name: " + aCV_Name);
      }
      // Only a CV whose type string equals the name returned for type 7 is accepted. The
      // comparison is case-sensitive, and the error message reports the allowed type by that
      // number.
      SignalHandler signalHandler = new SignalHandler();
      String branchType = signalHandler.getCV_TypeName(7);
      // theCV_Type is known to be non-null here, so equals is called on it safely against a
      // possibly null branchType.
      if (!theCV_Type.equals(branchType)) {
        throw new CV_IsInvalidForRestoreException(
            "The choosen CV is not valid for restore i.e. the CV is of illegal type."
                + "Allowed type: 7" + "\n\tCV Type: " + theCV_Type);
      }
    } catch (CV_DoesNotExistException theException) {
      throw theException;
    } catch (CV_IsInvalidForRestoreException theException) {
      throw theException;
    }
  }

  /**
   * This method will write the HTML file for the result of the verification for
   * restore.
   *
   * @param anCV_VerifyResultInfo
   *          The object that collects all the information regarding the
   *          verification of restore and forced restore action.
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @return <b>String</b><br>
   *         The newly created HTML file name with path is returned.
   * @throws VerifyException
   *           If the HTML file could not be written.
   */
  private String writeToHTML_File(VerifyResultInfo anCV_VerifyResultInfo,
      String aCV_Name) throws VerifyException {
if (Trace.valid(this.getClass(), 20)) {
    Trace.debug(this.getClass(), 20, 
        "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
        "anVerifyResultInfo: " + anCV_VerifyResultInfo
            + "\n\taCV_Name: " + aCV_Name);
}
    try {
      VerifyProperties theVerifyProperties = new VerifyProperties();
      // The path is plain concatenation with no separator between cvCMA_FileDisk and the CV path.
      // With a disk prefix "/c", CV path "/cvs" and CV name "MyCV", the result is "/c/cvs/MyCV".
      String theCV_CMA_CV_Path = theVerifyProperties.getCV_CMA_CV_Path();
      String theCV_CMA_CV_NamePath = theVerifyProperties.cvCMA_FileDisk
      + theCV_CMA_CV_Path + "/" + aCV_Name;
      FilePath theFilePath = new FilePath();
      // The directory is created before it is emptied, so the removal always has a directory to
      // work on.
      theFilePath.createDirPath(theCV_CMA_CV_NamePath);
      // Earlier files in this CV's directory are removed, so only the HTML written below remains
      // there.
      theFilePath.removeFilesInDirectory(theCV_CMA_CV_NamePath);
  if (Trace.valid(this.getClass(), 22)) {
      Trace.debug(this.getClass(), 22,
          "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
          "Directory for CV on CMA level created (to be used for HTML).\n\ttheCV_CMA_CV_NamePath: "
              + theCV_CMA_CV_NamePath);
  }
      // The action id becomes the file name. Id 57 with directory "/c/cvs/MyCV" gives
      // "/c/cvs/MyCV/57" followed by the configured HTML suffix.
      Integer theID = TimeHandler.createActionId();
      String theCurrentTableRowNo = theID.toString();
      String theVerifyFilePath = theCV_CMA_CV_NamePath + "/";
      String theVerifyFileName = theCurrentTableRowNo
      + theVerifyProperties.getHTML_FileSuffix();
      HtmlGenerator theHTML_Generator = new HtmlGenerator();
      theHTML_Generator.generateVerificationHtml(theVerifyFilePath,
          theVerifyFileName, anCV_VerifyResultInfo);
      
      // The returned path is the directory with its trailing "/" plus the file name, matching what
      // was passed to the generator.
      String theVerifyHTML_FilePath = theVerifyFilePath + theVerifyFileName;
      return theVerifyHTML_FilePath;
    } catch (Throwable theThrowable) {
      Trace.error(this.getClass(), "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
          "Throwable caught.\n\tanVerifyResultInfo: " + anCV_VerifyResultInfo
          + "\n\taCV_Name: " + aCV_Name,
          theThrowable);
      throw new VerifyException("Class name: " + this.getClass().getName()
                    + "\n\twriteToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)"
                    + "\n\tanVerifyResultInfo: " + anCV_VerifyResultInfo
                    + "\n\taCV_Name: " + aCV_Name
                    + "\n\tThrowable caught." 
                    + "\n\tThrowable: " + theThrowable
                    + "\n\tThrowable data: " + theThrowable.toString());
    }
  }

  /**
   * Disables the restore action if there are trace warnings and the forced
   * restore action if there are trace errors.
   *
   * @param aTraceWarnings
   *          The Trace Warnings
   * @param aTraceErrors
   *          The Trace Errors
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   */
  private void checkForTraceErrorsAndWarnings(Vector aTraceWarnings,
      Vector aTraceErrors,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed) {
    
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "checkTraceInformation(Vector aTraceWarnings, Vector aTraceErrors, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              "aTraceWarnings: " + aTraceWarnings +
              "\n\taTraceErrors: " + aTraceErrors + 
              "\n\ttheRestoreVariantActionsAllowed: " + aRestoreVariantActionsAllowed);
    }
    
    // Warnings only turn off the plain restore, and errors only turn off the forced restore. The
    // two checks are independent.
    if (!aTraceWarnings.isEmpty()) {
      // This method only ever passes false, so an action already disallowed by an earlier check is
      // never turned back on here.
      aRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
    }
    if (!aTraceErrors.isEmpty()) {
      // With errors but no warnings, restore stays as it was while forced restore becomes
      // disallowed.
      aRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
    }
  }
}
