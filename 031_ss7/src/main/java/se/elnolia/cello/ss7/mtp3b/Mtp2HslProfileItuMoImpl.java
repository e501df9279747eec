/*
 * Manages a profile object whose settings are split between a local persistent MoData record and a
 * remote FRO reached through a FroProxy. create validates every argument against fixed ranges, and
 * the private constructor asks the proxy to create the FRO, then stores the returned FRO id with
 * userLabel and the reservedBy list in MoData; the public constructor rebuilds the object from
 * saved MoData instead. getAttributes serves userLabel, the naming value and reservedBy locally
 * and fetches every other value from the FRO, while setAttributes validates each value, pushes an
 * attribute-change notification and sends all FRO changes in one proxy call. Each access first
 * joins the caller's transaction through data.handleTransaction, and the FRO id kept in MoData is
 * what links the two halves.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Instances come only from create, for a new object, or from the public MoData constructor, for
 * recovery; the constructor that takes every attribute value is private and is called only by
 * create.
 */
public class Mtp2HslProfileItuMoImpl extends ManagedObjectBase implements Mtp2HslProfileItuMo {

	/**
	 * Proxy to the FRO that holds the integer settings and the congestion data; every read or
	 * write of those values goes through it, keyed by the id from getFroId.
	 */
	private FroProxy genMtp2HslProfileProxy;
	/**
	 * Local persistent record holding only userLabel, the FRO id and the reservedBy sequence; the
	 * FRO-held values are never copied into it.
	 */
	private MoData data;

	private static final int MO_DATA_REVISION_60 = 6000;
	/**
	 * Written into new records by the creating constructor and required again by
	 * assertMoDataRevision when a record is recovered.
	 */
	private static final int MO_DATA_REVISION_LATEST = 6000;

	/**
	 * Passed to checkCardinality in create as the limit on how many Mtp2HslProfileItu objects may
	 * exist.
	 */
	private static final int MAX_NO_MTP2HSL_PROFILE_CHINA = 15;

	/**
	 * Key of the MoData attribute that stores the id returned by the proxy's create call.
	 */
	private static final String MTP2HSL_PROFILE_FRO_ID = "mtp2HslProfileFroId";
	/**
	 * Passed as the default for ue, de and te; 0 lies outside each of their ranges (100..300,
	 * 1..20, 396..1198).
	 */
	private static final int DUMMY_VALUE = 0;
	private static final String DEFAULT_USER_LABEL = "";

	/**
	 * Each DEFAULT_ value is the fallback create hands the validator for an optional argument, and
	 * each MIN_/MAX_ pair bounds the value both in create and in setAttributes; every default sits
	 * between its bounds, with tie's default equal to MIN_TIE.
	 */
	private static final int DEFAULT_TIE = 1;
	private static final int MAX_TIE = 7;
	private static final int MIN_TIE = 1;

	/**
	 * ue, de and te have only bounds and no DEFAULT_ constant, and create passes true instead of
	 * false for them.
	 */
	private static final int MAX_UE = 300;
	private static final int MIN_UE = 100;

	private static final int DEFAULT_TIMER_T1 = 300000;
	private static final int MAX_TIMER_T1 = 350000;
	private static final int MIN_TIMER_T1 = 25000;

	private static final int DEFAULT_TIMER_T2 = 30000;
	private static final int MAX_TIMER_T2 = 150000;
	private static final int MIN_TIMER_T2 = 5000;

	private static final int DEFAULT_TIMER_T3 = 1500;
	private static final int MAX_TIMER_T3 = 2000;
	private static final int MIN_TIMER_T3 = 1000;

	private static final int DEFAULT_TIMER_T5 = 100;
	private static final int MAX_TIMER_T5 = 120;
	private static final int MIN_TIMER_T5 = 80;

	private static final int DEFAULT_TIMER_T6 = 5000;
	private static final int MAX_TIMER_T6 = 6000;
	private static final int MIN_TIMER_T6 = 3000;

	private static final int DEFAULT_TIMER_T7 = 1500;
	private static final int MAX_TIMER_T7 = 2000;
	private static final int MIN_TIMER_T7 = 500;

	private static final int DEFAULT_TIMER_T8 = 100;
	private static final int MAX_TIMER_T8 = 255;
	private static final int MIN_TIMER_T8 = 50;

	private static final int DEFAULT_TIMER_T4E = 500;
	private static final int MAX_TIMER_T4E = 600;
	private static final int MIN_TIMER_T4E = 400;

	private static final int DEFAULT_TIMER_T4N = 30000;
	private static final int MAX_TIMER_T4N = 70000;
	private static final int MIN_TIMER_T4N = 3000;

	private static final int MAX_DE = 20;
	private static final int MIN_DE = 1;

	private static final int DEFAULT_PROVINGS = 5;
	private static final int MAX_PROVINGS = 7;
	private static final int MIN_PROVINGS = 1;

	private static final int MAX_TE = 1198;
	private static final int MIN_TE = 396;

	private static final int DEFAULT_TIN = 4;
	private static final int MAX_TIN = 7;
	private static final int MIN_TIN = 1;

	/**
	 * Validates the arguments for a new profile and builds it. The method is static synchronized,
	 * so concurrent create calls in this JVM run one at a time and the cardinality check cannot
	 * interleave with another create's construction.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList mainArgs,
			String name,
			ManagedObject initialData2, Coordinator coordinator,
			InitialMaoContext ctx, FroProxy genMtp2HslProfileProxy)
			throws MoAccessException
	{
		// No object or FRO exists until the constructor call at the end, so any argument rejected
		// here or below leaves nothing to undo.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("Mtp2HslProfileItu", name);
		MoAttributeValidator.checkParent(parent, "Mtp2Hsl");
		MoAttributeValidator.checkCardinality("Mtp2HslProfileItu",
				MAX_NO_MTP2HSL_PROFILE_CHINA);

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", mainArgs,
				false, DEFAULT_USER_LABEL,
				"Mtp2HslProfileItu",
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Each integer is read from mainArgs by name and checked against its range; an absent
		// optional argument takes its DEFAULT_ value, for example timerT1 becomes 300000.
		int tie = MoAttributeValidator.checkAndGetIntegerAttribute("tie", mainArgs, false, DEFAULT_TIE,
				MIN_TIE, MAX_TIE, "Mtp2HslProfileItu");
		int ue = MoAttributeValidator.checkAndGetIntegerAttribute("ue", mainArgs, true, DUMMY_VALUE, MIN_UE,
				MAX_UE, "Mtp2HslProfileItu");
		int timerT1 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT1", mainArgs, false, DEFAULT_TIMER_T1,
				MIN_TIMER_T1, MAX_TIMER_T1, "Mtp2HslProfileItu");
		int timerT2 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT2", mainArgs, false, DEFAULT_TIMER_T2,
				MIN_TIMER_T2, MAX_TIMER_T2, "Mtp2HslProfileItu");
		int timerT3 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT3", mainArgs, false, DEFAULT_TIMER_T3,
				MIN_TIMER_T3, MAX_TIMER_T3, "Mtp2HslProfileItu");
		int timerT5 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT5", mainArgs, false, DEFAULT_TIMER_T5,
				MIN_TIMER_T5, MAX_TIMER_T5, "Mtp2HslProfileItu");
		int timerT6 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT6", mainArgs, false, DEFAULT_TIMER_T6,
				MIN_TIMER_T6, MAX_TIMER_T6, "Mtp2HslProfileItu");
		int timerT7 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT7", mainArgs, false, DEFAULT_TIMER_T7,
				MIN_TIMER_T7, MAX_TIMER_T7, "Mtp2HslProfileItu");
		int timerT8 = MoAttributeValidator.checkAndGetIntegerAttribute("timerT8", mainArgs, false, DEFAULT_TIMER_T8,
				MIN_TIMER_T8, MAX_TIMER_T8, "Mtp2HslProfileItu");
		int timerT4e = MoAttributeValidator.checkAndGetIntegerAttribute("timerT4e", mainArgs, false, DEFAULT_TIMER_T4E,
				MIN_TIMER_T4E, MAX_TIMER_T4E, "Mtp2HslProfileItu");
		int timerT4n = MoAttributeValidator.checkAndGetIntegerAttribute("timerT4n", mainArgs, false, DEFAULT_TIMER_T4N,
				MIN_TIMER_T4N, MAX_TIMER_T4N, "Mtp2HslProfileItu");
		int de = MoAttributeValidator.checkAndGetIntegerAttribute("de", mainArgs, true, DUMMY_VALUE,
				MIN_DE, MAX_DE, "Mtp2HslProfileItu");
		int provings = MoAttributeValidator.checkAndGetIntegerAttribute("provings", mainArgs, false, DEFAULT_PROVINGS,
				MIN_PROVINGS, MAX_PROVINGS, "Mtp2HslProfileItu");
		int te = MoAttributeValidator.checkAndGetIntegerAttribute("te", mainArgs, true, DUMMY_VALUE,
				MIN_TE, MAX_TE, "Mtp2HslProfileItu");
		int tin = MoAttributeValidator.checkAndGetIntegerAttribute("tin", mainArgs, false, DEFAULT_TIN,
				MIN_TIN, MAX_TIN, "Mtp2HslProfileItu");
		// Runs before checkOtherAttributes because it removes congestionData from mainArgs, which
		// would otherwise be reported as an unexpected attribute.
		Mtp2HslCongest congestionData = checkAndGetCongestionData(mainArgs);
		MoAttributeValidator.checkOtherAttributes(mainArgs, "Mtp2HslProfileItu");

		// The values are passed in the same order as the constructor's parameters; swapping two
		// int arguments would compile and silently store the wrong setting.
		return new Mtp2HslProfileItuMoImpl(coordinator, parent, name, userLabel, tie, ue, timerT1, timerT2, timerT3,
				timerT5, timerT6,
				timerT7, timerT8, timerT4e, timerT4n, de, provings, te, tin,
				congestionData, ctx, genMtp2HslProfileProxy);
	}

	/**
	 * Fetches the FRO's attribute map at most once per getAttributes call: a non-null map from an
	 * earlier iteration is returned as is, and only a null one triggers a proxy round trip.
	 */
	private Map getParams(Map retAttributes, Coordinator coordinator) throws MoAccessException {
		if (retAttributes != null) {
			return retAttributes;
		}
		else {
			return genMtp2HslProfileProxy.getAttributes(coordinator,
					getFroId(coordinator));
		}
	}

	/**
	 * Creates the FRO and the local record for an object that create has already validated; it
	 * throws if the proxy create fails, before any local attribute is registered.
	 */
	private Mtp2HslProfileItuMoImpl(Coordinator coordinator, ManagedObject parent,
			String name, String userLabel,
			int tie,
			int ue,
			int timerT1,
			int timerT2,
			int timerT3,
			int timerT5,
			int timerT6,
			int timerT7,
			int timerT8,
			int timerT4e,
			int timerT4n,
			int de,
			int provings,
			int te,
			int tin,
			Mtp2HslCongest congest,

			InitialMaoContext ctx, FroProxy genMtp2HslProfileProxy)
			throws MoAccessException
	{
		super(parent, "Mtp2HslProfileItu", name, coordinator, ctx);

		this.genMtp2HslProfileProxy = genMtp2HslProfileProxy;

		// The local record is named after this object's local distinguished name and type, which
		// the superclass constructor has just set.
		data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);

		ArrayList list = new ArrayList();
		list.add(new SignedIntParameter("tie", tie));
		list.add(new SignedIntParameter("ue", ue));
		list.add(new SignedIntParameter("timerT1", timerT1));
		list.add(new SignedIntParameter("timerT2", timerT2));
		list.add(new SignedIntParameter("timerT3", timerT3));
		list.add(new SignedIntParameter("timerT5", timerT5));
		list.add(new SignedIntParameter("timerT6", timerT6));
		list.add(new SignedIntParameter("timerT7", timerT7));
		list.add(new SignedIntParameter("timerT8", timerT8));
		list.add(new SignedIntParameter("timerT4e", timerT4e));
		list.add(new SignedIntParameter("timerT4n", timerT4n));
		list.add(new SignedIntParameter("de", de));
		list.add(new SignedIntParameter("provings", provings));
		list.add(new SignedIntParameter("te", te));
		list.add(new SignedIntParameter("tin", tin));

		// The congestion fields are appended after the fifteen integers so that the FRO receives
		// all of its settings in a single create call.
		congest.addParametersTo(list);

		// The returned FroData carries the new FRO's id, the only link the object keeps to it.
		FroData froData = this.genMtp2HslProfileProxy.create(coordinator, list);

		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));
		// The FRO id is stored persistently so that a recovered object can reach the same FRO
		// without recreating it.
		data.registerPersistentAttr(new IntegerAttribute(MTP2HSL_PROFILE_FRO_ID,
				false, froData.getFroId()));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Registering the record with the transaction as a writer ties the new object's
		// persistence to the outcome of the coordinator's transaction.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds an object from a saved MoData record without contacting the FRO; the FRO-held
	 * values are read from the proxy on demand later.
	 */
	public Mtp2HslProfileItuMoImpl(MoData data, InitialMaoContext ctx,
			FroProxy genMtp2HslProfileProxy)
			throws MoNameAlreadyTakenException
	{
		super(data.getLocalDistinguishedName(), ctx);
		this.genMtp2HslProfileProxy = genMtp2HslProfileProxy;
		this.data = data;

		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data,
				this);
		// The record must carry the latest revision and all three local attributes, otherwise the
		// recovery helper rejects it before the object is used.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute(MTP2HSL_PROFILE_FRO_ID);
		recoveryHelper.assertAttribute("userLabel");

		recoveryHelper.assertAttribute("reservedBy");

	}

	/**
	 * Deletes the FRO, then the managed object, then the local record, all within the caller's
	 * transaction.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// An object still referenced through reservedBy cannot be deleted; the check comes before
		// anything is removed, so a refusal leaves both halves intact.
		ManagedObject[] res = getReservedBy(coordinator);
		if (res.length != 0) {
			throw new MoReservedNotDeletableException("Mtp2HslProfileItu");
		}

		// Must precede data.delete, because getFroId reads the id from the local record.
		genMtp2HslProfileProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Single-name form of getAttributes; it returns element 0 of the one-element result.
	 */
	public Object getAttribute(String name, Coordinator coordinator)
			throws MoAccessException
	{
		String[] nameA = { name };
		return this.getAttributes(nameA, coordinator)[0];
	}

	/**
	 * Returns values in the order of names; matching is case-insensitive, so "TIMERT1" and
	 * "timerT1" select the same value.
	 */
	public Object[] getAttributes(String[] names, Coordinator coordinator)
			throws MoAccessException
	{
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] values = new Object[names.length];
		// Shared across loop iterations by getParams, so a request for several FRO values costs
		// one proxy call.
		Map retAttRes = null;
		SignedIntParameter retAtt = null;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {
				StringAttribute prop = (StringAttribute) data
						.getAttribute("userLabel");
				values[i] = prop.getValue(coordinator);
			}
			else if (names[i].equalsIgnoreCase("Mtp2HslProfileItuId")) {
				// The naming value comes from the superclass and is not stored in the local
				// record.
				values[i] = this.getNamingAttributeValue();
			}
			else if (names[i].equalsIgnoreCase("reservedBy")) {
				values[i] = ReservableImpl
						.retrieveRefArrayFromSequence((SequenceAttribute) data
								.getAttribute("reservedBy"), coordinator);
			}
			else if (names[i].equalsIgnoreCase("tie")) {
				// Example: for names {"tie", "timerT1", "userLabel"} the first entry fetches the
				// map, the second reuses it and the third reads the local record, making one proxy
				// call in all.
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("tie");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("ue")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("ue");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT8")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT8");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT7")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT7");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT6")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT6");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT5")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT5");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT3")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT3");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT2")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT2");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT1")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT1");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("congestionData")) {
				retAttRes = getParams(retAttRes, coordinator);
				// Congestion data has no single key; Mtp2HslCongest is built from the whole FRO
				// map and converted to a Struct.
				values[i] = new Mtp2HslCongest(retAttRes).getStruct();
			}

			else if (names[i].equalsIgnoreCase("de")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("de");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("provings")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("provings");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("te")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("te");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT4n")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT4n");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("timerT4e")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("timerT4e");
				values[i] = new Integer(retAtt.getValue());
			}
			else if (names[i].equalsIgnoreCase("tin")) {
				retAttRes = getParams(retAttRes, coordinator);
				retAtt = (SignedIntParameter) retAttRes.get("tin");
				values[i] = new Integer(retAtt.getValue());
			}

			else {
				// An unknown name aborts the whole call, so values already gathered for earlier
				// names are not returned.
				throw new NoSuchAttributeException(names[i],
						"Mtp2HslProfileItu");
			}
		}
		return values;
	}

	/**
	 * Single-name form of setAttributes, sharing its validation, notification and FRO update.
	 */
	public void setAttribute(String name, Object value,
			Coordinator coordinator) throws MoAccessException
	{
		String[] nameA = { name };
		Object[] valueA = { value };
		this.setAttributes(nameA, valueA, coordinator);
	}

	/**
	 * Validates each name and value in turn, collecting FRO changes in list and sending them in
	 * one proxy call at the end; a rejected entry throws before that call, so none of the
	 * collected FRO changes are sent.
	 */
	public void setAttributes(String[] names, Object[] values,
			Coordinator coordinator) throws MoAccessException
	{
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		int intValue = 0;
		ArrayList list = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			// Null is rejected as the wrong type before the name is examined, even for names this
			// object does not have.
			if (values[i] == null) {
				throw new WrongAttributeTypeException(names[i],
						"Mtp2HslProfileItu");
			}
			if (names[i].equalsIgnoreCase("userLabel")) {
				// An exact class match is required; String is final, so this accepts exactly
				// String values.
				if (values[i].getClass().equals(String.class)) {
					MoAttributeValidator
							.checkStringWithLength((String) values[i],
									"userLabel", "Mtp2HslProfileItu",
									USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
					// userLabel is written straight into the local record and is not added to
					// list, so a call that sets only userLabel makes no proxy call.
					StringAttribute prop = (StringAttribute) data
							.getAttribute("userLabel");
					prop.setValue((String) values[i]);
				}
				else {
					throw new WrongAttributeTypeException("userLabel",
							"Mtp2HslProfileItu");
				}
			}
			else if (names[i].equalsIgnoreCase("tie")) {
				// intValue is reused by every branch; it holds the value just checked and added to
				// list.
				intValue = checkAndGetIntValue("tie", values[i], MIN_TIE,
						MAX_TIE);
				list.add(new SignedIntParameter("tie", intValue));
				// The notification is pushed as soon as the value passes its check, before the FRO
				// update at the end of the method.
				sendNotification("tie", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("ue")) {
				intValue = checkAndGetIntValue("ue", values[i], MIN_UE,
						MAX_UE);
				list.add(new SignedIntParameter("ue", intValue));
				sendNotification("ue", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT8")) {
				intValue = checkAndGetIntValue("timerT8", values[i],
						MIN_TIMER_T8, MAX_TIMER_T8);
				list.add(new SignedIntParameter("timerT8", intValue));
				sendNotification("timerT8", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT7")) {
				intValue = checkAndGetIntValue("timerT7", values[i],
						MIN_TIMER_T7, MAX_TIMER_T7);
				list.add(new SignedIntParameter("timerT7", intValue));
				sendNotification("timerT7", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT6")) {
				intValue = checkAndGetIntValue("timerT6", values[i],
						MIN_TIMER_T6, MAX_TIMER_T6);
				list.add(new SignedIntParameter("timerT6", intValue));
				sendNotification("timerT6", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT5")) {
				intValue = checkAndGetIntValue("timerT5", values[i],
						MIN_TIMER_T5, MAX_TIMER_T5);
				list.add(new SignedIntParameter("timerT5", intValue));
				sendNotification("timerT5", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT3")) {
				intValue = checkAndGetIntValue("timerT3", values[i],
						MIN_TIMER_T3, MAX_TIMER_T3);
				list.add(new SignedIntParameter("timerT3", intValue));
				sendNotification("timerT3", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT2")) {
				intValue = checkAndGetIntValue("timerT2", values[i],
						MIN_TIMER_T2, MAX_TIMER_T2);
				list.add(new SignedIntParameter("timerT2", intValue));
				sendNotification("timerT2", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("timerT1")) {
				intValue = checkAndGetIntValue("timerT1", values[i],
						MIN_TIMER_T1, MAX_TIMER_T1);
				list.add(new SignedIntParameter("timerT1", intValue));
				sendNotification("timerT1", new Integer(intValue), coordinator);
			}

			else if (names[i].equalsIgnoreCase("congestionData")) {
				// Any Struct is accepted here; Mtp2HslCongest validates its contents and adds its
				// fields to the same list as the integer changes.
				if (values[i] instanceof Struct) {
					Mtp2HslCongest congStruct = new Mtp2HslCongest((Struct) values[i], "Mtp2HslCongestItu", "Mtp2HslProfileItu");
					congStruct.addParametersTo(list);
					sendNotification("congestionData", congStruct.getStruct(),
							coordinator);
				}
				else {
					throw new WrongAttributeTypeException("congestionData",
							"Mtp2HslProfileItu");
				}
			}

			else if (names[i].equalsIgnoreCase("de")) {
				intValue = checkAndGetIntValue("de", values[i],
						MIN_DE, MAX_DE);
				list.add(new SignedIntParameter("de", intValue));
				sendNotification("de", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("provings")) {
				intValue = checkAndGetIntValue("provings", values[i],
						MIN_PROVINGS, MAX_PROVINGS);
				list.add(new SignedIntParameter("provings", intValue));
				sendNotification("provings", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("te")) {
				intValue = checkAndGetIntValue("te", values[i],
						MIN_TE, MAX_TE);
				list.add(new SignedIntParameter("te", intValue));
				sendNotification("te", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("timerT4n")) {
				intValue = checkAndGetIntValue("timerT4n", values[i],
						MIN_TIMER_T4N, MAX_TIMER_T4N);
				list.add(new SignedIntParameter("timerT4n", intValue));
				sendNotification("timerT4n", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("timerT4e")) {
				intValue = checkAndGetIntValue("timerT4e", values[i],
						MIN_TIMER_T4E, MAX_TIMER_T4E);
				list.add(new SignedIntParameter("timerT4e", intValue));
				sendNotification("timerT4e", new Integer(intValue), coordinator);
			}
			else if (names[i].equalsIgnoreCase("tin")) {
				intValue = checkAndGetIntValue("tin", values[i],
						MIN_TIN, MAX_TIN);
				list.add(new SignedIntParameter("tin", intValue));
				sendNotification("tin", new Integer(intValue), coordinator);
			}
			else {
				throw new NoSuchAttributeException(names[i],
						"Mtp2HslProfileItu");
			}
		}
		// Skipped when only userLabel was set, or when names is empty, since list then holds
		// nothing for the FRO.
		if (list.size() > 0) {
			genMtp2HslProfileProxy.setAttributes(coordinator, getFroId(coordinator), list);
		}
	}

	/**
	 * Returns default congestion data when mainArgs has no congestionData entry, a Mtp2HslCongest
	 * built from the Struct when it has one, and throws for any other value type.
	 */
	private static Mtp2HslCongest checkAndGetCongestionData(AttrList mainArgs)
			throws MoAccessException
	{
		Mtp2HslCongest retdata = null;
		int ix = mainArgs.indexOf("congestionData");
		if (ix == -1) {
			retdata = new Mtp2HslCongest();
		}
		else {
			if (mainArgs.getValue(ix) instanceof Struct) {
				Struct data = (Struct) mainArgs.getValue(ix);
				// taken out of the list so that checkOtherAttributes does not see it
				mainArgs.removeElementAt(ix);
				retdata = new Mtp2HslCongest(data, "Mtp2bHslCongestItu", "Mtp2HslProfileItu");
			}
			else {
				throw new WrongAttributeTypeException("congestionData",
						"Mtp2HslProfileItu");
			}
		}
		return retdata;
	}

	/**
	 * Returns the value unboxed when it is an Integer within min..max; otherwise the validator or
	 * the type check throws. Example: tie given as Integer 8 fails against MAX_TIE 7.
	 */
	private int checkAndGetIntValue(String attr, Object value,
			int min, int max) throws MoAccessException
	{
		int intValue;
		// Accepts only java.lang.Integer. Any other numeric type, such as Long or Short, is
		// rejected as the wrong type rather than converted.
		if (value.getClass().equals(Integer.class)) {
			intValue = ((Integer) value).intValue();
			MoAttributeValidator.checkIntegerAttribute(
					attr, intValue, min, max,
					"Mtp2HslProfileItu");
		}
		else {
			throw new WrongAttributeTypeException(attr, "Mtp2HslProfileItu");
		}
		return intValue;
	}

	/**
	 * Adds ref to the reservedBy sequence in the local record; delete refuses while any reference
	 * remains there.
	 */
	public void reserve(ManagedObject ref, Coordinator coordinator)
			throws MoAccessException
	{
		ReservableImpl.reserve(ref, coordinator, data,
				"reservedBy");
	}

	/**
	 * Removes ref from the reservedBy sequence, which can make the object deletable again.
	 */
	public void release(ManagedObject ref, Coordinator coordinator)
			throws MoAccessException
	{
		ReservableImpl.release(ref, coordinator, data,
				"reservedBy");
	}

	/**
	 * Pushes one attribute-value change for a single attribute, using the transactional pushAVC
	 * overload when a coordinator is present and the plain overload when it is null.
	 */
	private void sendNotification(String attrName, Object attrValue,
			Coordinator coordinator)
	{
		String[] names = { attrName };
		Object[] values = { attrValue };

		if (coordinator != null) {
			NotificationSender.instance().pushAVC(this, names, values, coordinator);
		}
		else {
			NotificationSender.instance().pushAVC(this, names, values);
		}
	}

	/**
	 * Goes through getAttribute, so it also joins the transaction for reading and returns the
	 * array built by ReservableImpl from the reservedBy sequence.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject[]) getAttribute("reservedBy", coordinator);
	}

	/**
	 * Every typed getter delegates to getAttribute and unboxes the result, so it shares the FRO
	 * read path and the single-map fetch.
	 */
	public int getTin(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("tin", coordinator)).intValue();
	}

	/**
	 * Every typed setter boxes its argument and goes through setAttribute, so the same range check
	 * and notification apply; setTin(8) is rejected because MAX_TIN is 7.
	 */
	public void setTin(int tin, Coordinator coordinator) throws MoAccessException {
		setAttribute("tin", new Integer(tin), coordinator);
	}

	public int getTie(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("tie", coordinator)).intValue();
	}

	public void setTie(int tie, Coordinator coordinator) throws MoAccessException {
		setAttribute("tie", new Integer(tie), coordinator);
	}

	public int getDe(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("de", coordinator)).intValue();
	}

	public void setDe(int de, Coordinator coordinator) throws MoAccessException {
		setAttribute("de", new Integer(de), coordinator);
	}

	public int getTe(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("te", coordinator)).intValue();
	}

	public void setTe(int te, Coordinator coordinator) throws MoAccessException {
		setAttribute("te", new Integer(te), coordinator);
	}

	public int getProvings(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("provings", coordinator)).intValue();
	}

	public void setProvings(int provings, Coordinator coordinator) throws MoAccessException {
		setAttribute("provings", new Integer(provings), coordinator);
	}

	public int getTimerT8(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT8", coordinator)).intValue();
	}

	public void setTimerT8(int timerT8, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT8", new Integer(timerT8), coordinator);
	}

	public int getTimerT1(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT1", coordinator)).intValue();
	}

	public void setTimerT1(int timerT1, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT1", new Integer(timerT1), coordinator);
	}

	public int getTimerT2(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT2", coordinator)).intValue();
	}

	public void setTimerT2(int timerT2, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT2", new Integer(timerT2), coordinator);
	}

	public int getTimerT3(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT3", coordinator)).intValue();
	}

	public void setTimerT3(int timerT3, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT3", new Integer(timerT3), coordinator);
	}

	public int getTimerT4n(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT4n", coordinator)).intValue();
	}

	public void setTimerT4n(int timerT4n, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT4n", new Integer(timerT4n), coordinator);
	}

	public int getTimerT4e(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT4e", coordinator)).intValue();
	}

	public void setTimerT4e(int timerT4e, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT4e", new Integer(timerT4e), coordinator);
	}

	public int getTimerT5(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT5", coordinator)).intValue();
	}

	public void setTimerT5(int timerT5, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT5", new Integer(timerT5), coordinator);
	}

	public int getTimerT6(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT6", coordinator)).intValue();
	}

	public void setTimerT6(int timerT6, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT6", new Integer(timerT6), coordinator);
	}

	public int getTimerT7(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("timerT7", coordinator)).intValue();
	}

	public void setTimerT7(int timerT7, Coordinator coordinator) throws MoAccessException {
		setAttribute("timerT7", new Integer(timerT7), coordinator);
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	/**
	 * A null userLabel reaches the null check in setAttributes and is rejected as the wrong type.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", userLabel, coordinator);
	}

	public int getUe(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("ue", coordinator)).intValue();
	}

	public void setUe(int ue, Coordinator coordinator) throws MoAccessException {
		setAttribute("ue", new Integer(ue), coordinator);
	}

	/**
	 * Returns the naming value served by getAttributes, not a value from the FRO.
	 */
	public String getMtp2HslProfileItuId(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("Mtp2HslProfileItuId", coordinator);
	}

	/**
	 * The Struct must be non-null; its contents are checked by Mtp2HslCongest before being sent to
	 * the FRO.
	 */
	public void setCongestionData(Struct congestionData, Coordinator coordinator)
			throws MoAccessException
	{
		setAttribute("congestionData", congestionData, coordinator);
	}

	public Struct getCongestionData(Coordinator coordinator) throws MoAccessException {
		return (Struct) getAttribute("congestionData", coordinator);
	}

	/**
	 * Reads the stored FRO id under read access; getParams, delete and setAttributes all rely on
	 * it to address the FRO.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		IntegerAttribute prop = (IntegerAttribute) data
				.getAttribute(MTP2HSL_PROFILE_FRO_ID);
		return prop.getValue(coordinator);
	}

}
