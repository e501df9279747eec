package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pms.generic.MeasuredDataReusable;
import se.elnolia.cello.pms.generic.ValueContainerUpdatable;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;

/**
 * The measured values of one observation class (one MO type and its counters) for one ROP: one
 * ValueContainerUpdatable per observed MO, single-value counters as int values, multi-value (PDF)
 * counters as one int[] each. A counter with id b and n values takes the reported ids b..b+n-1.
 * The data handed to the PMS by getMeasuredData stays locked until recreate gives a fresh one.
 */
class PmStatValueStorage {

    private static final Class THIS_CLASS = PmStatValueStorage.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private final String moType;
    private final String[] attributes;
    /** Per attribute: true when the counter has several values (kept as int[]). */
    private final boolean[] multiValue;
    private final int[] noOfValues;
    private final int noOfIntValues;
    /** Reported counter id -> {attribute index, value index}. */
    private final Map positions = new HashMap();
    private MeasuredDataReusable data;
    private boolean locked = false;
    private final PmWrapperProviderI pmWrapperProvider;

    PmStatValueStorage(final String moType, final String[] ldns, final String[] counterNames,
            final PmWrapperProviderI pmWrapperProvider) {
        this.moType = moType;
        this.pmWrapperProvider = pmWrapperProvider;
        final String[] ordered = new String[counterNames.length];
        final int[] values = new int[counterNames.length];
        final int[] ids = new int[counterNames.length];
        int single = 0;
        int multi = counterNames.length;
        for (int i = 0; i < counterNames.length; i++) {
            int id = -1;
            int n = 1;
            try {
                id = CounterHelper.getCounterId(moType, counterNames[i]);
                n = Math.max(1, CounterHelper.getNoOfValues(id));
            } catch (final CounterHelperException e) {
                logger.traceAbnormal(THIS_CLASS, e.getMessage());
            }
            // Single-value counters first, multi-value ones after them, in the given order.
            final int index = n == 1 ? single++ : --multi;
            ordered[index] = counterNames[i];
            values[index] = n;
            ids[index] = id;
        }
        reverse(ordered, values, ids, single);
        this.attributes = ordered;
        this.noOfValues = values;
        this.noOfIntValues = single;
        this.multiValue = new boolean[ordered.length];
        for (int i = 0; i < ordered.length; i++) {
            multiValue[i] = i >= single;
            for (int k = 0; k < values[i] && ids[i] >= 0; k++) {
                positions.put(Integer.valueOf(ids[i] + k), new int[] { i, k });
            }
        }
        recreate(ldns);
    }

    /** The multi-value counters were filled from the end: put them back in the given order. */
    private static void reverse(final String[] names, final int[] values, final int[] ids, final int from) {
        for (int i = from, j = names.length - 1; i < j; i++, j--) {
            final String n = names[i];
            names[i] = names[j];
            names[j] = n;
            final int v = values[i];
            values[i] = values[j];
            values[j] = v;
            final int d = ids[i];
            ids[i] = ids[j];
            ids[j] = d;
        }
    }

    String getMoType() {
        return moType;
    }

    synchronized boolean isLocked() {
        return locked;
    }

    synchronized void recreate(final String[] ldns) {
        data = new MeasuredDataReusable(attributes);
        locked = false;
        for (int i = 0; i < ldns.length; i++) {
            addObservedMo(ldns[i]);
        }
    }

    synchronized void addObservedMo(final String ldn) {
        if (data.getContainer(ldn) == null) {
            final ValueContainerUpdatable container = new ValueContainerUpdatable(ldn, noOfIntValues,
                    attributes.length - noOfIntValues);
            for (int i = noOfIntValues; i < attributes.length; i++) {
                container.getObjectValues()[i - noOfIntValues] = new int[noOfValues[i]];
            }
            data.addContainer(container);
        }
    }

    synchronized void removeObservedMo(final String ldn) {
        data.removeContainer(ldn);
    }

    synchronized void setMeasuredData(final String ldn, final int counterId, final int froId, final int value,
            final boolean suspect) throws PmStatCounterValueException {
        final ValueContainerUpdatable container = data.getContainer(ldn);
        final int[] position = (int[]) positions.get(Integer.valueOf(counterId));
        if (container == null || position == null) {
            throw new PmStatCounterValueException("Counter id " + counterId + " of MO " + ldn + " (" + froId
                    + ") is not observed");
        }
        if (multiValue[position[0]]) {
            ((int[]) container.getObjectValues()[position[0] - noOfIntValues])[position[1]] = value;
        } else {
            container.getIntValues()[position[0]] = value;
        }
        if (suspect) {
            container.setSuspect(true);
        }
    }

    /** Values are taken as the PM client reports them; only the gauges are completed here. */
    void validateMeasuredData() {
    }

    synchronized void setSuspectFlag() {
        for (final Iterator it = data.getMeasuredValuesIterator(); it.hasNext();) {
            ((ValueContainerUpdatable) it.next()).setSuspect(true);
        }
    }

    /**
     * A gauge counter reflects an MO attribute: its value is the attribute's current value, read
     * from the MO the counter names, else from each observed MO.
     */
    synchronized void completeGaugeCollection() {
        final List gauges = CounterHelper.getGaugeCounters(moType);
        for (final Iterator it = data.getMeasuredValuesIterator(); it.hasNext();) {
            final ValueContainerUpdatable container = (ValueContainerUpdatable) it.next();
            for (int i = 0; i < gauges.size(); i++) {
                final CounterProperties gauge = (CounterProperties) gauges.get(i);
                final int[] position = (int[]) positions.get(Integer.valueOf(gauge.getId()));
                final String ldn = gauge.getMoldn() != null ? gauge.getMoldn() : container.getMoId();
                final ManagedObject mo = pmWrapperProvider.getMoRepository().lookup(ldn);
                if (position == null || multiValue[position[0]] || mo == null) {
                    continue;
                }
                try {
                    final Object value = mo.getAttribute(gauge.getMoAttributeName(), null);
                    if (value instanceof Number) {
                        container.getIntValues()[position[0]] = ((Number) value).intValue();
                    }
                } catch (final MoAccessException e) {
                    logger.traceAbnormal(THIS_CLASS, "Gauge " + gauge.getName() + " of " + ldn + " not read: " + e.getMessage());
                }
            }
        }
    }

    synchronized MeasuredDataReusable getMeasuredData() {
        locked = true;
        return data;
    }

    synchronized void resetMeasuredDataValues() {
        for (final Iterator it = data.getMeasuredValuesIterator(); it.hasNext();) {
            final ValueContainerUpdatable container = (ValueContainerUpdatable) it.next();
            java.util.Arrays.fill(container.getIntValues(), 0);
            for (int i = 0; i < container.getObjectValues().length; i++) {
                java.util.Arrays.fill((int[]) container.getObjectValues()[i], 0);
            }
            container.setSuspect(false);
        }
    }
}
