/*
 * Implements an M3uaRkGrouping managed object, either created under an M3uaRk parent or recovered
 * from stored MoData. The attributes dpc, opc and serviceInd live in a resource reached through
 * the FroProxy and addressed by a FRO id. That FRO id and userLabel are kept in MoData. Each
 * public read or write first joins the coordinator's transaction through handleTransaction.
 * getAttributes fetches the proxy's attribute map at most once per call, and setAttributes sends
 * all integer changes in one proxy call.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MoImplementation for M3uaRkGrouping.
 */
public class M3uaRkGroupingMoImpl extends ManagedObjectBase implements M3uaRkGroupingMo {
    /**
     * Every resource operation goes through this proxy, keyed by the FRO id read from data:
     * create, get, set and delete.
     */
    private FroProxy genM3uaRkGroupingProxy;
    /**
     * Holds the FRO id and userLabel. The recovery constructor asserts that both are present.
     */
    private MoData data;

    /**
     * Stamped onto new data at creation and passed to the recovery check.
     */
    private static final int MO_DATA_REVISION_70 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
    /**
     * Passed as the default value when userLabel is read from the creation attributes.
     */
    private static final String DEFAULT_USER_LABEL = "";
    /**
     * Key under which the resource's FRO id is stored in data.
     */
    private static final String M3UA_RK_GROUPING_FROID = "m3uaRkGroupingFroId";

    /**
     * Checks the transaction, the identity and that the parent is an M3uaRk before construction. A
     * failing check throws before any resource exists.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attributes,
            String localDn,
            ManagedObject factoryRoot,
            Coordinator coord,
            FroProxy proxy,
            InitialMaoContext initialContext) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coord);
        MoAttributeValidator.checkIdentity("M3uaRkGrouping", localDn);
        MoAttributeValidator.checkParent(parent, "M3uaRk");
        return new M3uaRkGroupingMoImpl(coord, parent, localDn, attributes, initialContext, proxy);
    }

    private M3uaRkGroupingMoImpl(Coordinator coord,
            ManagedObject parent,
            String localDn,
            AttrList attributes,
            InitialMaoContext initialContext,
            FroProxy proxy) throws MoAccessException {
        super(parent, "M3uaRkGrouping", localDn, coord, initialContext);
        genM3uaRkGroupingProxy = proxy;
        data = new MoData(getLocalDistinguishedName(), getType(), true, coord);

        // Collects the creation parameters for the resource: the three integer attributes plus the
        // parent's FRO id.
        ArrayList ipc = new ArrayList();
        ipc = MaoFroAttributeValidator.checkAndAddInteger("dpc", attributes, "M3uaRkGrouping", ipc);
        ipc = MaoFroAttributeValidator.checkAndAddInteger("opc", attributes, "M3uaRkGrouping", ipc);
        ipc = MaoFroAttributeValidator.checkAndAddInteger("serviceInd", attributes, "M3uaRkGrouping", ipc);
        // Passes the parent's own FRO id under the name m3uaRkFroId.
        ipc.add(new SignedIntParameter("m3uaRkFroId", ((FroInfo) parent).getFroId(coord)));

        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, DEFAULT_USER_LABEL, "M3uaRkGrouping", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Runs after every known attribute is read and before the proxy create. Any exception up
        // to this point leaves no resource behind.
        MoAttributeValidator.checkOtherAttributes(attributes, "M3uaRkGrouping");
        // The returned FRO id is the only link to the resource, so it is stored persistently right
        // away.
        int froId = genM3uaRkGroupingProxy.create(coord, ipc).getFroId();
        registerPersistentAttributes(froId, userLabel, data, coord);
        // The revision is set first, and the data then joins the transaction with write access.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    private void registerPersistentAttributes(int froId, String userLabel, MoData data, Coordinator coord) {
        data.registerPersistentAttr(new IntegerAttribute(M3UA_RK_GROUPING_FROID, false, froId));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
    }

    /**
     * Recovery rebuilds only from stored data and makes no proxy call. The integer attributes are
     * not checked here, because they are read from the resource when requested.
     */
    public M3uaRkGroupingMoImpl(MoData data, FroProxy proxy, InitialMaoContext initialContext) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), initialContext);
        genM3uaRkGroupingProxy = proxy;
        this.data = data;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(M3UA_RK_GROUPING_FROID);
    }

    /**
     * getFroId reads the id from data, so the proxy delete must run before data.delete.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        genM3uaRkGroupingProxy.delete(coord, getFroId(coord), null);
        super.delete(coord);
        data.delete(coord);
    }

    public int getDpc(Coordinator coord) throws MoAccessException
    {
        // Goes through getAttributes, so the value is read from the resource via the proxy.
        return (Integer) getAttribute("dpc", coord);
    }

    public void setDpc(int value, Coordinator coord) throws MoAccessException
    {
        // Routes through setAttributes, so validation, notification and the proxy update all
        // apply.
        setAttribute("dpc", new Integer(value), coord);
    }

    public int getOpc(Coordinator coord) throws MoAccessException
    {
        return (Integer) getAttribute("opc", coord);
    }

    public void setOpc(int value, Coordinator coord) throws MoAccessException
    {
        setAttribute("opc", new Integer(value), coord);
    }

    public int getServiceInd(Coordinator coord) throws MoAccessException
    {
        return (Integer) getAttribute("serviceInd", coord);
    }

    public void setServiceInd(int value, Coordinator coord) throws MoAccessException
    {
        setAttribute("serviceInd", new Integer(value), coord);
    }

    public String getUserLabel(Coordinator coord) throws MoAccessException
    {
        return (String) getAttribute("userLabel", coord);
    }

    public void setUserLabel(String value, Coordinator coord) throws MoAccessException
    {
        // userLabel is written to data only and is never sent to the proxy.
        setAttribute("userLabel", value, coord);
    }

    public String getM3uaRkGroupingId(Coordinator coord) throws MoAccessException
    {
        // Answered from the naming attribute rather than from data or the proxy.
        return (String) getAttribute("M3uaRkGroupingId", coord);
    }

    public Object getAttribute(String attrName, Coordinator coord) throws MoAccessException, NoSuchAttributeException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return getAttributes(new String[] { attrName }, coord)[0];
    }

    public Object[] getAttributes(String[] attrNames, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        // Starts as null and is filled lazily by getAttrFromRes. A request for {"dpc", "opc",
        // "userLabel"} makes one proxy call, and a request for {"userLabel"} makes none.
        Map froAttrMap = null;
        Object[] values = new Object[attrNames.length];
        for (int i = 0; i < attrNames.length; i++) {
            // Names are matched ignoring case, so "DPC" selects dpc.
            if (attrNames[i].equalsIgnoreCase("M3uaRkGroupingId")) {
                values[i] = super.getNamingAttributeValue();
            } else
            if (attrNames[i].equalsIgnoreCase("dpc")) {
                froAttrMap = getAttrFromRes(froAttrMap, coord);
                // The proxy map holds each value as a SignedIntParameter keyed by the attribute
                // name.
                SignedIntParameter par = (SignedIntParameter) froAttrMap.get("dpc");
                values[i] = new Integer(par.getValue());
            } else
            if (attrNames[i].equalsIgnoreCase("opc")) {
                froAttrMap = getAttrFromRes(froAttrMap, coord);
                SignedIntParameter par = (SignedIntParameter) froAttrMap.get("opc");
                values[i] = new Integer(par.getValue());
            } else
            if (attrNames[i].equalsIgnoreCase("serviceInd")) {
                froAttrMap = getAttrFromRes(froAttrMap, coord);
                SignedIntParameter par = (SignedIntParameter) froAttrMap.get("serviceInd");
                values[i] = new Integer(par.getValue());
            } else if (attrNames[i].equalsIgnoreCase("userLabel")) {
                StringAttribute attr = (StringAttribute) data.getAttribute("userLabel");
                values[i] = attr.getValue(coord);
            } else {
                // An unknown name throws, and the values already gathered are discarded.
                throw new NoSuchAttributeException(attrNames[i], "M3uaRkGrouping");
            }
        }

        return values;
    }

    public void setAttribute(String attrName, Object newValue, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        setAttributes(new String[] { attrName }, new Object[] { newValue }, coord);
    }

    public void setAttributes(String[] attrNames, Object[] newValues, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Validated integer parameters are gathered here. userLabel is written to data directly
        // inside the loop.
        ArrayList finalList = new ArrayList();
        for (int i = 0; i < attrNames.length; i++) {
            // A null value is rejected before its name is examined, so even an unknown name with a
            // null value reports a wrong type.
            if (newValues[i] == null) {
                throw new WrongAttributeTypeException(attrNames[i], "M3uaRkGrouping");
            }

            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                // Exact class check, so any non-String value is rejected.
                if (!newValues[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "M3uaRkGrouping");
                }

                MoAttributeValidator.checkStringWithLength((String) newValues[i], "userLabel", "M3uaRkGrouping", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                StringAttribute attr = (StringAttribute) data.getAttribute("userLabel");
                attr.setValue((String) newValues[i]);
            } else
            if (attrNames[i].equalsIgnoreCase("dpc")) {
                // Validates the value and appends it. The attribute value change notification goes
                // out at once, before the single proxy update that follows the loop.
                finalList = MaoFroAttributeValidator.checkAndAddInteger(attrNames[i], newValues[i], "M3uaRkGrouping", finalList);
                sendNotification("dpc", (Integer) newValues[i], coord);
            } else
            if (attrNames[i].equalsIgnoreCase("opc")) {
                finalList = MaoFroAttributeValidator.checkAndAddInteger(attrNames[i], newValues[i], "M3uaRkGrouping", finalList);
                sendNotification("opc", (Integer) newValues[i], coord);
            } else
            if (attrNames[i].equalsIgnoreCase("serviceInd")) {
                finalList = MaoFroAttributeValidator.checkAndAddInteger(attrNames[i], newValues[i], "M3uaRkGrouping", finalList);
                sendNotification("serviceInd", (Integer) newValues[i], coord);
            } else {
                // Thrown before the proxy is called for this request.
                throw new NoSuchAttributeException(attrNames[i], "M3uaRkGrouping");
            }
        }

        // A request touching only userLabel skips the proxy entirely. Otherwise all integer
        // changes go in one call, for example dpc and opc together.
        if (finalList.size() > 0) {
            int froId = this.getFroId(coord);
            genM3uaRkGroupingProxy.setAttributes(coord, froId, finalList);
        }
    }

    /**
     * With no coordinator, the notification is pushed through the pushAVC overload that takes no
     * coordinator.
     */
    private void sendNotification(String name, Object value, Coordinator coord) {
        String[] attrNames = new String[] { name };
        Object[] newValues = new Object[] { value };
        if (coord == null) {
            NotificationSender.instance().pushAVC(this, attrNames, newValues);
        } else {
            NotificationSender.instance().pushAVC(this, attrNames, newValues, coord);
        }
    }

    /**
     * Fetches only when the map passed in is null. Callers must keep the returned map to avoid
     * fetching again.
     */
    private Map getAttrFromRes(Map froAttrMap, Coordinator coord) throws MoAccessException {
        if (froAttrMap == null) {
            froAttrMap = genM3uaRkGroupingProxy.getAttributes(coord, this.getFroId(coord));
        }
        return froAttrMap;
    }

    public String getType() {
        return "M3uaRkGrouping";
    }

    /**
     * The id comes from persistent data, not from the proxy.
     */
    public int getFroId(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        IntegerAttribute froIdAttr = (IntegerAttribute) data.getAttribute(M3UA_RK_GROUPING_FROID);
        return froIdAttr.getValue(coord);
    }

}
