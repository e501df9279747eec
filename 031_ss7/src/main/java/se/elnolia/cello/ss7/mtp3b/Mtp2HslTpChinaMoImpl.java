/*
 * Implements an Mtp2HslTpChina managed object whose configuration lives in a transactional MoData
 * record and whose runtime state lives in a FRO reached through a FroProxy. create validates the
 * attribute list, then the private constructor reserves the profile and physical port, creates the
 * FRO and stores its id; the public constructor instead rebuilds from recovered MoData. Reads are
 * routed by name to MoData, to the FRO's attribute map or to the base class's PM counters, while
 * writes change MoData directly and send FRO changes in one call. delete refuses while any
 * reservation remains.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Every public getter funnels through getAttributes, so each access first joins the coordinator's
 * transaction with read access before any value is returned.
 */
public class Mtp2HslTpChinaMoImpl extends CelloMao implements
        Mtp2HslTpChinaMo, FroInfo {

    /**
     * Proxy to the FRO; except for creation, its calls address the FRO by the id stored under
     * MTP2HSL_TP_FRO_ID.
     */
    private FroProxy genMtp2HslTpProxy;

    /**
     * Persistent store for userLabel, reservedBy, both references and the FRO id; changeoverType
     * and the two states are not kept here but read from the FRO.
     */
    private MoData data;

    /**
     * Revision written by the creating constructor and asserted by the recovery constructor.
     */
    private final static int MO_DATA_REVISION_60 = 6000;

    /**
     * This is the latest revision of the MO data object.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

    /**
     * changeoverType must lie in 0..1 inclusive at creation, and it cannot be changed later
     * because setAttributes has no branch for it.
     */
    private static final int DEFAULT_CHANGEOVER_TYPE = 0;

    private static final int MAX_CHANGEOVER_TYPE = 1;

    private static final int MIN_CHANGEOVER_TYPE = 0;

    private static final String DEFAULT_USER_LABEL = "";

    /**
     * A physicalPort reference is checked against these two class names; the constructor then
     * casts the port to Reservable and FroInfo.
     */
    private static String[] PHYSICAL_PORT_CLASSNAMES = {
            "se.elnolia.cello.pdhsdhtrans.E1TtpMoImpl",
            "se.elnolia.cello.pdhsdhtrans.T1TtpMoImpl" };

    /**
     * Upper bound passed to the cardinality check, which runs before any attribute is parsed.
     */
    private static final int MAX_NO_MTP2HSL_TP_CHINA = 80;

    /**
     * Name of the persistent attribute holding the FRO id; getAttributes has no branch for it, so
     * callers reach it only through getFroId.
     */
    private static final String MTP2HSL_TP_FRO_ID = "mtp2HslTpFroId";

    /**
     * Static synchronization serializes concurrent create calls, so one call's cardinality check
     * and construction are not interleaved with another's.
     */
    public synchronized static ManagedObject create(ManagedObject parent,
            AttrList attrList, String instanceId, ManagedObject parentRef,
            Coordinator coordinator, InitialMaoContext ctx, FroProxy proxy)
            throws MoAccessException {

        // Checks run in a fixed order: transaction, identity, parent type, count, then each
        // attribute; the first failing check throws before anything is reserved or created.
        MoAttributeValidator.checkTransaction(coordinator);

        MoAttributeValidator.checkIdentity("Mtp2HslTpChina", instanceId);

        MoAttributeValidator.checkParent(parent, "Mtp2Hsl");

        // Verify sufficient cardinality
        MoAttributeValidator.checkCardinality("Mtp2HslTpChina",
                MAX_NO_MTP2HSL_TP_CHINA);

        String userLabel_local = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", attrList,
                        false, DEFAULT_USER_LABEL, "Mtp2HslTpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // The reference is checked against Mtp2HslProfileChinaMoImpl.class, which is what lets
        // this cast hold.
        Mtp2HslProfileChinaMoImpl mtp2HslProfileChinaRef_local = (Mtp2HslProfileChinaMoImpl) MoAttributeValidator
                .checkAndGetReferenceAttribute(
                        "mtp2HslProfileChinaRef",
                        attrList,
                        true,
                        Mtp2HslProfileChinaMoImpl.class,
                        "Mtp2HslTpChina");

        // Unlike the profile, the port is accepted by class name from PHYSICAL_PORT_CLASSNAMES
        // rather than by a single class.
        ManagedObject physicalPort_local = MoAttributeValidator
                .checkAndGetReferenceAttribute("physicalPort", attrList, true,
                        PHYSICAL_PORT_CLASSNAMES, "Mtp2HslTpChina");

        // The value is bounded by MIN_CHANGEOVER_TYPE and MAX_CHANGEOVER_TYPE, so for example 2 is
        // rejected, and DEFAULT_CHANGEOVER_TYPE is passed for the case where the attribute is not
        // given.
        int changeoverType_local = MoAttributeValidator
                .checkAndGetIntegerAttribute("changeoverType", attrList, false,
                        DEFAULT_CHANGEOVER_TYPE, MIN_CHANGEOVER_TYPE,
                        MAX_CHANGEOVER_TYPE, "Mtp2HslTpChina");

        MoAttributeValidator.checkOtherAttributes(attrList, "Mtp2HslTpChina");

        // Only validated values reach the private constructor, which performs the side effects.
        return new Mtp2HslTpChinaMoImpl(coordinator, parent, instanceId,
                userLabel_local, mtp2HslProfileChinaRef_local,
                physicalPort_local, changeoverType_local, ctx, proxy);

    }

    /**
     * Order matters: the MoData record exists before any reservation, and the FRO is created only
     * after both references are reserved and their FRO ids are known, since those ids are FRO
     * creation parameters.
     */
    private Mtp2HslTpChinaMoImpl(Coordinator coordinator, ManagedObject parent,
            String instanceId, String userLabel_local,
            Mtp2HslProfileChinaMoImpl mtp2HslProfileChinaRef_local,
            ManagedObject physicalPort_local, int changeoverType_local,
            InitialMaoContext ctx, FroProxy genMtp2HslTpProxy)
            throws MoAccessException {

        // The base object is built first because getLocalDistinguishedName and getType, used for
        // the MoData record, come from it.
        super(parent, "Mtp2HslTpChina", instanceId, coordinator, ctx);

        this.genMtp2HslTpProxy = genMtp2HslTpProxy;

        data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel_local));

        // reservedBy starts with no values; other objects add themselves through reserve.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // The profile stays reserved by this object until delete, or until setAttributes swaps it
        // for another profile.
        mtp2HslProfileChinaRef_local.reserve(this, coordinator);

        data.registerPersistentAttr(new ReferenceAttribute(
                "mtp2HslProfileChinaRef", true, mtp2HslProfileChinaRef_local));

        ((Reservable) physicalPort_local).reserve(this, coordinator);
        // The port was reserved by the call just above and stays reserved until delete;
        // setAttributes offers no branch to change it.
        data.registerPersistentAttr(new ReferenceAttribute("physicalPort",
                false, physicalPort_local));

        // Creation parameters for the FRO, each a SignedIntParameter keyed by name.
        ArrayList list = new ArrayList();

        // standard is always 1 for this object type.
        list.add(new SignedIntParameter("standard", 1));
        list.add(new SignedIntParameter("mtp2HslProfileFroId",
                mtp2HslProfileChinaRef_local.getFroId(coordinator)));
        list.add(new SignedIntParameter("physicalPortFroId",
                ((FroInfo) physicalPort_local).getFroId(coordinator)));
        list.add(new SignedIntParameter("changeoverType", changeoverType_local));

        // The returned FRO id is the only link to the FRO; it is persisted so later reads, writes,
        // PM lookups and delete can address the FRO.
        FroData froData = this.genMtp2HslTpProxy.create(coordinator, list);
        data.registerPersistentAttr(new IntegerAttribute(MTP2HSL_TP_FRO_ID,
                false, froData.getFroId()));

        // Stamping the latest revision is what lets the recovery constructor accept this record
        // later.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    }

    /**
     * Recovery path: no validation, reservation or FRO creation happens; references, reservations
     * and the FRO id are taken as already stored, and each required attribute is asserted to
     * exist.
     */
    public Mtp2HslTpChinaMoImpl(MoData data_recovered, InitialMaoContext ctx,
            FroProxy genMtp2HslTpProxy) throws MoNameAlreadyTakenException {

        super(data_recovered.getLocalDistinguishedName(), ctx);

        this.genMtp2HslTpProxy = genMtp2HslTpProxy;

        data = data_recovered;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);

        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(MTP2HSL_TP_FRO_ID);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute("mtp2HslProfileChinaRef");
        helper.assertAttribute("physicalPort");

    }

    /**
     * Steps run in dependency order: refuse if reserved, release both references, delete the FRO,
     * then the base object and finally the MoData record. The FRO is deleted before the record
     * because getFroId reads its id from that record.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Any remaining reserver, such as an Mtp3bSlChina, blocks deletion; an empty reservedBy
        // array lets it proceed.
        if (this.getReservedBy(coordinator).length > 0) {
            throw new MoReservedNotDeletableException("Mtp2HslTpChina");
        }

        ((Mtp2HslProfileChinaMoImpl) getAttribute(
                Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF, coordinator))
                .release(this, coordinator);

        ((Reservable) getAttribute(Mtp2HslTpChinaMo.PHYSICAL_PORT, coordinator))
                .release(this, coordinator);

        genMtp2HslTpProxy.delete(coordinator, getFroId(coordinator), null);

        super.delete(coordinator);

        data.delete(coordinator);

    }

    // default Mao implementations

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException {
        // Goes through getAttributes, so the same transaction join and name matching apply.
        return (String) getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel_modified, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("userLabel", userLabel_modified, coordinator);
    }

    // read only attributes

    public int getAvailabilityStatus(Coordinator coordinator)
            throws MoAccessException {
        // Served from the FRO's attribute map, not from MoData, so the value reflects the FRO at
        // the time of the call.
        return ((Integer) getAttribute("availabilityStatus", coordinator))
                .intValue();
    }

    public int getOperationalState(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator))
                .intValue();
    }

    /**
     * Wraps the single name in a one-element array; an unknown name throws
     * NoSuchAttributeException from getAttributes.
     */
    public Object getAttribute(String attribute, Coordinator coordinator)
            throws MoAccessException {

        String[] attrs = new String[1];
        attrs[0] = attribute;

        return getAttributes(attrs, coordinator)[0];

    }

    public Object[] getAttributes(String[] attributes, Coordinator coordinator)
            throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        Object[] ret_vals = new Object[attributes.length];

        // Fetched lazily and reused, so the FRO is queried at most once per call however many
        // FRO-backed names are asked for. Example: asking for availabilityStatus, operationalState
        // and changeoverType together makes one proxy call.
        Map params = null;

        // Names match without regard to case, results keep the order of the requested names, and
        // the first unknown name aborts the whole call with nothing returned.
        for (int counter = 0; counter < attributes.length; counter++) {

            // Mtp2HslTpChinaId
            if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.MTP2HSL_TP_CHINA_ID)) {

                ret_vals[counter] = getNamingAttributeValue();

                // userLabel
            } else if (attributes[counter]
                    .equalsIgnoreCase("userLabel")) {

                ret_vals[counter] = ((StringAttribute) data
                        .getAttribute("userLabel")).getValue(coordinator);

                // availabilityStatus
            } else if (attributes[counter]
                    .equalsIgnoreCase("availabilityStatus")) {

                params = getParams(params, coordinator);
                SignedIntParameter param = (SignedIntParameter) params
                        .get("availabilityStatus");
                // The FRO map holds SignedIntParameter values, each boxed into an Integer for
                // callers.
                ret_vals[counter] = new Integer(param.getValue());

                // operationalState
            } else if (attributes[counter]
                    .equalsIgnoreCase("operationalState")) {

                params = getParams(params, coordinator);
                SignedIntParameter param = (SignedIntParameter) params
                        .get("operationalState");
                ret_vals[counter] = new Integer(param.getValue());

                // reservedBy
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.RESERVED_BY)) {

                // reservedBy is stored as a sequence and converted back to a ManagedObject array
                // here.
                ret_vals[counter] = ReservableImpl
                        .retrieveRefArrayFromSequence(
                                (SequenceAttribute) data
                                        .getAttribute(Mtp2HslTpChinaMo.RESERVED_BY),
                                coordinator);

                // changeoverType
            } else if (attributes[counter]
                    .equalsIgnoreCase("changeoverType")) {

                params = getParams(params, coordinator);
                SignedIntParameter param = (SignedIntParameter) params
                        .get("changeoverType");
                ret_vals[counter] = new Integer(param.getValue());

                // mtp2HslProfileChinaRef
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF)) {

                ret_vals[counter] = ((ReferenceAttribute) data
                        .getAttribute(Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF))
                        .getValue(coordinator);

                // physicalPort
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PHYSICAL_PORT)) {

                ret_vals[counter] = ((ReferenceAttribute) data
                        .getAttribute(Mtp2HslTpChinaMo.PHYSICAL_PORT))
                        .getValue(coordinator);

                // currentPmRegister

            } else if (attributes[counter]
                    .equalsIgnoreCase("currentPmRegister")) {
                // currentPmRegister and the pm counters come from the base class rather than from
                // MoData or the FRO map.
                ret_vals[counter] = super.getCurrentPmRegister(coordinator);

                // pmNoOfReTransmittedOctets
            } else if (attributes[counter]
                    .equalsIgnoreCase("pmNoOfReTransmittedOctets")) {
                // PM counters are returned as Integer; the typed getters below unwrap them.
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        "pmNoOfReTransmittedOctets",
                        coordinator));

                // pmNoOfSuReceivedInError
            } else if (attributes[counter]
                    .equalsIgnoreCase("pmNoOfSuReceivedInError")) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        "pmNoOfSuReceivedInError",
                        coordinator));

                // pmNoOfMSUTransmitted
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_NO_OF_MSU_TRANSMITTED)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_NO_OF_MSU_TRANSMITTED, coordinator));

                // pmLocalSIBTime
            } else if (attributes[counter].equalsIgnoreCase("pmLocalSIBTime")) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_LOCAL_SIB_TIME, coordinator));

                // pmNoOfSIOSIFTransmitted
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_TRANSMITTED)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_TRANSMITTED,
                        coordinator));

                // pmNoOfNacks
            } else if (attributes[counter]
                    .equalsIgnoreCase("pmNoOfNacks")) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        "pmNoOfNacks", coordinator));

                // pmNoOfMSUReceived
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_NO_OF_MSU_RECEIVED)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_NO_OF_MSU_RECEIVED, coordinator));

                // pmNoOfSIOSIFReceived
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_RECEIVED)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_RECEIVED, coordinator));

                // pmRemoteSIBTime
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_REMOTE_SIB_TIME)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_REMOTE_SIB_TIME, coordinator));

                // pmNoOfStartedRBCongestion
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.PM_NO_OF_STARTED_RB_CONGESTION)) {
                ret_vals[counter] = new Integer(super.getPmAttribute(
                        Mtp2HslTpChinaMo.PM_NO_OF_STARTED_RB_CONGESTION,
                        coordinator));

            } else {
                // Thrown from inside the loop, so values already gathered for earlier names are
                // discarded.
                throw new NoSuchAttributeException(attributes[counter],
                        "Mtp2HslTpChina");
            }

        }

        return ret_vals;

    }

    public void setAttribute(String attribute, Object value,
            Coordinator coordinator) throws MoAccessException {

        String[] attr_names = new String[1];
        attr_names[0] = attribute;

        Object[] attr_value = new Object[1];
        attr_value[0] = value;

        // Any failure in setAttributes propagates unchanged to the caller.
        setAttributes(attr_names, attr_value, coordinator);
    }

    /**
     * Only userLabel and mtp2HslProfileChinaRef are writable; every other name, including
     * changeoverType and physicalPort, throws NoSuchAttributeException. MoData changes happen
     * inside the loop, while FRO changes are gathered and sent in one proxy call after it.
     */
    public void setAttributes(String[] attributes, Object[] values,
            Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        ArrayList params_list = new ArrayList();

        for (int counter = 0; counter < attributes.length; counter++) {

            // A null value is rejected as a wrong type before its name is even looked at.
            if (values[counter] == null) {
                throw new WrongAttributeTypeException(attributes[counter],
                        "Mtp2HslTpChina");
            }

            // userLabel
            else if (attributes[counter]
                    .equalsIgnoreCase("userLabel")) {
                // Exact class match: only a String instance is accepted.
                if (!values[counter]
                        .getClass()
                        .equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "Mtp2HslTpChina");
                }

                // Same length bounds as at creation.
                MoAttributeValidator.checkStringWithLength(
                        (String) values[counter], "userLabel",
                        "Mtp2HslTpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) values[counter]);

                // mtp2HslProfileChinaRef
            } else if (attributes[counter]
                    .equalsIgnoreCase(Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF)) {

                // Exact class comparison, so only Mtp2HslProfileChinaMoImpl itself passes, not a
                // subclass.
                if (!values[counter]
                        .getClass()
                        .equals(Mtp2HslProfileChinaMoImpl.class)) {
                    throw new WrongAttributeTypeException(
                            "mtp2HslProfileChinaRef", "Mtp2HslTpChina");
                }

                Mtp2HslProfileChinaMoImpl profile = (Mtp2HslProfileChinaMoImpl) values[counter];

                ((Mtp2HslProfileChinaMoImpl) getAttribute(
                        Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF, coordinator))
                        .release(this, coordinator);
                // The old profile is released before the new one is reserved; passing the current
                // profile again releases it and reserves it again.
                profile.reserve(this, coordinator);

                // The new profile's FRO id is queued for the single FRO update after the loop.
                params_list.add(new SignedIntParameter("mtp2HslProfileFroId",
                        profile.getFroId(coordinator)));

                ((ReferenceAttribute) data
                        .getAttribute(Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF))
                        .setValue(profile);

            } else {
                throw new NoSuchAttributeException(attributes[counter],
                        "Mtp2HslTpChina");
            }
        } // for

        // A change to userLabel alone touches only MoData, so the FRO is not contacted.
        if (params_list.size() > 0) {
            genMtp2HslTpProxy.setAttributes(coordinator, getFroId(coordinator),
                    params_list);
        }

    }

    /**
     * A reserver of type Mtp3bSlChina must be the only one of that type, and its parent must pass
     * the changeover check against this object's changeoverType; reservers of other types are
     * added without either check.
     */
    public void reserve(ManagedObject reservedBy, Coordinator coordinator)
            throws MoAccessException {
        if(reservedBy.getType().equals("Mtp3bSlChina")) {
            // Reserving again with the same Mtp3bSlChina, matched by local distinguished name,
            // passes this check.
            checkIfAlreadyReservedByMtp3bSlChina(reservedBy, coordinator);
            CheckMtp3bSlTp.checkChangeoverType("Mtp2HslTpChina", reservedBy.getParent(), getChangeoverType(coordinator));
        }
        ReservableImpl.reserve(reservedBy, coordinator, data, RESERVED_BY);
    }

    public void release(ManagedObject reservedBy, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(reservedBy, coordinator, data, RESERVED_BY);
    }

    /**
     * Pushes an attribute value change for a single attribute, tied to the coordinator when one is
     * given and sent without it otherwise.
     */
    private void sendNotification(String name, Object value,
            Coordinator coordinator) {

        String[] attr_names = new String[1];
        attr_names[0] = name;

        Object[] attr_values = new Object[1];
        attr_values[0] = value;

        if (coordinator != null) {
            NotificationSender.instance().pushAVC(this, attr_names,
                    attr_values, coordinator);
        } else {
            NotificationSender.instance().pushAVC(this, attr_names,
                    attr_values);
        }

    }

    // available PMs

    public int getPmNoOfReTransmittedOctets(Coordinator coordinator)
            throws MoAccessException {
        // PM getters unwrap the Integer produced by getAttributes, so they go through the name
        // lookup rather than calling the base class directly.
        return ((Integer) getAttribute(
                "pmNoOfReTransmittedOctets", coordinator))
                .intValue();
    }

    public int getPmNoOfNacks(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfNacks",
                coordinator)).intValue();
    }

    public int getPmNoOfSuReceivedInError(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                "pmNoOfSuReceivedInError", coordinator))
                .intValue();
    }

    public int getPmNoOfStartedRBCongestion(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                Mtp2HslTpChinaMo.PM_NO_OF_STARTED_RB_CONGESTION, coordinator))
                .intValue();
    }

    public int getPmLocalSIBTime(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpChinaMo.PM_LOCAL_SIB_TIME,
                coordinator)).intValue();
    }

    public int getPmRemoteSIBTime(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpChinaMo.PM_REMOTE_SIB_TIME,
                coordinator)).intValue();
    }

    public int getPmNoOfSIOSIFTransmitted(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_TRANSMITTED, coordinator))
                .intValue();
    }

    public int getPmNoOfMSUReceived(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                Mtp2HslTpChinaMo.PM_NO_OF_MSU_RECEIVED, coordinator))
                .intValue();
    }

    public int getPmNoOfMSUTransmitted(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                Mtp2HslTpChinaMo.PM_NO_OF_MSU_TRANSMITTED, coordinator))
                .intValue();
    }

    public int getPmNoOfSIOSIFReceived(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute(
                Mtp2HslTpChinaMo.PM_NO_OF_SIO_SIF_RECEIVED, coordinator))
                .intValue();
    }

    public String getMtp2HslTpChinaId(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute(
                Mtp2HslTpChinaMo.MTP2HSL_TP_CHINA_ID, coordinator);
    }

    public ManagedObject getPhysicalPort(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject) getAttribute(Mtp2HslTpChinaMo.PHYSICAL_PORT,
                coordinator);
    }

    public ManagedObject getMtp2HslProfileChinaRef(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject) getAttribute(
                Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF, coordinator);
    }

    public void setMtp2HslProfileChinaRef(ManagedObject mtp2HslProfileChinaRef,
            Coordinator coordinator) throws MoAccessException {
        setAttribute(Mtp2HslTpChinaMo.MTP2HSL_PROFILE_CHINA_REF,
                mtp2HslProfileChinaRef, coordinator);
    }

    public int getChangeoverType(Coordinator coordinator)
            throws MoAccessException {
        // changeoverType lives only in the FRO, so this call contacts the proxy.
        return ((Integer) getAttribute("changeoverType",
                coordinator)).intValue();
    }

    public String[] getCurrentPmRegister(Coordinator coordinator)
            throws MoAccessException {
        return (String[]) getAttribute(
                "currentPmRegister", coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject[]) getAttribute(
                Mtp2HslTpChinaMo.RESERVED_BY, coordinator);
    }

    /**
     * Returns the map unchanged when it is non-null, otherwise fetches the FRO attributes; callers
     * reassign the result so later lookups in the same call reuse it.
     */
    private Map getParams(Map params, Coordinator coordinator)
            throws MoAccessException {
        if (params == null) {
            params = genMtp2HslTpProxy.getAttributes(coordinator,
                    getFroId(coordinator));
        }

        return params;
    }

    /**
     * Throws when an Mtp3bSlChina with a different local distinguished name already holds a
     * reservation; reservers of other types are ignored.
     */
    private void checkIfAlreadyReservedByMtp3bSlChina(ManagedObject reserver,
                                     Coordinator coordinator)
            throws MoAccessException {

        ManagedObject[] reservedByArray = getReservedBy(coordinator);
        for (int i=0; i < reservedByArray.length; ++i) {
            if (reservedByArray[i].getType().equals("Mtp3bSlChina") &&
                    !reservedByArray[i].getLocalDistinguishedName().equals(reserver.getLocalDistinguishedName())) {
                throw new MoNotPossibleToReserveException(
                        "Already reserved by " +
                                reservedByArray[i].getLocalDistinguishedName(),
                        "Mtp2HslTpChina");
            }
        }
    }

    // FroData calls

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Joins the transaction for reading itself, since this public method is also called
        // directly and not only through getAttributes.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data
                .getAttribute(MTP2HSL_TP_FRO_ID))
                .getValue(coordinator);
    }

    public int getPmFroId(String pmType, Coordinator coordinator)
            throws MoAccessException {

        // Returns this object's FRO id only when pmType equals the extended type that
        // scc_mtp2hsl_tp gives for getType(); any other pmType yields -1.
        if (scc_mtp2hsl_tp.getExtendedMoType(getType()).equals(pmType)) {
            return getFroId(coordinator);
        } else {
            return -1;
        }

    }

}
