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
 * The Class Mtp2HslProfileChinaMoImpl.
 */
public class Mtp2HslProfileChinaMoImpl extends ManagedObjectBase implements
		Mtp2HslProfileChinaMo {

	/** The gen mtp2 hsl profile proxy. */
	private FroProxy genMtp2HslProfileProxy;

	/** The data. */
	private MoData data;

	/** The Constant MO_DATA_REVISION_60. */
	private static final int MO_DATA_REVISION_60 = 6000;

	/** The Constant MO_DATA_REVISION_LATEST. */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

	/** The Constant MAX_NO_MTP2HSL_PROFILE_CHINA. */
	private static final int MAX_NO_MTP2HSL_PROFILE_CHINA = 15;

	/** The Constant MTP2HSL_PROFILE_FRO_ID. */
	private static final String MTP2HSL_PROFILE_FRO_ID = "mtp2HslProfileFroId";

	/** The Constant DUMMY_VALUE. */
	private static final int DUMMY_VALUE = 0;

	/** The Constant DEFAULT_USER_LABEL. */
	private static final String DEFAULT_USER_LABEL = "";

	/** The Constant DEFAULT_TIE. */
	private static final int DEFAULT_TIE = 1;

	/** The Constant MAX_TIE. */
	private static final int MAX_TIE = 7;

	/** The Constant MIN_TIE. */
	private static final int MIN_TIE = 1;

	/** The Constant MAX_UE. */
	private static final int MAX_UE = 300;

	/** The Constant MIN_UE. */
	private static final int MIN_UE = 100;

	/** The Constant DEFAULT_TIMER_T1. */
	private static final int DEFAULT_TIMER_T1 = 300000;

	/** The Constant MAX_TIMER_T1. */
	private static final int MAX_TIMER_T1 = 350000;

	/** The Constant MIN_TIMER_T1. */
	private static final int MIN_TIMER_T1 = 25000;

	/** The Constant DEFAULT_TIMER_T2. */
	private static final int DEFAULT_TIMER_T2 = 130000;

	/** The Constant MAX_TIMER_T2. */
	private static final int MAX_TIMER_T2 = 150000;

	/** The Constant MIN_TIMER_T2. */
	private static final int MIN_TIMER_T2 = 5000;

	/** The Constant DEFAULT_TIMER_T3. */
	private static final int DEFAULT_TIMER_T3 = 1000;

	/** The Constant MAX_TIMER_T3. */
	private static final int MAX_TIMER_T3 = 2000;

	/** The Constant MIN_TIMER_T3. */
	private static final int MIN_TIMER_T3 = 1000;

	/** The Constant DEFAULT_TIMER_T5. */
	private static final int DEFAULT_TIMER_T5 = 100;

	/** The Constant MAX_TIMER_T5. */
	private static final int MAX_TIMER_T5 = 120;

	/** The Constant MIN_TIMER_T5. */
	private static final int MIN_TIMER_T5 = 80;

	/** The Constant DEFAULT_TIMER_T6. */
	private static final int DEFAULT_TIMER_T6 = 5000;

	/** The Constant MAX_TIMER_T6. */
	private static final int MAX_TIMER_T6 = 6000;

	/** The Constant MIN_TIMER_T6. */
	private static final int MIN_TIMER_T6 = 3000;

	/** The Constant DEFAULT_TIMER_T7. */
	private static final int DEFAULT_TIMER_T7 = 800;

	/** The Constant MAX_TIMER_T7. */
	private static final int MAX_TIMER_T7 = 2000;

	/** The Constant MIN_TIMER_T7. */
	private static final int MIN_TIMER_T7 = 500;

	/** The Constant DEFAULT_TIMER_T8. */
	private static final int DEFAULT_TIMER_T8 = 100;

	/** The Constant MAX_TIMER_T8. */
	private static final int MAX_TIMER_T8 = 255;

	/** The Constant MIN_TIMER_T8. */
	private static final int MIN_TIMER_T8 = 50;

	/** The Constant DEFAULT_TIMER_T4E. */
	private static final int DEFAULT_TIMER_T4E = 500;

	/** The Constant MAX_TIMER_T4E. */
	private static final int MAX_TIMER_T4E = 600;

	/** The Constant MIN_TIMER_T4E. */
	private static final int MIN_TIMER_T4E = 400;

	/** The Constant DEFAULT_TIMER_T4N. */
	private static final int DEFAULT_TIMER_T4N = 30000;

	/** The Constant MAX_TIMER_T4N. */
	private static final int MAX_TIMER_T4N = 70000;

	/** The Constant MIN_TIMER_T4N. */
	private static final int MIN_TIMER_T4N = 3000;

	/** The Constant MAX_DE. */
	private static final int MAX_DE = 20;

	/** The Constant MIN_DE. */
	private static final int MIN_DE = 1;

	/** The Constant DEFAULT_PROVINGS. */
	private static final int DEFAULT_PROVINGS = 5;

	/** The Constant MAX_PROVINGS. */
	private static final int MAX_PROVINGS = 7;

	/** The Constant MIN_PROVINGS. */
	private static final int MIN_PROVINGS = 1;

	/** The Constant MAX_TE. */
	private static final int MAX_TE = 1198;

	/** The Constant MIN_TE. */
	private static final int MIN_TE = 396;

	/** The Constant DEFAULT_TIN. */
	private static final int DEFAULT_TIN = 4;

	/** The Constant MAX_TIN. */
	private static final int MAX_TIN = 7;

	/** The Constant MIN_TIN. */
	private static final int MIN_TIN = 1;

	/**
	 * Creates the.
	 * 
	 * @param mom
	 *            the mom
	 * @param alist
	 *            the alist
	 * @param identity
	 *            the identity
	 * @param moctx
	 *            the moctx
	 * @param tx
	 *            the tx
	 * @param ctx
	 *            the ctx
	 * @param genMtp2HslProfileProxy
	 *            the gen mtp2 hsl profile proxy
	 * @return the managed object
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public static synchronized ManagedObject create(ManagedObject mom,
			AttrList alist, String identity, ManagedObject moctx,
			Coordinator tx, InitialMaoContext ctx,
			FroProxy genMtp2HslProfileProxy) throws MoAccessException {

		MoAttributeValidator.checkTransaction(tx);
		MoAttributeValidator.checkIdentity("Mtp2HslProfileChina", identity);
		MoAttributeValidator.checkParent(mom, "Mtp2Hsl");
		MoAttributeValidator.checkCardinality("Mtp2HslProfileChina",
				MAX_NO_MTP2HSL_PROFILE_CHINA);

		// userLabel is limited to 128 characters and defaults to the empty string when absent.
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel",
						alist,
						false, DEFAULT_USER_LABEL, "Mtp2HslProfileChina",
						USER_LABEL_MAX_LENGTH, DUMMY_VALUE);
		int tie = MoAttributeValidator.checkAndGetIntegerAttribute(
				"tie", alist, false, DEFAULT_TIE, MIN_TIE, MAX_TIE,
				"Mtp2HslProfileChina");
		// ue, de and te pass true and DUMMY_VALUE where the other integer attributes pass false
		// and a real default. They are the only three with no default constant, so their value
		// comes from alist.
		int ue = MoAttributeValidator.checkAndGetIntegerAttribute("ue",
				alist, true, DUMMY_VALUE, MIN_UE, MAX_UE, "Mtp2HslProfileChina");
		int timerT1 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT1", alist, false, DEFAULT_TIMER_T1, MIN_TIMER_T1,
				MAX_TIMER_T1, "Mtp2HslProfileChina");
		int timerT2 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT2", alist, false, DEFAULT_TIMER_T2, MIN_TIMER_T2,
				MAX_TIMER_T2, "Mtp2HslProfileChina");
		int timerT3 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT3", alist, false, DEFAULT_TIMER_T3, MIN_TIMER_T3,
				MAX_TIMER_T3, "Mtp2HslProfileChina");
		int timerT5 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT5", alist, false, DEFAULT_TIMER_T5, MIN_TIMER_T5,
				MAX_TIMER_T5, "Mtp2HslProfileChina");
		int timerT6 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT6", alist, false, DEFAULT_TIMER_T6, MIN_TIMER_T6,
				MAX_TIMER_T6, "Mtp2HslProfileChina");
		int timerT7 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT7", alist, false, DEFAULT_TIMER_T7, MIN_TIMER_T7,
				MAX_TIMER_T7, "Mtp2HslProfileChina");
		int timerT8 = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT8", alist, false, DEFAULT_TIMER_T8, MIN_TIMER_T8,
				MAX_TIMER_T8, "Mtp2HslProfileChina");
		int timerT4e = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT4e", alist, false, DEFAULT_TIMER_T4E,
				MIN_TIMER_T4E, MAX_TIMER_T4E, "Mtp2HslProfileChina");
		int timerT4n = MoAttributeValidator.checkAndGetIntegerAttribute(
				"timerT4n", alist, false, DEFAULT_TIMER_T4N,
				MIN_TIMER_T4N, MAX_TIMER_T4N, "Mtp2HslProfileChina");
		int de = MoAttributeValidator.checkAndGetIntegerAttribute("de",
				alist, true, DUMMY_VALUE, MIN_DE, MAX_DE, "Mtp2HslProfileChina");
		int provings = MoAttributeValidator.checkAndGetIntegerAttribute(
				"provings", alist, false, DEFAULT_PROVINGS,
				MIN_PROVINGS, MAX_PROVINGS, "Mtp2HslProfileChina");
		int te = MoAttributeValidator.checkAndGetIntegerAttribute("te",
				alist, true, DUMMY_VALUE, MIN_TE, MAX_TE, "Mtp2HslProfileChina");
		int tin = MoAttributeValidator.checkAndGetIntegerAttribute(
				"tin", alist, false, DEFAULT_TIN, MIN_TIN, MAX_TIN,
				"Mtp2HslProfileChina");

		// Must run before checkOtherAttributes below, because it takes congestionData out of
		// alist. If the order were swapped, that check would still see congestionData among the
		// leftovers.
		Mtp2HslCongest congest = checkAndGetCongestionData(alist);

		// Runs last, after every known attribute has been read and congestionData has been removed
		// from alist.
		MoAttributeValidator.checkOtherAttributes(alist, "Mtp2HslProfileChina");

		return new Mtp2HslProfileChinaMoImpl(tx, mom, identity, userLabel, tie,
				ue, timerT1, timerT2, timerT3, timerT5, timerT6, timerT7,
				timerT8, timerT4e, timerT4n, de, provings, te, tin, congest,
				ctx, genMtp2HslProfileProxy);
	}

	/**
	 * Gets the params.
	 * 
	 * @param params
	 *            the params
	 * @param tx
	 *            the tx
	 * @return the params
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	private Map getParams(Map params, Coordinator tx) throws MoAccessException {

		// Lazy fetch: a non-null map is returned unchanged, so repeated calls within one
		// getAttributes share one snapshot of the FRO attributes.
		if (params == null) {
			params = this.genMtp2HslProfileProxy.getAttributes(tx, getFroId(tx));
		}
		return params;
	}

	/**
	 * Instantiates a new mtp2 hsl profile china mo impl.
	 * 
	 * @param tx
	 *            the tx
	 * @param mom
	 *            the mom
	 * @param identity
	 *            the identity
	 * @param userLabel
	 *            the user label
	 * @param tie
	 *            the tie
	 * @param ue
	 *            the ue
	 * @param timerT1
	 *            the timer t1
	 * @param timerT2
	 *            the timer t2
	 * @param timerT3
	 *            the timer t3
	 * @param timerT5
	 *            the timer t5
	 * @param timerT6
	 *            the timer t6
	 * @param timerT7
	 *            the timer t7
	 * @param timerT8
	 *            the timer t8
	 * @param timerT4e
	 *            the timer t4e
	 * @param timerT4n
	 *            the timer t4n
	 * @param de
	 *            the de
	 * @param provings
	 *            the provings
	 * @param te
	 *            the te
	 * @param tin
	 *            the tin
	 * @param congest
	 *            the congest
	 * @param moctx
	 *            the moctx
	 * @param genMtp2HslProfileProxy
	 *            the gen mtp2 hsl profile proxy
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	private Mtp2HslProfileChinaMoImpl(Coordinator tx, ManagedObject mom,
			String identity, String userLabel, int tie, int ue, int timerT1,
			int timerT2, int timerT3, int timerT5, int timerT6, int timerT7,
			int timerT8, int timerT4e, int timerT4n, int de, int provings,
			int te, int tin, Mtp2HslCongest congest, InitialMaoContext moctx,
			FroProxy genMtp2HslProfileProxy) throws MoAccessException {
		// Split of storage: the FRO holds every integer attribute and congestionData. MoData
		// persists only userLabel, the FRO id and reservedBy, so getAttributes must ask the proxy
		// for the rest.
		super(mom, "Mtp2HslProfileChina", identity, tx, moctx);

		this.genMtp2HslProfileProxy = genMtp2HslProfileProxy;

		data = new MoData(getLocalDistinguishedName(), getType(), true, tx);

		ArrayList froParams = new ArrayList();
		froParams.add(new SignedIntParameter("tie", tie));
		froParams.add(new SignedIntParameter("ue", ue));
		froParams.add(new SignedIntParameter("timerT1",
				timerT1));
		froParams.add(new SignedIntParameter("timerT2",
				timerT2));
		froParams.add(new SignedIntParameter("timerT3",
				timerT3));
		froParams.add(new SignedIntParameter("timerT5",
				timerT5));
		froParams.add(new SignedIntParameter("timerT6",
				timerT6));
		froParams.add(new SignedIntParameter("timerT7",
				timerT7));
		froParams.add(new SignedIntParameter("timerT8",
				timerT8));
		froParams.add(new SignedIntParameter("timerT4e",
				timerT4e));
		froParams.add(new SignedIntParameter("timerT4n",
				timerT4n));
		froParams.add(new SignedIntParameter("de", de));
		froParams.add(new SignedIntParameter("provings",
				provings));
		froParams.add(new SignedIntParameter("te", te));
		froParams.add(new SignedIntParameter("tin", tin));
		// Congestion parameters are appended after the scalar parameters, into the same list, so
		// the FRO receives everything in one create call.
		congest.addParametersTo(froParams);

		// The FRO is created before the MoData attributes are registered, because its id is needed
		// for the FRO id attribute. If create throws, nothing below is registered.
		FroData froData = this.genMtp2HslProfileProxy.create(tx, froParams);

		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));
		data.registerPersistentAttr(new IntegerAttribute(
				MTP2HSL_PROFILE_FRO_ID, false, froData.getFroId()));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		// Records the current layout revision. The recovery constructor insists on this exact
		// revision, so changing the persisted attributes means bumping MO_DATA_REVISION_LATEST and
		// handling older data there.
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Takes write access in the creating transaction, so the new persistent attributes belong
		// to tx.
		data.handleTransaction(tx, MoData.WRITE_ACCESS);

	}

	/**
	 * Instantiates a new mtp2 hsl profile china mo impl.
	 * 
	 * @param data
	 *            the data
	 * @param ctx
	 *            the ctx
	 * @param genMtp2HslProfileProxy
	 *            the gen mtp2 hsl profile proxy
	 * @throws MoNameAlreadyTakenException
	 *             the mo name already taken exception
	 */
	public Mtp2HslProfileChinaMoImpl(MoData data, InitialMaoContext ctx,
			FroProxy genMtp2HslProfileProxy) throws MoNameAlreadyTakenException {
		// Recovery path: rebuilds the object from already persisted MoData without contacting the
		// FRO. The FRO is expected to exist under the stored id.
		super(data.getLocalDistinguishedName(), ctx);

		this.genMtp2HslProfileProxy = genMtp2HslProfileProxy;

		this.data = data;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		// Rejects persisted data whose revision is not MO_DATA_REVISION_LATEST, and any record
		// missing one of the three persisted attributes.
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute(MTP2HSL_PROFILE_FRO_ID);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("reservedBy");

	}

	/**
	 * @see se.elnolia.cello.moframework.ManagedObjectBase#delete(se.elnolia.cello.transaction.Coordinator)
	 */
	public void delete(Coordinator tx) throws MoAccessException {
		// Write access is taken before the reservation check, so the check and the deletion happen
		// inside the same transaction hold.
		data.handleTransaction(tx, MoData.WRITE_ACCESS);

		// Check if reserved
		if (0 != getReservedBy(tx).length) {
			throw new MoReservedNotDeletableException("Mtp2HslProfileChina");
		}

		// Delete myself.
		this.genMtp2HslProfileProxy.delete(tx, getFroId(tx), null);
		super.delete(tx);
		this.data.delete(tx);

	}

	/**
	 * @see se.elnolia.cello.moframework.ManagedObject#getAttribute(java.lang.String,
	 *      se.elnolia.cello.transaction.Coordinator)
	 */
	public Object getAttribute(String attrName, Coordinator tx)
			throws MoAccessException {
		// Single-name form of getAttributes. An unknown name throws rather than returning null.
		return getAttributes(new String[] { attrName }, tx)[0];
	}

	/**
	 * Gets the attributes.
	 * 
	 * @param attrNames
	 *            the attr names
	 * @param tx
	 *            the tx
	 * @return the attributes
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public Object[] getAttributes(String[] attrNames, Coordinator tx)
			throws MoAccessException {
		// One read-access call covers the whole batch. Names are matched case-insensitively, and
		// the first unknown name aborts the call with no partial result.
		data.handleTransaction(tx, MoData.READ_ACCESS);
		Object[] values = new Object[attrNames.length];
		String attrName = null;
		// params starts null and is filled at most once by getParams, so the proxy is queried only
		// once per call however many FRO-held attributes are asked for. It is not queried at all
		// if only userLabel, the id or reservedBy are requested.
		Map params = null;
		SignedIntParameter param = null;

		for (int i = 0; i < attrNames.length; i++) {
			attrName = attrNames[i];
			if (attrName.equalsIgnoreCase("userLabel")) {
				values[i] = ((StringAttribute) data.getAttribute("userLabel"))
						.getValue(tx);
			} else if (attrName.equalsIgnoreCase("Mtp2HslProfileChinaId")) {
				// The id is the naming value of the object itself, not a stored attribute.
				values[i] = ((ManagedObject) this).getNamingAttributeValue();
			} else if (attrName.equalsIgnoreCase("reservedBy")) {
				values[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data.getAttribute("reservedBy"), tx);
			} else if (attrName.equalsIgnoreCase("tie")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("tie");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("ue")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("ue");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT8")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT8");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT7")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT7");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT6")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT6");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT5")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT5");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT3")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT3");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT2")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT2");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT1")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT1");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("congestionData")) {
				params = getParams(params, tx);
				// congestionData is rebuilt from the full FRO parameter map rather than a single
				// entry, and returned as a Struct.
				values[i] = new Mtp2HslCongest(params).getStruct();
			} else if (attrName.equalsIgnoreCase("de")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("de");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("provings")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("provings");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("te")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("te");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT4n")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT4n");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("timerT4e")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("timerT4e");
				values[i] = new Integer(param.getValue());
			} else if (attrName.equalsIgnoreCase("tin")) {
				params = getParams(params, tx);
				param = (SignedIntParameter) params.get("tin");
				values[i] = new Integer(param.getValue());
			} else
				throw new NoSuchAttributeException(attrName, "Mtp2HslProfileChina");
		}

		return values;
	}

	/**
	 * @see se.elnolia.cello.moframework.ManagedObject#setAttribute(java.lang.String,
	 *      java.lang.Object, se.elnolia.cello.transaction.Coordinator)
	 */
	public void setAttribute(String attrName, Object value, Coordinator tx)
			throws MoAccessException {
		// Single-name form of setAttributes, with the same validation and notification rules.
		setAttributes(new String[] { attrName }, new Object[] { value }, tx);
	}

	/**
	 * Sets the attributes.
	 * 
	 * @param attrNames
	 *            the attr names
	 * @param values
	 *            the values
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setAttributes(String[] attrNames, Object[] values,
			Coordinator tx) throws MoAccessException {
		// Integer attributes and congestionData are collected into params and sent to the FRO in
		// one call after the loop. userLabel is written straight into MoData as soon as it is
		// validated.
		data.handleTransaction(tx, MoData.WRITE_ACCESS);

		String attrName = null;
		int intVal = 0;
		ArrayList params = new ArrayList();

		for (int i = 0; i < attrNames.length; i++) {
			attrName = attrNames[i];

			// A null value is rejected for every name, including names that would otherwise fail
			// as unknown.
			if (values[i] == null) {
				throw new WrongAttributeTypeException(attrName, "Mtp2HslProfileChina");
			}

			if (attrName.equalsIgnoreCase("userLabel")) {
				// Requires exactly java.lang.String.
				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "Mtp2HslProfileChina");
				} else {
					MoAttributeValidator.checkStringWithLength(
							(String) values[i], "userLabel", "Mtp2HslProfileChina",
							USER_LABEL_MAX_LENGTH, DUMMY_VALUE);
					((StringAttribute) data.getAttribute("userLabel"))
							.setValue((String) values[i]);
				}
			} else if (attrName.equalsIgnoreCase("tie")) {
				// checkAndGetIntValue takes max before min, the reverse of MoAttributeValidator's
				// min, max order.
				intVal = checkAndGetIntValue("tie", values[i], MAX_TIE, MIN_TIE);
				params.add(new SignedIntParameter("tie", intVal));
				// A notification is pushed for each attribute as soon as it is validated, before
				// the single FRO update at the end of the loop.
				sendNotification("tie", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("ue")) {
				intVal = checkAndGetIntValue("ue", values[i], MAX_UE, MIN_UE);
				params.add(new SignedIntParameter("ue", intVal));
				sendNotification("ue", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT8")) {
				intVal = checkAndGetIntValue("timerT8", values[i], MAX_TIMER_T8,
						MIN_TIMER_T8);
				params.add(new SignedIntParameter("timerT8", intVal));
				sendNotification("timerT8", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT7")) {
				intVal = checkAndGetIntValue("timerT7", values[i], MAX_TIMER_T7,
						MIN_TIMER_T7);
				params.add(new SignedIntParameter("timerT7", intVal));
				sendNotification("timerT7", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT6")) {
				intVal = checkAndGetIntValue("timerT6", values[i], MAX_TIMER_T6,
						MIN_TIMER_T6);
				params.add(new SignedIntParameter("timerT6", intVal));
				sendNotification("timerT6", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT5")) {
				intVal = checkAndGetIntValue("timerT5", values[i], MAX_TIMER_T5,
						MIN_TIMER_T5);
				params.add(new SignedIntParameter("timerT5", intVal));
				sendNotification("timerT5", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT3")) {
				intVal = checkAndGetIntValue("timerT3", values[i], MAX_TIMER_T3,
						MIN_TIMER_T3);
				params.add(new SignedIntParameter("timerT3", intVal));
				sendNotification("timerT3", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT2")) {
				intVal = checkAndGetIntValue("timerT2", values[i], MAX_TIMER_T2,
						MIN_TIMER_T2);
				params.add(new SignedIntParameter("timerT2", intVal));
				sendNotification("timerT2", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT1")) {
				intVal = checkAndGetIntValue("timerT1", values[i], MAX_TIMER_T1,
						MIN_TIMER_T1);
				params.add(new SignedIntParameter("timerT1", intVal));
				sendNotification("timerT1", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("congestionData")) {
				if (!(values[i] instanceof Struct))
					throw new WrongAttributeTypeException("congestionData",
							"Mtp2HslProfileChina");

				// The Struct is validated through Mtp2HslCongest under the type name
				// Mtp2HslCongestChina before any parameters are added.
				Mtp2HslCongest cong = new Mtp2HslCongest((Struct) values[i],
						"Mtp2HslCongestChina", "Mtp2HslProfileChina");

				// Congestion parameters join the same batch as the scalar ones, so one FRO
				// setAttributes call carries both.
				cong.addParametersTo(params);
				sendNotification("congestionData", cong.getStruct(), tx);

			} else if (attrName.equalsIgnoreCase("de")) {
				intVal = checkAndGetIntValue("de", values[i], MAX_DE, MIN_DE);
				params.add(new SignedIntParameter("de", intVal));
				sendNotification("de", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("provings")) {
				intVal = checkAndGetIntValue("provings", values[i], MAX_PROVINGS,
						MIN_PROVINGS);
				params.add(new SignedIntParameter("provings", intVal));
				sendNotification("provings", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("te")) {
				intVal = checkAndGetIntValue("te", values[i], MAX_TE, MIN_TE);
				params.add(new SignedIntParameter("te", intVal));
				sendNotification("te", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT4n")) {
				intVal = checkAndGetIntValue("timerT4n", values[i],
						MAX_TIMER_T4N, MIN_TIMER_T4N);
				params.add(new SignedIntParameter("timerT4n", intVal));
				sendNotification("timerT4n", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("timerT4e")) {
				intVal = checkAndGetIntValue("timerT4e", values[i],
						MAX_TIMER_T4E, MIN_TIMER_T4E);
				params.add(new SignedIntParameter("timerT4e", intVal));
				sendNotification("timerT4e", new Integer(intVal), tx);
			} else if (attrName.equalsIgnoreCase("tin")) {
				intVal = checkAndGetIntValue("tin", values[i], MAX_TIN, MIN_TIN);
				params.add(new SignedIntParameter("tin", intVal));
				sendNotification("tin", new Integer(intVal), tx);
			} else
				throw new NoSuchAttributeException(attrName, "Mtp2HslProfileChina");
		}

		// If only userLabel was set, params is empty and the proxy is not called.
		if (params.size() > 0) {
			this.genMtp2HslProfileProxy.setAttributes(tx, getFroId(tx), params);
		}

	}

	/**
	 * Check and get congestion data.
	 * 
	 * @param almOrig
	 *            the alm orig
	 * @return the mtp2 hsl congest
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	private static Mtp2HslCongest checkAndGetCongestionData(AttrList almOrig)
			throws MoAccessException {
		int pos = almOrig.indexOf("congestionData");

		// An absent congestionData is not an error: a default Mtp2HslCongest is used, and its
		// parameters still go to the FRO on create.
		if (-1 == pos) {
			return new Mtp2HslCongest();
		} else {

			// Only a Struct is accepted; any other value type is rejected before the list is
			// modified.
			if (!(almOrig.getValue(pos) instanceof Struct)) {
				throw new WrongAttributeTypeException("congestionData", "Mtp2HslProfileChina");

			}

			Struct struct = (Struct) almOrig.getValue(pos);

			// This removes congestionData from the caller's list, so the list create() goes on to
			// check no longer holds it. Keep this call ahead of checkOtherAttributes there.
			almOrig.removeElementAt(pos);
			return new Mtp2HslCongest(struct,
					"Mtp2HslCongestChina", "Mtp2HslProfileChina");
		}
	}

	/**
	 * Check and get int value.
	 * 
	 * @param attr
	 *            the attr
	 * @param obj
	 *            the obj
	 * @param max
	 *            the max
	 * @param min
	 *            the min
	 * @return the int
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	private int checkAndGetIntValue(String attr, Object obj, int max, int min)
			throws MoAccessException {
		// obj must be non-null here. setAttributes checks that first, and the setters always pass
		// a boxed Integer.
		Object newObject = obj;
		// Exact class match on java.lang.Integer, so other Number types such as Long or Short are
		// rejected instead of converted.
		if (!newObject.getClass().equals(Integer.class)) {
			throw new WrongAttributeTypeException(attr, "Mtp2HslProfileChina");
		}

		int intVal = ((Integer) newObject).intValue();

		// Bounds are inclusive on both ends in the validator's min, max order. For example,
		// timerT3 accepts 1000 to 2000, and its default of 1000 sits on the lower bound.
		MoAttributeValidator.checkIntegerAttribute(attr, intVal, min, max,
				"Mtp2HslProfileChina");

		return intVal;

	}

	/**
	 * @see se.elnolia.cello.mao.Reservable#reserve(se.elnolia.cello.moframework.ManagedObject,
	 *      se.elnolia.cello.transaction.Coordinator)
	 */
	public void reserve(ManagedObject mo, Coordinator tx)
			throws MoAccessException {
		// Reservations are kept in the persistent reservedBy sequence, so they survive recovery
		// through the MoData constructor.
		ReservableImpl.reserve(mo, tx, data, "reservedBy");
	}

	/**
	 * @see se.elnolia.cello.mao.Reservable#release(se.elnolia.cello.moframework.ManagedObject,
	 *      se.elnolia.cello.transaction.Coordinator)
	 */
	public void release(ManagedObject mo, Coordinator tx)
			throws MoAccessException {
		ReservableImpl.release(mo, tx, data, "reservedBy");
	}

	/**
	 * Send notification.
	 * 
	 * @param attr
	 *            the attr
	 * @param value
	 *            the value
	 * @param tx
	 *            the tx
	 */
	private void sendNotification(String attr, Object value, Coordinator tx) {
		String[] attributes = new String[1];
		attributes[0] = attr;
		Object[] values = new Object[1];
		values[0] = value;

		// With a transaction, the change notification goes through the transactional pushAVC
		// overload; without one, the non-transactional overload is used.
		if (tx != null)
			NotificationSender.instance().pushAVC(this, attributes, values, tx);
		else
			NotificationSender.instance().pushAVC(this, attributes, values);
	}

	/**
	 * @see se.elnolia.cello.mao.Reservable#getReservedBy(se.elnolia.cello.transaction.Coordinator)
	 */
	public ManagedObject[] getReservedBy(Coordinator tx)
			throws MoAccessException {
		// Goes through getAttributes, so it takes read access and returns the references kept in
		// the reservedBy sequence.
		return (ManagedObject[]) getAttribute("reservedBy", tx);
	}

	/**
	 * Gets the tin.
	 * 
	 * @param tx
	 *            the tx
	 * @return the tin
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTin(Coordinator tx) throws MoAccessException {
		// The cast relies on getAttributes boxing every FRO-held value as an Integer.
		return ((Integer) getAttribute("tin", tx)).intValue();
	}

	/**
	 * Sets the tin.
	 * 
	 * @param tin
	 *            the tin
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTin(int tin, Coordinator tx) throws MoAccessException {
		// Passes through the same range check as setAttributes, here 1 to 7, and sends one
		// notification.
		setAttribute("tin", new Integer(tin), tx);
	}

	/**
	 * Gets the tie.
	 * 
	 * @param tx
	 *            the tx
	 * @return the tie
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTie(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("tie", tx)).intValue();
	}

	/**
	 * Sets the tie.
	 * 
	 * @param tie
	 *            the tie
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTie(int tie, Coordinator tx) throws MoAccessException {
		setAttribute("tie", new Integer(tie), tx);
	}

	/**
	 * Gets the de.
	 * 
	 * @param tx
	 *            the tx
	 * @return the de
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getDe(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("de", tx)).intValue();

	}

	/**
	 * Sets the de.
	 * 
	 * @param de
	 *            the de
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setDe(int de, Coordinator tx) throws MoAccessException {
		setAttribute("de", new Integer(de), tx);

	}

	/**
	 * Gets the te.
	 * 
	 * @param tx
	 *            the tx
	 * @return the te
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTe(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("te", tx)).intValue();
	}

	/**
	 * Sets the te.
	 * 
	 * @param te
	 *            the te
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTe(int te, Coordinator tx) throws MoAccessException {
		// te must lie in 396 to 1198, the same range create enforces.
		setAttribute("te", new Integer(te), tx);

	}

	/**
	 * Gets the provings.
	 * 
	 * @param tx
	 *            the tx
	 * @return the provings
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getProvings(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("provings", tx)).intValue();

	}

	/**
	 * Sets the provings.
	 * 
	 * @param provings
	 *            the provings
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setProvings(int provings, Coordinator tx)
			throws MoAccessException {
		setAttribute("provings", new Integer(provings), tx);

	}

	/**
	 * Gets the timer t8.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t8
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT8(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT8", tx)).intValue();

	}

	/**
	 * Sets the timer t8.
	 * 
	 * @param t8
	 *            the t8
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT8(int t8, Coordinator tx) throws MoAccessException {
		setAttribute("timerT8", new Integer(t8), tx);

	}

	/**
	 * Gets the timer t1.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t1
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT1(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT1", tx)).intValue();

	}

	/**
	 * Sets the timer t1.
	 * 
	 * @param t1
	 *            the t1
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT1(int t1, Coordinator tx) throws MoAccessException {
		// timerT1 must lie in 25000 to 350000; create uses 300000 when timerT1 is absent.
		setAttribute("timerT1", new Integer(t1), tx);

	}

	/**
	 * Gets the timer t2.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t2
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT2(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT2", tx)).intValue();

	}

	/**
	 * Sets the timer t2.
	 * 
	 * @param t2
	 *            the t2
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT2(int t2, Coordinator tx) throws MoAccessException {
		setAttribute("timerT2", new Integer(t2), tx);

	}

	/**
	 * Gets the timer t3.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t3
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT3(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT3", tx)).intValue();

	}

	/**
	 * Sets the timer t3.
	 * 
	 * @param t3
	 *            the t3
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT3(int t3, Coordinator tx) throws MoAccessException {
		setAttribute("timerT3", new Integer(t3), tx);

	}

	/**
	 * Gets the timer t4n.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t4n
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT4n(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT4n", tx)).intValue();

	}

	/**
	 * Sets the timer t4n.
	 * 
	 * @param t4n
	 *            the t4n
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT4n(int t4n, Coordinator tx) throws MoAccessException {
		setAttribute("timerT4n", new Integer(t4n), tx);

	}

	/**
	 * Gets the timer t4e.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t4e
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT4e(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT4e", tx)).intValue();

	}

	/**
	 * Sets the timer t4e.
	 * 
	 * @param t4e
	 *            the t4e
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT4e(int t4e, Coordinator tx) throws MoAccessException {
		setAttribute("timerT4e", new Integer(t4e), tx);

	}

	/**
	 * Gets the timer t5.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t5
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT5(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT5", tx)).intValue();
	}

	/**
	 * Sets the timer t5.
	 * 
	 * @param t5
	 *            the t5
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT5(int t5, Coordinator tx) throws MoAccessException {
		setAttribute("timerT5", new Integer(t5), tx);

	}

	/**
	 * Gets the timer t6.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t6
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT6(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT6", tx)).intValue();

	}

	/**
	 * Sets the timer t6.
	 * 
	 * @param t6
	 *            the t6
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT6(int t6, Coordinator tx) throws MoAccessException {
		setAttribute("timerT6", new Integer(t6), tx);

	}

	/**
	 * Gets the timer t7.
	 * 
	 * @param tx
	 *            the tx
	 * @return the timer t7
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getTimerT7(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("timerT7", tx)).intValue();

	}

	/**
	 * Sets the timer t7.
	 * 
	 * @param t7
	 *            the t7
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setTimerT7(int t7, Coordinator tx) throws MoAccessException {
		setAttribute("timerT7", new Integer(t7), tx);

	}

	/**
	 * Gets the user label.
	 * 
	 * @param tx
	 *            the tx
	 * @return the user label
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public String getUserLabel(Coordinator tx) throws MoAccessException {
		return (String) getAttribute("userLabel", tx);
	}

	/**
	 * Sets the user label.
	 * 
	 * @param userLabel
	 *            the user label
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setUserLabel(String userLabel, Coordinator tx)
			throws MoAccessException {
		// A null label is rejected with WrongAttributeTypeException, not stored as empty.
		setAttribute("userLabel", userLabel, tx);
	}

	/**
	 * Gets the ue.
	 * 
	 * @param tx
	 *            the tx
	 * @return the ue
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getUe(Coordinator tx) throws MoAccessException {
		return ((Integer) getAttribute("ue", tx)).intValue();
	}

	/**
	 * Sets the ue.
	 * 
	 * @param ue
	 *            the ue
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setUe(int ue, Coordinator tx) throws MoAccessException {
		setAttribute("ue", new Integer(ue), tx);
	}

	/**
	 * Gets the mtp2 hsl profile china id.
	 * 
	 * @param tx
	 *            the tx
	 * @return the mtp2 hsl profile china id
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public String getMtp2HslProfileChinaId(Coordinator tx)
			throws MoAccessException {

		return (String) getAttribute("Mtp2HslProfileChinaId", tx);
	}

	/**
	 * Sets the congestion data.
	 * 
	 * @param congestionData
	 *            the congestion data
	 * @param tx
	 *            the tx
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public void setCongestionData(Struct congestionData, Coordinator tx)
			throws MoAccessException {
		// A null Struct is rejected by setAttributes; non-null input is validated as
		// Mtp2HslCongestChina.
		setAttribute("congestionData", congestionData, tx);

	}

	/**
	 * Gets the congestion data.
	 * 
	 * @param tx
	 *            the tx
	 * @return the congestion data
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public Struct getCongestionData(Coordinator tx) throws MoAccessException {
		// Each call fetches the current FRO parameters and builds a new Struct from them.
		return (Struct) getAttribute("congestionData", tx);
	}

	/**
	 * Gets the fro id.
	 * 
	 * @param tx
	 *            the tx
	 * @return the fro id
	 * @throws MoAccessException
	 *             the mo access exception
	 */
	public int getFroId(Coordinator tx) throws MoAccessException {

		// Takes read access before reading, so the id is read within tx. The id is fixed at
		// creation and is never changed by setAttributes.
		data.handleTransaction(tx, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(MTP2HSL_PROFILE_FRO_ID))
				.getValue(tx);

	}

}
