package se.elnolia.cello.upgradepackage.upgrade;

import java.util.Iterator;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypeProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class updates the attributes fanConfiguration, transmissionType,
 * defNumberOfSlots, maxPowerDissipation and boardPositions in all
 * SubrackProdType objects specified within the uplink.ucf.<br>
 * This class communicates with SubrackProdTypeMO_HandlerInterface.updateAttributesInSubrackProdType( ).
 * 
 */
public class UpdateAttributesInSubrackProdType {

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
	public UpdateAttributesInSubrackProdType(String anUCF_Path) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, 
			    "UpdateAttributesInSubrackProdType(String anUCF_Path)",
					"anUCF_Path: " +
					anUCF_Path);
		}
		myUCF_Path = anUCF_Path;
	}

	/**
	 * Public method to update the attributes in all SubrackProdType objects specified
	 * within the uplink.ucf.
	 * 
	 * @return <b>true</b> if updatingAttributesInSubrackProdType returns successfully
	 *         for all SubrackProdType objects, otherwise <b>false</b>.
	 * 
	 * @Precondition None.
	 */
	public boolean doUpdateAttributes() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"doUpdateAttributes()");
		}
		try {
			SubrackProdTypeMO_HandlerInterface subrackProdTypeMO_HandlerInterface =
				ServiceFinder.getSubrackProdTypeMO_HandlerInterface();
			SubrackProdTypesProxyInterface subrackProdTypesProxyInterface =
				subrackProdTypeMO_HandlerInterface.parseUCF(myUCF_Path).getSubrackProdTypesProxyInterface();
			// An empty list of SubrackProdTypes commits an empty transaction and yields true.
			return updateAttributesInAllSubrackProdTypes(
				subrackProdTypesProxyInterface.getProductNumberAndRevisionOfSubrackProdTypes(),
				subrackProdTypesProxyInterface);
		}
		catch (Throwable t) {
			// Every Throwable from the handler lookup, the parsing or the update becomes a false
			// result.
			Trace.error(getClass(), "doUpdateAttributes( )",
					"myUCF_Path: " +
					myUCF_Path,
					t);
			return false;
		}
	}
	
	/**
	 * This method calls the methods
	 * SubrackProdTypeMO_HandlerInterface.updateAttributesInSubrackProdType in order to set the
	 * attributes in the SubrackProdType objects in the CMW, through the
	 * Configuration Version component. This method only communicates with the
	 * CMW object SubrackProdTypeMO_HandlerInterface. In other words operations of
	 * the Configuration Version component goes through this method.
	 * 
	 * @param aProductNumbersAndRevisions
	 *            holder of the SubrackProdType objects in the uplink.ucf. A
	 *            ProductNumbersAndRevisions holds many ProductNumberAndRevision
	 *            objects.
	 * @param aSubrackProdTypesProxyInterface
	 *            holder of the SubrackProdType nodes during parsing of the
	 *            uplink.ucf file. A SubrackProdTypesProxyInterface holds many
	 *            SubrackProdTypeProxyInterface objects.
	 * 
	 * @return <b>true</b> if updating all SubrackProdTypes was successful, otherwise
	 *         <b>false</b>.
	 * 
	 * @Precondition None.
	 */
	private boolean updateAttributesInAllSubrackProdTypes(
		ProductNumbersAndRevisions aProductNumbersAndRevisions,
		SubrackProdTypesProxyInterface aSubrackProdTypesProxyInterface) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"updateAttributesInAllSubrackProdTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions, SubrackProdTypesProxyInterface aSubrackProdTypesProxyInterface)",
					"aProductNumbersAndRevisions: " +
					aProductNumbersAndRevisions +
					"\n\taaSubrackProdTypesProxyInterface: " +
					aSubrackProdTypesProxyInterface);
		}
		// Declared outside the try so both catches can roll back. It stays null if
		// Transaction.create itself throws, and then no rollback is attempted.
		Control myControl = null;
		Coordinator myCoordinator = null;
		try {
			myControl = Transaction.create(); 
			myCoordinator = Transaction.getCoordinator(myControl);
			// Within the same transaction all attributes in all SubrackProdType
			// managed objects shall be updated. In other words if either of the
			// updatings fail, then all changes shall be undone, i.e. nothing
			// shall at all be updated. (The commit of the transaction below
			// makes that all changes are updates or nothing)
			Iterator iter = aProductNumbersAndRevisions.getElements().iterator();
			ProductNumberAndRevision productNumberAndRevision = null;
			SubrackProdTypeProxyInterface subrackProdTypeProxyInterface = null;
			SubrackProdTypeMO_HandlerInterface subrackProdTypeMO_HandlerInterface =
				ServiceFinder.getSubrackProdTypeMO_HandlerInterface();
			AttrListImpl attrList = null;
			while (iter.hasNext()) {
				productNumberAndRevision = (ProductNumberAndRevision) iter.next();
				subrackProdTypeProxyInterface = aSubrackProdTypesProxyInterface
					.getSubrackProdTypeProxyInterface(productNumberAndRevision);
				// update is called for current production data
				attrList = new AttrListImpl(5);
				// The fan configuration and transmission type are sent as their integer values,
				// not as the proxy objects.
				attrList.addElement(
					"fanConfiguration", subrackProdTypeProxyInterface.getFanConfiguration().getIntegerValue());
				attrList.addElement(
					"transmissionType", subrackProdTypeProxyInterface.getTransmissionType().getIntegerValue());
				attrList.addElement(
					"defNumberOfSlots", subrackProdTypeProxyInterface.getDefNumberOfSlots());
				attrList.addElement(
					"maxPowerDissipation", subrackProdTypeProxyInterface.getMaxPowerDissipation());
				attrList.addElement(
					"boardPositions",  subrackProdTypeMO_HandlerInterface.getBoardPositions (subrackProdTypeProxyInterface));
				// Passing the coordinator makes each update part of the one transaction, so the
				// updates take effect together at commit or not at all.
				subrackProdTypeMO_HandlerInterface.updateAttributesInSubrackProdType(
					productNumberAndRevision, attrList, myCoordinator);
			}
			// Commits only after every type has been updated. If the commit itself throws, the
			// generic catch rolls back and returns false.
			Transaction.commit(myControl);
			return true; // i.e. no exception has been thrown
		} catch (SubrackProdTypeMO_HandlerException e) {
			if(myControl != null) {
				// Returns false without tracing here, unlike the generic catch below.
				Transaction.rollback(myControl);
			}
			return false;
		} catch (Throwable t) {
			if(myControl != null) {
				Transaction.rollback(myControl);
			}
			Trace.error(
		getClass(),
		"updateAttributesInAllSubrackProdTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions, SubrackProdTypesProxyInterface aSubrackProdTypesProxyInterface)",
		"Throwable caught.\n\taProductNumbersAndRevisions: " +
		aProductNumbersAndRevisions +
		"\n\taSubrackProdTypesProxyInterface: " + aSubrackProdTypesProxyInterface, t);
			return false;
		}
	}
}
