/*
 * Models an AAL2 QoS code point profile as a managed object whose code points live in a remote FRO
 * service reached through a shared proxy. The static create method validates the request, and the
 * private constructor then asks the service to create the FRO and stores the returned FRO id as a
 * persistent attribute. Every instance, whether newly created or rebuilt from persisted MoData, is
 * entered in a static froIdTable keyed by that id, so lookupInstance can map an FRO id back to its
 * object. The four code points are not persisted; the first getter call fetches them and caches
 * them in qosCppArray. Deletion is refused while reservedBy is non-empty, and reserve/release
 * delegate to ReservableImpl.
 */
package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiCreateFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiDeleteFroRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiGetAttrRsp;
import se.elnolia.cello.atm.aal2.fropxy.AnsAal2QosCppMiProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class Aal2QosCodePointProfileMoImpl extends ManagedObjectBase implements Aal2QosCodePointProfileMo, FroInfo,
        Reservable {

    private MoData data;
    /**
     * Cache of code points A–D at indexes 0–3; it stays null until a getter triggers
     * getQosCodePointArray, which is the only place that fills it.
     */
    private int[] qosCppArray = null;

    private IntegerAttribute aal2QosCppFroId;
    private StringAttribute userLabel;
    private SequenceAttribute reservedBy;
    private static final AnsAal2QosCppMiProxy aal2QosCppMiProxy = AnsAal2QosCppMiProxy.instance();
    /**
     * Static and shared by every instance; entries are added in both constructors and removed in
     * delete, and the coordinator-taking calls tie the change to that transaction.
     */
    private static TransactionalFroIdMap froIdTable = new TransactionalFroIdMap(new ConcurrentTransactionHandler());
    /**
     * The recovery constructor only accepts persisted data carrying this revision value, and the
     * create path stamps the same value through MO_DATA_REVISION_LATEST.
     */
    private final static int MO_DATA_REVISION_42 = 4200;
    private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_42;
    private static final String AAL2_QOS_CPP_FRO_ID = "aal2QosCppFroId";
    private static final String AAL2_QOS_CPP_PARENT_TYPE_NAME = "TransportNetwork";
    private static final int MAX_NO_OF_AAL2_QOS_CPP = 20;

    /**
     * Passed to ReservableImpl as the classes that may reserve this profile; only Aal2ApMo is
     * listed.
     */
    private static final Class[] reservedClasses = { Aal2ApMo.class };

    /**
     * Checks run in a fixed order: name, transaction, a TransportNetwork parent, the cap of 20
     * instances, then the four mandatory code points, each bounded by 0 and 255, and an optional
     * userLabel defaulting to "" with length limits 128 and 0. Any leftover attribute is checked
     * last. Being static synchronized, concurrent create calls on this class run one at a time.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String name, ManagedObject brother,
            Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIdentity("Aal2QosCodePointProfile", name);
        // convenient place to check external transaction requirements
        MoAttributeValidator.checkTransaction(coordinator);

        MoAttributeValidator.checkParent(parent, AAL2_QOS_CPP_PARENT_TYPE_NAME);

        MoAttributeValidator.checkCardinality("Aal2QosCodePointProfile", MAX_NO_OF_AAL2_QOS_CPP);
        int qcpA = MoAttributeValidator.checkAndGetIntegerAttribute("qualityOfServiceCodePointA", attrList, true, 0, 0, 255,
                "Aal2QosCodePointProfile");
        int qcpB = MoAttributeValidator.checkAndGetIntegerAttribute("qualityOfServiceCodePointB", attrList, true, 0, 0, 255,
                "Aal2QosCodePointProfile");
        int qcpC = MoAttributeValidator.checkAndGetIntegerAttribute("qualityOfServiceCodePointC", attrList, true, 0, 0, 255,
                "Aal2QosCodePointProfile");
        int qcpD = MoAttributeValidator.checkAndGetIntegerAttribute("qualityOfServiceCodePointD", attrList, true, 0, 0, 255,
                "Aal2QosCodePointProfile");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "",
                "Aal2QosCodePointProfile", 128, 0);

        MoAttributeValidator.checkOtherAttributes(attrList, "Aal2QosCodePointProfile");

        return new Aal2QosCodePointProfileMoImpl(parent, name, userLabel, qcpA, qcpB, qcpC, qcpD, coordinator);
    }

    /**
     * Registers userLabel and reservedBy, sets the revision, then creates the remote FRO. If that
     * request throws, the constructor stops before the FRO id is registered or the object is put
     * in froIdTable.
     */
    private Aal2QosCodePointProfileMoImpl(ManagedObject parent, String name, String reqUserLabel, int qcpA, int qcpB,
            int qcpC, int qcpD, Coordinator coordinator) throws MoAccessException {
        super(parent, "Aal2QosCodePointProfile", name, coordinator);
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        userLabel = new StringAttribute("userLabel", true, reqUserLabel);
        data.registerPersistentAttr(userLabel);

        reservedBy = new SequenceAttribute("reservedBy", false);
        data.registerPersistentAttr(reservedBy);

        int aal2QosCppFroIdVal;
        aal2QosCppFroId = new IntegerAttribute(AAL2_QOS_CPP_FRO_ID, false);
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Create in Fro
        aal2QosCppFroIdVal = createAal2QosCppFro(coordinator, qcpA, qcpB, qcpC, qcpD);
        // The FRO id is known only from the create response, so the attribute is filled before
        // registration and the object is then indexed under that id inside the transaction.
        aal2QosCppFroId.setValue(aal2QosCppFroIdVal);
        data.registerPersistentAttr(aal2QosCppFroId);
        froIdTable.put(aal2QosCppFroIdVal, this, coordinator);

        // Joins the new data to the transaction with write access as the final construction step.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds an instance from stored MoData: it asserts revision 4200 and the presence of all
     * three persisted attributes, binds the fields to them, and re-enters the object in froIdTable
     * without a coordinator. qosCppArray stays null, so code points are fetched again on first
     * read.
     */
    public Aal2QosCodePointProfileMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        data = moData;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);

        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_42);
        recoveryHelper.assertAttribute(AAL2_QOS_CPP_FRO_ID);
        recoveryHelper.assertAttribute("reservedBy");
        recoveryHelper.assertAttribute("userLabel");

        aal2QosCppFroId = (IntegerAttribute) data.getAttribute(AAL2_QOS_CPP_FRO_ID);
        reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
        userLabel = (StringAttribute) data.getAttribute("userLabel");

        froIdTable.put(((IntegerAttribute) this.data.getAttribute(AAL2_QOS_CPP_FRO_ID)).getValue(null), this);
    }

    /**
     * Takes write access first, then refuses while any reserver is listed. The remote FRO is
     * deleted before any local removal, so a failed FRO delete throws and leaves the object and
     * its table entry untouched.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("Aal2QosCodePointProfile");
        }
        deleteAal2QosCppFro(coordinator, aal2QosCppFroId.getValue(coordinator));
        // getFroId re-enters the transaction with read access to read the same id that was just
        // used for the FRO delete.
        froIdTable.remove(getFroId(coordinator), coordinator);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /* Attributes Access */

    public int getAal2QosCppFroId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return aal2QosCppFroId.getValue(coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(value, "userLabel", "Aal2QosCodePointProfile", 128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    /**
     * Code point A is index 0 of the cached array; on a cold cache the array is fetched from the
     * FRO first.
     */
    public int getQualityOfServiceCodePointA(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (qosCppArray == null) {
            getQosCodePointArray(coordinator);
        }

        return this.qosCppArray[0];
    }

    /**
     * Same lazy fetch as A; B is index 1.
     */
    public int getQualityOfServiceCodePointB(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (qosCppArray == null) {
            getQosCodePointArray(coordinator);
        }

        return this.qosCppArray[1];
    }

    /**
     * Same lazy fetch as A; C is index 2.
     */
    public int getQualityOfServiceCodePointC(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (qosCppArray == null) {
            getQosCodePointArray(coordinator);
        }

        return this.qosCppArray[2];
    }

    /**
     * Same lazy fetch as A; D is index 3.
     */
    public int getQualityOfServiceCodePointD(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (qosCppArray == null) {
            getQosCodePointArray(coordinator);
        }

        return this.qosCppArray[3];
    }

    /**
     * Resolves each stored reference into its ManagedObject; with no reservations the result is a
     * zero-length array.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return retrieveRefArrayFromSequence(reservedBy, coordinator);
    }

    /**
     * ReservableImpl returns the updated sequence, which replaces the field so later reads and
     * delete see the new reserver list.
     */
    public void reserve(ManagedObject whoReserves, Coordinator coordinator) throws MoAccessException {
        this.reservedBy = ReservableImpl.reserve(whoReserves, coordinator, "Aal2QosCodePointProfile", this.data,
                this.reservedBy, reservedClasses);
    }

    public void release(ManagedObject whoReserves, Coordinator coordinator) throws MoAccessException {
        this.reservedBy = ReservableImpl.release(whoReserves, coordinator, "Aal2QosCodePointProfile", this.data,
                this.reservedBy, reservedClasses);
    }

    /* ManagedObjectBase methods overrides */

    @Override
    public String getType() {
        return "Aal2QosCodePointProfile";
    }

    /* Helpers */

    private int createAal2QosCppFro(Coordinator coordinator, int qcpA, int qcpB, int qcpC, int qcpD)
            throws MoAccessException, FroRequestFailedException {
        // Code points are sent in A, B, C, D order together with the coordinator's transaction id.
        int[] codePoints = { qcpA, qcpB, qcpC, qcpD };
        AnsAal2QosCppMiCreateFroRsp createFroRsp = aal2QosCppMiProxy.sendCreateFroReq(coordinator.getTransactionID(),
                codePoints);
        // A null response means the service could not be reached. A result of 1 is success, and
        // any other code is reported with its message from getResultMsg and the code itself.
        if (createFroRsp == null) {
            throw new FroNotAccessibleException("Aal2QosCodePointProfile", "ANS_A2QOSCPMI_SERVICE_NAME");
        }
        if (createFroRsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2QosCodePointProfile", "Aal2QosCppMi", "CreateFroRsp: "
                    + aal2QosCppMiProxy.getResultMsg(createFroRsp.getResult()), createFroRsp.getResult());
        }
        return createFroRsp.getFroId();

    }

    private void deleteAal2QosCppFro(Coordinator coordinator, int froId) throws MoAccessException {
        // Mirrors the create helper: a null response throws FroNotAccessibleException and a result
        // other than 1 throws FroRequestFailedException.
        AnsAal2QosCppMiDeleteFroRsp deleteFroRsp = aal2QosCppMiProxy.sendDeleteFroReq(coordinator.getTransactionID(), froId);
        if (deleteFroRsp == null) {
            throw new FroNotAccessibleException("Aal2QosCodePointProfile", "ANS_A2QOSCPMI_SERVICE_NAME");
        }
        if (deleteFroRsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2QosCodePointProfile", "Aal2QosCppMi", "DeleteFroRsp: "
                    + aal2QosCppMiProxy.getResultMsg(deleteFroRsp.getResult()), deleteFroRsp.getResult());
        }
        return;
    }

    /**
     * An empty sequence returns a zero-length array without reading values. Otherwise each element
     * is cast to ReferenceAttribute and resolved, so a sequence of two references gives an array
     * of length 2.
     */
    static private ManagedObject[] retrieveRefArrayFromSequence(SequenceAttribute attr, Coordinator coordinator)
            throws MoRemovedException {
        ManagedObject[] result = new ManagedObject[0];
        if (attr.size() != 0) {
            Attribute[] attrbuf = attr.getValue(coordinator);
            result = new ManagedObject[attr.size()];
            ReferenceAttribute refAttr = null;
            for (int i = 0; i < attr.size(); i++) {
                result[i] = ((ReferenceAttribute) attrbuf[i]).getValue(coordinator);
            }
        }
        return result;
    }

    /**
     * Takes read access, then reads the transaction id through
     * MoAttributeValidator.getTransactionId, whereas create and delete call
     * coordinator.getTransactionID directly. On success the whole response array overwrites the
     * cache.
     */
    private void getQosCodePointArray(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        int transactionId = MoAttributeValidator.getTransactionId(coordinator);
        int froId = aal2QosCppFroId.getValue(coordinator);

        AnsAal2QosCppMiGetAttrRsp getAttrRsp = aal2QosCppMiProxy.sendGetAttrReq(transactionId, froId);

        // A null response throws FroNotAccessibleException, and a result other than 1 throws
        // FroRequestFailedException with the code's message, so the cache is left unchanged on
        // failure.
        if (getAttrRsp == null) {
            throw new FroNotAccessibleException("Aal2QosCodePointProfile", "GetAttrReq");
        }
        if (getAttrRsp.getResult() != 1) {
            throw new FroRequestFailedException("Aal2QosCodePointProfile", "Aal2QosCppMi", "GetAttrReq: "
                    + aal2QosCppMiProxy.getResultMsg(getAttrRsp.getResult()), getAttrRsp.getResult());
        }
        qosCppArray = getAttrRsp.getQosCodePointProfile();
    }

    /**
     * Returns the object registered under froId in the shared table, cast to this class.
     */
    public static Aal2QosCodePointProfileMoImpl lookupInstance(int froId, Coordinator coordinator) throws MoAccessException {
        return (Aal2QosCodePointProfileMoImpl) froIdTable.get(froId, coordinator);
    }
}
