/*
 * Represents the single IpSec managed object under IpSystem by splitting its state between local
 * persistent data and a function object (FRO) reached through a generic proxy. create validates
 * the attributes and the private constructor creates the FRO first, so its froId can be stored
 * beside userLabel and the reservedBy list. Reads and writes take a transaction lock on the local
 * data and send FRO-held attributes over the proxy. Certificate actions become FRO actions with
 * ipi_ipsecmi operation codes. The object registers itself as a log inspector so that passwords in
 * action arguments can be masked before logging.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipsec.mom.StructIpSecAccountInfo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The IpSec MO, one under IpSystem. As IkePeerMoImpl: userLabel, froId and reservedBy are kept
 * here, every other attribute lives in the FRO reached through the generic proxy, and the
 * certificate actions go to the FRO with the operation codes of ipi_ipsecmi. As IkePeer and
 * Security, it keeps the passwords of its actions out of the command log.
 */
public class IpSecMoImpl extends CelloMao implements IpSecMo, Reservable, LogContentInspector {
    /**
     * Persistent local store holding userLabel, froId and reservedBy; every public access first
     * calls handleTransaction on it to join the caller's transaction.
     */
    private MoData data;
    /**
     * Proxy to the FRO that holds every attribute other than userLabel, froId and reservedBy; the
     * same proxy serves create, get, set, action and delete.
     */
    private FroProxy genericProxyInstance;
    /**
     * Routes FRO indications for this MO's froId to it; registered in both constructors and
     * deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler;

    /**
     * Revision stamped into the MoData at creation (8 * 1000 = 8000) and required again by the
     * recovery constructor, so the two must change together.
     */
    private static final int MO_DATA_REVISION_LATEST = 8 * 1000;

    /**
     * Factory method for the IpSec MO.
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject template, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        // The transaction, identity and parent checks run before any attribute is read, so a bad
        // call fails before anything is built.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity(TYPE_NAME, moId);
        MoAttributeValidator.checkParent(parent, "IpSystem");
        // A null iterator counts as no existing instance; otherwise creation is refused once the
        // number already present reaches MAX_NUMBER_IP_SEC.
        MoIterator ipSecs = MoRepository.instance().lookupType(TYPE_NAME);
        if (ipSecs != null && ipSecs.size() >= MAX_NUMBER_IP_SEC) {
            throw new MaxNumberExceededException("Only " + MAX_NUMBER_IP_SEC
                    + " instance of IpSec is allowed", TYPE_NAME);
        }
        // userLabel is optional here and keeps its default when absent; it is stored locally and
        // never sent to the FRO.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrList, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        int certExpirWarnTime = MoAttributeValidator.checkAndGetIntegerAttribute(
                CERT_EXPIR_WARN_TIME, attrList, false, CERT_EXPIR_WARN_TIME_DEFAULT,
                CERT_EXPIR_WARN_TIME_MIN, CERT_EXPIR_WARN_TIME_MAX, TYPE_NAME);
        int featureState = MoAttributeValidator.checkAndGetEnumAttribute(FEATURE_STATE,
                attrList, false, 0, EnumActivationValsCheck.VALUES_ARRAY, TYPE_NAME);
        // Runs only after every known attribute has been read from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);

        // Only certExpirWarnTime and featureState seed the FRO; featureState defaults to 0 when
        // not given.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(CERT_EXPIR_WARN_TIME, certExpirWarnTime));
        params.add(new SignedIntParameter(FEATURE_STATE, featureState));
        return new IpSecMoImpl(parent, moId, userLabel, params, coordinator, genericInstance,
                indicationHandler);
    }

    /**
     * Creation-time constructor, reached only through create, which has already checked every
     * attribute.
     */
    private IpSecMoImpl(ManagedObject parent, String localId, String userLabel,
            ArrayList params, Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, localId, coordinator);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        // The MoData must exist before the attributes are registered into it below.
        this.data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // The FRO is created before any local attribute is registered, because froId is the value
        // the stored froId attribute needs; if the proxy throws, nothing has been registered yet.
        int froId = genericProxyInstance.create(coordinator, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        // reservedBy starts as an empty sequence, so a new IpSec can be deleted until some MO
        // reserves it.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        // Indications carrying this froId are delivered to this MO from now on.
        handler.registerForNotifications(coordinator, this, froId);
        registerInspector();
        // The revision must be set here for the recovery constructor's revision check to pass
        // after a restart.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Takes write access last, after all attributes are registered, so the new data belongs to
        // the creating transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data; the FRO keeps its froId.
     */
    public IpSecMoImpl(MoData data, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        // Recovery creates no FRO; the stored froId is reused as it is.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Recovery fails unless the stored revision and all three attributes below are present.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");
        // The froId is read with a null coordinator, since no transaction exists while recovering.
        handler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
        registerInspector();
    }

    /**
     * Registers with the InspectorRepository service under TYPE_NAME, which makes the
     * hideHazardous methods below reachable for this MO type.
     */
    private void registerInspector() {
        ((InspectorRepository) getMaoContext().getServiceRepository().getService(
                InspectorRepository.class)).register(this, TYPE_NAME);
    }

    public Object[] hideHazardousAttributeValues(AttrList attrList) {
        return null;
    }

    /**
     * Blanks the challenge password of initCertEnrollment's enrollment data and the passwords of
     * installTrustedCertificates' account infos (its second argument); other actions, and any
     * failure while masking, give null.
     */
    public Object[] hideHazardousActionParameters(String actionName, Object[] parameters) {
        // Any RuntimeException here, such as a wrong cast, a missing array slot or a null, is
        // caught below and turns the result into null.
        try {
            // Action names match case-insensitively, but the element name "challengePassword"
            // below is matched case-sensitively.
            if (actionName.equalsIgnoreCase("initCertEnrollment")) {
                Struct enrollment = (Struct) parameters[0];
                String[] names = enrollment.getNames();
                Object[] values = new Object[names.length];
                for (int i = 0; i < names.length; i++) {
                    // Copies every element of the enrollment struct unchanged except the one named
                    // exactly "challengePassword", which becomes "*****".
                    values[i] = names[i].equals("challengePassword") ? "*****"
                            : enrollment.getValue(names[i]);
                }
                // The caller's array is changed in place and the same array is returned, now
                // holding the masked struct.
                parameters[0] = new StructImpl(names, values);
                return parameters;
            } else if (actionName.equalsIgnoreCase("installTrustedCertificates")) {
                // Only the second argument, the account infos, is masked; the certificate specs in
                // parameters[0] pass through untouched.
                Struct[] accounts = (Struct[]) parameters[1];
                Struct[] blanked = new Struct[accounts.length];
                for (int i = 0; i < accounts.length; i++) {
                    // Each account is rebuilt from its remote host and user id with "*****" in the
                    // password slot; an empty account array yields an empty masked array.
                    blanked[i] = StructIpSecAccountInfo.createStruct(
                            (String) accounts[i].getValue(StructIpSecAccountInfo.REMOTE_HOST),
                            (String) accounts[i].getValue(StructIpSecAccountInfo.USER_ID), "*****");
                }
                parameters[1] = blanked;
                return parameters;
            }
        } catch (RuntimeException e) {
            // Failures are only logged, and the method then falls through to return null.
            MessageLog.info(getClass(), "In hideHazardousActionParameters, not able to hide hazardous parameters" + e);
        } catch (MoAccessException e) {
            MessageLog.info(getClass(), "In hideHazardousActionParameters, not able to hide hazardous parameters" + e);
        }
        // Reached for every other action name and after any caught failure.
        return null;
    }

    /**
     * Deletion refuses while any MO still holds a reservation on this IpSec.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken before the reservation check, so the check and the deletion see
        // the same transaction state.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The reservation check comes before the FRO is touched, so a refused delete leaves the
        // FRO in place.
        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }
        // getFroId reads the local data, so both FRO calls must happen before data.delete at the
        // end.
        genericProxyInstance.delete(coordinator, getFroId(coordinator), null);
        indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
        super.delete(coordinator);
        // The local data is removed last because the steps above still read froId and reservedBy
        // from it.
        data.delete(coordinator);
    }

    public Object getAttribute(String attributeName, Coordinator coordinator)
            throws MoAccessException {
        return getAttributes(new String[] { attributeName }, coordinator)[0];
    }

    /**
     * Every call fetches the FRO's whole attribute map once, even when only local names are asked
     * for; any unknown name throws, so no partial result is returned.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        // Read access joins the caller's transaction before either the local data or the FRO is
        // consulted.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The map is keyed by the FRO's exact parameter names, which tagName restores from the
        // caller's spelling.
        Map ans = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
        Object[] toReturn = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Names are compared case-insensitively, so "USERLABEL" and "userLabel" give the same
            // value.
            if (name.equalsIgnoreCase(USER_LABEL)) {
                toReturn[i] = ((StringAttribute) data.getAttribute(USER_LABEL))
                        .getValue(coordinator);
            } else if (name.equalsIgnoreCase("reservedBy")) {
                toReturn[i] = getReservedBy(coordinator);
            } else if (name.equalsIgnoreCase(IP_SEC_ID)) {
                toReturn[i] = getNamingAttributeValue();
            } else if (name.equalsIgnoreCase(OPERATIONAL_STATE)
                    || name.equalsIgnoreCase(CERT_ENROLL_STATE)
                    || name.equalsIgnoreCase(CERT_EXPIR_WARN_TIME)
                    || name.equalsIgnoreCase(TRUSTED_CERT_INSTALL_STATE)
                    || name.equalsIgnoreCase(FEATURE_STATE)
                    || name.equalsIgnoreCase(LICENSE_STATE)) {
                // A caller's "operationalstate" is looked up under the constant's own spelling by
                // way of tagName.
                SignedIntParameter param = (SignedIntParameter) ans.get(tagName(name));
                // An integer attribute missing from the FRO's map reads as DUMMY_INT_VALUE instead
                // of failing.
                toReturn[i] = new Integer(param == null ? DUMMY_INT_VALUE : param.getValue());
            } else if (name.equalsIgnoreCase(CERT_ENROLL_ERROR_MSG)
                    || name.equalsIgnoreCase(TRUSTED_CERT_INSTALL_ERROR_MSG)) {
                StringParameter param = (StringParameter) ans.get(tagName(name));
                // A missing error message reads as the empty string.
                toReturn[i] = param == null ? "" : param.getValue();
            } else if (name.equalsIgnoreCase(CERTIFICATE)) {
                toReturn[i] = certInfo((StructParameter) ans.get(IP_SEC_CERT_INFO));
            } else if (name.equalsIgnoreCase(INSTALLED_TRUSTED_CERTIFICATES)) {
                Struct[] certs = StructHelper.convertCertListParam2Struct(
                        (ArrayParameter) ans.get(INSTALLED_TRUSTED_CERTIFICATES), TYPE_NAME);
                // No installed certificates, or a map without the entry, gives an empty array
                // rather than null.
                toReturn[i] = certs == null ? new Struct[0] : certs;
            } else {
                // Unknown names fail the whole call, including names that are valid for writing
                // only.
                throw new NoSuchAttributeException(name, TYPE_NAME);
            }
        }
        return toReturn;
    }

    /** The FRO parameter name of an attribute, as ipi_ipsecmi spells it. */
    private static String tagName(String attributeName) {
        // Only these eight names are rewritten; each is the spelling used as a key in the FRO's
        // map.
        String[] names = { OPERATIONAL_STATE, CERT_ENROLL_STATE, CERT_EXPIR_WARN_TIME,
                TRUSTED_CERT_INSTALL_STATE, FEATURE_STATE, LICENSE_STATE, CERT_ENROLL_ERROR_MSG,
                TRUSTED_CERT_INSTALL_ERROR_MSG };
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(attributeName)) {
                return names[i];
            }
        }
        // A name outside the list is returned unchanged, as given by the caller.
        return attributeName;
    }

    /** The node's certificate; every element "" until the FRO has one. */
    private static Struct certInfo(StructParameter param) {
        if (param != null) {
            return StructHelper.convertCertInfo2Struct(param, TYPE_NAME);
        }
        // With no certificate in the FRO, each element named in CERT_INFO_ELEMENT_NAMES gets "",
        // keeping the struct's shape fixed.
        Object[] empty = new Object[CERT_INFO_ELEMENT_NAMES.length];
        for (int i = 0; i < empty.length; i++) {
            empty[i] = "";
        }
        return new StructImpl(CERT_INFO_ELEMENT_NAMES, empty);
    }

    public void setAttribute(String attributeName, Object attributeValue,
            Coordinator coordinator) throws MoAccessException {
        setAttributes(new String[] { attributeName }, new Object[] { attributeValue },
                coordinator);
    }

    /**
     * userLabel is stored locally at once, while FRO attributes are collected and sent in a single
     * call after the loop; an unknown name later in the array throws after the earlier names were
     * already handled.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        // Write access is taken before any value is checked or stored.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList toSet = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            // The type check comes before the length check, so a non-String fails with
            // WrongAttributeTypeException rather than a length error.
            if (names[i].equalsIgnoreCase(USER_LABEL)) {
                if (!(values[i] instanceof String)) {
                    throw new WrongAttributeTypeException(USER_LABEL, TYPE_NAME);
                }
                MoAttributeValidator.checkStringWithLength((String) values[i], USER_LABEL,
                        TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute(USER_LABEL)).setValue((String) values[i]);
            } else if (names[i].equalsIgnoreCase(CERT_EXPIR_WARN_TIME)) {
                if (!(values[i] instanceof Integer)) {
                    throw new WrongAttributeTypeException(CERT_EXPIR_WARN_TIME, TYPE_NAME);
                }
                // The value is range-checked here and sent to the FRO only after the loop ends.
                int value = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute(CERT_EXPIR_WARN_TIME, value,
                        CERT_EXPIR_WARN_TIME_MIN, CERT_EXPIR_WARN_TIME_MAX, TYPE_NAME);
                toSet.add(new SignedIntParameter(CERT_EXPIR_WARN_TIME, value));
            } else if (names[i].equalsIgnoreCase(FEATURE_STATE)) {
                if (!(values[i] instanceof Integer)) {
                    throw new WrongAttributeTypeException(FEATURE_STATE, TYPE_NAME);
                }
                int value = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkEnumAttribute(FEATURE_STATE, value,
                        EnumActivationValsCheck.VALUES_ARRAY, TYPE_NAME);
                toSet.add(new SignedIntParameter(FEATURE_STATE, value));
            } else {
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
            // The change notification for each name is pushed right after that name is validated,
            // before the FRO has been updated.
            NotificationSender.instance().pushAVC(this, new String[] { names[i] },
                    new Object[] { values[i] }, coordinator);
        }
        // The FRO is contacted only when an FRO-held attribute is set; a userLabel-only change
        // stays local.
        if (!toSet.isEmpty()) {
            genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), toSet);
        }
    }

    public String getTrustedCertInstallErrorMsg(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute(TRUSTED_CERT_INSTALL_ERROR_MSG, coordinator);
    }

    /**
     * Like every getter here, this goes through getAttributes, which fetches the full FRO map for
     * one value.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(OPERATIONAL_STATE, coordinator)).intValue();
    }

    public String getCertEnrollErrorMsg(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute(CERT_ENROLL_ERROR_MSG, coordinator);
    }

    public int getCertEnrollState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(CERT_ENROLL_STATE, coordinator)).intValue();
    }

    public int getCertExpirWarnTime(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(CERT_EXPIR_WARN_TIME, coordinator)).intValue();
    }

    public void setCertExpirWarnTime(int value, Coordinator coordinator)
            throws MoAccessException {
        setAttribute(CERT_EXPIR_WARN_TIME, new Integer(value), coordinator);
    }

    public Struct[] getInstalledTrustedCertificates(Coordinator coordinator)
            throws MoAccessException {
        return (Struct[]) getAttribute(INSTALLED_TRUSTED_CERTIFICATES, coordinator);
    }

    public Struct getCertificate(Coordinator coordinator) throws MoAccessException {
        return (Struct) getAttribute(CERTIFICATE, coordinator);
    }

    public int getTrustedCertInstallState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(TRUSTED_CERT_INSTALL_STATE, coordinator)).intValue();
    }

    public int getFeatureState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(FEATURE_STATE, coordinator)).intValue();
    }

    public void setFeatureState(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute(FEATURE_STATE, new Integer(value), coordinator);
    }

    public int getLicenseState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(LICENSE_STATE, coordinator)).intValue();
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute(USER_LABEL, coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        setAttribute(USER_LABEL, value, coordinator);
    }

    /**
     * Starts the enrollment of the node's certificate with the checked enrollment data.
     */
    public void actionInitCertEnrollment(Struct actionValue, Coordinator coordinator)
            throws MoAccessException {
        // IpSecEnrollmentData reads its fields from the action struct; the parameter is built only
        // from its getters.
        IpSecEnrollmentData enrollment = new IpSecEnrollmentData(actionValue);
        // The element names below are the ones the FRO expects; the incoming struct's
        // "challengePassword" element is the one hideHazardousActionParameters masks.
        StructParameter param = new StructParameter(IP_SEC_ENROLLMENT_DATA);
        param.add(new StringParameter("caFingerPrint", enrollment.getCaFingerPrint()));
        param.add(new StringParameter("challengePassword", enrollment.getChallengePassword()));
        param.add(new StringParameter("distinguishedName", enrollment.getDistinguishedName()));
        param.add(new StringParameter("enrollmentServerURL",
                enrollment.getEnrollmentServerURL()));
        param.add(new SignedIntParameter("keyLength", enrollment.getKeyLength()));
        param.add(new StringParameter("subjectAltName", enrollment.getSubjectAltName()));
        param.add(new SignedIntParameter("subjectAltNameType",
                enrollment.getSubjectAltNameType()));
        ArrayList params = new ArrayList();
        params.add(param);
        // actionWithCfm sends the operation code and the one struct parameter to this MO's FRO.
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ipsecmi.IPSEC_INIT_CERT_ENROLLMENT, params);
    }

    public void actionCancelCertEnrollment(Coordinator coordinator) throws MoAccessException {
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ipsecmi.IPSEC_CANCEL_CERT_ENROLLMENT, new ArrayList());
    }

    /**
     * Installs the trusted certificates named by their specs (certSpecList), fetched with the
     * account data (accountInfoList).
     */
    public void actionInstallTrustedCertificates(Struct[] certificates,
            Struct[] caCertificates, Coordinator coordinator) throws MoAccessException {
        // Each certificate struct becomes one CERT_SPEC entry of fileName, fingerprint and
        // serialNumber; an empty array gives an empty list.
        ArrayParameter certSpecList = new ArrayParameter(CERT_SPEC_LIST);
        for (int i = 0; i < certificates.length; i++) {
            IpSecCertSpec spec = new IpSecCertSpec(certificates[i]);
            StructParameter param = new StructParameter(CERT_SPEC);
            param.add(new StringParameter("fileName", spec.getFileName()));
            param.add(new StringParameter("fingerprint", spec.getFingerprint()));
            param.add(new StringParameter("serialNumber", spec.getSerialNumber()));
            certSpecList.add(param);
        }
        ArrayParameter accountInfoList = new ArrayParameter(ACCOUNT_INFO_LIST);
        // Account infos are validated as they are packed, so a bad user id or password throws
        // before the FRO is called.
        for (int i = 0; i < caCertificates.length; i++) {
            String userId = (String) caCertificates[i].getValue(StructIpSecAccountInfo.USER_ID);
            String password = (String) caCertificates[i].getValue(StructIpSecAccountInfo.PASSWORD);
            // userId and password are length-checked; the remote host is passed on without a check
            // here.
            MoAttributeValidator.checkStringWithLength(userId, StructIpSecAccountInfo.USER_ID,
                    TYPE_NAME, StructIpSecAccountInfo.USER_ID_MAX_LENGTH,
                    StructIpSecAccountInfo.USER_ID_MIN_LENGTH);
            MoAttributeValidator.checkStringWithLength(password, StructIpSecAccountInfo.PASSWORD,
                    TYPE_NAME, StructIpSecAccountInfo.PASSWORD_MAX_LENGTH,
                    StructIpSecAccountInfo.PASSWORD_MIN_LENGTH);
            // The password is packed in clear for the FRO; only the command-log copy is masked,
            // through hideHazardousActionParameters.
            StructParameter param = new StructParameter(IPSEC_ACCOUNT_INFO);
            param.add(new StringParameter(StructIpSecAccountInfo.PASSWORD, password));
            param.add(new StringParameter(StructIpSecAccountInfo.REMOTE_HOST,
                    (String) caCertificates[i].getValue(StructIpSecAccountInfo.REMOTE_HOST)));
            param.add(new StringParameter(StructIpSecAccountInfo.USER_ID, userId));
            accountInfoList.add(param);
        }
        // The order of the two lists matters: certificate specs first, account infos second,
        // matching the masking of parameters[1].
        ArrayList params = new ArrayList();
        params.add(certSpecList);
        params.add(accountInfoList);
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ipsecmi.IPSEC_INSTALL_TRUSTED_CERTIFICATES, params);
    }

    public void actionCancelInstallTrustedCertificates(Coordinator coordinator)
            throws MoAccessException {
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ipsecmi.IPSEC_CANCEL_INSTALL_TRUSTED_CERTIFICATE, new ArrayList());
    }

    /**
     * Removes one trusted certificate, named by its serial number and its issuer's.
     */
    public void actionRemoveTrustedCert(String certId, String caId, Coordinator coordinator)
            throws MoAccessException {
        // The FRO receives the certificate id as "serialNumber" and the issuer's id as "issuer".
        ArrayList params = new ArrayList();
        params.add(new StringParameter("serialNumber", certId));
        params.add(new StringParameter("issuer", caId));
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ipsecmi.IPSEC_REMOVE_TRUSTED_CERT, params);
    }

    /**
     * Every FRO call in this class gets its froId here, under read access, from the stored
     * attribute.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
    }

    /**
     * Builds the array of reserving MOs from the stored reservedBy sequence; delete checks its
     * length.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
    }

    /**
     * Reservations are recorded in the reservedBy sequence of this MO's data, so they persist with
     * it.
     */
    public void reserve(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.reserve(referenced, coordinator, data, "reservedBy");
    }

    public void release(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(referenced, coordinator, data, "reservedBy");
    }
}
