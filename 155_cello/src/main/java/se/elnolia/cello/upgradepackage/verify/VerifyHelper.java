package se.elnolia.cello.upgradepackage.verify;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumOperState;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformation;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.control.UpgradeController;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesWithLoaderNamesInformation;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceInformationException;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.activeotherlms.ActiveOtherLMsMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.webserver.WebServerMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * This class contains methods for verifying a central upgrade situation. It is
 * in a sense a wrapper class for other classes, which do the actual job.
 */
public class VerifyHelper {

	/**
	 * Check whether the Subracks in the system are supported with the current
	 * product number and revision in the upgrade package.
	 * 
	 * @param aVerifyRequestEvent
	 *            contains data needed for checking
	 * @return a collection with already formated information about non supported
	 *         subracks if any found
	 * @throws VerifyUpgradeException
	 *             if anything goes wrong during the check.
	 */
	public static Collection verifySubracksSupported(
			VerifyRequestEvent aVerifyRequestEvent)
			throws VerifyUpgradeException {
		// The guard avoids building the debug string when this trace level is off.
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"verifySubracksSupported(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent);
		}
		try {
			// In the LinkedList below collected information about all non
			// supported subracks will be stored.
			LinkedList nonSupportedSubracksCollection = new LinkedList();

			// Get Subrack product types if any from the UCF
			String ucfDirName = aVerifyRequestEvent.upgradePackageUCF_Path;
			// construct a Main element holder to select the Subrack product
			// types specification in the upgrade control file
			MainElementHolder mainElementHolder = new MainElementHolder();
			// Only the SubrackProdType main element is selected, so only that part of the control
			// file is parsed.
			mainElementHolder.add(MainElementName.SubrackProdType);
			// Now get a document object of the upgrade control file currently
			// used
			DocumentObjectUpgradePackage doUpgradePackage = parseMainElements(
					ucfDirName, mainElementHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);
			DocumentObjectProxy doProxy = new DocumentObjectProxy(
					doUpgradePackage);
			// Get the Subrack product number and revision information from the
			// UCF
			ProductNumbersAndRevisions productionNumbersAndRevisions = doProxy
					.getSubrackProdTypesProxyInterface()
					.getProductNumberAndRevisionOfSubrackProdTypes();
			// Check whether SubrackProdType data exist in the UCF and Subrack
			// data exist in the resource layer.
			boolean subRackProdTypesExistingInUCF = true;
			// A UCF with no SubrackProdType entries counts as having no subrack support data at
			// all.
			if (productionNumbersAndRevisions.isEmpty()) {
				subRackProdTypesExistingInUCF = false;
			}

			SubrackMO_HandlerInterface subrackMO_HandlerInterface = ServiceFinder
					.getSubrackMO_HandlerInterface();
			boolean subRacksExistingInResourceModel = true;
			Collection subracksMoDatas = subrackMO_HandlerInterface
					.getSubrackMoDataForAllSubrackMos();
			// No Subrack MOs in the resource layer. Together with the UCF flag, this picks one of
			// the three branches below.
			if (subracksMoDatas.isEmpty()) {
				subRacksExistingInResourceModel = false;
			}
			// Three outcomes. If both sources have data, each subrack is checked. If only one has
			// data, a single inconsistency record is returned. If neither has data, nothing is
			// checked and the returned list is empty.
			if (subRackProdTypesExistingInUCF && subRacksExistingInResourceModel) {
				// We now have all needed data to check if the Subracks are
				// supported
				// So lets do this by iterating over the subracks data and
				// checking
				// each Subrack's product number and revision
				SubrackProdTypeMO_HandlerInterface subrackProdTypeMO_HandlerInterface = null;
				SubrackProdTypeData subrackProdTypeDataObject = null;
				subracksMoDatas = subrackMO_HandlerInterface
						.getSubrackMoDataForAllSubrackMos();
				subrackProdTypeMO_HandlerInterface = ServiceFinder
						.getSubrackProdTypeMO_HandlerInterface();
				// iterate over the subracks
				for (Iterator iterator = subracksMoDatas.iterator(); iterator
						.hasNext();) {
					SubrackMoData subrackMoData = (SubrackMoData) iterator
							.next();
					// Reset on every pass so that product type data looked up for an earlier
					// subrack is never attached to a later one whose subrackProdTypeMO is null.
					subrackProdTypeDataObject = null;
					String prodNoAllowRevision = subrackMoData.operationalProductNumber;
					String revAllowRevision = subrackMoData.operationalProductRevision;
					// We check if the operational product number and revision
					// data are
					// available
					// in the resource layer in the SubrackMO.
					// On the event there are no data available, we use the
					// administrative
					// product number and revision instead.
					if (prodNoAllowRevision == null
							|| prodNoAllowRevision.equals("")
							|| revAllowRevision == null
							|| revAllowRevision.equals("")) {
						Trace
								.info(
										VerifyHelper.class,
										"verifySubracksSupported(VerifyRequestEvent aVerifyRequestEvent)",
										"No operational product number and/or revision is available in resource layer (OSA) i.e. the\n\t"
												+ "administrative product number and revision for the subrack will be used.\n\t"
												+ "The Subrack MO data: "
												+ subrackMoData);

						// The administrative values are taken as they are, even if they are also
						// null or empty. Both operational fields must be non-empty for them to be
						// used; one missing field replaces the pair.
						prodNoAllowRevision = subrackMoData.administrativeProductNumber;
						revAllowRevision = subrackMoData.administrativeProductRevision;
					}
					// Now we check if the current product number and revision
					// combination is supported,
					// i.e. we take
					// prodNoAllowRevision+revAllowRevision(+revisionRule) and
					// see if this exist in the UCF.
					if (!(productionNumbersAndRevisions
							.containsWithAnyRevisionRuleForIn(prodNoAllowRevision,
									revAllowRevision))) {
						// With no linked product type MO, the record is built with null product
						// type data.
						if (subrackMoData.subrackProdTypeMO != null) {
							subrackProdTypeDataObject = subrackProdTypeMO_HandlerInterface
									.getSubrackProdTypeMoData(subrackMoData.subrackProdTypeMO);
						}
						SubrackNotSupportedInformation nonSupportedInformation = new SubrackNotSupportedInformation(
								subrackMoData, subrackProdTypeDataObject);
						nonSupportedSubracksCollection.add(nonSupportedInformation);
					}
				}
			} else if (subRackProdTypesExistingInUCF
					|| subRacksExistingInResourceModel) {
				// Only one of SubrackProdType and Subrack data exists, which
				// is reported as an inconsistency.
				SubrackNotSupportedInformation infoAboutInconsistency = new SubrackNotSupportedInformation(
						subRacksExistingInResourceModel,
						subRackProdTypesExistingInUCF);
				nonSupportedSubracksCollection.add(infoAboutInconsistency);
			} else {
				// Neither source has subrack data, so no inconsistency is reported and the list
				// stays empty.
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace.debug(
							VerifyHelper.class,
							22,
							"verifySubracksSupported(VerifyRequestEvent aVerifyRequestEvent)",
							"The implemented version of interface SubrackMoSU_Access is old but compatible with the used Upgrade Control File,\n\t"
									+ "no re-configuration of Subrack data will be done during upgrade.");
				}
			}
			// Empty when every subrack matched an entry in the UCF, or when neither the UCF nor
			// the resource layer held subrack data.
			return nonSupportedSubracksCollection;
		} catch (Throwable e) {
			Trace
					.error(
							VerifyHelper.class,
							"verifySubracksSupported(VerifyRequestEvent aVerifyRequestEvent)",
							"Throwable caught.\n\t"
									+ "aVerifyRequestEvent: "
									+ aVerifyRequestEvent, e);
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\t"
					+ "verifySubracksSupported(VerifyRequestEvent aVerifyRequestEvent)"
					+ "\n\tThrowable caught." + "\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent + "\n\tOriginal Throwable: " + e);
		}
	}

	/**
	 * Go through all PIUs with non supported Piu types and grap the ones which
	 * have Program and an initial configuration. As a note the PIUs in the
	 * vector parameter is of type PiuTypeMoData.
	 * 
	 * @param aNonSupportedPIUs
	 *            a vector containing PIUs with non supported Piu types
	 * @return a vector containing not supported PIUs with Program and
	 *         Initial configuration
	 */
	public static Vector checkForPgmAndInitialConfiguration(
			Vector aNonSupportedPIUs) {

		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"checkForPgmAndInitialConfiguration(Vector aNonSupportedPIUs)");
		}
		// Reused for each element of the loop. It is only read after being set from the current
		// element.
		GenericUpgradeablePlugInUnit theUpgradeablePlugInUnit;
		UpgradeablePIU_HandlerInterface upgradeablePIU_HandlerInterface;
		upgradeablePIU_HandlerInterface = ServiceFinder
				.getUpgradeablePIU_HandlerInterface();
		Vector pgmInspectedPiusAndInitialConfig = new Vector();
		// Every element must be a PiuTypeMoData. Anything else throws ClassCastException, which
		// this method does not catch. A null vector fails here too. The output keeps the input
		// order.
		for (Iterator iterator = aNonSupportedPIUs
				.iterator(); iterator.hasNext();) {
			PiuTypeMoData element = (PiuTypeMoData) iterator
					.next();
			theUpgradeablePlugInUnit = element.plugInUnit;
			boolean programRepresentationExistOnPIU;
			programRepresentationExistOnPIU = upgradeablePIU_HandlerInterface
					.checkForPgmUnderUpgradeablePIU(theUpgradeablePlugInUnit);

			// If there is a Program representation on the not supported PIU,
			// check its configuration.
			if (programRepresentationExistOnPIU == true) {
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace.debug(VerifyHelper.class, 22,
							"checkForPgmAndInitialConfiguration(Vector aNonSupportedPIUs)",
							"A non-supported PIU with Program found. \n\t"
									+ "theUpgradeablePlugInUnit: "
									+ theUpgradeablePlugInUnit);
				}
				// The configuration is read only for PIUs that have a Program representation. A
				// PIU without one is never added.
				boolean initialConfig = checkIfInitialConfiguration(
						theUpgradeablePlugInUnit);

				// If the PIU is configured with initial ProgramConfiguration
				// save it for the later verification.
				if (initialConfig == true) {
					pgmInspectedPiusAndInitialConfig.addElement(element);
					if (Trace.valid(VerifyHelper.class, 22)) {
						Trace.debug(VerifyHelper.class, 22,
								"checkForPgmAndInitialConfiguration(Vector aNonSupportedPIUs)  ",
								"A non-supported PIU with Program and initial configuration found.\n\t"
										+ "thePiuTypeMoData: "
										+ element
												.toString());
					}
				}
			}
		}			
		return pgmInspectedPiusAndInitialConfig;
	}

	/**
	 * Check if the Program configuration of the Upgradeable PIU's Piu type is
	 * set to initial.
	 * 
	 * @param anUpgradeablePlugInUnit
	 *            the Upgradeable PIU possibly having an initial
	 *            configuration
	 * @return true if the Program configuration is empty, i.e. initial,
	 *         otherwise false
	 */
	private static boolean checkIfInitialConfiguration(
			GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit) {
		PiuTypeMoSU_Access PiuTypeMoSU_Access;
		try {
			// A PIU type of another class throws ClassCastException here. That is caught below and
			// gives false.
			PiuTypeMoSU_Access = (se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access) anUpgradeablePlugInUnit
					.getPiuType(null);
			// An empty configuration array means initial. A null array throws here and also ends
			// as false.
			if (PiuTypeMoSU_Access
					.getProgramConfiguration(null).length == 0) {
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace
							.debug(
									VerifyHelper.class,
									22,
									"checkIfInitialConfiguration(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit)  ",
									"Returning true. Initial configuration.");
				}

				return true;
			} else {
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace
							.debug(
									VerifyHelper.class,
									22,
									"checkIfInitialConfiguration(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit)  ",
									"Returning false. Not initial configuration");
				}

				return false;
			}
		} catch (Throwable unknownTypeException) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace
						.debug(
								VerifyHelper.class,
								22,
								"checkIfInitialConfiguration(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit)  ",
								"Throwable caught. "
										+ unknownTypeException.toString());
			}
			// A failure while reading the configuration counts as not
			// initial.
			return false;
		}
	}

    /*
     * Static helpers that decide which UCF sequences the upgrade package named in a verify event may
     * run, given the upgrade package currently installed. Every failure reaches the caller as a
     * VerifyUpgradeWindowException.
     */

    /**
     * Entry method for an blocking event.
     *
     * @param aBlockingVerifyRequestEvent
     *            the blocking event
     * @return SupportedSequenceInformatin
     * @throws VerifyUpgradeWindowException
     */
    public static SupportedSequenceInformation verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent) throws VerifyUpgradeWindowException {
        // Blocking variant. It uses the requested typeOfUpgrade and returns a single
        // SupportedSequenceInformation. The way the current number, revision and compatibility
        // index are chosen is the same as in the non-blocking variant, so keep the two in step.
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent);
        }
        try {
            // get the "currently installed UP"
            final UpgradePackageMoExtended theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            /**
             * The product Number of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductNumber = "";
            /**
             * The product revision of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductRevision = "";
            /**
             * The UP Compat index of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentUpCompatibilityIndex = "NotDefined";


            if (theCurrentUpgradePackage != null) // i.e. UP is installed
            {
                // If the current UP is some other implementation, the number, revision and index
                // keep their initial values and are passed to getValidSequences unchanged.
                if ((theCurrentUpgradePackage instanceof UpgradePackageMoImpl) == true) {
                    if (aBlockingVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                        // 1: current UP is an delta UP

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getDocumentNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getDocumentRevision(null);
                        theCurrentUpCompatibilityIndex = theCurrentUpgradePackage.getUP_CompatibilityIndex(null);

                    } // i.e. "is delta UP"
                    // 2: current UP is an base UP
                    else {
                        // The downgrade check runs before any UCF parsing, so a refused downgrade
                        // never touches the package file.
                        if (isDowngrade(aBlockingVerifyRequestEvent, theCurrentUpgradePackage)) {

                            Trace.info(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Not allowed to execute an upgrade from an active delta UP to its root (base) UP");
                            // An empty set means no sequence is allowed, which is how a refused
                            // downgrade is reported to the caller. No exception is thrown.
                            final SupportedSequenceInformation theEmptyVUSA = new SupportedSequenceInformation(new HashSet()); // empty set

                            return theEmptyVUSA;
                        }

                        // for base UP, product data set from
                        // "current UP MO"

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getBaseUP_ProductNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getBaseUP_ProductRevision(null);

                        // The compatibility index comes from the MO of the base UP found by number
                        // and revision, not from the current UP itself.
                        final UpgradePackageMoExtended theMasterUP_Mo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision);
                        // A missing base UP MO is only logged. The index stays "NotDefined" and
                        // sequence selection still goes ahead.
                        if (theMasterUP_Mo != null) {
                            theCurrentUpCompatibilityIndex = theMasterUP_Mo.getUP_CompatibilityIndex(null);
                        } else {
                            // A software system exception has occurred,
                            // so log into O&M
                            Trace
                                    .warning(
                                            VerifyHelper.class,
                                            "adaptFileToCurrentConfiguration(DocumentObjectUpgradePackage aDocumentObjectUpgradePackage, RequestedTypeOfUP aRequestedTypeOfUP, Coordinator aCoordinator)",
                                            "Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used." + "\n\tinstalledTypeOfUP: " + aBlockingVerifyRequestEvent.installedTypeOfUP + "\n\ttheCurrentBaseUpgradePackageProductNumber: " + theCurrentBaseUpgradePackageProductNumber + "\n\ttheCurrentBaseUpgradePackageProductRevision: " + theCurrentBaseUpgradePackageProductRevision);
                        }

                    }

                }
// instanceof UpgradePackageMoImpl
            } // i.e. UP(theCurrentUpgradePackage)!= null
            else { // i.e. NO UP installed

                // With nothing installed, the event's own package supplies the values, so its
                // sequences are matched against its own number, revision and index.
                theCurrentBaseUpgradePackageProductNumber = aBlockingVerifyRequestEvent.upgradePackageDocumentNumber;
                theCurrentBaseUpgradePackageProductRevision = aBlockingVerifyRequestEvent.upgradePackageDocumentRevision;
                theCurrentUpCompatibilityIndex = aBlockingVerifyRequestEvent.upCompatibilityIndex;

            } // i.e. || NO UP installed




            // Only these main elements are parsed from the UCF.
            final MainElementHolder theParsedMainElements = new MainElementHolder();
            theParsedMainElements.add(MainElementName.UpgradeWindow); // needed but may not be present
            theParsedMainElements.add(MainElementName.UpgradeSequence);
            theParsedMainElements.add(MainElementName.UpdateSequence);

            // Parsing uses the event's package path, number and revision. The current base values
            // are used only for selecting sequences.
            final DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = parseMainElements(aBlockingVerifyRequestEvent.upgradePackageUCF_Path, theParsedMainElements, aBlockingVerifyRequestEvent.upgradePackageDocumentNumber, aBlockingVerifyRequestEvent.upgradePackageDocumentRevision);

            final DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUpgradePackage);

            final SupportedSequenceInformation theSupportedSequences = theDocumentObjectProxy.getValidSequences(aBlockingVerifyRequestEvent.typeOfUpgrade, theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision, theCurrentUpCompatibilityIndex);

            if (Trace.valid(VerifyHelper.class, 22)) {
                Trace.debug(VerifyHelper.class, 22, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "The selected sequences is:" + theSupportedSequences);
            }
            return theSupportedSequences;

        } catch (MoAccessException e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "MoAccessException caught." + "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent + "\n\tOrigin MoAccessException:" + e.toString(), e);
            // Only e.toString() is carried in the new exception, so the stack trace is kept only
            // in the error log.
            throw new VerifyUpgradeWindowException(e.toString());
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", "Throwable caught." + "aBlockingVerifyRequestEvent: " + aBlockingVerifyRequestEvent + "\n\tOrigin Exception:" + e.toString(), e);
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }

    /**
     * This method determines if a given event is a downgrade or not depent on if the UP the event is asking
     * for installation is a based on UP for the current active UP. (Downgrade not possible for not based on UP)
     *
     * @param aVerifyRequestEvent
     * @param aCurrentUP
     *            the current active UP (i.e. active delta or base UP)
     * @return true if it a downgrade false otherwise
     * @throws VerifyUpgradeWindowException
     */
    private static boolean isDowngrade(VerifyRequestEvent aVerifyRequestEvent, final UpgradePackageMoExtended aCurrentUP) throws VerifyUpgradeWindowException {
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "isDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCurrentUP: " + aCurrentUP);
        }
        try {

            // Returns true only when three things hold: the current UP's actual type is delta, the
            // event's installedTypeOfUP is not delta, and the event's package matches a based-on
            // entry. A null current UP gives false. Both callers pass only non-delta events, so
            // the last condition always holds for them.
            if ((aCurrentUP != null) && ActualTypeOfUP.getInstance(aCurrentUP.getActualTypeOfUP(null)).isDelta() && !aVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                // the current UP is delta UP, but received UP is base UP => check for downgrade
                // Collection of Add_product datas specified in the attribute for Based_on_UP moId

                final Collection theBasedOnsProdDatas = aCurrentUP.getBasedOnUpgradePackagesAsProductDatas(null);

                if ( Trace.valid(VerifyHelper.class, 20)) {
                    Trace.debug(VerifyHelper.class, 20, "isDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "theBasedOnsProdDatas: " + theBasedOnsProdDatas);
                }
                ProductDataContainer currentAddProductData = null;
                Iterator iterator = theBasedOnsProdDatas.iterator();
                while (iterator.hasNext()) {
                    currentAddProductData = (ProductDataContainer) iterator.next();

                    // Number and revision must both match. A package with the same number but
                    // another revision is not a downgrade. An empty based-on collection falls
                    // through to false.
                    if (currentAddProductData.getNumber().equals(aVerifyRequestEvent.upgradePackageDocumentNumber) && currentAddProductData.getRevision().equals(aVerifyRequestEvent.upgradePackageDocumentRevision)) {
                        return true;
                    }

                } // While
                return false;
            }
            return false; // no current UP, current UP is base UP or received UP is delta UP
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyNotDowngrade (VerifyRequestEvent aVerifyRequestEvent, UpgradePackageMoExtended aCurrentUP)", "Throwable caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCurrentUP: " + aCurrentUP + "\n\tOrigin Exception:" + e, e);
            // Any failure, including a bad cast of a collection element, becomes an exception
            // rather than false. A lookup problem therefore stops verification instead of letting
            // a possible downgrade through.
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }

    /**
     *
     * Entry method for the event that should not cause a downgrade, and non-blocking event.
     *
     * @param aVerifyRequestEvent
     * @throws VerifyUpgradeWindowException
     */
    public static ValidSequencesInformation verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent) throws VerifyUpgradeWindowException {
        // Non-blocking variant. It returns allowed sequences in three SupportedSequenceInformation
        // groups and takes no upgrade type. Its choice of current values matches the blocking
        // variant.
        if ( Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }
        try {
            // get the "currently installed UP"
            final UpgradePackageMoExtended theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
            /**
             * The product Number of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductNumber = "";
            /**
             * The product revision of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentBaseUpgradePackageProductRevision = "";
            /**
             * The UP Compat index of the currently installed UP i.e. Master
             * (root) UP in UPD case. This information is used when choosing UCF
             * sequence.
             */
            String theCurrentUpCompatibilityIndex = "NotDefined";

            if (theCurrentUpgradePackage != null) // i.e. UP is installed
            {
                // Any other implementation leaves the defaults in place, as in the blocking
                // variant.
                if ((theCurrentUpgradePackage instanceof UpgradePackageMoImpl) == true) {
                    if (aVerifyRequestEvent.installedTypeOfUP.isDelta()) {
                        // 1: current UP is an delta UP

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getDocumentNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getDocumentRevision(null);
                        theCurrentUpCompatibilityIndex = theCurrentUpgradePackage.getUP_CompatibilityIndex(null);

                    } // i.e. "is delta UP"
                    // 2: current UP is an base UP
                    else {
                        // A refused downgrade returns before the UCF is parsed.
                        if (isDowngrade(aVerifyRequestEvent, theCurrentUpgradePackage)) {

                            Trace.info(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Not allowed to execute an upgrade from an active delta UP to its root (base) UP");
                            // All three groups are empty lists, meaning no sequence of any kind is
                            // allowed. The blocking variant uses a HashSet here, and this variant
                            // uses LinkedList.
                            final ValidSequencesInformation theEmptyVUSA = new ValidSequencesInformation(new SupportedSequenceInformation(new LinkedList()), new SupportedSequenceInformation(new LinkedList()), new SupportedSequenceInformation(new LinkedList())); // so
                            // empty

                            return theEmptyVUSA;
                        }

                        // for base UP, product data set from
                        // "current UP MO"

                        theCurrentBaseUpgradePackageProductNumber = theCurrentUpgradePackage.getBaseUP_ProductNumber(null);
                        theCurrentBaseUpgradePackageProductRevision = theCurrentUpgradePackage.getBaseUP_ProductRevision(null);

                        // The compatibility index is taken from the base UP's MO, looked up by the
                        // base number and revision read just above.
                        final UpgradePackageMoExtended theMasterUP_Mo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision);
                        // A null MO is not fatal. It leaves the index as "NotDefined" and only a
                        // warning is written.
                        if (theMasterUP_Mo != null) {
                            theCurrentUpCompatibilityIndex = theMasterUP_Mo.getUP_CompatibilityIndex(null);
                        } else {
                            // A software system exception has occurred,
                            // so log into O&M
                            Trace
                                    .warning(
                                            VerifyHelper.class,
                                            "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)",
                                            "Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used." + "\n\tinstalledTypeOfUP: " + aVerifyRequestEvent.installedTypeOfUP + "\n\ttheCurrentBaseUpgradePackageProductNumber: " + theCurrentBaseUpgradePackageProductNumber + "\n\ttheCurrentBaseUpgradePackageProductRevision: " + theCurrentBaseUpgradePackageProductRevision);
                        }

                    }

                }
// instanceof UpgradePackageMoImpl
            } // i.e. UP(theCurrentUpgradePackage)!= null
            else { // i.e. NO UP installed

                // With no current UP, the event's own package acts as the installed base.
                theCurrentBaseUpgradePackageProductNumber = aVerifyRequestEvent.upgradePackageDocumentNumber;
                theCurrentBaseUpgradePackageProductRevision = aVerifyRequestEvent.upgradePackageDocumentRevision;
                theCurrentUpCompatibilityIndex = aVerifyRequestEvent.upCompatibilityIndex;

            } // i.e. || NO UP installed




            final MainElementHolder theParsedMainElements = new MainElementHolder();
            theParsedMainElements.add(MainElementName.UpgradeWindow); // needed  But may not be present
            theParsedMainElements.add(MainElementName.UpgradeSequence);
            theParsedMainElements.add(MainElementName.UpdateSequence);

            // The package being verified is parsed from its own path. The current-UP values only
            // steer sequence selection below.
            final DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theParsedMainElements, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            final DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUpgradePackage);

            // Unlike the blocking variant, no upgrade type is passed, so all kinds of valid
            // sequences come back together.
            final ValidSequencesInformation theValidSequencesInformation = theDocumentObjectProxy.getValidSequences(theCurrentBaseUpgradePackageProductNumber, theCurrentBaseUpgradePackageProductRevision, theCurrentUpCompatibilityIndex);

            if (Trace.valid(VerifyHelper.class, 22)) {
                Trace.debug(VerifyHelper.class, 22, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "The selected sequences are:" + theValidSequencesInformation + "\n\ttheValidSequencesInformation: " + theValidSequencesInformation);
            }
            return theValidSequencesInformation;

        } catch (MoAccessException e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tOrigin MoAccessException:" + e.toString(), e);
            // The cause is not chained. Only its text travels with the new exception.
            throw new VerifyUpgradeWindowException(e.toString());
        } catch (Throwable e) {
            // A technical error has occurred, so log into O&M
            Trace.error(VerifyHelper.class, "verifyUpgradeWindow(VerifyRequestEvent aVerifyRequestEvent)", "Throwable caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tOrigin Exception:" + e.toString(), e);
            throw new VerifyUpgradeWindowException(e.toString());
        }
    }

	/*
	 * Static helpers for the verify phase of an upgrade package. Each method turns any failure into
	 * its own checked exception, so callers only need to handle that one type per check.
	 */

	/**
	 * Method is called to verify that all PIUs in the UCF are supported in current system release version.
	 * 
	 * @return the PIUs that are not supported
	 */
	public static Vector verifySupportedPIUs(VerifyRequestEvent aVerifyRequestEvent)
			throws VerifySupportedPIUsException {
		// The guard keeps the trace text, including the event's string form, from being built
		// unless level 20 is enabled.
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "verifySupportedPIUs(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent);
		}

		try {
			// The returned Vector is the handler's result, passed on as it is; its entries are the
			// PIUs found not supported.
			return ServiceFinder.getUpgradeablePIU_HandlerInterface().collectNonSupportedPIUs(
					aVerifyRequestEvent.upgradePackageUCF_Path, aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);
		} catch (UpgradeablePIU_HandlerException exc) {

			// Handler failures are logged at error level with the exception, then rethrown
			// carrying only the exc.toString() text.
			Trace.error(VerifyHelper.class, "verifySupportedPIUs(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "UpgradeablePIU_HandlerException exception caught: "
							+ "\n\tException: " + exc.toString(), exc);

			throw new VerifySupportedPIUsException(
					"verifySupportedPIUs(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: "
							+ aVerifyRequestEvent
							+ "\n\tUpgradeablePIU_HandlerException exception caught: " + "\n\tException: "
							+ exc.toString());
		} catch (Exception exc) {

			// Everything else ends up here, including a NullPointerException from a null event,
			// because the event's fields are only read inside the try.
			Trace.error(VerifyHelper.class, "verifySupportedPIUs(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "Exception caught: " + "\n\tException: "
							+ exc.toString(), exc);

			throw new VerifySupportedPIUsException(
					"verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\tException caught: " + "\n\tException: "
							+ exc.toString());
		}
	}

	/**
	 * Method to verify that all load modules, referred from the UCF, is correct (i.e. checksum).
	 */
	public static Vector verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)
			throws VerifyChecksumException {

		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(VerifyHelper.class, 20,
							"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
							"aVerifyRequestEvent: " + aVerifyRequestEvent);
		}

		try {
			MainElementHolder mainElementHolder = new MainElementHolder();
			// Only the LoadModule main element is put in the holder handed to the parser.
			mainElementHolder.add(MainElementName.LoadModule);

			DocumentObjectUpgradePackage documentObjectUpgradePackage = VerifyHelper.parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path, mainElementHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);

			// The same proxy is later handed to the checksum handler, so parsing happens once per
			// call.
			DocumentObjectProxyInterface documentObjectProxyInterface = new DocumentObjectProxy(
					documentObjectUpgradePackage);
			ProductNumbersAndRevisions productNumbersAndRevisionsForLoadModules = documentObjectProxyInterface
					.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules();

			Vector loadModulesToChecksum = new Vector();

			// A HW sensitive installation only checks the LMs required by the
			// hardware configuration.
			if (aVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive()) {

				// Obtain the LMs to be checked according to the hw
				// configuration and the LM info specified in the UCF.
				HW_SensitiveAdapter hwSensitiveAdapter = new HW_SensitiveAdapter();
				// For a HW sensitive package the list comes from the adapter, not from the UCF
				// entries read above. The result can therefore be a subset of the UCF's load
				// modules, and the trace below prints both lists and both counts for comparison.
				// The delta flag of the installed type is passed on to the adapter.
				loadModulesToChecksum.addAll(hwSensitiveAdapter.getRequiredLoadModules(new File(
						aVerifyRequestEvent.upgradePackageUCF_Path),
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision, aVerifyRequestEvent.installedTypeOfUP
								.isDelta()));
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace
							.debug(
									VerifyHelper.class,
									22,
									"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
									"HW Sensitive installation."
											+ "\n\tThe number of LMs to be installed: "
											+ loadModulesToChecksum.size()
											+ "\n\tThe LMs to be installed: "
											+ loadModulesToChecksum
											+ "\n\tThe LMs defined in the UCF: "
											+ productNumbersAndRevisionsForLoadModules
											+ "\n\tThe number of LMs defined in the UCF: "
											+ productNumbersAndRevisionsForLoadModules.getElements().size());
				}
			} else {
				// Not a HW sensitive installation. Add all LMs referenced in
				// the UCF
				loadModulesToChecksum = productNumbersAndRevisionsForLoadModules.getElements();
				// In this branch the checked list is exactly the UCF's load module list, so the
				// trace prints no separate count.
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace.debug(VerifyHelper.class, 22,
							"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
							"Not HW Sensitive installation." + "\n\tThe LMs defined in the UCF: "
									+ productNumbersAndRevisionsForLoadModules
									+ "\n\tThe number of LMs defined in the UCF: "
									+ productNumbersAndRevisionsForLoadModules.getElements().size());
				}
			}

			// A new handler is created on every call; its result is returned to the caller
			// unchanged.
			ChecksumHandler checksumHandler = new ChecksumHandler();
			return checksumHandler.checksumLoadModules(documentObjectProxyInterface, loadModulesToChecksum,
					aVerifyRequestEvent);

		} catch (HW_SensitiveAdapterException exc) {
			// The specific catches must stay above the catch of Exception, because Java rejects a
			// catch of a subclass placed after its superclass. Unlike verifySupportedPIUs, these
			// failures are traced only at debug level 22 before being rethrown.
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace
						.debug(
								VerifyHelper.class,
								22,
								"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
								"A HW_SensitiveAdapterException was caught while parsing the load modules in the UCF."
										+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
										+ "HW_SensitiveAdapterException: " + exc.toString());
			}
			throw new VerifyChecksumException(
					"A HW_SensitiveAdapterException was caught while parsing the load modules in the UCF."
							+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "HW_SensitiveAdapterException: " + exc.toString());
		} catch (UpgradeControlFileNotFoundException exc) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
						"The UCF was not found while attempting to parse the parse the load modules."
								+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
								+ "UpgradeControlFileNotFoundException reason: " + exc.toString());
			}
			throw new VerifyChecksumException(
					"The UCF was not found while attempting to parse the parse the load modules." + "\n\t"
							+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "UpgradeControlFileNotFoundException reason: " + exc.toString());
		} catch (UpgradeControlFileParserException exc) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
						"An UpgradeControlFileParserException was caught while parsing the load modules in the UCF."
								+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
								+ "UpgradeControlFileParserException reason: " + exc.toString());
			}
			throw new VerifyChecksumException(
					"An UpgradeControlFileParserException was caught while parsing the load modules in the UCF."
							+ "\n\t" + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "UpgradeControlFileParserException reason: " + exc.toString());
		} catch (ParserFactoryException exc) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
						"A ParserFactoryException was caught while parsing the load modules in the UCF."
								+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
								+ "ParserFactoryException reason: " + exc.toString());
			}
			throw new VerifyChecksumException(
					"A ParserFactoryException was caught while parsing the load modules in the UCF."
							+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "ParserFactoryException reason: " + exc.toString());
		} catch (MoAccessException exc) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
						"A MoAccessException was caught while parsing the load modules in the UCF."
								+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
								+ "MoAccessException reason: " + exc.toString());
			}
			throw new VerifyChecksumException(
					"A MoAccessException was caught while parsing the load modules in the UCF."
							+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "tMoAccessException reason: " + exc.toString());
		} catch (Exception exc) {
			// A null event or any runtime failure in the adapter, parser or checksum handler is
			// wrapped here.
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"verifyLoadModulesChecksum(VerifyRequestEvent aVerifyRequestEvent)",
						"An Exception was caught while parsing the load modules in the UCF."
								+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t" + "Exception reason: "
								+ exc.toString());
			}
			throw new VerifyChecksumException(
					"An Exception was caught while parsing the load modules in the UCF."
							+ "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
							+ "tMoAccessException reason: " + exc.toString());
		}

	}

	/**
	 * Verifies that the CVs required by the preferred supported type of upgrade can be created. Reboot Node Upgrade is
	 * preferred over Upgrade, and Upgrade over Update.
	 * 
	 * @return the verification result, or null if no variant of upgrade is supported
	 */

	public static VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent,
			ValidSequencesInformation anValidSequencesInformation) throws VerifyCreationOfCVsException {
		// Unlike the two methods above, this method has no catch of Exception. A null
		// anValidSequencesInformation or any runtime failure reaches the caller unwrapped.
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(VerifyHelper.class, 20,
							"verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)",
							"aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\t"
									+ "anValidSequencesInformation: " + anValidSequencesInformation);
		}

		try {
			// Check preferred types for execution
			if (anValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade)) {
				return verifyCreationOfUpgradeCVs(aVerifyRequestEvent, anValidSequencesInformation
						.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade)
						.getFirstSequenceInformation().label);
			} else if (anValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)) {
				return verifyCreationOfUpgradeCVs(aVerifyRequestEvent, anValidSequencesInformation
						.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getFirstSequenceInformation().label);
			} else if (anValidSequencesInformation.isSupported(TypeOfUpgrade.Update)) {
				// Update goes through a separate verifyCreationOfUpdateCVs method; the two upgrade
				// variants share the verifyCreationOfUpgradeCVs overload.
				return verifyCreationOfUpdateCVs(aVerifyRequestEvent, anValidSequencesInformation
						.getSupportedSequenceInformation(TypeOfUpgrade.Update).getFirstSequenceInformation().label);
			} else {
				// No variant of upgrade is supported.
				Trace
						.info(VerifyHelper.class,
								"verifyCreationOfUpgradeCVs(BlockingVerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)",
								"No variant of upgrade is supported and therefor no check is done to verify that the required number of CVs is possible to create at an execution of an upgrade."
										+ "\n\tanValidSequencesInformation: " + anValidSequencesInformation
										+ "\n\taVerifyRequestEvent: " + aVerifyRequestEvent);
			}
		} catch (SequenceInformationException exc) {
			// Only SequenceInformationException is converted here. The overloads called above
			// declare nothing else that this catch would have to handle.
			throw new VerifyCreationOfCVsException(
					"verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation) "
							+ "An exception was caught at verification of upgrade CVs.\n\t" + "Exception data: "
							+ exc.toString());
		}

		// This is reached only when none of the three types is supported, so callers must handle a
		// null result.
		return null;
	}

    /*
     * Helper class for verify.
     *
     */

    /**
     * Finds out if the CVs to be created, during the update of a copy, are possible to create.
     * <p>
     * This method parses the UpgradeControlFile as a Document Object, where it finds the UpdateSequence.
     * It checks that the UpdateSequence label, found in the UCF, is the same as the supplied aLabelOfUpdateSequence argument,
     * and then verifies that 2 CVs can be created.
     * <p>
     * This method will utilize the
     * {@link se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)
     * ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)}
     * method for result of the verification.
     * 
     * @param aVerifyRequestEvent
     *             the verify request, giving the UCF path and the document number and revision of the UPG
     * @param aLabelOfUpdateSequence
     *             the expected label of the update sequence
     * @return Object specifying if the supplied number of CVs could be created.
     * @throws VerifyCreationOfCVsException
     *             Exception if there are some system errors in the way to find the number of CVs to be created during the update.
     *             One such reason could be that there is no UpgradeControlFile (UCF) in the UPG.
     *             Another reason could be that the UpdateSequence label in the UCF does not match the supplied label.
     */
    public static VerifyCVsToBeCreatedResult verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence) throws VerifyCreationOfCVsException {

        // An update always asks for exactly 2 CVs. This number is fixed here; nothing in the UCF
        // changes it. The UCF is parsed only to confirm the update sequence label.
        int theNumberOfCVsToBeCreated = 2;

        // The guard skips building the long trace string when level 20 is disabled.
        if (Trace.valid(VerifyHelper.class, 20)) {

            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);
        }

        try {

            MainElementHolder theMainElementHolder = new MainElementHolder();
            // Only the UpdateSequence main element is requested for parsing. The proxy below is
            // asked only for that element.
            theMainElementHolder.add(MainElementName.UpdateSequence);

            DocumentObjectUpgradePackage theDocumentObjectUPG = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theMainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUPG);

            String theUS_Label = theDocumentObjectProxy.getUpdateSequenceProxyInterface().getLabel();

            // The null check must come before equals(). The match is an exact, case-sensitive
            // equals. A null aLabelOfUpdateSequence therefore never matches and always ends in
            // VerifyCreationOfCVsException.
            if (theUS_Label == null || !theUS_Label.equals(aLabelOfUpdateSequence)) {

                Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpdateSequence)", "Not able to find the lab\u00e9l for an update sequence as pointed out by upgrade window." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);

                throw new VerifyCreationOfCVsException("Not able to find an UpgradeSequenceProxyInterface for the given update sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence);
            }

            // Whether the CVs can be created comes back in the returned result, not as an
            // exception. Only failures in the lookup itself are rethrown.
            return ServiceFinder.getConfigurationVersionMO_HandlerInterface().verifyNumberOfCVsToBeCreated(theNumberOfCVsToBeCreated);

        } catch (UpgradeControlFileNotFoundException ucfnfe) {

            // A missing UCF is traced only when level 22 is enabled. The thrown exception carries
            // the same text, so the detail is not lost when tracing is off.
            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "The UCF was not found while attempting to parse the parse the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());
            }

            throw new VerifyCreationOfCVsException("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)" + "\n\tThe UCF was not found while attempting to parse the parse the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());

        } catch (UpgradeControlFileParserException ucfpe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tAn UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());

        } catch (ParserFactoryException pfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "The parser factory detected an error when requesting for parsing of the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tParserFactoryException reason: " + pfe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tThe parser factory detected an error when requesting for parsing of the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tParserFactoryException reason: " + pfe.toString());

        } catch (MoAccessException mae) {

            // MoAccessException is traced at error level even when detailed tracing is off, unlike
            // the parser failures above. Only its toString() text is passed on in the thrown
            // exception.
            Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tOrigin MoAccessException:" + mae.toString(), mae);

            throw new VerifyCreationOfCVsException(mae.toString());

        } catch (Exception e) {

            Trace.error(VerifyHelper.class, "verifyCreationOfUpdateCVs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpdateSequence: " + aLabelOfUpdateSequence + "\n\tOrigin Exception:" + e.toString(), e);

            throw new VerifyCreationOfCVsException(e.toString());
        }

    }

    /**
     * Calculates and finds out if the CVs to be created, during the upgrade of a copy with sequence, are possible to create.
     * <p>
     * This method parses the UCF as a Document Object, where it finds the RebootNodeOp:s and RebootPIU:s, for the specified upgrade sequence.
     * Based on the result of this, it calculates the number of CVs to be created for this specific upgrade sequence.
     * This method will utilize the
     * {@link se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)
     * ConfigurationVersionMO_HandlerInterface#verifyNumberOfCVsToBeCreated(int)}
     * method for result of the verification.
     * 
     * @param aVerifyRequestEvent
     *             the verify request, giving the UCF path and the document number and revision of the UPG
     * @param aLabelOfUpgradeSequence
     *             the label of the upgrade sequence to look up in the UCF
     * @return Object specifying if the calculated number of CVs could be created.
     * @throws VerifyCreationOfCVsException
     *             Exception if there are some system errors in the way to find the number of CVs to be created during the upgrade.
     *             One such reason could be that there is no UpgradeControlFile (UCF) in the UPG.
     *             Another reason could be that no such UpgradeSequence label could be found in the UCF.
     */
    public static VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence) throws VerifyCreationOfCVsException {

        // The initial 3 is also the result when the sequence has no reboot ops of either kind,
        // since no branch below changes it in that case.
        int theNumberOfCVsToBeCreated = 3;

        if (Trace.valid(VerifyHelper.class, 20)) {

            Trace.debug(VerifyHelper.class, 20, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
        }

        try {

            MainElementHolder theMainElementHolder = new MainElementHolder();
            // Only the UpgradeSequence main element is requested. The sequence is then looked up
            // by label among all upgrade sequences in it.
            theMainElementHolder.add(MainElementName.UpgradeSequence);

            DocumentObjectUpgradePackage theDocumentObjectUPG = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, theMainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);

            DocumentObjectProxy theDocumentObjectProxy = new DocumentObjectProxy(theDocumentObjectUPG);

            UpgradeSequenceProxyInterface theUS_ProxyInterface = theDocumentObjectProxy.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterface(aLabelOfUpgradeSequence);

            // A null proxy means the UCF has no upgrade sequence with this label. This is checked
            // before the reboot ops are counted, which would otherwise dereference null.
            if (theUS_ProxyInterface == null) {

                Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);

                throw new VerifyCreationOfCVsException("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
            }

            // Both counts are taken from the one sequence selected by the label. Other upgrade
            // sequences in the UCF do not affect the CV count.
            int totalNumberOfRebootNodeUpgradeOps = theUS_ProxyInterface.getNumberOfRebootNodeUpgradeOps();
            int totalNumberOfRebootPiuUpgradeOps = theUS_ProxyInterface.getNumberOfRebootPiuUpgradeOps();

            // Reboot PIU ops take precedence: any count above zero gives 3 CVs, whatever the
            // number of reboot node ops. For example, 1 PIU op with 5 node ops still gives 3.
            if (totalNumberOfRebootPiuUpgradeOps > 0) {

                theNumberOfCVsToBeCreated = 3;
            } else {

                // This branch is reached only when there are no reboot PIU ops. Exactly one reboot
                // node op gives 3 CVs. Two or more give 4, so 0 PIU and 2 node ops request 4. Zero
                // node ops matches neither test and keeps the initial 3.
                if (totalNumberOfRebootNodeUpgradeOps == 1) {

                    theNumberOfCVsToBeCreated = 3;

                } else {

                    if (totalNumberOfRebootNodeUpgradeOps >= 2) {

                        theNumberOfCVsToBeCreated = 4;
                    }
                }
            }

            // The chosen count is traced together with both op counts, so a surprising CV number
            // can be checked against the UCF contents.
            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence)", "The number of CVs to be created during the upgrade are: " + theNumberOfCVsToBeCreated + "\n\tThe number of RebootNodeOp's are: " + totalNumberOfRebootNodeUpgradeOps + "\n\tThe number of RebootPiuOp's are: " + totalNumberOfRebootPiuUpgradeOps);
            }

            // The result from the CV handler is returned unchanged. The calculated count is passed
            // in, and the handler decides whether that many CVs can be created.
            return ServiceFinder.getConfigurationVersionMO_HandlerInterface().verifyNumberOfCVsToBeCreated(theNumberOfCVsToBeCreated);

        } catch (UpgradeControlFileNotFoundException ucfnfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "The UCF was not found while attempting to parse the parse the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());
            }

            throw new VerifyCreationOfCVsException("UpgradePackageUpgrader(File anUpgradeControlFile, String anLabelOfUpgradeSequence)" + "\n\tThe UCF was not found while attempting to parse the parse the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileNotFoundException reason: " + ucfnfe.toString());

        } catch (UpgradeControlFileParserException ucfpe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "An UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tAn UpgradeControlFileParserException was caught while parsing the upgrade sequence of the UCF." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\tUpgradeControlFileParserException reason: " + ucfpe.toString());

        } catch (ParserFactoryException pfe) {

            if (Trace.valid(VerifyHelper.class, 22)) {

                Trace.debug(VerifyHelper.class, 22, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "The parser factory detected an error when requesting for parsing of the upgrade sequence." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tParserFactoryException reason: " + pfe.toString());
            }

            throw new VerifyCreationOfCVsException("verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)" + "\n\tThe parser factory detected an error when requesting for parsing of the upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tParserFactoryException reason: " + pfe.toString());

        } catch (MoAccessException mae) {

            // MoAccessException is handled the same way as in the update method: always traced at
            // error level, with only toString() passed on.
            Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "MoAccessException caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tOrigin MoAccessException:" + mae.toString(), mae);

            throw new VerifyCreationOfCVsException(mae.toString());

        } catch (Exception e) {

            Trace.error(VerifyHelper.class, "verifyCreationOfUpgradeCVs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught." + "aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence + "\n\tOrigin Exception:" + e.toString(), e);

            throw new VerifyCreationOfCVsException(e.toString());
        }
    }

    /**
     * Collects all non-operational PIUs as a Vector.
     * 
     * @param aVerifyRequestEvent The VerifyRequestEvent
     * @return Vector An Vector containing all non-operational PIUs
     * @throws VerifyOperationalPIUsException Any exceptions are encapsulated in a
     *             VerifyOperationalPIUsException.
     */
    public static Vector verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent) throws VerifyOperationalPIUsException
    {
        // Trace the interface method and data.
        if (Trace.valid(VerifyHelper.class, 20))
        {
            Trace.debug(VerifyHelper.class, 20, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }

        // The specific catch must stay ahead of the general one. Both log the cause but pass only
        // its text, not the exception, into the new VerifyOperationalPIUsException.
        try
        {
            // Returning  all disabled PIUs
            return ServiceFinder.getUpgradeablePIU_HandlerInterface().collectNonOperationalPIUs();
        }
        catch (UpgradeablePIU_HandlerException anException)
        {
            Trace.error(VerifyHelper.class, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "UpgradeablePIU_HandlerException exception caught: \n\tException: " + anException.toString(), anException);
            throw new VerifyOperationalPIUsException("verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)\n\tUpgradeablePIU_HandlerException exception caught: \n\tException: " + anException.toString());
        }
        catch (Exception anException)
        {
            Trace.error(VerifyHelper.class, "verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)", "Exception caught: \n\tException: " + anException.toString(), anException);
            throw new VerifyOperationalPIUsException("verifyOperationalPIUs(VerifyRequestEvent aVerifyRequestEvent)\n\tException caught: \n\tException: "  + anException.toString());   
        }
    }

    
    /**
     * Returns the programs reported by VerifyProgramHandler. Any Throwable, Errors included, is
     * logged and rethrown as a VerifyUpgradeException that holds only its text.
     */
    public static ProgramsContainer verifyPgms() throws VerifyUpgradeException{
    	String methodName = "verifyPgms ( )";
    	if (Trace.valid(VerifyHelper.class, 20))
        {
            Trace.debug(VerifyHelper.class, 20, methodName, 
            		"Start Verify programs "
                  );
        } 
        try{
        	// The counter is passed as a one-element array starting at 0. Its value is never read
        	// back here.
        	int[] tryCount = new int[1];
        	tryCount[0] = 0;
        	VerifyProgramHandler verifyPgm = new VerifyProgramHandler();
			return verifyPgm.getReportingPgms(tryCount);
			
        }catch(Throwable aThrowable){
			Trace.error(VerifyHelper.class, methodName,
	     		   "A Throwable was caught at verification of startState disabled Programs.\n\tThrowable data: " + aThrowable	, aThrowable);
			throw new VerifyUpgradeException(methodName + 
					" An Throwable was caught at verification of startState disabled Programs." 
					+ "\n\tThrowable data: " + aThrowable);
        }
    }

    /**
     * Verifies the JVM main MPs for the supported upgrade sequences.
     * 
     * @param aVerifyRequestEvent The VerifyRequestEvent
     * @param anValidSequencesInformation Information about the supported upgrade sequences
     * @return Vector An Vector containing all JVM main MPs that are not reliable operational.
     * @throws VerifyMainMPsException Any exceptions are encapsulated in a VerifyMainMPsException.
     */
    public static Vector verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation) throws VerifyMainMPsException
    {
        // Trace the interface method and data.
        if (Trace.valid(VerifyHelper.class, 20))
        {
            Trace.debug(VerifyHelper.class, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)", "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                                                                   + "\n\tanValidSequencesInformation: " + anValidSequencesInformation);
        }

        try
        {
            // Starts empty so the Reboot Node Upgrade check below still runs when plain Upgrade is
            // not supported.
            Vector mainMPsInAbnormalState = new Vector();
            
            // Only the first sequence of each supported type is checked, found by its label.
            if(anValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade))
            {
                mainMPsInAbnormalState = verifyMainMPs(aVerifyRequestEvent, anValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getFirstSequenceInformation().label);
                // A non-empty result is logged as a warning but not thrown. The caller reads it
                // from the returned Vector.
                if(mainMPsInAbnormalState.size() > 0)
                {
                    Trace.warning(VerifyHelper.class, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation)", "Reboot PIU upgrade operations has been specified in a Reboot Node Upgrade sequence"
                            + " i.e. "
                            + "\n\tReboot PIU upgrade operations shall only be specified in a soft upgrade sequence." + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent
                            + "\n\tanValidSequencesInformation: " + anValidSequencesInformation);
                }
            }
            // The Reboot Node Upgrade sequence is checked only when the Upgrade check found
            // nothing. At most one sequence's findings are returned, and the Upgrade findings take
            // priority.
            if(anValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade) && mainMPsInAbnormalState.size() == 0)
            {
                mainMPsInAbnormalState = verifyMainMPs(aVerifyRequestEvent, anValidSequencesInformation.getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade).getFirstSequenceInformation().label);
            }
            
            // An empty Vector means no main MP blocks the upgrade. This includes the case where
            // neither type is supported.
            return mainMPsInAbnormalState;
        }
        catch (SequenceInformationException anException)
        {
            // Only sequence lookup failures are wrapped here. A VerifyMainMPsException from the
            // overload passes through unchanged.
            throw new VerifyMainMPsException("verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation anValidSequencesInformation) An exception was caught at verification of main MPs.\n\tException data: " + anException.toString());
        }
    }

    
    /**
     * Checks the JVM main MPs for one upgrade sequence, found by its label. Returns an empty
     * Vector when nothing blocks the upgrade. Otherwise it returns MainPIU_Information entries
     * describing why the upgrade is blocked.
     */
    public static Vector verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent, String aLabelOfUpgradeSequence) throws VerifyMainMPsException
    {
        // Trace the interface method and data.
        if (Trace.valid(VerifyHelper.class, 20))
        {
            Trace.debug(VerifyHelper.class, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
        }

        try
        {
            // Upgrade types are compared by their value, not by identity. An Update never needs
            // the check, so no control file is parsed for it.
            if(TypeOfUpgrade.Update.getValue().equals(aVerifyRequestEvent.typeOfUpgrade.getValue()))
            {
                return new Vector();
            }
            
            // Only the UpgradeSequence main element is requested from the parser. The proxy below
            // needs nothing else.
            MainElementHolder mainElementHolder = new MainElementHolder();
            mainElementHolder.add(MainElementName.UpgradeSequence);
            DocumentObjectUpgradePackage documentObjectUpgradePackage = parseMainElements(aVerifyRequestEvent.upgradePackageUCF_Path, mainElementHolder, aVerifyRequestEvent.upgradePackageDocumentNumber, aVerifyRequestEvent.upgradePackageDocumentRevision);
            DocumentObjectProxy documentObjectProxy = new DocumentObjectProxy(documentObjectUpgradePackage);
            
            UpgradeSequenceProxyInterface upgradeSequenceProxyInterface = documentObjectProxy.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterface(aLabelOfUpgradeSequence); 
            
            // An unknown label is an error, not an empty result. Otherwise a mistyped label would
            // let the upgrade pass unchecked.
            if(upgradeSequenceProxyInterface == null)
            {
                Trace.error(VerifyHelper.class, "verifyMainMPs(File anUpgradeControlFile, String anLabelOfUpgradeSequence)", "Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." +
                        "aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
                throw new VerifyMainMPsException("Not able to find an UpgradeSequenceProxyInterface for the given upgrade sequence label argument." +
                		"aVerifyRequestEvent: " + aVerifyRequestEvent
                                                                                                                                                                    + "\n\taLabelOfUpgradeSequence: " + aLabelOfUpgradeSequence);
            }
            
            // The JVM main MPs only need to be checked when the sequence holds reboot PIU upgrade operations
            int theNumberOfRebootPiuUpgradeOps = upgradeSequenceProxyInterface.getNumberOfRebootPiuUpgradeOps();
            if(theNumberOfRebootPiuUpgradeOps > 0)
            {
                // The "Jvm" factory must be a SingletonMoFactory holding a JvmMoSU_Access. A wrong
                // type ends in a ClassCastException, which the catch below wraps.
                JvmMoSU_Access theJVM_Mo = (JvmMoSU_Access) ((SingletonMoFactory) MoFactoryMgr.instance().lookup("Jvm")).getMo();
                ReliableProgramUniterMoSU_Access theJVM_RPU = (ReliableProgramUniterMoSU_Access) theJVM_Mo.getReliableProgramUniter(null);
                
                int theOperationalMode = theJVM_RPU.getOperationalMode(null);
                Vector mainPIUsInUnreliableOrDegradedState = new Vector();
                // For operational mode 3, both slots are skipped and a single
                // MainPIU_Information(true) entry is returned instead.
                if(theOperationalMode != EnumRPUOperationalMode.UNAVAILABLE)
                {
                    SlotMoSU_Access theJVM_AdmActiveSlot = (SlotMoSU_Access) theJVM_RPU.getAdmActiveSlot(null);
                    SlotMoSU_Access theJVM_AdmPassiveSlot = (SlotMoSU_Access) theJVM_RPU.getAdmPassiveSlot(null);
                    
                    GenericUpgradeablePlugInUnit theJVM_AdmActivePIU = getPIU(theJVM_AdmActiveSlot);
                    GenericUpgradeablePlugInUnit theJVM_AdmPassivePIU = getPIU(theJVM_AdmPassiveSlot);
                    
                    // Both the admin-active and admin-passive PIUs must be found before their
                    // states are read. If either is missing, the JVM is reported as not redundant.
                    if(theJVM_AdmActivePIU != null && theJVM_AdmPassivePIU != null)
                    {
                        int theOperationalStateActivePIU = theJVM_AdmActivePIU.getOperationalState(null);
                        int theAdmStateActivePIU = theJVM_AdmActivePIU.getAdministrativeState(null);
                        // A PIU is reported when either its operational or its administrative
                        // state is anything other than 1. For example, operational 1 with
                        // administrative 2 is still reported.
                        if(theOperationalStateActivePIU != EnumOperState.ENABLED ||
                           theAdmStateActivePIU != EnumAdmState.UNLOCKED
                           )
                        {
                            // The active PIU is added before the passive one, so callers see that
                            // order in the Vector.
                            mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_AdmActivePIU, theOperationalStateActivePIU, theAdmStateActivePIU));
                        }
                        
                        int theOperationalStatePassivePIU = theJVM_AdmPassivePIU.getOperationalState(null);
                        int theAdmStatePassivePIU = theJVM_AdmPassivePIU.getAdministrativeState(null);
                        
                        if(theOperationalStatePassivePIU != EnumOperState.ENABLED ||
                           theAdmStatePassivePIU != EnumAdmState.UNLOCKED
                           )
                        {
                            mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_AdmPassivePIU, theOperationalStatePassivePIU, theAdmStatePassivePIU));
                        }
                        
                        // This state dump is only traced when both PIUs were found.
                        if(Trace.valid(VerifyHelper.class, 20))
                        {
                            Trace.debug(VerifyHelper.class, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", 
                                    "theOperationalStateActivePIU: " + theOperationalStateActivePIU
                                    + "\n\ttheAdmStateActivePIU: " + theAdmStateActivePIU
                                    + "\n\ttheOperationalStatePassivePIU: " + theOperationalStatePassivePIU
                                    + "\n\ttheAdmStatePassivePIU: " + theAdmStatePassivePIU
                                    + "\n\tThe JVM main MPs that have illegal state: " + mainPIUsInUnreliableOrDegradedState
                                    );
                            
                        }
                        return mainPIUsInUnreliableOrDegradedState;
                    }
                    else
                    {
                        // This entry is built from the RPU and both slots rather than from PIUs,
                        // so it also covers a null slot.
                        mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(theJVM_RPU, theJVM_AdmActiveSlot, theJVM_AdmPassiveSlot));
                        Trace.warning(VerifyHelper.class, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "The JVM is not configured as redundant"
                                + " i.e. "
                                + "PIU upgrade is not allowed to be executed.\n\ttheJVM_RPU: " + theJVM_RPU + "\n\ttheJVM_AdmActivePIU: " + theJVM_AdmActivePIU + "\n\ttheJVM_AdmPassivePIU: " + theJVM_AdmPassivePIU);
                    }
                    // After a missing PIU, this Vector always holds exactly one entry.
                    return mainPIUsInUnreliableOrDegradedState;
                }
                else
                {
                    // This entry carries no PIU data. Its only purpose is to make the result
                    // non-empty so the upgrade is refused.
                    mainPIUsInUnreliableOrDegradedState.addElement(new MainPIU_Information(true));
                    Trace.warning(VerifyHelper.class, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "The JVM RPU operational mode is unavailable"
                        + " i.e. "
                        + "PIU upgrade is not allowed to be executed.");
                    return mainPIUsInUnreliableOrDegradedState;
                }
            }
            if(Trace.valid(VerifyHelper.class, 20))
            {
                Trace.debug(VerifyHelper.class, 20, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "This is a node upgrade. Not need for verification of the status of JVM Main MP's.");
            }
            // With no reboot PIU upgrade operations, the main MP states are never read, and an
            // empty Vector lets the upgrade go on.
            return new Vector();
        }
        catch (Exception anException)
        {
            // Every failure in this method is logged and turned into a VerifyMainMPsException,
            // including failed MO lookups, casts and a null upgrade type on the event.
            Trace.error(VerifyHelper.class, "verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)", "An exception was caught at verification of main MPs.\n\tException data: " + anException.toString(), anException);
            throw new VerifyMainMPsException("verifyMainMPs(VerifyRequestEvent aVerifyRequestEvent)An exception was caught at verification of main MPs.\n\tException data: " + anException.toString());
        }
    }

    
    /**
     * Returns the PIU in the given slot, or null. Null covers a null slot, no children, a last
     * child of another type, and any exception. The caller treats null as a missing PIU.
     */
    private static GenericUpgradeablePlugInUnit getPIU(SlotMoSU_Access aSlotMo)
    {
        // Trace the interface method and data.
        if (Trace.valid(VerifyHelper.class, 20))
        {
            Trace.debug(VerifyHelper.class, 20, "getPIU(SlotMoSU_Access aSlotMo)", "aSlotMo: " + aSlotMo);
        }
        try
        {
            if(aSlotMo != null)
            {
                // A null iterator and an empty iterator are handled differently. Only the null
                // case logs the warning about unassigned PIUs.
                MoIterator theIterator = aSlotMo.getChildren();
                GenericUpgradeablePlugInUnit theDilUnit = null;
                if(theIterator != null)
                {
                    // The last child of the slot is taken as its PIU
                    ManagedObject mo = null;
                    // All children are walked and only the last one is kept. With three children,
                    // the third decides and the first two are ignored.
                    while(theIterator.hasMoreElements())
                    {
                        mo = theIterator.nextMo();
                    }
                    // When the slot has no children, mo stays null and this branch logs the type
                    // message, even though no PIU exists.
                    if(mo != null && mo instanceof GenericUpgradeablePlugInUnit)
                    {
                        theDilUnit = (GenericUpgradeablePlugInUnit) mo;
                    }
                    else
                    {
                        Trace.info(VerifyHelper.class, "getPIU(SlotMoSU_Access aSlotMo)", "The PIU related to the given slot is not of type 'GenericUpgradeablePlugInUnit'." +
                                    "aSlotMo: " + aSlotMo);
                    }
                }
                else
                {
                    Trace.warning(VerifyHelper.class, "getPIU(SlotMoSU_Access aSlotMo)", "No PIUs assigned to this slot. Not possible to verify the preconditions.");
                }
                return theDilUnit;
            }
            // A null slot is logged at info level only. The missing PIU is reported by the caller.
            Trace.info(VerifyHelper.class, "getPIU(SlotMoSU_Access aSlotMo)", "The argument aSlotMo was set to null. Not possible to find a PIU..." +
            		"aSlotMo: " + aSlotMo);
            return null;
        }
        catch (Exception anException)
        {
            // The exception is not rethrown. Returning null makes the caller report the JVM as not
            // redundant instead of failing the verification.
            Trace.error(VerifyHelper.class, "getPIU(SlotMoSU_Access aSlotMo)", "Exception caught." + "\n\taSlotMo: " + aSlotMo + "\n\tOrigin Exception:" + anException.toString(), anException);
            return null;
        }
    }

	/*
	 * Static entry points for the verify steps; holds no state, so calls from different threads share
	 * nothing here. The last three public methods turn any failure into VerifyUpgradeException.
	 */

	/**
	 * Verifies the FTC states of the core MPs for the given Sequence
	 * Information.
	 *
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @param aSequenceInformations
	 *            All Sequence Information of the Sequences linked to the
	 *            VerifyRequestEvent.
	 *
	 * @return The verification result.
	 *
	 * @throws VerifyCoreMPsException
	 *             Conditions leading to the inability of verifying that CoreMPs
	 *             fulfill the FTC-states.
	 */
	public static CoreMPsFTC_StatusInformation verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent,
			Collection aSequenceInformations) throws VerifyCoreMPsException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(
					VerifyHelper.class,
					20,
					"verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent, Collection aSequenceInformations)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taSequenceInformations: "
							+ aSequenceInformations);
		}

		// A new handler is built per call, so no FTC state is carried over from an earlier
		// verification.
		return new CoreMPsFTC_StatusHandler().verifyFTC_State(aVerifyRequestEvent, aSequenceInformations);
	} // end verifyCoreMPs()



	/**
	 * Verifies if all required load modules, defined in the upgrade package
	 * UCF, are installed.
	 *
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 *
	 * @return A set with all not installed load modules.
	 *
	 * @throws VerifyUpgradeException
	 *             Conditions leading to the inability of returning the set with
	 *             all not installed load modules.
	 */
	public static Collection verifyRequiredLMsAreInstalled(VerifyRequestEvent aVerifyRequestEvent)
			throws VerifyUpgradeException {
		String methodSignature = "verifyRequiredLMsAreInstalled(VerifyRequestEvent aVerifyRequestEvent)";
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, methodSignature, "aVerifyRequestEvent: "
					+ aVerifyRequestEvent);
		}

		try {
			Collection allRequiredLMs = null;

			// HW-sensitive packages take the required load modules from HW_SensitiveAdapter, which
			// also gets the delta flag; other packages read them from the parsed UCF.
			if (aVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive()) {
				allRequiredLMs = new HW_SensitiveAdapter().getRequiredLoadModules(new File(
							aVerifyRequestEvent.upgradePackageUCF_Path),
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision,
						aVerifyRequestEvent.installedTypeOfUP.isDelta());
			} else {
				// Parse only the LoadModule elements
				MainElementHolder mainElementHolder = new MainElementHolder();
				// Only LoadModule main elements are parsed, since the proxy below reads nothing
				// else.
				mainElementHolder.add(MainElementName.LoadModule);
				DocumentObjectUpgradePackage documentObject = parseMainElements(
						aVerifyRequestEvent.upgradePackageUCF_Path, 
						mainElementHolder, 
						aVerifyRequestEvent.upgradePackageDocumentNumber,
						aVerifyRequestEvent.upgradePackageDocumentRevision);
				allRequiredLMs = (new DocumentObjectProxy(documentObject)).getLoadModulesProxyInterface()
						.getProductNumberAndRevisionOfLoadModules().getElements();
			}

			Iterator iterator = allRequiredLMs.iterator();
			// A HashSet, so equal entries listed twice are reported once and the result has no
			// order. An empty set means every required load module is in state Installed.
			HashSet pnrForAllNotInstalledLoadModules = new HashSet();
			ProductNumberAndRevision loadModulePNR_Data = null;
			LoadModuleMO_HandlerInterface loadModuleMO_HandlerInterface = ServiceFinder
					.getLoadModuleMO_HandlerInterface();

			while (iterator.hasNext()) {
				loadModulePNR_Data = (ProductNumberAndRevision) iterator.next();

				if (!loadModuleMO_HandlerInterface.isLoadModuleMatchingState(loadModulePNR_Data,
						LoadModuleState.Installed)) {
					pnrForAllNotInstalledLoadModules.add(loadModulePNR_Data);
				} // end if

				// Yields between MO lookups so other threads get to run during a long list; it
				// changes no result.
				Thread.yield();
			} // end while

			return pnrForAllNotInstalledLoadModules;
		} catch (HW_SensitiveAdapterException e) // NOSONAR
		{
			// Only the exception text goes into the message; the cause is not attached and nothing
			// is traced in this branch.
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t"
							+ methodSignature
							+ "\n\t"
							+ "HW_SensitiveAdapterException caught."
							+ "\n\taVerifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\tHW_SensitiveAdapterException: " + e
			);
		} catch (Throwable e) {
			// Catches everything else, runtime exceptions and Errors included. The stack trace is
			// traced here because the wrapping exception carries only the text.
			Trace.error(VerifyHelper.class, methodSignature, "Throwable caught.\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent, e);
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t"
							+ methodSignature
							+ "\n\t"
							+ "Throwable caught."
							+ "\n\taVerifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\tOriginal Throwable: " + e
			);
		}
	} // end verifyRequiredLMsAreInstalled()



	/**
	 * Verifies if the Slot MOs of all PlugInUnit MOs are connected to a
	 * software allocation.
	 * 
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @return All PIU data objects for PIUs, corresponding to the
	 *         non-allocated slots, in the form
	 *         <code>Vector&lt;PiuTypeMoData&gt;</code>.
	 * @throws VerifyUpgradeException If not possible to perform the method,
	 * for whatever reasons.
	 */
	public static Vector verifySlotsOfPIUsConnectedToSWA(final VerifyRequestEvent aVerifyRequestEvent) throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent);
		}
		
		// Grows as needed; stays empty when every PIU's Slot MO is in some SwAllocation slot list.
		final Vector nonUsedSlots = new Vector(1);

		try {
			PIU_MO_HandlerInterface piuMO_HandlerInterface = ServiceFinder.getPIU_MO_HandlerInterface();
			Collection allPIU_MOs = piuMO_HandlerInterface.getAllPIU_MOs();
			
			// Get all Slot MOs connected to an SwAllocation MO
			Collection slotsAllocated = ServiceFinder.getSwAllocationMO_HandlerInterface().getContentsOfAllSlotLists();

			// For all PIUs
			Iterator it = allPIU_MOs.iterator();
			PlugInUnitMoSU_Access tmpPlugInUnit = null;
			PiuTypeMO_HandlerInterface piuTypeMO_Handler = ServiceFinder.getPiuTypeMO_HandlerInterface();
			PiuTypeMoData piuTypeData = null;
			PiuTypeMoSU_Access piuTypeMO = null;

			while (it.hasNext()) {
				tmpPlugInUnit = (PlugInUnitMoSU_Access)it.next();

				// The Slot MO belonging to the PIU MO is not connected to the software allocation MO.
				// => Add the PiuType MO's data (if such exists) to the vector.
				if (!slotsAllocated.contains(piuMO_HandlerInterface.getSlotMO(tmpPlugInUnit))) {
					// Reached only for PIUs whose Slot MO is not among the contents of any slot
					// list, as compared by contains().
					piuTypeMO = piuMO_HandlerInterface.getPiuTypeMO(tmpPlugInUnit);
					
					if (piuTypeMO != null) {
						piuTypeData = piuTypeMO_Handler.getPiuTypeData(piuTypeMO);
					} else {
						// Without a PiuType MO the PIU is still reported, with a data object whose
						// three fields are null; callers must accept those nulls.
						piuTypeData = new PiuTypeMoData(null, null, null);	
					}

					// Ties the data object to its PIU so the caller can tell which PIU each entry
					// in the result belongs to.
					piuTypeData.setPlugInUnit(tmpPlugInUnit);
					nonUsedSlots.add(piuTypeData);

					if (Trace.valid(VerifyHelper.class, 22)) {
						Trace.debug(
								VerifyHelper.class,
								22,
								"verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)",
								"The Slot MO related to PlugInUnit MO'" + tmpPlugInUnit
										+ "' is not connected to an SwAllocation MO."
										+ "\n\tPiuType data for this plugInUnit: " + piuTypeData );
					}
				} // end if SlotMO

				Thread.yield();
			} // end while
			
			if (Trace.valid(VerifyHelper.class, 21)) {
				Trace.debug(VerifyHelper.class, 21, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "RETURNS - " + nonUsedSlots);
			}
			return nonUsedSlots;
		} catch (MoAccessException mae) {
			// Traced with the stack trace before wrapping, since the thrown exception keeps only
			// the text.
			Trace.error(VerifyHelper.class, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "MoAccessException caught: "
											+ "\n\tMoAccessException: " + mae.toString(), mae);
			throw new VerifyUpgradeException("verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: " + aVerifyRequestEvent 
										+ "\n\tMoAccessException caught: "
											+ "\n\tMoAccessException: " + mae.toString());
		} catch (Throwable t) {
			// Any other failure, Errors included, is traced and wrapped the same way.
			Trace.error(VerifyHelper.class, "verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent + "Throwable caught: "
											+ "\n\tThrowable: " + t.toString(), t);
			throw new VerifyUpgradeException("verifySlotsOfPIUsConnectedToSWA(VerifyRequestEvent aVerifyRequestEvent)" + "aVerifyRequestEvent: " + aVerifyRequestEvent 
										+ "\n\tThrowable caught: "
											+ "\n\tThrowable: " + t.toString());
		}
	} // end verifySlotsOfPIUsConnectedToSWA()


	/**
	 * Verifies the LoadModuleType MOs connected to SwAllocation MOs against
	 * the Repertoire, ExplicitReplacement and LoadModule elements of the
	 * Upgrade Package UCF being installed or verified.<br><br>
	 * 
	 * The results of the check for the LMs of types JVM, Webserver and Other
	 * and of the check for upgradeable PIUs and free slots are collected and
	 * returned.
	 * 
	 * @param aVerifyRequestEvent
	 *            The information of the situation and request.
	 * @param aCase
	 *            The case being verified, used to select the repertoire
	 *            replacements.
	 * @return The collected data of both checks.
	 * @throws VerifyUpgradeException
	 *             If not possible to perform the method, for whatever reasons.
	 */
	public static Collection verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			// Trace the involved parameters
			Trace.debug(VerifyHelper.class, 20,
					"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)",
					"aVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCase: " + aCase);
		}

		try {		
			// Results of both checks are appended in call order: JVM, Webserver and Other load
			// modules first, then upgradeable PIUs and free slots.
			Collection activeNonRequiredLMs_PiuMoData = new LinkedList();

			MainElementHolder mainElementHolder = new MainElementHolder();
			// Repertoire, ExplicitReplacement and LoadModule are all read through the proxy below;
			// a main element left out here is not parsed and so not seen by those reads.
			mainElementHolder.add(MainElementName.Repertoire);
			mainElementHolder.add(MainElementName.ExplicitReplacement);
			mainElementHolder.add(MainElementName.LoadModule);
			DocumentObjectUpgradePackage documentObject = parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path, 
					mainElementHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);

			DocumentObjectProxyInterface documentObjectProxy = new DocumentObjectProxy(
					documentObject);					
			
			// The repertoire replacements depend on aCase, so the same UCF can give different
			// results for different cases.
			Collection replacementsRepertoires = documentObjectProxy.getExplicitReplacementsProxyInterface()
					.getRepertoireReplacementsProxyInterface(aCase).getRepertoireReplacementsData();					

			// One proxy serves both the name set and the lookup of repertoires that reference the
			// chosen load modules.
			RepertoiresProxyInterface repertoiresProxy = documentObjectProxy.getRepertoiresProxyInterface();
			// Get a set containing the names of all Repertoires defined in the upgrade package UCF.
			HashSet definedRepertoires = new HashSet(repertoiresProxy.getRepertoireNames());
			
			// LMs of the loader types JVM, Webserver and Other
			LoadModulesWithLoaderNamesInformation activeAccompaniedProductNumberedLoadModules = getLMsOfTypesJVM_WebServerAndOther(documentObjectProxy);
			
			activeNonRequiredLMs_PiuMoData.addAll(
					verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(
							replacementsRepertoires, 
							repertoiresProxy,
							definedRepertoires,
							activeAccompaniedProductNumberedLoadModules));

			// Get the names of all Repertoires referencing these load modules.
			Collection namesOfRepertoiresRelatedToTheLMs = repertoiresProxy.getNamesOfRepertoiresReferencingLMs(activeAccompaniedProductNumberedLoadModules.getLoadModules());

			// Yields between the two checks so other threads can run; it changes no result.
			Thread.yield();

			activeNonRequiredLMs_PiuMoData.addAll(
					verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
							replacementsRepertoires,
							definedRepertoires,
							namesOfRepertoiresRelatedToTheLMs));

			return activeNonRequiredLMs_PiuMoData;		
		} catch (VerifyUpgradeException vue) // NOSONAR
		{
			// Already the declared type, so it is passed on unwrapped. This catch must stay before
			// the Throwable catch, which the compiler enforces.
			throw vue;
		} catch (Throwable t) {
			Trace.error(VerifyHelper.class,
					"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)",
					"Throwable caught.\n\taVerifyRequestEvent: " + aVerifyRequestEvent + "\n\taCase: " + aCase, t);
			// The message names the class, method, event and case; the original is kept only as
			// text.
			throw new VerifyUpgradeException(
					"Class name: "
							+ VerifyHelper.class.getName()
							+ "\n\t" +
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, String aCase)"
							+ "\n\t"
							+ "Throwable caught."
							+ "\n\taVerifyRequestEvent: " + aVerifyRequestEvent
							+ "\n\taCase: " + aCase + "\n\tOriginal Throwable: " + t
			);
		}
	} // end verifyLM_TypesInSWA_Connections()



	/**
	 * Selects the load modules whose loader is JVM, Webserver or Other from the parsed LoadModule
	 * elements.
	 */
	private static LoadModulesWithLoaderNamesInformation getLMsOfTypesJVM_WebServerAndOther(
			DocumentObjectProxyInterface aDocumentObjectProxy) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"getLMsOfTypesJVM_WebServerAndOther(DocumentObjectProxyInterface aDocumentObjectProxy)",
					"aDocumentObjectProxy: " + aDocumentObjectProxy);
		}

		// Collect the load modules of the loader types JVM, Webserver and Other.
		HashSet loaderNamesNecessityForPIU_StartRequest = new HashSet();
		// Changing this set changes which load modules both checks in
		// verifyLM_TypesInSWA_Connections look at.
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.JVM);
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.Webserver);
		loaderNamesNecessityForPIU_StartRequest.add(LoaderName.Other);

		return aDocumentObjectProxy.getLoadModulesProxyInterface().getLoadModulesWithLoaderNamesInformation(
				loaderNamesNecessityForPIU_StartRequest, true);
	} // end getLMsOfTypesJVM_WebServerAndOther()

    /*
     * Helper with methods that support the verification tasks.
     *
     */

    /**
     * 
     * Verifies if the defined connections of load module types between SWA and JVM, WebServer and ActiveOtherLMs MOs will be retained after the upgrade.
     * 
     * For each of these MOs that references an SWA MO, the repertoires to be connected to that SWA MO are checked
     * for references to LMs that are not among the allowed LMs of the corresponding loader type.
     * 
     * For every such SWA MO the SWA MO, the connected MO and the repertoires referencing not expected LMs are collected in
     * a data container ( NotAllowedLM_TypesInSWA_ConnectionsInformation ) and a list of these data containers is returned.
     * 
     * 
     * @param aRepertoireReplacementData 
     * @param aRepertoiresProxy
     * @param aRepertoiresInTheUCF
     * @param anLMsOfTypesJVM_WebServerAndOther
     * 
     * @return Collection of NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         NotAllowed LM Types Information in the SWA MOs
     * 
     * @throws VerifyUpgradeException
     */
    private static Collection verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(
            final Collection aRepertoireReplacementData, final RepertoiresProxyInterface aRepertoiresProxy,
            final Collection aRepertoiresInTheUCF, final LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther) throws VerifyUpgradeException {

        // The level check comes first so that the long argument string is only built when tracing
        // at level 20 is on.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)",
                    "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                            + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther);
        }

        // The three checks run one after another. A failure in any of them discards the results
        // already collected.
        try {
            // Results are appended in a fixed order: JVM, then WebServer, then ActiveOtherLMs. If
            // no MO has disallowed LMs, the list is empty rather than null.
            final LinkedList returnNotAllowedLM_TypesInSWA_ConnectionsInformation = new LinkedList();
            // This variable is reused by all three checks. Each assignment overwrites it before
            // its null test, so an earlier result is never added twice.
            NotAllowedLM_TypesInSWA_ConnectionsInformation notAllowedLM_TypesInSWA_ConnectionsInformation;

            // Fetch the SWA MO referenced by the JVM MO.
            
            final JvmMO_HandlerInterface jvmMO_Handler = ServiceFinder.getJvmMO_HandlerInterface();
            
            // A null reference means the JVM MO is not connected to any SWA MO, and the JVM check
            // is skipped.
            final SwAllocationMoSU_Access swAllocationMoSU_Access = jvmMO_Handler.getReferencedSwAllocationMo();

            // One SWA handler is fetched up front and shared by all three checks. It is fetched
            // even when the JVM MO has no SWA reference.
            final SwAllocationMO_HandlerInterface swAllocationMO_Handler = ServiceFinder.getSwAllocationMO_HandlerInterface();
    
            // Check if the JVM MO has any connections to the SWA MO.
            if (swAllocationMoSU_Access != null) {
    
                final ManagedObject jvmMO = jvmMO_Handler.getJvmMO();
    
                // Verify if the connections of LM types to the JVM MO will
                // be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        jvmMO, swAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF, anLMsOfTypesJVM_WebServerAndOther
                                .getLoadModules(LoaderName.JVM));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                   returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            } 
    
            // Fetch the SWA MO referenced by the WebServer MO.
            
            final WebServerMO_HandlerInterface webServerMO_Handler = ServiceFinder.getWebServerMO_HandlerInterface();
                
            final SwAllocationMoSU_Access webServerSwAllocationMoSU_Access = webServerMO_Handler.getReferencedSwAllocationMo();
            
            // Check if the WebServer MO has any connections to the SWA MO.
            if (webServerSwAllocationMoSU_Access != null) {
    
                // The WebServer check differs from the JVM and ActiveOtherLMs checks. Its allowed
                // set also includes the view file LMs of the Webserver loader, not just its load
                // modules.
                final ManagedObject webServerMO = webServerMO_Handler.getWebserverMO();
    
                // Verify if the connections of LM types to the WebServer MO will be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        webServerMO, webServerSwAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF,
                        anLMsOfTypesJVM_WebServerAndOther.getLoadModulesAndViewFileLoadModules(LoaderName.Webserver));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            }
    
            // Same pattern as the JVM and WebServer checks: the SWA MO referenced by the
            // ActiveOtherLMs MO is checked against the LMs of LoaderName.Other.
            final ActiveOtherLMsMO_HandlerInterface activeOtherLMsMO_Handler = ServiceFinder.getActiveOtherLMsMO_HandlerInterface();
            
            final SwAllocationMoSU_Access activeOtherLMsSwAllocationMoSU_Access = activeOtherLMsMO_Handler.getReferencedSwAllocationMo();
            if (activeOtherLMsSwAllocationMoSU_Access != null) {
    
                // The result of getActiveOtherLMsMO is cast to ManagedObject. If it is not one,
                // the ClassCastException becomes a VerifyUpgradeException in the catch below.
                final ManagedObject activeOtherLMsMO = (ManagedObject) activeOtherLMsMO_Handler.getActiveOtherLMsMO();
    
                // Verify if the connections of LM types to the ActiveOtherLMs MO
                // will be retained after the upgrade
                notAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
                        activeOtherLMsMO, activeOtherLMsSwAllocationMoSU_Access, swAllocationMO_Handler, aRepertoireReplacementData, aRepertoiresProxy, aRepertoiresInTheUCF,
                        anLMsOfTypesJVM_WebServerAndOther.getLoadModules(LoaderName.Other));
    
                if (notAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(notAllowedLM_TypesInSWA_ConnectionsInformation);
                }
            }
       
            // Each entry pairs one SWA MO with its connected MO and the repertoires that reference
            // unexpected LMs.
            return returnNotAllowedLM_TypesInSWA_ConnectionsInformation;
        } catch (VerifyUpgradeException e) {
            // A VerifyUpgradeException, including one from the per-MO check, is passed on
            // unchanged so the Throwable branch below does not wrap it a second time.
            throw e;
        } catch (Throwable e) {
            // Every other Throwable, including Errors and runtime exceptions such as a
            // ClassCastException from the cast below, is logged with its stack trace here and then
            // turned into a VerifyUpgradeException. That exception keeps the original only as text
            // in its message.
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)", "Throwable caught."
                    + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                    + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForJVM_AndWebServerAndActiveOtherLMsMOs(Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, LoadModulesWithLoaderNamesInformation anLMsOfTypesJVM_WebServerAndOther)"
                    + "\n\tThrowable caught." + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy
                    + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\tanLMsOfTypesJVM_WebServerAndOther: " + anLMsOfTypesJVM_WebServerAndOther + "\n\tOriginal Throwable: " + e);
        }
    }

    /**
     * Verifies if the defined connections of LM types between the SWA MO related to the incoming ManagedObject will be
     * retained after the upgrade.
     * 
     * Fetch the repertoires to be connected to the SWA MO and extract those that reference LMs
     * not among the allowed LMs.
     * 
     * @param  aConnectedMO
     * @param  anSwAllocationMo
     * @param  anSwAllocationMO_Handler
     * @param  aRepertoireReplacementData Collection
     *         The data of the repertoire replacements to be fetched from the UpgradePackage
     * @param  aRepertoiresProxy
     *         RepertoiresProxyInterface
     * @param  aRepertoiresInTheUCF Collection
     *         The repertoires in the UCF
     * @param aProductNumbersAndRevisionsOfAllowedLMs
     * 
     * @return NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         NotAllowed LM Types Information in the SWA MOs, or null if no not allowed LM Types are connected
     *
     * @throws VerifyUpgradeException
     */
    private static NotAllowedLM_TypesInSWA_ConnectionsInformation verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(
            final ManagedObject aConnectedMO, final SwAllocationMoSU_Access anSwAllocationMo,
            final SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, final Collection aRepertoireReplacementData,
            final RepertoiresProxyInterface aRepertoiresProxy, final Collection aRepertoiresInTheUCF,
            final ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs) throws VerifyUpgradeException {

        // Checks one MO's SWA connection. Returns null when nothing disallowed is found, otherwise
        // a single information object.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)",
                    "aConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: " + anSwAllocationMO_Handler
                            + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: "
                            + aRepertoiresInTheUCF + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs);
        }

        try {
            // The repertoires are first computed from the SWA MO, the replacement data and the UCF
            // repertoires. They are then filtered against the allowed LMs of this one loader type.
            // If either call returns null, the resulting exception is wrapped in the catch below.
            final Collection theRepertoiresReferencingNotExpectedLMs = aRepertoiresProxy.extractRepertoiresReferencingNotExpectedLMs(
                    anSwAllocationMO_Handler.getRepertoiresToBeConnected(anSwAllocationMo, aRepertoireReplacementData, aRepertoiresInTheUCF), aProductNumbersAndRevisionsOfAllowedLMs);
            
            // An empty result means every repertoire to be connected references only allowed LMs.
            // Returning null tells the caller to add nothing for this MO.
            if(theRepertoiresReferencingNotExpectedLMs.isEmpty()) {
                return null;
            }
            
            // Each result built here holds exactly one connected MO, the one whose SWA reference
            // was checked.
            final HashSet theConnectedManagedObjects = new HashSet();
            theConnectedManagedObjects.add(aConnectedMO);

            return new NotAllowedLM_TypesInSWA_ConnectionsInformation(anSwAllocationMo,
            		theConnectedManagedObjects, theRepertoiresReferencingNotExpectedLMs);
        } catch (Throwable e) {
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)", "Throwable caught."
                    + "\n\taConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: " + anSwAllocationMO_Handler + "\n\taRepertoireReplacementData: "
                    + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForJVM_OrWebServerOrActiveOtherLMsMOs(ManagedObject aConnectedMO, SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, RepertoiresProxyInterface aRepertoiresProxy, Collection aRepertoiresInTheUCF, ProductNumbersAndRevisions aProductNumbersAndRevisionsOfAllowedLMs)"
                    + "\n\tThrowable caught." + "\n\taConnectedMO: " + aConnectedMO + "\n\tanSwAllocationMo: " + anSwAllocationMo + "\n\tanSwAllocationMO_Handler: "
                    + anSwAllocationMO_Handler + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresProxy: " + aRepertoiresProxy
                    + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\taProductNumbersAndRevisionsOfAllowedLMs: " + aProductNumbersAndRevisionsOfAllowedLMs + "\n\tOriginal Throwable: " + e);
        }      
    }

    
    /**
     * 
     * Verifies if the defined connections of load module types between SWA MOs and PIUs which type identity will be upgraded or connected to a free slot.
     * 
     * Every SWA MO connected to upgradeable PIUs or free slots is verified, and the resulting
     * NotAllowedLM_TypesInSWA_ConnectionsInformation data containers are collected and returned in a list.
     * 
     * @param aRepertoireReplacementData Collection
     *        The data of the repertoire replacements to be fetched from the UpgradePackage
     * @param aRepertoiresInTheUCF Collection
     *        The repertoires in the UCF
     * @param aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther Collection
     *        The repertoires referencing LMs of types JVM, WebServer or Other
     *
     * @return Collection of NotAllowedLM_TypesInSWA_ConnectionsInformation
     *         LM Types related to SWA MOs that will become disconnected
     * 
     * @throws VerifyUpgradeException
     */
    private static Collection verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(final Collection aRepertoireReplacementData,final Collection aRepertoiresInTheUCF,
            final Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther) throws VerifyUpgradeException {

        // Returns one information object for each SWA MO connected to an upgradeable PIU or free
        // slot that has disallowed LM types.
        if (Trace.valid(VerifyHelper.class, 20)) {
            Trace.debug(VerifyHelper.class, 20,
                    "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                    "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther);
        }

        // Any Throwable from the map lookup or the per-SWA checks ends the whole verification. It
        // is rethrown as a VerifyUpgradeException, so partial results are lost.
        try {
            final LinkedList returnNotAllowedLM_TypesInSWA_ConnectionsInformation = new LinkedList();
            
            // Keys are SwAllocationMoSU_Access objects. The whole map is handed to the per-SWA
            // overload on each pass, so that overload can read the entry for its key.
            final HashMap theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap = getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap();
    
            // The map is traced only at level 20, because its string form can be large.
            if (Trace.valid(VerifyHelper.class, 20)) {
                Trace.debug(VerifyHelper.class, 20,
                        "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                        "theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: " + theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap);
            }
            // HashMap iteration order is unspecified, so the order of the returned list is not
            // fixed from run to run.
            final Iterator theSWA_AccessKey_Iterator = theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap.keySet().iterator();
    
            NotAllowedLM_TypesInSWA_ConnectionsInformation theNotAllowedLM_TypesInSWA_ConnectionsInformation;
    
            SwAllocationMoSU_Access theSwAllocationMoSU_Access;
            
            // The SWA handler is looked up once and reused for every key, not fetched on each
            // iteration.
            final SwAllocationMO_HandlerInterface swAllocationMO_Handler = ServiceFinder.getSwAllocationMO_HandlerInterface();
           
            while(theSWA_AccessKey_Iterator.hasNext()) {
                
                // A key that is not an SwAllocationMoSU_Access throws ClassCastException, which is
                // wrapped into a VerifyUpgradeException below.
                theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) theSWA_AccessKey_Iterator.next();
        
                theNotAllowedLM_TypesInSWA_ConnectionsInformation = verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
                        theSwAllocationMoSU_Access,
                        swAllocationMO_Handler,
                        aRepertoireReplacementData,
                        aRepertoiresInTheUCF,
                        aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther,
                        theSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap);
                
                // A null result means this SWA MO has no disallowed LM types, so nothing is added
                // for it.
                if (theNotAllowedLM_TypesInSWA_ConnectionsInformation != null) {
                    returnNotAllowedLM_TypesInSWA_ConnectionsInformation.add(theNotAllowedLM_TypesInSWA_ConnectionsInformation);
                }
    
               // Yields between SWA MOs so that other threads can run during a long loop. The
               // yield is only a hint to the scheduler.
               Thread.yield();
            }
            
            // Level 21 traces only the returned list. Level 20 traces the arguments and the map.
            if (Trace.valid(VerifyHelper.class, 21)) {
                Trace.debug(VerifyHelper.class, 21,
                        "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)",
                        "RETURNS - " + returnNotAllowedLM_TypesInSWA_ConnectionsInformation);
            }
    
            // The list is empty, never null, when no SWA MO connected to upgradeable PIUs or free
            // slots has disallowed LM types.
            return returnNotAllowedLM_TypesInSWA_ConnectionsInformation;
        } catch (Throwable e) {
            Trace.error(VerifyHelper.class, "verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoiresInTheUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther)", "Throwable caught."
                    + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, e);
            throw new VerifyUpgradeException("Class name: " + VerifyHelper.class.getName()
                    + "\n\tverifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfNotAllowedTypes)"
                    + "\n\tThrowable caught." + "\n\taRepertoireReplacementData: " + aRepertoireReplacementData + "\n\taRepertoiresInTheUCF: " + aRepertoiresInTheUCF
                    + "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: " + aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther + "\n\tOriginal Throwable: " + e);
        }
    }

	/*
	 * Static helpers for the upgrade package verification. They check whether the Repertoires to be
	 * connected to SW_Allocations are allowed on the upgradeable PIUs or Free Slots those
	 * SW_Allocations are connected to, and they start the multiple SWA configuration validation.
	 * Failures reach callers as VerifyUpgradeException.
	 */

	/**
	 * getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap method Gets all
	 * SW_Allocations connected to upgradeable PIUs or Free Slots, by making
	 * use of the UpgradeablePIU_Handler and the SlotMO_Handler, and then
	 * merges the resulting maps into one.
	 *
	 * @return HashMap from the SW_Allocations to the sets of upgradeable PIUs
	 *         or Free Slots they are connected to
	 * @throws VerifyUpgradeException
	 */
	private static HashMap getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap()
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )");
		}

		try {
			HashMap theSWA_MOsConnectedToUpgradeablePIUsMap = ServiceFinder
					.getUpgradeablePIU_HandlerInterface()
					.getSWA_MOsConnectedToUpgradeablePIUsMap();

			HashMap theSWA_MOsConnectedToFreeSlotsMap = ServiceFinder
					.getSlotMO_HandlerInterface()
					.getSWA_MOsConnectedToFreeSlotsMap();

			Iterator theIterator = theSWA_MOsConnectedToFreeSlotsMap.keySet()
					.iterator();

			SwAllocationMoSU_Access theLicensedSW_Allocation = null;
			HashSet theFreeSlots = null;

			HashSet theUpgradeablePIUs = null;

			while (theIterator.hasNext()) {
				theLicensedSW_Allocation = (SwAllocationMoSU_Access) theIterator
						.next();
				// The casts need SwAllocationMoSU_Access keys and HashSet values. Any other type
				// throws ClassCastException, which is wrapped below.
				theFreeSlots = (HashSet) theSWA_MOsConnectedToFreeSlotsMap
						.get(theLicensedSW_Allocation);

				theUpgradeablePIUs = (HashSet) theSWA_MOsConnectedToUpgradeablePIUsMap
						.get(theLicensedSW_Allocation);
				// An SW_Allocation connected only to Free Slots has no entry in the PIU map, so it
				// starts from an empty set.
				if (theUpgradeablePIUs == null) {
					theUpgradeablePIUs = new HashSet();
				}

				// Free Slots are merged into the PIU set, and the PIU map itself is updated and
				// returned rather than a new map being built. If an SW_Allocation maps to a null
				// Free Slot set, addAll throws, and the caller gets a VerifyUpgradeException.
				theUpgradeablePIUs.addAll(theFreeSlots);
				theSWA_MOsConnectedToUpgradeablePIUsMap.put(
						theLicensedSW_Allocation, theUpgradeablePIUs);
			}

			return theSWA_MOsConnectedToUpgradeablePIUsMap;
		} catch (Throwable aThrowable) {
			Trace
					.error(
							VerifyHelper.class,
							"getSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )",
							"Throwable caught.", aThrowable);
			// Every failure, runtime errors included, becomes a VerifyUpgradeException. The
			// original Throwable goes in only as text, so its stack trace is found only in the
			// error trace above.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tgetSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap( )"
					+ "\n\tThrowable caught.\n\tOriginal Throwable: "
					+ aThrowable + "");
		}
	}

	/**
	 * verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots method
	 * collects, for a SW_Allocation Managed Object, the Repertoires to be
	 * connected that reference Load Modules of type JVM, Web Server or Other,
	 * together with the upgradeable PIUs or Free Slots the SW_Allocation is
	 * connected to.
	 *
	 * @param anSwAllocationMo
	 *            a SwAllocationMoSU_Access instance to check
	 * @param anSwAllocationMO_Handler
	 *            a SwAllocationMO_HandlerInterface instance from which
	 *            Repertoires to be connected to this SW_Allocation can be
	 *            retrieved
	 * @param aRepertoireReplacementData
	 *            a Collection instance with the Repertoire replacement data
	 * @param aRepertoireNamesInUCF
	 *            a Collection instance containing the Repertoire names available
	 *            in the UCF
	 * @param aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
	 *            a Collection instance containing the Repertoire names
	 *            referencing LMs of type JVM, Web Server or Other
	 * @param anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
	 *            a HashMap instance containing all SW_Allocation MOs connected
	 *            to a Free Slot or an upgradeable PIU
	 * @return a NotAllowedLM_TypesInSWA_ConnectionsInformation instance, or
	 *         null if none of the Repertoires to be connected references LMs of
	 *         type JVM, Web Server or Other
	 * @throws VerifyUpgradeException
	 */
	private static NotAllowedLM_TypesInSWA_ConnectionsInformation verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots(
			SwAllocationMoSU_Access anSwAllocationMo,
			SwAllocationMO_HandlerInterface anSwAllocationMO_Handler,
			Collection aRepertoireReplacementData,
			Collection aRepertoireNamesInUCF,
			Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther,
			HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)
			throws VerifyUpgradeException {
		// The guard keeps the long argument string from being built when trace level 20 is off.
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20,
					"verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
							+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)",
					"anSwAllocationMo: " + anSwAllocationMo
							+ "\n\tanSwAllocationMO_Handler: "
							+ anSwAllocationMO_Handler
							+ "\n\taRepertoireReplacementData: "
							+ aRepertoireReplacementData
							+ "\n\taRepertoiresInTheUCF: "
							+ aRepertoireNamesInUCF
							+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
							+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
							+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
							+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
							+ "");
		}

		try {
			// Retrieves the Repertoires to be connected to anSwAllocationMo
			Collection theRepertoiresToBeConnectedToAnSwAllocationMO = anSwAllocationMO_Handler
					.getRepertoiresToBeConnected(anSwAllocationMo,
							aRepertoireReplacementData, aRepertoireNamesInUCF);

			Iterator theIterator = theRepertoiresToBeConnectedToAnSwAllocationMO
					.iterator();

			// This set will contain all Repertoires to be connected to
			// anSwAllocationMo that references LMs of type JVM, Web Server or
			// Other
			HashSet theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther = new HashSet();

			String theRepertoire = null;

			// This loop compares all the Repertoires to be connected to
			// anSwAllocationMo with the Repertoires referencing LMs of type
			// JVM, Web Server or Other
			while (theIterator.hasNext()) {
				theRepertoire = (String) theIterator.next();

				// Matching is by equals on the Repertoire name strings, so only exact names count.
				if (aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
						.contains(theRepertoire)) {
					// This Repertoire is to be connected to anSwAllocationMo
					// and it references an LM of type JVM, Web Server or Other
					theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther
							.add(theRepertoire);
				}
			}

			// Callers must handle null. It means this SW_Allocation has no Repertoire of the
			// restricted LM types to be connected, whatever it is connected to.
			if (theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther
					.isEmpty()) {
				// anSwAllocationMo doesn't have any Repertoires to be connected
				// referencing LMs of type JVM, Web Server or Other
				return null;
			}

			// If anSwAllocationMo is not a key of the map, this is null and the iterator call
			// below throws. That ends as a VerifyUpgradeException, not an empty result.
			Collection theSwAllocationMOs = (Collection) anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
					.get(anSwAllocationMo);

			theIterator = theSwAllocationMOs.iterator();
			// This set will contain the resources anSwAllocationMo is
			// connected to
			HashSet theSW_Allocations_InNotAllowedSW_Families = new HashSet();

			Object theNextObject = null;
			ManagedObject theMo = null;

			while (theIterator.hasNext()) {
				theNextObject = theIterator.next();

				// Slots are reported as they are. An MO held by a Slot is reported as that Slot,
				// so the set names the hardware position. Several MOs under one Slot collapse into
				// one entry.
				if (theNextObject instanceof SlotMoSU_Access) {
					theSW_Allocations_InNotAllowedSW_Families
							.add(theNextObject);
				} else if (theNextObject instanceof ManagedObject) {
					theMo = (ManagedObject) theNextObject;

					ManagedObject theParent = theMo.getParent();
					if (theParent != null
							&& theParent instanceof SlotMoSU_Access) {
						// Use the Slot holding this MO
						theSW_Allocations_InNotAllowedSW_Families
								.add(theParent);
					} else {
						theSW_Allocations_InNotAllowedSW_Families.add(theMo);
					}
				} else {
					// Objects that are neither Slots nor ManagedObjects are kept unchanged so that
					// no connection is lost from the report.
					theSW_Allocations_InNotAllowedSW_Families
							.add(theNextObject);
				}
			}

			// Holds the checked SW_Allocation, the connected resources and the offending
			// Repertoire names.
			return new NotAllowedLM_TypesInSWA_ConnectionsInformation(
					anSwAllocationMo,
					theSW_Allocations_InNotAllowedSW_Families,
					theRepertoiresToBeConnectedReferencingLMsOfTypesJVM_WebServerOrOther);
		} catch (Throwable aThrowable) {
			Trace
					.error(
							VerifyHelper.class,
							"verifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
									+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoiresInTheUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)",
							"Throwable caught."
									+ "\n\tanSwAllocationMo: "
									+ anSwAllocationMo
									+ "\n\tanSwAllocationMO_Handler: "
									+ anSwAllocationMO_Handler
									+ "\n\taRepertoireReplacementData: "
									+ aRepertoireReplacementData
									+ "\n\taRepertoiresInTheUCF: "
									+ aRepertoireNamesInUCF
									+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
									+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
									+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
									+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap,
							aThrowable);
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tverifyLM_TypesInSWA_ConnectionsForUpgradeablePIUsAndFreeSlots"
					+ "(SwAllocationMoSU_Access anSwAllocationMo, SwAllocationMO_HandlerInterface anSwAllocationMO_Handler, Collection aRepertoireReplacementData, Collection aRepertoireNamesInUCF, Collection aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther, HashMap anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap)"
					+ "\n\tThrowable caught."
					+ "\n\tanSwAllocationMo: "
					+ anSwAllocationMo
					+ "\n\tanSwAllocationMO_Handler: "
					+ anSwAllocationMO_Handler
					+ "\n\taRepertoireReplacementData: "
					+ aRepertoireReplacementData
					+ "\n\taRepertoiresInTheUCF: "
					+ aRepertoireNamesInUCF
					+ "\n\taRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther: "
					+ aRepertoiresReferencingLMsOfTypesJVM_WebServerOrOther
					+ "\n\tanSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap: "
					+ anSWA_MOsConnectedToUpgradeablePIUsOrFreeSlotsMap
					+ "\n\tOriginal Throwable: " + aThrowable);
		}
	}

	/**
	 * verifyLM_TypesInSWA_Connections method picks the first sequence of the
	 * first supported variant of upgrade (reboot node upgrade, upgrade or
	 * update, in that order) and verifies the SWA connections for its case.
	 *
	 * @param aVerifyRequestEvent
	 *            a VerifyRequestEvent instance
	 * @param aValidSequencesInformation
	 *            a ValidSequencesInformation instance telling which variants
	 *            of upgrade are supported
	 * @return a Collection instance of
	 *         NotAllowedLM_TypesInSWA_ConnectionsInformation instances, empty
	 *         if no variant of upgrade is supported
	 * @throws VerifyUpgradeException
	 */
	public static Collection verifyLM_TypesInSWA_Connections(
			VerifyRequestEvent aVerifyRequestEvent,
			ValidSequencesInformation aValidSequencesInformation)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)",
							"aVerifyRequestEvent: " + aVerifyRequestEvent
									+ "\n\taValidSequencesInformation: "
									+ aValidSequencesInformation);
		}

		try {
			// Only the first supported variant is checked, in the order reboot node upgrade,
			// upgrade, update. Only the current case of its first sequence is passed on, so later
			// variants and sequences are never verified here.
			if (aValidSequencesInformation
					.isSupported(TypeOfUpgrade.RebootNodeUpgrade)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.RebootNodeUpgrade)
								.getFirstSequenceInformation().currentCase);
			}
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.Upgrade)
								.getFirstSequenceInformation().currentCase);
			}
			if (aValidSequencesInformation.isSupported(TypeOfUpgrade.Update)) {
				return verifyLM_TypesInSWA_Connections(aVerifyRequestEvent,
						aValidSequencesInformation.getSupportedSequenceInformation(
								TypeOfUpgrade.Update)
								.getFirstSequenceInformation().currentCase);
			}

			Trace
					.info(
							VerifyHelper.class,
							"verifyLM_TypesInSWA_Connections(VerifyRequestEvent aVerifyRequestEvent, ValidSequencesInformation aValidSequencesInformation)",
							"No variant of upgrade is supported and therefor no check is done to verify that the SWA connections are allowed at the execution of an upgrade.\n\taVerifyRequestEvent: "
									+ aVerifyRequestEvent
									+ "\n\taValidSequencesInformation: "
									+ aValidSequencesInformation);
			// An empty set rather than null, so callers can iterate the result without a null
			// check.
			return new HashSet();
		} catch (SequenceInformationException aSequenceInformationException) {
			// A failure to read sequence information is wrapped. Runtime exceptions are not caught
			// in this method and propagate unwrapped.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tverifyLM_TypesInSWA_Connections"
					+ "(VerifyRequestEvent aVerifyRequestEvent, String aCase)"
					+ "\n\tThrowable caught."
					+ "\n\taVerifyRequestEvent: "
					+ aVerifyRequestEvent
					+ "\n\taValidSequencesInformation: "
					+ aValidSequencesInformation
					+ "\n\tOriginal Throwable: "
					+ aSequenceInformationException);
		} catch (VerifyUpgradeException aVerifyUpgradeException) {
			// Rethrown unchanged so the message built where the error was raised is kept.
			throw aVerifyUpgradeException;
		}
	}

	/**
	 * Parses the Repertoire, ExplicitReplacement and LoadModule elements of the UCF named by the
	 * request. It then hands the Repertoire replacement data for aCase, the Repertoire names and
	 * the Repertoires proxy to MultipleSwaVerifier. Returns whatever container that verifier
	 * produces.
	 */
	public static UcfDataContainer initMultipleSwaConfigValidation(
			VerifyRequestEvent aVerifyRequestEvent, String aCase)
			throws VerifyUpgradeException {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace
					.debug(
							VerifyHelper.class,
							20,
							"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
							"verifyRequestEvent: " + aVerifyRequestEvent
									+ "\n\taCase: " + aCase + "");
		}

		try {
			// The holder names the main elements passed to parseMainElements. The replacement data
			// and Repertoire names read below come from the resulting document.
			MainElementHolder elemHolder = new MainElementHolder();
			elemHolder.add(MainElementName.Repertoire);
			elemHolder.add(MainElementName.ExplicitReplacement);
			elemHolder.add(MainElementName.LoadModule);

			DocumentObjectUpgradePackage docObjUpgradePackage = parseMainElements(
					aVerifyRequestEvent.upgradePackageUCF_Path, elemHolder,
					aVerifyRequestEvent.upgradePackageDocumentNumber,
					aVerifyRequestEvent.upgradePackageDocumentRevision);
			DocumentObjectProxyInterface docObjProxyInterface = new DocumentObjectProxy(
					docObjUpgradePackage);

			// aCase selects which replacement data is read from the document.
			Collection unfilterRepExpdata = getRepertoireReplacementData(
					docObjProxyInterface, aCase);
			Collection rep_Name = getRepertoireNamesInUCF(docObjProxyInterface);

			MultipleSwaVerifier multi_Verifier = new MultipleSwaVerifier();
			UcfDataContainer ufc = multi_Verifier.initiateValidation(
					unfilterRepExpdata, rep_Name, docObjProxyInterface
							.getRepertoiresProxyInterface());

			if (Trace.valid(VerifyHelper.class, 21)) {
				Trace.debug(VerifyHelper.class, 21,
						"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
						"RETURNS - " + ufc);
			}

			return ufc;
		} catch (VerifyUpgradeException e) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22,
						"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
						"VerifyUpgradeException caught: " + e);
			}
			throw e;
		} catch (Throwable aThrowable) {
			Trace.error(VerifyHelper.class,
					"initMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)",
					"Throwable caught.\n\tverifyRequestEvent: "
							+ aVerifyRequestEvent + "\n\taCase: " + aCase,
					aThrowable);
			// Any other failure is wrapped with the request and case in the message. The original
			// Throwable is kept only as text.
			throw new VerifyUpgradeException("Class name: "
					+ VerifyHelper.class.getName()
					+ "\n\tinitMultipleSwaConfigValidation(VerifyRequestEvent verifyRequestEvent, String aCase)"
					+ "\n\tThrowable caught.\n\tVerifyRequestEvent: "
					+ aVerifyRequestEvent + "\n\taCase: " + aCase
					+ "\n\tOriginal Throwable: " + aThrowable);
		}
	}

  /*
   * This class holds several methods which can be used to support the verification of an
   * upgrade package, e.g. verifying the Upgrade Control File, check the Module Types which are allowed in the
   * upgrade package etc.
   */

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

	/*
	 * Static helpers for upgrade verification that look for Program MOs whose LoadModule reference
	 * points to a removed MO.
	 */

	/**
	 * Get all Programs that refer to Load Modules that have been removed.
	 * 
	 * A Program is reported when reading its LoadModule reference throws a MoRemovedException.
	 * 
	 * @return Collection containing ProgramAndLoadModuleInconsistencyInfoContainer instances, empty Collection if nothing is found.
	 */
	public static Collection getProgramsWithRefToMissingLM() {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM()");
		}
		// Results from all PIUs are appended in iteration order. The same Program can only appear
		// once per PIU configuration entry.
		Collection aProgramsMissingLoadModuleCont = new Vector();

		String[] piuMoTypeNames = UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames();
		// A null list of type names is treated as no types, so the result is an empty collection.
		if (piuMoTypeNames == null) {
			piuMoTypeNames = new String[]{};
		}
		if (Trace.valid(VerifyHelper.class, 22)) {
			Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM()", "piuMoTypeNames: " + SuLib.toString(piuMoTypeNames));
		}
		for (int i = 0; i < piuMoTypeNames.length; i++) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM()", "PlugInUnit type name: " + piuMoTypeNames[i]);
			}
			MoIterator theMoIterator = MoRepository.instance().lookupType(piuMoTypeNames[i]);
			if (theMoIterator != null) {
				while (theMoIterator.hasMoreElements()) {
					// The cast assumes every MO of a registered plug-in unit type is a
					// GenericUpgradeablePlugInUnit. A ClassCastException is not caught here.
					aProgramsMissingLoadModuleCont.addAll(getProgramsWithRefToMissingLM((GenericUpgradeablePlugInUnit)theMoIterator.nextMo()));
				}
			}
		}
		return aProgramsMissingLoadModuleCont;
	}

	
	/**
	 * Collects the inconsistencies for one PIU, one program configuration entry at a time. It
	 * returns an empty collection when the PIU cannot be read.
	 */
	private static Collection getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"aGenericUpgradeablePlugInUnit: " + aGenericUpgradeablePlugInUnit);
		}
		Collection aProgramsMissingLoadModuleCont = new Vector();
		PiuTypeMoSU_Access theAccess = null;
		Collection c=null;

		// Any failure reading the PiuType or its program configuration skips only this PIU. The
		// caller still goes on to the other PIUs.
		try {
		theAccess = (PiuTypeMoSU_Access)aGenericUpgradeablePlugInUnit.getPiuType(null);
		if (theAccess == null) {
			Trace.log1(VerifyHelper.class,
					"getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Could not read program configuration for PlugInUnit due to no PiuType found (ignored)." +
					"\n\tThe check if one ore more Program MOs refer to a LoadModule MO that has been removed has not been performed for PIU." +
					"\n\tPlugInUnit MO: " +
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName());
			return aProgramsMissingLoadModuleCont;
		}
			c =	theAccess.getProgramConfigurationInformation(null).getProgramConfigurationInformations();
		} catch (Throwable t) {
			Trace.error(VerifyHelper.class,
					"getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Could not read program configuration for PlugInUnit due to Throwable caught." +
					"\n\tThe check if one ore more Program MOs refer to a LoadModule MO that has been removed has not been performed for PIU." +
					"\n\tPlugInUnit MO: " +
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName(),
					t);
			return aProgramsMissingLoadModuleCont;
		}

		Iterator i = null;
		for (i = c.iterator(); i.hasNext();) {
			aProgramsMissingLoadModuleCont.addAll(getProgramsWithRefToMissingLM(
					theAccess, 
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName(), 
					(ProgramConfigurationInformation)i.next()));
		}
		return aProgramsMissingLoadModuleCont;
	}

	/**
	 * Scans the children of one configured sub-parent for programs whose LoadModule reference
	 * fails with MoRemovedException. A missing sub-parent or no children gives an empty result.
	 */
	private static Collection getProgramsWithRefToMissingLM(
			PiuTypeMoSU_Access aPiuTypeMo, 
			String aPiuLdn, 
			ProgramConfigurationInformation aProgramConfigurationInformation) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
					"aPiuTypeMo: " + aPiuTypeMo +
					"\n\taPiuLdn: " + aPiuLdn +
					"\n\taProgramConfigurationInformation: " + aProgramConfigurationInformation);
		}
		Collection aProgramsMissingLoadModuleCont = new Vector();
		// Programs sit under the PIU, or under a sub-parent below it; for example, PIU LDN "A=1"
		// and sub-parent "B=2" give "A=1,B=2". An empty sub-parent means the programs are direct
		// children of the PIU.
		String subParentLdn = aPiuLdn;
		if (!aProgramConfigurationInformation.getSubparentLDN().equals("")) {
			subParentLdn += "," + aProgramConfigurationInformation.getSubparentLDN(); 
		}
		ManagedObject theSubParentMo = MoRepository.instance().lookup(subParentLdn);
		if (theSubParentMo != null) {
			MoIterator iter = theSubParentMo.getChildren();
			if (iter != null) {
				while (iter.hasMoreElements()) {
					ManagedObject theProgMo = iter.nextMo();
					// Only children of the configured program MO type are checked. Children of
					// other types are skipped without logging.
					if (theProgMo.getType().equals(aProgramConfigurationInformation.getProgramMoTypeName())) {
						try {
							// Reading the reference throws MoRemovedException when the LoadModule MO is gone
							((GenericProgramBase)theProgMo).getLoadModule(null);
							if (Trace.valid(VerifyHelper.class, 23)) {
								Trace.debug(VerifyHelper.class, 23, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
										"LM ref for program MO: " +
										theProgMo.getLocalDistinguishedName() +
										" exists.");
							}
						} catch (MoRemovedException mre) {
							if (Trace.valid(VerifyHelper.class, 22)) {
								Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
										"MoRemovedExecption caught for LM ref for program MO: " +
										theProgMo.getLocalDistinguishedName());
							}
							// Product data is read again for each reported program, and falls back
							// to "Unknown" if it cannot be read.
							aProgramsMissingLoadModuleCont.add(new ProgramAndLoadModuleInconsistencyInfoContainer(
									getPiuProductData(aPiuTypeMo),
									theProgMo.getLocalDistinguishedName(),
									mre.getVariablesAsString()));
						} catch (Throwable t) {
							Trace.error(VerifyHelper.class, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
									"Failed to check if Program refers to a LoadModule MO that has been removed, throwable caught (ignored)" +
									"\n\tProgram MO: " +
									theProgMo.getLocalDistinguishedName(),
									t);
						}
					}
				}
			} else {
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
							"Could not find any child MOs for theSubParentMo: " + theSubParentMo.getLocalDistinguishedName());
				}
			}
		} else {
			// A missing sub-parent is logged, not treated as an error, and gives an empty result.
			Trace.log1(VerifyHelper.class, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
					"Failed to find MO with subParentLdn: " + subParentLdn);
		}
		return aProgramsMissingLoadModuleCont;
	}

	
	private static ProductNumberAndRevision getPiuProductData(PiuTypeMoSU_Access aPiuTypeMo) {
		// If the number is read but the revision read fails, the real number is kept and only the
		// revision stays "Unknown".
		String prodNo="Unknown";
		String prodRev="Unknown";
		try {
			prodNo = aPiuTypeMo.getProductNumber(null);
			prodRev = aPiuTypeMo.getProductRevision(null);
		} catch (MoAccessException mae) {
			Trace.error(VerifyHelper.class, "getPiuProductRevision(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Failed to get the product data from piuType, exception caught" +
					"\n\taPiuTypeMo: " +
					aPiuTypeMo,
					mae);
		}
		return new ProductNumberAndRevision(prodNo,prodRev);
	}	

	
	private static Collection getRepertoireReplacementData(DocumentObjectProxyInterface aDoi, String aRepertoireName) {
		return aDoi.getExplicitReplacementsProxyInterface().
			getRepertoireReplacementsProxyInterface(aRepertoireName).getRepertoireReplacementsData();
	}

	private static HashSet getRepertoireNamesInUCF(DocumentObjectProxyInterface aDoi) {
		RepertoiresProxyInterface theRepertoiresProxyInterface = aDoi.getRepertoiresProxyInterface();
		return new HashSet(theRepertoiresProxyInterface.getRepertoireNames());
	}	


} // end VerifyHelper
