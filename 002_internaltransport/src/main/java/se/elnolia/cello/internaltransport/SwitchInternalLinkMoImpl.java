/*
 * Models an internal link between two switch plug-in units, backed by two remote resources reached
 * through the SPAS and NSS proxies. The static create method checks the transaction, the parent,
 * the identity, the sibling count and each attribute, then hands the checked values to the private
 * constructor. That constructor persists them, creates one SPAS and one NSS resource, stores the
 * returned ids, reserves both units and subscribes to notifications. The MoData constructor
 * rebuilds an instance from stored data. Afterwards, each accessor joins the transaction through
 * data, and the state and status getters query the remote resources live. delete releases the
 * units and removes both resources before removing the object.
 */
package se.elnolia.cello.internaltransport;

import enea.ose.system.Signal;

import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkFroProxy;
import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.NssPhysicalLinkGetAttrRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasPhysicalLinkGetAttrRsp;
import se.elnolia.cello.internaltransport.mom.SwitchInternalLink;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Stores user label, units and ports locally, while administrative, operational and availability
 * state are read from or written to the two remote resources, keyed by the ids kept in
 * spasResourceId and nssResourceId.
 */
public class SwitchInternalLinkMoImpl extends ManagedObjectBase implements SwitchInternalLinkMo {

    /**
     * Attribute name of the persisted NSS resource id; the same key is registered in the creating
     * constructor and asserted and read in the recovery constructor, so both must stay identical.
     */
    private static final String NSS_RESOURCE_ID = "nssResourceId";

    /**
     * Attribute name of the persisted SPAS resource id, shared in the same way between creation
     * and recovery.
     */
    private static final String SPAS_RESOURCE_ID = "spasResourceId";

    /**
     * Inclusive bounds for siliport1 and siliport2 at create, so 0..3 pass and 4 or -1 is
     * rejected.
     */
    private static final int SILIPORT_NO_MIN = 0;
    private static final int SILIPORT_NO_MAX = 3;

    /**
     * Upper limit on SwitchInternalLink children under one parent; with 8 already present, the
     * ninth create is rejected.
     */
    private static final int MAX_NUMBER_OF_SWITCHINTERNALLINKS = 8;

    /**
     * Holds the persistent attributes and does transaction handling; every accessor calls
     * handleTransaction on it before touching an attribute.
     */
    private MoData data;

    private StringAttribute userLabel;

    private ReferenceAttribute plugInUnit1;
    private ReferenceAttribute plugInUnit2;

    private IntegerAttribute siliport1;
    private IntegerAttribute siliport2;

    private IntegerAttribute administrativeState;

    /**
     * Ids returned by the SPAS and NSS create responses, passed as the handle in every later get,
     * set, delete and notification call.
     */
    private IntegerAttribute spasResourceId;
    private IntegerAttribute nssResourceId;

    /**
     * Static, so all instances share one SPAS proxy and one NSS proxy.
     */
    private static SpasPhysicalLinkFroProxy spasProxy = SpasPhysicalLinkFroProxy.instance();
    private static NssPhysicalLinkFroProxy nssProxy = NssPhysicalLinkFroProxy.instance();

    private static final String PARENT_TYPE_NAME = "InternalLinkGroup";

    /**
     * Synchronized on the class, so two concurrent creates cannot both count the siblings below
     * the limit and then both construct an object.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrs, String identityString, ManagedObject reference,
            Coordinator coordinator) throws MoAccessException {

        /*
         * Check method parameters
         */
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, PARENT_TYPE_NAME);
        MoAttributeValidator.checkIdentity("SwitchInternalLink", identityString);

        // Checking that the current number of SwitchInternalLink do not exceed max number
        int numOfSwitchInternalLinks = 0;
        // Counts only children that implement SwitchInternalLinkMo, so other child types under the
        // same parent do not use up the limit.
        for (MoIterator moIter = parent.getChildren(); moIter.hasMoreElements();) {
            if (moIter.nextMo() instanceof SwitchInternalLinkMo) {
                numOfSwitchInternalLinks++;
            }
        }
        // For example, with 8 existing links, 8 >= 8 raises MaxNumberExceededException before any
        // attribute is examined.
        if (numOfSwitchInternalLinks >= MAX_NUMBER_OF_SWITCHINTERNALLINKS) {
            throw new MaxNumberExceededException("To many SwitchInternalLink MOs", "SwitchInternalLink");
        }

        /*
         * Check attributes
         */
        String userLabelAttr = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrs, false, "", "SwitchInternalLink", SwitchInternalLink.USER_LABEL_MAX_LENGTH,
                SwitchInternalLink.USER_LABEL_MIN_LENGTH);
        // plugInUnit1 must be read first because the plugInUnit2 check compares against it.
        ManagedObject plugInUnit1Attr = checkAndGetPlugInUnit1(attrs);
        ManagedObject plugInUnit2Attr = checkAndGetPlugInUnit2(attrs, plugInUnit1Attr);

        // Each checkAndGet helper removes the entry it consumed from attrs, so
        // checkOtherAttributes below sees only the entries no helper recognised.
        int siliport1Attr = checkAndGetSiliport1(attrs);
        int siliport2Attr = checkAndGetSiliport2(attrs);

        // Returns 1 when administrativeState is absent from attrs.
        int administrativeStateAttr = checkAndGetAdministrativeState(attrs);

        MoAttributeValidator.checkOtherAttributes(attrs, "SwitchInternalLink");

        return new SwitchInternalLinkMoImpl(parent, identityString, userLabelAttr, plugInUnit1Attr, plugInUnit2Attr,
                siliport1Attr, siliport2Attr, administrativeStateAttr, coordinator);
    }

    private SwitchInternalLinkMoImpl(ManagedObject parent, String identityString, String userLabelAttr, ManagedObject plugInUnit1Attr,
            ManagedObject plugInUnit2Attr, int siliport1Attr, int siliport2Attr, int administrativeStateAttr, Coordinator coordinator)
            throws MoAccessException {
        super(parent, "SwitchInternalLink", identityString, coordinator);

        // MoData is created before any attribute is registered, since each registerPersistentAttr
        // call adds to it.
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        userLabel = new StringAttribute("userLabel", true, userLabelAttr);
        data.registerPersistentAttr(userLabel);

        siliport1 = new IntegerAttribute("siliport1", false, siliport1Attr);
        data.registerPersistentAttr(siliport1);

        siliport2 = new IntegerAttribute("siliport2", false, siliport2Attr);
        data.registerPersistentAttr(siliport2);

        plugInUnit1 = new ReferenceAttribute("plugInUnit1", false, plugInUnit1Attr);
        data.registerPersistentAttr(plugInUnit1);
        plugInUnit2 = new ReferenceAttribute("plugInUnit2", false, plugInUnit2Attr);
        data.registerPersistentAttr(plugInUnit2);

        // The remote resources are created only when both units implement EquipmentInternal, which
        // supplies the ASCI port and switch module numbers the requests need.
        if (plugInUnit1Attr instanceof EquipmentInternal && plugInUnit2Attr instanceof EquipmentInternal) {
            // fetch ASCI port and switch module numbers of both units
            int port1AsciNumber = ((EquipmentInternal) plugInUnit1Attr).getAsciPortNumber(coordinator);
            int port1SwitchNumber = ((EquipmentInternal) plugInUnit1Attr).getSwitchModuleNumber(coordinator);
            int port2AsciNumber = ((EquipmentInternal) plugInUnit2Attr).getAsciPortNumber(coordinator);
            int port2SwitchNumber = ((EquipmentInternal) plugInUnit2Attr).getSwitchModuleNumber(coordinator);

            // The SPAS request takes switch module, ASCI port and siliport for unit 1, then the
            // same three for unit 2, then the administrative state; the NSS request below puts the
            // administrative state first.
            SpasPhysicalLinkFroCreateRsp spasCreateRsp = spasProxy.sendSpasPhysicalLinkFroCreateReq(coordinator.getTransactionID(), port1SwitchNumber,
                    port1AsciNumber, siliport1Attr, port2SwitchNumber, port2AsciNumber, siliport2Attr, administrativeStateAttr);
            // A null response means no reply came back, which checkSignal turns into
            // FroNotAccessibleException before getResult is called.
            checkSignal(spasCreateRsp);

            // SPAS reports success with 1, NSS with 0
            if (spasCreateRsp.getResult() != SpasPhysicalLinkFroProxy.SPAS_RESULT_OK) {
                throw new FroRequestFailedException("SwitchInternalLink", "SpasPhysicalLink", "CreateFroReq: "
                        + spasProxy.getResultMsg(spasCreateRsp.getResult()), spasCreateRsp.getResult());
            }

            // Store returned FRO id for future operations
            spasResourceId = new IntegerAttribute(SPAS_RESOURCE_ID, false, spasCreateRsp.getFroId());
            // Persisting the SPAS id lets the recovery constructor find it and re-register for
            // notifications.
            data.registerPersistentAttr(spasResourceId);

            // The NSS resource is requested only after SPAS returned OK and its id was stored.
            NssPhysicalLinkFroCreateRsp nssCreateRsp = nssProxy.sendNssPhysicalLinkFroCreateReq(coordinator.getTransactionID(), administrativeStateAttr,
                    port1SwitchNumber, port1AsciNumber, siliport1Attr, port2SwitchNumber, port2AsciNumber, siliport2Attr);

            checkSignal(nssCreateRsp);

            if (nssCreateRsp.getResult() != NssPhysicalLinkFroProxy.NSS_RESULT_OK) {
                throw new FroRequestFailedException("SwitchInternalLink", "NssPhysicalLink", "CreateFroReq: "
                        + nssProxy.getResultMsg(nssCreateRsp.getResult()), nssCreateRsp.getResult());
            }

            // The NSS id is persisted under NSS_RESOURCE_ID for the same recovery path.
            nssResourceId = new IntegerAttribute(NSS_RESOURCE_ID, false, nssCreateRsp.getFroId());
            data.registerPersistentAttr(nssResourceId);

        }

        ((Reservable) plugInUnit1Attr).reserve(this, coordinator);
        ((Reservable) plugInUnit2Attr).reserve(this, coordinator);

        // Stamps the data with the revision that the recovery constructor asserts.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Subscribes this object to notifications for each resource, keyed by the ids just stored.
        spasProxy.registerForNotifications(coordinator, this, spasResourceId.getValue(coordinator));
        nssProxy.registerForNotifications(coordinator, this, nssResourceId.getValue(coordinator));

        // Joins the creating transaction with write access once all attributes are registered.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    }

    /**
     * Rebuilds an existing link from stored MoData without sending any create request; the
     * revision and every required attribute are asserted before any cast.
     */
    public SwitchInternalLinkMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());

        this.data = data;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);

        // Data stored under any revision other than MO_DATA_REVISION_LATEST fails this assertion.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(SPAS_RESOURCE_ID);
        recoveryHelper.assertAttribute(NSS_RESOURCE_ID);
        recoveryHelper.assertAttribute("plugInUnit1");
        recoveryHelper.assertAttribute("plugInUnit2");
        recoveryHelper.assertAttribute("siliport1");
        recoveryHelper.assertAttribute("siliport2");

        // These casts rely on the assertAttribute calls above having confirmed each attribute
        // exists.
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        spasResourceId = (IntegerAttribute) data.getAttribute(SPAS_RESOURCE_ID);
        nssResourceId = (IntegerAttribute) data.getAttribute(NSS_RESOURCE_ID);
        plugInUnit1 = (ReferenceAttribute) data.getAttribute("plugInUnit1");
        plugInUnit2 = (ReferenceAttribute) data.getAttribute("plugInUnit2");
        siliport1 = (IntegerAttribute) data.getAttribute("siliport1");
        siliport2 = (IntegerAttribute) data.getAttribute("siliport2");

        // Recovery runs outside any transaction, so a null coordinator is passed when reading the
        // ids and when registering.
        spasProxy.registerForNotifications(null, this, spasResourceId.getValue(null));
        nssProxy.registerForNotifications(null, this, nssResourceId.getValue(null));

    }

    /**
     * Order: join the transaction, release both units, delete the SPAS and then the NSS resource,
     * deregister, and finally remove the base object and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Release all reservable MO's used
        ((Reservable) plugInUnit1.getValue(coordinator)).release(this, coordinator);
        ((Reservable) plugInUnit2.getValue(coordinator)).release(this, coordinator);

        /*
         * Delete the SPAS and NSS FRO resources
         */

        SpasPhysicalLinkFroDeleteRsp spasDeleteRsp = spasProxy.sendSpasPhysicalLinkFroDeleteReq(coordinator.getTransactionID(),
                spasResourceId.getValue(coordinator));

        // A missing reply aborts the delete at this point, after the units have already been
        // released.
        checkSignal(spasDeleteRsp);

        if (spasDeleteRsp.getResult() != SpasPhysicalLinkFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "SpasPhysicalLink", "DeleteFroReq: "
                    + spasProxy.getResultMsg(spasDeleteRsp.getResult()), spasDeleteRsp.getResult());
        }

        NssPhysicalLinkFroDeleteRsp nssDeleteRsp = nssProxy.sendNssPhysicalLinkFroDeleteReq(coordinator.getTransactionID(),
                nssResourceId.getValue(coordinator));

        checkSignal(nssDeleteRsp);

        if (nssDeleteRsp.getResult() != NssPhysicalLinkFroProxy.NSS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "NssPhysicalLink", "DeleteFroReq: "
                    + nssProxy.getResultMsg(nssDeleteRsp.getResult()), nssDeleteRsp.getResult());
        }

        // Deregistration happens only after both delete requests returned OK.
        spasProxy.deregisterForNotifications(coordinator, spasResourceId.getValue(coordinator));
        nssProxy.deregisterForNotifications(coordinator, nssResourceId.getValue(coordinator));

        // Remove Mo
        super.delete(coordinator);
        // The persistent data is removed after the base object.
        data.delete(coordinator);
    }

    /**
     * Read accessors share one pattern: join with read access, then return the stored attribute
     * value for this coordinator.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    /**
     * Length is validated before the transaction is joined, so an invalid label fails without
     * requesting write access.
     */
    public void setUserLabel(String newValue, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(newValue, "userLabel", "SwitchInternalLink", SwitchInternalLink.USER_LABEL_MAX_LENGTH, SwitchInternalLink.USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        userLabel.setValue(newValue);
    }

    public ManagedObject getPlugInUnit1(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return plugInUnit1.getValue(coordinator);
    }

    public ManagedObject getPlugInUnit2(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return plugInUnit2.getValue(coordinator);
    }

    public int getSiliport1(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return siliport1.getValue(coordinator);
    }

    public int getSiliport2(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return siliport2.getValue(coordinator);
    }

    /**
     * Not stored locally; each call sends a SPAS get-attributes request.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        SpasPhysicalLinkGetAttrRsp spasGetAttrRsp = retrieveSpasFroAttributes(coordinator);
        return spasGetAttrRsp.getAdmStatePhysicalLink();
    }

    /**
     * Accepts 0, 1 or 2 here, while checkAndGetAdministrativeState at create accepts only 0 or 1.
     */
    public void setAdministrativeState(int newValue, Coordinator coordinator) throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);

        // Only read access is requested because no local attribute changes; the new state is sent
        // to the two resources.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (newValue != 0 && newValue != 1 && newValue != 2) {
            throw new ValueOutOfRangeException("administrativeState", "SwitchInternalLink");
        }

        // The change notification is pushed before either set request is sent.
        sendChangeNotification(this, new String[] { "administrativeState" }, new Object[] { new Integer(newValue) }, coordinator);

        // SPAS is updated first; if it reports failure, the NSS request is never sent.
        SpasPhysicalLinkFroSetAdmStateRsp spasSetAdmState = spasProxy.sendSpasPhysicalLinkFroSetAdmStateReq(coordinator.getTransactionID(),
                spasResourceId.getValue(coordinator), newValue);

        checkSignal(spasSetAdmState);

        if (spasSetAdmState.getResult() != SpasPhysicalLinkFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "SpasPhysicalLink", "SetAttrReq: "
                    + spasProxy.getResultMsg(spasSetAdmState.getResult()), spasSetAdmState.getResult());
        }

        // Sent only after the SPAS set returned OK.
        NssPhysicalLinkFroSetAdmStateRsp nssSetAdmState = nssProxy.sendNssPhysicalLinkFroSetAdmStateReq(coordinator.getTransactionID(),
                nssResourceId.getValue(coordinator), newValue);

        checkSignal(nssSetAdmState);

        if (nssSetAdmState.getResult() != NssPhysicalLinkFroProxy.NSS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "NssPhysicalLink", "SetAttrReq: "
                    + nssProxy.getResultMsg(nssSetAdmState.getResult()), nssSetAdmState.getResult());
        }

    }

    /**
     * Traffic state comes from the SPAS resource, while the Sync getters read the NSS resource.
     */
    public int getOperationalStateTraffic(Coordinator coordinator) throws MoAccessException {
        return retrieveSpasFroAttributes(coordinator).getOpStatePhysicalLink();
    }

    /**
     * The raw SPAS availability value is mapped through AvailConverter before it is returned.
     */
    public int getAvailabilityStatusTraffic(Coordinator coordinator) throws MoAccessException {
        SpasPhysicalLinkGetAttrRsp attrRsp = retrieveSpasFroAttributes(coordinator);
        int availabilityState = attrRsp.getAvailStatePhysicalLink();
        return AvailConverter.convert(availabilityState);

    }

    public int getOperationalStateSync(Coordinator coordinator) throws MoAccessException {
        return retrieveNssFroAttributes(coordinator).getOpStatePhysicalLink();
    }

    /**
     * Returns the NSS availability value as received, with no AvailConverter step.
     */
    public int getAvailabilityStatusSync(Coordinator coordinator) throws MoAccessException {
        return retrieveNssFroAttributes(coordinator).getAvailStatePhysicalLink();
    }

    /**
     * The same type string is passed to the base constructor and checked by MoAttributeValidator
     * in create.
     */
    public String getType() {
        return "SwitchInternalLink";
    }

    /**
     * Shared by the SPAS getters: joins with read access, gets the transaction id through
     * MoAttributeValidator.getTransactionId instead of calling the coordinator directly, and
     * throws on a null reply or a non-OK result.
     */
    private SpasPhysicalLinkGetAttrRsp retrieveSpasFroAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        SpasPhysicalLinkGetAttrRsp spasGetAttrRsp = spasProxy.sendSpasPhysicalLinkGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                spasResourceId.getValue(coordinator));

        checkSignal(spasGetAttrRsp);

        if (spasGetAttrRsp.getResult() != SpasPhysicalLinkFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "SpasPhysicalLink", "GetAttrReq: "
                    + spasProxy.getResultMsg(spasGetAttrRsp.getResult()), spasGetAttrRsp.getResult());
        }

        return spasGetAttrRsp;

    }

    /**
     * Returns the naming attribute value held by the base class.
     */
    public String getSwitchInternalLinkId(Coordinator coordinator) {
        return getNamingAttributeValue();
    }

    /**
     * NSS counterpart of retrieveSpasFroAttributes, used by the two Sync getters.
     */
    private NssPhysicalLinkGetAttrRsp retrieveNssFroAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        NssPhysicalLinkGetAttrRsp nssGetAttrRsp = nssProxy.sendNssPhysicalLinkGetAttrReq(MoAttributeValidator.getTransactionId(coordinator),
                nssResourceId.getValue(coordinator));

        checkSignal(nssGetAttrRsp);

        if (nssGetAttrRsp.getResult() != NssPhysicalLinkFroProxy.NSS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "NssPhysicalLink", "GetAttrReq: "
                    + nssProxy.getResultMsg(nssGetAttrRsp.getResult()), nssGetAttrRsp.getResult());
        }

        return nssGetAttrRsp;

    }

    /**
     * Revision number written into new data and required on recovery.
     */
    private static final int MO_DATA_REVISION_3_5 = 3500;

    /**
     * Alias used in both setRevision and assertMoDataRevision, so the two stay in step.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3_5;

    /**
     * Pushes an attribute value change through the NotificationSender singleton, pairing each name
     * with the value at the same index.
     */
    private static void sendChangeNotification(ManagedObject self, String[] name, Object[] value, Coordinator coordinator) {
        NotificationSender.instance().pushAVC(self, name, value, coordinator);
    }

    /**
     * Proxy calls return null when no response arrived; this turns that case into
     * FroNotAccessibleException.
     */
    private void checkSignal(Signal rsp) throws FroNotAccessibleException {
        if (rsp == null) {
            throw new FroNotAccessibleException("SwitchInternalLink", "SwitchInternalLink Fro");
        }
    }

    /**
     * Mandatory; the value must be a ManagedObject whose type is SwitchCoreUnit or
     * SwitchExtensionUnit, otherwise WrongAttributeTypeException is thrown. On success the entry
     * is removed from attrs.
     */
    private static ManagedObject checkAndGetPlugInUnit1(AttrList attrs) throws MoAccessException {

        int pos = attrs.indexOf("plugInUnit1");
        if (pos == -1) { // Mandatory attribute
            throw new AttrMissingAtCreateException("plugInUnit1", "SwitchInternalLink");
        }

        if (attrs.getValue(pos) instanceof ManagedObject) {
            String type = ((ManagedObject) attrs.getValue(pos)).getType();
            // Check if type is either of SwitchCoreUnit or SwitchExtensionUnit
            if (!(type.equals("SwitchCoreUnit") || type.equals("SwitchExtensionUnit"))) {
                throw new WrongAttributeTypeException("plugInUnit1", "SwitchInternalLink");
            }
            ManagedObject newValue = (ManagedObject) attrs.getValue(pos);
            attrs.removeElementAt(pos);
            return newValue;
        } else {
            throw new WrongAttributeTypeException("plugInUnit1", "SwitchInternalLink");
        }
    }

    /**
     * Same type rules as plugInUnit1, plus a reference-identity check: passing the very object
     * used for plugInUnit1 raises ValueOutOfRangeException.
     */
    private static ManagedObject checkAndGetPlugInUnit2(AttrList attrs, ManagedObject plugInUnit1) throws MoAccessException {

        int pos = attrs.indexOf("plugInUnit2");
        if (pos == -1) { // Mandatory attribute
            throw new AttrMissingAtCreateException("plugInUnit2", "SwitchInternalLink");
        }

        if (attrs.getValue(pos) instanceof ManagedObject) {
            String type = ((ManagedObject) attrs.getValue(pos)).getType();
            // Check if type is either of SwitchCoreUnit or SwitchExtensionUnit
            if (!(type.equals("SwitchCoreUnit") || type.equals("SwitchExtensionUnit"))) {
                throw new WrongAttributeTypeException("plugInUnit2", "SwitchInternalLink");
            }
            // Check if plugInUnit2 is the same value as plugInUnit1
            if (plugInUnit1 == attrs.getValue(pos)) { // Check identity
                throw new ValueOutOfRangeException("plugInUnit2", "SwitchInternalLink");

            }
            ManagedObject newValue = (ManagedObject) attrs.getValue(pos);
            attrs.removeElementAt(pos);
            return newValue;
        } else {
            throw new WrongAttributeTypeException("plugInUnit2", "SwitchInternalLink");
        }
    }

    /**
     * Mandatory Integer within SILIPORT_NO_MIN..SILIPORT_NO_MAX; for example 3 is accepted and
     * removed from attrs, 4 is out of range, and a non-Integer value is the wrong type.
     */
    private static int checkAndGetSiliport1(AttrList attrs) throws MoAccessException {

        int pos = attrs.indexOf("siliport1");
        if (pos == -1) { // Mandatory attribute
            throw new AttrMissingAtCreateException("siliport1", "SwitchInternalLink");
        }

        if (attrs.getValue(pos) instanceof Integer) {
            int newValue = ((Integer) attrs.getValue(pos)).intValue();
            if (newValue < SILIPORT_NO_MIN || newValue > SILIPORT_NO_MAX) { // Check
                // range
                // of
                // value
                throw new ValueOutOfRangeException("siliport1", "SwitchInternalLink");
            }

            attrs.removeElementAt(pos);
            return newValue;
        } else {
            throw new WrongAttributeTypeException("siliport1", "SwitchInternalLink");
        }
    }

    /**
     * Same rules as siliport1, applied to siliport2.
     */
    private static int checkAndGetSiliport2(AttrList attrs) throws MoAccessException {

        int pos = attrs.indexOf("siliport2");
        if (pos == -1) { // Mandatory attribute
            throw new AttrMissingAtCreateException("siliport2", "SwitchInternalLink");
        }

        if (attrs.getValue(pos) instanceof Integer) {
            int newValue = ((Integer) attrs.getValue(pos)).intValue();
            if (newValue < SILIPORT_NO_MIN || newValue > SILIPORT_NO_MAX) { // Check
                // range
                // of
                // value
                throw new ValueOutOfRangeException("siliport2", "SwitchInternalLink");
            }

            attrs.removeElementAt(pos);
            return newValue;
        } else {
            throw new WrongAttributeTypeException("siliport2", "SwitchInternalLink");
        }
    }

    /**
     * Optional; absent yields 1, and a present value must be an Integer of 0 or 1, so 2 is
     * rejected here.
     */
    private static int checkAndGetAdministrativeState(AttrList attrs) throws MoAccessException {

        int pos = attrs.indexOf("administrativeState");
        if (pos == -1) { // Optional attribute
            return 1;
        }

        if (attrs.getValue(pos) instanceof Integer) {
            int newValue = ((Integer) attrs.getValue(pos)).intValue();

            if (newValue != 0 && newValue != 1) {
                throw new ValueOutOfRangeException("administrativeState", "SwitchInternalLink");
            }

            attrs.removeElementAt(pos);

            return newValue;
        } else {
            throw new WrongAttributeTypeException("administrativeState", "SwitchInternalLink");
        }
    }

    /**
     * Sends only the SPAS set-state request, with no NSS request, notification or transaction
     * check, and throws on a null reply or a non-OK result.
     */
    private void setSpasAdmState(Coordinator coordinator, int administrativeStateValue) throws FroRequestFailedException, FroNotAccessibleException {

        SpasPhysicalLinkFroSetAdmStateRsp spasSetAdmState = spasProxy.sendSpasPhysicalLinkFroSetAdmStateReq(coordinator.getTransactionID(),
                spasResourceId.getValue(coordinator), administrativeStateValue);

        checkSignal(spasSetAdmState);

        if (spasSetAdmState.getResult() != SpasPhysicalLinkFroProxy.SPAS_RESULT_OK) {
            throw new FroRequestFailedException("SwitchInternalLink", "SpasPhysicalLink", "SetAttrReq: "
                    + spasProxy.getResultMsg(spasSetAdmState.getResult()), spasSetAdmState.getResult());
        }

    }
}
