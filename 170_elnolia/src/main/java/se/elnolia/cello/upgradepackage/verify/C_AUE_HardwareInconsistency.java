/*
 * Checks, before an upgrade runs, whether the core plug-in units that the upgrade's first
 * supported case will reboot sit in slots whose hardware matches their configured PIU type.
 * execute parses the upgrade control file, chooses the valid sequences for the installed (or
 * requested) package, and takes the first supported upgrade case. getMatchedPlugInUnits walks that
 * case's reboot program upgrade operations, turns their find-PIU criteria into core plug-in units,
 * and keeps those whose slot hardware is listed in the operation's run or remove repertoires,
 * using getUPIUsConnectedToRepertoire to resolve repertoire names through software allocations and
 * slots. execute then compares each enabled matched unit's PIU type with its slot's product number
 * and R-state. Any exception inside execute is logged and turned into a plain OK result; only a
 * found mismatch produces a result carrying action result data.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.su.uci.control.SequenceToBeExecutedInformationEvent;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.ParserFactoryException;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.sudom.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.sudom.proxy.UCF_ParserFacade;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;
import se.elnolia.cello.sudom.proxy.installsequence.FindPiuInterface;
import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.slot.SlotMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * One instance serves one verification: the constructor stores the package identity, control file
 * path and sequence event, and execute reads them. theAdditionalInformation is an instance field
 * that execute appends to and never resets, so lines added by one call are still present in a
 * later call on the same instance.
 */
public class C_AUE_HardwareInconsistency {

    /**
     * Product number, revision and control file path of the package under verification; all three
     * are passed unchanged to the control file parser in getDocumentObjectProxyInterface.
     */
    private String myUP_ProdNo = null;
    private String myUP_Rev = null;
    private String myUCF_Path = null;
    /**
     * Source of the package number and revision from the install request, used only when the node
     * has no current upgrade package.
     */
    private SequenceToBeExecutedInformationEvent mySequenceToBeExecutedInformationEvent = null;
    /**
     * Base sentence of the action result text; each mismatched plug-in unit appends one line
     * naming its local distinguished name.
     */
    private String theAdditionalInformation = "The boards on which C-AUES are configured to run are having a hardware mismatch.";

    /**
     * Only stores its arguments; no parsing or MO access happens until execute is called.
     */
    public C_AUE_HardwareInconsistency(String anUP_DocumentNumber, String anUP_DocumentRevision, String anUP_UCF_Path,
                                       SequenceToBeExecutedInformationEvent aSequenceToBeExecutedInformationEvent) {
        // Across the class, trace level 20 marks method entry, 21 return values, 22 details and
        // caught exceptions, and 40 the intermediate findings of execute and
        // getMatchedPlugInUnits.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                this.getClass(),
                20,
                 "C_AUE_HardwareInconsistency(String anUP_DocumentNumber, String anUP_DocumentRevision, String anUP_UCF_Path, SequenceToBeExecutedInformationEvent aSequenceToBeExecutedInformationEvent)",
                new StringBuffer().append("\n\tanUP_DocumentNumber: ").append(anUP_DocumentNumber)
                    .append("\n\tanUP_DocumentRevision: ").append(anUP_DocumentRevision)
                    .append("\n\tanUP_UCF_Path: ").append(anUP_UCF_Path).toString());
        }

        this.myUP_ProdNo = anUP_DocumentNumber;
        this.myUP_Rev = anUP_DocumentRevision;
        this.myUCF_Path = anUP_UCF_Path;
        this.mySequenceToBeExecutedInformationEvent = aSequenceToBeExecutedInformationEvent;
    }

    /**
     * Returns OK unless at least one enabled core plug-in unit matched for the first upgrade case
     * has no PIU type, or a PIU type whose product number and revision differ from its slot's
     * hardware.
     */
    public VerificationResult execute() {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "execute()");
        }

        try {
            // Starts as OK and is replaced only in the mismatch branch, so an unsupported upgrade
            // variant, no core MPs or no matched units all end in OK.
            VerificationResult theVeriResult = new VerificationResult(true);

            // Caches
            Object Cachekey1 = null, Cachekey2 = null, Cachekey3 = null;

            /* Getting up to date information */
            final DocumentObjectProxyInterface theDocumentObjectProxy =

            this.getDocumentObjectProxyInterface(this.myUP_ProdNo, this.myUP_Rev, this.myUCF_Path);
            String productNumber = null;
            String productVersion = null;
            String version;
            // Configuration Version MO Handler Instance
            final ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_Handler = ServiceFinder.getConfigurationVersionMO_HandlerInterface();

            // The cache keys are all null here; the current upgrade package is requested from the
            // handler again for each attribute instead of being held in a local.
            if (theConfigurationVersionMO_Handler.getCurrentUpgradePackage((Object) Cachekey1) != null) {
                // The installed package's compatibility index, document number and revision select
                // which control file sequences are valid. The document number goes into
                // productVersion and the revision into productNumber, and getValidSequences
                // receives them in that order, followed by the index.
                version = theConfigurationVersionMO_Handler.getCurrentUpgradePackage((Object) Cachekey1)
                    .getUP_CompatibilityIndex((Object) Cachekey2);
                productVersion = theConfigurationVersionMO_Handler.getCurrentUpgradePackage((Object) Cachekey1)
                    .getDocumentNumber((Object) Cachekey2);
                productNumber = theConfigurationVersionMO_Handler.getCurrentUpgradePackage((Object) Cachekey1)
                    .getDocumentRevision((Object) Cachekey2);
            } else {
                // no current upgrade package, go with the UP no and rev from the install request
                version = theDocumentObjectProxy.getUP_CompatibilityIndexProxyInterface().getIndex();
                // Without a current package, the compatibility index comes from the parsed control
                // file and number and revision from the install request carried by the sequence
                // event.
                productVersion = this.mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentNumber;
                // Same order as the other branch: the revision is stored in productNumber.
                productNumber = this.mySequenceToBeExecutedInformationEvent.initUP_Information.getUP_InstallRequestEvent().upgradePackageDocumentRevision;

            }

            // Valid sequences are computed for upgrading from the package identified above to the
            // one described by the control file.
            ValidSequencesInformation theValidSequences = theDocumentObjectProxy.getValidSequences(productVersion,
                productNumber, version);
            // Only verify when some upgrade variant is supported
            if (theValidSequences.isAnyUpgradeVariantSupported() == true) {
                // Get The first upgradeCase
                Collection allWantedSequenceInformation = theValidSequences.getAllFirstSupportedSequenceInformations(true);
                // Only the first element is used; its currentCase names the upgrade sequence whose
                // reboot operations are examined. If the collection were empty, next() would throw
                // NoSuchElementException, which the Throwable handler below turns into OK.
                String firstUpgradeCase = ((SequenceInformation) allWantedSequenceInformation.iterator().next()).currentCase;
                /*
                 ** Verify if the PIU types of the core plug-in units have hardware
                 *   mismatch with the hardware in the node
                 **/
                // Get The instance for the required MOs handlers.
                final PiuTypeMO_HandlerInterface theP_TMO_Handler = ServiceFinder.getPiuTypeMO_HandlerInterface();
                // The three handlers are fetched once per execute call and shared by the mismatch
                // loop; getMatchedPlugInUnits fetches its own.
                final SlotMO_HandlerInterface theSlotMO_Handler = ServiceFinder.getSlotMO_HandlerInterface();
                final PIU_MO_HandlerInterface thePIU_MO_Handler = ServiceFinder.getPIU_MO_HandlerInterface();
                // List of plugin Unit for which the Hardware information is different
                // in the Equipment section . Same thing is printed in the log message.
                final Collection thePIUsWithHardwareMisMatch = new HashSet();
                // Get All currently Core MPs
                final PlugInUnitMoSU_Access[] theFullCoreMPs = ServiceFinder.getManagedElementMO_HandlerInterface()
                    .getFtcMos();
                // Nothing to check when there are no core MPs
                if (theFullCoreMPs != null) {
                    // Core MPs are the units returned by getFtcMos. This list is both the
                    // candidate filter in getMatchedPlugInUnits (retainAll) and its early-stop
                    // condition (containsAll).
                    Collection theCoreMPslist = Arrays.asList(theFullCoreMPs);
					// Holds the software allocations connected to the core MPs' slots;
					// getUPIUsConnectedToRepertoire keeps only repertoire allocations found here,
					// so repertoire matching stays within core MP slots.
					Collection theSwAllocationMosMatchingCoreRev = new HashSet();
					// get the sw allocations connected to the slots of the core MPs
					Iterator theCoreMPlistiter = theCoreMPslist.iterator();
					PlugInUnitMoSU_Access arcoreUp = null;
					SlotMoSU_Access theslotAccess = null;
					while (theCoreMPlistiter.hasNext()) {
					    arcoreUp = (PlugInUnitMoSU_Access) theCoreMPlistiter.next();
					    // The parent of each core plug-in unit MO is cast to a slot MO; a parent
					    // of another type would raise ClassCastException and end in the OK result.
					    theslotAccess = (SlotMoSU_Access) arcoreUp.getParent();
					    // Added to a HashSet, so an allocation shared by several core slots is
					    // held once.
					    theSwAllocationMosMatchingCoreRev.addAll(Arrays.asList(theSlotMO_Handler.getConnectedSwAllocations(theslotAccess)));
					}
					// Yields core MPs targeted by the first case's reboot operations whose slot
					// hardware appears in a run or remove repertoire of that operation.
					Collection theMatchedPlugInUnits = this.getMatchedPlugInUnits(theCoreMPslist,
					    theSwAllocationMosMatchingCoreRev, theDocumentObjectProxy, firstUpgradeCase);
					// Level 40 trace of the matched set, before enabled state and PIU type are
					// checked.
					if (Trace.valid(getClass(), 40)) {
						Trace.debug(this.getClass(), 40, "execute()", 
							new StringBuffer().append("The Matched pluginunits from findpius :").append(theMatchedPlugInUnits)
							.toString());
					}
					// Each matched unit is checked on its own; several mismatches all add to the
					// same result text.
					for (Iterator iterator = theMatchedPlugInUnits.iterator(); iterator.hasNext();) {
					    PlugInUnitMoSU_Access thePIU_Mo = (PlugInUnitMoSU_Access) iterator.next();
					    // Operational state 1 counts as enabled; units in any other state are
					    // skipped without being recorded.
					    int currentOpState = thePIU_Mo.getOperationalState((Object) Cachekey1);
					    // only enabled plug-in units are checked
					    if (currentOpState == 1) {
						/**
						 ** Compare the PIU type with the hardware of the slot
						 **/
						SlotMoSU_Access parentSlot = thePIU_MO_Handler.getSlotMO(thePIU_Mo);
						// The PIU type configured on the plug-in unit; a missing type is reported
						// as a mismatch by the else branch with its own wording.
						PiuTypeMoSU_Access homePIU_Type = (PiuTypeMoSU_Access) thePIU_Mo
						    .getPiuType((Object) Cachekey2);
						// Both branches record the unit in the mismatch set, so either case makes
						// the result non-OK.
						if (null != homePIU_Type) {
						    // The type's product number and revision are compared with the slot's
						    // product number and R-state; how revisions are compared is defined by
						    // equalsAnyRevisionRuleForIn in ProductNumberAndRevision.
						    ProductNumberAndRevision homePIU_PNR = (ProductNumberAndRevision) theP_TMO_Handler
							.getProductNumberAndRevision(homePIU_Type);
						    // if the PIU type and the slot product number mismatch,
						    // record it in the additional information
						    if (!(homePIU_PNR
							.equalsAnyRevisionRuleForIn(
										     theSlotMO_Handler
										     .getSlotProductNumber(parentSlot),
										     theSlotMO_Handler
										     .getSlotRState(parentSlot)))) {
							// add the plugin unit to the list containing plugin
							thePIUsWithHardwareMisMatch.add(thePIU_Mo);
							// Unit configuration to be performed and put in log message
							theAdditionalInformation = new StringBuffer()
							    .append(theAdditionalInformation)
							    .append("\n perform AutoConfiguration for : ")
							    .append(thePIU_Mo.getLocalDistinguishedName()).toString();
						    }
						} else {
						    // No PIU type configured: recorded and reported as a configuration
						    // mismatch.
						    thePIUsWithHardwareMisMatch.add(thePIU_Mo);
						    // The appended line differs from the one used for a product number
						    // mismatch, so the text tells the two cases apart.
						    theAdditionalInformation = new StringBuffer()
							.append(theAdditionalInformation)
							.append("\n Configuration Mismatch found perform AutoConfiguration for: ")
							.append(thePIU_Mo.getLocalDistinguishedName()).toString();
						}
					    }
					}
					// Only a non-empty mismatch set changes the result; an empty set leaves the OK
					// result from the start.
					if (false == thePIUsWithHardwareMisMatch.isEmpty()) {
					    if (Trace.valid(this.getClass(), 40)) {
						Trace.debug(
							    this.getClass(),
							    40,
							    "execute()",
							    new StringBuffer()
							    .append("The PlugInUnits for which configuration mismatch is present are   :")
							    .append(thePIUsWithHardwareMisMatch).toString());
					    }
					    // Carries the base sentence plus one line per mismatched unit, in the
					    // iteration order of the matched set.
					    ActionResultData actionResultData = new ActionResultData(
												     ActionResultInformationEnum.C_AUE_BOARDS_HARDWARE_INCONSISTENCY,
												     this.theAdditionalInformation);
					    // Replaces the OK result with one built from two flags and the action
					    // result data, unlike the single-flag OK results used elsewhere in this
					    // method.
					    theVeriResult = new VerificationResult(true, false, actionResultData);
					}

				    }
            } else {
                // No supported upgrade variant means no upgrade case to examine, so the check ends
                // with the initial OK result.
                if (Trace.valid(this.getClass(), 40)) {
                    Trace.debug(
                        this.getClass(),
                        40,
                        "execute()",
                        "From version not supported and hence no idea to analyze the javaHeapSize attribute consistency in the UCF.");
                }
            }

            // Reached only when no exception occurred; every exit through a catch below also
            // returns OK.
            return theVeriResult;
        }
        catch (ManagedElementMO_HandlerException aManagedElementMO_HandlerConfigurationVersionException) {
            // Raised while reading the managed element, such as the core MPs; traced at level 22
            // and treated as OK.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "execute()", new StringBuffer()
                    .append("ManagedElementMO_HandlerException caught (returns OK): ")
                    .append(aManagedElementMO_HandlerConfigurationVersionException).toString());
            }

            // Just log the error and return OK.

            return new VerificationResult(true);

        }
        catch (MoAccessException aMoAccessException) {
            // Failure while reading MO attributes; traced at level 22 and treated as OK.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "execute()", new StringBuffer()
                    .append("MoAccessException caught (returns OK): ").append(aMoAccessException).toString());
            }

            // Just log the error and return OK.

            return new VerificationResult(true);

        }
        catch (Throwable aThrowable) {
            // Anything else, including parse failures that the helpers wrap as
            // ParserFactoryException, is traced as an error and still yields OK, so a failing
            // check never blocks the upgrade.
            Trace.error(this.getClass(), "execute()", "Throwable caught (ignored, returns OK): ", aThrowable);

            // Just log the error and return OK.

            return new VerificationResult(true);

        }
    }


    /**
     * For each reboot program upgrade operation of the first upgrade case, finds candidate plug-in
     * units from the find-PIU criteria, keeps only core MPs, and adds those whose slot product
     * number and R-state equal a PiuTypeRef in the operation's run or remove repertoires. Example:
     * core MPs {A, B}; an operation finds A and a non-core C through a repertoire; retainAll
     * leaves A; if A's slot hardware is listed in a run repertoire, A is added, and once B is also
     * added the method returns at once. It returns an empty set when the case has no upgrade
     * sequence.
     */
    private Collection getMatchedPlugInUnits(final Collection aCoreMps, final Collection aSwAllocationMoSuAccesses,
                                             final DocumentObjectProxyInterface aDocumentObjectProxy,
                                             final String aFirstUpgradeCase) throws ExecuteableOperationException,
        MO_HandlerException, SlotMO_HandlerException, ParserFactoryException {

        // Trace the enter of the method
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                this.getClass(),
                20,
                "getMatchedPlugInUnits(Collection aCoreMps,DocumentObjectProxyInterface theDocumentObjectProxy, String theFirstUpgradeCase)",
                new StringBuffer().append("aCoreMps: ").append(aCoreMps).append("\n\taSwAllocationMoSuAccesses: ")
                    .append(aSwAllocationMoSuAccesses).append("\n\taDocumentObjectProxy: ")
                    .append(aDocumentObjectProxy).append("\n\taFirstUpgradeCase: ").append(aFirstUpgradeCase)
                    .toString());
        }

        // Accumulates across all operations, so a unit matched in several operations is held once
        // and the early-exit check sees everything found so far.
        final Collection matchedPlugInUnits = new HashSet();
        RebootProgramUpgradeInterface upgradeOp = null;
        try {

            // Get the instance for the piu MO Handler and the slot MO Handler.
            final PIU_MO_HandlerInterface thePIU_MO_Handler = ServiceFinder.getPIU_MO_HandlerInterface();

            // Used to read the slot product number and R-state of each candidate below.
            final SlotMO_HandlerInterface theSlotMO_Handler = ServiceFinder.getSlotMO_HandlerInterface();

            // get the UpgradeSequenceInformation
            final UpgradeSequenceProxyInterface theUpgradeSequenceProxyInterface = aDocumentObjectProxy
                .getUpgradeSequencesProxyInterface()
                .getUpgradeSequenceProxyInterfaceUsingCase(aFirstUpgradeCase);

            // get the upgradeSequenceInfo's reboot operation info
            if (theUpgradeSequenceProxyInterface != null) {

                // Operations are handled in the sequence's order; the early return can skip later
                // ones once all core MPs are matched.
                for (final Iterator iter = theUpgradeSequenceProxyInterface.getRebootProgramUpgradeOps().iterator(); iter
                    .hasNext();) {
                    // Recreated for each operation, so find-PIU criteria of one operation never
                    // select candidates for another.
                    final Collection foundPiuMos = new HashSet();
                    final Collection findPiuInterfaceMatchRepertoireNames = new HashSet();
                    // The contains check keeps each group type name once, in order of first
                    // appearance.
                    final Vector upgradeGroupTypeNames = new Vector();
                    upgradeOp = (RebootProgramUpgradeInterface) iter.next();

                    // get the Find_Piu attribute value(repertoire, UpgradeGroupType or
                    // No attributes specified)
                    for (Iterator piuIter = upgradeOp.getFindPius().iterator(); piuIter.hasNext();) {
                        final FindPiuInterface aFindPiuI = (FindPiuInterface) piuIter.next();
                        final String repertoireName = aFindPiuI.getMatchRepertoireName();
                        final String upgradeGroupTypename = aFindPiuI.getUpgradeGroupTypeName();

                        // A find-PIU entry with a repertoire name counts only as a repertoire
                        // criterion, even if a group type name is also set; the group type is used
                        // only when the repertoire name is null, and an entry with neither selects
                        // every plug-in unit.
                        if (repertoireName != null) {

                            // Collect all Find_Piu attribute values(repertoire) in
                            // findPiuInterfaceMatchRepertoireNames
                            findPiuInterfaceMatchRepertoireNames.add(aFindPiuI.getMatchRepertoireName());

                        } else if (upgradeGroupTypename != null) {
                            if (!upgradeGroupTypeNames.contains(upgradeGroupTypename)) {
                                upgradeGroupTypeNames.add(upgradeGroupTypename);
                            }

                        } else {
                            // If neither repertoire nor upgrade group type is given,
                            // add all pius to foundPiuMos.
                            foundPiuMos.addAll(thePIU_MO_Handler.getAllPIU_MOs());

                        }
                    }
                    // Level 40 trace of the collected criteria for this operation.
                    if (Trace.valid(getClass(), 40)) {
						Trace.debug(this.getClass(), 40, "execute()", 
							new StringBuffer().append("The repertorire Names are :").append(findPiuInterfaceMatchRepertoireNames)
							.append("The UpgradeGroupTypeNames are : ")
							.append(upgradeGroupTypeNames)
							.toString());
					}
                    // All repertoire names of the operation are resolved in one call, limited to
                    // allocations in the core MP slots.
                    if (!findPiuInterfaceMatchRepertoireNames.isEmpty()) {
                        foundPiuMos.addAll(this.getUPIUsConnectedToRepertoire(aSwAllocationMoSuAccesses,
                            findPiuInterfaceMatchRepertoireNames, aDocumentObjectProxy, aFirstUpgradeCase));
                    }
                    if (Trace.valid(this.getClass(), 40)) {
						Trace.debug(this.getClass(), 40, "execute()", 
							new StringBuffer().append("The PlugInunits Found with RepertoireNames :")
							.append(foundPiuMos)
							.toString());
					}
					// The returned elements are added to the candidates as they are; the retainAll
					// that follows keeps only those equal to a core MP.
					if (false == upgradeGroupTypeNames.isEmpty()) {
					    // Get PlugInUnits with UpgradeGroupTypeName and add it to foundPiuMos
					    final Vector pius = ServiceFinder.getSlotMO_HandlerInterface().getSlotsWithUpgradeGroupTypeNames(
														upgradeGroupTypeNames);
					    if (Trace.valid(this.getClass(), 40)) {
						Trace.debug(this.getClass(), 40, "execute()", 
							new StringBuffer().append("The PlugInunits with UpgradeGroupTypeNames to be added are:")
							.append(pius)							
							.toString());
					}
					    // After this, retainAll on the core MPs drops every candidate that is not
					    // a core MP, whichever criterion found it.
					    foundPiuMos.addAll(pius);
					    if (Trace.valid(this.getClass(), 40)) {
							Trace.debug(this.getClass(), 40, "execute()", 
								new StringBuffer().append("The PlugInunits found after pluginunits with UpgradeGroupTypeNames are added :")
								.append(foundPiuMos)
								.toString());
						}
					}
					/*
					 ** Find list of core plugin units
					 */
					foundPiuMos.retainAll(aCoreMps);

                    /*
                     ** Collecting the requested repertoire names
                     */

                    final Collection theProgramRepertoires = new Vector();
                    // Adding the repertoires from the run_program section
                    theProgramRepertoires.addAll(upgradeOp.getRunProgramsRepertoireName());
                    // adding the repertoires from the remove_program section
                    theProgramRepertoires.addAll(upgradeOp.getRemoveProgramsRepertoireName());

                    // Gives access to the repertoires defined in the parsed control file, by name.
                    final RepertoiresProxyInterface theRepertoiresProxyInterface = aDocumentObjectProxy
                        .getRepertoiresProxyInterface();

                    /*
                     ** Find list of plugin units whose product number and revision is
                     ** listed in the repertoires
                     */

                    // iterating through the foundPiuMos to find if the U pius present in
                    // core Repertoires ;
                    PiuTypeRef theU_PiuPnr;
                    PlugInUnitMoSU_Access currentPIU_Mo;
                    PiuTypeRef thePiuTypeRef;
                    String aRepertoireName;
                    ProductNumberAndRevision theSlotProductNumberAndRevision;
                    // Each remaining candidate is a core MP found for this operation; its slot
                    // hardware decides whether it is matched.
                    for (final Iterator iterator = foundPiuMos.iterator(); iterator.hasNext();) {
                        currentPIU_Mo = (PlugInUnitMoSU_Access) iterator.next();
                        // The plug-in unit's parent is taken as its slot; the comparison uses slot
                        // data, not the unit's PIU type.
                        final SlotMoSU_Access theSlotMo = (SlotMoSU_Access) currentPIU_Mo.getParent();
                        // Example: a slot with product number P and R-state R gives the pair (P,
                        // R), which must equal a repertoire's PiuTypeRef to count.
                        theSlotProductNumberAndRevision = new ProductNumberAndRevision(
                            theSlotMO_Handler.getSlotProductNumber(theSlotMo), theSlotMO_Handler.getSlotRState(theSlotMo));
                        // Wrapped as a PiuTypeRef so equals can compare it directly with the
                        // entries listed in the repertoires.
                        thePiuTypeRef = new PiuTypeRef(theSlotProductNumberAndRevision);
                        // Names from the run_program section come first, then those from
                        // remove_program, in the order the operation returns them.
                        final Iterator iter1 = theProgramRepertoires.iterator();

                        // Breaking this label moves to the next plug-in unit after the first hit,
                        // so a unit is compared only until one repertoire lists its slot hardware.
                        repertoireLoop:
                        while (iter1.hasNext()) {
                            // Each name is looked up in the repertoires proxy; all PiuTypeRef
                            // entries of that repertoire are scanned.
                            aRepertoireName = (String) iter1.next();
                            for (final Iterator iterator2 = theRepertoiresProxyInterface
                                .getRepertoireProxyInterface(aRepertoireName).getAllPiuTypeRefInformations()
                                .iterator(); iterator2.hasNext();) {
                                theU_PiuPnr = (PiuTypeRef) iterator2.next();

                                // A match needs the slot's product number and R-state to equal the
                                // repertoire entry.
                                if (thePiuTypeRef.equals(theU_PiuPnr)) {
                                    matchedPlugInUnits.add(currentPIU_Mo);
                                    // Checked after every addition; when all core MPs are matched
                                    // no further work can change the result, so it returns
                                    // immediately.
                                    if (matchedPlugInUnits.containsAll(aCoreMps)) {
                                        /*
                                         ** if matchedPlugInUnits contains all the Core plug in units then we
                                         ** can exit as we have to consider the core pius for calculation of
                                         ** hardware mismatch and here matchedPlugInUnits constains all the
                                         ** core mps.
                                         */
                                        if (Trace.valid(this.getClass(), 21)) {
											Trace.debug(this.getClass(), 21, "execute()", 
												new StringBuffer().append("Hardware mismatch needs to be calculated for all core mp pluginunits(identified in the first rebootProgramUpgrade step itself) Returned pius are :")
												.append(matchedPlugInUnits)
												.toString());
										}
                                        // Early return with the complete set of core MPs.
                                        return matchedPlugInUnits;
                                    }
                                    // matched, continue with the next plug-in unit
                                    break repertoireLoop;
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (MO_HandlerException aMo_HandlerException) {
            // The declared exception types are rethrown unchanged, including
            // ExecuteableOperationException from getUPIUsConnectedToRepertoire, so execute sees
            // the original type.
            throw aMo_HandlerException;
        }
        catch (ExecuteableOperationException aMoAccessExceptionE) {
            throw aMoAccessExceptionE;
        }
        catch (SlotMO_HandlerException SlotMo_HandlerE) {
            throw SlotMo_HandlerE;
        }
        catch (Throwable t) {
            // Any other failure is traced as an error and wrapped, as text only, in a
            // ParserFactoryException.
            Trace.error(this.getClass(),
                "getMatchedPlugInUnits(DocumentObjectProxyInterface theDocumentObjectProxy, String theFirstUpgradeCase)",
                new StringBuffer().append("Throwable caught when searching for a document object for the specific ")
                    .append("upgrade package, getMatchedPlugInUnits(DocumentObjectProxyInterface ")
                    .append("theDocumentObjectProxy, String theFirstUpgradeCase)")
                    .append("\n\ttheDocumentObjectProxy: ").append(aDocumentObjectProxy).append("\n\ttheFirstUpgradeCase: ")
                    .append(aFirstUpgradeCase).append(t).toString(), t);
            throw new ParserFactoryException(new StringBuffer().append("Class name: ").append(this.getClass().getName())
                .append(
                    "Throwable caught when searching for a document object "
                        + "for the specific upgrade package, ").append("\n\tThrowable message: ").append(t).toString());
        }

        // Reached when the operations are exhausted without matching every core MP; holds whatever
        // subset was matched, possibly empty.
        return matchedPlugInUnits;
    }

    /**
     * Returns the PIUs in the slots of those given sw allocations that belong to
     * the repertoires named in aRepertoireName.
     * 
     * @param aSwAllocationMoSuAccesses the sw allocations to consider.
     * @param aRepertoireName The repertoire names to get UPIUs connected to.
     * @param aDocumentObjectProxy the document object proxy of the UCF.
     * @param aFirstUpgradeCase the first upgrade case.
     * @return the U-piUs that are connected to the repertoires <tt>aRepertoireName</tt>.
     * @throws ExecuteableOperationException the method failed in a fatal way.
     */
    private Collection getUPIUsConnectedToRepertoire(final Collection aSwAllocationMoSuAccesses,
                                                     final Collection aRepertoireName,
                                                     final DocumentObjectProxyInterface aDocumentObjectProxy,
                                                     final String aFirstUpgradeCase) throws ExecuteableOperationException {

        // Trace the enter of the method
        if (Trace.valid(this.getClass(), 20)) {
            // Level 20 entry trace; the software allocation list is not included in the text.
            Trace.debug(
                this.getClass(),
                20,
                "getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)",
                new StringBuffer().append("\n\taRepertoireName: ").append(aRepertoireName)
                    .append("\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).toString());
        }

        try {
            /*
             ** Find the sw allocations with the repertoire connected
             */

            // Initialization of the repertoireNames
            Collection repertoireNames = null;
            // Ordered list of repertoire allocations that are also connected to a core MP slot.
            Collection theSwAllocationMosMatchingRepertoireName = new LinkedList();
            // get the instance of the repertoire mo handler interface
            final RepertoireMO_HandlerInterface theRep_Mo = ServiceFinder.getRepertoireMO_HandlerInterface();

            // getMatchedPlugInUnits calls this only with a non-empty name set, so from there the
            // replacement lookup always runs, using the explicit replacements for the first
            // upgrade case.
            if (!(aRepertoireName.isEmpty())) {
                // Get the repertoire names with the explicit replacements
                repertoireNames = aDocumentObjectProxy.getNewRepertoireNamesToBeUsed(aRepertoireName, aFirstUpgradeCase);
                if (Trace.valid(getClass(), 22)) {
					Trace.debug(this.getClass(), 22,
                        "getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)", 
						new StringBuffer().append("Repertoire Names After replacements are :").append(repertoireNames)
						.toString());
				}
                
            }
            // Each repertoire MO for the resolved names is visited, then each of its software
            // allocations.
            for (final Iterator iter = theRep_Mo.getRepertoireMOs(repertoireNames).iterator(); iter.hasNext();) {

                for (final Iterator iterator = theRep_Mo.getSwAllocationsOfRepertoires((RepertoireMoSU_Access) iter.next())
                    .iterator(); iterator.hasNext();) {
                    final SwAllocationMoSU_Access aSwAllocationMo = (SwAllocationMoSU_Access) iterator.next();
                    // keep only the sw allocations in aSwAllocationMoSuAccesses
                    if (aSwAllocationMoSuAccesses.contains(aSwAllocationMo)) {
                        if (Trace.valid(getClass(), 22)) {
							Trace
							    .debug(this.getClass(), 22,
								"getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)", 
								new StringBuffer().append("Adding the Swallocation MO ")
								.append(aSwAllocationMo.getLocalDistinguishedName())
								.append(" to the the matching list")
								.toString());
						}
                        // A LinkedList without a contains check, so an allocation reached through
                        // two repertoires is listed twice; the contains check on plug-in units
                        // below keeps the result free of duplicates.
                        theSwAllocationMosMatchingRepertoireName.add(aSwAllocationMo);
                    }
                }
            }

            if (Trace.valid(getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
                    "getUPIUsConnectedToRepertoire(String aRepertoireName, aDocumentObjectProxy aDocumentObjectProxy)", 
					new StringBuffer().append("theSwAllocationMosMatchingRepertoireName: ")
					.append(theSwAllocationMosMatchingRepertoireName)
					.toString());
			}
            /*
             ** Find the PIU list connected to the sw allocations above
             */
            Iterator theSwA_MoListIter = theSwAllocationMosMatchingRepertoireName.iterator();
            ManagedObject[] theSlotMos = null;
            SwAllocationMoSU_Access theSwA_Mo = null;
            final Collection theU_PIUsConnectedToRepertoire = new LinkedList();

            // Each matching allocation contributes the plug-in units in its slots.
            while (theSwA_MoListIter.hasNext()) {

                // SwA Mo (This is the Mo in focus for this debug trace)
                theSwA_Mo = (SwAllocationMoSU_Access) theSwA_MoListIter.next();

                // Connected Slot Mos
                theSlotMos = theSwA_Mo.getSlotList((Object) null);

                // Level 22 trace of the allocation and the slots it is connected to.
                if (Trace.valid(getClass(), 22)) {
					Trace.debug(
                        this.getClass(),
                        22,
                        "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
						new StringBuffer().append("theSwA_Mo: ").append(theSwA_Mo)
						.append("\n\tConnected to the slots: ").append(SuLib.toString(theSlotMos))
						.toString());
				} 

                // Every slot of the allocation is examined; the array is used without a null
                // check.
                for (int i = 0; i < theSlotMos.length; i++) {

                    if (Trace.valid(this.getClass(), 22)) {
						Trace.debug(
                            this.getClass(),
                            22,
                            "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
							new StringBuffer().append("Slot [").append(i).append("]: ")
							.append(theSlotMos[i])
							.toString());
					} 

                    // Slots that are fan MOs are skipped; children of all other slots count as
                    // plug-in units.
                    if (!(this.isFan(theSlotMos[i]))) {

                        // Check Plug In units of Slot
                        ManagedObject theU_PIUsConnectedToRepertoireMo;

                        // A null child iterator is treated like a slot without children.
                        for (MoIterator iter = theSlotMos[i].getChildren(); iter != null && iter.hasMoreElements();) {

                            // U pi
                            theU_PIUsConnectedToRepertoireMo = iter.nextMo();

                            if (Trace.valid(this.getClass(), 22)) {
								Trace.debug(this.getClass(), 22,
                                    "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
									new StringBuffer().append("Adding PIU: ")
									.append(theU_PIUsConnectedToRepertoireMo)
									.toString());
							}

                            // Add them to the collection
                            if (!(theU_PIUsConnectedToRepertoire.contains(theU_PIUsConnectedToRepertoireMo))) {
                                // The contains check on the LinkedList keeps each plug-in unit
                                // once, in order of first discovery.
                                theU_PIUsConnectedToRepertoire.add(theU_PIUsConnectedToRepertoireMo);
                            }
                        }
                    }
                }

            }

            if (Trace.valid(this.getClass(), 21)) {
				Trace.debug(this.getClass(), 21,
                    "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
					new StringBuffer().append("RETURNS - theU_PIUsConnectedToRepertoire: ")
					.append(theU_PIUsConnectedToRepertoire)
					.toString());
			} 
            // Returns slot children that are not yet filtered to core MPs; the caller applies
            // retainAll.
            return theU_PIUsConnectedToRepertoire;
        }
        catch (Throwable t) {
            Trace.error(this.getClass(),
                "getUPIUsConnectedToRepertoire(String aRepertoireName, DocumentObjectProxyInterface aDocumentObjectProxy)", 
				new StringBuffer().append("Throwable caught").append("this: ")
				.append(this).append("\n\taRepertoireName: ")
				.append(aRepertoireName).append("\n\taDocumentObjectProxy: ")
				.append(aDocumentObjectProxy).toString(), t);
			// Any failure is traced and rethrown as ExecuteableOperationException carrying only
			// the throwable's text; getMatchedPlugInUnits passes it on unchanged.
			throw new ExecuteableOperationException(t.toString());
        }
    }

    /**
     * Parses the control file of the given package into a proxy limited to the Repertoire,
     * ExplicitReplacement, UpgradeSequence and UpgradeWindow elements, which are the parts execute
     * and its helpers read.
     */
    private OptimizedDocumentObjectProxyInterface getDocumentObjectProxyInterface(final String anUP_ProductNumber,
                                                                                  final String anUP_ProductRevision,
                                                                                  final String anUCF_Path) throws UpgradeControlFileParserException,
        UpgradeControlFileNotFoundException, ParserFactoryException {
        // Trace the enter of the method.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                this.getClass(),
                20,
                "getDocumentObjectProxyInterface(String anUP_ProductNumber, String anUP_ProductRevision, String anUCF_Path)",
                new StringBuffer().append("anUP_ProductNumber: ").append(anUP_ProductNumber)
                    .append("\n\tanUP_ProductRevision: ").append(anUP_ProductRevision).append("\n\tanUCF_Path: ")
                    .append(anUCF_Path).toString());
        }

        // Parse results are returned as they are; the three parser exception types keep their
        // identity for execute's Throwable handler.
        try {

            // Parse only the main elements needed for this verification
            return UCF_ParserFacade.parseMainElementsOptimizedInterface(anUP_ProductNumber, anUP_ProductRevision,
                anUCF_Path, new String[] {"Repertoire", "ExplicitReplacement", "UpgradeSequence", "UpgradeWindow"}, false);
        }
        catch (UpgradeControlFileNotFoundException t) {
            // Rethrown unchanged, as are the two parser exceptions below.
            throw t;
        }
        catch (ParserFactoryException t) {
            throw t;
        }
        catch (UpgradeControlFileParserException t) {
            throw t;
        }
        catch (Throwable t) {
            // Any other failure is traced with the path, number and revision, then wrapped as text
            // in a ParserFactoryException.
            Trace
                .error(this.getClass(),
                    "getDocumentObjectProxyInterface(String anAbsolutePathToControlFile, String aProductNumber, String aProductRevision)",
                    new StringBuffer()
                        .append(
                            "Throwable caught when searching for a "
                                + "document object for the specific upgrade package, anAbsolutePathToControlFile: ")
                        .append(anUCF_Path).append("\n\taProductNumber: ").append(anUP_ProductNumber)
                        .append("\n\taProductRevision: ").append(anUP_ProductRevision).append("\n\tThrowable message: ")
                        .append(t).toString(), t);
            throw new ParserFactoryException(new StringBuffer().append("Class name: ").append(this.getClass().getName())
                .append(
                    "Throwable caught when searching for a " + "document object for the specific upgrade package, ")
                .append("\n\tThrowable message: ").append(t).toString());
        }
    }

    /**
     * Returns true if the aMO MO is a fan MO, otherwise false.<br>
     * <br>
     * 
     * @param aMO the MO to investigate.
     * @return true if the aMO MO is a fan MO, otherwise false.
     */
    private boolean isFan(final ManagedObject aMO) {

        // Level 20 entry trace of the MO under test.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "isFan(ManagedObject aMO)", new StringBuffer().append("aMO: ").append(aMO)
                .toString());
        }

        boolean theIsFan = false;

        // Check if it is the fan
        if (aMO instanceof FanMoSU_Access) {
            theIsFan = true;
        }

        if (Trace.valid(this.getClass(), 21)) {
            Trace.debug(this.getClass(), 21, "isFan(ManagedObject aMO)", new StringBuffer().append(
                "RETURNS - theIsFan: ").append(theIsFan).toString());
        }
        // Level 21 trace precedes the return of the computed flag.
        return theIsFan;
    }

}
