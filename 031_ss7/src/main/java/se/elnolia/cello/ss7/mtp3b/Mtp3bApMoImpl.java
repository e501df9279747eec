package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.atm.aal2.Mtp3bApBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.PmCounterState;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bApProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_AP_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_AP_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_AP_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_AP_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_AP_SetFroRsp;
import se.elnolia.cello.transaction.Coordinator;

/** Managed object implementation for Mtp3bAp. */
public class Mtp3bApMoImpl extends ManagedObjectBase implements Mtp3bApMo, Reservable, Mtp3bApMaoi, FroInfo,
        Mtp3bApBuildIF {
    //List of attribute variables
    private StringAttribute userLabel;
    /**
     * routeSetId is mandatory and reserved for the lifetime of this AP. It is released only in
     * delete.
     */
    private ReferenceAttribute routeSetId;
    private IntegerAttribute mtp3bApFroId;
    /**
     * Non-empty reservedBy blocks delete.
     */
    private SequenceAttribute reservedBy;
    /**
     * Holds every persistent attribute of this object. Writes go through handleTransaction with
     * write access, reads with read access.
     */
    private MoData data;
    //Revision
    private static final int MO_DATA_REVISION_70 = 7000;
    /**
     * The load constructor rejects any stored revision other than this one.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
    //Name of the fro id attribute
    public static final String MTP3BAPFROID = "mtp3bApFroId";
    //Constants
    public static final int MAX_NUMBER_OF_RESERVING_AAL2_AP = 1;
    /**
     * Per-type maximum number of reservers enforced by checkReservers: one Aal2Ap, 50
     * SccpEntitySet and 30 SccpAp.
     */
    public static final int MAX_NUMBER_OF_RESERVING_SCCP_ENTITY_SET = 50;
    public static final int MAX_NUMBER_OF_RESERVING_SCCP_AP = 30;
    /**
     * Allowed implementation class names for the routeSetId reference, checked at create.
     */
    public static final String[] MTP3BSRSMO_CLASSNAME = new String[] { "se.elnolia.cello.ss7.mtp3b.Mtp3bSrsMoImpl" };
    //Fro proxy
    private static SccMtp3bApProxy apProxy = SccMtp3bApProxy.instance();

    /**
     * Creates a new instance of the Managed Object.
     * 
     * @param parent
     *            The parent of the new instance.
     * @param attributes
     *            The attributes to the new instance.
     * @param localDn
     *            The requested local distinguished name (aIdentity=value).
     * @param coordinator
     *            The Coordinator for this operation.
     * @return The new instance of the managed object.
     * @throws MoAccessException
     *             There has been a severe error during creation.
     */
    static synchronized Mtp3bApMoImpl create(ManagedObject parent, AttrList attributes, String localDn,
            Coordinator coordinator) throws MoAccessException {
        //Checks
        MoAttributeValidator.checkTransaction(coordinator);
        //Identity
        MoAttributeValidator.checkIdentity("Mtp3bAp", localDn);
        //Parent and ID
        checkParent(parent);
        //Attribute
        String userLabelAttribute = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes,
                false, "", "Mtp3bAp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        //Route set ID
        Mtp3bSrsMoImpl routeSetMo = checkAndGetRouteSetId(parent, attributes);
        //M3UA LOCAL AS
        M3uaLocalAsMoImpl m3uaLocalAsMo = (M3uaLocalAsMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute2(
                "m3uaLocalAsRef", attributes, false, new String[] { "M3uaLocalAs" }, "Mtp3bAp");
        //Service Indicator
        int serviceInd = checkAndGetServiceInd(attributes, routeSetMo, coordinator);
        //Check others
        MoAttributeValidator.checkOtherAttributes(attributes, "Mtp3bAp");
        //Create
        return new Mtp3bApMoImpl(parent, routeSetMo, m3uaLocalAsMo, serviceInd,
                userLabelAttribute, localDn, coordinator);
    }

    /** Constructor for persistent AP. */
    private Mtp3bApMoImpl(ManagedObject parent, Mtp3bSrsMoImpl routeSet, ManagedObject m3uaLocalAsRef, int serviceInd,
            String userLabelValue, String aIdentity, Coordinator coordinator) throws MoAccessException {
        // Order matters here. The parent checks the AP before anything is reserved, the references
        // are reserved before their FRO ids are read, and the FRO is created only after that.
        // mtp3bApFroId is registered last because its value comes from the create response.
        super(parent, "Mtp3bAp", aIdentity, coordinator);
        //Assign the data object
        data = new MoData(getLocalDistinguishedName(), "Mtp3bAp", true, coordinator);
        //Create and register user label attribute
        userLabel = new StringAttribute("userLabel", true);
        userLabel.setValue(userLabelValue);
        data.registerPersistentAttr(userLabel);
        //Create and reg routeSetId
        routeSetId = new ReferenceAttribute("routeSetId", false);
        routeSetId.setValue(routeSet);
        data.registerPersistentAttr(routeSetId);
        //Create reference to m3ualocalas but no check
        ReferenceAttribute m3ualocalas = new ReferenceAttribute("m3uaLocalAsRef", true);
        // A null reference leaves the attribute registered but unset, so getM3uaLocalAsRef returns
        // whatever the unset attribute yields.
        if (m3uaLocalAsRef != null) {
            m3ualocalas.setValue(m3uaLocalAsRef);
        }
        data.registerPersistentAttr(m3ualocalas);
        //Create and reg reservedBy
        reservedBy = new SequenceAttribute("reservedBy", true);
        data.registerPersistentAttr(reservedBy);
        //Let the parent check the AP
        if (parent instanceof Mtp3bSpItuMoImpl) {
            ((Mtp3bSpItuMoImpl) parent).checkAP(coordinator);
        } else if (parent instanceof Mtp3bSpTtcMoImpl) {
            ((Mtp3bSpTtcMoImpl) parent).checkAP(coordinator);
        } else if (parent instanceof Mtp3bSpAnsiMoImpl) {
            ((Mtp3bSpAnsiMoImpl) parent).checkAP(coordinator);
        } else if (parent instanceof Mtp3bSpChinaMoImpl) {
            ((Mtp3bSpChinaMoImpl) parent).checkAP(coordinator);
        }
        //Reserve routeSetId
        routeSet.reserve(this, coordinator);
        //Get the needed information from the referenced route set
        int routeSetFroId = routeSet.getMtp3bSrsFroId(coordinator);
        //Local AS is optional
        int localAsFroId = 0;
        // With no local AS, 0 is passed as the local AS FRO id. setM3uaLocalAsRef sends 0 in the
        // same way when the reference is cleared.
        if (m3uaLocalAsRef != null) {
            ((Reservable) m3uaLocalAsRef).reserve(this, coordinator);
            //Get the needed information from the referenced local as
            localAsFroId = ((M3uaLocalAsMoImpl) m3uaLocalAsRef).getFroId(coordinator);
        }
        //Create fro
        int froId = createMtp3bApFro(coordinator, ((FroInfo) parent).getFroId(coordinator), routeSetFroId, localAsFroId,
                serviceInd);
        //Create and reg FroId
        mtp3bApFroId = new IntegerAttribute(MTP3BAPFROID, false);
        mtp3bApFroId.setValue(froId);
        data.registerPersistentAttr(mtp3bApFroId);
        //Set Revision
        data.setRevision(MO_DATA_REVISION_70);
        //End(real writes) of the creation
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /** Constructor for load from database. */
    public Mtp3bApMoImpl(MoData data) throws MoNameAlreadyTakenException {
        // Load path for objects read back from the database. m3uaLocalAsRef is neither asserted
        // nor kept in a field, because every access to it looks it up in data by name.
        super(data.getLocalDistinguishedName());
        //Assign the data object
        this.data = data;
        //Recovery
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        //Check revision
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        //Init attributes
        recoveryHelper.assertAttribute("userLabel");
        // These four attributes must exist in the loaded data. The revision must equal
        // MO_DATA_REVISION_LATEST, which is the revision the creating constructor writes.
        recoveryHelper.assertAttribute("routeSetId");
        recoveryHelper.assertAttribute(MTP3BAPFROID);
        recoveryHelper.assertAttribute("reservedBy");
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        routeSetId = (ReferenceAttribute) data.getAttribute("routeSetId");
        mtp3bApFroId = (IntegerAttribute) data.getAttribute(MTP3BAPFROID);
        reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
    }

    /** {@inheritDoc} */
    public void delete(Coordinator coordinator) throws MoAccessException {
        //Start of the deletions
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //Check the reservation status
        if (!reservedBy.isEmpty()) {
            // Deletion is refused while anything reserves this AP. The check comes before any
            // release, so a refused delete leaves the route set and local AS reservations
            // untouched.
            throw new MoReservedNotDeletableException("Mtp3bAp");
        }
        //Release routeset
        ((Mtp3bSrsMoImpl) routeSetId.getValue(coordinator)).release(this, coordinator);
        //Release m3ualocalas if present
        ManagedObject localas = getM3uaLocalAsRef(coordinator);
        // The delete order is release references, delete the FRO, delete in the superclass, and
        // finally delete the persistent data.
        if (localas != null) {
            ((Reservable) localas).release(this, coordinator);
        }
        //Delete Mtp3bApFro (throws exception in case of failure)
        deleteMtp3bApFro(coordinator);
        //Delete in superclass
        super.delete(coordinator);
        //End (real deletion) of the deletions
        data.delete(coordinator);
    }

    /** {@inheritDoc} */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /** {@inheritDoc} */
    public void setUserLabel(String userLabelValue, Coordinator coordinator) throws MoAccessException {
        //Validate
        MoAttributeValidator.checkStringWithLength(userLabelValue, "userLabel", "Mtp3bAp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        //Transaction
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //write
        userLabel.setValue(userLabelValue);
    }

    /** {@inheritDoc} */
    public int getPmNoOfUserPartUnavailRec(Coordinator coordinator) throws MoAccessException {
        // PM counters are never stored locally, and each call sends a PM counter request.
        return ((Integer) getAttribute("pmNoOfUserPartUnavailRec", coordinator)).intValue();
    }

    /** {@inheritDoc} */
    public int getPmNoOfAdjacentSPNotAccessible(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfAdjacentSPNotAccessible", coordinator)).intValue();
    }

    /** {@inheritDoc} */
    public String getType() {
        return "Mtp3bAp";
    }

    /** {@inheritDoc} */
    public int getMtp3bApFroId(Coordinator coordinator) throws MoAccessException {
        // Returns the same value as getFroId. Both take a read lock before reading the stored id.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bApFroId.getValue(coordinator);
    }

    /** {@inheritDoc} */
    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        //Check so that the max number of reservers is not exceeded
        checkReservers(reserver, coordinator);
        //Reserve in reservable
        reservedBy = ReservableImpl.reserve(reserver, coordinator, "Mtp3bAp", data, reservedBy);
    }

    /** {@inheritDoc} */
    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        //Release in reservable
        reservedBy = ReservableImpl.release(reserver, coordinator, "Mtp3bAp", data, reservedBy);
    }

    /** {@inheritDoc} */
    public ManagedObject getRouteSetId(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("routeSetId", coordinator);
    }

    /** {@inheritDoc} */
    public ManagedObject getM3uaLocalAsRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("m3uaLocalAsRef", coordinator);
    }

    /** {@inheritDoc} */
    public void setM3uaLocalAsRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException {
        //Write lock
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //When setting to null
        if (ref == null) {
            //Try to release the old one
            Reservable reservable = (Reservable) getAttribute("m3uaLocalAsRef", coordinator);
            // The persistent reference is cleared and the old reservation released before the FRO
            // request. A failed FRO request is reported by the exceptions below, after those local
            // writes.
            if (reservable != null) {
                reservable.release(this, coordinator);
            }
            //Set persistant 
            ((ReferenceAttribute) data.getAttribute("m3uaLocalAsRef")).setValue(ref);
            //Fro req
            SccMtp3bMgmt_AP_SetFroRsp response = apProxy.sendSetFroReq(coordinator.getTransactionID(),
                    getMtp3bApFroId(coordinator), 0, "SCC_MTP3B_MGMT_SERVICE");
            // A null response means the set request could not be sent. Any nonzero result is
            // wrapped with the proxy's result message.
            if (response == null) {
                throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");
            } else if (response.getResult() != 0) {
                throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp", new StringBuffer().append("SetAttrReq: ").append(
                        apProxy.getResultMsg(response.getResult())).toString(), response.getResult());
            }
        } else if (ref.getClass().equals(M3uaLocalAsMoImpl.class)) {
            //When setting the local AS to a non-null value
            Reservable reservable = (Reservable) getAttribute("m3uaLocalAsRef", coordinator);
            // The old local AS is released before the new one is reserved. Passing the current
            // reference therefore releases and then reserves the same object again.
            if (reservable != null) {
                reservable.release(this, coordinator);
            }
            //Set Persistant
            ((ReferenceAttribute) data.getAttribute("m3uaLocalAsRef")).setValue(ref);
            //Reserve the object
            ((Reservable) ref).reserve(this, coordinator);
            //Get the target local AS fro id
            int m3uaInstanceFroId = ((FroInfo) ref).getFroId(coordinator);
            //Fro req
            SccMtp3bMgmt_AP_SetFroRsp response = apProxy.sendSetFroReq(coordinator.getTransactionID(),
                    getMtp3bApFroId(coordinator), m3uaInstanceFroId, "SCC_MTP3B_MGMT_SERVICE");
            // The same error handling as the null case, after the new local AS has already been
            // reserved and stored.
            if (response == null) {
                throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");
            } else if (response.getResult() != 0) {
                throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp", new StringBuffer().append("SetAttrReq: ").append(
                        apProxy.getResultMsg(response.getResult())).toString(), response.getResult());
            }
        } else {
            //Invalid type of parameter
            throw new WrongAttributeTypeException("m3uaLocalAsRef", "Mtp3bAp");
        }
    }

    /** {@inheritDoc} */
    public int getServiceInd(Coordinator coordinator) throws MoAccessException {
        // serviceInd is read from the FRO on every call, so each read costs a get request.
        return ((Integer) getAttribute("serviceInd", coordinator)).intValue();
    }

    /** {@inheritDoc} */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // Read from the FRO get response, not from MoData.
        return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
    }

    /** {@inheritDoc} */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    /** {@inheritDoc} */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        //Transaction
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        //Get from reservable
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
    }

    /** {@inheritDoc} */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Used by other objects through FroInfo to learn this AP's FRO id.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bApFroId.getValue(coordinator);
    }

    /** {@inheritDoc} */
    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        // The single-name lookup delegates to getAttributes, so both paths share the same name
        // matching and FRO handling.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        //Do getAttributes operation which will handle exceptions
        String[] names = new String[1];
        names[0] = name;
        return getAttributes(names, coordinator)[0];
    }

    /** {@inheritDoc} */
    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] result = new Object[names.length];
        //Fro responses
        SccMtp3bMgmt_AP_GetFroRsp froRsp = null;
        SccMtp3bMgmt_AP_GetPmCountersFroRsp pmRsp = null;
        //Loop on names to find the attribute names
        for (int i = 0; i < names.length; i++) {
            // Attribute names are matched case-insensitively. Any unknown name aborts the whole
            // call, even if earlier names resolved.
            if (names[i].equalsIgnoreCase("serviceInd")) {
                // The FRO get response is fetched lazily and reused within the call. Asking for
                // serviceInd, availabilityStatus and operationalState together costs at most one
                // get request.
                froRsp = getAttrFromRes(froRsp, coordinator);
                result[i] = new Integer((int) froRsp.getServiceInd());
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                result[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                //Get data from reservable
                result[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data
                        .getAttribute("reservedBy"), coordinator);
            } else if (names[i].equalsIgnoreCase("availabilityStatus")) {
                froRsp = getAttrFromRes(froRsp, coordinator);
                result[i] = new Integer((int) froRsp.getAvailabilityStatus());
            } else if (names[i].equalsIgnoreCase("operationalState")) {
                froRsp = getAttrFromRes(froRsp, coordinator);
                result[i] = new Integer(froRsp.getOperationalState());
            } else if (names[i].equalsIgnoreCase("Mtp3bApId")) {
                // The naming attribute comes from the local distinguished name, not from MoData.
                result[i] = getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("routeSetId")) {
                result[i] = ((ReferenceAttribute) data.getAttribute("routeSetId")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("m3uaLocalAsRef")) {
                result[i] = ((ReferenceAttribute) data.getAttribute("m3uaLocalAsRef")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("pmNoOfUserPartUnavailRec")) {
                // PM counters are fetched lazily once per call, separately from the attribute get
                // request.
                pmRsp = getPmFromRes(pmRsp, coordinator);
                result[i] = new Integer(pmRsp.getPmNoOfUserPartUnavailRec());
            } else if (names[i].equalsIgnoreCase("pmNoOfAdjacentSPNotAccessible")) {
                pmRsp = getPmFromRes(pmRsp, coordinator);
                result[i] = new Integer(pmRsp.getPmNoOfAdjacentSPNotAccessible());
            } else {
                //Not found
                throw new NoSuchAttributeException(names[i], "Mtp3bAp");
            }
        }
        return result;
    }

    //Create helper methods

    /** Check and retrieve the route set, which must be under the same SP */
    private static Mtp3bSrsMoImpl checkAndGetRouteSetId(ManagedObject parent, AttrList attributes)
            throws MoAccessException {
        Mtp3bSrsMoImpl routeSetMo = (Mtp3bSrsMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(
                "routeSetId", attributes, true, MTP3BSRSMO_CLASSNAME, "Mtp3bAp");
        //Check so that parent == routeset parent
        if (routeSetMo.getParent() != parent) {
            // The route set must have this exact parent object, so it cannot belong to another
            // signalling point.
            throw new IllegalMoTypeException("The routeSetId must refer to a route set under the same SP", "Mtp3bAp");
        }
        return routeSetMo;
    }

    /** Check and retrieve serviceIndicator */
    private static int checkAndGetServiceInd(AttrList attributes, Mtp3bSrsMoImpl routeSetMo, Coordinator coordinator)
            throws MoAccessException {
        //Service Indicator
        int pos = attributes.indexOf("serviceInd");
        if (pos == -1) {
            throw new AttrMissingAtCreateException("serviceInd", "Mtp3bAp");
        }

        // A present but null serviceInd is reported as out of range, not as a wrong type. A
        // missing serviceInd is reported as AttrMissingAtCreateException.
        if (attributes.getValue(pos) == null) {
            throw new ValueOutOfRangeException("serviceInd", "Mtp3bAp");
        } else if (!(attributes.getValue(pos) instanceof Integer)) {
            //Check service Indicator type
            throw new WrongAttributeTypeException("serviceInd", "Mtp3bAp");
        } else {
            //Check value in range
            int ind = ((Integer) attributes.getValue(pos)).intValue();
            // Inclusive range check, so 3 and 15 are accepted while 2 and 16 throw
            // ValueOutOfRangeException. Uniqueness is only among the other Mtp3bAp objects that
            // already reserve the same route set. This AP does not reserve it until its
            // constructor runs, so it is never compared with itself.
            if (ind >= 3 && ind <= 15) {

                // Each reserving Mtp3bAp is asked for its serviceInd through getServiceInd, which
                // sends one FRO get request per reserver. Once the value is accepted, serviceInd
                // is removed from the attribute list, so checkOtherAttributes in create only sees
                // the remaining attributes.
                ManagedObject[] reservers = routeSetMo.getReservedBy(coordinator);
                for (int i = 0; i < reservers.length; i++) {
                    ManagedObject reserver = reservers[i];
                    //When reserver is another Mtp3bAp
                    if (reserver instanceof Mtp3bApMoImpl) {
                        //Check so that the service ind is not reserved
                        if (ind == ((Mtp3bApMoImpl) reserver).getServiceInd(coordinator)) {
                            throw new AttrValueNotUniqueException(new StringBuffer().append("serviceInd is not unique:")
                                    .append(ind).toString(), "Mtp3bAp");
                        }
                    }
                }
                //Remove the the attribute 
                attributes.removeElementAt(pos);
                // serviceInd is never stored in MoData. It goes only to the FRO create request,
                // and later reads fetch it from the FRO.
                return ind;
            } else {
                throw new ValueOutOfRangeException("serviceInd", "Mtp3bAp");
            }
        }
    }

    /** Check that the parent is a signalling point */
    private static void checkParent(ManagedObject parent) throws IllegalParentException {
        // Only the four signalling point variants are accepted. The constructor relies on this
        // when it casts the parent to FroInfo and asks it to check the AP.
        if (!(parent instanceof Mtp3bSpItuMoImpl)
                && !(parent instanceof Mtp3bSpTtcMoImpl)
                && !(parent instanceof Mtp3bSpAnsiMoImpl)
                && !(parent instanceof Mtp3bSpChinaMoImpl)) {
            throw new IllegalParentException("Mtp3bAp");
        }
    }

    //Proxy methods

    /** Gets the FRO attributes from the fro */
    private SccMtp3bMgmt_AP_GetFroRsp getMtp3bApAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        SccMtp3bMgmt_AP_GetFroRsp response = apProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                getMtp3bApFroId(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        //Handle errors
        if (response == null) {
            //The proxy could not send the message
            throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");
        } else if (response.result != 0) {
            throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp",
                    new StringBuffer().append("GetAttrReq: ").append(apProxy.getResultMsg(response.result)).toString(),
                    response.result);
        }
        //Return the response
        return response;
    }

    /** Gets the PM-attributes from the fro in the response of type SccMtp3bMgmt_AP_GetPmCountersFroRsp. */
    private SccMtp3bMgmt_AP_GetPmCountersFroRsp getMtp3bApPmAttributes(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        new PmCounterState();
        SccMtp3bMgmt_AP_GetPmCountersFroRsp response = apProxy.sendGetPmCountersReq(getMtp3bApFroId(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (response == null)
            //
            //The proxy could not send the message
            //
            throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");

        else if (response.getResult() != 0) {

            // Result 100 is not treated as a failure. The response is marked as having unavailable
            // PM counters and returned. Every other nonzero result throws.
            if (response.getResult() == SccMtp3bApProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE)
                //
                //PM data unavailable
                //
                response.setPmCountersUnavailable();
            else
                //
                //Get req to agent failed
                //
                throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp",
                        new StringBuffer().append("GetAttrReq: ").append(
                                apProxy.getResultMsg(response.getResult())).toString(), response.getResult());
        }
        //
        //Return the pm data
        //
        return response;
    }

    /** Deletion of the fro */
    private void deleteMtp3bApFro(Coordinator coordinator) throws MoAccessException {
        //Start real write transaction
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //Send the delete fro req
        SccMtp3bMgmt_AP_DeleteFroRsp response = apProxy.sendDeleteFroReq(coordinator.getTransactionID(),
                getMtp3bApFroId(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        //Handle errors
        if (response == null) {
            //The proxy could not send the message
            throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");
        } else if (response.getResult() != 0) {
            // Thrown after the route set and local AS have already been released in delete.
            throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp", new StringBuffer().append("DeleteFroReq: ").append(
                    apProxy.getResultMsg(response.getResult())).toString(), response.getResult());
        }
    }

    /** Creation of the fro */
    private int createMtp3bApFro(Coordinator coordinator, int parentFroId, int routeSetFroId, int m3uaLocalAsFroId,
            int serviceInd) throws MoAccessException {
        //Get write transaction
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //Send the create req
        SccMtp3bMgmt_AP_CreateFroRsp response = apProxy.sendCreateFroReq(coordinator.getTransactionID(), parentFroId,
                routeSetFroId, m3uaLocalAsFroId, serviceInd, "SCC_MTP3B_MGMT_SERVICE");
        //Handle errors
        if (response == null) {
            //The proxy could not send the message
            throw new FroNotAccessibleException("Mtp3bAp", "Mtp3bAp");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bAp", "Mtp3bAp",
                    new StringBuffer().append("CreateFroReq: ").append(
                            apProxy.getResultMsg(response.getResult())).toString(), response.getResult());
        }
        // This id is stored as mtp3bApFroId and used by every later FRO request for this AP.
        return response.getFroId();
    }

    /** Check so that the max number is not exceeded */
    private void checkReservers(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        //Get write transaction
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //Get number of reservers
        int numberOfReservers = ReservableImpl.noOfReservers(reservedBy, reserver.getClass().getName(), coordinator);
        // The count covers only existing reservers with the same class name as the new reserver,
        // so >= rejects the request that would exceed the limit. For example, with 30 SccpAp
        // reservers already present, the 31st is rejected. Reserver types other than these three
        // have no limit.
        if (reserver.getType().equals("Aal2Ap")) {
            if (numberOfReservers >= MAX_NUMBER_OF_RESERVING_AAL2_AP) {
                throw new MaxNumberExceededException("Max_number_of_reserving_Aal2_AP", "Mtp3bAp");
            }
        } else if (reserver.getType().equals("SccpEntitySet")) {
            if (numberOfReservers >= MAX_NUMBER_OF_RESERVING_SCCP_ENTITY_SET) {
                throw new MaxNumberExceededException("Max_number_of_reserving_Sccp_Entity_Set", "Mtp3bAp");
            }
        } else if (reserver.getType().equals("SccpAp")) {
            if (numberOfReservers >= MAX_NUMBER_OF_RESERVING_SCCP_AP) {
                throw new MaxNumberExceededException("Max_number_of_reserving_Sccp_AP", "Mtp3bAp");
            }
        }
    }

    /** Gets the fro response if it is null */
    private SccMtp3bMgmt_AP_GetFroRsp getAttrFromRes(SccMtp3bMgmt_AP_GetFroRsp froRsp, Coordinator coordinator)
            throws MoAccessException {
        // A null argument triggers one FRO get request. Otherwise the earlier response is returned
        // unchanged.
        if (froRsp == null) {
            //Get data from proxy
            froRsp = getMtp3bApAttributes(coordinator);
        }
        return froRsp;
    }

    /** Gets the pm response if it is null */
    private SccMtp3bMgmt_AP_GetPmCountersFroRsp getPmFromRes(SccMtp3bMgmt_AP_GetPmCountersFroRsp pmRsp,
            Coordinator coordinator) throws MoAccessException {
        // A null argument triggers one PM counter request. Otherwise the earlier response is
        // reused.
        if (pmRsp == null) {
            //Get data from proxy
            pmRsp = getMtp3bApPmAttributes(coordinator);
        }
        return pmRsp;
    }
}
