/*
 * Writes a fixed pmAttributes sequence through the context's data writer. It holds two integer
 * attributes, maxNoOfCounters = 2700000 and maxNoOfMonitors = 30. No MOs are read and lastRun is
 * ignored, so every run emits the same values.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.cmaaue.common.CmaAueConstants;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;

public class SavePmServiceDataAction implements DataCollectorAction,
        CmaAueConstants {

    // NoOfCounters variables
    private static final int maxNoOfCounters = 2700000;
    private static final int maxNoOfMonitors = 30;

    // NoOfCounters constants
    private static final String MAX_NO_OF_COUNTERS = "maxNoOfCounters";
    private static final String MAX_NO_OF_MONITORS = "maxNoOfMonitors";

    public void perform(CollectorContext context, Coordinator coord,
            String lastRun) throws AueException {

        SequenceAttribute pmAttributes = new SequenceAttribute("pmAttributes",
                false);

        // Counters are added before monitors, and the written sequence keeps that order; changing
        // a field above changes the written value directly.
        pmAttributes.addElement(new IntegerAttribute(MAX_NO_OF_COUNTERS, true,
                maxNoOfCounters));
        pmAttributes.addElement(new IntegerAttribute(MAX_NO_OF_MONITORS, true,
                maxNoOfMonitors));

        context.getDataWriter().writeData(pmAttributes, context, coord);

    }
}
