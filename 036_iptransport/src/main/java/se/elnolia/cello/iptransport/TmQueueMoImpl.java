/*
 * Maps one traffic queue onto parameters of its FRO through GenericFroMo. create checks the parent
 * and every attribute against its range, packs the values as SignedIntParameters and hands them to
 * the private constructor; recovery rebuilds from stored MoData without these checks. Getters read
 * single FRO values with getFroInt, each falling back to a default, and setters check the range
 * before setFroValue writes. The RED properties struct is split into three FRO parameters that go
 * out in one setAttributes call, followed by an attribute value change notification.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.StructRedProperties;
import se.elnolia.cello.iptransport.mom.TrafficManagementQueue;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One queue of a TrafficScheduler (TrafficManagementQueue), made and deleted by its scheduler,
 * which gives its FRO id (tsFroId) and the queue number; its attributes live in its FRO
 * (ipi_tq_mi), the proxy and handler of TmQueueMoFactory.
 */
public class TmQueueMoImpl extends GenericFroMo implements TrafficManagementQueue {
    /**
     * Both constructors pass this to GenericFroMo, so created and recovered MOs carry the same
     * data revision.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Empty because the queue has no reference attributes; it pairs with the empty references
     * array built in create.
     */
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // TrafficScheduler is the only allowed parent type, and this check runs before any
        // attribute is read.
        checkCreate(parent, new String[] { "TrafficScheduler" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // queueLength is optional (flag false) and is checked against the MIN and MAX constants of
        // TrafficManagementQueue, with QUEUE_LENGTH_DEFAULT as its default.
        params.add(new SignedIntParameter(QUEUE_LENGTH,
                MoAttributeValidator.checkAndGetIntegerAttribute(QUEUE_LENGTH, attrList, false,
                QUEUE_LENGTH_DEFAULT, QUEUE_LENGTH_MIN, QUEUE_LENGTH_MAX, TYPE_NAME)));
        params.add(new SignedIntParameter(QUEUE_WEIGHT,
                MoAttributeValidator.checkAndGetIntegerAttribute(QUEUE_WEIGHT, attrList, false,
                QUEUE_WEIGHT_DEFAULT, QUEUE_WEIGHT_MIN, QUEUE_WEIGHT_MAX, TYPE_NAME)));
        // dropMechanism accepts any int, from Integer.MIN_VALUE to Integer.MAX_VALUE, with 0 as
        // its default.
        params.add(new SignedIntParameter(DROP_MECHANISM,
                MoAttributeValidator.checkAndGetIntegerAttribute(DROP_MECHANISM, attrList, false,
                0, Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME)));
        // tsFroId is required (flag true) and must be 0 or more.
        params.add(new SignedIntParameter("tsFroId", MoAttributeValidator
                .checkAndGetIntegerAttribute("tsFroId", attrList, true, 0, 0, Integer.MAX_VALUE,
                        TYPE_NAME)));
        // queueNumber is required and must be at least 1, so a value of 0 is rejected.
        params.add(new SignedIntParameter("queueNumber", MoAttributeValidator
                .checkAndGetIntegerAttribute("queueNumber", attrList, true, 1, 1,
                        Integer.MAX_VALUE, TYPE_NAME)));
        // Runs only after every attribute above has been checked and read from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        // The parameters reach the FRO in the order queueLength, queueWeight, dropMechanism,
        // tsFroId, queueNumber.
        return new TmQueueMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    /**
     * Private and called only from create, so a new queue is always built from checked values.
     */
    private TmQueueMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public TmQueueMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Recovery does no attribute or parent checks, because it takes the values from stored
        // data.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    /**
     * Returns the MOs that reserve this queue, as reservers finds them.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return reservers(coordinator);
    }

    public int getQueueLength(Coordinator coordinator) throws MoAccessException {
        // Falls back to QUEUE_LENGTH_DEFAULT, the same default that create uses.
        return getFroInt(QUEUE_LENGTH, QUEUE_LENGTH_DEFAULT, coordinator);
    }

    public void setQueueLength(int value, Coordinator coordinator) throws MoAccessException {
        // An out-of-range value throws here, before anything is written to the FRO.
        MoAttributeValidator.checkIntegerAttribute(QUEUE_LENGTH, value, QUEUE_LENGTH_MIN,
                QUEUE_LENGTH_MAX, TYPE_NAME);
        setFroValue(QUEUE_LENGTH, Integer.valueOf(value), coordinator);
    }

    public int getQueueWeight(Coordinator coordinator) throws MoAccessException {
        return getFroInt(QUEUE_WEIGHT, QUEUE_WEIGHT_DEFAULT, coordinator);
    }

    public void setQueueWeight(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(QUEUE_WEIGHT, value, QUEUE_WEIGHT_MIN,
                QUEUE_WEIGHT_MAX, TYPE_NAME);
        setFroValue(QUEUE_WEIGHT, Integer.valueOf(value), coordinator);
    }

    /**
     * The two out counters are read as long values, while the two dropped counters below are read
     * as int.
     */
    public long getPmQueueOutOctets(Coordinator coordinator) throws MoAccessException {
        return getPmLongAttribute(PM_QUEUE_OUT_OCTETS, coordinator);
    }

    public long getPmQueueOutPackets(Coordinator coordinator) throws MoAccessException {
        return getPmLongAttribute(PM_QUEUE_OUT_PACKETS, coordinator);
    }

    public int getPmQueueDroppedPackets(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_QUEUE_DROPPED_PACKETS, coordinator);
    }

    public int getPmQueueDroppedOctets(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_QUEUE_DROPPED_OCTETS, coordinator);
    }

    /**
     * Occupancy has no setter and is not sent at create; 0 is its fallback.
     */
    public int getQueueOccupancyPackets(Coordinator coordinator) throws MoAccessException {
        return getFroInt(QUEUE_OCCUPANCY_PACKETS, 0, coordinator);
    }

    public int getQueueOccupancyPercentage(Coordinator coordinator) throws MoAccessException {
        return getFroInt(QUEUE_OCCUPANCY_PERCENTAGE, 0, coordinator);
    }

    public int getDropMechanism(Coordinator coordinator) throws MoAccessException {
        return getFroInt(DROP_MECHANISM, 0, coordinator);
    }

    /**
     * Any int is written, which matches the unbounded range that create accepts.
     */
    public void setDropMechanism(int value, Coordinator coordinator) throws MoAccessException {
        setFroValue(DROP_MECHANISM, Integer.valueOf(value), coordinator);
    }

    /**
     * Each element is read separately with its own default, then joined into a struct in the order
     * weight factor, max threshold, min threshold.
     */
    public Struct getRedProperties(Coordinator coordinator) throws MoAccessException {
        return StructRedProperties.createStruct(
                getFroInt(StructRedProperties.RED_AVERAGING_WEIGHT_FACTOR,
                        StructRedProperties.RED_AVERAGING_WEIGHT_FACTOR_DEFAULT, coordinator),
                getFroInt(StructRedProperties.RED_MAX_THRESHOLD,
                        StructRedProperties.RED_MAX_THRESHOLD_DEFAULT, coordinator),
                getFroInt(StructRedProperties.RED_MIN_THRESHOLD,
                        StructRedProperties.RED_MIN_THRESHOLD_DEFAULT, coordinator));
    }

    /**
     * The FRO keeps the three RED values as parameters of their own.
     */
    public void setRedProperties(Struct value, Coordinator coordinator) throws MoAccessException {
        // Write access is taken for the transaction before any element is checked or sent.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList params = new ArrayList();
        // If any element is out of range, redValue throws before setAttributes, so none of the
        // three values is written.
        params.add(redValue(value, StructRedProperties.RED_AVERAGING_WEIGHT_FACTOR,
                StructRedProperties.RED_AVERAGING_WEIGHT_FACTOR_MIN,
                StructRedProperties.RED_AVERAGING_WEIGHT_FACTOR_MAX));
        params.add(redValue(value, StructRedProperties.RED_MAX_THRESHOLD,
                StructRedProperties.RED_MAX_THRESHOLD_MIN,
                StructRedProperties.RED_MAX_THRESHOLD_MAX));
        params.add(redValue(value, StructRedProperties.RED_MIN_THRESHOLD,
                StructRedProperties.RED_MIN_THRESHOLD_MIN,
                StructRedProperties.RED_MIN_THRESHOLD_MAX));
        // All three values go to the FRO in a single call, addressed by this MO's FRO id.
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        // The notification carries the struct as the caller passed it, under the single attribute
        // name RED_PROPERTIES.
        NotificationSender.instance().pushAVC(this, new String[] { RED_PROPERTIES },
                new Object[] { value }, coordinator);
    }

    private static SignedIntParameter redValue(Struct value, String name, int min, int max)
            throws MoAccessException {
        // The element must be present and hold an Integer, because of the cast and intValue.
        int element = ((Integer) value.getValue(name)).intValue();
        // A range error is reported against RED_PROPERTIES, not against the element's own name.
        MoAttributeValidator.checkIntegerAttribute(RED_PROPERTIES, element, min, max, TYPE_NAME);
        return new SignedIntParameter(name, element);
    }

    /**
     * Creates a queue of a TrafficScheduler with the proxy and handler of TmQueueMoFactory.
     */
    public static ManagedObject create(ManagedObject parent, AttrList attrList, String moId,
            Coordinator coordinator) throws MoAccessException {
        // Uses the static proxy and indication handler of TmQueueMoFactory, so every queue made
        // this way shares them.
        return create(parent, attrList, moId, coordinator, TmQueueMoFactory.proxy,
                TmQueueMoFactory.indicationHandler);
    }

    /**
     * Deletes the queue with its TrafficScheduler.
     */
    public void deleteMo(Coordinator coordinator) throws MoAccessException {
        // Removal is handled entirely by the inherited delete.
        delete(coordinator);
    }
}
