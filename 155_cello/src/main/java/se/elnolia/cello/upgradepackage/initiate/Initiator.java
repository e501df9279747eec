/*
 * Fills the attributes of an upgrade package MO from its parsed and cross-checked upgrade control
 * file (UCF). initiateMoData is the entry point and does work only while the MO's requested type
 * of UP is still Undefined. It first calls validate to parse and cross-check the UCF. It then
 * opens one transaction whose coordinator is passed to every private setter, and commits only
 * after all of them have run. Several setters ask ServiceFinder for the node's current upgrade
 * package and derive base, delta and sequence values from it, or from the new MO itself when there
 * is none. Whatever the outcome, the parser factory is asked afterwards to drop the document
 * object for the product number and revision.
 */
package se.elnolia.cello.upgradepackage.initiate;

import java.io.File;
import java.util.Collection;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.NSI_ElementPresentEnum;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.InitializeUP;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidationOfUCF;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfUCF;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class has all functions needed to set the Upgrade Package (UP) Managed Object (MO)
 * attributes.
 * The validate() functionality is also included in this class.
 * Scenario:
 *         - parse the UCF and create the proxy
 *         - cross reference checks via validateUCF()
 *
 */
public class Initiator {
    
    /**
     * Validation failures pass through unchanged, while any other failure is rolled back and
     * rewrapped as InitiateException. Because the requested type of UP is written inside the same
     * transaction, a later call for an already initiated MO finds it set and skips all the work.
     */
    public void initiateMoData(final UpgradePackageMoExtended anUP_MO, final File anOriginalUCF,
                          final String aProductNumber, final String aProductRevision,
                          final String anUCF_PathOnFtpServer)
                              throws InitiateException, ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "sinitiateMoData(UpgradePackageMoExtended anUP_MO, File anOriginalUCF, String aProductNumber," +
                                  " String aProductRevision, String anUCF_PathOnFtpServer)", 
                                  "anUP_MO: " + anUP_MO +
                                  "\n\tanOriginalUCF: " + anOriginalUCF + 
                                  "\n\taProductNumber: " + aProductNumber + 
                                  "\n\taProductRevision: " + aProductRevision + 
                                  "\n\tanUCF_PathOnFtpServer: " + anUCF_PathOnFtpServer);
        }
        // Stays null until Transaction.create runs. A failure before that point, such as one from
        // validate or from the progress event, reaches the rollback with a null control.
        Control aControl = null;

        try {

            // Read without a coordinator, so the value is the one already stored on the MO and not
            // anything pending in a transaction.
            if (anUP_MO.getRequestedTypeOfUP(null) == RequestedTypeOfUP.Undefined.getValue()) {
                // The current UP MO has not been validated before

                ProgressInformationHandler.instance().
                      firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ValidationOfUCF(this));

                // Parsing and cross-checking happen before any transaction exists, so a rejected
                // UCF leaves nothing to undo on the MO.
                final DocumentObjectProxyInterface aDocumentObjectProxyInterface =
                    validate(anOriginalUCF, aProductNumber, aProductRevision, anUCF_PathOnFtpServer);

                ProgressInformationHandler.instance().
                      firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new InitializeUP(this));

                // Every setter below receives this coordinator, so their writes become visible
                // together at the commit, or are discarded together on rollback.
                aControl = Transaction.create();
                final Coordinator aCoordinator = Transaction.getCoordinator(aControl);

                // The version attribute is written only when the UCF supplies one; a null leaves
                // whatever the MO already holds.
                final ProductDataContainer theCPP_UP_Version = aDocumentObjectProxyInterface.getCPP_UP_VersionProxyInterface().getCPP_UP_Version();
                if (theCPP_UP_Version != null) {
                    anUP_MO.setCPP_UP_Version(theCPP_UP_Version, aCoordinator);
                }

                final String theUP_CompatibilityIndex =
                    aDocumentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();

                // Same rule as the version: a missing compatibility index in the UCF leaves the
                // attribute unwritten.
                if (theUP_CompatibilityIndex != null) {
                    anUP_MO.setUP_CompatibilityIndex(theUP_CompatibilityIndex, aCoordinator);
                }

                // Order matters here: setValidSequencesInformation may read this MO's own
                // compatibility index through the coordinator when no current UP exists, so the
                // index must already be set above.
                setBaseUP_Data(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);
                setBasedOnUpgradePackages(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);
                setValidSequencesInformation(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);

                // The NSI flag follows only whether the UCF has node type specific PIU type lists:
                // an empty collection gives NO and any entry gives YES.
                if (aDocumentObjectProxyInterface.getNodeTypeSpecificPiuTypeListsProxyInterface().
                    getNodeTypeSpecificPiuTypeLists().isEmpty()) {
                    // No node type specific PIU type lists => NSI is not present.
                    anUP_MO.setNSI_ElementsPresent(NSI_ElementPresentEnum.NO);
                } else {
                    anUP_MO.setNSI_ElementsPresent(NSI_ElementPresentEnum.YES);
                }

                // The type of UP and the requested type of UP are derived separately and can
                // differ, because setTypeOfUP passes the current UP's actual type to getTypeOfUCF
                // while setRequestedTypeOfUP does not.
                setTypeOfUP(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);
                setRequestedTypeOfUP(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);

                final UpgradeLogicProxyInterface anUpgradeLogicProxyInterface =
                    aDocumentObjectProxyInterface.getUpgradeLogicProxyInterface();
                // A compatibility index of -1 is treated as absent, and the SU logic compatibility
                // index attribute is then left unwritten.
                if (anUpgradeLogicProxyInterface.getCompatibilityIndex() != -1) {
                    anUP_MO.setSU_LogicCompatibilityIndex(anUpgradeLogicProxyInterface.getCompatibilityIndex(),
                                                          aCoordinator);
                }
                // The logic name is written only when present, but the load module list on the
                // next line is written unconditionally.
                if (aDocumentObjectProxyInterface.getUpgradeLogicProxyInterface().getName() != null) {
                    anUP_MO.setSU_LogicName(aDocumentObjectProxyInterface.getUpgradeLogicProxyInterface().getName(),
                                            aCoordinator);
                }
                anUP_MO.setSU_LMsProductDatas(aDocumentObjectProxyInterface.getUpgradeLogicProxyInterface().
                                              getLoadModules(), aCoordinator);
                // Runs last among the setters because it reads the MO's actual type of UP through
                // the coordinator, after the type setters have written into the same transaction.
                setHSI_Variant(aDocumentObjectProxyInterface, anUP_MO, aCoordinator);

                // Only reached on the path where the requested type was Undefined; the skip path
                // opens no transaction and so has nothing to commit.
                Transaction.commit(aControl); // Sets all the previous changes.
            }

        } catch (ValidateException aValidateException) {
            // Rethrown as is, with no rollback and no error trace; any rollback and trace for a
            // validation failure happen in the catch-all below.
            throw aValidateException;
        } catch (Throwable aThrowable) {
            Trace.error(getClass(), "initiateMoData(UpgradePackageMoExtended anUP_MO)",
                           "Throwable caught", aThrowable);
            // The rollback precedes the wrap, so no partial attribute writes from this call are
            // committed. Only the throwable's toString survives in the InitiateException; the
            // stack trace is kept in the error trace alone.
            Transaction.rollback(aControl);
            throw new InitiateException(aThrowable.toString());
        } finally {
            // Runs on success, on failure and on the skip path alike, so the parsed document
            // object for this product number and revision is released after every call.
            UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(aProductNumber, aProductRevision);
        }
    }
    
    
    /**
     * Maps the type of the UCF to the type of UP set on the UP MO:
     * Adapted gives Standard (or HwSensitive when node type specific PIU type lists exist),
     * Selective gives Selective, HW_Sensitive gives HwSensitive, DeltaAdapted gives Delta,
     * DeltaHW_Sensitive gives Delta_HwSensitive and DeltaSelective gives Delta_Selective.
     * Any other type is assumed to be Standard.
     *
     * @throws MoAccessException
     */
    private void setTypeOfUP(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                             final UpgradePackageMoExtended anUP_MO, 
                             final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface," + 
                    " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                    "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface +
                    "\n\tanUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        // Only consulted for an Adapted UCF, where a non-empty collection turns Standard into
        // HwSensitive.
        final Collection theNodeTypeSpecificPiuTypeLists =
            aDocumentObjectProxyInterface.getNodeTypeSpecificPiuTypeListsProxyInterface().getNodeTypeSpecificPiuTypeLists();
        String theTypeOfUP = null;
        // Next line will work also for first UP.
        final UpgradePackageMoExtended aConfigurationVersionMO = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
        final TypeOfUCF theTypeOfUCF;
        // With a current UP, the UCF type is resolved against that UP's actual type, so one UCF
        // can yield different types on different nodes. On the first UP no current UP exists, and
        // the plain getTypeOfUCF is used instead.
        if (aConfigurationVersionMO != null) {
            theTypeOfUCF =
                aDocumentObjectProxyInterface.getTypeOfUCF(ActualTypeOfUP.getInstance(aConfigurationVersionMO.getActualTypeOfUP(null)));
        } else {
            theTypeOfUCF = aDocumentObjectProxyInterface.getTypeOfUCF();
        }

        // Example: an Adapted UCF with two node type specific PIU type lists gives HwSensitive,
        // while the same UCF with an empty collection gives Standard.
        if (theTypeOfUCF.equals(TypeOfUCF.Adapted)) {
                if (theNodeTypeSpecificPiuTypeLists.isEmpty()) {
                    theTypeOfUP = "Standard";
                } else {
                    theTypeOfUP = "HwSensitive";
                }
        } else if (theTypeOfUCF.equals(TypeOfUCF.Selective)) {
            theTypeOfUP = "Selective";
        } else if (theTypeOfUCF.equals(TypeOfUCF.HW_Sensitive)) {
            theTypeOfUP = "HwSensitive";
        } else if (theTypeOfUCF.equals(TypeOfUCF.DeltaAdapted)) {
            theTypeOfUP = "Delta";
        } else if (theTypeOfUCF.equals(TypeOfUCF.DeltaHW_Sensitive)) {
            theTypeOfUP = "Delta_HwSensitive";
        } else if (theTypeOfUCF.equals(TypeOfUCF.DeltaSelective)) {
            theTypeOfUP = "Delta_Selective";
        } else {
            // Any UCF type not matched above ends up as Standard. The mismatch is only visible in
            // the level 20 debug trace, not as an error.
            theTypeOfUP = "Standard"; // Assumption...
            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "setTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface," +
                        " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)", 
                        "TypeOfUCF might be wrong. \n\ttheTypeOfUCF: " + theTypeOfUCF +
                        "\n\ttheTypeOfUP (assuming): " +  theTypeOfUP);
            }
        }
        
        // The type is stored as a plain string, so the spellings above must match what the MO
        // accepts.
        anUP_MO.setTypeOfUP(this, theTypeOfUP, aCoordinator);
    }


    /**
     * Derives the requested type in three steps. It starts from the RequestedTypeOfUP whose value
     * equals the UCF type's value, and may then switch Adapted to HW_Sensitive when node type
     * lists exist. For a delta UCF with a current UP, the result is finally replaced by the delta
     * variant of that UP's actual type.
     */
    private void setRequestedTypeOfUP(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                                      final UpgradePackageMoExtended anUP_MO,
                                      final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRequestedTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface +
                            "\n\tanUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        // Unlike setTypeOfUP, this uses the context-free getTypeOfUCF, with no reference to the
        // current UP's actual type.
        final TypeOfUCF theTypeOfUCF = aDocumentObjectProxyInterface.getTypeOfUCF();
        // The two enums are linked only by their numeric values, so a UCF type whose value has no
        // RequestedTypeOfUP counterpart depends on what getInstance returns for it.
        RequestedTypeOfUP theRequestedTypeOfUP = RequestedTypeOfUP.getInstance(theTypeOfUCF.getValue());
        final Collection theNodeTypeSpecificPiuTypeLists = aDocumentObjectProxyInterface.getNodeTypeSpecificPiuTypeListsProxyInterface().getNodeTypeSpecificPiuTypeLists();
        if (theRequestedTypeOfUP.equals(RequestedTypeOfUP.Adapted.getValue()) &&
            !theNodeTypeSpecificPiuTypeLists.isEmpty()) {
            theRequestedTypeOfUP = RequestedTypeOfUP.HW_Sensitive;
        }
        // Change of value in case of a DELTA UP
        if (theTypeOfUCF.isDelta()) {
            final UpgradePackageMoExtended anCurrent_UP_Mo =
                ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            // The current UP is read without a coordinator, so its committed actual type decides
            // the delta variant.
            if (anCurrent_UP_Mo != null) {
                // A current UP exists; the delta type follows its actual type of UP
                final int theActiveMasterActualTypeOfUP = anCurrent_UP_Mo.getActualTypeOfUP(null);
                final ActualTypeOfUP theActiveMasterActualTypeOfUP_INST =
                    ActualTypeOfUP.getInstance(theActiveMasterActualTypeOfUP);
                
                if (Trace.valid(UpgradePackageCreator.class, 20)) {
                    Trace.debug(UpgradePackageCreator.class, 20, "setRequestedTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "\n\ttheActiveMasterActualTypeOfUP_IntValue: " + theActiveMasterActualTypeOfUP +
                            "\n\ttheActiveMasterActualTypeOfUP: " + theActiveMasterActualTypeOfUP_INST);
                }
                // Example: if the current UP's actual type is HW sensitive, a delta UCF gets
                // DeltaHW_Sensitive regardless of the delta type stated in the UCF itself.
                if (theActiveMasterActualTypeOfUP_INST.isAdapted()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaAdapted;
                } else if (theActiveMasterActualTypeOfUP_INST.isHW_Sensitive()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaHW_Sensitive;
                } else if (theActiveMasterActualTypeOfUP_INST.isSelective()) {
                    theRequestedTypeOfUP = RequestedTypeOfUP.DeltaSelective;
                } else {
                    Trace.warning(UpgradePackageCreator.class,
                                  "setRequestedTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface," +
                                  " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                                  "Received ActualTypeOfUP might be wrong,\n\treceived theActualTypeOfUP: " + theActiveMasterActualTypeOfUP_INST +
                                   "\n\treceived type: " + theActiveMasterActualTypeOfUP +
                                   "\n\tAssuming RequestedTypeOfUP is Adapted. ");
                    // The fallback is the non-delta Adapted value, not a delta one, and the only
                    // trace of it is the warning above.
                    theRequestedTypeOfUP = RequestedTypeOfUP.Adapted;
                }
            }
        }
        
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRequestedTypeOfUP(DocumentObjectProxyInterface aDocumentObjectProxyInterface," +
                    " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)", 
                    "\n\ttheTypeOfUCF: " + theTypeOfUCF + "\n\tReturning theRequestedTypeOfUP: " + theRequestedTypeOfUP);
        }
        // Written inside the transaction; once this is committed, the Undefined check in
        // initiateMoData blocks any repeat initiation.
        anUP_MO.setRequestedTypeOfUp(theRequestedTypeOfUP, aCoordinator);

    }


    /**
     * Chooses HSI, NSI or NOT_VALID from the MO's actual type of UP. A delta UP on a node with a
     * current UP copies that UP's variant instead. A HW sensitive type gives HSI when the UCF has
     * no node type specific PIU type lists and NSI when it has some, and every other case gives
     * NOT_VALID.
     */
    private void setHSI_Variant(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                                final UpgradePackageMoExtended anUP_MO,
                                final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setHSI_Variant(DocumentObjectProxyInterface aDocumentObjectProxyInterface," +
                            " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "anUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        final Collection theNodeTypeSpecificPiuTypeLists =
            aDocumentObjectProxyInterface.getNodeTypeSpecificPiuTypeListsProxyInterface().getNodeTypeSpecificPiuTypeLists();
        // Read through the coordinator, so the actual type is taken within the open transaction
        // after the type setters have run.
        final ActualTypeOfUP theActualTypeOfUP_INST = ActualTypeOfUP.getInstance(anUP_MO.getActualTypeOfUP(aCoordinator));
        if (theActualTypeOfUP_INST.isDelta()) {
            final UpgradePackageMoExtended anCurrent_UP_Mo =
                ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            // The current UP's variant is inherited as is, even if it is NOT_VALID, so a delta
            // keeps the variant of what it is applied on top of.
            if (anCurrent_UP_Mo != null) {
                final HSI_VariantEnum theCurrent_HSI_Variant = anCurrent_UP_Mo.getHsiVariantInternal();
                if (Trace.valid(getClass(), 20)) {
                    Trace.debug(getClass(), 20, "setHSI_Variant(DocumentObjectProxyInterface aDocumentObjectProxyInterface," +
                            " UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "theCurrent theHSI_Variant: " + theCurrent_HSI_Variant);
                }
                anUP_MO.setHsiVariant(theCurrent_HSI_Variant);
            } else if (theActualTypeOfUP_INST.isHW_Sensitive()) {
                if (theNodeTypeSpecificPiuTypeLists.isEmpty()) {
                    anUP_MO.setHsiVariant(HSI_VariantEnum.HSI);
                } else {
                    anUP_MO.setHsiVariant(HSI_VariantEnum.NSI);
                }
            } else {
                anUP_MO.setHsiVariant(HSI_VariantEnum.NOT_VALID);
            }
        } else if (theActualTypeOfUP_INST.isHW_Sensitive()) {
            if (theNodeTypeSpecificPiuTypeLists.isEmpty()) {
                anUP_MO.setHsiVariant(HSI_VariantEnum.HSI);
            } else {
                anUP_MO.setHsiVariant(HSI_VariantEnum.NSI);
            }
        } else {
            anUP_MO.setHsiVariant(HSI_VariantEnum.NOT_VALID);
        }
    }


    /**
     * Picks a reference product number, revision and compatibility index and asks the UCF's valid
     * sequences about them. With a current UP, the reference is that UP's base UP, and the index
     * is read from the base UP MO looked up by number and revision. Without one, the new UP refers
     * to itself, which covers the first UP on a node.
     */
    private void setValidSequencesInformation(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                                              final UpgradePackageMoExtended anUP_MO,
                                              final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setValidSequencesInformation(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface +
                            "\n\tanUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        final UpgradePackageMoExtended anActiveMasterUP_MO =
            ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
        // All three stay null if a current UP exists but the branch below is not entered, and then
        // nulls reach getValidSequences.
        String theValidSequencesProductNumber = null;
        String theValidSequencesProductRevision = null;
        String theValidSequences_UP_CompatibilityIndex = null;
        if (anActiveMasterUP_MO != null) {
            // Active master is null when no current UP exists
            if (anActiveMasterUP_MO instanceof UpgradePackageMoExtended) {
                theValidSequencesProductNumber = anActiveMasterUP_MO.getBaseUP_ProductNumber(null);
                theValidSequencesProductRevision = anActiveMasterUP_MO.getBaseUP_ProductRevision(null);
                // Look up the Active master's base UP MO to be able to get its compatibility Index
                final UpgradePackageMoExtended theUpgradePackageMO =
                    ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theValidSequencesProductNumber, theValidSequencesProductRevision);
                // When the base UP MO cannot be found, the index stays null while the number and
                // revision are still passed on; the case is only traced at debug level.
                if (theUpgradePackageMO != null) {
                    theValidSequences_UP_CompatibilityIndex = theUpgradePackageMO.getUP_CompatibilityIndex(null);
                } else if (Trace.valid(UpgradePackageCreator.class, 20)) {
                    // Should not happen.
                    Trace.debug(UpgradePackageCreator.class, 20,
                                  "create(ManagedObject aParent, AttrList anAttributeList, String anIdentifier," +
                                  " ManagedObject aSource, Coordinator aCoordinator)",
                                  "Not able to lookup the base UP MO to find the UP CompatilityIndex to use at the upgrade window check. " +
                                   "This should not happen...\n\ttheCurrentUpgradePackageMo: " + anActiveMasterUP_MO +
                                   "\n\ttheCurrentUpgradePackageProductNumber: " + theValidSequencesProductNumber +
                                   "\n\ttheCurrentUpgradePackageProductRevision: " + theValidSequencesProductRevision);
                }
            }
        } else {
            // Read through the coordinator, so the compatibility index is the one written earlier
            // in initiateMoData within this transaction.
            theValidSequencesProductNumber = anUP_MO.getDocumentNumber(aCoordinator);
            theValidSequencesProductRevision = anUP_MO.getDocumentRevision(aCoordinator);
            theValidSequences_UP_CompatibilityIndex = anUP_MO.getUP_CompatibilityIndex(aCoordinator);
        }

        // The supported upgrade types status holds whatever getValidSequences returns for the
        // chosen reference.
        anUP_MO.setSupportedUpgradeTypesStatus(aDocumentObjectProxyInterface.getValidSequences(theValidSequencesProductNumber,
                                                                                               theValidSequencesProductRevision,
                                                                                               theValidSequences_UP_CompatibilityIndex));
    }


    /**
     * Only delta UCFs inherit the current UP's based-on packages, together with its administrative
     * data. For a non-delta UCF the attribute is never written here.
     */
    private void setBasedOnUpgradePackages(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                                           final UpgradePackageMoExtended anUP_MO,
                                           final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setBasedOnUpgradePackages(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface +
            		        "\n\tanUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        if (aDocumentObjectProxyInterface.getTypeOfUCF().isDelta()) {
            // Looked up through the coordinator here, whereas setRequestedTypeOfUP and
            // setHSI_Variant look the current UP up without one.
            final UpgradePackageMoExtended anActiveMasterUP_MO =
                ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aCoordinator);
            if (anActiveMasterUP_MO != null) {
                anUP_MO.setBasedOnUpgradePackages(anActiveMasterUP_MO.getBasedOnUpgradePackages(aCoordinator),
                                                  anActiveMasterUP_MO.getAdministrativeData(aCoordinator));
            } else if (Trace.valid(UpgradePackageCreator.class, 20)) {
                Trace.debug(getClass(), 20, "setBasedOnUpgradePackages(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "Creation of a Delta UP when no current upgrade package exists i.e. it will only be possible to request for an installation\n\t" +
                            "of this UP's load modules. NOTE. It will not be possible to execute an upgrade to this UP.");
            }
        }
    }


    /**
     * A non-delta UP is its own base, built from its own document number, revision, product name
     * and UCF path. A delta UP copies the base data of the current UP rather than pointing at the
     * current UP, so deltas stacked on deltas all name the same root. Example: a delta on a
     * current UP whose base is product P revision R gets base P, R.
     */
    private void setBaseUP_Data(final DocumentObjectProxyInterface aDocumentObjectProxyInterface,
                                final UpgradePackageMoExtended anUP_MO,
                                final Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setBaseUP_Data(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface +
                            "\n\tanUP_MO: " + anUP_MO + "\n\taCoordinator: " + SuLib.toString(aCoordinator));
        }
        if (aDocumentObjectProxyInterface.getTypeOfUCF().isDelta()) {
            final UpgradePackageMoExtended anActiveMasterUP_MO =
                ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(aCoordinator);
            if (anActiveMasterUP_MO != null) {
                final String theProductNumber = anActiveMasterUP_MO.getBaseUP_ProductNumber(aCoordinator);
                final String theProductRevision = anActiveMasterUP_MO.getBaseUP_ProductRevision(aCoordinator);
                final String theProductName = anActiveMasterUP_MO.getBaseUP_ProductName(aCoordinator);
                final String theUCF_Path = anActiveMasterUP_MO.getBaseUP_UCF_Path(aCoordinator);
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "setBaseUP_Data(DocumentObjectProxyInterface aDocumentObjectProxyInterface, " +
                            "UpgradePackageMoExtended anUP_MO, Coordinator aCoordinator)",
                            "The UP (product no. " + anUP_MO.getDocumentNumber(aCoordinator) + " with revision " +
                            anUP_MO.getDocumentRevision(aCoordinator) + " is a Delta UP.\n\tThe base (root) UP has product " +
                            "no. " + theProductNumber + " and revision " + theProductRevision + ".");
                }

                anUP_MO.setBaseUP_Data(new BaseUP_Data(theProductNumber, theProductRevision, theProductName,
                                                                         theUCF_Path), aCoordinator);
            } else {
                Trace.warning(getClass(), "createBaseUP_Data(ProductData aProductData,"+
                                          " Coordinator aCoordinator)",
                                          "Creation of a Delta UP when no current upgrade package exists i.e. it will only be possible to request for an installation\n\t" +
                                          "of this UP's load modules. NOTE. It will not be possible to execute an upgrade to this UP." +
                                          "Delta UP product number: " + anUP_MO.getDocumentNumber(aCoordinator) +
                                          "Delta UP product revision: " + anUP_MO.getDocumentRevision(aCoordinator));
            }
        } else {
            anUP_MO.setBaseUP_Data(new BaseUP_Data( anUP_MO.getDocumentNumber(aCoordinator),
                                                    anUP_MO.getDocumentRevision(aCoordinator),
                                                    anUP_MO.getProductName(aCoordinator),
                                                    anUP_MO.getUpgradeControlFilePath(aCoordinator)), aCoordinator);
        }
    }


    /**
     * This method will return a prepared DocumentObjectProxyInterface. That is,
     * a DocumentObjectProxyInterface for the parsed and validated UCF.
     *
     * @return DocumentObjectProxyInterface
     * @throws ValidateException
     */
    public DocumentObjectProxyInterface validate(final File anUCF, final String aProductNumber,
                         final String aProductRevision, final String anUCF_PathOnFtpServer)
                             throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(File anUCF, String aProductNumber," +
                    " String aProductRevision, String anUCF_PathOnFtpServer)",
                    "anUCF: " + SuLib.toString(anUCF) + "\n\taProductNumber: " +
                    aProductNumber + "\n\taProductRevision: " + aProductRevision +
                    "\n\tanUCF_PathOnFtpServer: " + anUCF_PathOnFtpServer);
        }
        try {
            Trace.log1(getClass(), "validate(File anUCF, " +
                    "String aProductNumber, String aProductRevision, " +
                    "String anUCF_PathOnFtpServer)",
                    "Parsing of the UCF is started.");
            // The absolute path is used so the factory does not depend on the working directory.
            // The product number and revision are the same pair that initiateMoData's finally
            // block uses to release this document object.
            final DocumentObjectProxyInterface aDocumentObjectProxyInterface =
                UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(anUCF.getAbsolutePath(), aProductNumber,
                                                             aProductRevision, true);
            Trace.log1(getClass(), "validate(File anUCF, " +
                    "String aProductNumber, String aProductRevision, " +
                    "String anUCF_PathOnFtpServer)",
                    "The UCF has been parsed.");
            // Print warnings for unknown attributes and unknown elements.
            CommonDocumentObjectInformation.getInstance().
                printIgnoredUnknownAttributesWarnings(
                        this.getClass(), "validate(File anUCF, " +
                        "String aProductNumber, String aProductRevision, " +
                        "String anUCF_PathOnFtpServer)");
            // Unknown attributes and sub elements found while parsing are only reported as
            // warnings and do not fail validation.
            CommonDocumentObjectInformation.getInstance().
                printIgnoredUnknownSubElementsWarnings(
                        this.getClass(), "validate(File anUCF, " +
                        "String aProductNumber, String aProductRevision, " +
                        "String anUCF_PathOnFtpServer)");
            // Cross-reference validation
            Trace.log1(getClass(), "validate(File anUCF, " +
                    "String aProductNumber, String aProductRevision, " +
                    "String anUCF_PathOnFtpServer)",
                    "Cross-reference validation of the UCF is started.");
            // The cross-reference check runs on the already parsed document, with the UCF's path
            // on the FTP server as input; a failure here ends in the ValidateException handling
            // below.
            aDocumentObjectProxyInterface.validateUCF(anUCF_PathOnFtpServer);
            Trace.log1(getClass(), "validate(File anUCF, " +
                    "String aProductNumber, String aProductRevision, " +
                    "String anUCF_PathOnFtpServer)",
                    "The validation is finished.");
            // The returned proxy is the one initiateMoData reads every attribute value from.
            return aDocumentObjectProxyInterface;
    
        } catch (UpgradeControlFileParserException anException) {
            throw new ValidateException(anException.toString());
        } catch (UpgradeControlFileNotFoundException anException) {
            throw new ValidateException(anException.toString());
        } catch (ParserFactoryException anException) {
            throw new ValidateException(anException.toString());
        } catch (ValidateException anException) {
            throw new ValidateException(anException.toString());
        } catch (Throwable aThrowable) {
            // Only unexpected throwables are written to the error trace with their stack; the
            // known parser exceptions above are converted silently.
            Trace.error(getClass(), "validate(File anUCF, " +
                    "String aProductNumber, String aProductRevision, " +
                    "String anUCF_PathOnFtpServer)",
                    "Throwable caught: " + aThrowable, aThrowable);
            throw new ValidateException(aThrowable.toString());
        }
    }

}
