package se.elnolia.cello.upgradepackage.upgrade;

import java.util.Iterator;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypeProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class updates the attributes defaultPiuRole and defAllowedSeqRestarts
 * in all PiuType objects specified within the uplink.ucf.<br>
 * This class communicates with PiuTypeMO_HandlerInterface.updateAttributesInPiuType( ).
 * 
 */
public class UpdateAttributeInPiuTypeData {

	// Holds the path of the uplink.ucf.
	private String myUCF_Path = null;

	/**
	 * Constructor of this class.
	 * 
	 * @param anUCF_Path
	 *            the path of the uplink.ucf.
	 * 
	 * @Precondition None.
	 */
	public UpdateAttributeInPiuTypeData(String anUCF_Path) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, 
			    "UpdateAttributeInPiuTypeData(String anUCF_Path)",
					"anUCF_Path: " +
					anUCF_Path);
		}
		myUCF_Path = anUCF_Path;
	}

	/**
	 * Public method to update the attributes in all PiuType objects specified
	 * within the uplink.ucf.
	 * 
	 * @return <b>true</b> if updatingAttributesInPiuType returns successfully
	 *         for all PiuType objects, otherwise <b>false</b>.
	 * 
	 * @Precondition None.
	 */
	public boolean doUpdateAttributes() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"doUpdateAttributes( )");
		}
		// Declared outside the try so the finally block can remove the parsed document.
		ParserKeyInformation keyInformation = null;
		try {
			DocumentObjectUpgradePackage documentObjectUpgradePackage = null;
			// Null when parsing failed with MoAccessException; in that case the finally block has
			// nothing to remove.
			keyInformation = parseUCFForPiuType ();
			documentObjectUpgradePackage = UpgradeControlFileParserFactory
				.instance()
				.getDocumentObjectForUpgradePackage(keyInformation);
			// A missing document means nothing was updated, which is reported as false rather than
			// success.
			if(documentObjectUpgradePackage != null) {
				PiuTypesProxyInterface myPiuTypesProxyInterface = (new DocumentObjectProxy(documentObjectUpgradePackage)).
					getPiuTypesProxyInterface();
				return updateAttributesInAllPiuTypes(
						myPiuTypesProxyInterface.getProductNumberAndRevisionOfPiuTypes(),
						myPiuTypesProxyInterface);

			}
			return false;
		}
		catch (Throwable t) {
			// Every Throwable becomes a false result; the caller sees only the boolean.
			Trace.error(getClass(), "doUpdateAttributes( )",
					"myUCF_Path: " +
					myUCF_Path,
					t);
			return false;
		}
		finally {
			// Removal runs whether or not the update succeeded.
			if(keyInformation != null) {
			UpgradeControlFileParserFactory
				.instance()
				.removeDocumentObjectForUpgradePackage(
						keyInformation.getProductNumber(),
						keyInformation.getProductRevision());
			}
			// ParserKeyInformation data shall be removed from
			// UpgradeControlFileParserFactory (ParserScoreBoard).
		}

	}

	/**
	 * Parses the uplink.ucf to retrieve all the PIU types contents.
	 * 
	 * @return a ParserKeyInformation for the document object retrieved, or
	 *         null.
	 * 
	 * @Precondition None.
	 */
	private ParserKeyInformation parseUCFForPiuType () {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"parseUCFForPiuType() ");
		}
		try {
			UpgradeControlFileParserFactory myUpgradeControlFileParserFactory =
				UpgradeControlFileParserFactory.instance();
			// Unchecked exceptions are not caught here and reach the catch in doUpdateAttributes.
			MainElementHolder myMainElementHolder = new MainElementHolder();
			// Only PiuType shall be parsed and retrieved.
			myMainElementHolder.add(MainElementName.PiuType);
			return myUpgradeControlFileParserFactory.parseMainElements (
				myUCF_Path,
				myMainElementHolder,
				false);

		} 	catch (MoAccessException e) {
			Trace.error(getClass(), "parseUCFForPiuType ().",
					"myUCF_Path: " +
					myUCF_Path,
					e);
			return null;
		}
	}

	/**
	 * This method calls the methods
	 * PiuTypeMO_HandlerInterface.updateAttributesInPiuType in order to set the
	 * attributes in the PIU Type objects in the CMW, through the
	 * Configuration Version component. This method only communicates with the
	 * CMW object PiuTypeMO_HandlerInterface. In other words operations of
	 * the Configuration Version component goes through this method.
	 * 
	 * @param aProductNumbersAndRevisions
	 *            holder of the PIU Type objects in the uplink.ucf. A
	 *            ProductNumbersAndRevisions holds many ProductNumberAndRevision
	 *            objects.
	 * @param aPiuTypesProxyInterface
	 *            holder of the PiuType nodes during parsing of the
	 *            uplink.ucf file. A PiuTypesProxyInterface holds many
	 *            PiuTypeProxyInterface objects.
	 * 
	 * @return <b>true</b> if updating a PIU Type was successful, otherwise
	 *         <b>false</b>.
	 * 
	 * @Precondition None.
	 */
	private boolean updateAttributesInAllPiuTypes(
		ProductNumbersAndRevisions aProductNumbersAndRevisions,
		PiuTypesProxyInterface aPiuTypesProxyInterface) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"updateAttributesInAllPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions, PiuTypesProxyInterface aPiuTypesProxyInterface)",
					"aProductNumbersAndRevisions: " +
					aProductNumbersAndRevisions +
					"\n\taPiuTypesProxyInterface: " +
					aPiuTypesProxyInterface);
		}
		try {
			Iterator iter = null;
			ProductNumberAndRevision productNumberAndRevision = null;
			PiuTypeProxyInterface piuTypeProxyInterface = null;

			// If updating the value of an attributes of one of the PIU Type
			// objects fail, then other attributes of other PIU Type objects
			// shall NOT be updated as well, e.g. the method return without
			// processing.

			iter = aProductNumbersAndRevisions.getElements().iterator();
			
			// The handler is looked up once and reused for every PIU type.
			PiuTypeMO_HandlerInterface piuTypeMO_HandlerInterface = ServiceFinder.getPiuTypeMO_HandlerInterface();
			
			// The updates do not share a transaction. A failure stops the loop, but nothing here
			// undoes the types already updated.
			while (iter.hasNext()) {
				productNumberAndRevision = (ProductNumberAndRevision) iter
						.next();
				// If no proxy exists for a product number, the getter calls fail with
				// NullPointerException, which the generic catch turns into false.
				piuTypeProxyInterface = aPiuTypesProxyInterface
						.getPiuTypeProxyInterface(productNumberAndRevision);
				piuTypeMO_HandlerInterface.updateAttributesInPiuType(
					productNumberAndRevision,
					piuTypeProxyInterface.getDefaultPiuRole (),
					piuTypeProxyInterface.getDefAllowedSeqRestarts());
			}
		} catch (PiuTypeMO_HandlerException e) {
			// Returns false without tracing here, unlike the generic catch below.
			return false;
		} catch (Throwable t) {
			Trace.error(
		getClass(),
		"updateAttributesInAllPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions, PiuTypesProxyInterface aPiuTypesProxyInterface)",
		"Throwable caught.\n\taProductNumbersAndRevisions: " +
		aProductNumbersAndRevisions +
		"\n\taPiuTypesProxyInterface: " + aPiuTypesProxyInterface, t);
			return false;
		}
		// An empty list of PIU types also yields true.
		return true;
	}

}
