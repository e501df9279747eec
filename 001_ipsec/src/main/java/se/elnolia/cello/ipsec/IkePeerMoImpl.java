/*
 * Implements the IkePeer managed object as a layer over a lower-level FRO object that is reached
 * through a FroProxy and identified by a froId. Creation validates the attribute list, packs it
 * into FRO parameters and has the proxy create the FRO. Locally, MoData keeps only userLabel, the
 * returned froId and the reservedBy list. Each getAttributes call fetches the FRO's full parameter
 * map once and translates every requested name into an MO value. Writes validate each value, push
 * one attribute-value-change notification per attribute and then send one batched setAttributes to
 * the proxy. The object also registers as a log content inspector so that the pre-shared key
 * passed to the install action is shown masked.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipsec.mom.EnumAuthentificationMethod;
import se.elnolia.cello.ipsec.mom.EnumAuthentificationMethodCheck;
import se.elnolia.cello.ipsec.mom.EnumDiffieHellmanGroupCheck;
import se.elnolia.cello.ipsec.mom.EnumIdType;
import se.elnolia.cello.ipsec.mom.EnumIdTypeCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeEncryptionAlgorithmCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeIntegrityAlgorithmCheck;
import se.elnolia.cello.ipsec.mom.EnumIkeVersion;
import se.elnolia.cello.ipsec.mom.EnumIkeVersionCheck;
import se.elnolia.cello.ipsec.mom.EnumOwnIdType;
import se.elnolia.cello.ipsec.mom.EnumPreSharedKeyEncodingCheck;
import se.elnolia.cello.ipsec.mom.EnumPseudoRandomFunctionCheck;
import se.elnolia.cello.ipsec.mom.IkePeer;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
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
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumStateVals;
import se.elnolia.cello.mom.commondefinitions.EnumStateValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * All typed getters and setters below go through getAttribute and setAttribute, so the
 * name-dispatch in getAttributes and setAttributes is the single place where attribute handling
 * lives.
 */
public class IkePeerMoImpl extends CelloMao implements IkePeerMo,
        Reservable, LogContentInspector {
    /**
     * Holds only the persistent local attributes userLabel, froId and reservedBy, and is the
     * object enlisted in each coordinator transaction; every other attribute value lives in the
     * FRO.
     */
    private MoData data;
    /**
     * Used for every create, read, write, delete and action on the FRO, always addressed by the
     * froId stored in data.
     */
    private FroProxy genericProxyInstance;
    /**
     * Registered for this MO's froId in both constructors and deregistered in delete, so its
     * registration follows the life of the FRO.
     */
    private MaoFroIndicationHandler indicationHandler;

    /**
     * Evaluates to 8000; new MoData is stamped with it, and the recovery constructor passes it to
     * assertMoDataRevision.
     */
    private static final int MO_DATA_REVISION_8 = 8 * 1000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

    /**
     * Compared case-insensitively against the action name in hideHazardousActionParameters to
     * decide whether masking applies.
     */
    private static final String INSTALL_PRE_SHARED_KEY = "installPreSharedKey";

    /**
     * A single shared helper instance with no fields, passed to every StructHelper conversion in
     * this class so that struct elements are validated and converted the same way on create, on
     * set and in the action.
     */
    public static final StructHelperImpl myStructHelper = new StructHelperImpl();

    /**
     * Factory method for the IkePeer MO.
     */
    public synchronized static ManagedObject create(ManagedObject parent,
            AttrList attrList, String moId, ManagedObject ganeratedMoIdName,
            Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler indinicationHandler)
            throws MoAccessException {

        // Transaction, identity and parent type are checked before any attribute is read, and
        // every attribute is validated before the constructor runs; a failure anywhere here
        // therefore throws before any FRO has been created, so nothing needs undoing.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("IkePeer", moId);
        MoAttributeValidator.checkParent(parent, "IpSec");
        // Optional; defaults to the empty string, and both on create and on set its length must
        // lie between the IkePeer minimum and maximum.
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel",
                        attrList, false, "", "IkePeer",
                        IkePeer.USER_LABEL_MAX_LENGTH, IkePeer.USER_LABEL_MIN_LENGTH);
        Struct[] allowedTransforms;
        // Mandatory array of structs holding 1 to 5 entries; setAttributes applies the same
        // validator with the same bounds.
        allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs(
                "allowedTransforms", attrList, true, 1, 5, "IkePeer");
        // Optional; when absent, CERTIFICATE is used.
        int authenticationMethod = MoAttributeValidator.checkAndGetEnumAttribute(
                "authenticationMethod", attrList, false, EnumAuthentificationMethod.CERTIFICATE,
                EnumAuthentificationMethodCheck.VALUES_ARRAY, "IkePeer");
        // Optional and may come back null; in that case a fixed default struct is built further
        // down.
        Struct childSaLifeTime = MoAttributeValidator.checkAndGetStructAttribute(
                "childSaLifeTime", attrList, false, "IkePeer");
        // Optional; absent means the IkePeer default, and any given value must lie between the
        // declared minimum and maximum.
        int deadPeerDetectionInterval = MoAttributeValidator.checkAndGetIntegerAttribute(
                "deadPeerDetectionInterval", attrList, false, IkePeer.DEAD_PEER_DETECTION_INTERVAL_DEFAULT,
                IkePeer.DEAD_PEER_DETECTION_INTERVAL_MIN,
                IkePeer.DEAD_PEER_DETECTION_INTERVAL_MAX, "IkePeer");
        int ikeSaLifeTime = MoAttributeValidator.checkAndGetIntegerAttribute(
                "ikeSaLifeTime", attrList, false, IkePeer.IKE_SA_LIFE_TIME_DEFAULT,
                IkePeer.IKE_SA_LIFE_TIME_MIN, IkePeer.IKE_SA_LIFE_TIME_MAX,
                "IkePeer");
        // Optional; defaults to DISABLED and must be one of the state values.
        int logging = MoAttributeValidator.checkAndGetEnumAttribute(
                "logging", attrList, false,
                EnumStateVals.DISABLED,
                EnumStateValsCheck.VALUES_ARRAY, "IkePeer");
        // Mandatory; it is also needed below to fill in an empty peer identity address.
        String peerIpAddress = MoAttributeValidator.checkAndGetStringAttribute(
                "peerIpAddress", attrList, true, "", "IkePeer");
        // The constructed IpAddress is thrown away; only building it from the string matters, as a
        // check of the address.
        new IpAddress(peerIpAddress);
        // The cast relies on checkParent above having accepted the parent as IpSec; the parent's
        // froId is passed down as the ipsecFroId parameter.
        int ipsecFroId = ((IpSecMo) parent).getFroId(coordinator);
        // Mandatory; checkPeerIdentity may return a new struct in which the peer IP address
        // replaces an empty ipv4Address.
        Struct peerIdentity = checkPeerIdentity(MoAttributeValidator
                .checkAndGetStructAttribute("peerIdentity",
                        attrList, true, "IkePeer"), peerIpAddress);
        Struct ownIdentity = MoAttributeValidator
                .checkAndGetStructAttribute("ownIdentity",
                        attrList, false, "IkePeer");
        // checkOwnIdentity runs only when the attribute was given; a null ownIdentity is replaced
        // by an all-empty parameter further down.
        if (ownIdentity != null) {
            ownIdentity = checkOwnIdentity(ownIdentity, peerIpAddress);
        }
        // Optional; defaults to IKE_V2 when absent.
        int ikeVersion = MoAttributeValidator.checkAndGetEnumAttribute(
                "ikeVersion", attrList, false, EnumIkeVersion.IKE_V2,
                EnumIkeVersionCheck.VALUES_ARRAY, "IkePeer");
        // Only IKE_V1_MAIN_MODE is restricted: it is rejected here when any IkePeer already exists
        // in the repository.
        checkIkeVersion(coordinator, ikeVersion);
        // Runs after every known attribute has been read, as the final check of the whole
        // attribute list.
        MoAttributeValidator.checkOtherAttributes(attrList, "IkePeer");

        // -------------------------------------------------------------
        // Set the defaults, if needed, for attributes
        // -------------------------------------------------------------
        ArrayList params = new ArrayList();
        // Packs the validated transforms into one array parameter whose entries are named
        // allowedTransformsEntry, using myStructHelper for each element.
        StructHelper.packStructArrayIntoFroParameters(allowedTransforms, params,
                "allowedTransforms", "allowedTransformsEntry", IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES, myStructHelper);
        params.add(new SignedIntParameter("authenticationMethod",
                authenticationMethod));
        // A given struct is converted element by element through myStructHelper; otherwise a
        // default built from the two values 50000 and 1440 is converted the same way, in the order
        // of CHILD_SA_LIFETIME_ELEMENT_NAMES.
        if (childSaLifeTime != null) {
            params.add(StructHelper.convertStructIntoStructParameter(childSaLifeTime,
                    IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,
                    "childSaLifeTime", "childSaLifeTime", myStructHelper));
        } else {
            params
                    .add(StructHelper.convertStructIntoStructParameter(
                            new StructImpl(
                                    IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,
                                    new Object[] {
                                            new Integer(50000),
                                            new Integer(1440) }),
                            IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,
                            "childSaLifeTime", "childSaLifeTime", myStructHelper));
        }
        params.add(new SignedIntParameter(
                "deadPeerDetectionInterval",
                deadPeerDetectionInterval));
        params
                .add(new SignedIntParameter("ikeSaLifeTime",
                        ikeSaLifeTime));
        params.add(new SignedIntParameter("logging", logging));
        params.add(new StringParameter("peerIpAddress", peerIpAddress));
        // The parent's froId taken above goes to the FRO alongside this MO's own attributes.
        params.add(new SignedIntParameter("ipsecFroId", ipsecFroId));
        // Builds the full distinguished name of the new MO: for a parent name P and moId "2", the
        // value is P followed by ",IkePeer=2".
        params.add(new StringParameter("ikePeerMoId",
                new StringBuffer().append(parent.getFullDistinguishedName())
                        .append(",").append("IkePeer").append("=")
                        .append(moId).toString()));
        // Uses the identity returned by checkPeerIdentity, so the FRO receives the filled-in
        // ipv4Address whenever one was substituted.
        params
                .add(StructHelper.convertStructIntoStructParameter(peerIdentity,
                        IkePeerMo.PEER_IDENTITY_ELEMENT_NAMES,
                        "peerIdentity", "peerIdentity", myStructHelper));
        // The ownIdentity parameter is built by hand, with element names prefixed as
        // "ownIdentity.idFqdn", "ownIdentity.ownIdType" and "ownIdentity.ipv4Address"; the string
        // values come from toString on the struct values.
        if (ownIdentity != null) {
            StructParameter ownIdentityParam = new StructParameter("ownIdentity");
            ownIdentityParam.add(new StringParameter(
                    "ownIdentity" + "." + "idFqdn", ownIdentity
                            .getValue("idFqdn").toString()));
            ownIdentityParam.add(new SignedIntParameter(
                    "ownIdentity" + "." + "ownIdType",
                    ((Integer) ownIdentity.getValue("ownIdType")).intValue()));
            ownIdentityParam.add(new StringParameter(
                    "ownIdentity" + "." + "ipv4Address", ownIdentity
                            .getValue("ipv4Address").toString()));
            params.add(ownIdentityParam);
        } else {
            // Without a given ownIdentity, the FRO still receives the struct, with empty strings
            // and ownIdType 0, so the parameter list has the same shape in both cases.
            StructParameter ownIdentityParam = new StructParameter("ownIdentity");
            ownIdentityParam.add(new StringParameter("ownIdentity"
                    + "." + "idFqdn", ""));
            ownIdentityParam.add(new SignedIntParameter("ownIdentity"
                    + "." + "ownIdType", 0));
            ownIdentityParam.add(new StringParameter("ownIdentity"
                    + "." + "ipv4Address", ""));
            params.add(ownIdentityParam);
        }
        // ikeVersion is added last, after checkIkeVersion has accepted it.
        params.add(new SignedIntParameter("ikeVersion", ikeVersion));
        // The private constructor creates the FRO from params and registers the MO; create only
        // gathers and validates.
        return new IkePeerMoImpl(parent, moId,
                userLabel, params, coordinator, genericInstance,
                indinicationHandler);
    }

    private static Struct checkPeerIdentity(Struct peerIdentity,
            String peerIpAddress) throws MoAccessException {
        int peerIdentityType;
        String peerIp;
        String idFqdn;
        // The identity must have exactly three elements; the size check runs before any element is
        // read by name.
        if (peerIdentity.size() != 3) {
            throw new ValueOutOfRangeException(
                    "peerIdentity has wrong number of elements.",
                    "IkePeer");
        }
        try {
            // idType, ipv4Address and idFqdn are read by name; a missing name is reported as
            // ValueOutOfRangeException, with the original exception text added.
            peerIdentityType = ((Integer) peerIdentity
                    .getValue("idType")).intValue();
            peerIp = (String) peerIdentity.getValue("ipv4Address");
            idFqdn = (String) peerIdentity.getValue("idFqdn");
        } catch (se.elnolia.cello.moframework.NoSuchFieldException ex) {
            throw new ValueOutOfRangeException(
                    new StringBuffer()
                            .append(
                                    "PeerIdentity is incosistent, attribute is missing ")
                            .append(ex.toString()).toString(), "IkePeer");
        } catch (MoAccessException ex) {
            // Other access failures propagate unchanged to the caller.
            throw ex;
        }
        // Check that if type is FQDN then FQDN not null
        if (((peerIdentityType == EnumIdType.ANY) || (peerIdentityType == EnumIdType.FQDN))
                && (idFqdn.length() == 0)) {
            throw new ValueOutOfRangeException(
                    "idType is set to FQDN or ANY, " + "but idFqdn is empty",
                    "IkePeer");
        }
        // Check that FQDN is of valid format, i.e., is a a-zA-Z0-9.
        if (idFqdn.length() != 0) {
            // Each character must be a letter, a digit or '.'; "a-b.c" fails on '-', while an
            // empty idFqdn skips the loop. Character.isLetterOrDigit also accepts non-ASCII
            // letters.
            final int DOT = (int) ('.');
            for (int i = 0; i < idFqdn.length(); i++) {
                if ((Character.isLetterOrDigit(idFqdn.charAt(i)) == false)
                        && (((int) idFqdn.charAt(i)) != DOT)) {
                    throw new ValueOutOfRangeException(
                            "FQDN is not a qualified domain name", "IkePeer");
                }
            }
        }
        // An empty address is allowed at this point; it is filled in below for the types that need
        // one.
        if (peerIp.length() != 0) {
            new IpAddress(peerIp);
        }
        // If ipv4Address is empty and idType is 0 or 1, use the peer IP address
        if (((peerIdentityType == EnumIdType.IP_V4_ADDRESS || peerIdentityType == EnumIdType.ANY) && peerIp
                .length() == 0)) {
            // A new struct is built rather than the input being modified, with the element order
            // idFqdn, idType, ipv4Address and the original idFqdn and idType values.
            String[] elementNames = { "idFqdn",
                    "idType", "ipv4Address" };
            Object[] elementValues = { peerIdentity
                    .getValue("idFqdn"),
                    peerIdentity.getValue("idType"),
                    peerIpAddress };
            peerIdentity = new StructImpl(elementNames, elementValues);
        }
        // Returns either the input struct unchanged or the rebuilt struct that carries the peer
        // address.
        return peerIdentity;
    }

    private static Struct checkOwnIdentity(Struct ownIdentity,
            String peerIpAddress) throws MoAccessException {
        int ownIdenityType;
        String ownAddr, ownFQDN;
        // Like the peer identity, ownIdentity must have exactly three elements before it is read
        // by name.
        if (ownIdentity.size() != 3) {
            throw new ValueOutOfRangeException(
                    "ownIdType has wrong number of elements.",
                    "IkePeer");
        }

        try {
            // Reads ownIdType, ipv4Address and idFqdn; a missing element becomes
            // ValueOutOfRangeException with the original exception text.
            ownIdenityType = ((Integer) ownIdentity
                    .getValue("ownIdType")).intValue();
            ownAddr = (String) ownIdentity
                    .getValue("ipv4Address");
            ownFQDN = (String) ownIdentity
                    .getValue("idFqdn");
        } catch (se.elnolia.cello.moframework.NoSuchFieldException ex) {
            throw new ValueOutOfRangeException(
                    new StringBuffer()
                            .append(
                                    "OwnIdentity is inconsistent, attribute is missing ")
                            .append(ex.toString()).toString(), "IkePeer");
        } catch (MoAccessException ex) {
            throw ex;
        }
        // Any type above 2 is rejected; for example, ownIdType 3 throws.
        if (ownIdenityType > 0x2) { // Only values up to 2 are accepted
            throw new ValueOutOfRangeException(
                    "ownIdType is set to " + ownIdenityType
                            + " , value is not OK", "IkePeer");
        }

        // With AUTOMATIC both strings must be empty; AUTOMATIC with idFqdn "a.b" is rejected.
        if (((ownIdenityType == EnumOwnIdType.AUTOMATIC)// AUTOMATIC requires empty FQDN and address
                && ((ownFQDN.length() != 0) || (ownAddr.length() != 0)))) {
            throw new ValueOutOfRangeException(
                    "ownIdType is set to AUTOMATIC,"
                            + " but ownFqdn and/or ownIpAdd is not empty",
                    "IkePeer");
        }

        // Applies the same character rule as the peer identity: letters, digits and dots only.
        if (ownFQDN.length() != 0) {
            final int dot = (int) ('.');
            for (int i = 0; i < ownFQDN.length(); i++) {
                if (!Character.isLetterOrDigit(ownFQDN.charAt(i))
                        && ((int) ownFQDN.charAt(i)) != dot) {
                    throw new ValueOutOfRangeException(
                            "FQDN is not a qualified domain name",
                            "IkePeer");
                }
            }
        }
        // The address is validated only when it is non-empty, by constructing an IpAddress from
        // it.
        if (ownAddr.length() != 0) {
            new IpAddress(ownAddr);
        }
        // Unlike checkPeerIdentity, this returns the input struct without substituting any value.
        return ownIdentity;
    }

    private static void checkIkeVersion(Coordinator coordinator,
            int ikeVersion) throws IllegalAttributeValueException, MoAccessException {
        // Only IKE_V1_MAIN_MODE is checked. Because create calls this before the new MO exists, a
        // repository size above 0 means the new one would not be the only IkePeer. A null iterator
        // is treated as no instances.
        if(ikeVersion==EnumIkeVersion.IKE_V1_MAIN_MODE){
            MoIterator ikePeerIterator = MoRepository.instance().lookupType("IkePeer");
            if((ikePeerIterator != null)
                    && (ikePeerIterator.size() > 0)){
                throw  new IllegalAttributeValueException(
                        "Failed the condition for IkeVersion: If " +
                        "IKE_V1_MAIN_MODE is set, only one instance of the IkePeer " +
                        "MO is allowed",
                        "ikeVersion", "IkePeer");
              }
        }
    }

    private IkePeerMoImpl(ManagedObject parent,
            String localId, String userLabel, ArrayList params,
            Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // The superclass registers the MO under parent and localId before the FRO is created.
        super(parent, "IkePeer", localId, coordinator);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        // The MoData is named after this MO's local distinguished name and is tied to the creating
        // coordinator.
        this.data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);
        FroProxy field = this.genericProxyInstance;
        // The FRO is created first, because its froId must be known before it can be stored as a
        // persistent attribute and used to register for notifications.
        int froId = field.create(coordinator, params).getFroId();
        // userLabel is registered with true and froId and reservedBy with false; reservedBy starts
        // as an empty sequence.
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel));
        this.data.registerPersistentAttr(new IntegerAttribute("froId", false,
                froId));
        this.data.registerPersistentAttr(new SequenceAttribute("reservedBy",
                false));
        // From here on, indications for this froId are routed to this MO.
        handler.registerForNotifications(coordinator, this, froId);
        ((InspectorRepository) getMaoContext().getServiceRepository()
                .getService(
                        InspectorRepository.class)).register(this, "IkePeer");
        // Stamps the latest revision so that the recovery constructor's assertion matches data
        // written by this code.
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Enlists the new data in the creating transaction with write access as the last step.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    public IkePeerMoImpl(MoData data, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        // Rebuilds the MO from stored MoData without calling the proxy; the FRO is expected to
        // exist already under the stored froId.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        // Asserts the stored revision and the presence of the three persistent attributes before
        // any of them is used.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");
        // No coordinator is available during recovery, so both the registration and the froId read
        // pass null.
        handler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute("froId"))
                        .getValue(null));
        ((InspectorRepository) getMaoContext().getServiceRepository()
                .getService(
                        InspectorRepository.class)).register(this, "IkePeer");
    }

    /**
     * IkePeerMoImpl.delete This method use the FroProxy interface to delete the
     * corresponding FroMao object in the lower FRO level.
     * 
     * @param coordinator
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first, so the reservation check and the deletions all run inside
        // the caller's transaction.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // A reserved MO is refused before the FRO is touched; for example, a single reserving MO
        // makes reservedBy length 1 and delete throws.
        if (this.getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }

        // The FRO is deleted first; deregistration, superclass removal and MoData deletion follow
        // in that order.
        genericProxyInstance.delete(coordinator,
                getFroId(coordinator), null);

        this.indicationHandler.deregisterForNotifications(coordinator,
                getFroId(coordinator));

        // The superclass delete and the MoData delete come last, after the FRO and the
        // notification registration are gone.
        super.delete(coordinator);

        this.data.delete(coordinator);
    }

    /**
     * IkePeerMoImpl.getAttribute This method gets a single attribute value
     * through getAttributes.
     */
    public Object getAttribute(String attributeName, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        // Reuses the batch read and returns the single element; the same NoSuchAttributeException
        // applies to unknown names.
        Object[] ret = getAttributes(new String[] { attributeName },
                coordinator);
        // This method is supposed to return only one value for one attribute.
        return ret[0];
    }

    /** IkePeerMoImpl.getAttributes 
     *  Extract values from the FRO parameters into the user list
     */
    public Object[] getAttributes(String[] attributeNameS, Coordinator coordinator)
            throws MoAccessException {
        // Read access is taken before anything is read from data or the FRO.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        ArrayList toReturn = new ArrayList();
        // outi is always null, so getFroParameters always fetches a fresh map from the proxy,
        // exactly once per call, and that map serves every requested name.
        Object outi = null;
        Map ans = getFroParameters((Map) outi, coordinator);
        // Names match case-insensitively; an unknown name throws NoSuchAttributeException and no
        // partial result is returned.
        for (int index = 0; index < attributeNameS.length; index++) {
            if (attributeNameS[index]
                    .equalsIgnoreCase("availabilityStatus")) {
                // operationalState and availabilityStatus are read from the FRO map as signed int
                // parameters and boxed.
                SignedIntParameter param = (SignedIntParameter) ans
                        .get("availabilityStatus");
                toReturn.add(new Integer(param.getValue()));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("operationalState")) {
                SignedIntParameter param = (SignedIntParameter) ans
                        .get("operationalState");
                toReturn.add(new Integer(param.getValue()));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("userLabel")) {
                // userLabel and reservedBy come from local MoData rather than from the FRO map.
                toReturn.add(((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("reservedBy")) {
                toReturn.add(ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"),
                        coordinator));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("allowedTransforms")) {
                // When the FRO reports no transforms, an empty Struct array is returned instead of
                // null.
                if (ans.get("allowedTransforms") != null) {
                    toReturn.add(StructHelper
                            .ikeSaTransformArray2StructArray((ArrayParameter) ans
                                    .get("allowedTransforms")));
                } else {
                    toReturn.add(new Struct[0]);
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("securityAssociations")) {
                // Security associations exist only in the FRO, and an absent value also yields an
                // empty array.
                if (ans.get("securityAssociations") != null) {
                    toReturn
                    .add(StructHelper
                            .converIkeSaArray2Struct((ArrayParameter) ans
                                    .get("securityAssociations")));
                } else {
                    toReturn.add(new Struct[0]);
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("childSaLifeTime")) {
                // An absent value yields a struct with two empty-string elements, named by
                // CHILD_SA_LIFETIME_ELEMENT_NAMES.
                if (ans.get("childSaLifeTime") != null) {
                    toReturn.add(StructHelper
                            .convertChildSaLifeTime2Struct((StructParameter) ans
                                    .get("childSaLifeTime")));
                } else {
                    Object[] sa = { "", "" };
                    toReturn.add(new StructImpl(
                            CHILD_SA_LIFETIME_ELEMENT_NAMES, sa));
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("peerCertificate")) {
                // An absent certificate yields a struct with every element set to "", sized to
                // CERT_INFO_ELEMENT_NAMES.
                if (ans.get("peerCertificate") != null) {
                    toReturn.add(StructHelper
                            .convertCertInfo2Struct((StructParameter) ans
                                    .get("peerCertificate"), "IkePeer"));
                } else {
                    Object[] mes = new Object[CERT_INFO_ELEMENT_NAMES.length];
                    for (int i = 0; i < mes.length; i++) {
                        mes[i] = "";
                    }
                    toReturn
                            .add(new StructImpl(
                                    CERT_INFO_ELEMENT_NAMES, mes));
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("authenticationMethod")) {
                // authenticationMethod, deadPeerDetectionInterval and ikeSaLifeTime are read from
                // the map without a presence check, unlike logging and ikeVersion.
                SignedIntParameter param = (SignedIntParameter) ans
                        .get("authenticationMethod");
                toReturn.add(new Integer(param.getValue()));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("deadPeerDetectionInterval")) {
                SignedIntParameter param = (SignedIntParameter) ans
                        .get("deadPeerDetectionInterval");
                toReturn.add(new Integer(param.getValue()));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("ikeSaLifeTime")) {
                SignedIntParameter param = (SignedIntParameter) ans
                        .get("ikeSaLifeTime");
                toReturn.add(new Integer(param.getValue()));
            } else if (attributeNameS[index].equalsIgnoreCase("logging")) {
                // An absent logging value is reported as 99.
                if (ans.get("logging") != null) {
                    SignedIntParameter param = (SignedIntParameter) ans
                            .get("logging");
                    toReturn.add(new Integer(param.getValue()));
                } else {
                    toReturn.add(new Integer(99));
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("peerIdentity")) {
                // Absent identities yield null in the result array, so typed getters for them can
                // return null.
                if (ans.get("peerIdentity") != null) {
                    toReturn
                            .add(StructHelper
                                    .convertPeerIdentity2Struct((StructParameter) ans
                                            .get("peerIdentity")));
                } else {
                    toReturn.add(null);
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("ownIdentity")) {
                if (ans.get("ownIdentity") != null) {
                    toReturn.add(StructHelper
                            .convertOwnIdentity2Struct((StructParameter) ans
                                    .get("ownIdentity")));
                } else {
                    toReturn.add(null);
                }

            } else if (attributeNameS[index]
                    .equalsIgnoreCase("peerIpAddress")) {
                // peerIpAddress is a plain string parameter; setAttributes reads it through here
                // to validate identities.
                toReturn.add(((StringParameter) ans
                        .get("peerIpAddress")).getValue());
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("IkePeerId")) {
                // The naming attribute comes from the superclass, not from the FRO.
                toReturn.add(super.getNamingAttributeValue());
            } else if (attributeNameS[index].equalsIgnoreCase("ikeVersion")) {
                // As with logging, an absent ikeVersion is reported as 99.
                if (ans.get("ikeVersion") != null) {
                    SignedIntParameter param = (SignedIntParameter) ans
                            .get("ikeVersion");
                    toReturn.add(new Integer(param.getValue()));
                } else {
                    toReturn.add(new Integer(99));
                }
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInAuthReq")) {
                // Each performance counter is read through the superclass's getPmAttribute with
                // the caller's coordinator, not from the FRO map.
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInAuthReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInAuthRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInAuthRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInCrChildReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInCrChildReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInCrChildRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInCrChildRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInfoReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInfoReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInfoRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInfoRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInitReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInitReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInitRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInitRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInvalid")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInvalid", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmInInvalidSpi")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmInInvalidSpi", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutAuthReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutAuthReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutAuthRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutAuthRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutCrChildReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutCrChildReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutCrChildRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutCrChildRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutInfoReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutInfoReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutInfoRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutInfoRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutInitReq")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutInitReq", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmOutInitRsp")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmOutInitRsp", coordinator)));
            } else if (attributeNameS[index]
                    .equalsIgnoreCase("pmChildSaRekey")) {
                toReturn.add(new Integer(super.getPmAttribute(
                        "pmChildSaRekey", coordinator)));
            } else {
                throw new NoSuchAttributeException(attributeNameS[index],
                        "IkePeer");
            }

        }
        // Results come back in request order; for example, {"userLabel","ikeVersion"} yields
        // {label string, Integer}.
        return toReturn.toArray();
    }

    /**
     * IkePeerMoImpl.setAttribute This method shall set the indicated
     * attribute to its new value and shall update the underlying FRO level
     * apropiately.
     *
     * @param attributeName
     * @param attributeValue
     * @param coordinator
     */
    public void setAttribute(String attributeName, Object attributeValue,
            Coordinator coordinator) throws MoAccessException {
        // Wraps the single pair into one-element arrays so that the same validation and the
        // batched FRO update apply.
        setAttributes(new String[] { attributeName },
                new Object[] { attributeValue }, coordinator);
    }

    /** IkePeerMoImpl.setAttributes - Validate the attributes and update MO*/
    public void setAttributes(String[] attributeNameS,
            Object[] attributeValueS, Coordinator coordinator)
            throws MoAccessException {
        // Write access is taken before any value is validated or stored.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Make all the check/transform/validate logic in this and use fro
        // proxy.
        ArrayList toSet = new ArrayList();
        int index=0;
        Object outi = null;
        // If a later name fails, the exception leaves the loop before the proxy call, so no FRO
        // parameter from this call is sent; notifications already pushed and a userLabel already
        // stored in data are not withdrawn here.
        for (index = 0; index < attributeNameS.length; index++) {
            if (attributeNameS[index].equalsIgnoreCase("userLabel")) {
                // Requires exactly String. userLabel is stored only in MoData, adds nothing to
                // toSet and pushes no notification.
                if (attributeValueS[index].getClass().equals(String.class)) {
                    MoAttributeValidator.checkStringWithLength(
                            (String) attributeValueS[index],
                            "userLabel", "IkePeer", IkePeer.USER_LABEL_MAX_LENGTH, IkePeer.USER_LABEL_MIN_LENGTH);
                    ((StringAttribute) data.getAttribute("userLabel"))
                            .setValue((String) attributeValueS[index]);
                } else {
                    throw new WrongAttributeTypeException("userLabel",
                            "IkePeer");
                }
            } else if (attributeNameS[index]
                            .equalsIgnoreCase("allowedTransforms")) {
                // The value is wrapped in a one-entry attribute list so that the create-time
                // validator applies, with mandatory presence and 1 to 5 entries.
                AttrListImpl attrList = new AttrListImpl();
                attrList.addElement("allowedTransforms",
                        attributeValueS[index]);
                Struct[] allowedTransforms = MoAttributeValidator.
                checkAndGetArrayOfStructs(
                    "allowedTransforms", attrList, true, 1, 5, "IkePeer");
               
                StructHelper.packStructArrayIntoFroParameters(allowedTransforms,
                        toSet, "allowedTransforms",
                        "allowedTransformsEntry",
                        IkePeerMo.ALLOWED_TRANSFORMS_ELEMENT_NAMES, myStructHelper);
                // The notification carries the validated Struct array.
                sendNotification("allowedTransforms", allowedTransforms,coordinator);
            } else if (attributeNameS[index]
                            .equalsIgnoreCase("childSaLifeTime")) {
                // Element checks, such as time 60 to 5000 and dataLimit 100 to 500000, come from
                // myStructHelper during conversion.
                if (attributeValueS[index] instanceof Struct) {
                    Struct childSaLifeTime = (Struct) attributeValueS[index];
                    toSet.add(StructHelper.convertStructIntoStructParameter(childSaLifeTime,
                            IkePeerMo.CHILD_SA_LIFETIME_ELEMENT_NAMES,
                            "childSaLifeTime",
                            "childSaLifeTime", myStructHelper));
                    sendNotification("childSaLifeTime", attributeValueS[index],coordinator);        
                } else {
                    throw new WrongAttributeTypeException(
                            "childSaLifeTime", "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("authenticationMethod")) {
                // Exact Integer class checks are used for the enum and integer attributes; the
                // value is then auto-unboxed.
                if (attributeValueS[index].getClass().equals(Integer.class)) {
                    int authenticationMethod = (Integer) attributeValueS[index];
                    // Membership in the authentication method values is checked before the
                    // parameter is queued.
                    MoAttributeValidator.checkEnumAttribute(
                        "authenticationMethod", authenticationMethod,
                        EnumAuthentificationMethodCheck.VALUES_ARRAY,
                        "IkePeer");
                    toSet.add(new SignedIntParameter(
                            "authenticationMethod",
                            authenticationMethod));
                    sendNotification("authenticationMethod", new Integer(authenticationMethod),coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "authenticationMethod", "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("deadPeerDetectionInterval")) {
                if (attributeValueS[index].getClass().equals(Integer.class)) {
                    int deadPeerDetectionInterval = (Integer) attributeValueS[index];
                    // Enforces the same minimum and maximum as create, but there is no default
                    // here, because a value is always supplied.
                    MoAttributeValidator.checkIntegerAttribute(
                            "deadPeerDetectionInterval",
                            deadPeerDetectionInterval, IkePeer.DEAD_PEER_DETECTION_INTERVAL_MIN, IkePeer.DEAD_PEER_DETECTION_INTERVAL_MAX, "IkePeer");
                    toSet.add(new SignedIntParameter(
                            "deadPeerDetectionInterval",
                            deadPeerDetectionInterval));
                    sendNotification("deadPeerDetectionInterval", new Integer(deadPeerDetectionInterval),coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "deadPeerDetectionInterval", "IkePeer");
                }
            } else if (attributeNameS[index].equalsIgnoreCase("logging")) {
                if (attributeValueS[index].getClass().equals(Integer.class)) {
                    int logging = (Integer) attributeValueS[index];
                    // Must be one of the state values, as on create.
                    MoAttributeValidator.checkEnumAttribute(
                            "logging", logging,
                            EnumStateValsCheck.VALUES_ARRAY,
                            "IkePeer");
                    toSet.add(new SignedIntParameter("logging", logging));
                    sendNotification("logging", new Integer(logging),coordinator);
                } else {
                    throw new WrongAttributeTypeException("logging",
                            "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("peerIdentity")) {
                if (attributeValueS[index] instanceof Struct) {
                    // The current peer address is read from the FRO, because checkPeerIdentity may
                    // substitute it into an empty ipv4Address.
                    String peerIpAddress = this.getPeerIpAddress(coordinator);
                    Struct peerIdentity = checkPeerIdentity(
                            (Struct) attributeValueS[index], peerIpAddress);  
                    toSet.add(StructHelper.convertStructIntoStructParameter(peerIdentity,
                            IkePeerMo.PEER_IDENTITY_ELEMENT_NAMES, "peerIdentity",
                            "peerIdentity", myStructHelper));
                    // The notification carries the caller's original struct, not the possibly
                    // filled-in one sent to the FRO.
                    sendNotification("peerIdentity", attributeValueS[index],coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "peerIdentity", "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("ownIdentity")) {
                if (attributeValueS[index] instanceof Struct) {
                    // checkOwnIdentity is given the current peer address, and the struct it
                    // returns is repacked by hand with the same "ownIdentity." prefixed names as
                    // in create.
                    String peerIpAddress = this.getPeerIpAddress(coordinator);
                    Struct ownIdentity = checkOwnIdentity(
                            (Struct) attributeValueS[index], peerIpAddress);
                    StructParameter structParameter = new StructParameter("ownIdentity");
                    structParameter.add(new StringParameter(
                            "ownIdentity" + "." + "idFqdn", ownIdentity
                                    .getValue("idFqdn").toString()));
                    structParameter.add(new SignedIntParameter(
                            "ownIdentity" + "." + "ownIdType",
                            ((Integer) ownIdentity.getValue("ownIdType")).intValue()));
                    structParameter.add(new StringParameter(
                            "ownIdentity" + "." + "ipv4Address", ownIdentity
                                    .getValue("ipv4Address").toString()));
                    // The hand-built parameter is queued, and the notification below carries the
                    // caller's original struct.
                    toSet.add(structParameter);
                    sendNotification("ownIdentity", attributeValueS[index],coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "ownIdentity", "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("ikeSaLifeTime")) {
                if (attributeValueS[index].getClass().equals(Integer.class)) {
                    
                    int ikeSaLifeTime = (Integer) attributeValueS[index];
                    // Uses the same IkePeer bounds as create.
                    MoAttributeValidator.checkIntegerAttribute("ikeSaLifeTime",
                        ikeSaLifeTime, IkePeer.IKE_SA_LIFE_TIME_MIN,
                        IkePeer.IKE_SA_LIFE_TIME_MAX, "IkePeer");
                    toSet.add(new SignedIntParameter("ikeSaLifeTime",
                            ikeSaLifeTime));
                    sendNotification("ikeSaLifeTime", new Integer(ikeSaLifeTime),coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "ikeSaLifeTime", "IkePeer");
                }
            } else if (attributeNameS[index]
                               .equalsIgnoreCase("ikeVersion")) {
                if (attributeValueS[index].getClass().equals(Integer.class)) {
                    int ikeVersion = (Integer) attributeValueS[index];
                    // Membership in the IKE version values is checked before the single-instance
                    // rule.
                    MoAttributeValidator.checkEnumAttribute(
                        "ikeVersion", ikeVersion,
                            EnumIkeVersionCheck.VALUES_ARRAY,
                            "IkePeer");
                    // This MO already counts in the repository, so only a size above 1 rejects;
                    // with one IkePeer the size is 1 and IKE_V1_MAIN_MODE is allowed, whereas
                    // create rejects at a size above 0.
                    if(ikeVersion==EnumIkeVersion.IKE_V1_MAIN_MODE){
                        MoIterator ikePeerIterator = MoRepository.instance().lookupType("IkePeer");
                        if(ikePeerIterator.size() > 1){
                            throw  new IllegalAttributeValueException(
                                    "Failed the condition for IkeVersion: If " +
                                    "IKE_V1_MAIN_MODE is set, only one instance of the IkePeer " +
                                    "MO is allowed",
                                    "ikeVersion", "IkePeer");
                          }
                    }
                    toSet.add(new SignedIntParameter("ikeVersion",ikeVersion));
                    sendNotification("ikeVersion", new Integer(ikeVersion),coordinator);
                } else {
                    throw new WrongAttributeTypeException(
                            "ikeVersion", "IkePeer");
                }
            } else {
                throw new NoSuchAttributeException(attributeNameS[index],
                        "IkePeer");
            }
        }
        // No proxy call is made when nothing was queued, for example when only userLabel was set.
        if (!toSet.isEmpty()) {
            this.genericProxyInstance.setAttributes(coordinator, this.getFroId(coordinator), toSet);
        }
    }
    
    private void sendNotification(String attributeName, Object newValue, Coordinator coordinator){
       // pushAVC takes parallel name and value arrays; here each holds one entry.
       String str[] = new String[1];
       Object val[] = new Object[1];
       str[0] = attributeName;
       val[0] = newValue;
       // A null coordinator selects the pushAVC overload without a transaction; otherwise the
       // notification is tied to the coordinator.
       if(coordinator==null){
       NotificationSender.instance().pushAVC((ManagedObject)this, str,val);}
       else{
       NotificationSender.instance().pushAVC((ManagedObject)this, str,val,coordinator);}
    }

    /**
     * IkePeerMoImpl.getPmOutInfoRsp This method returns the current value of
     * the counter pmOutInfoRsp.
     */
    public int getPmOutInfoRsp(Coordinator coordinator)
            throws MoAccessException {
        // Like every typed getter here, this reads through getAttributes, which fetches the full
        // FRO parameter map for one value.
        return ((Integer)this.getAttribute("pmOutInfoRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getLogging This method returns the current value of the
     * attribute logging.
     */
    public int getLogging(Coordinator coordinator) throws MoAccessException {
        // Returns 99 when the FRO map has no logging entry.
        return ((Integer)this.getAttribute("logging", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getPeerIdentity This method returns the current value of
     * the attribute peerIdentity.
     */
    public Struct getPeerIdentity(Coordinator coordinator)
            throws MoAccessException {
        // Can return null when the FRO map holds no peerIdentity.
        return (Struct) this.getAttribute("peerIdentity", coordinator);
    }

    /**
     * IkePeerMoImpl.setPeerIdentity This method sets the attribute peerIdentity
     * to the requested value
     */
    public void setPeerIdentity(Struct newPeerId, Coordinator coordinator)
            throws MoAccessException {
        // Goes through setAttributes, so checkPeerIdentity and the address substitution apply.
        this.setAttribute("peerIdentity", newPeerId, coordinator);
    }

    /**
     * IkePeerMoImpl.getOwnIdentity This method returns the current value of the
     * attribute ownIdentity.
     */
    public Struct getOwnIdentity(Coordinator coordinator)
            throws MoAccessException {
        // Can return null when the FRO map holds no ownIdentity.
        return (Struct) this.getAttribute("ownIdentity", coordinator);
    }

    /**
     * IkePeerMoImpl.setOwnIdentity This method sets the attribute ownIdentity
     * to the requested value
     */
    public void setOwnIdentity(Struct newOwnId, Coordinator coordinator)
            throws MoAccessException {
        this.setAttribute("ownIdentity", newOwnId, coordinator);
    }

    /**
     * IkePeerMoImpl.setLogging This method sets the attribute logging to the
     * requested value.
     */
    public void setLogging(int logging, Coordinator coordinator)
            throws MoAccessException {
        this.setAttribute("logging", new Integer(logging), coordinator);
    }

    /**
     * IkePeerMoImpl.getIkeVersion This method returns the current value of the
     * attribute ikeVersion.
     */
    public int getIkeVersion(Coordinator coordinator) throws MoAccessException {
        // Returns 99 when the FRO map has no ikeVersion entry.
        return ((Integer)this.getAttribute("ikeVersion", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.setIkeVersion This method sets the attribute ikeVersion to
     * the requested value.
     */
    public void setIkeVersion(int ikeVersion, Coordinator coordinator)
            throws MoAccessException {
        // The IKE_V1_MAIN_MODE single-instance rule in setAttributes applies here.
        this.setAttribute("ikeVersion", new Integer(ikeVersion), coordinator);
    }

    /**
     * IkePeerMoImpl.getPmInInvalidSpi This method returns the current value of
     * the counter pmInInvalidSpi.
     */
    public int getPmInInvalidSpi(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInvalidSpi", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getOperationalState This method returns the value of the
     * fixed internal attribute operationalState.
     */
    public int getOperationalState(Coordinator coordinator)
            throws MoAccessException {
        // Read from the FRO; the MO has no setter for it.
        return ((Integer)this.getAttribute("operationalState", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getAvailabilityStatus This method returns the value of the
     * fixed internal attribute availabilityStatus.
     */
    public int getAvailabilityStatus(final Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("availabilityStatus", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getAllowedTransforms This method returns an Struct array
     * with the current value of the attribute.
     */
    public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException {
        // Returns an empty array rather than null when the FRO reports none.
        return (Struct[]) this.getAttribute("allowedTransforms", coordinator);
    }

    /**
     * IkePeerMoImpl.setAllowedTransforms This method sets the attribute to the
     * requested value.
     */
    public void setAllowedTransforms(Struct[] requestedStructArray, Coordinator coordinator)
            throws MoAccessException {
        this.setAttribute("allowedTransforms", requestedStructArray, coordinator);
    }

    /**
     * IkePeerMoImpl.getSecurityAssociations This method returns the current
     * value. of this fixed internal attribute as a Struct array.
     */
    public Struct[] getSecurityAssociations(Coordinator coordinator)
            throws MoAccessException {
        // Returns an empty array rather than null when the FRO reports none.
        return (Struct[]) this.getAttribute("securityAssociations", coordinator);
    }

    /**
     * IkePeerMoImpl.getPmChildSaRekey This method returns the current value of
     * the counter pmChildSaRekey.
     */
    public int getPmChildSaRekey(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("pmChildSaRekey", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl.getPmInInfoReq This method returns the current value of the
     * counter pmInInfoReq.
     */
    public int getPmInInfoReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInfoReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutInfoReq This method returns the current value of
     * the counter pmOutInfoReq.
     */
    public int getPmOutInfoReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutInfoReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInInfoRsp This method returns the current value of
     * the counter pmInInfoRsp.
     */
    public int getPmInInfoRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInfoRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInInvalid This method returns the current value of
     * the counter pmInInvalid.
     */
    public int getPmInInvalid(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInvalid", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutAuthReq This method returns the current value of
     * the counter pmOutAuthReq.
     */
    public int getPmOutAuthReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutAuthReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutCrChildRsp This method returns the current value
     * of the counter pmOutCrChildRsp.
     */
    public int getPmOutCrChildRsp(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutCrChildRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInCrChildRsp This method returns the current value of
     * the counter pmInCrChildRsp.
     */
    public int getPmInCrChildRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInCrChildRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutCrChildReq This method returns the current value
     * of the counter pmOutCrChildReq.
     */
    public int getPmOutCrChildReq(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutCrChildReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInCrChildReq This method returns the current value of
     * the counter pmInCrChildReq.
     */
    public int getPmInCrChildReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInCrChildReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutInitRsp This method returns the current value of
     * the counter pmOutInitRsp.
     */
    public int getPmOutInitRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutInitRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInInitRsp This method returns the current value of
     * the counter pmInInitRsp.
     */
    public int getPmInInitRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInitRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutInitReq This method returns the current value of
     * the counter pmOutInitReq.
     */
    public int getPmOutInitReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutInitReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInInitReq This method returns the current value of
     * the counter pmInInitReq.
     */
    public int getPmInInitReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInInitReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmOutAuthRsp This method returns the current value of
     * the counter pmOutAuthRsp.
     */
    public int getPmOutAuthRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmOutAuthRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInAuthRsp This method returns the current value of
     * the counter pmInAuthRsp.
     */
    public int getPmInAuthRsp(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInAuthRsp", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPmInAuthReq This method returns the current value of
     * the counter pmInAuthReq.
     */
    public int getPmInAuthReq(Coordinator coordinator) throws MoAccessException {
        return ((Integer)this.getAttribute("pmInAuthReq", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. getPeerIpAddress This method returns the value of the
     * attribute peerIpAddress.
     */
    public String getPeerIpAddress(Coordinator coordinator)
            throws MoAccessException {
        // Used by setAttributes when validating the peer and own identities.
        return (String) this.getAttribute("peerIpAddress", coordinator);
    }

    /**
     * IkePeerMoImpl. getUserLabel This method returns the current value of the
     * attribute userLabel.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) this.getAttribute("userLabel", coordinator);
    }

    /**
     * IkePeerMoImpl. setUserLabel This method sets the attribute userLabel with
     * the requested value
     */
    public void setUserLabel(String requestedValue, Coordinator coordinator)
            throws MoAccessException {
        // Only MoData changes; the FRO receives nothing for this attribute.
        this.setAttribute("userLabel", requestedValue, coordinator);
    }

    /** IkePeerMoImpl. getAuthenticationMethod */
    public int getAuthenticationMethod(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("authenticationMethod", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. setAuthenticationMethod This method sets the attribute
     * authenticationMethod with the requested value
     */
    public void setAuthenticationMethod(int requestedValue,
            Coordinator coordinator) throws MoAccessException {
        this.setAttribute("authenticationMethod", new Integer(requestedValue), coordinator);
    }

    /**
     * IkePeerMoImpl. getPeerCertificate This method returns the value of the
     * attribute peerCertificate.
     */
    public Struct getPeerCertificate(Coordinator coordinator)
            throws MoAccessException {
        // Returns a struct of empty strings when the FRO reports no certificate.
        return (Struct) this.getAttribute("peerCertificate", coordinator);
    }

    /**
     * IkePeerMoImpl. getIkeSaLifeTime This method returns the current value of
     * the attribute ikeSaLifeTime.
     */
    public int getIkeSaLifeTime(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("ikeSaLifeTime", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. setIkeSaLifeTime This method sets the attribute
     * ikeSaLifeTime with the requested value
     */
    public void setIkeSaLifeTime(int requestedValue, Coordinator coordinator)
            throws MoAccessException {
        this.setAttribute("ikeSaLifeTime", new Integer(requestedValue), coordinator);
    }

    /**
     * IkePeerMoImpl. getChildSaLifeTime This method returns the current value
     * of the attribute childSaLifeTime as a Struct
     */
    public Struct getChildSaLifeTime(Coordinator coordinator)
            throws MoAccessException {
        return (Struct) this.getAttribute("childSaLifeTime", coordinator);
    }

    /**
     * IkePeerMoImpl. setChildSaLifeTime This method sets the attribute
     * childSaLifeTime with the requested value
     */
    public void setChildSaLifeTime(Struct requestedValue,
            Coordinator coordinator) throws MoAccessException {
        // Element ranges are checked by myStructHelper during conversion in setAttributes.
        this.setAttribute("childSaLifeTime", requestedValue, coordinator);
    }

    /**
     * IkePeerMoImpl. getDeadPeerDetectionInterval This method returns the
     * current value of the attribute deadPeerDetectionInterval
     */
    public int getDeadPeerDetectionInterval(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer)this.getAttribute("deadPeerDetectionInterval", coordinator)).intValue();
    }

    /**
     * IkePeerMoImpl. setDeadPeerDetectionInterval This method sets the
     * attribute deadPeerDetectionInterval with the requested value
     */
    public void setDeadPeerDetectionInterval(int requestedValue,
            Coordinator coordinator) throws MoAccessException {
        this.setAttribute("deadPeerDetectionInterval", new Integer(
                requestedValue), coordinator);
    }

    /** IkePeerMoImpl. getReservedBy This method returns the managed objects
     * that currently reserve this MO.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {
        // Reads reservedBy straight from MoData under read access; delete relies on this to refuse
        // reserved MOs.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) this.data.getAttribute("reservedBy"),
                coordinator);
    }

    /**
     * Converts the key data through myStructHelper, which checks the encoding enum and a
     * preSharedKey length of 1 to 80, then sends it as the only parameter of a confirmed FRO
     * action.
     */
    public void actionInstallPreSharedKey(Struct preSharedKeyData,
            Coordinator coordinator) throws MoAccessException {
        StructParameter param = StructHelper.convertStructIntoStructParameter(
                preSharedKeyData,
                IkePeerMo.INSTALL_PRE_SHARED_KEY_ELEMENT_NAMES,
                "actionInstallPreSharedKey", "preSharedKeyData", myStructHelper);
        ArrayList arrayList = new ArrayList();
        arrayList.add(param);
        this.genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipi_ikepeermi.INSTALL_PRE_SHARED_KEY, arrayList);
    }

    /**
     * release and reserve delegate to ReservableImpl, which keeps the referencing MOs in the
     * reservedBy sequence of data.
     */
    public void release(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(referenced, coordinator, this.data, "reservedBy");
    }

    public void reserve(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        // Entries added here make delete refuse until they are released.
        ReservableImpl.reserve(referenced, coordinator, this.data, "reservedBy");
    }

    /**
     * Takes read access itself, so callers such as delete and setAttributes may call it at any
     * point in their sequence.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) this.data
                .getAttribute("froId")).getValue(coordinator);
    }

    private Map getFroParameters(Map ref,
            final Coordinator coordinator) throws MoAccessException {
        // A null map triggers a proxy fetch; a given map is returned as is.
        if (ref == null) {
            ref = this.genericProxyInstance
                    .getAttributes(coordinator, this.getFroId(coordinator));
        }
        return ref;
    }
    
    /**
     * IkePeerMoImpl.hideHazardousAttributeValues This method shall hide the
     * hazardous attributes
     */
    public Object[] hideHazardousAttributeValues(AttrList attrList) {
        // In this case, we don't need to black list any attributes
        return null;
    }

    /**
     * Hides the hazardous action parameters by substituting them with asterix
     * ('*').
     * 
     * @param actionName
     *            name of the action
     * @param parameters
     *            the input parameters of the action
     * @return substituted input parameter. Returns null if there is an error
     *         while substituting or there is no hazardous parameters
     */
    public Object[] hideHazardousActionParameters(final String actionName,
            Object[] parameters) {
        // Any RuntimeException, such as a ClassCastException when parameters[0] is not a Struct,
        // is logged and turned into a null result.
        try {
            // Only the pre-shared key action is masked; every other action name returns null,
            // meaning nothing to hide.
            if (!actionName.equalsIgnoreCase(INSTALL_PRE_SHARED_KEY)) {
                return null;
            }
            return blankPreSharedKeyValue(parameters);
        } catch (RuntimeException e) {
            MessageLog.info(this.getClass(),
                    new StringBuffer()
                            .append(
                                    "In hideHazardousActionParameters, not able to hide hazardous parameters")
                            .append(e).toString());
        }
        return null;
    }

    private Object[] blankPreSharedKeyValue(Object[] parameters) {
        Struct preSharedKey;
        try {
            // Assumes the key struct is the first parameter, as actionInstallPreSharedKey passes
            // it.
            preSharedKey = (Struct) parameters[0];
            String[] elementNames = { "encoding", "preSharedKey" };
            // Keeps the encoding and replaces the key with five asterisks, whatever the key's real
            // length.
            Object[] ob = { preSharedKey.getValue("encoding"), "*****" };
            // Writes into the caller's array and returns that same array.
            parameters[0] = new StructImpl(elementNames, ob);

            return parameters;
        } catch (MoAccessException e) {
            MessageLog.info(this.getClass(), new StringBuffer().append(
                    "In hideHazardousActionParameters, "
                            + "not able to hide hazardous parameters")
                    .append(e).toString());
        }
        return null;
    }

    /** Validates struct element values and converts them into FRO parameters. */
    public static class StructHelperImpl implements StructHelperInterface {
        /**
         * Dispatches on the element name: enum elements are checked against their value arrays and
         * integer ranges inline, and each element becomes a SignedIntParameter or StringParameter;
         * an unknown name throws NoSuchAttributeException naming "struct.element".
         */
        public Parameter convertStructValueIntoParameter(String elementName,
                Object elementValue, String structName)
                throws IllegalParameterValueException,
                NoSuchAttributeException,
                MoAccessException {
            if (elementName.equals("diffieHellmanGroup")) {
                MoAttributeValidator.checkEnumAttribute(
                        "diffieHellmanGroup", (Integer) elementValue,
                        EnumDiffieHellmanGroupCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("encryptionAlgorithm")) {
                MoAttributeValidator.checkEnumAttribute(
                        "encryptionAlgorithm",
                        ((Integer) elementValue).intValue(),
                        EnumIkeEncryptionAlgorithmCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("integrityAlgorithm")) {
                MoAttributeValidator.checkEnumAttribute(
                        "integrityAlgorithm",
                        ((Integer) elementValue).intValue(),
                        EnumIkeIntegrityAlgorithmCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("pseudoRandomFunction")) {
                MoAttributeValidator.checkEnumAttribute(
                        "pseudoRandomFunction", (Integer) elementValue,
                        EnumPseudoRandomFunctionCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("dataLimit")) {
                // dataLimit must lie in 100 to 500000 inclusive; for example, 99 is rejected and
                // 100 is accepted.
                if (((Integer) elementValue).intValue() < 100
                        || ((Integer) elementValue).intValue() > 500000) {
                    throw new ValueOutOfRangeException(elementName, structName);
                }
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("time")) {
                // time must lie in 60 to 5000 inclusive; for example, 5001 is rejected.
                if (((Integer) elementValue).intValue() < 60
                        || ((Integer) elementValue).intValue() > 5000) {
                    throw new ValueOutOfRangeException(elementName, structName);
                }
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("encoding")) {
                MoAttributeValidator.checkEnumAttribute(
                        "encoding", (Integer) elementValue,
                        EnumPreSharedKeyEncodingCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("preSharedKey")) {
                // The arguments are the maximum 80 and the minimum 1, in the same order as the
                // userLabel checks.
                MoAttributeValidator.checkStringWithLength(
                        (String) elementValue, "preSharedKey", "IkePeer",
                        80, 1);
                return new StringParameter(elementName, (String) elementValue);
            } else if (elementName.equals("idFqdn")) {
                // No check happens here; the FQDN character rules live in checkPeerIdentity and
                // checkOwnIdentity.
                return new StringParameter(elementName, (String) elementValue);
            } else if (elementName.equals("idType")) {
                MoAttributeValidator.checkEnumAttribute("idType",
                        (Integer) elementValue, EnumIdTypeCheck.VALUES_ARRAY,
                        "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("ipv4Address")) {
                return new StringParameter(elementName, (String) elementValue);
            } else if (elementName.equals("idFqdn")) {
                return new StringParameter(elementName, (String) elementValue);
            } else if (elementName.equals("ownIdType")) {
                // ownIdType is checked against the EnumIdTypeCheck values here; checkOwnIdentity
                // separately rejects values above 2.
                MoAttributeValidator.checkEnumAttribute(
                        "ownIdType", (Integer) elementValue,
                        EnumIdTypeCheck.VALUES_ARRAY, "IkePeer");
                return new SignedIntParameter(elementName,
                        ((Integer) elementValue).intValue());
            } else if (elementName.equals("ipv4Address")) {
                return new StringParameter(elementName, (String) elementValue);
            } else {
                // The message joins struct and element names, for example "childSaLifeTime.foo".
                throw new NoSuchAttributeException(structName + "."
                        + elementName, "IkePeer");
            }
        }
    }

}
