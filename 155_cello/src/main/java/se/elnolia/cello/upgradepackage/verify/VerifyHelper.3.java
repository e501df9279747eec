package se.elnolia.cello.upgradepackage.verify;

import java.io.File;
import java.util.Vector;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceInformationException;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Static helpers for the verify phase of an upgrade package. Each method turns any failure into
 * its own checked exception, so callers only need to handle that one type per check.
 */
public class VerifyHelper {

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
}
