/*
 * Manages one M3ua object whose settings are split between two stores: a FRO reached through
 * genM3uaProxy, and locally persisted MoData that holds the FRO id, userLabel, rpuRef and the
 * reservedBy list. The static create path validates the request, reserves the referenced RPU and
 * builds a FRO parameter list. It then creates the FRO and registers the persistent attributes.
 * The MoData constructor instead rebuilds the object from stored data and only asserts that this
 * data is there. Typed getters and setters funnel through getAttributes and setAttributes, which
 * route each case-insensitive name to the FRO or to MoData.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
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
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMo;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMoInternal;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaMoImpl extends ManagedObjectBase implements M3uaMo, FroInfo {

    /**
     * Proxy for the FRO side; it creates, reads, writes and deletes the FRO addressed by the id
     * persisted under M3UA_FROID.
     */
    private FroProxy genM3uaProxy = null;
    /**
     * Persistent store for the attributes kept outside the FRO; attribute reads and writes first
     * call handleTransaction on it with READ_ACCESS or WRITE_ACCESS.
     */
    private MoData data;
    /**
     * The create path stamps MO_DATA_REVISION_LATEST and the recovery constructor asserts
     * MO_DATA_REVISION_70; since LATEST aliases 70, data written by this class passes that
     * assertion.
     */
    private static final int MO_DATA_REVISION_70 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
    private static final String DEFAULT_USER_LABEL = "";
    /**
     * Key under which the id returned by the FRO at creation is persisted; getFroId reads it back
     * for every later proxy call.
     */
    private static final String M3UA_FROID = "m3uaFroId";
    /**
     * One constant names both the value read from the load module's product data and the FRO
     * string parameter that carries it.
     */
    protected static final String M3UA_PRODUCT_NUMBER = "productNumber";

    /**
     * Runs the transaction, identity and parent-type checks before any construction, so a wrong
     * local name or a parent that is not TransportNetwork fails before the RPU is reserved or a
     * FRO exists. Being static synchronized, creations are serialized on the class.
     */
    public static synchronized ManagedObject create(ManagedObject parentRef, AttrList attributes, String localDn, ManagedObject reserver,
            Coordinator coordinator, InitialMaoContext maoCtx, FroProxy genM3uaProxy) throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("M3ua", localDn);
        MoAttributeValidator.checkParent(parentRef, "TransportNetwork");

        return new M3uaMoImpl(coordinator, parentRef, localDn, attributes, maoCtx, genM3uaProxy);
    }

    private M3uaMoImpl(Coordinator coordinator, ManagedObject parent, String localDn, AttrList attrList, InitialMaoContext maoCtx,
            FroProxy genM3uaProxy) throws MoAccessException {

        super(parent, "M3ua", localDn, coordinator, maoCtx);
        this.genM3uaProxy = genM3uaProxy;
        // The MoData is created up front so that registerPersistentAttributes can fill it once the
        // FRO id is known.
        data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, coordinator);

        // Collects FRO parameters in the order the checks run; each validator call returns the
        // list, which is reassigned every time.
        ArrayList froAttributes = new ArrayList();

        froAttributes = MaoFroAttributeValidator.checkAndAddBoolean("allowDynamicRegRemoteAsps", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("attemptsOfAssocEstablish", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("attemptsOfDauds", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("failoverBufSize", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("preferredRemoteSpType", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("resendSconInterval", attrList, "M3ua", froAttributes);

        // Reserve the referenced RPU and pass its id to the FRO
        final ManagedObject rpuRef = MoAttributeValidator.checkAndGetReferenceType2("rpuRef", attrList, new String[] { "ReliableProgramUniter" },
                "M3ua");
        // rpuRef is optional. Only when it is given does this object reserve the RPU, which delete
        // later releases, and send the RPU's id as a signed int parameter.
        if (rpuRef != null) {
            ((ReliableProgramUniterMoInternal) rpuRef).reserve(this, coordinator);

            // The RPU id is narrowed to int to fit SignedIntParameter.
            int rpuId = (int) ((ReliableProgramUniterMoInternal) rpuRef).getRpuId(coordinator);
            froAttributes.add(new SignedIntParameter("rpuRef", rpuId));
        }

        // Product number of the load module matching the referenced RPU
        String productNumber="";
        // Without an RPU the product number parameter is still added, carrying the empty default
        // string.
        if(rpuRef != null && rpuRef instanceof ReliableProgramUniterMo) {
            // Goes from the RPU to the load module whose label matches it, then reads
            // productNumber from that module's product data.
            productNumber = (String) ((ReliableProgramUniterMoInternal) rpuRef).getLoadModuleMoMatchingRpuLabel(coordinator)
                    .getProductData(coordinator).getValue(M3UA_PRODUCT_NUMBER);
        }
        froAttributes.add(new StringParameter(M3UA_PRODUCT_NUMBER, productNumber));



        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("stackType", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddInteger("statusIndInterval", attrList, "M3ua", froAttributes);
        // timerData is handled separately because it is a Struct; checkAndGetTimerData also
        // removes it from attrList.
        froAttributes = checkAndGetTimerData(attrList, froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddBoolean("useHeartbeats", attrList, "M3ua", froAttributes);
        froAttributes = MaoFroAttributeValidator.checkAndAddBoolean("allowSendDupuOnAspIpsp", attrList, "M3ua", froAttributes);

        // userLabel is persisted locally, not sent to the FRO. It is optional, defaults to
        // DEFAULT_USER_LABEL, and is held to the USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH
        // bounds.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, DEFAULT_USER_LABEL, "M3ua", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Runs after every named attribute has been checked, so it sees whatever attrList still
        // holds at that point.
        MoAttributeValidator.checkOtherAttributes(attrList, "M3ua");

        // The FRO is created only after all validation, so a rejected attribute leaves no FRO
        // behind. The id it returns is the link that every later proxy call uses.
        int froId = genM3uaProxy.create(coordinator, froAttributes).getFroId();
        registerPersistentAttributes(froId, userLabel, rpuRef, data, coordinator);
        // Stamps the revision that the recovery constructor's assertion expects.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Registers the four persisted attributes: a new reservedBy sequence, the FRO id, the
     * validated userLabel, and rpuRef, which is passed as null when creation had none.
     */
    private void registerPersistentAttributes(int froId, String userLabel, ManagedObject rpuRef, MoData data, Coordinator coordinator) {

        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        data.registerPersistentAttr(new IntegerAttribute(M3UA_FROID, false, froId));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        data.registerPersistentAttr(new ReferenceAttribute("rpuRef", false, rpuRef));
    }

    /**
     * Recovery constructor: it adopts existing MoData instead of validating input, and asserts its
     * revision plus the reservedBy, userLabel, FRO id and rpuRef attributes. It makes no FRO call
     * and does not reserve the RPU again, relying on the stored state.
     */
    public M3uaMoImpl(MoData moData, InitialMaoContext initialMaoCtx, FroProxy genM3uaProxy) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName(), initialMaoCtx);
        this.genM3uaProxy = genM3uaProxy;
        data = moData;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_70);
        recoveryHelper.assertAttribute("reservedBy");
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(M3UA_FROID);
        recoveryHelper.assertAttribute("rpuRef");
    }

    /**
     * Refuses deletion while any object holds a reservation, and does so before releasing
     * anything, so a refused delete leaves the RPU reservation and the FRO as they were. Otherwise
     * it releases the RPU, deletes the FRO by its stored id, removes the base object and finally
     * the persisted data. The FRO id is read before data.delete because it lives in that data.
     */
    @Override
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException("M3ua");
        }
        final ManagedObject rpuRef = getRpuRef(coordinator);

        if (rpuRef != null) {
            ((ReliableProgramUniterMoInternal) rpuRef).release(this, coordinator);
        }

        genM3uaProxy.delete(coordinator, this.getFroId(coordinator), null);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * Reservations by other objects are recorded in the persisted reservedBy sequence, which
     * delete checks before allowing removal.
     */
    @Override
    public void reserve(ManagedObject obj, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.reserve(obj, coordinator, data, "reservedBy");
    }

    @Override
    public void release(ManagedObject obj, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(obj, coordinator, data, "reservedBy");
    }

    /**
     * The typed accessors share one pattern. Getters go through getAttribute and unbox what
     * getAttributes produced. Setters box the value and go through setAttribute, so validation,
     * notifications and FRO writes all happen in setAttributes.
     */
    @Override
    public boolean getAllowDynamicRegRemoteAsps(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("allowDynamicRegRemoteAsps", coordinator)).booleanValue();
    }

    @Override
    public void setAllowDynamicRegRemoteAsps(boolean allowDynamicRegRemoteAsps, Coordinator coordinator) throws MoAccessException {
        setAttribute("allowDynamicRegRemoteAsps", new Boolean(allowDynamicRegRemoteAsps), coordinator);
    }

    @Override
    public int getAttemptsOfAssocEstablish(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("attemptsOfAssocEstablish", coordinator)).intValue();
    }

    @Override
    public void setAttemptsOfAssocEstablish(int attemptsOfAssocEstablish, Coordinator coordinator) throws MoAccessException {
        setAttribute("attemptsOfAssocEstablish", new Integer(attemptsOfAssocEstablish), coordinator);
    }

    @Override
    public int getAttemptsOfDauds(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("attemptsOfDauds", coordinator)).intValue();
    }

    @Override
    public void setAttemptsOfDauds(int attemptsOfDauds, Coordinator coordinator) throws MoAccessException {
        setAttribute("attemptsOfDauds", new Integer(attemptsOfDauds), coordinator);
    }

    @Override
    public int getFailoverBufSize(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("failoverBufSize", coordinator)).intValue();
    }

    @Override
    public void setFailoverBufSize(int failoverBufSize, Coordinator coordinator) throws MoAccessException {
        setAttribute("failoverBufSize", new Integer(failoverBufSize), coordinator);
    }

    /**
     * The naming value comes neither from the FRO nor from MoData; there is no setter, and
     * setAttributes rejects this name with NoSuchAttributeException.
     */
    public String getM3uaId(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("M3uaId", coordinator);
    }

    @Override
    public int getPreferredRemoteSpType(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("preferredRemoteSpType", coordinator)).intValue();
    }

    @Override
    public void setPreferredRemoteSpType(int preferredRemoteSpType, Coordinator coordinator) throws MoAccessException {
        setAttribute("preferredRemoteSpType", new Integer(preferredRemoteSpType), coordinator);
    }

    @Override
    public int getResendSconInterval(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("resendSconInterval", coordinator)).intValue();
    }

    @Override
    public void setResendSconInterval(int resendSconInterval, Coordinator coordinator) throws MoAccessException {
        setAttribute("resendSconInterval", new Integer(resendSconInterval), coordinator);
    }

    /**
     * Rebuilt from the persisted sequence as an array; delete treats a nonzero length as reserved.
     */
    @Override
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * Read from the persisted reference rather than the FRO; delete uses it to release the RPU.
     */
    @Override
    public ManagedObject getRpuRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("rpuRef", coordinator);
    }

    @Override
    public int getStackType(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("stackType", coordinator)).intValue();
    }

    @Override
    public void setStackType(int stackType, Coordinator coordinator) throws MoAccessException {
        setAttribute("stackType", new Integer(stackType), coordinator);
    }

    @Override
    public int getStatusIndInterval(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("statusIndInterval", coordinator)).intValue();
    }

    @Override
    public void setStatusIndInterval(int statusIndInterval, Coordinator coordinator) throws MoAccessException {
        setAttribute("statusIndInterval", new Integer(statusIndInterval), coordinator);
    }

    /**
     * timerData travels as a Struct, and M3uaIetfTimerData converts between it and the FRO's
     * struct parameter in both directions.
     */
    @Override
    public Struct getTimerData(Coordinator coordinator) throws MoAccessException {
        return (Struct) getAttribute("timerData", coordinator);
    }

    @Override
    public void setTimerData(Struct timerData, Coordinator coordinator) throws MoAccessException {
        setAttribute("timerData", timerData, coordinator);
    }

    @Override
    public boolean getUseHeartbeats(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("useHeartbeats", coordinator)).booleanValue();
    }

    @Override
    public void setUseHeartbeats(boolean useHeartbeats, Coordinator coordinator) throws MoAccessException {
        setAttribute("useHeartbeats", new Boolean(useHeartbeats), coordinator);
    }

    @Override
    public boolean getAllowSendDupuOnAspIpsp(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("allowSendDupuOnAspIpsp", coordinator)).booleanValue();
    }

    @Override
    public void setAllowSendDupuOnAspIpsp(boolean allowSendDupuOnAspIpsp, Coordinator coordinator) throws MoAccessException {
        setAttribute("allowSendDupuOnAspIpsp", new Boolean(allowSendDupuOnAspIpsp), coordinator);
    }

    /**
     * userLabel is the only writable attribute stored locally; setAttributes writes it into MoData
     * with no FRO call and no notification.
     */
    @Override
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    @Override
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * Wraps the name in a one-element array; getAttributes then repeats the read-access call.
     */
    @Override
    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return getAttributes(new String[] {
            name
        }, coordinator)[0];
    }

    /**
     * Answers in the order of names, matching case-insensitively. FRO values come from one map
     * that getFroAttributes fetches at the first FRO-backed name and reuses afterwards. For
     * example, names {userLabel, stackType, useHeartbeats} make exactly one proxy read, at
     * stackType, while {userLabel, rpuRef} make none. An unknown name throws, and no partial array
     * is returned.
     */
    @Override
    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // use the order of the input
        Object response[] = new Object[names.length];
        Map froAttrs = null;

        for (int i = 0; i < names.length; i++) {
            // The FRO holds boolean attributes as SignedIntParameter, converted here with
            // getBoolean.
            if (names[i].equalsIgnoreCase("allowDynamicRegRemoteAsps")) {// FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("allowDynamicRegRemoteAsps");
                response[i] = new Boolean(intParam.getBoolean());
            } else if (names[i].equalsIgnoreCase("allowSendDupuOnAspIpsp")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("allowSendDupuOnAspIpsp");
                response[i] = new Boolean(intParam.getBoolean());
            } else if (names[i].equalsIgnoreCase("attemptsOfAssocEstablish")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("attemptsOfAssocEstablish");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("attemptsOfDauds")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("attemptsOfDauds");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("failoverBufSize")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("failoverBufSize");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("M3uaId")) { // Naming
                // The naming attribute is answered without contacting the FRO.
                response[i] = getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("preferredRemoteSpType")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("preferredRemoteSpType");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("resendSconInterval")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("resendSconInterval");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                response[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
            } else if (names[i].equalsIgnoreCase("rpuRef")) {
                response[i] = ((ReferenceAttribute) data.getAttribute("rpuRef")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("stackType")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("stackType");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("statusIndInterval")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("statusIndInterval");
                response[i] = new Integer(intParam.getValue());
            } else if (names[i].equalsIgnoreCase("timerData")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                // timerData is the one FRO attribute held as a StructParameter; M3uaIetfTimerData
                // turns it back into the Struct form that callers see.
                StructParameter structParam = (StructParameter) froAttrs.get("timerData");
                M3uaIetfTimerData timerData = new M3uaIetfTimerData(structParam);
                response[i] = timerData.getTimerDataStruct();
            } else if (names[i].equalsIgnoreCase("useHeartbeats")) { // FRO
                froAttrs = getFroAttributes(froAttrs, coordinator);
                SignedIntParameter intParam = (SignedIntParameter) froAttrs.get("useHeartbeats");
                response[i] = new Boolean(intParam.getBoolean());
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                response[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else {
                throw new NoSuchAttributeException(names[i], "M3ua");
            }
        }
        return response;
    }

    /**
     * Wraps name and value into one-element arrays for setAttributes.
     */
    @Override
    public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        setAttributes(new String[] {
            name
        }, new Object[] {
            value
        }, coordinator);
    }

    /**
     * Each name is validated and its value appended to a single FRO parameter list, so several FRO
     * attributes cost one proxy call. Values are read by index, so values must be at least as long
     * as names. A value-change notification is pushed for each FRO attribute as soon as it passes
     * validation, before the proxy call. An exception stops the loop, so the proxy call is skipped
     * for the whole request.
     */
    @Override
    public void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        ArrayList froAttrs = new ArrayList();
        int cnt = 0;

        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("allowDynamicRegRemoteAsps")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddBoolean(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Boolean) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("allowSendDupuOnAspIpsp")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddBoolean(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Boolean) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("attemptsOfAssocEstablish")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("attemptsOfDauds")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("failoverBufSize")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("preferredRemoteSpType")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("resendSconInterval")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("stackType")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("statusIndInterval")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddInteger(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Integer) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("timerData")) {
                froAttrs = checkAndAddTimerData(values[i], froAttrs);
                sendNotification(names[i], (Struct) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("useHeartbeats")) {
                froAttrs = MaoFroAttributeValidator.checkAndAddBoolean(names[i], values[i], "M3ua", froAttrs);
                sendNotification(names[i], (Boolean) values[i], coordinator);
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                // The type is checked before the length, so a non-string value gives
                // WrongAttributeTypeException rather than a length error.
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "M3ua");
                }
                MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel", "M3ua", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);
            } else {
                throw new NoSuchAttributeException(names[i], "M3ua");
            }
        }
        // Skipped when the request touched only userLabel, so no empty FRO update is sent.
        if (froAttrs.size() > 0) {
            genM3uaProxy.setAttributes(coordinator, getFroId(coordinator), froAttrs);
        }
    }

    /**
     * Pushes an attribute value change for one attribute; with a null coordinator the overload
     * without a coordinator is used.
     */
    private void sendNotification(String attrName, Object attrValue, Coordinator coordinator) {
        String[] names = new String[] { attrName };
        Object[] values = new Object[] { attrValue };
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(this, names, values);
        } else {
            NotificationSender.instance().pushAVC(this, names, values, coordinator);
        }
    }

    /**
     * timerData is optional at creation: if it is absent, nothing is added. If present, it is
     * checked and then removed from attrList, so later checks over attrList no longer see it.
     */
    private ArrayList checkAndGetTimerData(AttrList attrList, ArrayList froAttrs) throws MoAccessException {

        int index = attrList.indexOf("timerData");
        if (index == -1) {
            return froAttrs;
        }

        froAttrs = checkAndAddTimerData(attrList.getValue(index), froAttrs);
        attrList.removeElementAt(index);
        return froAttrs;
    }

    /**
     * Shared by creation and setAttributes. Null is rejected as out of range and a non-Struct as
     * the wrong type; otherwise M3uaIetfTimerData builds, through checkAndAddTimerStruct, the FRO
     * parameter appended to the list.
     */
    private ArrayList checkAndAddTimerData(Object attrValue, ArrayList froAttrs) throws MoAccessException {

        if (attrValue == null) {
            throw new ValueOutOfRangeException("timerData", "M3ua");
        }

        if (!(attrValue instanceof Struct)) {
            throw new WrongAttributeTypeException("timerData", "M3ua");
        }

        M3uaIetfTimerData timerData = new M3uaIetfTimerData((Struct) attrValue);
        froAttrs.add(timerData.checkAndAddTimerStruct());
        return froAttrs;
    }

    /**
     * This type string also becomes the MO type given to MoData when the object is created.
     */
    @Override
    public String getType() {
        return "M3ua";
    }

    /**
     * Reads the FRO id persisted at creation; every proxy call after creation is addressed with
     * it.
     */
    @Override
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(M3UA_FROID)).getValue(coordinator);
    }

    /**
     * Per-call cache for getAttributes: returns the given map when it is non-null, otherwise
     * fetches all FRO attributes. Callers store the result back into their variable, which is what
     * makes the reuse work.
     */
    private Map getFroAttributes(Map froAttrs, Coordinator coordinator) throws MoAccessException {

        return (froAttrs == null) ? genM3uaProxy.getAttributes(coordinator, this.getFroId(coordinator)) : froAttrs;
    }

}
