/*
 * Managed object for a traffic scheduler that keeps only userLabel, froId and reservedBy in
 * persistent MoData and holds egressCir, egressCirLow, egressCbs, wpStartQueue and the DSCP map in
 * an object behind a generic FRO proxy. The static create validates an attribute list, builds the
 * parameter list and hands it to the private constructor, which creates the proxy object, stores
 * the returned froId, creates one TmQueue child per queue in the DSCP map and registers for
 * indications. Reads fetch proxy values on demand. Writes go through setAttributes, which reads
 * the whole proxy map, changes entries, sends one change notification per changed proxy value and
 * writes the whole map back. egressCir and egressCirLow may not both be non-zero, and a non-zero
 * egressCirLow needs this to be the only TrafficScheduler under its parent.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.TrafficScheduler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Serves as the managed object and as a Reservable whose reservedBy list limits which IP
 * interfaces may point at it and blocks deletion while it is not empty.
 */
public class TrafficSchedulerMoImpl extends CelloMao implements
        TrafficSchedulerMo, Reservable {

    /**
     * Persistent store for userLabel, froId and reservedBy; each access first joins the caller's
     * transaction through handleTransaction.
     */
    private MoData data;
    private FroProxy genericProxyInstance;
    private MaoFroIndicationHandler indicationHandler;

    /**
     * The creating constructor writes this revision and the recovery constructor asserts it, both
     * through MO_DATA_REVISION_LATEST.
     */
    private static final int MO_DATA_REVISION_9 = 9000;
    /**
     * Used two ways: in create the new MO is not yet a child, so count >= 1 means another
     * TrafficScheduler exists; in setAttributes this MO is counted too, so count > 1 means another
     * exists.
     */
    private static final int MAX_NO_OF_SIBLINGS = 1;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    private StringAttribute userLabel;

    /**
     * Checks run in order: transaction, identity, parent type TrafficManagement, then each
     * attribute. The local helpers remove the entries they consume from attrList, and
     * checkOtherAttributes runs only after every known attribute has been read.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attrList, String trafficSchedulerId,
            ManagedObject mibRoot, Coordinator coordinator,
            FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("TrafficScheduler",
                trafficSchedulerId);
        MoAttributeValidator.checkParent(parent, "TrafficManagement");

        String userLabelValue = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", attrList,
                        false, "", "TrafficScheduler", TrafficScheduler.USER_LABEL_MAX_LENGTH, TrafficScheduler.USER_LABEL_MIN_LENGTH);

        // With no dscpMap given, the default DscpQueueMap is used; its numberOfQueues sets how
        // many TmQueue children are created.
        DscpQueueMap mapping = checkAndGetDscpQueueMap(attrList);
        // Goes through the local helper: optional, must be an Integer and must be >= 0, with no
        // upper bound, which matches the check setAttributes makes later.
        int egressCbs = checkAndGetIntegerAttribute("egressCbs", attrList,
                false, TrafficScheduler.EGRESS_CBS_DEFAULT, "TrafficScheduler");
        // Validated against the two range arrays given here; setAttributes checks a new egressCir
        // against the same arrays.
        int egressCir = MoAttributeValidator.checkAndGetIntegerAttribute(
                "egressCir", attrList, false, TrafficScheduler.EGRESS_CIR_DEFAULT, new int[] { 0, 2 }, new int[] {
                        0, 1000 }, "TrafficScheduler");
        int egressCirLow = MoAttributeValidator.checkAndGetIntegerAttribute(
                "egressCirLow", attrList, false, TrafficScheduler.EGRESS_CIR_LOW_DEFAULT, new int[] { 0, 1 },
                new int[] { 0, 100 }, "TrafficScheduler");

        // A non-zero egressCirLow needs two things: no TrafficScheduler sibling under the parent,
        // and egressCir equal to zero. A null iterator counts as having no children.
        if (egressCirLow != 0) {
            MoIterator mosIt = parent.getChildren();
            int count = 0;
            while (mosIt != null && mosIt.hasMoreElements()) {
                ManagedObject current = mosIt.nextMo();
                if (current.getType().equals("TrafficScheduler")) {
                    count++;
                    // No sibling TrafficScheduler may exist when egressCirLow is non-zero
                    if (count >= MAX_NO_OF_SIBLINGS) {
                        // Example: the parent already holds one TrafficScheduler, so count becomes
                        // 1, 1 >= 1 holds, and creation fails before anything is built.
                        throw new MaxNumberExceededException(
                                "TrafficScheduler",
                                "Since there exists atleast one child under TrafficManagement MO, this MO cant be created with egressCirLow set to a non-zero value.");
                    }
                }
            }
            // Example: egressCirLow 50 with egressCir 100 is rejected; egressCirLow 50 with
            // egressCir 0 passes.
            if (egressCir != 0) {
                throw new MoCanNotBeCreatedException("TrafficScheduler");
            }
        }
        int wpStartQueue = MoAttributeValidator.checkAndGetIntegerAttribute(
                "wpStartQueue", attrList, false, TrafficScheduler.WP_START_QUEUE_DEFAULT, new int[] { 1, 1000 },
                new int[] { 1, 1000 }, "TrafficScheduler");

        // The map is sent to the proxy as an array parameter; getAttributes later reads it back
        // under the key "dscpMapArray" and turns it into Struct[].
        ArrayParameter dscpMap = mapping.toParameter();

        int noOfQueuesValue = mapping.numberOfQueues();
        MoAttributeValidator.checkOtherAttributes(attrList, "TrafficScheduler");
        // Only proxy-held values go in this list; userLabel is passed separately because it is
        // kept in MoData.
        ArrayList froAttrList = new ArrayList();
        froAttrList.add(new SignedIntParameter("egressCir", egressCir));
        froAttrList.add(new SignedIntParameter("egressCirLow", egressCirLow));
        froAttrList.add(new SignedIntParameter("egressCbs", egressCbs));
        froAttrList.add(new SignedIntParameter("wpStartQueue", wpStartQueue));
        froAttrList
                .add(new SignedIntParameter("numberOfQueues", noOfQueuesValue));
        froAttrList.add(dscpMap);
        return new TrafficSchedulerMoImpl(parent, trafficSchedulerId,
                userLabelValue, noOfQueuesValue, froAttrList, coordinator,
                genericProxyInstance, indicationHandler);
    }

    /**
     * Recovery constructor: it rebuilds the MO from persisted MoData without touching the proxy or
     * the queues. The revision and the three stored attributes must be present, and it registers
     * for indications with a null coordinator under the stored froId.
     */
    public TrafficSchedulerMoImpl(MoData moData,
            FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        this.data = moData;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");

        // Register with indication proxy/handler
        int froId = ((IntegerAttribute) data.getAttribute("froId"))
                .getValue(null);
        this.indicationHandler.registerForNotifications(null, this, froId);
    }

    /**
     * The order matters. super attaches the MO under its parent, and the proxy create yields the
     * froId that the queues need as tsFroId. The persistent attributes are registered next, then
     * indications, and the revision is set before the write transaction is joined.
     */
    private TrafficSchedulerMoImpl(ManagedObject parent,
            String trafficSchedulerId, String userLabelValue,
            int noOfQueuesValue, ArrayList froAttrList,
            Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        super(parent, "TrafficScheduler", trafficSchedulerId, coordinator);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;

        data = new MoData(this.getLocalDistinguishedName(), getType(), true,
                coordinator);

        // This froId is the key for every later proxy read, write and delete, and for indication
        // registration.
        int froId = this.genericProxyInstance
                .create(coordinator, froAttrList).getFroId();

        createQueues(froId, noOfQueuesValue, coordinator);
        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabelValue));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // Register with indication proxy/handler
        this.indicationHandler.registerForNotifications(coordinator, this, froId);

        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Creates children with ids and queueNumbers running from 1 to noOfQueuesValue, each with an
     * empty userLabel and tsFroId linking it to this scheduler's FRO. Example: 3 queues give
     * children "1", "2" and "3"; 0 queues create none.
     */
    private void createQueues(int froId, int noOfQueuesValue,
            Coordinator coordinator) throws MoAccessException {
        int[] tmQueueFroIdArray = new int[noOfQueuesValue];

        for (int i = 0; i < noOfQueuesValue; i++) {
            String tmQueueId = new String("" + (i + 1));
            String userLabelValue = new String("");
            AttrListImpl attributes = new AttrListImpl(3);
            attributes.addElement("userLabel", userLabelValue);
            attributes.addElement("tsFroId", new Integer(froId));
            attributes.addElement("queueNumber", new Integer((i + 1)));
            ManagedObject tmQueueMo = TmQueueMoImpl.create(this, attributes,
                    tmQueueId, coordinator);

            // Each queue's own froId is read back inside the same coordinator.
            int tmQueueFroId = ((TmQueueMoImpl) tmQueueMo)
                    .getFroId(coordinator);
            tmQueueFroIdArray[i] = tmQueueFroId;
        }
    }

    /**
     * Deletion runs only when reservedBy is empty, otherwise it throws
     * MoReservedNotDeletableException. The proxy object goes first, then the TmQueue children,
     * then the indication registration, and last this MO and its MoData.
     */
    @Override
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (getReservedBy(coordinator).length == 0) {
            genericProxyInstance.delete(coordinator, getFroId(coordinator), null);

            // Deleting corresponding TmQueue mos
            MoIterator mosIt = this.getChildren();
            // The loop runs size() times and takes one child per step; children that are not
            // TmQueueMoImpl are skipped.
            for (int i = 0; i < mosIt.size(); i++) {
                ManagedObject current = mosIt.nextMo();
                if (current instanceof TmQueueMoImpl) {
                    ((TmQueueMoImpl) current).deleteMo(coordinator);
                }
            }

            // De-register froId with indication proxy/handler
            this.indicationHandler.deregisterForNotifications(coordinator,
                    this.getFroId(coordinator));

            super.delete(coordinator);
            data.delete(coordinator);
        } else {
            throw new MoReservedNotDeletableException(this);
        }
    }

    /**
     * Wraps the single name in an array and returns the first element of the getAttributes result.
     */
    public Object getAttribute(String attribute, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        Object attributes[] = getAttributes(new String[] { attribute },
                coordinator);
        return attributes[0];
    }

    /**
     * Names match case-insensitively. MoData values are read locally, while proxy values come from
     * one map fetched lazily by getAttrFromRes and reused for later names. Example:
     * {"userLabel","egressCir","egressCbs"} costs one proxy read. An unknown name throws and
     * returns nothing.
     */
    public Object[] getAttributes(String[] attributes, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] values = new Object[attributes.length];
        Map froAttr = null;
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].equalsIgnoreCase("userLabel")) {
                values[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator);
            } else if (attributes[i].equalsIgnoreCase("TrafficSchedulerId")) {
                values[i] = getNamingAttributeValue();
            } else if (attributes[i].equalsIgnoreCase("reservedBy")) {
                values[i] = ReservableImpl
                        .retrieveRefArrayFromSequence((SequenceAttribute) data
                                .getAttribute("reservedBy"), coordinator);
            } else if (attributes[i].equalsIgnoreCase("dscpMap")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                // Turns the stored array parameter back into the Struct[] form that callers pass
                // in at creation.
                values[i] = new DscpQueueMap(
                        (ArrayParameter) froAttr.get("dscpMapArray"))
                        .toStructs();
            } else if (attributes[i].equalsIgnoreCase("egressCir")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter s = (SignedIntParameter) froAttr
                        .get("egressCir");
                values[i] = new Integer(s.getValue());
            } else if (attributes[i].equalsIgnoreCase("egressCirLow")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter s = (SignedIntParameter) froAttr
                        .get("egressCirLow");
                values[i] = new Integer(s.getValue());
            } else if (attributes[i].equalsIgnoreCase("egressCbs")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter s = (SignedIntParameter) froAttr
                        .get("egressCbs");
                values[i] = new Integer(s.getValue());
            } else if (attributes[i].equalsIgnoreCase("wpStartQueue")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter s = (SignedIntParameter) froAttr
                        .get("wpStartQueue");
                values[i] = new Integer(s.getValue());
            } else {
                throw new NoSuchAttributeException(attributes[i],
                        "TrafficScheduler");
            }
        }
        return values;
    }

    /**
     * Packs the single name and value into one-element arrays for setAttributes.
     */
    public void setAttribute(String attribute, Object attr,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        String str[] = new String[1];
        str[0] = attribute;
        Object obj[] = new Object[1];
        obj[0] = attr;
        setAttributes(str, obj, coordinator);
    }

    /**
     * Starts from the current proxy map and the current egressCirLow, which is a second proxy read
     * through getAttribute. An egressCirLow in the request replaces that value before the main
     * loop, so an egressCir check sees the requested value wherever it appears in the array.
     */
    public void setAttributes(String[] attributes, Object[] attrData,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        Map froAttr = prepareSetFroAttr(coordinator);
        int egressCirLow = getEgressCirLow(coordinator);

        // Only the first egressCirLow in the request is used as the effective value. Example: the
        // current value is 40 and the request is {"egressCir"=100,"egressCirLow"=0}; the effective
        // value becomes 0, so egressCir is accepted.
        int index = -1;
        for (int j = 0; j < attributes.length; j++) {
            if (index == -1 && attributes[j].equalsIgnoreCase("egressCirLow")) {
                index = j;
            }
        }
        if (index != -1) {
            if (!attrData[index].getClass().equals(
                    Integer.class)) {
                throw new WrongAttributeTypeException("egressCirLow",
                        "TrafficScheduler");
            } else {
                egressCirLow = ((Integer) attrData[index]).intValue();
            }
        }

        // Each name is checked and applied in order. Proxy values only change the local map until
        // the single write after the loop, so a throw part way stops that write.
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].equalsIgnoreCase("userLabel")) {
                if (!attrData[i].getClass().equals(
                        String.class)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "TrafficScheduler");
                }
                // userLabel is stored in MoData rather than the proxy map, and no change
                // notification is sent for it.
                MoAttributeValidator.checkStringWithLength(
                        (String) attrData[i], "userLabel", "TrafficScheduler",
                        TrafficScheduler.USER_LABEL_MAX_LENGTH, TrafficScheduler.USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) attrData[i]);
            } else if (attributes[i].equalsIgnoreCase("egressCbs")) {
                if (!attrData[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("egressCbs",
                            "TrafficScheduler");
                }

                int integerValue = ((Integer) attrData[i]).intValue();
                // Only a lower bound applies, as at creation: -1 throws ValueOutOfRangeException,
                // while 0 and any positive value are accepted.
                if (integerValue >= 0) {
                    froAttr.put("egressCbs", new SignedIntParameter(
                            "egressCbs", integerValue));

                    sendNotification("egressCbs", new Integer(integerValue),
                            coordinator);
                } else {
                    throw new ValueOutOfRangeException("egressCbs",
                            "TrafficScheduler");
                }
            } else if (attributes[i].equalsIgnoreCase("egressCir")) {
                // Check if egressCirLow is non zero before setting egressCir
                if (egressCirLow != 0) {
                    // egressCirLow here is the effective value, so a request that sets
                    // egressCirLow to 0 in the same call lets egressCir through.
                    throw new OperationNotAllowedException(
                            "egressCir cannot be set since egressCirLow is not zero",
                            "TrafficScheduler");
                } else if (!attrData[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("egressCir",
                            "TrafficScheduler");
                } else {
                    int integerValue = ((Integer) attrData[i]).intValue();
                    MoAttributeValidator
                            .checkIntegerAttribute("egressCir", integerValue,
                                    new int[] { 0, 2 }, new int[] { 0, 1000 },
                                    "TrafficScheduler");
                    froAttr.put("egressCir", new SignedIntParameter("egressCir",
                            integerValue));
                    sendNotification("egressCir", new Integer(integerValue),
                            coordinator);
                }
            } else if (attributes[i].equalsIgnoreCase("egressCirLow")) {
                // Check if this is the only child under TrafficManagement
                MoIterator mosIt = this.getParent().getChildren();
                int count = 0;
                while (mosIt != null && mosIt.hasMoreElements()) {
                    ManagedObject current = mosIt.nextMo();
                    if (current.getType().equals("TrafficScheduler")) {
                        count++;
                        // count cannot be greater than 1
                        if (count > MAX_NO_OF_SIBLINGS) {
                            throw new OperationNotAllowedException(
                                    "Setting of egressCirLow not possible",
                                    "TrafficScheduler");
                        }
                    }
                }
                // Validates the effective value read before the loop, which is this request's
                // value for the egressCirLow entry.
                MoAttributeValidator.checkIntegerAttribute("egressCirLow",
                        egressCirLow, new int[] { 0, 1 }, new int[] { 0, 100 },
                        "TrafficScheduler");
                // Reads egressCir from the working map, which may already hold a value set earlier
                // in this call. Example: egressCir is 0 and egressCirLow 30 is requested, so the
                // check passes.
                if (egressCirLow != 0
                        && ((SignedIntParameter) froAttr.get("egressCir"))
                                .getValue() != 0) {
                    throw new OperationNotAllowedException(
                            "egressCirLow cannot be set since egressCir is not zero",
                            "TrafficScheduler");
                }
                froAttr.put("egressCirLow", new SignedIntParameter(
                        "egressCirLow", egressCirLow));
                sendNotification("egressCirLow", new Integer(egressCirLow),
                        coordinator);
            } else if (attributes[i].equalsIgnoreCase("wpStartQueue")) {
                if (!attrData[i].getClass().equals(
                        Integer.class)) {
                    throw new WrongAttributeTypeException("wpStartQueue",
                            "TrafficScheduler");
                }
                int integerValue = ((Integer) attrData[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("wpStartQueue",
                        integerValue, new int[] { 1, 1000 }, new int[] { 1,
                                1000 }, "TrafficScheduler");

                froAttr.put("wpStartQueue", new SignedIntParameter(
                        "wpStartQueue", integerValue));
                sendNotification("wpStartQueue", new Integer(integerValue),
                        coordinator);
            } else {
                throw new NoSuchAttributeException(attributes[i],
                        "TrafficScheduler");
            }
        }
        // Every map entry, changed or not, goes back to the proxy in one setAttributes call keyed
        // by this MO's froId.
        ArrayList froAttrList = new ArrayList();
        Collection froAttrCollection = froAttr.values();
        froAttrList.addAll(froAttrCollection);
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator),
                froAttrList);
    }

    /**
     * Pushes a one-attribute value-change notification inside the caller's transaction.
     */
    private void sendNotification(String attribute, Object newValue,
            Coordinator coordinator) {
        String str[] = new String[1];
        str[0] = attribute;
        Object obj[] = new Object[1];
        obj[0] = newValue;
        NotificationSender.instance().pushAVC(this, str, obj, coordinator);
    }

    /**
     * Uses the three-argument proxy read with null, while getFroAttributes uses the two-argument
     * form; the result serves as the working map that setAttributes writes back.
     */
    private Map prepareSetFroAttr(Coordinator coordinator)
            throws MoAccessException {
        int froId = getFroId(coordinator);
        return genericProxyInstance.getAttributes(coordinator, froId, null);
    }

    /**
     * No dscpMap entry gives the default map. A present entry must be a Struct[] and is removed
     * from the list once parsed.
     */
    private static DscpQueueMap checkAndGetDscpQueueMap(AttrList attributes)
            throws MoAccessException {
        int index = attributes.indexOf("dscpMap");

        if (-1 == index) {
            return new DscpQueueMap();
        } else {
            if (!(attributes.getValue(index) instanceof Struct[])) {
                throw new WrongAttributeTypeException("dscpMap",
                        "TrafficScheduler");
            }
            DscpQueueMap dqmap = new DscpQueueMap(
                    (Struct[]) attributes.getValue(index));
            attributes.removeElementAt(index);
            return dqmap;
        }
    }

    /**
     * A missing mandatory attribute throws AttrMissingAtCreateException and a missing optional one
     * returns defaultValue. A value that is not an Integer throws WrongAttributeTypeException, and
     * a negative one throws ValueOutOfRangeException. A valid value is removed from the list so
     * later leftover checks do not see it again. Example: egressCbs -5 throws, and 64 returns 64.
     */
    private static int checkAndGetIntegerAttribute(String attribute,
            AttrList attributes, boolean mandatory, int defaultValue,
            String moType) throws MoAccessException {
        int index = attributes.indexOf(attribute);

        if (mandatory && -1 == index) {
            throw new AttrMissingAtCreateException(attribute, moType);
        }
        if (!mandatory && -1 == index) {
            return defaultValue;
        }
        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException(attribute, moType);
        }

        int value = ((Integer) attributes.getValue(index)).intValue();

        if (value < 0) {
            throw new ValueOutOfRangeException(attribute, moType);
        }
        attributes.removeElementAt(index);

        return value;
    }

    /**
     * Fetches the proxy map only on first use within one getAttributes call and returns the same
     * map afterwards.
     */
    private Map getAttrFromRes(Map froAttr, Coordinator coordinator)
            throws MoAccessException {
        if (null == froAttr) {
            return getFroAttributes(coordinator);
        } else {
            return froAttr;
        }
    }

    private Map getFroAttributes(Coordinator coordinator)
            throws MoAccessException {
        int froId = getFroId(coordinator);
        return genericProxyInstance.getAttributes(coordinator, froId);
    }

    /**
     * Reads the stored froId after joining a read transaction; every proxy call in this class gets
     * its key here.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId"))
                .getValue(coordinator);
    }

    /**
     * The value is rebuilt from the proxy's dscpMapArray on each call.
     */
    @Override
    public Struct[] getDscpMap(Coordinator coordinator)
            throws MoAccessException {
        return (Struct[]) getAttribute("dscpMap", coordinator);
    }

    /**
     * Goes through setAttributes, so it gets the same checks, notification and full-map write.
     */
    @Override
    public void setEgressCbs(int egressCbs, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("egressCbs", new Integer(egressCbs), coordinator);
    }

    @Override
    public int getEgressCbs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("egressCbs", coordinator)).intValue();

    }

    /**
     * Rejected with OperationNotAllowedException while the stored egressCirLow is non-zero.
     */
    @Override
    public void setEgressCir(int egressCir, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("egressCir", new Integer(egressCir), coordinator);
    }

    @Override
    public int getEgressCir(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("egressCir", coordinator)).intValue();
    }

    /**
     * Subject to the sibling check and to the rule that egressCir must be zero when the new value
     * is non-zero.
     */
    @Override
    public void setEgressCirLow(int egressCirLow, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("egressCirLow", new Integer(egressCirLow), coordinator);
    }

    @Override
    public int getEgressCirLow(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("egressCirLow", coordinator)).intValue();
    }

    @Override
    public void setWpStartQueue(int wpStartQueue, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("wpStartQueue", new Integer(wpStartQueue), coordinator);
    }

    @Override
    public int getWpStartQueue(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("wpStartQueue", coordinator)).intValue();
    }

    /**
     * Validates the length before joining the write transaction and sets MoData directly without
     * going through setAttributes.
     */
    @Override
    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
                "TrafficScheduler", TrafficScheduler.USER_LABEL_MAX_LENGTH, TrafficScheduler.USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
    }

    @Override
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    @Override
    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl
                .retrieveRefArrayFromSequence((SequenceAttribute) data
                        .getAttribute("reservedBy"), coordinator);
    }

    @Override
    public void release(ManagedObject object, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(object, coordinator, data, "reservedBy");
    }

    /**
     * Only IpInterfaceMo and Ipv6InterfaceMo references get the Ethernet consistency check; any
     * other object is reserved with no extra condition.
     */
    @Override
    public void reserve(ManagedObject object, Coordinator coordinator)
            throws MoAccessException {
        if ((object instanceof IpInterfaceMo)
                || (object instanceof Ipv6InterfaceMo)) {
            if (!isTrafficSchedulerConsistent(object, coordinator)) {
                throw new ConfigurationMismatchException("New "
                        + object.getType()
                        + " reference to this MO must use the"
                        + " same GigabitEthernet MO as the other"
                        + " present in the list are using", "TrafficScheduler");
            }
        }

        ReservableImpl.reserve(object, coordinator, data, "reservedBy");
    }

    /**
     * Combines the current reservations with the candidate and collects the Ethernet MO behind
     * each IP reference. It fails as soon as a second distinct one appears. Example: one existing
     * IpInterface under Ethernet A and a new one under Ethernet B give the set {A, B} of size 2,
     * so the result is false; a second interface under A leaves the set at {A} and passes.
     */
    private boolean isTrafficSchedulerConsistent(ManagedObject object,
            Coordinator coordinator) throws MoAccessException {
        List<ManagedObject> ipRefs = new ArrayList<ManagedObject>(Arrays
                .asList(getReservedBy(coordinator)));
        ipRefs.add(object);

        Set<GigaBitEthernetMo> parentSet = new HashSet<GigaBitEthernetMo>();

        for (int i = 0; i < ipRefs.size(); i++) {
            if (ipRefs.get(i) instanceof IpInterfaceMo) {
                ManagedObject parent = ((IpInterfaceMo) ipRefs.get(i)).getParent();
                if (!(parent instanceof GigaBitEthernetMo)) {
                    /*
                     * Traffic scheduler can only contain references to IpMos,
                     * with Gige Mo as parent.
                     */
                    return false;
                } else {
                    if (parentSet.add((GigaBitEthernetMo) parent)
                            && parentSet.size() > 1) {
                        /*
                         * Multiple ipinterface can be referred from same traffic
                         * scheduler if they share same parent
                         */
                        return false;
                    }
                }
            } else if (ipRefs.get(i) instanceof Ipv6InterfaceMo) {
                // For IPv6 the Ethernet comes from getEthernetRef rather than from the parent MO.
                if (parentSet.add((GigaBitEthernetMo) ((Ipv6InterfaceMo) ipRefs
                        .get(i)).getEthernetRef(coordinator))
                        && parentSet.size() > 1) {
                    /*
                     * Atmost only one Gige Mo can be a parent for IPv6Interface
                     * mos which are referred in Traffic Scheduler.
                     */
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The sibling counts in create and setAttributes compare against this same type string.
     */
    @Override
    public String getType() {
        return "TrafficScheduler";
    }

    /**
     * Returns the naming value through the TrafficSchedulerId branch of getAttributes.
     */
    public String getTrafficSchedulerId(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("TrafficSchedulerId", coordinator);
    }

}
