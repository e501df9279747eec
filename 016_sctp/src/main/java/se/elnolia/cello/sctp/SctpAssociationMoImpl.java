package se.elnolia.cello.sctp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * This class provides visibility of the SctpAssociation Managed Object.
 * 
 */
public class SctpAssociationMoImpl extends CelloMao implements
		SctpAssociationMo, FroInfo {

	/**
	 * Maps the FRO id of every SctpAssociationMoImpl instance to the
	 * instance.
	 */
	private static TransactionalFroIdMap froIdTable = new TransactionalFroIdMap(
			new ConcurrentTransactionHandler());

	/**
	 * Holds the data for this MAO.
	 */
	private MoData data;

	/**
	 * Managed Object Data revision for the SCTP Association MAO.
	 */
	private static final int MO_DATA_REVISION_9000 = 9000;

	/**
	 * Indicates the latest Managed Object Data revision.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9000;

	/**
	 * Indicates the maximum number of SctpAssociation instanses.
	 */
	private static final int MAX_NUMBER_SCTP_ASSOCIATION = 512;

	/**
	 * Indicates the attribute in the FRO for SCTP.
	 */
	public static final String SCTP_FROID = "sctpFroId";

	/**
	 * Indicates the attribute in the FRO for SctpProfile.
	 */
	public static final String SCTPPROFILE_FROID = "sctpProfileFroId";

	/**
	 * Indicates the attribute in the FRO for Client.
	 */
	public static final String CLIENT_FROID = "clientFroId";
	public static final String CLIENT_TYPE = "clientType";

	/**
	 * Indicates the attribute in the FRO for SctpAssociation.
	 */
	public static final String SCTP_ASSOC_FROID = "sctpAssociationId";

	/**
	 * Event number for the SctpAssociation delete event.
	 */
	private static final int SCTP_ASSOC_EVENT_DELETE = 2;

	/**
	 * The FRO Proxy used to interact with the FRO layer
	 */
	private FroProxy sctpAssociationProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Static and synchronized, so no two creates of this class interleave. The sibling-count
	 * check, the identity check and the construction therefore act as one step against other calls
	 * of this method.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			ArrayList maoFroParamList, Coordinator coordinator,
			FroProxy froProxy, MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {

		// Need to convert ArrayList

		AttrListImpl attrList = new AttrListImpl(maoFroParamList.size());
		// Each parameter is tested against all three parameter types. Objects of any other type
		// are skipped and never reach the validator.
		Iterator paramListIterator = maoFroParamList.iterator();
		while (paramListIterator.hasNext()) {
			Object obj = paramListIterator.next();
			if (obj instanceof StringParameter) {
				attrList.addElement(((StringParameter) obj).getName(),
						((StringParameter) obj).getValue());
			}
			if (obj instanceof SignedIntParameter) {
				attrList.addElement(((SignedIntParameter) obj).getName(),
						new Integer(((SignedIntParameter) obj).getValue()));
			}
			// Unsigned values are narrowed to int with a plain cast, so no range check happens
			// here. The validator below sees only the narrowed Integer.
			if (obj instanceof UnsignedIntParameter) {
				attrList.addElement(((UnsignedIntParameter) obj).getName(),
						new Integer((int) ((UnsignedIntParameter) obj)
								.getValue()));
			}
		}

		// The transaction is checked before any attribute, so a call without a valid coordinator
		// fails before the sibling count or attribute values are looked at.
		MoAttributeValidator.checkTransaction(coordinator);

		// At most 512 SctpAssociation children may exist under one parent.
		MoAttributeValidator.checkNoOfSiblings(parent, "SctpAssociation",
				MAX_NUMBER_SCTP_ASSOCIATION);

		// Port numbers and sctpFroId are mandatory Integers. Parameters sent as signed or unsigned
		// ints both become Integer above, so either form passes this check.
		int sctpFroId = ((Integer) MoAttributeValidator
				.checkAndGetMandatoryAttribute("sctpFroId", attrList,
						"SctpAssociation", Integer.class)).intValue();

		String localIpAddress1 = MoAttributeValidator
				.checkAndGetStringAttribute("localIpAddress1", attrList, true,
						"", "SctpAssociation");
		// The second addresses are read with false where the first addresses use true, and the
		// values are not used further here. Reading them still lets checkOtherAttributes below
		// count these names as known.
		String localIpAddress2 = MoAttributeValidator
				.checkAndGetStringAttribute("localIpAddress2", attrList, false,
						"", "SctpAssociation");
		int localPortNumber = ((Integer) MoAttributeValidator
				.checkAndGetMandatoryAttribute("localPortNumber", attrList,
						"SctpAssociation", Integer.class)).intValue();

		String remoteIpAddress1 = MoAttributeValidator
				.checkAndGetStringAttribute("remoteIpAddress1", attrList, true,
						"", "SctpAssociation");
		String remoteIpAddress2 = MoAttributeValidator
				.checkAndGetStringAttribute("remoteIpAddress2", attrList, false,
						"", "SctpAssociation");
		int remotePortNumber = ((Integer) MoAttributeValidator
				.checkAndGetMandatoryAttribute("remotePortNumber", attrList,
						"SctpAssociation", Integer.class)).intValue();

		// Runs after every expected attribute has been read, so only names not read above are left
		// for this check.
		MoAttributeValidator.checkOtherAttributes(attrList, "SctpAssociation");

		// The instance name is derived from the ports and the first addresses. For example,
		// localPortNumber 2905, localIpAddress1 "a", remotePortNumber 2906 and remoteIpAddress1
		// "b" give "2905-a_2906-b". The second addresses play no part, so two associations that
		// differ only in them get the same name.
		String id = "";
		id = id + localPortNumber + "-" + localIpAddress1 + "_"
				+ remotePortNumber + "-" + remoteIpAddress1;

		// Runs before the constructor, so a name clash is reported before any FRO is created in
		// the resource layer.
		MoAttributeValidator.checkIdentity("SctpAssociation", id);

		// Create the instance
		return new SctpAssociationMoImpl(parent, id,
				maoFroParamList, coordinator, froProxy, indicationHandler);
	}

	private SctpAssociationMoImpl(ManagedObject parent, String localDn,
			ArrayList maoFroParamList, Coordinator coordinator,
			FroProxy froProxy, MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
		// Registers the MO under the parent within the transaction before any FRO work. Everything
		// after this depends on that registration.
		super(parent, "SctpAssociation", localDn, coordinator);

		sctpAssociationProxy = froProxy;
		this.indicationHandler = indicationHandler;

		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		// Create the FRO in the resource layer
		int froId = sctpAssociationProxy.create(coordinator,
				maoFroParamList).getFroId();

		// Persisting the FRO id under "sctpAssociationId" is what lets the recovery constructor
		// find the FRO again. That constructor asserts this attribute is present.
		data.registerPersistentAttr(new IntegerAttribute("sctpAssociationId",
				false, froId));

		// register this Mo to receive an indication if this FRO changes on Node
		// level
		this.indicationHandler.registerForNotifications(coordinator, this,
				froId);

		// The entry is added within the coordinator's transaction, like the creation itself.
		froIdTable.put(froId, this, coordinator);

		// The revision written here must match MO_DATA_REVISION_LATEST, or assertMoDataRevision in
		// the recovery constructor will reject the stored data.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Creates a instance from persistent storage.
	 * 
	 * @param data
	 * @throws MoNameAlreadyTakenException
	 */
	public SctpAssociationMoImpl(MoData data, FroProxy fro,
			MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		// Reuse the parent generated name from MoData
		super(data.getLocalDistinguishedName());

		this.data = data;

		sctpAssociationProxy = fro;
		this.indicationHandler = indicationHandler;

		// Rebuilds the MAO from stored data. The revision and the FRO-id attribute are asserted
		// before the attribute is read below.
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("sctpAssociationId");

		// register this Mo to receive an indication if this FRO changes on Node
		// level
		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute("sctpAssociationId"))
						.getValue(null));

		froIdTable.put(((IntegerAttribute) data
				.getAttribute("sctpAssociationId")).getValue(null), this);
	}

	/**
	 * Delete this instance.
	 * 
	 * @param coordinator
	 *            To evaluate the transaction
	 * @throws MoAccessException
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		// Write access is taken first. Every later getFroId call reads data, so data.delete must
		// stay the last step.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Removed from the lookup table before the FRO is deleted, so lookupInstance within this
		// transaction no longer finds this MAO.
		froIdTable.remove(getFroId(coordinator), coordinator);

		sctpAssociationProxy.delete(coordinator, getFroId(coordinator), null);
		// Stop receiving indications for this FRO
		indicationHandler.deregisterForNotifications(coordinator,
				getFroId(coordinator));

		// The superclass delete and data.delete run only after all FRO and indication work,
		// because that work needs the FRO id held in data.
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * @return "SctpAssociation".
	 * 
	 * @see se.elnolia.cello.moframework.ManagedObject#getType()
	 */
	public String getType() {
		return "SctpAssociation";
	}

	// Returns the FRO id stored for this MAO
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) (data.getAttribute("sctpAssociationId")))
				.getValue(coordinator);
	}

	/**
	 * The value of the attribute sctpAssociationId is computed.
	 * 
	 * @param coordinator
	 * @return The value of the attribute sctpAssociationId.
	 * @throws MoAccessException
	 */
	public String getSctpAssociationId(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		// getType() + "Id" gives "SctpAssociationId". getAttributes matches it ignoring case and
		// answers from the naming attribute, not the FRO.
		result = (String) getAttribute(getType() + "Id", coordinator);
		return result;
	}

	/**
	 * Extracts the value of the attribute creationTimeStamp from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction coordinator.
	 * @return The creationTimeStamp value.
	 * @throws MoAccessException
	 */
	public String getCreationTimeStamp(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("creationTimeStamp", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute localIpAddress1 from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return Value of attribute localIpAddress1.
	 * @throws MoAccessException
	 */
	public String getLocalIpAddress1(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("localIpAddress1", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute localIpAddress2 from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return Value of attribute localIpAddress2.
	 * @throws MoAccessException
	 */
	public String getLocalIpAddress2(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("localIpAddress2", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute localPortNumber from FRO.
	 * 
	 * @param coordinator
	 *            Coordinator Local definition of Transaction.
	 * @return The value of attribute localPortNumber.
	 * @throws MoAccessException
	 */

	public int getLocalPortNumber(Coordinator coordinator)
			throws MoAccessException {
		// Every typed getter goes through getAttribute. The cast must match what getAttributes
		// puts in values: Integer here, Long for the octet counters.
		int result = 0;
		result = ((Integer) getAttribute("localPortNumber", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Extracts the value of the attribute localPrimaryIpAddress from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of attribute localPrimaryIpAddress.
	 * @throws MoAccessException
	 */
	public String getLocalPrimaryIpAddress(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("localPrimaryIpAddress", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute remoteIpAddress1 from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of attribute remoteIpAddress1.
	 * @throws MoAccessException
	 */
	public String getRemoteIpAddress1(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("remoteIpAddress1", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute remoteIpAddress2 from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of attribute remoteIpAddress2.
	 * @throws MoAccessException
	 */
	public String getRemoteIpAddress2(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("remoteIpAddress2", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute remotePortNumber from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return Value of attribute remotePortNumber.
	 * @throws MoAccessException
	 */
	public int getRemotePortNumber(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("remotePortNumber", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Extracts the value of the atttribute remotePrimaryIpAddress from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of remotePrimaryIpAddress.
	 * @throws MoAccessException
	 */
	public String getRemotePrimaryIpAddress(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("remotePrimaryIpAddress", coordinator);
		return result;
	}

	/**
	 * Extracts the value of the attribute lastCommLostTimeStamp from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of the attribute lastCommLostTimeStamp.
	 * @throws MoAccessException
	 */
	public String getLastCommLostTimeStamp(Coordinator coordinator)
			throws MoAccessException {
		String result = null;
		result = (String) getAttribute("lastCommLostTimeStamp", coordinator);
		return result;
	}

	/**
	 * Extracts the value of attribute lastCommLostReason from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of attribute lastCommLostReason.
	 * @throws MoAccessException
	 */
	public int getLastCommLostReason(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("lastCommLostReason", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Extracts the value of the attribute lastCommLostOrigin from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of the attribute lastCommLostOrigin.
	 * @throws MoAccessException
	 */
	public int getLastCommLostOrigin(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("lastCommLostOrigin", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Extracts the value of the attribute sctpProfileRef from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of the attribute sctpProfileRef.
	 * @throws MoAccessException
	 */
	public ManagedObject getSctpProfileRef(Coordinator coordinator)
			throws MoAccessException {
		ManagedObject result = null;
		result = (ManagedObject) getAttribute("sctpProfileRef", coordinator);
		return result;
	}

	/**
	 * Extracts the value of the attribute clientRef from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of the attribute clientRef.
	 * @throws MoAccessException
	 */
	public ManagedObject getClientRef(Coordinator coordinator)
			throws MoAccessException {
		ManagedObject result = null;
		result = (ManagedObject) getAttribute("clientRef", coordinator);
		return result;
	}

	/**
	 * Extracts the value of the attribute operationalState from FRO.
	 * 
	 * @param coordinator
	 *            Local definition of Transaction.
	 * @return The value of the attribute operationalState.
	 * @throws MoAccessException
	 */
	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("operationalState", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInControlChunks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInControlChunks attribute.
	 * @throws MoAccessException
	 */
	public int getPmInControlChunks(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInControlChunks", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInDataChunks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInDataChunks attribute.
	 * @throws MoAccessException
	 */
	public int getPmInDataChunks(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInDataChunks", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInPacks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInPacks attribute.
	 * @throws MoAccessException
	 */
	public int getPmInPacks(Coordinator coordinator) throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInPacks", coordinator)).intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutControlChunks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutControlChunks attribute.
	 * @throws MoAccessException
	 */
	public int getPmOutControlChunks(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmOutControlChunks", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutDataChunks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutDataChunks attribute.
	 * @throws MoAccessException
	 */
	public int getPmOutDataChunks(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmOutDataChunks", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutPacks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutPacks attribute.
	 * @throws MoAccessException
	 */

	public int getPmOutPacks(Coordinator coordinator) throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmOutPacks", coordinator)).intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutUserMsgDiscards.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutUserMsgDiscards attribute.
	 * @throws MoAccessException
	 */
	public int getPmOutUserMsgDiscards(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmOutUserMsgDiscards", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmRtxChunks.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmRtxChunks attribute.
	 * @throws MoAccessException
	 */
	public int getPmRtxChunks(Coordinator coordinator) throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmRtxChunks", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmTimeUnavail.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmTimeUnavail attribute.
	 * @throws MoAccessException
	 */
	public int getPmTimeUnavail(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmTimeUnavail", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInControlChunkAbnormal.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInControlChunkAbnormal attribute.
	 * @throws MoAccessException
	 */
	public int getPmInControlChunkAbnormal(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInControlChunkAbnormal",
				coordinator)).intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInControlChunkDiscards.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInControlChunkDiscards attribute.
	 * @throws MoAccessException
	 */
	public int getPmInControlChunkDiscards(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInControlChunkDiscards",
				coordinator)).intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInDataChunkAbnormal.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInDataChunkAbnormal attribute.
	 * @throws MoAccessException
	 */
	public int getPmInDataChunkAbnormal(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInDataChunkAbnormal", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInDataChunkDiscards.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInDataChunkDiscards attribute.
	 * @throws MoAccessException
	 */
	public int getPmInDataChunkDiscards(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmInDataChunkDiscards", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmInOctets.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmInOctets attribute.
	 * @throws MoAccessException
	 */
	public long getPmInOctets(Coordinator coordinator) throws MoAccessException {
		long result = 0;
		// pmInOctets is read with getPmLongAttribute and boxed as Long. A cast to Integer here
		// would throw ClassCastException.
		result = ((Long) getAttribute("pmInOctets", coordinator)).longValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutDataChunkDiscards.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutDataChunkDiscards attribute.
	 * @throws MoAccessException
	 */
	public int getPmOutDataChunkDiscards(Coordinator coordinator)
			throws MoAccessException {
		int result = 0;
		result = ((Integer) getAttribute("pmOutDataChunkDiscards", coordinator))
				.intValue();
		return result;
	}

	/**
	 * Retrieves the value of the PM counter pmOutOctets.
	 * 
	 * @param coordinator
	 *            Transaction used to evaluate the attribute.
	 * @return Value of the pmOutOctets attribute.
	 * @throws MoAccessException
	 */
	public long getPmOutOctets(Coordinator coordinator) throws MoAccessException {
		long result = 0;
		result = ((Long) getAttribute("pmOutOctets", coordinator)).longValue();
		return result;
	}

	/**
	 * One call asks the resource layer for the full attribute map of this FRO, keyed by FRO
	 * attribute name.
	 */
	private Map getFroAttributes(Coordinator coordinator)
			throws MoAccessException {
		return sctpAssociationProxy.getAttributes(coordinator,
				getFroId(coordinator));
	}

	/**
	 * Wraps the single name in an array. An unknown name therefore throws NoSuchAttributeException
	 * from getAttributes.
	 */
	public Object getAttribute(String name, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		String[] nameSet = { name };

		return getAttributes(nameSet, coordinator)[0];
	}

	public Object[] getAttributes(String[] nameSet, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// An empty nameSet gives an empty array, and the FRO is never contacted.
		Object[] values = new Object[nameSet.length];

		// Stays null until the first FRO-backed name is met. At most one FRO fetch is made per
		// call, however many names are asked for.
		Map froAttrs = null;

		for (int i = 0; i < nameSet.length; i++) {
			// Names are compared ignoring case, but FRO map keys are used with their exact case. A
			// key missing from the map makes the getValue call on it throw NullPointerException.
			if (nameSet[i].equalsIgnoreCase("operationalState")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter operationalState = (UnsignedIntParameter) froAttrs
						.get("operationalState");
				values[i] = new Integer((int) operationalState.getValue());
			} else if (nameSet[i].equalsIgnoreCase("SctpAssociationId")) {
				// The naming attribute comes from the superclass and needs no FRO round trip.
				values[i] = super.getNamingAttributeValue();
			} else if (nameSet[i].equalsIgnoreCase("creationTimeStamp")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs.get("creationTimeStamp")))
						.getValue();

			} else if (nameSet[i].equalsIgnoreCase("lastCommLostTimeStamp")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs
						.get("lastCommLostTimeStamp"))).getValue();

			} else if (nameSet[i].equalsIgnoreCase("localIpAddress1")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs.get("localIpAddress1")))
						.getValue();

			} else if (nameSet[i].equalsIgnoreCase("localIpAddress2")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs.get("localIpAddress2")))
						.getValue();

			} else if (nameSet[i].equalsIgnoreCase("localPortNumber")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter localPortNum = (UnsignedIntParameter) froAttrs
						.get("localPortNumber");
				values[i] = new Integer((int) localPortNum.getValue());
			} else if (nameSet[i].equalsIgnoreCase("localPrimaryIpAddress")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs
						.get("localPrimaryIpAddress"))).getValue();

			} else if (nameSet[i].equalsIgnoreCase("remoteIpAddress1")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs.get("remoteIpAddress1")))
						.getValue();

			} else if (nameSet[i].equalsIgnoreCase("remoteIpAddress2")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs.get("remoteIpAddress2")))
						.getValue();

			} else if (nameSet[i].equalsIgnoreCase("remotePortNumber")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter remotePortNumber = (UnsignedIntParameter) froAttrs
						.get("remotePortNumber");
				values[i] = new Integer((int) remotePortNumber.getValue());
			} else if (nameSet[i].equalsIgnoreCase("remotePrimaryIpAddress")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				values[i] = ((StringParameter) (froAttrs
						.get("remotePrimaryIpAddress"))).getValue();
			} else if (nameSet[i].equalsIgnoreCase("lastCommLostOrigin")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter lastCommLostOrigin = (UnsignedIntParameter) froAttrs
						.get("lastCommLostOrigin");
				values[i] = new Integer((int) lastCommLostOrigin.getValue());
			} else if (nameSet[i].equalsIgnoreCase("lastCommLostReason")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter lastCommLostReason = (UnsignedIntParameter) froAttrs
						.get("lastCommLostReason");
				values[i] = new Integer((int) lastCommLostReason.getValue());
			} else if (nameSet[i].equalsIgnoreCase("clientRef")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				// The MAO named by clientRef is found from two FRO keys: clientType gives its type
				// and clientFroId gives its FRO id. The MAO attribute name differs from both keys.
				UnsignedIntParameter clientRef = (UnsignedIntParameter) froAttrs
						.get("clientFroId");
				values[i] = MaoFroTypeConverter.froId2MaoInstance(
						((StringParameter) (froAttrs.get("clientType")))
								.getValue(), (int) clientRef.getValue(),
						coordinator);

			} else if (nameSet[i].equalsIgnoreCase("sctpProfileRef")) {
				froAttrs = getAttrFromRes(froAttrs, coordinator);
				UnsignedIntParameter sctpProfileRef = (UnsignedIntParameter) froAttrs
						.get("sctpProfileFroId");
				// The profile type is fixed as "SctpProfile". Only the FRO id comes from the FRO.
				values[i] = MaoFroTypeConverter.froId2MaoInstance(
						"SctpProfile", (int) sctpProfileRef.getValue(),
						coordinator);
			} else if (nameSet[i].equalsIgnoreCase("pmInControlChunks")) {

				// PM counters are served by the superclass, not from the FRO attribute map, so
				// asking for them never triggers a FRO fetch.
				values[i] = new Integer(super.getPmAttribute(
						"pmInControlChunks", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInDataChunks")) {
				values[i] = new Integer(super.getPmAttribute("pmInDataChunks",
						coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInPacks")) {
				values[i] = new Integer(super.getPmAttribute("pmInPacks",
						coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutControlChunks")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmOutControlChunks", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutDataChunks")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmOutDataChunks", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutPacks")) {
				values[i] = new Integer(super.getPmAttribute("pmOutPacks",
						coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutUserMsgDiscards")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmOutUserMsgDiscards", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmRtxChunks")) {
				values[i] = new Integer(super.getPmAttribute("pmRtxChunks",
						coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmTimeUnavail")) {
				values[i] = new Integer(super.getPmAttribute("pmTimeUnavail",
						coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInControlChunkAbnormal")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmInControlChunkAbnormal", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInControlChunkDiscards")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmInControlChunkDiscards", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInDataChunkAbnormal")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmInDataChunkAbnormal", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInDataChunkDiscards")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmInDataChunkDiscards", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmInOctets")) {
				values[i] = new Long(
						super.getPmLongAttribute("pmInOctets", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutDataChunkDiscards")) {
				values[i] = new Integer(super.getPmAttribute(
						"pmOutDataChunkDiscards", coordinator));
			} else if (nameSet[i].equalsIgnoreCase("pmOutOctets")) {
				values[i] = new Long(super.getPmLongAttribute("pmOutOctets",
						coordinator));
			} else
				throw new NoSuchAttributeException(nameSet[i], "SctpAssociation");
		}
		return values;
	}

	/**
	 * Returns the map passed in when there is one. Otherwise it fetches a fresh map. The caller
	 * must keep the returned map to avoid fetching again.
	 */
	private Map getAttrFromRes(Map froAttrs, Coordinator coordinator)
			throws MoAccessException {
		// If the FRO has never been asked for attributes before then we fetch
		// them
		if (froAttrs == null)
			return getFroAttributes(coordinator);
		else
			return froAttrs;
	}

	/**
	 * Returns the SctpAssociationMo instance
	 * 
	 * @param froId
	 * @return SctpAssociationMo instance of the Fro
	 */
	public static SctpAssociationMoImpl lookupInstance(int froId,
			Coordinator coordinator) throws MoAccessException {
		// The lookup goes through the transactional table, so entries added or removed in the
		// given transaction are taken into account.
		return ((SctpAssociationMoImpl) froIdTable.get(froId, coordinator));
	}

	/**
	 * Handles unsolicited indications from the FRO layer. Only the delete event (2) acts. Any
	 * other event is just logged.
	 */
	public void eventRaised(MaoFroGenericEventInd ind) {
		try {
			if (ind.getSpecificEvent() == SCTP_ASSOC_EVENT_DELETE) {
				// Create a new transaction to remove the Mo
				Control master = TransactionServiceImpl.instance()
						.getTransactionFactory().create(3600);
				// Remove the Mo here!
				try {
					delete(master.getCoordinator());
				} catch (MoAccessException e) {
					master.getTerminator().rollback();
					throw e;
				}
				// Commit is reached only if delete returns normally. When delete throws, this
				// transaction is rolled back and the exception is logged below.
				master.getTerminator().commit();
			} else
				MessageLog
						.info(getClass(),
								"Unknown specificEvent: "
										+ ind.getSpecificEvent()
										+ " sent in signal MaoFroGenericEventInd");
		} catch (TransactionRequiredException trex) {
			// Exceptions are logged and not rethrown, so the sender of the indication is never
			// told that the removal failed.
			MessageLog.traceError(getClass(),
					" start of TransportNetwork failed", trex);
		} catch (TransactionRolledBackException trbex) {
			MessageLog.traceError(getClass(),
					" start of TransportNetwork failed", trbex);
		} catch (InactiveTransactionException itex) {
			MessageLog.traceError(getClass(),
					" start of TransportNetwork failed", itex);
		} catch (MoAccessException e) {
			MessageLog.traceError(getClass(),
					" SctpAssociationMo not deleted", e);
		}
	}

}
