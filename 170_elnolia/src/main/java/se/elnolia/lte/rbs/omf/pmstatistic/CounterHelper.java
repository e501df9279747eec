package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/*
 * This class contains the necessary methods for keeping track of all pm
 * counter objects in the PDF. For instance counterId is an integer mapping to a
 * counter name and MO Type
 */
public final class CounterHelper {

    private static final Class THIS_CLASS = CounterHelper.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Joins MO type and counter name into one map key. For example, MO type "Fake" and counter "c"
     * give the key "Fake:c".
     */
    private static final char STRING_KEY_SEPARATOR = ':';

    /**
     * These maps must stay declared above the static block. Static initializers run in text order,
     * so a map moved below it would still be null when initializeCounterProperties fills it.
     */
    private static final SortedMap counterPropertiesPerId = new TreeMap();
    private static final SortedMap counterPropertiesPerName = new TreeMap();
    private static final SortedMap counterIdPerName = new TreeMap();
    /**
     * Holds only GAUGE-type counters, keyed like counterPropertiesPerName.
     */
    private static final SortedMap gaugeCounters = new TreeMap();
    static {
        initializeCounterProperties();
    }

    /**
     * Not used.
     */
    private CounterHelper() {
    }

    /**
     * Initializes all information about the counters.
     */
    private static void initializeCounterProperties() {
        // Row i of allCounters must hold the counters of moTypes[i], and allCounters needs at
        // least moTypes.length rows. Ids share one global map across all MO types, so a repeated
        // id or "moType:name" key silently replaces the earlier entry.
        for (int i = 0; i < OmfPmCounters.moTypes.length; i++) {
            final CounterProperties[] coutnerPropertiesArray = OmfPmCounters.allCounters[i];

            for (int j = 0; j < coutnerPropertiesArray.length; j++) {
                final CounterProperties counterProperties = coutnerPropertiesArray[j];

                counterPropertiesPerId.put(new Integer(counterProperties.getId()), counterProperties);
                counterPropertiesPerName.put(createStringKey(OmfPmCounters.moTypes[i], counterProperties.getName()),
                        counterProperties);
                counterIdPerName.put(createStringKey(OmfPmCounters.moTypes[i], counterProperties.getName()), new Integer(
                        counterProperties.getId()));

                if (counterProperties.isGauge()) {
                    gaugeCounters.put(createStringKey(OmfPmCounters.moTypes[i], counterProperties.getName()),
                            counterProperties);
                }
            }
        }
    }

    /**
     * Checks all observation classes in a list of observation classes.
     *
     * @param observationClasses
     *            list of observation classes
     * @return True, if it exists moType in the list of observation classes,
     *         which is not in OMF. False otherwise.
     */
    public static boolean isMoTypeUnknown(final ObservationClass[] observationClasses) {
        // Returns true as soon as one class name matches no moTypes entry. An empty array also
        // gives true, because foundAll starts false and the loop never runs.
        int length = observationClasses.length;
        int i = 0;
        boolean foundAll = false;
        while (i < length && !foundAll) {
            final String moType = observationClasses[i].object_class_name;
            boolean found = false;
            for (int j = 0; j < OmfPmCounters.moTypes.length && !found; j++) {
                if (moType.equals(OmfPmCounters.moTypes[j])) {
                    found = true;
                    foundAll = true;
                }
            }
            if (!found) {
                foundAll = false;
                // Forces the outer loop to end at the first unknown MO type.
                i = length;
            } else {
                i++;
            }
        }
        return !foundAll;
    }

    /**
     * Gets the number of MO types in OMF counter list.
     *
     * @return number of MO types in OMF counter list.
     */
    public static int getNoOfMoTypes() {
        return OmfPmCounters.moTypes.length - 1;
    }

    /**
     * Gets MO type on the position given by the index input parameter.
     *
     * pre condition: index is a valid index in the PM Counters list.
     *
     * @param index
     *            index of the MO type.
     *
     * @return the MO type on the position given by the index parameter
     */
    public static String getMoType(final int index) {
        // An out-of-range index yields an empty string instead of an exception.
        String result = "";

        if (index >= 0 && index < OmfPmCounters.moTypes.length) {
            result = OmfPmCounters.moTypes[index];
        }

        return result;
    }

    /**
     * Gets all the counter names for a MO type.
     *
     * pre condition: moType exists in PDF
     *
     * @param moType
     *            MO type.
     *
     * @return All the counter names for a MO type
     */
    public static String[] getCounters(final String moType) {
        String[] counterNames;
        // A TreeMap view iterates in key order, so names come out sorted. They line up index by
        // index with getNoOfElements, and getCountersString relies on that.
        final Collection counters = getCounterProperties(moType).values();
        counterNames = new String[counters.size()];

        int i = 0;

        for (final Iterator iterator = counters.iterator(); iterator.hasNext();) {
            final CounterProperties counterProperties = (CounterProperties) iterator.next();

            if (!counterProperties.isSubCounter()) {
                counterNames[i++] = counterProperties.getName();
            }
        }
        // Subcounters were skipped, so the array is cut to the filled part. For example, 5 entries
        // with 2 subcounters give 3 names.
        if (i < counterNames.length) {
            final String[] counterNamesTmp = new String[i];
            System.arraycopy(counterNames, 0, counterNamesTmp, 0, i);
            counterNames = counterNamesTmp;
        }

        // ENodeBFunction also reports the counters stored under "Fake", appended after its own.
        // getCounterId resolves those names with the same fallback.
        if (moType.equals("ENodeBFunction")) {
            final String[] counterNamesCopy = getCounters("Fake");
            final String[] tmp = new String[counterNames.length + counterNamesCopy.length];
            System.arraycopy(counterNames, 0, tmp, 0, counterNames.length);
            System.arraycopy(counterNamesCopy, 0, tmp, counterNames.length, counterNamesCopy.length);
            counterNames = new String[tmp.length];
            System.arraycopy(tmp, 0, counterNames, 0, counterNames.length);
        }

        return counterNames;
    }

    /**
     * Gets all the no of elements for the counters in a MO type.
     *
     * pre condition: moType exists in PDF
     *
     * @param moType
     *            MO type.
     *
     * @return All the no of elements for the counters in a MO type.
     */
    public static int[] getNoOfElements(final String moType) {
        int[] noOfElements;
        final Collection counters = getCounterProperties(moType).values();
        noOfElements = new int[counters.size()];

        int i = 0;

        for (final Iterator iterator = counters.iterator(); iterator.hasNext();) {
            final CounterProperties counterProperties = (CounterProperties) iterator.next();

            if (!counterProperties.isSubCounter()) {
                noOfElements[i++] = counterProperties.getNoOfValues();
            }
        }

        if (i < noOfElements.length) {
            final int[] noOfElementsTmp = new int[i];
            System.arraycopy(noOfElements, 0, noOfElementsTmp, 0, i);
            noOfElements = noOfElementsTmp;
        }

        // Appends in the same way as getCounters, so both arrays keep the same length and order.
        if (moType.equals("ENodeBFunction")) {
            final int[] noOfElementsCopy = getNoOfElements("Fake");
            final int[] tmp = new int[noOfElements.length + noOfElementsCopy.length];
            System.arraycopy(noOfElements, 0, tmp, 0, noOfElements.length);
            System.arraycopy(noOfElementsCopy, 0, tmp, noOfElements.length, noOfElementsCopy.length);
            noOfElements = new int[tmp.length];
            System.arraycopy(tmp, 0, noOfElements, 0, noOfElements.length);
        }

        return noOfElements;
    }

    /**
     * Obtain how many integer values contains a counter.
     *
     * @param counterId
     *            The id of the counter we want information about
     * @return How many integer values the counter contains
     */
    public static int getNoOfValues(final int counterId) {
        // An unknown id makes get return null and this line throw NullPointerException.
        // getCounterType, isCounterUnSupported and getCounterTypeAsString behave the same way.
        final CounterProperties coutnerProperties = (CounterProperties) counterPropertiesPerId.get(new Integer(
                counterId));

        return coutnerProperties.getNoOfValues();
    }

    /**
     * Get the counter ID array out of the observation class list.
     *
     * pre condition: All input observationClasses and counter names are
     * supported and exists in PDF.
     *
     * @param observationClasses
     *            list of object classes
     * @return array of counter IDs.
     */
    public static int[] getCounterIds(final ObservationClass[] observationClasses) {
        int[] ids;
        final ArrayList idList = new ArrayList();

        // Null or empty input gives an empty array.
        if (observationClasses != null && observationClasses.length > 0) {
            for (int i = 0; i < observationClasses.length; i++) {
                final String[] counterNames = observationClasses[i].class_attribute_list;

                for (int j = 0; j < counterNames.length; j++) {
                    try {
                        // An unknown counter name is logged and skipped, and the remaining names
                        // are still processed.
                        final int id = getCounterId(observationClasses[i].object_class_name, counterNames[j]);
                        idList.add(new Integer(id));
                        // Subcounter ids follow their main id directly. If the subcounter lookup
                        // throws, the main id stays in the list without any of its subcounters,
                        // because they are all collected before any is added.
                        findSubcounters(idList, id);
                    } catch (CounterHelperException e) {
                        logger.traceAbnormal(THIS_CLASS, e.getMessage());
                    }
                }
            }
        }

        ids = new int[idList.size()];

        for (int i = 0; i < idList.size(); i++) {
            ids[i] = ((Integer) idList.get(i)).intValue();
        }
        return ids;
    }

    /**
     * Add all subcounters to the list if needed.
     * @param idList
     *            List of all integer counter ids.
     * @param id
     *            If the maincounter is of type "Pdf" or "CPdf" its subcounters will
     *            be added.
     * @throws CounterHelperException
     */
    private static void findSubcounters(final List idList, final int id) throws CounterHelperException {
        int[] subCounters = null;

        final int counterType = getCounterType(id);
        // Only PDF and CPDF counters carry subcounters.
        if ((counterType == PmCounterTypeConstants.PDF) || (counterType == PmCounterTypeConstants.CPDF)) {
            subCounters = getSubCounters(id);
            for (int j = 0; j < subCounters.length; j++) {
                idList.add(new Integer(subCounters[j]));
            }
        }
    }

    /**
     * Get the counter ID array out of the observation class list.
     *
     * pre condition: All input observationClasses and counter names are
     * supported and exists in PDF.
     *
     * @param observationClass
     *            object class
     * @return array of counter IDs.
     */
    public static int[] getCounterIds(final ObservationClass observationClass) {
        int[] ids;

        final ArrayList idList = new ArrayList();

        // A null class gives an empty array.
        if (observationClass != null) {
            final String[] counterNames = observationClass.class_attribute_list;

            for (int j = 0; j < counterNames.length; j++) {
                try {
                    final int id = getCounterId(observationClass.object_class_name, counterNames[j]);
                    idList.add(new Integer(id));
                    findSubcounters(idList, id);
                } catch (CounterHelperException e) {
                    logger.traceAbnormal(THIS_CLASS, e.getMessage());
                }
            }
        }

        ids = new int[idList.size()];

        for (int i = 0; i < idList.size(); i++) {
            ids[i] = ((Integer) idList.get(i)).intValue();
        }

        return ids;
    }

    /**
     * Get the counter ID out of the counter name for the particular MO type.
     *
     * @param moType
     *            Mo type.
     * @param counterName
     *            name of the counter.
     * @return counter id.
     * @throws CounterHelperException
     *             if the counter don't exists.
     */
    public static int getCounterId(final String moType, final String counterName) throws CounterHelperException {
        // For ENodeBFunction, a name not found under its own key is looked up again under "Fake".
        Integer integer = (Integer) counterIdPerName.get(createStringKey(moType, counterName));

        if ((integer == null) && ("ENodeBFunction".equals(moType))) {
            integer = (Integer) counterIdPerName.get(createStringKey("Fake", counterName));
        }

        if (integer == null) {
            throw new CounterHelperException("Counter " + counterName + " not found.");
        }

        return integer.intValue();
    }

    /**
     * Get the counter type for a counter.
     *
     * pre condition: counterId exists in PDF.
     *
     * @param counterId
     *            counter ID.
     *
     * @return the the counter type for a counter.
     */
    public static int getCounterType(final int counterId) {
        final CounterProperties counterProperties = (CounterProperties) counterPropertiesPerId.get(new Integer(
                counterId));

        return counterProperties.getCounterType();
    }

    /**
     * Checks if a counter is supported or unsupported.
     *
     * @param counterId
     *            counter id
     * @return true if a counter is unsupported otherwise false.
     */
    public static boolean isCounterUnSupported(final int counterId) {
        final CounterProperties counterProperties = (CounterProperties) counterPropertiesPerId.get(new Integer(
                counterId));

        return !counterProperties.isSupported();
    }

    /**
     * Gets the name as a string for the counter type.
     *
     * pre condition: counterId exists in PDF.
     *
     * @param counterId
     *            counter ID.
     *
     * @return the the name as a string for the counter type
     */
    public static String getCounterTypeAsString(final int counterId) {
        final CounterProperties counterProperties = (CounterProperties) counterPropertiesPerId.get(new Integer(
                counterId));

        return counterProperties.getCounterTypeAsString();
    }

    /**
     * Gets all information about a MO type.
     *
     * pre condition: MO type exists in PDF.
     *
     * @param moType
     *            MO type.
     * @return All information about a MO type
     */
    public static String getCountersString(final String moType) {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(moType).append(": ");

        final String[] counterNames = getCounters(moType);
        final int[] noOfElements = getNoOfElements(moType);

        for (int i = 0; i < counterNames.length; i++) {
            // Assumes counterNames and noOfElements have equal length and order.
            stringBuffer.append(counterNames[i]).append(", ").append(noOfElements[i]);

            // The separator goes only between entries, for example "M: a, 1; b, 3".
            if (i < (counterNames.length - 1)) {
                stringBuffer.append("; ");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Checks if a counter is a subcounter.
     *
     * @param counterId
     *            counter id
     * @return true if the counter is a subcounter otherwise false
     * @throws CounterHelperException
     *             if there is no counter with the given counter id
     */
    public static boolean isSubCounter(final int counterId) throws CounterHelperException {
        final CounterProperties properties = (CounterProperties) counterPropertiesPerId.get(new Integer(counterId));

        if (properties == null) {
            throw new CounterHelperException("Counter with id " + counterId + " not found.");
        }

        return properties.isSubCounter();
    }

    /**
     * Gets a list of all gauge counters.
     *
     * pre condition: MO type exists in PDF.
     *
     * @param moType
     *            name of the MO type.
     * @return list with all gauge counters of a MO type.
     */
    public static List getGaugeCounters(final String moType) {
        // Entries come in key order. The result is an empty list when nothing matches.
        final List counterProperties = new ArrayList();
        String key;

        for (final Iterator iterator = gaugeCounters.keySet().iterator(); iterator.hasNext();) {
            key = (String) iterator.next();

            if (key.startsWith(moType + STRING_KEY_SEPARATOR)) {
                counterProperties.add(gaugeCounters.get(key));
            }
        }

        return counterProperties;
    }

    /**
     * Gets the CounterProperties for a gauge counter.
     *
     * pre condition: MO type exists in PDF.
     *
     * @param counterId
     *            id of the given counter
     * @return the CounterProperties for a gauge counter.
     */
    public static CounterProperties getGaugeCounter(final int counterId) {
        CounterProperties counterProperties = null;
        String key;

        // Linear scan over the gauge counters. Returns null when the id is unknown or not a gauge
        // counter.
        for (final Iterator iterator = gaugeCounters.keySet().iterator(); iterator.hasNext();) {
            key = (String) iterator.next();
            if (((CounterProperties) gaugeCounters.get(key)).getId() == counterId) {
                counterProperties = (CounterProperties) gaugeCounters.get(key);
                break;
            }
        }

        return counterProperties;
    }

    /**
     * Gets a counter properties map for a MO type.
     *
     * pre condition: MO type exists in PDF.
     *
     * @param moType
     *            MO type.
     *
     * @return the counter properties map for a MO type.
     */
    private static SortedMap getCounterProperties(final String moType) {
        return counterPropertiesPerName.subMap(moType, moType + STRING_KEY_SEPARATOR + '\uFFFF');
    }

    /**
     * Get the id of all sub counters that belongs to a main counter.
     *
     * pre condition: counterId is a main counter.
     *
     * @param counterId
     *            a main counter
     * @return all sub counter id's.
     * @throws CounterHelperException
     *             if it does not find the subcounter for the main counter.
     */
    private static int[] getSubCounters(final int counterId) throws CounterHelperException {
        final CounterProperties properties = (CounterProperties) counterPropertiesPerId.get(new Integer(counterId));
        // A main counter's value count includes itself, so noOfValues 4 means 3 subcounters. A
        // noOfValues of 0 makes this array size negative, and creating the array throws
        // NegativeArraySizeException.
        final int[] subCounters = new int[properties.getNoOfValues() - 1];
        CounterProperties subProperties = null;
        int subCounterId;

        for (int i = 0; i < subCounters.length; i++) {
            // Subcounters must take the ids directly after the main counter. For main id 100 with
            // 4 values, they are 101, 102 and 103. A gap or a non-subcounter at one of those ids
            // throws.
            subCounterId = counterId + i + 1;
            subProperties = (CounterProperties) counterPropertiesPerId.get(new Integer(subCounterId));
            if ((subProperties == null) || !subProperties.isSubCounter()) {
                throw new CounterHelperException("OmfPmCounters.java class error. PDF counter " + counterId
                        + " missing sub counter " + subCounterId);
            }
            subCounters[i] = subProperties.getId();
        }

        return subCounters;
    }

    /**
     * Creates a string key used to identify a particular counter.
     *
     * @param moType
     *            MO type.
     * @param counterName
     *            name of the counter.
     *
     * @return String key used to identify a particular counter.
     */
    private static String createStringKey(final String moType, final String counterName) {
        return moType + STRING_KEY_SEPARATOR + counterName;
    }

    /**
     * Retrives corresponding percent value for the input pdf index (one of the
     * pdf buckets).
     *
     * @param pdfIndex
     *            Corresponding percent values are fixed in PMS and identified
     *            with pdf bucket key index, which is than valid only for
     *            'connectedusers' counter.
     * @return percentage value for the index input, -1 for an unknown index
     */
    public static int pmLicConnectedUsersDistrPdf2CorrespondingPercentValue(final int pdfIndex) {

        int percentageValue = 0;

        // Bucket i from 0 to 19 maps to 5*(i+1), so index 7 gives 40. Buckets 20 to 22 are wider,
        // giving 125, 150 and 200.
        switch (pdfIndex) {
        case 0: // 0-4%
            percentageValue = 5;
            break;
        case 1: // 5-9%
            percentageValue = 10;
            break;
        case 2: // 10-14%
            percentageValue = 15;
            break;
        case 3: // 15-19%
            percentageValue = 20;
            break;
        case 4: // 20-24%
            percentageValue = 25;
            break;
        case 5: // 25-29%
            percentageValue = 30;
            break;
        case 6: // 30-34%
            percentageValue = 35;
            break;
        case 7: // 35-39%
            percentageValue = 40;
            break;
        case 8: // 40-44%
            percentageValue = 45;
            break;
        case 9:// 45-49%
            percentageValue = 50;
            break;
        case 10:// 50-54%
            percentageValue = 55;
            break;
        case 11:// 55-59%
            percentageValue = 60;
            break;
        case 12:// 60-64%
            percentageValue = 65;
            break;
        case 13:// 65-69%
            percentageValue = 70;
            break;
        case 14:// 70-74%
            percentageValue = 75;
            break;
        case 15:// 75-79%
            percentageValue = 80;
            break;
        case 16:// 80-84%
            percentageValue = 85;
            break;
        case 17:// 85-89%
            percentageValue = 90;
            break;
        case 18:// 90-94%
            percentageValue = 95;
            break;
        case 19:// 95-99%
            percentageValue = 100;
            break;
        case 20:// 100-124%
            percentageValue = 125;
            break;
        case 21:// 125-149%
            percentageValue = 150;
            break;
        case 22:// 150-199%
            percentageValue = 200;
            break;
        case 23: // over 199%
            // 0xffff is 65535. It stands in for the open-ended top bucket.
            percentageValue = 0xffff; // "oo=65535%"
            break;
        default: // index outside 0-23
            percentageValue = -1;
            break;
        }
        return percentageValue;
    }

    /**
     * Has the same value, -2, as SUSPECT_MARK_COUNT_NOT_WHOLE_MO, so the two cannot be told apart
     * by value alone.
     */
    public static final int UNSUPPORTED_COUNTER = -2;

    public static final int SUSPECT_MARK_COUNT_WHOLE_MO = -1;
    public static final int SUSPECT_MARK_COUNT_NOT_WHOLE_MO = -2;



}
