package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.StructPbitQueue;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Helper class for the pbitQueueMap attribute: the egress queue (0 to 3) of each of the eight
 * priority bits (0 to 7), converted between the MO's PbitQueue structs and the FRO's array of
 * pbitQueuePair structs. A pbit that no struct names keeps its default queue, pbit / 2.
 */
public class PbitQueueMap {
    private final int[] queues = new int[StructPbitQueue.PBIT_MAX + 1];

    /** The MO type named in the errors of the constructors without one. */
    private static final String DEFAULT_MO_TYPE = "EthernetSwitchPort";

    public PbitQueueMap() {
        this(DEFAULT_MO_TYPE);
    }

    /**
     * Creates the default map.
     */
    public PbitQueueMap(String moType) {
        for (int pbit = 0; pbit < queues.length; pbit++) {
            queues[pbit] = pbit / 2;
        }
    }

    public PbitQueueMap(Struct[] pbitQueues) throws MoAccessException {
        this(pbitQueues, DEFAULT_MO_TYPE);
    }

    /**
     * Creates the map from the MO's structs, checked for types and ranges.
     */
    public PbitQueueMap(Struct[] pbitQueues, String moType) throws MoAccessException {
        this(moType);
        for (int i = 0; i < pbitQueues.length; i++) {
            Object pbit = pbitQueues[i].getValue(StructPbitQueue.PBIT);
            Object queue = pbitQueues[i].getValue(StructPbitQueue.QUEUE);
            if (!(pbit instanceof Integer) || !(queue instanceof Integer)) {
                throw new WrongAttributeTypeException("pbitQueueMap", moType);
            }
            setPbitQueue(((Integer) pbit).intValue(), ((Integer) queue).intValue(), moType);
        }
    }

    public PbitQueueMap(ArrayParameter pbitQueueMap) {
        this(pbitQueueMap, DEFAULT_MO_TYPE);
    }

    /**
     * Creates the map from the FRO's parameter, as the FRO holds it.
     */
    public PbitQueueMap(ArrayParameter pbitQueueMap, String moType) {
        this(moType);
        for (int i = 0; i < pbitQueueMap.size(); i++) {
            StructParameter pair = (StructParameter) pbitQueueMap.get(i);
            queues[((SignedIntParameter) pair.get(EthernetSwitchMo.PBIT)).getValue()] =
                    ((SignedIntParameter) pair.get(EthernetSwitchMo.QUEUE)).getValue();
        }
    }

    public void setPbitQueue(int pbit, int queue) throws MoAccessException {
        setPbitQueue(pbit, queue, DEFAULT_MO_TYPE);
    }

    /**
     * Maps one pbit to a queue.
     */
    public void setPbitQueue(int pbit, int queue, String moType) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(EthernetSwitchMo.PBIT, pbit,
                StructPbitQueue.PBIT_MIN, StructPbitQueue.PBIT_MAX, moType);
        MoAttributeValidator.checkIntegerAttribute(EthernetSwitchMo.QUEUE, queue,
                StructPbitQueue.QUEUE_MIN, StructPbitQueue.QUEUE_MAX, moType);
        queues[pbit] = queue;
    }

    /**
     * The map as the MO's structs, one a pbit in pbit order.
     */
    public Struct[] toStructs() {
        Struct[] structs = new Struct[queues.length];
        for (int pbit = 0; pbit < queues.length; pbit++) {
            structs[pbit] = StructPbitQueue.createStruct(queues[pbit], pbit);
        }
        return structs;
    }

    /**
     * The map as the FRO's pbitQueueMap parameter.
     */
    public ArrayParameter toParameter() throws MoAccessException {
        ArrayParameter map = new ArrayParameter(EthernetSwitchMo.PBIT_QUEUE_MAP);
        for (int pbit = 0; pbit < queues.length; pbit++) {
            StructParameter pair = new StructParameter(EthernetSwitchMo.PBIT_QUEUE_PAIR);
            pair.add(new SignedIntParameter(EthernetSwitchMo.PBIT, pbit));
            pair.add(new SignedIntParameter(EthernetSwitchMo.QUEUE, queues[pbit]));
            map.add(pair);
        }
        return map;
    }
}
