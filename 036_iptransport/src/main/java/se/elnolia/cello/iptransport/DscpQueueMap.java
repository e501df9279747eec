/*
 * Holds the DSCP-to-queue pairs of a TrafficScheduler's dscpMap in a TreeMap keyed by DSCP value.
 * It is filled either from the MO's Struct array or from the FRO's dscpMapArray parameter, and it
 * can write itself back to either form. Every pair goes through put, which checks the ranges and
 * uniqueness, so a map that was built holds only valid pairs. The TreeMap keeps its keys sorted,
 * so both output forms list the pairs in rising DSCP order whatever the input order.
 */
package se.elnolia.cello.iptransport;

import java.util.TreeMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.iptransport.mom.StructDscpMap;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * The dscpMap of a TrafficScheduler: the queue (1, 2, ...) that each named DSCP value 0..63 goes
 * to. The scheduler gets one TrafficManagementQueue per queue the map names, at least one; in the
 * FRO the map is the array dscpMapArray of dscpMapStruct pairs.
 */
public class DscpQueueMap {
    /**
     * DSCP values 0..63 are accepted; 64 and above are rejected by put.
     */
    private static final int NUMBER_OF_DSCP = 64;
    /**
     * Integer DSCP value to Integer queue number, sorted by DSCP.
     */
    private final Map dscpQueues = new TreeMap();

    /** No DSCP value named: one queue takes all. */
    public DscpQueueMap() {
    }

    /**
     * Throws on the first invalid or repeated pair. The casts need each struct's DSCP and queue
     * values to be Integers.
     */
    public DscpQueueMap(Struct[] structs) throws MoAccessException {
        for (int i = 0; i < structs.length; i++) {
            put(((Integer) structs[i].getValue(StructDscpMap.DSCP)).intValue(),
                    ((Integer) structs[i].getValue(StructDscpMap.QUEUE)).intValue());
        }
    }

    public DscpQueueMap(ArrayParameter parameter) throws MoAccessException {
        // A null parameter gives an empty map, which counts as one queue.
        for (int i = 0; parameter != null && i < parameter.size(); i++) {
            StructParameter pair = (StructParameter) parameter.get(i);
            put(((SignedIntParameter) pair.get(StructDscpMap.DSCP)).getValue(),
                    ((SignedIntParameter) pair.get(StructDscpMap.QUEUE)).getValue());
        }
    }

    private void put(int dscp, int queue) throws MoAccessException {
        // Queue numbers start at 1 and have no upper bound here, so a pair with queue 8 makes
        // numberOfQueues return 8.
        if (dscp < 0 || dscp >= NUMBER_OF_DSCP || queue < 1) {
            throw new ValueOutOfRangeException("dscpMap", "TrafficScheduler");
        }
        // TreeMap.put returns the value it replaced, so a second pair for the same DSCP fails even
        // when it names the same queue.
        if (dscpQueues.put(Integer.valueOf(dscp), Integer.valueOf(queue)) != null) {
            throw new ValueOutOfRangeException(
                    "The dscp values must be unique in the attribute dscpMap", "TrafficScheduler");
        }
    }

    public int numberOfQueues() {
        // Starting at 1 makes an empty map one queue; otherwise the highest queue named wins. For
        // example, pairs 10→2 and 46→3 give 3, even though queue 1 is never named.
        int queues = 1;
        for (Iterator i = dscpQueues.values().iterator(); i.hasNext();) {
            queues = Math.max(queues, ((Integer) i.next()).intValue());
        }
        return queues;
    }

    public ArrayParameter toParameter() throws MoAccessException {
        // The array and struct names are the FRO's names for the map and its pairs.
        ArrayParameter array = new ArrayParameter("dscpMapArray");
        for (Iterator i = dscpQueues.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            StructParameter pair = new StructParameter("dscpMapStruct");
            pair.add(new SignedIntParameter(StructDscpMap.DSCP,
                    ((Integer) entry.getKey()).intValue()));
            pair.add(new SignedIntParameter(StructDscpMap.QUEUE,
                    ((Integer) entry.getValue()).intValue()));
            array.add(pair);
        }
        return array;
    }

    public Struct[] toStructs() {
        // Sized to the number of pairs and filled in rising DSCP order.
        Struct[] structs = new Struct[dscpQueues.size()];
        int n = 0;
        for (Iterator i = dscpQueues.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            structs[n++] = StructDscpMap.createStruct(((Integer) entry.getKey()).intValue(),
                    ((Integer) entry.getValue()).intValue());
        }
        return structs;
    }
}
