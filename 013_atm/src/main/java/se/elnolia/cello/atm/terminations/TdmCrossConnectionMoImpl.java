/*
 * Models a TDM cross-connection between two Ds0Bundle objects, backed by a FRO that a proxy
 * creates and queries. The static create method validates parent, name, cardinality, userLabel and
 * both bundle references, then the private constructor reserves both bundles, creates the FRO from
 * their FRO ids and persists userLabel and froId in MoData. The id and userLabel are read from
 * local data, while operationalState and the bundle references come from the FRO's attribute map,
 * so the FRO must exist for those reads. Accessors join the transaction through
 * data.handleTransaction before touching data, and delete releases both bundles before removing
 * the FRO.
 */
package se.elnolia.cello.atm.terminations;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MAO implementation class for the TdmCrossConnection MO.
 * 
 */
public class TdmCrossConnectionMoImpl extends CelloMao implements
		TdmCrossConnectionMo, FroInfo {

	private MoData data;

	private static final String DEFAULT_USERLABEL = "";

	/**
	 * Upper bound handed to MoAttributeValidator.checkCardinality when a new instance is created.
	 */
	private static final int MAX_NR_TDMCC = 1500;

	private FroProxy genTdmCcProxy;

	/**
	 * Accepted implementation class names for the ds0BundleMoRefA and ds0BundleMoRefB reference
	 * attributes in create.
	 */
	private static String[] Ds0BundleMoClassName = { "se.elnolia.cello.atm.terminations.Ds0BundleMoImpl" };

	/**
	 * Key used both as a FRO creation parameter and to read the bundle's FRO id back from the FRO
	 * attribute map, so both uses must stay identical.
	 */
	protected static final String DS0BUNDLE_FRO_ID_A = "ds0BundleFroIdA";

	protected static final String DS0BUNDLE_FRO_ID_B = "ds0BundleFroIdB";

	/**
	 * Stamped on newly created data and asserted by the recovery constructor, so persisted data
	 * with another revision is rejected on recovery.
	 */
	private static final int MO_DATA_REVISION_51 = 5100;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

	/**
	 * Called only from create, after all validation has passed.
	 */
	private TdmCrossConnectionMoImpl(ManagedObject parent, String id,
			String userLabel, Ds0BundleMoImpl ds0BundleA,
			Ds0BundleMoImpl ds0BundleB, Coordinator t, FroProxy genTdmCcProxy)
			throws MoAccessException {
		super(parent, "TdmCrossConnection", id, t);

		data = new MoData(getLocalDistinguishedName(), getType(), true, t);
		this.genTdmCcProxy = genTdmCcProxy;

		// reserve here or after create?
		((Reservable)ds0BundleA).reserve(this, t);
		((Reservable)ds0BundleB).reserve(this, t);

		// The FRO is created after both bundles are reserved, and its id is then persisted so
		// later reads can address it.
		int froId = createTdmCcFro(t, ds0BundleA, ds0BundleB);

		data.registerPersistentAttr(new StringAttribute("userLabel",
				true, userLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId",
				false, froId));
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Registers the freshly built data with the transaction for writing.
		data.handleTransaction(t, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds the object from persisted data. It neither reserves bundles nor creates a FRO, and
	 * it only checks that the revision and both attributes are present.
	 */
	public TdmCrossConnectionMoImpl(MoData data, FroProxy genTdmCcProxy)
			throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.genTdmCcProxy = genTdmCcProxy;
		MoDataRecoveryHelper dataRecoveryHelper = new MoDataRecoveryHelper(
				this.data, this);
		dataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		dataRecoveryHelper.assertAttribute("userLabel");
		dataRecoveryHelper.assertAttribute("froId");
	}

	/**
	 * Sends the FRO ids of bundle A and bundle B as signed-int parameters and returns the id of
	 * the created FRO.
	 */
	private int createTdmCcFro(Coordinator t, Ds0BundleMoImpl ds0BundleA,
			Ds0BundleMoImpl ds0BundleB) throws MoAccessException {
		ArrayList creationParams = new ArrayList();
		creationParams.add(new SignedIntParameter(DS0BUNDLE_FRO_ID_A,
				ds0BundleA.getFroId(t)));
		creationParams.add(new SignedIntParameter(DS0BUNDLE_FRO_ID_B,
				ds0BundleB.getFroId(t)));

		return genTdmCcProxy.create(t, creationParams).getFroId();
	}

	/**
	 * The releases must come before the FRO is deleted, because resolving the bundle references
	 * reads the FRO's attributes through getFroId.
	 */
	public void delete(Coordinator t) throws MoAccessException {
		data.handleTransaction(t, MoData.WRITE_ACCESS);
		((Ds0BundleMo) getAttribute("ds0BundleMoRefA", t))
				.release(this, t);
		((Ds0BundleMo) getAttribute("ds0BundleMoRefB", t))
				.release(this, t);
		genTdmCcProxy.delete(t, getFroId(t), null);
		super.delete(t);
		data.delete(t);
	}

	public String getTdmCrossConnectionId(Coordinator t)
			throws MoAccessException {
		// The naming attribute is the type name plus "Id", i.e. "TdmCrossConnectionId".
		return (String) getAttribute(getType() + "Id", t);
	}

	public ManagedObject getDs0BundleMoRefB(Coordinator t)
			throws MoAccessException {
		return (ManagedObject) getAttribute("ds0BundleMoRefB", t);
	}

	public ManagedObject getDs0BundleMoRefA(Coordinator t)
			throws MoAccessException {
		return (ManagedObject) getAttribute("ds0BundleMoRefA", t);
	}

	public Object getAttribute(String attrName, Coordinator t)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(t, MoData.READ_ACCESS);
		// Routes single reads through getAttributes so every attribute is resolved the same way.
		return (getAttributes(new String[] { attrName }, t))[0];
	}

	public Object[] getAttributes(String[] attrNames, Coordinator t)
			throws MoAccessException {
		data.handleTransaction(t, MoData.READ_ACCESS);
		Object[] result = new Object[attrNames.length];

		// The FRO attributes are fetched once per call, even when only local attributes such as
		// userLabel are requested.
		Map froAttrs = genTdmCcProxy.getAttributes(t, getFroId(t));

		for (int i = 0; i < attrNames.length; i++) {
			// Attribute names match case-insensitively, so "USERLABEL" is treated as "userLabel".
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				result[i] = ((StringAttribute) data
						.getAttribute("userLabel")).getValue(t);
			} else if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
				result[i] = super.getNamingAttributeValue();
			} else if (attrNames[i]
					.equalsIgnoreCase("operationalState")) {
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("operationalState");
				result[i] = new Integer(p.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("ds0BundleMoRefA")) {
				// Turns the bundle FRO id stored in the FRO back into its Ds0Bundle object. If no
				// instance is found, the call fails rather than returning null.
				result[i] = Ds0BundleMoImpl.lookupInstance(
						((SignedIntParameter) froAttrs.get(DS0BUNDLE_FRO_ID_A))
								.getValue(), t);
				if (result[i] == null)
					throw new ConfigurationMismatchException(
							"Failed to fetch ds0BundleMoRefA reference ",
							"TdmCrossConnection",
							"ds0BundleMoRefA");
			} else if (attrNames[i]
					.equalsIgnoreCase("ds0BundleMoRefB")) {
				result[i] = Ds0BundleMoImpl.lookupInstance(
						((SignedIntParameter) froAttrs.get(DS0BUNDLE_FRO_ID_B))
								.getValue(), t);
				if (result[i] == null)
					throw new ConfigurationMismatchException(
							"Failed to fetch ds0BundleMoRefB reference ",
							"TdmCrossConnection",
							"ds0BundleMoRefB");
			} else {
				// Any unlisted name aborts the whole call, and values already collected for
				// earlier names are discarded.
				throw new NoSuchAttributeException(attrNames[i],
						"TdmCrossConnection");
			}
		}

		return result;
	}

	public void setAttribute(String attrName, Object newValue, Coordinator t)
			throws MoAccessException {
		data.handleTransaction(t, MoData.WRITE_ACCESS);
		setAttributes(new String[] { attrName }, new Object[] { newValue }, t);
	}

	public void setAttributes(String[] attrNames, Object[] newValues,
			Coordinator t) throws MoAccessException {
		data.handleTransaction(t, MoData.WRITE_ACCESS);
		// Only userLabel is writable. For ["userLabel","froId"], userLabel is set first, and then
		// the second name throws.
		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				// The value's class must be exactly String.
				if (!newValues[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException(
							"userLabel",
							"TdmCrossConnection");
				}
				// Uses the same 128 and 0 limits that create applies to userLabel.
				MoAttributeValidator.checkStringWithLength((String) newValues[i],
						"userLabel", 
						"TdmCrossConnection",
						128, 0);
				((StringAttribute) data.getAttribute("userLabel"))
						.setValue((String) newValues[i]);
			} else {
				throw new NoSuchAttributeException(attrNames[i],
						"TdmCrossConnection");
			}
		}

	}

	/**
	 * The state comes from the FRO's signed-int operationalState parameter, which getAttributes
	 * boxes as an Integer.
	 */
	public int getOperationalState(Coordinator t) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", t))
				.intValue();
	}

	/**
	 * Reads the label straight from local data, without the FRO round trip that getAttribute
	 * performs.
	 */
	public String getUserLabel(Coordinator t) throws MoAccessException {
		data.handleTransaction(t, MoData.READ_ACCESS);
		return ((StringAttribute) data.getAttribute("userLabel"))
				.getValue(t);
	}

	public void setUserLabel(String newUserLabel, Coordinator t)
			throws MoAccessException {
		setAttribute("userLabel", newUserLabel, t);
	}

	/**
	 * Class-level synchronization makes concurrent creations run one at a time. All checks run
	 * before any bundle is reserved or any FRO is created.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrs, String name, ManagedObject manager,
			Coordinator coordinator, FroProxy proxy) throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkParent(parent,
				"TransportNetwork");
		MoAttributeValidator.checkIdentity("TdmCrossConnection", name);
		MoAttributeValidator.checkCardinality(
				"TdmCrossConnection", MAX_NR_TDMCC);
		// userLabel is optional and defaults to the empty DEFAULT_USERLABEL.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrs, false,
				DEFAULT_USERLABEL, "TdmCrossConnection", 128, 0);
		Ds0BundleMoImpl ds0BundleA = (Ds0BundleMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(
				"ds0BundleMoRefA", attrs, true,
				Ds0BundleMoClassName, "TdmCrossConnection");
		Ds0BundleMoImpl ds0BundleB = (Ds0BundleMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(
				"ds0BundleMoRefB", attrs, true,
				Ds0BundleMoClassName, "TdmCrossConnection");
		// Runs only after both references have been resolved to Ds0BundleMoImpl instances.
		checkDs0BundleRelation(ds0BundleA, ds0BundleB, coordinator);
		MoAttributeValidator.checkOtherAttributes(attrs, "TdmCrossConnection");

		return new TdmCrossConnectionMoImpl(parent, name, userLabel, ds0BundleA,
				ds0BundleB, coordinator, proxy);
	}

	private static void checkDs0BundleRelation(Ds0BundleMo ds0BundleA,
			Ds0BundleMo ds0BundleB, Coordinator coordinator) throws MoAccessException {
		// Compares by reference, so one bundle object passed as both A and B is refused.
		if (ds0BundleA == ds0BundleB){
			throw new OperationNotAllowedException("ds0BundleMoRefA and ds0BundleMoRefB can not refer to the same object", "TdmCrossConnection");
		}
		
		// Both bundles must report tdmMode as true, otherwise creation is refused.
		if (!ds0BundleA.getTdmMode(coordinator) || !ds0BundleB.getTdmMode(coordinator)){
			throw new OperationNotAllowedException("tdmMode must be enabled for ds0BundleMoRefA and ds0BundleMoRefB", "TdmCrossConnection");
		}
	}
	
	public String getType() {
		return "TdmCrossConnection";
	}

	/**
	 * froId comes from persistent data, so it stays available even when the FRO itself cannot be
	 * read.
	 */
	public int getFroId(Coordinator t) throws MoAccessException {
		data.handleTransaction(t, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId"))
				.getValue(t);
	}
}
