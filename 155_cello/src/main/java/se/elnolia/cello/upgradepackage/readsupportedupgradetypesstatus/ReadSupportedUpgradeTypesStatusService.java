/*
 * Works out which upgrade and update sequences a checked upgrade package (UP) supports, measured
 * against a reference UP on the node. The single method picks the reference product number,
 * revision and compatibility index from one of three places. If the checked UP is a delta, they
 * come from the current UP. If it is a base, they come from the current UP's base UP. If there is
 * no current UP, they come from the request itself. It then parses the checked UP's control file,
 * wraps the result in a DocumentObjectProxy and asks it for the valid sequences against that
 * reference. No state is kept between calls, and every failure is logged and rethrown as
 * ReadSupportedUpgradeTypesStatusServiceException.
 */
package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus;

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
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Help class for the public method ReadSupportedUpgradeTypesStatus.<br></br>
 */
public class ReadSupportedUpgradeTypesStatusService {

	/**
	 * The constructor only emits a level-20 trace; the class has no fields, so one instance can
	 * serve any number of calls.
	 */
	public ReadSupportedUpgradeTypesStatusService() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
					20,
					"ReadSupportedUpgradeTypesStatusService()");
		}

	}

	/**
	 * Help method for readSupportedUpgradeTypesStatus of the public interface.
	 * 
	 * @param aReadSupportedUpgradeTypesStatusRequestEvent
	 *            event data to use.
	 */
	public ReadSupportedUpgradeTypesStatusResponseEvent readSupportedUpgradeTypesStatus(
			ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)
			throws ReadSupportedUpgradeTypesStatusServiceException {
		// Used as the tag in every trace line and in every exception message built below.
		final String METHOD_NAME = "readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(getClass(), 20, METHOD_NAME,
					"aReadSupportedUpgradeTypesStatusRequestEvent: "
							+ aReadSupportedUpgradeTypesStatusRequestEvent);
		}

		try {
			// The coordinator handed to getCurrentUpgradePackage is always null here, so the
			// lookup runs without a transaction.
			final se.elnolia.cello.transaction.Coordinator theHowToFindCurrentUpgradePackageAsString = null;

			// Get current UP
			UpgradePackageMoExtended theCurrentUpgradePackageMo = ServiceFinder
					.getConfigurationVersionMO_HandlerInterface()
					.getCurrentUpgradePackage(
							theHowToFindCurrentUpgradePackageAsString);

			// These defaults survive in two cases. One is a current UP that is not an
			// UpgradePackageMoImpl, where the window check then gets "", "" and "NotDefined". The
			// other is a base lookup that fails, where only the index stays "NotDefined".
			String theCurrentUpgradePackageProductNumber = "";
			String theCurrentUpgradePackageProductRevision = "";
			String theUpgradePackageCompatibilityIndex = "NotDefined";

			if (theCurrentUpgradePackageMo != null) {
				// Found the current UP.
				if (theCurrentUpgradePackageMo instanceof UpgradePackageMoImpl) {
					// Check if the checked UP is a base or a delta.
					if (aReadSupportedUpgradeTypesStatusRequestEvent.isDeltaUP) {
						// Checked UP is a delta.
						// Use the current UP as data for floating window check.
						theCurrentUpgradePackageProductNumber = theCurrentUpgradePackageMo
								.getDocumentNumber(null);
						// For a delta, the current UP is itself the reference, so its own number,
						// revision and index are taken unchanged.
						theCurrentUpgradePackageProductRevision = theCurrentUpgradePackageMo
								.getDocumentRevision(null);
						theUpgradePackageCompatibilityIndex = theCurrentUpgradePackageMo
								.getUP_CompatibilityIndex(null);
					} else {
						// Checked UP is a base.
						// Get data for the base UP of the current UP and
						// lookup the base UP.
						theCurrentUpgradePackageProductNumber = theCurrentUpgradePackageMo
								.getBaseUP_ProductNumber(null);
						// For a base, only number and revision come from the current UP; the
						// compatibility index must be read from the base UP MO found below.
						theCurrentUpgradePackageProductRevision = theCurrentUpgradePackageMo
								.getBaseUP_ProductRevision(null);

						// The base UP is looked up by the number and revision just read. A null
						// result is not fatal.
						UpgradePackageMoExtended theUpgradePackageMo2 = ServiceFinder
								.getUpgradePackageMO_HandlerInterface()
								.getUpgradePackageMo(
										theCurrentUpgradePackageProductNumber,
										theCurrentUpgradePackageProductRevision);

						// A failed lookup only logs a warning and processing continues, so the
						// window check runs with the base number and revision but with the
						// "NotDefined" index.
						if (theUpgradePackageMo2 != null) {
							// Found the base UP (of the current UP).
							// Use the base UP as data for floating window
							// check.
							theUpgradePackageCompatibilityIndex = theUpgradePackageMo2
									.getUP_CompatibilityIndex(null);
						} else {
							// Error: Not able to lookup the base UP of the
							// current UP.
							Trace.warning(
									getClass(),
									METHOD_NAME,
									"Not able to lookup the base UP MO to find the UP CompatilityIndex to use at the upgrade window check. This should not happen..."
											+ "aReadSupportedUpgradeTypesStatusRequestEvent: "
											+ aReadSupportedUpgradeTypesStatusRequestEvent
											+ "\n\ttheCurrentUpgradePackageMo: "
											+ theCurrentUpgradePackageMo
											+ "\n\ttheCurrentUpgradePackageProductNumber: "
											+ theCurrentUpgradePackageProductNumber
											+ "\n\ttheCurrentUpgradePackageProductRevision: "
											+ theCurrentUpgradePackageProductRevision);
						}
					}
				}
			} else {
				// No current UP in MO exist.
				// Use data about the checked UP as data for floating window
				// check.
				theCurrentUpgradePackageProductNumber = aReadSupportedUpgradeTypesStatusRequestEvent.upNumber;
				// With no current UP, the checked UP is compared against its own number, revision
				// and index.
				theCurrentUpgradePackageProductRevision = aReadSupportedUpgradeTypesStatusRequestEvent.upRevision;
				theUpgradePackageCompatibilityIndex = aReadSupportedUpgradeTypesStatusRequestEvent.upCompatibilityIndex;
			}

			// Collect all data about the status of the checked UP
			MainElementHolder holder = new MainElementHolder();

			// Only these three main elements are requested from the parser, so the document object
			// below holds no other sections of the control file.
			holder.add(MainElementName.UpgradeWindow);
			holder.add(MainElementName.UpgradeSequence);
			holder.add(MainElementName.UpdateSequence);

			UpgradeControlFileParserFactory upgradeControlFileParserFactory = UpgradeControlFileParserFactory
					.instance();

			// The parse is keyed by the checked UP's number and revision from the request, not by
			// the reference values, and reads the control file at the request's ucfPath.
			DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = upgradeControlFileParserFactory
					.getDocumentObjectForUpgradePackage(upgradeControlFileParserFactory
							.parseMainElements(new ParserKeyInformation(
									aReadSupportedUpgradeTypesStatusRequestEvent.upNumber,
									aReadSupportedUpgradeTypesStatusRequestEvent.upRevision),
									aReadSupportedUpgradeTypesStatusRequestEvent.ucfPath,
									holder, false));

			DocumentObjectProxy proxy = new DocumentObjectProxy(
					theDocumentObjectUpgradePackage);

			// The reference values chosen above are the only input besides the parsed document
			// that decides which sequences are returned.
			ValidSequencesInformation theValidSequencesInformation = proxy
					.getValidSequences(
							theCurrentUpgradePackageProductNumber,
							theCurrentUpgradePackageProductRevision,
							theUpgradePackageCompatibilityIndex);

			// The result is traced at level 22, a different level from the entry trace.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(getClass(), 22, METHOD_NAME,
						"The valid sequences are:"
								+ theValidSequencesInformation);
			}

			// The service instance itself becomes the event source.
			return new ReadSupportedUpgradeTypesStatusResponseEvent(this,
					theValidSequencesInformation);
		} catch (UpgradeControlFileNotFoundException theUpgradeControlFileNotFoundException) {
			// Each specific catch logs at log1 level and rethrows with a text message. The caught
			// exception is carried only as its string form, not as a chained cause.
			Trace.log1(getClass(), METHOD_NAME,
					"\n\tUpgradeControlFileNotFoundException caught."
							+ "\n\tUpgradeControlFileParserException data: "
							+ theUpgradeControlFileNotFoundException);
			throw new ReadSupportedUpgradeTypesStatusServiceException(
					"Class name: "
							+ getClass().getName()
							+ "\n\t"
							+ METHOD_NAME
							+ ": "
							+ "\n\tUpgradeControlFileNotFoundException caught."
							+ "\n\tUpgradeControlFileNotFoundException data: "
							+ theUpgradeControlFileNotFoundException);
		} catch (UpgradeControlFileParserException theUpgradeControlFileParserException) {
			Trace.log1(getClass(), METHOD_NAME,
					"\n\tUpgradeControlFileParserException caught."
							+ "\n\tUpgradeControlFileParserException data: "
							+ theUpgradeControlFileParserException);
			throw new ReadSupportedUpgradeTypesStatusServiceException(
					"Class name: "
							+ getClass().getName()
							+ "\n\t"
							+ METHOD_NAME
							+ ": "
							+ "\n\tUpgradeControlFileParserException caught."
							+ "\n\tUpgradeControlFileParserException data: "
							+ theUpgradeControlFileParserException);
		} catch (ParserFactoryException theParserFactoryException) {
			Trace.log1(getClass(), METHOD_NAME,
					"\n\tParserFactoryException caught."
							+ "\n\tUpgradeControlFileParserException data: "
							+ theParserFactoryException);
			throw new ReadSupportedUpgradeTypesStatusServiceException(
					"Class name: " + getClass().getName() + "\n\t"
							+ METHOD_NAME + ": "
							+ "\n\tParserFactoryException caught."
							+ "\n\tParserFactoryException data: "
							+ theParserFactoryException);
		} catch (Throwable theThrowable) {
			// This catch comes last, so it takes any runtime exception or error not matched above,
			// for example a NullPointerException from a null request event at the isDeltaUP read.
			// It is logged with the Throwable at error level.
			Trace.error(getClass(), METHOD_NAME, "\n\tThrowable caught.",
					theThrowable);
			throw new ReadSupportedUpgradeTypesStatusServiceException(
					"Class name: " + getClass().getName() + "\n\t"
							+ METHOD_NAME + ": " + "\n\tThrowable caught."
							+ "\n\tThrowable data: " + theThrowable);
		}
	}
}
