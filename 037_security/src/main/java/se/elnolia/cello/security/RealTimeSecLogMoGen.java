/*
 * Base MO for RealTimeSecLog; its one settable attribute, extServerListConfig, lives in the FRO,
 * and the local MoData keeps only the FRO id. Create validates the list (empty if absent), creates
 * the FRO with it and persists the returned id. Recovery checks the data revision and reads the id
 * back. Gets fetch the list from the FRO and convert it to Struct[] through
 * StructServerConfigImpl, while sets validate each value through the subclass hook and send all of
 * them to the FRO in one call. Every access first enlists the MoData in the caller's transaction.
 */
package se.elnolia.cello.security;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <pre>
 * MO Class:                     RealTimeSecLog
 * Parent:                       Security
 * Naming attribute:             RealTimeSecLogId
 * </pre>
 *
 * RealTimeSecLogMoGen is the abstract base class for RealTimeSecLogMoImpl. The list of external
 * servers (extServerListConfig) is kept by the FRO; the MO data holds the FRO id.
 */
public abstract class RealTimeSecLogMoGen extends CelloMao {

	/**
	 * The one non-naming attribute; both constructor and setAttributes pass this to MoGenUtil's
	 * checks.
	 */
	private static String[] ATTRIBUTE_NAMES = new String[] {
		"extServerListConfig"
		};

	/**
	 * Not mandatory, matching the constructor's fallback to an empty list when the attribute is
	 * absent.
	 */
	private static boolean[] MANDATORY = new boolean[] {
		false
		};

	/**
	 * The reference to the FroProxy for this mao instance.
	 */
	protected FroProxy froProxy = null;

	/**
	 * The mao data persistent storage.
	 */
	protected MoData data;

	/**
	 * The indication handler.
	 */
	protected MaoFroIndicationHandler indHandler;

	/**
	 * Key of the persistent attribute holding the FRO id, the only value registered in MoData.
	 */
	protected static final String FROID = "froId";

	/**
	 * Stamped on new MoData and passed to the recovery helper's revision check, so both
	 * constructors must use this same value.
	 */
	protected static final int MO_DATA_REVISION_LATEST = 9000;

	/**
	 * Constructor to be used at MO create: validates the given list, creates the FRO with it and
	 * stores the FRO id.
	 */
	protected RealTimeSecLogMoGen(Coordinator callbackHandler, ManagedObject parent, String nameValue,
			FroProxy froProxy, InitialMaoContext ctx, AttrList initAttrList, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		super(parent, "RealTimeSecLog", nameValue, callbackHandler, ctx);
		this.froProxy = froProxy;
		this.indHandler = indHandler;
		// Checks the initial list against ATTRIBUTE_NAMES and MANDATORY before any FRO call is
		// made.
		MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES, MANDATORY, initAttrList, "RealTimeSecLog");

		Struct[] extServerListConfig = (Struct[]) MoGenUtil.checkAndGetAttributeType("extServerListConfig", initAttrList, Struct[].class, "RealTimeSecLog");
		// A null here (attribute not given) becomes an empty list, so the FRO is still created
		// with an array parameter of zero elements.
		extServerListConfig = (extServerListConfig != null) ? extServerListConfig : new Struct[0];
		// Null context: create has no set request, so the subclass validates the whole list alone.
		validateExtServerListConfig(extServerListConfig, null);

		ArrayList attrs = new ArrayList();
		// The array is named extServerListConfig and its elements extServerListConfigElement; a
		// non-String member throws WrongAttributeTypeException here, before the FRO exists.
		attrs.add(StructServerConfigImpl.toArrayParameter(extServerListConfig, "RealTimeSecLog", "extServerListConfig"));
		// The FRO is created in the caller's transaction; its id is the only link this MO keeps to
		// the list.
		int froId = froProxy.create(callbackHandler, attrs).getFroId();

		// MoData is built only after the FRO create returned, so a throw above persists no id.
		data = new MoData(getLocalDistinguishedName(), getType(), true, callbackHandler);
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
		// Stamps the latest revision so the recovery check can pass later, then enlists the data
		// for writing in the create transaction.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(callbackHandler, MoData.WRITE_ACCESS);
		// Subscribes to the FRO's notifications by id within the create transaction; recovery does
		// the same with no transaction.
		indHandler.registerForNotifications(callbackHandler, this, froId);
	}

	/**
	 * Constructor to be used at MO recover.
	 */
	protected RealTimeSecLogMoGen(MoData data, InitialMaoContext ctx, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), ctx);
		this.froProxy = froProxy;
		this.data = data;
		this.indHandler = indHandler;
		// Before use, the recovered data must carry MO_DATA_REVISION_LATEST and contain the FRO id
		// attribute.
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute(FROID);
		// Reads the id with a null transaction, since recovery runs outside one, and resubscribes
		// for notifications.
		this.indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));
	}

	/**
	 * Validates the whole list of external servers, at create and at set.
	 */
	protected abstract void validateExtServerListConfig(Struct[] attributeValue, SetRequestContext ctx) throws MoAccessException;

	/**
	 * Getter for attribute "extServerListConfig", the external servers, read from the FRO.
	 */
	public Struct[] getExtServerListConfig(Coordinator transaction) throws MoAccessException {
		// Goes through getAttributes, so every read fetches the list from the FRO; the MO caches
		// nothing.
		return (Struct[]) getAttribute("extServerListConfig", transaction);
	}

	/**
	 * Also forms the naming attribute: getType() + "Id" gives RealTimeSecLogId, matched without
	 * regard to case in getAttributes.
	 */
	public String getType() {
		return "RealTimeSecLog";
	}

	public int getFroId(Coordinator transaction) throws MoAccessException {
		// Takes read access on the MoData, then returns the id stored at create.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FROID)).getValue(transaction);
	}

	public Object getAttribute(String name, Coordinator transaction) throws MoAccessException {
		// One-name wrapper; the result array has one element, so [0] is the value.
		return getAttributes(new String[] {name}, transaction)[0];
	}

	public Object[] getAttributes(String[] attrNames, Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		Object[] result = new Object[attrNames.length];
		// Filled lazily, so the FRO is asked at most once per call: asking for extServerListConfig
		// twice gives one FRO read and two entries built from the same map.
		Map froAttrs = null;
		for (int i = 0; i < attrNames.length; ++i) {
			// Case is ignored, so "realtimeseclogid" also returns the naming value.
			if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
				result[i] = super.getNamingAttributeValue();
			} else if (attrNames[i].equalsIgnoreCase("extServerListConfig")) {
				if (froAttrs == null) {
					froAttrs = froProxy.getAttributes(transaction, getFroId(transaction));
				}
				// If the map has no such entry the null becomes an empty Struct[] in
				// toStructArray.
				result[i] = StructServerConfigImpl.toStructArray((ArrayParameter) froAttrs.get("extServerListConfig"));
			} else {
				// Any other name aborts the whole call and no partial result is returned.
				throw new NoSuchAttributeException(attrNames[i], "RealTimeSecLog");
			}
		}
		return result;
	}

	public void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException {
		setAttributes(new String[] {name}, new Object[] {value}, transaction);
	}

	public void setAttributes(String[] attrNames, Object[] values, Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// Wraps the two arrays as an AttrList only for the shared set-time check; the loop below
		// still tests each name itself.
		AttrList attrList = new AttrListMoGenImpl(attrNames, values);
		MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES, attrList, "RealTimeSecLog");
		ArrayList froParams = new ArrayList();
		for (int i = 0; i < attrNames.length; ++i) {
			if (attrNames[i].equalsIgnoreCase("extServerListConfig")) {
				// A null value fails here too, as instanceof is false for null.
				if (!(values[i] instanceof Struct[])) {
					throw new WrongAttributeTypeException("extServerListConfig", "RealTimeSecLog");
				}
				// Each list is validated before conversion, and any failure throws before the
				// single FRO call at the end.
				validateExtServerListConfig((Struct[]) values[i], null);
				froParams.add(StructServerConfigImpl.toArrayParameter((Struct[]) values[i], "RealTimeSecLog", "extServerListConfig"));
			} else {
				throw new NoSuchAttributeException(attrNames[i], "RealTimeSecLog");
			}
		}
		// All accepted lists go to the FRO in one setAttributes call; an empty name array sends
		// nothing.
		if (froParams.size() > 0) {
			froProxy.setAttributes(transaction, getFroId(transaction), froParams);
		}
	}
}
