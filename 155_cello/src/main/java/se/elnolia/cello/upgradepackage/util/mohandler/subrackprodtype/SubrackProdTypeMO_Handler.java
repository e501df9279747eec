/*
 * Reads the SubrackProdType entries of an upgrade control file and creates one SubrackProdType
 * managed object for each under the Equipment MO; it also lists, reads, updates and deletes the
 * SubrackProdType MOs already in the MO repository. Creation runs parseUCF, then for each entry
 * builds a productData struct, a boardPositions struct and an RDN value from product number and
 * revision, and creates the MO in its own committed transaction. The readers, the delete and the
 * product number and revision search all start from the fresh list that getAllSubrackProdTypeMos
 * builds from the repository. Deletion runs in one transaction of its own, while attribute updates
 * join a transaction the caller supplies through a coordinator. The only state kept between calls
 * is the parser key information from the latest parse, and failures reach callers as
 * SubrackProdTypeMO_HandlerException, apart from the NoClassDefFoundError case that
 * getAllSubrackProdTypeMos turns into an empty result.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoFactorySU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypeProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.util.library.Lib;

/**
 * 
 * A class to handle MOs of type SubrackProdType.
 */

public class SubrackProdTypeMO_Handler implements
		SubrackProdTypeMO_HandlerInterface {

	/**
	 * Written by parseUCF and read back straight away to fetch the parsed document object; each
	 * parse replaces the value left by the previous one, so sharing one handler between concurrent
	 * parses would mix up their results.
	 */
	private ParserKeyInformation myParserKeyInformation = null;

	/**
	 * Constructor.
	 */
        @SuppressWarnings("unused")
	public SubrackProdTypeMO_Handler(MO_HandlerFactoryInterface mo_HandlerFactory) {
	}

	/**
	 * Creates new MOs of type SubrackProdType according to the
	 * SubrackProdTypes described in a UCF file.
	 * 
	 * @param aUcfPath
	 *            the path to the UCF file
	 * @param theSubrackProdTypeConfigurationContainers
	 *            A collection with configuration containers, only used in
	 *            trace and error output.
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	@SuppressWarnings("unchecked")
	public void createSubrackProdTypeMOsAccordingToUCF(String aUcfPath,
			Collection theSubrackProdTypeConfigurationContainers)
			throws SubrackProdTypeMO_HandlerException {
		// The debug text, including the string form of the whole container collection, is built
		// only when Trace.valid accepts level 20, which avoids that cost on untraced runs; the
		// other methods follow the same pattern.
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createSubrackProdTypeMOsAccordingToUCF(String anUCF_Path, Collection theSubrackProdTypeConfigurationContainers)",
							"anUCF_Path: " + aUcfPath
									+ "\n\t"
									+ "aSubrackProdTypeConfigurationContainers: "
									+ theSubrackProdTypeConfigurationContainers);

		}
		// A failure at any step, from parsing through creation of any single MO, ends the loop and
		// is reported as one SubrackProdTypeMO_HandlerException.
		try {
			// The parse is limited to the SubrackProdType main element, so the returned document
			// only gives access to that part of the file.
			DocumentObjectProxyInterface ucf = parseUCF(aUcfPath);

			Collection<SubrackProdTypeProxyInterface> subrackProdTypeProxyInterfaces = ucf
					.getSubrackProdTypesProxyInterface()
					.getSubrackProdTypeProxyInterfaces();
			Iterator<SubrackProdTypeProxyInterface> subrackProdTypeProxyInterfacesIterator = subrackProdTypeProxyInterfaces
					.iterator();
			SubrackProdTypeProxyInterface subrackProdTypeProxyInterface = null;
			// An empty SubrackProdType collection in the file means no loop pass, no transaction
			// and no MO created.
			while (subrackProdTypeProxyInterfacesIterator.hasNext()) {
				subrackProdTypeProxyInterface = subrackProdTypeProxyInterfacesIterator
						.next();

				// Each call commits its own transaction, so if the third entry fails the first two
				// MOs stay created and are not removed here.
				createSubrackProdTypeMO(subrackProdTypeProxyInterface,
						theSubrackProdTypeConfigurationContainers);

			}
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"createSubrackProdTypeMOsAccordingToUCF(String anUCF_Path)",
							"anUCF_Path: " + aUcfPath + "\n\t"
									+ "Throwable caught.", t);
			// An exception that createSubrackProdTypeMO already wrapped is caught by the Throwable
			// handler and wrapped again, so its text shows up nested inside this message.
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName()
					+ "\n\t"
					+ "Method: createSubrackProdTypeMOsAccordingToUCF(String anUCF_Path)"
					+ "\n\t" + "anUCF_Path: " + aUcfPath + "\n\t"
					+ "Throwable caught." + "\n\t" + "Throwable data: " + t);
		}
	}

	/**
	 * Deletes all current SubrackProdType MOs in one transaction.
	 * 
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public void deleteCurrentSubrackProdTypes()
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"deleteCurrentSubrackProdTypes()");
		}
		Coordinator coordinator = null;
		Control theTransaction = null;
		try {

			Collection currentSubrackProdTypeMOs = null;
			// The MOs are collected before the transaction starts; a failure here is rethrown by
			// getAllSubrackProdTypeMos and then wrapped again by the handler below.
			currentSubrackProdTypeMOs = getAllSubrackProdTypeMos();

			theTransaction = Transaction.create();
			// Every delete below passes this coordinator, so all deletions belong to the same
			// transaction.
			coordinator = Transaction.getCoordinator(theTransaction);
			Iterator currentSubrackProdTypeMOsIterator = currentSubrackProdTypeMOs
					.iterator();
			// Each element is cast to SubrackProdTypeMoSU_Access, the type
			// getAllSubrackProdTypeMos put into the list; an empty list commits a transaction that
			// contains no deletes.
			while (currentSubrackProdTypeMOsIterator.hasNext()) {
				((SubrackProdTypeMoSU_Access) currentSubrackProdTypeMOsIterator
						.next()).delete(coordinator);
			}
			// The commit runs only after every delete has succeeded, so with three MOs a failure
			// on the second rolls back the first as well and leaves all three in place.
			Transaction.commit(theTransaction);
		} catch (Throwable t) {
			Trace.error(getClass(), "deleteCurrentSubrackProdTypes()",
					"Throwable caught.", t);
			// theTransaction is still null here if the failure came from getAllSubrackProdTypeMos
			// or from Transaction.create itself, so rollback can receive null.
			Transaction.rollback(theTransaction);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName()
					+ "\n\t"
					+ "Method: deleteCurrentSubrackProdTypes()\n\t"
					+ "Throwable caught." + "\n\t" + "Throwable data: " + t);
		}
	}

	/**
	 * Finds all MOs of type SubrackProdType in the MO Repository.
	 * 
	 * @return All MOs of type SubrackProdType, or an empty collection if they
	 *         are not of type SubrackProdTypeMoSU_Access.
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public Collection getAllSubrackProdTypeMos()
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getAllSubrackProdTypeMos ()");
		}
		try {
			Collection theSubrackProdTypeMOs = null;
			MoIterator moIter = null;
			SubrackProdTypeMoSU_Access subrackProdTypeMo = null;
			MoRepository moRepository = null;
			moRepository = MoRepository.instance();
			// lookupType is asked for the type name "SubrackProdType" and may return null, which
			// the check below turns into an empty result.
			moIter = moRepository.lookupType("SubrackProdType");
			// A new list is built on every call, so callers can change the returned collection
			// without affecting the repository or later calls.
			theSubrackProdTypeMOs = new LinkedList<SubrackProdTypeMoSU_Access>();
			if (moIter != null) {
				while (moIter.hasMoreElements()) {
					// Each MO is cast as it is read; a failing cast is not a NoClassDefFoundError,
					// so it goes to the general Throwable handler rather than to the empty-list
					// path.
					subrackProdTypeMo = (SubrackProdTypeMoSU_Access) moIter.nextMo();
					theSubrackProdTypeMOs.add(subrackProdTypeMo);
				}
			}
			if (Trace.valid(getClass(), 21)) {
				Trace.debug(getClass(), 21,
						"getAllSubrackProdTypeMos ()",
						"RETURNS - theSubrackProdTypeMOs: "
								+ theSubrackProdTypeMOs);
			}
			return theSubrackProdTypeMOs;
		} catch (NoClassDefFoundError ncdfe) {
			if (Trace.valid(getClass(), 21)) {
				Trace
						.debug(
								getClass(),
								21,
								"getAllSubrackMos ()",
								"The SubrackProdType MO(s) are not of type SubrackProdTypeMoSU_Access (ignoring).\n\t"
										+ "RETURNS: []");

			}
			// Callers such as deleteCurrentSubrackProdTypes and getSubrackProdTypeMo therefore see
			// no MOs at all in this case, and do nothing or find nothing.
			return new LinkedList<SubrackProdTypeMoSU_Access>();
		} catch (Throwable t) {
			Trace.error(getClass(), "getAllSubrackProdTypeMos()",
					"Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException(
					"Class name: " + getClass().getName() + "\n\t" + "Method: "
							+ "getAllSubrackProdTypeMos()\n\t"
							+ "Throwable caught." + "\n\t" + "Throwable data: "
							+ t);
		}
	}

	/**
	 * Retrieves the relevant data ProductNumber, ProductRevision and
	 * MaxPowerDissipation of the SubrackProdType MO.
	 * 
	 * @param aSubrackProdTypeMo
	 *            the SubrackProdType MO self
	 * @return the SubrackProdTypeData extracted from the SubrackProdType MO
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public SubrackProdTypeData getSubrackProdTypeMoData(
			ManagedObject aSubrackProdTypeMo)
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getSubrackProdTypeMoData(ManagedObject aSubrackProdTypeMo)",
					"aSubrackProdTypeMo: " + aSubrackProdTypeMo);
		}
		try {
			// A ManagedObject that is not a SubrackProdTypeMoSU_Access fails this cast, and the
			// ClassCastException is wrapped by the handler below.
			SubrackProdTypeMoSU_Access subrackProdTypeMo = (SubrackProdTypeMoSU_Access) aSubrackProdTypeMo;
			// The three getters are called with a null argument; getSubrackProdTypeMo, by
			// contrast, passes the caller's coordinator when it matches MOs.
			String productNumber = subrackProdTypeMo.getProductNumber(null);
			String productRevision = subrackProdTypeMo
					.getProductRevision(null);
			ProductNumberAndRevision productNumberAndRevision = new ProductNumberAndRevision(
					productNumber, productRevision);
			int maxPowerDissipation = subrackProdTypeMo
					.getMaxPowerDissipation(null);
			// The resulting data object also keeps a reference to the MO itself, so callers can
			// act on the MO later without another repository lookup.
			SubrackProdTypeData theSubrackProdTypeMoData = new SubrackProdTypeData(
					productNumberAndRevision, maxPowerDissipation,
					subrackProdTypeMo);
			if (Trace.valid(getClass(), 21)) {
				Trace
						.debug(
								getClass(),
								21,
								"getSubrackProdTypeMoData(ManagedObject aSubrackProdTypeMo)",
								"RETURNS - theSubrackProdTypeMoData: "
										+ theSubrackProdTypeMoData);
			}
			return theSubrackProdTypeMoData;
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getSubrackProdTypeMoData(ManagedObject aSubrackProdTypeMo)",
							"Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName()
					+ "\n\t"
					+ "Method: getSubrackProdTypeMoData(ManagedObject aSubrackProdTypeMo)"
					+ "\n\t" + "Throwable caught." + "\n\t"
					+ "Throwable data: " + t);
		}
	}

	/**
	 * Retrieves the relevant data ProductNumber, ProductRevision and
	 * MaxPowerDissipation of all SubrackProdType MOs.
	 * 
	 * @return a Collection of SubrackProdTypeData containing the relevant data
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public Collection getSubrackProdTypeMosData()
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"getSubrackprodTypeMosData()");
		}
		try {
			// Any exception from the lookup is wrapped once more here; if the lookup returns an
			// empty list, so does this method.
			Collection theOldSubrackProdTypeMos = getAllSubrackProdTypeMos();
			Iterator theSubrackProdTypeMoIterator = theOldSubrackProdTypeMos
					.iterator();
			Collection theSubrackProdTypeMosProdTypeDatas = new LinkedList();
			int maxPowerDissipationTmp = 0;
			ProductNumberAndRevision productNumberAndRevisionTmp = null;
			SubrackProdTypeData subrackProdTypeMoData = null;
			SubrackProdTypeMoSU_Access subrackProdTypeMo = null;
			// Each pass does the same extraction as getSubrackProdTypeMoData, so with two MOs in
			// the repository the result holds two SubrackProdTypeData entries in repository order.
			while (theSubrackProdTypeMoIterator.hasNext()) {
				subrackProdTypeMo = (SubrackProdTypeMoSU_Access) theSubrackProdTypeMoIterator
						.next();
				maxPowerDissipationTmp = subrackProdTypeMo
						.getMaxPowerDissipation(null);
				productNumberAndRevisionTmp = new ProductNumberAndRevision(
						subrackProdTypeMo.getProductNumber(null),
						subrackProdTypeMo.getProductRevision(null));
				subrackProdTypeMoData = new SubrackProdTypeData(
						productNumberAndRevisionTmp, maxPowerDissipationTmp,
						subrackProdTypeMo);
				theSubrackProdTypeMosProdTypeDatas.add(subrackProdTypeMoData);
			}
			if (Trace.valid(getClass(), 21)) {
				Trace.debug(getClass(), 21,
						"getSubrackprodTypeMosData ()",
						"RETURNS - theSubrackProdTypeMosProdTypeDatas: "
								+ theSubrackProdTypeMosProdTypeDatas);
			}
			return theSubrackProdTypeMosProdTypeDatas;
		} catch (Throwable t) {
			Trace.error(getClass(), "getSubrackprodTypeMosData()",
					"Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName() + "\n\t"
					+ "Method: getSubrackprodTypeMosData()" + "\n\t"
					+ "Throwable caught." + "\n\t" + "Throwable data: " + t);
		}
	}

	/**
	 * Extracts the max power dissipation from the SubrackProdType MO.
	 * 
	 * @param aSubrackProdTypeMo
	 *            the SubrackProdType MO
	 * @return the max power dissipation
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public int getMaxPowerDissipation(ManagedObject aSubrackProdTypeMo)
			throws SubrackProdTypeMO_HandlerException {

		// This trace call is not gated by Trace.valid, so the message string, including the MO's
		// string form, is built on every call.
		Trace.debug(getClass(), 6,
				"getMaxPowerDissipation(ManagedObject aSubrackProdTypeMo)",
				"aSubrackProdTypeMo: " + aSubrackProdTypeMo);

		try {
			// The MO must be a SubrackProdTypeMoSU_Access; anything else fails the cast and is
			// wrapped as a handler exception.
			int maxPowerDissipation = ((SubrackProdTypeMoSU_Access) aSubrackProdTypeMo)
					.getMaxPowerDissipation(null);

			return maxPowerDissipation;

		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getMaxPowerDissipation(ManagedObject aSubrackProdTypeMo)",
							"Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName()
					+ "\n\t"
					+ "Method: getMaxPowerDissipation(ManagedObject aSubrackProdTypeMo)"
					+ "\n\t" + "Throwable caught." + "\n\t"
					+ "Throwable data: " + t);
		}
	}

	/**
	 * Calculates the RDN value of a SubrackProdType MO according to the
	 * ProductNumber and ProductRevision.
	 * 
	 * @param aProductNumber
	 *            the ProductNumber
	 * @param aProductRevision
	 *            the ProductRevision
	 * @return the name of the SubrackProdType MO
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	private String calculateRDN_Value(String aProductNumber,
			String aProductRevision) throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"calculateRDN_Value(String aProductNumber, String aProductRevision)",
					"aProductNumber: " + aProductNumber + "\n\t"
							+ "aProductRevision: " + aProductRevision);
		}
		try {
			// The RDN value is the product number, an underscore and the revision: number "A 1"
			// with revision "R2" gives "A 1_R2" before white space handling, and a null number
			// gives "null_R2" because StringBuffer appends null as that text.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(aProductNumber);
			stringBuffer.append("_");
			stringBuffer.append(aProductRevision);
			String rdnValue = stringBuffer.toString();
			// The joined value passes through StringHandler.removeWhiteSpaces before it is used as
			// the new MO's RDN value in createSubrackProdTypeMO.
			rdnValue = StringHandler.removeWhiteSpaces(rdnValue);
			return rdnValue;

		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"calculateRDN_Value(String aProductNumber, String aProductRevision)",
							"Throwable caught.\n\t" + "aProductNumber: "
									+ aProductNumber + "\n\t"
									+ "aProductRevision: " + aProductRevision
									+ "\n\t" + "Throwable data: " + t, t);
			// Unlike the other handlers, this message does not start with the class name.
			throw new SubrackProdTypeMO_HandlerException(
					"calculateRDN_Value ( String aProductNumber, String aProductRevision)"
							+ "Throwable caught.\n\t" + "aProductNumber: "
							+ aProductNumber + "\n\t" + "aProductRevision: "
							+ aProductRevision + "\n\t" + "Throwable data: "
							+ t);
		}
	}

	/**
	 * Updates the SubrackProdTypeMo attributes.
	 * 
	 * @param aProductNumberAndRevision
	 *            The identification of the SubrackProdType MO to update.
	 * @param aMoAttributeList
	 *            The Mo Attribute list with the attributes in the
	 *            SubrackProdTypeMo that will be modified.
	 * @param aCoordinator
	 *            the coordinator
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public void updateAttributesInSubrackProdType(
			ProductNumberAndRevision aProductNumberAndRevision,
			AttrListImpl aMoAttributeList, Coordinator aCoordinator)
			throws SubrackProdTypeMO_HandlerException {

		String methodSignature = "updateAttributesInSubrackProdType(ProductNumberAndRevision aProductNumberAndRevision, AttrListImpl aMoAttributeList, Coordinator aCoordinator)";

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					methodSignature, "aProductNumberAndRevision: "
							+ aProductNumberAndRevision + "\n\t"
							+ "aMoAttributeList: " + aMoAttributeList);
		}

		try {

			SubrackProdTypeMoSU_Access subrackProdTypeMo;

			// The search runs over all repository MOs and matches them under the caller's
			// coordinator, so it sees the MO state within the caller's transaction.
			subrackProdTypeMo = getSubrackProdTypeMo(aProductNumberAndRevision.productNumber,
					aProductNumberAndRevision.revision, aCoordinator);

			// no such MO
			if (subrackProdTypeMo == null) {
				Trace.warning(getClass(), methodSignature,
						"Could not find any SubrackProdType with productnumber: "
								+ aProductNumberAndRevision.productNumber + " and productrevision: "
								+ aProductNumberAndRevision.revision);
			}

			// update
			else {
				if (Trace.valid(getClass(), 22)) {
					Trace.debug(getClass(), 22,
							methodSignature, "The SubrackProdTypeMo: "
									+ subrackProdTypeMo
									+ " will be updated with the following atributes "
									+ Lib.toString(aMoAttributeList));
				}

				// The attributes are set under the caller's coordinator and nothing is committed
				// here; committing or rolling back stays with whoever owns that transaction.
				subrackProdTypeMo.setAttributesForUpgrade(aMoAttributeList,
						aCoordinator);
			}
		} catch (SubrackProdTypeMO_HandlerException dpte) {
			// Exceptions already produced by getSubrackProdTypeMo are passed on unchanged so their
			// text is not wrapped a second time.
			throw dpte;
		} catch (Throwable t) {
			Trace.error(getClass(), methodSignature, "Throwable caught.\n\t"
					+ "aProductNumberAndRevision: "
					+ aProductNumberAndRevision + "\n\t" + "aMoAttributeList: "
					+ aMoAttributeList, t);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName() + "\n\t" + methodSignature + "\n\t"
					+ "Throwable caught." + "\n\t"
					+ "aProductNumberAndRevision: "
					+ aProductNumberAndRevision + "\n\t" + "aMoAttributeList: "
					+ aMoAttributeList + "\n\t" + "Original Throwable: " + t);
		}
	}

    /**
     * Finds the SubrackProdType MO matching the given product number and revision.
     * 
     * @param aProductNumber The ProductNumber of the SubrackProdType to find.
     * @param aProductRevision The ProductRevision of the SubrackProdType to find.
     * @param aCoordinator the coordinator
     * @return the matching SubrackProdTypeMoSU_Access object, or null if none matches
     * @throws SubrackProdTypeMO_HandlerException
     *             Normal error case (see exception text).
     */
    private SubrackProdTypeMoSU_Access getSubrackProdTypeMo(String aProductNumber,
            String aProductRevision, Coordinator aCoordinator)
            throws SubrackProdTypeMO_HandlerException {

        Collection subrackProdTypeMos = null;
        SubrackProdTypeMoSU_Access currentSubrackProdTypeMO = null;
        // This call is outside the try block, so its SubrackProdTypeMO_HandlerException reaches
        // the caller directly rather than through the MoAccessException handler.
        subrackProdTypeMos = getAllSubrackProdTypeMos();

        Iterator itOfCurrentSubrackProdTypeMos = subrackProdTypeMos.iterator();
        try {
            while (itOfCurrentSubrackProdTypeMos.hasNext()) {
                currentSubrackProdTypeMO = (SubrackProdTypeMoSU_Access) itOfCurrentSubrackProdTypeMos
                        .next();
                // The first MO that matches is returned at once; if several MOs share the same
                // number and revision, the later ones are never looked at.
                if ((currentSubrackProdTypeMO.matchSubrackProdTypeMo(
                        aProductNumber, aProductRevision, aCoordinator))) {
                    return currentSubrackProdTypeMO;
                }
            }

        } catch (MoAccessException mae) {
            Trace.error(getClass(),
                    "getSubrackProdTypeMo(String aProductNumber, String aProductRevision, Coordinator aCoordinator)",
                    "aProductNumber: " + aProductNumber + "\n\t"
                            + "aProductRevision: " + aProductRevision + "\n\t"
                            + "aCoordinator: " + SuLib.toString(aCoordinator)
                            + "\n\t" + "MoAccessException caught." + "\n\t"
                            + "MoAccessException data: " + mae.toString(), mae);
            throw new SubrackProdTypeMO_HandlerException(
                    "getSubrackProdTypeMo(String aProductNumber, String aProductRevision, Coordinator aCoordinator)\n\t"
                            + "aProductNumber: " + aProductNumber + "\n\t"
                            + "aProductRevision: " + aProductRevision + "\n\t"
                            + "aCoordinator: " + SuLib.toString(aCoordinator)
                            + "\n\t" + "MoAccessException caught." + "\n\t"
                            + "MoAccessException data: " + mae.toString());
        }
        // Reached when the list is empty or no MO matches, which updateAttributesInSubrackProdType
        // treats as the no-such-MO case.
        return null;
    }

	/**
	 * Creates a new MO of type SubrackProdType according to the given
	 * SubrackProdTypeProxyInterface, in its own transaction.
	 * 
	 * @param aSubrackProdTypeProxyInterface
	 *            the proxy describing the data of the SubrackProdType to be
	 *            created
	 * @param theSubrackProdTypeConfigurationContainers
	 *            a Collection of configuration containers, only used in trace
	 *            and error output.
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	private void createSubrackProdTypeMO(
			SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface,
			Collection theSubrackProdTypeConfigurationContainers)
			throws SubrackProdTypeMO_HandlerException {

		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createSubrackProdTypeMO(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface, Collection aSubrackProdTypeConfigurationContainers)",
							"\n\taSubrackProdTypeProxyInterface: "
									+ aSubrackProdTypeProxyInterface
									+ "\n\taSubrackProdTypeConfigurationContainers: "
									+ theSubrackProdTypeConfigurationContainers);
		}

		Control theTransaction = null;
		Coordinator theCoordinator = null;
		try {

			// The transaction is opened before the structs are built, so a failure while building
			// them also ends in a rollback.
			theTransaction = Transaction.create();
			theCoordinator = Transaction.getCoordinator(theTransaction);
			Struct productData = getProductData(aSubrackProdTypeProxyInterface);

			Struct boardPositions = getBoardPositions(aSubrackProdTypeProxyInterface);

			// The RDN value is computed from the same product number and revision that go into
			// productData, so a created MO's name matches its product data.
			String rdnValue = calculateRDN_Value(
					aSubrackProdTypeProxyInterface.getProductNumber(),
					aSubrackProdTypeProxyInterface.getProductRevision());

			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22,
						"createSubrackProdTypeMO(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface, Collection anOldSubrackProdTypeMosData)",
						"Creating a SubrackProdType MO with RDN value '"
								+ rdnValue + "'.");
			}

			// Both factories are looked up by name from MoFactoryMgr; the Equipment factory only
			// serves to supply the parent MO for the new SubrackProdType MO.
			SingletonMoFactory equipmentFactory = (SingletonMoFactory) MoFactoryMgr
					.instance().lookup("Equipment");
			SubrackProdTypeMoFactorySU_Access prodTypeFactory = (SubrackProdTypeMoFactorySU_Access) MoFactoryMgr
					.instance().lookup("SubrackProdType");
			// The capacity of 6 matches the six attributes added below.
			AttrListImpl atrList = new AttrListImpl(6);

			atrList.addElement("productData", productData);
			atrList.addElement("boardPositions", boardPositions);
			atrList.addElement("defNumberOfSlots", aSubrackProdTypeProxyInterface
					.getDefNumberOfSlots());
			atrList.addElement("maxPowerDissipation", aSubrackProdTypeProxyInterface
					.getMaxPowerDissipation());

			// The fan configuration and transmission type are stored as the Integer results of
			// getValue, not as the objects the proxy returns.
			int fanConfigurationInt = aSubrackProdTypeProxyInterface
					.getFanConfiguration().getValue();
			int transmissionTypeInt = aSubrackProdTypeProxyInterface
					.getTransmissionType().getValue();

			atrList.addElement("fanConfiguration", new Integer(
					fanConfigurationInt));
			atrList.addElement("transmissionType", new Integer(
					transmissionTypeInt));

			// The new MO is created under the Equipment MO with the attribute list and RDN value,
			// inside the transaction this method opened.
			SubrackProdTypeMoSU_Access subrackProdTypeMo = (SubrackProdTypeMoSU_Access) prodTypeFactory
					.createMoAtUpgrade(equipmentFactory.getMo(), atrList,
							rdnValue, theCoordinator);

			// Committing here makes each MO independent of the others created in the same file
			// run.
			Transaction.commit(theTransaction);
			if (Trace.valid(getClass(), 22)) {
				Trace.debug(getClass(), 22,
						"createSubrackProdTypeMO(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface, Collection anOldSubrackProdTypeMosData)",
						"A SubrackProdType MO with the LDN value '"
								+ subrackProdTypeMo + "' has been created.");
			}

		} catch (SubrackProdTypeMO_HandlerException dpte) {
			// Rolls back this MO's transaction before rethrowing the unchanged exception from
			// getProductData, getBoardPositions or calculateRDN_Value.
			Transaction.rollback(theTransaction);
			throw dpte;

		} catch (Throwable t) {

			Trace
					.error(
							getClass(),
							"createSubrackProdTypeMO(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface, Collection anOldSubrackProdTypeMosData)",
							"aSubrackProdTypeProxyInterface: "
									+ aSubrackProdTypeProxyInterface
									+ "\n\taSubrackProdTypeConfigurationContainers: "
									+ theSubrackProdTypeConfigurationContainers
									+ "\n\t" + "Throwable caught.", t);
			// theTransaction is null if Transaction.create itself failed, so rollback can receive
			// null here as well.
			Transaction.rollback(theTransaction);
			throw new SubrackProdTypeMO_HandlerException(
					"Class name: "
							+ getClass().getName()
							+ "\n\t"
							+ "Method: createSubrackProdTypeMO(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface, Collection anOldSubrackProdTypeMosData)"
							+ "\n\t"
							+ "aSubrackProdTypeProxyInterface: "
							+ aSubrackProdTypeProxyInterface
							+ "\n\t"
							+ "aSubrackProdTypeConfigurationContainers: "
							+ theSubrackProdTypeConfigurationContainers
							+ "\n\t" + "Throwable caught." + "\n\t"
							+ "Throwable data: " + t);

		}
	}

	/**
	 * Extracts the Boardpositions (slots) from the
	 * aSubrackProdTypeProxyInterface.
	 * 
	 * 
	 * @param aSubrackProdTypeProxyInterface
	 *            the SubrackProdTypeProxyInterface
	 * @return the Board Positions
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	public Struct getBoardPositions(
			SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)
			throws SubrackProdTypeMO_HandlerException {

		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getBoardPositions(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)",
							"aSubrackProdTypeProxyInterface: "
									+ aSubrackProdTypeProxyInterface);
		}
		try {
			Integer cmxbPositionA = aSubrackProdTypeProxyInterface
					.getCmxbPositionA();
			Integer cmxbPositionB = aSubrackProdTypeProxyInterface
					.getCmxbPositionB();
			Integer scuPositionA = aSubrackProdTypeProxyInterface
					.getScuPositionA();
			Integer scuPositionB = aSubrackProdTypeProxyInterface
					.getScuPositionB();
			Integer tuPositionA = aSubrackProdTypeProxyInterface
					.getTuPositionA();
			Integer tuPositionB = aSubrackProdTypeProxyInterface
					.getTuPositionB();
			// The names and values arrays are parallel, position by position, so reordering one
			// array without the other would store a slot number under the wrong attribute name.
			String[] boardPositionsNames = { "cmxbPositionA", "cmxbPositionB",
					"scuPositionA", "scuPositionB", "tuPositionA",
					"tuPositionB" };
			Object[] boardPositionsValues = { cmxbPositionA, cmxbPositionB,
					scuPositionA, scuPositionB, tuPositionA, tuPositionB };
			return new StructImpl(boardPositionsNames,
					boardPositionsValues);
		} catch (Throwable t) {
			Trace
					.error(
							getClass(),
							"getBoardPositions(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)",
							"aSubrackProdTypeProxyInterface: "
									+ aSubrackProdTypeProxyInterface + "\n\t"
									+ "Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException(
					"Class name: "
							+ getClass().getName()
							+ "\n\t"
							+ "Method: getBoardPositions(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)"
							+ "\n\t"
							+ "aSubrackProdTypeProxyInterface: "
							+ aSubrackProdTypeProxyInterface + "\n\t"
							+ "Throwable caught." + "\n\t"
							+ "Throwable data: " + t);
		}
	}

	/**
	 * Extracts the ProductData Struct from the
	 * aSubrackProdTypeProxyInterface.
	 * 
	 * 
	 * @param aSubrackProdTypeProxyInterface
	 *            the SubrackProdTypeProxyInterface
	 * @return the ProductData Struct
	 * @throws SubrackProdTypeMO_HandlerException
	 *             Normal error case (see exception text).
	 */
	private Struct getProductData(
			SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"getProductData(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)",
							"aSubrackProdTypeProxyInterface: "
									+ aSubrackProdTypeProxyInterface);
		}
		try {
			String productNumber = aSubrackProdTypeProxyInterface
					.getProductNumber();
			String productRevision = aSubrackProdTypeProxyInterface
					.getProductRevision();

			String productName = aSubrackProdTypeProxyInterface
					.getProductName();

			String productDate = aSubrackProdTypeProxyInterface
					.getProductDate();
			String productInformation = aSubrackProdTypeProxyInterface
					.getProductInformation();

			// These names pair by position with the values below; note that productInfo takes
			// productInformation and productionDate takes productDate, so the array order differs
			// from the order of the getter calls above.
			String[] productDataNames = { "productNumber", "productRevision",
					"productName", "productInfo", "productionDate" };

			Object[] productDataValues = { productNumber, productRevision,
					productName, productInformation, productDate };

			return new StructImpl(productDataNames,
					productDataValues);
		} catch (Throwable t) {
			Trace.error(getClass(),
					"getProductData(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)",
					"aSubrackProdTypeProxyInterface: "
							+ aSubrackProdTypeProxyInterface + "\n\t"
							+ "Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException(
					"Class name: "
							+ getClass().getName()
							+ "\n\t"
							+ "Method: getProductData(SubrackProdTypeProxyInterface aSubrackProdTypeProxyInterface)"
							+ "\n\t"
							+ "aSubrackProdTypeProxyInterface: "
							+ aSubrackProdTypeProxyInterface + "\n\t"
							+ "Throwable caught." + "\n\t"
							+ "Throwable data: " + t);
		}
	}

	/**
	 * Parses a UCF file.
	 * 
	 * @param anUCF_Path
	 *            the path to the UCF file to be parsed
	 * @return the parsed document object
	 */
	public DocumentObjectProxyInterface parseUCF(String anUCF_Path)
			throws SubrackProdTypeMO_HandlerException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"parseUCF (String anUCF_Path)",
							"anUCF_Path: " + anUCF_Path);
		}
		try {
			UpgradeControlFileParserFactory theUCF_ParserFactory = UpgradeControlFileParserFactory
					.instance();
			// Only the SubrackProdType main element is registered, so the parser is asked to
			// handle that element alone.
			MainElementHolder theMainElementHolder = new MainElementHolder();
			theMainElementHolder.add(MainElementName.SubrackProdType);

			// The key information is stored in the field and used at once to obtain the document
			// object for the upgrade package.
			myParserKeyInformation = theUCF_ParserFactory.parseMainElements(
					anUCF_Path, theMainElementHolder, false);

			return new DocumentObjectProxy(
					theUCF_ParserFactory
							.getDocumentObjectForUpgradePackage(myParserKeyInformation));
		} catch (UpgradeControlFileNotFoundException ucfnfe) {
			throw new SubrackProdTypeMO_HandlerException(ucfnfe.toString());
		} catch (UpgradeControlFileParserException ucfpe) {
			throw new SubrackProdTypeMO_HandlerException(ucfpe.toString());
		} catch (ParserFactoryException pfe) {
			throw new SubrackProdTypeMO_HandlerException(pfe.toString());
		} catch (Throwable t) {
			Trace.error(getClass(), "getAllSubrackProdTypeMos()",
					"Throwable caught.", t);
			throw new SubrackProdTypeMO_HandlerException("Class name: "
					+ getClass().getName() + "\n\t"
					+ "Method: parseUCF (String anUCF_Path)" + "\n\t"
					+ "anUCF_Path: " + anUCF_Path + "\n\t"
					+ "Throwable caught." + "\n\t" + "Throwable data: " + t);
		}
	}
}
