/*
 * Trims a parsed upgrade control file down to what this node needs and can print the result.
 * adaptFileToCurrentConfiguration first works out the from-state: product number, revision and
 * compatibility index. It takes these from the active upgrade package MO or, when there is none,
 * from the document itself. That from-state selects the first valid upgrade case and the supported
 * sequence labels, and together with the repertoires connected in SwAllocation it decides which
 * repertoires are used. A proxy built around the document then removes unused repertoires, load
 * modules, PIU types and repertoire replacements, and marks the type "Standard". Afterwards
 * printMergedFile writes out the object the adapt step returned.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.PrintStream;
import java.util.Collection;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.SwAllocationHelper;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidUpgradeCasesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Has no fields, so one instance can serve any number of calls; each call works only on its
 * arguments and on services reached through ServiceFinder.
 */
public class ControlFileElementSelector {

	/**
	 * Default Constructor
	 */
	public ControlFileElementSelector() {
		// Checking Trace.valid first means the debug text is only built when level 20 tracing is
		// on; the same guard pattern is used throughout.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "ControlFileElementSelector()");
		}
	}

	/**
	 * Adapt the given control file to the current configuration and available/connected repertoires
	 * 
	 * @param aDocumentObjectUpgradePackage
	 * @param aRequestedTypeOfUP an enum
	 * @param aCoordinator the transaction
	 * @return an adapted Upgrade Package Document Object
	 * @throws SelectiveInstallFailureException when fails to adapt the Control File
	 * @throws MoAccessException  when the MO can not be accessed
	 * 
	 */	
	public DocumentObjectUpgradePackage adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage,
			RequestedTypeOfUP aRequestedTypeOfUP,
			Coordinator aCoordinator) throws SelectiveInstallFailureException, MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {	
			Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)", new StringBuffer().append("aDocumentObjectUpgradePackage: ").append(aDocumentObjectUpgradePackage).append("\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).append("\t\naCoordinator: ").append(aCoordinator).toString());
		}

		try {
			// Every read and removal below goes through this proxy, which is built around the
			// passed document rather than a separate copy of it.
			DocumentObjectProxyInterface theDocumentObjectProxyInterface = new DocumentObjectProxy(aDocumentObjectUpgradePackage);

			String theCurrentUpgradePackageProductNumber;
			String theCurrentUpgradePackageProductRevision;
			// Starts as an empty string so the non-delta path still has a value when the base
			// upgrade package MO cannot be found.
			String theUP_CompatibilityIndex = "";

			// A null result here means no upgrade package is active on the node, which selects the
			// first-install branch below.
			UpgradePackageMoExtended theCurrentUpgradePackageMo = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);

			if (theCurrentUpgradePackageMo != null) {
				//Active UP exists on the node

				if (aRequestedTypeOfUP.isDelta()) {
					// For a delta request the from-state is the active upgrade package itself,
					// including its own compatibility index.
					theCurrentUpgradePackageProductNumber = theCurrentUpgradePackageMo.getDocumentNumber(null);
					theCurrentUpgradePackageProductRevision = theCurrentUpgradePackageMo.getDocumentRevision(null);
					theUP_CompatibilityIndex = theCurrentUpgradePackageMo.getUP_CompatibilityIndex(null);
				} else {
					//Not a delta UP: use the base UP of the current active UP
					theCurrentUpgradePackageProductNumber =  theCurrentUpgradePackageMo.getBaseUP_ProductNumber(null);
					// Here the compatibility index is not on the active MO's base fields, so a
					// second lookup by base number and revision is needed.
					theCurrentUpgradePackageProductRevision = theCurrentUpgradePackageMo.getBaseUP_ProductRevision(null);

					//Compatibility index for this Base Up needs to be retrieved
					UpgradePackageMoExtended theBaseUpgradePackageMo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theCurrentUpgradePackageProductNumber, theCurrentUpgradePackageProductRevision);
					// If the base MO is missing, the index stays empty, only a warning is traced,
					// and the selection still goes on with that empty index.
					if (theBaseUpgradePackageMo != null) {
						theUP_CompatibilityIndex = theBaseUpgradePackageMo.getUP_CompatibilityIndex(null);
					} else {
						Trace.warning(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)", new StringBuffer().append("Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used.\n\taRequestedTypeOfUP: ").append(aRequestedTypeOfUP).append("\n\ttheCurrentBaseUpgradePackageProductNumber: ").append(theCurrentUpgradePackageProductNumber).append("\n\ttheCurrentBaseUpgradePackageProductRevision: ").append(theCurrentUpgradePackageProductRevision).toString());
					}
				}
				Trace.log1(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("Active UP exist on the node. From state information:\n\ttheCurrentUpgradePackageProductNumber: ").append(theCurrentUpgradePackageProductNumber).append("\n\ttheCurrentUpgradePackageProductRevision: ").append(theCurrentUpgradePackageProductRevision).append("\n\ttheUP_CompatibilityIndex: ").append(theUP_CompatibilityIndex).toString());

			} else {
				//Active UP does not exists on the node

				//there might be no current active up for the first install on the to-state;
				//Therefore we assume that the we will activate this UP while upgrading.
				theCurrentUpgradePackageProductNumber = theDocumentObjectProxyInterface.getProductDataProxyInterface().getProductData().getNumber();
				// Number, revision and index all come from the package being installed, so the
				// valid upgrade cases are matched against the package itself.
				theCurrentUpgradePackageProductRevision = theDocumentObjectProxyInterface.getProductDataProxyInterface().getProductData().getRevision();
				theUP_CompatibilityIndex = theDocumentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();

				Trace.log1(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("Active UP does not exist on the node. Assuming that this installed UP will be used at upgrade. From state information:\n\ttheCurrentUpgradePackageProductNumber: ").append(theCurrentUpgradePackageProductNumber).append("\n\ttheCurrentUpgradePackageProductRevision: ").append(theCurrentUpgradePackageProductRevision).append("\n\ttheUP_CompatibilityIndex: ").append(theUP_CompatibilityIndex).toString());
			}

			// The same three from-state values key both this lookup and the sequence lookup, so
			// the chosen case and sequences describe one starting point.
			ValidUpgradeCasesInformation theValidUpgradeCasesInformation = theDocumentObjectProxyInterface.getValidUpgradeCases(theCurrentUpgradePackageProductNumber, theCurrentUpgradePackageProductRevision, theUP_CompatibilityIndex);
			// Throws when no case matches, so the sequence information is never fetched for a
			// from-state with no valid case.
			String theFirstValidUpgradeCase = checkAndGetFirstValidUpgradeCase(theValidUpgradeCasesInformation);

			ValidSequencesInformation theValidSequencesInformation = theDocumentObjectProxyInterface.getValidSequences(theCurrentUpgradePackageProductNumber, theCurrentUpgradePackageProductRevision, theUP_CompatibilityIndex);

			// These labels are used only to find the repertoires needed to run remove programs;
			// the load module removal later asks the sequence information for the labels again.
			Collection theSupportedSequenceLabels = checkAndGetValidUpgradeSequences(theValidSequencesInformation);

			// The connected repertoire names are read from SwAllocation within the given
			// transaction.
			Collection theConnectedRepertoireNames = new RepertoireCollector().getConnectedRepertoires(aCoordinator);

			//Make sure that repertoires are connected
			if (theConnectedRepertoireNames.size() == 0) {
				// A selective install with no connected repertoire is refused; this exception
				// passes through the first catch clause unchanged.
				String theErrorMessage = "No repertoires are connected in Mo SwAllocation. Not allowed to do a selective upgrade without any connected repertoires.";
				Trace.error(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", theErrorMessage);
				throw new SelectiveInstallFailureException(theErrorMessage);
			}
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("theConnectedRepertoireNames: ").append(theConnectedRepertoireNames).toString());
			}
			// Keeps the connected repertoires that the first valid upgrade case uses; the later
			// addAll calls change this returned collection, so it must allow additions.
			Collection theRepertoireNamesToBeUsed = theDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theConnectedRepertoireNames, theFirstValidUpgradeCase);

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("theRepertoireNamesToBeUsed: ").append(theRepertoireNamesToBeUsed).toString());
			}

			Collection theRunRemoveProgramRepertoirNames = theDocumentObjectProxyInterface.getRunRemoveProgramRepertoirNames(theSupportedSequenceLabels);

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("theRunRemoveProgramRepertoirNames: ").append(theRunRemoveProgramRepertoirNames).toString());
			}


			// Repertoires needed to run remove programs join the used set so that the complement
			// computed next does not strip them.
			theRepertoireNamesToBeUsed.addAll(theRunRemoveProgramRepertoirNames);

			// Gives the document's repertoires that are not in the used set; only these are
			// deleted from the file.
			Collection theNotUsedRepertoireNames = theDocumentObjectProxyInterface.getNotUsedRepertoireNames(theRepertoireNamesToBeUsed);

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("theNotUsedRepertoireNames: ").append(theNotUsedRepertoireNames).toString());
			}


			//Check if active other LMs (Legacy SU Activation) is connected
			SwAllocationMoSU_Access theActiveOtherLMsSwAllocationMo = (SwAllocationMoSU_Access) ServiceFinder.getActiveOtherLMsMO_HandlerInterface().getActiveOtherLMsMO().getReservedSwAllocationMo(aCoordinator);
			SwAllocationHelper theSwAllocationHelper = new SwAllocationHelper();			
			// Legacy load modules are handled separately: the repertoires connected to their
			// reserved SwAllocation MO go through the same upgrade case filter.
			Collection theAciveLegacyLMsConnectedRepertoireNames = theSwAllocationHelper.getConnectedRepertoirNames(theActiveOtherLMsSwAllocationMo);
			Collection theActiveOtherLMsConnectedRepertoireNamesToBeUsed = theDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theAciveLegacyLMsConnectedRepertoireNames, theFirstValidUpgradeCase);
			// The resulting flag tells the load module removal below whether those legacy
			// repertoires exist in the to-state.
			boolean theIsActiveOtherLMsConnectedInToState =  theDocumentObjectProxyInterface.isRepertoiresInToState(theActiveOtherLMsConnectedRepertoireNamesToBeUsed);

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("theIsActiveOtherLMsConnectedInToState: ").append(theIsActiveOtherLMsConnectedInToState).toString());
			}

			//Removal of stuff in the control file
			theDocumentObjectProxyInterface.getRepertoiresProxyInterface().removeRepertoires(theNotUsedRepertoireNames);
			// Runs after the repertoire removal and before the PIU type removal; load modules
			// survive only when the used repertoires or the first supported sequences refer to
			// them, subject to the legacy flag.
			theDocumentObjectProxyInterface.removeLoadModulesNotReferenced(theRepertoireNamesToBeUsed,
					theValidSequencesInformation.getAllFirstSupportedSequenceInformationLabels(),
					theIsActiveOtherLMsConnectedInToState);
			// Uses the used set before the connected names are added below, so PIU types
			// referenced only by connected but unused repertoires are removed.
			theDocumentObjectProxyInterface.removePiuTypesNotReferencedInRepertoires(theRepertoireNamesToBeUsed);
			// A replacement is kept by its old repertoires, which are the connected ones.
			theRepertoireNamesToBeUsed.addAll(theConnectedRepertoireNames);
			// Runs on the widened set, so a replacement whose old repertoire is connected is kept
			// even when that repertoire is not used in the to-state.
			theDocumentObjectProxyInterface.getExplicitReplacementsProxyInterface().getRepertoireReplacementsProxyInterface().removeNotValidRepertoireReplacements(theRepertoireNamesToBeUsed);
			// Marks the adapted file as a standard package in the document.
			theDocumentObjectProxyInterface.setUpgradePackageType("Standard");

		} catch (SelectiveInstallFailureException e) {
			// Already meaningful exceptions are rethrown as they are, so the Throwable clause
			// below does not wrap them; that clause must stay last.
			throw e;
		} catch (ControlFileElementSelectorException e) {
			throw e;
		} catch (MoAccessException e) {
			// MoAccessException is traced with its message and then rethrown unchanged to the
			// caller.
			Trace.error(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("Selection of required elements (LMs, PiuTypes and repertoires) in UCF failed.\n\tMoAccessException reason: ").append(e.getMessage()).toString(), e);
			throw e;
		} catch (Throwable e) {
			// Any other failure, including runtime exceptions and errors, becomes a
			// SelectiveInstallFailureException holding only the cause's text; the cause object
			// itself reaches only the trace.
			Trace.error(this.getClass(), "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, Coordinator aCoordinator)", new StringBuffer().append("Selection of required elements (LMs, PiuTypes and repertoires) in UCF failed.\n\tThrowable reason: ").append(e).toString(), e);
			throw new SelectiveInstallFailureException(new StringBuffer().append("Selection of required elements (LMs, PiuTypes and repertoires) in UCF failed.\n\tThrowable reason: ").append(e).toString());
		}
		// Returns the same object that was passed in, after the proxy calls above have run on it.
		return aDocumentObjectUpgradePackage;
	}

	/**
	 * Prints the adapted control file to the given stream
	 * 
	 * @param aPrintstreamForMergedUCF
	 * @param anAdaptedDocumentObjectUpgradePackage
	 * @return true when success
	 * @throws MergeControlFileException
	 * @throws UpgradeControlFileParserException
	 */
	public boolean printMergedFile(PrintStream aPrintstreamForMergedUCF, DocumentObjectUpgradePackage anAdaptedDocumentObjectUpgradePackage) throws MergeControlFileException, UpgradeControlFileParserException {
		if (Trace.valid(this.getClass(), 20)) {	
			Trace.debug(this.getClass(), 20, "printMergedFile(PrintStream aPrintstreamForMergedUCF,  DocumentObjectUpgradePackage anAdaptedDocumentObjectUpgradePackage)", new StringBuffer().append("aPrintstreamForMergedUCF: ").append(aPrintstreamForMergedUCF).append("\n\tanAdaptedDocumentObjectUpgradePackage: ").append(anAdaptedDocumentObjectUpgradePackage).toString());
		}
		String theIndent = "";
		// Printing starts from an empty indent at the top level of the document.
		anAdaptedDocumentObjectUpgradePackage.print(aPrintstreamForMergedUCF, theIndent);

		// Always true; a failure can only show up as an exception thrown by print.
		return true;
	}

	/**
	 * Checks and gets first valid upgrade case
	 * 
	 * @param aValidUpgradeCasesInformation
	 * @return upgrade case
	 * @throws ControlFileElementSelectorException
	 */
	private String checkAndGetFirstValidUpgradeCase(ValidUpgradeCasesInformation aValidUpgradeCasesInformation) throws ControlFileElementSelectorException {
		final String theMethodSignature = "checkAndGetFirstValidUpgradeCase(ValidUpgradeCasesInformation aValidUpgradeCasesInformation)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, theMethodSignature, new StringBuffer().append("aValidUpgradeCasesInformation: ").append(aValidUpgradeCasesInformation).toString());
		}
		// A null value means that no upgrade or update case in the file matches the from-state.
		String theFirstValidUpgradeCase =  aValidUpgradeCasesInformation.getFirstFoundSupportedUpgradeCase();
		if(theFirstValidUpgradeCase == null) {
			// The message names the class and method signature so the failing check can be told
			// apart from the sequence check.
			throw new ControlFileElementSelectorException(new StringBuffer().append("Class name: ").append(this.getClass().getName()).append("\n\t").append(theMethodSignature).append("\n\tNo valid upgrade or update case found with current from state.").toString());
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "checkAndGetFirstValidUpgradeCase(ValidUpgradeCasesInformation aValidUpgradeCasesInformation)", new StringBuffer().append("Returning - theFirstValidUpgradeCase: ").append(theFirstValidUpgradeCase).toString());
		}
		return theFirstValidUpgradeCase;
	}

	/**
	 * Checks and get valid upgrade sequences. Throws exception when empty
	 * 
	 * @param aValidSequencesInformation
	 * @return a collection of valid upgrade sequence
	 * @throws ControlFileElementSelectorException
	 */
	private Collection checkAndGetValidUpgradeSequences(ValidSequencesInformation aValidSequencesInformation) throws ControlFileElementSelectorException {
		final String theMethodSignature = "checkAndGetValidUpgradeSequences(ValidSequencesInformation aValidSequencesInformation)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, theMethodSignature, new StringBuffer().append("aValidSequencesInformation: ").append(aValidSequencesInformation).toString());
		}
		// Returns every first supported sequence label; the same call is made again by the load
		// module removal.
		Collection theSupportedSequenceLabels = aValidSequencesInformation.getAllFirstSupportedSequenceInformationLabels();
		// Only an empty collection is rejected here; a non-empty one is returned as is.
		if (theSupportedSequenceLabels.isEmpty()) {
			throw new ControlFileElementSelectorException(new StringBuffer().append("Class name: ").append(this.getClass().getName()).append("\n\t").append(theMethodSignature).append("\n\tNo valid upgrade or update sequence found with current from state.").toString());
		}
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, theMethodSignature, new StringBuffer().append("Returning - theSupportedSequenceLabels: ").append(theSupportedSequenceLabels).toString());
		}
		return theSupportedSequenceLabels;
	}
}
