package se.elnolia.cello.upgradepackage.verify;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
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

}
