/*
 * Implements the ITU Mtp2HslTp managed object. Creation validates the attributes, reserves a
 * profile and a physical port, creates the matching FRO through the proxy and stores the
 * persistent attributes in MoData; recovery rebuilds the object from stored MoData alone. Reads
 * are split by source: naming, userLabel, references and reservations come from MoData, state and
 * sequenceNumberingType come from the FRO, and PM counters come from the base class. Only
 * userLabel and the profile reference can be written, and a profile change is forwarded to the
 * FRO. Each read and write first joins the caller's transaction on the MoData.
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
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2HslTpItuMoImpl extends CelloMao implements Mtp2HslTpItuMo, FroInfo {
    /**
     * Written into the MoData at creation; the recovery constructor asserts the stored revision
     * against this value.
     */
    private static final int MO_DATA_REVISION_60 = 6000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_60;

    private static final int DUMMY_VALUE = 0;

    /**
     * Bounds of the sequenceNumberingType range that create checks, so only 0 or 1 get through to
     * the FRO.
     */
    private static final int MAX_SEQUENCE_NUMBERING_TYPE = 1;
    private static final int MIN_SEQUENCE_NUMBERING_TYPE = 0;

    private static final String DEFAULT_USER_LABEL = "";

    /**
     * Class names that the physicalPort reference may have in create. The constructor and delete
     * cast the port to Reservable and FroInfo on the strength of this restriction.
     */
    private static String[] PHYSICAL_PORT_CLASSNAMES =
        new String[] { "se.elnolia.cello.pdhsdhtrans.E1TtpMoImpl",
                       "se.elnolia.cello.pdhsdhtrans.T1TtpMoImpl" };

    /**
     * Limit passed to checkCardinality when creating a new instance.
     */
    private static final int MAX_NO_MTP2HSL_TP_ITU = 80;

    /**
     * Name of the persistent attribute that holds the FRO id; it has the same text as the literal
     * registered in the constructor and read in getFroId.
     */
    private static final String MTP2HSL_TP_FRO_ID = "mtp2HslTpFroId";


    /**
     * Proxy to the FRO side: it creates the FRO, reads state and sequenceNumberingType, forwards
     * profile changes and deletes the FRO.
     */
    private FroProxy genMtp2HslTpProxy;

    /**
     * Persistent store for userLabel, reservedBy, both references and the FRO id; it is assigned
     * once in either constructor.
     */
    private MoData data;

    /**
     * All validation runs before the constructor, so a bad attribute throws before anything is
     * reserved or any FRO is created. The method is static synchronized, so concurrent creations
     * of this class run one at a time, including the cardinality check.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String localDistinguishedName, ManagedObject moDataParent, Coordinator transaction, InitialMaoContext context, FroProxy proxy) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        MoAttributeValidator.checkIdentity(TYPE_NAME, localDistinguishedName);
        MoAttributeValidator.checkParent(parent, "Mtp2Hsl");
        MoAttributeValidator.checkCardinality(TYPE_NAME, MAX_NO_MTP2HSL_TP_ITU);
        // userLabel is optional (false), falls back to DEFAULT_USER_LABEL and must lie within the
        // user label length bounds.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
                                                                                     attributes,
                                                                                     false,
                                                                                     DEFAULT_USER_LABEL,
                                                                                     TYPE_NAME,
                                                                                     USER_LABEL_MAX_LENGTH,
                                                                                     USER_LABEL_MIN_LENGTH);
        // The profile reference is mandatory and must be an Mtp2HslProfileItuMoImpl; the cast and
        // the later getFroId call rely on that.
        Mtp2HslProfileItuMoImpl mtp2HslProfileItuRef = (Mtp2HslProfileItuMoImpl) MoAttributeValidator.checkAndGetReferenceAttribute(MTP2HSL_PROFILE_ITU_REF,
                                                                                                                                    attributes,
                                                                                                                                    true,
                                                                                                                                    Mtp2HslProfileItuMoImpl.class,
                                                                                                                                    TYPE_NAME);
        // physicalPort is mandatory and limited to the classes in PHYSICAL_PORT_CLASSNAMES.
        ManagedObject physicalPortRef = MoAttributeValidator.checkAndGetReferenceAttribute("physicalPort",
                                                                                           attributes,
                                                                                           true,
                                                                                           PHYSICAL_PORT_CLASSNAMES,
                                                                                           TYPE_NAME);
        // sequenceNumberingType is mandatory and checked against MIN_SEQUENCE_NUMBERING_TYPE and
        // MAX_SEQUENCE_NUMBERING_TYPE.
        int sequenceNumberingType = MoAttributeValidator.checkAndGetIntegerAttribute(Mtp2HslTpItuMo.SEQUENCE_NUMBERING_TYPE,
                                                                                               attributes,
                                                                                               true,
                                                                                               MIN_SEQUENCE_NUMBERING_TYPE,
                                                                                               MIN_SEQUENCE_NUMBERING_TYPE,
                                                                                               MAX_SEQUENCE_NUMBERING_TYPE,
                                                                                               TYPE_NAME);
        // Runs only after every known attribute has been taken from the list.
        MoAttributeValidator.checkOtherAttributes(attributes, TYPE_NAME);
        return new Mtp2HslTpItuMoImpl(transaction,
                                      parent,
                                      localDistinguishedName,
                                      userLabel,
                                      mtp2HslProfileItuRef,
                                      physicalPortRef,
                                      sequenceNumberingType,
                                      context,
                                      proxy);
    }

    /**
     * The constructor reserves both referenced objects for this object before building the FRO,
     * because the FRO parameters need their FRO ids.
     */
    private Mtp2HslTpItuMoImpl(Coordinator transaction,
                                             ManagedObject parent,
                                             String localDistinguishedName,
                                             String userLabel,
                                             Mtp2HslProfileItuMoImpl mtp2HslProfileItuRef,
                                             ManagedObject physicalPortRef,
                                             int sequenceNumberingType,
                                             InitialMaoContext context,
                                             FroProxy proxy) throws MoAccessException {
        super(parent, TYPE_NAME, localDistinguishedName, transaction, context);
        genMtp2HslTpProxy = proxy;
        // The MoData is created inside the creating transaction, under the local name and type set
        // by the base constructor.
        data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);

        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        // reservedBy starts as an empty sequence; reserve and release later add and remove entries
        // in it.
        data.registerPersistentAttr(new SequenceAttribute(Mtp2HslTpItuMo.RESERVED_BY, false));

        // The profile is reserved before its reference is stored, so a failing reservation leaves
        // no stored reference.
        mtp2HslProfileItuRef.reserve(this, transaction);
        data.registerPersistentAttr(new ReferenceAttribute(MTP2HSL_PROFILE_ITU_REF, true, mtp2HslProfileItuRef));

        ((Reservable) physicalPortRef).reserve(this, transaction);
        data.registerPersistentAttr(new ReferenceAttribute("physicalPort", false, physicalPortRef));

        // Parameters for the FRO: standard 0, the FRO ids of the profile and the port, and
        // sequenceNumberingType. sequenceNumberingType is kept only in the FRO, never in MoData,
        // which is why getAttributes reads it through the proxy.
        ArrayList parameters = new ArrayList();
        parameters.add(new SignedIntParameter("standard", 0));
        parameters.add(new SignedIntParameter("mtp2HslProfileFroId", mtp2HslProfileItuRef.getFroId(transaction)));
        parameters.add(new SignedIntParameter("physicalPortFroId", ((FroInfo) physicalPortRef).getFroId(transaction)));
        parameters.add(new SignedIntParameter("sequenceNumberingType", sequenceNumberingType));
        // The FRO id returned here is persisted next, so that later reads, sets and the delete can
        // address this FRO.
        FroData froData = genMtp2HslTpProxy.create(transaction, parameters);

        data.registerPersistentAttr(new IntegerAttribute("mtp2HslTpFroId", false, froData.getFroId()));

        data.setRevision(MO_DATA_REVISION_LATEST);
        // Takes write access in the transaction for the newly built data.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery neither re-reserves the referenced objects nor creates a FRO; it trusts the stored
     * data after asserting its revision and each persisted attribute. sequenceNumberingType is not
     * asserted because it is never stored.
     */
    public Mtp2HslTpItuMoImpl(MoData moData, InitialMaoContext context, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName(), context);
        genMtp2HslTpProxy = proxy;
        data = moData;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        recoveryHelper.assertAttribute(MTP2HSL_TP_FRO_ID);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(RESERVED_BY);
        recoveryHelper.assertAttribute(MTP2HSL_PROFILE_ITU_REF);
        recoveryHelper.assertAttribute("physicalPort");
    }

    // ************** Delete ***************//
    @Override
    public void delete(Coordinator transaction) throws MoAccessException {
        // Delete refuses while any object still reserves this one. It then releases the profile
        // and the port and deletes the FRO using the stored id; the FRO id must be read before
        // data.delete removes that attribute.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        if (getReservedBy(transaction).length > 0) {
            throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        ((Mtp2HslProfileItuMoImpl)
         getAttribute(MTP2HSL_PROFILE_ITU_REF, transaction)).release(this, transaction);
        ((Reservable)
         getAttribute("physicalPort", transaction)).release(this, transaction);
        genMtp2HslTpProxy.delete(transaction, getFroId(transaction), null);
        super.delete(transaction);
        data.delete(transaction);
    }

    /**
     * Method to get user label. This method is defined in
     * {@link Mtp2HslTpItuMo}.
     * 
     * @return String containing user label.
     * @throws MoAccessException
     *             if unable to lock transaction.
     */
    @Override
    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        // Reads the stored value through getAttributes, which joins the transaction with read
        // access.
        return (String) getAttribute("userLabel", transaction);
    }

    /**
     * Method to set user label. This method is defined in
     * {@link Mtp2HslTpItuMo}.
     * 
     * <p>
     * User label can not be longer than 128 characters.
     * </p>
     * 
     * @param userLabel
     *            String containg user lable.
     * @throws MoAccessException
     *             if unable to lock transaction.
     */
    @Override
    public void setUserLabel(String userLabel, Coordinator transaction) throws MoAccessException {
        // Goes through setAttributes, so the type check and length check apply here too.
        setAttribute("userLabel", userLabel, transaction);
    }


    @Override
    public int getAvailabilityStatus(Coordinator transaction) throws MoAccessException {
        // Fetched from the FRO on every call and never cached in MoData.
        return ((Integer) getAttribute("availabilityStatus", transaction)).intValue();
    }

    @Override
    public int getOperationalState(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", transaction)).intValue();
    }

    @Override
    public Object getAttribute(String name, Coordinator transaction) throws MoAccessException {
        // Single-name wrapper; a NoSuchAttributeException from getAttributes propagates unchanged.
        return getAttributes(new String[] {name}, transaction)[0];
    }

    @Override
    public Object[] getAttributes(String[] names, Coordinator transaction) throws MoAccessException {
        // Names are matched ignoring case. FRO parameters are fetched lazily and at most once per
        // call: for names {"operationalState", "availabilityStatus", "sequenceNumberingType"}, the
        // first branch fills params and the other two reuse it, giving one proxy call. An unknown
        // name throws and no array is returned.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        Object[] attrs = new Object[names.length];
        Map params = null;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.MTP2HSL_TP_ITU_ID)) {
                attrs[i] = getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                attrs[i] = ((StringAttribute)
                            data.getAttribute("userLabel")).getValue(transaction);
            } else if (names[i].equalsIgnoreCase("availabilityStatus")) {
                params = getParams(params, transaction);
                SignedIntParameter result = (SignedIntParameter)
                    params.get("availabilityStatus");
                // The FRO returns a SignedIntParameter, which is wrapped as an Integer so that the
                // typed getters can unbox it.
                attrs[i] = new Integer(result.getValue());

            } else if (names[i].equalsIgnoreCase("operationalState")) {
                params = getParams(params, transaction);
                SignedIntParameter result = (SignedIntParameter)
                    params.get("operationalState");
                attrs[i] = new Integer(result.getValue());

            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.RESERVED_BY)) {
                // Converts the stored sequence of reservers into a ManagedObject array;
                // getReservedBy and delete rely on that array type.
                attrs[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute)
                                                                       data.getAttribute(Mtp2HslTpItuMo.RESERVED_BY),
                                                                       transaction);
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.SEQUENCE_NUMBERING_TYPE)) {
                params = getParams(params, transaction);
                SignedIntParameter result = (SignedIntParameter)
                    params.get("sequenceNumberingType");
                attrs[i] = new Integer(result.getValue());
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.MTP2HSL_PROFILE_ITU_REF)) {
                attrs[i] = ((ReferenceAttribute)
                            data.getAttribute(Mtp2HslTpItuMo.MTP2HSL_PROFILE_ITU_REF)).getValue(transaction);
            } else if (names[i].equalsIgnoreCase("physicalPort")) {
                attrs[i] = ((ReferenceAttribute)
                            data.getAttribute("physicalPort")).getValue(transaction);
            } else if (names[i].equalsIgnoreCase("currentPmRegister")) {
                // PM register names and counters come from the base class, which reads them by
                // attribute name.
                attrs[i] = super.getCurrentPmRegister(transaction);
            } else if (names[i].equalsIgnoreCase("pmNoOfReTransmittedOctets")) {
                attrs[i] = new Integer(super.getPmAttribute("pmNoOfReTransmittedOctets", transaction));
            } else if (names[i].equalsIgnoreCase("pmNoOfSuReceivedInError")) {
                attrs[i] = new Integer(super.getPmAttribute("pmNoOfSuReceivedInError", transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_NO_OF_MSU_TRANSMITTED)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_NO_OF_MSU_TRANSMITTED, transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_LOCAL_SIB_TIME)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_LOCAL_SIB_TIME, transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_TRANSMITTED)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_TRANSMITTED, transaction));
            } else if (names[i].equalsIgnoreCase("pmNoOfNacks")) {
                attrs[i] = new Integer(super.getPmAttribute("pmNoOfNacks", transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_NO_OF_MSU_RECEIVED)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_NO_OF_MSU_RECEIVED, transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_RECEIVED)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_RECEIVED, transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_REMOTE_SIB_TIME)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_REMOTE_SIB_TIME, transaction));
            } else if (names[i].equalsIgnoreCase(Mtp2HslTpItuMo.PM_NO_OF_STARTED_RB_CONGESTION)) {
                attrs[i] = new Integer(super.getPmAttribute(Mtp2HslTpItuMo.PM_NO_OF_STARTED_RB_CONGESTION, transaction));
            } else {
                // Any name not listed above, including names valid on other types, ends the whole
                // read.
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
        }
        return attrs;
    }

    @Override
    public void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException {

        // Single-value wrapper around setAttributes.
        setAttributes(new String[] {name},
                      new Object[] {value},
                      transaction);
    }

    @Override
    public void setAttributes(String[] names, Object[] values, Coordinator transaction) throws MoAccessException {
        // Takes write access, then collects the FRO changes in parameters and sends them in one
        // proxy call after the loop. A null value is rejected before the name is checked. Only
        // userLabel and the profile reference are writable; physicalPort, sequenceNumberingType
        // and all other names throw NoSuchAttributeException.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        ArrayList parameters = new ArrayList();

        for (int i = 0; i < names.length; i++) {
            if (values[i] == null) {
                throw new WrongAttributeTypeException(names[i], TYPE_NAME);
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                // Compares exact classes, so the value must be a java.lang.String.
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", TYPE_NAME);
                }

                // Same length bounds as in create.
                MoAttributeValidator.checkStringWithLength((String) values[i],
                                                           "userLabel",
                                                           TYPE_NAME,
                                                           USER_LABEL_MAX_LENGTH,
                                                           USER_LABEL_MIN_LENGTH);

                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);

            }  else if (names[i].equalsIgnoreCase(MTP2HSL_PROFILE_ITU_REF)) {
                // Exact class match, so a subclass of the profile implementation is rejected.
                if (!values[i].getClass().equals(Mtp2HslProfileItuMoImpl.class)) {
                    throw new WrongAttributeTypeException(MTP2HSL_PROFILE_ITU_REF, TYPE_NAME);
                }
                // The old profile is released before the new one is reserved. If the same profile
                // is passed, it is released and reserved again, and its FRO id is still sent to
                // the FRO.
                Mtp2HslProfileItuMoImpl mo = (Mtp2HslProfileItuMoImpl) values[i];
                ((Mtp2HslProfileItuMoImpl)
                 getAttribute(MTP2HSL_PROFILE_ITU_REF, transaction)).release(this, transaction);
                mo.reserve(this, transaction);
                // Only the profile's FRO id goes to the FRO; userLabel stays local to MoData.
                parameters.add(new SignedIntParameter("mtp2HslProfileFroId", mo.getFroId(transaction)));
                ((ReferenceAttribute) data.getAttribute(MTP2HSL_PROFILE_ITU_REF)).setValue(mo);
            } else {
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
        }
        // The FRO is contacted only when the profile changed, so a userLabel-only update makes no
        // proxy call.
        if (parameters.size() > 0) {
            genMtp2HslTpProxy.setAttributes(transaction, getFroId(transaction), parameters);
        }
    }

    /**
     * Method to reserve this MO.
     * 
     * <p>
     * This mo can be reserved by only one Mtp3bSlItu
     * </p>
     * 
     * @param reserver
     *            ManagedObject requesting reserve.
     * @throws MoAccessException
     *             if unable to lock transaction.
     */
    @Override
    public void reserve(ManagedObject reserver, Coordinator transaction) throws MoAccessException {
        // Only a Mtp3bSlItu reserver gets extra checks. No other Mtp3bSlItu may already hold this
        // object, and CheckMtp3bSlTp compares the reserver's parent with this object's sequence
        // numbering type, which is read from the FRO. Other reserver types go straight to the
        // shared reservation logic.
        if (reserver.getType().equals("Mtp3bSlItu")) {
            checkIfAlreadyReservedByMtp3bSlItu(reserver, transaction);
            CheckMtp3bSlTp.checkSequenceNumberingType(TYPE_NAME, reserver.getParent(), getSequenceNumberingType(null));
        }
        // Records the reserver in the reservedBy sequence of this MoData.
        ReservableImpl.reserve(reserver, transaction, data, Mtp2HslTpItuMo.RESERVED_BY);
    }

    /**
     * Method to release a reservation of this MO.
     * 
     * @param reserver
     *            ManagedObject releasing its reservation.
     * @throws MoAccessException
     *             if unable to lock transaction.
     */
    @Override
    public void release(ManagedObject reserver, Coordinator transaction) throws MoAccessException {
        // Removes the reserver from the same reservedBy sequence that reserve writes to.
        ReservableImpl.release(reserver, transaction, data, Mtp2HslTpItuMo.RESERVED_BY);
    }

    @Override
    public int getPmNoOfReTransmittedOctets(Coordinator transaction) throws MoAccessException {
        // Each PM getter unboxes the Integer that getAttributes builds from the base class
        // counter.
        return ((Integer) getAttribute("pmNoOfReTransmittedOctets", transaction)).intValue();
    }

    @Override
    public int getPmNoOfNacks(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfNacks", transaction)).intValue();
    }

    @Override
    public int getPmNoOfSuReceivedInError(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfSuReceivedInError", transaction)).intValue();
    }

    @Override
    public int getPmNoOfStartedRBCongestion(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_NO_OF_STARTED_RB_CONGESTION, transaction)).intValue();
    }

    @Override
    public int getPmLocalSIBTime(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_LOCAL_SIB_TIME, transaction)).intValue();
    }


    @Override
    public int getPmRemoteSIBTime(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_REMOTE_SIB_TIME, transaction)).intValue();
    }

    @Override
    public int getPmNoOfSIOSIFTransmitted(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_TRANSMITTED, transaction)).intValue();
    }


    @Override
    public int getPmNoOfMSUReceived(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_NO_OF_MSU_RECEIVED, transaction)).intValue();
    }

    @Override
    public int getPmNoOfMSUTransmitted(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_NO_OF_MSU_TRANSMITTED, transaction)).intValue();
    }


    @Override
    public int getPmNoOfSIOSIFReceived(Coordinator transaction) throws MoAccessException {
        return ((Integer) getAttribute(Mtp2HslTpItuMo.PM_NO_OF_SIO_SIF_RECEIVED, transaction)).intValue();
    }

    /**
     * Returns the naming attribute value that getAttributes supplies for the id name.
     */
    public String getMtp2HslTpItuId(Coordinator transaction) throws MoAccessException {
        return (String) getAttribute(Mtp2HslTpItuMo.MTP2HSL_TP_ITU_ID, transaction);
    }

    @Override
    public ManagedObject getPhysicalPort(Coordinator transaction) throws MoAccessException {
        // Reads the stored reference; the physical port can only be set at creation.
        return (ManagedObject) getAttribute("physicalPort", transaction);
    }

    @Override
    public ManagedObject getMtp2HslProfileItuRef(Coordinator transaction) throws MoAccessException {
        return (ManagedObject) getAttribute(MTP2HSL_PROFILE_ITU_REF, transaction);
    }

    @Override
    public void setMtp2HslProfileItuRef(ManagedObject profileRef, Coordinator transaction) throws MoAccessException {
        // Routes through setAttributes, so profileRef must be an Mtp2HslProfileItuMoImpl exactly,
        // and the FRO is updated.
        setAttribute(Mtp2HslTpItuMo.MTP2HSL_PROFILE_ITU_REF, profileRef, transaction);
    }

    @Override
    public int getSequenceNumberingType(Coordinator transaction) throws MoAccessException {
        // The Integer from getAttributes is auto-unboxed, and its value comes from the FRO.
        return ((Integer) getAttribute(SEQUENCE_NUMBERING_TYPE, transaction));
    }

    @Override
    public String[] getCurrentPmRegister(Coordinator transaction) throws MoAccessException {
        return (String[]) getAttribute("currentPmRegister", transaction);
    }

    @Override
    public ManagedObject[] getReservedBy(Coordinator transaction) throws MoAccessException {
        // The array comes from converting the stored sequence in getAttributes; an empty array
        // means this object is not reserved.
        return (ManagedObject[]) getAttribute(Mtp2HslTpItuMo.RESERVED_BY, transaction);
    }

    /**
     * Returns the given map unchanged when it is not null, and otherwise fetches all FRO
     * attributes once. Callers must reassign the result to keep the cache for later names.
     */
    private Map getParams(Map params, Coordinator transaction) throws MoAccessException {
        if (params == null) {
            params = genMtp2HslTpProxy.getAttributes(transaction, getFroId(transaction));
        }
        return params;
    }

    /**
     * Throws only when a Mtp3bSlItu with a different local name already holds this object; a
     * repeat request by the same one passes. For example, if reservedBy holds Mtp3bSlItu "A",
     * reserver "A" passes and "B" throws.
     */
    private void checkIfAlreadyReservedByMtp3bSlItu(ManagedObject reserver, Coordinator transaction) throws MoAccessException {
        ManagedObject[] reservedBy = getReservedBy(transaction);
        for (int i = 0; i < reservedBy.length; i++) {
            if (reservedBy[i].getType().equals("Mtp3bSlItu")
                && !reservedBy[i].getLocalDistinguishedName().equals(reserver.getLocalDistinguishedName())) {
                throw new MoNotPossibleToReserveException("Already reserved by " + reservedBy[i].getLocalDistinguishedName(), TYPE_NAME);
            }
        }
    }

    @Override
    public int getFroId(Coordinator transaction) throws MoAccessException {
        // Joins the transaction itself, because it is called directly by delete, setAttributes,
        // getParams and other objects.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("mtp2HslTpFroId")).getValue(transaction);
    }

    @Override
    public int getPmFroId(String extendedType, Coordinator transaction) throws MoAccessException {
        // Returns the FRO id only when the extended type derived from this object's type equals
        // the requested one; otherwise it returns -1.
        if (scc_mtp2hsl_tp.getExtendedMoType(getType()).equals(extendedType)) {
            return getFroId(transaction);
        }
        return -1;
    }
}
