/*
 * Models an IpAccessSctp managed object under an IpSystem. userLabel, froId and reservedBy are
 * kept locally in MoData, while operational state, availability, portDistribution and the two host
 * ET references are read from and written to a FRO through the proxy. Creation validates the
 * attributes, creates the FRO with the fro ids of the referenced host ETs, reserves those host ETs
 * and registers for FRO notifications. Recovery rebuilds the object from stored MoData instead.
 * Reads and writes go through getAttributes and setAttributes, which first join the coordinator's
 * transaction; reference changes release the old host ET, reserve the new one, push the new fro
 * ids to the FRO and send AVC notifications.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.IpAccessSctp;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpAccessSctpMoImpl extends CelloMao implements IpAccessSctpMo, Reservable, FroInfo {
	/**
	 * Holds the persistent userLabel, froId and reservedBy attributes; every accessor calls
	 * handleTransaction on it before touching attribute values.
	 */
	private MoData data;
	/**
	 * Revision 7000 is stamped on new MoData and is required by the recovery constructor.
	 */
	private static final int MO_DATA_REVISION_7 = 7000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7;
	private FroProxy ipAccessSctpProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Validation runs in a fixed order: transaction, identity, parent type IpSystem, optional
	 * userLabel defaulting to "" within the length bounds, mandatory ipAccessHostEtRef1, optional
	 * ipAccessHostEtRef2, and finally no unexpected attributes. Being static synchronized, it
	 * serializes creation across all instances.
	 */
	public static synchronized IpAccessSctpMoImpl create(final ManagedObject parent, final AttrList attributes, final String moRdn, final ManagedObject superior, final Coordinator coordinator, final FroProxy proxy, final MaoFroIndicationHandler indicationHandler)
		throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IpAccessSctp", moRdn);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "IpAccessSctp", IpAccessSctp.USER_LABEL_MAX_LENGTH, IpAccessSctp.USER_LABEL_MIN_LENGTH);
		final ManagedObject ipAccessHostEtRef1 = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef1", attributes, true, IpAccessHostEtMo.class, "IpAccessSctp");
		final ManagedObject ipAccessHostEtRef2 = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef2", attributes, false, IpAccessHostEtMo.class, "IpAccessSctp");
		MoAttributeValidator.checkOtherAttributes(attributes, "IpAccessSctp");
		// The same host ET may not be used for both references.
		if (ipAccessHostEtRef1 == ipAccessHostEtRef2) {
			throw new ValueOutOfRangeException("ipAccessHostEtRef2", "IpAccessSctp");
		}

		return new IpAccessSctpMoImpl(parent, moRdn, userLabel, ipAccessHostEtRef1, ipAccessHostEtRef2, coordinator, proxy, indicationHandler);
	}

	/**
	 * The FRO is created before any host ET is reserved or attribute registered, so a failure in
	 * proxy.create leaves no reservations behind.
	 */
	private IpAccessSctpMoImpl(final ManagedObject parent, final String moRdn, final String userLabel, final ManagedObject ipAccessHostEtRef1, final ManagedObject ipAccessHostEtRef2, final Coordinator coordinator, final FroProxy ipAccessSctpProxy, final MaoFroIndicationHandler indicationHandler)
		throws MoAccessException {
		super(parent, "IpAccessSctp", moRdn, coordinator);
		this.ipAccessSctpProxy = ipAccessSctpProxy;
		this.indicationHandler = indicationHandler;

		data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);
		final ArrayList requestAttributes = new ArrayList();
		// The FRO identifies host ETs by their fro ids, not by MO references, so each reference is
		// translated here.
		final int ipAccessHostEt1RefFroId = ((IpAccessHostEtMo) ipAccessHostEtRef1).getFroId(coordinator);
		requestAttributes.add(new SignedIntParameter("ipAccessHostEtRef1", ipAccessHostEt1RefFroId));
		if (null != ipAccessHostEtRef2) {
			final int ipAccessHostEt2RefFroId = ((IpAccessHostEtMo) ipAccessHostEtRef2).getFroId(coordinator);
			requestAttributes.add(new SignedIntParameter("ipAccessHostEtRef2", ipAccessHostEt2RefFroId));
		}
		// The fro id returned by the FRO is the key for every later proxy call and for
		// notification registration.
		final int froId = this.ipAccessSctpProxy.create(coordinator, requestAttributes).getFroId();

		((Reservable) ipAccessHostEtRef1).reserve(this, coordinator);
		// ipAccessHostEtRef2 is optional, so it is reserved only when given.
		if (null != ipAccessHostEtRef2) {
			((Reservable) ipAccessHostEtRef2).reserve(this, coordinator);
		}

		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		// froId is persisted so that the recovery constructor can register for notifications
		// without contacting the FRO again.
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		// reservedBy starts as an empty sequence; reserve and release maintain it through
		// ReservableImpl.
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

		this.indicationHandler.registerForNotifications(coordinator, this, froId);

		// The revision is set before the write access is taken, so the stored data carries
		// revision 7000.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds the object from stored MoData without creating a FRO or reserving host ETs. It
	 * requires revision 7000 and the presence of froId and userLabel; reservedBy is not asserted.
	 */
	public IpAccessSctpMoImpl(final MoData data, final FroProxy ipAccessSctpProxy, final MaoFroIndicationHandler indicationHandler)
		throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.ipAccessSctpProxy = ipAccessSctpProxy;
		this.indicationHandler = indicationHandler;
		this.data = data;

		final MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("userLabel");

		// Registration uses a null coordinator and the froId read from the recovered data.
		this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));

	}

	/**
	 * Deletion order: take write access, refuse if anything reserves this MO, release both host
	 * ETs, delete the FRO, then remove the framework object and its data.
	 */
	@Override
	public void delete(final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// For example, if an Sctp MO holds a reservation, the array has length 1 and deletion is
		// refused before anything is released.
		if (getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException("IpAccessSctp");
		}
		((Reservable) getIpAccessHostEtRef1(coordinator)).release(this, coordinator);
		final ManagedObject ipAccessHostEtRef2 = getIpAccessHostEtRef2(coordinator);
		if (null != ipAccessHostEtRef2) {
			((Reservable) ipAccessHostEtRef2).release(this, coordinator);

		}
		// The FRO is deleted only after both host ETs have been released.
		ipAccessSctpProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);

	}

	@Override
	public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException {
		// Comes from the FRO, so every call triggers a proxy query.
		return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
	}

	@Override
	public int getOperationalState(final Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", coordinator)).intValue();
	}

	@Override
	public String getIpAccessSctpId(final Coordinator coordinator) throws MoAccessException {
		// The naming attribute is "IpAccessSctpId", answered from the object's naming value.
		return (String) getAttribute(getType() + "Id", coordinator);
	}

	@Override
	public ManagedObject getIpAccessHostEtRef1(final Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("ipAccessHostEtRef1", coordinator);
	}

	@Override
	public void setIpAccessHostEtRef1(final ManagedObject hostEtMo, final Coordinator coordinator) throws MoAccessException {
		setAttribute("ipAccessHostEtRef1", hostEtMo, coordinator);
	}

	@Override
	public ManagedObject getIpAccessHostEtRef2(final Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("ipAccessHostEtRef2", coordinator);
	}

	@Override
	public void setIpAccessHostEtRef2(final ManagedObject hostEtMo, final Coordinator coordinator) throws MoAccessException {
		setAttribute("ipAccessHostEtRef2", hostEtMo, coordinator);
	}

	@Override
	public boolean getPortDistribution(final Coordinator coordinator) throws MoAccessException {
		return ((Boolean) getAttribute("portDistribution", coordinator)).booleanValue();
	}

	@Override
	public ManagedObject[] getReservedBy(final Coordinator coordinator) throws MoAccessException {
		// Lists the MOs that currently hold a reservation on this one.
		return (ManagedObject[]) getAttribute("reservedBy", coordinator);
	}

	@Override
	public String getUserLabel(final Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	@Override
	public void setUserLabel(final String userLabel, final Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", userLabel, coordinator);
	}

	public String getType() {
		return "IpAccessSctp";
	}

	@Override
	public int getFroId(final Coordinator coordinator) throws MoAccessException {
		// Reads only the local persistent copy and never queries the FRO.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return getAttributes(new String[] { name, }, coordinator)[0];
	}

	/**
	 * Names are matched case-insensitively. FRO-held attributes are fetched lazily, at most once
	 * per call, through the shared map. For example, asking for operationalState and
	 * availabilityStatus together makes one proxy call, while asking only for userLabel makes
	 * none. An unknown name throws, and any values gathered before it are discarded.
	 */
	public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		final Object[] returnValue = new Object[names.length];
		Map attributes = null;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("reservedBy")) {
				returnValue[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), coordinator);

			} else if (names[i].equalsIgnoreCase("userLabel")) {
				returnValue[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
			} else if (names[i].equalsIgnoreCase(getType() + "Id")) {
				returnValue[i] = this.getNamingAttributeValue();
			} else if (names[i].equalsIgnoreCase("operationalState")) {
				attributes = getAttrsFromFro(attributes, coordinator);
				final SignedIntParameter param = (SignedIntParameter) attributes.get("operationalState");
				returnValue[i] = new Integer(param.getValue());
			} else if (names[i].equalsIgnoreCase("availabilityStatus")) {
				attributes = getAttrsFromFro(attributes, coordinator);
				final SignedIntParameter param = (SignedIntParameter) attributes.get("availabilityStatus");
				returnValue[i] = new Integer(param.getValue());
			} else if (names[i].equalsIgnoreCase("froId")) {
				returnValue[i] = (new Integer(((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator)));
			} else if (names[i].equalsIgnoreCase("ipAccessHostEtRef1")) {
				attributes = getAttrsFromFro(attributes, coordinator);
				// The FRO reports the host ET as a fro id; lookupIpAccessHostEt maps it back to an
				// MO, and fro id 0 yields null.
				returnValue[i] = lookupIpAccessHostEt((SignedIntParameter) attributes.get("ipAccessHostEtRef1"), coordinator);
			} else if (names[i].equalsIgnoreCase("ipAccessHostEtRef2")) {
				attributes = getAttrsFromFro(attributes, coordinator);
				returnValue[i] = lookupIpAccessHostEt((SignedIntParameter) attributes.get("ipAccessHostEtRef2"), coordinator);
			} else if (names[i].equalsIgnoreCase("portDistribution")) {
				attributes = getAttrsFromFro(attributes, coordinator);
				final SignedIntParameter param = (SignedIntParameter) attributes.get("portDistribution");
				// The FRO stores portDistribution as a signed int parameter, which is exposed here
				// as a Boolean.
				returnValue[i] = new Boolean(param.getBoolean());

			} else {
				throw new NoSuchAttributeException(names[i], "IpAccessSctp");
			}
		}
		return returnValue;
	}

	/**
	 * Returns the map it is given when that map is non-null, so repeated calls within one
	 * getAttributes pass reuse the first FRO response.
	 */
	private Map getAttrsFromFro(Map attributes, final Coordinator coordinator) throws MoAccessException {
		if (null == attributes) {
			attributes = ipAccessSctpProxy.getAttributes(coordinator, getFroId(coordinator));
		}
		return attributes;
	}

	private void sendNotification(final String name, final Object value, final Coordinator coordinator) {
		// Sends an attribute value change for a single attribute within the coordinator's
		// transaction.
		NotificationSender.instance().pushAVC(this, new String[] { name, }, new Object[] { value, }, coordinator);
	}

	/**
	 * At most one reserver implementing SctpBuildIF is allowed, and reservers of other types are
	 * not limited. For example, a second SctpBuildIF reserver is rejected with
	 * OperationNotAllowedException while the first one is still recorded.
	 */
	public void reserve(final ManagedObject aReservedByMo, final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (aReservedByMo instanceof SctpBuildIF) {
			final ManagedObject[] reservingMos = getReservedBy(coordinator);
			for (int i = 0; i < reservingMos.length; i++) {
				if (reservingMos[i] instanceof SctpBuildIF) {
					throw new OperationNotAllowedException("Reserve request failed. This SwAllocation is already reserved by an Sctp MO.", "IpAccessSctp");
				}
			}
		}
		ReservableImpl.reserve(aReservedByMo, coordinator, data, "reservedBy");
	}

	public void release(final ManagedObject aReservedByMo, final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ReservableImpl.release(aReservedByMo, coordinator, data, "reservedBy");
	}

	public void setAttribute(final String name, final Object value, final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		setAttributes(new String[] { name, }, new Object[] { value, }, coordinator);
	}

	/**
	 * Runs in two passes. The first pass type-checks any host ET references and detects whether
	 * both were requested, in which case both are validated and applied together before the main
	 * loop. The main loop then handles userLabel locally and single reference changes. FRO
	 * parameters are collected in attrList and sent in one proxy call at the end.
	 */
	public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		final ArrayList attrList = new ArrayList();
		boolean ipAccessHostEtRef1Requested = false;
		boolean ipAccessHostEtRef2Requested = false;
		boolean bothAttributesRequested = false;

		IpAccessHostEtMo ipAccessHostEtRef1 = null;
		IpAccessHostEtMo ipAccessHostEtRef2 = null;

		/*** Check if both attributes are set. **/
		for (int i = 0; i < names.length; ++i) {
			if (names[i].equalsIgnoreCase("ipAccessHostEtRef1")) {
				ipAccessHostEtRef1Requested = true;
				ipAccessHostEtRef1 = isIpAccessHostEt("ipAccessHostEtRef1", values[i], coordinator);
				if (true == ipAccessHostEtRef2Requested) {
					bothAttributesRequested = true;
					break;
				}
			} else if (names[i].equalsIgnoreCase("ipAccessHostEtRef2")) {
				ipAccessHostEtRef2Requested = true;
				ipAccessHostEtRef2 = isIpAccessHostEt("ipAccessHostEtRef2", values[i], coordinator);
				if (true == ipAccessHostEtRef1Requested) {
					bothAttributesRequested = true;
					break;
				}
			}
		}

		/** If both hostEts are received then handle it together. **/
		if ((true == ipAccessHostEtRef1Requested) && (true == ipAccessHostEtRef2Requested)) {
			bothAttributesRequested = true;
		}
		// When both references are changed together, ref1 must be non-null and the two must
		// differ; a null ref2 clears the second reference.
		if (bothAttributesRequested == true) {
			if (null == ipAccessHostEtRef1) {

				// Check that ipAccessHostEtRef1 is not set NULL.
				throw new OperationNotAllowedException("IpAccessHostEtRef1 is mandatory so can *NOT* be set NULL.", "IpAccessSctp");
			}
			// For example, passing the same host ET for both names fails here before any
			// reservation changes.
			if (ipAccessHostEtRef1.equals(ipAccessHostEtRef2)) {

				// Check that ipAccessHostEtRef1 not equal to ipAccessHostEtRef2.
				throw new ValueOutOfRangeException("ipAccessHostEtRef1", "IpAccessSctp");
			}

			// Both old references are read from the FRO before either is replaced.
			replaceRef(getIpAccessHostEtRef1(coordinator), ipAccessHostEtRef1, "ipAccessHostEtRef1", attrList, coordinator);
			replaceRef(getIpAccessHostEtRef2(coordinator), ipAccessHostEtRef2, "ipAccessHostEtRef2", attrList, coordinator);
			sendNotification("ipAccessHostEtRef1", ipAccessHostEtRef1, coordinator);
			sendNotification("ipAccessHostEtRef2", ipAccessHostEtRef2, coordinator);

		}
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {
				// Requires the exact class String, so null is rejected here with
				// WrongAttributeTypeException.
				if (null == values[i] || !values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "IpAccessSctp");
				}
				MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel", "IpAccessSctp", IpAccessSctp.USER_LABEL_MAX_LENGTH, IpAccessSctp.USER_LABEL_MIN_LENGTH);
				((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);

			} else if (names[i].equalsIgnoreCase("ipAccessHostEtRef1")) {
				/*** Check if both are set. **/
				if (bothAttributesRequested == true) {
					// Already applied together with ref2 above.
					continue;
				}
				if (null == ipAccessHostEtRef1) {

					// Check that ipAccessHostEtRef1 is not set NULL.
					throw new OperationNotAllowedException("IpAccessHostEtRef1 is mandatory so can *NOT* be set NULL.", "IpAccessSctp");
				}
				// The new ref1 is compared against the current ref2 as reported by the FRO.
				if (ipAccessHostEtRef1.equals(getIpAccessHostEtRef2(coordinator))) {

					// Check that ipAccessHostEtRef1 not equal to ipAccessHostEtRef2.
					throw new ValueOutOfRangeException("ipAccessHostEtRef1", "IpAccessSctp");
				}

				replaceRef(getIpAccessHostEtRef1(coordinator), (ManagedObject) values[i], "ipAccessHostEtRef1", attrList, coordinator);
				sendNotification("ipAccessHostEtRef1", values[i], coordinator);

			} else if (names[i].equalsIgnoreCase("ipAccessHostEtRef2")) {
				/*** Check if both are set. **/
				if (bothAttributesRequested == true) {
					// Already applied together with ref1 above.
					continue;
				}
				// A null ref2 is allowed and clears the second reference; a non-null value must
				// differ from the current ref1.
				if ((null != ipAccessHostEtRef2) && (ipAccessHostEtRef2.equals(getIpAccessHostEtRef1(coordinator)))) {

					// Check that ipAccessHostEtRef1 not equal to ipAccessHostEtRef2.
					throw new ValueOutOfRangeException("ipAccessHostEtRef2", "IpAccessSctp");
				}

				// With a null value, replaceRef sends fro id 0 to the FRO.
				replaceRef(getIpAccessHostEtRef2(coordinator), (ManagedObject) values[i], "ipAccessHostEtRef2", attrList, coordinator);
				sendNotification("ipAccessHostEtRef2", values[i], coordinator);

			} else {
				// Earlier entries of the same call may already have changed userLabel and the
				// reservations, but attrList is not sent to the FRO when this throws.
				throw new NoSuchAttributeException(names[i], "IpAccessSctp");
			}
		}
		// Skipped when only userLabel changed, since that attribute lives only in local data.
		if (attrList.size() > 0) {
			ipAccessSctpProxy.setAttributes(coordinator, getFroId(coordinator), attrList);
		}

	}

	/**
	 * Releases the old host ET before reserving the new one, so re-setting the same MO leaves it
	 * reserved exactly as before. A null new reference is encoded as fro id 0, which
	 * lookupIpAccessHostEt treats as "no reference".
	 */
	private void replaceRef(final ManagedObject oldRefMo, final ManagedObject newRefMo, final String paramName, final ArrayList attrList, final Coordinator coordinator)
		throws MoAccessException {
		if (null != oldRefMo) {
			((Reservable) oldRefMo).release(this, coordinator);
		}
		if (null == newRefMo) {
			attrList.add(new SignedIntParameter(paramName, 0));
		} else {
			((Reservable) newRefMo).reserve(this, coordinator);
			final int newRefMoFroId = ((FroInfo) newRefMo).getFroId(coordinator);
			attrList.add(new SignedIntParameter(paramName, newRefMoFroId));
		}

	}

	/**
	 * Null passes through unchanged; any non-null value that is not an IpAccessHostEtMo is
	 * rejected with WrongAttributeTypeException.
	 */
	private IpAccessHostEtMo isIpAccessHostEt(final String attrName, final Object ipAccessMoRefTmp, final Coordinator coordinator) throws MoAccessException {
		if (null == ipAccessMoRefTmp) {
			return null;
		} else if (!(ipAccessMoRefTmp instanceof IpAccessHostEtMo)) {
			throw new WrongAttributeTypeException(attrName, "IpAccessSctp");
		}
		return (IpAccessHostEtMo) ipAccessMoRefTmp;
	}

	/**
	 * Rejects a host ET whose interface is an IpInterfaceGroupMo, or whose interface is a VPN
	 * interface whose own host ET sits on an IpInterfaceGroupMo. A null argument is accepted
	 * without checks.
	 */
	private static void containsIpInterfaceGroup(final Object ipAccessHostEtRefTmp, final Coordinator coordinator) throws MoAccessException {
		if (null == ipAccessHostEtRefTmp) {
			return;
		} else if (((IpAccessHostEtMo) ipAccessHostEtRefTmp).getIpInterfaceMoRef(coordinator) instanceof IpInterfaceGroupMo) {
			throw new OperationNotAllowedException("It is not possible for an IpAccessSctp Mo to refer to an IpAccessHostEt connected directly to an IpInterfaceGroup.", "IpAccessSctp");
		} else if (((IpAccessHostEtMo) ipAccessHostEtRefTmp).getIpInterfaceMoRef(coordinator) instanceof VpnInterfaceBuildIF) {
			if (((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ((IpAccessHostEtMo) ipAccessHostEtRefTmp).getIpInterfaceMoRef(coordinator)).getIpAccessHostEtRef(coordinator)).getIpInterfaceMoRef(coordinator) instanceof IpInterfaceGroupMo) {
				throw new OperationNotAllowedException("Cannot create IpSyncRef Mo when parent IpAccessHostEt Mo is connected indirectly to an  IpInterfaceGroup. ", "IpAccessSctp");
			}
		}
		return;
	}

	private ManagedObject getMoRefFromFroId(final SignedIntParameter aSignedIntParameter, final String aMoType, final Coordinator coordinator) throws MoAccessException,
		ConfigurationMismatchException {
		// Resolves the fro id to a live MO of the given type; a null result means the FRO reported
		// an id that no MO of that type has.
		final ManagedObject mo = MaoFroTypeConverter.froId2MaoInstance(aMoType, aSignedIntParameter.getValue(), coordinator);

		if (mo == null) {
			throw new ConfigurationMismatchException("Invalid " + aMoType + " froId (" + aSignedIntParameter.getValue() + ") received from fro.", "IpAccessSctp");
		}
		return mo;
	}

	private IpAccessHostEtMo lookupIpAccessHostEt(final SignedIntParameter aSignedIntParameter, final Coordinator coordinator) throws MoAccessException {
		// Both a missing parameter and fro id 0 mean that no host ET is referenced.
		if ((aSignedIntParameter != null) && (aSignedIntParameter.getValue() != 0)) {
			return (IpAccessHostEtMo) getMoRefFromFroId(aSignedIntParameter, "IpAccessHostEt", coordinator);
		}
		return null;
	}
	
}
