package se.elnolia.lte.rbs.omf.pmstatistic;

/**
 * The PM counters of the LTE MO types: moTypes[i] has the counters allCounters[i] (name, counter
 * id, type, number of values, supported; a PDF counter's sub counters take the ids after it). A
 * counter id is (index of its MO type + 1) << 16 plus its number (PmStatObservedMoStorage reads the
 * MO type from it). CounterHelper reads it and PmStatHandler registers it with the PMS. The node's full counter list
 * is product data that is not held here: this table holds only the counters the code
 * names (PmGetCounterValuesI's pmRxBadPackets and pmMrsSent), on ENodeBFunction, the MO type whose
 * counters CounterHelper names. The last type, "Fake", is not registered on its own
 * (CounterHelper.getNoOfMoTypes leaves it out): its counters count as ENodeBFunction's; it has none.
 */
public final class OmfPmCounters {

    public static final String[] moTypes = new String[] { "ENodeBFunction", "Fake" };

    public static final CounterProperties[][] allCounters = new CounterProperties[][] {
            { new CounterProperties("pmRxBadPackets", (1 << 16) + 1, PmCounterTypeConstants.PEG, 1, true),
                    new CounterProperties("pmMrsSent", (1 << 16) + 2, PmCounterTypeConstants.PEG, 1, true) }, {} };

    private OmfPmCounters() {
    }
}
