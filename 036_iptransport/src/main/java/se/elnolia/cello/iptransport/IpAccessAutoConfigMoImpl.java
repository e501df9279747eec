/*
 * Holds a range of IPv4 addresses whose bounds live in an FRO and whose users are recorded as
 * reservers in the MO's own data. create validates the attributes and asks the FRO to store the
 * range. It then stores the returned froId together with the user label and an empty reserver
 * list, while recovery only checks that stored data. Range getters query the FRO on each call, the
 * counts combine that range with the number of reservers, and delete refuses while any reservation
 * remains.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.fropxy.IpacAcMiCreateCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiDeleteCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiGetAttrCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiNetworkAddress;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A range of IPv4 addresses that IP access hosts with autoConfig on take their addresses from
 * (IpAccessAutoConfig under IpSystem). The range, given by its lowest and highest address at
 * creation, lives in its FRO, reached through IpacAcMiProxy; each host interface that takes an
 * address from it reserves it, so the unused addresses are the range less its reservers.
 */
public class IpAccessAutoConfigMoImpl extends CelloMao implements IpAccessAutoConfigMo, Reservable {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Persistent attribute name for the FRO identifier returned by the create confirm; every later
     * FRO request uses it.
     */
    private static final String FRO_ID = "froId";
    /**
     * Per-instance persistent data holding the user label, the FRO id and the reserver sequence.
     */
    private MoData data;

    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator) throws MoAccessException {
        // All attribute checks come before the FRO create request, so a rejected list sends
        // nothing to the FRO.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity(TYPE_NAME, moId);
        MoAttributeValidator.checkParent(parent, "IpSystem");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrList, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        IpAddress min = address(MIN_IP_ADDRESS, attrList);
        IpAddress max = address(MAX_IP_ADDRESS, attrList);
        // The bounds are compared as numbers: min 100 with max 99 is rejected, while min 100 with
        // max 100 passes as a one-address range.
        if (min.toLong() > max.toLong()) {
            throw new ValueOutOfRangeException(MAX_IP_ADDRESS, TYPE_NAME);
        }
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        IpacAcMiProxy proxy = proxy();
        IpacAcMiCreateCfm cfm = proxy.sendIpacAcMiCreateReq(
                MoAttributeValidator.getTransactionId(coordinator),
                new IpacAcMiNetworkAddress(min.toLong(), max.toLong()));
        // A missing confirm is passed on as IPAC_ACMI_NONE instead of being dereferenced. Any
        // result other than IPAC_ACMI_OK throws with the proxy's message for that code.
        checkResult(cfm == null ? IpacAcMiProxy.IPAC_ACMI_NONE : cfm.getResult(), proxy);
        // The FRO exists by now, so the froId from the confirm is what ties this MO to it.
        return new IpAccessAutoConfigMoImpl(parent, moId, userLabel, cfm.getFroId(), coordinator);
    }

    /**
     * Both bounds are mandatory strings, and their format is checked before they are parsed into
     * IpAddress.
     */
    private static IpAddress address(String name, AttrList attrList) throws MoAccessException {
        String address = (String) MoAttributeValidator.checkAndGetMandatoryAttribute(name,
                attrList, TYPE_NAME, String.class);
        IpValidator.checkIpaddressFormat(address);
        return new IpAddress(address);
    }

    private static IpacAcMiProxy proxy() {
        return IpacAcMiProxy.instance(ipac_acmi.class, TYPE_NAME);
    }

    private static void checkResult(int result, IpacAcMiProxy proxy) throws MoAccessException {
        if (result != IpacAcMiProxy.IPAC_ACMI_OK) {
            throw new OperationNotAllowedException(proxy.getResultMsg(result), TYPE_NAME);
        }
    }

    private IpAccessAutoConfigMoImpl(ManagedObject parent, String moId, String userLabel,
            int froId, Coordinator coordinator) throws MoAccessException {
        super(parent, TYPE_NAME, moId, coordinator);
        // The registered attributes form the stored state, and the revision set here is the one
        // recovery asserts.
        data = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, coordinator);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the creating transaction with write access so the new data commits or rolls back
        // with it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data; the FRO keeps its froId.
     */
    public IpAccessAutoConfigMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        // No FRO request is made on recovery; the stored froId is reused as is to address the FRO.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(FRO_ID);
        helper.assertAttribute(RESERVED_BY);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // A reserved range cannot be deleted, so each reserving host must release it first.
        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }
        IpacAcMiProxy proxy = proxy();
        // The FRO is deleted before the MO and its data, so a failing FRO reply throws and leaves
        // the MO in place.
        IpacAcMiDeleteCfm cfm = proxy.sendIpacAcMiDeleteReq(
                MoAttributeValidator.getTransactionId(coordinator), getFroId(coordinator));
        checkResult(cfm == null ? IpacAcMiProxy.IPAC_ACMI_NONE : cfm.getResult(), proxy);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * Makes one FRO request per call, checked like create's, so getMinIpAddress and
     * getMaxIpAddress each make their own.
     */
    private IpacAcMiNetworkAddress range(Coordinator coordinator) throws MoAccessException {
        IpacAcMiProxy proxy = proxy();
        IpacAcMiGetAttrCfm cfm = proxy.sendIpacAcMiGetAttrReq(
                MoAttributeValidator.getTransactionId(coordinator), getFroId(coordinator));
        checkResult(cfm == null ? IpacAcMiProxy.IPAC_ACMI_NONE : cfm.getResult(), proxy);
        return cfm.getNetworkAddress();
    }

    public String getMinIpAddress(Coordinator coordinator) throws MoAccessException {
        return new IpAddress(range(coordinator).getMinIpAddress()).toString();
    }

    public String getMaxIpAddress(Coordinator coordinator) throws MoAccessException {
        return new IpAddress(range(coordinator).getMaxIpAddress()).toString();
    }

    public int getTotalNrOfAddresses(Coordinator coordinator) throws MoAccessException {
        IpacAcMiNetworkAddress range = range(coordinator);
        // The count is inclusive: min 100 and max 109 give 109 - 100 + 1 = 10.
        return (int) (range.getMaxIpAddress() - range.getMinIpAddress() + 1);
    }

    public int getNrOfUnusedAdresses(Coordinator coordinator) throws MoAccessException {
        // Continuing that example, three reservers leave 10 - 3 = 7 unused.
        return getTotalNrOfAddresses(coordinator) - getReservedBy(coordinator).length;
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Read access joins the caller's transaction before the stored value is read.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        // The label is validated before the write lock is taken, so a bad label fails without
        // touching the data.
        MoAttributeValidator.checkStringWithLength(userLabel, USER_LABEL, TYPE_NAME,
                USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
        NotificationSender.instance().pushAVC(this, new String[] { USER_LABEL },
                new Object[] { userLabel }, coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Converts the stored sequence into the reserving MOs; delete and the unused count rely on
        // its length.
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute(RESERVED_BY), coordinator);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator)
            throws MoAccessException {
        // Adds the reserver to the RESERVED_BY sequence held in this MO's data.
        ReservableImpl.reserve(reserver, coordinator, data, RESERVED_BY);
    }

    public void release(ManagedObject reserver, Coordinator coordinator)
            throws MoAccessException {
        // Removes the reserver from that same sequence, which lowers the reserver count that
        // delete and getNrOfUnusedAdresses check.
        ReservableImpl.release(reserver, coordinator, data, RESERVED_BY);
    }
}
