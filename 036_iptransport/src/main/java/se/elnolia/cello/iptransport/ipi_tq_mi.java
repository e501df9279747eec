/*
 * Maps the traffic queue parameters (length, weight, occupancy, drop mechanism, FRO id and RED
 * thresholds) to tags 20 to 29. The ListResourceBundle also holds the service name, three wanted
 * versions and FRO type E07.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipi_tq_mi FRO: the tags of the TrafficManagementQueue parameters.
 */
public class ipi_tq_mi extends ListResourceBundle {

    /**
     * Tags are consecutive, one per row after froType, running from 20 for queueLength up to 29
     * for redMinThreshold.
     */
    static final Object[][] CONTENTS = {
            { "serviceName",              "IPI_TQ_MI_SERVICE_NAME" },
            { "pvFirstWanted",            "R1A" },
            { "pvSecondWanted",           "R1A" },
            { "pvThirdWanted",            "R1A" },
            { "froType",                  "E07" },
            { "queueLength",              "20" },
            { "queueWeight",              "21" },
            { "queueOccupancyPackets",    "22" },
            { "queueOccupancyPercentage", "23" },
            { "dropMechanism",            "24" },
            { "tsFroId",                  "25" },
            { "queueNumber",              "26" },
            { "redAveragingWeightFactor", "27" },
            { "redMaxThreshold",          "28" },
            { "redMinThreshold",          "29" }
    };

    /**
     * Returns the static table itself, not a copy.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
